package www.youcku.com.youcheku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The row under a banner that holds its page dots. */
public class IndicatorView extends LinearLayout {

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
