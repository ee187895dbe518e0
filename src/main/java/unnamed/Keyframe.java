/*
 * Holds one animation segment: a start and end value, an optional interpolator, and a start and
 * optional end frame. Frame positions are converted lazily to 0–1 progress of the owning
 * composition. Progress and the typed start and end values are computed on first use and cached in
 * public fields that begin at marker values, so writing those fields directly replaces what the
 * getters would compute.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;
import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {

  /**
   * These marker values mean "not yet read"; a start or end value equal to its marker is simply
   * cast again on every call.
   */
  public float cachedStartFloat = -3987645.8f;
  public float cachedEndFloat = -3987645.8f;
  public int cachedStartInt = 784923401;
  public int cachedEndInt = 784923401;

  /**
   * The time that this keyframe begins, in frames.
   */
  public final float startFrame;

  public float startProgress = Float.MIN_VALUE;

  public float endProgress = Float.MIN_VALUE;

  public PointF startPathCp = null;
  public PointF endPathCp = null;

  @Nullable public final LottieComposition composition;

  /**
   * The value the animation should start from.
   */
  @Nullable public final T startValue;

  /**
   * The value the animation should animate to.
   */
  @Nullable public T endValue;

  @Nullable public final Interpolator interpolator;

  /**
   * The time at which the animation should end between {@link #startValue} and {@link #endValue}.
   */
  @Nullable public Float endFrame;

  public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
      @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * A constant keyframe: it has no composition, so progress spans 0 to 1, and no interpolator, so
   * isStatic() is true.
   */
  public Keyframe(T value) {
    composition = null;
    startValue = value;
    endValue = value;
    interpolator = null;
    startFrame = Float.MIN_VALUE;
    endFrame = Float.MAX_VALUE;
  }

  public boolean containsProgress(@FloatRange(from = 0f, to = 1f) float progress) {
    // The range is half-open, so a progress equal to getEndProgress() falls outside this keyframe.
    return progress >= getStartProgress() && progress < getEndProgress();
  }

  public boolean isStatic() {
    return interpolator == null;
  }

  public float getStartProgress() {
    if (composition == null) {
      return 0f;
    }
    if (startProgress == Float.MIN_VALUE) {
      // Example: a composition starting at frame 0 with 100 duration frames and startFrame 25
      // gives 0.25.
      startProgress = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
    }
    return startProgress;
  }

  public float getEndProgress() {
    if (composition == null) {
      return 1f;
    }
    if (endProgress == Float.MIN_VALUE) {
      if (endFrame == null) {
        endProgress = 1f;
      } else {
        // End progress is start progress plus this keyframe's own length. With startFrame 25 and
        // endFrame 50 over 100 frames it is 0.25 + 0.25 = 0.5; a null endFrame extends it to 1.
        float startProgress = getStartProgress();
        float durationFrames = endFrame - startFrame;
        float durationProgress = durationFrames / composition.getDurationFrames();
        endProgress = startProgress + durationProgress;
      }
    }
    return endProgress;
  }

  public float getStartFloatValue() {
    if (cachedStartFloat == -3987645.8f) {
      // The cast unboxes a Float, so a non-Float startValue throws ClassCastException and a null
      // one throws NullPointerException. The int getters do the same with Integer.
      cachedStartFloat = (float) startValue;
    }
    return cachedStartFloat;
  }

  public float getEndFloatValue() {
    if (cachedEndFloat == -3987645.8f) {
      cachedEndFloat = (float) endValue;
    }
    return cachedEndFloat;
  }

  public int getStartIntValue() {
    if (cachedStartInt == 784923401) {
      cachedStartInt = (int) startValue;
    }
    return cachedStartInt;
  }

  public int getEndIntValue() {
    if (cachedEndInt == 784923401) {
      cachedEndInt = (int) endValue;
    }
    return cachedEndInt;
  }

  @Override
  public String toString() {
    return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue + ", startFrame=" +
            startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
  }
}
