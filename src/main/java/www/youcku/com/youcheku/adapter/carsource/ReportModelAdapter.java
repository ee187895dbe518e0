/*
 * Shows one vehicle inspection report as a single vlayout card, with a tab strip over the report
 * sections and a car diagram below it. setupNavigator builds the tabs once for each indicator
 * view, using each report's position label as the title. Tapping a tab stores its index in
 * selectedIndex and calls update(), which rebinds the card. onBindViewHolder then uses that index
 * to find the appearance, skeleton or interior report, sets the legend texts and tinted icons, and
 * paints damage markers on a base drawable picked by carType. The appearance diagram is composed
 * on an io thread, and reportDisposable lets the next bind cancel an unfinished job.
 */
package www.youcku.com.youcheku.adapter.carsource;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import unnamed.DrawableUtil;
import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.CarDetailBeanType5;
import www.youcku.com.youcheku.databinding.ItemCarDetailReportImageBinding;
import www.youcku.com.youcheku.view.ScaleTransitionPagerTitleView;

public class ReportModelAdapter extends DelegateAdapter.Adapter<ReportModelAdapter.ReportViewHolder> {
    /**
     * Set only in onCreateViewHolder, yet every drawing helper reads it, so tintIcon,
     * setupNavigator and loadReportImage work only after a view holder has been created.
     */
    public Context context;
    public String carType;
    /**
     * Tab index: 0 draws the report labeled appearance, 1 skeleton and 2 interior, whatever their
     * place in reports; any other value leaves the views as they were.
     */
    public int selectedIndex;
    public ArrayList<CarDetailBeanType5.DetectionReport> reports = new ArrayList<>();
    /**
     * Holds the pending appearance job so a later bind can dispose it before its drawable reaches
     * imageOne.
     */
    private Disposable reportDisposable;

