/*
 * Lists staff members in a RecyclerView and lets the user reject, approve or unbind each one
 * through the presenter. Tapping an item stores the employee and an action code in fields that the
 * later callbacks read. Reject and unbind go through a confirm dialog straight to applyAction.
 * Approve first asks for the sign password in a popup and posts it to the presenter; onSuccess, on
 * a 200 response, closes that popup and calls applyAction. onLoadFinish then signs or opens the
 * contract for approval, or reloads the list otherwise, and screens started with request codes 88
 * and 210 also reload the list on return.
 */
package www.youcku.com.youcheku.activity.OrganManager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CompanyPresenter;
import unnamed.DateUtil;
import unnamed.DialogUtils;
import unnamed.EmployeeCallback;
import unnamed.KeyboardUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.WebViewActivity;
import www.youcku.com.youcheku.activity.mine.order.ContractActivity;
import www.youcku.com.youcheku.adapter.StaffAdapter;
import www.youcku.com.youcheku.bean.EmployeeBean;
import www.youcku.com.youcheku.databinding.ActivityStaffManagerBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.CodeInputView;

public class StaffManagerActivity extends MVPBaseActivity<EmployeeCallback, CompanyPresenter> implements EmployeeCallback {
   public StaffAdapter adapter;
   public ActivityStaffManagerBinding binding;
   /**
    * Employee from the most recent item click; onSuccess, onLoadFinish and openContract read its
    * id, sign type and contract data, so a click must set it before any of them runs.
    */
   public EmployeeBean employee;
   /**
    * Last complete code from the password input, sent by submitPassword.
    */
   public String password;
   /**
    * Kept as a field so the cancel button and onSuccess can close the password popup.
    */
   public PopupWindow popupWindow;
   /**
    * Action code from the last click: "1" approve, "2" reject, "3" unbind; sent to
    * operateLegalPerson and switched on in onLoadFinish.
    */
   public String action;
   public String pactNumber; // 合同编号

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      binding = ActivityStaffManagerBinding.inflate(getLayoutInflater());
      setContentView(binding.getRoot());
      adapter = new StaffAdapter();
      binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
      binding.recyclerView.setAdapter(adapter);

      binding.topLayout.titleText.setText("员工管理");
      binding.vehicleNotFound.vehicleImage.setImageResource(R.drawable.organ_staff_empty);
      binding.vehicleNotFound.messageText.setText("暂无员工管理");

      bindListeners();

