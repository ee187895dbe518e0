package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;


import www.youcku.com.youcheku.R;

/**
 * 摘要:
 *     热门搜索
 */
public class HotSearchLayoutAdapter extends DelegateAdapter.Adapter<HotSearchLayoutAdapter.MainViewHolder> {

    /**
     * Fixed at construction. Nothing here changes it, so the row count never changes.
     */
    public final int count;
    public final Context context;
    public final LayoutHelper layoutHelper;

    public HotSearchLayoutAdapter(Context context,LayoutHelper layoutHelper,int count) {
        // By default each row is full width and as tall as its content.
        this(context,layoutHelper,new RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT
        ),count);

    }

    public HotSearchLayoutAdapter(Context context,LayoutHelper layoutHelper,
                                  @NonNull RecyclerView.LayoutParams layoutParams,
                                  int count){
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.count = count;
    }
    /**
     * Returns how many items this adapter will present.
     *
     * @return The number of items this adapter will present.
     */
    @Override
    public int getItemCount() {
        // The row count comes only from the constructor argument.
        return count;
    }

    /**
     * Get layout helper to provide layout logic for a range of elements.
     *
     * @return the layout helper of this adapter
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The same helper instance is returned on every call.
        return layoutHelper;
    }

    /**
     * Called when RecyclerView needs a new {@link RecyclerView.ViewHolder} of the given type to
     * represent
     * an item.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see #getItemViewType(int)
     * @see #onBindViewHolder(MainViewHolder, int)
     */
    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent but not attached, so the RecyclerView attaches it and the
        // parent's layout params apply.
        return new MainViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.index_entrance_hot_search_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {

    }


    /**
     * Holds the label view of one hot-search row.
     */
    public static class MainViewHolder extends RecyclerView.ViewHolder{

        public TextView label;
        public MainViewHolder(View itemView) {
            super(itemView);
            this.label = itemView.findViewById(R.id.hot_search_label);
        }
    }
}
