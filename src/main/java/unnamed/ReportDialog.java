/*
 * Builds a non-cancelable dialog that shows detection-report groups in an expandable list. Each
 * group header shows a diagram with marks and problem/total counts, and each child row shows
 * labels and a four-column grid of thumbnails. ReportDialogBuilder.createDialog inflates the
 * layout and stores it in the static contentView through setSharedContentView. It then reads it
 * back with getContentView and attaches the adapter from createAdapter. The builder's type field
 * picks one of two parallel bean families, CarDetailBeanType5 for type 1 and HttpResponse for any
 * other value, and both paths share bindPicGrid, showGroupStatus and setIconTint. Tapping a
 * thumbnail opens CarImageActivity.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.LightingColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.carsource.CarImageActivity;
import www.youcku.com.youcheku.adapter.ReportDetailAdapter;
import www.youcku.com.youcheku.adapter.carsource.GridPicLayoutAdapter;
import www.youcku.com.youcheku.bean.CarDetailBeanType5;
import www.youcku.com.youcheku.bean.ExpandableGroup;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.bean.Pic;
import www.youcku.com.youcheku.bean.ReportDetailGroup;
import www.youcku.com.youcheku.bean.ReportDetailNewGroup;

/**
 * Dialog whose content view lives in a static field rather than on the instance, so each new
 * dialog built by createDialog replaces the view that getContentView returns to every caller.
 */
public class ReportDialog extends Dialog {
    /**
     * Written by every createDialog call before the dialog's buttons are looked up; a later
     * createDialog overwrites it even while an earlier dialog is still showing.
     */
    public static View contentView;

    /**
     * i is the theme style resource handed to Dialog; createDialog passes R.style.report_dialog.
     */
    public ReportDialog(Context context, int i) {
        super(context, i);
    }

    public static View getContentView() {
        return contentView;
    }

    /**
     * Returns the view it stored so the call can be chained; createDialog calls this before any
     * getContentView read, which would otherwise return the previous dialog's view or null.
     */
    public static View setSharedContentView(View contentView) {
        ReportDialog.contentView = contentView;
        return contentView;
    }

    /**
     * Holds the context, the groups to show and the data type; createDialog is the entry point,
     * and createAdapter and bindPicGrid read these fields while binding rows.
     */
    public static class ReportDialogBuilder {

        /**
         * Not set by the constructor, so callers assign this public field before thumbnails are
         * bound and tapped; it is passed to GridPicLayoutAdapter and sent as the "car_id" extra.
         */
        public String carId;//车源id
        public Context context;
        /**
         * Only the value 1 selects the CarDetailBeanType5 casts; every other value falls through
         * to the HttpResponse beans and ReportDetailNewGroup.
         */
        public int type;//1、旧数据；2、新数据

        /**
         * The bind methods cast without checks, so with type 1 every element must be a
         * ReportDetailGroup whose items are CarDetailBeanType5.DetestionReportSon, and otherwise a
         * ReportDetailNewGroup with HttpResponse.DetestionReportSon items.
         */
        public List<? extends ExpandableGroup> groups;

        public ReportDialogBuilder(Context context, List<? extends ExpandableGroup> groups, int type) {
            this.context = context;
            this.groups = groups;
            this.type = type;
        }

