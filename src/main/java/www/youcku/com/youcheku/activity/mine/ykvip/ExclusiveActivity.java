/*
 * Shows the user's dedicated channel contact, passed as a parcelable "data" extra, or a fallback
 * layout when none is passed, and lets the user place phone calls. Each call button first stores a
 * message and number in dialMessage and dialTel, then showCallDialog asks for confirmation. On
 * confirm it dials at once if the helper reports the CALL_PHONE permission as held. Otherwise
 * onRequestPermissionsResult with request code 1 dials the same stored number after the permission
 * is granted.
 */
package www.youcku.com.youcheku.activity.mine.ykvip;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import unnamed.DateUtil;
import unnamed.DialogUtils;
import unnamed.PermissionHelper;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.UserExclusiveBean;
import www.youcku.com.youcheku.databinding.ActivityExclusiveBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class ExclusiveActivity extends MVPBaseActivity {
    public RequestOptions requestOptions = new RequestOptions();
    public ActivityExclusiveBinding binding;
    public UserExclusiveBean exclusiveData;
    public String dialMessage;
    /**
     * Shared by the confirm handler and the permission callback, so it must be set before
     * showCallDialog runs.
     */
    public String dialTel;

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityExclusiveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        exclusiveData = intent.getParcelableExtra("data");
        // With a contact present, the third layout shows its name, phone, position and avatar and
        // the second layout is hidden; without one, the layouts swap.
        if (exclusiveData != null) {
            binding.thirdLayout.setVisibility(View.VISIBLE);
            binding.secondLayout.setVisibility(View.GONE);
            binding.textTwo.setText(exclusiveData.getName());
            binding.tvContent2.setText("电话：" + exclusiveData.getTel());
            binding.tvContent5.setText("职位：" + exclusiveData.getPosition());

            // The placeholder is set before the options are applied as defaults, so it shows while
            // the avatar loads.
            requestOptions.placeholder(R.drawable.exclusive_contact_avatar_placeholder);
            RequestManager builder = Glide.with(this);
            builder.setDefaultRequestOptions(requestOptions);
            builder.load(exclusiveData.getHead_img()).into(binding.imgUser);
        } else {
            binding.thirdLayout.setVisibility(View.GONE);
            binding.secondLayout.setVisibility(View.VISIBLE);
        }

        binding.textThree.setOnClickListener(this::onContactBrokerClick);
        binding.textFour.setOnClickListener(this::onContactServiceClick);
        binding.supicon.setOnClickListener(this::onCloseClick);
        binding.tvMoonSuggestState.setOnClickListener(this::onChangeChannelClick);
    }

    private void onContactBrokerClick(View view) {
        dialMessage = "马上联系您的专属渠道，为您服务";
        // Reads the phone of the contact passed in the intent.
        dialTel = exclusiveData.getTel();
        showCallDialog();
    }

    private void onContactServiceClick(View view) {
        dialMessage = "联系安途客服更换渠道";
        // Both service actions use the same fixed message and number.
        dialTel = "4000000000";
        showCallDialog();
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onChangeChannelClick(View view) {
        dialMessage = "联系安途客服更换渠道";
        dialTel = "4000000000";
        showCallDialog();
    }

    public final void showCallDialog() {
        DialogUtils.showConfirmDialog(this, "温馨提示", dialMessage, "取消", "确定", new DialogUtils.ConfirmListener() {
            @Override
            public void onPositive() {
                if (PermissionHelper.checkAndRequestPermission(ExclusiveActivity.this,
                        Manifest.permission.CALL_PHONE, 1)) {
                    Intent intent = DateUtil.getCallIntent(dialTel);
                    startActivity(intent);
                }
            }

            @Override
            public void onNegative() {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == 1) {
            // An empty result array, as from a cancelled request, is treated like a denial and
            // shows the refusal toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = DateUtil.getCallIntent(dialTel);
                startActivity(intent);
            } else {
                ToastUtil.showToast(this, "拒绝授权，无法拨打电话");
            }
        } else {
            // Other request codes are left to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
