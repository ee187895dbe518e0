/*
 * Builds its whole layout in code: a rounded white card holding a title, a horizontal progress
 * bar, a count line and a text button. The caller feeds updateProgress as payments go and then
 * calls setCompleted(true). The completed flag decides what a tap on the button does. The
 * cancelled and failCount fields, set along the way, decide the final texts and which callback
 * runs.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The progress of paying several cars one after another: how many are done, paid and failed.
 * While payments run its button stops the rest (onPaymentCancelled); once completed it closes,
 * and reports onPaymentFinished when some payment failed (the screen lists them) or
 * onPaymentClosed when all went through.
 */
public class PaymentProgressDialog extends Dialog {

    public interface Callback {
        void onPaymentCancelled();

        void onPaymentFinished();

        void onPaymentClosed();
    }

    public final TextView titleView;
    public final TextView countView;
    public final ProgressBar progressBar;
    public final TextView button;
    private Callback callback;
    /**
     * While this is false, the button means "stop". Once it is true, the button means "close".
     */
    private boolean completed;
    /**
     * Set by the first tap before completion. It only changes the final title.
     */
    private boolean cancelled;
    /**
     * Keeps the last fail count from updateProgress, which picks the final button text and
     * callback.
     */
    private int failCount;

    public PaymentProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 20dp to pixels; for example, at density 2 it gives 40px. Half of that value is
        // reused for the corner radius and the button's top padding.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(padding / 2f);
        root.setBackground(background);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setText("正在支付...");
        root.addView(titleView);
        // The horizontal style is needed for setMax and setProgress to draw a filling bar instead
        // of a spinner.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        root.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        countView = new TextView(context);
        countView.setTextColor(Color.parseColor("#666666"));
        root.addView(countView);
        button = new TextView(context);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(Color.parseColor("#1E7CF2"));
        button.setPadding(0, padding / 2, 0, 0);
        button.setText("停止支付");
        button.setOnClickListener(v -> onButtonClick());
        root.addView(button);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The bar counts finished payments, paid or failed, against the total. For example, total 5,
     * success 2, fail 1 shows 3 of 5, and pending does not move the bar.
     */
    public void updateProgress(int total, int pending, int success, int fail) {
        failCount = fail;
        progressBar.setMax(total);
        progressBar.setProgress(success + fail);
        countView.setText("共" + total + "辆，待支付" + pending + "辆，成功" + success + "辆，失败" + fail + "辆");
    }

    /**
     * Passing false only clears the flag. The texts set by an earlier completion stay as they are.
     */
    public void setCompleted(boolean completed) {
        this.completed = completed;
        if (completed) {
            // After a stop the title reads as stopped, even if every processed payment succeeded.
            titleView.setText(cancelled ? "支付已停止" : "支付完成");
            button.setText(failCount > 0 ? "查看失败车辆" : "完成");
            // This re-enables the button that a stop tap disabled, so the dialog can be closed.
            button.setEnabled(true);
        }
    }

    /**
     * Before completion, a tap marks the run as cancelled and disables the button, so
     * onPaymentCancelled fires once. After completion, a tap closes the dialog and picks a
     * callback from failCount.
     */
    private void onButtonClick() {
        if (!completed) {
            cancelled = true;
            button.setText("正在停止...");
            button.setEnabled(false);
            if (callback != null) {
                callback.onPaymentCancelled();
            }
            return;
        }
        // The dialog is dismissed before the callback runs, so a screen opened by the callback
        // does not appear under it.
        dismiss();
        if (callback != null) {
            if (failCount > 0) {
                callback.onPaymentFinished();
            } else {
                callback.onPaymentClosed();
            }
        }
    }
}
