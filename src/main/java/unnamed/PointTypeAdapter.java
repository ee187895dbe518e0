/*
 * Reads a point of two numbers, bare or wrapped in a JSON array, and returns them as ScaleXY after
 * dividing each by 100 and multiplying by scale, so [50, 200] with scale 2 gives 1.0 and 4.0.
 * Array elements after the first two are skipped.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;
import java.io.IOException;
import com.airbnb.lottie.value.ScaleXY;

public class PointTypeAdapter implements ValueParser<ScaleXY>
{

   public static final PointTypeAdapter INSTANCE = new PointTypeAdapter();

   @Override
   public ScaleXY parse(JsonReader reader, float scale) throws IOException
   {
      boolean hasArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;

      if (hasArray)
      {
         reader.beginArray();
      }

      float x = (float) reader.nextDouble();
      float y = (float) reader.nextDouble();

      while (reader.hasNext())
      {
         reader.skipValue();
      }

      if (hasArray)
      {
         reader.endArray();
      }

      return new ScaleXY((x / 100) * scale, (y / 100) * scale);
   }
}
