package unnamed;

import android.view.View;

/**
 * A screen's own load-more footer for XRecyclerView (setFootView): the list reports each change
 * of its load-more state, and the screen shows it on the footer view it gave.
 */
public interface LoadMoreFooterCallback {

    /** The next page is being loaded. */
    void onLoadingMore(View footView);

    /** The page asked for has come (loadMoreComplete). */
    void onLoadMoreComplete(View footView);

    /** setNoMore: true when every page is loaded, false when more may come (after a refresh). */
    void onSetNoMore(View footView, boolean noMore);
}
