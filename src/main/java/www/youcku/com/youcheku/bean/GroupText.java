/*
 * Passes a title and a child list straight to the superclass constructor, adding nothing of its
 * own.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

public class GroupText extends ExpandableGroup<ChildText> {

    public GroupText(String title, List<ChildText> items) {
        super(title, items);
    }
}
