/*
 * Manages the user's list of followed peer-wholesale cars: a lazy-loaded paged list with
 * pull-to-refresh and load-more, an edit mode with select-all and batch unfollow, and per-row
 * unfollow or detail navigation. loadData requests page 1 and sets pendingReload. The presenter
 * answers through onAccompanyCollectResult, which passes successful data to onCollectDataLoaded;
 * the adapter is built on the first response and filled or extended after that. A single unfollow
 * goes through requestHttpData, and onHttpDataResult removes the row at clickedPosition. A batch
 * unfollow goes through requestBeanData, and onBeanDataResult fetches again from page 1. The page
 * field is shared by all of these and is kept across instance-state restores.
 */
package www.youcku.com.youcheku.fragment.mine.collection;

import android.annotation.SuppressLint;
import android.content.Intent;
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

import unnamed.AccompanyView;
import unnamed.AccompanyCarCollectionPresenter;
import unnamed.DialogUtils;
import unnamed.ToastUtil;
import unnamed.LoadMoreFooterCallback;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.activity.accompany.AccompanyCarDetailActivity;
import www.youcku.com.youcheku.adapter.mine.AccompanyCollectionAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.mvp.MVPLazyLoadFragment;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

/**
 * 收藏/同行批发
 */
public class AccompanyCarCollectionFragment extends MVPLazyLoadFragment<AccompanyView, AccompanyCarCollectionPresenter> implements AccompanyView {
    //适配器
    public AccompanyCollectionAdapter adapter;
    //RecyclerView
    public XRecyclerView recyclerView;
    public View emptyView;
    public TextView emptyText;
    public TextView selectAllText;
    public ConstraintLayout bottomBar;
    public ImageView selectAllIcon;
    public TextView batchCancelText;
    public Button editButton;
    //第几页
    public int page = 1;
    //收藏数据集合
    public ArrayList<HttpResponse.AccompanyCollectDetail> collectList = new ArrayList<>();
    /**
     * Row index of the last single unfollow. onHttpDataResult removes this index from collectList
     * on success, so it must be set before cancelCollect is called.
     */
    public int clickedPosition = 0;
    public boolean editMode;
    /**
     * Set by loadData; until loadData has run, reloadIfNeeded does nothing.
     */
    public boolean pendingReload;

