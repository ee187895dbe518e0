/*
 * Backs the left-hand city list of a service-city picker through view binding. The city list can
 * be replaced with setCities, which triggers a full refresh. The selected position is stored for
 * callers to read and write. Listeners implement OnItemSelectedListener, which receives a row
 * position. Binding leaves each inflated row unchanged.
 */
package www.youcku.com.youcheku.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import www.youcku.com.youcheku.bean.ServiceCity;
import www.youcku.com.youcheku.databinding.ServiceCityLeftItemBinding;

public class SeviceCityLeftItemAdapter extends RecyclerView.Adapter<SeviceCityLeftItemAdapter.ViewHolder> {

    public final Context context;
    public OnItemSelectedListener listener;
    public List<ServiceCity.DataBean.ListBean> cities;
    /**
     * Starts at 0. Setting it does not send any notification, so rows only reflect a new value
     * after some other refresh.
     */
    public int selectedPosition;

    public SeviceCityLeftItemAdapter(Context context, List<ServiceCity.DataBean.ListBean> cities) {
        this.context = context;
        this.cities = cities;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return cities == null ? 0 : cities.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ServiceCityLeftItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    /**
     * Replaces the reference rather than copying it. A null list is accepted and shows no rows.
     */
    public void setCities(List<ServiceCity.DataBean.ListBean> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ServiceCityLeftItemBinding binding;

        /**
         * The holder's item view is the binding's root, so the binding fields refer to views
         * inside this row.
         */
        public ViewHolder(ServiceCityLeftItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
