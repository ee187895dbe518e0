package www.youcku.com.youcheku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import unnamed.FileChooserChromeClient;

/** A web view whose pages' file inputs and title go to the screen (setOpenFileChooserCallBack). */
public class ImageWebView extends WebView {

    public ImageWebView(Context context) {
        super(context);
    }

    public ImageWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOpenFileChooserCallBack(FileChooserChromeClient.FileChooserCallback callback) {
        setWebChromeClient(new FileChooserChromeClient(callback));
    }
}
