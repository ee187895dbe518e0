/*
 * Creates a View for the given non-null context.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

public interface ViewFactory {

    View createView(@NonNull Context context);

}
