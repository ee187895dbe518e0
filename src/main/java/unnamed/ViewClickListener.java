package unnamed;

import android.view.View;

/**
 * A click listener that lets through one click a second (ClickFilter): a second tap while the
 * first one's request runs does nothing.
 */
public abstract class ViewClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (ClickFilter.isClickAllowed()) {
            onViewClick(v);
        }
    }

    public abstract void onViewClick(View v);
}
