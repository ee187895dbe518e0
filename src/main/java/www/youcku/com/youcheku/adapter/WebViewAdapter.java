/*
 * Hosts an embedded web page as a vlayout section, loading a configured URL with extra HTTP
 * headers and exposing a bridge object to page script under the name mobile. The bridge tracks the
 * URL of the page now loading. Its getHeader method gives the headers to script only while that
 * page shares scheme, host and port with the configured URL. Script can also report a height,
 * which is stored on the adapter.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.HashMap;

import unnamed.JsonUtils;

import www.youcku.com.youcheku.R;

public class WebViewAdapter extends DelegateAdapter.Adapter<WebViewAdapter.WebViewHolder> {

    /**
     * Start page, and the origin that getHeader checks against; no constructor sets it or the
     * other fields, so they must be assigned before the first bind.
     */
    public String url;
    public HashMap<String,String> headers;
    public Context context;
    public LayoutHelper layoutHelper;
    public int height;

    @Override
    public int getItemCount() {
        // Depends on layoutHelper being set before the list asks for a count.
        return layoutHelper.getItemCount();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onBindViewHolder(@NonNull WebViewHolder holder, int position) {
        // A WebView that already has a URL was set up on an earlier bind; skipping it avoids
        // reloading the page and adding the bridge again.
        if (holder.webView.getUrl() == null) {
            holder.webView.getSettings().setJavaScriptEnabled(true);
            holder.webView.removeJavascriptInterface("searchBoxJavaBridge_");
            holder.webView.removeJavascriptInterface("accessibility");
            holder.webView.removeJavascriptInterface("accessibilityTraversal");
            final JavascriptBridge bridge = new JavascriptBridge();
            // Seeds the bridge with the start URL so getHeader can answer before any page callback
            // runs.
            bridge.pageUrl = url;
            holder.webView.addJavascriptInterface(bridge, "mobile");
            holder.webView.getSettings().setDomStorageEnabled(true);
            holder.webView.loadUrl(url,headers);
            holder.webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // Updating pageUrl at the start and the finish of each load lets getHeader
                    // judge the page now shown, including links followed inside the view.
                    bridge.pageUrl = url;
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    bridge.pageUrl = url;
                    super.onPageFinished(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Keeps every followed link inside this view; such loads go out without the
                    // extra headers.
                    view.loadUrl(url);
                    return true;
                }
            });
        }
    }

    @NonNull
    @Override
    public WebViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WebViewHolder(LayoutInflater.from(context).inflate(R.layout.service_web_view_item, parent,false));
    }

    public static boolean isSameOrigin(String first, String second) {
        if (first == null || second == null) {
            return false;
        }
        Uri a = Uri.parse(first);
        Uri b = Uri.parse(second);
        return a.getScheme() != null && a.getScheme().equalsIgnoreCase(b.getScheme())
                && a.getHost() != null && a.getHost().equalsIgnoreCase(b.getHost())
                && a.getPort() == b.getPort();
    }

    public class JavascriptBridge {
        /**
         * Written from the WebView client callbacks and read from script calls, which run on
         * another thread, hence volatile.
         */
        private volatile String pageUrl;

        @JavascriptInterface
        public String getHeader() {
            // Script gets null unless the current page shares origin with the configured URL;
            // otherwise it gets the headers as a JSON string.
            if (!isSameOrigin(pageUrl, url)) {
                return null;
            }
            return JsonUtils.toJson(headers);
        }

        @JavascriptInterface
        public void emitHeight(int h) {
            // Only records the value; nothing is laid out again here.
            height = h;
        }

        @JavascriptInterface
        public void hideOrShow() {
        }
    }

    public static class WebViewHolder extends RecyclerView.ViewHolder {

        public WebView webView;

        public WebViewHolder(@NonNull View itemView) {
            super(itemView);
            webView = itemView.findViewById(R.id.webView);
        }
    }
}
