/*
 * Hosts five PreSaleOrderFragment tabs in a ViewPager under a MagicIndicator title bar, opening at
 * the tab index given by the "status" extra. initViewPager creates the fragments and stores them
 * in fields, then calls initMagicIndicator, which binds the indicator to the pager. Two paths
 * reload particular tabs through those fields. The first is EventBus RefreshEvent posts, handled
 * on the main thread while the activity is registered. The second is onActivityResult, which picks
 * tabs from the result code and a returned "status" extra. When the network is unavailable,
 * onCreate stops after a toast, so no fragments exist; for that reason every reload is guarded by
 * a null check.
 */
package www.youcku.com.youcheku.activity.mine.order;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DensityUtil;
import unnamed.DialogUtils;
import unnamed.ToastUtil;
import unnamed.NetworkUtil;
import unnamed.RefreshEvent;
import unnamed.OptionLabels;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youcheku.databinding.ActivityPresaleOrderBinding;
import www.youcku.com.youcheku.fragment.mine.order.PreSaleOrderFragment;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.ScaleTransitionPagerTitleView;

public class PresaleOrderActivity extends MVPBaseActivity {

    public ActivityPresaleOrderBinding binding;
    public MagicIndicator magicIndicator;
    /**
     * The navigator takes its tab count and each title text from this list, while the pager always
     * holds five fragments.
     */
    public final List<String> tabTitles = Arrays.asList(OptionLabels.orderStatusesB);
    public PreSaleOrderFragment firstFragment;
    public PreSaleOrderFragment secondFragment;
    public PreSaleOrderFragment thirdFragment;
    public PreSaleOrderFragment fourthFragment;
    public PreSaleOrderFragment fifthFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPresaleOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        magicIndicator = binding.magicIndicator;

        // Defaults to index 0, the first tab, when the extra is missing, and is passed unchanged
        // to setCurrentItem.
        int initialTabIndex = getIntent().getIntExtra("status", 0);

