package unnamed;

public interface xb0 extends Cloneable {
    boolean S();

    vc0 T();

    void U(ResponseCallback responseCallback);

    void cancel();

    fg0 timeout();

    /**
     * Builds an xb0 from a HttpCall.
     */
    interface a {
        xb0 a(HttpCall request);
    }
}
