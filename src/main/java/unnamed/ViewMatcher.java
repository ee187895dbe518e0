/*
 * Two predicates that classify a View as a start view or an end view.
 */
package unnamed;

import android.view.View;

public interface ViewMatcher {

    boolean isStartView(View view);


    boolean isEndView(View view);
}
