/*
 * Requests the builder's normal permissions as one PermissionX task step. request() sorts them
 * into granted and still missing and finishes at once if none are missing. Otherwise it either
 * runs the explain-reason callback a single time or asks for all of them. requestAgain asks again
 * for the already granted permissions plus a given list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.BaseTask;
import com.permissionx.guolindev.request.PermissionBuilder;

public class PermissionRequestTask extends BaseTask {
    public PermissionRequestTask(PermissionBuilder pb) {
        super(pb);
    }

    @Override
    public void request() {
        List<String> privacyStmt = new ArrayList<>();
        for (String p: pb.normalPermissions) {
            if (PermissionX.isGranted(pb.activity, p)) {
                pb.grantedPermissions.add(p);
            } else {
                privacyStmt.add(p);
            }
        }

        if (privacyStmt.isEmpty()) {
            finish();
            return;
        }

        if (pb.explainReasonBeforeRequest && (pb.explainReasonCallback != null || pb.explainReasonCallbackWithBeforeParam != null)) {
            // The flag is cleared first, so a later request() goes straight to requestNow instead
            // of explaining again.
            pb.explainReasonBeforeRequest = false;
            // The missing permissions count as denied until a later request grants them.
            pb.deniedPermissions.addAll(privacyStmt);
            // 请求权限回调
            if (pb.explainReasonCallbackWithBeforeParam != null) {
                pb.explainReasonCallbackWithBeforeParam.onExplainReason(getExplainScope(), privacyStmt, true);
            } else {
                pb.explainReasonCallback.onExplainReason(getExplainScope(), privacyStmt);
            }
        } else {
            // Every normal permission is requested, including those already granted.
            pb.requestNow(pb.normalPermissions, this);
        }
    }

    @Override
    public void requestAgain(final List<String> requestAllow) {
        // The set drops names that appear in both lists.
        Set<String> pers = new HashSet<>(pb.grantedPermissions);
        pers.addAll(requestAllow);
        pb.requestNow(pers, this);
    }
}
