/*
 * Unchecked exception that carries only an optional message, set through its single constructor.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class ServiceException2 extends RuntimeException {
    public ServiceException2(@Nullable String message) {
        super(message);
    }
}
