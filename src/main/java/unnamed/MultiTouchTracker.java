package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

/**
 * A touch tracker that supports multitouch by following the active pointer.
 */
@TargetApi(Build.VERSION_CODES.ECLAIR)
public class MultiTouchTracker extends TouchTrackerBase {

  public int activePointerId = -1;
  public int activePointerIndex = 0;

  public MultiTouchTracker(Context context) {
    super(context);
  }

  @Override
  public float getTouchX(MotionEvent event) {
    // If the active pointer is not in this event, the index is -1 and getX throws, so the first
    // pointer is used.
    try {
      return event.getX(activePointerIndex);
    } catch (Exception ignore) {
      // pointer went out of bounds?
      // revert to default pointer
      return event.getX();
    }
  }

  @Override
  public float getTouchY(MotionEvent event) {
    try {
      return event.getY(activePointerIndex);
    } catch (Exception ignore) {
      // pointer went out of bounds?
      // revert to default pointer
      return event.getY();
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Masking drops the pointer-index bits, so POINTER_UP matches whichever pointer lifts.
    switch (event.getAction() & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_DOWN:
        activePointerId = event.getPointerId(0);
        break;

      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        activePointerId = -1;
        break;

      case MotionEvent.ACTION_POINTER_UP:
        final int pointerIndex = PointerIndexUtil
                .getPointerIndex(event.getAction());
        final int pointerId = event.getPointerId(pointerIndex);

        if (pointerId == activePointerId) {
          // Pick a new pointer to pick up the slack.
          final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
          activePointerId = event.getPointerId(newPointerIndex);
          lastTouchX = event.getX(newPointerIndex);
          lastTouchY = event.getY(newPointerIndex);
        }
        break;
    }

    // Choose the appropriate index based on the pointer id. If there was no
    // active pointer ID, look up the pointer with ID 0.
    activePointerIndex = event.findPointerIndex(
        activePointerId != -1 ? activePointerId : 0);

    // The index is set before delegating, so this event's lookups use it.
    return super.onTouchEvent(event);
  }
}
