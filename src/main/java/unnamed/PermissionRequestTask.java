package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PermissionRequestTask extends Node {
    public PermissionRequestTask(HttpClient client) {
        super(client);
    }

    @Override
    public void execute() {
        // Permissions already held are recorded as granted. Only the rest are collected for the
        // prompt.
        List<String> privacyStmt = new ArrayList<>();
        for (String p: client.permissions) {
            if (PermissionRequester.isGranted(client.context, p)) {
                client.grantedPermissions.add(p);
            } else {
                privacyStmt.add(p);
            }
        }

        // When everything is already granted, the task finishes without prompting.
        if (privacyStmt.isEmpty()) {
            finish();
            return;
        }

        // The before-request callback fires once, because the flag is cleared. The variant with a
        // flag takes precedence.
        if (client.callBeforeRequest && (client.beforeRequestCallback != null || client.beforeRequestCallbackWithFlag != null)) {
            client.callBeforeRequest = false;
            client.pendingPermissions.addAll(privacyStmt);
            // 请求权限回调
            if (client.beforeRequestCallbackWithFlag != null) {
                client.beforeRequestCallbackWithFlag.onBeforeRequest(scope, privacyStmt, true);
            } else {
                client.beforeRequestCallback.onBeforeRequest(scope, privacyStmt);
            }
        } else {
            client.requestPermissions(client.permissions, this);
        }
    }

    @Override
    public void onRequestResult(final List<String> requestAllow) {
        Set<String> pers = new HashSet<>(client.grantedPermissions);
        pers.addAll(requestAllow);
        // Asks again with the union of already granted and newly allowed permissions.
        client.requestPermissions(pers, this);
    }
}
