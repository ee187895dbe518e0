/*
 * Binds a vehicle inspection report as an expandable list inside a vlayout DelegateAdapter: each
 * group is one report section, and each child is one inspected part with numbered defect notes,
 * part labels and a photo grid. The constructor flattens every photo of every section once into
 * parallel lists. Each photo click hands these whole-report lists to CarImageActivity, not only
 * the clicked child's photos. Group binding turns the shared chose flag into an arrow icon and
 * shows the problem count. Sections flagged as differing get a red title that opens a comparison
 * dialog, looked up by title in reportGroups. Groups passed in must be ReportDetailGroup
 * instances, because both the constructor and group binding cast them.
 */
package www.youcku.com.youcheku.adapter.carsource;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.donkingliang.labels.LabelsView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.ReportDialog;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.carsource.CarImageActivity;
import www.youcku.com.youcheku.adapter.ExpandableRecyclerViewAdapter;
import www.youcku.com.youcheku.bean.CarDetailBeanType5.DetectionReport;
import www.youcku.com.youcheku.bean.CarDetailBeanType5.DetestionReportSon;
import www.youcku.com.youcheku.bean.CarDetailBeanType5.DetestionReportSonSon;
import www.youcku.com.youcheku.bean.CarImage;
import www.youcku.com.youcheku.bean.ExpandableGroup;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.bean.Pic;
import www.youcku.com.youcheku.bean.ReportDetailGroup;
import www.youcku.com.youcheku.utils.ChildViewHolder;
import www.youcku.com.youcheku.utils.GroupViewHolder;
import www.youcku.com.youcheku.view.MaxRecyclerView;

