/*
 * Renders an order-editing list in which each row is a group of CarListBean. The first car
 * supplies the add-type and pay-type labels, the group size gives the car count, and summed prices
 * give the order total and an extra ownership-transfer deposit, all drawn as HTML. Each row holds
 * an EditInsideOrderCarAdapter listing its cars. A group with more than three cars starts showing
 * only three, and a toggle switches between three and all. Expanded rows are kept in a set of
 * group positions that all holders share, so a recycled holder binds in the right state. The group
 * list is held by reference.
 */
package www.youcku.com.youcheku.adapter.mine;

import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import unnamed.BlankUtils;
import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.mine.order.EditOrderActivity;
import www.youcku.com.youcheku.adapter.EditInsideOrderCarAdapter;
import www.youcku.com.youcheku.bean.CarListBean;
import www.youcku.com.youcheku.databinding.EditOrderItemBinding;

public class EditOrderAdapter  extends RecyclerView.Adapter<EditOrderAdapter.ItemViewHolder> {


    public final EditOrderActivity activity;
    /**
     * Each inner list must be non-empty, because bind reads get(0).
     */
    public ArrayList<ArrayList<CarListBean>> groups;//二级集合
    /**
     * Keyed by adapter position; entries are not shifted when groups are added or removed.
     */
    private final Set<Integer> expandedGroupPositions = new HashSet<>();

    public EditOrderAdapter(EditOrderActivity activity, ArrayList<ArrayList<CarListBean>> carBeans) {
        this.activity = activity;
        this.groups = carBeans;
    }

