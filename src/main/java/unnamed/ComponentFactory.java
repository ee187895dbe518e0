/*
 * Builds a non-null refresh header from a context and the refresh layout that will show it.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface ComponentFactory {
    @NonNull
    RefreshHeader create(@NonNull Context context, @NonNull RefreshLayout layout);
}
