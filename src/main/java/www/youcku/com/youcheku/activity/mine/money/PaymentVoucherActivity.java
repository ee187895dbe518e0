/*
 * Shows payment vouchers for one account type at a time and lets the user switch type from a
 * dropdown under the title. current_item is the shared state: it sets the title, the fragment
 * passed to PaymentVoucherTypeFragment.newInstance, the checkmark in the popup and the type sent
 * to the upload screen. Each select handler changes it, updates the title, swaps the fragment and
 * closes the popup. The popup is built on first use and reused after that.
 */
package www.youcku.com.youcheku.activity.mine.money;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import unnamed.NetworkUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.databinding.ActivityPaymentVoucherBinding;
import www.youcku.com.youcheku.fragment.mine.money.PaymentVoucherTypeFragment;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

/***
 * 打款凭证页面
 */
public class PaymentVoucherActivity extends MVPBaseActivity {
    public ActivityPaymentVoucherBinding binding;

    /**
     * 1, 2 and 3 match the used-car, auction and new-car titles set below.
     */
    public int current_item = 1;
    public ConstraintLayout linearLayout_usedCar;
    public ConstraintLayout linearLayout_bidCar;
    public ConstraintLayout linearLayout_newCar;
    public ImageView imageView_usedCar;
    public ImageView imageView_newCar;
    public ImageView imageView_bidCar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPaymentVoucherBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Without a "type" extra the screen opens on type 1.
        current_item = getIntent().getIntExtra("type", 1);

        binding.appTopWhiteLayout.badgeImage.setVisibility(View.VISIBLE);
        binding.appTopWhiteLayout.badgeImage.setImageResource(R.drawable.upload_icon);
        // When offline, this returns before the listeners and the fragment are set, so the page
        // keeps only the upload icon and an empty body.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.showToast(this, "似乎与互联网断开了连接");
            return;
        }
        binding.appTopWhiteLayout.badgeImage.setOnClickListener(this::openUploadCertificate);
        binding.appTopWhiteLayout.titleText.setOnClickListener(this::togglePopup);
        binding.appTopWhiteLayout.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);
        binding.appTopWhiteLayout.titleText.setCompoundDrawablePadding(10);
        switch (current_item) {
            case 1:
                binding.appTopWhiteLayout.titleText.setText("二手车账户");
                break;
            case 2:
                binding.appTopWhiteLayout.titleText.setText("竞拍账户");
                break;
            case 3:
                binding.appTopWhiteLayout.titleText.setText("新车账户");
                break;
        }
        // The first fragment is shown only after the title matches current_item.
        showFragment(PaymentVoucherTypeFragment.newInstance(current_item));
    }

    /**
     * 上传凭证界面
     */
    private void openUploadCertificate(View view) {
        Intent intent = new Intent(this, UploadCertificateActivity.class);
        // The upload screen receives whichever type is selected at the time of the tap.
        intent.putExtra("type", current_item);
        startActivity(intent);
    }

    private void togglePopup(View view) {
        // A tap on the title closes the popup when it is open, and otherwise builds or reopens it.
        if (typePopup != null && typePopup.isShowing()) {
            typePopup.dismiss();
        } else {
            showTypePopup();

        }
    }

    /**
     * Created once in showTypePopup; the select handlers call dismiss on it, so they only run
     * after it exists.
     */
    public PopupWindow typePopup;

    private void selectUsedCar(View view) {
        current_item = 1;
        showFragment(PaymentVoucherTypeFragment.newInstance(1));
        binding.appTopWhiteLayout.titleText.setText("二手车账户");
        typePopup.dismiss();
    }

    private void selectAuction(View view) {
        current_item = 2;

        binding.appTopWhiteLayout.titleText.setText("竞拍车账户");
        showFragment(PaymentVoucherTypeFragment.newInstance(current_item));
        typePopup.dismiss();
    }

    private void selectNewCar(View view) {
        current_item = 3;
        binding.appTopWhiteLayout.titleText.setText("新车账户");
        showFragment(PaymentVoucherTypeFragment.newInstance(current_item));
        typePopup.dismiss();
    }

    /**
     * replace removes any fragment already in content_frame, so only one type's list is attached
     * at a time.
     */
    public final void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, fragment);
        fragmentTransaction.commit();
    }

    public final void showTypePopup() {
        // The option views are looked up only on first creation and kept in fields for later
        // openings.
        if (typePopup == null) {
            View v = getLayoutInflater().inflate(R.layout.popup_grade_filter_bottom_new, null);
            typePopup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout_usedCar = v.findViewById(R.id.used_car_id);
            linearLayout_bidCar = v.findViewById(R.id.bid_car_id);
            linearLayout_newCar = v.findViewById(R.id.new_car_id);
            imageView_usedCar = v.findViewById(R.id.used_car);
            imageView_newCar = v.findViewById(R.id.new_car);
            imageView_bidCar = v.findViewById(R.id.bid_car);

            linearLayout_usedCar.setOnClickListener(this::selectUsedCar);
            linearLayout_bidCar.setOnClickListener(this::selectAuction);
            linearLayout_newCar.setOnClickListener(this::selectNewCar);
        }
        // Only the checkmark for the current type is shown; a value outside 1 to 3 leaves the
        // icons as they were.
        switch (current_item) {
            case 1:
                imageView_usedCar.setVisibility(View.VISIBLE);
                imageView_newCar.setVisibility(View.GONE);
                imageView_bidCar.setVisibility(View.GONE);
                break;
            case 2:
                imageView_usedCar.setVisibility(View.GONE);
                imageView_newCar.setVisibility(View.GONE);
                imageView_bidCar.setVisibility(View.VISIBLE);
                break;
            case 3:
                imageView_usedCar.setVisibility(View.GONE);
                imageView_newCar.setVisibility(View.VISIBLE);
                imageView_bidCar.setVisibility(View.GONE);
                break;
        }
        // The new-car row is hidden each time the popup opens, so only the used-car and auction
        // options are offered.
        linearLayout_newCar.setVisibility(View.GONE);
        typePopup.showAsDropDown(binding.appTopWhiteLayout.titleText);
    }



}
