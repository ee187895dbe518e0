package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Receives a Context together with a ContextHolder. Both are declared non-null.
 */
public interface ContextInitializer {
  void initialize(@NonNull Context context, @NonNull ContextHolder contextHolder);
}
