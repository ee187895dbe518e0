package unnamed;

import www.youcku.com.youcheku.view.RangeSeekBar;

/** Hears a RangeSeekBar's range move, and a drag of one of its thumbs start and stop. */
public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
