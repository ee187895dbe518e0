/*
 * A focusable PopupWindow over an inflated layout, with helpers to find its views by id and to
 * attach one click listener to several of them. The nested Builder collects the layout, size,
 * animation, outside-touch and dismiss settings, and build() inflates the layout and applies them.
 * setLayout must come before build, since the layout id starts at 0 and is inflated as given.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A drop-down popup built from a layout (the campaign screen's price and sort filters): its views
 * are found by id, and one listener takes the clicks of the views named.
 */
public class PopupHelper extends PopupWindow {

    public final View contentView;

    public PopupHelper(View contentView, int width, int height) {
        // The final true makes the window focusable, so it takes focus from the screen underneath
        // while shown.
        super(contentView, width, height, true);
        this.contentView = contentView;
    }

    public View findView(int id) {
        return contentView.findViewById(id);
    }

    /**
     * Ids with no matching view in the layout are skipped instead of failing, so one call can list
     * optional views.
     */
    public void setClickListeners(View.OnClickListener listener, int... ids) {
        for (int id : ids) {
            View view = contentView.findViewById(id);
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    public static class Builder {
        public final Context context;
        public int layoutId;
        /**
         * -1 means no animation style was chosen, and build then leaves the window's default
         * animation.
         */
        public int animStyle = -1;
        /**
         * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so by default the popup sizes itself to its
         * content.
         */
        public int width = -2;
        public int height = -2;
        public boolean outsideTouchable;
        public OnDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public void setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
        }

        public void setLayout(int layoutId) {
            this.layoutId = layoutId;
        }

        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public void setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
        }

        public void setOnDismissListener(OnDismissListener listener) {
            this.dismissListener = listener;
        }

        public PopupHelper build() {
            // Inflated with no parent, so the root's own layout size is not used; the window's
            // size comes from width and height.
            View view = LayoutInflater.from(context).inflate(layoutId, null, false);
            PopupHelper popup = new PopupHelper(view, width, height);
            if (animStyle != -1) {
                popup.setAnimationStyle(animStyle);
            }
            popup.setOutsideTouchable(outsideTouchable);
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // With no listener set this passes null, leaving the popup without a dismiss callback.
            popup.setOnDismissListener(dismissListener);
            return popup;
        }
    }
}
