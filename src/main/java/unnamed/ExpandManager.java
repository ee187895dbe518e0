package unnamed;

import www.youcku.com.youcheku.bean.ExpandableList;
import www.youcku.com.youcheku.bean.ExpandableListPosition;

/**
 * Opens and closes the groups of an ExpandableList, telling the listener which range of flat
 * rows came in or went.
 */
public class ExpandManager {
    public final ExpandableList expandableList;
    public final OnRangeChangeListener listener;

    public ExpandManager(ExpandableList expandableList, OnRangeChangeListener listener) {
        this.expandableList = expandableList;
        this.listener = listener;
    }

    /**
     * Toggles the group of the row at flatPos.
     *
     * @return true when the group was open (it is now closed), false when it has just opened
     */
    public boolean toggleGroup(int flatPos) {
        ExpandableListPosition position = expandableList.getUnflattenedPosition(flatPos);
        boolean expanded = expandableList.expandedGroupIndexes[position.groupPos];
        expandableList.expandedGroupIndexes[position.groupPos] = !expanded;
        int firstChild = expandableList.getFlattenedGroupIndex(position) + 1;
        int children = expandableList.groups.get(position.groupPos).getItemCount();
        if (listener != null) {
            if (expanded) {
                listener.onRangeRemoved(firstChild, children);
            } else {
                listener.onRangeInserted(firstChild, children);
            }
        }
        return expanded;
    }
}
