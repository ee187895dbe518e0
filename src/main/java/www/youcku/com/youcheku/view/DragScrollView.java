/*
 * Gives a ScrollView a rubber-band pull at its ends by moving its first child directly during a
 * touch drag. onLayout records the child's resting bounds. dispatchTouchEvent works out at
 * touch-down whether the content sits at the top or bottom edge, shifts the child by 40% of the
 * finger travel while it is pulled past that edge, and on release slides it back to the recorded
 * bounds. Every event still reaches the normal ScrollView handling.
 */
package www.youcku.com.youcheku.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class DragScrollView extends ScrollView {

	public View content;

	/**
	 * Resting position of the content, refreshed on each layout and restored when a drag ends.
	 */
	public final Rect contentRect = new Rect();
	public float downY;

	public boolean atTop = false;
	public boolean atBottom = false;
	public boolean dragging = false;

	public DragScrollView(Context context) {
		super(context);
	}

	public DragScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 判断是否滚动到顶部
	 */
	public final boolean isAtTop() {
		// Also true when the content is shorter than the visible area, so short content can be
		// pulled both ways.
		return getScrollY() == 0 || content.getHeight() < getHeight() + getScrollY();
	}

	/**
	 * 判断是否滚动到底部
	 */
	public final boolean isAtBottom() {
		return content.getHeight() <= getHeight() + getScrollY();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Without a child, for example before inflation finishes, the view behaves as a plain
		// ScrollView.
		if (content == null)
		{
			return super.dispatchTouchEvent(event);
		}
		int eventType = event.getAction();
		switch (eventType) {
			case MotionEvent.ACTION_DOWN:
				atTop = isAtTop();
				atBottom = isAtBottom();
				downY = event.getY();
				content.clearAnimation();
				break;
			case MotionEvent.ACTION_MOVE:
				if (atTop || atBottom) {
					float moveY = event.getY();
					int deltaY = (int) (moveY - downY);
					boolean doTransform = false;
					// Content pulled down at the top or up at the bottom is shifted; content that
					// is at both edges at once may be pulled either way.
					if (atTop && deltaY > 0 || atBottom && deltaY < 0) {
						doTransform = true;
					} else if (atTop && atBottom) {
						doTransform = true;
					}

					if (doTransform) {
						// Damped offset: a 100 px finger drag moves the content 40 px.
						int offset = (int) (deltaY * 0.4f);
						content.layout(contentRect.left, contentRect.top + offset, contentRect.right, contentRect.bottom + offset);
						dragging = true;
					}
				} else {
					// While the content is not at an edge, the touch anchor keeps following the
					// finger, so the pull starts from where the edge is reached instead of
					// jumping.
					downY = event.getY();
					atTop = isAtTop();
					atBottom = isAtBottom();
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				if (dragging) {
					// The layout snaps back to the resting bounds at once while this 300 ms
					// translation, from the dragged top to the resting top, makes the return look
					// gradual.
					TranslateAnimation ta = new TranslateAnimation(0, 0, content.getTop(), contentRect.top);
					ta.setDuration(300);
					content.startAnimation(ta);
					content.layout(contentRect.left, contentRect.top, contentRect.right, contentRect.bottom);
					atTop = false;
					atBottom = false;
					dragging = false;
				}
				break;
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() > 0) {
			// Only the first child is moved; a ScrollView normally holds a single child.
			content = getChildAt(0);
		}
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (content == null) {
			return;
		}
		contentRect.set(content.getLeft(), content.getTop(), content.getRight(), content.getBottom());
	}
}
