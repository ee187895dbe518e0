/*
 * Shows a two-tab screen: a ViewPagerFixed with BidHistoryFragment on page 0 and
 * PackingBidHistoryFragment on page 1, under a MagicIndicator strip labelled from
 * OptionLabels.packageTypes. onCreateView looks up the pager and strip, then initViewPager creates
 * the pages, installs the adapter, runs initMagicIndicator and selects page 0. Taps on a tab move
 * the pager, and the strip follows pager scrolling through ViewPagerHelper, so each reflects the
 * other. The view fields must be found before initViewPager, since both init methods use them. The
 * page field is only saved to and restored from the instance-state Bundle under "page".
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

public class AllBidHistoryFragment extends MVPBaseFragment {

    /**
     * Strip and pager looked up in onCreateView; null before that, and used by both init methods.
     */
    public MagicIndicator indicator;
    public ViewPagerFixed pager;

    /**
     * Fixed-size list backed by OptionLabels.packageTypes; getCount returns its size and
     * getTitleView takes the label at the tab index.
     */
    public final List<String> titles = Arrays.asList(OptionLabels.packageTypes);

    /**
     * Starts at 1; only onCreate and onSaveInstanceState touch it.
     */
    public int page = 1;

    /**
     * Sets an empty argument Bundle; nothing reads arguments back.
     */
    public static AllBidHistoryFragment newInstance() {
        AllBidHistoryFragment fragment = new AllBidHistoryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Throws if the fragment is detached, because getActivity results go through
     * Objects.requireNonNull.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode shares the strip's width among the tabs rather than making them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            // The view argument is unused; setting the pager item is enough, because
            // ViewPagerHelper.bind below carries the change back to the strip.
            private void selectPage(int index, View v) {
                pager.setCurrentItem(index);
            }

            @Override
            public int getCount() {
                return titles.size();
            }

            // Builds one tab per index: a title that shifts from #666666 to #F86B0D when selected,
            // at 14 text size, inside a badge wrapper.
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
                // The indicator line is 2 dp high with a 1 dp sideways offset, converted to
                // pixels.
                indicator.setLineHeight(DensityUtil.dip2px(Objects.requireNonNull(getActivity()), 2F));
                indicator.setXOffset(DensityUtil.dip2px(getActivity(), 1F));
                indicator.setColors(Color.parseColor("#F86B0D"));
                return indicator;
            }
        });

        indicator.setNavigator(commonNavigator);

        // getTitleContainer is only filled once setNavigator has attached the navigator, so this
        // must follow that call.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Shows dividers between tabs only, padded 15 dp top and bottom.
        titleContainer.setDividerPadding(DensityUtil.dip2px(Objects.requireNonNull(getActivity()), 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.layer_list_divider_tab_line));

        // Pager scroll and selection events are forwarded to the strip, keeping the line under the
        // current page.
        ViewPagerHelper.bind(indicator, pager);
    }

    public final void initViewPager() {
        // List order sets the tab order: the bid history list first, the packing bid history
        // second.
        List<Fragment> fragments = new ArrayList<>();

        BidHistoryFragment oneHandFragment = BidHistoryFragment.newInstance();
        PackingBidHistoryFragment containerFragment = PackingBidHistoryFragment.newInstance();

        fragments.add(oneHandFragment);
        fragments.add(containerFragment);

        // The pages are nested fragments, so they belong to this fragment's child manager.
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments);
        pager.setAdapter(adapter);

        initMagicIndicator();

        // Always starts on the first tab, regardless of any restored page value.
        pager.setCurrentItem(0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state exists only on recreation; a missing key reads as 0.
        if (savedInstanceState != null) {
            page = savedInstanceState.getInt("page");
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false since the fragment system attaches the returned view to the
        // container.
        final View view = inflater.inflate(R.layout.fragment_all_bid_history, container, false);

        pager = view.findViewById(R.id.pager_allBids);
        indicator = view.findViewById(R.id.indicator_allBids);

        // Must run after both lookups above, as initViewPager and initMagicIndicator use those
        // fields.
        initViewPager();

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Written under the key onCreate reads.
            outState.putInt("page", page);
        }
    }

}
