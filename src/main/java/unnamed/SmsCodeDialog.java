package unnamed;

import android.content.Context;

/** The SMS-code form of TipDialog2, under the name the contract screens use. */
public class SmsCodeDialog extends TipDialog2 {

    public SmsCodeDialog(Context context) {
        super(context);
    }
}
