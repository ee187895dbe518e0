package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A spinner with a short text, shown while the app waits for an answer. */
public class WaitDialog extends Dialog {

    public final TextView tipView;

    public WaitDialog(Context context, String tip) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(padding / 2f);
        root.setBackground(background);
        root.addView(new ProgressBar(context));
        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        tipView.setPadding(0, padding / 2, 0, 0);
        tipView.setText(tip);
        root.addView(tipView);
        setContentView(root);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static class WaitDialogBuilder {
        private final Context context;
        private boolean cancelable = true;

        public WaitDialogBuilder(Context context) {
            this.context = context;
        }

        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        public WaitDialog build(String tip) {
            WaitDialog dialog = new WaitDialog(context, tip);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
