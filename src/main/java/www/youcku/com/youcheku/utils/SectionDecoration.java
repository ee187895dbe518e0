/*
 * Draws group title bars over a RecyclerView without adding header rows to the adapter.
 * getItemOffsets leaves a bar-high gap above each group's first row, and onDrawOver paints bars
 * into those gaps after the rows are drawn, so bars cover rows. For the topmost visible row, the
 * bar is pinned to the list's top edge and slides up with the group's last row as it leaves. The
 * callback's GroupInfo supplies isFirst, groupId and the title.
 */
package www.youcku.com.youcheku.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.GroupInfo;

/**
 * Group titles over a flat list: a title bar above the first row of each group, and the title of
 * the group at the top of the list held pinned there until the next group's bar pushes it up.
 * The callback tells, for each adapter position, its group and its place in it.
 */
public class SectionDecoration extends RecyclerView.ItemDecoration {

    /**
     * Called for every visible child on each layout and draw pass, with an adapter position. It
     * must return a GroupInfo for any position in the adapter.
     */
    public interface GroupInfoCallback {
        GroupInfo getGroupInfo(int position);
    }

    private final GroupInfoCallback callback;
    private final int headerHeight;
    private final int textPadding;
    private final Paint background = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SectionDecoration(Context context, GroupInfoCallback callback) {
        this.callback = callback;
        float density = context.getResources().getDisplayMetrics().density;
        // Both sizes are dp turned into whole pixels, truncating the fraction. At density 1.5, the
        // bar is 54 px high and the text starts 22 px in, since 22.5 is truncated.
        headerHeight = (int) (36 * density);
        textPadding = (int) (15 * density);
        background.setColor(Color.parseColor("#F4F4F4"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Rows being removed or not yet bound report NO_POSITION. They yield null, and every caller
     * skips them.
     */
    private GroupInfo info(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        return position == RecyclerView.NO_POSITION ? null : callback.getGroupInfo(position);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        GroupInfo group = info(view, parent);
        // Only a group's first row gets a top offset of headerHeight, the space its bar is drawn
        // into. All other rows get no offset.
        outRect.set(0, group != null && group.isFirst() ? headerHeight : 0, 0, 0);
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            GroupInfo group = info(child, parent);
            if (group == null) {
                continue;
            }
            if (i == 0) {
                // the top group's bar stays at the top; the last row of the group pushes it up
                int bottom = Math.max(headerHeight, child.getTop());
                // With a 72 px bar, a last-of-group row whose bottom is at 40 moves the bar's
                // bottom to 40, so it is drawn from -32 to 40 and appears pushed up. While the
                // bottom is 72 or more, the bar stays pinned from 0 to 72.
                if (child.getBottom() < headerHeight && isLastOfGroup(parent, i, group)) {
                    bottom = child.getBottom();
                }
                drawHeader(canvas, left, right, bottom, group.getTitle());
            } else if (group.isFirst()) {
                drawHeader(canvas, left, right, child.getTop(), group.getTitle());
            }
        }
    }

    /**
     * Looks only at the next visible child. When there is none, or that child has no position, the
     * row is not treated as last, and the bar stays pinned.
     */
    private boolean isLastOfGroup(RecyclerView parent, int index, GroupInfo group) {
        if (index + 1 >= parent.getChildCount()) {
            return false;
        }
        GroupInfo next = info(parent.getChildAt(index + 1), parent);
        return next != null && next.groupId != group.groupId;
    }

    private void drawHeader(Canvas canvas, int left, int right, int bottom, String title) {
        canvas.drawRect(left, bottom - headerHeight, right, bottom, background);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Centres the text vertically in the bar. Ascent is negative and descent positive, so
        // subtracting their mean shifts the baseline below the bar's middle. For bottom 72, height
        // 72, ascent -30 and descent 8, the baseline is 72 - 36 + 11 = 47.
        float baseline = bottom - headerHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(title == null ? "" : title, left + textPadding, baseline, textPaint);
    }
}
