package unnamed;

import android.view.View;

public interface PositionChangeListener {
    /**
     * Passes the view together with the pos and amount values for the change.
     */
    void onPositionChanged(View view, int pos, int amount);
}
