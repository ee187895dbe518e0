/*
 * Feeds a picture-picker grid. Each CycleBean url is loaded with Glide and shown with a delete
 * badge, and while there are fewer than 10 images one extra trailing cell shows a fixed add image.
 * Image taps and delete taps both reach the same CarClickListener with the cell position and a
 * null item, so the listener can tell them apart only by the view it is given. setItems copies new
 * contents into the adapter's own list and clearItems empties it; both refresh every cell.
 */
package www.youcku.com.youcheku.adapter.mine;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CarClickListener;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.CycleBean;

/**
 * 投诉图片适配器
 */
public class ComplainImageAdapter extends RecyclerView.Adapter<ComplainImageAdapter.ViewHolder> {

    //上下文
    public final Context context;

    //数据
    public List<CycleBean> items ;


    /**
     * 构造
     * @param context 上下文
     */
    public ComplainImageAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }


    /**
     * 集合数据
     * @param items 数据
     */
    public void setItems(List<CycleBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }


    /**
     * 清数据
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Adds the add cell while below ten images. Example: 3 images give 4 cells, the last being
        // the add cell; 10 images give 10 cells and no add cell.
        if (items.size()<10){
            return items.size()+1;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // With no images the only cell is position 0, which is the add cell.
        if (items.size()!=0){
            if (position<items.size()){
                Glide.with(context)
                        .load(items.get(position).getUrl())
                        .into(holder.image);

                holder.deleteButton.setVisibility(View.VISIBLE);
            }else {
                holder.deleteButton.setVisibility(View.GONE);
                holder.image.setImageResource(R.mipmap.mipmap_0003);
            }
        }else {
            holder.deleteButton.setVisibility(View.GONE);
            holder.image.setImageResource(R.mipmap.mipmap_0003);
        }


        //图片点击
        holder.image.setOnClickListener(view -> onImageClick(position,view));

        //删除按钮
        holder.deleteButton.setOnClickListener(view -> onDeleteClick(position,view));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public ImageView deleteButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.constrain_image);
            deleteButton = itemView.findViewById(R.id.constrain_delete);
        }

    }

    //监听
    public CarClickListener listener;

    /**
     * 设置监听
     * @param listener 监听
     */
    public void setListener(CarClickListener listener) {
        this.listener = listener;
    }

    /**
     * 图片监听回调
     * @param paramName 编号
     * @param view view
     */
    private void onImageClick( int paramName, View view) {
        CarClickListener listener = this.listener;
        if (listener!=null){
            // The item is always null; the position is the image index, or items.size() for the
            // add cell.
            listener.onItemClick(view,paramName, null);
        }
    }


    /**
     * 删除监听回调
     * @param paramName 编号
     * @param view view
     */
    private void onDeleteClick(int paramName, View view) {
        CarClickListener listener = this.listener;
        if (listener!=null){
            // Uses the same listener and arguments as an image tap; only the delete view passed in
            // differs.
            listener.onItemClick(view,paramName, null);
        }
    }

}
