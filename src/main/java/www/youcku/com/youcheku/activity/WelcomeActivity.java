/*
 * Splash screen that decides whether the app may start and where it goes next. onCreate stops on
 * an abnormal device environment, sends users who have not accepted the privacy terms to
 * LoginTipActivity for a result, and otherwise starts a countdown, after a signature check on API
 * 23 and up. The countdown begins 2 s later and also purges old cached rows in the background.
 * When it ends or is skipped, navigateNext picks the login, main or advertising screen from stored
 * preferences. onActivityResult records consent and continues, or finishes on refusal.
 */
package www.youcku.com.youcheku.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.multidex.MultiDex;

import com.youcku.encryption.EncryptionLibUtil;

import org.litepal.LitePal;

import unnamed.AnalyticsLogger;
import unnamed.PriorityTask;
import unnamed.BasePresenter;
import unnamed.DeviceEnvUtil;
import unnamed.SignatureVerifier;
import unnamed.StringUtil;
import unnamed.TaskExecutor;
import unnamed.ToastUtil;
import unnamed.ViewRef;

import www.youcku.com.youcheku.activity.login.LoginActivity;
import www.youcku.com.youcheku.activity.login.LoginTipActivity;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.CacheBean;
import www.youcku.com.youcheku.databinding.ActivityWelcomeBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.style.CountDownTextView;

public class WelcomeActivity extends MVPBaseActivity<ViewRef, BasePresenter<ViewRef>> {
    public ActivityWelcomeBinding binding;

