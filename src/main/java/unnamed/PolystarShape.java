/*
 * Holds the parsed, animatable parameters of a star or polygon shape. Through create, it turns
 * them into a PolystarContent for a given LottieDrawable and layer. Every field is public final
 * and each getter returns that field, so an instance does not change after construction.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.model.animatable.AnimatableFloatValue;

public class PolystarShape implements ShapeData {
    public final PolystarType type;
    public final AnimatableFloatValue points;
    public final KeyframeContainer<PointF, PointF> position;
    public final AnimatableFloatValue rotation;
    public final AnimatableFloatValue innerRadius;
    public final AnimatableFloatValue outerRadius;
    public final AnimatableFloatValue innerRoundedness;
    public final AnimatableFloatValue outerRoundedness;
    public final String name;
    public final boolean hidden;

    /**
     * References are stored as given, with no null checks, so a missing parameter stays null until
     * something reads it.
     */
    public PolystarShape(String name, PolystarShape.PolystarType type, AnimatableFloatValue points, KeyframeContainer<PointF, PointF> position, AnimatableFloatValue rotation, AnimatableFloatValue innerRadius, AnimatableFloatValue outerRadius, AnimatableFloatValue innerRoundedness, AnimatableFloatValue outerRoundedness, boolean hidden) {
        this.name = name;
        this.type = type;
        this.points = points;
        this.position = position;
        this.rotation = rotation;
        this.innerRadius = innerRadius;
        this.outerRadius = outerRadius;
        this.innerRoundedness = innerRoundedness;
        this.outerRoundedness = outerRoundedness;
        this.hidden = hidden;
    }

    public String getName() {
        return this.name;
    }

    public PolystarShape.PolystarType getType() {
        return this.type;
    }

    public AnimatableFloatValue getPoints() {
        return this.points;
    }

    public KeyframeContainer<PointF, PointF> getPosition() {
        return this.position;
    }

    public AnimatableFloatValue getRotation() {
        return this.rotation;
    }

    public AnimatableFloatValue getInnerRadius() {
        return this.innerRadius;
    }

    public AnimatableFloatValue getOuterRadius() {
        return this.outerRadius;
    }

    public AnimatableFloatValue getInnerRoundedness() {
        return this.innerRoundedness;
    }

    public AnimatableFloatValue getOuterRoundedness() {
        return this.outerRoundedness;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    @Override
    public Content create(LottieDrawable lottieDrawable, BaseLayer layer) {
        // Each call builds a new PolystarContent, passing this shape along with the drawable and
        // layer.
        return new PolystarContent(lottieDrawable, layer, this);
    }

    /**
     * STAR carries 1 and POLYGON carries 2; fromValue maps those numbers back to the constants.
     */
    public enum PolystarType {
        STAR(1),
        POLYGON(2);

        public final int value;

        private PolystarType(int value) {
            this.value = value;
        }

        /**
         * Scans values() in declaration order and returns the first type whose value matches; for
         * example, fromValue(2) returns POLYGON.
         */
        public static PolystarShape.PolystarType fromValue(int value) {
            PolystarShape.PolystarType[] types = values();
            int length = types.length;

            for(int i = 0; i < length; ++i) {
                PolystarShape.PolystarType type = types[i];
                if (type.value == value) {
                    return type;
                }
            }

            // Any other number, such as 0 or 3, yields null, so callers must check the result
            // before using it.
            return null;
        }
    }
}
