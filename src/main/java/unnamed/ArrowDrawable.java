/*
 * Draws a filled downward arrow across the drawable's bounds with the inherited paint, and
 * rebuilds the outline path only when the size of the bounds changes.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import com.scwang.smart.drawable.PaintDrawable;

public class ArrowDrawable extends PaintDrawable {
    public int cachedWidth = 0;
    public int cachedHeight = 0;
    public Path path = new Path();

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // The path is cached by size, so a draw call at an unchanged width and height only
        // repaints the path it already built.
        if (cachedWidth != width || cachedHeight != height) {
            // 基于30 线宽 的225
            int lineWidth = width * 30 / 225;
            // 斜边对应的宽一边的长度
            float obliqueEdge_width = lineWidth * 0.70710677f;
            // 宽一边对应斜边的长度
            float obliqueEdge_height = lineWidth / 0.70710677f;

            // 向下的箭头轮廓，尖端在底部中点
            path.reset();
            path.moveTo(width / 2f, height);
            path.lineTo(0, height / 2f);
            path.lineTo(obliqueEdge_width, height / 2f - obliqueEdge_width);
            path.lineTo(width / 2f - lineWidth / 2f, height - obliqueEdge_height - lineWidth / 2f);
            path.lineTo(width / 2f - lineWidth / 2f, 0);
            path.lineTo(width / 2f + lineWidth / 2f, 0);
            path.lineTo(width / 2f + lineWidth / 2f, height - obliqueEdge_height - lineWidth / 2f);
            path.lineTo(width - obliqueEdge_width, height / 2f - obliqueEdge_width);
            // 中间对称的点
            path.lineTo(width, height / 2f);

            path.close();

            cachedWidth = width;
            cachedHeight = height;
        }
        canvas.drawPath(path, mPaint);
    }
}
