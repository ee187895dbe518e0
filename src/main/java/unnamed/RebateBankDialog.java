package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.UserData;

/**
 * The bank card a rebate is paid to: the card's bank, account name and number (tap to choose
 * another card), the card's reserved mobile with its SMS code, and, until the member has signed
 * it, the partner agreement. Taps on the card, send-code, agreement and apply views go to the
 * listener; the page does the checks and requests.
 */
public class RebateBankDialog extends Dialog {
    public final View content;
    public final TextView bankNameText;
    public final TextView accountNameText;
    public final TextView bankCardText;
    public final TextView commonText;
    public final EditText mobileEdit;
    public final EditText smsCodeEdit;
    public final TextView agreementText;
    private CarClickListener listener;

    public RebateBankDialog(Context context) {
        super(context);
        content = LayoutInflater.from(context).inflate(R.layout.dialog_rebate_bank, null, false);
        bankNameText = content.findViewById(R.id.tv_rebate_bank_name);
        accountNameText = content.findViewById(R.id.tv_rebate_bank_account_name);
        bankCardText = content.findViewById(R.id.tv_bank_card);
        commonText = content.findViewById(R.id.tv_rebate_bank_common);
        mobileEdit = content.findViewById(R.id.et_rebate_bank_mobile);
        smsCodeEdit = content.findViewById(R.id.et_rebate_bank_sms_code);
        agreementText = content.findViewById(R.id.tv_agreement_confirm);
        for (int id : new int[]{R.id.tv_bank_card, R.id.tv_rebate_bank_sms_send, R.id.tv_agreement_confirm, R.id.tv_rebate_bank_biz_apply}) {
            content.findViewById(id).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(v, 0, null);
                }
            });
        }
        setContentView(content);
    }

    public void setListener(CarClickListener listener) {
        this.listener = listener;
    }

    public void setCommon(boolean common) {
        commonText.setVisibility(common ? View.VISIBLE : View.GONE);
    }

    public void setBankInfo(String bankName, String accountName, String bankAccount) {
        bankNameText.setText(bankName);
        accountNameText.setText(accountName);
        bankCardText.setText(bankAccount);
    }

    /** "0": not signed yet, the agreement is shown; any other state hides it. */
    public void setAgreement(String signed) {
        agreementText.setVisibility("0".equals(signed) ? View.VISIBLE : View.GONE);
    }

    /** The member's own mobile is offered until another is typed. */
    public void setUserInfo(UserData.UserInfoBean userInfo) {
        if (userInfo != null && mobileEdit.getText().length() == 0 && userInfo.getMobile() != null) {
            mobileEdit.setText(userInfo.getMobile());
        }
    }

    public String getBankAccount() {
        return bankCardText.getText().toString();
    }

    public String getMobile() {
        return mobileEdit.getText().toString().trim();
    }

    public String getSmsCode() {
        return smsCodeEdit.getText().toString().trim();
    }
}
