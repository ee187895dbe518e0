package unnamed;

import android.content.Context;

/** The app's loading spinner ("加载中..."); the back key closes it. */
public class LoadingDialog extends WaitDialog {

    public LoadingDialog(Context context) {
        super(context, "加载中...");
    }

    public static class LoadingDialogBuilder {
        private final Context context;

        public LoadingDialogBuilder(Context context) {
            this.context = context;
        }

        public LoadingDialog build() {
            return new LoadingDialog(context);
        }
    }
}
