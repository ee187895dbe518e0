/*
 * Displays a merchant's company verification record and offers withdraw and log-off actions based
 * on it. onCreate binds the views, which also attaches the click listeners, then loadDetail
 * requests the record for the organId extra. onDetailResult parses the reply into resultBean, and
 * showResult fills the fields, masks the phone and ID number through DateUtil, loads the license
 * image and switches the withdraw and log-off controls by withdraw_status. Each click handler
 * reads resultBean for license preview, log-off application, agreement detail or withdrawal.
 * Withdrawal is confirmed in a dialog and then opens LogOffVerifyActivity with the same organId.
 */
package www.youcku.com.youcheku.activity.mine.verify;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.CompanyVerifyPresenter;
import unnamed.CompanyVerifyView;
import unnamed.DateUtil;
import unnamed.DialogUtils;
import unnamed.StringUtil;
import unnamed.TipDialog2;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.OrganManager.LicenseAgreementDetailActivity;
import www.youcku.com.youcheku.activity.VideoPlayActivity;
import www.youcku.com.youcheku.bean.CompanyVerifyResultBean;
import www.youcku.com.youcheku.bean.CycleBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class CompanyVerifyResultActivity extends MVPBaseActivity<CompanyVerifyView, CompanyVerifyPresenter> implements CompanyVerifyView, View.OnClickListener {
    public TextView titleText;
    public TextView logOffButton;
    public TextView organTypeText;
    public TextView telText;
    public TextView contactText;
    public TextView idCardNoText;
    public TextView organNameText;
    public TextView licenseNoText;
    public TextView cityText;
    public TextView addressText;
    public ImageView licenseImage;
    public TextView licensePlaceholderText;
    /**
     * Parsed reply from the detail load. It stays null until onDetailResult succeeds, and most
     * click handlers check it before use.
     */
    public CompanyVerifyResultBean resultBean;
    public TextView withdrawButton;
    public LinearLayout withdrawStatusLayout;
    public LinearLayout withdrawReasonLayout;
    public LinearLayout withdrawRejectLayout;
    public TextView withdrawStatusText;
    public TextView withdrawReasonText;
    public TextView withdrawRejectText;
    public LinearLayout agreementLayout;
    public TextView statusText;
    public TextView idCardLabelText;
    public TextView ownerNameLabelText;

    /**
     * Some fields are bound to ids with different names. withdrawRejectText uses
     * status_remark_text, withdrawRejectLayout uses edit_layout, telText uses mobile_text and
     * logOffButton uses edit_button. That is why onClick's R.id.edit_button case handles log-off.
     * The listeners are attached here as well, so this must run after setContentView.
     */
    public final void bindViews(View view) {
        // The back icon is kept only as a local, because it is needed just to attach the listener.
        ImageView backIcon = view.findViewById(R.id.back_icon);
        titleText = view.findViewById(R.id.title_text);
        withdrawStatusText = view.findViewById(R.id.withdraw_status_text);
        withdrawReasonText = view.findViewById(R.id.withdraw_reason_text);
        withdrawRejectText = view.findViewById(R.id.status_remark_text);
        organTypeText = view.findViewById(R.id.organ_type_text);
        telText = view.findViewById(R.id.mobile_text);
        contactText = view.findViewById(R.id.contact_text);
        idCardNoText = view.findViewById(R.id.id_card_no_text);
        organNameText = view.findViewById(R.id.organ_name_text);
        licenseNoText = view.findViewById(R.id.license_no_text);
        cityText = view.findViewById(R.id.city_text);
        addressText = view.findViewById(R.id.address_text);
        licenseImage = view.findViewById(R.id.license_image);
        licensePlaceholderText = view.findViewById(R.id.front_placeholder_text);
        withdrawButton = view.findViewById(R.id.withdraw_button);
        withdrawStatusLayout = view.findViewById(R.id.withdraw_status_layout);
        withdrawReasonLayout = view.findViewById(R.id.withdraw_reason_layout);
        withdrawRejectLayout = view.findViewById(R.id.edit_layout);
        logOffButton = view.findViewById(R.id.edit_button);
        idCardLabelText = view.findViewById(R.id.id_card_label_text);
        agreementLayout = view.findViewById(R.id.agreement_layout);
        statusText = view.findViewById(R.id.status_show_text);
        ownerNameLabelText = view.findViewById(R.id.owner_name_label_text);

        withdrawButton.setOnClickListener(this);
        licenseImage.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        logOffButton.setOnClickListener(this);
        agreementLayout.setOnClickListener(this);
    }

    /**
     * When the organId extra is missing, the method returns before the loading dialog is shown, so
     * no dialog is left open. Otherwise the query sends accessToken as uid plus organ_id.
     */
    public final void loadDetail() {
        String organId = getIntent().getStringExtra("organId");
        if (organId == null) {
            ToastUtil.showError(this, "缺少商家id");
            return;
        }
        DialogUtils.showLoadingDialog(this);
        String url = "https://www.host.example/Foreign1/AuthAPI/organ_msg?uid=" + accessToken + "&organ_id=" + organId;
        presenter.loadOrganMsg(url);
    }

    /**
     * 打开图片预览
     *
     * @param position 1=营业执照
     */
    public final void openLicensePreview(int position) {
        // Only position 1 adds an entry, and only when the license picture is non-empty. The
        // preview always starts at index 0 with request code 119.
        List<CycleBean> cycleBeans = new ArrayList<>();
        if (position == 1) {
            if (StringUtil.isNotEmpty(resultBean.getBusiness_license_pic_1())) {
                cycleBeans.add(new CycleBean(resultBean.getBusiness_license_pic_1(), "营业执照",
                        "pic_1", "pic_1"));
            }
        }
        Intent intent = new Intent(this, VideoPlayActivity.class);
        intent.putExtra("cycle_list", (ArrayList<CycleBean>) cycleBeans);
        intent.putExtra("pos", 0);
        intent.putExtra("url", "");
        intent.putExtra("isShowDelete", false);
        startActivityForResult(intent, 119);
    }

    @SuppressLint("CheckResult")
    public final void showResult(CompanyVerifyResultBean bean) {
        // Organ type "1" labels the owner fields as legal representative, and "2" labels them as
        // operator of an individual business. Any other value leaves the layout's default labels
        // and type text.
        if (StringUtil.isNotEmpty(bean.getOrgan_type()) && "1".equals(bean.getOrgan_type())) {
            organTypeText.setText("企业用户");
            ownerNameLabelText.setText("法人姓名");
            idCardLabelText.setText("法人身份证");
        } else if (StringUtil.isNotEmpty(bean.getOrgan_type()) && "2".equals(bean.getOrgan_type())) {
            ownerNameLabelText.setText("经营者姓名");
            idCardLabelText.setText("经营者身份证");
            organTypeText.setText("个体工商户");
        }
        // A role of 1 hides the agreement row; every other role shows it.
        if (1 == bean.getRole()) {
            agreementLayout.setVisibility(View.GONE);
        } else {
            agreementLayout.setVisibility(View.VISIBLE);
        }
        // The phone and ID card numbers are passed through DateUtil's mask helpers rather than
        // shown raw.
        telText.setText(DateUtil.maskTel(bean.getOrgan_tel()));
        contactText.setText(bean.getOrgan_contact());
        idCardNoText.setText(DateUtil.maskIdCard(bean.getIdcard_no()));
        organNameText.setText(bean.getOrgan_name());
        licenseNoText.setText(bean.getBusiness_license_no());
        cityText.setText(bean.getOrgan_city());
        addressText.setText(bean.getOrgan_address());
        statusText.setText(bean.getStatus_show());
        try {
            if (StringUtil.isEmpty(bean.getBusiness_license_pic_1())) {
                licenseImage.setVisibility(View.GONE);
                licensePlaceholderText.setVisibility(View.VISIBLE);
            } else {
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.image_placeholder);
                options.diskCacheStrategy(DiskCacheStrategy.ALL);
                String imgUrl;
                String originUrl = bean.getBusiness_license_pic_1();
                // As in the personal result screen, the text from "?OSSAccessKeyId" onward is cut
                // off, and the whole URL is used when the marker is absent.
                String[] splitUrl = originUrl.split("\\?OSSAccessKeyId");
                if (splitUrl.length > 0) {
                    imgUrl = splitUrl[0];
                } else {
                    imgUrl = originUrl;
                }
                RequestManager requestManager = Glide.with(this);
                requestManager.setDefaultRequestOptions(options);
                requestManager.load(imgUrl).into(licenseImage);
                // Both visibilities are set explicitly on success, so a reload after an earlier
                // failure shows the image again.
                licenseImage.setVisibility(View.VISIBLE);
                licensePlaceholderText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            licenseImage.setVisibility(View.GONE);
            licensePlaceholderText.setVisibility(View.VISIBLE);
        }
        // Withdraw status "1" or "2" hides the withdraw button and shows the description and
        // reason rows when they are non-empty. The reject row and the log-off button appear only
        // for "2". Any other value, including null, shows the withdraw button and hides log-off.
        if ((StringUtil.isNotEmpty(bean.getWithdraw_status()) && "1".equals(bean.getWithdraw_status())) || "2".equals(bean.getWithdraw_status())) {
            withdrawButton.setVisibility(View.GONE);
            if (StringUtil.isNotEmpty(bean.getWithdraw_status_desc())) {
                withdrawStatusLayout.setVisibility(View.VISIBLE);
                withdrawStatusText.setText(bean.getWithdraw_status_desc());
            } else {
                withdrawStatusLayout.setVisibility(View.GONE);
            }
            if (StringUtil.isNotEmpty(bean.getWithdraw_reason())) {
                withdrawReasonLayout.setVisibility(View.VISIBLE);
                withdrawReasonText.setText(bean.getWithdraw_reason());
            } else {
                withdrawReasonLayout.setVisibility(View.GONE);
            }
            if (StringUtil.isNotEmpty(bean.getWithdraw_reject()) && StringUtil.isNotEmpty(bean.getWithdraw_status()) && "2".equals(bean.getWithdraw_status())) {
                withdrawRejectLayout.setVisibility(View.VISIBLE);
                withdrawRejectText.setText(bean.getWithdraw_reject());
            } else {
                withdrawRejectLayout.setVisibility(View.GONE);
            }
            if (StringUtil.isNotEmpty(bean.getWithdraw_status()) && "2".equals(bean.getWithdraw_status())) {
                logOffButton.setVisibility(View.VISIBLE);
            } else {
                logOffButton.setVisibility(View.GONE);
            }
        } else {
            withdrawButton.setVisibility(View.VISIBLE);
            logOffButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDetailResult(int resultCode, Object data) {
        DialogUtils.dismissLoadingDialog();
        if (resultCode != 200) {
            // On a non-200 code, data's string form is shown as the error.
            ToastUtil.showError(this, data.toString());
        } else {
            try {
                // If fromJson throws, resultBean keeps its earlier value, which is null on the
                // first load. If showResult throws, the new bean is already stored.
                resultBean = new Gson().fromJson(String.valueOf(data), CompanyVerifyResultBean.class);
                showResult(resultBean);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showError(this, "数据解析出错");
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        boolean needToQualificationTypePage = getIntent().getBooleanExtra("needRefreshQualificationTypeActivity", false);
        if (needToQualificationTypePage) {
            Intent intent = new Intent(this, QualificationTypeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.license_image:
                if (resultBean != null && StringUtil.isNotEmpty(resultBean.getBusiness_license_pic_1())) {
                    openLicensePreview(1);
                } else {
                    ToastUtil.showError(this, "照片路径获取失败");
                }
                break;
            case R.id.edit_button: {
                // Withdraw status "2" is rechecked before opening LogOffApplyActivity. It passes
                // verifyBySystem true, the organ name as "name" and idcard_no as "id_card".
                if (StringUtil.isNotEmpty(resultBean.getWithdraw_status()) && "2".equals(resultBean.getWithdraw_status())) {
                    Intent intent = new Intent(this, LogOffApplyActivity.class);
                    intent.putExtra("verifyBySystem", true);
                    intent.putExtra("name", resultBean.getOrgan_name());
                    intent.putExtra("id_card", resultBean.getIdcard_no());
                    startActivity(intent);
                }
                break;
            }
            case R.id.agreement_layout: {
                // return has the same effect as break here, because nothing follows the switch.
                if (resultBean == null) {
                    return;
                }
                // The agreement detail opens only when organ_status is 3 or 4 and status_show is
                // not "无". It passes auth_pact_id to LicenseAgreementDetailActivity.
                if (resultBean.getOrgan_status() == 3 || resultBean.getOrgan_status() == 4) {
                    if (!"无".equals(resultBean.getStatus_show())) {
                        Intent intent = new Intent(this, LicenseAgreementDetailActivity.class);
                        intent.putExtra("auth_pact_id", resultBean.getAuth_pact_id());
                        startActivity(intent);
                    }
                }
                break;
            }
            case R.id.back_icon: {
                // The needRefreshQualificationTypeActivity extra is read again on each back
                // action. It decides whether QualificationTypeActivity is brought forward with
                // CLEAR_TOP before this screen finishes.
                boolean needToQualificationTypePage = getIntent().getBooleanExtra("needRefreshQualificationTypeActivity", false);
                if (needToQualificationTypePage) {
                    Intent intent = new Intent(this, QualificationTypeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                finish();
                break;
            }
            case R.id.withdraw_button: {
                if (resultBean == null) {
                    ToastUtil.showSuccess(this, "企业信息获取失败，无法操作");
                    return;
                }
                // When is_can_withdraw is anything but 1, the server's reason is shown in a
                // single-button TipDialog2 and nothing else happens. Prefixing "" turns the reason
                // into a String for both dialogs.
                if (resultBean.getIs_can_withdraw() != 1) {
                    TipDialog2 tipDialog = new TipDialog2(this);
                    tipDialog.setTitle("温馨提示");
                    tipDialog.setMessage("" + resultBean.getIs_can_withdraw_reason());
                    tipDialog.setPositiveButton("确定", v1 -> tipDialog.dismiss());
                    tipDialog.show();
                } else {
                    DialogUtils.showAlertDialog(this, Color.parseColor("#4A90E2"), "温馨提示",
                            "" + resultBean.getIs_can_withdraw_reason(), "取消", "确认", false,
                            false, new DialogUtils.ConfirmListener() {
                                @Override
                                public void onPositive() {
                                    // The organId is read from this activity's intent again, not
                                    // from resultBean.
                                    Intent intent = new Intent(CompanyVerifyResultActivity.this, LogOffVerifyActivity.class);
                                    intent.putExtra("organId", getIntent().getStringExtra("organId"));
                                    startActivity(intent);
                                }

                                @Override
                                public void onNegative() {

                                }
                            });
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_verify_result);
        View rootView = getWindow().getDecorView();
        bindViews(rootView);
        // The title is set right after binding, and loadDetail then starts the detail request.
        titleText.setText("企业认证");

        loadDetail();
    }
}
