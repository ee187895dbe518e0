/*
 * Runs a subclass's performAction when a dialog button is clicked, ignores an
 * ActivityNotFoundException from it, and dismisses the dialog in every case. The static create
 * factory returns an IntentStarter built from the given intent, activity and integer.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

public abstract class ActivityClickListener implements DialogInterface.OnClickListener {
    public static ActivityClickListener create(Activity activity, Intent intent, int i) {
        return new IntentStarter(intent, activity, i);
    }

    public abstract void performAction();

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            performAction();
        } catch (ActivityNotFoundException e) {
            // no activity can handle the intent; nothing more to do
        } finally {
            dialogInterface.dismiss();
        }
    }
}
