/*
 * Hosts a five-page order list. Each page is a MyOrderFragment created with a status from 1 to 5,
 * and a tab strip of MagicIndicator titles drives the ViewPager. Pages are reloaded in two ways:
 * through result codes returned by the screens this one launches, and through RefreshEvent posts
 * on EventBus. The activity registers with EventBus in onCreate and unregisters in onDestroy. When
 * offline, onCreate returns before registering and before building the pager, so the fragment
 * fields stay null. For that reason every reload call first checks its fragment for null.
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.NetworkUtil;
import unnamed.OptionLabels;
import unnamed.RefreshEvent;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youcheku.databinding.ActivityMyOrderBinding;
import www.youcku.com.youcheku.fragment.mine.order.MyOrderFragment;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.ScaleTransitionPagerTitleView;

public class MyOrderActivity extends MVPBaseActivity {

    /**
     * The fragments are kept in fields so that result and event handlers can reload specific pages
     * later.
     */
    public MyOrderFragment fragmentOne;
    public MyOrderFragment fragmentTwo;
    public MyOrderFragment fragmentThree;
    public MyOrderFragment fragmentFour;
    public MyOrderFragment fragmentFive;
    public MagicIndicator magicIndicator;

    /**
     * The number of tabs comes from the size of this label array, while the number of pages is
     * fixed at five by initViewPager.
     */
    public final List<String> tabTitles = Arrays.asList(OptionLabels.orderStatusesA);
    public ActivityMyOrderBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        magicIndicator = binding.magicIndicator;
        // The value is a zero-based page index, with a default of 0 for the first page; for
        // example, a status of 2 selects the page whose fragment was created with 3.
        int status = getIntent().getIntExtra("status", 0);

        if (!NetworkUtil.isConnected()) {
            ToastUtil.show(this, "似乎与互联网断开了连接");
            return;
        }

        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initViewPager(status);
        bindListeners();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public final void bindListeners() {
        binding.layoutPending.setOnClickListener(this::onChooseCarToPayClicked);
        binding.layoutShipping.setOnClickListener(this::onCarFareClicked);
        binding.layoutCompleted.setOnClickListener(this::onRefundsClicked);
        // The pending, shipping and completed rows open other screens instead of switching tabs.
        binding.iconImage.setOnClickListener(this::onSearchOrderClicked);
    }

    private void onRefundsClicked(View view) {
        Intent intent = new Intent(this, RefundsActivity.class);
        intent.putExtra("order_type", 1);
        startActivity(intent);
    }

    private void onCarFareClicked(View view) {
        Intent intent = new Intent(this, CarFareApplicationActivity.class);
        intent.putExtra("order_type", 1);
        startActivity(intent);
    }

    private void onChooseCarToPayClicked(View view) {
        Intent intent = new Intent(this, ChoseCarToPayActivity.class);
        // Both launches use request code 117, but onActivityResult only looks at the result code.
        startActivityForResult(intent, 117);
    }

    private void onSearchOrderClicked(View view) {
        Intent intent = new Intent(this, SearchOrderActivity.class);
        startActivityForResult(intent, 117);
    }

    /**
     * The pages are created with statuses 1 to 5, in that order. The navigator is built before
     * setCurrentItem, so that it is bound to the pager when the starting page is selected.
     */
    public final void initViewPager(int status) {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentOne = MyOrderFragment.newInstance(1);
        fragmentTwo = MyOrderFragment.newInstance(2);
        fragmentThree = MyOrderFragment.newInstance(3);
        fragmentFour = MyOrderFragment.newInstance(4);
        fragmentFive = MyOrderFragment.newInstance(5);
        fragmentList.add(fragmentOne);
        fragmentList.add(fragmentTwo);
        fragmentList.add(fragmentThree);
        fragmentList.add(fragmentFour);
        fragmentList.add(fragmentFive);
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        binding.viewPager.setAdapter(adapter);
        initNavigator();
        binding.viewPager.setCurrentItem(status);
    }

    public final void initNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the strip instead of letting it scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                // The normal and selected colours are the same, so the line indicator is what
                // marks the current tab.
                scaleTransitionPagerTitleView.setNormalColor(Color.parseColor("#000000"));
                scaleTransitionPagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                // The padding values are pixels, not dp.
                scaleTransitionPagerTitleView.setPadding(1, 1, 1, 1);
                scaleTransitionPagerTitleView.setTextSize(16);
                scaleTransitionPagerTitleView.setText(tabTitles.get(index));
                // Tapping a title moves the pager to that index; ViewPagerHelper.bind keeps the
                // strip in step when the user swipes instead.
                scaleTransitionPagerTitleView.setOnClickListener((v) -> selectTab(index, v));
                badgePagerTitleView.setInnerPagerTitleView(scaleTransitionPagerTitleView);

                return badgePagerTitleView;
            }

            private void selectTab(int index, View v) {
                binding.viewPager.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // The line height of 2dp and the side offset of 1dp are converted to pixels for
                // this display.
                linePagerIndicator.setLineHeight(DensityUtil.dp2px(MyOrderActivity.this, 2f));
                linePagerIndicator.setXOffset(DensityUtil.dp2px(MyOrderActivity.this, 1f));
                linePagerIndicator.setColors(ContextCompat.getColor(context, R.color.blue));
                return linePagerIndicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, binding.viewPager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of 117 reloads page one only, while 118 reloads pages one and two. The early
        // return skips the checks that follow.
        if (resultCode == 117 || resultCode == 118) {
            if (fragmentOne != null) fragmentOne.reloadIfNeeded();
            if (resultCode == 118) {
                if (fragmentTwo != null) fragmentTwo.reloadIfNeeded();
            }
            return;
        }
        if (resultCode == 104 || resultCode == 226) {
            if (data == null) return;
            // The status extra chooses which page to reload along with page one: 1 and 3 both
            // reload page three, 2 reloads page two, and 4 reloads page four. Any other value
            // reloads nothing. A missing extra counts as 1.
            int status = data.getIntExtra("status", 1);
            switch (status) {
                case 1:
                    if (fragmentOne != null) fragmentOne.reloadIfNeeded();
                    if (fragmentThree != null) fragmentThree.reloadIfNeeded();
                    break;
                case 2:
                    if (fragmentOne != null) fragmentOne.reloadIfNeeded();
                    if (fragmentTwo != null) fragmentTwo.reloadIfNeeded();
                    break;
                case 3:
                    if (fragmentOne != null) fragmentOne.reloadIfNeeded();
                    if (fragmentThree != null) fragmentThree.reloadIfNeeded();
                    break;
                case 4:
                    if (fragmentOne != null) fragmentOne.reloadIfNeeded();
                    if (fragmentFour != null) fragmentFour.reloadIfNeeded();
                    break;
                default:
                    break;
            }
        }
        // A result of 107 reloads pages one, four and three. Across every handled result code,
        // page one is always among the pages reloaded.
        if (resultCode == 107) {
            if (fragmentOne != null) fragmentOne.reloadIfNeeded();
            if (fragmentFour != null) fragmentFour.reloadIfNeeded();
            if (fragmentThree != null) fragmentThree.reloadIfNeeded();
        }
    }

    /**
     * Events are delivered on the main thread, so the fragment reloads touch views on the UI
     * thread. Each flag is checked on its own, so one event can reload several pages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        if (event.needsRefreshOne()) {
            if (fragmentOne != null) fragmentOne.reloadIfNeeded();
        }
        if (event.needsRefreshTwo()) {
            if (fragmentTwo != null) fragmentTwo.reloadIfNeeded();
        }

        if (event.needsRefreshThree()) {
            if (fragmentThree != null) fragmentThree.reloadIfNeeded();
        }

        if (event.needsRefreshFour()) {
            if (fragmentFour != null) fragmentFour.reloadIfNeeded();
        }
        if (event.needsRefreshFive()) {
            if (fragmentFive != null) fragmentFive.reloadIfNeeded();
        }

    }
}
