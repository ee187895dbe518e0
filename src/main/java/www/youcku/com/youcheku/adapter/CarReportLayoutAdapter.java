/*
 * Builds a single inspection-report card for one car inside a vlayout DelegateAdapter. The car id,
 * detection status and title are fixed at construction; afterwards one of four detection-bean
 * variants (types 5, 2, 3, 4) and, optionally, a third-party report are set. onCreateViewHolder
 * picks one of three layouts from detectionType and detectionStatus. onBindViewHolder tells which
 * layout it got by which container views the holder found, then fills it from the first non-null
 * variant. Click handlers start the matching report activity or WebViewActivity with the car id.
 * Set the variant before the holder is created, because the layout choice reads detectionType at
 * that moment.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.List;

import unnamed.DateUtil;
import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.WebViewActivity;
import www.youcku.com.youcheku.activity.carsource.ReportType2Activity;
import www.youcku.com.youcheku.activity.carsource.ReportType3Activity;
import www.youcku.com.youcheku.activity.carsource.ReportType4Activity;
import www.youcku.com.youcheku.activity.carsource.ReportType5Activity;
import www.youcku.com.youcheku.bean.CarDetailBeanType2;
import www.youcku.com.youcheku.bean.CarDetailBeanType3;
import www.youcku.com.youcheku.bean.CarDetailBeanType4;
import www.youcku.com.youcheku.bean.CarDetailBeanType5;
import www.youcku.com.youcheku.bean.CarInfoBean;
import www.youcku.com.youcheku.bean.ThirdPartyReport;

public class CarReportLayoutAdapter extends DelegateAdapter.Adapter<CarReportLayoutAdapter.CarReportHolder> {

    public final Context context;
    public final LayoutHelper layoutHelper;
    public final String carId;
    /**
     * Compared only against the literals "完成检测" (completed) and "未完成检测" (not completed); any other
     * value, including null, counts as neither.
     */
    public final String detectionStatus;
    /**
     * Written by every setCarInfoTypeN call, so the last variant set decides it. The value "1"
     * selects the separate layout in onCreateViewHolder.
     */
    public String detectionType;
    /**
     * A null or empty title falls back to the fixed "检测报告" heading at bind time.
     */
    public String title;

    /**
     * Binding reads these in the order 5, 2, 3, 4 and uses the first non-null one. Type 4 is the
     * fallback and is dereferenced without a null check.
     */
    public CarDetailBeanType5.CarInfoBean carInfoType5;
    public CarDetailBeanType2.CarInfoBean carInfoType2;
    public CarDetailBeanType3.CarInfoBean carInfoType3;
    public CarDetailBeanType4.CarInfoBean carInfoType4;

    /**
     * Read only in the branch where the layout has neither a problem container nor a report-URL
     * layout.
     */
    public ThirdPartyReport thirdPartyReport;

    public CarReportLayoutAdapter(Context context, LayoutHelper layoutHelper, String carId, String detectionStatus, String title) {
        // Full-width params whose height comes from the size_280 dimension resource, converted to
        // pixels by getDimension and truncated to int.
        this(context, layoutHelper, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.size_280)), carId, detectionStatus, title);
    }

    public CarReportLayoutAdapter(Context context, LayoutHelper layoutHelper, @NonNull RecyclerView.LayoutParams layoutParams, String carId, String detectionStatus, String title) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.carId = carId;
        this.detectionStatus = detectionStatus;
        this.title = title;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(CarReportHolder holder, int position) {
        // isNotEmpty decides, so both null and "" get the default heading.
        if (StringUtil.isNotEmpty(title)) {
            holder.titleText.setText(title);
        } else {
            holder.titleText.setText("检测报告");
        }
        final LinearLayout problemContainer = holder.problemContainer;
        final RelativeLayout reportUrlLayout = holder.reportUrlLayout;
        // findViewById returns null for ids the inflated layout lacks. The branch taken therefore
        // follows the layout chosen in onCreateViewHolder, not the variant fields directly.
        if (problemContainer != null) {
            // The holder can be bound again, and rows are appended below. Without this clear, each
            // rebind would stack duplicate problem rows.
            problemContainer.removeAllViews();
            if (carInfoType5 != null) {
                final CarDetailBeanType5.CarInfoBean.SummaryBean summaryBean = carInfoType5.getSummary();
                List<CarDetailBeanType5.CarInfoBean.SummaryBean.TestSummaryBean> test_summary = summaryBean.getTest_summary();
                if (test_summary != null) {
                    // Builds one newline-terminated line per entry title, followed by one line per
                    // description. Example: title "A" with descriptions "x" and "y" gives
                    // "A\nx\ny\n". A null list leaves the text view as it was.
                    StringBuilder sb = new StringBuilder();
                    for (CarDetailBeanType5.CarInfoBean.SummaryBean.TestSummaryBean summaryBean1 : test_summary) {
                        sb.append(summaryBean1.getTitle()).append("\n");
                        for (String desc : summaryBean1.getDesc()) {
                            sb.append(desc).append("\n");
                        }
                    }
                    holder.testSummaryText.setText(DateUtil.formatText(sb.toString()));
                }
                // Detection time and summary type are joined with one space, e.g. "2020-01-01 X".
                holder.detectionTimeText.setText(summaryBean.getDetection_time() + " " + summaryBean.getSummary_type());
                final List<CarDetailBeanType5.CarInfoBean.ProblemBean> problem = carInfoType5.getProblem();
                // Adds one problem_layout row per problem, in list order. text1 shows
                // problem_count and text2 shows count, each followed by "项".
                for (int i = 0; i < problem.size(); i++) {
                    final CarDetailBeanType5.CarInfoBean.ProblemBean problemBean = problem.get(i);
                    final View view = View.inflate(context, R.layout.problem_layout, null);
                    final TextView positionText = view.findViewById(R.id.position_text);
                    final TextView text1 = view.findViewById(R.id.text1);
                    final TextView text2 = view.findViewById(R.id.text2);
                    positionText.setText(problemBean.getPosition());
                    int problem_count = problemBean.getProblem_count();
                    text1.setVisibility(View.VISIBLE);
                    text1.setText(problem_count + "项");
                    text2.setText(problemBean.getCount() + "项");
                    problemContainer.addView(view);
                    // Copies the loop index into an effectively final local so the lambda can
                    // capture it. The row's click then opens the type-5 report at that same index.
                    final int anInt = i;
                    view.setOnClickListener((view1) -> {
                        openReportType5Item(anInt, view1);
                    });
                }
                // Both buttons open the type-5 report without an index, so that activity starts at
                // its default page.
                holder.summaryButton.setOnClickListener((v -> openReportType5(v)));
                holder.type5DetailButton.setOnClickListener((v -> openReportType5Detail(v)));

            } else if (carInfoType2 != null) {
                final CarDetailBeanType2.CarInfoBean.SummaryBean summaryBean = carInfoType2.getSummary();
                holder.testSummaryText.setText(DateUtil.formatText(summaryBean.getTest_summary()));
                holder.detectionTimeText.setText(summaryBean.getDetection_time() + " " + summaryBean.getSummary_type());

                // Type-2 rows show name and number_name only and get no click listener of their
                // own. The one listener below serves the container and both buttons alike.
                List<CarDetailBeanType2.CarInfoBean.ProblemBean> problem = carInfoType2.getProblem();
                for (CarDetailBeanType2.CarInfoBean.ProblemBean problemBean : problem) {
                    final View view = View.inflate(context, R.layout.problem_layout_type2, null);
                    TextView nameText = view.findViewById(R.id.name_text);
                    TextView numberNameText = view.findViewById(R.id.number_name_text);
                    nameText.setText(problemBean.getName());
                    numberNameText.setText(problemBean.getNumber_name());
                    problemContainer.addView(view);
                }
                View.OnClickListener onClickListener = (v -> openReportType2(v));
                holder.summaryButton.setOnClickListener(onClickListener);
                holder.type5DetailButton.setOnClickListener(onClickListener);
                problemContainer.setOnClickListener(onClickListener);

            } else if (carInfoType3 != null) {
                final CarDetailBeanType3.CarInfoBean.SummaryBean summaryBean = carInfoType3.getSummary();
                holder.testSummaryText.setText(DateUtil.formatText(summaryBean.getTest_summary()));
                holder.detectionTimeText.setText(summaryBean.getDetection_time() + " " + summaryBean.getSummary_type());

                // Type 3 has a fixed set of five named parts, a to e. A part gets a row only if it
                // is non-null and its detail is not "正常" (normal). If all parts are normal, the
                // container stays empty.
                final CarDetailBeanType3.CarInfoBean.ProblemBean problem = carInfoType3.getProblem();
                if (problem != null) {
                    final CarDetailBeanType3.CarInfoBean.ProblemBean.ABean a = problem.getA();
                    if (a != null) {
                        // Putting the literal first means a null detail counts as not normal and
                        // still yields a row.
                        if (!"正常".equals(a.getDetail())) {
                            final View view = View.inflate(context, R.layout.problem_layout_type2, null);
                            final TextView nameText = view.findViewById(R.id.name_text);
                            final TextView numberNameText = view.findViewById(R.id.number_name_text);
                            nameText.setText(a.getName());
                            numberNameText.setText(a.getDetail());
                            problemContainer.addView(view);
                        }
                    }
                    final CarDetailBeanType3.CarInfoBean.ProblemBean.BBean b = problem.getB();
                    if (b != null) {
                        if (!"正常".equals(b.getDetail())) {
                            final View view = View.inflate(context, R.layout.problem_layout_type2, null);
                            final TextView nameText = view.findViewById(R.id.name_text);
                            final TextView numberNameText = view.findViewById(R.id.number_name_text);
                            nameText.setText(b.getName());
                            numberNameText.setText(b.getDetail());
                            problemContainer.addView(view);
                        }
                    }
                    final CarDetailBeanType3.CarInfoBean.ProblemBean.CBean c = problem.getC();
                    if (c != null) {
                        if (!"正常".equals(c.getDetail())) {
                            final View view = View.inflate(context, R.layout.problem_layout_type2, null);
                            final TextView nameText = view.findViewById(R.id.name_text);
                            final TextView numberNameText = view.findViewById(R.id.number_name_text);
                            nameText.setText(c.getName());
                            numberNameText.setText(c.getDetail());
                            problemContainer.addView(view);
                        }
                    }
                    final CarDetailBeanType3.CarInfoBean.ProblemBean.DBean d = problem.getD();
                    if (d != null) {
                        if (!"正常".equals(d.getDetail())) {
                            final View view = View.inflate(context, R.layout.problem_layout_type2, null);
                            final TextView nameText = view.findViewById(R.id.name_text);
                            final TextView numberNameText = view.findViewById(R.id.number_name_text);
                            nameText.setText(d.getName());
                            numberNameText.setText(d.getDetail());
                            problemContainer.addView(view);
                        }
                    }
                    final CarDetailBeanType3.CarInfoBean.ProblemBean.EBean e = problem.getE();
                    if (e != null) {
                        if (!"正常".equals(e.getDetail())) {
                            final View view = View.inflate(context, R.layout.problem_layout_type2, null);
                            final TextView nameText = view.findViewById(R.id.name_text);
                            final TextView numberNameText = view.findViewById(R.id.number_name_text);
                            nameText.setText(e.getName());
                            numberNameText.setText(e.getDetail());
                            problemContainer.addView(view);
                        }
                    }
                }
                // A tap on the container or on either button opens the same type-3 report screen.
                View.OnClickListener onClickListener = (v -> openReportType3(v));
                problemContainer.setOnClickListener(onClickListener);
                holder.summaryButton.setOnClickListener(onClickListener);
                holder.type5DetailButton.setOnClickListener(onClickListener);

            } else {
                // Type 4 always adds exactly two rows, built from parts a and c. Each row shows
                // the y count and the n count followed by "项".
                final CarDetailBeanType4.CarInfoBean.SummaryBean summaryBean = carInfoType4.getSummary();
                holder.testSummaryText.setText(DateUtil.formatText(summaryBean.getTest_summary()));
                holder.detectionTimeText.setText(summaryBean.getDetection_time() + " " + summaryBean.getSummary_type());

                final CarDetailBeanType4.CarInfoBean.ProblemBean problem = carInfoType4.getProblem();
                final CarDetailBeanType4.CarInfoBean.ProblemBean.ABean a = problem.getA();
                final View view1 = View.inflate(context, R.layout.problem_layout, null);
                final TextView positionText = view1.findViewById(R.id.position_text);
                final TextView text1 = view1.findViewById(R.id.text1);
                final TextView text2 = view1.findViewById(R.id.text2);
                positionText.setText(a.getName());
                text1.setText(a.getY() + "项");
                text2.setText(a.getN() + "项");
                problemContainer.addView(view1);
                // The first row opens the type-4 report at page 0, and the row below opens it at
                // page 1.
                view1.setOnClickListener((v -> openReportType4First(v)));

                final CarDetailBeanType4.CarInfoBean.ProblemBean.CBean c = problem.getC();
                final View view2 = View.inflate(context, R.layout.problem_layout, null);
                final TextView positionText2 = view2.findViewById(R.id.position_text);
                final TextView text1_2 = view2.findViewById(R.id.text1);
                final TextView text2_2 = view2.findViewById(R.id.text2);
                positionText2.setText(c.getName());
                text1_2.setText(c.getY() + "项");
                text2_2.setText(c.getN() + "项");
                problemContainer.addView(view2);
                view2.setOnClickListener((v -> openReportType4Second(v)));

                // The summary and detail buttons both open the type-4 report with no page index.
                holder.summaryButton.setOnClickListener((v -> openReportType4Summary(v)));
                holder.type5DetailButton.setOnClickListener((v -> openReportType4(v)));

            }
        } else if (reportUrlLayout != null) {
            // The URL is chosen with the same 5, 2, 3, 4 precedence as above and kept final so the
            // click lambda can capture it. An empty remark falls back to the app name string.
            final String report_url;
            if (carInfoType5 != null) {
                report_url = carInfoType5.getReport_url();
                holder.remarkText.setText(StringUtil.isNotEmpty(carInfoType5.getReport_remark()) ? carInfoType5.getReport_remark() : context.getString(R.string.app_name));
            } else if (carInfoType2 != null) {
                report_url = carInfoType2.getReport_url();
                holder.remarkText.setText(StringUtil.isNotEmpty(carInfoType2.getReport_remark()) ? carInfoType2.getReport_remark() : context.getString(R.string.app_name));
            } else if (carInfoType3 != null) {
                report_url = carInfoType3.getReport_url();
                holder.remarkText.setText(StringUtil.isNotEmpty(carInfoType3.getReport_remark()) ? carInfoType3.getReport_remark() : context.getString(R.string.app_name));
            } else {
                report_url = carInfoType4.getReport_url();
                holder.remarkText.setText(StringUtil.isNotEmpty(carInfoType4.getReport_remark()) ? carInfoType4.getReport_remark() : context.getString(R.string.app_name));
            }
            // Opens the chosen URL in WebViewActivity under the fixed "检测报告" title.
            reportUrlLayout.setOnClickListener((v -> openReportWebPage(report_url, v)));
        } else {
            // The third-party block appears only when the report exists and has a non-empty URL.
            // In that case both unfinished texts are hidden.
            if (thirdPartyReport != null && !TextUtils.isEmpty(thirdPartyReport.getReport_url())) {
                holder.thirdPartyLayout.setVisibility(View.VISIBLE);
                holder.reportLinkButton.setVisibility(View.VISIBLE);
                holder.unfinishedText.setVisibility(View.GONE);
                holder.unfinishedHintText.setVisibility(View.GONE);
                holder.descriptionText.setText(thirdPartyReport.getDescription());
                holder.reportLinkButton.setOnClickListener(v -> openThirdPartyReportPage(v));
            } else {
                // In the "not completed" status, only the type-4 summary can fill the unfinished
                // text, plus a fixed "almost ready" hint. This branch changes no visibility, so
                // views keep whatever state the layout or an earlier bind left.
                holder.thirdPartyLayout.setVisibility(View.GONE);
                if ("未完成检测".equals(detectionStatus)) {
                    if (carInfoType4 != null) {
                        if (carInfoType4.getSummary() != null) {
                            final String test_summary = carInfoType4.getSummary().getTest_summary();
                            holder.unfinishedText.setText(test_summary);
                        }
                    }
                    holder.unfinishedHintText.setText("就快要可以查看检测报告了，再等等哦");
                } else {
                    holder.reportLinkButton.setVisibility(View.GONE);
                    holder.unfinishedText.setVisibility(View.VISIBLE);
                    holder.unfinishedHintText.setVisibility(View.VISIBLE);
                    holder.unfinishedText.setText("未检测");
                    holder.unfinishedHintText.setText("该车还未检测哦");
                }
            }
        }
    }

    @Override
    @NonNull
    public CarReportHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Layout choice: detectionType "1" gives the transfer-notice layout; otherwise status
        // "完成检测" gives report_item; anything else gives report_unfinished_item. Example: type "2"
        // with status "未完成检测" gets the unfinished layout.
        if ("1".equals(detectionType) || "完成检测".equals(detectionStatus)) {
            // 检测类型为 1 时使用单独的布局
            if (StringUtil.isNotEmpty(detectionType) && detectionType.equals("1")) {
                return new CarReportHolder(LayoutInflater.from(context).inflate(R.layout.app_test_remark_transfer_notice_item, parent, false));
            }
            return new CarReportHolder(LayoutInflater.from(context).inflate(R.layout.report_item, parent, false));
        }
        return new CarReportHolder(LayoutInflater.from(context).inflate(R.layout.report_unfinished_item, parent, false));
    }

    @Override
    public int getItemCount() {
        // This adapter always contributes exactly one card to the DelegateAdapter.
        return 1;
    }

    /**
     * The argument must be non-null, since its detection type is read at once. Setting several
     * variants leaves all of them stored; binding still prefers type 5 over 2 over 3 over 4.
     */
    public void setCarInfoType5(CarDetailBeanType5.CarInfoBean carInfoType5) {
        this.carInfoType5 = carInfoType5;
        detectionType = carInfoType5.getDetection_type();
    }

    public void setCarInfoType2(CarDetailBeanType2.CarInfoBean carInfoType2) {
        this.carInfoType2 = carInfoType2;
        detectionType = carInfoType2.getDetection_type();
    }

    public void setCarInfoType3(CarDetailBeanType3.CarInfoBean carInfoType3) {
        this.carInfoType3 = carInfoType3;
        detectionType = carInfoType3.getDetection_type();
    }

    public void setCarInfoType4(CarDetailBeanType4.CarInfoBean carInfoType4) {
        this.carInfoType4 = carInfoType4;
        detectionType = carInfoType4.getDetection_type();
    }

    public void setThirdPartyReport(ThirdPartyReport thirdPartyReport) {
        this.thirdPartyReport = thirdPartyReport;
    }

    private void openReportWebPage(String url, View view) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "检测报告");
        context.startActivity(intent);
    }

    /**
     * 第三方检测报告
     */
    private void openThirdPartyReportPage(View view) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", thirdPartyReport.getReport_url());
        intent.putExtra("title", "检测报告");
        context.startActivity(intent);
    }

    private void openReportType5(View view) {
        Intent intent = new Intent(context, ReportType5Activity.class);
        intent.putExtra("car_id", carId);
        context.startActivity(intent);
    }

    /**
     * position is the problem's index in carInfoType5's problem list, passed as "CurrentItem" so
     * the report opens on that item.
     */
    private void openReportType5Item(int position, View view) {
        Intent intent = new Intent(context, ReportType5Activity.class);
        intent.putExtra("car_id", carId);
        intent.putExtra("CurrentItem", position);
        context.startActivity(intent);
    }

    private void openReportType5Detail(View view) {
        Intent intent = new Intent(context, ReportType5Activity.class);
        intent.putExtra("car_id", carId);
        context.startActivity(intent);
    }

    private void openReportType2(View view) {
        Intent intent = new Intent(context, ReportType2Activity.class);
        intent.putExtra("car_id", carId);
        context.startActivity(intent);
    }

    private void openReportType3(View view) {
        Intent intent = new Intent(context, ReportType3Activity.class);
        intent.putExtra("car_id", carId);
        context.startActivity(intent);
    }

    private void openReportType4First(View view) {
        Intent intent = new Intent(context, ReportType4Activity.class);
        intent.putExtra("car_id", carId);
        intent.putExtra("CurrentItem", 0);
        context.startActivity(intent);
    }

    private void openReportType4Second(View view) {
        Intent intent = new Intent(context, ReportType4Activity.class);
        intent.putExtra("car_id", carId);
        intent.putExtra("CurrentItem", 1);
        context.startActivity(intent);
    }

    private void openReportType4Summary(View view) {
        Intent intent = new Intent(context, ReportType4Activity.class);
        intent.putExtra("car_id", carId);
        context.startActivity(intent);

    }

    private void openReportType4(View view) {
        Intent intent = new Intent(context, ReportType4Activity.class);
        intent.putExtra("car_id", carId);
        context.startActivity(intent);

    }

    /**
     * Looks up every id once at creation. Ids missing from the inflated layout stay null, and
     * onBindViewHolder relies on those nulls to tell the layouts apart.
     */
    public static class CarReportHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public LinearLayout problemContainer;
        public TextView testSummaryText;
        public TextView detectionTimeText;
        public RelativeLayout type5DetailButton;
        public RelativeLayout summaryButton;
        public RelativeLayout reportUrlLayout;
        public TextView remarkText;
        public RelativeLayout thirdPartyLayout;
        public TextView unfinishedText;
        public TextView unfinishedHintText;
        public RelativeLayout reportLinkButton;
        public TextView descriptionText;

        public CarReportHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title_text);
            problemContainer = itemView.findViewById(R.id.problem_container);
            testSummaryText = itemView.findViewById(R.id.test_summary_text);
            detectionTimeText = itemView.findViewById(R.id.detection_time_text);
            type5DetailButton = itemView.findViewById(R.id.type5_detail_button);
            summaryButton = itemView.findViewById(R.id.summary_button);
            thirdPartyLayout = itemView.findViewById(R.id.third_party);
            unfinishedText = itemView.findViewById(R.id.unfinished_text);
            unfinishedHintText = itemView.findViewById(R.id.unfinished_hint_text);
            reportLinkButton = itemView.findViewById(R.id.report_link_button);
            descriptionText = itemView.findViewById(R.id.description_text);
            reportUrlLayout = itemView.findViewById(R.id.report_url_layout);
            remarkText = itemView.findViewById(R.id.remark_text);
        }
    }

}
