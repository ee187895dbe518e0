package unnamed;

import android.view.View;

/**
 * Click on an item of a list (a car, a staff member, a message ...): the view clicked, the
 * item's position and the item, or the id the adapter hands on.
 */
public interface CarClickListener {
    void onItemClick(View view, int position, Object item);
}
