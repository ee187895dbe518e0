/*
 * Draws and drives a range slider whose values lie in min..max, snapped to steps counted from min.
 * Values map linearly onto a track inset from the padding by the thumb radius. onDraw paints the
 * grey track, the coloured span between the thumbs (from min in mode 1), optional step labels and
 * the thumbs. onTouchEvent picks the thumb nearer the finger on down and moves it without crossing
 * the other. It reports start, change and stop to the OnRangeChangedListener, passing true for
 * changes from dragging and false for changes from setValue.
 */
package www.youcku.com.youcheku.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.OnRangeChangedListener;

/**
 * A bar with two thumbs choosing a range between min and max in steps (setRange), e.g. a car's
 * age in years: the part between the thumbs takes the progress colour, and the values of the
 * steps are written under the bar, in the in-range colour between the thumbs. Dragging a thumb
 * reports the range to the OnRangeChangedListener.
 */
public class RangeSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp, read once at construction; scales the bar height, thumb size and label
     * margin.
     */
    private final float density;
    private OnRangeChangedListener listener;
    private float min = 0;
    private float max = 100;
    private float step = 1;
    private float leftValue = 0;
    private float rightValue = 100;
    /**
     * 1 draws one thumb; any other value draws two.
     */
    private int seekBarMode = 2;
    private int progressColor = Color.parseColor("#4A90E2");
    private int progressDefaultColor = Color.parseColor("#D7D7D7");
    private float progressHeight;
    private float progressRadius;
    /**
     * 0 draws a label at each step; other values draw none.
     */
    private int tickMarkMode;
    /**
     * 0 puts labels above the bar; other values put them below.
     */
    private int tickMarkGravity;
    /**
     * In dp; multiplied by density where used.
     */
    private int tickMarkTextMargin;
    private int tickMarkTextSize = 12;
    private int tickMarkTextColor = Color.GRAY;
    private int tickMarkInRangeTextColor = Color.DKGRAY;
    /**
     * Which thumb the current drag moves; chosen on ACTION_DOWN.
     */
    private boolean draggingLeft;
    private boolean dragging;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        progressHeight = 4 * density;
        progressRadius = 2 * density;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /** 1: one thumb; 2: two thumbs. */
    public void setSeekBarMode(int mode) {
        seekBarMode = mode;
        invalidate();
    }

    public void setRange(float min, float max, float step) {
        this.min = min;
        this.max = max;
        this.step = step;
        // Re-clamps and re-snaps the current values into the new range, which also reports them to
        // the listener.
        setValue(leftValue, rightValue);
    }

    public void setValue(float left, float right) {
        // left is clamped to min..max and right to leftValue..max, so left <= right. With min 0,
        // max 10 and step 2, setValue(3.4, 20) gives 4 and 10.
        leftValue = snap(Math.max(min, Math.min(left, max)));
        rightValue = snap(Math.max(leftValue, Math.min(right, max)));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, false);
        }
    }

    public int getProgressColor() {
        return progressColor;
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public int getProgressDefaultColor() {
        return progressDefaultColor;
    }

    public void setProgressDefaultColor(int color) {
        progressDefaultColor = color;
        invalidate();
    }

    public void setProgressHeight(float height) {
        progressHeight = height;
        requestLayout();
    }

    public void setProgressRadius(float radius) {
        progressRadius = radius;
        invalidate();
    }

    /** 0: a label at each step. */
    public void setTickMarkMode(int mode) {
        tickMarkMode = mode;
        invalidate();
    }

    /** 0: labels above the bar; 1: below it. */
    public void setTickMarkGravity(int gravity) {
        tickMarkGravity = gravity;
        invalidate();
    }

    public void setTickMarkTextMargin(int margin) {
        tickMarkTextMargin = margin;
        requestLayout();
    }

    /** In sp. */
    public void setTickMarkTextSize(int size) {
        tickMarkTextSize = size;
        requestLayout();
    }

    public void setTickMarkTextColor(int color) {
        tickMarkTextColor = color;
        invalidate();
    }

    public void setTickMarkInRangeTextColor(int color) {
        tickMarkInRangeTextColor = color;
        invalidate();
    }

    private float snap(float value) {
        // Rounds to the nearest step from min; a step of 0 or less leaves values continuous. With
        // min 1 and step 3, the value 5.6 gives round(1.53) = 2, so 7.
        return step > 0 ? min + Math.round((value - min) / step) * step : value;
    }

    private float thumbRadius() {
        // At least 12dp, and larger if the track is thicker.
        return Math.max(progressHeight, 12 * density);
    }

    private float trackLeft() {
        // Insetting by the radius keeps a thumb at min or max fully inside the view.
        return getPaddingLeft() + thumbRadius();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    private float xOf(float value) {
        // When max == min, every value sits at the track's left end, which avoids dividing by
        // zero.
        return max == min ? trackLeft() : trackLeft() + (value - min) / (max - min) * (trackRight() - trackLeft());
    }

    private float valueAt(float x) {
        // Math.max(1, ...) keeps the division finite before layout. The fraction is clamped to
        // 0..1, so touches beyond the ends give min or max.
        float fraction = (x - trackLeft()) / Math.max(1, trackRight() - trackLeft());
        return snap(min + Math.max(0, Math.min(1, fraction)) * (max - min));
    }

    private float textSizePx() {
        return tickMarkTextSize * getResources().getDisplayMetrics().scaledDensity;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height holds one thumb diameter, one label row with its margin, and the padding.
        int height = (int) (thumbRadius() * 2 + textSizePx() + tickMarkTextMargin * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float labels = textSizePx() + tickMarkTextMargin * density;
        // With labels above, the bar sits below the label row; otherwise the thumb starts at the
        // top padding.
        float centerY = getPaddingTop() + (tickMarkGravity == 0 ? labels : 0) + thumbRadius();
        float half = progressHeight / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(progressDefaultColor);
        canvas.drawRoundRect(new RectF(trackLeft(), centerY - half, trackRight(), centerY + half), progressRadius, progressRadius, paint);
        // In mode 1 the coloured span always runs from min to the single thumb, which is the right
        // one.
        float start = seekBarMode == 1 ? xOf(min) : xOf(leftValue);
        paint.setColor(progressColor);
        canvas.drawRoundRect(new RectF(start, centerY - half, xOf(rightValue), centerY + half), progressRadius, progressRadius, paint);

        if (tickMarkMode == 0 && step > 0) {
            paint.setTextSize(textSizePx());
            paint.setTextAlign(Paint.Align.CENTER);
            float textY = tickMarkGravity == 0 ? getPaddingTop() + textSizePx()
                    : centerY + thumbRadius() + tickMarkTextMargin * density + textSizePx();
            // Adding step / 2 to the bound lets the last label through despite float drift. min 0,
            // max 10, step 2.5 draws 0, 2.5, 5, 7.5 and 10.
            for (float value = min; value <= max + step / 2; value += step) {
                boolean inRange = value >= leftValue && value <= rightValue;
                paint.setColor(inRange ? tickMarkInRangeTextColor : tickMarkTextColor);
                // Labels are rounded to whole numbers, so 2.5 prints as 3.
                canvas.drawText(String.valueOf(Math.round(value)), xOf(value), textY, paint);
            }
        }

        paint.setColor(Color.WHITE);
        // Mode 1 hides the left thumb; only rightValue moves there.
        if (seekBarMode != 1) {
            drawThumb(canvas, xOf(leftValue), centerY);
        }
        drawThumb(canvas, xOf(rightValue), centerY);
    }

    private void drawThumb(Canvas canvas, float x, float y) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, thumbRadius(), paint);
        // A second pass outlines the white thumb in the track colour.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(progressDefaultColor);
        canvas.drawCircle(x, y, thumbRadius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Computed for every action but used only on a move.
        float value = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // In mode 1 the right thumb is always dragged; in two-thumb mode a tie goes to the
                // right thumb.
                draggingLeft = seekBarMode != 1
                        && Math.abs(event.getX() - xOf(leftValue)) < Math.abs(event.getX() - xOf(rightValue));
                dragging = true;
                // Stops a scrolling parent from taking the gesture while a thumb moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, draggingLeft);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    if (draggingLeft) {
                        // Clamping to the other thumb keeps left <= right, so the thumbs can meet
                        // but not cross.
                        leftValue = Math.min(value, rightValue);
                    } else {
                        rightValue = Math.max(value, seekBarMode == 1 ? min : leftValue);
                    }
                    invalidate();
                    if (listener != null) {
                        listener.onRangeChanged(this, leftValue, rightValue, true);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (listener != null) {
                        listener.onStopTrackingTouch(this, draggingLeft);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
