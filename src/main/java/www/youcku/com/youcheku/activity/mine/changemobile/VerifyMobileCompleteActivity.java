/*
 * Shows the final screen of the mobile-number change, then sends the user to LoginActivity. It
 * does this either through a callback posted for 2000 ms, or at once on back, the toolbar back
 * image or the skip text. The "verifyType" extra only picks the status image: "by_person_info"
 * gets the complete image, and any other value, empty or absent, gets the notice image. Both exits
 * start LoginActivity with NEW_TASK and CLEAR_TOP, call ActivityUtil.finishAll and finish this
 * screen. finishToLogin first removes the pending callback so the delayed route cannot start the
 * login screen a second time.
 */
package www.youcku.com.youcheku.activity.mine.changemobile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.ActivityUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.login.LoginActivity;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class VerifyMobileCompleteActivity extends MVPBaseActivity implements View.OnClickListener {
    public ImageView backImage;
    public TextView skipButton;
    public ImageView statusImage;
    public TextView titleText;
    /**
     * Kept in one field so that the same Runnable instance posted in onCreate can be passed to
     * removeCallbacks in finishToLogin; a fresh lambda would be a different object and would not
     * cancel the posted one.
     */
    private final Runnable loginRunnable = this::navigateToLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifymobilecomplete);
        
        // 初始化UI组件
        initViews();
        // 绑定事件
        bindClickListeners();
        
        // 获取验证类型并设置对应图标
        String verifyType = getIntent().getStringExtra("verifyType");
        // Whichever image is chosen here, the 2000 ms login callback is posted on statusImage
        // right after, so the screen is only ever shown for a short time.
        if (StringUtil.isNotEmpty(verifyType)) {
            // 判断验证类型
            if ("by_person_info".equals(verifyType)) {
                // 个人信息验证完成
                statusImage.setImageResource(R.mipmap.changemobile_verify_success_complete);
            } else {
                // 短信验证完成
                statusImage.setImageResource(R.mipmap.changemobile_verify_success_notice);
            }
        } else {
            // 默认使用短信验证完成图标
            statusImage.setImageResource(R.mipmap.changemobile_verify_success_notice);
        }
        
        // 2秒后跳转登录页面
        statusImage.postDelayed(loginRunnable, 2000);
    }

    /**
     * 初始化UI组件
     */
    private void initViews() {
        backImage = (ImageView) findViewById(R.id.toolbar_back);
        skipButton = (TextView) findViewById(R.id.verifyMobileComplete_skip);
        statusImage = (ImageView) findViewById(R.id.verifyMobileComplete_status);
        titleText = (TextView) findViewById(R.id.toolbar_menu_item_title);
        titleText.setText("更换手机号");
    }

    /**
     * 绑定点击事件监听器
     */
    public final void bindClickListeners() {
        skipButton.setOnClickListener(this);
        backImage.setOnClickListener(this);
    }

    /**
     * 处理返回键事件
     */
    @Override
    public void onBackPressed() {
        // The base back handling runs first, and finishToLogin then still starts the login screen
        // and clears the pending callback, so back never returns to the previous change-mobile
        // screen.
        super.onBackPressed();
        finishToLogin();
    }

    /**
     * 处理点击事件
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The toolbar back image and the skip text both take the immediate route; any other id
        // falls through with no action.
        switch (v.getId()) {
            case R.id.toolbar_back:
            case R.id.verifyMobileComplete_skip:
                finishToLogin();
                break;
        }
    }

    /**
     * 导航到登录页面
     */
    private void navigateToLogin() {
        // Runs once, 2000 ms after onCreate, from the callback posted on statusImage, unless
        // finishToLogin runs first.
        ToastUtil.showInfo(this, "手机号更换完成，前往登录");
        Intent intent = new Intent(this, LoginActivity.class);
        // setFlags replaces all flags, so CLEAR_TOP has to be added afterwards with addFlags to
        // keep NEW_TASK as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        ActivityUtil.finishAll();
        finish();
    }

    /**
     * 完成更换并返回登录页面
     */
    public final void finishToLogin() {
        // Cancels the pending 2000 ms callback; without this, a tap within two seconds would be
        // followed by navigateToLogin starting LoginActivity again and showing its toast.
        statusImage.removeCallbacks(loginRunnable);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        ActivityUtil.finishAll();
        finish();
    }
}
