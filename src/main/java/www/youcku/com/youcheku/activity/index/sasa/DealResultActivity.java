/*
 * Shows the outcome of an order from the launching intent's "status" extra, with 200 meaning
 * success, and its optional "msg" extra. On failure it hides the bottom bar, shows the result area
 * with the message, and sets the fail background and label. On success only the background and
 * label change. The status is kept in a field so back(), the hardware back key and the result text
 * can pick the next screen.
 */
package www.youcku.com.youcheku.activity.index.sasa;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import unnamed.ActivityUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.activity.activity.store.PeerWholesaleActivity;
import www.youcku.com.youcheku.databinding.ActivityDealResultBinding;
import www.youcku.com.youcheku.databinding.AppTopWhiteLayoutBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

/**
 * 成交结果界面
 */
public class DealResultActivity extends MVPBaseActivity {
    
    /**
     * Holds the status code read in onCreate; back() and onKeyDown compare it with 200 to decide
     * whether to open PeerWholesaleActivity on the way out.
     */
    public int status;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityDealResultBinding binding = ActivityDealResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppTopWhiteLayoutBinding topLayoutBinding = AppTopWhiteLayoutBinding.bind(binding.getRoot());
        topLayoutBinding.subtitleText.setText("成交结果");

        // A missing extra defaults to 404, so any launch without an explicit 200 shows the failure
        // layout.
        status = getIntent().getIntExtra("status", 404);
        if (status != 200) {
            binding.bottomLayout.setVisibility(View.GONE);
            binding.resultLayout.setVisibility(View.VISIBLE);
            String msg = getIntent().getStringExtra("msg");
            binding.titleText.setText(msg);
            binding.contentLayout.setBackgroundResource(R.mipmap.deal_result_fail_bg);
            binding.detailText.setText("下单失败");
        } else {
            binding.contentLayout.setBackgroundResource(R.mipmap.deal_result_success_bg);
            binding.detailText.setText("下单成功");
        }
        // 查看同行订单
        binding.resultText.setOnClickListener(this::openColleaguesOrders);
    }

    @Override
    public void back(View view) {
        if (status == 200) {
            // The wholesale screen is started only on success, and this screen closes in both
            // cases.
            startActivity(new Intent(this, PeerWholesaleActivity.class));
        }
        finish();
    }

    private void openColleaguesOrders(View view) {
        Intent intent = new Intent(this, ColleaguesOrderActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 下单成功时返回键跳转到 PeerWholesaleActivity
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (status == 200) {
                startActivity(new Intent(this, PeerWholesaleActivity.class));
                finish();
                // Returning true consumes the back key so the default handling does not run as
                // well; on failure the key falls through to super.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void backIndex(View view) {
        // Calls ActivityUtil.finishAllActivities before starting MainActivity, and does not call
        // finish() itself.
        ActivityUtil.finishAllActivities();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }
}
