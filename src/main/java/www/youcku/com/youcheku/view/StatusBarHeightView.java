/*
 * Stands in for the system status bar height. The height comes from the platform's
 * status_bar_height dimen and is 0 before KitKat or when that dimen is missing. A styled mode
 * attribute decides how the height is used. In mode 0, onMeasure forces the view's height to
 * exactly that value. In mode 1, the height becomes the top padding and measurement proceeds
 * normally.
 */
package www.youcku.com.youcheku.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import www.youcku.com.youcheku.R;

/**
 * 状态栏占位布局：高度等于状态栏高度，或以状态栏高度作为顶部内边距
 */
public class StatusBarHeightView extends LinearLayout {

    /**
     * 状态栏高度值
     */
    public int statusBarHeight;

    /**
     * 当前模式。0 高度等于状态栏高度；1 以状态栏高度作为顶部内边距
     */
    public int paddingMode;

    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, @Nullable AttributeSet attrs) {
        // 获取状态栏高度的资源 id
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // On KitKat and later, a zero resource id leaves statusBarHeight at its default of 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (resourceId > 0) {
                // 根据资源 id 获取状态栏高度
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        } else {
            statusBarHeight = 0;
        }

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.StatusBarHeightView);
            // 获取模式。如果不存在该属性。默认取值 0
            paddingMode = a.getInt(0, 0);
            a.recycle();
        }

        if (paddingMode == 1) {
            // Only the top padding is replaced; the left, right and bottom paddings set from XML
            // are kept.
            setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (paddingMode == 0) {
            // In mode 0, heightMeasureSpec is ignored and the height becomes statusBarHeight (for
            // example 72 px) while the width follows the spec. Any mode other than 0 measures as a
            // normal LinearLayout.
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), statusBarHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
