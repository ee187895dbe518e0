/*
 * Lists plain strings, one per row, each in the text view of the item_create_fault_add_info
 * layout, with null or empty strings shown as blank text.
 */
package www.youcku.com.youcheku.adapter.mine;

import com.alibaba.android.vlayout.LayoutHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.StringUtil;

import www.youcku.com.youcheku.R;

/**
 * 车型选择页
 *
 */
public class CartypeChooseItemAdapter extends RecyclerView.Adapter<CartypeChooseItemAdapter.ViewHolder> {

    public final Context context;
    public List<String> items;

    public CartypeChooseItemAdapter(Context context, LayoutHelper layoutHelper, List<String> items) {
        // Delegates with a full-width, 300-high RecyclerView.LayoutParams as the default.
        this(context, layoutHelper, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300), items);
    }

    public CartypeChooseItemAdapter(Context context, LayoutHelper layoutHelper, @NonNull RecyclerView.LayoutParams layoutParams, List<String> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Empty or null entries are set to "" explicitly so a recycled row does not keep the
        // previous entry's text.
        if (StringUtil.isNotEmpty(items.get(position))) {
            holder.textView.setText(items.get(position));
        } else {
            holder.textView.setText("");
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_create_fault_add_info, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    /**
     * Looks up the single text view once per created row so binds skip findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_fault_add_info_tv);
        }
    }
}