public class ReportItemAdapter
      extends ExpandableRecyclerViewAdapter<ReportItemAdapter.GroupContentViewHolder, ReportItemAdapter.ChildContentViewHolder> {

  /**
   * Layout helper supplied by the caller and returned unchanged from onCreateLayoutHelper, so the
   * parent DelegateAdapter places this list wherever the caller decided.
   */
  public final LayoutHelper carSourceData;
  //数据源
  public List<ReportDetailGroup> reportGroups;
  public final Context context;
  public int spanCount;
  public String category;
  /**
   * One entry per photo across the whole report: the URL with any ?OSSAccessKeyId query removed,
   * in group, part and sub-part order.
   */
  public ArrayList<String> imageUrls;
  /**
   * Parallel to imageUrls: the sub-part position of each photo.
   */
  public ArrayList<String> imageDescs;
  /**
   * One entry per section that yielded at least one photo; sections without photos are skipped, so
   * indexes here do not match group indexes.
   */
  public ArrayList<String> imageTitles;
  /**
   * Parallel to imageTitles: how many consecutive imageUrls entries belong to that section.
   */
  public ArrayList<Integer> imageCounts;
  /**
   * Parallel to imageUrls: section position, sub-part position and the stripped URL, stored twice.
   */
  public ArrayList<CarImage> carImages;

  /**
   * Only the groups argument feeds the photo lists; reportGroups is kept for the later diff
   * lookup.
   */
  public ReportItemAdapter(List<? extends ExpandableGroup> groups,
      List<ReportDetailGroup> reportGroups, int spanCount, Context context,
      LayoutHelper carSourceData) {
    super(groups, spanCount);
    this.context = context;
    this.spanCount = spanCount;
    this.carSourceData = carSourceData;
    this.reportGroups = reportGroups;
    imageCounts = new ArrayList<>();
    imageUrls = new ArrayList<>();
    imageDescs = new ArrayList<>();
    imageTitles = new ArrayList<>();
    carImages = new ArrayList<>();

    // Example: sections A with 3 photos, B with none and C with 2 give 5 URLs, titles [A, C] and
    // counts [3, 2].
    for (int i = 0; i < groups.size(); i++) {
      ReportDetailGroup reportDetailGroup = (ReportDetailGroup) groups.get(i);
      DetectionReport detectionReport = reportDetailGroup.getDetectionReport();
      ArrayList<DetestionReportSon> sons = detectionReport.getSon();
      // Records the list size before this section so the difference below is this section's photo
      // count.
      int count = imageUrls.size();
      if (sons != null && sons.size() > 0) {
        for (DetestionReportSon son : sons) {
          ArrayList<DetestionReportSonSon> sonSons = son.getSon();
          if (sonSons != null && sonSons.size() > 0) {
            for (DetestionReportSonSon sonSon : sonSons) {
              ArrayList<Pic> pics = sonSon.getPic();
              if (pics != null && pics.size() > 0) {
                for (Pic pic : pics) {
                  String value = pic.getValue();
                  if (!TextUtils.isEmpty(value)) {
                    // Drops the signed query part so only the bare object URL is kept; a value
                    // without that marker stays unchanged.
                    String[] temp = value.split("\\?OSSAccessKeyId");
                    if (temp.length > 1) {
                      value = temp[0];
                    }
                    imageUrls.add(value);
                    imageDescs.add(sonSon.getPosition());

                    CarImage carImage =
                        new CarImage(detectionReport.getPosition(), sonSon.getPosition(), value,
                            value);
                    carImages.add(carImage);
                  }
                }
              }
            }
          }
        }
      }
      // A zero count means the section contributed nothing, so no title or count is added and the
      // two lists stay aligned.
      int temp = imageUrls.size() - count;
      if (temp != 0) {
        imageTitles.add(detectionReport.getPosition());
        imageCounts.add(temp);
      }
    }
  }

  @Override
  public LayoutHelper onCreateLayoutHelper() {
    return carSourceData;
  }

  //设置列表项
  @Override
  public void onBindChildViewHolder(ChildContentViewHolder holder, final int flatPosition,
      ExpandableGroup group, int childIndex) {

    // Numbers only the sub-parts that have a description, so descriptions "a", "" and "b" give "1
    // a\n2 b\n".
    StringBuilder sb = new StringBuilder();
    // Items may be either the CarDetailBeanType5 bean or the HttpResponse bean; both branches
    // build the same numbered text from their own accessors.
    if (group.getItems().get(childIndex) instanceof DetestionReportSon) {
      DetestionReportSon son = (DetestionReportSon) group.getItems().get(childIndex);
      ArrayList<DetestionReportSonSon> sonSons = son.getSon();
      if (sonSons != null) {
        int i = 1;
        for (int j = 0; j < sonSons.size(); j++) {
          DetestionReportSonSon sonSon = sonSons.get(j);
          if (!TextUtils.isEmpty(sonSon.getDesc())) {
            sb.append(i);
            sb.append(" ");
            i++;
            sb.append(sonSon.getDesc());
            sb.append("\n");
          }
        }
      }
    } else {
      HttpResponse.DetestionReportSon son =
          (HttpResponse.DetestionReportSon) group.getItems().get(childIndex);
      ArrayList<HttpResponse.DetestionReportSonSon> sonSons = son.son;
      if (sonSons != null) {
        int i = 1;
        for (int j = 0; j < sonSons.size(); j++) {
          HttpResponse.DetestionReportSonSon sonSon = sonSons.get(j);
          if (!TextUtils.isEmpty(sonSon.desc)) {
            sb.append(i);
            sb.append(" ");
            i++;
            sb.append(sonSon.desc);
            sb.append("\n");
          }
        }
      }
    }
    holder.descView.setText(sb.toString());
    // The part name, labels and photos below are read through the CarDetailBeanType5 bean type.
    DetestionReportSon reportSon = (DetestionReportSon) group.getItems().get(childIndex);

    holder.positionView.setText(reportSon.getPosition());
    ArrayList<DetestionReportSonSon> sonSons = reportSon.getSon();
    ArrayList<Pic> picList = new ArrayList<>();

    // Every sub-part becomes a label, even one without a description or photo.
    if (sonSons != null && sonSons.size() > 0) {
      List<String> labels = new ArrayList<>();
      for (DetestionReportSonSon sonSon : sonSons) {
        labels.add(sonSon.getPosition());
        ArrayList<Pic> pictures = sonSon.getPic();
        if (pictures != null) {
          for (Pic pic : pictures) {
            if (!TextUtils.isEmpty(pic.getValue())) {
              picList.add(pic);
            }
          }
        }
      }
      holder.labelsView.setLabels(labels);
    } else {
      // An empty label list is set explicitly so a recycled holder does not keep the previous
      // child's labels.
      holder.labelsView.setLabels(new ArrayList<String>());
    }

    // Only photos with a non-empty value count, so a child whose photos all have empty values
    // hides the grid.
    if (picList.size() > 0) {
      holder.picRecycler.setVisibility(View.VISIBLE);
      // A fresh layout manager and DelegateAdapter are built on every bind, so a recycled holder
      // never keeps the previous child's grid.
      VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
      holder.picRecycler.setLayoutManager(layoutManager);
      holder.picRecycler.setNestedScrollingEnabled(false);
      holder.picRecycler.setHasFixedSize(true);
      // Keeps up to 10 recycled views of view type 0 in this inner list's pool.
      holder.picRecycler.getRecycledViewPool().setMaxRecycledViews(0, 10);
      // The span passed here is replaced by setSpanCount(4) below, so the grid shows four photos
      // per row with 13px margins and 6px gaps.
      final GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
      gridLayoutHelper.setMargin(13, 13, 13, 13);
      gridLayoutHelper.setHGap(6);
      gridLayoutHelper.setGap(6);
      gridLayoutHelper.setAutoExpand(false);
      gridLayoutHelper.setSpanCount(4);
      // Anonymous subclass: after the base binding it loads the photo into the cell with Glide,
      // using requestOptions from GridPicLayoutAdapter, and wires the click.
      GridPicLayoutAdapter gridPicLayoutAdapter =
          new GridPicLayoutAdapter(context, category, gridLayoutHelper, picList) {
            @Override
            public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
              super.onBindViewHolder(holder, position);
              Pic pic = picList.get(position);
              if (pic != null) {
                // Glide is tied to the adapter's context, not to the cell's view.
                RequestManager requestManager = Glide.with(ReportItemAdapter.this.context);
                requestManager.setDefaultRequestOptions(requestOptions);
                requestManager.load(pic.getValue()).into(holder.imageView);
              }
              // The lambda captures this child's picList and position, so each cell opens its own
              // photo.
              holder.itemView.setOnClickListener(view -> onPicClick(picList, position, view));
            }

            // Starts the image viewer with the photo lists of the whole report built in the
            // constructor. It shows a toast instead when the photo is missing or its URL fails
            // StringUtil.isValidUrl.
            private void onPicClick(ArrayList<Pic> picList, int position, View view) {
              Pic pic = picList.get(position);
              if (pic != null && !TextUtils.isEmpty(pic.getValue())) {
                String url = pic.getValue();
                Intent intent = new Intent(ReportItemAdapter.this.context, CarImageActivity.class);
                intent.putExtra("type", "5");
                intent.putExtra("url_list", ReportItemAdapter.this.imageUrls);
                intent.putExtra("desc_list", ReportItemAdapter.this.imageDescs);
                intent.putExtra("title_list", ReportItemAdapter.this.imageTitles);
                intent.putExtra("count", ReportItemAdapter.this.imageCounts);
                intent.putExtra("carImageList", ReportItemAdapter.this.carImages);
                // The URL check happens after the extras are filled, but an invalid URL returns
                // before the activity starts.
                if (!StringUtil.isValidUrl(url)) {
                  ToastUtil.showMessage(ReportItemAdapter.this.context, "图片不存在");
                  return;
                }
                // Strips the query the same way the constructor does, so positionTitle has the
                // same form as the entries in url_list.
                String[] temp = url.split("\\?OSSAccessKeyId");
                if (temp.length > 0) {
                  url = temp[0];
                }
                intent.putExtra("positionTitle", url);
                ReportItemAdapter.this.context.startActivity(intent);
              } else {
                ToastUtil.showMessage(ReportItemAdapter.this.context, "暂无图片");
              }
            }
          };
      List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
      adapters.add(gridPicLayoutAdapter);
      DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
      delegateAdapter.setAdapters(adapters);
      holder.picRecycler.setAdapter(delegateAdapter);
    } else {
      holder.picRecycler.setVisibility(View.GONE);
    }
  }

  /**
   * Runs on every bind of a recycled holder, so every visual property set in one branch is also
   * reset in the other.
   */
  @SuppressLint("SetTextI18n")
  @Override
  public void onBindGroupViewHolder(GroupContentViewHolder holder, int flatPosition,
      final ExpandableGroup group) {
    ReportDetailGroup crg = (ReportDetailGroup) group;
    DetectionReport detectionReport = crg.getDetectionReport();
    // The arrow comes from the chose flag stored on the group, so it survives recycling and
    // rebinding.
    if (group.isChose()) {
      holder.chooseIcon.setImageResource(R.mipmap.group_arrow_expanded);
    } else {
      holder.chooseIcon.setImageResource(R.mipmap.group_arrow_collapsed);
    }
    // The listener is replaced on every bind so that it updates the group now bound, not one this
    // holder showed before.
    holder.setListener(new GroupContentViewHolder.ChoseListener() {
      @Override
      public void onUnchecked() {
        holder.chooseIcon.setImageResource(R.mipmap.group_arrow_collapsed);
        group.setChose(false);
      }

      @Override
      public void onChecked() {
        holder.chooseIcon.setImageResource(R.mipmap.group_arrow_expanded);
        group.setChose(true);
      }
    });

    holder.categoryIcon.setVisibility(View.VISIBLE);

    holder.titleView.setVisibility(View.VISIBLE);
    holder.titleView.setText(detectionReport.getPosition());
    // An is_diff value of exactly "1" marks a section that differs; any other value, including
    // null, takes the plain branch.
    if ("1".equals(((ReportDetailGroup) group).getDetectionReport().getIs_diff())) {
      holder.titleView.setTextColor(Color.parseColor("#FF4444"));
      holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.report_diff_icon, 0);
      holder.titleView.setOnClickListener(view -> showDiffDialog(group, view));
    } else {
      // Restores the color read from the layout when the holder was created, undoing red text left
      // by an earlier diff group.
      holder.titleView.setTextColor(holder.defaultTitleColors);
      holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      holder.titleView.setOnClickListener(null);
      // setOnClickListener marks the view clickable even when given null, so clickable must be
      // cleared afterwards.
      holder.titleView.setClickable(false);
    }
    // Cleared first so a position with no keyword shows no icon. When a position holds several
    // keywords, the last matching check below wins.
    holder.categoryIcon.setImageDrawable(null);
    if (detectionReport.getPosition().contains("外观")) {
      holder.categoryIcon.setImageResource(R.drawable.report_category_exterior);
    }
    if (detectionReport.getPosition().contains("骨架")) {
      holder.categoryIcon.setImageResource(R.drawable.report_category_frame);
    }
    if (detectionReport.getPosition().contains("发动机")) {
      holder.categoryIcon.setImageResource(R.drawable.report_category_engine);
    }
    if (detectionReport.getPosition().contains("内饰")) {
      holder.categoryIcon.setImageResource(R.drawable.report_category_interior);
    }
    if (detectionReport.getPosition().contains("性能")) {
      holder.categoryIcon.setImageResource(R.drawable.report_category_performance);
    }
    if (detectionReport.getPosition().contains("新能源")) {
      holder.categoryIcon.setImageResource(R.drawable.report_category_new_energy);
    }

    holder.totalNumView.setVisibility(View.VISIBLE);
    holder.hintView.setVisibility(View.GONE);
    // A null, empty or "0" problem count takes the else branch, which hides both the arrow and the
    // problem count, so only sections with problems show an arrow.
    if (!TextUtils.isEmpty(detectionReport.getProblem_num())
        && !"0".equals(detectionReport.getProblem_num())) {
      //展示有问题项与总项数
      holder.problemNumView.setVisibility(View.VISIBLE);
      holder.problemNumView.setText(detectionReport.getProblem_num() + "处");
      holder.problemNumView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.report_problem_count_icon,
          0);
      holder.chooseIcon.setVisibility(View.VISIBLE);
      holder.totalNumView.setText(detectionReport.getTotal_num() + "项");
      holder.totalNumView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
          R.drawable.report_total_count_icon, 0);
    } else {//没有异常项
      // Both branches show the total count with the same icon; only the problem count and arrow
      // differ.
      holder.totalNumView.setText(detectionReport.getTotal_num() + "项");
      holder.totalNumView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
          R.drawable.report_total_count_icon, 0);
      holder.chooseIcon.setVisibility(View.GONE);
      holder.hintView.setVisibility(View.GONE);
      holder.problemNumView.setVisibility(View.GONE);
    }
  }

  /**
   * Finds the first reportGroups entry whose report position equals the group title. It opens
   * ReportDialog with only that entry when it has old data, and shows the same toast when there is
   * no match or no old data.
   */
  private void showDiffDialog(ExpandableGroup group, View view) {
    String title = group.getTitle();
    ReportDetailGroup crgPar = null;
    for (int i = 0; i < reportGroups.size(); i++) {
      DetectionReport dt = reportGroups.get(i).getDetectionReport();
      if (title.equals(dt.position)) {
        crgPar = reportGroups.get(i);
        break;
      }
    }
    if (crgPar != null) {
      ReportDetailGroup crg = crgPar;
      if (crg.getDetectionReport().getSon_old_data().size() > 0) {
        ArrayList<ReportDetailGroup> groups = new ArrayList<>();
        groups.add(crg);
        // The dialog gets a one-element list holding just the matched section, together with the
        // argument 1.
        new ReportDialog.ReportDialogBuilder(context, groups, 1).createDialog().show();
      } else {
        ToastUtil.showToast(context, "原检测报告中此处无异常");
      }
    } else {
      ToastUtil.showToast(context, "原检测报告中此处无异常");
    }
  }

  //创建小组项布局
  @Override
  public ChildContentViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView attaches the item view itself.
    View view = LayoutInflater.from(context)
        .inflate(R.layout.item_report_item, parent, false);
    return new ChildContentViewHolder(view);
  }

  //创建大组布局
  @Override
  public GroupContentViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
    // Passes the current spanCount, so a later setSpanCount only affects holders created
    // afterwards.
    View view = LayoutInflater.from(context)
        .inflate(R.layout.item_report_item_2, parent, false);
    return new GroupContentViewHolder(view, spanCount);
  }

  /**
   * Read on each child bind when the photo grid is built, so a change applies to children bound
   * after it.
   */
  public void setCategory(String category) {
    this.category = category;
  }

  /**
   * Updates only this adapter's field; the value passed to the super constructor stays as it was.
   */
  public void setSpanCount(int spanCount) {
    this.spanCount = spanCount;
  }

  //大组的ViewHolder
  public static class GroupContentViewHolder extends GroupViewHolder {
    /**
     * Arrow whose image tracks the group's chose flag; hidden for sections without problems.
     */
    public ImageView chooseIcon;
    public TextView titleView;
    public ImageView categoryIcon;
    public TextView hintView;
    public TextView problemNumView;
    public TextView totalNumView;
    public ChoseListener listener;
    /**
     * Captured from the inflated layout before any binding, so it holds the layout's own title
     * colors.
     */
    private final ColorStateList defaultTitleColors;

    /**
     * Many views looked up here are only held in local variables; the fields keep the views that
     * binding uses.
     */
    public GroupContentViewHolder(View itemView, int spanCount) {
      super(itemView, spanCount);
      LinearLayout llTitle = (LinearLayout) itemView.findViewById(R.id.ll_title);
      TextView title = (TextView) itemView.findViewById(R.id.tv_title);
      ImageView icon = (ImageView) itemView.findViewById(R.id.iv_category_icon);
      titleView = (TextView) itemView.findViewById(R.id.tv_title_bottom);
      // Read right after lookup, before binding can recolor the title.
      defaultTitleColors = titleView.getTextColors();
      chooseIcon = (ImageView) itemView.findViewById(R.id.iv_choose);
      totalNumView = (TextView) itemView.findViewById(R.id.tv_total_item_num);
      problemNumView = (TextView) itemView.findViewById(R.id.tv_problem_item_num);
      LinearLayout llLeft = (LinearLayout) itemView.findViewById(R.id.ll_left);
      LinearLayout llRight = (LinearLayout) itemView.findViewById(R.id.ll_right);
      TextView type1 = (TextView) itemView.findViewById(R.id.tv_type1);
      TextView type2 = (TextView) itemView.findViewById(R.id.tv_type2);
      TextView type3 = (TextView) itemView.findViewById(R.id.tv_type3);
      TextView type4 = (TextView) itemView.findViewById(R.id.tv_type4);
      ImageView iv1 = (ImageView) itemView.findViewById(R.id.iv_type1);
      ImageView iv2 = (ImageView) itemView.findViewById(R.id.iv_type2);
      ImageView iv3 = (ImageView) itemView.findViewById(R.id.iv_type3);
      ImageView iv4 = (ImageView) itemView.findViewById(R.id.iv_type4);
      hintView = (TextView) itemView.findViewById(R.id.tv_hint);
      categoryIcon = (ImageView) itemView.findViewById(R.id.category_icon);
    }

    /**
     * After the base expansion, reports through onUnchecked, which shows the collapsed arrow and
     * clears the group's chose flag.
     */
    @Override
    public void expand() {
      super.expand();
      if (listener != null) {
        listener.onUnchecked();
      }
    }

    /**
     * After the base collapse, reports through onChecked, which shows the expanded arrow and sets
     * the group's chose flag.
     */
    @Override
    public void collapse() {
      super.collapse();
      if (listener != null) {
        listener.onChecked();
      }
    }

    /**
     * Set again on every group bind; the expand and collapse callbacks do nothing while it is
     * null.
     */
    public void setListener(ChoseListener listener) {
      this.listener = listener;
    }

    /**
     * Callbacks the holder fires from expand and collapse so the bound group can store its chose
     * flag.
     */
    public interface ChoseListener {
      void onUnchecked();

      void onChecked();
    }
  }

  //小组的ViewHolder
  public static class ChildContentViewHolder extends ChildViewHolder {

    /**
     * Shows the part position of the bound item.
     */
    public TextView positionView;
    public LabelsView labelsView;
    public TextView descView;
    public MaxRecyclerView picRecycler;

    /**
     * Looks up the views once per holder; onBindChildViewHolder refills them on every bind.
     */
    public ChildContentViewHolder(View itemView) {
      super(itemView);
      positionView = (TextView) itemView.findViewById(R.id.tv_car_parts);
      labelsView = (LabelsView) itemView.findViewById(R.id.tv_report_detail_item_labelsView);
      descView = (TextView) itemView.findViewById(R.id.tv_report_detail_item_desc);
      picRecycler = (MaxRecyclerView) itemView.findViewById(R.id.rv_report_detail_item_pic);
    }
  }
}
