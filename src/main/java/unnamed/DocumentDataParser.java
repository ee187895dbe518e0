/*
 * Reads a text document object from a JSON stream into a DocumentData. It starts from default
 * values and overwrites each field whose key appears, in any order. Keys are matched through
 * PROPERTY_NAMES, whose index positions are the switch cases below, so the two must keep the same
 * order.
 */
package unnamed;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.parser.moshi.JsonReader;
import java.io.IOException;

public class DocumentDataParser implements ValueParser<DocumentData> {
  public static final DocumentDataParser INSTANCE = new DocumentDataParser();

  /**
   * The position of a key decides its meaning: index 0, "t", fills text, and index 10, "of", fills
   * strokeOverFill, as the cases below show.
   */
  public static final JsonReader.Options PROPERTY_NAMES =
      JsonReader.Options.of("t", "f", "s", "j", "tr", "lh", "ls", "fc", "sc", "sw", "of");

  @Override
  public DocumentData parse(JsonReader reader, float scale) throws IOException {
    String text = null;
    String fontName = null;
    float fontSize = 0f;
    // When a key is missing, these defaults apply: centered text, zero sizes and colors, and
    // stroke drawn over fill.
    DocumentData.Justification justification = DocumentData.Justification.CENTER;
    int tracking = 0;
    float lineHeight = 0f;
    float baselineShift = 0f;
    int fillColor = 0;
    int strokeColor = 0;
    float strokeWidth = 0f;
    boolean strokeOverFill = true;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(PROPERTY_NAMES)) {
        case 0:
          text = reader.nextString();
          break;
        case 1:
          fontName = reader.nextString();
          break;
        case 2:
          fontSize = (float) reader.nextDouble();
          break;
        case 3:
          int justificationInt = reader.nextInt();
          // A number such as -1, or any value above CENTER's ordinal, falls back to CENTER instead
          // of indexing past the enum values.
          if (justificationInt > DocumentData.Justification.CENTER.ordinal() || justificationInt < 0) {
            justification = DocumentData.Justification.CENTER;
          } else {
            justification = DocumentData.Justification.values()[justificationInt];
          }
          break;
        case 4:
          tracking = reader.nextInt();
          break;
        case 5:
          lineHeight = (float) reader.nextDouble();
          break;
        case 6:
          baselineShift = (float) reader.nextDouble();
          break;
        case 7:
          fillColor = LottieJsonUtils.jsonToColor(reader);
          break;
        case 8:
          strokeColor = LottieJsonUtils.jsonToColor(reader);
          break;
        case 9:
          strokeWidth = (float) reader.nextDouble();
          break;
        case 10:
          strokeOverFill = reader.nextBoolean();
          break;
        // An unknown key is skipped together with its value, so extra properties do not stop
        // parsing.
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    return new DocumentData(text, fontName, fontSize, justification, tracking, lineHeight,
        baselineShift, fillColor, strokeColor, strokeWidth,strokeOverFill);
  }
}
