/*
 * Shows one page of the index car carousel as a vertical list of the car items it was given, with
 * an optional check-all label. newInstance stores the pager, its slot index, the item list and the
 * tab callback straight into fields. setType must run before the view is created, because
 * onCreateView reads type to decide the label. onCreateView then registers its root with the pager
 * and builds the list through setupList, and tapping the adapter's last row asks the callback to
 * switch to tab 1.
 */
package www.youcku.com.youcheku.fragment.index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.TabSwitchCallback;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.IndexCarLayoutAdapter;
import www.youcku.com.youcheku.bean.CarList;
import www.youcku.com.youcheku.mvp.MVPBaseFragment;
import www.youcku.com.youcheku.view.xrecyclerview.AutoViewPaper;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public class OldCarFragment extends MVPBaseFragment {
    public XRecyclerView recyclerView;
    public String type;
    public int page = 1;
    public AutoViewPaper viewPaper;
    public int paperIndex;
    public List<CarList.CarListBean> carListBeans;
    public TabSwitchCallback moreListener;

    /**
     * Values are kept only in fields; the arguments Bundle is attached but stays empty, so none of
     * them can be read back from it.
     */
    public static OldCarFragment newInstance(int paperIndex, AutoViewPaper viewPaper, List<CarList.CarListBean> carListBeans, TabSwitchCallback moreListener) {
        OldCarFragment recyclerFragment = new OldCarFragment();
        Bundle args = new Bundle();
        recyclerFragment.viewPaper = viewPaper;
        recyclerFragment.paperIndex = paperIndex;
        recyclerFragment.carListBeans = carListBeans;
        recyclerFragment.moreListener = moreListener;
        recyclerFragment.setArguments(args);
        return recyclerFragment;
    }


    public void setType(String type) {
        this.type = type;
    }

    public OldCarFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the counter written under the same "page" key in onSaveInstanceState.
            page = savedInstanceState.getInt("page");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_old_car_recyclerview, container, false);
        recyclerView = root.findViewById(R.id.recycler_view_21);
        TextView tv_checkAllCar = root.findViewById(R.id.tv_checkAllCar);
        // Gives the inflated root to the pager for slot paperIndex; this step is skipped when no
        // pager was supplied.
        if (viewPaper != null) {
            viewPaper.setViewForPosition(root, paperIndex);
        }
        // The label is visible only when type is "1" and the list is non-empty; a null or
        // different type, or a null or empty list, hides it with GONE.
        if ("1".equals(type) && carListBeans != null && carListBeans.size() > 0) {
            tv_checkAllCar.setVisibility(View.VISIBLE);
        } else {
            tv_checkAllCar.setVisibility(View.GONE);
        }
        setupList(carListBeans);
        return root;
    }

    public final void setupList(List<CarList.CarListBean> carListBeans) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // An anonymous subclass customises only the last row; every other row binds exactly as the
        // base adapter does.
        IndexCarLayoutAdapter adapter = new IndexCarLayoutAdapter(getActivity(), new com.alibaba.android.vlayout.layout.LinearLayoutHelper(), true, carListBeans) {

            // Forwards a tap on the last row as a request to select tab 1, and does nothing when
            // no callback was given.
            private void onMoreClick(View view) {
                if (OldCarFragment.this.moreListener != null) {
                    OldCarFragment.this.moreListener.onTabSelected(1);
                }


            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // This runs after the base bind, so the label set here is the text that stays in
                // moreText.
                if (holder instanceof IndexCarLayoutAdapter.LastViewHolder) {

                    ((IndexCarLayoutAdapter.LastViewHolder) holder).moreText.setText("查看全部车源");
                    holder.itemView.setOnClickListener(this::onMoreClick);
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putInt("page", page);
        }
    }
}
