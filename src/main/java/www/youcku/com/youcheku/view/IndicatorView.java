/*
 * Draws a row of round page dots. setIndicatorCount replaces the children with count square 6dp
 * views, each with half-size margins, and marks the first. setCurrentIndicator gives every dot a
 * fresh oval background: dark for the chosen index and light for the rest.
 */
package www.youcku.com.youcheku.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** The row under a banner that holds its page dots. */
public class IndicatorView extends LinearLayout {

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One dot per page. */
    public void setIndicatorCount(int count) {
        removeAllViews();
        // 6dp in pixels, truncated: at density 3 this is 18px, giving 9px margins and 18px gaps
        // between dots.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, size / 2, size / 2, size / 2);
            addView(dot, params);
        }
        // A count of 0 leaves an empty row.
        setCurrentIndicator(0);
    }

    /** The dot of the page shown is dark, the others light. */
    public void setCurrentIndicator(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // A position outside 0..count-1 leaves every dot light.
            dot.setColor(i == position ? Color.parseColor("#FF6A00") : Color.parseColor("#DDDDDD"));
            getChildAt(i).setBackground(dot);
        }
    }
}
