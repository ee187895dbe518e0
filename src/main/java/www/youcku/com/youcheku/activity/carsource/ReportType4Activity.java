/*
 * Shows a two-tab inspection report. onCreate checks car_id, shows the loading dialog and asks the
 * presenter for the report. onDataLoaded parses a data array that must hold exactly two entries;
 * each entry's info list is converted field by field into DetectionType4 beans. Both lists are
 * packed into one map and handed to Report4PaperAdapter along with the tab titles.
 * setupMagicIndicator builds the tab strip from tabTitles and binds it to the ViewPager, and
 * tapping a title moves the pager through selectTab.
 */
package www.youcku.com.youcheku.activity.carsource;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DensityUtil;
import unnamed.DialogUtils;
import unnamed.OptionLabels;
import unnamed.ServerRequestPresenter;
import unnamed.ReportView;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.Report4PaperAdapter;
import www.youcku.com.youcheku.bean.DetectionType4;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class ReportType4Activity extends MVPBaseActivity<ReportView, ServerRequestPresenter> implements ReportView {

    public TextView titleText;
    public RelativeLayout titleLayout;
    public ViewPager viewPager;
    public MagicIndicator indicator;

    /**
     * The tab labels are a fixed-size list backed by OptionLabels.appearanceTabs. The indicator's
     * tab count is this list's size, not the number of parsed lists.
     */
    public final List<String> tabTitles = Arrays.asList(OptionLabels.appearanceTabs);

    /**
     * Click handler for a tab title; only index matters, v is unused.
     */
    private void selectTab(int index, View v) {
        viewPager.setCurrentItem(index);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void setupMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is a ColorTransitionPagerTitleView inside a BadgePagerTitleView. No
                // badge view is set anywhere in this class, so the wrapper only hosts the inner
                // title.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#666666"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#F86B0D"));
                colorTransitionPagerTitleView.setText(tabTitles.get(index));
                // index is captured per title, so each tap selects the page at that title's
                // position.
                colorTransitionPagerTitleView.setOnClickListener((View v) -> selectTab(index, v));

                badgePagerTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(DensityUtil.dip2px(ReportType4Activity.this, 3F));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#F86B0D"));
                return indicator;
            }
        });

        indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // The h_line drawable is drawn only between titles, not before the first or after the
        // last, with 15 passed through DensityUtil.dp2px as padding.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(DensityUtil.dp2px(this, 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.h_line));
        // Binding forwards the ViewPager's scroll and page-selection events to the indicator, so
        // the underline follows swipes as well as taps.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    public void onDataLoaded(int requestCode, Object o) {
        // Non-200 replies treat o as a message and toast its text.
        if (requestCode != 200) {
            String msg = o.toString();
            ToastUtil.show(this, msg);
        } else {
            try {
                JSONObject jsonObject = (JSONObject) o;
                JSONArray data = jsonObject.getJSONArray("data");
                // Exactly two entries are accepted: index 0 feeds exteriorTypes and index 1 feeds
                // frameTypes. Any other length leaves the pager without an adapter and shows no
                // message, though the dialog is still dismissed.
                if (data.length() == 2) {
                    JSONObject waiGuanObject = (JSONObject) data.get(0);
                    JSONObject neiUIObject = (JSONObject) data.get(1);
                    JSONArray waiGuanInfos = waiGuanObject.getJSONArray("info");
                    JSONArray neiUIInfos = neiUIObject.getJSONArray("info");
                    List<DetectionType4> exteriorTypes = new ArrayList<>();
                    // Each info entry becomes one DetectionType4 with name, problem_count and
                    // options. A missing key or a non-integer problem_count throws JSONException
                    // and aborts the whole parse.
                    for (int p = 0; p < waiGuanInfos.length(); p++) {
                        JSONObject type4Object = (JSONObject) waiGuanInfos.get(p);
                        DetectionType4 detectionType4 = new DetectionType4();
                        detectionType4.setName(type4Object.getString("name"));
                        detectionType4.setProblem_count(type4Object.getInt("problem_count"));
                        JSONArray optionsArray = type4Object.getJSONArray("options");
                        List<DetectionType4.OptionsBean> optionsBeanList = new ArrayList<>();
                        for (int j = 0; j < optionsArray.length(); j++) {
                            JSONObject optionObject = (JSONObject) optionsArray.get(j);
                            DetectionType4.OptionsBean optionsBean = new DetectionType4.OptionsBean();
                            optionsBean.setTitle(optionObject.getString("title"));
                            String info = optionObject.getString("info");
                            // Each option gets a one-element problem list: its own pic, info and
                            // detail become a single ProblemBean.
                            List<DetectionType4.OptionsBean.ProblemBean> problems = new ArrayList<>();
                            DetectionType4.OptionsBean.ProblemBean problemBean = new DetectionType4.OptionsBean.ProblemBean();
                            problemBean.setPic(optionObject.getString("pic"));
                            problemBean.setInfo(info);
                            problemBean.setDetail(optionObject.getString("detail"));
                            // State 0 is given only when info is exactly 正常; any other text,
                            // including an empty string, gives state 1.
                            if ("正常".equals(info)) {
                                problemBean.setState(0);
                            } else {
                                problemBean.setState(1);
                            }
                            problems.add(problemBean);
                            optionsBean.setProblem(problems);
                            optionsBeanList.add(optionsBean);
                        }
                        detectionType4.setOptions(optionsBeanList);
                        exteriorTypes.add(detectionType4);
                    }
                    List<DetectionType4> frameTypes = new ArrayList<>();
                    // This is the same conversion as the loop above, applied to the second entry's
                    // info list.
                    for (int p = 0; p < neiUIInfos.length(); p++) {
                        JSONObject type4Object = (JSONObject) neiUIInfos.get(p);
                        DetectionType4 detectionType4 = new DetectionType4();
                        detectionType4.setName(type4Object.getString("name"));
                        detectionType4.setProblem_count(type4Object.getInt("problem_count"));
                        JSONArray optionsArray = type4Object.getJSONArray("options");
                        List<DetectionType4.OptionsBean> optionsBeanList = new ArrayList<>();
                        for (int j = 0; j < optionsArray.length(); j++) {
                            JSONObject optionObject = (JSONObject) optionsArray.get(j);
                            DetectionType4.OptionsBean optionsBean = new DetectionType4.OptionsBean();
                            optionsBean.setTitle(optionObject.getString("title"));
                            String info = optionObject.getString("info");
                            List<DetectionType4.OptionsBean.ProblemBean> problems = new ArrayList<>();
                            DetectionType4.OptionsBean.ProblemBean problemBean = new DetectionType4.OptionsBean.ProblemBean();
                            problemBean.setPic(optionObject.getString("pic"));
                            problemBean.setInfo(info);
                            problemBean.setDetail(optionObject.getString("detail"));
                            if ("正常".equals(info)) {
                                problemBean.setState(0);
                            } else {
                                problemBean.setState(1);
                            }
                            problems.add(problemBean);
                            optionsBean.setProblem(problems);
                            optionsBeanList.add(optionsBean);
                        }
                        detectionType4.setOptions(optionsBeanList);
                        frameTypes.add(detectionType4);
                    }
                    // Both lists go into one map under keys 0 and 1, and that map is the only
                    // element of datas; Report4PaperAdapter receives data in this shape.
                    HashMap<Integer, List<DetectionType4>> items = new HashMap<>();
                    items.put(0, exteriorTypes);
                    items.put(1, frameTypes);
                    List<HashMap<Integer, List<DetectionType4>>> datas = new ArrayList<>();
                    datas.add(items);
                    // The indicator is built only after both lists are parsed, so a rejected or
                    // failed reply leaves the tab strip without a navigator.
                    setupMagicIndicator();

                    Report4PaperAdapter tabFragmentPagerAdapter = new Report4PaperAdapter(tabTitles, datas, getIntent().getStringExtra("car_id"), this);
                    viewPager.setAdapter(tabFragmentPagerAdapter);
                    // The starting page comes from the CurrentItem extra, 0 by default, and is set
                    // after setAdapter so the pager has pages to select.
                    viewPager.setCurrentItem(getIntent().getIntExtra("CurrentItem", 0));
                }
            } catch (JSONException e) {
                // A parsing error toasts and leaves the screen without pages; the dialog is still
                // dismissed below.
                ToastUtil.showError(this, "数据解析错误");
                e.printStackTrace();
            }
        }
        DialogUtils.dismissLoadingDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_type4);

        titleText = (TextView) findViewById(R.id.actt_text);
        titleLayout = (RelativeLayout) findViewById(R.id.actt_title_layout);
        viewPager = (ViewPager) findViewById(R.id.artt4_view_pager);
        indicator = (MagicIndicator) findViewById(R.id.artt4_indicator);

        titleText.setText("检测报告");
        titleLayout.setBackgroundResource(R.color.title_color);
        Intent intent = getIntent();
        String car_id = intent.getStringExtra("car_id");
        // Without car_id neither the dialog nor the request starts.
        if (car_id == null) {
            ToastUtil.showError(ReportType4Activity.this, "获取不到车id");
            return;
        }
        DialogUtils.showLoadingDialog(ReportType4Activity.this);
        // This is the same endpoint and the same query parameters that ReportType3Activity uses;
        // the reply arrives in onDataLoaded.
        String url = "https://www.carsource.example/Foreign1/HighQualityAPI/get_detection_detail" + "?uid=" + accessToken + "&car_id=" + car_id;
        presenter.loadReport(url, userId);
    }
}
