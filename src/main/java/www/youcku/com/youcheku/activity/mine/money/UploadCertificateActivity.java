/*
 * Collects and submits a transfer voucher, either prefilled from a VoucherDetailBean extra or
 * starting empty. onCreate runs initView, then bindData, then setClickListeners, and this order
 * matters because the later steps read the view fields. Picked values flow into the shared
 * TextViews and EditTexts. An image flows through the permission check, the photo picker,
 * onActivityResult and a background task that writes a processed copy and sets imagePath, imageUrl
 * and hasUploadedImage. The submit branch of onClick validates the fields, builds the request map
 * and calls presenter.uploadVoucher, and the reply lands in showError.
 */
package www.youcku.com.youcheku.activity.mine.money;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.PriorityTask;
import unnamed.VoucherPresenter;
import unnamed.AmountInputFilter;
import unnamed.DensityUtil;
import unnamed.DialogUtils;
import unnamed.ScreenUtil;
import unnamed.BitmapUtil;
import unnamed.DateUtil;
import unnamed.KeyboardUtil;
import unnamed.ToastUtil;
import unnamed.PhotoPickerHelper;
import unnamed.UploadCertificateView;
import unnamed.StringUtil;
import unnamed.OptionLabels;
import unnamed.PermissionHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.PickerHelper;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.PickBean;
import www.youcku.com.youcheku.bean.VoucherDetailBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.MarqueTextView;

/**
 * Form for a transfer voucher. It is filled from a VoucherDetailBean extra when editing, or left
 * empty for a new one, and sent through presenter.uploadVoucher; the reply comes back in
 * onAddVoucherResult.
 */
public class UploadCertificateActivity extends MVPBaseActivity<UploadCertificateView, VoucherPresenter> implements View.OnClickListener, UploadCertificateView {
    public TextView accountLabel;
    public TextView bankNameText;
    public EditText accountEdit;
    public EditText payeeEdit;
    public EditText amountEdit;
    public EditText remarkEdit;
    public TextView paymentMethodText;
    public TextView collectTypeText;
    public TextView dateText;
    public TextView remarkCountText;
    public ImageView imagePreview;
    public ImageView uploadIcon;
    public ImageView deleteImageButton;
    public ImageView arrowIcon;
    public TextView submitButton;
    public TextView helpText;
    public TextView titleText;
    public TextView accountTypeText;
    public RelativeLayout bankLayout;
    public RelativeLayout paymentMethodLayout;
    public RelativeLayout dateLayout;
    public RelativeLayout collectTypeLayout;
    public RelativeLayout collapsibleLayout;
    public MarqueTextView marqueeText;
    /**
     * Local file path of the most recently picked image, which the background task replaces with
     * the path of the processed copy.
     */
    public String imagePath;
    public Uri imageUri;
    /**
     * True only after an image picked in this session has been processed. While it is false,
     * submit sends an empty "path", even when imageUrl holds the prefilled server image.
     */
    public boolean hasUploadedImage;
    /**
     * What the preview shows and what submit requires to be non-null. It holds either the bean's
     * image URL or the local path of a processed image.
     */
    public String imageUrl;
    /**
     * Read from the "type" extra. It chooses the account label in bindData and the tab opened in
     * showError.
     */
    public int transferType;
    /**
     * Set only when editing from a bean. When present, submit sends it as "transfer_id".
     */
    public String transferId;

    /**
     * Static accessors for the image fields of a given activity. The delete-dialog callback and
     * the background image task use them. The setters return the value they assign.
     */
    public static String getImageUrl(UploadCertificateActivity activity) {
        return activity.imageUrl;
    }

    public static String setImageUrl(UploadCertificateActivity activity, String s) {
        return activity.imageUrl = s;
    }

    public static Uri getImageUri(UploadCertificateActivity activity) {
        return activity.imageUri;
    }

    public static String getImagePath(UploadCertificateActivity activity) {
        return activity.imagePath;
    }

    public static String setImagePath(UploadCertificateActivity activity, String path) {
        return activity.imagePath = path;
    }

