package www.youcku.com.youcheku.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The web view of the pages that go back through their own history; like ImageWebView, a page's
 * file inputs and its title go to the screen.
 */
public class MoveBackWebView extends ImageWebView {

    public MoveBackWebView(Context context) {
        super(context);
    }

    public MoveBackWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