      // Shows the loading dialog; onEmployeesLoaded hides it and fills the adapter.
      loadContracts();
   }

   public final void bindListeners() {
      adapter.setListener(this::onStaffItemClick);
      binding.topLayout.arrowImage.setOnClickListener(this::onBackClick);
   }

   /**
    * Dispatches adapter clicks by the id of the tapped child view; clicks whose item is not an
    * EmployeeBean do nothing.
    */
   @SuppressLint("NonConstantResourceId")
   private void onStaffItemClick(View v, int p, Object o) {
      if (o instanceof EmployeeBean) {
         employee = (EmployeeBean) o;
         pactNumber = employee.getPact_number();
         if (v.getId() == R.id.tag) { // 拒绝
            action = "2";
            String contentTitle = "确认拒绝该申请！";
            showConfirmDialog(employee.getId(), contentTitle);
         } else if (v.getId() == R.id.say) { // 同意
            action = "1";
            String contentTitle = "请输入支付密码";
            // Approval needs a sign password: with the flag at 1 the password popup opens,
            // otherwise the user is prompted to set one; missing user info only shows a toast.
            if (application.getUserInfo() != null) {
               if (application.getUserInfo().getIs_contract_sign_password() == 1) {
                  showPasswordDialog(contentTitle, null);
               } else {
                  DateUtil.promptSetSignPassword(this);
               }
            } else {
               ToastUtil.showToast(this, "用户登录信息失效，请退出重新登录");
            }
         } else if (v.getId() == R.id.tv_reject) { // 解除关系
            action = "3";
            String contentTitle = "提示：确认解除关系所有有效授权协议将失效！";
            showConfirmDialog(employee.getId(), contentTitle);
         } else {
            // Taps elsewhere open the detail screen only when legal_review_status is not "1";
            // request code 88 reloads the list when it returns RESULT_OK.
            if (!"1".equals(employee.getLegal_review_status())) {
               Intent intent = new Intent(this, StaffDetailActivity.class);
               intent.putExtra("employeeBean", employee);
               startActivityForResult(intent, 88);
            }
         }
      }
   }

   private void onBackClick(View view) {
      finish();
   }

   @Override
   public void onLoadStart() {
      // Only hides the loading dialog.
      DialogUtils.dismissLoading();
   }

   /**
    * Continues by the stored action: for "1" with sign_type "1" it calls signContract with "2",
    * any other sign type opens ContractActivity; "2" and "3" reload the list.
    */
   @Override
   public void onLoadFinish() {
      // 同意 1, 拒绝 2
      switch (action) {
         case "1":
            if ("1".equals(employee.getSign_type())) {
               presenter.signContract(pactNumber, accessToken, "2");
            } else {
               openContract(employee.getPdf_url(), employee.getPact_number());
            }
            break;

         case "2":
         case "3":
            loadContracts();
            break;
      }
   }

   @Override
   public void onSuccess(int status, Object object) {
      DialogUtils.dismissLoading();
      // Checks the transport status first, then the "status" field of the JSON body; for example a
      // body with status 400 shows its "msg" and leaves the password popup open.
      if (status != 200) {
         ToastUtil.showMessage(this, object.toString());
         return;
      }
      try {
         JSONObject result = new JSONObject(object.toString());
         if (result.getInt("status") != 200) {
            ToastUtil.showMessage(this, result.getString("msg"));
            return;
         }
         if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
         }
         // Submits the action stored by the last click for the current employee.
         applyAction(employee.getId());
      } catch (JSONException e) {
         ToastUtil.showToast(this, "数据有误");
      }
   }

   @Override
   public void onError(int code, String object) {
      DialogUtils.dismissLoading();
      // Only code 200 opens the web view, using the string as its URL; request code 210 reloads
      // the list when the web view returns.
      if (code == 200) {
         Intent intent = new Intent(this, WebViewActivity.class);
         intent.putExtra("url", object);
         intent.putExtra("title", "我的合同");
         intent.putExtra("fromPage", "UserAccountActivity");
         startActivityForResult(intent, 210);
      }
   }

   @SuppressLint("NotifyDataSetChanged")
   @Override
   public void onEmployeesLoaded(int status, List<EmployeeBean> operatorBeans) {
      DialogUtils.dismissLoading();
      if (status == 200) {
         adapter.replaceStaff(operatorBeans);
      }
      // Status 466 closes the screen; other non-200 statuses leave the list as it was.
      if (status == 466) {
         finish();
      }
   }

   public final void loadContracts() {
      DialogUtils.showLoading(this);
      presenter.loadEmployees(accessToken);
   }

   // 同意 协议同意 1, 拒绝 2
   public final void applyAction(String id) {
      // Shows loading before operateLegalPerson sends the action code with the employee id.
      DialogUtils.showLoading(this);
      presenter.operateLegalPerson(accessToken, action, id);
   }

   @SuppressLint({"WrongConstant", "UseCompatLoadingForDrawables"})
   public final void showPasswordDialog(String title, String authJson) {
      // The popup is anchored to the first child of the content frame.
      ViewGroup viewGroup = findViewById(android.R.id.content);
      View view = viewGroup.getChildAt(0);

      @SuppressLint("InflateParams") View contentView = View.inflate(this, R.layout.popup_set_password, null);
      TextView confirmDialogButton = contentView.findViewById(R.id.btn_confirm);
      TextView messageText = contentView.findViewById(R.id.dialog_message);
      TextView warningText = contentView.findViewById(R.id.dialog_input_warning_text);

      TextView mobileTextView = contentView.findViewById(R.id.tv_phone);
      mobileTextView.setText("为了保障您的账户安全\n查看合同前请确认签署（验证）密码\n本步骤只验证未进行签署");

      messageText.setText(title);
      // The title is set but kept hidden, as is the input warning.
      messageText.setVisibility(View.GONE);
      warningText.setVisibility(View.GONE);
      popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      CodeInputView codeInputView = contentView.findViewById(R.id.view_input_code);
      //取消
      contentView.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            KeyboardUtil.hideKeyboard(codeInputView);
            if (popupWindow != null && popupWindow.isShowing()) {
               popupWindow.dismiss(); //关闭
            }
         }
      });

      codeInputView.setOnInputListener(new CodeInputView.InputListener() {
         @Override
         @SuppressLint("UseCompatLoadingForDrawables")
         public void onInputCompleted(String code) {
            //密码输入完毕
            password = code;
            // The confirm button is enabled when the code is complete and disabled again when it
            // is not, so password holds a full code when submitPassword runs.
            confirmDialogButton.setEnabled(true);
            confirmDialogButton.setBackground(getDrawable(R.drawable.button_enable_30));
            confirmDialogButton.setTextColor(getResources().getColor(R.color.white));
         }

         @Override
         @SuppressLint("UseCompatLoadingForDrawables")
         public void onInputIncomplete() {
            //密码未输入完毕，或有错误;
            confirmDialogButton.setEnabled(false);
            confirmDialogButton.setBackground(getDrawable(R.drawable.button_disable_30));
            confirmDialogButton.setTextColor(getResources().getColor(R.color.text_level_three));
         }
      });

      confirmDialogButton.setOnClickListener(v -> submitPassword(codeInputView, v));
      codeInputView.requestInputFocus();
      popupWindow.setAnimationStyle(R.style.takeVideoAnim);
      WindowManager.LayoutParams params = getWindow().getAttributes();
      // Dims the activity behind the popup; resetWindowAlpha restores it on every dismiss,
      // including cancel and onSuccess.
      params.alpha = 0.6f;
      getWindow().setAttributes(params);
      popupWindow.setOutsideTouchable(false);
      // Focusable so the code input can take keyboard input while the popup is shown.
      popupWindow.setFocusable(true);
      popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
      popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
      popupWindow.setOnDismissListener(this::resetWindowAlpha);
      popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
   }

   /**
    * Hides the keyboard and sends the token as uid and the entered code as pwd to the password
    * check endpoint, showing loading meanwhile.
    */
   private void submitPassword(CodeInputView codeInputView, View v) {
      KeyboardUtil.hideKeyboard(codeInputView);
      DialogUtils.showLoading(this);
      Map<String, String> map = new HashMap<>();
      map.put("uid", accessToken);
      map.put("pwd", password);
      presenter.loadLegalPersons("https://api.example/Foreign1/ContractAPI/check_contarct_pwd", map);
   }

   private void resetWindowAlpha() {
      WindowManager.LayoutParams lp = getWindow().getAttributes();
      lp.alpha = 1.0f;
      getWindow().setAttributes(lp);
   }

   public final void openContract(String contractPath, String contractNumber) {
      Intent intent = new Intent(this, ContractActivity.class);
      intent.putExtra("pdf_url", contractPath);
      intent.putExtra("contract_number", contractNumber);
      // Passes the employee's sign type as step; request code 210 reloads the list on return
      // whatever the result.
      intent.putExtra("step", employee.getSign_type());
      intent.putExtra("showSignSubmit", true);
      startActivityForResult(intent, 210);
   }

   public final void showConfirmDialog(String id, String title) {
      // Only the confirm button acts; cancel leaves the action field set but sends nothing.
      DialogUtils.showTwoButtonDialog(this, "温馨提示", title, "取消", "确认", new DialogUtils.ConfirmListener() {
         @Override
         public void onPositive() {
            doApplyAction(StaffManagerActivity.this, id);
         }

         @Override
         public void onNegative() {
         }
      });
   }

   /**
    * Static accessor for the popup of the given activity.
    */
   public static PopupWindow getPopupWindow(StaffManagerActivity staffManagerActivity) {
      return staffManagerActivity.popupWindow;
   }

   /**
    * Static route used by the dialog listener to reach applyAction.
    */
   public static void doApplyAction(StaffManagerActivity staffManagerActivity, String id) {
      staffManagerActivity.applyAction(id);
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      switch (requestCode) {
         case 88:
            // Detail screen results reload only on RESULT_OK, while contract and web view results
            // always reload.
            if (resultCode == RESULT_OK) loadContracts();
            break;
         case 210:
            loadContracts();
            break;
      }
   }
}
