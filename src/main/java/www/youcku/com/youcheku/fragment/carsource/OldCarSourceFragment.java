/*
 * Car-source screen with a city tab, a search tab and a pager holding one child page chosen by
 * type: 0 gives a PreSaleCarTypeFragment, 1 a CarSourceItemFragment. onCreateView reads type back
 * from the arguments, builds the pager in initTabs, wires both tab clicks and shows the city taken
 * from MainActivity. The city tab opens ChoseAddressActivity with request code 100.
 * handleAddressResult takes the returned Intent, updates the city label and forwards the Intent to
 * whichever child fragment exists.
 */
package www.youcku.com.youcheku.fragment.carsource;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import unnamed.Analytics;
import unnamed.DensityUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.activity.carsource.PreSaleCarTypeSearchActivity;
import www.youcku.com.youcheku.activity.index.ChoseAddressActivity;
import www.youcku.com.youcheku.activity.index.SearchActivity;
import www.youcku.com.youcheku.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youcheku.databinding.FragmentCarSourceOldBinding;
import www.youcku.com.youcheku.mvp.MVPBaseFragment;

/**
 * 车源fragment
 */

public class OldCarSourceFragment extends MVPBaseFragment {
    /**
     * A new binding is inflated on every onCreateView call; initTabs, bindListeners and
     * handleAddressResult all reach views through it.
     */
    public FragmentCarSourceOldBinding binding;
    //城市名称
    public String city;
    /**
     * Map last returned by the address picker; it is sent back as "carAddressSelect" on the next
     * city click.
     */
    public HashMap<String, String> addressSelect;
    /**
     * Values 0 and 1 pick the child page in initTabs; any other value leaves the pager with no
     * pages and no titles.
     */
    public int type;
    /**
     * Only the field matching type is set; handleAddressResult forwards the selection to whichever
     * one is non-null.
     */
    public PreSaleCarTypeFragment preSaleFragment;
    public CarSourceItemFragment carSourceFragment;

    /**
     * type is kept in the field and in the arguments bundle, so a fragment recreated by the
     * system keeps its type.
     */
    public static OldCarSourceFragment newInstance(int type) {
        OldCarSourceFragment fragment = new OldCarSourceFragment();
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the bundle has no "type" entry, the current field value is kept as the default.
        binding = FragmentCarSourceOldBinding.inflate(getLayoutInflater());
        if (getArguments() != null) {
            type = getArguments().getInt("type", type);
        }
        initTabs();
        bindListeners();
        // The cast throws if the host is not MainActivity; the catch then shows the fixed "全国"
        // label instead.
        try {
            if (getActivity() != null) {
                city = ((MainActivity) getActivity()).getCarAddress();
                binding.firstTabText.setText(city);
            }
        } catch (Exception e) {
            binding.firstTabText.setText("全国");
        }
        return binding.getRoot();
    }

    private void onSearchClick(View v) {
        // Type 0 opens the pre-sale search screen; any other type opens the general search.
        if (type == 0) {
            startActivity(new Intent(getActivity(), PreSaleCarTypeSearchActivity.class));
        } else {
            startActivity(new Intent(getActivity(), SearchActivity.class));
        }
    }

    private void onCityClick(View v) {
        // Request code 100 is both put in the extras and passed to startActivityForResult. For
        // type 0, the picker also receives pre_sale=1 and isOnlyShowName=true.
        Analytics.onEvent("车源-选择城市");
        Intent it = new Intent(getActivity(), ChoseAddressActivity.class);
        it.putExtra("city", city);
        it.putExtra("requestCode", 100);
        it.putExtra("carAddressSelect", addressSelect);
        if (type == 0) {
            it.putExtra("pre_sale", 1);
            it.putExtra("isOnlyShowName", true);
        }
        startActivityForResult(it, 100);
    }

    /**
     * A null Intent is ignored. With a non-null map, city becomes the last key in iteration order;
     * a single-entry map gives its only key. A null map leaves city unchanged.
     */
    public void handleAddressResult(Intent data) {
        if (data == null) {
            return;
        }
        addressSelect = (HashMap<String, String>) data.getSerializableExtra("carAddressSelect");
        if (addressSelect != null) {
            Iterator<String> iterator = addressSelect.keySet().iterator();
            while (iterator.hasNext()) {
                city = iterator.next();
            }
        }
        // The label is updated, and the same Intent is passed unchanged to the existing child
        // fragment.
        if (binding.firstTabText != null) {
            binding.firstTabText.setText(city);
            if (preSaleFragment != null) {
                preSaleFragment.onSelectResult(data);
            }
            if (carSourceFragment != null) {
                carSourceFragment.onAddressSelected(data);
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Builds at most one page and title from type. The navigator's titles switch the pager when
     * tapped, and a wrap-content line indicator marks the current one. The method then binds
     * indicator and pager and selects page 0.
     */
    public final void initTabs() {
        final List<Fragment> fragmentList = new ArrayList<>();
        final List<String> titles = new ArrayList<>();
        if (type == 0) {
            preSaleFragment = PreSaleCarTypeFragment.newInstance14(0);
            fragmentList.add(preSaleFragment);
            titles.add("预售车型");
        } else if (type == 1) {
            carSourceFragment = CarSourceItemFragment.newInstance8(0);
            fragmentList.add(carSourceFragment);
            titles.add("在库车辆");
        }
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            //返回显示多少个标题
            @Override
            public int getCount() {
                return titles.size();
            }

            //返回下标对应的标题对象
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is a SimplePagerTitleView inside a BadgePagerTitleView: grey when
                // normal, black when selected, with 15sp text.
                BadgePagerTitleView titleView = new BadgePagerTitleView(context);
                SimplePagerTitleView colorTransitionPagerTitleView = new SimplePagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#999999"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                colorTransitionPagerTitleView.setPadding(getResources().getDimensionPixelOffset(R.dimen.small_little_6), 1, getResources().getDimensionPixelOffset(R.dimen.small_little_6), 1);
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setOnClickListener(v -> {
                    binding.viewPager.setCurrentItem(index);
                });
                titleView.setInnerPagerTitleView(colorTransitionPagerTitleView);
                return titleView;
            }

            //返回指示器对象
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The indicator line is 4dp tall, shifted -10dp along x and drawn in a single
                // colour.
                indicator.setLineHeight(DensityUtil.dip2px(Objects.requireNonNull(getContext()), 4f));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setXOffset(DensityUtil.dip2px(getContext(), -10f));
                indicator.setColors(Color.parseColor("#FBEA1F"));
                return indicator;
            }
        });
        // The navigator is set before ViewPagerHelper.a links the indicator to the pager and before the pager
        // gets its adapter.
        binding.magicIndicator.setNavigator(commonNavigator);
        // The child fragment manager is used so the pages are nested in this fragment's lifecycle.
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
        binding.viewPager.setAdapter(adapter);
        // With at most one page, index 0 is the only item that can be shown.
        binding.viewPager.setCurrentItem(0);
    }

    public final void bindListeners() {
        // secondTabText serves as the search entry and firstTabText as the city picker.
        binding.secondTabText.setOnClickListener(v -> {
            onSearchClick(v);
        });
        binding.firstTabText.setOnClickListener(v -> {
            onCityClick(v);
        });
    }
}
