package unnamed;

import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okio.Timeout;

public interface xb0 extends Cloneable {
    boolean S();

    Response T();

    void U(Callback responseCallback);

    void cancel();

    Timeout timeout();

    /**
     * Builds an xb0 from a Request.
     */
    interface a {
        xb0 a(Request request);
    }
}
