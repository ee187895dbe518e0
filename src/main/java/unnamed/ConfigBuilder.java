package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

/**
 * Setters return the builder so that calls can be chained.
 */
public interface ConfigBuilder {
    ConfigBuilder reset();

    @NonNull
    ContextHolder getIndicatorOptions();

    ConfigBuilder setCurrentItem(int currentItem, boolean smoothScroll);

    ConfigBuilder addTab(@NonNull TabItem2 mTabItem, int i);

    ValueAnimator createAnimator(int position);

    ConfigBuilder setOnPageChangeListener(@NonNull PageChangeListener2 onPageChangeListener);
}
