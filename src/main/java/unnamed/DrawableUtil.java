package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;

import www.youcku.com.youcheku.R;

/**
 * Pictures of the inspection report: the car diagrams (frame, interior, exterior) with a coloured
 * dot at each flaw or a coloured part laid over them, the legend colour of each flaw type; and
 * bitmaps to share or upload (a view's snapshot, a picture cut to 8:7, a picture from a url).
 */
public final class DrawableUtil {

    /** Legend colours by flaw type "1".."4": frame (骨架), interior (内饰), exterior (外观). */
    private static final int[] FRAME = {R.color.carDetailColor1, R.color.carDetailColor2, R.color.carDetailColor3, R.color.carDetailColor4};
    private static final int[] INTERIOR = {R.color.carDetailColor5, R.color.carDetailColor6};
    private static final int[] EXTERIOR = {R.color.carDetailColor7, R.color.carDetailColor8, R.color.carDetailColor9, R.color.carDetailColor10};

    private DrawableUtil() {
    }

    // ---- legend colours ----

    /** The colour of flaw type "1", "2" ... in the palette; the first colour for any other type. */
    private static int colorOf(Context context, int[] palette, String colorType) {
        int index = 0;
        try {
            index = Integer.parseInt(colorType.trim()) - 1;
        } catch (RuntimeException ignored) {
            // unknown type: first colour
        }
        if (index < 0 || index >= palette.length) {
            index = 0;
        }
        return ContextCompat.getColor(context, palette[index]);
    }

    public static int getSkeletonColor(Context context, String colorType) {
        return colorOf(context, FRAME, colorType);
    }

    public static int getBoneColor(Context context, String colorType) {
        return colorOf(context, FRAME, colorType);
    }

    public static int getOutlineColor(Context context, String colorType) {
        return colorOf(context, FRAME, colorType);
    }

    public static int getTypeColorLight(Context context, String colorType) {
        return colorOf(context, FRAME, colorType);
    }

    public static int getInteriorColor(Context context, String colorType) {
        return colorOf(context, INTERIOR, colorType);
    }

    public static int getTypeColorDark(Context context, String colorType) {
        return colorOf(context, INTERIOR, colorType);
    }

    public static int getAppearanceColor(Context context, String colorType) {
        return colorOf(context, EXTERIOR, colorType);
    }

    public static int getShellColor(Context context, String colorType) {
        return colorOf(context, EXTERIOR, colorType);
    }

    public static int getPicColor(Context context, String colorType) {
        return colorOf(context, EXTERIOR, colorType);
    }

    public static int getTypeColor(Context context, String colorType) {
        return colorOf(context, EXTERIOR, colorType);
    }

    // ---- diagrams ----

    /** A car part's picture by name ("car_12", "car_12_1"); nothing drawn when there is none. */
    public static Drawable getDrawableByName(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0) {
            id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        }
        if (id == 0) {
            return new ColorDrawable(Color.TRANSPARENT);
        }
        Drawable drawable = ContextCompat.getDrawable(context, id);
        return drawable == null ? new ColorDrawable(Color.TRANSPARENT) : drawable.mutate();
    }

    public static Drawable loadCarDrawable(Context context, String name) {
        return getDrawableByName(context, name);
    }

    private static int width(Drawable drawable) {
        return drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 300;
    }

    private static int height(Drawable drawable) {
        return drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 300;
    }

    /** The diagram drawn onto a new bitmap of its own size. */
    private static Bitmap copyOf(Drawable base) {
        Bitmap bitmap = Bitmap.createBitmap(width(base), height(base), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        base.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        base.draw(canvas);
        return bitmap;
    }

    /**
     * The diagram with a dot in the colour at (x, y): fractions of its width and height when both
     * are at most 1, else pixels of the diagram.
     */
    public static Drawable drawPoint(Context context, Drawable base, float x, float y, int color) {
        Bitmap bitmap = copyOf(base);
        float px = x <= 1f && y <= 1f ? x * bitmap.getWidth() : x;
        float py = x <= 1f && y <= 1f ? y * bitmap.getHeight() : y;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        float radius = Math.max(4f, bitmap.getWidth() * 0.025f);
        new Canvas(bitmap).drawCircle(px, py, radius, paint);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public static Drawable drawMarker(Context context, Drawable base, float x, float y, int color) {
        return drawPoint(context, base, x, y, color);
    }

    public static Drawable overlayMarker(Context context, Drawable base, float x, float y, int color) {
        return drawPoint(context, base, x, y, color);
    }

    /** The part's picture laid over the diagram, both stretched to the diagram's size. */
    public static Drawable overlay(Context context, Drawable base, Drawable part) {
        Bitmap bitmap = copyOf(base);
        part.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        part.draw(new Canvas(bitmap));
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public static Drawable overlayDrawable(Context context, Drawable base, Drawable part) {
        return overlay(context, base, part);
    }

    public static Drawable combineDrawables(Context context, Drawable base, Drawable part) {
        return overlay(context, base, part);
    }

    public static Drawable mergeDrawables(Context context, Drawable base, Drawable part) {
        return overlay(context, base, part);
    }

    // ---- bitmaps ----

    /** A snapshot of the view; of a scroll view, its whole content. */
    public static Bitmap viewToBitmap(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        if ((view instanceof ScrollView || view instanceof NestedScrollView) && ((ViewGroup) view).getChildCount() > 0) {
            height = ((ViewGroup) view).getChildAt(0).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /** The picture at the uri, or null when it cannot be read. */
    public static Bitmap decodeBitmap(Uri uri, Context context) {
        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(stream);
        } catch (Exception e) {
            return null;
        }
    }

    /** The middle of the picture cut to width:height, e.g. 8:7 for car photos. */
    public static Bitmap cropToAspect(Bitmap bitmap, int width, int height) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cropW = w;
        int cropH = w * height / width;
        if (cropH > h) {
            cropH = h;
            cropW = h * width / height;
        }
        if (cropW == w && cropH == h) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
    }

    public static Bitmap cropToRatio(Bitmap bitmap, int width, int height) {
        return cropToAspect(bitmap, width, height);
    }

    public static Bitmap compressBitmap(Bitmap bitmap, int width, int height) {
        return cropToAspect(bitmap, width, height);
    }

    /** The picture at the url (called off the main thread, through the server setting), or null. */
    public static Bitmap loadBitmap(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        Request request = new Request.Builder().url(url).build();
        try (Response response = ImageDownloader.client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            return BitmapFactory.decodeStream(response.body().byteStream());
        } catch (Exception e) {
            return null;
        }
    }
}
