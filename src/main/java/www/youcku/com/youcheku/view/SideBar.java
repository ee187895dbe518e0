/*
 * A vertical index strip in which each character of indexChars is one row, drawn below an 80dp top
 * margin. Row height is set once from the first reported size. A touch turns its y position into a
 * row index, asks the parent IndexBar to show that letter, and notifies the listener.
 * SectionDecoration calls setSelectedLetter during scrolling to move the highlight.
 */
package www.youcku.com.youcheku.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import unnamed.DensityUtil;
import unnamed.DateUtil;
import www.youcku.com.youcheku.R;

public class SideBar extends View {
    public int usableHeight;
    public int sizeInitialized = 0;
    public   Paint textPaint;
    public  Paint highlightPaint;
    public int selectedIndex = 0;
    public String indexChars = "全ABCDEFGHIJKLMNOPQRSTUVWXY";
    public float itemHeight;
    public int viewWidth;
    public final Context context;
    public OnIndexChangeListener listener;

    public SideBar(Context context) {
        this(context, null);
    }

    public void setSelectedLetter(String letter){
        if(!TextUtils.isEmpty(letter)){
            if(selectedIndex !=indexChars.indexOf(letter)){
                // The long province label is mapped to its single-character form, the same
                // replacement setIndexStr makes. A letter not found gives index -1, which
                // highlights no row.
                if("按省份选择".equals(letter)){
                    letter="省";
                }
                selectedIndex =indexChars.indexOf(letter);
                invalidate();
            }

        }
    }

    public final void initPaints() {
        textPaint = new Paint();
        highlightPaint = new Paint();
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#666666"));
        highlightPaint.setColor(Color.parseColor("#F24D01"));
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.side_bar_text_size));
    }

    @Override
    public void onDraw(Canvas canvas) {
        for (int i = 0; i < indexChars.length(); i++) {

            String loc = indexChars.substring(i, i + 1);
            float locx = viewWidth / 2;
            if (selectedIndex == i) {
                textPaint.setColor(DateUtil.getColor(R.color.side_bar_letter_selected));
            } else {
                textPaint.setColor(DateUtil.getColor(R.color.color_0042));
            }
            // Each letter is centered across the width, with its baseline at the bottom of its row
            // plus the 80dp margin. Row 0 sits at itemHeight + 80dp.
            canvas.drawText(loc, locx - textPaint.measureText(loc) / 2f,  itemHeight * (i + 1)+DensityUtil.dp2px(context,80), textPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first size change is used; later resizes and later setIndexStr calls keep the
        // first itemHeight.
        if(sizeInitialized>0){
            return ;
        }
        usableHeight = h-DensityUtil.dp2px(context,80);
        viewWidth = w;
        if (sizeInitialized == 0) {
            sizeInitialized++;
            // This is integer division: 1000 usable pixels over 26 characters gives 38, not 38.46.
            this.itemHeight = usableHeight / indexChars.length()*1;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // The expression reduces to (y - 80dp) / itemHeight. With itemHeight 38, a touch
                // 95 pixels below the margin gives 2.5, which truncates to row 2. Touches less
                // than one row above the margin also truncate to 0 and select the first row.
                int index = (int) ((y-DensityUtil.dp2px(context,80)) / (itemHeight*indexChars.toCharArray().length) * indexChars.toCharArray().length);
                if (index >= 0 && index < indexChars.length()){
                    // The parent must be an IndexBar, or the cast throws.
                    IndexBar parent = (IndexBar) getParent();
                    parent.showTag(y,String.valueOf(indexChars.toCharArray()[index]),index);

                    if (listener != null) {
                        listener.onIndexChanged(indexChars.substring(index, index+1));
                    }
                    selectedIndex = index;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                // On release or cancel, the parent hides the letter it was showing.
                IndexBar parent = (IndexBar) getParent();
                parent.setTagStatus(false);

                textPaint.setColor(Color.GRAY);
                invalidate();
            default:
                break;
        }
        // Returning true for every event keeps the move and up events of the same gesture coming
        // to this view.
        return true;
    }

    public void setIndexChangeListener(OnIndexChangeListener listener) {
        this.listener = listener;
    }

    public interface OnIndexChangeListener {
        void onIndexChanged(String index);
    }

    public void setIndexStr(String indexStr) {
        // The province label is shortened to one character, so each entry fits in a single row.
        indexChars = indexStr.replaceAll("按省份选择","省");
        invalidate();
    }

    public SideBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context is kept for dp conversions in drawing, sizing and touch handling, and for
        // the text size that initPaints reads.
        this.context = context;
        initPaints();
    }

}
