/*
 * Reads one font-character object from a Lottie JSON stream into a FontCharacter. Top-level keys
 * are matched by index against FONT_FIELD_NAMES. The nested data object is searched for a shapes
 * array, and each element is parsed by ShapeParser and collected as a ShapeGroup. Unknown keys at
 * both levels are skipped, so extra fields do not break parsing.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FontParser {
  public static final JsonReader.JsonFieldOptions FONT_FIELD_NAMES = JsonReader.JsonFieldOptions.of("ch", "size", "w", "style", "fFamily", "data");
  public static final JsonReader.JsonFieldOptions SHAPE_FIELD_NAMES = JsonReader.JsonFieldOptions.of("shapes");

  public static FontCharacter parseFont(JsonReader reader, LottieComposition context) throws IOException {
    List<ShapeGroup> shapeGroups = new ArrayList<>();
    // These defaults survive when a key is absent: character 0, size and width 0, style and family
    // null.
    char character = 0;
    double size = 0;
    double width = 0;
    String style = null;
    String fontFamily = null;

    reader.beginObject();
    while (reader.hasNext()) {
      // Case numbers are positions in FONT_FIELD_NAMES, so "w" gives 2 and sets width. Reordering
      // the names without reordering the cases mixes up the fields.
      switch (reader.selectName(FONT_FIELD_NAMES)) {
        case 0:
          // Only the first char of "ch" is kept, and an empty string throws
          // StringIndexOutOfBoundsException.
          character = reader.nextString().charAt(0);
          break;
        case 1:
          size = reader.nextDouble();
          break;
        case 2:
          width = reader.nextDouble();
          break;
        case 3:
          style = reader.nextString();
          break;
        case 4:
          fontFamily = reader.nextString();
          break;
        case 5:
          reader.beginObject();
          while (reader.hasNext()) {
            switch (reader.selectName(SHAPE_FIELD_NAMES)) {
              case 0:
                reader.beginArray();
                while (reader.hasNext()) {
                  // Each parsed shape is cast, so a shape that is not a ShapeGroup throws
                  // ClassCastException.
                  shapeGroups.add((ShapeGroup) ShapeParser.parseShape(reader, context));
                }
                reader.endArray();
                break;
              default:
                // skipName and then skipValue step over both the unknown key and its value, which
                // keeps the reader aligned for the next key.
                reader.skipName();
                reader.skipValue();
            }
          }
          reader.endObject();
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();
    return new FontCharacter(shapeGroups, character, size, width, style, fontFamily);
  }
}
