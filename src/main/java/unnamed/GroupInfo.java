/*
 * Holds a group's id and title, plus a position whose only use here is telling whether the group
 * comes first.
 */
package unnamed;

public class GroupInfo {

    public int groupId;

    public String title;

    /**
     * Zero until setPosition is called, so a new instance reports isFirst as true.
     */
    public int position;


    public GroupInfo(int groupId, String title) {
        this.groupId = groupId;
        this.title = title;
    }


    public String getTitle() {
        return title;
    }

    public boolean isFirst() {
        return position == 0;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return "GroupInfo{" +
                "mGroupID=" + groupId +
                ", mTitle='" + title + '\'' +
                ", position=" + position +
                '}';
    }
}
