/*
 * Receives a ServiceHandle together with the list of permissions passed as missing.
 */
package unnamed;

import java.util.List;

public interface ResultCallback4 {
    void onResult(ServiceHandle service, List<String> missingPermissions);
}
