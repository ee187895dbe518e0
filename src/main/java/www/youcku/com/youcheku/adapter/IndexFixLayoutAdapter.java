/*
 * Supplies a vlayout section of itemCount identical header items, each holding a status-bar
 * placeholder view. The placeholder's visibility is kept in one shared field: setItemVisibility
 * stores a new value and calls notifyDataSetChanged, and onBindViewHolder then applies it to every
 * bound holder. The field starts as View.GONE, so the placeholder stays hidden until a caller
 * changes it.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;


import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;

/**
 * Description:
 * 权保中心二手车列表上状态栏占位的位置
 */
public class IndexFixLayoutAdapter extends DelegateAdapter.Adapter<IndexFixLayoutAdapter.IndexFixViewHolder> {

    /**
     * Set by the constructor and returned unchanged by getItemCount; 0 leaves the section empty.
     */
    public int itemCount = 0;

    public final Context context;
    public final LayoutHelper layoutHelper;
    //是否在显示状态占位
    public int visibility = View.GONE;

    public IndexFixLayoutAdapter(Context context, LayoutHelper layoutHelper,int itemCount) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.itemCount = itemCount;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * Only the status-bar placeholder is bound; the holder's other views keep their layout values.
     */
    @Override
    public void onBindViewHolder(IndexFixViewHolder holder, int position) {
        //设置状态占位的 显示隐藏
        holder.statusBarView.setVisibility(visibility);
    }

    @NonNull
    @Override
    public IndexFixViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IndexFixViewHolder(
                LayoutInflater.from(context)
                .inflate(R.layout.index_fix_item_view_holder,parent,false)
        );
    }

    //提供改变占位使用的方法
    public void setItemVisibility(int invisible){
        // Takes any View visibility constant (VISIBLE, INVISIBLE or GONE); the full refresh is
        // what makes items already on screen pick up the new value.
        this.visibility = invisible;
        notifyDataSetChanged();
    }

    public static class IndexFixViewHolder extends RecyclerView.ViewHolder{
        public StatusBarHeightView statusBarView;//上面的状态栏
        public TextView titleText;//所在城市
        public ImageView iconView;//消息图标
        public RelativeLayout rootLayout;//消息入口
        public TextView subtitleText;//未读消息数
        public LinearLayout contentLayout;//搜索框

        /**
         * Looks up the placeholder and five more views by id; only statusBarView is used by this
         * adapter's binding.
         */
        public IndexFixViewHolder(@NonNull View itemView) {
            super(itemView);
            //上面的占位的状态栏
            statusBarView = itemView.findViewById(R.id.status_bar_height_view);

            titleText = itemView.findViewById(R.id.choose_mindful_mark_text);
            iconView = itemView.findViewById(R.id.right_arrow_index_mind);

            rootLayout = itemView.findViewById(R.id.more_right_value_root_layout);
            subtitleText = itemView.findViewById(R.id.index_mindful_value);

            contentLayout = itemView.findViewById(R.id.index_mind_content_container);
        }
    }

}
