/*
 * Offers only a builder: its one button is the positive button of CustomAlertDialog's builder. The
 * private constructor keeps the outer class from being instantiated.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/** An alert with one button. */
public final class ConfirmDialog {

    private ConfirmDialog() {
    }

    public static class ConfirmDialogBuilder extends CustomAlertDialog.AlertDialogBuilder {
        public ConfirmDialogBuilder(Context context) {
            super(context);
        }

        public void setButton(String text, DialogInterface.OnClickListener listener) {
            setPositiveButton(text, listener);
        }
    }
}
