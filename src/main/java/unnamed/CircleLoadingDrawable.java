/*
 * Draws an animated loading indicator: two wedges open and close like a mouth while a dot slides
 * from the right edge toward the centre and fades. createAnimators starts four endless 650 ms
 * animators. Their listeners write the shared fields through the static setters and call refresh.
 * draw reads those fields, painting the wedges first so the dot lies on top.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class CircleLoadingDrawable extends AnimatedIndicatorBase {

    /**
     * Rotation of the wedge whose arc starts at 90°, driven 0 → -45 → 0.
     */
    public float sweepRotation;
    /**
     * Rotation of the wedge whose arc starts at 0°, driven 0 → 45 → 0.
     */
    public float arcRotation;

    /**
     * Current x of the dot's centre; its y is always half the height.
     */
    public float centerX;

    /**
     * Dot alpha, cycling from 255 down to 122.
     */
    public int alpha;

    @Override
    public List<Animator> createAnimators() {
        List<Animator> animators = new ArrayList<>();

        // The dot starts with its right edge on the bounds and ends at the centre. For example, a
        // width of 110 gives radius 10, so x runs from 100 to 55.
        float radius = getWidth() / 11;

        float startX = getWidth() - radius;
        float endX = getWidth() / 2;
        ValueAnimator moveAnime = ValueAnimator.ofFloat(startX, endX);

        moveAnime.setDuration(650);
        moveAnime.setInterpolator(new LinearInterpolator());
        moveAnime.setRepeatCount(ValueAnimator.INFINITE);
        moveAnime.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setCenterX(CircleLoadingDrawable.this, (Float) animation.getAnimatedValue());
                refresh();
            }
        });
        // Each animator is started here, so the list returned holds animators already running.
        moveAnime.start();

        // No interpolator is set, so the fade uses ValueAnimator's default easing while the slide
        // stays linear.
        ValueAnimator alphaAnim = ValueAnimator.ofInt(255, 122);
        alphaAnim.setDuration(650);
        alphaAnim.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setAlpha(CircleLoadingDrawable.this, (Integer) animation.getAnimatedValue());
                refresh();
            }
        });
        alphaAnim.start();

        ValueAnimator rotateAnim = ValueAnimator.ofFloat(0f, 45f, 0f);

        rotateAnim.setDuration(650);
        rotateAnim.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setArcRotation(CircleLoadingDrawable.this, (Float) animation.getAnimatedValue());
                refresh();
            }
        });
        rotateAnim.start();

        ValueAnimator rotateAnim2 = ValueAnimator.ofFloat(0f, -45f, 0f);
        rotateAnim2.setDuration(650);
        rotateAnim2.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setSweepRotation(CircleLoadingDrawable.this, (Float) animation.getAnimatedValue());
                refresh();
            }
        });
        rotateAnim2.start();

        animators.add(moveAnime);
        animators.add(alphaAnim);
        animators.add(rotateAnim);
        animators.add(rotateAnim2);

        return animators;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        drawArcs(canvas, paint);
        drawCircle(canvas, paint);
    }

    public final void drawCircle(Canvas canvas, Paint paint) {
        float radius = getWidth() / 11;
        // The alpha set here stays on the shared paint, which is why drawArcs resets it to 0xFF on
        // each pass.
        paint.setAlpha(alpha);
        canvas.drawCircle(centerX, getHeight() / 2, radius, paint);
    }

    /**
     * At rotation 0 the arcs span 0°–270° and 90°–360°, together a full disc. At the peak both
     * span 45°–315°, leaving a 90° gap on the right that faces the incoming dot.
     */
    public final void drawArcs(Canvas canvas, Paint paint) {
        float x = getWidth() / 2;
        float y = getHeight() / 2;
        // save/restore keeps each translate and rotate from leaking into the next wedge or the
        // dot.
        canvas.save();
        canvas.translate(x, y);
        canvas.rotate(arcRotation);
        paint.setAlpha(0xFF);
        // The wedge box has half-extents x/1.7 and y/1.7 about the centre, about 32.4 for x = 55.
        // useCenter true fills pie slices.
        RectF rectF = new RectF(-x/1.7f, -y/1.7f, x/1.7f, y/1.7f);
        canvas.drawArc(rectF, 0, 270, true, paint);
        canvas.restore();

        canvas.save();
        canvas.translate(x, y);
        canvas.rotate(sweepRotation);
        paint.setAlpha(0xFF);
        RectF rectF2 = new RectF(-x/1.7f, -y/1.7f, x/1.7f, y/1.7f);
        canvas.drawArc(rectF2, 90, 270, true, paint);
        canvas.restore();
    }

    /**
     * Each static setter stores the value and returns it unchanged.
     */
    public static float setSweepRotation(CircleLoadingDrawable ins, float rotation) {
        ins.sweepRotation = rotation;
        return rotation;
    }

    public static float setArcRotation(CircleLoadingDrawable ins, float rotation) {
        ins.arcRotation = rotation;
        return rotation;
    }

    public static float setCenterX(CircleLoadingDrawable ins, float centerX) {
        ins.centerX = centerX;
        return centerX;
    }

    public static int setAlpha(CircleLoadingDrawable ins, int alpha) {
        ins.alpha = alpha;
        return alpha;
    }
}
