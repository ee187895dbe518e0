/*
 * Shows the outcome of a manually reviewed personal verification and lets the user cancel the
 * review, edit a rejected application or preview the ID-card photos. onCreate binds the views,
 * attaches the click handlers and calls loadDetail. loadDetail asks the presenter for the member
 * record. The reply comes back through onOrganMessageResult, which parses it with Gson into
 * resultBean and passes it to showResult to fill in the text, the status styling and the two
 * ID-card images. The preview and edit handlers later read resultBean, so they depend on that load
 * having succeeded. Cancelling goes through a confirm dialog to presenter.cancelAuth, and its
 * reply is handled in onRevokeResult.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CompanyAuditView;
import unnamed.CompanyAuthPresenter;
import unnamed.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.VideoPlayActivity;
import www.youcku.com.youcheku.bean.CycleBean;
import www.youcku.com.youcheku.bean.PersonalVerifyResultBean;
import www.youcku.com.youcheku.bean.RefreshBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class ArtificialAuditPersonResultActivity extends MVPBaseActivity<CompanyAuditView,
        CompanyAuthPresenter> implements CompanyAuditView, View.OnClickListener {

    public ImageView backIcon;
    public TextView titleText;

    public TextView cancelAuditButton;
    public TextView statusText;
    public LinearLayout editLayout;
    public TextView statusRemarkText;

    public TextView mobileText;
    public TextView nameText;
    public TextView carIdText;
    public TextView editButton;

    public ImageView idCardFrontImage, idCardBackImage;
    public TextView frontPlaceholderText;
    public TextView backPlaceholderText;
    public TextView resultHintText;
    public ImageView resultImage;
    /**
     * Parsed reply from the last successful detail load. It stays null until onOrganMessageResult
     * parses one, and the preview and edit click handlers read it afterwards.
     */
    public PersonalVerifyResultBean resultBean;
    /**
     * Set in onCreate from the fromQualificationPersonalActivity extra. It is read only by the two
     * back paths, onBackPressed and the back_icon case in onClick.
     */
    public boolean fromQualificationPage;  //是否从个人资质页面进入，返回时回到认证类型页面

    /**
     * Every lookup runs against the inflated layout, so this must run after setContentView. It
     * must also run before setClickListeners, which dereferences these fields.
     */
    public final void bindViews(View view) {
        backIcon = view.findViewById(R.id.back_icon);
        titleText = view.findViewById(R.id.title_text);
        cancelAuditButton = view.findViewById(R.id.cancel_audit_button);
        statusText = view.findViewById(R.id.status_text);
        editLayout = view.findViewById(R.id.edit_layout);
        statusRemarkText = view.findViewById(R.id.status_remark_text);
        mobileText = view.findViewById(R.id.mobile_text);
        nameText = view.findViewById(R.id.name_text);
        carIdText = view.findViewById(R.id.car_id_text);
        editButton = view.findViewById(R.id.edit_button);
        idCardFrontImage = view.findViewById(R.id.id_card_front_image);
        idCardBackImage = view.findViewById(R.id.id_card_back_image);
        frontPlaceholderText = view.findViewById(R.id.front_placeholder_text);
        backPlaceholderText = view.findViewById(R.id.back_placeholder_text);
        resultHintText = view.findViewById(R.id.result_hint_text);
        resultImage = view.findViewById(R.id.result_image);
    }

    /**
     * The loading dialog opened here is dismissed in onOrganMessageResult. The query always
     * carries accessToken as uid and adds msg_id only when that extra exists. For example, with
     * msg_id "7" the URL ends in "&msg_id=7"; without it only uid is sent.
     */
    public final void loadDetail() {
        DialogUtils.showLoadingDialog(this);
        String msgId = getIntent().getStringExtra("msg_id");
        String url = "https://www.host.example/Foreign1/AuthAPI/member_msg?uid=" + accessToken;
        if (msgId != null) {
            url += "&msg_id=" + msgId;
        }
        // onOrganMessageResult is the view callback that dismisses the dialog and parses this
        // request's reply.
        presenter.getOrganMessage(url);
    }

    public final void setClickListeners() {
        cancelAuditButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        idCardFrontImage.setOnClickListener(this);
        idCardBackImage.setOnClickListener(this);
    }

    /**
     * 打开图片预览
     * @param position  position==1表示：身份证正面，position==2表示：身份证反面
     */
    public final void openImagePreview(int position) {
        // Only non-empty pictures enter the list, and showPosition is an index into that list, not
        // the raw position. With both pictures present and position 2, the front is added first,
        // so size is 1 and showPosition is 1. If only the back picture exists, the list has one
        // entry and showPosition is 0. Any position other than 1 or 2 sends an empty list.
        List<CycleBean> cycleBeans = new ArrayList<>();
        int showPosition = 0;
        if (position == 1 || position == 2) {
            // resultBean must be non-null here; both callers in onClick check it before calling.
            if (StringUtil.isNotEmpty(resultBean.getData().getId_card_pic1())) {
                cycleBeans.add(new CycleBean(resultBean.getData().getId_card_pic1(), "身份证正面",
                        "pic_1", "pic_1"));
            }
            if (StringUtil.isNotEmpty(resultBean.getData().getId_card_pic2())) {
                if (position == 2) {
                    showPosition = cycleBeans.size();
                } else {
                    showPosition = 0;
                }
                cycleBeans.add(new CycleBean(resultBean.getData().getId_card_pic2(), "身份证反面",
                        "pic_2", "pic_2"));
            }
        }
        // The preview opens in VideoPlayActivity with request code 119. The built list and the
        // start index travel as the "cycle_list" and "pos" extras.
        Intent intent = new Intent(this, VideoPlayActivity.class);
        intent.putExtra("cycle_list", (ArrayList<CycleBean>) cycleBeans);
        intent.putExtra("pos", showPosition);
        intent.putExtra("url", "");
        intent.putExtra("isShowDelete", false);
        startActivityForResult(intent, 119);
    }

    @SuppressLint("CheckResult")
    public final void showResult(PersonalVerifyResultBean bean) {
        // Only the bean itself is null-checked; getData() is dereferenced without a check.
        if (bean == null) {
            ToastUtil.showToast(ArtificialAuditPersonResultActivity.this, "数据有误");
            return;
        }
        mobileText.setText(bean.getData().getMobile());
        nameText.setText(bean.getData().getRealname());
        carIdText.setText(bean.getData().getCar_id());
        // Status drives the UI. 1 (under review) hides the remark and edit controls and shows the
        // cancel button. 2 (rejected) shows the remark, the edit button and the cancel button, in
        // red. 3 hides all actions and shows the hint. Any other value also shows the approved
        // text and additionally reveals resultImage.
        int status = bean.getData().getMember_status();
        if (1 == status) {
            //审核中
            statusText.setText("审核中");
            statusText.setTextColor(Color.parseColor("#3E90FF"));
            //是否显示状态备注
            editLayout.setVisibility(View.GONE);
            editButton.setVisibility(View.GONE);
            cancelAuditButton.setVisibility(View.VISIBLE);
            cancelAuditButton.setText("撤销审核");
        } else if (2 == status) {
            //驳回
            statusRemarkText.setText(bean.getData().getAuth_soure_type_remark());
            //是否显示状态备注
            editLayout.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.VISIBLE);
            cancelAuditButton.setVisibility(View.VISIBLE);
            cancelAuditButton.setText("撤销审核");
            statusText.setText("驳回");
            statusText.setTextColor(Color.parseColor("#F83330"));
            statusText.setTextColor(Color.parseColor("#FFF83330"));
        } else if (3 == status) {
            //通过
            editLayout.setVisibility(View.GONE);
            editButton.setVisibility(View.GONE);
            cancelAuditButton.setVisibility(View.GONE);
            statusText.setText("审核通过");
            resultHintText.setVisibility(View.VISIBLE);
            statusText.setTextColor(Color.parseColor("#F86B0D"));
        } else {
            //其他
            statusText.setText("审核通过");
            //是否显示状态备注
            editLayout.setVisibility(View.GONE);
            editButton.setVisibility(View.GONE);
            cancelAuditButton.setVisibility(View.GONE);
            resultHintText.setVisibility(View.VISIBLE);
            resultImage.setVisibility(View.VISIBLE);
            statusText.setTextColor(Color.parseColor("#F86B0D"));
        }
        // Each image is loaded in its own try block, so a failure on the front does not stop the
        // back image from loading. On any exception, the image view is hidden and its placeholder
        // text is shown.
        try {
            if (StringUtil.isEmpty(bean.getData().getId_card_pic1())) {
                idCardFrontImage.setVisibility(View.GONE);
                frontPlaceholderText.setVisibility(View.VISIBLE);
            } else {
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.mipmap_0003);
                options.diskCacheStrategy(DiskCacheStrategy.ALL);
                String imgUrl;
                String originUrl = bean.getData().getId_card_pic1();
                // Splitting on the literal "?OSSAccessKeyId" drops the signed query part. For
                // example, "a/b.jpg?OSSAccessKeyId=x" gives "a/b.jpg". Without the marker, element
                // 0 is the whole string. The array is empty only when the string consists solely
                // of the marker, because Java drops trailing empty strings.
                String[] splitUrl = originUrl.split("\\?OSSAccessKeyId");
                if (splitUrl.length > 0) {
                    imgUrl = splitUrl[0];
                } else {
                    imgUrl = originUrl;
                }
                // setDefaultRequestOptions makes the placeholder and the DiskCacheStrategy.ALL
                // setting apply to the load issued on the next line.
                RequestManager requestManager = Glide.with(this);
                requestManager.setDefaultRequestOptions(options);
                requestManager.load(imgUrl).into(idCardFrontImage);
            }
        } catch (Exception e) {
            idCardFrontImage.setVisibility(View.GONE);
            frontPlaceholderText.setVisibility(View.VISIBLE);
        }
        try {
            if (StringUtil.isEmpty(bean.getData().getId_card_pic2())) {
                idCardBackImage.setVisibility(View.GONE);
                backPlaceholderText.setVisibility(View.VISIBLE);
            } else {
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.mipmap_0003);
                options.diskCacheStrategy(DiskCacheStrategy.ALL);
                String imgUrl;
                String originUrl = bean.getData().getId_card_pic2();
                // Same signature stripping as for the front image, applied to the back picture's
                // URL.
                String[] splitUrl = originUrl.split("\\?OSSAccessKeyId");
                if (splitUrl.length > 0) {
                    imgUrl = splitUrl[0];
                } else {
                    imgUrl = originUrl;
                }
                RequestManager requestManager = Glide.with(this);
                requestManager.setDefaultRequestOptions(options);
                requestManager.load(imgUrl).into(idCardBackImage);
            }
        } catch (Exception e) {
            idCardBackImage.setVisibility(View.GONE);
            backPlaceholderText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onOrganMessageResult(int resultCode, Object data) {
        DialogUtils.dismissLoadingDialog();
        // On any non-200 code, data's string form is shown directly as the toast message.
        if (resultCode != 200) {
            ToastUtil.showToast(this, data.toString());
        } else {
            // 解析数据
            try {
                // String.valueOf accepts whatever object the presenter passes. A failure in
                // parsing or in showResult falls into the same catch and shows the format-error
                // toast.
                resultBean = new Gson().fromJson(String.valueOf(data), PersonalVerifyResultBean.class);
                showResult(resultBean);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showError(this, "数据格式错误");
            }
        }
    }

    @Override
    public void onRevokeResult(int resultCode, Object data) {
        DialogUtils.dismissLoadingDialog();
        // Of the non-200 codes, only 404 produces a message; any other failure just closes the
        // dialog.
        if (resultCode != 200) {
            if (resultCode == 404) {
                ToastUtil.showToast(this, data.toString());
            }
        } else {
            try {
                // Only JSONException is caught, so on code 200 data must be a JSONObject. Its
                // inner "status" is checked separately from resultCode.
                JSONObject jsonObject = (JSONObject) data;
                if (jsonObject.getInt("status") == 200) {
                    // Posting RefreshMineBean lets EventBus subscribers refresh. Result code 213
                    // then tells a caller that used startActivityForResult that the review was
                    // revoked, before this screen closes.
                    EventBus.getDefault().post(new RefreshBean.RefreshMineBean());
                    ToastUtil.showSuccess(this, "撤销审核成功");
                    Intent intent = new Intent();
                    setResult(213, intent);
                    finish();
                } else {
                    // When the inner status is not 200, the server's "msg" text is shown as the
                    // error.
                    ToastUtil.showError(this, jsonObject.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.showError(this, "数据格式错误");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // This mirrors the back_icon case in onClick, so the system back key and the toolbar icon
        // leave this screen the same way.
        super.onBackPressed();
        if (fromQualificationPage) {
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
            case R.id.back_icon:
                if (fromQualificationPage) {
                    Intent intent = new Intent(this, QualificationTypeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.cancel_audit_button:
                // Only onPositive sends the request, and onNegative does nothing. The map carries
                // accessToken under "uid", userId under "token" and type "1". The reply arrives in
                // onRevokeResult.
                DialogUtils.showAlertDialog(this, Color.parseColor("#4A90E2"), "温馨提示",
                        "撤销审核后，您填写的资料将会清空", "取消", "确定", false,
                        false, new DialogUtils.ConfirmListener() {
                            @Override
                            public void onPositive() {
                                Map<String, String> params = new HashMap<>();
                                params.put("uid", accessToken);
                                params.put("token", userId);
                                params.put("type", "1");
                                presenter.cancelAuth("https://www.host.example/Foreign1/AuthAPI/cancel_people_auth", params);
                            }

                            @Override
                            public void onNegative() {

                            }
                        });
                break;
            case R.id.edit_button:
                // 进入编辑页面
                Intent intent = new Intent(this, QualificationPersonalActivity.class);
                intent.putExtra("verifyBySystem", false);
                intent.putExtra("mobile", resultBean.getData().getMobile());
                intent.putExtra("name", resultBean.getData().getRealname());
                intent.putExtra("id_card", resultBean.getData().getCar_id());
                intent.putExtra("id_card_pic1", resultBean.getData().getId_card_pic1());
                intent.putExtra("id_card_pic2", resultBean.getData().getId_card_pic2());
                startActivity(intent);
                finish();
                break;
            case R.id.id_card_front_image:
                // The resultBean null check covers a tap before the detail load has finished or
                // after it failed; in that case an error toast is shown instead of the preview.
                if (resultBean != null && StringUtil.isNotEmpty(resultBean.getData().getId_card_pic1())) {
                    openImagePreview(1);
                } else {
                    ToastUtil.showError(this, "照片路径获取失败");
                }
                break;
            case R.id.id_card_back_image:
                if (resultBean != null && StringUtil.isNotEmpty(resultBean.getData().getId_card_pic2())) {
                    openImagePreview(2);
                } else {
                    ToastUtil.showError(this, "照片路径获取失败");
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_intelligent_audit);

        // The views are found through the window's decor view, which contains the layout set just
        // above.
        View rootView = getWindow().getDecorView();
        bindViews(rootView);
        titleText.setText("个人认证（人工审核）");
        cancelAuditButton.setTextColor(Color.parseColor("#666666"));
        cancelAuditButton.setText("撤销审核");
        setClickListeners();

        loadDetail();

        // This is read after loadDetail starts the request. That is enough, because the flag is
        // consulted only when leaving the screen.
        fromQualificationPage = getIntent().getBooleanExtra("fromQualificationPersonalActivity", false);
    }
}
