/*
 * Hosts two NewCarSourceFragment pages, created with the values 1 and 2, in a swipeable pager with
 * a matching two-title tab strip. onCreateView inflates the layout, binds the indicator and pager
 * views, then builds the pages and tabs. bindViews must run before setupTabs, because setupTabs
 * uses both fields. Tapping a tab moves the pager, and ViewPagerHelper keeps the indicator in step
 * with swipes.
 */
package www.youcku.com.youcheku.fragment.carsource;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import unnamed.DensityUtil;
import unnamed.DateUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youcheku.fragment.NewCarSourceFragment;
import www.youcku.com.youcheku.mvp.MVPBaseFragment;
import www.youcku.com.youcheku.view.ViewPagerToChirldViewPager;

public class NewCarSourceItemFragment extends MVPBaseFragment {

    public MagicIndicator magicIndicator;
    public ViewPagerToChirldViewPager viewPager;

    /**
     * 绑定Views
     */
    public final void bindViews(View view) {
        // Both fields stay null until this runs, and setupTabs dereferences both of them.
        magicIndicator = view.findViewById(R.id.magic_indicator3);
        viewPager = view.findViewById(R.id.viewPager2);
    }

    /**
     * 显示tab
     */
    public final void setupTabs() {
        // The page order here must match the titles list below. Index 0 is created with 1 and
        // paired with the first title, and index 1 is created with 2 and paired with the second.
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(NewCarSourceFragment.newInstance3(1));
        fragments.add(NewCarSourceFragment.newInstance3(2));

        // Requires the fragment to be attached. This uses the child fragment manager, so the
        // nested pages follow this fragment's view lifecycle.
        FragmentManager fragmentManager = getChildFragmentManager();
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(fragmentManager, fragments);
        viewPager.setAdapter(adapter);

        final List<String> titles = new ArrayList<>();
        titles.add(DateUtil.getString(R.string.tab_new_car_source_add));
        titles.add(DateUtil.getString(R.string.tab_new_car_source_own));

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the titles list, so it has to match the number of
                // fragments given to the pager adapter.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is a SimplePagerTitleView wrapped in a badge container. It shows grey
                // when idle and black when selected, and a tap selects the page at the same index.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                int dimension = getResources().getDimensionPixelOffset(R.dimen.widget_space_10);
                simplePagerTitleView.setPadding(dimension, 1, dimension, 1);
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline is 4 dp tall, as wide as the title content, offset by -10 dp, and
                // drawn in one color. requireNonNull throws if the fragment has no context when
                // the indicator is built.
                indicator.setLineHeight(DensityUtil.dip2px(Objects.requireNonNull(getContext()), 4));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setXOffset(DensityUtil.dip2px(getContext(), -10));
                indicator.setColors(Color.parseColor("#FBEA1F"));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Binding after setNavigator links page scrolls and selections to the indicator's position
        // and highlighted title.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_car_source_item, container, false);
        bindViews(view);

        // Runs inside onCreateView once the views are bound, so the pager and indicator already
        // exist when their adapters are set.
        setupTabs();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
