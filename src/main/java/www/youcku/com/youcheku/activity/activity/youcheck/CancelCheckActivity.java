/*
 * Cancels the inspection of a car, identified by the "car_id" and "appoint_id" intent extras. The
 * user picks one of two fixed reasons bound to tvCarValidity, may add a remark, and submits.
 * submitCancelCheck checks every input, shows a loading dialog and sends the request.
 * onCancelCheckResult dismisses the dialog and, on success, posts a YoucheckTypeBean on EventBus
 * and finishes.
 */
package www.youcku.com.youcheku.activity.activity.youcheck;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.CancelCheckPresenter;
import unnamed.CancelCheckView;
import unnamed.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.PickerHelper;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.bean.PickBean;
import www.youcku.com.youcheku.bean.YoucheckTypeBean;
import www.youcku.com.youcheku.databinding.ActivityCancelCheckBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class CancelCheckActivity extends MVPBaseActivity<CancelCheckView, CancelCheckPresenter> implements CancelCheckView {

    /**
     * The fixed cancel reasons, with values 4 and 3. The value of the chosen reason is sent as
     * audit_status.
     */
    public final List<PickBean> reasons = new ArrayList<>();
    public ActivityCancelCheckBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCancelCheckBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.layoutTopBar.titleText.setText("取消检测");
        binding.layoutTopBar.actionLayout.setBackgroundColor(Color.parseColor("#F9F9F9"));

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
        PickerHelper.showPicker(CancelCheckActivity.this, binding.tvCarValidity, reasons);
    }

    private void onSubmitClick(View v) {
        submitCancelCheck();
    }

    @Override
    public void onCancelCheckResult(int code, Object o) {
        DialogUtils.dismissLoadingDialog();
        if (code == 200) {
            try {
                EventBus.getDefault().post(new YoucheckTypeBean(false, false, true, true, false, false));
                ToastUtil.showToast(CancelCheckActivity.this, "车辆检取消测成功");
                finish();
            } catch (Exception e) {
                ToastUtil.showToast(CancelCheckActivity.this, e.getMessage());
                e.printStackTrace();
            }
        } else
            ToastUtil.showToast(CancelCheckActivity.this, o.toString());
    }

    /**
     * Runs its checks in order: reason text and tag, then car_id, then appoint_id. Each failure
     * shows its own toast, and nothing is sent. The loading dialog appears only after every check
     * passes, so onCancelCheckResult dismisses a dialog that was actually shown.
     */
    public final void submitCancelCheck() {
        if (StringUtil.isEmpty(StringUtil.getTextViewText(binding.tvCarValidity)) || StringUtil.isEmpty((String) binding.tvCarValidity.getTag())) {
            ToastUtil.showToast(this, "请先选择取消原因");
            return;
        }
        String carId = getIntent().getStringExtra("car_id");
        if (StringUtil.isEmpty(carId)) {
            ToastUtil.showToast(this, "车辆id获取失败");
            return;
        }
        String appoint_id = getIntent().getStringExtra("appoint_id");
        if (StringUtil.isEmpty(appoint_id)) {
            ToastUtil.showToast(this, "appoint_id获取失败");
            return;
        }
        DialogUtils.showLoadingDialog(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", accessToken);
        params.put("car_id", carId);
        params.put("appoint_id", appoint_id);
        params.put("audit_status", (String) binding.tvCarValidity.getTag());
        // The remark is optional and is only sent when non-empty.
        String remarks = StringUtil.getEditText(binding.input);
        if (StringUtil.isNotEmpty(remarks))
            params.put("remark", remarks);
        presenter.requestCancelCheck("https://www.appserver.example/Foreign1/Detection/cancelCarDetect", params);

    }
}
