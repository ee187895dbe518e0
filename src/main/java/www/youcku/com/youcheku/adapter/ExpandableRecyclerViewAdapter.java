package www.youcku.com.youcheku.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.List;

import unnamed.ExpandManager;
import unnamed.OnExpandCollapseListener;
import unnamed.OnGroupClickListener;
import unnamed.OnRangeChangeListener;

import www.youcku.com.youcheku.bean.ExpandableGroup;
import www.youcku.com.youcheku.bean.ExpandableList;
import www.youcku.com.youcheku.bean.ExpandableListPosition;
import www.youcku.com.youcheku.utils.ChildViewHolder;
import www.youcku.com.youcheku.utils.GroupViewHolder;

/**
 * 摘要:
 *     Shared Adapter implementation for typical usage of
 *     {@link ExpandableGroup} and {@link RecyclerView.Adapter}.
 */
public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder,CVH extends ChildViewHolder>
        extends DelegateAdapter.Adapter implements OnRangeChangeListener,OnGroupClickListener{

    /**
     * Built from the same expandableList this adapter reads, with this adapter as its range
     * listener, so expand and collapse changes come back through onRangeInserted and
     * onRangeRemoved.
     */
    public final ExpandManager expandManager;

    public OnExpandCollapseListener expandCollapseListener;
    public OnGroupClickListener groupClickListener;
    public ExpandableList expandableList;

    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups,
                                         int childItemLayoutId)
    {
        super();
        this.expandableList = new ExpandableList(groups);
        // Order matters: expandableList must be assigned before ExpandManager is created, because
        // it is passed in.
        this.expandManager = new ExpandManager(expandableList, this);
    }

    /**
     * Called when a range of length {@code itemCount} starting from
     * {@code positionStart} is removed.
     *
     * @param positionStart start position of the removed range
     * @param itemCount     length of the removed range
     */
    @Override
    public void onRangeRemoved(int positionStart, int itemCount) {
        // A zero-length range sends no change notice and no listener callback.
        if (itemCount > 0){
            notifyItemRangeRemoved(positionStart,itemCount);

            if (expandCollapseListener != null) {
                // The group is found from the row just before the removed range, not from the
                // removed rows themselves.
                ExpandableListPosition listPosition =
                        expandableList.getUnflattenedPosition(positionStart - 1);
                int groupIndex = listPosition.groupPos;
                expandCollapseListener.onGroupCollapsed(getGroups().get(groupIndex));
            }
        }
    }

    /**
     * Called when a range of length {@code itemCount} starting at {@code positionStart}
     * is inserted.
     *
     * @param positionStart start position of inserted range
     * @param itemCount     length of inserted range
     */
    @Override
    public void onRangeInserted(int positionStart, int itemCount) {
        if (itemCount > 0){
            notifyItemRangeInserted(positionStart,itemCount);
            // The outside listener hears about it only after the RecyclerView has been told about
            // the inserted rows.
            if (expandCollapseListener != null){
                // The first inserted row is mapped back to its group, and that group is reported
                // as expanded.
                ExpandableListPosition listPosition =
                        expandableList.getUnflattenedPosition(positionStart);
                int groupIndex = listPosition.groupPos;
                expandCollapseListener.onGroupExpanded(getGroups().get(groupIndex));
            }
        }
    }

    /**
     * Called when a group is clicked
     *
     * @param flatPos The flat position of the item clicked
     */
    @Override
    public boolean onGroupClick(int flatPos) {
        // The outside listener is only notified. It cannot stop the toggle, which always runs and
        // whose result is returned.
        if (groupClickListener != null){
            groupClickListener.onGroupClick(flatPos);
        }
        return expandManager.toggleGroup(flatPos);
    }

    /**
     * Return the total number of items in the expandableList, including group and child items
     *
     * @return the number of items available in this adapter
     */
    @Override
    public int getItemCount() {
        // This count follows the flat list, so it changes whenever a group is expanded or
        // collapsed.
        return expandableList.getVisibleItemCount();
    }

    /**
     * Return the view type of the item at <code>position</code> for the purposes of view recycling.
     *
     * @param position position to query
     * @return integer value identifying the type of the view needed to represent the item at
     * <code>position</code>.
     */
    @Override
    public int getItemViewType(int position) {
        // The value returned here is the type that onCreateViewHolder and onBindViewHolder switch
        // on: 1 for a child row, 2 for a group row.
        ExpandableListPosition listPosition = expandableList.getUnflattenedPosition(position);
        int type = listPosition.type;
        return type;
    }

    public ExpandableList getExpandableList() {
        return expandableList;
    }

    public List<? extends ExpandableGroup> getGroups() {
        return expandableList.groups;
    }

    public boolean toggleGroup(int groupIndex){
        return expandManager.toggleGroup(groupIndex);
    }

    /**
     * Binds the group or child item at the given flat position.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExpandableListPosition elp = expandableList.getUnflattenedPosition(position);
        ExpandableGroup group = expandableList.getExpandableGroup(elp);
        int viewType = elp.type;

        // Any type other than 1 or 2 binds nothing.
        switch (viewType){
            case 1:
                // This unchecked cast holds because onCreateViewHolder creates a CVH for every
                // type-1 row.
                onBindChildViewHolder(
                        (CVH) holder,
                        position,
                        group,
                        elp.childPos);
                break;
            case 2:
                onBindGroupViewHolder((GVH)holder, position, group);
                break;
        }
    }

    /**
     * Creates the holder for a child item.
     **/
    public abstract CVH onCreateChildViewHolder(ViewGroup parent , int viewType);

    /**
     * Creates the holder for a group item.
     */
    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    /**
     * Binds a group item.
     */
    public abstract void onBindGroupViewHolder(
            GVH holder,
            int flatPosition,
            ExpandableGroup group
    );

    /**
     * Binds a child item of the given group.
     */
    public abstract void onBindChildViewHolder(
            CVH holder,
            int flatPosition,
            ExpandableGroup group,
            int childIndex
    );

    /**
     * View type 1 is a child item and view type 2 is a group item; group holders report
     * their clicks to this adapter.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType){
            case 1:
                return onCreateChildViewHolder(parent,viewType);
            case 2:
                GVH group = onCreateGroupViewHolder(parent,viewType);
                // Only group holders get this adapter as their click listener, so group clicks
                // reach onGroupClick and toggle the group.
                group.setOnGroupClickListener(this);
                return group;
            default:
                // Any view type other than 1 or 2 fails here at creation time.
                throw new IllegalArgumentException("viewType is not valid");
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns the notification off.
     */
    public void setOnGroupClickListener(OnGroupClickListener listener) {
        groupClickListener = listener;
    }
}
