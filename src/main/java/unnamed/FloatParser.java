/*
 * Reads one float through LottieJsonUtils.readFloat and returns it multiplied by scale; INSTANCE
 * is a shared parser.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;
import java.io.IOException;

public class FloatParser implements ValueParser<Float> {
  public static final FloatParser INSTANCE = new FloatParser();

  @Override
  public Float parse(JsonReader reader, float scale) throws IOException {
    return LottieJsonUtils.readFloat(reader) * scale;
  }
}
