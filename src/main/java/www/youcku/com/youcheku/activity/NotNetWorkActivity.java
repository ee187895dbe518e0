/*
 * Shows a "device has no network" screen whose button opens the system Settings, with a tip toast
 * when Settings cannot be started.
 */
package www.youcku.com.youcheku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import unnamed.ToastUtil;

import www.youcku.com.youcheku.databinding.ActivityNotNetWorkBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class NotNetWorkActivity extends MVPBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityNotNetWorkBinding binding = ActivityNotNetWorkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.appTopWhiteLayout.titleText.setText("设备没有网络");
        binding.button.setOnClickListener(v -> openSettings(v));

    }

    /**
     * Catching any exception covers devices where no activity handles ACTION_SETTINGS.
     */
    private void openSettings(View view) {
        Intent intent;
        try {
            intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showTip(this, "当前系统不支持");
        }
    }
}
