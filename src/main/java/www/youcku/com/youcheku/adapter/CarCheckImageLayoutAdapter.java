/*
 * Supplies one image section, inflated from the youcheck image item binding, to a vlayout
 * DelegateAdapter, using the layout helper given at construction. Nothing is bound, so the section
 * shows exactly as inflated.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;


import www.youcku.com.youcheku.databinding.YoucheckImageItemBinding;

public class CarCheckImageLayoutAdapter extends DelegateAdapter.Adapter<CarCheckImageLayoutAdapter.MainViewHolder> {

    public final Context context;
    public final LayoutHelper layoutHelper;

    public CarCheckImageLayoutAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's. The parent is still passed so
        // layout params are generated, and attachToRoot is false as RecyclerView requires.
        YoucheckImageItemBinding binding = YoucheckImageItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new MainViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {

    }

    public static class MainViewHolder extends RecyclerView.ViewHolder {
        public MainViewHolder(YoucheckImageItemBinding binding) {
            super(binding.getRoot());
        }
    }
}
