package unnamed;

import android.content.Context;

/**
 * The view side of the MVP pairs: every screen (activity or fragment) that a presenter reports to.
 */
public interface ViewRef {
    Context getContext();
}
