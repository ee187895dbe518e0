/*
 * Supplies one static row to a vlayout DelegateAdapter: a view inflated from
 * activity_recommend_tips, laid out by a LinearLayoutHelper, with no data bound to it.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;


import www.youcku.com.youcheku.R;

public class ActivityRecommendTipsAdapter extends DelegateAdapter.Adapter<ActivityRecommendTipsAdapter.RecommendTipsViewHolder> {

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LayoutHelper helper = new LinearLayoutHelper();
        return helper;
    }

    @Override
    @NonNull
    public RecommendTipsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecommendTipsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_recommend_tips, parent, false));
    }

    @Override
    public int getItemCount() {
        // Fixed at one row, so onBindViewHolder has nothing to apply and leaves the inflated
        // layout as it is.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendTipsViewHolder holder, int position) {

    }

    public static class RecommendTipsViewHolder extends RecyclerView.ViewHolder {
        public RecommendTipsViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
