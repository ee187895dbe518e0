/*
 * Reads one gradient shape object from a Lottie JSON stream into a GradientFill, taking its keys
 * in any order and skipping unknown ones. The positions of keys in GRADIENT_KEYS are the case
 * numbers of the switch, so reordering that list changes which field each key fills. The
 * color-stop object and the stop array each have their own key list and loop. A field that is
 * absent keeps its initial value, except opacities, which gets a constant fallback.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GradientParser {

  public static JsonReader.JsonFieldOptions GRADIENT_KEYS = JsonReader.JsonFieldOptions.of("nm", "g", "o", "t", "s", "e", "w", "lc", "lj", "ml", "hd", "d");
  public static final JsonReader.JsonFieldOptions POSITION_KEYS = JsonReader.JsonFieldOptions.of("p", "k");

  public static final JsonReader.JsonFieldOptions COLOR_KEYS = JsonReader.JsonFieldOptions.of("n", "v");

  public static GradientFill parseGradient(
      JsonReader reader,
      LottieComposition parseContext)
        throws IOException {
    String name = null;
    GradientType gradientType = null;
    ColorKeyframeAnimation colorAnimation = null;
    AnimatablePointValue startPoint = null;
    AnimatablePointValue endPoint = null;
    AnimatableFloatValue highlightAngle = null;
    ShapeStroke.LineCap lineCap = null;
    ShapeStroke.LineJoin lineJoin = null;
    float miterLimit = 0f;
    boolean hidden = false;

    List<AnimatableFloatValue> stops = new ArrayList<>();
    AnimatableFloatValue opacity = null;
    AnimatableIntegerValue opacities = null;

    while (reader.hasNext()) {
      switch (reader.selectName(GRADIENT_KEYS)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          // the point count read from "p" is passed on to the parser of "k"
          int points = -1;
          // The g object is consumed fully, unknown keys included, so the outer loop resumes right
          // after it.
          reader.beginObject();
          while (reader.hasNext()) {
            switch (reader.selectName(POSITION_KEYS)) {
              case 0:
                points = reader.nextInt();
                break;
              case 1:
                // If k comes before p, points is still -1 when it is passed on.
                colorAnimation = KeyframeParsers.parseIntValue(
                        reader, parseContext, points);
                break;
              default:
                reader.skipName();
                reader.skipValue();
            }
          }
          reader.endObject();
          break;
        case 2:
          // The top-level o is read as an integer animation, unlike the o entries inside d, which
          // become float animations.
          opacities = KeyframeParsers.parseInteger(reader, parseContext);
          break;
        case 3:
          // A type of 1 gives a linear gradient, and any other number gives a radial one.
          gradientType = (reader.nextInt() == 1 ? GradientType.LINEAR : GradientType.RADIAL);
          break;
        case 4:
          startPoint = KeyframeParsers.parsePoint(reader, parseContext);
          break;
        case 5:
          endPoint = KeyframeParsers.parsePoint(reader, parseContext);
          break;
        case 6:
          highlightAngle = KeyframeParsers.parseColor(reader, parseContext);
          break;
        case 7:
          // Enum values are 1-based in the JSON: lc 1 selects the first LineCap and lc 2 the
          // second.
          lineCap = ShapeStroke.LineCap.values()[reader.nextInt() - 1];
          break;
        case 8:
          lineJoin = ShapeStroke.LineJoin.values()[reader.nextInt() - 1];
          break;
        case 9:
          miterLimit = (float) reader.nextDouble();
          break;
        case 10:
          hidden = reader.nextBoolean();
          break;
        case 11:
          // Each entry names its role in n. o sets the single opacity animation, while d or g adds
          // a stop and marks the composition as having a dash pattern; other names are ignored.
          reader.beginArray();
          while (reader.hasNext()) {
            reader.beginObject();
            String type = null;
            AnimatableFloatValue animation = null;

            while (reader.hasNext()) {
              switch (reader.selectName(COLOR_KEYS)) {
                case 0:
                  type = reader.nextString();
                  break;
                case 1:
                  animation = KeyframeParsers.parseColor(reader, parseContext);
                  break;
                default:
                  reader.skipName();
                  reader.skipValue();
              }
            }
            reader.endObject();

            if (type.equals("o")){
              opacity = animation;
            } else if (type.equals("d") || type.equals("g")){
              parseContext.setHasDashPattern(true);
              stops.add(animation);
            }
          }
          reader.endArray();
          if (stops.size() == 1) {
            // A lone stop is duplicated, so the list holds two equal entries.
            stops.add(stops.get(0));
          }
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    // falls back to a single keyframe of 100 when "o" was not read
    if (opacities == null) {
      opacities = new AnimatableIntegerValue(Collections.singletonList(new Keyframe<>(100)));
    }

    // A GradientType, color animation or point that was not found in the JSON stays null here.
    return new GradientFill(
        name, gradientType, colorAnimation, opacities, startPoint, endPoint, highlightAngle, lineCap, lineJoin,
        miterLimit, stops, opacity, hidden);
  }

}
