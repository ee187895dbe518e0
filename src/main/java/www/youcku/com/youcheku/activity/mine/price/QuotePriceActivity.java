/*
 * Lets the user submit a price for one item, identified by the detail_id extra. AmountInputFilter
 * filters the input, and the submit button's look follows whether any text is present. On submit,
 * the amount is checked before uid, detail_id and cherish_price are posted through the presenter.
 * showResult closes the loading dialog, and on success it returns result code 116 with an empty
 * Intent and finishes.
 */
package www.youcku.com.youcheku.activity.mine.price;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import java.util.HashMap;

import unnamed.AmountInputFilter;
import unnamed.DialogUtils;
import unnamed.JsonPresenter;
import unnamed.JsonView;
import unnamed.ToastUtil;
import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.mvp.MVPDialogActivity;

public class QuotePriceActivity extends MVPDialogActivity<JsonView, JsonPresenter> implements JsonView {

    public String detailId;

    public EditText priceInput;
    public ImageView backButton;
    public TextView tipView;
    public TextView submitButton;

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.quote_price_activity);

        backButton = findViewById(R.id.iv_back_app_bar);
        priceInput = findViewById(R.id.price_input_quote_price);
        tipView = findViewById(R.id.tip_quote_price);
        submitButton = findViewById(R.id.submit_quote_price);

        // Without detail_id the method returns before setupListeners runs, so neither the back
        // button nor the submit button responds on this screen.
        detailId = getIntent().getStringExtra("detail_id");
        if (StringUtil.isEmpty(detailId)) {
            ToastUtil.showToast(QuotePriceActivity.this, "缺少必要参数");
            return;
        }

        setupListeners();
    }

    @SuppressLint("SetTextI18n")
    public final void setupListeners() {
        InputFilter[] filters = {new AmountInputFilter()};
        priceInput.setFilters(filters);
        //输入金额改变的回调
        priceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tipView.setVisibility(View.GONE);
                updateSubmitState();
            }
        });

        backButton.setOnClickListener(this::onBackClick);
        submitButton.setOnClickListener(this::submitPrice);
    }

    private void onBackClick(View view) {
        finish();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void updateSubmitState() {
        String price = priceInput.getText().toString().trim();
        if (price.length() > 0) {
            submitButton.setBackground(getDrawable(R.drawable.submit_selector));
            submitButton.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            submitButton.setBackground(getDrawable(R.drawable.unsubmit_selector));
            submitButton.setTextColor(Color.parseColor("#FFEFE6"));
        }
    }

    private void submitPrice(View view) {
        String price = priceInput.getText().toString().trim();
        if (StringUtil.isEmpty(price)) {
            ToastUtil.showToast(QuotePriceActivity.this, "请输入金额");
            return;
        }

        // Amounts below 1000 show the low-price tip instead of being posted. For example, 999.99
        // stops here and 1000 goes through.
        float max = Float.parseFloat(price);
        if (max < 1000) {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText("温馨提示：当前报价过低，请重新输入金额（金额格式为0.00元）");
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("uid", YouCheKuApplication.getInstance().getUid());
        params.put("detail_id", detailId);
        params.put("cherish_price", price);

        DialogUtils.showLoadingDialog(QuotePriceActivity.this);
        presenter.loadJsonData("https://www.youcku.com/Foreign1/PersonalAPI/cherish_offer_add", params);
    }

    @Override
    public void showResult(int requestCode, Object result) {
        DialogUtils.dismissLoadingDialog();
        switch (requestCode) {
            case 200:
                ToastUtil.showToast(QuotePriceActivity.this, "提交成功");
                // Returns a non-null Intent, so a caller that checks data != null, as
                // CarPriceActivity.onActivityResult does, treats this result as a change.
                setResult(116, new Intent());
                finish();
                break;
            case 404:
                ToastUtil.showToast(QuotePriceActivity.this, String.valueOf(result));
                break;
            default:
                tipView.setVisibility(View.VISIBLE);
                tipView.setText(String.valueOf(result));
                break;
        }
    }
}
