package www.youcku.com.youcheku.adapter.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import www.youcku.com.youcheku.R;

/** The home tab's one-row auction section: a title over a pager; the home tab fills both. */
public class IndexBidGridLayoutAdapter extends DelegateAdapter.Adapter<IndexBidGridLayoutAdapter.MainViewHolder> {

    public final Context context;
    public final LayoutHelper layoutHelper = new LinearLayoutHelper();

    public IndexBidGridLayoutAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.index_bid_grid_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
    }

    public static class MainViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView titleText;
        public ViewPager viewPager;

        public MainViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.bid_container);
            titleText = itemView.findViewById(R.id.bid_title);
            viewPager = itemView.findViewById(R.id.bid_pager);
        }
    }
}
