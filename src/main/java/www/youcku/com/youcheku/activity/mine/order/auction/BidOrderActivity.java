/*
 * Shows the user's auction order list as five BidOrderFragment pages, created with arguments 1 to
 * 5, in a ViewPager under a MagicIndicator tab strip. The tab titles come from
 * OptionLabels.settlementStatuses. onCreate binds the views, then builds the pager, which in turn
 * builds the indicator. It then wires four header buttons that open the car-fare, refunds, search
 * and pay screens. The only state shared between these steps is the view fields, so initViewPager
 * and initClickListeners must run after the findViewById calls.
 */
package www.youcku.com.youcheku.activity.mine.order.auction;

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
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import unnamed.DensityUtil;
import unnamed.ToastUtil;
import unnamed.NetworkUtil;
import unnamed.OptionLabels;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.mine.order.CarFareApplicationActivity;
import www.youcku.com.youcheku.activity.mine.order.RefundsActivity;
import www.youcku.com.youcheku.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youcheku.fragment.mine.order.auction.BidOrderFragment;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.ScaleTransitionPagerTitleView;

public class BidOrderActivity extends MVPBaseActivity implements View.OnClickListener {

    /**
     * Title list shared by the indicator adapter: getCount and getTitleView both read it, so its
     * size sets how many tabs are drawn, separately from the five pages.
     */
    public final List<String> titles = Arrays.asList(OptionLabels.settlementStatuses);
    public ViewPager viewPager;
    public MagicIndicator magicIndicator;
    public ImageView searchBtn;
    public ConstraintLayout refundsLayout;
    public ConstraintLayout carFareLayout;
    public ConstraintLayout payLayout;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_order);
        viewPager = findViewById(R.id.view_pager);
        magicIndicator = findViewById(R.id.magic_indicator);
        searchBtn = findViewById(R.id.search);
        refundsLayout = findViewById(R.id.refunds);
        carFareLayout = findViewById(R.id.car_fare);
        payLayout = findViewById(R.id.pay);
        initViewPager();
        initClickListeners();
    }

    /**
     * viewPager 初始化
     */
    public final void initViewPager() {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(this, "似乎与互联网断开了连接");
            return;
        }
        List<Fragment> fragments = new ArrayList<>();
        BidOrderFragment fragment1 = BidOrderFragment.newInstance(1);
        BidOrderFragment fragment2 = BidOrderFragment.newInstance(2);
        BidOrderFragment fragment3 = BidOrderFragment.newInstance(3);
        BidOrderFragment fragment4 = BidOrderFragment.newInstance(4);
        BidOrderFragment fragment5 = BidOrderFragment.newInstance(5);
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);
        fragments.add(fragment5);
        TabFragmentPagerAdapter adapter =
                new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        initIndicator();
        // "status" is used as a zero-based page index. The default 0 opens the first page, and a
        // status of 2 opens the third page, built by newInstance(3).
        int status = getIntent().getIntExtra("status", 0);
        viewPager.setCurrentItem(status);
    }

    /**
     * indicator 初始化
     */
    public final void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode lays the titles out to share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                ScaleTransitionPagerTitleView simplePagerTitleView =
                        new ScaleTransitionPagerTitleView(context);
                // The normal and selected colors are the same, so the selected tab is marked by
                // the underline indicator rather than by text color.
                simplePagerTitleView.setNormalColor(Color.parseColor("#000000"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setPadding(1, 1, 1, 1);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setText(titles.get(index));
                // Tapping a title moves the pager to the page at the same index as that title.
                simplePagerTitleView.setOnClickListener(view -> this.onTitleClick(index, view));
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            private void onTitleClick(int index, View view) {

                viewPager.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line height (2 dp) and x offset (1 dp) are converted to pixels for this
                // screen's density.
                indicator.setLineHeight(DensityUtil.dip2px(BidOrderActivity.this, 2));
                indicator.setXOffset(DensityUtil.dip2px(BidOrderActivity.this, 1));
                indicator.setColors(ContextCompat.getColor(context, R.color.color_native_blue));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding lets page swipes move the indicator. Together with the title click listener,
        // this keeps the tabs and the pages in step in both directions.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * 点击事件 初始化
     */
    public final void initClickListeners() {
        searchBtn.setOnClickListener(this);
        carFareLayout.setOnClickListener(this);
        refundsLayout.setOnClickListener(this);
        payLayout.setOnClickListener(this);
    }

    /**
     * Dispatches on the clicked view's id. Both the car-fare and refunds screens receive
     * order_type 2, while search and pay open their screens with no extras.
     */
    @SuppressLint("NonConstantResourceId") @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.car_fare:
                Intent intent = new Intent(BidOrderActivity.this, CarFareApplicationActivity.class);
                intent.putExtra("order_type", 2);
                startActivity(intent);
                break;
            case R.id.refunds:
                Intent refundsIntent = new Intent(BidOrderActivity.this, RefundsActivity.class);
                refundsIntent.putExtra("order_type", 2);
                startActivity(refundsIntent);
                break;
            case R.id.search:
                startActivity(new Intent(BidOrderActivity.this, SearchBidOrderActivity.class));
                break;
            case R.id.pay:
                startActivity(new Intent(BidOrderActivity.this, BidChoseCarToPayActivity.class));
                break;
        }
    }
}
