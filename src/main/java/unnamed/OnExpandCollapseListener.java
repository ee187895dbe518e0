package unnamed;

import www.youcku.com.youcheku.bean.ExpandableGroup;

/** Hears a group of an expandable list open or close. */
public interface OnExpandCollapseListener {
    void onGroupExpanded(ExpandableGroup group);

    void onGroupCollapsed(ExpandableGroup group);
}
