/*
 * Reads one gradient-fill object from a streaming JSON reader into a GradientFill. Each key is
 * matched by index against nameKeys and its value is parsed into a local; unknown keys are
 * skipped, and defaults cover some absent fields. The nested gradient object is read with
 * propKeys, and the point count must come before the color keyframes for them to use it.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import java.io.IOException;
import java.util.Collections;

public class GradientFillParser {
    /**
     * Index order matters: positions 0 to 7 match the switch cases below.
     */
    public static final JsonReader.JsonFieldOptions nameKeys = JsonReader.JsonFieldOptions.of("nm", "g", "o", "t", "s", "e", "r", "hd");

    public static GradientFill parse(JsonReader reader, LottieComposition context)
            throws IOException {
        String name = null;
        AnimatableIntegerValue opacity = null;
        GradientType type = null;
        AnimatableColorValue color = null;
        AnimatablePointValues startPoint = null;
        AnimatablePointValues endPoint = null;
        Path.FillType fillType = Path.FillType.WINDING;
        boolean hidden = false;
        while (reader.hasNext()) {
            switch (reader.selectName(nameKeys)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    // Stays -1 if the count key is absent or comes after the color key, and the
                    // color parser then receives -1.
                    int points = -1;
                    reader.beginObject();
                    while (reader.hasNext()) {
                        switch (reader.selectName(propKeys)) {
                            case 0:
                                points = reader.nextInt();
                                break;
                            case 1:
                                color = KeyframeParsers.parseIntValue(reader, context, points);
                                break;
                            default:
                                reader.skipName();
                                reader.skipValue();
                                break;
                        }
                    }
                    reader.endObject();
                    break;
                case 2:
                    opacity = KeyframeParsers.parseInteger(reader, context);
                    break;
                case 3:
                    // Type 1 means linear; any other value, such as 0 or 3, gives radial.
                    type = reader.nextInt() == 1 ? GradientType.LINEAR : GradientType.RADIAL;
                    break;
                case 4:
                    startPoint = KeyframeParsers.parsePoint(reader, context);
                    break;
                case 5:
                    endPoint = KeyframeParsers.parsePoint(reader, context);
                    break;
                case 6:
                    // Fill rule 1 is winding and anything else is even-odd; if the key is absent,
                    // winding is kept.
                    fillType = reader.nextInt() == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
                    break;
                case 7:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }

        // Missing opacity defaults to a single constant keyframe of 100.
        if (opacity == null) {
            opacity = new AnimatableIntegerValue(Collections.singletonList(
                    new Keyframe<Integer>(100)));
        }

        // type, color and the points may still be null here if their keys were absent; the two
        // literal nulls fill constructor slots this parser never reads.
        return new GradientFill(name, type, fillType, color, opacity, startPoint, endPoint,
                null, null, hidden);
    }

    /**
     * Declared after parse but still initialised at class load, before parse can run.
     */
    public static final JsonReader.JsonFieldOptions propKeys = JsonReader.JsonFieldOptions.of("p", "k");
}
