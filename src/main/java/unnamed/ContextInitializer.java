package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Receives a Context together with a RefreshLayout. Both are declared non-null.
 */
public interface ContextInitializer {
  void initialize(@NonNull Context context, @NonNull RefreshLayout contextHolder);
}
