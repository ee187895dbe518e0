package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

/**
 * Finds the layout helper that lays out a given adapter position.
 */
public abstract class ItemSource {

    @Nullable
    public abstract LayoutHelper findItem(int position);

    public abstract List<LayoutHelper> getItems();

    public abstract List<LayoutHelper> getReversedItems();

    public abstract void setItems(@Nullable List<LayoutHelper> items);
}
