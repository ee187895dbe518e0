/*
 * Callback interface that receives one result object through its single onResult method.
 */
package unnamed;

public interface ResultListener {
    void onResult(Object result);
}
