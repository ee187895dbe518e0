package www.youcku.com.youcheku.bean;

import java.util.List;

/**
 * The groups of an expandable list with the open state of each (expandedGroupIndexes), and the
 * mapping between a row of the flat list shown and its group and child.
 */
public class ExpandableList {
    public final List<? extends ExpandableGroup> groups;
    public final boolean[] expandedGroupIndexes;

    public ExpandableList(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        expandedGroupIndexes = new boolean[groups.size()];
    }

    private int visibleRowsOfGroup(int group) {
        return expandedGroupIndexes[group] ? groups.get(group).getItemCount() + 1 : 1;
    }

    /** Group rows plus the child rows of the open groups. */
    public int getVisibleItemCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            count += visibleRowsOfGroup(i);
        }
        return count;
    }

    public ExpandableListPosition getUnflattenedPosition(int flatPos) {
        int rest = flatPos;
        for (int i = 0; i < groups.size(); i++) {
            int rows = visibleRowsOfGroup(i);
            if (rest == 0) {
                return new ExpandableListPosition(ExpandableListPosition.GROUP, i, -1, flatPos);
            }
            if (rest < rows) {
                return new ExpandableListPosition(ExpandableListPosition.CHILD, i, rest - 1, flatPos);
            }
            rest -= rows;
        }
        throw new IndexOutOfBoundsException("no row " + flatPos + " in " + getVisibleItemCount());
    }

    /** The flat position of the group row of a position. */
    public int getFlattenedGroupIndex(ExpandableListPosition position) {
        int flat = 0;
        for (int i = 0; i < position.groupPos; i++) {
            flat += visibleRowsOfGroup(i);
        }
        return flat;
    }

    public ExpandableGroup getExpandableGroup(ExpandableListPosition position) {
        return groups.get(position.groupPos);
    }
}
