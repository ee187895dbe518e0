/*
 * Hosts three PaymentVoucherFragment tabs for one accountType in a ViewPager, with a
 * MagicIndicator tab strip labelled from OptionLabels.reviewStatuses. The tabs are built with type
 * 1, 3 and 2 in that order, so tab index i shows titles[i] above the list for that type.
 * ViewPagerHelper ties the strip to the pager, and a title click sets the pager's current item.
 * accountType is set by newInstance or restored in onCreate before onCreateView builds the tabs.
 */
package www.youcku.com.youcheku.fragment.mine.money;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import unnamed.DensityUtil;
import unnamed.OptionLabels;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youcheku.mvp.MVPBaseFragment;

public class PaymentVoucherTypeFragment extends MVPBaseFragment {

    public int page = 1;
    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    public int accountType;

    /**
     * Titles by tab index. getCount reports this list's size to the navigator, independent of how
     * many fragments initTabs adds.
     */
    public final List<String> titles = Arrays.asList(OptionLabels.reviewStatuses);


    public static PaymentVoucherTypeFragment newInstance(int status) {
        PaymentVoucherTypeFragment fragment = new PaymentVoucherTypeFragment();
        Bundle args = new Bundle();
        // Stored on the field rather than in args. After recreation it comes back from the state
        // saved in onSaveInstanceState.
        fragment.accountType = status;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            accountType = savedInstanceState.getInt("accountType");
            page = savedInstanceState.getInt("page");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_repayment_voucher_type, container, false);
        viewPager = view.findViewById(R.id.view_pager);
        // The pager's view id becomes accountType, so instances built with different accountType
        // values get different pager ids.
        viewPager.setId(accountType);
        magicIndicator = view.findViewById(R.id.magic_indicator);
        initTabs();
        return view;
    }


    /***
     * 初始化tab切换
     */
    public final void initTabs() {
        List<Fragment> fragments = new ArrayList<>();
        // Order fixes the tab-to-type mapping: index 0 is type 1, index 1 is type 3, index 2 is
        // type 2. Only the type-1 list shows the upload button when empty.
        fragments.add(PaymentVoucherFragment.newInstance(1, accountType));
        fragments.add(PaymentVoucherFragment.newInstance(3, accountType));
        fragments.add(PaymentVoucherFragment.newInstance(2, accountType));

        // The child fragment manager keeps the tab fragments owned by this fragment rather than by
        // the activity.
        TabFragmentPagerAdapter pagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles evenly across the strip's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line spans the title's content width.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                FragmentActivity activity = getActivity();
                Objects.requireNonNull(activity);
                // Converts 2 dp to pixels for the line height; the x offset below uses 1 dp the
                // same way.
                indicator.setLineHeight(DensityUtil.dp2px(activity, 2));
                indicator.setXOffset(DensityUtil.dp2px(getActivity(), 1));
                indicator.setColors(Color.parseColor("#FBEA1F"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The badge wrapper holds the coloured title. No badge is attached here.
                BadgePagerTitleView titleContainer = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                // Normal and selected colours are both black, so only the yellow line marks the
                // selected tab.
                titleView.setNormalColor(Color.parseColor("#000000"));
                titleView.setSelectedColor(Color.parseColor("#000000"));
                titleView.setPadding(10, 1, 10, 1);
                titleView.setTextSize(15.0f);
                titleView.setText(titles.get(index));
                titleView.setOnClickListener(v -> selectTab(index, v));
                titleContainer.setInnerPagerTitleView(titleView);
                return titleContainer;
            }

            /***
             * 切换tab
             * @param index 所在position
             * @param v tab view
             */
            private void selectTab(int index, View v) {
                viewPager.setCurrentItem(index);
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection callbacks to the indicator, so swiping
        // moves the line.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Opens on the first tab, the type-1 list.
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Read back in onCreate so a recreated fragment rebuilds its tabs with the same
            // accountType.
            outState.putInt("accountType", accountType);
            outState.putInt("page", page);
        }
    }
}
