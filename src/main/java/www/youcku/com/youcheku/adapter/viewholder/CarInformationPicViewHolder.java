/*
 * Holds a generated view binding for the car information picture row. The binding's root becomes
 * the item view, and the binding stays available so callers reach child views through it.
 */
package www.youcku.com.youcheku.adapter.viewholder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import www.youcku.com.youcheku.databinding.CarInformationChildPicViewBinding;

/**
 * 车辆信息图片列表显示 Holder
 */
public class CarInformationPicViewHolder extends RecyclerView.ViewHolder {

    public CarInformationChildPicViewBinding binding;

    public CarInformationPicViewHolder(@NonNull CarInformationChildPicViewBinding binding) {
        super(binding.getRoot());

        this.binding = binding;
    }

}
