/*
 * A grid of image thumbnails loaded with Glide, with an optional trailing add tile that appears
 * while fewer than four images are held. showAddButton is fixed at construction and decides
 * whether that extra slot exists. updateImages replaces the contents and redraws. Taps on either
 * image view go to an optional CarClickListener with the position and a null item.
 */
package www.youcku.com.youcheku.adapter;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CarClickListener;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.CycleBean;
import www.youcku.com.youcheku.databinding.ItemImageBinding;

public class LicenseImgAdapter extends RecyclerView.Adapter<LicenseImgAdapter.ImageViewHolder> {

    public List<CycleBean> images;

    public final Context context;

    /**
     * Defaults to true; the single-argument constructor keeps that default.
     */
    public boolean showAddButton = true;

    public CarClickListener listener;

    public LicenseImgAdapter(Context context, boolean showAddButton) {
        this.context = context;
        this.showAddButton = showAddButton;
        images = new ArrayList<>();
    }

    public LicenseImgAdapter(Context context) {
        this.context = context;
        images = new ArrayList<>();
    }

    @Override
    public @NonNull
    ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemImageBinding binding = ItemImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ImageViewHolder(binding);
    }

    @Override
    public int getItemCount() {

        if (showAddButton) {
            // 不足4张时多出一项显示添加图标
            return images.size() < 4 ? images.size() + 1 : images.size();
        } else {
            return images.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ImageViewHolder holder, final int position) {

        if (showAddButton) {
            // Any position at or past images.size() is the add slot. With 2 images, positions 0
            // and 1 load pictures and position 2 shows the add icon; an empty list shows only the
            // add icon, at position 0.
            if (null != images && images.size() != 0 && position < images.size()) {
                holder.binding.ivImg2.setVisibility(View.VISIBLE);
                Glide.with(context).load(images.get(position).getUrl()).into(holder.binding.ivImg1);
            } else {
                // 添加图标
                holder.binding.ivImg2.setVisibility(View.GONE);
                holder.binding.ivImg1.setImageResource(R.drawable.add_icon);
            }
        } else {
            // 不显示添加图标
            Glide.with(context).load(images.get(position).getUrl()).into(holder.binding.ivImg1);
            holder.binding.ivImg2.setVisibility(View.GONE);
        }

        // Both listeners pass a null item, so the listener tells image taps from add taps by the
        // view and the position. On the add tile ivImg2 is GONE, so only the ivImg1 tap arrives,
        // at position images.size().
        holder.binding.ivImg1.setOnClickListener(view -> onImageClick(position, view));

        holder.binding.ivImg2.setOnClickListener(view -> onAddClick(position, view));
    }

    public void updateImages(List<CycleBean> images) {
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list do not show until updateImages runs again.
        this.images.clear();
        this.images.addAll(images);
        notifyDataSetChanged();
    }

    public void setListener(CarClickListener listener) {
        this.listener = listener;
    }

    private void onImageClick(int position, View view) {
        // Without a listener, taps are ignored.
        if (null != listener) {
            listener.onItemClick(view, position, null);
        }
    }

    private void onAddClick(int position, View view) {
        if (null != listener) {
            listener.onItemClick(view, position, null);
        }
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {

        public ItemImageBinding binding;

        public ImageViewHolder(@NonNull ItemImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
