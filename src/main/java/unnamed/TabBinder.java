/*
 * Callback that fills one tab's view holder from its item, its position and the selected position.
 */
package unnamed;

import com.zdm.tablayout.TabRecylerAdapter;

public interface TabBinder {
    void onBindTab(TabRecylerAdapter.ViewHolder holder, TabItem item, int position, int selectedPosition);
}
