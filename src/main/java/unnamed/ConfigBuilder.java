/*
 * Declares a builder-style contract whose setters return the builder itself so calls can be
 * chained; implementations also expose a RefreshLayout and create a ValueAnimator for a given
 * position.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;
import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface ConfigBuilder {
    ConfigBuilder reset();

    @NonNull
    RefreshLayout getIndicatorOptions();

    ConfigBuilder setCurrentItem(int currentItem, boolean smoothScroll);

    ConfigBuilder addTab(@NonNull RefreshComponent mTabItem, int i);

    ValueAnimator createAnimator(int position);

    ConfigBuilder setOnPageChangeListener(@NonNull RefreshState onPageChangeListener);
}
