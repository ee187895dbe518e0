/*
 * Shows the signed-in user's profile and the organisations the account belongs to, and lets the
 * user switch between them. onCreate requests the account data, and onUserAccountResult fills the
 * header and builds the list. Tapping a row sends change_organ_link, and onOrganInfoResult then
 * restarts MainActivity, offers a forced switch on code 666, or shows the message. The
 * change-account button runs a second chain: company input dialog, sign-password popup, password
 * check in onJsonResult, join request in onJoinOrganResult, then contract signing or the contract
 * screen. These callbacks share the organ id fields, the entered company name and code, the popup
 * and the typed password, so each step reads what an earlier step stored.
 */
package www.youcku.com.youcheku.activity.login;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.CompanyInputDialog;
import unnamed.DateUtil;
import unnamed.DialogUtils;
import unnamed.JoinOrganPresenter;
import unnamed.JoinOrganView;
import unnamed.KeyboardUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.activity.WebViewActivity;
import www.youcku.com.youcheku.activity.mine.order.ContractActivity;
import www.youcku.com.youcheku.adapter.mine.UserAcoountAdapter;
import www.youcku.com.youcheku.bean.JoinOrganBean;
import www.youcku.com.youcheku.bean.UserAccountBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.CircleImageView;
import www.youcku.com.youcheku.view.CodeInputView;

/**
 我的账号
 */
public class UserAccountActivity extends MVPBaseActivity<JoinOrganView,JoinOrganPresenter> implements JoinOrganView{
    /**
     * bindViews fills these view fields, and it must run after setContentView in onCreate; until
     * then they are null.
     */
    public TextView titleText;
    public CircleImageView avatarImage;
    public TextView realNameText;
    public TextView mobileText;
    public RecyclerView organRecycler;

