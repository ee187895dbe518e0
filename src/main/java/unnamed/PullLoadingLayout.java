/*
 * Setters a pull-to-refresh loading view provides: the labels for pull, release, refreshing and
 * last-updated, plus its loading drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface PullLoadingLayout {

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);

    void setLoadingDrawable(Drawable drawable);

    void setLastUpdatedLabel(CharSequence label);
}
