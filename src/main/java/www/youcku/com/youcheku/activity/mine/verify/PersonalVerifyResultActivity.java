/*
 * Shows the signed-in member's personal verification record: masked mobile and ID number, real
 * name, and the two ID-card photos. onCreate requests the record through the presenter.
 * onMemberInfoResult parses it into memberResult, and fillResult fills the views, loading each
 * photo with Glide after cutting off the signing query. Tapping a photo opens the full-screen
 * viewer over all available photos, starting at the tapped one. Leaving by the header back icon or
 * the back key first reopens QualificationTypeActivity when the
 * needRefreshQualificationTypeActivity extra was true.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.DialogUtils;
import unnamed.DateUtil;
import unnamed.PersonalVerifyResultPresenter;
import unnamed.ToastUtil;
import unnamed.StringUtil;
import unnamed.PersonalVerifyResultView;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.VideoPlayActivity;
import www.youcku.com.youcheku.bean.CycleBean;
import www.youcku.com.youcheku.bean.PersonalVerifyResultBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class PersonalVerifyResultActivity extends MVPBaseActivity<PersonalVerifyResultView, PersonalVerifyResultPresenter> implements PersonalVerifyResultView {

    public TextView titleView;
    public TextView mobileView;
    public TextView realNameView;
    public TextView carIdView;
    public ImageView idBackImage;
    public ImageView idFrontImage;
    public TextView idBackPlaceholder, idFrontPlaceholder;
    /**
     * Null until a reply with status 200 is parsed. The photo tap handlers check it and its data
     * before opening a preview.
     */
    public PersonalVerifyResultBean memberResult;
    /**
     * Read after the request is started, but it is only used by the back paths, which run after
     * onCreate.
     */
    public boolean needRefreshQualification;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_verify_result);
        initViews(getWindow().getDecorView());
        titleView.setText("个人认证");

        requestMemberInfo();
        needRefreshQualification = getIntent().getBooleanExtra("needRefreshQualificationTypeActivity", false);
    }

    public final void initViews(View decorView) {
        titleView = decorView.findViewById(R.id.tv_title_header_title);



        mobileView = decorView.findViewById(R.id.tv_phone);
        realNameView = decorView.findViewById(R.id.tv_personal_verify_result_real_name);
        carIdView = decorView.findViewById(R.id.tv_personal_verify_result_car_id);
        idFrontImage = decorView.findViewById(R.id.iv_personal_verify_result_id_front);
        idBackImage = decorView.findViewById(R.id.iv_personal_verify_result_id_back);

        idFrontPlaceholder = decorView.findViewById(R.id.tv_place_holder_1);
        idBackPlaceholder = decorView.findViewById(R.id.tv_place_holder_2);

        ImageView backImage = decorView.findViewById(R.id.iv_title_header_back);

        // The back icon and both photos share one handler, which switches on the view id.
        backImage.setOnClickListener(this::onImageClick);
        idFrontImage.setOnClickListener(this::onImageClick);
        idBackImage.setOnClickListener(this::onImageClick);
    }


    /**
     * 获取个人认证信息
     */
    public final void requestMemberInfo() {
        DialogUtils.showLoading(this);
        String url = "https://www.app.example/Foreign1/AuthAPI/member_msg?uid=" + accessToken;
        presenter.fetchMemberMsg(url);
    }

    @SuppressLint("NonConstantResourceId")
    public final void onImageClick(View v) {
        switch (v.getId()) {

            case R.id.iv_title_header_back:
                // With CLEAR_TOP, an existing QualificationTypeActivity in the back stack is
                // brought forward and everything above it is closed.
                if (needRefreshQualification) {
                    Intent intent = new Intent(this, QualificationTypeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.iv_personal_verify_result_id_front:
                // The full null chain is checked because a tap can come before the record has
                // loaded, or after a load that failed.
                if (memberResult != null && memberResult.getData() != null &&
                        StringUtil.isNotEmpty(memberResult.getData().getId_card_pic1())) {
                    showIdCardPreview(1);
                } else {
                    ToastUtil.showWarning(this, "照片路径获取失败");
                }
                break;
            case R.id.iv_personal_verify_result_id_back:
                if (memberResult != null && memberResult.getData() != null &&
                        StringUtil.isNotEmpty(memberResult.getData().getId_card_pic2())) {
                    showIdCardPreview(2);
                } else {
                    ToastUtil.showWarning(this, "照片路径获取失败");
                }
                break;
        }
    }

    /**
     * 查看大图
     *
     * @param isFront 1=身份证正面 2=身份证反面
     */
    public final void showIdCardPreview(int isFront) {
        ArrayList<CycleBean> temp = new ArrayList<>();
        int clickedPos = 0;
        // Both photos go into the list whenever their links are present, so the viewer can swipe
        // between them, and clickedPos picks where it starts. For example, with both photos and
        // isFront 2, temp already holds the front when the back is added, so pos is 1. With only
        // the back present, pos is 0.
        if (isFront == 1 || isFront == 2) {
            // getData() is read without a check here, because both callers in onImageClick have
            // already verified it.
            if (StringUtil.isNotEmpty(memberResult.getData().getId_card_pic1())) {
                CycleBean bean = new CycleBean(memberResult.getData().getId_card_pic1(),
                        "身份证正面", "pic_1", "pic_1");
                temp.add(bean);
            }

            if (StringUtil.isNotEmpty(memberResult.getData().getId_card_pic2())) {
                if (isFront == 2) {
                    clickedPos = temp.size();
                }

                CycleBean bean = new CycleBean(memberResult.getData().getId_card_pic2(),
                        "身份证反面", "pic_2", "pic_2");
                temp.add(bean);
            }
        }

        Intent intent = new Intent(this, VideoPlayActivity.class);
        intent.putExtra("cycle_list", temp);
        // A value outside 1 and 2 leaves the list empty and pos at 0, and the viewer opens anyway.
        intent.putExtra("pos", clickedPos);
        intent.putExtra("url", "");
        intent.putExtra("isShowDelete", false);
        startActivityForResult(intent, 0x77);
    }


    @SuppressLint("CheckResult")
    public final void fillResult(PersonalVerifyResultBean data) {
        // getData() is assumed non-null. If it is null, the exception is caught in
        // onMemberInfoResult and shown as a format error.
        mobileView.setText(DateUtil.maskPhone(data.getData().getMobile()));
        realNameView.setText(data.getData().getRealname());
        carIdView.setText(DateUtil.maskIdCard(data.getData().getCar_id()));

        // Each photo has its own try, so a failure on the front still lets the back load. A failed
        // photo is hidden and its placeholder shown.
        try {
            if (StringUtil.isEmpty(data.getData().getId_card_pic1())) {
                idFrontImage.setVisibility(View.GONE);
                idFrontPlaceholder.setVisibility(View.VISIBLE);
            } else {
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.bg_default_img);
                options.diskCacheStrategy(DiskCacheStrategy.ALL);

                // 去掉链接中的 OSS 签名参数
                String imp = data.getData().getId_card_pic1();
                // Same cut as on the company screen: "f.jpg?OSSAccessKeyId=k" loads as "f.jpg",
                // and a link that is exactly the marker gives an empty array, which the length
                // check skips.
                String[] split = imp.split("\\?OSSAccessKeyId");
                String url = imp;
                if (split.length > 0) {
                    url = split[0];
                }
                RequestManager loader = Glide.with(PersonalVerifyResultActivity.this);
                loader.setDefaultRequestOptions(options);
                loader.load(url).into(idFrontImage);
            }
        } catch (Exception e) {
            idFrontImage.setVisibility(View.GONE);
            idFrontPlaceholder.setVisibility(View.VISIBLE);
        }
        try {
            if (StringUtil.isEmpty(data.getData().getId_card_pic2())) {
                idBackImage.setVisibility(View.GONE);
                idBackPlaceholder.setVisibility(View.VISIBLE);
            } else {
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.bg_default_img);
                options.diskCacheStrategy(DiskCacheStrategy.ALL);

                String imp = data.getData().getId_card_pic2();
                String[] split = imp.split("\\?OSSAccessKeyId");
                String url = imp;
                if (split.length > 0) {
                    url = split[0];
                }
                RequestManager loader = Glide.with(PersonalVerifyResultActivity.this);
                loader.setDefaultRequestOptions(options);
                loader.load(url).into(idBackImage);
            }
        } catch (Exception e) {
            idBackImage.setVisibility(View.GONE);
            idBackPlaceholder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A 404 shows the body with showMessage rather than a toast, and any other non-200 code only
     * closes the loading dialog.
     */
    @Override
    public void onMemberInfoResult(int code, Object result) {
        DialogUtils.dismissLoading();
        switch (code) {
            case 200:
                try {
                    // result is cast directly, unlike the other screens, which parse result.toString().
                    // Any other type throws into the catch below.
                    JSONObject jsonObject = (JSONObject) result;
                    // A status other than 200 shows the reply's msg field. If msg is missing,
                    // getString throws into the catch, which shows the format-error toast instead.
                    if (jsonObject.getInt("status") == 200) {
                        JsonParser jp = new JsonParser();
                        // The reply is serialised and re-parsed into a Gson JsonObject so Gson can
                        // map it onto PersonalVerifyResultBean.
                        JsonObject convertedObject = jp.parse(jsonObject.toString()).getAsJsonObject();
                        Gson gson = new Gson();
                        memberResult = gson.fromJson(convertedObject, PersonalVerifyResultBean.class);
                        fillResult(memberResult);
                    } else {
                        ToastUtil.showToast(PersonalVerifyResultActivity.this, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(PersonalVerifyResultActivity.this, "数据格式错误");
                }
                break;
            case 404:
                String msg = result.toString();
                ToastUtil.showMessage(PersonalVerifyResultActivity.this, msg);
                break;
            default:
                break;
        }
    }

    /**
     * The parent back handling runs first. The qualification screen is then reopened only when the
     * extra asked for it, and finish is called either way.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (needRefreshQualification) {
            Intent intent = new Intent(this, QualificationTypeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }
}