    public static AccompanyCarCollectionFragment newInstance() {
        AccompanyCarCollectionFragment fragment = new AccompanyCarCollectionFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View createLazyView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_accompany_car_collection, container, false);
    }

    @Override
    public void initLazyView() {

    }

    @Override
    public void loadData() {
        // The lazy load always starts from page 1, whatever page was restored.
        page = 1;
        requestCollectList();
        pendingReload = true;
    }

    @Override
    public void onBecomeInvisible() {

    }

    public void reloadIfNeeded() {
        if (pendingReload) {
            requestCollectList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the page number written in onSaveInstanceState; on a first creation page stays
        // 1.
        if (savedInstanceState != null) {
            page = savedInstanceState.getInt("page");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_accompany_car_collection, container, false);
        bottomBar = view.findViewById(R.id.constraintLayoutBottomBar);
        selectAllIcon = view.findViewById(R.id.imageViewSelectAllIcon);
        selectAllText = view.findViewById(R.id.textViewSelectAll);
        batchCancelText = view.findViewById(R.id.textViewBatchCancel);
        editButton = view.findViewById(R.id.buttonEdit);
        // The bottom bar holding select-all and batch cancel stays hidden until edit mode is
        // switched on.
        bottomBar.setVisibility(View.GONE);
        recyclerView = view.findViewById(R.id.recyViewDouying);
        emptyView = view.findViewById(R.id.emptyView);
        emptyText = view.findViewById(R.id.emptyText);
        emptyText.setText("暂无关注的同行批发");
        // No adapter exists yet; it is created when the first list response arrives, so the click
        // handlers check it for null.
        initRecyclerView();
        return view;
    }

    @SuppressLint("SetTextI18n")
    public final void initRecyclerView() {
        //设置RecyclerView布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        //设置上拉加载的底部视图
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_xrecyclerview_footer, null, false);
        // setPadding takes raw pixels, so these values are not scaled by screen density.
        footView.setPadding(0, 14, 1, 39);
        ViewGroup.LayoutParams footViewParams = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footView.setLayoutParams(footViewParams);
        // Depending on showNoMore, the footer switches between a progress state labelled "正在加载"
        // and a finished state labelled "已加载完毕". It is visible only while a load-more runs.
        recyclerView.setFootView(footView, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View footView, boolean showNoMore) {
                //showNoMore ： true已加载完毕  false正在加载
                if (showNoMore) {
                    footView.findViewById(R.id.exptandabelPro).setVisibility(View.GONE);
                    footView.findViewById(R.id.layYcMeCollection).setVisibility(View.VISIBLE);
                    footView.findViewById(R.id.tvYcMeCollection).setVisibility(View.VISIBLE);
                    ((TextView) footView.findViewById(R.id.textRefresh)).setText("已加载完毕");
                } else {
                    footView.findViewById(R.id.exptandabelPro).setVisibility(View.VISIBLE);
                    footView.findViewById(R.id.layYcMeCollection).setVisibility(View.GONE);
                    footView.findViewById(R.id.tvYcMeCollection).setVisibility(View.GONE);
                    ((TextView) footView.findViewById(R.id.textRefresh)).setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View footView) {
                footView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View footView) {
                footView.setVisibility(View.GONE);
            }
        });

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh and load-more each wait one second before changing page and requesting,
                // so page changes only when the request is actually sent.
                new Handler().postDelayed(()->{
                    page = 1;
                    requestCollectList();
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                //加载更多
                new Handler().postDelayed(()->{
                    page++;
                    requestCollectList();
                }, 1000);
            }
        });

        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();

        // This replaces the layout manager set at the start of the method with an explicitly
        // vertical, non-reversed one.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        editButton.setOnClickListener(this::onEditClick);
        selectAllIcon.setOnClickListener(this::onSelectAllClick);
        batchCancelText.setOnClickListener(this::onBatchCancelClick);
    }

    private void onEditClick(View view){
        // Flips edit mode. The button label and bottom bar follow the new state, and the adapter
        // is told only if it already exists.
        editMode = !editMode;
        if(adapter != null){
            adapter.setEditMode(editMode);
        }
        if(editMode){
            editButton.setText("完成");
            bottomBar.setVisibility(View.VISIBLE);
        }else{
            editButton.setText("编辑");
            bottomBar.setVisibility(View.GONE);
        }
    }

    private void onSelectAllClick(View view){
        if(adapter == null){
            return;
        }
        // Select-all works as a toggle: when every row is selected it clears the selection,
        // otherwise it selects all rows. The label then shows the selected count, for example
        // "全选(3)" when three rows are selected.
        if(adapter.isAllSelected()){
            adapter.clearSelection();
            selectAllIcon.setImageResource(R.drawable.is_not_choose);
        }else{
            adapter.selectAll();
            selectAllIcon.setImageResource(R.drawable.is_choose);
        }
        selectAllText.setText("全选("+adapter.getSelectedItems().size()+")");
    }

    private void onBatchCancelClick(View view){
        if(adapter == null){
            return;
        }
        List<HttpResponse.AccompanyCollectDetail> list = adapter.getSelectedItems();
        if(list.size() > 0){
            // Joins the selected ids with commas, so ids 12 and 34 become "12,34". batchCancel
            // sends this string as car_ids in a single request.
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                if(i == 0){
                    stringBuilder.append(list.get(i).id);
                }else {
                    stringBuilder.append(",").append(list.get(i).id);
                }
            }
            batchCancel(stringBuilder.toString());
        }else{
            // With nothing selected, no request is sent and a toast asks the user to choose a car
            // first.
            ToastUtil.showToast(YouCheKuApplication.getAppContext(), "请先选择一辆车");
        }
    }

    private void onItemChildClick(View view, int position, Object object){
        switch (view.getId()) {
            // After a row checkbox changes, the select-all icon and count are updated to match the
            // adapter's current selection.
            case R.id.car_list_item_check:
                //监听全选复选框的选中状态
                if (adapter.isAllSelected()) {
                    selectAllIcon.setImageResource(R.drawable.is_choose);
                } else {
                    selectAllIcon.setImageResource(R.drawable.is_not_choose);
                }
                selectAllText.setText("全选("+adapter.getSelectedItems().size()+")");
                break;
            case R.id.id_car_type:
                //点击收藏图标，取消收藏
                if(object instanceof HttpResponse.AccompanyCollectDetail){
                    // The position is stored so that onHttpDataResult can remove this row once the
                    // server confirms the unfollow.
                    clickedPosition = position;
                    HttpResponse.AccompanyCollectDetail detail = (HttpResponse.AccompanyCollectDetail) object;
                    cancelCollect(detail.id);
                }
                break;
            case R.id.car_list_item_container:
                if(object instanceof HttpResponse.AccompanyCollectDetail){
                    HttpResponse.AccompanyCollectDetail detail = (HttpResponse.AccompanyCollectDetail) object;
                    Intent intent = new Intent(getContext(), AccompanyCarDetailActivity.class);
                    intent.putExtra("car_id", detail.id);
                    startActivity(intent);
                }
                break;

        }
    }
    public final void cancelCollect(String carId) {
        DialogUtils.showLoadingDialog(getContext());
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("uid", YouCheKuApplication.getInstance().getUid());
        requestMap.put("car_ids",carId);
        // requestHttpData sends the reply to onHttpDataResult, which removes a single row locally
        // instead of reloading the list.
        presenter.requestHttpData("https://api.carmarket.example/Foreign1/HighQualityAPI/cancel_store_car", requestMap);
    }

    public final void batchCancel(String carIds){
        DialogUtils.showLoadingDialog(getContext());
        HashMap<String, String>requestMap = new HashMap<>();
        requestMap.put("uid", YouCheKuApplication.getInstance().getUid());
        requestMap.put("car_ids",carIds);
        // Uses the same endpoint as cancelCollect, but requestBeanData sends the reply to
        // onBeanDataResult, which reloads the list from page 1.
        presenter.requestBeanData("https://api.carmarket.example/Foreign1/HighQualityAPI/cancel_store_car", requestMap);
    }



    /**
     * 获取关注列表
     */
    public final void requestCollectList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", YouCheKuApplication.getInstance().getUid());
        map.put("page",String.valueOf(page));
        presenter.requestAccompanyCollect("https://api.carmarket.example/Foreign1/HighQualityAPI/follow_store_car_list",map);
    }

    @Override
    public void onHttpDataResult(HttpResponse response) {
        DialogUtils.dismissLoadingDialog();
        if (response.status != 200) {
            ToastUtil.showToast(getContext(), response.msg);
        } else {
            // On success, the row recorded in clickedPosition is removed and the list is redrawn
            // without another request.
            collectList.remove(clickedPosition);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBeanDataResult(HttpResponse response) {
        DialogUtils.dismissLoadingDialog();
        if (response.status != 200) {
            ToastUtil.showToast(getContext(), response.msg);
        }else{
            // After a successful batch cancel, the list is fetched again from page one only if
            // loadData has already run.
            page = 1;
            reloadIfNeeded();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onAccompanyCollectResult(HttpResponse response) {
        // 200 with collection data goes to onCollectDataLoaded. 125 empties the list, resets the
        // selection and shows the empty view. 144 puts the footer into its no-more state. Any
        // other status stops both indicators, rolls page back and shows the server message.
        switch (response.status) {
            case 200:
                // A 200 response of any other HttpResponse subtype is ignored.
                if(!(response instanceof HttpResponse.AccompanyCollectData)){
                    return;
                }
                onCollectDataLoaded((HttpResponse.AccompanyCollectData) response);
                break;
            case 125:
                if (collectList != null) {
                    collectList.clear();
                    if(adapter != null){
                        adapter.notifyDataSetChanged();
                        adapter.clearSelection();
                        selectAllIcon.setImageResource(R.drawable.is_not_choose);
                        selectAllText.setText("全选("+adapter.getSelectedItems().size()+")");
                    }
                }
                emptyView.setVisibility(View.VISIBLE);
                break;
            case 144:
                recyclerView.setNoMore(true);
                break;
            default:
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                // Rolling back lets the next load-more retry the same page: a failed page 3 leaves
                // page at 2. Page is never decremented below 1.
                if (page > 1) {
                    page--;
                }
                ToastUtil.showToast(getContext(), response.msg);
                break;
        }
    }

    @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
    public void onCollectDataLoaded(HttpResponse.AccompanyCollectData response) {
        recyclerView.refreshComplete();
        if (response.data == null) {
            return;
        }
        // The first response of any kind creates the adapter from its list. Responses after that
        // go to the branch below, which also ends the load-more footer.
        if(adapter == null){
            collectList = response.data.data;
            Iterator<HttpResponse.AccompanyCollectDetail> iter = collectList.iterator();
            while (iter.hasNext()){
                HttpResponse.AccompanyCollectDetail item = iter.next();
                // Null entries are dropped from this first batch before the adapter is built.
                if(item == null){
                    iter.remove();
                }
            }
            adapter = new AccompanyCollectionAdapter(collectList);
            adapter.setListener((view, position, object)->onItemChildClick(view, position, object));
            recyclerView.setAdapter(adapter);
        }else {
            recyclerView.loadMoreComplete();

            // Page 1 replaces the rows; any later page appends to them.
            if (page == 1) {
                collectList.clear();
                collectList.addAll(response.data.data);
            } else {
                collectList.addAll(response.data.data);
            }
            adapter.notifyDataSetChanged();
        }

        // Shows the empty view for an empty first page and hides it once the list has items.
        if (page == 1 && response.data.data.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else if (!collectList.isEmpty()) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Saves the current page so that onCreate can restore it after the fragment is
            // recreated.
            outState.putInt("page", page);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
