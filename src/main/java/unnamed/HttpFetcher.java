package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A {@link ResourceLoader} that performs a plain GET request for the given URL.
 */
public class HttpFetcher implements ResourceLoader {
    @NonNull
    @Override
    public ResourceResponse fetch(
            @NonNull String url)
            throws IOException {
        // A malformed URL throws MalformedURLException, which is an IOException.
        URL requestUrl = new URL(url);
        HttpURLConnection urlConnection = (HttpURLConnection) requestUrl.openConnection();
        urlConnection.setRequestMethod("GET");
        // Connection failures throw here, before any response object is created.
        urlConnection.connect();
        return new UrlConnectionResponse(urlConnection);
    }
}
