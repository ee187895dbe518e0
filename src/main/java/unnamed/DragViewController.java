/*
 * Defines the contract for a controller that drags a content view below a header view. It receives
 * touch events, the height limits, and a lock flag, and it builds animator update listeners for a
 * given distance.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public interface DragViewController {

    void setListener(ViewMatcher viewMatcher);

    boolean isEnabled();

    void onTouchEvent(MotionEvent motionEvent);

    void attachViews(ConfigBuilder configBuilder, View content, View header);

    void setSizes(int maxHeight, int panelHeight, int maxDrag);

    void setLocked(boolean on);

    ValueAnimator.AnimatorUpdateListener createUpdateListener(int animDistance);

    @NonNull
    View getView();

    boolean isExpanded();

    @NonNull
    View getHeaderView();
}
