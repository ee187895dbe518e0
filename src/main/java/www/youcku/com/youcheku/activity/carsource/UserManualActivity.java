/*
 * Shows the auction car manual and keeps its confirm button disabled until a countdown of about
 * six seconds ends or the box is ticked. startCountdown and onCheckChanged work on the same timer,
 * checkbox and button, and onDestroy cancels the timer.
 */
package www.youcku.com.youcheku.activity.carsource;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import unnamed.PreferenceUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

/**
 * Manual consent screen. Confirming is possible once the countdown ends or the box is checked.
 * Only confirming stores the time under "USER_MANUAL_TIME". Both back paths pass "NO_USER_MANUAL"
 * to EventBus.getDefault() and finish without saving it.
 */
public class UserManualActivity extends MVPBaseActivity {

    public TextView commit;
    public CheckBox checkBox;
    /**
     * Cancelled as soon as the box is ticked, so unticking afterwards keeps confirm disabled until
     * the box is ticked again.
     */
    public CountDownTimer countDownTimer;
    public TextView toolbarTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_manual);

        toolbarTitle = findViewById(R.id.toolbar_title);
        commit = findViewById(R.id.commit);
        checkBox = findViewById(R.id.ckb_agree);

        initView();

        startCountdown();
    }

    public final void initView() {
        toolbarTitle.setText("竞拍车辆使用手册");
        checkBox.setOnCheckedChangeListener(this::onCheckChanged);
        commit.setOnClickListener(this::onViewClicked);
    }

    public final void startCountdown() {

        // 6100 ms with one-second ticks: the first tick sees about 6100 ms left, shown as 6100 /
        // 1000 = 6, and later ticks count down to 1.
        countDownTimer = new CountDownTimer(6100, 1000) {
            @Override
            public void onTick(long l) {
                if (checkBox == null) {
                    return;
                }
                l = l / 1000;
                checkBox.setText("我已阅读并同意《示例平台-竞拍车辆使用手册》" + l + "S");
            }

            @Override
            public void onFinish() {
                if (checkBox == null) {
                    return;
                }
                checkBox.setText("我已阅读并同意《示例平台-竞拍车辆使用手册》");
                // If the box was unticked, setChecked(true) also fires onCheckChanged, which
                // repeats the enabling.
                checkBox.setChecked(true);
                commit.setEnabled(true);
                commit.setClickable(true);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Stops the countdown so its later ticks no longer rewrite the label.
            countDownTimer.cancel();
            checkBox.setText("我已阅读并同意《示例平台-竞拍车辆使用手册》");
            checkBox.setChecked(true);
            commit.setEnabled(true);
            commit.setClickable(true);
        } else {
            checkBox.setChecked(false);
            commit.setEnabled(false);
            commit.setClickable(false);
        }
    }

    private void onViewClicked(View view) {
        // Stores the confirm time as epoch milliseconds.
        PreferenceUtil.putLong(this, "USER_MANUAL_TIME", System.currentTimeMillis());
        finish();
    }

    @Override
    public void back(View view) {
        EventBus.getDefault().post("NO_USER_MANUAL");
        finish();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key release and consumed by returning true; other keys get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            EventBus.getDefault().post("NO_USER_MANUAL");
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

}