    /**
     * Only looks up views. It must run after setContentView and before bindData and
     * setClickListeners, which dereference these fields.
     */
    private void initView() {
        titleText = findViewById(R.id.title_content_tv);

        paymentMethodLayout = findViewById(R.id.payment_method_layout);
        paymentMethodText = findViewById(R.id.payment_method_tv);
        bankNameText = findViewById(R.id.bank_name_tv);
        bankLayout = findViewById(R.id.bank_layout);
        accountLabel = findViewById(R.id.account_label_tv);
        accountEdit = findViewById(R.id.account_edit);

        payeeEdit = findViewById(R.id.payee_edit);
        amountEdit = findViewById(R.id.amount_number_edit);
        dateLayout = findViewById(R.id.date_layout);
        dateText = findViewById(R.id.date_tv);
        collectTypeLayout = findViewById(R.id.collect_type_layout);
        collectTypeText = findViewById(R.id.collect_type_text);

        uploadIcon = findViewById(R.id.upload_certificate_tv);
        deleteImageButton = findViewById(R.id.delete_image_button);
        imagePreview = findViewById(R.id.certificate_image);
        remarkEdit = findViewById(R.id.remark_edit);
        remarkCountText = findViewById(R.id.remark_count_text);
        helpText = findViewById(R.id.upload_certificate_help_tv);
        submitButton = findViewById(R.id.submit_text);

        RelativeLayout accountTypeLayout = findViewById(R.id.account_type_rl);
        accountTypeText = findViewById(R.id.account_type_text);
        collapsibleLayout = findViewById(R.id.main_data_layout);
        arrowIcon = findViewById(R.id.arrow_image);

        marqueeText = findViewById(R.id.marqueeText);
    }

    /**
     * Prefills the form when an edit bean is present, then installs the amount filter and sets the
     * account type from the "type" extra.
     */
    @SuppressLint({"CheckResult", "SetTextI18n"})
    public final void bindData() {
        marqueeText.setSelected(true);

        Intent intent = getIntent();
        VoucherDetailBean.DataBean bean = intent.getParcelableExtra("VoucherDetailBean");

        // A null bean means a new voucher, and every field keeps its layout default.
        if (bean != null) {
            String pay_payment_method = bean.getPay_payment_method();
            if (pay_payment_method != null) {
                // Maps the stored method code to a display label and sets up the account field to
                // match. The bank card allows 19 characters and the other two methods allow 30. An
                // unknown code leaves the field as the layout built it and shows the raw code as
                // the method text.
                switch (pay_payment_method) {
                    case "1":
                        bankNameText.setText(bean.getPay_bank_name());
                        bankLayout.setVisibility(View.VISIBLE);
                        accountLabel.setText("银行卡号");
                        accountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
                        accountEdit.setHint("填写银行卡后四位");

                        // The code is swapped for its label because submit derives the code back
                        // from the label with contains. For example, "1" becomes "银行卡", submit
                        // finds "银行" in it, and payType is "1".
                        pay_payment_method = "银行卡";
                        break;
                    case "2":
                        bankLayout.setVisibility(View.GONE);
                        accountLabel.setText("支付宝账号");
                        accountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                        accountEdit.setHint("填写支付宝账号");

                        pay_payment_method = "支付宝";
                        break;
                    case "3":
                        bankLayout.setVisibility(View.GONE);
                        accountLabel.setText("微信流水号");
                        accountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                        accountEdit.setHint("填写微信流水号");

                        pay_payment_method = "微信";
                        break;
                }
            }
            paymentMethodText.setText(pay_payment_method);
            accountEdit.setText(bean.getPay_payment_method_card());
            payeeEdit.setText(bean.getPay_payment_people());
            amountEdit.setText(bean.getPay_payment_money());
            // add_time is a timestamp that is turned into "yyyy-MM-dd HH:mm:ss" text. submit sends
            // that text back as pay_payment_time.
            dateText.setText(DateUtil.timeStampToDate(bean.getAdd_time(),"yyyy-MM-dd HH:mm:ss"));
            transferId = bean.getId();
            String collect_payment_method = bean.getCollect_payment_method();
            // Only "1" shows the public account. Any other value, including null, shows the
            // private one.
            if ("1".equals(collect_payment_method)){
                collectTypeText.setText("公账");
            }else {
                collectTypeText.setText("私账");
            }

            RequestOptions imageOptions = new RequestOptions();
            imageOptions.placeholder(R.mipmap.pic_6);
            imageUrl = bean.getImg_url();
            // Keeps the existing server image from being sent as a path unless the user picks a
            // new image.
            hasUploadedImage = false;
            RequestManager requestManager = Glide.with(this);
            requestManager.setDefaultRequestOptions(imageOptions);
            requestManager.load(imageUrl).into(imagePreview);//加载图片

            deleteImageButton.setVisibility(View.VISIBLE);
            remarkEdit.setText(bean.getRemark());
            // Sets the counter right away, because the TextWatcher is only added later in
            // setClickListeners.
            remarkCountText.setText(remarkEdit.getText().toString().length() + "/100");
        }

        // Installed after the prefilled amount was set, so that prefilled text was not passed
        // through this filter.
        InputFilter[] filter = { new AmountInputFilter() };
        amountEdit.setFilters(filter);
        // A missing extra gives 0. For 0 or any value other than 1, 2 or 3, the tag stays null and
        // submit stops with the account warning.
        transferType = getIntent().getIntExtra("type",0);
        if (transferType == 2){
            accountTypeText.setText("竞拍账户");
            // The tag carries the code that submit sends as "account_type", and the text is only
            // the label.
            accountTypeText.setTag("2");
        }else if (transferType == 1){
            accountTypeText.setText("二手车账户");
            accountTypeText.setTag("1");
        }else if (transferType == 3){
            accountTypeText.setText("新车账户");
            accountTypeText.setTag("3");
        }
    }

