/*
 * Adds no spacing: outRect is left exactly as RecyclerView passes it in.
 */
package www.youcku.com.youcheku.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
	}
}
