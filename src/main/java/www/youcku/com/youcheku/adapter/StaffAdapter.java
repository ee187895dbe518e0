/*
 * Lists employees with their name, formatted id card, role label and a status button, and routes
 * four different taps to one CarClickListener. Rows come from replaceStaff, which copies the given
 * items into the adapter's own list and redraws. Binding first restores the status text colour
 * captured when the holder was created, then applies the review status, then lets role "1"
 * override it. context is set from the parent in onCreateViewHolder, which runs before any bind
 * that reads it.
 */
package www.youcku.com.youcheku.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CarClickListener;
import unnamed.DateUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.EmployeeBean;
import www.youcku.com.youcheku.databinding.ItemStaffBinding;

public class StaffAdapter extends RecyclerView.Adapter<StaffAdapter.StaffViewHolder> {
    /**
     * The adapter owns this list; replaceStaff copies items into it, so later changes to the
     * caller's list do not reach the rows.
     */
    public List<EmployeeBean> staff = new ArrayList<>();
    public Context context;

    public CarClickListener listener;

    @Override
    public int getItemCount() {
        return staff.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final StaffViewHolder holder, final int position) {
        final int adapterPosition = holder.getAdapterPosition();
        final EmployeeBean bean = staff.get(adapterPosition);
        // A recycled holder may still carry the muted colour from a role "1" row, so the layout's
        // default colours are put back first.
        holder.binding.position.setTextColor(holder.defaultPositionColors);
        // Status "1" shows dissolve and hides position, while "2" and "3" show position with the
        // unbind or refused text. Other values leave both views as they were recycled.
        switch (bean.getLegal_review_status()) {
            case "1":
                holder.binding.dissolve.setVisibility(View.VISIBLE);
                holder.binding.position.setVisibility(View.GONE);
                break;
            case "2":
                holder.binding.dissolve.setVisibility(View.GONE);
                holder.binding.position.setVisibility(View.VISIBLE);
                holder.binding.position.setText("解除关系");
                break;
            case "3":
                holder.binding.dissolve.setVisibility(View.GONE);
                holder.binding.position.setVisibility(View.VISIBLE);
                holder.binding.position.setText("已拒绝");
                break;
        }
        // Role "1" hides dissolve and forces the unbind text in the muted colour, whatever the
        // review status set above.
        if (("1").equals(bean.getRole())) {
            holder.binding.dissolve.setVisibility(View.GONE);
            holder.binding.position.setText("解除关系");
            holder.binding.position.setTextColor(ContextCompat.getColor(context, R.color.text_alpha_80_white));
        }
        // The role label goes into relativesPosition. Role "1" also shows the unbind text in the muted
        // colour. Roles outside "1" to "3" keep the recycled view's label.
        switch (bean.getRole()) {
            case "1":
                holder.binding.dissolve.setVisibility(View.GONE);
                holder.binding.position.setVisibility(View.VISIBLE);
                holder.binding.position.setText("解除关系");
                holder.binding.position.setTextColor(ContextCompat.getColor(context, R.color.text_alpha_80_white));
                holder.binding.relativesPosition.setText("法人");
                break;
            case "2":
                holder.binding.relativesPosition.setText("运营者");
                break;
            case "3":
                holder.binding.relativesPosition.setText("普通员工");
                break;
        }
        holder.binding.name.setText(bean.getMember_name());
        // The id card number goes through DateUtil.formatIdCard before it is shown in nickName.
        holder.binding.nickName.setText(DateUtil.formatIdCard(bean.getMember_id_card()));
        // All four click targets end in the same listener call, so the receiver tells them apart
        // by the clicked view.
        holder.itemView.setOnClickListener(v -> {
            onItemClick(position, bean, v);
        });
        holder.binding.position.setOnClickListener(v -> {
            onUnbindClick(position, bean, v);
        });
        holder.binding.say.setOnClickListener(v -> {
            onRoleClick(position, bean, v);
        });
        holder.binding.tag.setOnClickListener((v)-> {
            onContactClick(position, bean, v);
        });
    }

    /**
     * Each handler does nothing while no listener is set.
     */
    private void onContactClick(int adapterPosition, EmployeeBean bean, View view) {
        if (listener != null) {
            listener.onItemClick(view, adapterPosition, bean);
        }
    }

    private void onRoleClick(int adapterPosition, EmployeeBean bean, View view) {
        if (listener != null) {
            listener.onItemClick(view, adapterPosition, bean);
        }
    }

    private void onUnbindClick(int adapterPosition, EmployeeBean bean, View view) {
        if (listener != null) {
            listener.onItemClick(view, adapterPosition, bean);
        }
    }

    private void onItemClick(int adapterPosition, EmployeeBean bean, View view) {
        if (listener != null) {
            listener.onItemClick(view, adapterPosition, bean);
        }
    }

    @NonNull
    @Override
    public StaffViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        ItemStaffBinding binding = ItemStaffBinding.inflate(LayoutInflater
                .from(context), parent, false);
        return new StaffViewHolder(binding);
    }

    /**
     * The argument must not be null, because ArrayList.addAll throws on a null collection. The old
     * items are cleared first, so this replaces the rows rather than appending to them.
     */
    public void replaceStaff(List<EmployeeBean> staff) {
        this.staff.clear();
        this.staff.addAll(staff);
        notifyDataSetChanged();
    }

    public void setListener(CarClickListener listener) {
        this.listener = listener;
    }

    public static class StaffViewHolder extends RecyclerView.ViewHolder {
        public ItemStaffBinding binding;
        /**
         * These text colours are read from the inflated layout once, and they undo the role "1"
         * colour change when the holder is rebound.
         */
        private final ColorStateList defaultPositionColors;

        public StaffViewHolder(@NonNull ItemStaffBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.defaultPositionColors = binding.position.getTextColors();
        }
    }
}
