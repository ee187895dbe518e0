/*
 * Loads the inspection report for the car id in the intent and shows it as an expandable list. The
 * reply's detection_arr is parsed in three levels: groups that carry a problem count, parts inside
 * each group, and options inside each part, each option with info text and an image URL. When the
 * list is bound, each part shows one row per option. Rows that have an image open the image screen
 * through openCarImage, which cuts the URL at its "?OSSAccessKeyId" query before passing it on.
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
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

public class ReportType2Activity extends MVPBaseActivity<ReportView, ServerRequestPresenter> implements ReportView {

    public TextView titleView;
    public RelativeLayout rootLayout;

    public RecyclerView reportList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_type2);

        titleView = (TextView) findViewById(R.id.report_title);
        rootLayout = (RelativeLayout) findViewById(R.id.report_root_layout);
        reportList = (RecyclerView) findViewById(R.id.report_list);

        titleView.setText("检测报告");
        rootLayout.setBackgroundResource(R.color.txt_white);

        String carId = getIntent().getStringExtra("car_id");
        // Without a car id the screen keeps its title and background but sends no request and
        // shows no loading dialog.
        if (carId == null) {
            ToastUtil.showTip(this, "获取不到车id");
            return;
        }

        DialogUtils.showLoadingDialog(this);

        String url = "https://www.carmarket.example/Foreign1/HighQualityAPI/get_detection_detail?uid=" + accessToken + "&car_id=" + carId;
        // The token and car id go in the URL query, and userId is passed to the presenter
        // separately.
        presenter.loadReport(url, userId);
    }

    @Override
    public void onDataLoaded(int statusCode, Object data) {

        // Only status 200 is parsed. The loading dialog is dismissed at the end whatever the
        // status, and also after a parse failure.
        if (statusCode == 200) {
            try {
                JSONObject jsonObject = (JSONObject) data;
                List<ReportType3GroupText> reportType3GroupTextList = new ArrayList<>();

                // Each entry needs "class", "number" and an "info" array, and the get* calls throw
                // JSONException when a key is missing. That one exception ends all parsing, so
                // nothing is shown.
                JSONArray detectionArray = jsonObject.getJSONArray("detection_arr");
                for (int i = 0; i < detectionArray.length(); i++) {
                    JSONObject item = (JSONObject) detectionArray.get(i);
                    String groupName = item.getString("class");
                    int problemCount = item.getInt("number");
                    JSONArray itemArr = item.getJSONArray("info");

                    List<ReportType3ChildText> reportType3ChildTextList = new ArrayList<>();
                    for (int j = 0; j < itemArr.length(); j++) {
                        JSONObject childItem = (JSONObject) itemArr.get(j);
                        String childName = childItem.getString("name");
                        childItem.getInt("number");
                        childItem.getString("title");
                        JSONObject childProblemList = childItem.getJSONObject("option");
                        // "option" is an object, not an array. Its keys are walked in the order
                        // the iterator gives, and each value needs "info", "pic" and "problem".
                        Iterator childProblems = childProblemList.keys();

                        List<DetectionType3.InfoBean.OptionsBean> optionsBeanList = new ArrayList<>();
                        while(childProblems.hasNext()) {
                            String key = (String) childProblems.next();
                            JSONObject childProblem = childProblemList.getJSONObject(key);
                            DetectionType3.InfoBean.OptionsBean optionsBean = new DetectionType3.InfoBean.OptionsBean();
                            optionsBean.setInfo(childProblem.getString("info"));
                            optionsBean.setPic(childProblem.getString("pic"));
                            optionsBean.setDetail(childProblem.getString("problem"));

                            optionsBeanList.add(optionsBean);
                        }
                        // A part keeps only its name, with an empty second argument, and its
                        // option list.
                        ReportType3ChildText reportType3ChildText = new ReportType3ChildText(childName, "");
                        reportType3ChildText.setOptionsBeanList(optionsBeanList);
                        // 将问题项(部件)信息保存
                        reportType3ChildTextList.add(reportType3ChildText);
                    }

                    StringBuilder groupTile = new StringBuilder();
                    groupTile.append(groupName);
                    // For a group named X with number 3 the title becomes "X (问题项:3)". Zero or a
                    // negative count gives "X (未见异常)".
                    if (problemCount > 0) {
                        groupTile.append(" (问题项:");
                        groupTile.append(problemCount);
                        groupTile.append(")");
                    } else {
                        groupTile.append(" (未见异常)");
                    }

                    ReportType3GroupText reportType3GroupText = new ReportType3GroupText(groupTile
                            .toString(), reportType3ChildTextList);

                    reportType3GroupTextList.add(reportType3GroupText);
                }

                LinearLayoutHelper adapterConfig = new LinearLayoutHelper();

                // The layout helper gets an item count of 1 and a divider height of 2.
                adapterConfig.setItemCount(1);

                adapterConfig.setDividerHeight(2);

                ReportType3Adapter reportType3Adapter = new ReportType3Adapter(ReportType2Activity.this,
                        reportType3GroupTextList, adapterConfig) {
                    private void openImage(String imageUrl, View view) {
                        openCarImage(imageUrl);
                    }

                    @Override
                    public void onBindChildViewHolder(ReportType3Adapter.ChildContentViewHolder holder, int groupPosition, ExpandableGroup group, int childIndex) {
                        super.onBindChildViewHolder(holder, groupPosition, group, childIndex);
                        // The holder is reused, so its old option rows are removed first. Without
                        // this, rows from earlier bindings would pile up.
                        holder.container.removeAllViews();
                        holder.titleView.setVisibility(View.GONE);
                        List<DetectionType3.InfoBean.OptionsBean> optionsBeanList = ((ReportType3ChildText) group.getItems().get(childIndex)).getOptionsBeanList();
                        for (int i = 0; i < optionsBeanList.size(); i++) {
                            DetectionType3.InfoBean.OptionsBean optionsBean = optionsBeanList.get(i);
                            View childItemView = View.inflate(ReportType2Activity.this, R.layout.report_child_item_layout2, null);
                            TextView childItemTitle = (TextView) childItemView.findViewById(R.id.report_child_item_title);
                            ImageView childItemImage = (ImageView) childItemView.findViewById(R.id.report_check_image);

                            // A blank image URL gives the lighter background and removes any old
                            // click listener from the reused view. A non-blank one gets the
                            // bordered background and opens the image.
                            String imageUrl = optionsBean.getPic().trim();
                            if (imageUrl ==null || "".equals(imageUrl)) {
                                childItemImage.setBackgroundResource(R.drawable.shap_solid_blue_1st_40_alpha_with_no_border);
                                childItemImage.setOnClickListener(null);
                            } else {
                                childItemImage.setBackgroundResource(R.drawable.shap_solid_blue_1st_stroke_bold_2px_with_roundcorners);
                                childItemImage.setOnClickListener(view -> openImage(imageUrl, view));
                            }
                            childItemTitle.setText(optionsBean.getInfo());

                            holder.container.addView(childItemView);
                        }

                        // Only the last part in its group hides the divider. For example, in a
                        // group of 3 the part at index 2 has none.
                        if (group.getItems().size() - 1 == childIndex) {
                            holder.divider.setVisibility(View.GONE);
                        } else {
                            holder.divider.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onBindGroupViewHolder(ReportType3Adapter.GroupContentViewHolder holder, int expandPosition, ExpandableGroup group) {
                        super.onBindGroupViewHolder(holder, expandPosition, group);
                        // A group with no parts is disabled and loses its compound drawables, so
                        // it cannot be expanded.
                        if (group.getItems().size() == 0) {
                            holder.itemView.setEnabled(false);
                            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        } else {
                            holder.itemView.setEnabled(true);
                        }
                    }

                };
                reportList.setAdapter(reportType3Adapter);
                reportList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            } catch (JSONException e) {
                ToastUtil.showError(this, "数据解析错误");
                e.printStackTrace();
            }
        }

        DialogUtils.dismissLoadingDialog();
    }

    public final void openCarImage(String imageUrl) {
        if (! StringUtil.isValid(imageUrl)) {
            ToastUtil.showTip(this, "图片不存在");
            return;
        }
        // The URL is cut before "?OSSAccessKeyId". For example "a/b.jpg?OSSAccessKeyId=k" becomes
        // "a/b.jpg", and a URL without that marker stays as it is.
        String[] imageUrlArray = imageUrl.split("\\?OSSAccessKeyId");
        if (imageUrlArray.length > 0) {
            imageUrl = imageUrlArray[0];
        }

        // The image screen gets this screen's car_id extra, type "2", and the cut URL under
        // "positionTitle".
        Intent intent = new Intent(this, CarImageActivity.class);
        intent.putExtra("car_id", getIntent().getStringExtra("car_id"));
        intent.putExtra("type", "2");
        intent.putExtra("positionTitle", imageUrl);
        startActivity(intent);
    }
}
