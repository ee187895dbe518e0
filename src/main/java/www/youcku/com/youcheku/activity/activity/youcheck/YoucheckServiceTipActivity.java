/*
 * Shows the inspection service terms with a title and scrollable text from a string resource, and
 * closes when the agree control is tapped.
 */
package www.youcku.com.youcheku.activity.activity.youcheck;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import androidx.annotation.Nullable;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.databinding.ActivityYoucheckServiceTipBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class YoucheckServiceTipActivity extends MVPBaseActivity {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityYoucheckServiceTipBinding binding = ActivityYoucheckServiceTipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.appTopWhiteLayout.titleText.setText("检测服务条款");
        binding.txtServiceTips.setText(R.string.tip_content_str);
        // ScrollingMovementMethod lets the TextView scroll long terms by itself, without a
        // surrounding ScrollView.
        binding.txtServiceTips.setMovementMethod(ScrollingMovementMethod.getInstance());
        binding.agreetx.setOnClickListener(this::onCloseClicked);
    }

    /**
     * Agreeing only finishes the screen; no result is returned to the caller.
     */
    private void onCloseClicked(View view){
        finish();
    }
}
