/*
 * Wraps the screen's adapter in a ConcatAdapter between two single-row adapters, one holding the
 * pull-down header and one the load-more footer. onTouchEvent grows the header with the finger
 * while the header row is attached and, on release, lets the header decide whether a refresh
 * starts. onScrollStateChanged starts a load when the list comes to rest with its last row
 * visible. loadingData, noMore and the header's state keep a load from starting twice or during a
 * refresh, and an observer on the screen's adapter swaps the list for the empty view whenever the
 * adapter holds no item.
 */
package www.youcku.com.youcheku.view.xrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import unnamed.LoadMoreFooterCallback;

/**
 * A RecyclerView with pull-to-refresh and load-more. A header row above the screen's items opens
 * as the user pulls the top of the list down; released far enough, it stays open and the
 * LoadingListener's onRefresh runs until the screen calls refreshComplete. When the list comes to
 * rest on its last row, onLoadMore runs and the footer row shows until loadMoreComplete or
 * setNoMore. A screen may give its own footer view (setFootView) and draw its states through a
 * LoadMoreFooterCallback.
 */
public class XRecyclerView extends RecyclerView {

    /** What the screen does when the user pulls to refresh or reaches the end of the list. */
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * The header grows by a third of the finger's travel: a 90 px pull down adds 30 px.
     */
    private static final float DRAG_RATE = 3f;

    private final RefreshHeaderView refreshHeader;
    private final LoadingFooterView defaultFooter;
    private final SingleViewAdapter headerAdapter;
    private final SingleViewAdapter footerAdapter;
    /**
     * The footer view that footerCallback draws on; it is the default footer until setFootView.
     */
    private View footView;
    private LoadMoreFooterCallback footerCallback;
    private View emptyView;
    private LoadingListener loadingListener;
    /**
     * The screen's own adapter, which the empty check and the grid span lookup count;
     * concatAdapter wraps it.
     */
    private Adapter<?> innerAdapter;
    private ConcatAdapter concatAdapter;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    /**
     * True from onLoadMore until loadMoreComplete, setNoMore or disabling load-more; no other load
     * starts meanwhile.
     */
    private boolean loadingData;
    private boolean noMore;
    /**
     * -1 means no reference point yet, so the next event takes its own Y and moves nothing.
     */
    private float lastY = -1;

