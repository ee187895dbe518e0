/*
 * Renders one section of a vehicle inspection report as an expandable list placed by a vlayout
 * LayoutHelper. The base adapter is given the groups and the expand mode, and it decides which
 * group and child rows exist. This class inflates the rows and fills only the child rows. Each
 * child item becomes numbered text built from its sub-entries, and three different bean shapes are
 * accepted for that. Group rows stay as inflated, and their holders pass expand and collapse on to
 * an optional listener.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bin.david.form.core.SmartTable;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;


import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.CarDetailBeanType6;
import www.youcku.com.youcheku.bean.CarInfoBean;
import www.youcku.com.youcheku.bean.ExpandableGroup;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.bean.ReportBean;
import www.youcku.com.youcheku.utils.ChildViewHolder;
import www.youcku.com.youcheku.utils.GroupViewHolder;
import www.youcku.com.youcheku.view.CarReportImageCycleView;

public class ReportExpandSixthAdapter extends ExpandableRecyclerViewAdapter<ReportExpandSixthAdapter.GroupContentViewHolder, ReportExpandSixthAdapter.ChildContentViewHolder> {
    public Context context;
    /**
     * Kept in addition to being handed to the base class so that every group holder built in
     * onCreateGroupViewHolder gets the same mode.
     */
    public int expandMode;
    /**
     * Layout helper supplied by the caller and returned unchanged from onCreateLayoutHelper, so
     * the vlayout manager places this section with it.
     */
    public LayoutHelper host;

    public ReportExpandSixthAdapter(Context context, List<? extends ExpandableGroup> groups, int expandMode, LayoutHelper helper) {
        super(groups, expandMode);
        this.context = context;
        this.expandMode = expandMode;
        this.host = helper;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return host;
    }

    @Override
    public void onBindChildViewHolder(ChildContentViewHolder holder, int groupPosition, ExpandableGroup group, int childIndex) {
        // Collects the child text; if the child item matches none of the three bean types below,
        // it stays empty and the row shows an empty string.
        StringBuffer detail = new StringBuffer();
        // The child item may come from one of three bean classes; each branch reads its sub-list
        // and numbers the entries whose text field is non-empty.
        if (group.getItems().get(childIndex) instanceof CarDetailBeanType6.DetestionReportSon) {
            ArrayList<CarDetailBeanType6.DetestionReportSonSon> items = ((CarDetailBeanType6.DetestionReportSon) group.getItems().get(childIndex)).getSon();
            if (items != null) {
                // The number only advances for appended entries, so blanks leave no gaps:
                // descriptions "A", "", "B" give "1 A\n2 B\n".
                int index = 1;
                for (int i = 0; i < items.size(); i++) {
                    CarDetailBeanType6.DetestionReportSonSon son = items.get(i);
                    if (!TextUtils.isEmpty(son.getDesc())) {
                        detail.append(index + " ");
                        index++;
                        detail.append(son.getDesc());
                        detail.append("\n");
                    }
                }
            }

        } else if (group.getItems().get(childIndex) instanceof HttpResponse.DetestionReportSon) {
            // Same numbering, but this bean exposes the list and its text as public fields rather
            // than getters.
            ArrayList<HttpResponse.DetestionReportSonSon> items = ((HttpResponse.DetestionReportSon) group.getItems().get(childIndex)).son;
            if (items != null) {
                int index = 1;
                for (int i = 0; i < items.size(); i++) {
                    HttpResponse.DetestionReportSonSon son = items.get(i);
                    if (!TextUtils.isEmpty(son.desc)) {
                        detail.append(index + " ");
                        index++;
                        detail.append(son.desc);
                        detail.append("\n");
                    }
                }
            }

        } else if (group.getItems().get(childIndex) instanceof ReportBean) {
            // For this bean the numbered text is the position field of each entry instead of a
            // description.
            List<ReportBean.SonBeanX> items = ((ReportBean) group.getItems().get(childIndex)).son;
            if (items != null) {
                int index = 1;
                for (int i = 0; i < items.size(); i++) {
                    ReportBean.SonBeanX son = items.get(i);
                    if (!TextUtils.isEmpty(son.position)) {
                        detail.append(index + " ");
                        index++;
                        detail.append(son.position);
                        detail.append("\n");
                    }
                }
            }

        }
        // Every appended entry ends with a newline, so a non-empty result carries a trailing line
        // break.
        holder.titleView.setText(detail.toString());
    }

    /**
     * Group rows are left exactly as inflated; nothing from the group is written into them.
     */
    @Override
    public void onBindGroupViewHolder(GroupContentViewHolder holder, int flatPosition, ExpandableGroup group) {
    }

    @Override
    public ChildContentViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // Child rows use the base-info child layout, and of its views only titleView is written by
        // this adapter.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_car_base_info_child, parent, false);
        return new ChildContentViewHolder(inflate);
    }

    @Override
    public GroupContentViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_report_group_section, parent, false);
        // The stored expand mode is passed on so each group holder is built with the mode the
        // adapter was created with.
        return new GroupContentViewHolder(inflate, expandMode);
    }

    /**
     * Holds references to many report views in the section layout, but in this adapter only the
     * expand and collapse callbacks are acted on.
     */
    public static class GroupContentViewHolder extends GroupViewHolder {
        public LinearLayout container;
        public TextView lastText;
        public LinearLayout leftLayout;
        public LinearLayout rightLayout;
        public TextView firstText;
        public TextView secondText;
        public TextView thirdText;
        public TextView fourthText;
        public ImageView firstIcon;
        public ImageView secondIcon;
        public ImageView thirdIcon;
        public ImageView fourthIcon;
        public TextView titleView;
        public ImageView iconView;
        public TextView valueView;
        public ImageView valueIcon;
        public TextView detailView;
        public TextView extraView;
        public ToggleListener listener;

        /**
         * Looks up every view once; any id not present in the inflated layout leaves its field
         * null.
         */
        public GroupContentViewHolder(View itemView, int expandMode) {
            super(itemView, expandMode);
            container = itemView.findViewById(R.id.item_report_container);
            titleView = itemView.findViewById(R.id.item_table_title);
            iconView = itemView.findViewById(R.id.item_report_icon);

            valueView = itemView.findViewById(R.id.item_report_value);
            valueIcon = itemView.findViewById(R.id.item_report_icon_value);
            detailView = itemView.findViewById(R.id.item_report_text_value);
            extraView = itemView.findViewById(R.id.item_report_text_extra);

            leftLayout = itemView.findViewById(R.id.item_report_value_layout_left);
            rightLayout = itemView.findViewById(R.id.item_report_value_layout_right);
            firstText = itemView.findViewById(R.id.item_report_text_1);
            secondText = itemView.findViewById(R.id.item_report_text_2);
            thirdText = itemView.findViewById(R.id.item_report_text_3);
            fourthText = itemView.findViewById(R.id.item_report_text_4);
            firstIcon = itemView.findViewById(R.id.item_report_icon_1);
            secondIcon = itemView.findViewById(R.id.item_report_icon_2);
            thirdIcon = itemView.findViewById(R.id.item_report_icon_3);
            fourthIcon = itemView.findViewById(R.id.item_report_icon_4);

            lastText = itemView.findViewById(R.id.item_report_text_value_left);
        }

        @Override
        public void collapse() {
            // The base collapse runs before the optional listener is notified; expand below
            // follows the same order.
            super.collapse();
            if (listener != null) {
                listener.onCollapse();
            }
        }

        @Override
        public void expand() {
            super.expand();
            if (listener != null) {
                listener.onExpand();
            }
        }

        /**
         * Callback for code outside the adapter that reacts when this group opens or closes; it is
         * set through setListener, and while it is null nothing is notified.
         */
        public interface ToggleListener {
            void onExpand();

            void onCollapse();
        }

        public void setListener(ToggleListener listener) {
            this.listener = listener;
        }
    }

    /**
     * Non-static, so each holder is tied to an adapter instance; it finds a carousel, indicator,
     * table and title, though binding only fills the title.
     */
    public class ChildContentViewHolder extends ChildViewHolder {
        public MagicIndicator indicator;
        public CarReportImageCycleView imageCycle;
        public SmartTable<CarInfoBean.PicBean> table;
        public TextView titleView;

        public ChildContentViewHolder(View itemView) {
            super(itemView);
            imageCycle = itemView.findViewById(R.id.item_img_cycle_view);
            indicator = itemView.findViewById(R.id.item_csg_pager_indicator);
            table = itemView.findViewById(R.id.item_table_table);
            titleView = itemView.findViewById(R.id.item_table_title);
        }
    }
}
