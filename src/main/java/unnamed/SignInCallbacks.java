/*
 * Binder interface for sign-in callbacks, with one method each for a connection result paired with
 * a zaa value, a sign-in status with an account, a zaj response, a revoke status and a sign-out
 * status.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zaj;

public interface SignInCallbacks extends IInterface {
    void onConnectionResult(ConnectionResult connectionResult, zaa result);

    void onSignInResult(Status status, GoogleSignInAccount googleSignInAccount);

    void onResolveResult(zaj response);

    void onRevokeResult(Status status);

    void onSignOutResult(Status status);
}
