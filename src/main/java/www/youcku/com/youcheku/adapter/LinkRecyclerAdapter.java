/*
 * Shows expandable groups of check items. Each group header shows its title with an up or down
 * arrow, and each child row shows a title with either value text or pass/fail icons. The
 * expand/collapse logic comes from the ExpandableRecyclerViewAdapter superclass, which receives
 * groupOffset. Header clicks subtract the same offset from the adapter position before calling
 * onGroupClick. A group's chose flag tracks whether it is open and picks its arrow, and header
 * clicks, collapse() and expand() update the flag and the arrow together.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;

import com.bumptech.glide.Glide;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;


import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.ChildText;
import www.youcku.com.youcheku.bean.ExpandableGroup;
import www.youcku.com.youcheku.bean.GroupText;
import www.youcku.com.youcheku.utils.ChildViewHolder;
import www.youcku.com.youcheku.utils.GroupViewHolder;

public class LinkRecyclerAdapter extends ExpandableRecyclerViewAdapter<LinkRecyclerAdapter.GroupContentViewHolder,
        LinkRecyclerAdapter.ChildContentViewHolder> {

    public final Activity activity;

    public final LayoutHelper layoutHelper;

    public int groupOffset;

    public LinkRecyclerAdapter(Activity activity, List<? extends ExpandableGroup> groups, LayoutHelper layoutHelper, int groupOffset) {
        super(groups, groupOffset);
        this.activity = activity;
        this.layoutHelper = layoutHelper;
        this.groupOffset = groupOffset;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public LinkRecyclerAdapter.GroupContentViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the stored activity's system service, not from the parent view's
        // context.
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_group, parent, false);
        return new GroupContentViewHolder(view);
    }

    @Override
    public ChildContentViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_child, parent, false);
        return new ChildContentViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(ChildContentViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // Every group must be a GroupText, otherwise the cast throws ClassCastException.
        ChildText item = ((GroupText) group).getItems().get(childIndex);
        holder.bind(item, group);
    }

    @Override
    public void onBindGroupViewHolder(GroupContentViewHolder holder, int flatPosition, ExpandableGroup group) {
        holder.bind(group);
        // The arrow is set from chose on every bind, so a recycled header never keeps the previous
        // group's arrow.
        if (group.isChose()) {
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
        } else {
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
        }

        // A true result from onGroupClick leads to the closed state (chose false, down arrow), and
        // false leads to the open state. With groupOffset 3, a header at adapter position 5 is
        // reported as group 2. An exception is printed and swallowed, leaving the flag and arrow
        // unchanged.
        holder.itemView.setOnClickListener(v -> {
            try {
                holder.getAdapterPosition();
                if (onGroupClick((holder.getAdapterPosition() - groupOffset))) {
                    if (group != null) {
                        group.setChose(false);
                    }
                    holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
                } else {
                    if (group != null) {
                        group.setChose(true);
                    }
                    holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * An inner class because its constructor passes the enclosing adapter's groupOffset to
     * GroupViewHolder.
     */
    public class GroupContentViewHolder extends GroupViewHolder {
        public TextView titleView;
        /**
         * Set by bind and null until the first bind, which is why collapse and expand check it
         * before touching the flag.
         */
        public ExpandableGroup group;

        public GroupContentViewHolder(View itemView) {
            super(itemView, groupOffset);
            titleView = itemView.findViewById(R.id.group_name_tv);
        }

        @Override
        public void collapse() {
            if (null != group) {
                group.setChose(false);
            }
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
        }

        @Override
        public void expand() {
            if (null != group) {
                group.setChose(true);
            }
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
        }

        public void bind(ExpandableGroup group) {
            this.group = group;
            titleView.setText(group.getTitle());
        }
    }

    public class ChildContentViewHolder extends ChildViewHolder {
        public TextView titleView;
        public TextView leftLabelView;
        public TextView valueView;
        public ImageView leftIconView;
        public ImageView rightIconView;

        public ChildContentViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.data_name_tv);
            leftLabelView = itemView.findViewById(R.id.left_tv);
            valueView = itemView.findViewById(R.id.data_value_tv);
            leftIconView = itemView.findViewById(R.id.data_left_img);
            rightIconView = itemView.findViewById(R.id.data_right_img);
        }

        public void bind(ChildText text, ExpandableGroup group) {
            titleView.setText(text.getTitle());
            valueView.setText(text.getValue());

            // 左右都显示
            if (text.isShowLeft() && text.isShowRight()) {
                // When both sides are shown the value must look like "left#right"; a value with no
                // '#' makes index 1 out of range. For example, "Y#N" gives a green check on the
                // left and an error icon on the right.
                String leftValue = text.getValue().split("#")[0];
                String rightValue = text.getValue().split("#")[1];

                leftLabelView.setVisibility(View.VISIBLE);
                leftIconView.setVisibility(View.VISIBLE);
                // This is a containment test, not equality, so any side text containing "Y" counts
                // as a pass.
                if (leftValue.contains("Y")) {
                    Glide.with(activity).load(R.drawable.green_check).into(leftIconView);
                } else {
                    Glide.with(activity).load(R.drawable.ic_error).into(leftIconView);
                }

                // The raw value text set above is replaced by the separator between the two icons.
                valueView.setText("/ 后");

                rightIconView.setVisibility(View.VISIBLE);
                if (rightValue.contains("Y")) {
                    Glide.with(activity).load(R.drawable.green_check).into(rightIconView);
                } else {
                    Glide.with(activity).load(R.drawable.ic_error).into(rightIconView);
                }

            } else if (text.isShowRight()) {
                // 只显示右边的icon
                leftLabelView.setVisibility(View.INVISIBLE);
                leftIconView.setVisibility(View.INVISIBLE);

                rightIconView.setVisibility(View.VISIBLE);

                // The value text is cleared, and the single icon depends on whether the whole
                // value contains "Y".
                valueView.setText("");
                if (text.getValue().contains("Y")) {
                    Glide.with(activity).load(R.drawable.green_check).into(rightIconView);
                } else {
                    Glide.with(activity).load(R.drawable.ic_error).into(rightIconView);
                }
            } else {
                // 都不显示
                leftLabelView.setVisibility(View.INVISIBLE);
                // Here the value text set at the top of bind stays visible, and only the label and
                // icons are hidden; INVISIBLE keeps their layout space.
                leftIconView.setVisibility(View.INVISIBLE);

                rightIconView.setVisibility(View.INVISIBLE);
            }
        }
    }

}