    /**
     * Routes the listed views to onClick. The arrow instead collapses the main data section.
     */
    public final void setClickListeners() {
        paymentMethodLayout.setOnClickListener(this);
        dateLayout.setOnClickListener(this);
        collectTypeLayout.setOnClickListener(this);
        bankLayout.setOnClickListener(this);
        uploadIcon.setOnClickListener(this);
        deleteImageButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        helpText.setOnClickListener(this);
        imagePreview.setOnClickListener(this);

        arrowIcon.setOnClickListener(v -> toggleCollapse(v));

        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable editable) {
                // Recounts the full remark on every edit, so pasting and deleting both keep
                // "n/100" current.
                remarkCountText.setText(editable.toString().length() + "/100");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    /**
     * The title is set after initView because titleText is null until then.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        initView();

        titleText.setText("上传凭证");

        bindData();
        setClickListeners();
    }

    /**
     * Dispatches on view id. The submit branch runs a chain of checks, and the first one that
     * fails shows a toast and returns before anything is sent.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.account_type_rl:
                // Builds name/value options that PickerHelper shows, and the chosen option is
                // written into accountTypeText.
                List<PickBean> list = new ArrayList<>();
                PickBean pickBean = new PickBean();
                pickBean.setName("二手车账户");
                pickBean.setValue("1");
                list.add(pickBean);

                pickBean = new PickBean();
                pickBean.setName("新车账户");
                pickBean.setValue("3");

                pickBean = new PickBean();
                pickBean.setName("竞拍账户");
                pickBean.setValue("2");
                list.add(pickBean);
                PickerHelper.showPickBeanPicker(this, accountTypeText, list);
                break;
            case R.id.payment_method_layout:
                showPaymentMethodPicker();
                break;
            case R.id.collect_type_layout:
                showCollectTypePicker();
                break;
            case R.id.date_layout:
                showDatePicker();
                break;
            case R.id.bank_layout://银行列表
                // Request code 113 is matched in onActivityResult, which reads the chosen bank
                // name.
                startActivityForResult(new Intent(this, ChoseBankActivity.class), 113);
                break;
            case R.id.upload_certificate_tv://添加图片
                showUploadPopup();
                break;
            case R.id.certificate_image://预览图片
                // Opens the preview only for a non-empty imageUrl. It passes either the server URL
                // or a local path.
                if (imageUrl != null && !"".equals(imageUrl)){
                    Intent intent = new Intent(this, LookTransferActivity.class);
                    intent.putExtra("path",imageUrl);
                    startActivity(intent);
                }
                break;
            case R.id.delete_image_button://删除图片
                // On confirm, imageUrl is cleared, which makes submit require a new image. The
                // preview goes back to the placeholder and the add button returns.
                DialogUtils.showConfirmDialog(this, "提示", "确定刪除转账图片", "取消", "确认", new DialogUtils.ConfirmListener() {
                    @Override
                    public void onPositive() {
                        if (getImageUrl(UploadCertificateActivity.this) != null) {
                            File file = new File(getImageUrl(UploadCertificateActivity.this));
                            // deleteOnExit does not remove the file now. It only schedules removal
                            // for when the JVM exits.
                            file.deleteOnExit();
                        }
                        setImageUrl(UploadCertificateActivity.this, null);
                        deleteImageButton.setVisibility(View.GONE);
                        uploadIcon.setVisibility(View.VISIBLE);
                        Glide.with(UploadCertificateActivity.this).load(R.mipmap.certificate_image).into(imagePreview);
                    }

                    @Override
                    public void onNegative() {

                    }
                });
                break;
            case R.id.upload_certificate_help_tv://帮助
                DialogUtils.showHelpDialog(this);
                break;
            case R.id.submit_text://提交
                if (accountTypeText.getTag() == null) {
                    ToastUtil.showWarning(this, "请选择充值账户");
                    return;
                }
                // The method code comes from the displayed label. Text containing "银行" gives "1",
                // "支付宝" gives "2", and any other non-empty text gives "3".
                String payType = "2";
                String payMethod = paymentMethodText.getText().toString().trim();
                if (payMethod.length() == 0) {
                    ToastUtil.show(this, "请选择转账方式");
                    return;
                } else if (payMethod.contains("银行")) {
                    payType = "1";
                } else if (payMethod.contains("支付宝")) {
                    payType = "2";
                } else {
                    payType = "3";
                }
                // These checks key off accountLabel, which bindData and the payment pickers keep
                // in step with the method. A bank card needs a bank name and at least 4
                // characters. Alipay needs 1 to 30 characters and WeChat needs 6 to 30, so a
                // 5-character WeChat serial stops here.
                int bankLength = bankNameText.getText().toString().trim().length();
                String label = accountLabel.getText().toString();
                String accountNumber = accountEdit.getText().toString().trim();
                if (bankLength == 0 && label.contains("银行")) {
                    ToastUtil.show(this, "请选择银行");
                    return;
                }
                if (label.contains("银行") && accountNumber.length() < 4) {
                    ToastUtil.show(this, " 请填写账号后4位");
                    return;
                }
                if (label.contains("支付宝") && (accountNumber.length() < 1 || accountNumber.length() > 30)) {
                    ToastUtil.show(this, " 支付宝账号长度应保持在1-30之间");
                    return;
                }
                if (label.contains("微信") && (accountNumber.length() < 6 || accountNumber.length() > 30)) {
                    ToastUtil.show(this, "微信流水号长度保持在6-30之间");
                    return;
                }

                String payee = payeeEdit.getText().toString().trim();
                // Defaults to "9" and becomes "1" only when the collect text contains "公账", so a
                // private account is sent as "9".
                String collectType = "9";
                if (payee.length() == 0) {
                    ToastUtil.show(this, "请填写转账人");
                    return;
                }
                String amount = amountEdit.getText().toString().trim();
                if (amount.length() == 0) {
                    ToastUtil.show(this, "请填写金额");
                    return;
                }
                String time = dateText.getText().toString().trim();
                if (time.length() == 0) {
                    ToastUtil.show(this, "请选择转账时间");
                    return;
                }
                String collectText = collectTypeText.getText().toString().trim();
                if (collectText.length() == 0) {
                    ToastUtil.show(this, "请选择公账/私账");
                    return;
                }

                // Only null blocks the request. After the delete dialog runs, imageUrl is null.
                if (imageUrl == null) {
                    ToastUtil.show(this, "请上传转账图片");
                    return;
                }
                String remark = remarkEdit.getText().toString().trim();
                if (collectText.contains("公账")) {
                    collectType = "1";
                }

                HashMap<String, String> map = new HashMap<>();
                if (accountTypeText.getTag() != null) {
                    map.put("account_type", (String) accountTypeText.getTag());
                }
                // Both identifiers come from the base activity's fields.
                map.put("uid", accessToken);
                // A locally processed image path is sent only when hasUploadedImage is true.
                // Otherwise the value is an empty string.
                if (hasUploadedImage) {
                    map.put("path", imageUrl);
                } else {
                    map.put("path", "");
                }
                map.put("amount", amount);//金额
                map.put("pay_payment_people", payee);//转款人
                map.put("pay_payment_method", payType);
                // The bank name is sent only for bank-card transfers.
                if ("1".equals(payType)) {//银行类型
                    map.put("pay_bank_name", bankNameText.getText().toString().trim());//银行名称
                }

                map.put("pay_payment_method_card", accountNumber);//账号
                map.put("pay_payment_time", time);//时间
                map.put("collect_payment_method", collectType);
                // Adds the edit id only when editing, so a new voucher omits "transfer_id"
                // entirely.
                if (StringUtil.isNotEmpty(transferId)){
                    map.put("transfer_id",transferId);
                }
                map.put("remark", remark);
                map.put("token", userId);
                // The loading dialog is dismissed in showError when the presenter replies.
                DialogUtils.showLoading(this);
                presenter.uploadVoucher(map, "https://api.usedcars.example/Foreign1/PersonalAPI/add_voucher");
                break;
        }
    }

    /**
     * Shows a bottom popup with album, camera and cancel buttons, hiding the fourth button and its
     * divider. The activity window is dimmed to 0.7 alpha while the popup is open.
     */
    public final void showUploadPopup() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_payment, null);
        View popupContent = View.inflate(this, R.layout.pop_imageheader, null);

