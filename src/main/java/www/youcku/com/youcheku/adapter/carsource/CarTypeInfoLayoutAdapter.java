/*
 * Shows one block of pre-sale car configuration details in a vlayout DelegateAdapter page. The
 * adapter always reports a single item, inflates it through view binding, and fills it from the
 * CarConfigDTO it holds. The host can swap that DTO with setCarConfig, which rebinds the block.
 * Two optional rows collapse when their values are missing.
 */
package www.youcku.com.youcheku.adapter.carsource;

import com.alibaba.android.vlayout.LayoutHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import unnamed.BlankUtils;

import www.youcku.com.youcheku.bean.PreSaleCarTypeDetaiBean;
import www.youcku.com.youcheku.databinding.CarTypeInformationLayoutBinding;

public class CarTypeInfoLayoutAdapter extends DelegateAdapter.Adapter<CarTypeInfoLayoutAdapter.CarTypeViewHolder> {
    public final LayoutHelper layoutHelper;
    /**
     * Mutable so setCarConfig can replace it. Null means the block is inflated but left unfilled.
     */
    public PreSaleCarTypeDetaiBean.CarConfigDTO carConfig;

    /**
     * Delegates with full-width, 300-pixel-tall layout params as the default.
     */
    public CarTypeInfoLayoutAdapter(Context context, LayoutHelper layoutHelper, PreSaleCarTypeDetaiBean.CarConfigDTO carConfig) {
        this(context, layoutHelper, new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 300), carConfig);
    }

    public CarTypeInfoLayoutAdapter(Context context, LayoutHelper layoutHelper, @NonNull RecyclerView
            .LayoutParams layoutParams, PreSaleCarTypeDetaiBean.CarConfigDTO carConfig) {
        this.layoutHelper = layoutHelper;
        this.carConfig = carConfig;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Handed back to DelegateAdapter so it can place this single-item block with the helper
        // the caller chose.
        return layoutHelper;
    }

    @NonNull
    @Override
    public CarTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CarTypeViewHolder(CarTypeInformationLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    @Override
    public void onBindViewHolder(@NonNull CarTypeViewHolder holder, int position) {
        // With no config yet, the inflated layout keeps its default content until setCarConfig
        // supplies data.
        if (carConfig == null) return;
        holder.binding.textView5.setText(carConfig.getAdvance_amount() + "元");
        // The rebate row is hidden when BlankUtils reports the amount blank. Otherwise it shows
        // the amount with the yuan suffix.
        if (BlankUtils.isBlank(carConfig.getRebates_amount())) {
            holder.binding.firstLayout.setVisibility(View.GONE);
        } else {
            holder.binding.firstLayout.setVisibility(View.VISIBLE);
            holder.binding.textView6.setText(carConfig.getRebates_amount() + "元");
        }
        holder.binding.textView3.setText(carConfig.getColor_outside());
        holder.binding.textView4.setText(carConfig.getYear());
        holder.binding.textView1.setText(carConfig.getLicense_date());
        holder.binding.textView2.setText(carConfig.getCity_string());
        // The remark row shows only for a non-empty remark. Both branches set visibility
        // explicitly so a rebound holder never keeps the previous state.
        if (TextUtils.isEmpty(carConfig.getRemark())) {
            holder.binding.secondLayout.setVisibility(View.GONE);
        } else {
            holder.binding.secondLayout.setVisibility(View.VISIBLE);
            holder.binding.textView7.setText(carConfig.getRemark());
        }
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, whatever carConfig holds, because the block renders a single
        // detail card.
        return 1;
    }

    public void setCarConfig(PreSaleCarTypeDetaiBean.CarConfigDTO carConfig) {
        this.carConfig = carConfig;
        // A full refresh is enough because there is only one item to rebind.
        this.notifyDataSetChanged();
    }

    public static class CarTypeViewHolder extends RecyclerView.ViewHolder {
        public CarTypeInformationLayoutBinding binding;

        public CarTypeViewHolder(CarTypeInformationLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
