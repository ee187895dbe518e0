package unnamed;

import www.youcku.com.youcheku.view.RangeSeekBar;

/**
 * Listener of a RangeSeekBar (car age and mileage in the car filter): the range as it moves, and
 * the start and end of a drag of one thumb (isLeft for the left one).
 */
public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
