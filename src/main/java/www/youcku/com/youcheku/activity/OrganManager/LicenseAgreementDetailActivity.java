/*
 * Shows one authorization agreement, lets the user edit its delivery details, and runs renewal and
 * signing behind a sign-password check. onCreate reads the agreement id, sets up the horizontal
 * image list, asks the presenter for the detail and then wires the click handlers;
 * showLicenseDetail reshapes the screen by pact status. Renewal and signing open the same password
 * popup and record which one was asked for in pendingAction, which onResponse reads once the
 * password check succeeds. Screens started with request code 210 cause the detail to be fetched
 * again when they return.
 */
package www.youcku.com.youcheku.activity.OrganManager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthPactPresenter;
import unnamed.AuthPactView;
import unnamed.DateUtil;
import unnamed.DialogUtils;
import unnamed.KeyboardUtil;
import unnamed.ScreenUtil;
import unnamed.ToastUtil;
import unnamed.ViewClickListener;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.VideoPlayActivity;
import www.youcku.com.youcheku.activity.WebViewActivity;
import www.youcku.com.youcheku.activity.mine.order.ContractActivity;
import www.youcku.com.youcheku.adapter.LicenseImgAdapter;
import www.youcku.com.youcheku.bean.CycleBean;
import www.youcku.com.youcheku.bean.JoinOrganBean;
import www.youcku.com.youcheku.bean.LicenseBean;
import www.youcku.com.youcheku.databinding.ActivityLicenseAgreementDetailBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.CodeInputView;

/**
 * 授权协议详情页面
 */
public class LicenseAgreementDetailActivity extends MVPBaseActivity<AuthPactView, AuthPactPresenter> implements AuthPactView {

    /**
     * View binding inflated in onCreate; every method that touches views reads it, so none of them
     * may run before onCreate has set it.
     */
    public ActivityLicenseAgreementDetailBinding binding;
    // 授权协议id
    public String authPactId;
    // 图片适配器
    public LicenseImgAdapter imgAdapter;
    // 视频集合
    public ArrayList<CycleBean> cycleList;
    // 授权协议实体
    public LicenseBean licenseBean;
    // 密码
    public String password;
    // 标识：操作类型（1：续签，2：签署）
    public int pendingAction;
    // 支付密码弹窗
    public PopupWindow popupWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityLicenseAgreementDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //获取参数
        Intent intent = getIntent();
        // This extra is the only source of the agreement id. It is sent with the detail,
        // express-update and renewal requests, and onJoinOrganLoaded may later overwrite it.
        authPactId = intent.getStringExtra("auth_pact_id");

