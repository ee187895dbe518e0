/*
 * Reads a shape group from Lottie JSON. parse looks inside an object for the key a and hands its
 * value to parseShape. parseShape fills four optional animated values by key and builds a
 * ShapeGroup from them. Unknown keys are skipped by name and value.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;

import java.io.IOException;

public class ShapeDataParser {
  public static JsonReader.Options NAMES = JsonReader.Options.of("a");
  public static JsonReader.Options SHAPE_GROUP_NAMES = JsonReader.Options.of("fc", "sc", "sw", "t");

  public static ShapeGroup parse(JsonReader reader, LottieComposition composition)
      throws IOException {

    ShapeGroup name = null;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          name = parseShape(reader, composition);
          break;
        default:

          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();
    // With no a key the result is a ShapeGroup of four nulls rather than null. If a appears twice,
    // the later one wins.
    return name == null ? new ShapeGroup(null, null, null, null) : name;
  }

  public static ShapeGroup parseShape(JsonReader reader, LottieComposition composition)
      throws IOException {


    AnimatableColor solidColor = null;
    AnimatableColor strokeColor = null;
    AnimatableFloatValue strokeWidth = null;
    AnimatableFloatValue trimPath = null;

    reader.beginObject();
    while (reader.hasNext()) {
      // The case number is the key's position in SHAPE_GROUP_NAMES: fc is 0, sc is 1, sw is 2 and
      // t is 3. Any key not present stays null.
      switch (reader.selectName(SHAPE_GROUP_NAMES)) {
        case 0:
          solidColor = AnimatableValueParser.parseOpacity(reader, composition);
          break;
        case 1:
          strokeColor = AnimatableValueParser.parseOpacity(reader, composition);
          break;
        case 2:
          strokeWidth = AnimatableValueParser.parseColor(reader, composition);
          break;
        case 3:
          trimPath = AnimatableValueParser.parseColor(reader, composition);
          break;
        default:

          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();
    return new ShapeGroup(solidColor, strokeColor, strokeWidth, trimPath);
  }

}
