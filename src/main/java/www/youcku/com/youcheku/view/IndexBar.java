/*
 * Overlays a 48dp round, translucent letter bubble near the top centre of this frame, hidden at
 * first. showTag sets its text, moves it so its centre sits at the given y, and shows it.
 * setTagStatus shows or hides it.
 */
package www.youcku.com.youcheku.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Holds a SideBar and shows the letter the finger is on as a bubble beside it, at the height of
 * the finger.
 */
public class IndexBar extends FrameLayout {

    private final TextView tagView;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        tagView = new TextView(context);
        tagView.setGravity(Gravity.CENTER);
        tagView.setTextColor(Color.WHITE);
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setShape(GradientDrawable.OVAL);
        bubble.setColor(Color.parseColor("#99000000"));
        tagView.setBackground(bubble);
        tagView.setVisibility(View.GONE);
        // TOP gravity makes translationY count from the frame's top edge, which showTag relies on.
        addView(tagView, new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    /** Shows tag centred at height y of the side bar. */
    public void showTag(float y, String tag, int index) {
        tagView.setText(tag);
        // Subtracting half the bubble's height centres it on y. A 48dp bubble at density 2 is
        // 96px, so y = 300 puts its top at 252.
        tagView.setTranslationY(y - tagView.getLayoutParams().height / 2f);
        setTagStatus(true);
    }

    public void setTagStatus(boolean visible) {
        tagView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            // Keeps the bubble above children added after it.
            tagView.bringToFront();
        }
    }
}
