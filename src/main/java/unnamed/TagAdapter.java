package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import www.youcku.com.youcheku.view.flow.FlowLayout;

/** Makes the tag views of a TagFlowLayout, one per item of a list. */
public abstract class TagAdapter<T> {
    private final List<T> data;

    public TagAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
