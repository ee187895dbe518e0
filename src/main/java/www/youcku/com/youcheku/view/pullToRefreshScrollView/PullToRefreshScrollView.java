package www.youcku.com.youcheku.view.pullToRefreshScrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Pull-to-refresh around a ScrollView; the views written inside it in a layout go into the
 * ScrollView.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ScrollView(context);
    }

    @Override
    protected boolean isReadyForPull() {
        return !refreshableView.canScrollVertically(-1);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // the layout's own children come after the header and the ScrollView
        while (getChildCount() > 2) {
            View child = getChildAt(2);
            removeViewAt(2);
            refreshableView.addView(child);
        }
    }
}