    /**
     * Seconds the countdown runs: 2 when an advert URL is stored and the view is hidden, 3
     * otherwise with the view shown.
     */
    public int countDownSecond = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityWelcomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        SharedPreferences sp = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);

        if (DeviceEnvUtil.isEnvironmentAbnormal()) {
            ToastUtil.show(this, "当前设备环境异常，程序无法正常运行");
            // Nothing else is set up on this path; the activity closes 2 s after the toast.
            new Handler().postDelayed(WelcomeActivity.this::finish, 2000);
            return;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        AnalyticsLogger.logScreenWithParam("WelcomeActivity", "版本" + sdkInt);
        // true, the default, means consent has not been given yet; the answer comes back to
        // onActivityResult under request code 231.
        boolean isChangePrivate = sp.getBoolean("isChangePrivate3", true);
        if (isChangePrivate) {
            Intent intent = new Intent(this, LoginTipActivity.class);
            startActivityForResult(intent, 231);
        } else {
            if (sdkInt >= 23) {
                // The check waits until the main thread's queue is idle, and the idle handler
                // returns false so it is removed after running once.
                getMainLooper().getQueue().addIdleHandler(() -> checkSignatureAndStart(sp));
            } else {
                // Below API 23 the signature check is skipped and the same countdown setup runs
                // directly.
                if (StringUtil.isNotEmpty(sp.getString("advertise_url", ""))) {
                    countDownSecond = 2;
                    binding.countDownTextView.setVisibility(View.GONE);
                } else {
                    countDownSecond = 3;
                    binding.countDownTextView.setVisibility(View.VISIBLE);
                }
                new Handler().postDelayed(this::startAdvertiseCountdown, 2000);
            }
        }
    }

    private boolean checkSignatureAndStart(SharedPreferences sp) {
        long systemTime = System.currentTimeMillis();
        String sign = EncryptionLibUtil.getSign(systemTime);
        // A failed check shows a dialog that back and outside touches cannot cancel; the process
        // exits when it is dismissed, and no countdown is started.
        if (!new SignatureVerifier(this, sign).verifySignature()) {
            AlertDialog.Builder editDialog = new AlertDialog.Builder(this);
            editDialog.setTitle("警告");
            editDialog.setMessage("请从官方渠道下载正版App");
            AlertDialog alertDialog = editDialog.create();
            alertDialog.show();
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setOnDismissListener(dialog -> System.exit(0));
            return false;
        } else {
            if (StringUtil.isNotEmpty(sp.getString("advertise_url", ""))) {
                countDownSecond = 2;
                binding.countDownTextView.setVisibility(View.GONE);
            } else {
                countDownSecond = 3;
                binding.countDownTextView.setVisibility(View.VISIBLE);
            }
            // Example: with an advert stored, a 2 s delay plus a hidden 2 s countdown precede
            // navigateNext; without one, 2 s plus a visible 3 s countdown.
            new Handler().postDelayed(this::startAdvertiseCountdown, 2000);
        }
        return false;
    }

    public void navigateNext() {
        SharedPreferences sharedPreferences = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        String token = sharedPreferences.getString("token", "");
        String advertiseUrl = sharedPreferences.getString("advertise_url", "");

        Intent intent = new Intent();

        // Without a stored token the user always goes to LoginActivity, whatever the advert
        // setting; with a token, a stored advert URL picks AdvertiseActivity over MainActivity,
        // and finish() removes the splash from the back stack.
        if (TextUtils.isEmpty(token)) {
            intent.setClass(this, LoginActivity.class);
        } else {
            if (StringUtil.isEmpty(advertiseUrl)) {
                intent.setClass(this, MainActivity.class);
            } else {
                intent.setClass(this, AdvertiseActivity.class);
            }
        }
        startActivity(intent);
        finish();
    }

    /**
     * 倒计时
     */
    public final void startAdvertiseCountdown() {
        TaskExecutor.getInstance().execute(new PriorityTask(1) {
            @Override
            public void execute() {
                // Three days is 259,200,000 ms; rows whose time is below now minus that are
                // deleted, which assumes time is stored in epoch milliseconds.
                long timeStampSub = System.currentTimeMillis() - 3 * 24 * 60 * 60 * 1000L;
                int i = LitePal.deleteAll(CacheBean.class, "time<?", timeStampSub + "");
                AnalyticsLogger.logScreen("ddd删除了=" + i);
            }
        });

        binding.countDownTextView.setOnClickListener(this::onSkipClicked);
        binding.countDownTextView.setCountDownSeconds(countDownSecond);
        binding.countDownTextView.setSuffixText("s跳过");
        binding.countDownTextView.setStyle(CountDownTextView.Style.FILL);
        binding.countDownTextView.setFillColor(Color.parseColor("#FBEA1F"));
        binding.countDownTextView.setCornerRadius(40);
        // The finish listener and the skip click both lead to navigateNext.
        binding.countDownTextView.setOnFinishListener(WelcomeActivity.this::navigateNext);
        binding.countDownTextView.start();
    }

    private void onSkipClicked(View v) {
        // Cancelling first keeps the countdown from reaching its finish listener and calling
        // navigateNext a second time.
        binding.countDownTextView.cancel();
        navigateNext();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, such as when the consent screen closes without setting a result, ends the
        // splash for either request code.
        if (data == null) {
            if (requestCode == 231 || requestCode == 232) {
                finish();
            }
            return;
        }
        switch (requestCode) {
            case 231:
                // Codes 231 and 232 are handled identically: agree 1 stores consent by setting
                // isChangePrivate3 to false, runs the application's initUmeng and
                // MultiDex.install, then navigates on; any other value, including a missing extra
                // read as 0, finishes.
                int agree = data.getIntExtra("agree", 0);
                if (agree == 1) {
                    getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).edit().putBoolean("isChangePrivate3", false).apply();
                    YouCheKuApplication.getInstance().initUmeng();
                    MultiDex.install(YouCheKuApplication.getAppContext());
                    navigateNext();
                } else {
                    finish();
                }
                break;
            case 232:
                int agree1 = data.getIntExtra("agree", 0);
                if (agree1 == 1) {
                    getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).edit().putBoolean("isChangePrivate3", false).apply();
                    YouCheKuApplication.getInstance().initUmeng();
                    MultiDex.install(YouCheKuApplication.getAppContext());
                    navigateNext();
                } else {
                    finish();
                }
                break;
        }
    }

}
