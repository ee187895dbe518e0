package unnamed;

import www.youcku.com.youcheku.view.RefreshLayoutCoordinator;

/**
 * A header view of RefreshLayoutCoordinator that draws the refresh states it is told of, and
 * follows the pull as it moves.
 */
public interface RefreshHeader {
    void reset();

    void pull();

    void refreshing();

    void complete();

    void onPositionChange(int currentPos, int lastPos, int refreshPos, boolean isTouch,
                          RefreshLayoutCoordinator.RefreshState state);
}
