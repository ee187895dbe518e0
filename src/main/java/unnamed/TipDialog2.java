/*
 * Builds a rounded white dialog in code: title, message, an optional SMS-code row and a row of
 * buttons that the screen adds. When the code row is visible, show sends message 0 to a
 * main-thread CountdownHandler, which disables the resend button and ticks once a second until it
 * re-enables it; dismiss stops the ticks. After sending a new code, the screen restarts the
 * countdown by sending message 0 through getHandler.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * A tip with a title, message and up to two buttons; with the code row shown it asks for an SMS
 * code: the code field, and a resend button that counts down (CountdownHandler) after each code
 * sent, starting when the dialog shows.
 */
public class TipDialog2 extends Dialog {

    /**
     * Public so that screens can read and restyle these views directly.
     */
    public final TextView titleView;
    public final TextView messageView;
    public final LinearLayout codeRow;
    public final EditText codeInput;
    public final TextView resendButton;
    public final LinearLayout buttonRow;
    private final CountdownHandler handler;
    /**
     * Read only when message 0 arrives, so a change affects the next countdown, not one already
     * running.
     */
    private int countdownSeconds = 60;

    public TipDialog2(Context context) {
        super(context);
        // Has to come before setContentView, which is called further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, dp(8));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);
        titleView = text(17);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);
        messageView = text(15);
        messageView.setPadding(0, dp(8), 0, dp(8));
        root.addView(messageView);

        codeRow = new LinearLayout(context);
        codeRow.setOrientation(LinearLayout.HORIZONTAL);
        codeRow.setGravity(Gravity.CENTER_VERTICAL);
        // Hidden by default; setCodeInputVisible(true) must come before show for the countdown to
        // start when the dialog shows.
        codeRow.setVisibility(View.GONE);
        codeInput = new EditText(context);
        codeInput.setHint("请输入验证码");
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Width 0 with weight 1 lets the field take all the width the resend button leaves.
        codeRow.addView(codeInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        resendButton = text(14);
        resendButton.setTextColor(Color.parseColor("#1E7CF2"));
        resendButton.setText("获取验证码");
        codeRow.addView(resendButton);
        root.addView(codeRow);

        buttonRow = new LinearLayout(context);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttonRow);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A transparent window lets only the rounded background drawn on root show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 80% of the screen width: a screen 1080 px wide gives 864 px.
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Created last, once resendButton exists for the handler to update.
        handler = new CountdownHandler(this);
    }

    /**
     * Converts density-independent pixels to pixels: dp(20) at density 3 gives 60.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    private TextView text(int sizeSp) {
        TextView view = new TextView(getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(Color.parseColor("#333333"));
        return view;
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setCodeInputVisible(boolean visible) {
        codeRow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The resend button: the screen sends a new code, then restarts the countdown. */
    public void setSmsCode(View.OnClickListener listener) {
        resendButton.setOnClickListener(listener);
    }

    public String getCode() {
        return codeInput.getText().toString().trim();
    }

    /** The seconds the next countdown starts from. */
    public void setCountdownSeconds(int seconds) {
        countdownSeconds = seconds;
    }

    /** Sending it message 0 starts the resend countdown. */
    public Handler getHandler() {
        return handler;
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        setPositiveButton(text, Color.parseColor("#1E7CF2"), 0, listener);
    }

    /** backgroundRes 0: no background. */
    public void setPositiveButton(String text, int textColor, int backgroundRes, View.OnClickListener listener) {
        // Positive and negative buttons both append to buttonRow, so the order of the calls, not
        // the button's kind, sets their left-to-right order.
        addButton(text, textColor, backgroundRes, listener);
    }

    public void setNegativeButton(String text, int textColor, int backgroundRes, View.OnClickListener listener) {
        addButton(text, textColor, backgroundRes, listener);
    }

    private void addButton(String text, int textColor, int backgroundRes, View.OnClickListener listener) {
        TextView button = text(16);
        button.setText(text);
        button.setTextColor(textColor);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, dp(12), 0, dp(12));
        // 0 means no resource, and the button keeps no background.
        if (backgroundRes != 0) {
            button.setBackgroundResource(backgroundRes);
        }
        button.setOnClickListener(listener);
        // Equal weights split the row evenly between the buttons.
        buttonRow.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    @Override
    public void show() {
        super.show();
        if (codeRow.getVisibility() == View.VISIBLE) {
            // Starts the countdown at once; while the row is hidden, no message is sent.
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void dismiss() {
        // Stops pending ticks so the handler does not keep updating a closed dialog.
        handler.removeMessages(1);
        super.dismiss();
    }

    /**
     * Counts the resend button down a second at a time, then lets it send again. Message 0
     * starts from the dialog's countdown seconds; message 1 is the tick.
     */
    public static class CountdownHandler extends Handler {
        /**
         * Weak, so queued messages do not keep a dismissed dialog in memory; once the dialog is
         * gone, a message does nothing.
         */
        private final WeakReference<TipDialog2> dialog;
        private int left;

        public CountdownHandler(TipDialog2 dialog) {
            // Uses the main looper, so the button changes run on the UI thread whichever thread
            // sends the message.
            super(Looper.getMainLooper());
            this.dialog = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            TipDialog2 tip = dialog.get();
            if (tip == null) {
                return;
            }
            if (msg.what == 0) {
                // Drops a pending tick so that a restart does not run two chains at once.
                removeMessages(1);
                left = tip.countdownSeconds;
            }
            // Each message shows left, then lowers it. Starting from 60, the button reads 60 at
            // once and 1 after 59 seconds, then re-enables after 60 seconds; a start value of 0
            // re-enables it at once.
            if (left > 0) {
                tip.resendButton.setEnabled(false);
                tip.resendButton.setText(left + "s后重新获取");
                left--;
                sendEmptyMessageDelayed(1, 1000);
            } else {
                tip.resendButton.setEnabled(true);
                tip.resendButton.setText("重新获取");
            }
        }
    }
}
