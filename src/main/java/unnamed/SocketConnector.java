package unnamed;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Opens the bidding WebSocket: create(url), setListener(listener), then connect(). Its client
 * carries the server setting (ServerSetting), so the socket goes where every request goes.
 */
public class SocketConnector {
    public static final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ServerSetting()).build();

    public final String url;
    public WebSocketListener listener;

    public SocketConnector(String url) {
        this.url = url;
    }

    public static SocketConnector create(String url) {
        return new SocketConnector(url);
    }

    public void setListener(WebSocketListener listener) {
        this.listener = listener;
    }

    public WebSocket connect() {
        Request request = new Request.Builder().url(url).build();
        return client.newWebSocket(request, listener);
    }
}
