/*
 * Vertical list layout manager whose scrolling can be switched off at runtime through
 * setCanScroll.
 */
package www.youcku.com.youcheku.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CustomLinearLayoutManager extends LinearLayoutManager {

    public boolean scrollEnabled = true;

    public void setCanScroll(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        // The flag can only remove scrolling; when it is on, the base orientation check still
        // decides.
        return scrollEnabled && super.canScrollVertically();
    }

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }
}
