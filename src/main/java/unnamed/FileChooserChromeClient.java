package unnamed;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A WebChromeClient that hands a page's file-input requests to the screen (which picks the
 * files and answers the callback) and tells it the page's title.
 */
public class FileChooserChromeClient extends WebChromeClient {

    public interface FileChooserCallback {
        /** The page's title. */
        void onFileNameReceived(String fileName);

        void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
    }

    private final FileChooserCallback callback;

    public FileChooserChromeClient(FileChooserCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (callback != null) {
            callback.onFileNameReceived(title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        if (callback == null) {
            return false;
        }
        callback.onShowFileChooser(filePathCallback, fileChooserParams);
        return true;
    }
}