    /**
     * Listens only to the calls that can change the adapter's item count.
     */
    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkEmpty();
        }
    };

    public XRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public XRecyclerView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new RefreshHeaderView(context);
        defaultFooter = new LoadingFooterView(context);
        footView = defaultFooter;
        headerAdapter = new SingleViewAdapter(refreshHeader);
        footerAdapter = new SingleViewAdapter(defaultFooter);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        // Hiding the header removes its row from the list, so isOnTop is false and pulls do
        // nothing.
        headerAdapter.setShown(enabled);
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        footerAdapter.setShown(enabled);
        if (!enabled) {
            // Clears a load still marked as running, so it cannot keep blocking when load-more is
            // turned back on.
            loadingData = false;
        }
    }

    /** The header and the default footer show the platform's spinner, whatever the style number. */
    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    /** Puts the screen's own footer in place of the default one; the callback draws its states. */
    public void setFootView(@NonNull View view, @NonNull LoadMoreFooterCallback callback) {
        footView = view;
        footerCallback = callback;
        // Starts hidden, as the default footer does.
        view.setVisibility(View.GONE);
        footerAdapter.setView(view);
    }

    /** Shown in the list's place while the screen's adapter holds no item. */
    public void setEmptyView(View view) {
        emptyView = view;
        checkEmpty();
    }

    /** Opens the header and asks the screen to reload, as a pull would. */
    public void refresh() {
        if (pullRefreshEnabled && loadingListener != null) {
            refreshHeader.setState(RefreshHeaderView.STATE_REFRESHING);
            // Opens the header to its full content height with the spinner showing, without
            // waiting for a pull.
            refreshHeader.smoothScrollTo(refreshHeader.contentHeight);
            loadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshHeader.refreshComplete();
        // A refreshed list starts over, so a previous no-more state is cleared and loading more is
        // possible again.
        setNoMore(false);
    }

    public void loadMoreComplete() {
        loadingData = false;
        if (footerCallback != null) {
            footerCallback.onLoadMoreComplete(footView);
        } else {
            defaultFooter.setState(LoadingFooterView.STATE_COMPLETE);
        }
    }

    public void setNoMore(boolean noMore) {
        loadingData = false;
        this.noMore = noMore;
        if (footerCallback != null) {
            footerCallback.onSetNoMore(footView, noMore);
        } else {
            defaultFooter.setState(noMore ? LoadingFooterView.STATE_NO_MORE : LoadingFooterView.STATE_COMPLETE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (innerAdapter != null) {
            innerAdapter.unregisterAdapterDataObserver(emptyObserver);
        }
        if (concatAdapter != null) {
            // a header or footer row may sit in one ConcatAdapter at a time
            concatAdapter.removeAdapter(headerAdapter);
            concatAdapter.removeAdapter(footerAdapter);
        }
        innerAdapter = adapter;
        if (adapter == null) {
            concatAdapter = null;
            super.setAdapter(null);
            return;
        }
        // The observer goes on the screen's adapter and not on the ConcatAdapter, so the header
        // and footer rows never count as content.
        adapter.registerAdapterDataObserver(emptyObserver);
        concatAdapter = new ConcatAdapter(headerAdapter, adapter, footerAdapter);
        super.setAdapter(concatAdapter);
        checkEmpty();
    }

    private void checkEmpty() {
        if (emptyView == null || innerAdapter == null) {
            return;
        }
        boolean empty = innerAdapter.getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        // An empty adapter hides the list itself and shows the empty view in its place.
        setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // header and footer rows span the whole width of a grid
        LayoutManager manager = getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            // The check keeps the lookup from being wrapped again on every measure; the grid's own
            // lookup stays inside and still decides the content rows.
            if (!(grid.getSpanSizeLookup() instanceof FullSpanLookup)) {
                grid.setSpanSizeLookup(new FullSpanLookup(grid, grid.getSpanSizeLookup()));
            }
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    private boolean isOnTop() {
        // The header row is a child of this view only while the list is laid out near its top.
        return pullRefreshEnabled && refreshHeader.getParent() == this;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (isOnTop() && loadingListener != null) {
                    // The header, not the list, takes the move: while it is open and not yet
                    // refreshing, returning false skips RecyclerView's own scrolling so the list
                    // does not move too.
                    refreshHeader.onMove(deltaY / DRAG_RATE);
                    if (refreshHeader.getVisibleHeight() > 0
                            && refreshHeader.state < RefreshHeaderView.STATE_REFRESHING) {
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // A second finger resets the reference point, so the next move starts from that
                // finger's position instead of jumping.
                lastY = -1;
                break;
            default:
                lastY = -1;
                // An up, a cancel or any other action is a release: the header settles open or
                // closed, and onRefresh runs only if the pull went past its content height.
                if (isOnTop() && loadingListener != null && refreshHeader.releaseAction()) {
                    loadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // A load starts only when the list has stopped, no load is running, more data may exist
        // and the header is neither refreshing nor showing its done state (states from REFRESHING
        // up).
        if (state != SCROLL_STATE_IDLE || loadingListener == null || loadingData || !loadingMoreEnabled
                || noMore || refreshHeader.state >= RefreshHeaderView.STATE_REFRESHING) {
            return;
        }
        LayoutManager manager = getLayoutManager();
        if (manager == null) {
            return;
        }
        int lastVisible;
        if (manager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            // A staggered grid reports one last position per span; the largest is the last visible
            // row.
            int[] last = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            lastVisible = last[0];
            for (int position : last) {
                lastVisible = Math.max(lastVisible, position);
            }
        } else {
            return;
        }
        // only when the rows fill more than the screen: a short list has no next page to scroll to
        if (manager.getChildCount() > 0 && lastVisible >= manager.getItemCount() - 1
                && manager.getItemCount() > manager.getChildCount()) {
            loadingData = true;
            if (footerCallback != null) {
                footerCallback.onLoadingMore(footView);
            } else {
                defaultFooter.setState(LoadingFooterView.STATE_LOADING);
            }
            loadingListener.onLoadMore();
        }
    }

    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /** Grid span lookup that gives the header and footer rows a whole line. */
    private final class FullSpanLookup extends GridLayoutManager.SpanSizeLookup {
        private final GridLayoutManager grid;
        private final GridLayoutManager.SpanSizeLookup inner;

        FullSpanLookup(GridLayoutManager grid, GridLayoutManager.SpanSizeLookup inner) {
            this.grid = grid;
            this.inner = inner;
        }

        @Override
        public int getSpanSize(int position) {
            int headers = headerAdapter.getItemCount();
            int items = innerAdapter == null ? 0 : innerAdapter.getItemCount();
            // Positions count the header row first: with one header, 10 items and 3 spans,
            // position 0 and position 11 (the footer) take all 3 spans, and position 5 asks the
            // original lookup for item 4.
            if (position < headers || position >= headers + items) {
                return grid.getSpanCount();
            }
            return inner.getSpanSize(position - headers);
        }
    }

    /** An adapter of one row (or none, when hidden) that shows a given view. */
    private static final class SingleViewAdapter extends Adapter<ViewHolder> {
        private View view;
        private boolean shown = true;

        /**
         * Holds exactly one view; ViewHolder creation reuses that same view instead of inflating
         * new ones.
         */
        SingleViewAdapter(View view) {
            this.view = view;
        }

        void setShown(boolean shown) {
            if (this.shown == shown) {
                return;
            }
            this.shown = shown;
            // Inserting or removing its single row tells the ConcatAdapter to show or hide it.
            if (shown) {
                notifyItemInserted(0);
            } else {
                notifyItemRemoved(0);
            }
        }

        void setView(View view) {
            if (shown) {
                // The old row is removed and a new one inserted so the list creates a holder for
                // the new view.
                notifyItemRemoved(0);
            }
            this.view = view;
            if (shown) {
                notifyItemInserted(0);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // a new view gets a new type, so that no holder of the old view is reused for it
            return System.identityHashCode(view);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // A view can have only one parent, so it is taken from wherever it still sits before
            // the list adds it again.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // The list needs RecyclerView.LayoutParams; views without them get full width and
            // their own height.
            if (!(view.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
                view.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            // In a staggered grid, header and footer rows span all columns.
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
        }

        @Override
        public int getItemCount() {
            return shown ? 1 : 0;
        }
    }

    /** The pull-down header: its visible height follows the finger, its text tells the state. */
    private static final class RefreshHeaderView extends FrameLayout {
        /**
         * The comparisons elsewhere depend on this order: the two pull states lie below
         * REFRESHING, and DONE lies above it.
         */
        static final int STATE_NORMAL = 0;
        static final int STATE_RELEASE_TO_REFRESH = 1;
        static final int STATE_REFRESHING = 2;
        static final int STATE_DONE = 3;

        /**
         * 50 dp: the pull needed to refresh, and the height held while refreshing.
         */
        final int contentHeight;
        final TextView textView;
        final ProgressBar progressBar;
        int state = STATE_NORMAL;
        private ValueAnimator animator;

        RefreshHeaderView(Context context) {
            super(context);
            contentHeight = dp(context, 50);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.HORIZONTAL);
            content.setGravity(Gravity.CENTER);
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            progressBar.setVisibility(View.GONE);
            content.addView(progressBar);
            textView = new TextView(context);
            textView.setPadding(dp(context, 8), 0, 0, 0);
            textView.setText("下拉刷新");
            content.addView(textView);
            // The content has a fixed height and is pinned to the bottom, so a partly open header
            // shows the bottom of it.
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight,
                    Gravity.BOTTOM));
            // The header row starts at zero height; its layout height is what getVisibleHeight
            // reads and the drag and animations change.
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }

        int getVisibleHeight() {
            return getLayoutParams().height;
        }

        void setVisibleHeight(int height) {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = Math.max(0, height);
            setLayoutParams(params);
        }

        /**
         * Repeating the current state does nothing; only REFRESHING shows the spinner.
         */
        void setState(int newState) {
            if (newState == state) {
                return;
            }
            state = newState;
            progressBar.setVisibility(newState == STATE_REFRESHING ? View.VISIBLE : View.GONE);
            switch (newState) {
                case STATE_RELEASE_TO_REFRESH:
                    textView.setText("释放立即刷新");
                    break;
                case STATE_REFRESHING:
                    textView.setText("正在刷新...");
                    break;
                case STATE_DONE:
                    textView.setText("刷新完成");
                    break;
                default:
                    textView.setText("下拉刷新");
                    break;
            }
        }

        void onMove(float delta) {
            // A move up on a closed header is ignored, so normal upward scrolling does not touch
            // it.
            if (getVisibleHeight() > 0 || delta > 0) {
                if (animator != null) {
                    animator.cancel();
                }
                setVisibleHeight(getVisibleHeight() + (int) delta);
                // While refreshing or done, dragging changes the height but not the state;
                // otherwise passing contentHeight switches to the release state and falling back
                // switches to normal.
                if (state <= STATE_RELEASE_TO_REFRESH) {
                    setState(getVisibleHeight() > contentHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
                }
            }
        }

        /** On release: true when the pull went far enough to start a refresh. */
        boolean releaseAction() {
            boolean refresh = false;
            if (getVisibleHeight() > contentHeight && state < STATE_REFRESHING) {
                setState(STATE_REFRESHING);
                refresh = true;
            }
            // A header that is refreshing, whether it started now or earlier, settles at
            // contentHeight; anything else closes.
            smoothScrollTo(state == STATE_REFRESHING ? contentHeight : 0);
            return refresh;
        }

        void refreshComplete() {
            // Called without a refresh running, it simply closes; otherwise it shows the done text
            // for 200 ms before closing and resetting to normal.
            if (state != STATE_REFRESHING) {
                setState(STATE_NORMAL);
                smoothScrollTo(0);
                return;
            }
            setState(STATE_DONE);
            postDelayed(() -> {
                smoothScrollTo(0);
                setState(STATE_NORMAL);
            }, 200);
        }

        void smoothScrollTo(int height) {
            // The running animation is cancelled first so two animators never set the height at
            // once.
            if (animator != null) {
                animator.cancel();
            }
            animator = ValueAnimator.ofInt(getVisibleHeight(), height);
            animator.setDuration(300);
            animator.addUpdateListener(a -> setVisibleHeight((Integer) a.getAnimatedValue()));
            animator.start();
        }
    }

    /** The default load-more footer: a spinner while loading, a line when all is loaded. */
    private static final class LoadingFooterView extends LinearLayout {
        static final int STATE_LOADING = 0;
        static final int STATE_COMPLETE = 1;
        static final int STATE_NO_MORE = 2;

        final ProgressBar progressBar;
        final TextView textView;

        LoadingFooterView(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            setMinimumHeight(dp(context, 48));
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            addView(progressBar);
            textView = new TextView(context);
            textView.setPadding(dp(context, 8), 0, 0, 0);
            addView(textView);
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Hidden until a load starts; STATE_COMPLETE hides it again.
            setVisibility(View.GONE);
        }

        void setState(int state) {
            switch (state) {
                case STATE_LOADING:
                    progressBar.setVisibility(View.VISIBLE);
                    textView.setText("正在加载...");
                    setVisibility(View.VISIBLE);
                    break;
                case STATE_NO_MORE:
                    progressBar.setVisibility(View.GONE);
                    textView.setText("没有更多了");
                    setVisibility(View.VISIBLE);
                    break;
                default:
                    setVisibility(View.GONE);
                    break;
            }
        }
    }
}
