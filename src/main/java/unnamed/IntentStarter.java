package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * The dialog button that starts an intent from the activity, for a result under requestCode.
 */
public class IntentStarter extends ActivityClickListener {
    public final Intent intent;
    public final Activity activity;
    public final int requestCode;

    public IntentStarter(Intent intent, Activity activity, int requestCode) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void performAction() {
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
