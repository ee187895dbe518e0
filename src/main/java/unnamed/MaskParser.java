/*
 * Reads one mask JSON object into a Mask, choosing the field by its short key: "mode" sets the
 * combining mode, "pt" the animated shape, "o" the opacity and "inv" the inversion flag. Unknown
 * keys are skipped, so the keys may appear in any order. A key that is absent leaves its value
 * null, or false for inversion.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.utils.Logger;

import java.io.IOException;

public class MaskParser {
    public static Mask parse(JsonReader reader, LottieComposition composition) throws IOException {
        Mask.MaskMode maskMode = null;
        ShapeKeyframeAnimator maskPath = null;
        AnimatableIntegerValue opacity = null;
        boolean inverted = false;

        // The reader must be positioned at the start of the mask object, and endObject below
        // consumes its closing brace.
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "mode":
                    String mode = reader.nextString();
                    switch (mode) {
                        case "a":
                            maskMode = Mask.MaskMode.MASK_MODE_ADD;
                            break;
                        case "s":
                            maskMode = Mask.MaskMode.MASK_MODE_SUBTRACT;
                            break;
                        case "i":
                            // Intersect keeps its own mode but adds a warning to the composition;
                            // no other known mode does.
                            composition.addWarning("Animation contains intersect masks. They are not supported but will be treated like add masks.");
                            maskMode = Mask.MaskMode.MASK_MODE_INTERSECT;
                            break;
                        case "n":
                            maskMode = Mask.MaskMode.MASK_MODE_NONE;
                            break;
                        default:
                            // For example, mode "x" logs a warning and yields MASK_MODE_ADD.
                            Logger.warning("Unknown mask mode " + mode + ". Defaulting to Add.");
                            maskMode = Mask.MaskMode.MASK_MODE_ADD;
                    }
                    break;
                case "pt":
                    maskPath = KeyframeParsers.parseShapeData(reader, composition);
                    break;
                case "o":
                    opacity = KeyframeParsers.parseInteger(reader, composition);
                    break;
                case "inv":
                    inverted = reader.nextBoolean();
                    break;
                default:
                    // skipValue consumes the whole value, including nested objects, so the next
                    // nextName call lines up.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        return new Mask(maskMode, maskPath, opacity, inverted);
    }
}
