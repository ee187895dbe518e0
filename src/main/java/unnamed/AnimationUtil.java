package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Fades for the overlay of the picture viewer, shown and hidden by a tap.
 */
public final class AnimationUtil {

    private static final long SHOW_DURATION = 500;

    private AnimationUtil() {
    }

    /** Fades a view out over {@code duration} ms. */
    public static Animation createHideAnimation(long duration) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(duration);
        return animation;
    }

    /** Fades a view in. */
    public static Animation createShowAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(SHOW_DURATION);
        return animation;
    }
}
