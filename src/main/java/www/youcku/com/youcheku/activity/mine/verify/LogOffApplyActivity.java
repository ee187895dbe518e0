/*
 * Loads one organisation's verification record, shows it, and lets the user submit a withdrawal
 * request with a reason. onCreate binds the views, passes the submit button and reason field to
 * TextWatcherHelper, and asks the presenter for the record. onDetailResult parses the reply into
 * verifyResult, and fillResult lays it out. The submit handler, the licence preview and the
 * success redirect all read verifyResult, so they rely on that fetch having succeeded first. A
 * successful withdrawal opens one of two result screens, chosen by the verifyBySystem extra, and
 * closes this one.
 */
package www.youcku.com.youcheku.activity.mine.verify;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DialogUtils;
import unnamed.PresaleDetailPresenter;
import unnamed.PresaleDetailView;
import unnamed.DateUtil;
import unnamed.ToastUtil;
import unnamed.StringUtil;
import unnamed.TextWatcherHelper;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.VideoPlayActivity;
import www.youcku.com.youcheku.adapter.LicenseImgAdapter;
import www.youcku.com.youcheku.bean.CompanyVerifyResultBean;
import www.youcku.com.youcheku.bean.CycleBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class LogOffApplyActivity extends MVPBaseActivity<PresaleDetailView, PresaleDetailPresenter> implements PresaleDetailView, View.OnClickListener {
    /**
     * Set only in onDetailResult after the reply body is parsed, so it is null until then.
     * onClick, showLicensePreview and onDetailWithParamsResult read it directly and assume the
     * fetch has completed.
     */
    public CompanyVerifyResultBean verifyResult;
    public TextView titleView;
    /**
     * Read from the intent in onCreate. When false, the hint shows the manual-audit icon and a
     * successful withdrawal opens ArtificialAuditCompanyResultActivity instead of
     * CompanyVerifyResultActivity.
     */
    public boolean verifyBySystem;
    public EditText reasonInput;
    public LinearLayout companyLayout;
    public TextView nameView;
    public TextView licenseNoView;
    public TextView cityView;
    public TextView addressView;
    public ImageView licenseImage;
    public TextView noLicenseText;
    public TextView withdrawButton;
    public TextView telView;
    public TextView contactView;
    public TextView idCardView;
    public TextView verifyHint;
    public LinearLayout legalLayout;
    public RelativeLayout personalLayout;
    public LicenseImgAdapter licenseAdapter;

    /**
     * Holds one CycleBean per authorisation-agreement picture. fillResult appends to it and hands
     * it to the adapter, and a picType 3 preview copies the whole list.
     */
    public ArrayList<CycleBean> cycleBeans;

    public TextView typeLabel;

    public TextView personNameLabel;
    public TextView personIdLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_off_apply);
        // Must run first, because the title, the watcher binding and the hint icon below all use
        // fields it assigns.
        initViews(getWindow().getDecorView());
        titleView.setText("企业认证");
        new TextWatcherHelper().bindInputs(withdrawButton, reasonInput);
        requestOrganInfo();

        // The default of true means a caller that leaves out the extra gets the
        // system-verification path.
        verifyBySystem = getIntent().getBooleanExtra("verifyBySystem", true);
        if (!verifyBySystem) {
            // The four arguments are the left, top, right and bottom drawables, with 0 meaning
            // none, so the icon sits to the right of the hint text.
            verifyHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_artifical_audit, 0);
        }
    }

    public final void initViews(View decorView) {
        titleView = decorView.findViewById(R.id.tv_title_header_title);
        reasonInput = decorView.findViewById(R.id.et_log_off_apply);
        typeLabel = decorView.findViewById(R.id.tv_log_off_apply_type);
        contactView = decorView.findViewById(R.id.tv_log_off_apply_user);
        idCardView = decorView.findViewById(R.id.tv_log_off_apply_identity);
        companyLayout = decorView.findViewById(R.id.ll_log_off_apply_company);
        nameView = decorView.findViewById(R.id.tv_log_off_apply_company_name);
        licenseNoView = decorView.findViewById(R.id.tv_log_off_apply_company_license);
        cityView = decorView.findViewById(R.id.tv_log_off_apply_city);
        legalLayout = decorView.findViewById(R.id.ll_log_off_apply_legal);
        telView = decorView.findViewById(R.id.tv_phone);
        addressView = decorView.findViewById(R.id.tv_log_off_apply_address);
        licenseImage = decorView.findViewById(R.id.iv_log_off_apply_license);
        noLicenseText = decorView.findViewById(R.id.tv_place_holder_1);

        withdrawButton = decorView.findViewById(R.id.tv_submit);
        verifyHint = decorView.findViewById(R.id.tv_log_off_apply_verify_hint);

        // Kept only as a local, since after setup the list is reached through licenseAdapter.
        RecyclerView licenseRecyclerView = decorView.findViewById(R.id.rv_log_off_apply_relevant_business_license);

        //个人
        personalLayout = decorView.findViewById(R.id.rl_log_off_apply_personal);

        personNameLabel = decorView.findViewById(R.id.tv_person_confirm_user_name);
        personIdLabel = decorView.findViewById(R.id.tv_person_confirm_user_id_card);

        withdrawButton.setOnClickListener(this);
        licenseImage.setOnClickListener(this);


        licenseAdapter = new LicenseImgAdapter(this, false);
        licenseRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        licenseRecyclerView.setAdapter(licenseAdapter);
        cycleBeans = new ArrayList<>();
        // Any item tap ignores which picture was tapped and opens the full list at index 0 through
        // showLicensePreview(3).
        licenseAdapter.setListener(this::onLicenseItemClick);
    }

    public final void requestOrganInfo() {
        String organId = getIntent().getStringExtra("organId");
        // Without an organ id no request is made, so verifyResult stays null and the page keeps
        // its empty views.
        if (StringUtil.isEmpty(organId)) {
            ToastUtil.showToast(this, "缺少商家id");
            return;
        }
        // Dismissed again in onDetailResult when the presenter reports back.
        DialogUtils.showLoading(this);
        // The token and organ id are appended to the query string as they are, with no encoding.
        String url = "https://www.app.example/Foreign1/AuthAPI/organ_msg?uid=" + accessToken + "&organ_id=" + organId;
        presenter.fetchDetail(url);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Submit posts the reason under action upload_msg, together with the name and optional
        // id_card that the previous screen passed in as extras.
        if (R.id.tv_submit == v.getId()) {
            DialogUtils.showLoading(this);
            Map<String, String> params = new HashMap<>();
            params.put("uid", accessToken);
            params.put("withdraw_reason", StringUtil.getText(reasonInput));
            params.put("action", "upload_msg");
            params.put("name", getIntent().getStringExtra("name"));
            params.put("organ_id", verifyResult.getOrgan_id());

            // The id_card key is left out entirely when the extra is null or empty, rather than
            // being sent blank.
            String idCard = getIntent().getStringExtra("id_card");
            if (StringUtil.isNotEmpty(idCard)) {
                params.put("id_card", idCard);
            }
            // The reply arrives in onDetailWithParamsResult, which also dismisses the loading
            // dialog.
            presenter.fetchDetailWithParams("https://www.app.example/Foreign1/AuthAPI/withdraw_organ", params);
        } else if (R.id.iv_log_off_apply_license == v.getId()) {
            // The same check is repeated inside showLicensePreview, so an empty link gets a
            // warning here instead of an empty viewer.
            if (StringUtil.isNotEmpty(verifyResult.getBusiness_license_pic_1())) {
                showLicensePreview(1);
            } else {
                ToastUtil.showWarning(LogOffApplyActivity.this, "照片路径获取失败");
            }
        }
    }

    /**
     * The view, position and item are unused, and every click opens the whole agreement list.
     */
    private void onLicenseItemClick(View view, int position, Object object) {
        showLicensePreview(3);
    }


    /**
     * 查看大图
     *
     * @param picType 1=营业执照 2=其他授权协议 3=从适配器拿的
     */
    public final void showLicensePreview(int picType) {
        // The picture list handed to the viewer is built per type. Type 1 gives zero or one
        // licence entries, type 2 gives one entry per agreement picture titled with its index, and
        // type 3 copies cycleBeans. Any other value leaves the list empty but still opens the
        // viewer.
        ArrayList<CycleBean> temp = new ArrayList<>();
        switch (picType) {
            case 1:
                if (StringUtil.isNotEmpty(verifyResult.getBusiness_license_pic_1())) {
                    CycleBean bean = new CycleBean(verifyResult.getBusiness_license_pic_1(),
                            "营业执照", "pic_1", "pic_1");
                    temp.add(bean);
                }
                break;
            case 2:
                for (int i = 0; i < verifyResult.getAuth_pact_pic().size(); i++) {
                    CycleBean bean = new CycleBean(verifyResult.getAuth_pact_pic().get(i).getUrl(),
                            String.valueOf(verifyResult.getAuth_pact_pic().get(i).getIndex()), "pic_2", "pic_2");
                    temp.add(bean);
                }
                break;
            case 3:
                temp.addAll(cycleBeans);
                break;
        }
        // The viewer always starts at position 0, with an empty url and deletion hidden. Request
        // code 0x77 is 119.
        Intent intent = new Intent(this, VideoPlayActivity.class);
        intent.putExtra("cycle_list", temp);
        intent.putExtra("pos", 0);
        intent.putExtra("url", "");
        intent.putExtra("isShowDelete", false);
        startActivityForResult(intent, 0x77);
    }

    @SuppressLint("CheckResult")
    public final void fillResult(CompanyVerifyResultBean data) {
        // Role 1 shows the company and legal-person sections and hides the personal one, and any
        // other role does the reverse.
        int role = data.getRole();

        if (1 == role) {
            companyLayout.setVisibility(View.VISIBLE);
            legalLayout.setVisibility(View.VISIBLE);
            personalLayout.setVisibility(View.GONE);
        } else {
            companyLayout.setVisibility(View.GONE);
            legalLayout.setVisibility(View.GONE);
            personalLayout.setVisibility(View.VISIBLE);
        }

        // 1是企业，其他是个体工商户
        if (!"1".equals(data.getOrgan_type())) {
            personNameLabel.setText("经营者姓名");
            personIdLabel.setText("经营者身份证");
            typeLabel.setText("个体工商户");
        } else {
            personNameLabel.setText("法人姓名");
            personIdLabel.setText("法人身份证");
            typeLabel.setText("企业用户");
        }

        telView.setText(DateUtil.maskPhone(data.getOrgan_tel()));
        contactView.setText(data.getOrgan_contact());
        idCardView.setText(DateUtil.maskIdCard(data.getIdcard_no()));
        nameView.setText(data.getOrgan_name());
        licenseNoView.setText(data.getBusiness_license_no());
        cityView.setText(data.getOrgan_city());
        addressView.setText(data.getOrgan_address());

        String licenseUrl = data.getBusiness_license_pic_1();
        if (StringUtil.isEmpty(licenseUrl)) {
            licenseImage.setVisibility(View.GONE);
            noLicenseText.setVisibility(View.VISIBLE);
        } else {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.icon_default_img);
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            // 去掉链接中的 OSS 签名参数
            String[] split = licenseUrl.split("\\?OSSAccessKeyId");
            String url = licenseUrl;
            // The length check covers a link that is exactly the marker, for which split returns
            // an empty array. For example, "a.jpg?OSSAccessKeyId=k" splits to ["a.jpg", "=k"] and
            // "a.jpg" is loaded, while a link without the marker comes back whole as split[0].
            if (split.length > 0) {
                url = split[0];
            }
            RequestManager loader = Glide.with(LogOffApplyActivity.this);
            // These default options apply to this activity-scoped RequestManager, so the
            // placeholder and full disk caching cover the load below.
            loader.setDefaultRequestOptions(options);
            loader.load(url).into(licenseImage);
            licenseImage.setVisibility(View.VISIBLE);
            noLicenseText.setVisibility(View.GONE);
        }

        //授权协议图片，有就显示default，无就显示another
        RequestOptions options = new RequestOptions();
        List<CompanyVerifyResultBean.LicenseImageBean> licenseImages = data.getAuth_pact_pic();
        if (licenseImages != null && licenseImages.size() > 0) {
            options.placeholder(R.mipmap.icon_default_img);
        } else {
            options.placeholder(R.mipmap.bg_default_img);
        }
        // A null list leaves the adapter as it is. An empty list still calls updateImages, passing
        // cycleBeans unchanged.
        if (licenseImages != null) {
            for (int i = 0; i < licenseImages.size(); i++) {
                // Each entry leaves its last two CycleBean fields empty, unlike the
                // "pic_1"/"pic_2" entries built in showLicensePreview.
                CycleBean temp = new CycleBean(licenseImages.get(i).getUrl(),
                        "授权协议" + licenseImages.get(i), "", "");
                cycleBeans.add(temp);
            }
            licenseAdapter.updateImages(cycleBeans);
        }
    }

    /**
     * HTTP code 200 only means the call went through, and the body's own status field decides the
     * outcome. Status 200 opens the result screen for the same organ id and finishes this one, so
     * back does not return here. Any other status shows the raw body as a toast. A 404 toasts the
     * body, and any other code only closes the loading dialog.
     */
    @Override
    public void onDetailWithParamsResult(int code, Object result) {
        DialogUtils.dismissLoading();
        switch (code) {
            case 200:
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    // getInt throws JSONException when status is missing or not a number, which
                    // lands in the catch and shows the data-error toast.
                    if (jsonObject.getInt("status") == 200) {
                        if (verifyBySystem) {
                            Intent intent = new Intent(this, CompanyVerifyResultActivity.class);
                            // With CLEAR_TOP, if that result screen is already in the back stack,
                            // the activities above it are closed and it is brought forward instead
                            // of being stacked again.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("organId", verifyResult.getOrgan_id());
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(this, ArtificialAuditCompanyResultActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("organId", verifyResult.getOrgan_id());
                            startActivity(intent);
                            finish();
                        }

                    } else {
                        ToastUtil.showToast(LogOffApplyActivity.this, result.toString());
                    }
                } catch (JSONException e) {
                    ToastUtil.showToast(LogOffApplyActivity.this, "数据有误");
                    e.printStackTrace();
                }
                break;
            case 404:
                String msg = result.toString();
                ToastUtil.showToast(LogOffApplyActivity.this, msg);
                break;
            default:
                break;
        }
    }

    /**
     * On 200 the body is mapped straight onto the bean. Any exception from parsing or from
     * fillResult is caught and shown as a format error, and verifyResult may already be assigned
     * when fillResult is the part that failed. Any other code toasts the body.
     */
    @Override
    public void onDetailResult(int code, Object result) {
        DialogUtils.dismissLoading();
        switch (code) {
            case 200:
                try {
                    Gson gson = new Gson();
                    verifyResult = gson.fromJson(result.toString(), CompanyVerifyResultBean.class);
                    fillResult(verifyResult);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(LogOffApplyActivity.this, "数据格式错误");
                }

                break;
            default:
                ToastUtil.showToast(LogOffApplyActivity.this, result.toString());
                break;
        }
    }

}