        // 网络错误
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showToast(this, "似乎与互联网断开了连接");
            return;
        }

        // 事件注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViewPager(initialTabIndex);
        bindListeners();
    }

    public final void initMagicIndicator() {
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full width instead of making them scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Converts the dp values to pixels through DensityUtil, giving an underline 2dp
                // tall with a 1dp horizontal offset.
                indicator.setLineHeight(DensityUtil.dp2px(PresaleOrderActivity.this, 2));
                indicator.setXOffset(DensityUtil.dp2px(PresaleOrderActivity.this, 1));
                indicator.setColors(ContextCompat.getColor(context, R.color.main_theme_color));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each title is wrapped in a badge container; no badge is attached here.
                BadgePagerTitleView badgeTitleView = new BadgePagerTitleView(context);

                // instantiate
                ScaleTransitionPagerTitleView tabView = new ScaleTransitionPagerTitleView(context);
                // Normal and selected colors are both black, so the selected tab is marked by the
                // underline indicator rather than by text color.
                tabView.setNormalColor(Color.parseColor("#000000"));
                tabView.setSelectedColor(Color.parseColor("#000000"));
                tabView.setPadding(1, 1, 1, 1);
                tabView.setTextSize(16);
                tabView.setText(tabTitles.get(index));
                // A tap on a title moves the pager to that index.
                tabView.setOnClickListener(view -> selectTab(index, view));
                badgeTitleView.setInnerPagerTitleView(tabView);
                return badgeTitleView;
            }

            private void selectTab(int index, View view) {
                binding.viewPager.setCurrentItem(index);
            }
        });
        magicIndicator.setNavigator(navigator);
        // Forwards the pager's scroll and selection events to the indicator, so swipes also move
        // the underline.
        ViewPagerHelper.bind(magicIndicator, binding.viewPager);
    }

    public final void initViewPager(int status) {
        List<Fragment> fragmentList = new ArrayList<>();
        // Each fragment is built with the same index as its position in the list, so position i
        // holds newInstance(i).
        firstFragment = PreSaleOrderFragment.newInstance(0);
        secondFragment = PreSaleOrderFragment.newInstance(1);
        thirdFragment = PreSaleOrderFragment.newInstance(2);
        fourthFragment = PreSaleOrderFragment.newInstance(3);
        fifthFragment = PreSaleOrderFragment.newInstance(4);
        fragmentList.add(firstFragment);
        fragmentList.add(secondFragment);
        fragmentList.add(thirdFragment);
        fragmentList.add(fourthFragment);
        fragmentList.add(fifthFragment);

        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        binding.viewPager.setAdapter(adapter);
        // The adapter is set first, then the indicator, and setCurrentItem comes last; ViewPager
        // ignores setCurrentItem while it has no adapter, so this order lets the pager and
        // indicator both open on the requested tab.
        initMagicIndicator();
        binding.viewPager.setCurrentItem(status);
    }

    public final void bindListeners() {
        // Tapping the title shows a one-button dialog with the kind_hint text.
        binding.titleText.setOnClickListener(this::showHintDialog); // 显示对话框
    }

    private void showHintDialog(View view) {
        DialogUtils.showSimpleDialog(this, "提示", getResources().getString(R.string.kind_hint), "我知道了");
    }

    /**
     * Each flag is checked on its own, so a single event can reload several tabs; for example, an
     * event with the first and third flags set reloads both of those fragments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        // 刷新tab对象的消息
        if (event.isFirstTab()) {
            if (null != firstFragment) {
                firstFragment.reload();
            }
        }
        if (event.isSecondTab()) {
            if (null != secondFragment) {
                secondFragment.reload();
            }
        }
        if (event.isThirdTab()) {
            if (null != thirdFragment) {
                thirdFragment.reload();
            }
        }
        if (event.isFourthTab()) {
            if (null != fourthFragment) {
                fourthFragment.reload();
            }
        }
        if (event.isFifthTab()) {
            if (null != fifthFragment) {
                fifthFragment.reload();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, which covers the no-network path where onCreate
        // returned before registering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // 根据返回结果刷新相应的列表
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is chosen by the result code, not the request code, and unlisted codes reload
        // nothing. In every case that reloads anything, the first tab is reloaded.
        switch (resultCode) {
            case 104:
            case 226: {
                // Codes 104 and 226 depend on the returned Intent; without it, nothing reloads.
                if (null == data) {
                    break;
                }
                // A missing extra defaults to 1, which reloads the first and third tabs, the same
                // as 3. Status 2 reloads the first and second tabs, and 4 reloads the first and
                // fourth; any other value, such as 0 or 5, reloads nothing.
                int status = data.getIntExtra("status", 1);
                switch (status) {
                    case 1:
                    case 3: {
                        if (null != firstFragment) {
                            firstFragment.reload();
                        }
                        if (null != thirdFragment) {
                            thirdFragment.reload();
                        }
                        break;
                    }
                    case 2: {
                        if (null != firstFragment) {
                            firstFragment.reload();
                        }
                        if (null != secondFragment) {
                            secondFragment.reload();
                        }
                        break;
                    }
                    case 4: {
                        if (null != firstFragment) {
                            firstFragment.reload();
                        }
                        if (null != fourthFragment) {
                            fourthFragment.reload();
                        }
                        break;
                    }
                }
                break;
            }
            // Code 107 needs no data and reloads the first, fourth and third tabs in that order.
            case 107: {
                if (null != firstFragment) {
                    firstFragment.reload();
                }
                if (null != fourthFragment) {
                    fourthFragment.reload();
                }
                if (null != thirdFragment) {
                    thirdFragment.reload();
                }
                break;
            }
            case 117: {
                if (null != firstFragment) {
                    firstFragment.reload();
                }
                break;
            }
            // Code 118 reloads the first and second tabs, while 117 above reloads only the first.
            case 118: {
                if (null != firstFragment) {
                    firstFragment.reload();
                }
                if (null != secondFragment) {
                    secondFragment.reload();
                }
                break;
            }
        }
    }
}
