/*
 * A RecyclerView decoration that draws a header bar above the first item of each run of items
 * sharing a section tag. It also pins the current section header to the top of the list.
 * getItemOffsets reserves headerHeight above each section head, and onDraw fills that gap with the
 * title. onDrawOver paints the pinned header, which is pushed up as the next section arrives. Tags
 * and titles come from SectionDataProvider, and the tag "-1" means no header. After drawing, the
 * attached SideBar is told the title of the first visible item.
 */
package www.youcku.com.youcheku.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.DensityUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.MarkBean;

public class SectionDecoration extends RecyclerView.ItemDecoration {

    public final SectionDataProvider callback;
    public final List<MarkBean> data;
    public final Paint headerPaint;
    public final int headerHeight;
    public final int titleOffset;
    public final TextPaint textPaint;
    public final SideBar sideBar;

    public SectionDecoration(Context context, List<MarkBean> data,SideBar sideBar,SectionDataProvider callback) {
        this(context,data,sideBar, callback,"#F2F2F0","#666666");
    }

    @SuppressLint("ResourceType")
    public SectionDecoration(Context context, List<MarkBean> data,SideBar sideBar, SectionDataProvider callback,String colorBackr,String colorTitle) {
        this.sideBar=sideBar;
        this.data=data;
        this.callback = callback;

        headerPaint = new Paint();
        headerPaint.setColor(Color.parseColor(colorBackr));
        headerPaint.setAntiAlias(true);
        headerPaint.setDither(true);
        headerPaint.setTextAlign(Paint.Align.CENTER);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DensityUtil.dp2px(context,14));
        textPaint.setColor(Color.parseColor(colorTitle));
        textPaint.setTextAlign(Paint.Align.LEFT);

        Resources resources = context.getResources();
        headerHeight = resources.getDimensionPixelSize(R.dimen.section_header_height);
        titleOffset = resources.getDimensionPixelSize(R.dimen.section_title_offset);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Items tagged "-1" keep the default offsets, so no gap is reserved.
        if("-1".equals(callback.getSectionTag(position))){
            return;
        }
        //位置为0或者是新的分段时，添加间距，显示分段标题
        if (position == 0 || isSectionHead(position)) {
            outRect.top = headerHeight;
            if (data != null) {
                // A section head whose MarkBean mark is empty gets no gap; data must hold an entry
                // at every adapter position.
                if ("".equals(data.get(position).getMark())) {
                    outRect.top = 0;
                }
            }
        } else {
            outRect.top = 0;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View child = parent.getChildAt(i);

            int position = parent.getChildAdapterPosition(child);
            //分组标记为-1时跳过
            if("-1".equals(callback.getSectionTag(position))){
                continue;
            }
            // getSectionTitle must not return null, because the title is uppercased right away.
            String title = callback.getSectionTitle(position).toUpperCase();
            //title为空时终止
            if("".equals(title)){
                // An empty title ends the whole loop, so children after it get no header in this
                // pass.
                c.drawRect(left, child.getTop(), right, child.getTop(), headerPaint);
                return;
            }
            if (position == 0 || isSectionHead(position)) {
                float bottom = child.getTop();
                // The header fills the headerHeight gap that getItemOffsets left above this child.
                float top = bottom - headerHeight;

                c.drawRect(left, top, right, bottom, headerPaint);
                c.drawText(title, left, bottom - titleOffset, textPaint);
            }
        }

    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        int count = state.getItemCount();
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // This cast needs a LinearLayoutManager; any other layout manager throws here.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

        // Starting from "-1" means the first visible child with a real tag always draws the pinned
        // header.
        String preTag = "-1";
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            String tag = callback.getSectionTag(position);
            if("-1".equals(tag)){
                preTag = tag;
                continue;
            }
            // Only the first visible child of each tag run draws a header, so a section shows at
            // most one.
            if (!tag.equals(preTag)) {
                preTag = tag;
                String title = callback.getSectionTitle(position).toUpperCase();
                if(TextUtils.isEmpty(title)){
                    continue;
                }
                float bottom = child.getBottom();
                // Taking the max with headerHeight keeps the header's bottom edge at least
                // headerHeight down, pinning it at the top while the section scrolls.
                float top = Math.max(headerHeight, child.getTop());

                ++position;
                if (position < count) {
                    String nextTag = callback.getSectionTag(position);
                    // When the next item starts a new section and this child's bottom has moved
                    // above the pinned position, the header follows that bottom edge. For example,
                    // with headerHeight 40 and bottom 25, it is drawn from -15 to 25, so it slides
                    // off as the next header arrives.
                    if (nextTag != tag && !nextTag.equals(tag) && bottom < top) {
                        top = bottom;
                    }
                }

                c.drawRect(left, top - headerHeight, right, top, headerPaint);
                // Pinned titles are indented by twice titleOffset, while titles inside the list
                // start at the left padding.
                c.drawText(title, left + 2 * titleOffset, top - titleOffset, textPaint);
            }
        }
        /**设置正确的indexbar的数据**/
        if(sideBar!=null){
            // findFirstVisibleItemPosition returns a negative value when nothing is visible, and
            // the guard skips the sync then.
            if(firstVisiblePosition >=0){
                sideBar.setSelectedLetter(callback.getSectionTitle(firstVisiblePosition).toUpperCase());
            }

        }
    }


    /**
     * 判断是不是每一组的头部item
     *
     * @param position item position
     * @return true 是 false 不是
     */
    public final boolean isSectionHead(int position) {
        // An item heads a section when its tag differs from the previous item's tag.
        return position == 0 || !callback.getSectionTag(position - 1).equals(callback.getSectionTag(position));
    }


    /**
     * Both methods are called with adapter positions and must return non-null strings. The tag
     * "-1" marks an item that has no header.
     */
    public interface SectionDataProvider {

        String getSectionTag(int position);

        String getSectionTitle(int position);
    }
}
