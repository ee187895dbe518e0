package unnamed;

public interface ValueParser<V> {
  /**
   * scale is passed on every call so the parser can apply it to the values it reads.
   */
  V parse(JsonReader reader, float scale) throws GradientParseException;
}
