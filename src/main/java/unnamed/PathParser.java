/*
 * Parses a point written as an [x, y] array into a PointF scaled by the given factor; unlike
 * jsonToPoint, it does not accept the {"x", "y"} object form.
 */
package unnamed;

import android.graphics.PointF;
import com.airbnb.lottie.parser.moshi.JsonReader;
import java.io.IOException;

public class PathParser implements ValueParser<PointF> {
  /**
   * One shared instance serves every caller, since the parser keeps no state.
   */
  public static final PathParser INSTANCE = new PathParser();

  @Override public PointF parse(JsonReader reader, float scale) throws IOException {
    return LottieJsonUtils.parsePoint(reader, scale);
  }
}
