/*
 * Holds one image's fixed width, height, label and path, together with a bitmap that can be set or
 * cleared later. Only the bitmap can change after construction.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

public class ImageHolder {

    /**
     * Public as well as reachable through the getter and setter. It stays null until setBitmap is
     * called.
     */
    @Nullable
    public Bitmap bitmap;

    public final int width;

    public final int height;

    public final String label;

    public final String path;

    /**
     * Limited to library scope. It sets only the four final fields, and the bitmap starts null.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public ImageHolder(int width, int height, String label, String path, String date) {
        this.width = width;
        this.height = height;
        this.label = label;
        this.path = path;
    }


    @Nullable
    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getPath() {
        return path;
    }

    public int getHeight() {
        return height;
    }

    public String getLabel() {
        return label;
    }

    public int getWidth() {
        return width;
    }

    public void setBitmap(@Nullable Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
