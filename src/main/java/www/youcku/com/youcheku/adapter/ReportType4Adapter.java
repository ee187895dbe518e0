/*
 * Shows a report section as expandable groups whose child rows carry a status icon, and opens a
 * car image screen for rows with an anomaly photo. The base adapter gets the groups and expand
 * mode 0. Group holders store their group and write its open state back through setChose, which
 * onBindGroupViewHolder reads to pick the arrow. Each child row is classed by state, value, detail
 * and path to decide which icons show and whether a tap opens an image. Image paths are trimmed of
 * their signed query before being sent to CarImageActivity along with the adapter's car id.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.carsource.CarImageActivity;
import www.youcku.com.youcheku.bean.ChildText;
import www.youcku.com.youcheku.bean.DetectionType4;
import www.youcku.com.youcheku.bean.ExpandableGroup;
import www.youcku.com.youcheku.bean.GroupText;
import www.youcku.com.youcheku.utils.ChildViewHolder;
import www.youcku.com.youcheku.utils.GroupViewHolder;

public class ReportType4Adapter extends ExpandableRecyclerViewAdapter<ReportType4Adapter.GroupContentViewHolder, ReportType4Adapter.ChildContentViewHolder> {
    public final LayoutHelper host;
    public final Activity activity;
    /**
     * Sent as the car_id extra whenever an image is opened.
     */
    public final String carId;

    public ReportType4Adapter(Activity activity, List<? extends ExpandableGroup> groups, LayoutHelper host, List<DetectionType4> titleStyles, String carId) {
        super(groups, 0);
        this.activity = activity;
        this.host = host;
        this.carId = carId;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return host;
    }

    @Override
    public void onBindChildViewHolder(ChildContentViewHolder holder, int groupPosition, ExpandableGroup group, int childIndex) {
        // Assumes each group is a GroupText whose items are ChildText.
        final ChildText childContent = ((GroupText) group).getItems().get(childIndex);
        holder.bindChild(childContent, group, childIndex);
    }

    @Override
    public void onBindGroupViewHolder(GroupContentViewHolder holder, int flatPosition, ExpandableGroup group) {
        holder.bind(group);

        // The arrow direction follows the group's stored flag, so a recycled holder reflects the
        // group it is now bound to.
        if (group.isChose()) {
            GroupContentViewHolder.getTitleView(holder).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_report_up_arrow, 0);
        } else {
            GroupContentViewHolder.getTitleView(holder).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_report_down_arrow, 0);
        }
    }

    @Override
    public ChildContentViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View initialView = mInflater.inflate(R.layout.item_report4_child, parent, false);
        return new ChildContentViewHolder(initialView);
    }

    @Override
    public GroupContentViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Group heads reuse the type-3 head layout and its title id.
        View initialView = mInflater.inflate(R.layout.item_report3_head, parent, false);
        return new GroupContentViewHolder(initialView);

    }

    public static class GroupContentViewHolder extends GroupViewHolder {
        public final TextView titleView;
        public ExpandableGroup group;

        public GroupContentViewHolder(View itemView) {
            super(itemView, 0);
            titleView = itemView.findViewById(R.id.item_report3_head);
        }

        public static TextView getTitleView(GroupContentViewHolder holder) {
            return holder.titleView;
        }

        /**
         * Skips the base collapse; it records the closed state on the bound group and shows the
         * down arrow.
         */
        @Override
        public void collapse() {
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
         * Remembers the group so later expand or collapse calls can update its flag; before the
         * first bind those calls only change the arrow.
         */
        public void bind(ExpandableGroup group) {
            String title = group.getTitle();
            titleView.setText(title);
            this.group = group;
        }
    }

    /**
     * Inner (non-static) so its click handler can reach the adapter's openImage, carId and
     * activity.
     */
    public class ChildContentViewHolder extends ChildViewHolder {
        public TextView titleView;
        public TextView valueView;
        public ImageView actionIcon;
        public ImageView arrowIcon;
        public View divider;

        public ChildContentViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_report4_key_term);
            valueView = itemView.findViewById(R.id.item_report4_item_value);
            actionIcon = itemView.findViewById(R.id.item_report4_photo_icon);
            arrowIcon = itemView.findViewById(R.id.item_report4_arrow_icon);
            divider = itemView.findViewById(R.id.item_report4_divider_line);
        }

        public void bindChild(ChildText childText, ExpandableGroup group, int childIndex) {
            int type = childText.getState();
            String value = childText.getValue();
            // Any row not in state 1, or whose value is the normal marker "正常", counts as normal:
            // it gets the normal icon and no arrow, and its listener is cleared so a recycled row
            // keeps no old click.
            if (1 != type || "正常".equals(value)) {
                arrowIcon.setVisibility(View.INVISIBLE);
                actionIcon.setVisibility(View.VISIBLE);
                actionIcon.setBackgroundResource(R.drawable.icon_report_normal);
                actionIcon.setOnClickListener(null);
            } else {
                String detail = childText.getDetail();
                String path = childText.getPath();
                // With detail D and path P, the three flags split abnormal rows: neither present
                // gives noContent, only P gives photoOnly, only D gives detailOnly, and both fall
                // to the last branch; for example, detail "" and path "x.jpg" give photoOnly.
                boolean noContent = (detail == null || "".equals(detail)) && (path == null || "".equals(path));
                // Reduces to: detail empty and path non-empty.
                boolean photoOnly = !((detail != null && !"".equals(detail)) || (path == null || "".equals(path)));
                boolean detailOnly = (detail != null && !"".equals(detail)) && (path == null || "".equals(path));
                // With no detail and no photo, both icons are hidden.
                if (noContent) {
                    arrowIcon.setVisibility(View.INVISIBLE);
                    actionIcon.setVisibility(View.INVISIBLE);
                } else {
                    if (photoOnly) {
                        arrowIcon.setVisibility(View.INVISIBLE);
                        actionIcon.setVisibility(View.VISIBLE);
                        actionIcon.setBackgroundResource(R.drawable.icon_report_anomaly_photo);
                        actionIcon.setOnClickListener(v -> openImage(childText, v));
                    } else if (detailOnly) {
                        arrowIcon.setVisibility(View.INVISIBLE);
                        actionIcon.setVisibility(View.VISIBLE);
                        actionIcon.setBackgroundResource(R.drawable.icon_report_anomaly_detail);
                        actionIcon.setOnClickListener(null);
                    } else {
                        arrowIcon.setVisibility(View.VISIBLE);
                        actionIcon.setVisibility(View.VISIBLE);
                        actionIcon.setBackgroundResource(R.drawable.icon_report_anomaly_photo);
                        actionIcon.setOnClickListener(v -> openImage(childText, v));
                    }


                }

            }
            // The divider is hidden only under the last child: with 3 items, index 2 has none
            // while indexes 0 and 1 show it.
            if (group.getItems().size() - 1 == childIndex) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);

            }
            titleView.setText(childText.getTitle());
            valueView.setText(childText.getValue());
        }

        private void openImage(ChildText childText, View v) {
            String path = childText.getPath();
            // Hands off to the adapter-level method, which checks and trims the path.
            ReportType4Adapter.this.openImage(path);
        }
    }

    public final void openImage(String url) {

        // A null or empty path shows a toast and starts nothing.
        if (!StringUtil.isNotEmpty(url)) {
            ToastUtil.show(activity, "图片不存在");
            return;
        }
        // keep only the part before the signed query string
        String fileName = "";
        // split takes a regex, so the question mark is escaped; "a/b.jpg?OSSAccessKeyId=k" gives
        // "a/b.jpg" as the first element, and a path without the marker comes back whole.
        String[] split = url.split("\\?OSSAccessKeyId");
        // The array is empty only when the path is made up of the marker text alone, and in that
        // case the whole path is kept.
        if (split.length > 0) {
            fileName = split[0];
        } else {
            fileName = url;
        }
        Intent intent = new Intent(activity, CarImageActivity.class);
        intent.putExtra("car_id", carId);
        intent.putExtra("type", "4");
        intent.putExtra("positionTitle", fileName);
        activity.startActivity(intent);
    }

}
