package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * An alert showing a message. With a ResultListener it offers two answers: "确定" reports
 * onSuccess, the other button hands the message back through onFailure (the screens show a phone
 * number and offer to call it).
 */
public final class MessageDialog {

    private MessageDialog() {
    }

    public static class Builder extends CustomAlertDialog.AlertDialogBuilder {
        public Builder(Context context) {
            super(context);
        }

        public void setGravity(int gravity) {
            messageGravity = gravity;
        }

        public void setListener(final DialogCallbacks.ResultListener listener) {
            setPositiveButton("确定", (dialog, which) -> {
                dialog.dismiss();
                listener.onSuccess();
            });
            setNegativeButton("拨打电话", (dialog, which) -> {
                dialog.dismiss();
                listener.onFailure(message);
            });
        }

        public Dialog create() {
            return build();
        }
    }

    public static class MessageDialogBuilder extends Builder {
        public MessageDialogBuilder(Context context) {
            super(context);
        }
    }
}