        // Order matters: setupRecyclerView must create cycleList and the adapter before
        // requestContract, because the detail handler clears and refills that list. Listeners come
        // last and guard against licenseBean still being null while the request is pending.
        initView();
        // 初始化 RecyclerView 和事件监听
        setupRecyclerView();
        // 获取授权协议详情
        requestContract();
        // 初始化事件监听器
        setupListeners();
    }

    private void initView() {
        //授权协议详情
        binding.top.titleText.setText("授权协议详情");
    }

    /**
     * 初始化 RecyclerView 和事件监听
     */
    private void setupRecyclerView() {

        // 设置图片适配器
        imgAdapter = new LicenseImgAdapter(this, false);
        // Images scroll in a single horizontal row.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(imgAdapter);
        //图片项点击事件
        cycleList = new ArrayList<>();
        // A tap on an image opens the video player at that item's position.
        imgAdapter.setListener(this::onCycleItemClick);
    }

    /**
     * 请求授权协议详情
     */
    public final void requestContract() {
        // The loading dialog stays up until showLicenseDetail, showToast or onRequestFailed
        // dismisses it.
        DialogUtils.showLoading(this);
        presenter.getLicenseDetail(authPactId, accessToken);
    }

    /**
     *  获取授权协议详情成功返回数据
     */
    @Override
    public void showLicenseDetail(LicenseBean bean) {
        // Loading is closed first so that it is gone even if a later step below throws.
        DialogUtils.dismissLoading();
        licenseBean = bean;
        // Each status sets the action label, the time rows and the edit state. A status outside 1
        // to 5 leaves those views as they were. The status must not be null, because a switch on a
        // null String throws NullPointerException.
        switch (bean.getPact_status()) {
            // Expired: the action label becomes renewal, which the click handler routes to the
            // password popup, and both time rows are shown.
            case "5": {
                // 已过期
                setEditEnabled(false);
                binding.imageView.setVisibility(View.GONE);
                binding.tvLabel15.setText("续签");
                binding.tvLabel5.setText("过期时间");
                setWorkTimeVisible(true);
                setInvalidTimeVisible(true);
                break;
            }
            // Voided: no action is offered, and only the invalid-time row, relabelled as the void
            // time, remains.
            case "4": {
                // 已作废
                setEditEnabled(false);
                binding.tvLabel15.setVisibility(View.GONE);
                binding.imageView.setVisibility(View.GONE);
                setWorkTimeVisible(false);
                setInvalidTimeVisible(true);
                binding.tvLabel5.setText("作废时间");
                break;
            }
            // Rejected: the reason row is shown with the review reason, the fields are locked and
            // the time row is relabelled as the reject time.
            case "3": {
                // 已驳回
                setReviewReasonVisible(true);
                setEditEnabled(false);
                binding.tvLabel15.setVisibility(View.GONE);
                binding.imageView.setVisibility(View.GONE);
                binding.tvLabel10.setText(bean.getReview_reason());
                setWorkTimeVisible(false);
                setInvalidTimeVisible(true);
                binding.tvLabel5.setText("驳回时间");
                break;
            }
            // Statuses 1 and 2 are the only editable states; 1 hides both time rows while 2 shows
            // them.
            case "1": {
                setInvalidTimeVisible(false);
                setWorkTimeVisible(false);
                binding.tvLabel15.setText("修改快递信息");
                binding.imageView.setVisibility(View.VISIBLE);
                setEditEnabled(true);
                break;
            }
            case "2": {
                binding.tvLabel15.setText("修改快递信息");
                binding.imageView.setVisibility(View.VISIBLE);
                setEditEnabled(true);
                setInvalidTimeVisible(true);
                setWorkTimeVisible(true);
                break;
            }
        }
        binding.tvLabel1.setText(bean.getStatus_show());
        // 解析时间戳对应的时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 添加时间
        if (!"".equals(bean.getAdd_time())) {
            // Server times are epoch seconds, so they are multiplied by 1000 for Date; for example
            // a value of 1 becomes 1000 ms. Only an empty string is skipped, so any other value
            // must parse as a long or parseLong throws.
            binding.tvLabel16.setText(sdf.format(new Date(Long.parseLong(bean.getAdd_time()) * 1000L)));
        }
        // 生效时间
        if (!"".equals(bean.getWork_time())) {
            binding.tvLabel8.setText(sdf.format(new Date(Long.parseLong(bean.getWork_time()) * 1000L)));
        }
        // 失效时间
        if (!"".equals(bean.getInvalid_time())) {
            binding.tvLabel6.setText(sdf.format(new Date(Long.parseLong(bean.getInvalid_time()) * 1000L)));
        }
        //显示电子签章
        if ("1".equals(bean.getSign_button())) {
            // This check runs after the status switch on purpose. When signing is offered it hides
            // both time rows, even if the status case has just shown them.
            binding.tvLabel14.setVisibility(View.VISIBLE);

            setWorkTimeVisible(false);
            setInvalidTimeVisible(false);
        } else {
            binding.tvLabel14.setVisibility(View.GONE);
        }
        // 被授权人姓名
        binding.tvLabel11.setText(bean.getMember_name());
        // 被授权人手机号
        binding.tvLabel12.setText(DateUtil.maskMobile(bean.getMember_mobile()));
        // 身份证号
        binding.tvLabel3.setText(DateUtil.maskIdCard(bean.getMember_card_id()));
        // 授权单据备注
        binding.tvLabel9.setText(bean.getRemark());
        // 快递公司
        if ("".equals(bean.getExpress_name())) {
            // An empty express field gets an input prompt only in the editable statuses 1 and 2;
            // otherwise the hint reads as not filled in. The same rule repeats below for the
            // tracking number, the recipient and the arrival date.
            if ("1".equals(bean.getPact_status()) || "2".equals(bean.getPact_status())) {
                binding.editText1.setHint("请输入快递公司名称");
            } else {
                binding.editText1.setHint("未填写");
            }
        } else {
            binding.editText1.setText(bean.getExpress_name());
        }
        // 快递单号
        if ("".equals(bean.getExpress_no())) {
            if ("1".equals(bean.getPact_status()) || "2".equals(bean.getPact_status())) {
                binding.editText2.setHint("请输入快递单号");
            } else {
                binding.editText2.setHint("未填写");
            }
        } else {
            binding.editText2.setText(bean.getExpress_no());
        }
        // 收件人姓名
        if ("".equals(bean.getAccept_name())) {
            if ("1".equals(bean.getPact_status()) || "2".equals(bean.getPact_status())) {
                binding.editText3.setHint("请输入接收人姓名");
            } else {
                binding.editText3.setHint("未填写");
            }
        } else {
            binding.editText3.setText(bean.getAccept_name());
        }
        // 预计到达时间
        if ("".equals(bean.getPre_arrive_time())) {
            if ("1".equals(bean.getPact_status()) || "2".equals(bean.getPact_status())) {
                binding.tvLabel2.setHint("请选择预计到达时间");
            } else {
                binding.tvLabel2.setHint("未填写");
            }
        } else {
            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
            // The arrival time is also epoch seconds but is shown as a date only, in the same
            // yyyy-MM-dd pattern that the submit handler parses back.
            binding.tvLabel2.setText(dayFormat.format(new Date(Long.parseLong(bean.getPre_arrive_time()) * 1000L)));
        }
        //电子版授权协议，重新加载时先清空旧数据
        cycleList.clear();
        // cycleList was cleared just above, so a reload never duplicates entries. Each picture
        // becomes a CycleBean whose second value is its index as text; for example, the third
        // picture gets "2". The adapter is refreshed only when there is at least one picture.
        if (bean.getPic() != null && bean.getPic().size() > 0) {
            for (int i = 0; i < bean.getPic().size(); i++) {
                cycleList.add(new CycleBean(bean.getPic().get(i), String.valueOf(i), "", ""));
            }
            imgAdapter.updateImages(cycleList);
            binding.tvLabel7.setVisibility(View.VISIBLE);
        } else {
            binding.tvLabel7.setVisibility(View.GONE);
        }
    }

    /**
     * 收到签约信息后签署合同
     */
    @Override
    public void onJoinOrganLoaded(JoinOrganBean joinOrganBean) {
        // Sign type is checked for null because signContract switches on it. The pact id from this
        // result replaces authPactId, so later reloads and renewals use it.
        if (joinOrganBean != null && joinOrganBean.getSign_type() != null) {
            authPactId = joinOrganBean.getPact_id();
            signContract(joinOrganBean.getSign_type(), joinOrganBean.getContract_number(), joinOrganBean.getPdf_Url());
        }
    }

    /**
     * 设置编辑框是否可编辑
     */
    public final void setEditEnabled(boolean enabled) {
        // Only the three express inputs are toggled; the arrival date is guarded by its own status
        // check in onPreArriveTimeClick.
        if (enabled) {
            binding.editText1.setEnabled(true);
            binding.editText2.setEnabled(true);
            binding.editText3.setEnabled(true);
        } else {
            binding.editText1.setEnabled(false);
            binding.editText2.setEnabled(false);
            binding.editText3.setEnabled(false);
        }
    }

    /**
     * 设置生效时间是否可见
     */
    public final void setWorkTimeVisible(boolean visible) {
        if (visible) {
            binding.tvLabel4.setVisibility(View.VISIBLE);
            binding.tvLabel8.setVisibility(View.VISIBLE);
        } else {
            binding.tvLabel4.setVisibility(View.GONE);
            binding.tvLabel8.setVisibility(View.GONE);
        }
    }

    /**
     * 设置有效期是否可见
     */
    public final void setInvalidTimeVisible(boolean visible) {
        if (visible) {
            binding.tvLabel5.setVisibility(View.VISIBLE);
            binding.tvLabel6.setVisibility(View.VISIBLE);
        } else {
            binding.tvLabel5.setVisibility(View.GONE);
            binding.tvLabel6.setVisibility(View.GONE);
        }
    }

    /**
     * 设置事件监听器
     */
    private void setupListeners() {
        //修改快递信息，续签
        binding.tvLabel15.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The detail may not have arrived yet; without this guard the status checks below
                // would throw.
                if (licenseBean == null) {
                    ToastUtil.show(LicenseAgreementDetailActivity.this, "数据有误，无法提交，请稍后再试");
                    return;
                }
                // 修改快递信息
                if ("2".equals(licenseBean.getPact_status()) || "1".equals(licenseBean.getPact_status())) {

                    String arriveTime;
                    // Fields are checked in screen order, and the first empty one stops the submit
                    // with its own message.
                    if ("".equals(binding.editText1.getText().toString())) {
                        ToastUtil.show(LicenseAgreementDetailActivity.this, "请输入快递公司名称");
                        return;
                    }

                    if ("".equals(binding.editText2.getText().toString())) {
                        ToastUtil.show(LicenseAgreementDetailActivity.this, "请输入快递单号");
                        return;
                    }
                    if ("".equals(binding.editText3.getText().toString())) {
                        ToastUtil.show(LicenseAgreementDetailActivity.this, "请输入收件人姓名");
                        return;
                    }
                    // The date label must hold text chosen from the picker; the literal
                    // not-filled-in text or an empty text is rejected.
                    if ("未填写".equals(binding.tvLabel2.getText().toString()) || "".equals(binding.tvLabel2.getText().toString())) {
                        ToastUtil.show(LicenseAgreementDetailActivity.this, "请选择到达时间");
                        return;
                    } else {
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            Date d = sdf.parse(binding.tvLabel2.getText().toString());
                            // The picked yyyy-MM-dd date is parsed in the device's default time
                            // zone and divided by 1000 to give epoch seconds, the unit that
                            // showLicenseDetail reads. If parsing fails, the request is still sent
                            // with an empty arrival time.
                            arriveTime = String.valueOf(d.getTime() / 1000L);
                        } catch (Exception e) {
                            e.printStackTrace();
                            arriveTime = "";
                        }
                        // Argument order is token, pact id, express id, company, recipient,
                        // tracking number, time; editText3, the recipient, is passed before
                        // editText2, the tracking number.
                        presenter.modifyExpressInfo(accessToken, authPactId, licenseBean.getExpress_id(), binding.editText1.getText().toString(), binding.editText3.getText().toString(), binding.editText2.getText().toString(), arriveTime);
                    }
                } else if ("5".equals(licenseBean.getPact_status())) {
                    //去续签
                    if (application.getUserInfo().getIs_contract_sign_password() == 1) {
                        // Flag 1 tells onResponse to renew rather than sign after the password is
                        // accepted. Users without a sign password get DateUtil.promptSignPassword
                        // instead of the popup.
                        pendingAction = 1;
                        openPasswordPopup(LicenseAgreementDetailActivity.this, "请输入支付密码");
                    } else {
                        DateUtil.promptSignPassword(LicenseAgreementDetailActivity.this);
                    }
                }
            }
        });
        //预计到达时间
        binding.tvLabel2.setOnClickListener(this::onPreArriveTimeClick);
        //签署
        binding.tvLabel14.setOnClickListener(this::onSignClick);
    }


    /**
     *  当前页面授权协议修改成功
     */
    @Override
    public void showModifySuccess() {
        // No loading dialog was shown for the express update, so none is dismissed here.
        ToastUtil.show(this, "修改成功");
    }
    /**
     *  提示
     */
    @Override
    public void showToast(String content) {
        // Failure messages also end any pending loading dialog so that the screen becomes usable
        // again.
        DialogUtils.dismissLoading();
        ToastUtil.show(this, content);
    }

    /**
     * 视频点击触发事件
     */
    private void onCycleItemClick(View view, int pos, Object o) {
        openVideoPlay(pos);
    }

    /**
     * 预计到达时间
     */
    private void onPreArriveTimeClick(View view) {
        if (licenseBean == null) {
            return;
        }
        // Only the editable statuses 1 and 2 open the picker; every other status ignores the tap.
        if ("2".equals(licenseBean.getPact_status()) || "1".equals(licenseBean.getPact_status())) {
            showDatePicker(true);
        }
    }

    /**
     * 展示时间选择器
     */
    public final void showDatePicker(boolean isToMonth) {
        // The keyboard is hidden first so it does not cover the bottom-anchored picker.
        KeyboardUtil.hideKeyboard(LicenseAgreementDetailActivity.this);
        // 设置最小日期
        Calendar sMinDate = Calendar.getInstance();
        sMinDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // Calendar months are zero-based, so month 1 here means February. The hour and minute
        // fields keep the current time of day.
        sMinDate.set(2010, 1, 1);
        // 设置最大日期
        Calendar sMaxDate = Calendar.getInstance();
        sMaxDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // Without isToMonth the maximum stays at the current moment, and the picker opens on it.
        // The only call passes true, so the range runs to the 2030 bound and the picker opens on
        // today.
        if (isToMonth) {
            sMaxDate.set(2030, 1, 1);
        }
        // 设置当前日期
        Calendar sCurrentDate = Calendar.getInstance();
        sCurrentDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));

        // Confirming a date calls onDateSelected; the change listener and the cancel listener
        // below do nothing.
        TimePickerBuilder builder = new TimePickerBuilder(this, (date, v) -> onDateSelected(date, v));

        builder.setTimeSelectChangeListener(date -> {

        });
        // Only the year, month and day columns are shown; hour, minute and second are off.
        builder.setType(new boolean[]{true, true, true, false, false, false});
        builder.isCenterLabel(true);
        builder.isDialog(true);
        builder.setCancelColor(Color.parseColor("#3E90FF"));
        builder.setSubmitColor(Color.parseColor("#3E90FF"));
        builder.setBgColor(Color.WHITE);
        builder.setTitleBgColor(Color.parseColor("#F9F9F9"));
        builder.setRangDate(sMinDate, sMaxDate);
        builder.setDate(isToMonth ? sCurrentDate : sMaxDate);
        builder.addOnCancelClickListener(view -> {

        });

        TimePickerView pickerView = builder.build();
        Dialog mDialog = pickerView.getDialog();
        // getDialog may return null, so the layout is adjusted only when a dialog exists. It is
        // pinned full width to the bottom and lifted by the navigation bar height so that the bar
        // does not cover it.
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.bottomMargin = ScreenUtil.getNavigationBarHeight(this);
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            pickerView.getDialogContainerLayout().setBackgroundColor(Color.WHITE);
            pickerView.getDialogContainerLayout().setPadding(25, 0, 25, 0);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.datePicker);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1f);
            }
        }
        pickerView.show();
    }

    /**
     * 选择日期之后的监听
     */
    private void onDateSelected(Date date, View v) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(date);
        // Writes yyyy-MM-dd, the exact pattern the submit handler parses; changing one of them
        // requires changing the other.
        binding.tvLabel2.setText(dateString);
    }

    /**
     * 签署点击逻辑
     */
    private void onSignClick(View view) {
        // User info is null-checked here before its sign-password flag is read.
        if (application.getUserInfo() == null) {
            ToastUtil.show(this, "用户登录信息失效，请退出重新登录");
            return;
        }
        if (application.getUserInfo().getIs_contract_sign_password() == 1) {
            // Flag 2 makes onResponse sign with the loaded detail instead of renewing once the
            // password is accepted.
            pendingAction = 2;
            showPasswordPopup("请输入支付密码");
        } else {
            DateUtil.promptSignPassword(LicenseAgreementDetailActivity.this);
        }
    }

    /**
     * 显示电子签章验证密码页面
     */
    @SuppressLint({"WrongConstant", "UseCompatLoadingForDrawables"})
    public final void showPasswordPopup(String price) {
        // 获取根布局（用于定位弹窗）
        View rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // 加载弹窗布局
        View popupView = View.inflate(this, R.layout.layout_signing_password_phone, null);
        // 获取弹窗中的控件
        // 确定按钮（弹窗内）
        TextView confirmButton = popupView.findViewById(R.id.confirm_button);
        // 传入的文本（隐藏）
        TextView amountText = popupView.findViewById(R.id.amount_text);
        // 提示信息
        TextView tipText = popupView.findViewById(R.id.tip_text);
        // 子标题文本
        TextView subTitleText = popupView.findViewById(R.id.sub_title_text);
        // 设置子标题内容
        subTitleText.setText("为了保障您的账户安全\n查看合同前请确认签署（验证）密码\n本步骤只验证未进行签署");
        // The passed text goes into a view that is hidden on the next line, so it never shows on
        // screen.
        amountText.setText(price);

        amountText.setVisibility(View.GONE);
        tipText.setVisibility(View.GONE);

        // 创建弹窗，设置宽度为全屏，高度为自适应
        popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // 设置关闭按钮监听器
        popupView.findViewById(R.id.close_button).setOnClickListener(this::onPopupCloseClick);

        // 获取密码输入框
        CodeInputView codeInputView = popupView.findViewById(R.id.code_input_view);

        // 密码输入监听器
        codeInputView.setOnInputListener(new CodeInputView.InputListener() {
            @Override
            public void onInputCompleted(String code) {
                // The completed code is kept in the field so that onPasswordConfirm can send it;
                // the confirm button becomes enabled only from this point.
                password = code;
                //允许点击
                confirmButton.setEnabled(true);
                //背景样式
                confirmButton.setBackground(getDrawable(R.drawable.bg_popup_button));
                confirmButton.setTextColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onInputIncomplete() {
                //禁用点击
                confirmButton.setEnabled(false);
                //背景样式
                confirmButton.setBackground(getDrawable(R.drawable.bg_popup_button_false));
                // Deleting a digit disables confirm again, though password still holds the last
                // completed code.
                confirmButton.setTextColor(getResources().getColor(R.color.appTextTwoColor));
            }
        });

        // 设置确认按钮监听器：校验密码
        confirmButton.setOnClickListener(view -> onPasswordConfirm(codeInputView, view));
        codeInputView.requestInputFocus();

        // 设置动画样式
        popupWindow.setAnimationStyle(R.style.ImagePopupAnimation);
        // 设置背景变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The activity window is dimmed to 0.6 while the popup shows; restoreWindowAlpha sets it
        // back to 1.0 on dismiss.
        lp.alpha = 0.6f;
        // 设置透明度
        getWindow().setAttributes(lp);

        // 设置外部区域不可点击关闭
        popupWindow.setOutsideTouchable(false);
        // 设置可获取焦点（支持输入）
        popupWindow.setFocusable(true);
        // setSoftInputMode replaces the previous value, so the ADJUST_RESIZE call below is the one
        // that applies.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);

        // 设置输入法模式：自适应调整
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        // 弹窗关闭时，恢复 Activity 背景亮度
        popupWindow.setOnDismissListener(this::restoreWindowAlpha);
        //显示弹窗
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    /**
     * Undoes the dimming from showPasswordPopup. It runs on every dismiss, whether that comes from
     * the close button, from confirm or from onResponse.
     */
    private void restoreWindowAlpha() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }

    /**
     * 弹窗关闭点击逻辑
     */
    private void onPopupCloseClick(View view) {
        //关闭弹窗
        if (popupWindow != null && popupWindow.isShowing()) {
            // Dismissing triggers restoreWindowAlpha; the keyboard is hidden separately
            // afterwards.
            popupWindow.dismiss();
        }
        //隐藏软键盘
        KeyboardUtil.hideKeyboard(this);
    }


    /**
     * 密码确认点击逻辑
     */
    private void onPasswordConfirm(CodeInputView view, View v) {
        //隐藏软键盘
        KeyboardUtil.hideKeyboardFromView(view);
        //关闭弹窗
        if (popupWindow != null && popupWindow.isShowing()) {
            // The popup is closed before the request so the loading dialog is visible; loading
            // stays up until onResponse or onRequestFailed ends it.
            popupWindow.dismiss();
        }
        //显示加载中
        DialogUtils.showLoading(this);
        // 提交请求校验密码
        Map<String, String> postMap = new HashMap<>();
        // The access token is sent as the user id together with the last completed password; the
        // reply arrives in onResponse.
        postMap.put("uid", accessToken);
        postMap.put("pwd", password);
        presenter.fetchJson("https://www.carmarket.example/Foreign1/ContractAPI/check_contarct_pwd", postMap);
    }

    /**
     * 校验签署密码的回执逻辑
     */
    @Override
    public void onResponse(int type, Object response) {
        // A type other than 200 means the request itself failed, and the response text is shown.
        // With 200, the status field in the JSON decides.
        if (type != 200) {
            DialogUtils.dismissLoading();
            ToastUtil.showMessage(this, response.toString());
        } else {
            try {
                //Json解析返回数据
                JSONObject jsonObject = new JSONObject(response.toString());
                //回执200说明操作成功
                if (jsonObject.getInt("status") == 200) {
                    //关闭弹窗
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    // pendingAction 1, renewal, calls renewPact; any other value, including 2 from
                    // the sign button, signs with the loaded detail's sign type, pact number and
                    // PDF. Loading is left up here because requestSign and signContract deal with
                    // it themselves.
                    if (1 == pendingAction) {
                        requestSign(authPactId);
                    } else {
                        signContract(licenseBean.getSign_type(), licenseBean.getPact_number(), licenseBean.getPdf_url());
                    }
                } else {
                    //回执给定的提示信息
                    DialogUtils.dismissLoading();
                    ToastUtil.showMessage(this, jsonObject.getString("msg"));
                }
            } catch (JSONException e) {
                // A body that is not JSON, or one missing the status or msg key, lands here.
                DialogUtils.dismissLoading();
                ToastUtil.show(this, "数据有误");
            }
        }
    }

    /**
     * 签约合同
     */
    public final void signContract(String signType, String pactNumber, String pdfUrl) {

        // Type 0 needs nothing more. Type 1 asks for a signing page whose URL comes back through
        // openWebView, and loading stays up until then. Type 2 opens the PDF contract screen
        // directly. Any other value does nothing and leaves loading shown.
        switch (signType) {
            case "0":
                DialogUtils.dismissLoading();
                break;
            case "1":
                presenter.getSignUrl(pactNumber, accessToken, signType);
                break;
            case "2":
                DialogUtils.dismissLoading();
                openContractActivity(pdfUrl, pactNumber);
                break;
        }
    }

    /**
     * 跳转到合同查看页面
     */
    public final void openContractActivity(String url, String number) {
        Intent intent = new Intent(this, ContractActivity.class);
        intent.putExtra("pdf_url", url);
        intent.putExtra("step", "1");
        intent.putExtra("contract_number", number);
        intent.putExtra("showSignSubmit", true);
        // Request code 210 makes onActivityResult reload the detail when this screen closes.
        startActivityForResult(intent, 210);
    }

    /**
     * 打开我的合同网页
     */
    @Override
    public void openWebView(int type, String url) {
        DialogUtils.dismissLoading();
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "我的合同");
        intent.putExtra("fromPage", "UserAccountActivity");
        // This screen also uses code 210, so returning from the web signing page refreshes the
        // agreement status.
        startActivityForResult(intent, 210);
    }

    /**
     * 跳转到视频播放页面
     */
    public final void openVideoPlay(int pos) {

        Intent intent = new Intent(this, VideoPlayActivity.class);
        // Passes the whole image list and the tapped index; code 119 triggers no reload on return.
        intent.putParcelableArrayListExtra("cycle_list", cycleList);
        intent.putExtra("pos", pos);
        intent.putExtra("url", "");
        intent.putExtra("isShowDelete", false);
        startActivityForResult(intent, 119);
    }


    /**
     * 请求续签
     */
    public final void requestSign(String id) {
        DialogUtils.showLoading(this);
        presenter.renewPact(accessToken, id);
    }

    /**
     * 显示驳回原因
     */
    public final void setReviewReasonVisible(boolean visible) {
        if (visible) {
            binding.tvLabel13.setVisibility(View.VISIBLE);
            binding.tvLabel10.setVisibility(View.VISIBLE);
        } else {
            binding.tvLabel13.setVisibility(View.GONE);
            binding.tvLabel10.setVisibility(View.GONE);
        }
    }

    /**
     * 打开输入密码弹窗
     */
    public static void openPasswordPopup(LicenseAgreementDetailActivity activity, String type) {
        // Forwards to the instance method; the type text only ends up in the popup's hidden view.
        activity.showPasswordPopup(type);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancel, triggers a reload for 210.
        if (requestCode == 210) {
            requestContract();
        }
    }

    @Override
    public void onRequestFailed(String message) {
        //关闭加载框
        DialogUtils.dismissLoading();
    }
}