        Button buttonCamera = popupContent.findViewById(R.id.btn2);
        Button buttonAlbum = popupContent.findViewById(R.id.btn1);
        Button buttonCancel = popupContent.findViewById(R.id.btn3);
        Button buttonConfirm = popupContent.findViewById(R.id.btn4);
        View divider = popupContent.findViewById(R.id.view28);
        buttonConfirm.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);

        // Full screen width and 250dp high.
        final PopupWindow popupWindow = new PopupWindow(popupContent,
                getResources().getDisplayMetrics().widthPixels, DensityUtil.dp2px(this, 250f));
        popupWindow.setAnimationStyle(R.style.ContextMenuAnimation);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.START, 0, 0);

        // All three buttons share one handler, and it dismisses the popup after acting.
        View.OnClickListener clickListener = v -> onPopupOptionClicked(popupWindow, v);
        buttonCamera.setOnClickListener(clickListener);
        buttonAlbum.setOnClickListener(clickListener);
        buttonCancel.setOnClickListener(clickListener);

        // Restores full window alpha however the popup closes, whether by button, outside touch or
        // back.
        popupWindow.setOnDismissListener(() -> resetWindowAlpha());
    }

    private void resetWindowAlpha() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * When the permission check passes, the picker or camera opens right away. Otherwise
     * onRequestPermissionsResult retries it under request code 2 for the album and 1 for the
     * camera.
     */
    private void onPopupOptionClicked(PopupWindow popupWindow, View v) {
        switch (v.getId()) {
            case R.id.btn1://图库
                if (PermissionHelper.checkAndRequestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 2))
                    PhotoPickerHelper.openActivityPicker(this, 1, 2);
                break;
            case R.id.btn2://相机
                if (PermissionHelper.checkAndRequestPermission(this, Manifest.permission.CAMERA, 1))
                    try {
                        PhotoPickerHelper.openActivityCamera(this, 1);
                    } catch (Exception e) {
                        ToastUtil.showError(this, "无法打开相机");
                    }
                break;
            case R.id.btn3://取消
                break;
        }
        // Runs for every button, including cancel, so the dismiss listener always resets the
        // window alpha.
        popupWindow.dismiss();
    }

    /**
     * Shows a one-column picker over OptionLabels.accountTypes. Both scrolling and confirming
     * write the label, so scrolling and then cancelling still changes the field.
     */
    public final void showCollectTypePicker() {
        KeyboardUtil.hideSoftKeyboard(this);

        final List<String> collectOptions = Arrays.asList(OptionLabels.accountTypes);
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            onCollectTypePicked(collectOptions, options1, options2, options3, v);
        });

        builder.setTitleText("请选择");
        builder.setContentTextSize(16);
        builder.setDividerColor(Color.parseColor("#D8D8D8"));
        // Starts with the first option highlighted.
        builder.setSelectOptions(0, 1);
        builder.setBgColor(Color.WHITE);
        builder.setTitleBgColor(Color.parseColor("#F9F9F9"));
        builder.setTitleColor(Color.parseColor("#BFBFBF"));
        builder.setCancelColor(Color.parseColor("#3E90FF"));
        builder.setSubmitColor(Color.parseColor("#3E90FF"));
        builder.setTextColorCenter(Color.parseColor("#2A2A2A"));
        builder.isDialog(true);
        builder.isCenterLabel(false);
        builder.setOutSideColor(Color.TRANSPARENT);
        builder.setOptionsSelectChangeListener((options1, options2, options3) -> onCollectTypeScrolled(collectOptions, options1, options2, options3));

        OptionsPickerView pickerView = builder.build();
        pickerView.setPicker(collectOptions);

        // Pins the picker dialog to the bottom at full width, lifted by the navigation bar height
        // so it is not drawn under it.
        Dialog dialog = pickerView.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.bottomMargin = ScreenUtil.getNavigationBarHeight(this);

            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(0.1f);
            }
        }
        pickerView.show();
    }

    /**
     * Picker callback for a confirmed selection; the index comes from the picker and selects the
     * label from the same list.
     */
    private void onCollectTypePicked(List<String> collectTypes, int selectedIndex, int option2, int option3, View v) {
        String selected = collectTypes.get(selectedIndex);
        collectTypeText.setText(selected);
    }

    /**
     * Picker callback for scrolling; it also writes the label, so the field follows the wheel
     * before any confirm.
     */
    private void onCollectTypeScrolled(List<String> collectTypes, int selectedIndex, int option2, int option3) {
        String selected = collectTypes.get(selectedIndex);
        collectTypeText.setText(selected);
    }

    /**
     * Same picker setup over OptionLabels.paymentMethods. Each scroll or confirm reconfigures the
     * account field for the selected method.
     */
    public final void showPaymentMethodPicker() {
        KeyboardUtil.hideSoftKeyboard(this);

        final List<String> paymentMethods = Arrays.asList(OptionLabels.paymentMethods);
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            onPaymentMethodPicked(paymentMethods, options1, options2, options3, v);
        });

        builder.setTitleText("请选择");
        builder.setContentTextSize(16);
        builder.setDividerColor(Color.parseColor("#D8D8D8"));
        builder.setSelectOptions(0, 1);
        builder.setBgColor(Color.WHITE);
        builder.setTitleBgColor(Color.parseColor("#F9F9F9"));
        builder.setTitleColor(Color.parseColor("#BFBFBF"));
        builder.setCancelColor(Color.parseColor("#3E90FF"));
        builder.setSubmitColor(Color.parseColor("#3E90FF"));
        builder.setTextColorCenter(Color.parseColor("#2A2A2A"));
        builder.isDialog(true);
        builder.isCenterLabel(false);
        builder.setOutSideColor(Color.TRANSPARENT);
        builder.setOptionsSelectChangeListener((options1, options2, options3) -> onPaymentMethodScrolled(paymentMethods, options1, options2, options3));

        OptionsPickerView pickerView = builder.build();
        pickerView.setPicker(paymentMethods);

        Dialog dialog = pickerView.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.bottomMargin = ScreenUtil.getNavigationBarHeight(this);

            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(0.1f);
            }
        }
        pickerView.show();
    }

    /**
     * Any label other than the bank card or Alipay goes through the WeChat branch. New length
     * filters apply only to later typing and leave text already entered as it is.
     */
    private void onPaymentMethodPicked(List<String> paymentMethods, int selectedIndex, int option2, int option3, View v) {
        String selected = paymentMethods.get(selectedIndex);

        if ("银行卡".equals(selected)) {
            bankLayout.setVisibility(View.VISIBLE);
            accountLabel.setText("银行卡号");
            accountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
            accountEdit.setHint("填写银行卡后四位");
        } else {
            bankLayout.setVisibility(View.GONE);
            if ("支付宝".equals(selected)) {
                accountLabel.setText("支付宝账号");
                accountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                accountEdit.setHint("填写支付宝账号");
            } else {
                accountLabel.setText("微信流水号");
                accountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                accountEdit.setHint("填写微信流水号");
            }
        }

        paymentMethodText.setText(selected);
    }

    /**
     * Same reconfiguration as the confirm callback, applied while the wheel scrolls.
     */
    private void onPaymentMethodScrolled(List<String> paymentMethods, int selectedIndex, int option2, int option3) {
        String selected = paymentMethods.get(selectedIndex);

        if ("银行卡".equals(selected)) {
            bankLayout.setVisibility(View.VISIBLE);
            accountLabel.setText("银行卡号");
            accountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
            accountEdit.setHint("填写银行卡后四位");
        } else {
            bankLayout.setVisibility(View.GONE);
            if ("支付宝".equals(selected)) {
                accountLabel.setText("支付宝账号");
                accountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                accountEdit.setHint("填写支付宝账号");
            } else {
                accountLabel.setText("微信流水号");
                accountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                accountEdit.setHint("填写微信流水号");
            }
        }

        paymentMethodText.setText(selected);
    }

    /**
     * Shows a year/month/day/hour/minute picker, without seconds, running from early 2010 up to
     * now and starting at now.
     */
    public final void showDatePicker() {
        KeyboardUtil.hideSoftKeyboard(this);

        // A one-element array lets the confirm and cancel lambdas share the last confirmed date.
        final Date[] selectedDate = {null};
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // Calendar months are zero-based, so this is 1 February 2010. The time of day stays as the
        // current time.
        startCalendar.set(2010, 1, 1);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));

        TimePickerBuilder builder = new TimePickerBuilder(this, (date, v) -> {
            onDateSelected(selectedDate, date, v);
        });

        // Writes the date while the wheels scroll, before any confirm.
        builder.setTimeSelectChangeListener(date -> onDateChanged(date));
        builder.setType(new boolean[]{true, true, true, true, true, false});
        builder.isDialog(true);
        builder.isCenterLabel(true);
        builder.setCancelColor(Color.parseColor("#3E90FF"));
        builder.setSubmitColor(Color.parseColor("#3E90FF"));
        builder.setBgColor(Color.WHITE);
        builder.setTitleBgColor(Color.parseColor("#F9F9F9"));
        builder.setRangDate(startCalendar, endCalendar);
        builder.setDate(endCalendar);
        // On cancel, restores the last confirmed date if there is one. Otherwise the scrolled
        // value stays in the field.
        builder.addOnCancelClickListener(v -> onDateConfirmed(selectedDate, v));

        TimePickerView timePicker = builder.build();

        Dialog dialog = timePicker.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.bottomMargin = ScreenUtil.getNavigationBarHeight(this);

            timePicker.getDialogContainerLayout().setLayoutParams(params);
            timePicker.getDialogContainerLayout().setBackgroundColor(Color.WHITE);
            timePicker.getDialogContainerLayout().setPadding(25, 0, 25, 0);

            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(0.1f);
            }
        }
        timePicker.show();
    }

    private void onDateSelected(Date[] selectedDate, Date date, View v) {
        // This formatted text is what submit sends as pay_payment_time.
        String formattedDate = DateUtil.formatDate(date);
        dateText.setText(formattedDate);
        selectedDate[0] = date;
    }

    private void onDateChanged(Date date) {
        String formattedDate = DateUtil.formatDate(date);
        dateText.setText(formattedDate);
    }

    private void onDateConfirmed(Date[] selectedDate, View v) {
        if (selectedDate[0] != null) {
            String formattedDate = DateUtil.formatDate(selectedDate[0]);
            dateText.setText(formattedDate);
        }
    }

    /**
     * Animates the section height from its current value down to 0. Once collapsed, later taps
     * animate from 0 to 0.
     */
    private void toggleCollapse(View v) {
        final ValueAnimator animator = ValueAnimator.ofInt(
                collapsibleLayout.getHeight(), 0
        );
        animator.addUpdateListener(valueAnimator -> updateCollapseHeight(valueAnimator));
        animator.start();
    }

    private void updateCollapseHeight(ValueAnimator animation) {
        int animatedValue = (int) animation.getAnimatedValue();
        // The cast requires the section's parent to be a LinearLayout, otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) collapsibleLayout.getLayoutParams();
        params.height = animatedValue;
        collapsibleLayout.setLayoutParams(params);
    }

    /**
     * 权限返回
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Codes 1 and 2 match those passed from onPopupOptionClicked. An empty grantResults array,
        // which comes from an interrupted request, counts as denied.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//有权限
                    try {
                        PhotoPickerHelper.openActivityCamera(this, 1);
                    } catch (Exception e) {
                        ToastUtil.showError(this, "无法打开相机");
                    }
                } else {
                    ToastUtil.showError(this, "没有权限");
                }
                break;
            case 2:// 读写权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//有权限
                    try {
                        PhotoPickerHelper.openActivityPicker(this, 1, 2);
                    } catch (Exception e) {
                        ToastUtil.showError(this, "无法打开相机");
                    }
                } else {
                    ToastUtil.showError(this, "没有权限");
                }
                break;
        }
    }

    /**
     * With an unbounded PriorityBlockingQueue, the pool never grows past its 5 core threads.
     * Queued tasks are ordered by priority, which requires them to be comparable.
     */
    public final ExecutorService executor = new ThreadPoolExecutor(5, 6,
            0L, TimeUnit.SECONDS,
            new PriorityBlockingQueue<>());

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown stops new submissions but lets tasks that are already queued or running finish.
        executor.shutdown();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the bank chooser (113) and the photo results (1 and 2).
        switch (requestCode) {
            case 113://银行选择
                // A null intent means the bank chooser closed without a choice, so the current
                // name is kept.
                if (data == null) {
                    return;
                }
                String name = data.getStringExtra("BANK_NAME");
                bankNameText.setText(name);
                break;
            case 1:
            case 2:
                // Nothing changes on cancel.
                if (resultCode == RESULT_CANCELED)
                    return;
                if (data == null) {
                    return;
                }
                try {
                    // Only the first returned photo is used. If the list is missing or empty,
                    // imagePath keeps its earlier value.
                    ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    if (resultPhotos != null) {
                        if (resultPhotos.size() > 0) {
                            Photo photo = resultPhotos.get(0);
                            if (photo != null) {
                                imagePath = photo.path;
                                imageUri = photo.uri;
                            }
                        }
                    }
                    if (imagePath == null) {
                        ToastUtil.show(this, "图片不存在");
                        return;
                    }
                    // Checks that the picked file exists on this thread before doing any
                    // background work.
                    File file = new File(imagePath);
                    if (!file.exists()) {
                        ToastUtil.show(this, "图片不存在");
                        return;
                    }

                    // The progress dialog is dismissed on the UI thread after the task finishes,
                    // or in the catch block.
                    DialogUtils.showProgress(this, "正在加载图片...");
                    executor.execute(new PriorityTask(1) {
                        @Override
                        public void execute() {

                            // On Android Q and later, the image is decoded through imageUri and
                            // saved to a new file. If file creation or decoding yields null,
                            // imagePath stays the picked path.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                File outputFile = BitmapUtil.createPictureFile(UploadCertificateActivity.this);
                                if (outputFile != null) {
                                    Bitmap bitmap = BitmapUtil.getBitmapFromUri(getImageUri(UploadCertificateActivity.this), UploadCertificateActivity.this);
                                    if (bitmap != null){
                                        BitmapUtil.saveBitmap(bitmap, outputFile.getAbsolutePath());
                                        bitmap.recycle();
                                        setImagePath(UploadCertificateActivity.this, outputFile.getPath());
                                    }
                                }
                            } else {
                                // 保存文件名（唯一）
                                File outputFile  = new File(BitmapUtil.getCachePath(UploadCertificateActivity.this), DateUtil.getTimeStamp() + ".jpg");
                                // Before Q, the picked file is resampled into a cache file named
                                // by timestamp, and imagePath points at that copy.
                                BitmapUtil.saveRotatedJpeg(getImagePath(UploadCertificateActivity.this), outputFile.getPath(), 480, 800, 1024);
                                setImagePath(UploadCertificateActivity.this, outputFile.getPath());
                            }
                            runOnUiThread(() -> {
                                // 关闭等待框
                                DialogUtils.dismissProgress();
                                // The processed path becomes imageUrl, and hasUploadedImage makes
                                // submit send it as "path".
                                setImageUrl(UploadCertificateActivity.this, getImagePath(UploadCertificateActivity.this));
                                if (getImageUrl(UploadCertificateActivity.this) == null || "".equals(getImageUrl(UploadCertificateActivity.this))){
                                    deleteImageButton.setVisibility(View.GONE);
                                    uploadIcon.setVisibility(View.VISIBLE);
                                }else {
                                    deleteImageButton.setVisibility(View.VISIBLE);
                                    Glide.with(UploadCertificateActivity.this).load(getImageUrl(UploadCertificateActivity.this)).into(imagePreview);//加载图片
                                    hasUploadedImage = true;
                                    uploadIcon.setVisibility(View.GONE);
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    // 关闭等待框
                    DialogUtils.dismissProgress();
                    imagePath = null;
                    ToastUtil.show(this, "无法上传图片");
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Receives the presenter's reply. It always closes the loading dialog and shows the result
     * text. Flag 200 counts as success: it posts a sticky BaseBean event and opens
     * PaymentVoucherActivity.
     */
    @Override
    public void showError(int flag, Object result) {
        DialogUtils.dismissLoading();
        ToastUtil.show(this,result.toString());
        if (flag == 200){
            BaseBean baseBean = new BaseBean<>();
            EventBus.getDefault().postSticky(baseBean);
            Intent intent = new Intent(this, PaymentVoucherActivity.class);
            // Picks the tab for the account type: 1 opens tab 0, 3 opens tab 1 and 2 opens tab 2.
            // Any other type opens the screen with no tab extra.
            switch (transferType){
                case 1:
                    intent.putExtra("current_item",0);
                    break;
                case 2:
                    intent.putExtra("current_item",2);
                    break;
                case 3:
                    intent.putExtra("current_item",1);
                    break;
            }

            startActivity(intent);
        }
    }
}
