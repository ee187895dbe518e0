/*
 * Animates a point along each keyframe's path, using keyframe progress to pick a position by arc
 * length along that path.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.List;

public class PointPathAnimator extends KeyframeListAnimation<PointF> {
    public final PointF point = new PointF();
    /**
     * point and pointCoords are reused, so every path-based result is the same PointF instance and
     * callers must copy it to keep a value.
     */
    public final float[] pointCoords = new float[2];

    public PathMeasure pathMeasure = new PathMeasure();
    /**
     * Records which keyframe's path is loaded into pathMeasure, so the path is only reloaded when
     * the keyframe changes.
     */
    public PathKeyframe lastKeyframe;

    public PointPathAnimator(List<? extends Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @SuppressWarnings({"SuspiciousNameCombination", "ObjectAllocationInLoop"})
    @Override
    public PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
        PathKeyframe pathKeyframe = (PathKeyframe) keyframe;
        Path path = pathKeyframe.getPath();
        // With no path, the keyframe's start value is returned unchanged.
        if (path == null) {
            return keyframe.startValue;
        }

        // A value callback overrides the path position unless it returns null.
        if (this.valueCallback != null) {
            PointF value = (PointF) this.valueCallback.getValue(pathKeyframe.startFrame, pathKeyframe.endFrame, pathKeyframe.startValue,
                    pathKeyframe.endValue, getLinearCurrentKeyframeProgress(), keyframeProgress, getInterpolatedCurrentKeyframeProgress());
            if (value != null) {
                return value;
            }
        }

        if (lastKeyframe != pathKeyframe) {
            pathMeasure.setPath(path, false);
            lastKeyframe = pathKeyframe;
        }

        // Distance is progress times path length; for example, 0.25 on a path of length 200 places
        // the point 50 units from its start.
        pathMeasure.getPosTan(keyframeProgress * pathMeasure.getLength(), pointCoords, null);
        point.set(pointCoords[0], pointCoords[1]);
        return point;
    }
}
