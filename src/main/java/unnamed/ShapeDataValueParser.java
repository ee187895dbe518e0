/*
 * Reads one shape path from JSON into ShapeData. The closed flag comes from "c" and the vertex,
 * in-tangent and out-tangent point lists from "v", "i" and "o"; other keys are skipped. An object
 * wrapped in an array is unwrapped. Tangents are relative to their vertex, so each cubic segment
 * gets absolute control points by adding offsets to vertices. The first vertex is the start point,
 * and a closed shape gets one extra segment back to it.
 */
package unnamed;

import android.graphics.PointF;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShapeDataValueParser implements ValueParser<ShapeData> {
    /**
     * Holds no state, so one shared instance serves every parse.
     */
    public static final ShapeDataValueParser INSTANCE = new ShapeDataValueParser();

    /**
     * The key order sets the indexes returned by selectName, which match switch cases 0 to 3.
     */
    public static final JsonReader.JsonFieldOptions NAMES = JsonReader.JsonFieldOptions.of("c", "v", "i", "o");

    @Override public ShapeData parse(JsonReader reader, float scale) throws IOException {
        boolean closed = false;
        if (reader.peek() == JsonReader.JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
        }

        reader.beginObject();

        List<PointF> pointsArray = null;
        List<PointF> inTangents = null;
        List<PointF> outTangents = null;

        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    closed = reader.nextBoolean();
                    break;
                case 1:
                    pointsArray = LottieJsonUtils.parsePoints(reader, scale);
                    break;
                case 2:
                    inTangents = LottieJsonUtils.parsePoints(reader, scale);
                    break;
                case 3:
                    outTangents = LottieJsonUtils.parsePoints(reader, scale);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }

        reader.endObject();

        if (reader.peek() == JsonReader.JsonToken.END_ARRAY) {
            reader.endArray();
        }

        // Vertices and both tangent lists are required. A missing one throws
        // IllegalArgumentException, not IOException.
        if (pointsArray == null || inTangents == null || outTangents == null) {
            throw new IllegalArgumentException("Shape data was missing information.");
        }

        // An empty vertex list yields an open shape starting at the origin with no curves, even
        // when "c" was true.
        if (pointsArray.isEmpty()) {
            return new ShapeData(new PointF(), false, Collections.<CurveData>emptyList());
        }

        int length = pointsArray.size();
        PointF vertex = pointsArray.get(0);
        List<CurveData> points = new ArrayList<>(length);
        // Vertices A, B, C give segments to B and to C. For B, cp1 is A plus out[0] and cp2 is B
        // plus in[1]. Each tangent list needs as many entries as there are vertices, or get throws
        // IndexOutOfBoundsException.
        for (int i = 1; i < length; i++) {
            PointF vertex2 = pointsArray.get(i);
            PointF previousVertex = pointsArray.get(i - 1);

            PointF cp1 = outTangents.get(i - 1);
            PointF cp2 = inTangents.get(i);

            PointF shapeCp1 = MathUtils.addPoints(previousVertex, cp1);
            PointF shapeCp2 = MathUtils.addPoints(vertex2, cp2);

            points.add(new CurveData(shapeCp1, shapeCp2, vertex2));
        }

        // Closing segment from the last vertex back to the first.
        if (closed) {
            // With vertices A, B, C, this segment uses cp1 as C plus out[2] and cp2 as A plus
            // in[0], ending at A.
            PointF vertex2 = pointsArray.get(0);
            PointF previousVertex = pointsArray.get(length - 1);

            PointF cp1 = outTangents.get(length - 1);
            PointF cp2 = inTangents.get(0);

            PointF shapeCp1 = MathUtils.addPoints(previousVertex, cp1);
            PointF shapeCp2 = MathUtils.addPoints(vertex2, cp2);

            points.add(new CurveData(shapeCp1, shapeCp2, vertex2));
        }

        return new ShapeData(vertex, closed, points);
    }
}
