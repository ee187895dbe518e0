package www.youcku.com.youcheku.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of an expandable list: a title row and the child items shown under it when it is
 * open. chose is the open state a group's row draws (its arrow), kept on the group so that a
 * rebound row shows it again.
 */
public class ExpandableGroup<T> implements Parcelable {
    public String title;
    public List<T> items;
    public boolean chose;

    public ExpandableGroup(String title, List<T> items) {
        this.title = title;
        this.items = items;
    }

    protected ExpandableGroup(Parcel in) {
        title = in.readString();
        chose = in.readByte() != 0;
        if (in.readByte() == 1) {
            items = new ArrayList<>();
            in.readList(items, getClass().getClassLoader());
        }
    }

    public String getTitle() {
        return title;
    }

    public List<T> getItems() {
        return items;
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public boolean isChose() {
        return chose;
    }

    public void setChose(boolean chose) {
        this.chose = chose;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeByte((byte) (chose ? 1 : 0));
        dest.writeByte((byte) (items == null ? 0 : 1));
        if (items != null) {
            dest.writeList(items);
        }
    }
}
