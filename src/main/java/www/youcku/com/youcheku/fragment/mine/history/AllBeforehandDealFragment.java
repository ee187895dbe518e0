/*
 * Shows a two-tab screen: a ViewPagerFixed holding BeforehandDealFragment and
 * PackingBeforehandDealFragment, with a MagicIndicator tab strip whose labels come from
 * OptionLabels.packageTypes. onCreateView finds both views, then initViewPager builds the pages,
 * sets the adapter, calls initMagicIndicator and opens page 0. Tab taps move the pager, and the
 * strip is bound to pager scrolls, so the two stay in step. Both view fields must be assigned
 * before initViewPager runs, because each init method dereferences them. The page field only
 * passes through the saved-state Bundle under the key "page".
 */
package www.youcku.com.youcheku.fragment.mine.history;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import unnamed.DensityUtil;
import unnamed.OptionLabels;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youcheku.mvp.MVPBaseFragment;
import www.youcku.com.youcheku.view.ViewPagerFixed;

public class AllBeforehandDealFragment extends MVPBaseFragment {

    /**
     * Tab strip and pager found in onCreateView; they stay null until then, and both init methods
     * use them.
     */
    public MagicIndicator indicator;
    public ViewPagerFixed pager;

    /**
     * Fixed-size list over the OptionLabels.packageTypes array; its size is the tab count, and
     * each tab index picks its label from it.
     */
    public final List<String> titles = Arrays.asList(OptionLabels.packageTypes);

    /**
     * Starts at 1, is restored in onCreate and saved in onSaveInstanceState; nothing else in this
     * class reads or changes it.
     */
    public int page = 1;

    /**
     * Attaches an empty argument Bundle; no arguments are read back.
     */
    public static AllBeforehandDealFragment newInstance() {
        AllBeforehandDealFragment fragment = new AllBeforehandDealFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs the fragment attached: getActivity results pass through Objects.requireNonNull, which
     * throws on null.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the tabs over the strip's width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            // The clicked view is ignored; moving the pager is enough, because the binding made at
            // the end of initMagicIndicator carries the change back to the strip.
            private void selectPage(int index, View v) {
                pager.setCurrentItem(index);
            }

            @Override
            public int getCount() {
                return titles.size();
            }

            // Called for each index from 0 to getCount() minus 1; each tab is a colour-shifting
            // title, #666666 when idle and #F86B0D when selected, wrapped in a badge container.
            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#F86B0D"));
                simplePagerTitleView.setPadding(1, 1, 1, 1);
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setOnClickListener(v -> selectPage(index, v));

                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line is 2 dp tall and offset 1 dp sideways, both converted to pixels for the
                // screen density.
                indicator.setLineHeight(DensityUtil.dip2px(Objects.requireNonNull(getActivity()), 2F));
                indicator.setXOffset(DensityUtil.dip2px(getActivity(), 1F));
                indicator.setColors(Color.parseColor("#F86B0D"));
                return indicator;
            }
        });

        indicator.setNavigator(commonNavigator);

        // The title container exists only after setNavigator attaches the navigator, so this block
        // must come after that call.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Dividers are drawn only between tabs, inset 15 dp at top and bottom.
        titleContainer.setDividerPadding(DensityUtil.dip2px(Objects.requireNonNull(getActivity()), 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.layer_list_divider_tab_line));

        // Forwards pager scroll and selection events to the strip, so swiping moves the indicator
        // line.
        ViewPagerHelper.bind(indicator, pager);
    }

    public final void initViewPager() {
        // Page 0 is BeforehandDealFragment and page 1 PackingBeforehandDealFragment; the order in
        // this list fixes which tab shows which page.
        List<Fragment> fragments = new ArrayList<>();

        BeforehandDealFragment oneHandFragment = BeforehandDealFragment.newInstance();
        PackingBeforehandDealFragment containerFragment = PackingBeforehandDealFragment.newInstance();

        fragments.add(oneHandFragment);
        fragments.add(containerFragment);

        // The pages are nested fragments, so they belong to this fragment's child manager.
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments);
        pager.setAdapter(adapter);

        initMagicIndicator();

        // Opens on the first tab whatever page value was restored.
        pager.setCurrentItem(0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has saved state; getInt returns 0 if the key is missing.
        if (savedInstanceState != null) {
            page = savedInstanceState.getInt("page");
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment system adds the returned view to
        // the container itself.
        final View view = inflater.inflate(R.layout.fragment_all_beforehand_deal, container, false);

        pager = view.findViewById(R.id.pager_allBeforeDeals);
        indicator = view.findViewById(R.id.indicator_allBeforeDeals);

        // Runs after both findViewById calls, which initViewPager and initMagicIndicator depend
        // on.
        initViewPager();

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Stored under the same key that onCreate reads.
            outState.putInt("page", page);
        }
    }

}
