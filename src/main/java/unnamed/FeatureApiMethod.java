/*
 * Abstract API call whose int goes to its parent, and whose subclasses report required features
 * and support for each client key.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;

public abstract class FeatureApiMethod extends AbstractApiCall {
    public FeatureApiMethod(int i) {
        super(i);
    }

    @Nullable
    public abstract Feature[] getRequiredFeatures(ApiHolder.ClientKey<?> clientKey);

    public abstract boolean isSupported(ApiHolder.ClientKey<?> clientKey);
}
