package unnamed;

import android.content.Context;

/**
 * Sizes from dimension resources, in whole pixels.
 */
public final class DimenUtil {
    private DimenUtil() {
    }

    public static int toPixelSize(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }
}
