/*
 * Hosts five inspection-order tabs: a ViewPager of list fragments with a MagicIndicator title
 * strip above it, plus an EventBus subscriber that refreshes the matching tabs. onCreate inflates
 * the layout and stops with a toast when offline. Otherwise it registers for events and calls
 * initPager, which builds the fragments, sets the adapter, calls initNavigator and then jumps to
 * the page named by the "status" extra. refreshUserEventBus reads the flags of each
 * YoucheckTypeBean and calls refreshIfLoaded on every tab whose flag is set, and onDestroy
 * unregisters.
 */
package www.youcku.com.youcheku.activity.mine.youcheck;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.DensityUtil;
import unnamed.NetworkUtil;
import unnamed.OptionLabels;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youcheku.bean.YoucheckTypeBean;
import www.youcku.com.youcheku.databinding.ActivityMyYoucheckBinding;
import www.youcku.com.youcheku.fragment.mine.youcheck.CancelFragment;
import www.youcku.com.youcheku.fragment.mine.youcheck.MyYoucheckFragment;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.ScaleTransitionPagerTitleView;

public class MyYouCheckActivity extends MVPBaseActivity {

    public ActivityMyYoucheckBinding binding;
    /**
     * Tab titles for the navigator. Their count sets the number of tabs, while the pages come from
     * the five fragments built in initPager, so the two lists are paired by index.
     */
    public final List<String> titles = Arrays.asList(OptionLabels.inspectionStatuses);

    /**
     * Kept as fields so refreshUserEventBus can reach each tab; they are assigned only in
     * initPager. The cancel tab is a CancelFragment whose appointment and detection children are
     * refreshed separately.
     */
    public MyYoucheckFragment waitAuditFragment;
    public CancelFragment cancelFragment;
    public MyYoucheckFragment waitCheckFragment;
    public MyYoucheckFragment checkingFragment;
    public MyYoucheckFragment checkFinishFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyYoucheckBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        // Index of the page to open first, applied by initPager once the navigator is bound.
        // Without the extra, index 0 opens waitAuditFragment.
        int status = getIntent().getIntExtra("status", 0);
        // When offline, the screen stays on an empty layout. The EventBus call and initPager are
        // skipped, so all fragment fields remain null.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.show(this, "似乎与互联网断开了连接");
            return;
        }
        // The check avoids registering the same subscriber twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initPager(status);
    }

    /**
     * Builds the title strip: one badge-wrapped title per entry in titles, a theme-coloured
     * underline indicator, and a tap handler that switches the ViewPager to the tapped index.
     * ViewPagerHelper.bind then feeds the pager's scroll and selection events to the indicator, so
     * the underline follows swipes.
     */
    public final void initNavigator() {
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the navigator width instead of letting the strip
        // scroll.
        navigator.setAdjustMode(true);
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(DensityUtil.dp2px(MyYouCheckActivity.this, 2));
                indicator.setXOffset(DensityUtil.dp2px(MyYouCheckActivity.this, 1));
                indicator.setColors(ContextCompat.getColor(context, R.color.theme_color));
                indicator.setLineWidth(14);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ScaleTransitionPagerTitleView scaleTitleView = new ScaleTransitionPagerTitleView(context);
                // Normal and selected colours are the same, so the title colour does not change on
                // selection.
                scaleTitleView.setNormalColor(Color.parseColor("#000000"));
                scaleTitleView.setSelectedColor(Color.parseColor("#000000"));
                scaleTitleView.setPadding(1, 1, 1, 1);
                scaleTitleView.setTextSize(16);
                scaleTitleView.setText(titles.get(index));
                scaleTitleView.setOnClickListener(v -> selectPage(index, v));
                badgePagerTitleView.setInnerPagerTitleView(scaleTitleView);
                return badgePagerTitleView;
            }

            private void selectPage(int index, View view) {
                binding.viewPager.setCurrentItem(index);
            }
        };

        navigator.setAdapter(adapter);
        binding.magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }

    /**
     * Order matters here. The adapter is set before initNavigator binds the indicator to the
     * pager, and setCurrentItem runs after that binding, so the indicator receives the initial
     * selection. Example: status 2 opens waitCheckFragment, the third page.
     */
    public final void initPager(int status) {
        List<Fragment> fragments = new ArrayList<>();
        waitAuditFragment = MyYoucheckFragment.newInstance(1);
        cancelFragment = CancelFragment.newInstance();
        waitCheckFragment = MyYoucheckFragment.newInstance(3);
        checkingFragment = MyYoucheckFragment.newInstance(4);
        checkFinishFragment = MyYoucheckFragment.newInstance(5);

        fragments.add(waitAuditFragment);
        fragments.add(cancelFragment);
        fragments.add(waitCheckFragment);
        fragments.add(checkingFragment);
        fragments.add(checkFinishFragment);
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(adapter);
        initNavigator();
        binding.viewPager.setCurrentItem(status);

        // The back button is wired only here, so on the offline path it has no listener.
        binding.imageView.setOnClickListener(this::onBackClick);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because onCreate skips registration when offline.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserEventBus(YoucheckTypeBean youcheck) {
        if (youcheck.isWaitAudit()) {
            if (waitAuditFragment != null) {
                waitAuditFragment.refreshIfLoaded();
            }
        }
        if (youcheck.isCancelAppoint()) {
            if (cancelFragment != null) {
                if (cancelFragment.getAppointmentFragment() != null) {
                    cancelFragment.getAppointmentFragment().refreshIfLoaded();
                }
            }
        }
        if (youcheck.isCancelCheck()) {
            if (cancelFragment != null) {
                if (cancelFragment.getDetectionFragment() != null) {
                    cancelFragment.getDetectionFragment().refreshIfLoaded();
                }
            }
        }
        if (youcheck.isWaitCheck()) {
            if (waitCheckFragment != null) {
                waitCheckFragment.refreshIfLoaded();
            }
        }
        if (youcheck.isChecking()) {
            if (checkingFragment != null) {
                checkingFragment.refreshIfLoaded();
            }
        }
        if (youcheck.isCheckFinish()) {
            if (checkFinishFragment != null) {
                checkFinishFragment.refreshIfLoaded();
            }
        }
    }

    private void onBackClick(View v) {
        finish();
    }
}
