/*
 * Shows a report section as expandable groups of title–value rows, and each group holder records
 * its open state on the group object. The base adapter is given the groups and expand mode 0 and
 * decides which rows exist, while this class inflates the head and child layouts and fills them.
 * Group binding stores the group on the holder. The overridden expand and collapse write that
 * state back through setChose, so a later rebind reads isChose to pick the up or down arrow.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;


import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.ExpandableGroup;
import www.youcku.com.youcheku.bean.ReportType3ChildText;
import www.youcku.com.youcheku.bean.ReportType3GroupText;
import www.youcku.com.youcheku.utils.ChildViewHolder;
import www.youcku.com.youcheku.utils.GroupViewHolder;

public class ReportType3Adapter extends ExpandableRecyclerViewAdapter<ReportType3Adapter.GroupContentViewHolder, ReportType3Adapter.ChildContentViewHolder> {
    public final LayoutHelper host;
    public final Activity activity;

    public ReportType3Adapter(Activity activity, List<? extends ExpandableGroup> groups, LayoutHelper host) {
        // The expand mode is fixed at 0 here and in the group holders.
        super(groups, 0);
        this.activity = activity;
        this.host = host;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return host;
    }

    @Override
    public void onBindChildViewHolder(ChildContentViewHolder holder, int groupPosition, ExpandableGroup group, int childIndex) {
        // Assumes every group is a ReportType3GroupText, whose items are typed as
        // ReportType3ChildText; any other group type fails this cast.
        final ReportType3ChildText childContent = ((ReportType3GroupText) group).getItems().get(childIndex);
        holder.bind(childContent, group);
    }

    @Override
    public void onBindGroupViewHolder(GroupContentViewHolder holder, int flatPosition, ExpandableGroup group) {
        holder.bind(group);

        // The arrow is chosen from the flag on the group, not from the holder, so a recycled
        // holder shows the state of the group it is now bound to.
        if (group.isChose()) {
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_report_up_arrow, 0);
        } else {
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_report_down_arrow, 0);
        }
    }

    @Override
    public ChildContentViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // Inflates through the activity's layout inflater service; the parent only supplies layout
        // parameters and the view is not attached.
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View initialView = mInflater.inflate(R.layout.item_report3_child, parent, false);
        return new ChildContentViewHolder(initialView);
    }

    @Override
    public GroupContentViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View initialView = mInflater.inflate(R.layout.item_report3_head, parent, false);
        return new GroupContentViewHolder(initialView);

    }

    public static class GroupContentViewHolder extends GroupViewHolder {
        public TextView titleView;
        public ExpandableGroup group;

        public GroupContentViewHolder(View itemView) {
            super(itemView, 0);
            titleView = itemView.findViewById(R.id.item_report3_head);
        }

        /**
         * Does not call the base collapse; it only records the closed state and swaps the arrow.
         */
        @Override
        public void collapse() {
            // The group is null until bind has run, and in that case only the arrow changes and no
            // state is stored.
            if (group != null)
                group.setChose(false);
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_report_down_arrow, 0);
        }

        @Override
        public void expand() {
            if (group != null)
                group.setChose(true);
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_report_up_arrow, 0);

        }

        /**
         * Must run before expand or collapse for the group's flag to be updated, since those
         * methods read the field set here.
         */
        public void bind(ExpandableGroup group) {
            String title = group.getTitle();
            titleView.setText(title);
            this.group = group;
        }

    }

    public static class ChildContentViewHolder extends ChildViewHolder {
        public TextView titleView;
        public TextView valueView;
        public LinearLayout container;
        public View divider;


        public ChildContentViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_report3_key_term);
            valueView = itemView.findViewById(R.id.item_report3_item_value);
            divider = itemView.findViewById(R.id.item_report3_divider_line);
            container = itemView.findViewById(R.id.item_report3_child_content);
        }

        /**
         * Only the title and value are shown; the divider and container are looked up but left
         * unchanged.
         */
        public void bind(ReportType3ChildText childText, ExpandableGroup group) {
            titleView.setText(childText.getTitle());
            valueView.setText(childText.getValue());
        }
    }
}
