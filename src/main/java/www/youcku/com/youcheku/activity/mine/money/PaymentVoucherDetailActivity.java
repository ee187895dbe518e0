/*
 * Shows one payment voucher. onCreate checks the receipts id and account type from the intent,
 * labels the account, shows a loading dialog and asks the presenter to fetch the details. The
 * presenter answers through onVoucherDetailLoaded, which parses the JSON with Gson and fills the
 * views. A rejected voucher gets an upload button that opens UploadCertificateActivity under
 * request code 114, and onActivityResult sends a result back to the caller and closes this screen
 * once that screen returns data. Tapping the voucher image opens LookTransferActivity, and each
 * launch reads the type extra again from the intent rather than keeping it in a field.
 */
package www.youcku.com.youcheku.activity.mine.money;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import unnamed.DateUtil;
import unnamed.DialogUtils;
import unnamed.ImageLoaderHelper;
import unnamed.PaymentVoucherDetailPresenter;
import unnamed.PaymentVoucherDetailView;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.VoucherDetailBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class PaymentVoucherDetailActivity extends MVPBaseActivity<PaymentVoucherDetailView, PaymentVoucherDetailPresenter> implements PaymentVoucherDetailView {

    /**
     * These are bound once in onCreate, and the handlers later in the class write to them, so they
     * must not be touched before setContentView and the lookups have run.
     */
    public TextView titleText, statusText, accountTypeText, reasonText, paymentMethodText, bankNameText, paymentPeopleText,
            paymentMoneyText, paymentTimeText, paymentCardText, uploadButton, collectMethodText, accountNumberText, remarkText;
    public ImageView voucherImage;
    /**
     * reasonLayout is only made visible for a rejected status and bankLayout only for a bank card
     * payment; nothing in this class hides either one again.
     */
    public RelativeLayout reasonLayout, bankLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_voucher_detail);
        titleText = findViewById(R.id.tv_include_title_content);
        statusText = findViewById(R.id.tv_payment_voucher_detail_status);
        accountTypeText = findViewById(R.id.tv_payment_voucher_detail_account_type);
        reasonLayout = findViewById(R.id.rl_payment_voucher_detail_reason);
        reasonText = findViewById(R.id.tv_payment_voucher_detail_reason);
        paymentMethodText = findViewById(R.id.tv_payment_voucher_detail_method);
        bankLayout = findViewById(R.id.rl_payment_voucher_detail_bank);
        bankNameText = findViewById(R.id.tv_payment_voucher_detail_bank_name);
        paymentCardText = findViewById(R.id.tv_payment_voucher_detail_card);
        paymentPeopleText = findViewById(R.id.tv_payment_voucher_detail_people);
        paymentMoneyText = findViewById(R.id.tv_payment_voucher_detail_money);
        paymentTimeText = findViewById(R.id.tv_payment_voucher_detail_time);
        collectMethodText = findViewById(R.id.tv_payment_voucher_detail_collect);
        voucherImage = findViewById(R.id.iv_payment_voucher_detail_picture);
        uploadButton = findViewById(R.id.tv_payment_voucher_detail_upload);
        accountNumberText = findViewById(R.id.tv_payment_voucher_detail_number);
        remarkText = findViewById(R.id.tv_payment_voucher_detail_remark);
        titleText.setText("凭证详情");
        // Both extras are required; 0 is also the default when the type extra is absent, so a
        // missing type and an explicit 0 are handled the same way.
        String receiptsId = getIntent().getStringExtra("receipts_id");
        int type = getIntent().getIntExtra("type", 0);
        if (receiptsId == null || type == 0) {
            ToastUtil.show(this, "缺少必要参数");
            // Returning here leaves the screen with only its title set: no request is made and no
            // click listeners are attached.
            return;
        } else {
            // A type outside 1 to 3 passes the check but leaves the account label as the layout
            // set it, and it is still sent as account_type.
            if (type == 1)
                accountTypeText.setText("二手车账户");
            else if (type == 2)
                accountTypeText.setText("竞拍账户");
            else if (type == 3)
                accountTypeText.setText("新车账户");
        }
        DialogUtils.showLoadingDialog(this);
        // accessToken comes from the base activity and is sent as the uid parameter; the account
        // type is sent as the same integer read above, e.g. type 2 gives account_type=2.
        String url = "https://www.carshop.example/Foreign1/PersonalAPI/get_voucher_details?uid=" + accessToken +
                "&receipts_id=" + receiptsId + "&account_type=" + type;
        String msgId = getIntent().getStringExtra("msg_id");
        // When msg_id is present it is forwarded to the server and result code 110 is set up
        // front, so the caller receives it unless a later setResult replaces it, as
        // onActivityResult does after an upload.
        if (msgId != null) {
            url += "&msg_id=" + msgId;
            Intent it = new Intent();
            setResult(110, it);
        }
        presenter.requestData(url);
    }

    /**
     * Opens the image viewer with the account type and the voucher image URL; the view argument
     * only matches the click listener signature.
     */
    private void startLookTransfer(VoucherDetailBean.DataBean dataBean, View view) {
        Intent it = new Intent(this, LookTransferActivity.class);
        int type = getIntent().getIntExtra("type", 0);
        it.putExtra("accountType", type);
        it.putExtra("path", dataBean.getImg_url());
        startActivity(it);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored, so the upload screen must return an intent for this
        // screen to react.
        if (data == null)
            return;
        if (requestCode == 114) {
            Intent it = new Intent();
            // 0x72 is 114, the same number as the upload request code, so the caller receives 114
            // and this screen then closes.
            setResult(0x72, it);
            finish();
        }
    }

    /**
     * Passes the whole parsed DataBean to the upload screen, so the bean type must be Serializable
     * or Parcelable for putExtra to accept it; request code 114 routes the reply to
     * onActivityResult.
     */
    private void startUploadCertificate(VoucherDetailBean.DataBean dataBean, View view) {
        Intent it = new Intent(this, UploadCertificateActivity.class);
        it.putExtra("VoucherDetailBean", dataBean);
        int type = getIntent().getIntExtra("type", 0);
        it.putExtra("type", type);
        startActivityForResult(it, 114);
    }

    @Override
    public void onVoucherDetailLoaded(int code, Object response) {
        // The loading dialog from onCreate is dismissed first, so it closes on both the error path
        // and the success path.
        DialogUtils.dismissLoadingDialog();
        if (code != 200) {
            // On a non-200 code the response itself becomes the toast text, and the views keep
            // their layout defaults.
            ToastUtil.show(this, response.toString());
            return;
        }
        try {
            Gson gson = new Gson();
            VoucherDetailBean result = gson.fromJson(String.valueOf(response), VoucherDetailBean.class);
            if (result == null)
                return;
            VoucherDetailBean.DataBean dataBean = result.getData();
            if (dataBean == null)
                return;
            String status = dataBean.getStatus();
            // A null status makes the switch throw, which lands in the catch and shows the
            // parse-error toast; any other unlisted value leaves the status label unchanged.
            switch (status) {
                case "1":
                    statusText.setText("待审核");
                    statusText.setTextColor(Color.parseColor("#F83330"));
                    break;
                case "2":
                    statusText.setText("驳回");
                    uploadButton.setVisibility(View.VISIBLE);
                    reasonLayout.setVisibility(View.VISIBLE);
                    reasonText.setText(dataBean.getReason());
                    statusText.setTextColor(Color.parseColor("#F83330"));
                    // Only status 2 reveals the upload button and the reason, and only that status
                    // wires the button, so re-uploading is offered only for rejected vouchers.
                    uploadButton.setOnClickListener(v -> {
                        startUploadCertificate(dataBean, v);
                    });
                    break;
                case "3":
                    statusText.setText("已审核");
                    statusText.setTextColor(Color.parseColor("#666666"));
                    break;
            }
            String method = dataBean.getPay_payment_method();
            // A null method is mapped to an empty string so the switch cannot throw; when no case
            // matches, method keeps its raw value, e.g. code 4 is displayed as 4.
            switch (method == null ? "" : method) {
                case "1":
                    method = "银行卡";
                    bankLayout.setVisibility(View.VISIBLE);
                    bankNameText.setText(dataBean.getPay_bank_name());
                    accountNumberText.setText("银行卡号");
                    break;
                case "2":
                    method = "支付宝";
                    accountNumberText.setText("支付宝账号");
                    break;
                case "3":
                    method = "微信";
                    accountNumberText.setText("微信流水号");
                    break;
            }
            paymentMethodText.setText(method);
            // The card field is filled for every method; its label was set above to bank card
            // number, Alipay account or WeChat serial number to match.
            paymentCardText.setText(dataBean.getPay_payment_method_card());
            paymentPeopleText.setText(dataBean.getPay_payment_people());
            paymentMoneyText.setText(dataBean.getPay_payment_money());
            paymentTimeText.setText(DateUtil.formatTime(dataBean.getPay_payment_time(), "yyyy-MM-dd HH:mm:ss"));
            // Any collect method other than exactly "1", including null, is shown as a private
            // account.
            if ("1".equals(dataBean.getCollect_payment_method()))
                collectMethodText.setText("公账");
            else
                collectMethodText.setText("私账");
            ImageLoaderHelper.getInstance().loadImage(this, dataBean.getImg_url(), voucherImage);
            remarkText.setText(dataBean.getRemark());
            // The image click is wired only after everything above succeeds, so a parse error
            // leaves the image without a viewer.
            voucherImage.setOnClickListener(v -> startLookTransfer(dataBean, v));
        } catch (Exception e) {
            // Any exception during parsing or binding ends up here, not only JSON errors; views
            // set before the failure keep their new values.
            e.printStackTrace();
            ToastUtil.show(this, "数据解析出错");
        }
    }
}
