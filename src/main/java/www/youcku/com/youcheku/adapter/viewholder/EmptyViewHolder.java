/*
 * Holds the no-data row and can be built two ways. Building from a generated binding leaves icon
 * and message null, and building from a plain view leaves binding null, so callers must use the
 * fields that match the constructor used.
 */
package www.youcku.com.youcheku.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.databinding.EmptyViewBinding;

/**
 * 填充无数据显示的 Holder
 */
public class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewBinding binding;
    public ImageView icon;
    public TextView message;

    public EmptyViewHolder(@NonNull EmptyViewBinding binding) {
        super(binding.getRoot());

        this.binding = binding;
    }

    public EmptyViewHolder(View view) {
        super(view);

        icon = view.findViewById(R.id.img_empty_icon);
        message = view.findViewById(R.id.tv_empty_text);
    }
}
