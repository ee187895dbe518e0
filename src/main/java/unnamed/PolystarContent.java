/*
 * Builds and caches the Android Path for an animated Lottie star or polygon shape. The constructor
 * turns the shape's properties into keyframe animations, registers them with the layer and listens
 * to each one. Any value change calls invalidate, which clears pathValid and asks the drawable to
 * redraw. getPath rebuilds the path lazily from the current animation values through
 * createStarPath or createPolygonPath, then applies the trim paths collected in setContents.
 * addValueCallback lets callers override single properties of those animations.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.animation.content.KeyPathElementContent;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

public class PolystarContent implements PathContent, BaseKeyframeAnimation.AnimationListener, KeyPathElementContent {
	public final Path path = new Path();
	public final String name;
	public final boolean hidden;
	public final LottieDrawable drawable;

	public final BaseKeyframeAnimation<?, Float> outerRadius;
	/**
	 * Inner radius and inner roundedness exist only for STAR. For POLYGON both stay null, which is
	 * why addValueCallback checks them.
	 */
	@Nullable public final BaseKeyframeAnimation<?, Float> innerRadius;
	public final BaseKeyframeAnimation<?, PointF> position;
	public final BaseKeyframeAnimation<?, Float> points;
	public final BaseKeyframeAnimation<?, Float> rotation;
	public final BaseKeyframeAnimation<?, Float> outerRoundedness;
	@Nullable public final BaseKeyframeAnimation<?, Float> innerRoundedness;
	public final PolystarShape.PolystarType starType;

	/**
	 * Holds the simultaneous trim paths found in setContents and is applied to each rebuilt path.
	 */
	public MergePathsContent mergePaths = new MergePathsContent();
	/**
	 * False means the path must be rebuilt on the next getPath call.
	 */
	public boolean pathValid;

	public PolystarContent(LottieDrawable drawable, BaseLayer layer, PolystarShape polystarShape) {
		this.drawable = drawable;

		name = polystarShape.getName();
		starType = polystarShape.getType();
		hidden = polystarShape.isHidden();

		points = polystarShape.getPoints().createAnimation();
		position = polystarShape.getPosition().createAnimation();
		rotation = polystarShape.getRotation().createAnimation();
		outerRadius = polystarShape.getOuterRadius().createAnimation();
		outerRoundedness = polystarShape.getOuterRoundedness().createAnimation();

		if (starType == PolystarShape.PolystarType.STAR) {
			innerRadius = polystarShape.getInnerRadius().createAnimation();
			innerRoundedness = polystarShape.getInnerRoundedness().createAnimation();
		} else {
			innerRadius = null;
			innerRoundedness = null;
		}

		// Registering with the layer lets the layer advance these animations. The listeners added
		// below make each change invalidate the cached path.
		layer.addAnimation(points);
		layer.addAnimation(position);
		layer.addAnimation(rotation);
		layer.addAnimation(outerRadius);
		layer.addAnimation(outerRoundedness);
		if (starType == PolystarShape.PolystarType.STAR) {
			layer.addAnimation(innerRadius);
			layer.addAnimation(innerRoundedness);
		}

		points.addUpdateListener(this);
		position.addUpdateListener(this);
		rotation.addUpdateListener(this);
		outerRadius.addUpdateListener(this);
		outerRoundedness.addUpdateListener(this);
		if (starType == PolystarShape.PolystarType.STAR) {
			innerRadius.addUpdateListener(this);
			innerRoundedness.addUpdateListener(this);
		}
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
				// Only simultaneous trim paths are merged. This content also listens to them, so a
				// change to the trim invalidates the path too.
				if (trimPath.getType() == TrimPathShape.ShapeDataType.SIMULTANEOUSLY) {
					mergePaths.addTrimPath(trimPath);
					trimPath.addListener(this);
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
		// Properties are matched by identity. Unknown properties, and inner ones on a polygon, are
		// ignored.
		if (property == LottieProperty.POLYSTAR_POINTS) {
			points.setValueCallback((LottieValueCallback<Float>) callback);
		} else if (property == LottieProperty.POLYSTAR_ROTATION) {
			rotation.setValueCallback((LottieValueCallback<Float>) callback);
		} else if (property == LottieProperty.POSITION) {
			position.setValueCallback((LottieValueCallback<PointF>) callback);
		} else if (property == LottieProperty.POLYSTAR_INNER_RADIUS && innerRadius != null) {
			innerRadius.setValueCallback((LottieValueCallback<Float>) callback);
		} else if (property == LottieProperty.POLYSTAR_OUTER_RADIUS) {
			outerRadius.setValueCallback((LottieValueCallback<Float>) callback);
		} else if (property == LottieProperty.POLYSTAR_INNER_ROUNDEDNESS && innerRoundedness != null) {
			innerRoundedness.setValueCallback((LottieValueCallback<Float>) callback);
		} else if (property == LottieProperty.POLYSTAR_OUTER_ROUNDEDNESS) {
			outerRoundedness.setValueCallback((LottieValueCallback<Float>) callback);
		}
	}

	@Override
	public String getName() {
		return name;
	}

	/**
	 * Appends to path without resetting it; getPath resets the path before calling this.
	 */
	public final void createPolygonPath() {
		// Fractional point counts are floored for polygons. For example, 5.7 gives 5 corners 72
		// degrees apart, and at rotation 0 the first corner sits straight above the centre because
		// the angle starts at -90.
		int points = (int) Math.floor(this.points.getValue());
		//the polygon goes up the y axis instead of to the right along the x axis.
		double currentAngle = Math.toRadians((rotation == null ? 0.0 : rotation.getValue()) - 90.0);

		// Roundedness is a percentage, so 50 becomes 0.5.
		float roundedness = outerRoundedness.getValue() / 100f;
		float radius =  outerRadius.getValue();

		float x = (float) (Math.cos(currentAngle) * radius);
		float y = (float) (Math.sin(currentAngle) * radius);
		path.moveTo(x, y);

		// Every point is a corner for polygons.
		double anglePerPoint = (float) (2 * Math.PI / points);
		// The loop starts one step ahead, so its last pass lands back on the first corner and the
		// closing edge is drawn, and rounded, explicitly.
		currentAngle += anglePerPoint;

		int numPoints = (int) Math.ceil(points);
		for (int i = 0; i < numPoints; i++) {
			float previousX = x;
			float previousY = y;
			x = (float) (Math.cos(currentAngle) * radius);
			y = (float) (radius * Math.sin(currentAngle));

			if (roundedness != 0) {
				// Each control handle points 90 degrees back from its corner's radial angle and is
				// radius x roundedness x 0.25 long. Radius 100 at roundedness 0.5 gives 12.5.
				double cp1Theta = (float) (Math.atan2(previousY, previousX) - Math.PI / 2);
				float cp1Dx = (float) Math.cos(cp1Theta);
				float cp1Dy = (float) Math.sin(cp1Theta);

				double cp2Theta = (float) (Math.atan2(y, x) - Math.PI / 2);
				float cp2Dx = (float) Math.cos(cp2Theta);
				float cp2Dy = (float) Math.sin(cp2Theta);

				float cp1x = cp1Dx * (radius * roundedness * 0.25f);
				float cp1y = cp1Dy * (radius * roundedness * 0.25f);
				float cp2x = cp2Dx * (radius * roundedness * 0.25f);
				float cp2y = cp2Dy * (radius * roundedness * 0.25f);

				// The handle is subtracted at the previous corner and added at the current one, so
				// both handles follow the direction of travel around the centre.
				path.cubicTo(previousX - cp1x, previousY - cp1y, x + cp2x, y + cp2y, x, y);
			} else {
				path.lineTo(x, y);
			}

			currentAngle += anglePerPoint;
		}
		// The shape is built around the origin and only then moved to the animated position.
		PointF position = this.position.getValue();
		path.offset(position.x, position.y);
		path.close();
	}

	/**
	 * Appends to path without resetting it and reads innerRadius without a null check, so it has
	 * to run through getPath for STAR shapes only.
	 */
	public final void createStarPath() {
		float points = this.points.getValue();

		//the star goes up the y axis instead of to the right along the x axis.
		double currentAngle = Math.toRadians((rotation == null ? 0.0 : rotation.getValue()) - 90.0);
		float anglePerPoint = (float) (2d * Math.PI / (double) points);

		// For the indented part of the star.
		float halfAnglePerPoint = anglePerPoint / 2f;
		// The fractional part of the point count: 5.5 gives 0.5, which is drawn as one shorter
		// extra point.
		float partialPointAmount = points - (int) points;

		if (partialPointAmount != 0) {
			// The start is rotated by half a step times the missing fraction; at 5.5 points that
			// is a quarter step.
			currentAngle += halfAnglePerPoint * (1f - partialPointAmount);
		}

		float outerRadius =  this.outerRadius.getValue();
		float innerRadius = this.innerRadius.getValue();
		float innerRoundedness =
			this.innerRoundedness != null ? this.innerRoundedness.getValue() / 100f : 0;
		float outerRoundedness =
			this.outerRoundedness != null ? this.outerRoundedness.getValue() / 100f : 0;

		float x;
		float y;
		float partialPointRadius;
		if (partialPointAmount != 0) {
			// The partial point's tip is interpolated between the two radii: inner 50, outer 100
			// and fraction 0.5 give 75.
			partialPointRadius = innerRadius + (outerRadius - innerRadius) * partialPointAmount;
			x = (float) (partialPointRadius * Math.cos(currentAngle));
			y = (float) (partialPointRadius * Math.sin(currentAngle));
			path.moveTo(x, y);
			currentAngle += anglePerPoint * partialPointAmount / 2f;
		} else {
			x = (float) (Math.cos(currentAngle) * outerRadius);
			y = (float) (outerRadius * Math.sin(currentAngle));
			path.moveTo(x, y);
			currentAngle += halfAnglePerPoint;
			partialPointRadius = 0;
		}

		float previousX = x;
		float previousY = y;

		// Two path points (outer and inner) per star point.
		double totalPoints = Math.ceil(points) * 2;
		boolean isLongPoint = false;
		for (int i = 0; i < totalPoints; i++) {
			// Vertices alternate, starting with an inner one, because the start is already an
			// outer tip or the partial tip.
			float radius = isLongPoint ? outerRadius : innerRadius;
			float angleFromEndOfLongToStartOfNext = halfAnglePerPoint;
			// The step before the final vertex shrinks to half of the partial point's angle, so
			// the path meets its start.
			if (partialPointRadius != 0 && i == totalPoints - 2) {
				angleFromEndOfLongToStartOfNext = (anglePerPoint * partialPointAmount / 2.f);
			}
			if (partialPointRadius != 0 && i == totalPoints - 1) {
				radius = partialPointRadius;
			}
			x = (float) (radius * Math.cos(currentAngle));
			y = (float) (radius * Math.sin(currentAngle));
			if (innerRoundedness == 0f && outerRoundedness == 0f) {
				path.lineTo(x, y);
			} else {
				double cp1Theta = (float) (Math.atan2(previousY, previousX) - Math.PI / 2);
				float cp1Dx = (float) Math.cos(cp1Theta);
				float cp1Dy = (float) Math.sin(cp1Theta);

				double cp2Theta = (float) (Math.atan2(y, x) - Math.PI / 2);
				float cp2Dx = (float) Math.cos(cp2Theta);
				float cp2Dy = (float) Math.sin(cp2Theta);

				// Each handle takes the roundedness and radius of its own end. When heading to a
				// long point the previous vertex is inner, so cp1 uses the inner values.
				float cp1Roundedness = isLongPoint ? innerRoundedness : outerRoundedness;
				float cp2Roundedness = isLongPoint ? outerRoundedness : innerRoundedness;
				float cp1Radius = isLongPoint ? innerRadius : outerRadius;
				float cp2Radius = isLongPoint ? outerRadius : innerRadius;

				// Handle length is radius x roundedness x 0.47829, so outer radius 100 at
				// roundedness 0.5 gives about 23.9.
				float cp1x = cp1Radius * cp1Roundedness * 0.47829f;
				float cp1y = cp1Radius * cp1Roundedness * 0.47829f;
				float cp2x = cp2Radius * cp2Roundedness * 0.47829f;
				float cp2y = cp2Radius * cp2Roundedness * 0.47829f;

				float cp1dx = cp1Dx * cp1x;
				float cp1dy = cp1Dy * cp1y;
				float cp2dx = cp2Dx * cp2x;
				float cp2dy = cp2Dy * cp2y;

				// With a partial point, the handles touching its tip, at the first and the last
				// vertex, shrink by the fraction.
				if (partialPointAmount != 0) {
					if (i == 0) {
						cp1dx *= partialPointAmount;
						cp1dy *= partialPointAmount;
					} else if (i == totalPoints - 1) {
						cp2dx *= partialPointAmount;
						cp2dy *= partialPointAmount;
					}

				}

				path.cubicTo(previousX - cp1dx, previousY - cp1dy, x + cp2dx, y + cp2dy, x, y);
			}

			currentAngle += angleFromEndOfLongToStartOfNext;
			isLongPoint = !isLongPoint;
			previousX = x;
			previousY = y;
		}

		PointF position = this.position.getValue();
		path.offset(position.x, position.y);
		path.close();
	}

	@Override
	public Path getPath() {
		// While valid, the same Path object is returned without being rebuilt.
		if (pathValid) {
			return path;
		}
		path.reset();

		// A hidden shape yields an empty path that still counts as valid.
		if (hidden) {
			pathValid = true;
			return path;
		}

		switch (starType) {
			case STAR:
				createStarPath();
				break;
			case POLYGON:
				createPolygonPath();
				break;
		}
		path.close();
		// Trim paths are applied after the shape is complete, on every rebuild.
		mergePaths.apply(path);
		pathValid = true;
		return path;
	}

	public final void invalidate() {
		pathValid = false;
		// Only the cache is cleared here; the rebuild waits for the next getPath call.
		drawable.invalidateSelf();
	}
}
