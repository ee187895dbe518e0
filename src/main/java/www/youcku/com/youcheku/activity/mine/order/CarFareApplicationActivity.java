/*
 * Shows an order's payment records as four pages under a tab strip; each page is a
 * CarFareApplicationFragment built from a code and the order_type extra. onCreate checks the
 * network and the order type, builds the pages and wires the indicator to the pager.
 * onActivityResult then asks the affected pages to refresh. The three page fields are kept so that
 * refresh can reach them, and they stay null when onCreate returns early.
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
import unnamed.ToastUtil;
import unnamed.NetworkUtil;
import unnamed.OptionLabels;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youcheku.fragment.mine.order.CarFareApplicationFragment;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class CarFareApplicationActivity extends MVPBaseActivity {

    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    public TextView titleText;
    public CarFareApplicationFragment defaultFragment;
    public CarFareApplicationFragment type1Fragment;
    public CarFareApplicationFragment type2Fragment;

    /**
     * getCount uses the size of this label list, while the pager always holds four pages.
     */
    public final List<String> tabTitles = Arrays.asList(OptionLabels.confirmRejectStatuses);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_record);

        titleText = findViewById(R.id.pay_record_title_text_view);
        viewPager = findViewById(R.id.pay_record_view_pager);
        magicIndicator = findViewById(R.id.pay_record_magic_indicator);

        titleText.setText("付款记录");
        //检查网络连接
        if (!NetworkUtil.isConnected()) {
            ToastUtil.showMessage(this, "似乎与互联网断开了连接");
            return;
        }
        //获取订单类型
        int orderType = getIntent().getIntExtra("order_type", 0);
        // 0 is the default returned for a missing order_type extra.
        if (orderType == 0) {
            ToastUtil.showMessage(this, "获取不到订单类型");
            return;
        }
        List<Fragment> fragmentList = new ArrayList<>();
        defaultFragment = CarFareApplicationFragment.newInstance(1, orderType);
        // Order type 1 swaps the middle pages: positions 1 and 2 get codes 3 and 2, while other
        // types get 2 and 3. Positions 0 and 3 always get 1 and 4.
        if (orderType == 1) {
            type2Fragment = CarFareApplicationFragment.newInstance(3, orderType);
            type1Fragment = CarFareApplicationFragment.newInstance(2, orderType);
        } else {
            type2Fragment = CarFareApplicationFragment.newInstance(2, orderType);
            type1Fragment = CarFareApplicationFragment.newInstance(3, orderType);
        }
        // The order of these adds fixes which pager position each tab title points to.
        fragmentList.add(defaultFragment);
        fragmentList.add(type2Fragment);
        fragmentList.add(type1Fragment);
        fragmentList.add(CarFareApplicationFragment.newInstance(4, orderType));
        TabFragmentPagerAdapter fragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);

        viewPager.setAdapter(fragmentPagerAdapter);
        initIndicator();

    }

    //初始化指示器
    public final void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tab titles evenly across the strip width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // A 2dp line, offset 1dp horizontally, marks the selected tab.
                indicator.setLineHeight(DensityUtil.dp2px(CarFareApplicationActivity.this, 2.0F));
                indicator.setXOffset(DensityUtil.dp2px(CarFareApplicationActivity.this, 1.0F));
                indicator.setColors(Color.parseColor("#FBEA1F"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // The normal and selected colours are both black, so only the indicator line shows
                // which tab is selected.
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#000000"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                colorTransitionPagerTitleView.setPadding(1, 1, 1, 1);
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setText(tabTitles.get(i));
                // Tapping a title moves the pager to that position; swipes are reported back to
                // the strip by the bind call below.
                colorTransitionPagerTitleView.setOnClickListener(v -> selectPage(i, v));
                badgePagerTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView);
                return badgePagerTitleView;
            }

            private void selectPage(int i, View v) {
                viewPager.setCurrentItem(i);
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry no data intent are ignored.
        if (data == null) {
            return;
        }
        // Result code 112 always refreshes the first page, then the page chosen by the type extra.
        // Type 2 refreshes type2Fragment, and 1 or a missing extra refreshes type1Fragment; other
        // values refresh nothing more. The null checks cover an early return in onCreate.
        if (resultCode == 112) {
            if (defaultFragment != null) {
                defaultFragment.refreshIfLoaded();
            }
            int type = data.getIntExtra("type", 1);
            if (type == 2) {
                if (type2Fragment != null) {
                    type2Fragment.refreshIfLoaded();
                }
            } else if (type == 1) {
                if (type1Fragment != null) {
                    type1Fragment.refreshIfLoaded();
                }
            }
        }
    }
}
