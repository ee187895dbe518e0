package unnamed;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * Readable server replies: the server escapes Chinese as \\uXXXX; these give the text back.
 */
public final class JsonUtil {

    private JsonUtil() {
    }

    /**
     * Turns each \\uXXXX escape into its character, e.g. "\\u8f66" into "车". Quotes, backslashes and
     * control characters stay escaped, so JSON stays JSON.
     */
    public static String decode(String text) {
        if (text == null || text.indexOf("\\u") < 0) {
            return text;
        }
        StringBuilder out = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length()) {
                char next = text.charAt(i + 1);
                if (next == 'u' && i + 6 <= text.length()) {
                    String hex = text.substring(i + 2, i + 6);
                    try {
                        char decoded = (char) Integer.parseInt(hex, 16);
                        if (decoded >= 0x20 && decoded != '"' && decoded != '\\') {
                            out.append(decoded);
                            i += 6;
                            continue;
                        }
                    } catch (NumberFormatException ignored) {
                        // not an escape: copied as it is
                    }
                }
                // any other escape (\" \\ \n ...) is copied whole
                out.append(c).append(next);
                i += 2;
                continue;
            }
            out.append(c);
            i++;
        }
        return out.toString();
    }

    /** A JSON reply indented for reading, with its text decoded; what is not JSON stays as it is. */
    public static String format(String json) {
        if (json == null) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            if (!element.isJsonObject() && !element.isJsonArray()) {
                return json;
            }
            return new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().serializeNulls()
                    .create().toJson(element);
        } catch (RuntimeException e) {
            return json;
        }
    }
}
