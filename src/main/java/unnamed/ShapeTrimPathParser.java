/*
 * Reads one trim-path object from a Lottie JSON reader into a ShapeTrimPath. It loops over the
 * object's fields, matches each against FIELD_NAMES and fills locals, parsing start, end and
 * offset with KeyframeParsers.parseFloatValue. Absent fields stay null, or false for hidden.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.io.IOException;

public class ShapeTrimPathParser {
    /**
     * The position of each key here is the case number used in parse, so reordering it breaks the
     * switch.
     */
    public static JsonReader.JsonFieldOptions FIELD_NAMES = JsonReader.JsonFieldOptions.of("s", "e", "o", "nm", "m", "hd");

    public static ShapeTrimPath parse(
            JsonReader reader, LottieComposition composition) throws IOException {
        ShapeTrimPath.Type type = null;
        String name = null;
        AnimatableFloatValue animStart = null;
        AnimatableFloatValue animEnd = null;
        AnimatableFloatValue animOffset = null;
        boolean hidden = false;

        while (reader.hasNext()) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    animStart = KeyframeParsers.parseFloatValue(reader, composition, false);
                    break;
                case 1:
                    animEnd = KeyframeParsers.parseFloatValue(reader, composition, false);
                    break;
                case 2:
                    animOffset = KeyframeParsers.parseFloatValue(reader, composition, false);
                    break;
                case 3:
                    name = reader.nextString();
                    break;
                case 4:
                    // The mode arrives as an integer id that ShapeTrimPath.Type.forId converts.
                    type = ShapeTrimPath.Type.forId(reader.nextInt());
                    break;
                case 5:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    // Unlisted keys are skipped so the reader stays aligned on the next field.
                    reader.skipValue();
            }
        }

        return new ShapeTrimPath(name, type, animStart, animEnd, animOffset, hidden);
    }
}
