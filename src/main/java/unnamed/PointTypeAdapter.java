package unnamed;

public class PointTypeAdapter implements ValueParser<Vec2>
{

   public static final PointTypeAdapter INSTANCE = new PointTypeAdapter();

   @Override
   public Vec2 parse(JsonReader reader, float scale) throws GradientParseException
   {
      boolean hasArray = reader.peek() == JsonReader.JsonToken.BEGIN_ARRAY;

      if (hasArray)
      {
         reader.beginArray();
      }

      float x = (float) reader.nextDouble();
      float y = (float) reader.nextDouble();

      // Values beyond x and y are skipped so the reader can close the array cleanly.
      while (reader.hasNext())
      {
         reader.skipValue();
      }

      if (hasArray)
      {
         reader.endArray();
      }

      // Input is in percent of scale; for example x = 50 with scale 2 gives 1.0.
      return new Vec2((x / 100) * scale, (y / 100) * scale);
   }
}
