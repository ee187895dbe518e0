/*
 * Lets the user pick a car to pay for across three tabs, each a ChoseCarFragment created with type
 * 1, 2 or 3 inside a ViewPager. A MagicIndicator tab strip is bound to that pager and takes its
 * titles from OptionLabels.dealerTypes. Tapping the search bar opens SearchCarToPayActivity with
 * the type of the current tab. onCreate finds the views first, because both the indicator and
 * pager setup use the view fields.
 */
package www.youcku.com.youcheku.activity.mine.order;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import unnamed.DensityUtil;
import unnamed.OptionLabels;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youcheku.fragment.mine.order.ChoseCarFragment;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.ScaleTransitionPagerTitleView;

/**
 * 选择车型付款
 */
public class ChoseCarToPayActivity extends MVPBaseActivity {

    public ViewPager viewPager;
    public MagicIndicator magicIndicator;
    public ConstraintLayout searchLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_car_to_pay);
        initView();
        initIndicator();
        initPager();
    }

    private void initView() {
        viewPager = findViewById(R.id.pager_chose_car_to_pay);
        magicIndicator = findViewById(R.id.indicator_chose_car_to_pay);
        searchLayout = findViewById(R.id.line_search_car_title_bar);
        // The whole search title bar acts as the button that opens the search screen.
        searchLayout.setOnClickListener(this::openSearch);
    }

    private void openSearch(View v) {
        Intent intent=new Intent(this,SearchCarToPayActivity.class);
        // The type passed is the tab index plus one, so tab 0 maps to type 1, the same numbers the
        // fragments were created with. The search screen is started with request code 118.
        intent.putExtra("type",viewPager.getCurrentItem()+1);
        startActivityForResult(intent,118);
    }

    public final void initPager() {
        final List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(ChoseCarFragment.newInstance(1));
        fragmentList.add(ChoseCarFragment.newInstance(2));
        fragmentList.add(ChoseCarFragment.newInstance(3));
        final TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        // An offscreen limit of 2 keeps the neighboring pages alive; with three pages, the middle
        // page keeps the whole set loaded.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
    }

    public final void initIndicator() {
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        // The number of tabs comes from the length of this label array, while the number of pages
        // is fixed at three in initPager.
        final List<String> titles = Arrays.asList(OptionLabels.dealerTypes);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                final ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                // Normal and selected colors are the same, so this color does not mark the
                // selected tab.
                titleView.setNormalColor(Color.parseColor("#000000"));
                titleView.setSelectedColor(Color.parseColor("#000000"));
                titleView.setPadding(20,1,20,1);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                titleView.setText(titles.get(index));
                // Tapping a title moves the pager to that title's index.
                titleView.setOnClickListener(v -> selectPage(index, v));
                return titleView;
            }

            private void selectPage(int index, final View v) {
                viewPager.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                final LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // A 2dp line, converted to pixels by DensityUtil, whose width follows the title
                // content.
                linePagerIndicator.setLineHeight(DensityUtil.dip2px(getContext(), 2));
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(Color.parseColor("#FBEA1F"));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binds the indicator to the pager so that paging moves the indicator; the strip then
        // starts on the first tab.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.setCurrentItem(0);
    }

}
