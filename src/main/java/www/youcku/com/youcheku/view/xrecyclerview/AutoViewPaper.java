package www.youcku.com.youcheku.view.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import www.youcku.com.youcheku.view.RecyclerViewPaper;

/**
 * A pager as tall as its current page: each page registers its view (setViewForPosition), and a
 * page change (notifyPageChanged) measures the pager again to that page's height.
 */
public class AutoViewPaper extends RecyclerViewPaper {

    public AutoViewPaper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewForPosition(View view, int position) {
        pageViews.put(position, view);
    }

    public void notifyPageChanged(int position) {
        selectedPosition = position;
        requestLayout();
    }
}
