/*
 * Lets a user view and complete a membership application made of an address and three ID photos
 * (front, back and handheld) and then submit it. onCreate checks the verified-person flag and
 * requests the data. onYkInfoResult fills the form and, from the application status, sets
 * canSubmit and calls refreshSubmitState to choose locked or editable mode. onClick sets picIndex
 * before calling the preview, picker or clear methods, and all of them read it. For each slot,
 * picPaths holds an empty string, "1" for a server photo, a picked local path, or null after
 * clearing; submitApply validates the map and sends it to the presenter.
 */
package www.youcku.com.youcheku.activity.mine.ykvip;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.DialogUtils;
import unnamed.DateUtil;
import unnamed.PhotoPickerHelper;
import unnamed.ListSelectDialog;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.YkInfoPresenter;
import unnamed.YkInfoView;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.VideoPlayActivity;
import www.youcku.com.youcheku.activity.mine.setting.BankCardManageActivity;
import www.youcku.com.youcheku.activity.mine.verify.QualificationOpenActivity;
import www.youcku.com.youcheku.bean.CycleBean;
import www.youcku.com.youcheku.bean.YkInfoBean;
import www.youcku.com.youcheku.databinding.ActivitySupplementBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class SupplementActivity extends MVPBaseActivity<YkInfoView, YkInfoPresenter> implements YkInfoView, View.OnClickListener {

    /**
     * True while the form is editable. onYkInfoResult sets it from the status, and tapping the
     * action button while it shows a non-submit label sets it to true.
     */
    public boolean canSubmit;
    /**
     * Last loaded application data; it is null until onYkInfoResult runs, and until then
     * onIdCardClick only shows a toast.
     */
    public YkInfoBean ykInfo;
    public ActivitySupplementBinding binding;
    /**
     * Selected photo slot: 1 is front, 2 is back, 3 is handheld. onClick sets it before each
     * preview, pick or clear, and the picked photo that arrives later in onActivityResult lands in
     * whatever slot it still holds.
     */
    public int picIndex;
    /**
     * Any non-empty entry counts as present for submitApply, so a server photo marked "1" passes
     * validation without being picked again.
     */
    public final HashMap<String, String> picPaths = new HashMap<>();
    /**
     * Raw bankIsComplete intent extra. Only the value "0" triggers the bank-card prompt for status
     * "2"; YkviipActivity never puts this extra, so it stays null when the screen is launched from
     * there.
     */
    public String bankComplete;
    /**
     * Shared by every Glide load here; onCreate adds the upload placeholder before the first data
     * request.
     */
    public final RequestOptions requestOptions = new RequestOptions();

    // 0：相册，1：拍照
    private void onPhotoPicked(ListSelectDialog picker, String item, int pos){
        // Any other position only dismisses the dialog. The chosen photo comes back later through
        // onActivityResult under request code 1 or 2.
        switch (pos){
            case 0:
                PhotoPickerHelper.openActivityPicker(SupplementActivity.this, 1, 2);
                break;
            case 1:
                PhotoPickerHelper.openActivityCamera(SupplementActivity.this, 1);
                break;
        }
        picker.dismiss();
    }

    @Override
    public void onYkInfoResult(int code, YkInfoBean ykInfoData) {
        // The response code is not checked. The data is stored first because the status branches
        // below and later clicks read ykInfo.
        ykInfo = ykInfoData;
        binding.textOne.setText(DateUtil.maskIdCard(ykInfoData.getId_card()));
        binding.textThree.setText(ykInfoData.getName());
        binding.textFour.setText(DateUtil.maskPhone(ykInfoData.getMobile()));
        // Any status other than "0" echoes all three photos plus the address and status text.
        // Status "0" echoes only the front and back photos and always leaves the handheld slot
        // empty.
        if (!"0".equals(ykInfo.getLeague_status())) {
            // 图片、地址回显
            fillIdCardImages(ykInfo);
        } else {
            // An empty URL records an empty slot. A URL is loaded into the view and recorded as
            // "1", so later previews resolve it to the server address instead of a local path.
            if ("".equals(ykInfo.getId_card_pic1())) {
                picPaths.put("id_card_pic1", "");
            } else {
                RequestBuilder<Drawable> builder = Glide.with(this).load(ykInfo.getId_card_pic1());
                builder.apply(requestOptions);
                builder.into(binding.imageFive);
                picPaths.put("id_card_pic1", "1");
            }
            if ("".equals(ykInfo.getId_card_pic2())) {
                picPaths.put("id_card_pic2", "");
            } else {
                RequestBuilder<Drawable> builder = Glide.with(this).load(ykInfo.getId_card_pic2());
                builder.apply(requestOptions);
                builder.into(binding.imageSix);
                picPaths.put("id_card_pic2", "1");
            }
            picPaths.put("id_card_pic3", "");
        }
        // "1" and "5" hide the action button and lock the form. "2" does the same and may prompt
        // for bank details. "3", "6" and "4" relabel the button so that tapping it unlocks
        // editing, and "4" also shows the rejection reason. Any other value, "0" included, hides
        // relativeLayoutSecond and unlocks. Each branch sets canSubmit before refreshSubmitState,
        // which reads it.
        String status = ykInfoData.getLeague_status();
        switch (status) {
            case "1":
            case "5":
                binding.textSix.setVisibility(View.GONE);
                canSubmit = false;
                refreshSubmitState();
                break;
            case "2":
                binding.textSix.setVisibility(View.GONE);
                canSubmit = false;
                refreshSubmitState();
                // Only an explicit "0" prompts; null or any other value skips the dialog.
                if ("0".equals(bankComplete)) {
                    showBankCardDialog();
                }
                break;
            case "3":
            case "6":
                binding.textSix.setText("重新加入优客会员");
                canSubmit = false;
                refreshSubmitState();
                break;
            case "4":
                binding.relativeLayoutFirst.setVisibility(View.VISIBLE);
                binding.textTwo.setText(ykInfo.getReject_reason());
                binding.textSix.setText("修改信息重新提交");
                canSubmit = false;
                refreshSubmitState();
                break;
            default:
                binding.relativeLayoutSecond.setVisibility(View.GONE);
                canSubmit = true;
                refreshSubmitState();
                break;
        }
    }

    // 回显证件照、地址和状态说明
    private void fillIdCardImages(YkInfoBean ykInfoData){
        if ("".equals(ykInfoData.getId_card_pic1())) {
            picPaths.put("id_card_pic1", "");
        } else {
            RequestBuilder<Drawable> builder = Glide.with(this).load(ykInfoData.getId_card_pic1());
            builder.apply(requestOptions);
            builder.into(binding.imageFive);
            picPaths.put("id_card_pic1", "1");
        }
        if ("".equals(ykInfoData.getId_card_pic2())) {
            picPaths.put("id_card_pic2", "");
        } else {
            RequestBuilder<Drawable> builder = Glide.with(this).load(ykInfoData.getId_card_pic2());
            builder.apply(requestOptions);
            builder.into(binding.imageSix);
            picPaths.put("id_card_pic2", "1");
        }
        if ("".equals(ykInfoData.getId_card_pic3())) {
            picPaths.put("id_card_pic3", "");
        } else {
            RequestBuilder<Drawable> builder = Glide.with(this).load(ykInfoData.getId_card_pic3());
            builder.apply(requestOptions);
            builder.into(binding.imageThree);
            picPaths.put("id_card_pic3", "1");
        }
        // The address is filled in locked mode too, where refreshSubmitState disables editing it.
        binding.editText.setText(ykInfoData.getAddress());
        binding.textFive.setText(ykInfoData.getLeague_status_desc());
    }

    // 证件照交互
    public final void onIdCardClick() {
        // Taps before onYkInfoResult has run only show a toast.
        if (ykInfo == null) {
            ToastUtil.show(this, "无法获取数据");
            return;
        }
        // The slot is editable when the status is "0" or the form is unlocked. Otherwise a tap is
        // view-only: it previews the server URL for the slot and does nothing when that URL is
        // empty.
        if ("0".equals(ykInfo.getLeague_status()) || canSubmit) {
            onIdCardPicClick();
        } else {
            switch (picIndex) {
                case 1:
                    if ("".equals(ykInfo.getId_card_pic1())) return;
                    previewIdCard("身份证正面", ykInfo.getId_card_pic1());
                    break;
                case 2:
                    if ("".equals(ykInfo.getId_card_pic2())) return;
                    previewIdCard("身份证反面", ykInfo.getId_card_pic2());
                    break;
                case 3:
                    if ("".equals(ykInfo.getId_card_pic3())) return;
                    previewIdCard("手持身份证", ykInfo.getId_card_pic3());
                    break;
            }
        }
    }

    @Override
    public void onSubmitResult(int code, Object result) {
        // The loading dialog from submitApply closes for every result. Only code 200 moves on, and
        // request code 507 makes onActivityResult reload the data when the success page returns.
        DialogUtils.dismissLoadingDialog();
        if (code == 200) {
            startActivityForResult(new Intent(this, YkVipSubmintedActivity.class), 507);
        }
    }

    /**
     * Resets the slot named by picIndex to the upload placeholder, hides its delete view and
     * stores null for the slot.
     */
    public final void clearIdCardPic(){
        switch (this.picIndex) {
            case 1:
                binding.imageOne.setVisibility(View.GONE);
                binding.imageFive.setImageResource(R.mipmap.supplement_upload);
                break;
            case 2:
                binding.imageTwo.setVisibility(View.GONE);
                binding.imageSix.setImageResource(R.mipmap.supplement_upload);
                break;
            case 3:
                binding.imageFour.setVisibility(View.GONE);
                binding.imageThree.setImageResource(R.mipmap.supplement_upload);
                break;
        }
        picPaths.put("id_card_pic" + this.picIndex,null);
    }

    /**
     * Called with a picked file path. For example, with picIndex 2 and path p, picPaths gets
     * id_card_pic2 = p, imageTwo becomes visible and p is loaded into imageSix. A picIndex outside
     * 1 to 3 falls back to the front image view.
     */
    public final void showIdCardPic(String path){
        ImageView image;
        switch (this.picIndex) {
            case 1:
                image = binding.imageFive;
                binding.imageOne.setVisibility(View.VISIBLE);
                break;
            case 2:
                image = binding.imageSix;
                binding.imageTwo.setVisibility(View.VISIBLE);
                break;
            case 3:
                image = binding.imageThree;
                binding.imageFour.setVisibility(View.VISIBLE);
                break;
            default:
                image = binding.imageFive;
                binding.imageOne.setVisibility(View.VISIBLE);
                break;
        }
        picPaths.put("id_card_pic" + this.picIndex, path);
        RequestBuilder<Drawable> builder = Glide.with(this).load(path);
        builder.apply(requestOptions);
        builder.into(image);
    }

    /**
     * Wraps one image in a single-item list for VideoPlayActivity, starting at position 0 with
     * deleting disabled. Request code 119 has no case in onActivityResult, so returning from the
     * preview changes nothing.
     */
    public final void previewIdCard(String keyString, String bannerUrl){
        ArrayList<CycleBean> listBeans = new ArrayList<>();
        CycleBean cycleBean = new CycleBean(bannerUrl, keyString, "pic_1", "pic_1");
        listBeans.add(cycleBean);
        Intent intent = new Intent(this, VideoPlayActivity.class);
        intent.putExtra("cycle_list", listBeans);
        intent.putExtra("pos", 0);
        intent.putExtra("url", "");
        intent.putExtra("isShowDelete", false);
        startActivityForResult(intent, 119);
    }

    // 已有照片时预览，否则选择照片
    public final void onIdCardPicClick() {
        // The delete view's visibility stands for whether the slot has a photo. A "1" entry
        // resolves to the server URL in ykInfo, and any other entry is used as a local path; for
        // example, after picking a front photo at path p, picPaths holds p and p is previewed.
        switch (this.picIndex) {
            case 1:
                if (binding.imageOne.getVisibility() == View.VISIBLE) {
                    previewIdCard("身份证正面", "1".equals(picPaths.get("id_card_pic1")) ? ykInfo.getId_card_pic1() : picPaths.get("id_card_pic1"));
                } else {
                    showPhotoPicker();
                }
                break;
            case 2:
                if (binding.imageTwo.getVisibility() == View.VISIBLE) {
                    previewIdCard("身份证反面", "1".equals(picPaths.get("id_card_pic2")) ? ykInfo.getId_card_pic2() : picPaths.get("id_card_pic2"));
                } else {
                    showPhotoPicker();
                }
                break;
            case 3:
                if (binding.imageFour.getVisibility() == View.VISIBLE) {
                    previewIdCard("手持身份证", "1".equals(picPaths.get("id_card_pic3")) ? ykInfo.getId_card_pic3() : picPaths.get("id_card_pic3"));
                } else {
                    showPhotoPicker();
                }
                break;
        }
    }

    /**
     * Runs only after the data request in onCreate. When the person is unverified onCreate returns
     * first, so no view reacts to taps.
     */
    public final void bindClickListeners() {
        binding.imageFive.setOnClickListener(this);
        binding.imageSix.setOnClickListener(this);
        binding.imageThree.setOnClickListener(this);
        binding.imageOne.setOnClickListener(this);
        binding.imageFour.setOnClickListener(this);
        binding.imageTwo.setOnClickListener(this);
        binding.textSix.setOnClickListener(this);
        binding.topBar.iconImage.setOnClickListener(this);
    }

    public final void showBankCardDialog() {
        // Positive opens bank-card management and keeps this screen open; negative closes it.
        DialogUtils.showAlertDialog(this, Color.parseColor("#4A90E2"), "温馨提示", "请确认是否已完善银行卡信息", "取消", "去完善银行卡信息", false, false, new DialogUtils.ConfirmListener() {
            @Override
            public void onPositive() {
                Intent intent = new Intent(SupplementActivity.this, BankCardManageActivity.class);
                startActivity(intent);
            }

            @Override
            public void onNegative() {
                finish();
            }
        });
    }

    public final void showPhotoPicker() {
        // The listener captures this dialog so onPhotoPicked can dismiss it. The option order must
        // match the positions onPhotoPicked switches on.
        ListSelectDialog dialog = new ListSelectDialog(this);
        dialog.setListener((item, pos) -> onPhotoPicked(dialog, item, pos));
        List<String> items = new ArrayList<>();
        items.add("相册");
        items.add("拍照");
        dialog.setOptions(items);
        dialog.show();
    }

    public final void showAuthRequiredDialog(){
        // Both choices finish this screen; positive first opens personal verification with the
        // KEY_INTENT_FROM extra.
        DialogUtils.showAlertDialog(this, Color.parseColor("#4A90E2"), "温馨提示", "检测到您未进行个人认证，请先进行个人认证", "取消", "确定", false, false, new DialogUtils.ConfirmListener() {
            @Override
            public void onPositive() {
                Intent intent = new Intent(SupplementActivity.this, QualificationOpenActivity.class);
                intent.putExtra("KEY_INTENT_FROM", "INTENT_FROM");
                SupplementActivity.this.startActivity(intent);
                SupplementActivity.this.finish();
            }

            @Override
            public void onNegative() {
                SupplementActivity.this.finish();
            }
        });
    }

    /**
     * When unlocked, enables the address, sets the submit label that onClick compares against, and
     * shows each delete view unless its slot is an empty string, so "1" and local paths both get
     * one. When locked, hides every delete view and disables the address, leaving the label to the
     * caller.
     */
    public final void refreshSubmitState() {
        if (canSubmit) {
            binding.editText.setEnabled(true);
            binding.textSix.setText("提交");
            // 已有照片时显示删除按钮
            if ("".equals(picPaths.get("id_card_pic1")))
                binding.imageOne.setVisibility(View.GONE);
            else
                binding.imageOne.setVisibility(View.VISIBLE);
            if ("".equals(picPaths.get("id_card_pic2")))
                binding.imageTwo.setVisibility(View.GONE);
            else
                binding.imageTwo.setVisibility(View.VISIBLE);
            if ("".equals(picPaths.get("id_card_pic3")))
                binding.imageFour.setVisibility(View.GONE);
            else
                binding.imageFour.setVisibility(View.VISIBLE);
        } else {
            binding.imageFour.setVisibility(View.GONE);
            binding.imageOne.setVisibility(View.GONE);
            binding.imageTwo.setVisibility(View.GONE);
            binding.editText.setEnabled(false);
        }
    }

    public final void submitApply() {
        // Checks run in this order: address, then front, back and handheld photos. The first
        // failure shows its toast and stops.
        if (StringUtil.isEmpty(binding.editText.getText().toString())) {
            ToastUtil.show(this, "请填写地址");
            return;
        }
        if (StringUtil.isEmpty(picPaths.get("id_card_pic1"))) {
            ToastUtil.show(this, "请上传身份证正面照片");
            return;
        }
        if (StringUtil.isEmpty(picPaths.get("id_card_pic2"))) {
            ToastUtil.show(this, "请上传身份证反面照片");
            return;
        }
        if (StringUtil.isEmpty(picPaths.get("id_card_pic3"))) {
            ToastUtil.show(this, "请上传手持身份证照片");
            return;
        }
        // The loading dialog stays up until onSubmitResult dismisses it. The map is sent as it is,
        // "1" markers included, together with the typed address.
        DialogUtils.showLoadingDialog(this);
        presenter.submitWithImages("https://app.example/Foreign1/AuthAPI/ykhyApply", accessToken, picPaths, binding.editText.getText().toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 and 2 are photo-picker results. Only the first returned photo is used, and it
        // goes into the slot picIndex still holds.
        switch (requestCode) {
            case 1:
            case 2:
                if (data != null){
                    ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    if (resultPhotos != null && resultPhotos.size() != 0) {
                        showIdCardPic(resultPhotos.get(0).path);
                    }
                }
                break;
            case 507:
                // 提交成功页返回后刷新资料
                presenter.loadYkInfo("https://app.example/Foreign1/AuthAPI/ykhyApply"+"?uid="+accessToken);
                break;
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_five:
                picIndex = 1;
                onIdCardClick();
                break;
            case R.id.image_one:
                picIndex = 1;
                clearIdCardPic();
                break;
            case R.id.image_six:
                picIndex = 2;
                onIdCardClick();
                break;
            case R.id.image_two:
                picIndex = 2;
                clearIdCardPic();
                break;
            case R.id.image_three:
                picIndex = 3;
                onIdCardClick();
                break;
            case R.id.image_four:
                picIndex = 3;
                clearIdCardPic();
                break;
            case R.id.icon_image_2:
                // Leaving an unlocked form asks for confirmation unless the status is "5", and
                // cancelling keeps the user here. A locked form closes at once.
                if (canSubmit && !"5".equals(ykInfo.getLeague_status())) {
                    DialogUtils.showConfirmDialog(SupplementActivity.this, "温馨提示", "当前还未加入优客会员，中途退出将无法获得权益！", "取消", "确定", new DialogUtils.ConfirmListener() {
                        @Override
                        public void onPositive() {
                            finish();
                        }

                        @Override
                        public void onNegative() {
                        }
                    });
                } else {
                    finish();
                }
                break;
            case R.id.text_six:
                // The label decides the action: the submit label set by refreshSubmitState
                // submits, and any other label unlocks editing without submitting.
                if ("提交".equals(binding.textSix.getText().toString())) {
                    submitApply();
                } else {
                    canSubmit = true;
                    refreshSubmitState();
                }
                break;
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySupplementBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The flag defaults to false, so a launch without it always shows the authentication
        // dialog.
        boolean hasVerifyPerson = getIntent().getBooleanExtra("INTENT_HAS_VERIFY_PERSON", false);
        bankComplete = getIntent().getStringExtra("bankIsComplete");
        binding.topBar.titleText.setText("补充资料");
        // Returning here skips the placeholder, the data request and the click listeners, so only
        // the dialog can be used.
        if (!hasVerifyPerson){
            showAuthRequiredDialog();
            return;
        }
        binding.relativeLayoutSecond.setVisibility(View.VISIBLE);
        // Set before the data request so the placeholder is in place for the loads that
        // onYkInfoResult starts.
        requestOptions.placeholder(R.mipmap.supplement_upload);
        presenter.loadYkInfo("https://app.example/Foreign1/AuthAPI/ykhyApply"+"?uid="+accessToken);
        bindClickListeners();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A granted request with code 1 opens the camera; a denial does nothing.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            PhotoPickerHelper.openActivityCamera(this, 1);
        }
    }
}
