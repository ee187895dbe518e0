/*
 * An image view that draws bitmap content with rounded corners. toRoundBitmap paints a rounded
 * rectangle on a new transparent bitmap and uses SRC_IN to keep only the source pixels inside it.
 * onDraw runs this on each draw and stretches the result into the padded area. Drawables that are
 * not bitmaps are drawn by the parent class with no rounding.
 */
package www.youcku.com.youcheku.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import www.youcku.com.youcheku.R;

public class RoundImageView extends AppCompatImageView {
    /**
     * 默认圆角度
     */
    private static final int DEFAULT_DELTA = 16;
    /**
     * 圆角度
     */
    public final int cornerRadius;
    /**
     * 画笔
     */
    public final Paint paint;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("deprecation")
    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyle, 0);

        // When the attribute is absent, the radius is 16 pixels.
        cornerRadius = a.getDimensionPixelSize(0, DEFAULT_DELTA);
        a.recycle();

        // A single Paint is shared by toRoundBitmap and onDraw.
        paint = new Paint();
    }

    public final Bitmap toRoundBitmap(Bitmap bitmap) {
        final Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);

        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);

        final int color = 0xff424242;

        paint.setColor(color);
        bitmap.getWidth();
        // This opaque shape acts as the mask; its color does not show in the output.
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

        // SRC_IN keeps bitmap pixels only where the mask was drawn, so the corners stay
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * onDraw时绘制圆角
     */
    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();

        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = toRoundBitmap(((BitmapDrawable) drawable).getBitmap());
            int w = getWidth(), h = getHeight();
            Rect rectDst = new Rect(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
            Rect rectSrc = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // Resetting clears the SRC_IN mode left on the shared paint by toRoundBitmap. Without
            // it, the final draw onto the view canvas would also be masked.
            paint.reset();
            // The rounded bitmap is scaled to fill the padded rectangle, whatever the source
            // aspect ratio.
            canvas.drawBitmap(bitmap, rectSrc, rectDst, paint);
        } else {
            super.onDraw(canvas);
        }
    }
}
