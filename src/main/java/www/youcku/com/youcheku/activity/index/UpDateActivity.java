package www.youcku.com.youcheku.activity.index;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import www.youcku.com.youcheku.databinding.ActivityUpDateBinding;

/**
 * Opened by HttpClient when a request fails on the pinned certificate: this version can no longer
 * reach the server, so the user is asked to update the app.
 */
public class UpDateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUpDateBinding binding = new ActivityUpDateBinding();
        binding.rootView = new ConstraintLayout(this);
        TextView tip = new TextView(this);
        tip.setGravity(Gravity.CENTER);
        tip.setText("当前版本过低，请前往应用市场更新到最新版本");
        binding.rootView.addView(tip, new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        setContentView(binding.getRoot());
    }
}
