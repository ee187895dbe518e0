/*
 * Reads one shape object from Lottie JSON, dispatches on its ty code to the matching parser and
 * returns the resulting content model. The first loop consumes fields up to and including ty and
 * collects d along the way. The chosen parser then reads the rest of the same object, and any
 * fields it leaves are skipped before the object is closed. Unknown types yield null.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;

import java.io.IOException;

public class ShapeParser {

  /**
   * In the selectName switch, index 0 matches ty and index 1 matches d.
   */
  public static JsonReader.JsonReaderOptions typeKeyPaths = JsonReader.JsonReaderOptions.of("ty", "d");

  @Nullable
  public static ContentModel parseShape(JsonReader reader, LottieComposition context)
      throws IOException {
    reader.beginObject();
    String type = null;
    // d stays 2 when the field is absent or appears after ty, because the loop stops at ty. Only
    // the "el" parser receives it.
    int d = 2;
    // Read fields until the shape type is found.
    findType:
    while (reader.hasNext()) {
      switch (reader.selectName(typeKeyPaths)) {
        case 0:
          type = reader.nextString();
          // Stopping at ty leaves the rest of the object for the type-specific parser, which reads
          // from the current position.
          break findType;
        case 1:
          d = reader.nextInt();
          break;
        default:
          // An unmatched key is still pending after selectName, so both the name and its value
          // must be skipped.
          reader.skipName();
          reader.skipValue();
      }
    }

    if (type == null) {
      // An object with no ty field yields no shape.
      return null;
    }

    ContentModel shape = null;
    switch (type) {
      case "gr":
        shape = ShapeGroupParser.parse(reader, context);
        break;
      case "st":
        shape = ShapeStrokeParser.parse(reader, context);
        break;
      case "gs":
        shape = GradientStrokeParser.parse(reader, context);
        break;
      case "fl":
        shape = ShapeFillParser.parse(reader, context);
        break;
      case "gf":
        shape = GradientFillParser.parse(reader, context);
        break;
      case "tr":
        shape = AnimatableTransformParser.parse(reader, context);
        break;
      case "sh":
        shape = ShapePathParser.parse(reader, context);
        break;
      case "el":
        shape = CircleShapeParser.parse(reader, context, d);
        break;
      case "rc":
        shape = RectangleShapeParser.parse(reader, context);
        break;
      case "tm":
        shape = ShapeTrimPathParser.parse(reader, context);
        break;
      case "sr":
        shape = PolystarShapeParser.parse(reader, context);
        break;
      case "mm":
        shape = MergePathsParser.parse(reader);
        // Merge paths still parse and return a model; the composition only records a warning.
        context.addWarning(
            "Animation contains merge paths. Merge paths are only supported on KitKat+ "
                + "and must be manually enabled by calling enableMergePathsForKitKatAndAbove().");
        break;
      case "rp":
        shape = RepeaterParser.parse(reader, context);
        break;
      default:
        // For an unknown type no parser runs, and null is returned once the object's remaining
        // fields are skipped.
        Logger.warning("Unknown shape type " + type);
    }

    // Drains any fields the chosen parser left unread, or the whole rest of the object for an
    // unknown type, so endObject finds the reader at the closing brace.
    while (reader.hasNext()) {
      reader.skipValue();
    }

    reader.endObject();

    return shape;
  }
}
