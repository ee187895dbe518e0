package unnamed;

import androidx.annotation.RestrictTo;

public interface Toggleable extends TabItem2 {
    /**
     * The RestrictTo scopes limit callers to the library group and subclasses.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean setEnabled(boolean hidden);
}
