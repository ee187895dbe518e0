package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ComponentFactory {
    /**
     * Must return a non-null header for the given context and layout.
     */
    @NonNull
    PullHeader create(@NonNull Context context, @NonNull Transition layout);
}
