package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Tells the contract list that opened a signing page that a contract was signed: result 210, on
 * which the list reloads its pages (MyContractActivity, SearchContractActivity).
 */
public class ContractSignNotifier {
    public static final int RESULT_SIGNED = 210;

    public static void notifySigned(Activity activity) {
        activity.setResult(RESULT_SIGNED, new Intent());
    }
}
