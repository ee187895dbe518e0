/*
 * Shows dealer quotes in two tabs, backed by CarPriceFragment instances created with 1 and 2 and
 * labelled from OptionLabels.statusTabs. setupTabs links the indicator, the title clicks and the
 * pager in one pass. A title-bar button opens MyCarPriceActivity. Any returned result that carries
 * an Intent makes the first tab reload.
 */
package www.youcku.com.youcheku.activity.mine.price;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import unnamed.DensityUtil;
import unnamed.OptionLabels;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youcheku.fragment.mine.price.CarPriceFragment;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class CarPriceActivity extends MVPBaseActivity {
    /**
     * A fixed-size list whose length sets the tab count. It must match the two fragments built in
     * setupTabs, or a tab would point at no page.
     */
    public final List<String> titles = Arrays.asList(OptionLabels.statusTabs);
    public TextView titleText;
    public TextView myPriceButton;
    public ViewPager viewPager;
    public MagicIndicator magicIndicator;
    /**
     * Assigned only in setupTabs, to the fragment created with 1. Switching tabs never changes it,
     * so onActivityResult always refreshes the first tab.
     */
    public CarPriceFragment currentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_price_activity);
        titleText = findViewById(R.id.title);
        myPriceButton = findViewById(R.id.alter_business_license);
        viewPager = findViewById(R.id.viewpager_car_price);

        magicIndicator = findViewById(R.id.magic_indicator_car_price);
        titleText.setText("车商报价");
        setupTabs();

        myPriceButton.setOnClickListener(this::openMyCarPrice);
    }

    /**
     * Launched with plain startActivity, so this screen returns nothing to onActivityResult.
     */
    private void openMyCarPrice(View view) {
        Intent intent = new Intent(CarPriceActivity.this, MyCarPriceActivity.class);
        startActivity(intent);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void setupTabs() {
        List<Fragment> list = new ArrayList<>();
        currentFragment = CarPriceFragment.newInstance(1);
        list.add(currentFragment);
        list.add(CarPriceFragment.newInstance(2));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(DensityUtil.dp2px(CarPriceActivity.this, 2.0f));
                // Wrap-content mode sizes the underline to the title text instead of the full tab
                // width.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#FF4444"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF4444"));
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setOnClickListener(v -> {
                    viewPager.setCurrentItem(index);
                });

                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }
        });

        magicIndicator.setNavigator(commonNavigator);

        TabFragmentPagerAdapter tabFragmentPagerAdapter = new TabFragmentPagerAdapter(
                getSupportFragmentManager(), list
        );

        // Bound before the adapter is set, so the indicator follows every page change, including
        // the setCurrentItem(0) below.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        viewPager.setAdapter(tabFragmentPagerAdapter);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && currentFragment != null) {
            currentFragment.reloadIfLoaded();
        }
    }
}
