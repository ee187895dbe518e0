/*
 * Shows one item's sync status on two other platforms and opens the matching upload screen for
 * each. onCreate reads the item id and two Totegether records from the starting intent, labels
 * each row from its audit_status, and keeps the records in fields so onClick can forward them
 * unchanged. The activity stays registered on the default EventBus from onCreate until onDestroy,
 * so a String event posted by another screen can close it.
 */
package www.youcku.com.youcheku.activity.activity.accompany;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ToastUtil;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.databinding.ActivityAccompanyTogetherBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class AccompanyTogetherActivity extends MVPBaseActivity implements View.OnClickListener {
    /**
     * Id of the item being synced; it is required, and it is forwarded as the "id" extra to both
     * upload screens.
     */
    public String itemId;
    /**
     * Record behind bottom_layout and the titleText label; null when the intent had no su_synchro
     * extra, and then null is forwarded too.
     */
    public HttpResponse.Totegether suSynchro;
    public HttpResponse.Totegether youSynchro;


    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_layout: {
                Intent intent = new Intent(getContext(), UploadMoreDetailYouckuActivity.class);
                intent.putExtra("you_synchro", youSynchro);
                intent.putExtra("id", itemId);
                startActivity(intent);
                break;
            }

            case R.id.bottom_layout: {
                Intent intent = new Intent(getContext(), UploadMoreDetailSuningActivity.class);
                intent.putExtra("id", itemId);
                // count and car_type are not used here; they pass straight from this screen's
                // intent to the next one, so a caller that omits them gives null extras there.
                intent.putExtra("count", getIntent().getStringExtra("count"));
                intent.putExtra("car_type", getIntent().getStringExtra("car_type"));
                intent.putExtra("su_synchro", suSynchro);
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAccompanyTogetherBinding binding = ActivityAccompanyTogetherBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Registration happens before the id check, so the early finish below still ends in
        // onDestroy, which unregisters; the guard stops the same subscriber from being registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        binding.contentLayout.setOnClickListener(this);
        binding.bottomLayout.setOnClickListener(this);
        binding.topBar.titleText.setText("同步到其他平台");

        itemId = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(itemId)) {
            ToastUtil.showToast(getContext(), "缺少id");
            finish();
            return;
        }

        suSynchro = (HttpResponse.Totegether) getIntent().getSerializableExtra("su_synchro");
        youSynchro = (HttpResponse.Totegether) getIntent().getSerializableExtra("you_synchro");

        // A label shows only when is_synchro is non-empty and audit_status is "1", "2" or "3"
        // (pending, approved, rejected). Any other audit_status, an empty is_synchro or a missing
        // record hides it. For example, is_synchro "1" with audit_status "2" shows 审核通过.
        if (suSynchro != null && !TextUtils.isEmpty(suSynchro.is_synchro)) {
            binding.titleText.setVisibility(View.VISIBLE);

            switch (suSynchro.audit_status) {
                case "1":
                    binding.titleText.setText("待审核");
                    break;

                case "2":
                    binding.titleText.setText("审核通过");
                    break;

                case "3":
                    binding.titleText.setText("驳回");
                    break;

                default:
                    binding.titleText.setVisibility(View.GONE);
                    break;
            }
        } else {
            binding.titleText.setVisibility(View.GONE);
        }


        // Same rule as above, applied to the record behind content_layout and written to
        // subtitleText.
        if (youSynchro != null && !TextUtils.isEmpty(youSynchro.is_synchro)) {
            binding.subtitleText.setVisibility(View.VISIBLE);

            switch (youSynchro.audit_status) {
                case "1":
                    binding.subtitleText.setText("待审核");
                    break;

                case "2":
                    binding.subtitleText.setText("审核通过");
                    break;

                case "3":
                    binding.subtitleText.setText("驳回");
                    break;

                default:
                    binding.subtitleText.setVisibility(View.GONE);
                    break;
            }
        } else {
            binding.subtitleText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the bus from holding this destroyed activity and delivering
        // events to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void totegether(String s) {
        // This string is the one SetCarPriceActivity passes to EventBus.getDefault().l after a successful price
        // change, so this screen closes once the price is saved.
        if (s.equals("AccompanyCarDetailActivity")) {
            finish();
        }
    }


}
