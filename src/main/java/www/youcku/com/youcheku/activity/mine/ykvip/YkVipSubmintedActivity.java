/*
 * Confirmation screen shown after a successful submit. One text starts MainActivity without
 * finishing this screen, and the other finishes it. SupplementActivity opens it with request code
 * 507, so returning from here makes that screen reload its data.
 */
package www.youcku.com.youcheku.activity.mine.ykvip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.databinding.ActivityYkVipSubmintedBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class YkVipSubmintedActivity extends MVPBaseActivity {

    public ActivityYkVipSubmintedBinding binding;

    private void onHomeClick(View view){
        startActivity(new Intent(YkVipSubmintedActivity.this, MainActivity.class));
    }
    private void onCloseClick(View view){
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityYkVipSubmintedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.appTopWhiteLayout.titleText.setText("提交成功");
        binding.successText.setOnClickListener(this::onHomeClick);
        binding.secondText.setOnClickListener(this::onCloseClick);
    }
}
