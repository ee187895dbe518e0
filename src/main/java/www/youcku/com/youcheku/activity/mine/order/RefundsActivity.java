/*
 * Lists refund requests for one order type in four tabbed pages of RefundsFragment, each created
 * for a different status code, with a MagicIndicator tab bar bound to the ViewPager. onCreate
 * builds the pages only when the network is connected and an order_type extra is present, then
 * sets up the indicator and the search button. Returning from the search page or a detail page
 * with a result selects the first tab and reloads its list.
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
import android.widget.ImageView;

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
import unnamed.NetworkUtil;
import unnamed.OptionLabels;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youcheku.fragment.mine.order.RefundsFragment;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

/**
 * 退款页面
 */
public class RefundsActivity extends MVPBaseActivity {

    public ViewPager viewPager;
    public MagicIndicator magicIndicator;
    public ImageView searchButton;

    /**
     * Tab labels come from OptionLabels.cancelStatuses; the title at index i labels page i, so the
     * array order has to match the fragment order built in onCreate.
     */
    public final List<String> titles = Arrays.asList(OptionLabels.cancelStatuses);

    /**
     * The default of 1 is overwritten in onCreate with the intent extra, which becomes 0 when that
     * extra is missing.
     */
    public int orderType = 1;
    /**
     * Holds only the first page, the one created with status 1; it is the only page
     * onActivityResult reloads, and it stays null when the pages were never built.
     */
    public RefundsFragment currentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refunds);
        viewPager = findViewById(R.id.refunds_viewpager);
        magicIndicator = findViewById(R.id.refunds_magicIndicator);
        searchButton = findViewById(R.id.toolbar_search_image);

        // Without a network connection, or without an order type, no adapter, indicator or search
        // listener is set up and the page stays empty.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showTip(this, "似乎与互联网断开了连接");
        } else {
            orderType = getIntent().getIntExtra("order_type", 0);
            if (orderType == 0) {
                ToastUtil.showTip(this, "无法获取订单类型");
            } else {
                List<Fragment> fragmentList = new ArrayList<>();

                // Pages are added in status order 1, 3, 2, 4, not numerically, so tab position and
                // status code differ for the middle two tabs.
                currentFragment = RefundsFragment.newInstance(1, orderType);
                fragmentList.add(currentFragment);

                Fragment countriesFragment = RefundsFragment.newInstance(3, orderType);
                fragmentList.add(countriesFragment);

                Fragment treasuresFragment = RefundsFragment.newInstance(2, orderType);
                fragmentList.add(treasuresFragment);

                Fragment hotFragment = RefundsFragment.newInstance(4, orderType);
                fragmentList.add(hotFragment);

                TabFragmentPagerAdapter pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
                viewPager.setAdapter(pagerAdapter);

                initIndicator();
                searchButton.setOnClickListener(view -> openSearch(view));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reply without data is ignored, even with a matching result code.
        if (data == null)
            return;

        // Matches the search page (request 115) and any screen that reports 107, such as the
        // refund detail page after a cancel or reapply.
        if (requestCode == 107 || resultCode == 107 || requestCode == 115) {
            if (currentFragment != null) {
                viewPager.setCurrentItem(0);
                currentFragment.refreshList();
            }
        }

    }

    /**
     * 初始化指标（Indicator）和分页（Pagination）
     */
    public final void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the bar width.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                final ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#000000"));
                // Normal and selected colours are the same, so only the line indicator marks the
                // selected tab.
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));

                simplePagerTitleView.setPadding(1, 1, 1, 1);

                simplePagerTitleView.setTextSize(14);

                simplePagerTitleView.setText(titles.get(index));

                // Tapping a title moves the pager to that index; ViewPagerHelper.bind below keeps
                // the indicator in step with swipes.
                simplePagerTitleView.setOnClickListener(v -> selectPage(index, v));

                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

                return badgePagerTitleView;
            }

            /**
             * 选择页面
             * @param index 索引
             * @param view  View
             */
            private void selectPage(int index, View view) {
                viewPager.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Sizes are given in dp and converted to pixels, so the line is 2 dp high on every
                // screen density.
                indicator.setLineHeight(DensityUtil.dp2px(RefundsActivity.this, 2));
                indicator.setXOffset(DensityUtil.dp2px(RefundsActivity.this, 1));
                indicator.setColors(Color.parseColor("#FBEA1F"));

                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void openSearch(View view) {
        Intent searchIntent = new Intent(RefundsActivity.this, SearchRefundsActivity.class);
        searchIntent.putExtra("order_type", orderType);
        // The search page gets the same order type and is started with request code 115, which
        // onActivityResult uses to reload the first tab.
        startActivityForResult(searchIntent, 115);
    }

}
