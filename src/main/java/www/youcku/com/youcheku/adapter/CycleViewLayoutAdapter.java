/*
 * Supplies one banner section to a vlayout DelegateAdapter: getItemCount is fixed at 1,
 * onCreateLayoutHelper returns the LayoutHelper given to the constructor, and onCreateViewHolder
 * inflates the home banner layout. MainViewHolder finds the banner view by id and keeps it in
 * bannerView for outside code.
 */
package www.youcku.com.youcheku.adapter;

import com.alibaba.android.vlayout.LayoutHelper;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.ArrayList;


import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.BanerCycleView;
import www.youcku.com.youcheku.view.IndicatorView;

public class CycleViewLayoutAdapter extends DelegateAdapter.Adapter<CycleViewLayoutAdapter.MainViewHolder> {
    public final LayoutHelper layoutHelper;
    public final Context context;

    public CycleViewLayoutAdapter(Context context, LayoutHelper layoutHelper, ArrayList<String> bannerList) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    /**
     * DelegateAdapter asks for this helper to place the section; returning the stored instance
     * keeps the layout the caller configured.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public CycleViewLayoutAdapter.MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CycleViewLayoutAdapter.MainViewHolder(LayoutInflater.from(context).inflate(R.layout.home_main_view, parent, false));
    }

    @Override
    public int getItemCount() {
        // The section always has exactly one row, the banner.
        return 1;
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull CycleViewLayoutAdapter.MainViewHolder holder, int position) {
    }

    public static class MainViewHolder extends RecyclerView.ViewHolder {
        public BanerCycleView bannerView;


        public MainViewHolder(View view) {
            super(view);
            bannerView = view.findViewById(R.id.home_banner_pager);
            RelativeLayout indicatorLayout = view.findViewById(R.id.home_banner_indicator_layout);
            IndicatorView indicatorView = view.findViewById(R.id.indicator);
        }

    }
}
