/*
 * Shows the confirmation screen that InquireLogisticsActivity opens after a successful submit,
 * inflating its view binding and setting the header title, without reading intent extras or
 * sending requests.
 */
package www.youcku.com.youcheku.activity.activity.logistics;

import android.os.Bundle;

import androidx.annotation.Nullable;

import www.youcku.com.youcheku.databinding.ActivityInquireLogisticsOkBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class InquireLogisticsOkActivity extends MVPBaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityInquireLogisticsOkBinding binding = ActivityInquireLogisticsOkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.appTopWhiteLayout.titleText.setText("我要发车");
    }
}
