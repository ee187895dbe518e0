/*
 * Lays out a block of items that has its own margins and paddings, for the vlayout layout manager.
 * onAnchor may move the anchor to an edge of the range and sets processed. computeOffsetRect reads
 * that flag to leave out the spacing until afterLayout clears it. layoutChunk gathers the views
 * for a chunk, while computeOffset and isInRange report the block's spacing and visibility.
 * includeStart and includeEnd mark range ends whose spacing is left out and that always count as
 * in range.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;

public abstract class SpacedLayoutHelper extends AdapterConfigBase {

    public boolean includeStart = false;
    public boolean includeEnd = false;

    public boolean processed = false;

    /**
     * On the cross axis the rect spans the content less the helper padding, margin and own
     * padding. On the main axis a rect of the given size is placed at anchor.e(), ending there
     * when anchor.d() is -1 and starting there otherwise. With orientation 1, anchor.e() 100,
     * marginTop 10, paddingTop 5, size 50 and no flags set, top is 115 and bottom is 165.
     */
    public void computeOffsetRect(final int size, final Rect result, final VirtualLayoutManager.f anchor, final LayoutManagerHelper helper) {
        final int orientation = helper.getOrientation();

        if (orientation == 1) {
            result.left = helper.getPaddingLeft() + marginLeft + paddingLeft;
            result.right = helper.getContentWidth() - helper.getPaddingRight() - marginRight - paddingRight;

            if (anchor.d() == -1) {
                result.bottom = anchor.e() - (processed || includeEnd ? 0 : marginBottom + paddingBottom);
                result.top = result.bottom - size;
            } else {
                result.top = anchor.e() + (processed || includeStart ? 0 : marginTop + paddingTop);
                result.bottom = result.top + size;
            }
        } else {
            result.top = helper.getPaddingTop() + marginTop + paddingTop;
            result.bottom = helper.getContentHeight() - helper.getPaddingBottom() - marginBottom - paddingBottom;

            if (anchor.d() == -1) {

                result.right = anchor.e() - (processed || includeEnd ? 0 : marginRight + paddingRight);
                result.left = result.right - size;
            } else {

                result.left = anchor.e() + (processed || includeStart ? 0 : marginLeft + paddingLeft);
                result.right = result.left + size;
            }
        }
    }

    public ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public boolean checkLayoutParams(ViewGroup.LayoutParams lp) {
        return true;
    }

    public ViewGroup.LayoutParams copyLayoutParams(ViewGroup.LayoutParams lp) {
        return new ViewGroup.LayoutParams(lp);
    }

    @Override
    public void onAnchor(RecyclerView.State state, VirtualLayoutManager.d anchorInfo, LayoutManagerHelper helper) {

        // Moves anchor position a to the range's upper end when c is set, and to its lower end
        // otherwise, unless that end is included.
        if (anchorInfo.c) {
            if (!includeEnd)
                anchorInfo.a = getRange().getUpper();
        } else {
            if (!includeStart)
                anchorInfo.a = getRange().getLower();
        }
        processed = true;

    }


    public int layoutChunk(View[] views, RecyclerView.Recycler recycler, VirtualLayoutManager.f anchor, LayoutChunkResult layoutState, LayoutManagerHelper layoutManager) {
        int start;
        int startItem;

        final boolean preLayout = anchor.c() == 1;
        if (preLayout) {
            start = getRange().getLower();
            startItem = anchor.b();
        } else {
            start = getRange().getUpper();
            startItem = anchor.b();
        }

        int index = 0;
        // The loop stops when the array is full, when anchor.b() leaves the range, or when
        // nextView returns null.
        while (index < views.length && !isOutOfRange(anchor.b())) {
            final View view = nextView(recycler, anchor, layoutManager, layoutState);
            if (view == null)
                break;

            views[index] = view;

            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp == null) {
                view.setLayoutParams(createLayoutParams());
            } else {
                // checkLayoutParams always returns true in this class, so params are copied only
                // in subclasses that override it.
                if (!checkLayoutParams(lp)) {
                    view.setLayoutParams(copyLayoutParams(lp));
                }
            }

            index++;
        }

        // When anchor.c() is not 1, the filled prefix is reversed, so A, B, C becomes C, B, A.
        // Slots past index are left untouched.
        if (index > 0 && !preLayout) {
            // reverse elements
            for (int i = 0, j = index - 1; i < j; i++, j--) {
                View temp = views[i];
                views[i] = views[j];
                views[j] = temp;
            }
        }

        return index;
    }

    @Override
    public void afterLayout(RecyclerView.Recycler recycler, RecyclerView.State state, int startPosition, int endPosition, int scrolled, LayoutManagerHelper layoutManager) {
        super.afterLayout(recycler, state, startPosition, endPosition, scrolled, layoutManager);
        // Clears the flag that onAnchor set, so the next pass adds spacing again until its own
        // onAnchor runs.
        processed = false;
    }

    @Override
    public int computeOffset(int startPosition, boolean startLine, boolean endLine, LayoutManagerHelper layoutManager) {
        // With orientation 1, startLine returns the bottom spacing, and otherwise the negated top
        // spacing, so marginTop 8 and paddingTop 4 give -12.
        final boolean verticalScroll = layoutManager.getOrientation() == 1;
        if (verticalScroll) {
            return startLine ? marginBottom + paddingBottom : -marginTop - paddingTop;
        } else {
            return startLine ? marginRight + paddingRight : -marginLeft - paddingLeft;
        }
    }

    @Override
    public boolean isInRange(int position, int firstVisibleItemPosition, int firstVisibleItemOffset, LayoutManagerHelper layoutManager, boolean flipToEnd) {
        final Range<Integer> defaultRange = getRange();
        // Positions outside the range always count as in range. Inside it, an included end returns
        // true at once.
        if (defaultRange.contains(position)) {
            if (includeStart && position == getRange().getLower())
                return true;
            else if (includeEnd && position == getRange().getUpper())
                return true;

            // The reduced range drops the included ends, so a range of 0 to 10 with includeStart
            // becomes 1 to 10. It is then tested against a range built from the first visible
            // position and offset.
            final Range<Integer> reducedRange = Range.create(defaultRange.getLower() + (includeStart ? 1 : 0), defaultRange.getUpper() - (includeEnd ? 1 : 0));

            return Range.create(firstVisibleItemPosition, firstVisibleItemOffset).intersects(reducedRange);
        }

        return true;
    }
}
