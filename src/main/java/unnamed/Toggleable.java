/*
 * Adds to RefreshComponent a setEnabled that takes a flag and returns a boolean, restricted to
 * library and subclass use.
 */
package unnamed;

import androidx.annotation.RestrictTo;
import com.scwang.smart.refresh.layout.api.RefreshComponent;

public interface Toggleable extends RefreshComponent {
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean setEnabled(boolean hidden);
}
