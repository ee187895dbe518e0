/*
 * Shows the result of a manually reviewed company verification. On creation it looks up the views,
 * sets up a horizontal image list and asks the presenter for the verification record. The
 * presenter answers in onOrganMessageResult, which parses the JSON "data" object into verifyResult
 * with Gson and passes it to bindVerifyResult; that method chooses which controls are visible from
 * organ status, organ type and role. The click handlers read the same verifyResult field, so most
 * actions rely on that response having arrived. Revoking goes back through the presenter and
 * returns in onRevokeResult, and image taps open a preview screen with either the single
 * business-license photo or the list built by fillLicenseList.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.CompanyAuditView;
import unnamed.CompanyAuthPresenter;
import unnamed.DateUtil;
import unnamed.DialogUtils;
import unnamed.StringUtil;
import unnamed.TipDialog2;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.OrganManager.LicenseAgreementDetailActivity;
import www.youcku.com.youcheku.activity.VideoPlayActivity;
import www.youcku.com.youcheku.adapter.LicenseImgAdapter;
import www.youcku.com.youcheku.bean.CompanyVerifyResultBean;
import www.youcku.com.youcheku.bean.CycleBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

/**
 * 人工审核的企业审核结果页面
 */

public class ArtificialAuditCompanyResultActivity extends MVPBaseActivity<CompanyAuditView, CompanyAuthPresenter>
        implements CompanyAuditView, View.OnClickListener {

    public ImageView licenseImg;
    public TextView titleTv, actionTitleTv, revokeOrEditTv, typeTv, statusTv, rejectReasonTv, telTv, conTv,
            idTv, organTv, licenseNoTv, cityTv, addressTv, noLicenseTv, logOffTv, actionBtn,
            withdrawDescTv, withdrawReasonTv, rejectTv;
    public RelativeLayout agreementLayout;
    /**
     * Set only in onOrganMessageResult after a successful parse; until then it is null, and only
     * the tv_action handler checks for that before use.
     */
    public CompanyVerifyResultBean verifyResult;
    public LinearLayout rejectReasonLayout, roleLayout, withdrawDescLayout, reasonLayout, rejectLayout, actionLayout;
    public TextView personNameTv, personIdTv;

    public LicenseImgAdapter licenseImgAdapter;
    /**
     * Preview entries for the cooperation document images. Created empty in initLicenseList,
     * filled by fillLicenseList, and passed whole to the preview screen when a list item is
     * tapped.
     */
    public ArrayList<CycleBean> cycleBeans;

    public RecyclerView recyclerView;
    public TextView statusShowTv;
    /**
     * Read from the launching intent; when true, both the back button and the system back press
     * start QualificationTypeActivity with CLEAR_TOP before this screen finishes.
     */
    public boolean needRefreshQualificationType = false;

    /**
     * Static accessor used by the anonymous dialog listener in onClick to read the outer
     * activity's verifyResult.
     */
    public static CompanyVerifyResultBean getVerifyResult(ArtificialAuditCompanyResultActivity activity) {
        return activity.verifyResult;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_company_result);

        // Must run before initLicenseList, which writes to titleTv, revokeOrEditTv and
        // recyclerView, all of which are looked up here.
        initViews(getWindow().getDecorView());
        initLicenseList();
        // The request is made last so the adapter and cycleBeans already exist when the response
        // calls fillLicenseList.
        requestOrganMessage();
    }

    public final void initLicenseList() {
        titleTv.setText("企业认证（人工审核）");
        revokeOrEditTv.setText("撤销审核");
        revokeOrEditTv.setTextColor(Color.parseColor("#666666"));
        // Defaults to false when the launching intent has no such extra.
        needRefreshQualificationType = getIntent().getBooleanExtra("needRefreshQualificationTypeActivity", false);

        licenseImgAdapter = new LicenseImgAdapter(this, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(licenseImgAdapter);
        cycleBeans = new ArrayList<>();
        // Each tap on a list item opens the preview in mode 2 at the tapped position.
        licenseImgAdapter.setListener(this::onLicenseItemClick);
    }

    public final void requestOrganMessage() {
        // The loading dialog is dismissed in onOrganMessageResult, on both the success path and
        // the error path.
        DialogUtils.showLoadingDialog(this);
        String msgId = getIntent().getStringExtra("msg_id");
        String organId = getIntent().getStringExtra("organId");


        String RequestUrl = "";
        // msg_id is added to the query only when the intent carried one; organ_id is appended in
        // both branches. The uid parameter carries accessToken, which is inherited from the base
        // activity.
        if (msgId != null) {
            RequestUrl = "https://app.example/Foreign1/AuthAPI/organ_msg?uid=" + accessToken + "&msg_id=" + msgId + "&organ_id=" + organId;
        } else {
            RequestUrl = "https://app.example/Foreign1/AuthAPI/organ_msg?uid=" + accessToken + "&organ_id=" + organId;

        }
        presenter.getOrganMessage(RequestUrl);
    }

    @Override
    public void onOrganMessageResult(int status, Object content) {
        DialogUtils.dismissLoadingDialog();
        // 200 is the success case: content is cast to JSONObject and its "data" object is mapped
        // to CompanyVerifyResultBean. Any exception here, whether from the cast, a missing key, a
        // Gson mismatch or bindVerifyResult itself, ends in the same format-error toast. Any other
        // status shows content's text as the error.
        if (status == 200) {
            try {
                JSONObject objectTotal = (JSONObject) content;
                Gson gson = new Gson();
                verifyResult = gson.fromJson(objectTotal.getJSONObject("data").toString(), CompanyVerifyResultBean.class);
                bindVerifyResult(verifyResult);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showError(this, "数据格式错误");
            }

        } else {
            ToastUtil.showError(this, content.toString());
        }
    }

    @Override
    public void onRevokeResult(int status, Object content) {
        DialogUtils.dismissLoadingDialog();
        // Two status levels are checked: the transport status passed in, then the "status" field
        // inside the JSON body. Only 200 on both finishes the screen. A transport 404 shows
        // content as a message, and any other transport status only dismisses the dialog.
        if (status == 200) {
            try {
                JSONObject jsonObject = (JSONObject) content;
                int dataStatus = jsonObject.getInt("status");
                if (dataStatus == 200) {
                    ToastUtil.showInfo(this, "撤销审核成功");
                    // Result code 213 with an empty intent is set before finish so the calling
                    // screen receives it.
                    this.setResult(213, new Intent());
                    finish();
                } else {
                    ToastUtil.showError(this, jsonObject.getString("msg"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showError(this, "数据格式错误");
            }

        } else if (status == 404) {
            ToastUtil.showMessage(this, content.toString());
        }
    }

    /**
     * Every view is found from the window's decor view. backImg and shareImg stay local because
     * they only need a listener, and all listeners route to onClick.
     */
    public final void initViews(View decorView) {
        ImageView backImg = decorView.findViewById(R.id.btn_back);
        titleTv = decorView.findViewById(R.id.tv_title);
        actionTitleTv = decorView.findViewById(R.id.tv_action_title);
        actionBtn = decorView.findViewById(R.id.tv_action);
        revokeOrEditTv = decorView.findViewById(R.id.tv_revoke);
        typeTv = decorView.findViewById(R.id.tv_type);
        statusTv = decorView.findViewById(R.id.tv_status);
        rejectReasonTv = decorView.findViewById(R.id.tv_rejectReason);
        rejectReasonLayout = decorView.findViewById(R.id.ll_rejectReason);
        telTv = decorView.findViewById(R.id.tv_tel);
        conTv = decorView.findViewById(R.id.tv_con);
        idTv = decorView.findViewById(R.id.tv_id);
        organTv = decorView.findViewById(R.id.tv_organ);
        licenseNoTv = decorView.findViewById(R.id.tv_licenseNo);
        cityTv = decorView.findViewById(R.id.tv_city);
        addressTv = decorView.findViewById(R.id.tv_address);
        logOffTv = decorView.findViewById(R.id.tv_logOff);
        actionLayout = decorView.findViewById(R.id.ll_action);
        personNameTv = decorView.findViewById(R.id.tv_person_name);
        personIdTv = decorView.findViewById(R.id.tv_person_id);
        agreementLayout = decorView.findViewById(R.id.rl_agreement);
        ImageView shareImg = decorView.findViewById(R.id.iv_share);
        licenseImg = decorView.findViewById(R.id.iv_license);
        noLicenseTv = decorView.findViewById(R.id.tv_no_license);
        roleLayout = decorView.findViewById(R.id.ll_role);
        recyclerView = decorView.findViewById(R.id.rv_licenses);
        statusShowTv = decorView.findViewById(R.id.tv_status_show);
        withdrawDescTv = decorView.findViewById(R.id.tv_withdraw_desc);
        withdrawDescLayout = decorView.findViewById(R.id.ll_withdraw_desc);
        reasonLayout = decorView.findViewById(R.id.ll_reason);
        withdrawReasonTv = decorView.findViewById(R.id.tv_withdraw_reason);
        rejectLayout = decorView.findViewById(R.id.ll_reject);
        rejectTv = decorView.findViewById(R.id.tv_reject);

        backImg.setOnClickListener(this);
        shareImg.setOnClickListener(this);
        revokeOrEditTv.setOnClickListener(this);
        logOffTv.setOnClickListener(this);
        actionBtn.setOnClickListener(this);
        licenseImg.setOnClickListener(this);
        agreementLayout.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (needRefreshQualificationType) {
            Intent intent = new Intent(this, QualificationTypeActivity.class);
            // With CLEAR_TOP, an existing QualificationTypeActivity in the task is brought forward
            // and the activities above it are removed. The btn_back case in onClick does the same.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The lint suppression allows R.id values as switch cases.
        switch (v.getId()) {
            case R.id.btn_back:
                if (needRefreshQualificationType) {
                    Intent intent = new Intent(this, QualificationTypeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.iv_share:
                DialogUtils.showShareDialog(this);
                break;
            case R.id.tv_action:
                // If is_can_withdraw is anything but 1, only a tip dialog with the reason is shown
                // and the method returns. Otherwise a confirm dialog shows the same reason, and
                // confirming opens LogOffApplyActivity with verifyBySystem false plus the organ
                // name, organ id and ID card number.
                if (verifyResult != null) {
                    if (verifyResult.getIs_can_withdraw() != 1) {
                        TipDialog2 tipDialog = new TipDialog2(this);
                        tipDialog.setTitle("温馨提示");
                        // Concatenating with an empty string turns the reason into a String for
                        // setMessage.
                        tipDialog.setMessage("" + verifyResult.getIs_can_withdraw_reason());
                        tipDialog.setPositiveButton("确定", view -> tipDialog.dismiss());
                        tipDialog.show();
                        return;
                    }
                    DialogUtils.showAlertDialog(this, Color.parseColor("#4A90E2"), "温馨提示", verifyResult.getIs_can_withdraw_reason() + "",
                            "取消", "确认", false, false, new DialogUtils.ConfirmListener() {
                                @Override
                                public void onPositive() {
                                    Intent intent = new Intent(ArtificialAuditCompanyResultActivity.this, LogOffApplyActivity.class);
                                    intent.putExtra("verifyBySystem", false);
                                    // Inside the anonymous listener, the outer verifyResult is
                                    // reached through the static getVerifyResult accessor.
                                    intent.putExtra("name", getVerifyResult(ArtificialAuditCompanyResultActivity.this).getOrgan_name());
                                    intent.putExtra("organId", getVerifyResult(ArtificialAuditCompanyResultActivity.this).getOrgan_id());
                                    intent.putExtra("id_card", getVerifyResult(ArtificialAuditCompanyResultActivity.this).getIdcard_no());
                                    startActivity(intent);
                                }

                                @Override
                                public void onNegative() {

                                }
                            });
                } else {
                    ToastUtil.showInfo(this, "企业信息获取失败，无法操作");
                }

                break;
            case R.id.iv_license:
                // Mode 1 previews the single business-license photo; with no stored path, only a
                // toast is shown.
                if (StringUtil.isNotEmpty(verifyResult.getBusiness_license_pic_1())) {
                    openImagePreview(1, 0);
                } else {
                    ToastUtil.showInfo(this, "照片路径获取失败");
                }
                break;
            // Revoking sends uid, token and type "2", and adds organ_id only when the launching
            // intent holds a non-empty one. The answer arrives in onRevokeResult.
            case R.id.tv_revoke:
                //撤销审核
                DialogUtils.showAlertDialog(this, Color.parseColor("#4A90E2"), "温馨提示", "撤销审核后，您填写的资料将会清空", "取消", "确定",
                        false, false, new DialogUtils.ConfirmListener() {
                            @Override
                            public void onPositive() {
                                Map<String, String> map = new HashMap<>();
                                map.put("uid", accessToken);
                                map.put("token", userId);
                                String organId = getIntent().getStringExtra("organId");
                                if (StringUtil.isNotEmpty(organId)) {
                                    map.put("organ_id", organId);
                                }
                                map.put("type", "2");
                                presenter.cancelAuth("https://app.example/Foreign1/AuthAPI/cancel_people_auth", map);
                            }

                            @Override
                            public void onNegative() {

                            }
                        });
                break;
            case R.id.tv_logOff:
                // Withdraw status "2" opens LogOffApplyActivity with the same extras as the
                // tv_action path. Any other status opens QualificationCompanyActivity with the
                // whole bean and contact details, then finishes this screen.
                if (StringUtil.isNotEmpty(verifyResult.getWithdraw_status()) && "2".equals(verifyResult.getWithdraw_status())) {
                    Intent intent = new Intent(this, LogOffApplyActivity.class);
                    intent.putExtra("verifyBySystem", false);
                    intent.putExtra("name", verifyResult.getOrgan_name());
                    intent.putExtra("organId", verifyResult.getOrgan_id());
                    intent.putExtra("id_card", verifyResult.getIdcard_no());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, QualificationCompanyActivity.class);
                    intent.putExtra("person_verify_status", 2);
                    intent.putExtra("mobile", verifyResult.getOrgan_tel());
                    intent.putExtra("name", verifyResult.getOrgan_contact());
                    intent.putExtra("role", verifyResult.getRole());
                    // organ_type "1" or "2" becomes the int extra 1 or 2; any other value leaves
                    // the extra unset.
                    if (StringUtil.isNotEmpty(verifyResult.getOrgan_type()) && "1".equals(verifyResult.getOrgan_type())) {
                        intent.putExtra("organ_type", 1); //1企业用户，2个体工商户
                    } else if (StringUtil.isNotEmpty(verifyResult.getOrgan_type()) && "2".equals(verifyResult.getOrgan_type())) {
                        intent.putExtra("organ_type", 2); //1企业用户，2个体工商户
                    }
                    intent.putExtra("CompanyVerifyResultBean", verifyResult);
                    startActivity(intent);
                    finish();
                }

                break;
            case R.id.rl_agreement:
                // The agreement detail opens only for organ status 3 or 4 and only when
                // status_show is not "无" (none); otherwise the tap does nothing.
                if (verifyResult.getOrgan_status() == 3 || verifyResult.getOrgan_status() == 4) {
                    if (!"无".equals(verifyResult.getStatus_show())) {
                        Intent intent = new Intent(ArtificialAuditCompanyResultActivity.this, LicenseAgreementDetailActivity.class);
                        intent.putExtra("auth_pact_id", verifyResult.getAuth_pact_id());
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Matches the adapter's listener signature. The item is ignored and only the position is used.
     */
    private void onLicenseItemClick(View v, int pos, Object item) {
        openImagePreview(2, pos);
    }

    /**
     * Mode 1 builds a new list holding at most the one license photo, which is empty if no path is
     * stored. Mode 2 passes cycleBeans. Any other mode puts no cycle_list at all. pos selects the
     * starting entry, and the license tap passes 0.
     */
    public final void openImagePreview(int i, int pos) {
        ArrayList<CycleBean> cycleBeanList = new ArrayList<>();
        Intent intent = new Intent(this, VideoPlayActivity.class);
        switch (i) {
            case 1: //营业执照
                if (StringUtil.isNotEmpty(verifyResult.getBusiness_license_pic_1()))
                    cycleBeanList.add(new CycleBean(verifyResult.getBusiness_license_pic_1(), "营业执照", "pic_1", "pic_1"));
                intent.putExtra("cycle_list", cycleBeanList);
                break;
            case 2: //合作证件
                intent.putExtra("cycle_list", cycleBeans);
                break;
            default:
                break;
        }
        intent.putExtra("pos", pos);
        intent.putExtra("url", "");
        intent.putExtra("isShowDelete", false);
        startActivityForResult(intent, 119);
    }

    /**
     * CheckResult is suppressed because the return values of the RequestOptions calls below are
     * discarded.
     */
    @SuppressLint("CheckResult")
    public final void bindVerifyResult(CompanyVerifyResultBean verifyResult) {
        // From the labels set below, 1 is under review, 2 is rejected, and 3 and 4 are approved.
        // Any other value leaves the status views as the layout defines them, though the type,
        // detail and role bindings after the switch still run.
        int status = verifyResult.getOrgan_status();
        switch (status) {
            case 1:
                statusTv.setText("审核中");
                statusTv.setTextColor(Color.parseColor("#3E90FF"));
                revokeOrEditTv.setVisibility(View.VISIBLE);
                actionBtn.setVisibility(View.GONE);
                logOffTv.setVisibility(View.GONE);
                // Only statuses 1 and 2 fill the cooperation image list; for 3 and 4, cycleBeans
                // stays empty.
                fillLicenseList();
                break;
            case 2:
                statusTv.setText("审核驳回");
                statusTv.setTextColor(Color.parseColor("#F83330"));
                logOffTv.setVisibility(View.VISIBLE);
                revokeOrEditTv.setVisibility(View.VISIBLE);
                actionBtn.setVisibility(View.GONE);
                // The reject-reason row appears only when a remark is present.
                if (StringUtil.isNotEmpty(verifyResult.getAuth_soure_type_remark())) {
                    rejectReasonLayout.setVisibility(View.VISIBLE);
                    rejectReasonTv.setText(verifyResult.getAuth_soure_type_remark());
                } else {
                    rejectReasonLayout.setVisibility(View.GONE);
                }
                fillLicenseList();
                break;
            case 3:
            case 4:
                statusShowTv.setText(verifyResult.getStatus_show());
                statusShowTv.setVisibility(View.VISIBLE);
                statusTv.setText("审核通过");
                statusTv.setTextColor(Color.parseColor("#F86B0D"));
                revokeOrEditTv.setVisibility(View.GONE);
                // True only when withdraw_status is "1" or "2". With "1", the action area is
                // hidden, the description and reason rows show if their text is present, and both
                // the reject row and log-off are hidden. With "2", the reject text also shows if
                // present and log-off is shown. Any other value, empty included, shows the action
                // area and button instead.
                if ((StringUtil.isNotEmpty(verifyResult.getWithdraw_status())
                        && "1".equals(verifyResult.getWithdraw_status())) || "2".equals(verifyResult.getWithdraw_status())) {
                    actionLayout.setVisibility(View.GONE);
                    actionBtn.setVisibility(View.GONE);
                    //申请注销信息
                    if (StringUtil.isNotEmpty(verifyResult.getWithdraw_status_desc())) {
                        withdrawDescLayout.setVisibility(View.VISIBLE);
                        withdrawDescTv.setText(verifyResult.getWithdraw_status_desc());
                    } else {
                        withdrawDescLayout.setVisibility(View.GONE);
                    }
                    if (StringUtil.isNotEmpty(verifyResult.getWithdraw_reason())) {
                        reasonLayout.setVisibility(View.VISIBLE);
                        withdrawReasonTv.setText(verifyResult.getWithdraw_reason());
                    } else {
                        reasonLayout.setVisibility(View.GONE);
                    }
                    if (StringUtil.isNotEmpty(verifyResult.getWithdraw_reject())
                            && StringUtil.isNotEmpty(verifyResult.getWithdraw_status()) && "2".equals(verifyResult.getWithdraw_status())) {
                        rejectLayout.setVisibility(View.VISIBLE);
                        rejectTv.setText(verifyResult.getWithdraw_reject());
                    } else {
                        rejectLayout.setVisibility(View.GONE);
                    }
                    //注销
                    if (StringUtil.isNotEmpty(verifyResult.getWithdraw_status()) && "2".equals(verifyResult.getWithdraw_status())) {
                        logOffTv.setVisibility(View.VISIBLE);
                    } else {
                        logOffTv.setVisibility(View.GONE);
                    }
                } else {
                    actionLayout.setVisibility(View.VISIBLE);
                    actionBtn.setVisibility(View.VISIBLE);
                    logOffTv.setVisibility(View.GONE);
                }

                break;
            default:
                break;
        }
        // Type "1" labels the person fields as legal representative and "2" as business operator.
        // Other values keep the layout's labels and leave typeTv unset.
        if (StringUtil.isNotEmpty(verifyResult.getOrgan_type()) && "1".equals(verifyResult.getOrgan_type())) {
            typeTv.setText("企业用户");
            personNameTv.setText("法人姓名");
            personIdTv.setText("法人身份证");
        } else if (StringUtil.isNotEmpty(verifyResult.getOrgan_type()) && "2".equals(verifyResult.getOrgan_type())) {
            typeTv.setText("个体工商户");
            personNameTv.setText("经营者姓名");
            personIdTv.setText("经营者身份证");
        }

        // The phone number and ID card number pass through DateUtil helpers before display; the
        // other fields are shown as received.
        telTv.setText(DateUtil.hidePhone(verifyResult.getOrgan_tel()));
        conTv.setText(verifyResult.getOrgan_contact());
        idTv.setText(DateUtil.hideIdCard(verifyResult.getIdcard_no()));
        organTv.setText(verifyResult.getOrgan_name());
        licenseNoTv.setText(verifyResult.getBusiness_license_no());
        cityTv.setText(verifyResult.getOrgan_city());
        addressTv.setText(verifyResult.getOrgan_address());
        // An empty license path swaps the image for the "no license" text.
        if (StringUtil.isEmpty(verifyResult.getBusiness_license_pic_1())) {
            licenseImg.setVisibility(View.GONE);
            noLicenseTv.setVisibility(View.VISIBLE);
        } else {
            RequestOptions imageOptions = new RequestOptions();
            imageOptions.placeholder(R.mipmap.bg_default_patch_image);
            imageOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
            String pathUrl = verifyResult.getBusiness_license_pic_1();
            // Drops everything from "?OSSAccessKeyId" on, so the loaded and cached URL is the same
            // whatever that query holds. For example, "a.jpg?OSSAccessKeyId=x" loads "a.jpg".
            // Without the marker, split returns the whole string as its only element.
            String[] strings = pathUrl.split("\\?OSSAccessKeyId");
            if (strings.length > 0) {
                pathUrl = strings[0];
            }
            RequestManager imageRB = Glide.with(this);
            // The placeholder and the cache-all disk strategy become defaults for requests made
            // through this manager, including the load on the next line.
            imageRB.setDefaultRequestOptions(imageOptions);
            imageRB.load(pathUrl).into(licenseImg);
            licenseImg.setVisibility(View.VISIBLE);
            noLicenseTv.setVisibility(View.GONE);
        }
        // Role 1 hides the agreement row, removes the arrow from the name label and uses the
        // revocation title. Any other role shows the agreement row, hides roleLayout, adds the
        // arrow and uses the collaboration title. roleLayout is not changed for role 1.
        if (verifyResult.getRole() != 1) {
            agreementLayout.setVisibility(View.VISIBLE);
            roleLayout.setVisibility(View.GONE);
            actionTitleTv.setText(R.string.collaboration_info);
            personNameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.right_arrow, 0);
        } else {
            agreementLayout.setVisibility(View.GONE);
            personNameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            actionTitleTv.setText(R.string.apply_for_revocation);
        }
    }

    /**
     * Walks auth_pact_pic, skips entries with empty URLs and uses each entry's index as the title.
     * For example, entries with index 1 and an empty-URL index 2 add just one item titled "1". New
     * items are appended to cycleBeans.
     */
    public final void fillLicenseList() {
        if (verifyResult.getAuth_pact_pic() != null && verifyResult.getAuth_pact_pic().size() > 0) {
            for (int i = 0; i < verifyResult.getAuth_pact_pic().size(); i++) {
                if (StringUtil.isNotEmpty(verifyResult.getAuth_pact_pic().get(i).getUrl())) {
                    CycleBean cycleBean = new CycleBean(verifyResult.getAuth_pact_pic().get(i).getUrl(),
                            verifyResult.getAuth_pact_pic().get(i).getIndex() + "", "", "");
                    cycleBeans.add(cycleBean);
                }
            }
        }
        // The adapter is updated even when nothing was added, so a null or empty picture list
        // shows an empty row.
        licenseImgAdapter.updateImages(cycleBeans);
    }
}
