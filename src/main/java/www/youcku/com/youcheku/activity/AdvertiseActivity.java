package www.youcku.com.youcheku.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;

import com.bumptech.glide.Glide;

import unnamed.BasePresenter;
import unnamed.ViewRef;

import www.youcku.com.youcheku.databinding.ActivityAdvertiseBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.style.CountDownTextView;

/**
 * The launch ad that the home feed stored in USER_INFO (advertise_url: the picture; action,
 * data_id, web_url: where a tap leads). It shows for a few seconds, then MainActivity opens; a tap
 * on the picture opens MainActivity with isAdvertise, which routes to the ad's target.
 */
public class AdvertiseActivity extends MVPBaseActivity<ViewRef, BasePresenter<ViewRef>> {
    public ActivityAdvertiseBinding binding;
    public boolean opened;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAdvertiseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        SharedPreferences sp = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        Glide.with(this).load(sp.getString("advertise_url", "")).into(binding.image);
        binding.image.setOnClickListener(v -> openMain(true));
        binding.countDown.setOnClickListener(v -> openMain(false));
        binding.countDown.setCountDownSeconds(3);
        binding.countDown.setSuffixText("s跳过");
        binding.countDown.setStyle(CountDownTextView.Style.FILL);
        binding.countDown.setFillColor(Color.parseColor("#FBEA1F"));
        binding.countDown.setCornerRadius(40);
        binding.countDown.setOnFinishListener(() -> openMain(false));
        binding.countDown.start();
    }

    public void openMain(boolean fromAd) {
        if (opened) {
            return;
        }
        opened = true;
        binding.countDown.cancel();
        Intent intent = new Intent(this, MainActivity.class);
        if (fromAd) {
            SharedPreferences sp = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
            String dataId = sp.getString("data_id", "");
            intent.putExtra("isAdvertise", true);
            intent.putExtra("web_url", sp.getString("web_url", ""));
            switch (sp.getString("action", "")) {
                case "auction_detail":
                    intent.putExtra("auction_id", dataId);
                    break;
                case "auction_special":
                    intent.putExtra("special_id", dataId);
                    break;
                case "auction_baling":
                    intent.putExtra("baling_id", dataId);
                    break;
                case "new_car_detail":
                    intent.putExtra("n_c_id", dataId);
                    break;
            }
        }
        startActivity(intent);
        finish();
    }
}
