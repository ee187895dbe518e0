package unnamed;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/**
 * Shows the small HTML (font colour and size tags) that screens build for a label and its value.
 */
public final class HtmlUtil {

    private HtmlUtil() {
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(CharSequence html) {
        String source = html == null ? "" : html.toString();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(source);
    }
}
