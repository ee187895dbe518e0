/*
 * Shows an inspection report with one tab per top-level detection category. onCreate requires a
 * non-empty car_id and requests public_car_detection. onDataLoaded maps the reply with Gson into
 * DetectionType5, stores its detection list in detectionList and calls setupTabs. setupTabs builds
 * one DetectionType5Fragment per category from its sub-groups and notes whether any sub-group
 * reports problems; those flags put a red badge on the matching tab title. The indicator and
 * ViewPager are then bound, and the starting page is taken from the CurrentItem extra.
 */
package www.youcku.com.youcheku.activity.carsource;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import unnamed.DialogUtils;
import unnamed.ServerRequestPresenter;
import unnamed.ReportView;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youcheku.bean.DetectionType5;
import www.youcku.com.youcheku.bean.DetectionType5Group;
import www.youcku.com.youcheku.fragment.carsource.DetectionType5Fragment;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.ScaleTransitionPagerTitleView;

public class ReportType5Activity extends MVPBaseActivity<ReportView, ServerRequestPresenter> implements ReportView {

    public TextView titleText;
    public ViewPager viewPager;
    public MagicIndicator indicator;

    /**
     * Set by onDataLoaded before setupTabs runs. Its size gives both the page count and the tab
     * count, and a null entry yields an empty page and an empty title.
     */
    public List<DetectionType5.DetectionBean> detectionList;

    public final void setupTabs() {
        List<Fragment> fragments = new ArrayList<>();
        // abors holds one flag per category, in the same order as fragments. A flag is true when
        // at least one sub-group has a positive problem count.
        List<Boolean> abors = new ArrayList<>();
        for (int p = 0; p < detectionList.size(); p++) {
            DetectionType5.DetectionBean detectionBean = detectionList.get(p);
            ArrayList<DetectionType5Group> detectionType5Groups = new ArrayList<>();
            boolean has = false;
            // A null category still gets a fragment with no groups and a false flag, so tab and
            // page indexes stay aligned.
            if (detectionBean != null) {
                List<DetectionType5.DetectionBean.SonBeanX> son_group = detectionBean.getSon();
                for (DetectionType5.DetectionBean.SonBeanX sonBeanX : son_group) {
                    DetectionType5Group detectionType5Group = new DetectionType5Group(sonBeanX.getPosition(), sonBeanX.getSon());
                    detectionType5Group.setErrorCount(sonBeanX.getProblem_count());
                    // problem_count is a string. "3" marks the group chosen and flags the tab,
                    // while "0" does neither. Values that Integer.parseInt rejects, such as "" or
                    // "abc", are logged and treated as no problem, and the group is still added.
                    try {
                        String problemCount = sonBeanX.getProblem_count();
                        int i = Integer.parseInt(problemCount);
                        if (i > 0) {
                            detectionType5Group.setChose(true);
                            has = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    detectionType5Groups.add(detectionType5Group);
                }
            }
            abors.add(has);
            Fragment fragment = DetectionType5Fragment.newInstance10(getIntent().getStringExtra("car_id"), detectionType5Groups);
            fragments.add(fragment);
        }
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setSkimOver(true);
        commonNavigator.setLeftPadding(getResources().getDimensionPixelOffset(R.dimen.detection_item_padding));
        commonNavigator.setRightPadding(getResources().getDimensionPixelOffset(R.dimen.detection_item_padding));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return detectionList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                //自定义角标
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                //缩放方式的标题
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                scaleTransitionPagerTitleView.setNormalColor(Color.parseColor("#666666"));
                scaleTransitionPagerTitleView.setSelectedColor(Color.parseColor("#F86B0D"));
                scaleTransitionPagerTitleView.setPadding(getResources().getDimensionPixelOffset(R.dimen.detection_item_padding), 1, getResources().getDimensionPixelOffset(R.dimen.detection_item_padding), 1);
                scaleTransitionPagerTitleView.setTextSize(14f);
                scaleTransitionPagerTitleView.setText(detectionList.get(index) != null ? detectionList.get(index).getPosition() : "");
                scaleTransitionPagerTitleView.setOnClickListener((View v) -> selectTab(index, v));

                //设置内容
                badgePagerTitleView.setInnerPagerTitleView(scaleTransitionPagerTitleView);


                //有问题的分类添加角标
                if (abors.size() > index && index >= 0 && abors.get(index)) {
                    ImageView redDotView = new ImageView(ReportType5Activity.this);
                    redDotView.setImageResource(R.mipmap.report_red_back);
                    //设置右侧的角标
                    BadgeRule xBadgeRule = new BadgeRule(BadgeAnchor.CONTENT_RIGHT, 2);
                    badgePagerTitleView.setXBadgeRule(xBadgeRule);
                    //设置上方
                    BadgeRule yBadgeRule = new BadgeRule(BadgeAnchor.CONTENT_TOP, 2);
                    badgePagerTitleView.setYBadgeRule(yBadgeRule);
                    badgePagerTitleView.setBadgeView(redDotView);
                }
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line height of 3 is passed as raw pixels, without any density conversion.
                indicator.setLineHeight(3);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#F86B0D"));
                return indicator;
            }

            // Tapping a title moves the pager to that index; v is unused.
            private void selectTab(int index, View v) {
                viewPager.setCurrentItem(index);
            }
        });


        indicator.setNavigator(commonNavigator);

        // Fragments for every category are created up front and handed to the adapter together.
        TabFragmentPagerAdapter tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);

        ViewPagerHelper.bind(indicator, viewPager);
        viewPager.setAdapter(tabFragmentPagerAdapter);
        // The CurrentItem extra picks the starting tab, 0 by default; ViewPager clamps a value
        // beyond the last page.
        int currentItem = getIntent().getIntExtra("CurrentItem", 0);
        viewPager.setCurrentItem(currentItem);
    }

    @Override
    public void onDataLoaded(int requestCode, Object o) {
        if (requestCode == 200) {
            try {
                // The reply is turned into text and parsed by Gson. Any exception during parsing
                // or tab setup is caught here, toasted, and leaves the screen without pages.
                DetectionType5 detectionType5 = new Gson().fromJson(String.valueOf(o), DetectionType5.class);
                // A null result or a null detection list silently skips tab setup; the dialog is
                // still dismissed.
                if (detectionType5 != null) {
                    detectionList = detectionType5.getDetection();
                    if (detectionList != null) {
                        setupTabs();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show(ReportType5Activity.this, "数据解析错误");
            }
        } else {
            // Other codes treat o as the message to show.
            ToastUtil.show(ReportType5Activity.this, String.valueOf(o));
        }
        DialogUtils.dismissLoadingDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_type5);
        titleText = (TextView) findViewById(R.id.actt_text);
        viewPager = (ViewPager) findViewById(R.id.artt5_view_pager);
        indicator = (MagicIndicator) findViewById(R.id.artt5_indicator);

        titleText.setText("检测报告");

        String car_id = getIntent().getStringExtra("car_id");
        // If car_id fails StringUtil.isNotEmpty, a toast is shown and neither the request nor the
        // loading dialog starts.
        if (!StringUtil.isNotEmpty(car_id)) {
            ToastUtil.show(this, "缺少必要参数");
            return;
        }
        String url = "https://www.carsource.example/Foreign1/HighQualityAPI/public_car_detection" + "?uid=" + accessToken + "&car_id=" + car_id;
        // The dialog is shown just before the request; onDataLoaded dismisses it on both branches.
        DialogUtils.showLoadingDialog(ReportType5Activity.this);
        presenter.loadReport(url, userId);
    }
}
