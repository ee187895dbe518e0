/*
 * Shows complaints split over four status tabs, each a fragment built for status "0" to "3" in tab
 * order, under a tab strip with a sliding line indicator. onCreate reads the status and message id
 * from the intent and builds the fragments before the tabs, because initTabs hands the fragment
 * list to the pager adapter. It then requests the first page of the list. When the presenter calls
 * onComplainOutLoaded, the red-dot flags are stored and the strip rebuilds its titles, which is
 * when badges appear.
 */
package www.youcku.com.youcheku.activity.mine;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import unnamed.ComplainProgressPresenter;
import unnamed.ComplainProgressView;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youcheku.bean.ComplainOutBean;
import www.youcku.com.youcheku.bean.ReddotStatusBean;
import www.youcku.com.youcheku.databinding.ActivityComplainProgressBinding;
import www.youcku.com.youcheku.fragment.mine.complain.ComplainFragment;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.ScaleTransitionPagerTitleView;

//投诉进度
public class ComplainProgressActivity extends MVPBaseActivity<ComplainProgressView, ComplainProgressPresenter> implements ComplainProgressView {
    public ActivityComplainProgressBinding binding;
    /**
     * Status code from the launching intent, which may be null. It picks the opening tab and is
     * sent with the list request.
     */
    public String status;
    /**
     * Optional message id. It is passed to every fragment and added to the request only when
     * non-empty.
     */
    public String msgId;
    public List<Fragment> fragments;

    /**
     * Null until onComplainOutLoaded runs, so the first build of the titles draws no badges.
     */
    public ReddotStatusBean reddotStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityComplainProgressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        status = getIntent().getStringExtra("status");
        msgId = getIntent().getStringExtra("msg_id");

        initFragments();
        initTabs();

        requestComplainList();
    }

    @Override
    public void onNoData() {

    }

    //请求数据
    public final void requestComplainList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", accessToken);
        params.put("status", status);
        // Always asks for the first page.
        params.put("page", String.valueOf(1));
        if (!TextUtils.isEmpty(msgId)) {
            params.put("msg_id", msgId);
        }
        presenter.getComplainList("https://www.carapp.example/Foreign1/PersonalAPI/getComplainList", params);
    }

    //初始化fragment
    public final void initFragments() {
        fragments = new ArrayList<>();
        // Fragment order must match the title order in initTabs, so each tab index equals the
        // status code its fragment was given.
        fragments.add(ComplainFragment.newInstance("0", msgId));
        fragments.add(ComplainFragment.newInstance("1", msgId));
        fragments.add(ComplainFragment.newInstance("2", msgId));
        fragments.add(ComplainFragment.newInstance("3", msgId));
    }

    //初始化选项卡
    public final void initTabs() {
        List<String> titles = new ArrayList<>();
        titles.add("待处理");
        titles.add("处理中");
        titles.add("已处理");
        titles.add("已忽略");

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#F86B0D"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                simplePagerTitleView.setOnClickListener(view -> {
                    selectPage(index, view);
                });

                // Each title is wrapped in a badge view so that a dot can be attached without
                // changing the title itself.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                //添加小红点
                if (reddotStatus != null) {
                    // Tab 0 never gets a dot. Tabs 1 to 3 get one only when their flag equals
                    // exactly 1; 0 or any other value leaves them plain.
                    switch (index) {
                        case 1:
                            if (reddotStatus.getProcessing() == 1) {
                                setupBadge(badgePagerTitleView);
                            }
                            break;
                        case 2:
                            if (reddotStatus.getDone() == 1) {
                                setupBadge(badgePagerTitleView);
                            }
                            break;
                        case 3:
                            if (reddotStatus.getIngore() == 1) {
                                setupBadge(badgePagerTitleView);
                            }
                            break;
                    }

                }
                return badgePagerTitleView;
            }

            private void selectPage(int i, View view) {
                binding.viewPager.setCurrentItem(i);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The line has a fixed size, 50dp wide and 3dp tall with 3dp rounded ends. The
                // accelerate and decelerate interpolators move its start and end edges at
                // different rates while it slides.
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 50.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#F86B0D"));
                return indicator;
            }
        });
        // Adjust mode spreads the four titles evenly across the strip's width.
        commonNavigator.setAdjustMode(true);
        binding.indicator.setNavigator(commonNavigator);
        TabFragmentPagerAdapter pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        // Binding lets the strip follow the pager's swipes and page changes.
        ViewPagerHelper.bind(binding.indicator, binding.viewPager);
        // A missing status opens the first tab. Otherwise the status is parsed as the tab index,
        // so "2" opens the third tab, and a non-numeric status throws NumberFormatException.
        if (TextUtils.isEmpty(status)) {
            binding.viewPager.setCurrentItem(0);
        } else {
            binding.viewPager.setCurrentItem(Integer.parseInt(status));
        }
    }

    public final void setupBadge(BadgePagerTitleView badgePagerTitleView) {
        ImageView imageView = new ImageView(ComplainProgressActivity.this);
        //小红点图片
        imageView.setImageResource(R.drawable.complain_tab_badge_dot);
        // Places the dot at the title text's top-right corner, offset by 2 on each axis.
        badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, 2));
        badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 2));
        badgePagerTitleView.setBadgeView(imageView);
    }


    @Override
    public void onComplainOutLoaded(ComplainOutBean data) {
        reddotStatus = data.getReddotStatus();
        // Rebuilding the navigator calls getTitleView again for every tab, which now sees
        // reddotStatus and adds the dots.
        binding.indicator.getNavigator().notifyDataSetChanged();
    }

}
