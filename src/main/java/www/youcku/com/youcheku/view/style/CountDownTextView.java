/*
 * Shows the stored seconds followed by the suffix, and draws a rounded background behind the text
 * when the style is FILL. start posts the tick Runnable on the main thread's Handler; each run
 * takes one second off, redraws the text and posts itself again until it reaches 0, then calls the
 * finish listener. cancel and detaching from the window remove the pending tick.
 */
package www.youcku.com.youcheku.view.style;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A skip button that counts seconds down: it shows "{seconds}{suffix}" (e.g. "3s跳过") on a
 * rounded background, takes one off each second, and calls the finish listener when it reaches 0.
 */
public class CountDownTextView extends AppCompatTextView {

    public enum Style {
        /** a background filled with the fill colour */
        FILL
    }

    public interface OnFinishListener {
        void onFinish();
    }

    /**
     * Bound to the main looper, so every tick, and the text and listener calls in it, run on the
     * UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int seconds;
    private String suffixText = "";
    private Style style = Style.FILL;
    /**
     * Left at 0 until set, which draws a fully transparent background.
     */
    private int fillColor;
    private float cornerRadius;
    private OnFinishListener onFinishListener;
    /**
     * Checked by each tick, so a tick that still runs after cancel does nothing.
     */
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // Counts down before showing: started at 3, the text reads 3, then 2 after one second,
            // 1 after two, and 0 with the finish call after three.
            seconds--;
            if (seconds <= 0) {
                running = false;
                showSeconds();
                if (onFinishListener != null) {
                    onFinishListener.onFinish();
                }
            } else {
                showSeconds();
                handler.postDelayed(this, 1000);
            }
        }
    };

    public CountDownTextView(Context context) {
        this(context, null);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setCountDownSeconds(int seconds) {
        this.seconds = seconds;
        showSeconds();
    }

    public void setSuffixText(String suffixText) {
        this.suffixText = suffixText == null ? "" : suffixText;
        showSeconds();
    }

    public void setStyle(Style style) {
        this.style = style;
        invalidate();
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        invalidate();
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public void start() {
        // Any pending tick is removed first, so calling start twice does not run two chains of
        // ticks. start counts from the stored value, so setCountDownSeconds must come first to
        // count again after a finish.
        handler.removeCallbacks(tick);
        running = true;
        showSeconds();
        handler.postDelayed(tick, 1000);
    }

    public void cancel() {
        running = false;
        handler.removeCallbacks(tick);
    }

    private void showSeconds() {
        setText(seconds + suffixText);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background is drawn before super.onDraw so the text lands on top of it.
        if (style == Style.FILL) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
            bounds.set(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticks once the view leaves its window, so the finish listener does not fire
        // for a detached view.
        cancel();
        super.onDetachedFromWindow();
    }
}