    @NonNull
    @Override
    public ReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ReportViewHolder(
                ItemCarDetailReportImageBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent, false));
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onBindViewHolder(@NonNull ReportViewHolder holder, int position) {
        ItemCarDetailReportImageBinding binding = holder.binding;
        // An appearance image still being composed for an earlier bind is dropped, so it cannot
        // overwrite the tab drawn now.
        if (reportDisposable != null) {
            reportDisposable.dispose();
        }
        // The navigator is built once per indicator view, so its tabs reflect reports as they were
        // at that first bind; later binds keep the existing tabs.
        if (binding.indicator.getNavigator() == null) {
            setupNavigator(binding.indicator);
        }
        if (selectedIndex == 0) {
            // Takes the first report whose label matches and stops; if none matches, the views
            // keep what the previous bind set.
            for (int i = 0; i < reports.size(); i++) {
                CarDetailBeanType5.DetectionReport report = reports.get(i);
                if ("外观".equals(report.getPosition())) {
                    // All four legend rows are made visible again because the interior branch
                    // hides two of them, and the holder is reused when the user switches tabs.
                    binding.layoutFour.setVisibility(View.VISIBLE);
                    binding.layoutTwo.setVisibility(View.VISIBLE);
                    binding.layoutOne.setVisibility(View.VISIBLE);
                    binding.layoutThree.setVisibility(View.VISIBLE);
                    binding.textTwo.setText("普通喷漆");
                    binding.textFour.setText("可见伤");
                    binding.textThree.setText("钣金修复");
                    binding.textOne.setText("更换");

                    tintIcon(R.color.drawable_report_paint, binding.imageThree);
                    tintIcon(R.color.drawable_report_see, binding.imageFive);
                    tintIcon(R.color.drawable_report_ban, binding.imageFour);
                    tintIcon(R.color.drawable_report_change, binding.imageTwo);

                    // Unlike the other two branches, this diagram is built on a background thread,
                    // and imageOne keeps its old drawable until the result arrives.
                    loadReportImage(report, binding.imageOne);
                    break;
                }
            }
        } else if (selectedIndex == 1) {
            for (int i = 0; i < reports.size(); i++) {
                CarDetailBeanType5.DetectionReport report = reports.get(i);
                if ("骨架".equals(report.getPosition())) {
                    report = reports.get(i);
                    binding.layoutFour.setVisibility(View.VISIBLE);
                    binding.layoutTwo.setVisibility(View.VISIBLE);
                    binding.layoutOne.setVisibility(View.VISIBLE);
                    binding.layoutThree.setVisibility(View.VISIBLE);
                    binding.textTwo.setText("普通喷漆");
                    binding.textFour.setText("可见伤");
                    binding.textThree.setText("钣金修复");
                    binding.textOne.setText("更换");

                    tintIcon(R.color.drawable_report_paint_, binding.imageThree);
                    tintIcon(R.color.drawable_report_see_, binding.imageFive);
                    tintIcon(R.color.drawable_report_ban_, binding.imageFour);
                    tintIcon(R.color.drawable_report_change_, binding.imageTwo);

                    Drawable drawable;
                    // carType "6" selects the six variant of the base diagram; null, empty or any
                    // other value falls back to the five variant.
                    if (StringUtil.isNotEmpty(carType) && "6".equals(carType)) {
                        drawable = context.getResources().getDrawable(R.drawable.skeleton_car_report_six);
                    } else {
                        drawable = context.getResources().getDrawable(R.drawable.skeleton_car_report_five);
                    }
                    // drawPoint returns a new drawable that replaces the running one, so markers
                    // accumulate; with three necessary sons the base is wrapped three times, and
                    // sons whose is_necessary is not "1" are skipped.
                    for (int j = 0; j < report.getSon().size(); j++) {
                        CarDetailBeanType5.DetestionReportSon son = report.getSon().get(j);
                        if (son != null) {
                            if ("1".equals(son.getIs_necessary())) {
                                drawable = DrawableUtil.drawPoint(context, drawable, Float.parseFloat(son.getCoordinate_x()),
                                        Float.parseFloat(son.getCoordinate_y()),
                                        DrawableUtil.getSkeletonColor(context, son.getColor_type()));
                            }
                        }
                    }
                    binding.imageOne.setImageDrawable(drawable);
                    break;
                }
            }
        } else if (selectedIndex == 2) {
            for (int i = 0; i < reports.size(); i++) {
                CarDetailBeanType5.DetectionReport report = reports.get(i);
                if ("内饰".equals(report.getPosition())) {
                    binding.textTwo.setText("需修复");
                    binding.textFour.setText("事故损伤");
                    binding.layoutFour.setVisibility(View.VISIBLE);
                    binding.layoutTwo.setVisibility(View.VISIBLE);
                    // The interior legend has only two entries, so rows one and three are hidden
                    // here; only the appearance and skeleton branches show them again.
                    binding.layoutOne.setVisibility(View.GONE);
                    binding.layoutThree.setVisibility(View.GONE);

                    tintIcon(R.color.drawable_car_need_fix, binding.imageThree);
                    tintIcon(R.color.drawable_car_accident_damage, binding.imageFive);

                    Drawable drawable;
                    if (StringUtil.isNotEmpty(carType) && "6".equals(carType)) {
                        drawable = context.getResources().getDrawable(R.drawable.internal_decoration_car_six);
                    } else {
                        drawable = context.getResources().getDrawable(R.drawable.internal_decoration_car_five);
                    }
                    for (int j = 0; j < report.getSon().size(); j++) {
                        CarDetailBeanType5.DetestionReportSon son = report.getSon().get(j);
                        if (son != null) {
                            if ("1".equals(son.getIs_necessary())) {
                                drawable = DrawableUtil.drawPoint(context, drawable, Float.parseFloat(son.getCoordinate_x()),
                                        Float.parseFloat(son.getCoordinate_y()),
                                        DrawableUtil.getInteriorColor(context, son.getColor_type()));
                            }
                        }
                    }
                    binding.imageOne.setImageDrawable(drawable);
                    break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The whole report is one item, and a tab switch rebinds that single item.
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public static class ReportViewHolder extends RecyclerView.ViewHolder {
        public ItemCarDetailReportImageBinding binding;

        public ReportViewHolder(@NonNull ItemCarDetailReportImageBinding binging) {
            super(binging.getRoot());
            this.binding = binging;
        }
    }

    /**
     * Stores the list reference without notifying; callers refresh the card themselves, and tabs
     * already built are not rebuilt.
     */
    public void setReports(ArrayList<CarDetailBeanType5.DetectionReport> result) {
        reports = result;
    }

    public void setCarType(String car_type) {
        carType = car_type;
    }

    @SuppressLint({"UseCompatLoadingForDrawables"})
    public final void tintIcon(int colorId, ImageView imageView) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.image_circle_asset);
        drawable.setColorFilter(new LightingColorFilter(0, context.getResources().getColor(colorId)));
        imageView.setImageDrawable(drawable);
    }

    public final void setupNavigator(MagicIndicator indicator) {
        // Tab titles follow the order of reports, which is the index order stored in selectedIndex
        // on click.
        List<String> data = new ArrayList<>();
        for (CarDetailBeanType5.DetectionReport result : reports) {
            data.add(result.getPosition());
        }
        CommonNavigator navigator = new CommonNavigator(context);
        navigator.setSkimOver(true);
        navigator.setLeftPadding(context.getResources().getDimensionPixelOffset(R.dimen.ten_x));
        navigator.setRightPadding(context.getResources().getDimensionPixelOffset(R.dimen.ten_x));
        CommonNavigatorAdapter mNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView titleView = new BadgePagerTitleView(context);
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#666666"));
                simplePagerTitleView.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.ten_x),
                        1, context.getResources().getDimensionPixelOffset(R.dimen.ten_x), 1);
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setText(data.get(index));
                // No ViewPager drives this indicator, so the click sets the selection itself,
                // calls onPageScrolled with offset 0 to move the line at once, and rebinds through
                // update().
                simplePagerTitleView.setOnClickListener(v -> {
                    selectedIndex = index;
                    indicator.onPageSelected(selectedIndex);
                    indicator.onPageScrolled(index, 0, 0);
                    update();
                });
                titleView.setInnerPagerTitleView(simplePagerTitleView);
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(5);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#FBEA1F"));
                return indicator;
            }
        };
        indicator.onPageSelected(selectedIndex);
        navigator.setAdapter(mNavigatorAdapter);
        indicator.setNavigator(navigator);
    }

    @SuppressLint({"CheckResult", "UseCompatLoadingForDrawables"})
    public final void loadReportImage(CarDetailBeanType5.DetectionReport report, ImageView view) {
        // The emitted 1 is only a trigger, and loadReportDrawable ignores it; the drawing runs on
        // Schedulers.io, the result is set on the main thread, and the returned Disposable is kept
        // for cancelling.
        reportDisposable = Observable.just(1).map(integer -> loadReportDrawable(report, integer))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::setImageDrawable);
    }

    /**
     * Starts from the appearance base picked by carType and layers each necessary son on it:
     * is_point "0" overlays a named part drawable tinted with the son's color, and any other value
     * draws a marker at its coordinates.
     */
    private Drawable loadReportDrawable(CarDetailBeanType5.DetectionReport report, Integer integer) {
        // 加载外观图片
        Drawable drawable;
        if (StringUtil.isNotEmpty(carType) && "6".equals(carType)) {
            drawable = context.getResources().getDrawable(R.drawable.make_up_alpha_six);
        } else {
            drawable = context.getResources().getDrawable(R.drawable.make_up_alpha_five);
        }
        for (int j = 0; j < report.getSon().size(); j++) {
            CarDetailBeanType5.DetestionReportSon son = report.getSon().get(j);
            if (son != null && "1".equals(son.getIs_necessary())) {
                // Each son is drawn in its own try, so a missing part drawable or an unparsable
                // coordinate skips only that son and the others still render.
                try {
                    if ("0".equals(son.getIs_point())) {
                        Drawable dw;
                        if (StringUtil.isNotEmpty(carType) && "6".equals(carType)) {
                            // For example, son id 12 resolves "car_12_1" when carType is "6" and
                            // "car_12" otherwise.
                            dw = DrawableUtil.getDrawableByName(context, "car_" + son.getId() + "_1");
                        } else {
                            dw = DrawableUtil.getDrawableByName(context, "car_" + son.getId());
                        }
                        // SRC_IN keeps the part's own alpha outline and replaces its pixels with
                        // the appearance color.
                        dw.setColorFilter(DrawableUtil.getAppearanceColor(context, son.getColor_type()),
                                PorterDuff.Mode.SRC_IN);
                        drawable = DrawableUtil.combineDrawables(context, drawable, dw);
                    } else {
                        drawable = DrawableUtil.drawPoint(context, drawable,
                                Float.parseFloat(son.getCoordinate_x()),
                                Float.parseFloat(son.getCoordinate_y()),
                                DrawableUtil.getAppearanceColor(context, son.getColor_type()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return drawable;
    }

    public final void update() {
        // Refreshes the one card so onBindViewHolder redraws it for the new selectedIndex.
        notifyDataSetChanged();
    }
}
