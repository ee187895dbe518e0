/*
 * Shows the car detection groups of an accompanying-photo job as expandable group and child rows,
 * and supplies a vlayout LayoutHelper so the list can be placed in a vlayout composite list. The
 * base expandable adapter is given the groups and the group view type; this class only inflates
 * the two bindings and returns the helper it was given. Binding sets no data, so each row shows
 * its layout as inflated. Group holders call the base expand or collapse first and then tell an
 * optional ExpandListener, so the base toggle always runs before the listener.
 */
package www.youcku.com.youcheku.adapter.index.sasa;

import com.alibaba.android.vlayout.LayoutHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;


import www.youcku.com.youcheku.adapter.ExpandableRecyclerViewAdapter;
import www.youcku.com.youcheku.bean.ExpandableGroup;
import www.youcku.com.youcheku.databinding.ItemAccompanyCarDetectionChildBinding;
import www.youcku.com.youcheku.databinding.ItemAccompanyCarDetectionGroupBinding;
import www.youcku.com.youcheku.utils.ChildViewHolder;
import www.youcku.com.youcheku.utils.GroupViewHolder;

/**
 * 陪拍车辆检测adapter
 */
public class CarDetectionAdapter extends ExpandableRecyclerViewAdapter<CarDetectionAdapter.GroupContentViewHolder, CarDetectionAdapter.ChildContentViewHolder> {

    /**
     * Used only to get a LayoutInflater when holders are created.
     */
    public final Context context;
    /**
     * Despite its name this is the layout helper itself, handed back unchanged by
     * onCreateLayoutHelper.
     */
    public final LayoutHelper callback;
    /**
     * Kept so every group holder gets the same type value that the base adapter received in the
     * constructor.
     */
    public final int groupViewType;

    /**
     * The groups list goes straight to the base adapter; this class keeps no reference to it, so
     * group data changes must go through the base class.
     */
    public CarDetectionAdapter(Context context, int groupViewType, List<? extends ExpandableGroup> groups, LayoutHelper callback) {
        super(groups, groupViewType);
        this.context = context;
        this.groupViewType = groupViewType;
        this.callback = callback;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return callback;
    }

    @Override
    public ChildContentViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // Every child row uses the same layout whatever viewType is; attachToParent is false
        // because RecyclerView adds the view itself.
        return new ChildContentViewHolder(ItemAccompanyCarDetectionChildBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public GroupContentViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // The stored groupViewType is passed to the base holder so the holder and the base adapter
        // use the same type.
        return new GroupContentViewHolder(ItemAccompanyCarDetectionGroupBinding.inflate(LayoutInflater.from(context), parent, false), groupViewType);
    }

    @Override
    public void onBindChildViewHolder(ChildContentViewHolder holder, int flatPosition, ExpandableGroup group,
                                      int childIndex) {
    }

    @Override
    public void onBindGroupViewHolder(final GroupContentViewHolder holder, int flatPosition,
                                      ExpandableGroup group) {
    }

    public static class ChildContentViewHolder extends ChildViewHolder {

        public ItemAccompanyCarDetectionChildBinding binding;

        public ChildContentViewHolder(ItemAccompanyCarDetectionChildBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    public static class GroupContentViewHolder extends GroupViewHolder {

        public ItemAccompanyCarDetectionGroupBinding binding;
        /**
         * Not set by the constructor; it stays null until a caller assigns it, and while null
         * expand and collapse only do the base behaviour.
         */
        public ExpandListener expandListener;

        public GroupContentViewHolder(@NonNull ItemAccompanyCarDetectionGroupBinding binding, int groupViewType) {
            super(binding.getRoot(), groupViewType);
            this.binding = binding;
        }

        @Override
        public void expand() {
            // The base state change comes first, so a listener reacting in onExpand already sees
            // the group as expanded.
            super.expand();

            if (null != expandListener) {
                expandListener.onExpand();
            }
        }

        @Override
        public void collapse() {
            // Same order as expand: base collapse first, then the optional listener.
            super.collapse();
            if (null != expandListener) {
                expandListener.onCollapse();
            }
        }


        /**
         * Lets outside code react to this one group row opening or closing without subclassing the
         * holder.
         */
        public interface ExpandListener {
            void onExpand();
            void onCollapse();
        }
    }
}
