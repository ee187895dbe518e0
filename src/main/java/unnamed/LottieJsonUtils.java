package unnamed;

import android.graphics.Color;
import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Reads the numbers, points and colours of an animation file.
 */
public final class LottieJsonUtils {
  private static final JsonReader.Options POINT_NAMES = JsonReader.Options.of("x", "y");

  private LottieJsonUtils() {
  }

  /**
   * A number, or the first number of an array: 2.5 and [2.5, 7] both give 2.5.
   */
  public static float readFloat(JsonReader reader) throws IOException {
    JsonReader.Token token = reader.peek();
    if (token == JsonReader.Token.NUMBER) {
      return (float) reader.nextDouble();
    }
    if (token == JsonReader.Token.BEGIN_ARRAY) {
      reader.beginArray();
      float value = (float) reader.nextDouble();
      while (reader.hasNext()) {
        reader.skipValue();
      }
      reader.endArray();
      return value;
    }
    throw new IllegalArgumentException("Cannot read a number. Next token is " + token);
  }

  /**
   * A point written as [x, y] or as {"x": .., "y": ..}; coordinates are multiplied by scale.
   */
  public static PointF jsonToPoint(JsonReader reader, float scale) throws IOException {
    if (reader.peek() != JsonReader.Token.BEGIN_OBJECT) {
      return parsePoint(reader, scale);
    }
    float x = 0f;
    float y = 0f;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(POINT_NAMES)) {
        case 0:
          x = readFloat(reader);
          break;
        case 1:
          y = readFloat(reader);
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();
    return new PointF(x * scale, y * scale);
  }

  /**
   * A point written as [x, y]; values after the second are skipped.
   */
  public static PointF parsePoint(JsonReader reader, float scale) throws IOException {
    reader.beginArray();
    float x = (float) reader.nextDouble();
    float y = (float) reader.nextDouble();
    while (reader.hasNext()) {
      reader.skipValue();
    }
    reader.endArray();
    return new PointF(x * scale, y * scale);
  }

  /**
   * A colour written as [r, g, b] or [r, g, b, a], each part from 0 to 1.
   */
  public static int jsonToColor(JsonReader reader) throws IOException {
    reader.beginArray();
    int r = (int) (reader.nextDouble() * 255);
    int g = (int) (reader.nextDouble() * 255);
    int b = (int) (reader.nextDouble() * 255);
    int a = 255;
    if (reader.hasNext()) {
      a = (int) (reader.nextDouble() * 255);
    }
    while (reader.hasNext()) {
      reader.skipValue();
    }
    reader.endArray();
    return Color.argb(a, r, g, b);
  }
}
