/*
 * Shows rebate progress as five RebateFragment pages in a ViewPager under a MagicIndicator tab bar
 * whose titles come from OptionLabels.paymentStatuses. The isNewCar extra picks the screen title
 * and is passed to every fragment with a status number, 1, 4, 5, 3 and 6 in page order. While
 * open, it listens for RefreshRebate events to reload a page and jump to the first tab. On close,
 * it posts RefreshPromotion so the commission list screen reloads.
 */
package www.youcku.com.youcheku.activity.mine.rebate;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import android.content.Context;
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

import org.greenrobot.eventbus.ThreadMode;

import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.OptionLabels;
import org.greenrobot.eventbus.Subscribe;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youcheku.bean.RefreshBean;
import www.youcku.com.youcheku.fragment.mine.rebate.RebateFragment;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class RebateActivity extends MVPBaseActivity {
    private TextView titleText;
    private ViewPager viewPager;
    private MagicIndicator tabIndicator;

    /**
     * The tab count comes from this list, while the pager holds the five fragments built in
     * onCreate.
     */
    private final List<String> tabTitles = Arrays.asList(OptionLabels.paymentStatuses);
    private boolean isNewCar;

    /**
     * Kept so onEvent can reload them. firstFragment holds status 1 at position 0, and
     * thirdFragment holds status 3 at position 3.
     */
    private RebateFragment firstFragment, thirdFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rebate);

        titleText = findViewById(R.id.tv_title_name);
        viewPager = findViewById(R.id.view_pager_home);
        tabIndicator = findViewById(R.id.magic_indicator4);

        EventBus.getDefault().register(this);

        // Defaults to used cars when the extra is missing.
        isNewCar = getIntent().getBooleanExtra("isNewCar", false);
        if (isNewCar)
            titleText.setText("新车佣金处理进度");
        else
            titleText.setText("二手车佣金处理进度");

        List<Fragment> fragmentList = new ArrayList<>();
        firstFragment = RebateFragment.newInstance(1,isNewCar);
        thirdFragment = RebateFragment.newInstance(3,isNewCar);
        RebateFragment lastFragment = RebateFragment.newInstance(6,isNewCar);

        fragmentList.add(firstFragment);
        fragmentList.add(RebateFragment.newInstance(4,isNewCar));
        fragmentList.add(RebateFragment.newInstance(5,isNewCar));
        fragmentList.add(thirdFragment);
        fragmentList.add(lastFragment);

        TabFragmentPagerAdapter fragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);

        viewPager.setAdapter(fragmentPagerAdapter);

        initIndicator();
    }

    /**
     * desc : 初始化标题栏MagicIndicator
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs across the bar's width.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title sits inside a BadgePagerTitleView, with grey normal text and orange
                // selected text.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#F86B0D"));
                simplePagerTitleView.setPadding(1, 1, 1, 1);
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setText(tabTitles.get(index));
                simplePagerTitleView.setOnClickListener(v -> selectTab(index, v));
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setLineHeight(DensityUtil.dp2px(RebateActivity.this, 2));
                linePagerIndicator.setXOffset(DensityUtil.dp2px(RebateActivity.this, 1));
                linePagerIndicator.setColors(Color.parseColor("#F86B0D"));
                return linePagerIndicator;
            }

            // A tab click only moves the pager. ViewPagerHelper.bind feeds page changes back to
            // the indicator.
            private void selectTab(int index, View tabView) {
                viewPager.setCurrentItem(index);
            }

        });

        tabIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabIndicator, viewPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // PromotionCommissionActivity handles this event by clearing its selection and reloading
        // its list.
        EventBus.getDefault().post(new RefreshBean.RefreshPromotion());
        EventBus.getDefault().unregister(RebateActivity.this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshBean.RefreshRebate bean) {
        // Type 215 reloads the status-1 page and type 216 the status-3 page. Both then jump to
        // position 0, and other types are ignored.
        int position = 0;
        switch (bean.getType()) {
            case 215:
                if (firstFragment != null)
                    firstFragment.resetPageAndReload();
                viewPager.setCurrentItem(position);
                break;

            case 216:
                if (thirdFragment != null)
                    thirdFragment.resetPageAndReload();
                viewPager.setCurrentItem(position);
                break;
        }
    }

}
