/*
 * Opens an HttpURLConnection to the URL, issues a GET and returns Lottie's default fetch result
 * wrapping the connected connection.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import com.airbnb.lottie.network.DefaultLottieFetchResult;
import com.airbnb.lottie.network.LottieFetchResult;
import com.airbnb.lottie.network.LottieNetworkFetcher;

/**
 * A {@link LottieNetworkFetcher} that performs a plain GET request for the given URL.
 */
public class HttpFetcher implements LottieNetworkFetcher {
    @NonNull
    @Override
    public LottieFetchResult fetchSync(
            @NonNull String url)
            throws IOException {
        // A malformed URL or a failed connect throws IOException to the caller; the connection is
        // not closed here but handed to the result.
        URL requestUrl = new URL(url);
        HttpURLConnection urlConnection = (HttpURLConnection) requestUrl.openConnection();
        urlConnection.setRequestMethod("GET");
        urlConnection.connect();
        return new DefaultLottieFetchResult(urlConnection);
    }
}
