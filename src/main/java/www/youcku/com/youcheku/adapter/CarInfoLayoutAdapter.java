/*
 * Builds the car-detail rows once from a CarInfoBean and shows them as one cell inside a vlayout
 * DelegateAdapter. buildInfoItems turns the bean into titled rows, each with a current value and
 * an old value, and the constructor stores the result in infoItems. On each bind, a nested
 * VirtualLayoutManager and DelegateAdapter are created, holding a three-column
 * CarDetailInformationItemAdapter over those rows. When there are more than 12 rows, a toggle text
 * switches the inner adapter between 12 rows and all rows. The hideId flag decides on each bind
 * whether the "编号" id header shows.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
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
import www.youcku.com.youcheku.bean.CarInfoBean;
import www.youcku.com.youcheku.databinding.CarInformationLayoutBinding;

public class CarInfoLayoutAdapter extends DelegateAdapter.Adapter<CarInfoLayoutAdapter.CarDetailInfoViewHolder> {

    public final Context context;
    public final String carId;
    /**
     * Read only in onBindViewHolder, so a change shows up only after the cell is bound again; when
     * true, the id header is set to GONE.
     */
    public boolean hideId;
    /**
     * Built once in the constructor; the toggle compares the inner adapter's count against this
     * list's size when it is clicked.
     */
    public List<CarDetailInfoItemBean> infoItems;
    public final LayoutHelper layoutHelper;

    /**
     * Reads item.getId() and builds the rows right away, so item must be non-null, and later
     * changes to it are not reflected.
     */
    public CarInfoLayoutAdapter(Context context, LayoutHelper layoutHelper, CarInfoBean item) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.carId = item.getId();
        infoItems = buildInfoItems(item);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * Rows are appended in display order; for each field, the matching *_old_data getter fills the
     * old value. Eighteen rows are added unconditionally and up to three more under flags, so the
     * list always has 18 to 21 entries.
     */
    public final List<CarDetailInfoItemBean> buildInfoItems(CarInfoBean carInfo) {
        List<CarDetailInfoItemBean> list = new ArrayList<>();

        CarDetailInfoItemBean plateNumber = new CarDetailInfoItemBean();
        plateNumber.setTitle("车牌号");
        plateNumber.setValue(carInfo.getPlate_number());
        plateNumber.setOldValue(carInfo.getPlate_number_old_data());
        list.add(plateNumber);

        CarDetailInfoItemBean productionDate = new CarDetailInfoItemBean();
        productionDate.setTitle("出厂日期");
        productionDate.setValue(carInfo.getProduction_date());
        productionDate.setOldValue(carInfo.getProduction_date_old_data());
        list.add(productionDate);

        CarDetailInfoItemBean location = new CarDetailInfoItemBean();
        location.setTitle("车所在地");
        location.setValue(carInfo.getLocation());
        location.setOldValue(carInfo.getLocation_old_data());
        list.add(location);

        CarDetailInfoItemBean transferTime = new CarDetailInfoItemBean();
        transferTime.setTitle("过户次数");
        transferTime.setValue(carInfo.getTransfer_times());
        transferTime.setOldValue(carInfo.getTransfer_time_old_data());
        list.add(transferTime);

        CarDetailInfoItemBean yearInspection = new CarDetailInfoItemBean();
        yearInspection.setTitle("年检到期");
        yearInspection.setValue(carInfo.getInspection_valid_date());
        yearInspection.setOldValue(carInfo.getInspection_valid_date_old_data());
        list.add(yearInspection);

        CarDetailInfoItemBean insuranceExpiry = new CarDetailInfoItemBean();
        insuranceExpiry.setTitle("交强险到期");
        insuranceExpiry.setValue(carInfo.getInsurance_valid_date());
        insuranceExpiry.setOldValue(carInfo.getInsurance_valid_date_old_data());
        list.add(insuranceExpiry);

        CarDetailInfoItemBean engergyMode = new CarDetailInfoItemBean();
        engergyMode.setTitle("能源类型");
        engergyMode.setValue(carInfo.getIs_green_str());
        engergyMode.setOldValue(carInfo.getIs_green_str_old_data());
        list.add(engergyMode);

        // Added only when the flag equals "1" exactly; a null flag or any other value skips the
        // row, and equals on the literal avoids a null dereference.
        if ("1".equals(carInfo.getIs_mileage_show())) {
            CarDetailInfoItemBean mileage = new CarDetailInfoItemBean();
            mileage.setTitle("续航里程");
            mileage.setValue(carInfo.getMileage());
            mileage.setOldValue(carInfo.getMileage_old_data());
            list.add(mileage);
        }

        // The SOC row needs the new-energy flag to be "1" and a non-empty battery_soc; the value
        // gets a percent sign, for example "85" becomes "85%".
        if (StringUtil.isNotEmpty(carInfo.getIs_new_energy()) && "1".equals(carInfo.getIs_new_energy())) {
            String socStr = carInfo.getBattery_soc();
            if (StringUtil.isNotEmpty(socStr)) {
                CarDetailInfoItemBean soc = new CarDetailInfoItemBean();
                soc.setTitle("SOC值");
                soc.setValue(carInfo.getBattery_soc() + "%");
                // The old value gets the suffix only when it is non-empty, so a missing old SOC
                // stays unset instead of becoming a lone "%".
                if (!TextUtils.isEmpty(carInfo.getBattery_soc_old_data())) {
                    soc.setOldValue(carInfo.getBattery_soc_old_data() + "%");
                }

                list.add(soc);
            }
        }

        CarDetailInfoItemBean belong = new CarDetailInfoItemBean();
        belong.setTitle("所有人性质");
        belong.setValue(carInfo.getBelong_nature());
        belong.setOldValue(carInfo.getBelong_nature_old_data());
        list.add(belong);

        // The company type row appears only when its show flag is exactly "1".
        if ("1".equals(carInfo.getCompany_type_show())) {
            CarDetailInfoItemBean company = new CarDetailInfoItemBean();
            company.setTitle("公司类型");
            company.setValue(carInfo.getCompany_type());
            company.setOldValue(carInfo.getCompany_type_old_data());
            list.add(company);
        }

        CarDetailInfoItemBean color = new CarDetailInfoItemBean();
        color.setTitle("车身颜色");
        color.setValue(carInfo.getAppearance_color_offical());
        color.setOldValue(carInfo.getAppearance_color_offical_old_data());
        list.add(color);

        CarDetailInfoItemBean license = new CarDetailInfoItemBean();
        license.setTitle("行驶证");
        license.setValue(carInfo.getDriving_license_status());
        license.setOldValue(carInfo.getDriving_license_status_old_data());
        list.add(license);

        CarDetailInfoItemBean factory = new CarDetailInfoItemBean();
        factory.setTitle("汽车厂商");
        factory.setValue(carInfo.getBrand());
        factory.setOldValue(carInfo.getBrand_old_data());
        list.add(factory);

        CarDetailInfoItemBean volume = new CarDetailInfoItemBean();
        volume.setTitle("排量");
        volume.setValue(carInfo.getEmission());
        volume.setOldValue(carInfo.getEmission_old_data());
        list.add(volume);

        CarDetailInfoItemBean weiz = new CarDetailInfoItemBean();
        weiz.setTitle("违章状态");
        weiz.setValue(carInfo.getViolation_status());
        weiz.setOldValue(carInfo.getViolation_status_old_data());
        list.add(weiz);

        CarDetailInfoItemBean register = new CarDetailInfoItemBean();
        register.setTitle("抵押状态");
        register.setValue(carInfo.getRegister_license_status());
        register.setOldValue(carInfo.getRegister_license_status_old_data());
        list.add(register);

        CarDetailInfoItemBean transferStatus = new CarDetailInfoItemBean();
        transferStatus.setTitle("转籍状态");
        transferStatus.setValue(carInfo.getPm_transfer());
        transferStatus.setOldValue(carInfo.getPm_transfer_old_data());
        list.add(transferStatus);

        CarDetailInfoItemBean prepared = new CarDetailInfoItemBean();
        prepared.setTitle("是否整备");
        prepared.setValue(carInfo.getPrepare_name());
        prepared.setOldValue(carInfo.getPrepare_name_old_data());
        list.add(prepared);

        CarDetailInfoItemBean checkTimes = new CarDetailInfoItemBean();
        checkTimes.setTitle("年检周期");
        checkTimes.setValue(carInfo.getYear_check_period());
        checkTimes.setOldValue(carInfo.getYear_check_period_old_data());
        list.add(checkTimes);

        CarDetailInfoItemBean seatCount = new CarDetailInfoItemBean();
        seatCount.setTitle("座位数");
        seatCount.setValue(carInfo.getSeat_number());
        seatCount.setOldValue(carInfo.getSeat_number_old_data());
        list.add(seatCount);

        return list;
    }

    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    @Override
    public void onBindViewHolder(@NonNull CarDetailInfoViewHolder holder, int position) {
        if (hideId) {
            holder.binding.firstTextView.setVisibility(View.GONE);
        } else {
            holder.binding.firstTextView.setVisibility(View.VISIBLE);
            holder.binding.firstTextView.setText("编号：" + carId);
        }

        VirtualLayoutManager manager = new VirtualLayoutManager(context);
        DelegateAdapter adapter = new DelegateAdapter(manager);
        holder.binding.recyclerView.setLayoutManager(manager);
        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
        // Three columns with a horizontal gap of 60 and a vertical gap of 16; auto-expand is off,
        // so items in a partial last row are not stretched to fill the width.
        GridLayoutHelper helper = new GridLayoutHelper(3);
        helper.setHGap(60);
        helper.setVGap(16);
        helper.setAutoExpand(false);
        final CarDetailInformationItemAdapter infoAdapter = new CarDetailInformationItemAdapter(context, helper, infoItems);
        adapters.add(infoAdapter);
        adapter.setAdapters(adapters);
        holder.binding.recyclerView.setAdapter(adapter);

        // More than 12 items: show the expand/collapse toggle
        if (infoItems != null && infoItems.size() > 12) {
            holder.binding.contentLayout.setVisibility(View.VISIBLE);
            // The label follows the inner adapter's current count: offer collapse when every row
            // is visible, otherwise offer expand.
            if (infoAdapter.getCount() == infoItems.size()) {
                holder.binding.secondTextView.setText("收起更多详细∧");
            } else {
                holder.binding.secondTextView.setText("查看更多详细∨");
            }

            // The lambda captures this bind's infoAdapter and nested adapter, so a click acts only
            // on the list currently shown in this holder.
            holder.binding.secondTextView.setOnClickListener(v -> {
                onMoreToggled(infoAdapter, holder, adapter, v);
            });
        } else {
            holder.binding.contentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Flips the visible row count. With 20 rows, a count of 20 drops to 12 and the label becomes
     * the expand text; any other count rises to 20. The nested DelegateAdapter is then notified so
     * the grid lays out again with the new count.
     */
    private void onMoreToggled(CarDetailInformationItemAdapter infoAdapter, CarDetailInfoViewHolder holder, DelegateAdapter adapter, View v) {
        if (infoAdapter.getCount() == infoItems.size()) {
            infoAdapter.setCount(12);
            holder.binding.secondTextView.setText("查看更多详细∨");
        } else {
            infoAdapter.setCount(infoItems.size());
            holder.binding.secondTextView.setText("收起更多详细∧");
        }

        adapter.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CarDetailInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the parent's layout params apply and
        // RecyclerView attaches the view itself.
        CarInformationLayoutBinding binding = CarInformationLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CarDetailInfoViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        // The whole detail block is a single cell; its rows live in the nested RecyclerView.
        return 1;
    }

    public static class CarDetailInfoViewHolder extends RecyclerView.ViewHolder {
        public CarInformationLayoutBinding binding;

        public CarDetailInfoViewHolder(CarInformationLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