        /**
         * Creates a ReportDetailAdapter with an anonymous subclass that overrides child and group
         * binding, then calls toggleGroup once for each group index before returning it.
         */
        public final ReportDetailAdapter createAdapter() {
            BaseLayoutHelper config = new LinearLayoutHelper();
            // The linear helper is given a count of one item.
            config.setItemCount(1);
            ReportDetailAdapter multiAdapter = new ReportDetailAdapter(context, groups, 1, config, 0) {

                /**
                 * @param position childList的postion
                 */
                @Override
                public void onBindChildViewHolder(ReportDetailAdapter.ChildContentViewHolder holder, int groupPosition, ExpandableGroup group, int position) {
                    // Base binding runs first; the code below then overwrites the description,
                    // labels and picture grid for this child.
                    super.onBindChildViewHolder(holder, groupPosition, group, position);
                    if (ReportDialogBuilder.this.type == 1) {
                        // The child item at position must be the old-data bean type or this cast
                        // throws ClassCastException.
                        CarDetailBeanType5.DetestionReportSon dts = (CarDetailBeanType5.DetestionReportSon) group.getItems().get(position);
                        holder.descText.setText(dts.position);
                        ArrayList<CarDetailBeanType5.DetestionReportSonSon> son = dts.son;
                        ArrayList<Pic> picLists = new ArrayList<>();
                        // When son is null or empty, setLabels is skipped and picLists stays
                        // empty, so bindPicGrid below hides the grid.
                        if (son != null && son.size() > 0) {
                            List<String> list = new ArrayList<>();
                            for (CarDetailBeanType5.DetestionReportSonSon detestionReportSonSon : son) {
                                list.add(detestionReportSonSon.position);
                                ArrayList<Pic> pic = detestionReportSonSon.pic;
                                if (pic != null) {
                                    for (Pic p : pic) {
                                        // Only pictures with a non-empty value are kept; for a son
                                        // whose pics have values "a", "" and null, one Pic is
                                        // added.
                                        if (!TextUtils.isEmpty(p.getValue())) {
                                            picLists.add(p);
                                        }
                                    }
                                }
                            }
                            holder.labels.setLabels(list);
                        }
                        // Called even with an empty list so the grid is hidden rather than left as
                        // it was.
                        bindPicGrid(holder, picLists);
                    } else {
                        // Same collection of labels and pictures as the branch above, reading the
                        // HttpResponse bean types instead.
                        HttpResponse.DetestionReportSon dts = (HttpResponse.DetestionReportSon) group.getItems().get(position);
                        holder.descText.setText(dts.position);
                        ArrayList<HttpResponse.DetestionReportSonSon> son = dts.son;
                        ArrayList<Pic> picLists = new ArrayList<>();
                        if (son != null && son.size() > 0) {
                            List<String> list = new ArrayList<>();
                            for (HttpResponse.DetestionReportSonSon detestionReportSonSon : son) {
                                list.add(detestionReportSonSon.position);
                                ArrayList<Pic> pic = detestionReportSonSon.pic;
                                if (pic != null) {
                                    for (Pic p : pic) {
                                        if (!TextUtils.isEmpty(p.getValue())) {
                                            picLists.add(p);
                                        }
                                    }
                                }
                            }
                            holder.labels.setLabels(list);
                        }
                        bindPicGrid(holder, picLists);
                    }
                }

                @SuppressLint({"CheckResult", "SetTextI18n", "UseCompatLoadingForDrawables"})
                @Override
                public void onBindGroupViewHolder(GroupContentViewHolder holder, int groupPosition, ExpandableGroup group) {
                    // The arrow image is chosen from the group's isChose flag so a rebound header
                    // matches the group's last expand state.
                    super.onBindGroupViewHolder(holder, groupPosition, group);
                    if (group.isChose()) {
                        holder.arrowIcon.setImageResource(R.mipmap.group_arrow_expanded);
                    } else {
                        holder.arrowIcon.setImageResource(R.mipmap.group_arrow_collapsed);
                    }
                    // Both callbacks update the icon and the group's chosen flag together; the
                    // flag is what the next bind of this header reads.
                    holder.setListener(new GroupContentViewHolder.ExpandListener() {
                        @Override
                        public void onCollapse() {
                            holder.arrowIcon.setImageResource(R.mipmap.group_arrow_collapsed);
                            group.setChose(false);
                        }

                        @Override
                        public void onExpand() {
                            holder.arrowIcon.setImageResource(R.mipmap.group_arrow_expanded);
                            group.setChose(true);
                        }
                    });
                    if (ReportDialogBuilder.this.type == 1) {
                        CarDetailBeanType5.DetectionReport detectionReport = ((ReportDetailGroup) group).getDetectionReport();
                        // The arrow shows only when the problem count is non-empty and not "0":
                        // "3" shows it, while "" or "0" hides it.
                        if (!TextUtils.isEmpty(detectionReport.problem_num_old_data) && !"0".equals(detectionReport.problem_num_old_data)) {
                            holder.arrowIcon.setVisibility(View.VISIBLE);
                        } else {
                            holder.arrowIcon.setVisibility(View.GONE);
                        }
                        // The group's position string selects one of three diagram layouts, each
                        // with its own tag texts, tint colors and diagram drawable; any other
                        // value gets the plain count row in the final else.
                        if ("骨架".equals(detectionReport.position)) {
                            holder.detailLayout.setVisibility(View.VISIBLE);
                            holder.titleText.setText(detectionReport.position);
                            holder.firstTagLayout.setVisibility(View.VISIBLE);
                            holder.secondTagLayout.setVisibility(View.VISIBLE);
                            holder.tagText1.setText("普通喷漆");
                            holder.tagText2.setText("可见伤");
                            holder.tagText3.setText("钣金修复");
                            holder.tagText4.setText("更换");
                            setIconTint(R.color.report_frame_paint, holder.tagIcon1);
                            setIconTint(R.color.report_frame_visible_damage, holder.tagIcon2);
                            setIconTint(R.color.report_frame_sheet_metal, holder.tagIcon3);
                            setIconTint(R.color.report_frame_replaced, holder.tagIcon4);
                            // Starts from the frame diagram; each qualifying entry is drawn onto
                            // it with drawPoint, and the result is reassigned so the marks build
                            // up. Float.parseFloat runs outside any try here, so a coordinate it
                            // rejects throws out of this bind.
                            Drawable drawable = ReportDialogBuilder.this.context.getResources().getDrawable(R.drawable.report_frame_diagram);
                            // detectionReport.son must be non-null; every entry is visited in
                            // order.
                            for (int i = 0; i < detectionReport.son.size(); i++) {
                                CarDetailBeanType5.DetestionReportSon detestionReportSon = detectionReport.son.get(i);
                                // Null entries and entries whose is_necessary is not exactly "1"
                                // are skipped.
                                if (detestionReportSon != null && "1".equals(detestionReportSon.is_necessary)) {
                                    drawable = DrawableUtil.drawPoint(ReportDialogBuilder.this.context, drawable, Float.parseFloat(detestionReportSon.coordinate_x), Float.parseFloat(detestionReportSon.coordinate_y), DrawableUtil.getBoneColor(ReportDialogBuilder.this.context, detestionReportSon.color_type));
                                }
                            }
                            holder.imageView.setImageDrawable(drawable);
                            // Counts are filled in after the diagram; showGroupStatus also hides
                            // dateText and statusText, which the plain-row branch may have shown
                            // on a recycled holder.
                            showGroupStatus(holder, detectionReport.problem_num_old_data, detectionReport.total_num_old_data);
                        } else if ("内饰".equals(detectionReport.position)) {
                            holder.detailLayout.setVisibility(View.VISIBLE);
                            holder.titleText.setText(detectionReport.position);
                            holder.firstTagLayout.setVisibility(View.VISIBLE);
                            // The interior layout uses only two tags, so the second tag row is
                            // hidden.
                            holder.secondTagLayout.setVisibility(View.GONE);
                            holder.tagText1.setText("需修复");
                            holder.tagText2.setText("事故损伤");
                            setIconTint(R.color.report_interior_need_fix, holder.tagIcon1);
                            setIconTint(R.color.report_interior_accident_damage, holder.tagIcon2);
                            Drawable drawable = ReportDialogBuilder.this.context.getResources().getDrawable(R.drawable.report_interior_diagram);
                            for (int i = 0; i < detectionReport.son.size(); i++) {
                                CarDetailBeanType5.DetestionReportSon detestionReportSon = detectionReport.son.get(i);
                                if (detestionReportSon != null && "1".equals(detestionReportSon.is_necessary)) {
                                    // Same accumulation as the frame diagram, with marks colored
                                    // by getInteriorColor.
                                    drawable = DrawableUtil.drawPoint(ReportDialogBuilder.this.context, drawable, Float.parseFloat(detestionReportSon.coordinate_x), Float.parseFloat(detestionReportSon.coordinate_y), DrawableUtil.getInteriorColor(ReportDialogBuilder.this.context, detestionReportSon.color_type));
                                }
                            }
                            holder.imageView.setImageDrawable(drawable);
                            showGroupStatus(holder, detectionReport.problem_num_old_data, detectionReport.total_num_old_data);
                        } else if ("外观".equals(detectionReport.position)) {
                            holder.detailLayout.setVisibility(View.VISIBLE);
                            holder.titleText.setText(detectionReport.position);
                            holder.firstTagLayout.setVisibility(View.VISIBLE);
                            holder.secondTagLayout.setVisibility(View.VISIBLE);
                            holder.tagText1.setText("普通喷漆");
                            holder.tagText2.setText("可见伤");
                            holder.tagText3.setText("钣金修复");
                            holder.tagText4.setText("更换");
                            setIconTint(R.color.report_exterior_paint, holder.tagIcon1);
                            setIconTint(R.color.report_exterior_visible_damage, holder.tagIcon2);
                            setIconTint(R.color.report_exterior_sheet_metal, holder.tagIcon3);
                            setIconTint(R.color.report_exterior_replaced, holder.tagIcon4);
                            // Unlike the other two diagrams, this one is built inside the lambda
                            // given to the Observable chain and set on the image view from the callback
                            // passed to subscribe, not directly in this method.
                            Observable.just(1)
                                    .map(integer -> {
                                        // subscribeOn places this map, including the resource load
                                        // and every overlay, on an io scheduler thread; observeOn
                                        // delivers the finished drawable to the subscribe callback
                                        // on the Android main thread.
                                        Drawable drawable = ReportDialogBuilder.this.context.getResources().getDrawable(R.drawable.report_exterior_diagram);
                                        for (int i = 0; i < detectionReport.son.size(); i++) {
                                            CarDetailBeanType5.DetestionReportSon detestionReportSon = detectionReport.son.get(i);
                                            if (detestionReportSon != null && "1".equals(detestionReportSon.is_necessary)) {
                                                // Any exception from one entry, such as a bad
                                                // coordinate or a failing shell lookup, is printed
                                                // and that entry is skipped; the loop still draws
                                                // the rest.
                                                try {
                                                    // An is_point of "0" overlays a whole panel drawable
                                                    // looked up by name, e.g. id "12" loads "car_12";
                                                    // any other value draws a single point at the
                                                    // entry's coordinates.
                                                    if ("0".equals(detestionReportSon.is_point)) {
                                                        Drawable shell = DrawableUtil.getDrawableByName(ReportDialogBuilder.this.context, "car_" + detestionReportSon.id);
                                                        // SRC_IN keeps the panel's shape from its alpha and
                                                        // fills it with the shell color for this color_type.
                                                        shell.setColorFilter(DrawableUtil.getShellColor(ReportDialogBuilder.this.context, detestionReportSon.color_type), PorterDuff.Mode.SRC_IN);
                                                        drawable = DrawableUtil.overlay(ReportDialogBuilder.this.context, drawable, shell);
                                                    } else {
                                                        drawable = DrawableUtil.drawPoint(ReportDialogBuilder.this.context, drawable, Float.parseFloat(detestionReportSon.coordinate_x), Float.parseFloat(detestionReportSon.coordinate_y), DrawableUtil.getShellColor(ReportDialogBuilder.this.context, detestionReportSon.color_type));
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                        return drawable;
                                    })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(drawable1 -> holder.imageView.setImageDrawable(drawable1));
                            // Runs at once on the binding thread, so the counts appear before the
                            // asynchronously built diagram is set.
                            showGroupStatus(holder, detectionReport.problem_num_old_data, detectionReport.total_num_old_data);
                        } else {
                            // Groups outside the three diagram positions get a text-only row: the
                            // position name in countText, the total in statusText, and the problem
                            // count in dateText.
                            holder.detailLayout.setVisibility(View.GONE);
                            holder.remarkText.setVisibility(View.GONE);
                            holder.countText.setVisibility(View.VISIBLE);
                            holder.dateText.setVisibility(View.VISIBLE);
                            holder.statusText.setVisibility(View.VISIBLE);
                            holder.countText.setText(detectionReport.position);
                            // Clears any icon that showGroupStatus may have put on countText when
                            // this holder was last bound to a diagram group.
                            holder.countText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            // A total of "12" shows as "共12项".
                            holder.statusText.setText("共" + detectionReport.total_num_old_data + "项");
                            holder.statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.report_total_count_icon, 0);
                            // Same non-empty, non-"0" test as the arrow; a count of "2" shows as
                            // "2项异常", otherwise dateText is hidden.
                            if (!TextUtils.isEmpty(detectionReport.problem_num_old_data) && !"0".equals(detectionReport.problem_num_old_data)) {
                                holder.dateText.setVisibility(View.VISIBLE);
                                holder.dateText.setText(detectionReport.problem_num_old_data + "项异常");
                                holder.dateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.report_problem_count_icon, 0);
                            } else {
                                holder.dateText.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // Mirrors the type 1 branch with HttpResponse beans; groups must be
                        // ReportDetailNewGroup here.
                        HttpResponse.DetectionReport detectionReport = ((ReportDetailNewGroup) group).getDetectionReport();
                        if (!TextUtils.isEmpty(detectionReport.problem_num_old_data) && !"0".equals(detectionReport.problem_num_old_data)) {
                            holder.arrowIcon.setVisibility(View.VISIBLE);
                        } else {
                            holder.arrowIcon.setVisibility(View.GONE);
                        }
                        // Same three positions, tag texts, tints and drawing helpers as the
                        // old-data branch.
                        if ("骨架".equals(detectionReport.position)) {
                            holder.detailLayout.setVisibility(View.VISIBLE);
                            holder.titleText.setText(detectionReport.position);
                            holder.firstTagLayout.setVisibility(View.VISIBLE);
                            holder.secondTagLayout.setVisibility(View.VISIBLE);
                            holder.tagText1.setText("普通喷漆");
                            holder.tagText2.setText("可见伤");
                            holder.tagText3.setText("钣金修复");
                            holder.tagText4.setText("更换");
                            setIconTint(R.color.report_frame_paint, holder.tagIcon1);
                            setIconTint(R.color.report_frame_visible_damage, holder.tagIcon2);
                            setIconTint(R.color.report_frame_sheet_metal, holder.tagIcon3);
                            setIconTint(R.color.report_frame_replaced, holder.tagIcon4);
                            Drawable drawable = ReportDialogBuilder.this.context.getResources().getDrawable(R.drawable.report_frame_diagram);
                            for (int i = 0; i < detectionReport.son.size(); i++) {
                                HttpResponse.DetestionReportSon detestionReportSon = detectionReport.son.get(i);
                                if (detestionReportSon != null && "1".equals(detestionReportSon.is_necessary)) {
                                    drawable = DrawableUtil.drawPoint(ReportDialogBuilder.this.context, drawable, Float.parseFloat(detestionReportSon.coordinate_x), Float.parseFloat(detestionReportSon.coordinate_y), DrawableUtil.getBoneColor(ReportDialogBuilder.this.context, detestionReportSon.color_type));
                                }
                            }
                            holder.imageView.setImageDrawable(drawable);
                            showGroupStatus(holder, detectionReport.problem_num_old_data, detectionReport.total_num_old_data);
                        } else if ("内饰".equals(detectionReport.position)) {
                            holder.detailLayout.setVisibility(View.VISIBLE);
                            holder.titleText.setText(detectionReport.position);
                            holder.firstTagLayout.setVisibility(View.VISIBLE);
                            holder.secondTagLayout.setVisibility(View.GONE);
                            holder.tagText1.setText("需修复");
                            holder.tagText2.setText("事故损伤");
                            setIconTint(R.color.report_interior_need_fix, holder.tagIcon1);
                            setIconTint(R.color.report_interior_accident_damage, holder.tagIcon2);
                            Drawable drawable = ReportDialogBuilder.this.context.getResources().getDrawable(R.drawable.report_interior_diagram);
                            for (int i = 0; i < detectionReport.son.size(); i++) {
                                HttpResponse.DetestionReportSon detestionReportSon = detectionReport.son.get(i);
                                if (detestionReportSon != null && "1".equals(detestionReportSon.is_necessary)) {
                                    drawable = DrawableUtil.drawPoint(ReportDialogBuilder.this.context, drawable, Float.parseFloat(detestionReportSon.coordinate_x), Float.parseFloat(detestionReportSon.coordinate_y), DrawableUtil.getInteriorColor(ReportDialogBuilder.this.context, detestionReportSon.color_type));
                                }
                            }
                            holder.imageView.setImageDrawable(drawable);
                            showGroupStatus(holder, detectionReport.problem_num_old_data, detectionReport.total_num_old_data);
                        } else if ("外观".equals(detectionReport.position)) {
                            holder.detailLayout.setVisibility(View.VISIBLE);
                            holder.titleText.setText(detectionReport.position);
                            holder.firstTagLayout.setVisibility(View.VISIBLE);
                            holder.secondTagLayout.setVisibility(View.VISIBLE);
                            holder.tagText1.setText("普通喷漆");
                            holder.tagText2.setText("可见伤");
                            holder.tagText3.setText("钣金修复");
                            holder.tagText4.setText("更换");
                            setIconTint(R.color.report_exterior_paint, holder.tagIcon1);
                            setIconTint(R.color.report_exterior_visible_damage, holder.tagIcon2);
                            setIconTint(R.color.report_exterior_sheet_metal, holder.tagIcon3);
                            setIconTint(R.color.report_exterior_replaced, holder.tagIcon4);
                            // As in the old-data exterior case, the diagram is built on an io
                            // thread and set on the main thread.
                            Observable.just(1)
                                    .map(integer -> {
                                        Drawable drawable = ReportDialogBuilder.this.context.getResources().getDrawable(R.drawable.report_exterior_diagram);
                                        for (int i = 0; i < detectionReport.son.size(); i++) {
                                            HttpResponse.DetestionReportSon detestionReportSon = detectionReport.son.get(i);
                                            if (detestionReportSon != null && "1".equals(detestionReportSon.is_necessary)) {
                                                try {
                                                    if ("0".equals(detestionReportSon.is_point)) {
                                                        Drawable shell = DrawableUtil.getDrawableByName(ReportDialogBuilder.this.context, "car_" + detestionReportSon.id);
                                                        shell.setColorFilter(DrawableUtil.getShellColor(ReportDialogBuilder.this.context, detestionReportSon.color_type), PorterDuff.Mode.SRC_IN);
                                                        drawable = DrawableUtil.overlay(ReportDialogBuilder.this.context, drawable, shell);
                                                    } else {
                                                        drawable = DrawableUtil.drawPoint(ReportDialogBuilder.this.context, drawable, Float.parseFloat(detestionReportSon.coordinate_x), Float.parseFloat(detestionReportSon.coordinate_y), DrawableUtil.getShellColor(ReportDialogBuilder.this.context, detestionReportSon.color_type));
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                        return drawable;
                                    })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(drawable1 -> holder.imageView.setImageDrawable(drawable1));
                            showGroupStatus(holder, detectionReport.problem_num_old_data, detectionReport.total_num_old_data);
                        } else {
                            // Text-only row for other positions, as in the old-data branch.
                            holder.detailLayout.setVisibility(View.GONE);
                            holder.remarkText.setVisibility(View.GONE);
                            holder.countText.setVisibility(View.VISIBLE);
                            holder.dateText.setVisibility(View.VISIBLE);
                            holder.statusText.setVisibility(View.VISIBLE);
                            holder.countText.setText(detectionReport.position);
                            holder.countText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            holder.statusText.setText("共" + detectionReport.total_num_old_data + "项");
                            holder.statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.report_total_count_icon, 0);
                            if (!TextUtils.isEmpty(detectionReport.problem_num_old_data) && !"0".equals(detectionReport.problem_num_old_data)) {
                                holder.dateText.setVisibility(View.VISIBLE);
                                holder.dateText.setText(detectionReport.problem_num_old_data + "项异常");
                                holder.dateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.report_problem_count_icon, 0);
                            } else {
                                holder.dateText.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                // Tints a fresh tag circle with a color resource id and sets it on the given icon.
                public final void setIconTint(int color, ImageView imageView) {
                    Drawable circleDrawable = ReportDialogBuilder.this.context.getResources().getDrawable(R.drawable.report_tag_circle);
                    // LightingColorFilter multiplies RGB by 0 and adds the color, so every visible
                    // pixel takes exactly that color while alpha, and so the circle shape, is
                    // kept.
                    LightingColorFilter colorFilter = new LightingColorFilter(0, ReportDialogBuilder.this.context.getResources().getColor(color));
                    circleDrawable.setColorFilter(colorFilter);
                    imageView.setImageDrawable(circleDrawable);
                }
            };
            // Every group index from 0 to groups.size() - 1 is toggled once, in order, after the
            // adapter exists.
            for (int i = 0; i < groups.size(); i++) {
                multiAdapter.toggleGroup(i);
            }
            return multiAdapter;
        }

        /**
         * Shows picLists as a four-column image grid inside the child row, or hides the grid when
         * the list is empty. Each call builds a new layout manager, grid adapter and
         * DelegateAdapter for the holder's RecyclerView.
         */
        public final void bindPicGrid(ReportDetailAdapter.ChildContentViewHolder holder, ArrayList<Pic> picLists) {
            if (picLists.size() > 0) {
                RequestOptions options = new RequestOptions();
                // The placeholder image appears while Glide loads each thumbnail.
                options.placeholder(R.mipmap.image_placeholder);
                holder.imageList.setVisibility(View.VISIBLE);
                final VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
                holder.imageList.setLayoutManager(layoutManager);
                // Nested scrolling is off so the inner grid does not scroll apart from the outer
                // report list.
                holder.imageList.setNestedScrollingEnabled(false);
                holder.imageList.setHasFixedSize(true);
                // The recycled view pool keeps at most 10 views of view type 0.
                holder.imageList.getRecycledViewPool().setMaxRecycledViews(0, 10);
                // Four columns: 9 pictures fill three rows holding 4, 4 and 1.
                GridLayoutHelper gridLayoutConfig = new GridLayoutHelper(4);
                gridLayoutConfig.setPadding(9, 10, 9, 14);
                gridLayoutConfig.setAutoExpand(false);
                gridLayoutConfig.setVGap(6);
                gridLayoutConfig.setHGap(6);

                GridPicLayoutAdapter gridPicLayoutAdapter = new GridPicLayoutAdapter(context, carId, gridLayoutConfig, picLists) {
                    // Opens the full image screen for the tapped picture, passing the car id and a
                    // title taken from the picture value with everything from "?OSSAccessKeyId" on
                    // removed.
                    private void openPic(ArrayList<Pic> imgLists, int position, View view) {
                        Pic pic = imgLists.get(position);
                        // A null Pic or empty value shows the "暂无图片" toast instead of opening the
                        // screen.
                        if (pic != null && !TextUtils.isEmpty(pic.getValue())) {
                            String img = pic.getValue();
                            Intent intent = new Intent(ReportDialogBuilder.this.context, CarImageActivity.class);
                            intent.putExtra("car_id", ReportDialogBuilder.this.carId);
                            intent.putExtra("type", "5");
                            if (StringUtil.isValid(img)) {
                                // For a value "p/a.jpg?OSSAccessKeyId=k" the first part is
                                // "p/a.jpg"; the array is empty only when the value consists
                                // solely of the delimiter, in which case the whole value is used.
                                String[] title = img.split("\\?OSSAccessKeyId");
                                String positionTitle;
                                if (title.length > 0) {
                                    positionTitle = title[0];
                                } else {
                                    positionTitle = img;
                                }
                                intent.putExtra("positionTitle", positionTitle);
                                ReportDialogBuilder.this.context.startActivity(intent);
                            } else {
                                ToastUtil.show(ReportDialogBuilder.this.context, "图片不存在");
                            }
                        } else {
                            ToastUtil.show(ReportDialogBuilder.this.context, "暂无图片");
                        }
                    }

                    @Override
                    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
                        super.onBindViewHolder(holder, position);
                        Pic pic = picLists.get(position);
                        if (pic != null) {
                            // The placeholder is set as the manager's default options before load,
                            // so this request uses it.
                            RequestManager requestManager = Glide.with(ReportDialogBuilder.this.context);
                            requestManager.setDefaultRequestOptions(options);
                            requestManager.load(pic.getValue()).into(holder.imageView);
                        }

                        // The listener captures the position of this bind and the same picLists
                        // shown in the grid.
                        holder.itemView.setOnClickListener(v -> openPic(picLists, position, v));
                    }
                };
                // The delegate adapter holds this single grid adapter and shares the layout
                // manager set on the RecyclerView above.
                List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
                adapters.add(gridPicLayoutAdapter);
                DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
                delegateAdapter.setAdapters(adapters);
                holder.imageList.setAdapter(delegateAdapter);
            } else {
                // Hidden rather than cleared, so an adapter left from a previous bind stays
                // attached but unseen.
                holder.imageList.setVisibility(View.GONE);
            }

        }

        /**
         * Fills a diagram group's count texts: with a problem count other than empty or "0",
         * problem "3" and total "20" show "3项异常" in countText and "共20项" in remarkText. Otherwise
         * countText shows "共20项" and remarkText is hidden. dateText and statusText are always
         * hidden.
         */
        public static void showGroupStatus(ReportDetailAdapter.GroupContentViewHolder holder, String problem_num_old_data, String total_num_old_data) {
            holder.countText.setVisibility(View.VISIBLE);
            holder.dateText.setVisibility(View.GONE);
            holder.statusText.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(problem_num_old_data) && !"0".equals(problem_num_old_data)) {
                holder.countText.setText(problem_num_old_data + "项异常");
                holder.countText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.report_problem_count_icon, 0);
                holder.remarkText.setVisibility(View.VISIBLE);
                holder.remarkText.setText("共" + total_num_old_data + "项");
                holder.remarkText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.report_total_count_icon, 0);
            } else {
                holder.countText.setText("共" + total_num_old_data + "项");
                holder.countText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.report_total_count_icon, 0);
                holder.remarkText.setVisibility(View.GONE);
            }
        }

        /**
         * Order matters: the layout is inflated and stored first, then every getContentView call
         * reads that view to attach the list and buttons.
         */
        public ReportDialog createDialog() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ReportDialog dialog = new ReportDialog(context, R.style.report_dialog);
            // Inflating with a null root discards the layout root's own params; the explicit width
            // FILL_PARENT and height WRAP_CONTENT passed to addContentView are used instead.
            setSharedContentView(inflater.inflate(R.layout.report_layout, null));
            dialog.addContentView(getContentView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            RecyclerView listView = getContentView().findViewById(R.id.recycler_view_9);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            listView.setLayoutManager(linearLayoutManager);
            // With null groups no adapter is attached, so the list shows nothing.
            if (groups != null) {
                listView.setAdapter(createAdapter());
            }
            // Both confirm_tv and save_image only dismiss the dialog.
            getContentView().findViewById(R.id.confirm_tv).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }

            });
            getContentView().findViewById(R.id.save_image).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }

            });
            // Back presses and touches outside do not close the dialog; only the two buttons above
            // do.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // The same stored view is set as the content again after it was added above.
            dialog.setContentView(getContentView());
            return dialog;
        }
    }
}
