/*
 * Builds an expandable list of detection groups for a vlayout section, where each group header
 * shows a title, an abnormal-item count and an arrow that reflects whether the group is open. Open
 * state lives in each ExpandableGroup's chose flag. bind stores the group in the holder, expand
 * and collapse flip that flag and swap the arrow, and onBindGroupViewHolder reapplies the arrow
 * from the flag when a header is rebound. Child rows are inflated from their own layout and keep
 * their views in ChildContentViewHolder.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.DetectionType5Group;
import www.youcku.com.youcheku.bean.ExpandableGroup;
import www.youcku.com.youcheku.utils.ChildViewHolder;
import www.youcku.com.youcheku.utils.GroupViewHolder;

public class DetectionType5ExpandAdapter extends ExpandableRecyclerViewAdapter<DetectionType5ExpandAdapter.GroupContentViewHolder, ChildViewHolder> {


    /**
     * Source of the LayoutInflater for both header and child rows.
     */
    public final Activity activity;

    public final LayoutHelper layoutHelper;

    public DetectionType5ExpandAdapter(Activity activity, List<? extends ExpandableGroup> groups, LayoutHelper layoutHelper) {
        super(groups, 0);
        this.activity = activity;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, leaving the RecyclerView to attach the row.
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.detection_type5_item_list, parent, false);
        return new ChildContentViewHolder(v);
    }


    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {

    }

    public static class ChildContentViewHolder extends ChildViewHolder {
        public View divider;
        public View bottomDivider;
        public TextView titleText;
        public ImageView firstIcon;
        public ImageView secondIcon;
        public ImageView thirdIcon;

        public ChildContentViewHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.detection_type5_item_top_divider);
            bottomDivider = itemView.findViewById(R.id.detection_type5_item_bottom_divider);
            titleText = itemView.findViewById(R.id.detection_type5_item_title_text);
            firstIcon = itemView.findViewById(R.id.detection_type5_first_icon);
            secondIcon = itemView.findViewById(R.id.detection_type5_second_icon);
            thirdIcon = itemView.findViewById(R.id.detection_type5_third_icon);
        }
    }

    @Override
    public GroupContentViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.detection_type5_title_list, parent, false);
        return new GroupContentViewHolder(v);
    }


    @Override
    public void onBindGroupViewHolder(GroupContentViewHolder holder, int flatPosition, ExpandableGroup group) {
        // bind runs first so the holder knows its group, then the arrow is set from the group's
        // flag, which stops a recycled header from keeping another group's arrow.
        holder.bind(group);
        if (group.isChose()) {
            GroupContentViewHolder.getTitleView(holder).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.car_detection_accordion_arrowhead_undershot, 0);
        } else {
            GroupContentViewHolder.getTitleView(holder).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.car_detection_accordion_arrowhead, 0);
        }
    }

    public static class GroupContentViewHolder extends GroupViewHolder {
        /**
         * Set in bind; expand and collapse update this group's flag and leave it alone while it is
         * null.
         */
        public ExpandableGroup group;

        public final TextView titleText;

        public final TextView errorCountText;

        public GroupContentViewHolder(View view) {
            super(view, 0);
            titleText = view.findViewById(R.id.detection_type5_title);
            errorCountText = view.findViewById(R.id.detection_type5_item_abnormal_name);
        }

        public static TextView getTitleView(DetectionType5ExpandAdapter.GroupContentViewHolder holder) {
            return holder.titleText;
        }

        @Override
        public void collapse() {
            // Clears the group's open flag so a later rebind shows the closed arrow, then switches
            // the arrow at once.
            if (group != null) {
                group.setChose(false);
            }
            GroupContentViewHolder.getTitleView(this).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.car_detection_accordion_arrowhead, 0);
        }

        @Override
        public void expand() {
            // Mirror of collapse: marks the group open and shows the open-state arrow.
            if (group != null) {
                group.setChose(true);
            }
            GroupContentViewHolder.getTitleView(this).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.car_detection_accordion_arrowhead_undershot, 0);
        }

        public void bind(ExpandableGroup group) {
            titleText.setText(group.getTitle());
            // The cast requires every group passed in to be a DetectionType5Group; any other
            // ExpandableGroup type throws ClassCastException here.
            String errorCount = ((DetectionType5Group) group).getErrorCount();
            // The count is hidden when empty or "0"; "3" would show, "0" hides.
            if (!StringUtil.isNotEmpty(errorCount) || "0".equals(errorCount)) {
                errorCountText.setVisibility(View.GONE);
            } else {
                errorCountText.setText(errorCount);
                errorCountText.setVisibility(View.VISIBLE);
            }


            this.group = group;
        }
    }
}
