/*
 * Shows the details of one withdrawal record. onCreate reads the detail id, account type and
 * finish flag from the launching Intent, shows or hides the payer rows by account type, opens the
 * loading dialog and asks the presenter for the record. The presenter answers through
 * onDetailLoaded, which closes the dialog and fills the views. The text fields are bound in
 * onCreate and written in onDetailLoaded, so onCreate must run first. Up to three audit progress
 * steps are shown, one more row revealed as the schedule list grows.
 */
package www.youcku.com.youcheku.activity.mine.money;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

import unnamed.DialogUtils;
import unnamed.DateUtil;
import unnamed.ToastUtil;
import unnamed.BillingStatementDetailView;
import unnamed.BillingStatementDetailPresenter;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.BillingStatementDetailBean;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class CashWithdrawalDetailActivity extends MVPBaseActivity<BillingStatementDetailView, BillingStatementDetailPresenter> implements BillingStatementDetailView {

    /**
     * Views filled from the loaded record. Each is bound in onCreate and written only in
     * onDetailLoaded. The auditDesc/auditTime pairs 1 to 3, together with scheduleTitle2 and
     * scheduleTitle3, make up the three progress steps.
     */
    public TextView addTimeText, amountText, collectNameText, collectCardText, collectBankText,
            payerNameText, payerCardText, payerBankText,
            auditDesc1Text, auditTime1Text, auditDesc2Text, auditTime2Text, auditDesc3Text, auditTime3Text, scheduleTitle2, scheduleTitle3;
    /**
     * Containers for progress steps two and three. Each is made visible only when the schedule has
     * that many entries, and scheduleRow3 also gets a background chosen from its description.
     */
    public View scheduleRow2, scheduleRow3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail);

        TextView titleText = findViewById(R.id.text_title);
        TextView leftButton = findViewById(R.id.text_left);
        addTimeText = findViewById(R.id.text_one);
        amountText = findViewById(R.id.text_two);
        collectNameText = findViewById(R.id.text_three);
        collectCardText = findViewById(R.id.text_four);
        collectBankText = findViewById(R.id.text_five);
        TextView payerNameLabel = findViewById(R.id.text_six);
        payerNameText = findViewById(R.id.text_seven);
        TextView payerCardLabel = findViewById(R.id.text_eight);
        payerCardText = findViewById(R.id.text_nine);
        TextView payerBankLabel = findViewById(R.id.text_ten);
        payerBankText = findViewById(R.id.text_eleven);
        auditDesc1Text = findViewById(R.id.status_one_one);
        auditTime1Text = findViewById(R.id.status_one_two);
        scheduleTitle2 = findViewById(R.id.audit_progress);
        scheduleRow2 = findViewById(R.id.audit_progress_one);
        auditDesc2Text = findViewById(R.id.status_two_one);
        auditTime2Text = findViewById(R.id.status_two_two);
        scheduleTitle3 = findViewById(R.id.audit_progress_two_one);
        scheduleRow3 = findViewById(R.id.audit_progress_two);
        auditDesc3Text = findViewById(R.id.status_three_one);
        auditTime3Text = findViewById(R.id.status_three_two);
        ImageView finishButton = findViewById(R.id.text_right);

        // 从intent中读取参数
        boolean isFinish = getIntent().getBooleanExtra("is_show_finish", false);
        // The left text button is made visible only when the caller passes is_show_finish as true.
        // Otherwise its visibility stays as the layout sets it.
        if (isFinish) {
            leftButton.setVisibility(View.VISIBLE);
        }
        titleText.setText("提现");

        leftButton.setOnClickListener(this::onBackClick);

        String detailId = getIntent().getStringExtra("detail_id");
        int accountType = getIntent().getIntExtra("type", 0);

        // Both extras are required. A missing detail_id, or a type of 0 (the default when the
        // extra is absent), shows a toast and returns before any request. The screen then keeps
        // its layout defaults and the finish button gets no listener.
        if (detailId == null || accountType == 0) {
            ToastUtil.showToast(this, "缺少必要参数");
            return;
        }

        // Only account type 1 shows the payer name, card and bank rows with their labels. Any
        // other non-zero type hides them with GONE, so they take no space.
        if (accountType == 1) {
            payerNameLabel.setVisibility(View.VISIBLE);
            payerNameText.setVisibility(View.VISIBLE);
            payerCardLabel.setVisibility(View.VISIBLE);
            payerCardText.setVisibility(View.VISIBLE);
            payerBankLabel.setVisibility(View.VISIBLE);
            payerBankText.setVisibility(View.VISIBLE);
        } else {
            payerNameLabel.setVisibility(View.GONE);
            payerNameText.setVisibility(View.GONE);
            payerCardLabel.setVisibility(View.GONE);
            payerCardText.setVisibility(View.GONE);
            payerBankLabel.setVisibility(View.GONE);
            payerBankText.setVisibility(View.GONE);
        }

        // This dialog is dismissed only in onDetailLoaded.
        DialogUtils.showLoadingDialog(this);
        // The query carries the inherited accessToken as uid, then the detail id and account type.
        // For example, detail_id 57 with type 2 ends the query with &details_id=57&account_type=2.
        String url = "https://www.carshop.example/Foreign1/PersonalAPI/account_log_details?uid="
                + accessToken + "&details_id=" + detailId + "&account_type=" + accountType;
        presenter.fetchDetails(url);

        // This listener is set only on the path where both required extras were present.
        finishButton.setOnClickListener(this::onDoneClick);
    }

    /**
     * Both the left button and the finish image close the screen this way, and neither sets a
     * result for the caller.
     */
    private void onBackClick(View view) {
        finish();
    }

    private void onDoneClick(View view) {
        finish();
    }

    /**
     * Required by the view interface. Nothing in this screen sends a confirmation request, so the
     * callback does nothing.
     */
    @Override
    public void onConfirmResult(HttpResponse response) {

    }

    /**
     * Called by the presenter with a status type and a payload. For type 200, the payload's string
     * form is the JSON of a BillingStatementDetailBean. Any other type shows the payload text as a
     * toast. A null bean or null data leaves the views untouched.
     */
    @Override
    public void onDetailLoaded(int type, Object object) {
        DialogUtils.dismissLoadingDialog();
        switch (type) {
            case 200:
                try {
                    // String.valueOf accepts any payload whose toString yields the JSON text, such
                    // as a JSONObject.
                    BillingStatementDetailBean bean = new Gson().fromJson(String.valueOf(object), BillingStatementDetailBean.class);
                    if (bean != null) {
                        BillingStatementDetailBean.DataBean data = bean.getData();
                        if (data != null) {
                            amountText.setText(data.getAmount());
                            // add_time is passed through DateUtil.formatDate with a full date-time
                            // pattern. The audit times below are shown exactly as received.
                            addTimeText.setText(DateUtil.formatDate(data.getAdd_time(), "yyyy-MM-dd HH:mm:ss"));
                            collectNameText.setText(data.getCollect_name());
                            collectCardText.setText(data.getCollect_card());
                            collectBankText.setText(data.getCollect_bank());
                            // Payer fields are filled even when the type is not 1; in that case
                            // they are only hidden.
                            payerNameText.setText(data.getPay_payment_people());
                            payerCardText.setText(data.getPay_payment_method_card());
                            payerBankText.setText(data.getPay_bank_name());
                            List<BillingStatementDetailBean.DataBean.ScheduleBean> scheduleList = data.getSchedule();
                            // An empty or missing schedule leaves every step at its layout
                            // default.
                            if (scheduleList != null && scheduleList.size() > 0) {
                                BillingStatementDetailBean.DataBean.ScheduleBean firstSchedule = scheduleList.get(0);
                                auditDesc1Text.setText(firstSchedule.getAudit_desc());
                                auditTime1Text.setText(firstSchedule.getAudit_time());
                                int scheduleSize = scheduleList.size();
                                // The step that is last in the list gets the changed text colour:
                                // step one when there is one entry, step two when there are two.
                                if (scheduleSize == 1) {
                                    auditDesc1Text.setTextColor(Color.parseColor("#333333"));
                                    auditTime1Text.setTextColor(Color.parseColor("#333333"));
                                }
                                // Step two is revealed for a list of two or more entries. Step
                                // three is filled only when the size is exactly 3.
                                if (scheduleSize > 1) {
                                    auditDesc2Text.setVisibility(View.VISIBLE);
                                    auditTime2Text.setVisibility(View.VISIBLE);
                                    scheduleTitle2.setVisibility(View.VISIBLE);
                                    scheduleRow2.setVisibility(View.VISIBLE);
                                    BillingStatementDetailBean.DataBean.ScheduleBean secondSchedule = scheduleList.get(1);
                                    auditDesc2Text.setText(secondSchedule.getAudit_desc());
                                    auditTime2Text.setText(secondSchedule.getAudit_time());
                                    if (scheduleSize == 2) {
                                        auditDesc2Text.setTextColor(Color.parseColor("#333333"));
                                        auditTime2Text.setTextColor(Color.parseColor("#333333"));
                                    }
                                    if (scheduleSize == 3) {
                                        auditDesc3Text.setVisibility(View.VISIBLE);
                                        auditTime3Text.setVisibility(View.VISIBLE);
                                        scheduleTitle3.setVisibility(View.VISIBLE);
                                        scheduleRow3.setVisibility(View.VISIBLE);
                                        BillingStatementDetailBean.DataBean.ScheduleBean thirdSchedule = scheduleList.get(2);
                                        String auditDesc = thirdSchedule.getAudit_desc();
                                        // 审核失败时使用不同的背景
                                        if (auditDesc != null && auditDesc.contains("失败")) {
                                            // A description containing 失败 selects this background
                                            // resource. Any other description, including null,
                                            // selects the other one.
                                            scheduleRow3.setBackgroundResource(R.color.color_FF0000_40_ff0000);
                                        } else {
                                            scheduleRow3.setBackgroundResource(R.color.color_00D8AF_40_00d8af);
                                        }
                                        auditDesc3Text.setText(auditDesc);
                                        auditTime3Text.setText(thirdSchedule.getAudit_time());
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception from parsing or from the view updates ends up here. The fields
                    // already set stay on screen beside the generic toast.
                    e.printStackTrace();
                    ToastUtil.showToast(this, "数据解析出错");
                }
                break;
            default:
                // Non-200 types show the payload's text directly as the message.
                ToastUtil.showToast(this, object.toString());
                break;
        }
    }
}
