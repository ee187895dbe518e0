package www.youcku.com.youcheku.bean;

/** Where a row of the flat list sits in the groups: a group row, or child childPos of a group. */
public class ExpandableListPosition {
    public static final int CHILD = 1;
    public static final int GROUP = 2;

    public final int type;
    public final int groupPos;
    public final int childPos;
    public final int flatListPos;

    public ExpandableListPosition(int type, int groupPos, int childPos, int flatListPos) {
        this.type = type;
        this.groupPos = groupPos;
        this.childPos = childPos;
        this.flatListPos = flatListPos;
    }
}
