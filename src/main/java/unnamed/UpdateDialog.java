package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/** Tells of a new version; "去更新" opens the app's page in the app market. */
public final class UpdateDialog {

    private UpdateDialog() {
    }

    public static class UpdateDialogBuilder extends CustomAlertDialog.AlertDialogBuilder {
        public UpdateDialogBuilder(Context context) {
            super(context);
        }

        @Override
        public Dialog build() {
            setTitle("发现新版本");
            setMessage("请前往应用市场更新到最新版本");
            setNegativeButton("以后再说", null);
            setPositiveButton("去更新", (dialog, which) -> {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + context.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "未找到应用市场", Toast.LENGTH_SHORT).show();
                }
            });
            return super.build();
        }
    }
}
