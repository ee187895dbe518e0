/*
 * Holds no fields; its constructor takes a permission request and a request configuration.
 */
package unnamed;

public class EngineConfig {

    public EngineConfig(PermissionRequest permissionRequest, RequestConfig requestConfig) {

    }
}
