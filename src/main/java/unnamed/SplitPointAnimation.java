/*
 * Presents two separate float animations as one point animation with no keyframes of its own.
 * setProgress drives both children to the same progress, copies their values into one reused
 * PointF, and notifies listeners. Both getValue forms return that point whatever keyframe
 * arguments are passed.
 */
package unnamed;

import android.graphics.PointF;

import java.util.Collections;

/**
 * 拆分成x,y两个动画
 */
public class SplitPointAnimation extends BaseKeyframeAnimation<PointF, PointF> {
    /**
     * x,y点动画
     */
    public final BaseKeyframeAnimation<Float, Float> xAnimation;
    public final BaseKeyframeAnimation<Float, Float> yAnimation;

    /**
     * 重用此对象返回值
     */
    public final PointF point = new PointF();


    public SplitPointAnimation(BaseKeyframeAnimation<Float, Float> xAnimation, BaseKeyframeAnimation<Float, Float> yAnimation) {
        super(Collections.<Keyframe<PointF>>emptyList());
        this.xAnimation = xAnimation;
        this.yAnimation = yAnimation;
        //跟初始进度相同
        setProgress(getProgress());
    }

    @Override
    public void setProgress(float progress) {
        xAnimation.setProgress(progress);
        yAnimation.setProgress(progress);
        point.set(xAnimation.getValue(), yAnimation.getValue());
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    @Override
    public PointF getValue() {
        return getValue(null, 0);
    }

    @Override
    public PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
        // The same PointF instance is returned every time and overwritten on the next setProgress,
        // so callers keeping a value must copy it.
        return point;
    }
}
