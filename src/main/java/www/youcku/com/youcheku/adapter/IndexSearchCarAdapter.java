/*
 * A single vlayout row that holds a nested RecyclerView and lays the search conditions out in a
 * four-column grid. The public fields context, layoutHelper and searchConditions are assigned from
 * outside, and context must be set before the row is created. Each bind builds a new
 * SearchCarAdapter and GridLayoutManager for the inner list.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.List;


import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.CarList;

public class IndexSearchCarAdapter extends DelegateAdapter.Adapter<IndexSearchCarAdapter.ViewHolder> {

    public Context context;

    public LayoutHelper layoutHelper;

    public List<CarList.SearchCondition> searchConditions;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // Always one row; every search condition lives inside this row's inner grid, not as a row
        // of its own.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // With no conditions assigned the bind returns early, so the inner RecyclerView keeps
        // whatever adapter it had before.
        if (searchConditions == null) {
            return;
        }
        SearchCarAdapter searchCarAdapter = new SearchCarAdapter(context, searchConditions);
        // Span count 4 puts four conditions per grid line, so 10 conditions fill lines of 4, 4 and
        // 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        holder.recyclerView.setLayoutManager(gridLayoutManager);
        holder.recyclerView.setAdapter(searchCarAdapter);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context field, not the parent's context, so that field must already be
        // set.
        View view = LayoutInflater.from(context).inflate(R.layout.index_search_car, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView recyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            recyclerView = itemView.findViewById(R.id.recycler);
        }
    }

}
