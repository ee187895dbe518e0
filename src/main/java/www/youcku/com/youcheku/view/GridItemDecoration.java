/*
 * Spaces grid items using the spacing and span count given to the constructor. It uses each item's
 * layout position and treats every item as filling a single span.
 */
package www.youcku.com.youcheku.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格item间距：每项留出左边距和下边距，每行第一项不留左边距
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;
    public final int spanCount;

    public GridItemDecoration(int spee, int spanCount) {
        spacing = spee;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.bottom = spacing;
        int position = parent.getChildLayoutPosition(view);
        // e.g. with 3 spans, positions 0, 3 and 6 get left 0, the others get spacing on the left,
        // and every item gets spacing below.
        if ((position) % spanCount == 0) {// 每一行的第一个不留左边距

            outRect.left = 0;

        }
    }
}
