/*
 * Shows a quoted car's details as a single vlayout section made of title/value rows in a
 * three-column grid, with an expand/collapse switch when there are more than twelve rows. The
 * constructor turns the quote car into the row list once. Each bind builds a nested
 * VirtualLayoutManager and DelegateAdapter inside the section's RecyclerView and hands them that
 * row list. Tapping the switch changes how many rows the inner adapter shows and refreshes the
 * nested adapter.
 */
package www.youcku.com.youcheku.adapter.mine;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtil;

import www.youcku.com.youcheku.adapter.carsource.CarDetailInformationItemAdapter;
import www.youcku.com.youcheku.bean.CarDetailInfoItemBean;
import www.youcku.com.youcheku.bean.CarPriceDetailBean;
import www.youcku.com.youcheku.databinding.CarInformationLayoutBinding;

/**
 * One section in an outer DelegateAdapter, placed by the LayoutHelper it is given; the grid of
 * rows lives in a RecyclerView inside that section.
 */
public class CarPriceCarInfoLayoutAdapter extends DelegateAdapter.Adapter<CarPriceCarInfoLayoutAdapter.CarDetailInfoViewHolder> {

    public final Context context;
    public final LayoutHelper layoutHelper;

    /**
     * Built once in the constructor and shared by every bind and toggle, so a later change to the
     * quote car is not picked up unless this list is replaced.
     */
    public List<CarDetailInfoItemBean> infoItems;

    /**
     * quoteCar must be non-null, because buildInfoItems reads every field from it.
     */
    public CarPriceCarInfoLayoutAdapter(Context context, LayoutHelper layoutHelper, CarPriceDetailBean.QuoteCarDTO quoteCar) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        quoteCar.getId();
        this.infoItems = buildInfoItems(quoteCar);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * 构建车辆信息条目列表
     */
    public final List<CarDetailInfoItemBean> buildInfoItems(CarPriceDetailBean.QuoteCarDTO quoteCar) {
        // Rows are added in display order, each copying one quote-car field as its value. The
        // result has 12 rows, or 14 when is_new_energy is "1".
        List<CarDetailInfoItemBean> infoItems = new ArrayList<>();
        CarDetailInfoItemBean infoItem = new CarDetailInfoItemBean();
        infoItem.setTitle("车辆所在地");
        infoItem.setValue(quoteCar.getCity_name());
        infoItems.add(infoItem);

        CarDetailInfoItemBean item2 = new CarDetailInfoItemBean();
        item2.setTitle("车牌归属地");
        item2.setValue(quoteCar.getLicense_city_name());
        infoItems.add(item2);

        CarDetailInfoItemBean item3 = new CarDetailInfoItemBean();
        item3.setTitle("预计公里数");
        item3.setValue(quoteCar.getKilometers());
        infoItems.add(item3);

        CarDetailInfoItemBean item4 = new CarDetailInfoItemBean();
        item4.setTitle("上牌日期");
        item4.setValue(quoteCar.getLicense_date());
        infoItems.add(item4);

        CarDetailInfoItemBean item5 = new CarDetailInfoItemBean();
        item5.setTitle("使用性质");
        item5.setValue(quoteCar.getUse_nature());
        infoItems.add(item5);

        CarDetailInfoItemBean item6 = new CarDetailInfoItemBean();
        item6.setTitle("排放标准");
        item6.setValue(quoteCar.getEnvironmental_standards());
        infoItems.add(item6);

        CarDetailInfoItemBean item7 = new CarDetailInfoItemBean();
        item7.setTitle("所有人性质");
        item7.setValue(quoteCar.getOwnership_nature());
        infoItems.add(item7);

        CarDetailInfoItemBean item8 = new CarDetailInfoItemBean();
        item8.setTitle("车身颜色");
        item8.setValue(quoteCar.getColor_outside());
        infoItems.add(item8);

        CarDetailInfoItemBean item9 = new CarDetailInfoItemBean();
        item9.setTitle("是否抵押");
        item9.setValue(quoteCar.getIs_collateral());
        infoItems.add(item9);

        CarDetailInfoItemBean item10 = new CarDetailInfoItemBean();
        item10.setTitle("能源类型");
        item10.setValue(quoteCar.getIs_green());
        infoItems.add(item10);

        //是不是新能源 1是 其他不是
        if (StringUtil.isNotEmpty(quoteCar.getIs_new_energy()) && "1".equals(quoteCar.getIs_new_energy())) {
            // The range and battery rows go after the energy-type row and before the inspection
            // row, so for a new-energy car the last two rows sit at positions 12 and 13, which are
            // past the first twelve.
            CarDetailInfoItemBean item11 = new CarDetailInfoItemBean();
            item11.setTitle("续航里程");
            item11.setValue(quoteCar.getContinuity_kilometers());
            infoItems.add(item11);

            CarDetailInfoItemBean item12 = new CarDetailInfoItemBean();
            item12.setTitle("电池度数");
            item12.setValue(quoteCar.getBattery_degrees());
            infoItems.add(item12);
        }

        // These names reuse item11 and item12 from the branch above; that is legal because those
        // earlier variables only live inside the if block.
        CarDetailInfoItemBean item11 = new CarDetailInfoItemBean();
        item11.setTitle("年检到期");
        item11.setValue(quoteCar.getAnnual_inspection_due());
        infoItems.add(item11);

        CarDetailInfoItemBean item12 = new CarDetailInfoItemBean();
        item12.setTitle("保险到期");
        item12.setValue(quoteCar.getInsurance_expiry());
        infoItems.add(item12);
        return infoItems;
    }

    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    @Override
    public void onBindViewHolder(@NonNull CarDetailInfoViewHolder holder, int position) {
        // The header text view of the shared layout is not used by this section.
        holder.binding.firstTextView.setVisibility(View.GONE);
        // A new nested layout manager and DelegateAdapter are made on every bind, so a rebind
        // drops the previous inner adapter and its collapsed or expanded count.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        holder.binding.recyclerView.setLayoutManager(layoutManager);

        List<DelegateAdapter.Adapter> list = new ArrayList<>();
        // Three columns with 60 horizontal and 16 vertical gap between cells.
        GridLayoutHelper gridLayoutConfig = new GridLayoutHelper(3);
        gridLayoutConfig.setHGap(60);
        gridLayoutConfig.setVGap(16);
        gridLayoutConfig.setAutoExpand(false);
        CarDetailInformationItemAdapter detailInformationItemAdapter = new CarDetailInformationItemAdapter(context,
                gridLayoutConfig, infoItems);
        list.add(detailInformationItemAdapter);


        delegateAdapter.setAdapters(list);
        holder.binding.recyclerView.setAdapter(delegateAdapter);


        //判断给不给设置展开收起
        if (infoItems != null && infoItems.size() > 12) {
            holder.binding.contentLayout.setVisibility(View.VISIBLE);
            // The label follows the inner adapter's current count: equal to the full size means
            // fully shown, so the label offers to collapse.
            if (detailInformationItemAdapter.getCount() == infoItems.size()) {
                holder.binding.secondTextView.setText("收起更多详细∧");
            } else {
                holder.binding.secondTextView.setText("查看更多详细∨");
            }
            // The lambda captures this bind's inner adapter and DelegateAdapter, so a tap acts on
            // the grid that is shown now.
            holder.binding.secondTextView.setOnClickListener(view -> toggleDetails(detailInformationItemAdapter, holder, delegateAdapter, view));

        } else {
            holder.binding.contentLayout.setVisibility(View.GONE);

        }


    }

