package unnamed;

import android.content.Context;

/**
 * An alert under a header line (e.g. the permission a prompt asks for), then its title and
 * message.
 */
public final class TitledDialog {

    private TitledDialog() {
    }

    public static class TitledDialogBuilder extends CustomAlertDialog.AlertDialogBuilder {
        public TitledDialogBuilder(Context context, String header) {
            super(context);
            this.header = header;
        }
    }
}
