/*
 * Groups shape content nodes under one optional animated transform and acts as a single drawable
 * and path node. Construction turns shape models into content and builds the transform's
 * animation. It then lets iterator transformers rewrite the content list. Drawing, bounds and path
 * merging walk the children from last to first with the group's matrix applied. Key path lookups
 * recurse into children that are node listeners. The scratch fields matrix, path, childBounds and
 * layerBounds are reused across calls, so values returned from them are overwritten by later
 * calls.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.value.LottieValueCallback;
import java.util.ArrayList;
import java.util.List;

public class ContentGroup implements DrawingContent, PathContent, BaseKeyframeAnimation.AnimationListener,
    NodeListener {
  /** The content nodes that are part of this group. */
  public final List<Content> contents;
  public final LottieDrawable lottieDrawable;

  public final Matrix matrix = new Matrix();
  public final Path path = new Path();
  public final RectF childBounds = new RectF();

  public final String name;
  public final boolean hidden;

  public Paint paint = new PorterPaint();
  @Nullable public List<PathContent> pathContents;
  @Nullable public Transform transform;
  public RectF layerBounds = new RectF();

  public ContentGroup(
      LottieDrawable lottieDrawable,
      BaseLayer layer,
      ShapeGroup shapeGroup) {
    this(lottieDrawable, layer, shapeGroup.getName(), shapeGroup.isHidden(),
        createContents(lottieDrawable, layer, shapeGroup.getShapes()),
        findTransformModel(shapeGroup.getShapes()));
  }

  /**
   * Models whose create returns null are dropped, so the result can be shorter than the model list
   * and indexes need not line up.
   */
  public static List<Content> createContents(LottieDrawable lottieDrawable,
      BaseLayer layer, List<ResourceFactory> models) {

    List<Content> contents = new ArrayList<>(models.size());

    for (int i = 0; i < models.size(); i++) {
      ResourceFactory contentModel = models.get(i);
      Content content = contentModel.create(lottieDrawable, layer);
      if (content != null) {
        contents.add(content);
      }
    }

    return contents;
  }

  @Nullable
  public static ShapeTransform findTransformModel(List<ResourceFactory> models) {
    for (int i = 0; i < models.size(); i++) {
      ResourceFactory contentModel = models.get(i);
      if (contentModel instanceof ShapeTransform) {
        return (ShapeTransform)contentModel;
      }
    }
    return null;
  }

  public ContentGroup(
      LottieDrawable lottieDrawable,
      BaseLayer layer,
      String name,
      boolean hidden,
      List<Content> contents,
      @Nullable ShapeTransform transform) {
    this.name = name;
    this.lottieDrawable = lottieDrawable;
    this.hidden = hidden;
    this.contents = contents;

    // Without a transform model, the group draws with the parent matrix and alpha unchanged, and
    // value callbacks are ignored.
    if (transform != null) {
      this.transform = transform.createAnimation();
      this.transform.addAnimationsToLayer(layer);
      this.transform.setListener(this);
    }

    List<IteratorTransformer> greedyContents = new ArrayList<>();
    // Collected from last to first, so the next loop visits them in their original order.
    for (int i = contents.size() - 1; i >= 0; i--) {
      Content content = contents.get(i);
      if (content instanceof IteratorTransformer) {
        greedyContents.add((IteratorTransformer) content);
      }
    }

    for (int i = greedyContents.size() - 1; i >= 0; i--) {
      IteratorTransformer ft = greedyContents.get(i);
      // Each transformer gets an iterator that starts after the last element, so it can walk the
      // list backwards and change it in place before drawing begins.
      ft.applyTo(contents.listIterator(contents.size()));
    }
  }

  @Override public void invalidate() {
    lottieDrawable.invalidateSelf();
  }

  @Override public void setContents(List<Content> oldContents, List<Content> newContents) {
    // Walks children from last to first. Each child gets the nodes after it, prepended by
    // oldContents, plus the children before it. For [A,B,C], C sees (old, [A,B]), then B sees
    // (old+C, [A]) and A sees (old+C+B, []).
    List<Content> newContentList = new ArrayList<>(oldContents.size() + contents.size());
    newContentList.addAll(oldContents);
    for (int i = contents.size() - 1; i >= 0; i--) {
      Content content = contents.get(i);
      content.setContents(newContentList, contents.subList(0, i));
      newContentList.add(content);
    }
  }

  @Override public void dispatchNodes(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
    // The root container named "__container" is always entered even though it never matches a key,
    // so its children can still be searched.
    if (!keyPath.matches(getName(), depth) && !"__container".equals(getName())) {
      return;
    }

    // The root container adds no key of its own.
    if (!"__container".equals(getName())) {
      currentPartialKeyPath = currentPartialKeyPath.addKey(getName());
      if (keyPath.fullyResolvesTo(getName(), depth)) {
        accumulator.add(currentPartialKeyPath.resolve(this));
      }
    }

    if (keyPath.propagatesTo(getName(), depth)) {
      // The depth step comes from the key path itself, so wildcard keys can keep the depth
      // unchanged across levels.
      int nextDepth = depth + keyPath.incrementDepth(getName(), depth);
      for (int i = 0; i < contents.size(); i++) {
        Content content = contents.get(i);
        if (content instanceof NodeListener) {
          ((NodeListener) content).dispatchNodes(keyPath, nextDepth, accumulator, currentPartialKeyPath);
        }
      }
    }
  }

  @Override public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
    // outBounds is only unioned into and never cleared here, so callers reset it first, as draw
    // does with layerBounds.
    matrix.set(parentMatrix);
    if (transform != null) {
      matrix.preConcat(transform.getMatrix());
    }

    childBounds.set(0f, 0f, 0f, 0f);
    for (int i = contents.size() - 1; i >= 0; i--) {
      Content content = contents.get(i);
      if (content instanceof DrawingContent) {
        ((DrawingContent) content).getBounds(childBounds, matrix, applyParents);
        outBounds.union(childBounds);
      }
    }
  }

  @Override public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    if (hidden) {
      return;
    }
    matrix.set(parentMatrix);
    if (transform != null) {
      matrix.preConcat(transform.getMatrix());
      // Opacity is a percentage scaled into the parent's 0-255 alpha: opacity 50 with parentAlpha
      // 200 gives (0.5 × 200 / 255) × 255 = 100, and a missing opacity counts as 100.
      int alpha =
          (int) ((((transform.getOpacity() == null ? 100 : transform.getOpacity().getValue())
              / 100f) * parentAlpha / 255f) * 255);
      parentAlpha = alpha;
    }

    // An offscreen layer is used only when alpha is below full and at least two children draw.
    // Fading them separately would show overlaps; one composited layer fades them together.
    boolean drawingWithOffscreenLayer = lottieDrawable.isApplyingOpacityToLayersEnabled()
        && hasMultipleDrawingContents() && parentAlpha != 255;
    if (drawingWithOffscreenLayer) {
      layerBounds.set(0, 0, 0, 0);
      getBounds(layerBounds, matrix, true);
      paint.setAlpha(parentAlpha);
      Utils.saveLayer(canvas, layerBounds, paint);
    }

    // Inside the offscreen layer the children draw opaque, because the layer's paint already
    // carries the group alpha.
    int childAlpha = drawingWithOffscreenLayer ? 255 : parentAlpha;
    for (int i = contents.size() - 1; i >= 0; i--) {
      Object content = contents.get(i);
      if (content instanceof DrawingContent) {
        ((DrawingContent) content).draw(canvas, matrix, childAlpha);
      }
    }

    if (drawingWithOffscreenLayer) {
      // Matches the saveLayer above, so the restore must run whenever the layer was saved.
      canvas.restore();
    }
  }

  /**
   * Stops counting at the second drawing child, because only "more than one" matters to draw.
   */
  public final boolean hasMultipleDrawingContents() {
    int count = 0;
    for (int i = 0; i < contents.size(); i++) {
      if (contents.get(i) instanceof DrawingContent) {
        count++;
        if (count >= 2) {
          return true;
        }
      }
    }
    return false;
  }

  @Override public Path getPath() {
    // Only the group's own transform is applied here, not any parent matrix. A hidden group still
    // resets the path and returns it empty.
    matrix.reset();
    if (transform != null) {
      matrix.set(transform.getMatrix());
    }
    path.reset();
    if (hidden) {
      return path;
    }

    for (int i = contents.size() - 1; i >= 0; i--) {
      Content content = contents.get(i);
      if (content instanceof PathContent) {
        path.addPath(((PathContent) content).getPath(), matrix);
      }
    }
    return path;
  }

  @Override public String getName() {
    return name;
  }

  @Override public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
    if (transform != null) {
      transform.addValueCallback(property, callback);
    }
  }

  public List<PathContent> getPathContents() {
    // Built once on first call and cached, so later changes to contents are not reflected.
    if (pathContents == null) {
      pathContents = new ArrayList<>();
      for (int i = 0; i < contents.size(); i++) {
        Content content = contents.get(i);
        if (content instanceof PathContent) {
          pathContents.add(((PathContent) content));
        }
      }
    }
    return pathContents;
  }

  /**
   * Without a transform, this returns the shared scratch matrix reset to identity, which later
   * draw or bounds calls overwrite.
   */
  public Matrix getTransformMatrix() {
    if (transform != null) {
      return transform.getMatrix();
    }
    matrix.reset();
    return matrix;
  }
}
