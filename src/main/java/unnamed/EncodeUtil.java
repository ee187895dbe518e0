package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** URL-encodes a form value in UTF-8 (the clue form's JSON arrays of photos). */
public final class EncodeUtil {
    private EncodeUtil() {
    }

    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
