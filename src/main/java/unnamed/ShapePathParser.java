/*
 * Reads the fields of a path shape object into a ShapePath: name, index, animated shape data and
 * hidden flag, skipping any other key. It reads until the object has no more fields and neither
 * opens nor closes the object, which ShapeParser does around this call.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;

import java.io.IOException;

public class ShapePathParser {

  public static JsonReader.JsonReaderOptions keyNames = JsonReader.JsonReaderOptions.of("nm", "ind", "ks", "hd");

  public static ShapePath parse(JsonReader reader, LottieComposition context) throws IOException {
    // Despite its name, this holds the integer from the ind key, and stays 0 when that key is
    // absent.
    int color = 0;
    String name = null;
    // Stays null if the ks key is absent.
    ShapeKeyframeAnimator basePosition = null;
    boolean hd = false;
    while (reader.hasNext()) {
      switch (reader.selectName(keyNames)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          color = reader.nextInt();
          break;
        case 2:
          basePosition = KeyframeParsers.parseShapeData(reader, context);
          break;
        case 3:
          hd = reader.nextBoolean();
          break;
        default:
          reader.skipValue();
      }
    }
    return new ShapePath(name, color, basePosition, hd);
  }

}
