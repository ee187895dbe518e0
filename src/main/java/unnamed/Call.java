/*
 * A request handle that can run blocking, be queued with a Callback, be cancelled and carry a
 * timeout; Factory makes one per Request.
 */
package unnamed;

import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okio.Timeout;

public interface Call extends Cloneable {
    boolean S();

    Response execute();

    void enqueue(Callback responseCallback);

    void cancel();

    Timeout timeout();

    /**
     * Builds a Call from a Request.
     */
    interface Factory {
        Call newCall(Request request);
    }
}
