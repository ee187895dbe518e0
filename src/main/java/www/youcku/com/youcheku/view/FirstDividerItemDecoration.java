/*
 * Leaves a band of height topOffset above the first row of a RecyclerView and draws a filled
 * header band with headerText over it. getItemOffsets reserves the space for the first item in a
 * linear list, or for every item of the first row in a grid. onDrawOver paints the band and text
 * above whichever child is first on screen. The paints, text and offsets are public fields not set
 * here, so they must be assigned before the list is drawn.
 */
package www.youcku.com.youcheku.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class FirstDividerItemDecoration extends RecyclerView.ItemDecoration {

    public String headerText;
    public Paint linePaint;
    public TextPaint textPaint;
    public int topOffset;
    public int textOffset;


    public final int getColumnCount(RecyclerView parent) {
        int columnCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // A staggered grid is checked separately because it is not a GridLayoutManager.
            columnCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            columnCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof LinearLayoutManager) {
            // For a plain linear list the whole item count is returned; -1 is returned for any
            // other or missing manager.
            columnCount = layoutManager.getItemCount();
        }
        return columnCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();


        // GridLayoutManager extends LinearLayoutManager, so for a grid both checks run; the grid
        // check extends the offset to the whole first row.
        if (layoutManager instanceof LinearLayoutManager) {
            int position = parent.getChildAdapterPosition(view);
            if (position == 0)
                outRect.set(0, topOffset, 0, 0);
        }
        if (layoutManager instanceof GridLayoutManager) {
            // e.g. with 3 spans, adapter positions 0, 1 and 2 get the top offset; a negative
            // position (item being removed) gets none.
            if (parent.getChildAdapterPosition(view) >= 0 && parent.getChildAdapterPosition(view) < getColumnCount(parent))
                outRect.set(0, topOffset, 0, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        //获得recyclerview的宽度
        int right = parent.getWidth();
        //获得第一个可见的item的view
        View item = parent.getChildAt(0);
        //列表为空时没有可绘制的位置
        if (item == null) {
            return;
        }
        //第一个可见item的布局参数
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) item.getLayoutParams();
        //左上角X坐标
        float left = 0;
        //左上角Y坐标
        float top = item.getTop() - params.topMargin - topOffset;
        //右下角X坐标
        float bottom = top + topOffset;
        //绘制区域的背景
        c.drawRect(left, top, right, bottom, linePaint);
        //分割线文本的Y坐标
        float textY = bottom - textOffset;
        //绘制分割线的文本
        c.drawText(headerText, left, textY, textPaint);
    }
}
