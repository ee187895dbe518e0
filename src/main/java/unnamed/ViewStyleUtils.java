package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** Gives a view a filled background with rounded corners (the inspection rows' grey tags). */
public final class ViewStyleUtils {
    private ViewStyleUtils() {
    }

    /** radius in dp; color as "#RRGGBB". */
    public static void setRoundBackground(View view, int radius, String color) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(radius * view.getResources().getDisplayMetrics().density);
        background.setColor(Color.parseColor(color));
        view.setBackground(background);
    }
}
