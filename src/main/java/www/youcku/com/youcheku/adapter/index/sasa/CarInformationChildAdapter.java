/*
 * Lists the child entries of a car information item, with a single picture placeholder row when
 * there are none. getItemViewType and getItemCount use the same null-or-empty test, so an empty
 * list gives exactly one row of type 1 and a filled list gives one row of type 0 per entry.
 * onCreateViewHolder turns type 0 into a line row and type 1 into a picture row. Binding sets no
 * data.
 */
package www.youcku.com.youcheku.adapter.index.sasa;

import com.alibaba.android.vlayout.LayoutHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.List;


import www.youcku.com.youcheku.adapter.viewholder.CarInformationPicViewHolder;
import www.youcku.com.youcheku.bean.CarInformationBean;
import www.youcku.com.youcheku.databinding.CarInformationChildPicViewBinding;
import www.youcku.com.youcheku.databinding.CarInformationLineViewBinding;

/**
 * 车辆信息子项adapter
 */

public class CarInformationChildAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * May be null; null is treated the same as an empty list.
     */
    public final List<CarInformationBean.SonSonBean> sonBeans;
    public final LayoutHelper callback;

    public CarInformationChildAdapter(Context context, LayoutHelper callback, List<CarInformationBean.SonSonBean> sonBeans) {
        this.context = context;
        this.sonBeans = sonBeans;
        this.callback = callback;
    }


    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, because the list is either wholly empty (one
        // placeholder row) or wholly filled (one line row per entry).
        if (sonBeans == null || sonBeans.size() == 0) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // Example: null or zero entries give 1 row, four entries give 4 rows.
        return sonBeans == null || sonBeans.size() == 0 ? 1 : sonBeans.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0, used when there are entries, inflates the line layout.
        if (viewType == 0) {

            return new LinearViewHolder(CarInformationLineViewBinding.inflate(LayoutInflater.from(context), parent, false));
        }
        // Any other type, which here means type 1 for the empty case, inflates the picture view.
        return new CarInformationPicViewHolder(CarInformationChildPicViewBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {

    }

    public static class LinearViewHolder extends RecyclerView.ViewHolder {

        public CarInformationLineViewBinding binding;

        public LinearViewHolder(CarInformationLineViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

}