    /**
     * 展开隐藏操作
     *
     * @param detailInformationItemAdapter 适配器
     * @param holder                       绑定
     * @param delegateAdapter              适配器
     * @param view                         页面控件
     */
    private void toggleDetails(CarDetailInformationItemAdapter detailInformationItemAdapter,
                               CarDetailInfoViewHolder holder, DelegateAdapter delegateAdapter, View view) {

        // Example with 14 rows: count 14 is collapsed to 12 with the show-more label; a second tap
        // sets it back to 14 with the collapse label.
        if (detailInformationItemAdapter.getCount() == infoItems.size()) {
            detailInformationItemAdapter.setCount(12);
            holder.binding.secondTextView.setText("查看更多详细∨");
        } else {
            detailInformationItemAdapter.setCount(infoItems.size());
            holder.binding.secondTextView.setText("收起更多详细∧");
        }
        // The whole nested DelegateAdapter is refreshed so the grid lays out again with the new
        // count.
        delegateAdapter.notifyDataSetChanged();

    }


    @NonNull
    @Override
    public CarDetailInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the binding against the parent without attaching; RecyclerView attaches the
        // root itself.
        CarInformationLayoutBinding binding = CarInformationLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CarDetailInfoViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        // The section is a single item; every row is drawn by the nested grid, not by this
        // adapter.
        return 1;
    }

    /**
     * Holds the view binding so bind can reach the nested RecyclerView, labels and switch layout
     * directly.
     */
    public static class CarDetailInfoViewHolder extends RecyclerView.ViewHolder {
        public CarInformationLayoutBinding binding;

        public CarDetailInfoViewHolder(CarInformationLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
