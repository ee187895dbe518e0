package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.TextView;

/**
 * A new bid price as the live auction pages show it when the socket pushes one: the text changes
 * and swells once, so the change catches the eye.
 */
public class PriceTextAnimator {

    public static void setText(TextView textView, String price) {
        textView.setText(price);
        AnimatorSet pulse = new AnimatorSet();
        pulse.playTogether(ObjectAnimator.ofFloat(textView, "scaleX", 1f, 1.3f, 1f),
                ObjectAnimator.ofFloat(textView, "scaleY", 1f, 1.3f, 1f));
        pulse.setDuration(400);
        pulse.start();
    }
}
