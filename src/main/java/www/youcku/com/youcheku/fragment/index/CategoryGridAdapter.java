/*
 * Builds the paged service grid used for both the home entrance menu and the tool menu. On each
 * bind it splits gridServices into pages of `columns` items. It inflates one RecyclerView per
 * page, each with a GridLayoutManager of the same span and its own CategoryEntranceAdapter, and
 * hands the pages to a ViewPager whose indicator follows page changes. IndexFragment keeps the
 * list instance and refills it in place.
 */
package www.youcku.com.youcheku.fragment.index;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.DensityUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.index.IndexVPGridLayoutAdapter;
import www.youcku.com.youcheku.adapter.index.MenuViewPagerAdapter;

public class CategoryGridAdapter extends IndexVPGridLayoutAdapter {
    public final IndexFragment indexFragment;
    /**
     * Shared service list. Every page adapter reads from it by absolute position.
     */
    public final List gridServices;
    /**
     * Pager height in dp, converted to pixels at bind time.
     */
    public final int heightDp;
    /**
     * Used both as the grid span and as the number of services per page.
     */
    public final int columns;

    public CategoryGridAdapter(IndexFragment indexFragment, Context context, LinearLayoutHelper layoutConfig, List dataList, List gridServices, int heightDp, int columns) {
        super(context, layoutConfig, dataList);
        this.indexFragment = indexFragment;

        this.gridServices = gridServices;

        this.heightDp = heightDp;
        this.columns = columns;
    }

    @Override
    public void onBindViewHolder(@NonNull IndexVPGridLayoutAdapter.MainViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // With a null or empty service list, only the base binding is done.
        if (gridServices != null && gridServices.size() != 0) {
            LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DensityUtil.dpToPx(indexFragment.getActivity(), heightDp));
            FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            holder.container.setLayoutParams(rootLayoutParams);
            holder.viewPager.setLayoutParams(itemLayoutParams);
            LayoutInflater inflater = LayoutInflater.from(indexFragment.getActivity());
            // Pages round up. 7 services in 5 columns give ceil(1.4) = 2 pages, and the second
            // page holds positions 5 and 6.
            int pageCount = (int) Math.ceil(gridServices.size() * 1.0 / columns);


            if (pageCount == 1) {
                // INVISIBLE rather than GONE, so the indicator keeps its space when there is only
                // one page.
                holder.indicator.setVisibility(View.INVISIBLE);
            } else {
                holder.indicator.setVisibility(View.VISIBLE);
            }


            // Pages and their adapters are recreated on every bind, so rebinding after the list is
            // refilled shows the new services.
            final List<View> viewPagers = new ArrayList<>();
            for (int i = 0; i < pageCount; i++) {
                RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.index_menu_page_layout, holder.viewPager, false);
                recyclerView.setLayoutParams(itemLayoutParams);
                final int pageNum = i;
                recyclerView.setLayoutManager(new GridLayoutManager(indexFragment.getActivity(), columns));

                recyclerView.setAdapter(new CategoryEntranceAdapter(CategoryGridAdapter.this,
                        indexFragment.getActivity(), gridServices, pageNum, columns, pageNum));
                viewPagers.add(recyclerView);
            }

            MenuViewPagerAdapter adapter = new MenuViewPagerAdapter(viewPagers);
            holder.viewPager.setAdapter(adapter);
            holder.indicator.setIndicatorCount(Objects.requireNonNull(holder.viewPager.getAdapter()).getCount());
            holder.indicator.setCurrentIndicator(holder.viewPager.getCurrentItem());

            // Cleared first so that rebinding the same holder does not stack listeners on the
            // reused ViewPager.
            holder.viewPager.clearOnPageChangeListeners();
            holder.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    holder.indicator.setCurrentIndicator(position);
                }
            });
        }
    }
}
