/*
 * Shows transfer information as expandable groups whose header rows double as check boxes. The
 * base ExpandableRecyclerViewAdapter receives the groups and mode, then calls the create and bind
 * hooks for group and child rows. onBindGroupViewHolder sets the check icon from the group's
 * chosen flag and hands the group to its holder. When the holder's expand or collapse hook runs,
 * it writes the new state back into the stored group and swaps the icon, so flag and icon stay in
 * step across rebinding. Each child row holds a nested MaxRecyclerView.
 */
package www.youcku.com.youcheku.adapter.mine;

import com.alibaba.android.vlayout.LayoutHelper;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.List;


import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.ExpandableRecyclerViewAdapter;
import www.youcku.com.youcheku.bean.ExpandableGroup;
import www.youcku.com.youcheku.bean.TransferInfoGroupText;
import www.youcku.com.youcheku.utils.ChildViewHolder;
import www.youcku.com.youcheku.utils.GroupViewHolder;
import www.youcku.com.youcheku.view.MaxRecyclerView;

public class TransferInformationAdapter extends ExpandableRecyclerViewAdapter<TransferInformationAdapter.GroupContentViewHolder, TransferInformationAdapter.ChildContentViewHolder> {
    public final Activity activity;
    public final LayoutHelper layoutHelper;

    /**
     * Passed both to the base adapter and to each group holder.
     */
    public final int mode;

    public TransferInformationAdapter(Activity activity, List<? extends ExpandableGroup> groups, LayoutHelper layoutHelper, int mode) {
        super(groups, mode);
        this.activity = activity;
        this.layoutHelper = layoutHelper;
        this.mode = mode;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindGroupViewHolder(GroupContentViewHolder holder, int flatPosition, ExpandableGroup group) {
        // Both icons are set explicitly because holders are reused; a recycled header would
        // otherwise keep the previous group's tick.
        if (group.isChose()) {
            holder.checkIcon.setImageResource(R.mipmap.ic_check_box_checked);
        } else
            holder.checkIcon.setImageResource(R.mipmap.ic_check_box_uncheck);

        // bind must run on every group bind so the holder's group reference matches the row it now
        // shows, since expand and collapse act on that reference.
        holder.bind(group);
    }

    @Override
    public void onBindChildViewHolder(ChildContentViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {

    }

    @Override
    public ChildContentViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.transfer_item_view_layout, parent, false);
        return new ChildContentViewHolder(view);
    }

    @Override
    public GroupContentViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.transfer_item_group_layout, parent, false);
        return new GroupContentViewHolder(view);
    }

    /**
     * Non-static so it can read the adapter's activity and mode.
     */
    public class GroupContentViewHolder extends GroupViewHolder {
        public TextView title;
        public ImageView checkIcon;
        public ExpandableGroup group;

        public GroupContentViewHolder(View itemView) {
            super(itemView, mode);
            title = itemView.findViewById(R.id.item_transfer_group_title);
            checkIcon = itemView.findViewById(R.id.img_transfer_info_check);
        }

        @Override
        public void collapse() {
            // The group is null until the first bind, so in that case only the icon changes.
            if (group != null)
                group.setChose(false);
            checkIcon.setImageResource(R.mipmap.ic_check_box_uncheck);
        }

        @Override
        public void expand() {
            if (group != null)
                group.setChose(true);
            checkIcon.setImageResource(R.mipmap.ic_check_box_checked);
        }

        public void bind(ExpandableGroup group) {
            this.group = group;
            title.setText(group.getTitle());
            // Every group here must be a TransferInfoGroupText, or the cast throws
            // ClassCastException. Required groups get a red star drawable after the title. The
            // other branch clears it so a recycled row does not keep the star.
            if (!((TransferInfoGroupText) group).isMust) {
                title.setCompoundDrawables(null, null, null, null);
            } else {
                Drawable drawable = AppCompatResources.getDrawable(activity, R.mipmap.red_start_symbol);
                title.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        }
    }

    public static class ChildContentViewHolder extends ChildViewHolder {
        public MaxRecyclerView recyclerView;

        public ChildContentViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.max_recyclerview_child);
        }
    }
}
