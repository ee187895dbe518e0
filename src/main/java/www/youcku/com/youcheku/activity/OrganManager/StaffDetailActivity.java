/*
 * Shows one employee handed over by the previous screen and lets the user remove that employee
 * after a confirm dialog. onCreate reads the employee, fills the fields and wires the back and
 * delete clicks. Deletion goes through the presenter, and success comes back through
 * onOperateSuccess, which returns RESULT_OK to the opener.
 */
package www.youcku.com.youcheku.activity.OrganManager;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import unnamed.DateUtil;
import unnamed.DialogUtils;
import unnamed.LegalPersonPresenter;
import unnamed.LegalPersonView;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.EmployeeBean;
import www.youcku.com.youcheku.databinding.ActivityStaffDetailBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

/**
 * 员工详情页面
 */
public class StaffDetailActivity extends MVPBaseActivity<LegalPersonView, LegalPersonPresenter> implements LegalPersonView {

    public ActivityStaffDetailBinding binding;
    // 员工实体
    public EmployeeBean employee;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityStaffDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        //拿到上个界面传过来的数据
        employee = getIntent().getParcelableExtra("employeeBean");

        // 显示员工信息
        showEmployeeDetail();
        // 绑定事件监听
        bindListeners();
    }

    /**
     * 显示员工信息
     */
    public final void showEmployeeDetail() {
        binding.appTopWhiteLayoutAppTopWhiteLayout.titleText.setText("员工详情");
        // With no employee only the title is set; the delete dialog then reports bad data instead
        // of calling the presenter.
        if (employee == null) {
            return;
        }
        // 姓名
        binding.teamText.setText(employee.getMember_name());
        // 状态
        binding.phoneText.setText(employee.getStatus_show());
        // 身份证号
        binding.storeText.setText(DateUtil.maskIdCard(employee.getMember_id_card()));
        // 职务
        switch (employee.getRole()) {
            // Role 1 cannot be deleted, so its delete text is disabled and shown in the normal
            // text color; roles 2 and 3 enable it in red. Any other role leaves both views
            // untouched, and a null role throws in the switch.
            case "1": {
                // 法人
                binding.nameText.setText("法人");
                binding.managerText.setEnabled(false);
                binding.managerText.setTextColor(ContextCompat.getColor(this, R.color.appTextColor));
                break;
            }
            case "2": {
                // 运营者
                binding.nameText.setText("运营者");
                binding.managerText.setEnabled(true);
                binding.managerText.setTextColor(ContextCompat.getColor(this, R.color.deleteRedColor));
                break;
            }
            case "3": {
                // 普通员工
                binding.nameText.setText("普通员工");
                binding.managerText.setEnabled(true);
                binding.managerText.setTextColor(ContextCompat.getColor(this, R.color.deleteRedColor));
                break;
            }
        }
    }

    // ===================== 事件监听绑定 =====================
    public final void bindListeners() {
        // 返回
        binding.appTopWhiteLayoutAppTopWhiteLayout.arrowImage.setOnClickListener(this::onBackClick);
        // 删除员工
        binding.managerText.setOnClickListener(this::onDeleteClick);
    }

    /**
     * 返回点击逻辑
     */
    private void onBackClick(View v) {
        finish();
    }

    /**
     * 删除点击逻辑
     */
    private void onDeleteClick(View v) {
        // Deletion proceeds only from the confirm button; cancel does nothing.
        DialogUtils.showConfirmDialog(this, "温馨提示", getResources().getString(R.string.delete_staff_hint), "取消", "确认", new DialogUtils.ConfirmListener() {
            @Override
            public void onPositive() {
                if (employee == null) {
                    ToastUtil.show(StaffDetailActivity.this, "数据有误");
                    return;
                }
                // 提交申请
                presenter.submitLegalPersonOperate(accessToken, "3", employee.getId());
            }

            @Override
            public void onNegative() {

            }
        });
    }

    // ===================== V 层回调 =====================
    //返回上一个界面并回传结果
    @Override
    public void onOperateSuccess() {
        // RESULT_OK tells the opener that the delete succeeded before this screen closes.
        setResult(RESULT_OK);
        finish();
    }
}