   //当前企业id
    public String currentOrganId;
   //选中的企业id
    public String selectedOrganId;
    /**
     * handleCompanyInput sets both fields before it validates anything, so they hold the latest
     * dialog input even when the name was empty and the flow stopped there.
     */
    public String companyName;
    public String companyCode;
    /**
     * Holds only the latest password popup and stays null until showPasswordDialog first runs,
     * which is why dismissPopup and onJsonResult test it before use.
     */
    public PopupWindow popupWindow;
    /**
     * Written only when the code input reports completion, and sent as pwd by
     * checkContractPassword; it keeps the last completed value even after the popup closes.
     */
    public String payPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_account);

        // bindViews must come first because initViews writes to titleText.
        bindViews();
        initViews();
        DialogUtils.showLoading(this);
        // The loading dialog shown here is dismissed at the end of onUserAccountResult, on both the
        // data and the no-data path.
        String url = "https://www.dealer-app.example/Foreign1/PersonalAPI/get_change_role_list?uid="+accessToken;
        // accessToken is appended to the query as is, so a null token would be sent as the text
        // null; the reply arrives in onUserAccountResult.
        presenter.loadUserAccount(url);
    }

    private void bindViews() {
        titleText = findViewById(R.id.household_tv_title);
        avatarImage = findViewById(R.id.iv_credit_avatar);
        realNameText = findViewById(R.id.tv_credit_name);
        mobileText = findViewById(R.id.tv_credit_mobile);
        organRecycler = findViewById(R.id.rv_item);
        // Only this button gets a listener here; list rows get theirs when the adapter binds them.
        TextView changeAccountButton = findViewById(R.id.tv_change_account);
        changeAccountButton.setOnClickListener(this::onChangeAccountClick);
    }

    private void initViews() {
        titleText.setText("我的账号");
    }

    /**
     * Every press builds a fresh CompanyInputDialog; the clicked view is not used.
     */
    private void onChangeAccountClick(View v) {
        showCompanyInputDialog();

    }

    public final void showCompanyInputDialog() {
        CompanyInputDialog companyInputDialog = new CompanyInputDialog(this);
        // The dialog itself is passed on with the name and code so handleCompanyInput can dismiss
        // it before the password popup appears.
        companyInputDialog.setOnConfirmListener((companyName, companyCode)
                -> handleCompanyInput(companyInputDialog, companyName, companyCode));
        companyInputDialog.show();
    }

    /**
     * 处理输入的企业信息：设置了签署密码时先验证密码
     */
    private void handleCompanyInput(CompanyInputDialog dialog, String name, String picPath) {
        // Name and code are kept in fields because the switch runs later, from onJsonResult,
        // once the password check succeeds.
        this.companyName = name;
        this.companyCode = picPath;
        // The name is checked before the login state, so an empty name only shows the prompt; the
        // code is stored but not checked here.
        if (StringUtil.isNotEmpty(name)) {
            //切换企业前先验证支付密码
            if (application.getUserInfo() == null) {
                ToastUtil.showToast(this, "用户登录信息失效，请退出重新登录");
                return;
            }
            // Only a flag of exactly 1 opens the password popup; any other value calls
            // DateUtil.promptSignPassword instead, and this method then neither dismisses the
            // input dialog nor starts a switch.
            if (application.getUserInfo().getIs_contract_sign_password() == 1) {
                dialog.dismiss();
                showPasswordDialog("请输入支付密码");
                return;
            }
            DateUtil.promptSignPassword(this);
        } else {
            ToastUtil.showToast(this, "请输入企业名称");
        }
    }

    @SuppressLint({"WrongConstant", "UseCompatLoadingForDrawables"})
    public final void showPasswordDialog(String info) {
        //外部显示位置
        View rootLayout = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        //内部布局
        View innerView = View.inflate(this, R.layout.item_check_password, null);
        //确认按钮
        TextView btnNext = innerView.findViewById(R.id.tv_confirm);
        // The status and counter views are hidden below, so the info text placed in tvStatus is
        // not visible when the popup opens.
        TextView tvStatus = innerView.findViewById(R.id.tv_status);
        TextView tvCount = innerView.findViewById(R.id.tv_count);
        TextView tv3 = innerView.findViewById(R.id.textView3);
        tv3.setText("为了保障您的账户安全\n查看合同前请确认签署（验证）密码\n本步骤只验证未进行签署");
        tvStatus.setText(info);
        tvStatus.setVisibility(View.GONE);
        tvCount.setVisibility(View.GONE);

        // A new popup replaces the field on every call; onJsonResult and dismissPopup act only
        // on the latest one.
        popupWindow = new PopupWindow(innerView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        //关闭
        View btnClose = innerView.findViewById(R.id.icon_back);
        // The back icon closes the popup and hides the keyboard without any request, so the stored
        // company name and code stay for the next attempt.
        btnClose.setOnClickListener(view -> dismissPopup(view));

        //输入框
        CodeInputView mCodeInputView = innerView.findViewById(R.id.codeInputView);
        // The confirm button follows the input state: a complete code stores payPassword and
        // enables the orange button, and an incomplete one disables it and greys it again.
        mCodeInputView.setOnInputListener(new CodeInputView.InputListener() {
            @Override
            public void onInputCompleted(String code) {
                payPassword = code;
                btnNext.setEnabled(true);
                btnNext.setBackground(getDrawable(R.drawable.btn_orange));
                btnNext.setTextColor(getResources().getColor(R.color.colorWhite));
            }

            @Override
            public void onInputIncomplete() {
                btnNext.setEnabled(false);
                btnNext.setBackground(getDrawable(R.drawable.bg_code_default));
                btnNext.setTextColor(getResources().getColor(R.color.font_lightgray));
            }
        });
        // The input view is passed along so checkContractPassword can hide the keyboard from it
        // before the request goes out.
        btnNext.setOnClickListener((v) -> checkContractPassword(mCodeInputView, v));
        //弹出确认支付
        mCodeInputView.requestInputFocus();
        popupWindow.setAnimationStyle(R.style.anim_pop);
        //设置半透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window is dimmed to 0.6 here and set back to 1 by the dismiss listener. That makes
        // every way of closing the popup restore the brightness, including the dismiss in
        // onJsonResult.
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);
        // An outside tap does not close the popup, and making it focusable lets the code input
        // inside it receive the typed keys.
        popupWindow.setOutsideTouchable(false); //设置外部点击是否可关闭
        popupWindow.setFocusable(true); //显示光标
        //解决EditText无法获取焦点的问题
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(() -> resetWindowAlpha());
        // Centred over the first child of the content view with no offset.
        popupWindow.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
    }

    /**
     * Sets alpha back to 1, undoing the 0.6 dim applied before the popup is shown.
     */
    private void resetWindowAlpha() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }

    /**
     * Does nothing to the popup when it is null or already closed, but it hides the keyboard in
     * every case.
     */
    private void dismissPopup(View v) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        KeyboardUtil.hideKeyboard(this);
    }

    /**
     * 校验合同签署密码
     */
    private void checkContractPassword(CodeInputView payView, View v) {
        // The loading dialog opened here stays up through a successful check. It is closed by
        // onJsonResult on failure, or later by onJoinOrganResult or onSignContractResult.
        KeyboardUtil.hideKeyboardFrom(payView);
        DialogUtils.showLoading(this);
        Map<String, String> map = new HashMap<>();
        // The body has two fields: uid from accessToken and pwd from the last completed code. The
        // reply is handled by onJsonResult.
        map.put("uid", accessToken);
        map.put("pwd", payPassword);
        presenter
                .fetchJsonObject("https://www.dealer-app.example/Foreign1/ContractAPI/check_contarct_pwd", map);
    }

    /**
     * 切换组织
     */
    public final void verifyAndSwitchOrgan(String companyName, String companyCode) {
        // The arguments shadow the fields of the same names; onJsonResult passes the stored field
        // values in, and the reply arrives in onJoinOrganResult.
        presenter
                .applyJoinOrgan(accessToken, companyName, companyCode);
    }

    @Override
    public void onJsonResult(int code, Object result) {
        // There are two levels of status: the transport code and then the status field inside the
        // JSON body. For example, code 200 with a body whose status is 400 shows that body's msg
        // and stops, and only 200 at both levels continues the switch.
        if (code != 200) {
            DialogUtils.dismissLoading();
            ToastUtil.showError(this, result.toString());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                if (jsonObject.getInt("status") != 200) {
                    DialogUtils.dismissLoading();
                    ToastUtil.showError(this, jsonObject.getString("msg"));
                } else {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    // The name and code sent on are the ones stored when the dialog was confirmed,
                    // not anything typed into the popup.
                    verifyAndSwitchOrgan(companyName, companyCode);
                }
            } catch (Exception e) {
                // A body that is not JSON, or has no integer status, or has no msg on the failure
                // path, ends up here and closes the loading dialog.
                DialogUtils.dismissLoading();
                ToastUtil.showToast(this, "数据有误");
            }
        }
    }

    @Override
    public void onJoinOrganResult(int code, JoinOrganBean apiReply) {
        // A non-200 code and a null sign_type both close the loading dialog and show no message.
        if (code == 200) {
            if (apiReply.getSign_type() != null) {
                // Case "1" keeps the loading dialog showing because signContract continues the
                // flow and onSignContractResult dismisses it.
                switch (apiReply.getSign_type()) {
                    // Type 0 has no contract step, so the flow only closes the dialog.
                    case "0":
                        DialogUtils.dismissLoading();
                        break;
                    case "1":
                        //查询合同并签署
                        presenter.signContract(apiReply.getContract_number(), accessToken, "1");
                        break;
                    case "2":
                        //跳转合同页面
                        DialogUtils.dismissLoading();
                        // Type 2 opens ContractActivity with the PDF URL and step 1.
                        String url = apiReply.getPdf_Url();
                        startContractActivity(url, apiReply.getContract_number(), "1");
                        break;
                    default:
                        DialogUtils.dismissLoading();
                        break;
                }
            } else {
                DialogUtils.dismissLoading();
            }
        } else {
            DialogUtils.dismissLoading();
        }
    }

    public final void startContractActivity(String pdf_url, String contract_number, String step) {
        Intent mIntent = new Intent(this, ContractActivity.class);
        mIntent.putExtra("pdf_url", pdf_url);
        // contract_no is added only when StringUtil.isEmpty reports the PDF URL empty;
        // contract_number is sent in every case.
        if (StringUtil.isEmpty(pdf_url)) {
            mIntent.putExtra("contract_no", contract_number);
        }
        mIntent.putExtra("contract_number", contract_number);
        mIntent.putExtra("showSignSubmit", true);
        mIntent.putExtra("step", step);
        // The contract screen and the web view in onSignContractResult share request code 210, so a
        // result cannot be told apart by code alone.
        startActivityForResult(mIntent, 210);
    }

    /**
     *  显示合同
     */
    @Override
    public void onSignContractResult(int code, String message) {
        // This is the last step of the sign_type 1 chain, so the loading dialog closes first. On
        // 200 the message is used as the URL of the contract web page; otherwise it is shown as
        // text.
        DialogUtils.dismissLoading();
        if (code == 200) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", message);
            intent.putExtra("title", "我的合同");
            intent.putExtra("fromPage", "UserAccountActivity");
            startActivityForResult(intent, 210);
        } else {
            ToastUtil.showToast(this, message);
        }
    }

    /**
     * 切换组织
     */
    @Override
    public void onOrganInfoResult(int code, String msg) {
        // Closes the loading dialog opened by switchOrgan or by the forced retry, before any
        // branch runs.
        DialogUtils.dismissLoading();
        switch (code) {
            case 200:
                // selectedOrganId, recorded when a row was tapped, becomes the current organ only
                // on this success path.
                currentOrganId = selectedOrganId;
                ToastUtil.showMessage(this, msg);
                SharedPreferences pushSharedPref = getSharedPreferences("USER_INFO", MODE_PRIVATE);
                // The key is the token as text, so a null accessToken gives the key null. The flag
                // is written once, and later successes find it already true and skip the write.
                String pushKey = accessToken + "";
                SharedPreferences.Editor editor = pushSharedPref.edit();
                if (!pushSharedPref.getBoolean(pushKey, false)) {
                    editor.putBoolean(pushKey, true);
                    editor.apply();
                }
                // MainActivity receives the source page and the now active organ_id, and this
                // screen finishes, so going back does not return to the old account list.
                Intent aboutIntent = new Intent(this, MainActivity.class);
                aboutIntent.putExtra("fromPage", "changeAccount");
                aboutIntent.putExtra("organ_id", currentOrganId);
                startActivity(aboutIntent);
                this.finish();
                break;
            // Code 666 means another member of that company is logged in. Confirming resends the
            // same switch with strong_change set to 1, and the reply comes back to this method.
            case 666:
                //判断用户是否需要强制切换
                DialogUtils.showConfirmDialog(this, "温馨提示", "当前企业已有成员登陆\n您继续登陆该成员账号将会下线", "取消", "确定", new DialogUtils.ConfirmListener() {
                    @Override
                    public void onPositive() {
                        DialogUtils.showLoading(UserAccountActivity.this);
                        HashMap<String, String> params = new HashMap<>();
                        params.put("uid", accessToken);
                        // An empty id falls back to 0, as in switchOrgan; for example, an empty
                        // selectedOrganId is sent as organ_id 0 and the field itself becomes 0.
                        if (StringUtil.isEmpty(selectedOrganId)) {
                            selectedOrganId = "0";
                        }
                        params.put("organ_id", selectedOrganId);
                        params.put("strong_change", "1");
                        presenter
                                .queryOrganInfo("https://www.dealer-app.example/Foreign1/PersonalAPI/change_organ_link", params);
                    }

                    // Cancel sends nothing; the loading dialog was already closed at the top of
                    // this method.
                    @Override
                    public void onNegative() {
                        //客户不同意切换直接return
                    }
                });
                break;
            default:
                ToastUtil.showMessage(this, msg);
                break;
        }
    }

    /**
     * 用户账户获取回调
     */
    @SuppressLint("CheckResult")
    @Override
    public void onUserAccountResult(int code, UserAccountBean message) {
        // A null bean only shows the no-data toast; the header and list are left as they were.
        if (message != null) {
            UserAccountBean.MemberMsgBean memberMsg = message.getMember_msg();
            if (memberMsg != null) {
                realNameText.setText(memberMsg.getRealname());
                mobileText.setText(DateUtil.maskMobile(memberMsg.getMobile()));
                String avatarUrl = memberMsg.getHead_img();
                if (avatarUrl != null) {
                    //去掉OSS签名参数
                    String[] parts = avatarUrl.split("\\?OSSAccessKeyId");
                    // The length test covers a URL made of only the marker text, which
                    // String.split turns into an empty array; avatarUrl is then left unchanged.
                    if (parts.length > 0) {
                        avatarUrl = parts[0];
                    }
                    // The default avatar is the placeholder shown while Glide loads the stripped
                    // URL into the circle image.
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.mipmap.default_avatar);
                    RequestManager requestBuilder = Glide.with(this);
                    requestBuilder.setDefaultRequestOptions(options);
                    requestBuilder.load(avatarUrl).into(avatarImage);
                }
                // Both ids start at the member's organ, so the tick and any forced retry begin
                // from the current organisation.
                currentOrganId = memberMsg.getOrgan_id();
                selectedOrganId = memberMsg.getOrgan_id();
            }

            // organ_list
            List<UserAccountBean.OrganListBean> organs = message.getOrgan_list();
            // With no list, no adapter is set and the recycler stays empty.
            if (organs != null) {
                // The anonymous subclass gives rows direct access to the activity's fields and
                // presenter, and it captures organs for its own bounds checks.
                UserAcoountAdapter mAdapter = new UserAcoountAdapter(this, organs) {

                    // Records the tapped id, rebinds the rows, shows loading and sends
                    // change_organ_link with an empty id sent as 0; the tick does not move yet
                    // because rows mark currentOrganId.
                    private void switchOrgan(UserAccountBean.OrganListBean organListBean, View vs) {
                        selectedOrganId = organListBean.getOrgan_id();
                        notifyDataSetChanged();
                        DialogUtils.showLoading(UserAccountActivity.this);
                        HashMap<String, String> params = new HashMap<>();
                        params.put("uid", accessToken);
                        String organ_id = organListBean.getOrgan_id();
                        if (StringUtil.isEmpty(organ_id)) {
                            organ_id = "0";
                        }
                        params.put("organ_id", organ_id);
                        presenter.queryOrganInfo("https://www.dealer-app.example/Foreign1/PersonalAPI/change_organ_link", params);
                    }

                    @Override
                    public void onBindViewHolder(@NonNull UserAcoountAdapter.ViewHolder holder, int position) {
                        super.onBindViewHolder(holder, position);
                        // Positions outside the captured list and null entries return early,
                        // keeping only what super bound.
                        if (organs.size() == 0 || position < 0 || position >= organs.size()) {
                            return;
                        }
                        UserAccountBean.OrganListBean item = organs.get(position);
                        if (item == null) {
                            return;
                        }
                        // Role 0 is the personal account with the personal card; roles 1, 2 and 3
                        // share the company card and colours and differ only in the label. Any
                        // other role changes none of these views here.
                        switch (item.getRole()) {
                            case "0":
                                holder.detail.setText("无关联企业");
                                holder.name.setText("个人账号");
                                holder.name.setTextColor(Color.parseColor("#9C8465"));
                                holder.detail.setTextColor(Color.parseColor("#A69883"));
                                holder.detail.setBackgroundResource(R.drawable.drawable_02d1);
                                holder.container.setBackgroundResource(R.mipmap.account_card_personal_bg);
                                break;
                            case "1":
                                holder.detail.setText("法人");
                                holder.name.setText(item.getName());
                                holder.name.setTextColor(Color.parseColor("#517EBA"));
                                holder.detail.setTextColor(Color.parseColor("#6F8AAD"));
                                holder.container.setBackgroundResource(R.mipmap.account_card_company_bg);
                                holder.detail.setBackgroundResource(R.drawable.account_company_role_label_bg);
                                break;
                            case "2":
                                holder.detail.setTextColor(Color.parseColor("#6F8AAD"));
                                holder.name.setTextColor(Color.parseColor("#517EBA"));
                                holder.detail.setText("实际运营人");
                                holder.name.setText(item.getName());
                                holder.container.setBackgroundResource(R.mipmap.account_card_company_bg);
                                holder.detail.setBackgroundResource(R.drawable.account_company_role_label_bg);
                                break;
                            case "3":
                                holder.detail.setTextColor(Color.parseColor("#6F8AAD"));
                                holder.name.setTextColor(Color.parseColor("#517EBA"));
                                holder.detail.setText("普通员工");
                                holder.name.setText(item.getName());
                                holder.container.setBackgroundResource(R.mipmap.account_card_company_bg);
                                holder.detail.setBackgroundResource(R.drawable.account_company_role_label_bg);
                                break;
                        }

                        // Only the current organ is ticked, so tapping a row and rebinding leaves
                        // the tick where it was until a switch succeeds.
                        if (currentOrganId != null && currentOrganId.equals(item.getOrgan_id())) {
                            holder.checkBox.setButtonDrawable(R.drawable.select);
                        } else {
                            holder.checkBox.setButtonDrawable(R.drawable.no_select);
                        }
                        // The row and its checkbox share one listener, so both start the same
                        // switch for this item.
                        View.OnClickListener onClickListener = v -> {
                            switchOrgan(item, v);
                        };
                        holder.itemView.setOnClickListener(onClickListener);
                        holder.checkBox.setOnClickListener(onClickListener);
                    }
                };
                // Each account result builds a new adapter and layout manager and replaces the old
                // ones.
                organRecycler.setLayoutManager(new LinearLayoutManager(this));
                organRecycler.setAdapter(mAdapter);
            }
        } else {
            ToastUtil.showToast(this, "没有数据");
        }
        DialogUtils.dismissLoading();
    }
}
