/*
 * Stacks a header text view of zero height above the view the subclass makes, in a vertical
 * LinearLayout. onInterceptTouchEvent takes over a downward drag once it passes the touch slop
 * while isReadyForPull holds. onTouchEvent then sets the header's height from the finger and, on
 * release, either holds it at headerHeight and calls onRefresh or collapses it. The refreshing
 * flag stops interception until onRefreshComplete clears it.
 */
package www.youcku.com.youcheku.view.pullToRefreshScrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh around a refreshable view made by the subclass: pulled down at its top, a
 * header line opens above it; released past the header's height, the listener's onRefresh runs
 * and the header stays ("正在刷新...") until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * The header grows by half the finger's travel: a 100 px pull down adds 50 px.
     */
    private static final float DRAG_RATE = 0.5f;

    protected final T refreshableView;
    private final TextView headerView;
    /**
     * 50 dp: the height a pull must reach to refresh, and the height the header holds while
     * refreshing.
     */
    private final int headerHeight;
    private final int touchSlop;
    private OnRefreshListener<T> listener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private float lastY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setText("下拉刷新");
        // The header is added before the refreshable view, so it is always child 0 and the
        // refreshable view child 1.
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Called during this constructor, so the subclass's implementation runs before the
        // subclass's own field initializers.
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view shows its top, so a pull down opens the header. */
    protected abstract boolean isReadyForPull();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public void onRefreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
        headerView.setText("下拉刷新");
    }

    private void setHeaderHeight(int height) {
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        // Negative heights from pushing back up are clamped to 0.
        params.height = Math.max(0, height);
        headerView.setLayoutParams(params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move past the slop, made while the child is at its top, starts a
                // pull; lastY is reset so the header grows from here and not from the down point.
                if (!dragging && ev.getY() - downY > touchSlop && isReadyForPull()) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                // An up, a cancel or another action ends any pull that had not yet started here.
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a pull in progress, events go to LinearLayout's own handling.
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        int height = headerView.getLayoutParams().height;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                height += (int) ((ev.getY() - lastY) * DRAG_RATE);
                lastY = ev.getY();
                setHeaderHeight(height);
                headerView.setText(height >= headerHeight ? "释放立即刷新" : "下拉刷新");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A release at or past headerHeight starts the refresh and holds the header at
                // exactly that height; a shorter one collapses it.
                if (height >= headerHeight) {
                    refreshing = true;
                    setHeaderHeight(headerHeight);
                    headerView.setText("正在刷新...");
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else {
                    setHeaderHeight(0);
                }
                return true;
            default:
                return true;
        }
    }
}
