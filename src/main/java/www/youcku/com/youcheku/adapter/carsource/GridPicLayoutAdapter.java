/*
 * Supplies a vlayout section with one row per Pic in the list it is given, placed by the layout
 * helper passed in. Each row inflates item_circle_pic, and its holder caches the img_pic image
 * view. A Glide RequestOptions with a placeholder image is prepared once, at construction.
 */
package www.youcku.com.youcheku.adapter.carsource;

import com.alibaba.android.vlayout.LayoutHelper;

import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.ArrayList;


import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.Pic;

public class GridPicLayoutAdapter extends DelegateAdapter.Adapter<GridPicLayoutAdapter.MainViewHolder> {

    public final Context context;
    public final LayoutHelper layoutHelper;
    public ArrayList<Pic> pics;
    public RequestOptions requestOptions;

    @SuppressLint("CheckResult")
    public GridPicLayoutAdapter(Context context, String templateId, LayoutHelper layoutHelper, ArrayList<Pic> pics) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.pics = pics;
        requestOptions = new RequestOptions();
        // The returned value is ignored because the placeholder is applied to this options object
        // in place, which is why CheckResult is suppressed.
        requestOptions.placeholder(R.mipmap.ic_placeholder);
    }



    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent and false applies the parent's layout params without attaching
        // the view, since RecyclerView adds it itself.
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.item_circle_pic,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return pics == null ? 0 : pics.size();
    }

    public static class MainViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public MainViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_pic);
        }
    }
}
