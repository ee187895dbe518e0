/*
 * Reads a point from JSON, scaling both coordinates by scale. Arrays and objects are both handed
 * to LottieJsonUtils.jsonToPoint, bare numbers are read directly, and any other token throws
 * IllegalArgumentException.
 */
package unnamed;

import android.graphics.PointF;
import com.airbnb.lottie.parser.moshi.JsonReader;
import java.io.IOException;

public class PointFParser implements ValueParser<PointF> {
	public static final PointFParser INSTANCE = new PointFParser();

	@Override public PointF parse(JsonReader reader, float scale) throws IOException {
		JsonReader.Token token = reader.peek();
		if (token == JsonReader.Token.BEGIN_ARRAY) {
			return LottieJsonUtils.jsonToPoint(reader, scale);
		}
		if (token == JsonReader.Token.BEGIN_OBJECT) {
			return LottieJsonUtils.jsonToPoint(reader, scale);
		}
		if (token == JsonReader.Token.NUMBER) {
			PointF point = new PointF(
					(float)  reader.nextDouble() * scale,
					(float)  reader.nextDouble() * scale);
			// After x and y, skips any further values left in the enclosing container; e.g. 10,
			// 20, 0 with scale 2 gives (20, 40) and the 0 is skipped.
			while (reader.hasNext()) {
				reader.skipValue();
			}
			return point;
		}

		throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
	}
}
