/*
 * A ViewPager whose height follows the page at selectedPosition. On each measure it takes that
 * page from pageViews, measures it with unbounded height, and stores the result in
 * measuredPageHeight. It then measures itself with exactly that height, so callers must keep
 * pageViews and selectedPosition current.
 */
package www.youcku.com.youcheku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class RecyclerViewPaper extends ViewPager {

    public int selectedPosition;
    public final HashMap<Integer, View> pageViews = new LinkedHashMap<>();
    public int measuredPageHeight = 0;

    public RecyclerViewPaper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When this check fails, the height from the last successful measure is reused; it starts
        // at 0.
        if (pageViews.size() > selectedPosition) {
            View child = pageViews.get(selectedPosition);
            // 測量view的尺寸
            child.measure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // 保存測量尺寸
            measuredPageHeight = child.getMeasuredHeight();
        }
        //根據保存的尺寸重新測量
        int heightSpec = MeasureSpec.makeMeasureSpec(measuredPageHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
