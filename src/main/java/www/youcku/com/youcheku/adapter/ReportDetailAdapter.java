/*
 * An expandable list adapter for detailed report sections, supplying a vlayout layout helper. Each
 * group shows a header holder; each child holds a detection item whose nested entries become one
 * numbered block of description lines. Child items may be CarDetailBeanType5.DetestionReportSon or
 * HttpResponse.DetestionReportSon, and both are read in the same way. Group holders expand or
 * collapse from their header layout only and report this through an optional ExpandListener.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;


import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.CarDetailBeanType5;
import www.youcku.com.youcheku.bean.ExpandableGroup;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.utils.ChildViewHolder;
import www.youcku.com.youcheku.utils.GroupViewHolder;
import www.youcku.com.youcheku.view.MaxRecyclerView;

public class ReportDetailAdapter extends ExpandableRecyclerViewAdapter<ReportDetailAdapter.GroupContentViewHolder, ReportDetailAdapter.ChildContentViewHolder> {
    /**
     * The same flags value given to the base class, also handed to each group holder as its view
     * type.
     */
    public final int groupType;
    public final LayoutHelper layoutHelper;
    public final Context context;

    /**
     * The groups and flags go to the base class; the context inflates both holder layouts.
     */
    public ReportDetailAdapter(Context context, List<? extends ExpandableGroup> groups, int flags, LayoutHelper layoutHelper, int number) {
        super(groups, flags);
        this.context = context;
        groupType = flags;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }


    @Override
    public void onBindChildViewHolder(ChildContentViewHolder childViewHolder, int flatPosition, ExpandableGroup group,
                                      int childIndex) {
        // Only non-empty descriptions are numbered, e.g. descriptions "A", "" and "B" give "1 A\n2
        // B\n"; no entries, or a null list, give an empty text.
        StringBuilder sonValue = new StringBuilder();
        int num = 1;
        // The class check picks the bean type; anything that is not a CarDetailBeanType5 child is
        // cast to the HttpResponse type and would throw ClassCastException if it were neither.
        if (group.getItems().get(childIndex) instanceof CarDetailBeanType5.DetestionReportSon) {
            ArrayList<CarDetailBeanType5.DetestionReportSonSon> sonSons
                    = ((CarDetailBeanType5.DetestionReportSon) group.getItems()
                    .get(childIndex)).getSon();
            if (sonSons != null) {
                for (int i = 0; i < sonSons.size(); i++) {
                    CarDetailBeanType5.DetestionReportSonSon sonSon = sonSons.get(i);
                    if (!TextUtils.isEmpty(sonSon.getDesc())) {
                        sonValue.append(num++).append(" ");
                        sonValue.append(sonSon.getDesc()).append("\n");
                    }
                }
            }
        } else {
            // This bean exposes its sub-list and descriptions as fields rather than getters.
            ArrayList<HttpResponse.DetestionReportSonSon> sonSons
                    = ((HttpResponse.DetestionReportSon) group.getItems()
                    .get(childIndex)).son;
            if (sonSons != null) {
                for (int i = 0; i < sonSons.size(); i++) {
                    HttpResponse.DetestionReportSonSon sonSon = sonSons.get(i);
                    if (!TextUtils.isEmpty(sonSon.desc)) {
                        sonValue.append(num++).append(" ");
                        sonValue.append(sonSon.desc).append("\n");
                    }
                }
            }
        }

        // Only the result text is filled here; the holder's other child views keep whatever the
        // layout gives them.
        childViewHolder.resultText.setText(sonValue.toString());
    }

    @Override
    public ChildContentViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_report_detail_item, parent, false);
        return new ChildContentViewHolder(view);
    }

    @Override
    public GroupContentViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_group_report_detail_item, parent, false);
        // Passes the adapter's flags as the holder's view type.
        return new GroupContentViewHolder(view, groupType);
    }

    @Override
    public void onBindGroupViewHolder(final GroupContentViewHolder holder,
                                      int flatPosition, final ExpandableGroup group) {
    }

    /**
     * Looks up the header, tag, status and detail views once when created.
     */
    public static class GroupContentViewHolder extends GroupViewHolder {

        public ImageView titleIcon;
        public TextView titleText;
        public TextView countText;
        public ImageView arrowIcon;
        public LinearLayout secondTagLayout;
        public TextView tagText1;
        public TextView tagText2;
        public TextView tagText3;
        public TextView tagText4;
        public ImageView tagIcon1;
        public ImageView tagIcon2;
        public ImageView tagIcon3;
        public ImageView tagIcon4;
        public TextView remarkText;
        public RelativeLayout headerLayout;
        public LinearLayout detailLayout;
        public LinearLayout firstTagLayout;
        public TextView dateText;
        public TextView statusText;
        public ImageView imageView;
        public ExpandListener listener;


        public GroupContentViewHolder(View itemView, int viewType) {

            super(itemView, viewType);
            // Clearing the item click and setting the header's click to this holder means only the
            // header layout toggles expansion.
            itemView.setOnClickListener(null);
            headerLayout = itemView.findViewById(R.id.header_layout);
            headerLayout.setOnClickListener(this);
            detailLayout = itemView.findViewById(R.id.detail_layout);
            titleText = itemView.findViewById(R.id.title_text);
            titleIcon = itemView.findViewById(R.id.title_icon);
            countText = itemView.findViewById(R.id.count_text);
            arrowIcon = itemView.findViewById(R.id.arrow_icon);
            statusText = itemView.findViewById(R.id.status_text);
            dateText = itemView.findViewById(R.id.date_text);
            firstTagLayout = itemView.findViewById(R.id.first_tag_layout);
            secondTagLayout = itemView.findViewById(R.id.second_tag_layout);
            tagText1 = itemView.findViewById(R.id.tag_text_1);
            tagText2 = itemView.findViewById(R.id.tag_text_2);
            tagText3 = itemView.findViewById(R.id.tag_text_3);
            tagText4 = itemView.findViewById(R.id.tag_text_4);
            tagIcon1 = itemView.findViewById(R.id.tag_icon_1);
            tagIcon2 = itemView.findViewById(R.id.tag_icon_2);
            tagIcon3 = itemView.findViewById(R.id.tag_icon_3);
            tagIcon4 = itemView.findViewById(R.id.tag_icon_4);
            remarkText = itemView.findViewById(R.id.remark_text);
            imageView = itemView.findViewById(R.id.image_view);
            MagicIndicator magicIndicator=itemView.findViewById(R.id.progress_bar);
        }

        /**
         * The base state changes first, then the listener, if set, is told.
         */
        @Override
        public void expand() {
            super.expand();
            if (listener != null)
                listener.onExpand();
        }

        /**
         * Mirrors expand: the base collapses first, then the optional listener is told.
         */
        @Override
        public void collapse() {
            super.collapse();
            if (listener != null)
                listener.onCollapse();
        }

        public void setListener(ExpandListener listener) {
            this.listener = listener;
        }

        /**
         * Callbacks run after the holder has expanded or collapsed.
         */
        public interface ExpandListener {
            void onExpand();

            void onCollapse();
        }
    }

    /**
     * Looks up the result, description, label and image-list views once; this adapter writes only
     * the result text.
     */
    public static class ChildContentViewHolder extends ChildViewHolder {
        public TextView resultText;
        public MaxRecyclerView imageList;
        public LabelsView labels;
        public TextView descText;

        public ChildContentViewHolder(View itemView) {
            super(itemView);
            descText = itemView.findViewById(R.id.desc_text);
            labels = itemView.findViewById(R.id.car_img_list);
            resultText = itemView.findViewById(R.id.result_text);
            imageList = itemView.findViewById(R.id.images_rv);
        }
    }
}
