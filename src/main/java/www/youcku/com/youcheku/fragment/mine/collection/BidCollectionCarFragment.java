/*
 * Hosts two auction-collection child fragments in a ViewPager, under a MagicIndicator tab strip
 * whose titles come from OptionLabels.auctionTypes. initTabs runs from onCreateView once the views
 * are found. It builds the child fragments, a navigator with one title per entry in tabTitles, an
 * underline indicator and dividers, then attaches the pager adapter and binds the indicator to the
 * pager. Tapping a title switches the pager page, and ViewPagerHelper.bind keeps the indicator in
 * step with swipes. The lazy-load hooks are empty, so all setup happens when the view is created.
 */
package www.youcku.com.youcheku.fragment.mine.collection;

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
import androidx.viewpager.widget.ViewPager;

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
import www.youcku.com.youcheku.mvp.MVPLazyLoadFragment;

/**
 * 收藏/竞拍
 */
public class BidCollectionCarFragment extends MVPLazyLoadFragment{
    /**
     * getCount returns this list's size, so the number of titles shown is its length, and title
     * index i labels pager page i.
     */
    public final List<String> tabTitles = Arrays.asList(OptionLabels.auctionTypes);
    public MagicIndicator tabIndicator;
    public ViewPager viewPager;

    public static BidCollectionCarFragment newInstance() {
        BidCollectionCarFragment fragment = new BidCollectionCarFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View createLazyView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collect_bid_car, container, false);
    }

    @Override
    public void initLazyView() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onBecomeInvisible() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect_bid_car, container, false);
        tabIndicator = view.findViewById(R.id.tabIndicator);
        viewPager = view.findViewById(R.id.viewPager);
        initTabs();
        return view;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void initTabs(){
        List<Fragment> fragments = new ArrayList<>();
        // NormalBidCollectionCarFragment sits at pager position 0 and
        // PackingBidCollectionCarFragment at position 1. Title i labels page i, so this order must
        // match tabTitles.
        fragments.add(NormalBidCollectionCarFragment.newInstance());
        fragments.add(PackingBidCollectionCarFragment.newInstance());
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode makes the titles share the strip's width instead of scrolling horizontally.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each title is a color-transition view wrapped in a badge container. It fades
                // between #666666 and the selected color #F86B0D as the pager moves.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#666666"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#F86B0D"));
                colorTransitionPagerTitleView.setText(tabTitles.get(index));
                // The index is captured for each title, so a tap selects the matching pager page.
                colorTransitionPagerTitleView.setOnClickListener(view -> onTabClick(index, view));
                badgePagerTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The 2 dp line height is converted to pixels. requireNonNull throws if this runs
                // while the fragment has no activity.
                indicator.setLineHeight(DensityUtil.dp2px(Objects.requireNonNull(Objects.requireNonNull(getActivity())), 2.0F));
                // MODE_MATCH_EDGE makes the underline span the full width of its title.
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setColors(Color.parseColor("#F86B0D"));
                return indicator;
            }

            private void onTabClick(int index, View view){
                viewPager.setCurrentItem(index);
            }

        });
        tabIndicator.setNavigator(commonNavigator);
        LinearLayout linearLayout = commonNavigator.getTitleContainer();
        // Dividers appear only between titles, inset by 15 dp at the top and bottom.
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerPadding(DensityUtil.dip2px(Objects.requireNonNull(Objects.requireNonNull(getActivity())), 15.0));
        linearLayout.setDividerDrawable(getResources().getDrawable(R.drawable.drawable_tab_auction_divider));

        // Pages are managed by this fragment's child fragment manager.
        TabFragmentPagerAdapter mAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(mAdapter);
        // bind runs after both setNavigator and setAdapter, so the indicator follows pager
        // scrolling and page changes.
        ViewPagerHelper.bind(tabIndicator, viewPager);

        // The pager opens on the first tab.
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

    }
}
