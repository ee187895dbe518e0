/*
 * Shows a vehicle inspection report as an expandable list. onCreate checks the car_id extra, shows
 * the loading dialog and asks the presenter for the report, and the reply comes back through
 * onDataLoaded. On code 200, each entry of detection_arr becomes a group: its header sums up
 * damage counts and its children are the inspected items. An adapter subclass then inflates one
 * row per option. Tapping an option's picture icon goes through openOptionPicture to
 * startCarImageActivity, which opens CarImageActivity with the same car_id and the bare image
 * address.
 */
package www.youcku.com.youcheku.activity.carsource;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DialogUtils;
import unnamed.ServerRequestPresenter;
import unnamed.ReportView;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.ReportType3Adapter;
import www.youcku.com.youcheku.bean.DetectionType3;
import www.youcku.com.youcheku.bean.ExpandableGroup;
import www.youcku.com.youcheku.bean.ReportType3ChildText;
import www.youcku.com.youcheku.bean.ReportType3GroupText;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class ReportType3Activity extends MVPBaseActivity<ReportView, ServerRequestPresenter> implements ReportView {

    /**
     * View references bound in onCreate; recyclerView gets its adapter and layout manager only
     * once report data has been parsed.
     */
    public TextView titleText;
    public RelativeLayout titleLayout;
    public RecyclerView recyclerView;

    /**
     * Click target for a child row's picture icon; only the option's pic is used, the clicked view
     * is ignored.
     */
    private void openOptionPicture(DetectionType3.InfoBean.OptionsBean optionsBean, View v) {
        startCarImageActivity(optionsBean.getPic());
    }

    /**
     * When StringUtil.isNotEmpty rejects pic, a toast is shown and no activity is started.
     */
    public final void startCarImageActivity(String pic) {
        if (!StringUtil.isNotEmpty(pic)) {
            ToastUtil.show(this, "图片不存在");
            return;
        }
        // 去掉 OSS 签名参数，只保留图片地址
        String[] s = pic.split("\\?OSSAccessKeyId");
        // Example: "a.jpg?OSSAccessKeyId=x" splits into "a.jpg" and "=x", so positionTitle becomes
        // "a.jpg". If pic is only the marker, split yields an empty array and the length check
        // keeps pic whole.
        String positionTitle = pic;
        if (s.length > 0) {
            positionTitle = s[0];
        }
        Intent intent = new Intent(this, CarImageActivity.class);
        // The image screen gets the same car_id this screen was opened with, plus the fixed type
        // "3".
        intent.putExtra("car_id", getIntent().getStringExtra("car_id"));
        intent.putExtra("type", "3");
        intent.putExtra("positionTitle", positionTitle);
        startActivity(intent);
    }

    @Override
    public void onDataLoaded(int requestCode, final Object o) {
        // Only code 200 is handled; any other code just closes the loading dialog, with no
        // message.
        if (requestCode == 200) {
            try {
                JSONObject jsonObject = (JSONObject) o;
                JSONObject detection_arr = jsonObject.getJSONObject("detection_arr");
                // Each key of detection_arr becomes one group, in the order JSONObject.keys()
                // yields them.
                Iterator<String> iterator = detection_arr.keys();
                List<ReportType3GroupText> reportType3GroupTexts = new ArrayList<>();
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    JSONObject detection_data = detection_arr.getJSONObject(next);
                    // The org.json object is turned back into text and reparsed so Gson can map it
                    // onto DetectionType3. Only info and title are read from the bean; the damage
                    // counts are read from the raw object below.
                    JsonParser jsonParser = new JsonParser();
                    JsonElement parse = jsonParser.parse(String.valueOf(detection_data));
                    Gson gson = new Gson();
                    DetectionType3 detectionType3 = gson.fromJson(parse, DetectionType3.class);
                    List<DetectionType3.InfoBean> info = detectionType3.getInfo();
                    List<ReportType3ChildText> reportType3ChildTexts = new ArrayList<>();
                    for (DetectionType3.InfoBean jsonBean : info) {
                        // Each child shows the item name and its level description with 损伤
                        // appended. Example: name "N" with level "L" gives ("N", "L损伤"). The
                        // options stay attached for the adapter's row builder.
                        ReportType3ChildText reportType3ChildText = new ReportType3ChildText(jsonBean.getName(), jsonBean.getProblem_level_desc() + "损伤");
                        reportType3ChildText.setOptionsBeanList(jsonBean.getOptions());
                        reportType3ChildTexts.add(reportType3ChildText);
                    }
                    // proble_degree_count holds objects that each carry title and count strings.
                    // If the key is absent, getJSONObject throws JSONException, which ends the
                    // whole parse in the catch below.
                    JSONObject proble_degree_count = detection_data.getJSONObject("proble_degree_count");
                    Iterator<String> proble_degree_count_iterator = proble_degree_count.keys();
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(detectionType3.getTitle());
                    stringBuilder.append("(");
                    while (proble_degree_count_iterator.hasNext()) {
                        String name = proble_degree_count_iterator.next();
                        JSONObject proble_degree_count_data = proble_degree_count.getJSONObject(name);
                        String title = proble_degree_count_data.getString("title") + "损伤";
                        String count = proble_degree_count_data.getString("count") + "处";
                        stringBuilder.append(title);
                        stringBuilder.append(count);
                        stringBuilder.append(";");
                    }
                    String s = stringBuilder.toString();
                    // This swaps the trailing ";" for ")". Example: title "T" with entries ("A",
                    // 2) and ("B", 1) gives "T(A损伤2处;B损伤1处)". With no entries, ")" is only
                    // appended, giving "T()".
                    s = s.endsWith(";") ? s.substring(0, s.length() - 1) + ")" : s + ")";
                    ReportType3GroupText reportType3GroupText = new ReportType3GroupText(s, reportType3ChildTexts);
                    reportType3GroupTexts.add(reportType3GroupText);
                }

                // This helper is configured here and handed to ReportType3Adapter together with
                // the built groups.
                LinearLayoutHelper adapterConfig = new LinearLayoutHelper();
                adapterConfig.setItemCount(1);
                adapterConfig.setDividerHeight(2);
                // The anonymous subclass fills each child row after the base binding. It clears
                // the container first because a recycled holder still contains option views from
                // its earlier bind.
                ReportType3Adapter reportType3Adapter = new ReportType3Adapter(this, reportType3GroupTexts, adapterConfig) {
                    @Override
                    public void onBindChildViewHolder(ChildContentViewHolder childContentViewHolder, int i, ExpandableGroup expandableGroup, int childTextIndex) {
                        super.onBindChildViewHolder(childContentViewHolder, i, expandableGroup, childTextIndex);
                        childContentViewHolder.container.removeAllViews();
                        // The cast holds because every group above was built only from
                        // ReportType3ChildText children.
                        ReportType3ChildText reportType3ChildText = (ReportType3ChildText) expandableGroup.getItems().get(childTextIndex);
                        List<DetectionType3.InfoBean.OptionsBean> optionsBeanList = reportType3ChildText.getOptionsBeanList();
                        for (int p = 0; p < optionsBeanList.size(); p++) {
                            DetectionType3.InfoBean.OptionsBean optionsBean = optionsBeanList.get(p);
                            View view = View.inflate(ReportType3Activity.this, R.layout.adapter_report_type2_child_textview, null);
                            TextView tv = (TextView) view.findViewById(R.id.arcttv_text);
                            ImageView ci = (ImageView) view.findViewById(R.id.arcttv_call_image);
                            String pic = optionsBean.getPic();
                            // A null or whitespace-only pic gets the no-picture background and no
                            // click handler. Any other value gets the has-picture background and
                            // opens the image.
                            if (pic == null || "".equals(pic.trim())) {
                                ci.setBackgroundResource(R.mipmap.report_no_pic);
                                ci.setOnClickListener(null);
                            } else {
                                ci.setBackgroundResource(R.mipmap.report_has_pic);
                                // The lambda captures this row's optionsBean, so each icon opens
                                // its own picture.
                                ci.setOnClickListener((v) -> openOptionPicture(optionsBean, v));
                            }
                            tv.setText(optionsBean.getInfo());
                            childContentViewHolder.container.addView(view);
                        }
                        // The divider is hidden under the last child of a group and shown under
                        // the others. Example: with 3 children, index 2 hides it and indexes 0 and
                        // 1 show it.
                        if (expandableGroup.getItems().size() - 1 == childTextIndex) {
                            childContentViewHolder.divider.setVisibility(View.GONE);
                        } else {
                            childContentViewHolder.divider.setVisibility(View.VISIBLE);
                        }
                    }
                };
                recyclerView.setAdapter(reportType3Adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            } catch (JSONException e) {
                e.printStackTrace();
                // A JSON error drops everything parsed so far; no adapter is set, and only the
                // toast tells the user.
                ToastUtil.showError(ReportType3Activity.this, "数据解析错误");
            }

        }
        DialogUtils.dismissLoadingDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_type3);
        titleText = (TextView) findViewById(R.id.actt_text);
        titleLayout = (RelativeLayout) findViewById(R.id.actt_title_layout);
        recyclerView = (RecyclerView) findViewById(R.id.artt3_recycler_view);
        titleText.setText("检测报告");
        titleLayout.setBackgroundResource(R.color.title_color);
        Intent intent = getIntent();
        String car_id = intent.getStringExtra("car_id");
        // Without car_id no request is sent and no loading dialog is shown, so the list stays
        // empty.
        if (car_id == null) {
            ToastUtil.showError(ReportType3Activity.this, "获取不到车id");
            return;
        }
        DialogUtils.showLoadingDialog(ReportType3Activity.this);
        // accessToken and userId are inherited from the base activity; the reply arrives in
        // onDataLoaded.
        String url = "https://www.carsource.example/Foreign1/HighQualityAPI/get_detection_detail" + "?uid=" + accessToken + "&car_id=" + car_id;
        presenter.loadReport(url, userId);
    }
}
