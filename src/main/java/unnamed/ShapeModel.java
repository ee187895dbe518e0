/*
 * Immutable description of a shape item: its name, animatable position and size, drawing direction
 * and hidden flag.
 */
package unnamed;

import android.graphics.PointF;

public class ShapeModel implements ContentModel {
    public final String name;
    public final AnimatableValue<PointF, PointF> position;
    public final AnimatableSizeValue size;
    public final boolean reversed;
    public final boolean hidden;

    public ShapeModel(String name, AnimatableValue<PointF, PointF> position, AnimatableSizeValue size, boolean reversed, boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.reversed = reversed;
        this.hidden = hidden;
    }

    /**
     * Builds a fresh ShapeContent on each call, passing this model so the content reads its
     * position, size and flags from it.
     */
    @Override
    public Content toContent(LottieDrawable lottieDrawable, BaseLayer layer) {
        return new ShapeContent(lottieDrawable, layer, this);
    }

    public String getName() {
        return name;
    }

    public AnimatableValue<PointF, PointF> getPosition() {
        return position;
    }

    public AnimatableSizeValue getSize() {
        return size;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isReversed() {
        return reversed;
    }
}
