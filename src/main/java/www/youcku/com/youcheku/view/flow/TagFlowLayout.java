/*
 * Builds one child view per adapter item and lets a tap toggle that view's selected state, with
 * selectedCount keeping the number of tags it has selected within maxSelectCount. Each tap then
 * goes to the click listener, whether or not the state changed.
 */
package www.youcku.com.youcheku.view.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.TagAdapter;

/**
 * A FlowLayout of tags made by a TagAdapter; a tap on a tag goes to the OnTagClickListener and
 * toggles the tag's selected state, at most maxSelectCount at a time.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter adapter;
    private OnTagClickListener tagClickListener;
    private int maxSelectCount = -1;
    /**
     * Number of tags selected through taps; it is reset when the adapter replaces all tags.
     */
    private int selectedCount;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** -1: no limit. */
    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        tagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        selectedCount = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            // Each click lambda keeps its own copy of the index it was built for.
            final int position = i;
            tag.setOnClickListener(v -> onTagTapped(v, position));
            addView(tag);
        }
    }

    private void onTagTapped(View tag, int position) {
        // Deselecting is always allowed; selecting only under the limit. With a limit of 2 and two
        // tags selected, a tap on a third changes nothing, but the listener still runs.
        if (tag.isSelected()) {
            tag.setSelected(false);
            selectedCount--;
        } else if (maxSelectCount < 0 || selectedCount < maxSelectCount) {
            tag.setSelected(true);
            selectedCount++;
        }
        if (tagClickListener != null) {
            tagClickListener.onTagClick(tag, position, this);
        }
    }
}
