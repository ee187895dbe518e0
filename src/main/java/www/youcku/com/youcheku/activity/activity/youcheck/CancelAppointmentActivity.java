/*
 * Cancels an inspection appointment whose id arrives as the "appoint_id" intent extra. The user
 * picks one of two fixed reasons, with values 4 and 3, through a picker bound to tvCarValidity,
 * may add a remark, and taps submit. submitCancel checks the input, shows a loading dialog and
 * sends the request. onCancelResult closes the dialog and, on success, posts a YoucheckTypeBean on
 * EventBus and finishes.
 */
package www.youcku.com.youcheku.activity.activity.youcheck;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.CancelAppointmentPresenter;
import unnamed.CancelAppointmentView;
import unnamed.PickerHelper;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.bean.PickBean;
import www.youcku.com.youcheku.bean.YoucheckTypeBean;
import www.youcku.com.youcheku.databinding.ActivityCancelAppointmentBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class CancelAppointmentActivity extends MVPBaseActivity<CancelAppointmentView, CancelAppointmentPresenter> implements CancelAppointmentView {

    /**
     * The fixed cancel reasons. The value of the chosen reason is sent as audit_status.
     */
    public final List<PickBean> reasons = new ArrayList<>();
    public ActivityCancelAppointmentBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCancelAppointmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.layoutTopBar.titleText.setText("取消预约");
        binding.layoutTopBar.actionLayout.setBackgroundColor(Color.parseColor("#F9F9F9"));

        // The reasons are added in order, so the picker lists value 4 first and value 3 second.
        PickBean pickBean = new PickBean();
        pickBean.setName("后期需求");
        pickBean.setValue("4");
        reasons.add(pickBean);
        pickBean = new PickBean();
        pickBean.setName("暂无需求");
        pickBean.setValue("3");
        reasons.add(pickBean);

        bindClickListeners();
    }

    public final void bindClickListeners() {
        binding.rlInput.setOnClickListener(this::showReasonPicker);

        binding.tvApplyTips.setOnClickListener(this::onSubmitClick);
    }

    private void showReasonPicker(View v) {
        PickerHelper.showPicker(CancelAppointmentActivity.this, binding.tvCarValidity, reasons);
    }

    private void onSubmitClick(View v) {
        submitCancel();
    }

    @Override
    public void onCancelResult(int code, Object o) {
        DialogUtils.dismissLoadingDialog();
        if (code == 200) {
            try {
                EventBus.getDefault().post(new YoucheckTypeBean(true, true, false, false, false, false));
                ToastUtil.showToast(CancelAppointmentActivity.this, "取消预约检测成功");
                finish();
            } catch (Exception e) {
                ToastUtil.showToast(CancelAppointmentActivity.this, e.getMessage());
                e.printStackTrace();
            }
        } else
            ToastUtil.showToast(CancelAppointmentActivity.this, o.toString());
    }

    /**
     * Requires both the reason text and its tag, because the tag holds the value sent as
     * audit_status; a reason with no tag counts as not chosen. It then requires a non-empty
     * appoint_id extra before the loading dialog is shown and the request is sent.
     */
    public final void submitCancel() {
        if (StringUtil.isEmpty(StringUtil.getTextViewText(binding.tvCarValidity)) || StringUtil.isEmpty((String) binding.tvCarValidity.getTag())) {
            ToastUtil.showToast(this, "请先选择取消原因");
            return;
        }
        String appoint_id = getIntent().getStringExtra("appoint_id");
        if (StringUtil.isEmpty(appoint_id)) {
            ToastUtil.showToast(this, "预约检测id获取失败");
            return;
        }
        DialogUtils.showLoadingDialog(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", accessToken);
        params.put("appoint_id", appoint_id);
        params.put("audit_status", (String) binding.tvCarValidity.getTag());
        // The remark is optional and is only sent when non-empty.
        String remarks = StringUtil.getEditText(binding.input);
        if (StringUtil.isNotEmpty(remarks))
            params.put("remark", remarks);
        presenter.requestMainData("https://www.appserver.example/Foreign1/Detection/cancelAppoint", params);

    }
}
