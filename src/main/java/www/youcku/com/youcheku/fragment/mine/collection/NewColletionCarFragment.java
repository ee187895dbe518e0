/*
 * Shows the user's followed new cars in a lazily loaded, paged list with pull-to-refresh,
 * load-more, single unfollow and an edit mode for batch unfollow. onCreateView finds the views and
 * calls setupRecyclerView to wire listeners; loadData asks for the first page, and later fetches
 * go through refreshList and requestCollection, which read the shared page field.
 * onConcernsListResult picks by status between showing data, the empty state, the end-of-list
 * footer or an error toast. The adapter is created only on the first result with data, so handlers
 * check it for null, and later results are written into the same cars list before
 * notifyDataSetChanged.
 */
package www.youcku.com.youcheku.fragment.mine.collection;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.NewCarCollectionView;
import unnamed.JsonUtils;
import unnamed.DialogUtils;
import unnamed.NewCarCollectionPresenter;
import unnamed.ToastUtil;
import unnamed.LoadMoreFooterCallback;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.mine.newcar.InGarageNewCarDetailActivity;
import www.youcku.com.youcheku.activity.mine.newcar.NewCarDetailActivity;
import www.youcku.com.youcheku.adapter.mine.NewCarCollectionAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.Follow_arr;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.bean.HttpResponse.NewCarCollectionDetail;
import www.youcku.com.youcheku.mvp.MVPLazyLoadFragment;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public class NewColletionCarFragment extends MVPLazyLoadFragment<NewCarCollectionView, NewCarCollectionPresenter>
        implements NewCarCollectionView {
    public XRecyclerView recyclerView;
    public NewCarCollectionAdapter adapter;
    public View emptyView;
    public Button editButton;
    public TextView selectAllText, deleteText, emptyText;
    public ImageView selectAllIcon;
    public ConstraintLayout bottomBar;

    /**
     * Current page, saved in onSaveInstanceState and restored in onCreate; refresh and batch
     * unfollow reset it to 1.
     */
    public int page = 1;
    /**
     * Rows shown by the list; replaced by the server's list on the first result with data, then
     * changed in place.
     */
    public ArrayList<NewCarCollectionDetail> cars = new ArrayList<>();
    /**
     * Row index of the last single-unfollow click; onUnfollowResult removes that index from cars
     * on success.
     */
    public int removePosition = 0;

    /**
     * Becomes true once loadData has issued its first request; refreshIfPending reloads only after
     * that.
     */
    public boolean pendingLoad;
    public boolean editMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the page across recreation; a bundle without the key gives 0 from getInt.
            page = savedInstanceState.getInt("page");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_concerned_car, container, false);
        bottomBar = view.findViewById(R.id.cl_car_follow_bottom_bar);
        selectAllIcon = view.findViewById(R.id.im_follow_car_bottom_bar_select);
        selectAllText = view.findViewById(R.id.tv_follow_car_bottom_bar);
        deleteText = view.findViewById(R.id.tv_cancel_follow);
        editButton = view.findViewById(R.id.btn_edit);

        // The batch bar stays hidden until edit mode is switched on.
        bottomBar.setVisibility(View.GONE);
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyView = view.findViewById(R.id.view_mine_no_car);
        emptyText = view.findViewById(R.id.tv_empty_follow);
        emptyText.setText("暂无关注的新车");
        // Must run after the lookups above, since it sets listeners on editButton, selectAllIcon
        // and deleteText.
        setupRecyclerView();
        return view;
    }

    @Override
    public View createLazyView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_concerned_car, container, false);
    }

    @SuppressLint("SetTextI18n")
    public final void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        // Custom load-more footer; its padding and full-width layout params are set by hand
        // because it is inflated without a parent.
        View lastView = LayoutInflater.from(getActivity()).inflate(R.layout.list_footer, null, false);
        lastView.setPadding(0, 14, 1, 39);
        lastView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setFootView(lastView, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View view, boolean b) {
                // true switches the footer to its finished state with "已加载完毕"; false shows the
                // loading indicator with "正在加载".
                if (b) {
                    view.findViewById(R.id.view_list_empty).setVisibility(View.GONE);
                    view.findViewById(R.id.textview1).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.textview2).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.tv_list_empty)).setText("已加载完毕");
                } else {
                    view.findViewById(R.id.view_list_empty).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.textview1).setVisibility(View.GONE);
                    view.findViewById(R.id.textview2).setVisibility(View.GONE);
                    ((TextView) view.findViewById(R.id.tv_list_empty)).setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View view) {
                // The footer is visible only while a load-more is running and hidden when it
                // completes.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View view) {
                view.setVisibility(View.GONE);
            }
        });

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Both refresh and load-more wait 1000 ms on a Handler bound to the calling
                // thread's Looper; page changes only when the delayed task runs.
                new Handler().postDelayed(() -> {
                    page = 1;
                    refreshList(NewColletionCarFragment.this);
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(() -> {
                    // page is raised before the request; the default branch of
                    // onConcernsListResult lowers it again when the server reports an error.
                    page++;
                    refreshList(NewColletionCarFragment.this);
                }, 1000);
            }
        });
        // Clears any indicator state before the first load starts.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // Replaces the layout manager set at the top of this method with an explicit vertical,
        // non-reversed one.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        editButton.setOnClickListener(this::toggleEditMode);
        selectAllIcon.setOnClickListener(this::toggleSelectAll);
        deleteText.setOnClickListener(this::unfollowSelected);
    }

    @SuppressLint("SetTextI18n")
    private void toggleEditMode(View v) {
        editMode = !editMode;
        // The adapter exists only after the first result with data, so until then the toggle
        // changes only the button and bottom bar.
        if (adapter != null) {
            adapter.setEditMode(editMode);
        }

        if (editMode) {
            editButton.setText("完成");
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            editButton.setText("编辑");
            bottomBar.setVisibility(View.GONE);
        }
    }

    private void toggleSelectAll(View v) {
        // With no adapter there are no rows to select.
        if (adapter == null) {
            return;
        }
        if (adapter.isAllSelected()) {
            adapter.clearSelection();
            selectAllIcon.setImageResource(R.mipmap.icon_complaint_list_normal);
        } else {
            adapter.selectAll();
            selectAllIcon.setImageResource(R.mipmap.icon_complaint_list_check);
        }
        selectAllText.setText("全选(" + adapter.getSelectedItems().size() + ")");
    }

    private void unfollowSelected(View v) {
        if (adapter == null) {
            return;
        }
        List<NewCarCollectionDetail> follows = adapter.getSelectedItems();
        if (follows.size() > 0) {
            // Each checked row becomes one Follow_arr; type "1" sends car_id, any other type sends
            // car_config_id. E.g. one type "1" row with car_id 7 and one other row with
            // car_config_id 9 give two entries, serialised by JsonUtils into a single string.
            ArrayList<Follow_arr> follow_id = new ArrayList<>();
            for (int i = 0; i < follows.size(); i++) {
                NewCarCollectionDetail follow = follows.get(i);
                Follow_arr arr = new Follow_arr();
                if ("1".equals(follow.type)) {
                    arr.follow_id = follow.car_id;
                    arr.type = follow.type;
                } else {
                    arr.follow_id = follow.car_config_id;
                    arr.type = follow.type;
                }
                follow_id.add(arr);
            }
            batchUnfollow(JsonUtils.toJson(follow_id));
        } else {
            ToastUtil.show(getActivity(), "请先选择一辆车");
        }
    }

    @Override
    public void initLazyView() {
    }

    @Override
    public void onBecomeInvisible() {
    }

    @Override
    public void loadData() {
        // Loads the first page once when the fragment first becomes visible, then marks loading
        // as started for refreshIfPending.
        page = 1;
        requestCollection();
        pendingLoad = true;
    }

    public void refreshIfPending() {
        // Reloads with whatever page is set; callers set page first, as onBatchUnfollowResult sets
        // it to 1.
        if (pendingLoad) {
            refreshList(NewColletionCarFragment.this);
        }
    }

    //刷新数据
    public static void refreshList(NewColletionCarFragment fragment) {
        // Forwards to the given fragment's requestCollection, so the page sent is that fragment's
        // current page field.
        fragment.requestCollection();
    }

    public final void requestCollection() {
        // Only uid and page are sent, so page must already hold the wanted value when this runs.
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", YouCheKuApplication.getInstance().getUid());
        params.put("page", String.valueOf(page));
        presenter.getConcernsList("https://www.carsource.example/Foreign1/NewCarAPI/my_concerns_list", params);
    }

    public final void unfollowCar(NewCarCollectionDetail detail) {
        // The loading dialog shown here is dismissed in onUnfollowResult.
        DialogUtils.showLoadingDialog(getContext());
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", YouCheKuApplication.getInstance().getUid());
        // Type "1" sends car_id and any other type sends car_config_id; both send the type as
        // follow_source.
        if ("1".equals(detail.type)) {
            params.put("car_id", detail.car_id);
            params.put("follow_source", detail.type);
        } else {
            params.put("car_config_id", detail.car_config_id);
            params.put("follow_source", detail.type);
        }
        presenter.unfollowNewCar("https://www.carsource.example/Foreign1/NewCarAPI/unfollow", params);
    }

    public final void batchUnfollow(String follows) {
        // Shows a loading dialog that onBatchUnfollowResult dismisses, then sends the JSON list
        // built in unfollowSelected as follow_arr.
        DialogUtils.showLoadingDialog(getContext());
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", YouCheKuApplication.getInstance().getUid());
        params.put("follow_arr", follows);
        presenter.batchUnfollowNewCar("https://www.carsource.example/Foreign1/NewCarAPI/batch_unfollow", params);
    }

    @Override
    public void onConcernsListResult(HttpResponse.NewCarCollectionData collection) {
        // 200 shows the data, 125 empties the list, 144 marks the end of the list, and any other
        // status shows the server message.
        switch (collection.status) {
            case 200:
                showCollection(collection);
                break;
            case 125:
                //没有关注列表
                recyclerView.refreshComplete();
                // cleared in place so the adapter, which was built on this list, sees the change
                // on notify.
                cars.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                emptyView.setVisibility(View.VISIBLE);
                break;
            case 144:
                //没有更多数据加载啦~
                recyclerView.setNoMore(true);
                break;
            default:
                ToastUtil.show(getContext(), collection.msg);
                // Only later pages roll back, e.g. a failed page 4 leaves page 3 so the next
                // load-more asks for 4 again.
                if (page > 1) {
                    page--;
                    recyclerView.loadMoreComplete();
                }
                break;
        }
    }

    @Override
    public void onConcernsListFailed() {

    }

    @Override
    public void onUnfollowFailed() {

    }

    @Override
    public void onUnfollowResult(HttpResponse.NewCarNoFollow noFollow) {
        // The dialog is dismissed before the status check so it closes on errors too.
        DialogUtils.dismissLoadingDialog();
        if (noFollow.status != 200) {
            ToastUtil.show(getContext(), noFollow.msg);
            return;
        }
        // removePosition must still point at the same car; it is set by the click that started
        // this request.
        cars.remove(removePosition);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBatchUnfollowResult(HttpResponse response) {
        DialogUtils.dismissLoadingDialog();
        if (response.status != 200) {
            ToastUtil.show(getContext(), response.msg);
            return;
        }
        // Reloads only if lazyLoad has run. page is reset here, so the first page is requested.
        page = 1;
        refreshIfPending();
    }

    @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
    public void showCollection(HttpResponse.NewCarCollectionData concern) {
        // Every result ends the refresh indicator; a result with null data then leaves the list
        // untouched.
        recyclerView.refreshComplete();
        if (concern.data == null) return;
        // First result with data: the server list becomes cars, null entries are stripped, then
        // the adapter and its click listener are created.
        if (adapter == null) {
            cars = concern.data.data;
            //从列表中删除NULL项
            Iterator<NewCarCollectionDetail> iterator = cars.iterator();
            while (iterator.hasNext()) {
                NewCarCollectionDetail next = iterator.next();
                if (next == null) {
                    iterator.remove();
                }
            }
            adapter = new NewCarCollectionAdapter(cars);
            adapter.setListener((view, checkedPosition, o) -> onItemAction(view, checkedPosition, o));
            recyclerView.setAdapter(adapter);
        } else {
            // Later results end load-more; page 1 replaces the rows in place and other pages
            // append to them.
            recyclerView.loadMoreComplete();
            if (page == 1) {
                cars.clear();
                cars.addAll(concern.data.data);
            } else {
                cars.addAll(concern.data.data);
            }
            adapter.notifyDataSetChanged();
        }
        // The empty view is shown only for an empty first page and is hidden otherwise.
        if (page == 1 && concern.data.data.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Saved under the same key that onCreate reads back.
            outState.putInt("page", page);
        }
    }

    private void onItemAction(View clickView, int CheckPosition, Object o) {
        // Dispatches by clicked view id: the row container opens a detail screen, the type view
        // unfollows that car, and the checkbox updates the select-all icon and count.
        switch (clickView.getId()) {
            case R.id.car_list_item_container:
                if (o instanceof HttpResponse.NewCarCollectionDetail) {
                    HttpResponse.NewCarCollectionDetail detail = (HttpResponse.NewCarCollectionDetail) o;
                    // Type "1" opens the in-garage detail with car_id; any other type opens the
                    // new-car detail with car_config_id.
                    if ("1".equals(detail.type)) {
                        InGarageNewCarDetailActivity.start(getContext(), detail.car_id);
                    } else {
                        NewCarDetailActivity.launch(getContext(), detail.car_config_id);
                    }
                }
                break;
            case R.id.id_car_type:
                if (o instanceof HttpResponse.NewCarCollectionDetail) {
                    // Recorded before the request so onUnfollowResult removes this row on success.
                    removePosition = CheckPosition;
                    unfollowCar((HttpResponse.NewCarCollectionDetail) o);
                }
                break;

            case R.id.car_list_item_check:
                if (adapter.isAllSelected()) {
                    selectAllIcon.setImageResource(R.mipmap.icon_complaint_list_check);
                } else {
                    selectAllIcon.setImageResource(R.mipmap.icon_complaint_list_normal);
                }
                // Label shows the selected count, e.g. two selected rows give "全选(2)".
                selectAllText.setText("全选(" + adapter.getSelectedItems().size() + ")");
                break;
            default:
                break;
        }
    }

}
