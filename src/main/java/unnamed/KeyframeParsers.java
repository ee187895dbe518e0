/*
 * Builds animatable values from JSON keyframe data: each public helper reads a keyframe list
 * through KeyframeParser with one specific ValueParser and wraps that list in a matching animation
 * or animatable type. The only other choice a helper makes is the scale passed down. parseColor,
 * parseFloatValue with isDp true, parsePoint and parseShapeData pass Utils.getScale(). The other
 * wrappers pass 1, and parseKeyframes passes whatever scale the caller gives.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import java.io.IOException;
import java.util.List;

/**
 * Handles the parsing logic for constructing lists of {@link Keyframe} objects and the animatable
 * values built from them.
 */
public class KeyframeParsers {

    @Nullable
    public static <T> List<Keyframe<T>> parseKeyframes(
            JsonReader reader, float scale, LottieComposition composition, ValueParser<T> valueParser)
            throws IOException {
        return KeyframeParser.parse(reader, composition, scale, valueParser);
    }

    /**
     * A scale of 1 means the parsed values are passed through with no display scaling.
     */
    @Nullable
    public static <T> List<Keyframe<T>> parseKeyframesDefault(
            JsonReader reader, LottieComposition composition, ValueParser<T> valueParser) throws IOException {
        return KeyframeParser
                .parse(reader, composition, 1, valueParser);
    }


    /**
     * Reads keyframes with OpacityParser at scale 1 and wraps them in an AnimatableColor.
     */
    public static AnimatableColor parseOpacity(
            JsonReader reader, LottieComposition composition) throws IOException {
        return new AnimatableColor(parseKeyframesDefault(reader, composition, OpacityParser.INSTANCE));
    }

    /**
     * Reads keyframes with DocumentDataParser at scale 1 and wraps them in a
     * ShapeKeyframeAnimation.
     */
    public static ShapeKeyframeAnimation parseRotation(
            JsonReader reader, LottieComposition composition) throws IOException {
        return new ShapeKeyframeAnimation(parseKeyframesDefault(reader, composition, DocumentDataParser.INSTANCE));
    }

    /**
     * Behaves exactly like parseFloatValue with isDp true, so it always uses the display scale.
     */
    public static AnimatableFloatValue parseColor(JsonReader reader, LottieComposition composition) throws IOException {
        return parseFloatValue(reader, composition, true);
    }

    public static AnimatableFloatValue parseFloatValue(JsonReader reader, LottieComposition composition,
                                                         boolean isDp) throws IOException {
        // With isDp false the scale is 1.0, the same as the default path. With isDp true it is
        // whatever Utils.getScale() returns at the time of the call.
        float physicalDpi = isDp ? Utils.getScale() : 1.0F;

        return new AnimatableFloatValue(parseKeyframes(
                reader, physicalDpi, composition, FloatParser.INSTANCE));
    }



    public static ColorKeyframeAnimation parseIntValue(
            JsonReader reader, LottieComposition composition, int gradientPoint)
            throws IOException {
        // gradientPoint goes to a fresh GradientColorParser on each call, so the point count is
        // fixed for all keyframes of this value.
        return new ColorKeyframeAnimation(parseKeyframesDefault(
                reader, composition, new GradientColorParser(gradientPoint /* points */)));
    }

    public static AnimatableIntegerValue parseInteger(
            JsonReader reader, LottieComposition composition) throws IOException {
        return new AnimatableIntegerValue(
                parseKeyframesDefault(reader, composition, IntegerValueParser.INSTANCE));
    }


    public static PointAnimation parsePoint(JsonReader reader, LottieComposition composition) throws IOException {
        // Points and shape paths use the display scale, while parseSize below uses 1.
        return new PointAnimation(parseKeyframes(reader, Utils.getScale(), composition, PointFParser.INSTANCE));
    }


    public static AnimatableSize parseSize(JsonReader reader, LottieComposition composition) throws IOException {
        return new AnimatableSize(parseKeyframesDefault(reader, composition, SizeParser.INSTANCE));
    }


    public static ShapeKeyframeAnimator parseShapeData(JsonReader reader, LottieComposition composition) throws IOException {
        return new ShapeKeyframeAnimator(parseKeyframes(reader, Utils.getScale(), composition, ShapeDataValueParser.INSTANCE));
    }

}
