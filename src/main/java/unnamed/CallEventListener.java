/*
 * Defines one empty callback per stage of an OkHttp call (start, DNS lookup, connect, request and
 * response headers and bodies, connection acquire and release, failure and end), so a subclass
 * overrides only the stages it watches. Each hook gets the Call it reports on, and the failure
 * hooks also get the IOException. A Factory hands a listener to a call, and factoryOf and NONE
 * cover the common case of one fixed listener.
 */
package unnamed;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import javax.annotation.Nullable;

public abstract class CallEventListener {

    public CallEventListener() {
    }

    public void callStart(Call call) {
    }

    public void dnsStart(Call call, String domainName) {
    }

    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
    }

    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy,
                             @Nullable Route route) {
    }

    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
    }

    public void requestHeadersStart(Call call) {
    }

    public void requestHeadersEnd(Call call, Request httpCall) {
    }

    public void requestBodyStart(Call call) {
    }

    public void requestBodyEnd(Call call, long bytesRequest) {
    }

    public void responseHeadersStart(Call call, long bytesResponse) {
    }

    public void responseHeadersEnd(Call call, Protocol protocol) {
    }

    public void responseBodyStart(Call call) {
    }

    public void responseBodyStartEnd(Call call) {
    }

    public void responseBodyEnd(Call call, @Nullable Response response) {
    }

    public void callFinish(Call call) {
    }

    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy,
                              @Nullable Route route, IOException ioe) {
    }

    public void connectionAcquired(Call call, Connection connection) {
    }

    public void connectionReleased(Call call, Connection connection) {
    }

    public void callFailed(Call call, IOException ioe) {
    }

    public void callEnd(Call call) {
    }

    /**
     * Listener that ignores every event; the anonymous subclass is needed because the class is
     * abstract.
     */
    public static final CallEventListener NONE = new CallEventListener() {
    };

    public interface Factory {
        CallEventListener create(Call call);
    }

    /**
     * Every create returns the same listener, so one instance receives the events of all calls
     * made through this factory, and any per-call state it keeps is shared between them.
     */
    public static Factory factoryOf(final CallEventListener listener) {
        return new Factory() {
            @Override
            public CallEventListener create(Call call) {
                return listener;
            }
        };
    }
}
