/*
 * Builds an animated ellipse path from a size animation and a position animation, caching the
 * result until either changes. The constructor registers both animations with the layer and
 * listens to them. Each change clears pathValid and asks the drawable to redraw, so the next
 * getPath rebuilds. setContents collects qualifying trim paths from earlier contents as modifiers,
 * which are applied after the ellipse is built.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.animation.content.KeyPathElementContent;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

public class EllipseContent implements PathContent, BaseKeyframeAnimation.AnimationListener, KeyPathElementContent {

    public final String name;

    public final LottieDrawable lottieDrawable;

    /**
     * path区域
     */
    public final Path path = new Path();

    /**
     * Filled by setContents and applied to the finished path at the end of getPath.
     */
    public MergePathsContent pathModifiers;

    public final BaseKeyframeAnimation<?, PointF> sizeAnimation;

    public final BaseKeyframeAnimation<?, PointF> positionAnimation;

    public final GradientFillData shapeData;

    /**
     * path 是否有效，是否需要更新
     */
    public boolean pathValid;
    /**
     * Adding both animations to the layer lets it drive their progress. Listening to each routes
     * every value change to onValueChanged, which invalidates the cached path.
     */
    public EllipseContent(LottieDrawable lottieDrawable, BaseLayer layer, GradientFillData shapeData) {
        pathModifiers = new MergePathsContent();
        name = shapeData.getName();
        this.lottieDrawable = lottieDrawable;
        positionAnimation = shapeData.getPosition().createAnimation();
        sizeAnimation = shapeData.getSize().createAnimation();
        this.shapeData = shapeData;
        layer.addAnimation(positionAnimation);
        layer.addAnimation(sizeAnimation);
        positionAnimation.addUpdateListener(this);
        sizeAnimation.addUpdateListener(this);
    }


    @Override
    public void onValueChanged() {
        invalidatePath();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        for (int i = 0; i < contentsBefore.size(); i++) {
            Content content = contentsBefore.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent) content;
                // Only trim paths of the SIMULTANEOUSLY type are kept, and this also listens to
                // them so a trim change invalidates the path too.
                if (trimPath.getType() == MergePathsModel.MergeMode.SIMULTANEOUSLY) {
                    pathModifiers.addModifier(trimPath);
                    trimPath.registerListener(this);
                }
            }
        }
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        MathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
        if (property == LottieProperty.ELLIPSE_SIZE) {
            positionAnimation.setValueCallback((LottieValueCallback<PointF>) callback);
        } else if (property == LottieProperty.POSITION) {
            sizeAnimation.setValueCallback((LottieValueCallback<PointF>) callback);
        }
    }


    public final void invalidatePath() {
        pathValid = false;
        lottieDrawable.invalidateSelf();
    }

    @Override
    public Path getPath() {
        // The cached path stays valid until invalidatePath runs, so repeated draws without
        // animation changes reuse it.
        if (pathValid) {
            return path;
        }
        path.reset();
        // A hidden shape yields an empty path, still marked valid so it is not rebuilt every
        // frame.
        if (shapeData.isHidden()) {
            pathValid = true;
            return path;
        }
        PointF size = sizeAnimation.getValue();
        //半长半宽
        float halfWidth = size.x / 2f;
        float halfHeight = size.y / 2f;
        // 用三阶贝塞尔曲线近似四分之一椭圆的控制点偏移
        float controlX = halfWidth * 0.55228f;
        float controlY = 0.55228f * halfHeight;
        path.reset();
        // Both branches start at the top point (0, -halfHeight); reversed traces left first and
        // otherwise right first, giving opposite winding. Example: size (100, 60) gives half sizes
        // 50 and 30, and control offsets about 27.6 and 16.6.
        if (shapeData.isReversed()) {
            path.moveTo(0f, -halfHeight);
            path.cubicTo(0 - controlX, -halfHeight, -halfWidth, 0 - controlY, -halfWidth, 0);
            path.cubicTo(-halfWidth, 0 + controlY, 0 - controlX, halfHeight, 0, halfHeight);
            path.cubicTo(0 + controlX, halfHeight, halfWidth, 0 + controlY, halfWidth, 0);
            path.cubicTo(halfWidth, 0 - controlY, 0 + controlX, -halfHeight, 0, -halfHeight);
        } else {
            path.moveTo(0f, -halfHeight);
            path.cubicTo(0 + controlX, -halfHeight, halfWidth, 0 - controlY, halfWidth, 0);
            path.cubicTo(halfWidth, 0 + controlY, 0 + controlX, halfHeight, 0, halfHeight);
            path.cubicTo(0 - controlX, halfHeight, -halfWidth, 0 + controlY, -halfWidth, 0);
            path.cubicTo(-halfWidth, 0 - controlY, 0 - controlX, -halfHeight, 0, -halfHeight);
        }
        //偏移部分
        PointF position = positionAnimation.getValue();
        // The ellipse is built centered on the origin, then shifted so its center sits at the
        // animated position.
        path.offset(position.x, position.y);
        path.close();
        // Modifiers act on the final, shifted path before it is cached.
        pathModifiers.applyTo(path);
        pathValid = true;
        return path;

    }

    @Override
    public String getName() {
        return name;
    }
}
