/*
 * Shows the signed-in user's followed cars in a paged, pull-to-refresh list. From it the user can
 * open a car, unfollow one car, or tick several in edit mode and unfollow them together.
 * onViewCreated wires the views, adapter and listeners and asks for page 1, and every list request
 * goes through loadCarList. The presenter's answers arrive in onFollowCarsLoaded,
 * onFollowCarsLoadFailed and onCarsFollowed. The shared fields page and selectedPosition steer
 * those callbacks: page decides whether a result replaces or extends the list, and
 * selectedPosition decides whether an unfollow removes one row or reloads everything.
 */
package www.youcku.com.youcheku.fragment.mine.collection;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.FollowCarPresenter;
import unnamed.ToastUtil;
import unnamed.FollowCarView;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.SearchCarActivity;
import www.youcku.com.youcheku.activity.carsource.CarDetailActivity;
import www.youcku.com.youcheku.adapter.mine.CollectionAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.CarListBean;
import www.youcku.com.youcheku.bean.FollowConditionBean;
import www.youcku.com.youcheku.databinding.FragmentCollectionCarBinding;
import www.youcku.com.youcheku.mvp.MVPBaseFragment;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public class CollectionCarFragment extends MVPBaseFragment<FollowCarView, FollowCarPresenter>
        implements FollowCarView {

    public XRecyclerView recyclerView;
    public CollectionAdapter adapter;
    public View emptyView;
    public Button editButton;
    public TextView selectAllText, cancelText, emptyText;
    public ImageView selectAllIcon;
    public ConstraintLayout bottomBar;
    /**
     * True while row checkboxes and the bottom bar are shown; only toggleEditMode flips it, and it
     * is pushed to the adapter on each flip.
     */
    public boolean editMode;
    /**
     * Page of the latest request, written by loadCarList; the result callbacks compare it with 1
     * to choose between replacing and appending, so it must match the request in flight.
     */
    public int page = 1;
    /**
     * Sort code sent by refresh and load-more; it stays null until a sort button is checked, which
     * is why the first load passes "0" itself.
     */
    public String sortType;
    /**
     * Adapter position of the last clicked row, or -1 after a batch unfollow; onCarsFollowed uses
     * it to pick between removing one row and reloading page 1.
     */
    public int selectedPosition;
    public LinearLayout searchBar;
    public RadioGroup sortGroup;

    public FragmentCollectionCarBinding binding;

    public CollectionCarFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views are looked up by id from this root in onViewCreated, so the layout must
        // contain every id used there.
        binding = FragmentCollectionCarBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv_content);
        emptyView = view.findViewById(R.id.view_mine_no_car);
        bottomBar = view.findViewById(R.id.cl_car_follow_bottom_bar);
        selectAllIcon = view.findViewById(R.id.im_follow_car_bottom_bar_select);
        selectAllText = view.findViewById(R.id.tv_follow_car_bottom_bar);
        cancelText = view.findViewById(R.id.tv_cancel_follow);
        emptyText = view.findViewById(R.id.tv_empty_follow);
        sortGroup = view.findViewById(R.id.rg_sort);
        searchBar = view.findViewById(R.id.ll_mine_follow_car_header);
        emptyText.setText(getResources().getString(R.string.attention_car_no_car));
        // The bottom bar for batch actions stays hidden until edit mode is turned on.
        bottomBar.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        adapter = new CollectionAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // 设置item删除点击事件
        adapter.setListener((clickView, CheckPosition, o) -> {
            // Every row click records its position first, so a later single unfollow can remove
            // exactly that row when onCarsFollowed runs.
            this.selectedPosition = CheckPosition;
            switch (clickView.getId()) {
                default:
                    if (o instanceof CarListBean) {
                        Intent intent = new Intent(getActivity(), CarDetailActivity.class);
                        CarListBean carListBean = (CarListBean) o;
                        intent.putExtra("car_id", carListBean.getCar_id());
                        // Only the string "1" marks a same-city car; any other value, null
                        // included, leaves the isCity extra unset.
                        if ("1".equals(carListBean.getIs_same_city())) {
                            intent.putExtra("isCity", true);//是否同城车源
                        }
                        startActivity(intent);
                    }

                    break;
                case R.id.car_list_item_status:
                    if (o instanceof CarListBean) {
                        CarListBean carListBean = (CarListBean) o;
                        // Unfollows just this car's id; selectedPosition still holds the row, so
                        // success removes that row without a reload.
                        cancelFollow(carListBean.getCar_id());
                    }

                    break;
                case R.id.car_list_item_check:
                    // After a checkbox changes, the icon shows whether every row is checked and
                    // the label shows the count, e.g. three checked rows give "全选(3)".
                    if (adapter.isAllChecked()) {
                        selectAllIcon.setImageResource(R.mipmap.icon_complaint_list_selected);
                    } else {
                        selectAllIcon.setImageResource(R.mipmap.icon_complaint_list_normal);
                    }
                    selectAllText.setText("全选(" + adapter.getCheckedItems().size() + ")");
                    break;
            }
        });
        sortGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            // An id not listed here leaves sortType as it was but still refreshes the list.
            switch (i) {
                case R.id.rb_sort_time: // 添加时间
                    sortType = "0";
                    break;
                case R.id.rb_sort_price: // 价格排序
                    sortType = "1";
                    break;
                case R.id.rb_sort_price_drop:
                    sortType = "3"; // 降价
                    break;
                case R.id.rb_sort_same_city:
                    sortType = "4"; // 同城优先
                    break;
            }
            recyclerView.refresh();
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1 so its result replaces the whole list.
                page = 1;
                loadCarList(page, sortType, "");
            }

            @Override
            public void onLoadMore() {
                // page is raised before the request; onFollowCarsLoadFailed lowers it again, so a
                // failed load-more is retried with the same page.
                page++;
                loadCarList(page, sortType, "");
            }
        });
        // sortType is still null at this point, so the first request passes the time-order code
        // directly.
        loadCarList(page, "0", "");

        editButton = view.findViewById(R.id.btn_edit);
        editButton.setOnClickListener(this::toggleEditMode);
        searchBar.setOnClickListener(this::openSearch);
        selectAllIcon.setOnClickListener(this::toggleSelectAll);
        cancelText.setOnClickListener(this::cancelSelectedFollows);
    }

    @SuppressLint("SetTextI18n")
    private void toggleEditMode(View v) {
        editMode = !editMode;
        // The adapter is told first so its rows show or hide their checkboxes in step with the
        // button text and bottom bar.
        adapter.setEditMode(editMode);
        if (editMode) {
            editButton.setText("完成");
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            editButton.setText("编辑");
            bottomBar.setVisibility(View.GONE);
        }
    }

    private void toggleSelectAll(View v) {
        // Acts as a toggle: when every row is already checked it clears them all, otherwise it
        // checks them all.
        if (adapter.isAllChecked()) {
            adapter.uncheckAll();
            selectAllIcon.setImageResource(R.mipmap.icon_complaint_list_normal);
        } else {
            adapter.checkAll();
            selectAllIcon.setImageResource(R.mipmap.icon_complaint_list_selected);
        }
        selectAllText.setText("全选(" + adapter.getCheckedItems().size() + ")");
    }

    private void openSearch(View v) {
        Intent intent = new Intent(getActivity(), SearchCarActivity.class);
        intent.putExtra("search_type", 1);
        startActivity(intent);
    }

    private void cancelSelectedFollows(View v) {
        // -1 tells onCarsFollowed that several rows may be gone, so it reloads page 1 instead of
        // removing a single position.
        selectedPosition = -1;
        List<CarListBean> follows = adapter.getCheckedItems();
        if (follows.size() > 0) {
            // Joins the checked car ids with commas, e.g. ids 12 and 34 build "12,34," before the
            // last comma is cut.
            StringBuilder follow_id = new StringBuilder();
            for (int i = 0; i < follows.size(); i++) {
                CarListBean datum = follows.get(i);
                follow_id.append(datum.getCar_id());
                follow_id.append(",");
            }
            // Safe to drop the last character because the size check above guarantees at least one
            // id and one trailing comma.
            follow_id.delete(follow_id.length() - 1, follow_id.length());
            cancelFollow(follow_id.toString());
        } else {
            ToastUtil.show(getActivity(), "请先选择一辆车");
        }
    }

    public void loadCarList(int page, String sort, String mine) {
        // Stored so the result callbacks see the page that was requested; the uid comes from the
        // application singleton.
        this.page = page;
        presenter.loadFollowCars("https://www.carsource.example/Foreign1/ActivityControlAPI/getFollowCarList",
                YouCheKuApplication.getInstance().getUid(), String.valueOf(page), sort, mine);
    }

    public final void cancelFollow(String follow_id) {
        presenter.followCars("https://www.carsource.example/Foreign1/ActivityControlAPI/cancel_follow_car",
                YouCheKuApplication.getInstance().getUid(), follow_id);
    }

    public static CollectionCarFragment newInstance28(int type) {
        // Returns a fresh fragment with an empty arguments bundle.
        CollectionCarFragment fragment = new CollectionCarFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onFollowConditionsLoaded(FollowConditionBean b) {

    }

    @Override
    public void onFollowCarsLoaded(List<CarListBean> carList) {
        // Page 1 ends the refresh indicator and replaces the list. An empty page 1 clears the list
        // and shows the empty view.
        if (page == 1) {
            // A page-1 result ends the pull-to-refresh indicator, whether the list came back
            // filled or empty.
            recyclerView.refreshComplete();
            if (carList.size() > 0) {
                emptyView.setVisibility(View.GONE);
                adapter.setItems(carList);
            } else {
                adapter.clearAll();
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {

            // Later pages end the load-more indicator; a null or empty page shows a toast and
            // keeps the rows already shown.
            recyclerView.loadMoreComplete();
            if (carList == null || carList.size() == 0) {
                ToastUtil.show(getActivity(), "暂无更多数据");
                return;
            }
            adapter.addAll(carList);
        }
    }

    @Override
    public void onCarsFollowed() {
        // Checks are cleared after any successful unfollow so the select-all state starts fresh.
        adapter.uncheckAll();
        if (selectedPosition == -1) {
            page = 1;
            loadCarList(page, sortType, "");
        } else {
            // The row at selectedPosition is dropped locally, and the empty view follows the
            // remaining count.
            adapter.removeItem(selectedPosition);
            if (adapter.getItems().size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFollowCarsLoadFailed() {
        // A failed first page leaves an empty list with the empty view; a failed later page steps
        // page back, e.g. failed page 3 leaves 2 so the next load-more asks for 3 again.
        if (page == 1) {
            adapter.clearAll();
            emptyView.setVisibility(View.VISIBLE);
        } else {
            page--;
        }
        // Both indicators are stopped because the failure callback does not say which kind of
        // request failed.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }
}
