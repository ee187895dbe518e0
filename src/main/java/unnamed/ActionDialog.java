package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * An alert whose button runs an action (e.g. open the app market for a new version). When it
 * cannot be cancelled there is no second button, and it stays open after the action.
 */
public final class ActionDialog {

    private ActionDialog() {
    }

    public static class ActionDialogBuilder extends CustomAlertDialog.AlertDialogBuilder {
        private Runnable action;

        public ActionDialogBuilder(Context context) {
            super(context);
        }

        public void setAction(Runnable action) {
            this.action = action;
        }

        @Override
        public Dialog build() {
            setPositiveButton("确定", (dialog, which) -> {
                if (action != null) {
                    action.run();
                }
                if (cancelable) {
                    dialog.dismiss();
                }
            });
            if (cancelable) {
                setNegativeButton("取消", null);
            }
            return super.build();
        }
    }
}