    /**
     * Lets the holder's anonymous inner adapter reach the activity.
     */
    public static EditOrderActivity getActivity(EditOrderAdapter adapter) {
        return adapter.activity;
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }



    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Passes the position along so the holder can look it up in the expanded set.
        holder.bind(groups.get(position),position);
    }


    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        EditOrderItemBinding binding = EditOrderItemBinding.inflate(LayoutInflater.from(activity),parent,false);
        return new ItemViewHolder(binding);
    }

    /**一级列表*/

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Positions that have been expanded. The set belongs to the adapter and is shared by all holders.
         */
        public final Set<Integer> expandedPositions = expandedGroupPositions;

        public EditOrderItemBinding binding;

        public ItemViewHolder(@NonNull EditOrderItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(ArrayList<CarListBean> carListBeans,int position) {

            // When add_type is empty no text is set, so the label keeps whatever an earlier bind
            // left in it.
            if(StringUtil.isNotEmpty(carListBeans.get(0).getAdd_type())){
                String type = carListBeans.get(0).getAdd_type();
                // Codes "1", "2" and "3" map to labels; any other code blanks the label.
                switch (type) {
                    case "1":
                        binding.priceText.setText("加盟");

                        break;
                    case "2":
                        binding.priceText.setText("批盟");

                        break;
                    case "3":
                        binding.priceText.setText("批售");

                        break;
                    default:
                        binding.priceText.setText("");
                        break;
                }
            }
            if(StringUtil.isNotEmpty(carListBeans.get(0).getPay_type())){
                String payType = carListBeans.get(0).getPay_type();
                // Codes "1" to "4" map to payment-schedule labels; any other code blanks the
                // label.
                switch (payType) {
                    case "1":
                        binding.totalText.setText("定金+提车款+尾款");
                        break;
                    case "2":
                        binding.totalText.setText("定金+尾款");
                        break;
                    case "3":
                        binding.totalText.setText("提车款+尾款");
                        break;
                    case "4":
                        binding.totalText.setText("全款");
                        break;
                    default:
                        binding.totalText.setText("");
                        break;
                }
            }
            // The car count is wrapped in larger orange font tags. Html.fromHtml takes
            // FROM_HTML_MODE_LEGACY on API 24 and up and the one-argument form below that.
            String carCountStr = "共 <font color='#F86B0D'><big>"+carListBeans.size()+"</big></font> 辆车";
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){

                binding.nameText.setText(Html.fromHtml(carCountStr,Html.FROM_HTML_MODE_LEGACY));
            }else {
                binding.nameText.setText(Html.fromHtml(carCountStr));
            }
            /**计算总价和冻结总价*/

            boolean showFreeze = false;
            // Amounts are summed as BigDecimal parsed from strings so that decimals add exactly.
            // Starting from "0.00" gives every sum at least two decimal places. A non-numeric
            // price makes the BigDecimal constructor throw NumberFormatException.
            BigDecimal totalPrices = new BigDecimal("0.00");
            BigDecimal entrustmentFeeTotal = new BigDecimal("0.00");
            for (int i = 0; i < carListBeans.size(); i++) {
                /**总价*/
                String guidePrice = "0";
                // A blank guide price counts as "0".
                if(!BlankUtils.isBlank(carListBeans.get(i).getSales_guidance_price())){
                    guidePrice = carListBeans.get(i).getSales_guidance_price();
                }
                totalPrices = totalPrices.add(new BigDecimal(guidePrice));
                /**冻结价*/
                if(carListBeans.get(i).getShowFreeDepositBt() == 0){
                    // Reached only for cars whose getShowFreeDepositBt() is 0; a blank deposit
                    // counts as "0".
                    String ownershipTransferDeposit = "0";
                    if(!BlankUtils.isBlank(carListBeans.get(i).getOwnership_transfer_deposit())){
                        ownershipTransferDeposit = carListBeans.get(i).getOwnership_transfer_deposit();
                    }
                    entrustmentFeeTotal = entrustmentFeeTotal.add(new BigDecimal(ownershipTransferDeposit));
                }
                /**是否显示冻结价*/
                if(!BlankUtils.isBlank(carListBeans.get(i).getOwnership_transfer_deposit())){
                    // Set by any car with a non-blank deposit, whatever its flag, so a
                    // zero-deposit line can still appear.
                    showFreeze = true;
                }
            }

            // The total is split at the decimal point so the integer part can be drawn large.
            // Example: prices "12.5" and "3" sum to 15.50, giving "15" and "50"; a one-digit
            // fraction is padded to two digits.
            String price1 = totalPrices.toString();
            String price1_start = "0";
            String price1_end = "";
            String[] priceSplit = price1.split("\\.");
            if(priceSplit.length > 1){
                price1_start = priceSplit[0];
                price1_end = priceSplit[1];
                if(price1_end.length() == 1){
                    price1_end = price1_end + "0";
                }
            }else {
                // When there is no point, the whole string is the integer part and the fraction
                // stays empty.
                price1_start = totalPrices.toString();
            }

            String toHtmlPrice1 = "  订单总价:  <font color='#F86B0D'><big>\u00A5 "+price1_start+".</big>"+price1_end+" </font>";
            binding.statusText.setVisibility(View.VISIBLE);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                binding.statusText.setText(Html.fromHtml(toHtmlPrice1,Html.FROM_HTML_MODE_LEGACY));
            }else {
                binding.statusText.setText(Html.fromHtml(toHtmlPrice1));
            }

            /**冻结价*/
            String price2 = entrustmentFeeTotal.toString();
            String price2_start = "0";
            String price2_end = "";
            String[] priceSplit2 = new String[0];
            // A non-zero deposit sum is shown in orange. A zero sum shows a grey "¥ 0.00" only
            // when some car had a deposit, and otherwise hides the line.
            if(entrustmentFeeTotal.signum() != 0){
                priceSplit2 = price2.split("\\.");
                if(priceSplit2.length > 1){
                    price2_start = priceSplit2[0];
                    price2_end = priceSplit2[1];
                    if(price2_end.length() == 1){
                        price2_end = price2_end + "0";
                    }
                }else {
                    price2_start = totalPrices.toString();
                }
                // Same split as the total. Example: deposits "2000" and "500.5" give "2500.50".
                String toHtmlPrice2 = "订单额外冻结过户保证金 <font color='#F86B0D'><big>\u00A5 "+price2_start+".</big>"+price2_end+" </font> ";
                binding.timeText.setVisibility(View.VISIBLE);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    binding.timeText.setText(Html.fromHtml(toHtmlPrice2,Html.FROM_HTML_MODE_LEGACY));
                }else {
                    binding.timeText.setText(Html.fromHtml(toHtmlPrice2));
                }

            }else {
                if(showFreeze){
                    binding.timeText.setVisibility(View.VISIBLE);
                    String toHtmlPrice2 = "订单额外冻结过户保证金  <font color='#666666'><big>\u00A5 0.</big>00 </font>";
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        binding.timeText.setText(Html.fromHtml(toHtmlPrice2,Html.FROM_HTML_MODE_LEGACY));
                    }else {
                        binding.timeText.setText(Html.fromHtml(toHtmlPrice2));
                    }
                }else {
                    // No car has a deposit, so the deposit line is hidden.
                    binding.timeText.setVisibility(View.GONE);
                }
            }

            ArrayList<CarListBean> finalCarListBeans = new ArrayList<>();
            // Example: with 5 cars and the row not expanded, the first 3 are shown with "展开"; once
            // expanded, all 5 are shown with "收起". With 3 or fewer cars the toggle is hidden and
            // every car is shown.
            if (carListBeans.size() > 3) {
                if (!expandedPositions.contains(position)) {
                    ArrayList<CarListBean> shownCars = new ArrayList<>();
                    for (int i = 0; i < 3; i++) {
                        shownCars.add(carListBeans.get(i));
                    }
                    finalCarListBeans = shownCars;
                    binding.contentLayout.setVisibility(View.VISIBLE);
                    binding.quantityText.setText("展开");
                    binding.quantityText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dropdown_arrow_closed, 0);
                } else {
                    binding.contentLayout.setVisibility(View.VISIBLE);
                    binding.quantityText.setText("收起");
                    binding.quantityText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dropdown_arrow_open, 0);
                    finalCarListBeans =carListBeans;
                }
            } else {
                // The toggle is hidden for short groups and its arrow is cleared, so a recycled
                // holder does not keep it.
                binding.contentLayout.setVisibility(View.GONE);
                binding.quantityText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                finalCarListBeans =carListBeans;
            }


            // A new inner adapter is built on every bind; the anonymous subclass only calls
            // through to super.
            EditInsideOrderCarAdapter addCarGroupAdapter = new EditInsideOrderCarAdapter(getActivity(EditOrderAdapter.this), finalCarListBeans){
                @Override
                public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);

                }
            };

            // The click keeps the full group list, the position, and this bind's inner adapter, so
            // it can switch between all cars and the first three.
            binding.contentLayout.setOnClickListener(v -> onToggleClick(carListBeans,position,addCarGroupAdapter,v));

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            binding.recyclerView.setLayoutManager(linearLayoutManager);
            binding.recyclerView.setAdapter(addCarGroupAdapter);

        }

        private void onToggleClick(ArrayList<CarListBean> carListBeans, int position, EditInsideOrderCarAdapter addCarGroupAdapter, View v) {
            // Short groups are ignored; the toggle is visible only for groups of more than three
            // cars.
            if (carListBeans.size()<3){
                return;
            }

            ArrayList<CarListBean> shownCars = new ArrayList<>();
            // Expanding leaves carListBeans as the full group, which is then handed to the inner
            // adapter.
            if (!expandedPositions.contains(position)) {
                expandedPositions.add(position);
                binding.quantityText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dropdown_arrow_open, 0);
                binding.contentLayout.setVisibility(View.VISIBLE);
                binding.quantityText.setText("收起");
            } else {
                // Collapsing keeps the first three cars; reassigning the parameter changes only
                // this local copy, not the group list.
                shownCars = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    shownCars.add(carListBeans.get(i));
                }
                carListBeans = shownCars;
                // Set has only remove(Object), so the int is boxed and the stored position value
                // is removed.
                expandedPositions.remove(position);
                binding.quantityText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dropdown_arrow_closed, 0);
                binding.contentLayout.setVisibility(View.VISIBLE);
                binding.quantityText.setText("展开");
            }
            // Hands the inner adapter either the full group or its first three cars, matching the
            // new toggle state.
            addCarGroupAdapter.setCars(carListBeans);
        }


    }
}
