/*
 * Shows a list of picture URL strings supplied when the adapter is built. Each one is loaded with
 * Glide, with a placeholder drawable, into the shared item_image layout, and that layout's delete
 * badge is hidden. Taps report the tapped position through CarClickListener with a null item.
 * ComplainAdapter hooks this listener to report taps against the enclosing complaint.
 */
package www.youcku.com.youcheku.adapter.mine;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.CarClickListener;

import www.youcku.com.youcheku.R;

/**
 * 投诉列表图片显示适配器
 */
public class ComplainInnerAdapter extends RecyclerView.Adapter<ComplainInnerAdapter.ViewHolder> {

    //上下文
    public final Context context;

    //数据源
    public List<String> pics;

    //请求选项
    public RequestOptions requestOptions ;

    /**
     * 构造
     * @param context 上下文
     * @param pics 图片集合
     */
    @SuppressLint("CheckResult")
    public ComplainInnerAdapter(Context context,List<String> pics) {
        requestOptions = new RequestOptions();

        this.context = context;

        // Stores the caller's list reference without copying it, so changes to it appear after the
        // next refresh.
        this.pics = pics;

        //默认图片
        requestOptions.placeholder(R.drawable.drawable_0273);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving no cells.
        return pics==null?0:pics.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        RequestManager builder = Glide.with(context);

        // Applies the placeholder options to the request manager before the URL is loaded.
        builder.setDefaultRequestOptions(requestOptions);
        builder.load(pics.get(position))
                .into(holder.image);

        //不显示删除按钮
        holder.deleteIcon.setVisibility(View.GONE);

        //点击回调
        holder.image.setOnClickListener(view -> onItemClick(position,view));
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
        return new ViewHolder(v);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {


        public ImageView image;
        public ImageView deleteIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.constrain_image);
            deleteIcon = itemView.findViewById(R.id.constrain_delete);

        }
    }

    //监听
    public CarClickListener listener;

    public void setListener(CarClickListener listener) {
        this.listener = listener;
    }

    /**
     * 图片监听回调
     * @param paramName 编号
     * @param view view
     */
    private void onItemClick(int paramName, View view) {
        CarClickListener listener = this.listener;
        if (listener!=null){
            listener.onItemClick(view,paramName, null);
        }
    }

}
