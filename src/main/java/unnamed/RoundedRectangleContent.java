/*
 * Builds the outline of an animated rounded rectangle as an Android Path. The constructor creates
 * position, size and corner-radius animations, registers them with the layer and listens to each.
 * Any change, including one from a simultaneous trim path picked up in setContents, calls
 * invalidate. invalidate marks the cached path stale and asks the drawable to redraw. getPath
 * rebuilds only when the cache is stale, reusing the path and tempRect buffers this object owns.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import java.util.List;

public class RoundedRectangleContent implements BaseKeyframeAnimation.AnimationListener, KeyPathElement, DrawingContent {

  public final String name;
  public final LottieDrawable lottieDrawable;
  public final BaseKeyframeAnimation<?, PointF> position;
  public final BaseKeyframeAnimation<?, PointF> size;
  public final BaseKeyframeAnimation<?, Float> cornerRadius;
  public final boolean hidden;

  public final Path path = new Path();
  public final RectF tempRect = new RectF();
  public boolean pathCached;
  public MergePathsContent trimPaths = new MergePathsContent();

  public RoundedRectangleContent(LottieDrawable lottieDrawable, BaseLayer layer, RoundedRectangleShape rectShape) {
    name = rectShape.getName();
    hidden = rectShape.isHidden();
    this.lottieDrawable = lottieDrawable;
    position = rectShape.getPosition().createAnimation();
    size = rectShape.getSize().createAnimation();
    cornerRadius = rectShape.getCornerRadius().createAnimation();

    layer.addAnimation(position);
    layer.addAnimation(size);
    layer.addAnimation(cornerRadius);

    position.addUpdateListener(this);
    size.addUpdateListener(this);
    cornerRadius.addUpdateListener(this);
  }

  @Override
  public void onValueChanged() {
    invalidate();
  }

  @Override
  public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    for (int i = 0; i < contentsBefore.size(); i++) {
      Content content = contentsBefore.get(i);
      if (content instanceof TrimPathContent) {
        TrimPathContent trimPath = (TrimPathContent) content;
        // Only SIMULTANEOUSLY trim paths listed before this shape are applied, and listening to
        // them makes a trim change rebuild the path.
        if (trimPath.getType() == MergePathsModel.MergeMode.SIMULTANEOUSLY) {
          trimPaths.addTrimPath(trimPath);
          trimPath.addListener(this);
        }
      }
    }
  }

  @Override
  public void resolveKeyPath(
      KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
    MathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
  }

  public final void invalidate() {
    pathCached = false;
    lottieDrawable.invalidateSelf();
  }

  @Override
  public Path getPath() {
    if (pathCached) {
      return path;
    }

    path.reset();

    // A hidden shape caches an empty path, so it stays empty until invalidate runs again.
    if (hidden) {
      pathCached = true;
      return path;
    }

    PointF size = this.size.getValue();
    float halfWidth = size.x / 2f;
    float halfHeight = size.y / 2f;
    float radius =
        cornerRadius == null ? 0f : ((FloatKeyframeEvaluator) cornerRadius).getCurrentValue();

    // The radius is clamped to half the shorter side so opposite corners cannot overlap; a size of
    // 100 by 40 with radius 30 gives radius 20.
    float maxRadius = Math.min(halfWidth, halfHeight);
    if (radius > maxRadius) {
      radius = maxRadius;
    }

    PointF position = this.position.getValue();
    // position is the center. The outline starts on the right edge just below the top corner and
    // runs clockwise on screen through the bottom-right, bottom-left, top-left and top-right
    // corners.
    path.moveTo(position.x + halfWidth, position.y - halfHeight + radius);
    path.lineTo(position.x + halfWidth, position.y + halfHeight - radius);
    // Each corner is a quarter arc inside a square of side 2 * radius at that corner; with radius
    // 0 the arcs are skipped and the lines meet at sharp corners.
    if (radius > 0) {
      tempRect.set(
          position.x + halfWidth - 2 * radius,
          position.y + halfHeight - 2 * radius,
          position.x + halfWidth,
          position.y + halfHeight);
      path.arcTo(tempRect, 0, 90, false);
    }
    path.lineTo(position.x - halfWidth + radius, position.y + halfHeight);
    if (radius > 0) {
      tempRect.set(
          position.x - halfWidth,
          position.y + halfHeight - 2 * radius,
          position.x - halfWidth + 2 * radius,
          position.y + halfHeight);
      path.arcTo(tempRect, 90, 90, false);
    }
    path.lineTo(position.x - halfWidth, position.y - halfHeight + radius);
    if (radius > 0) {
      tempRect.set(
          position.x - halfWidth,
          position.y - halfHeight,
          position.x - halfWidth + 2 * radius,
          position.y - halfHeight + 2 * radius);
      path.arcTo(tempRect, 180, 90, false);
    }
    path.lineTo(position.x + halfWidth - radius, position.y - halfHeight);
    if (radius > 0) {
      tempRect.set(
          position.x + halfWidth - 2 * radius,
          position.y - halfHeight,
          position.x + halfWidth,
          position.y - halfHeight + 2 * radius);
      path.arcTo(tempRect, 270, 90, false);
    }
    path.close();

    // Trimming runs after the outline is closed, and the trimmed path is what gets cached.
    trimPaths.apply(path);

    pathCached = true;
    return path;
  }

  @Override
  public <T> void addValueCallback(
      T property, @Nullable LottieValueCallback<T> callback) {
    // Other properties are ignored; each callback must produce values of the type its animation
    // holds.
    if (property == LottieProperty.SIZE) {
      size.setValueCallback((LottieValueCallback<PointF>) callback);
    } else if (property == LottieProperty.POSITION) {
      position.setValueCallback((LottieValueCallback<PointF>) callback);
    } else if (property == LottieProperty.CORNER_RADIUS) {
      cornerRadius.setValueCallback((LottieValueCallback<Float>) callback);
    }
  }

  @Override
  public String getName() {
    return name;
  }
}
