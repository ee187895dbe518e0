/*
 * Shows a paged, pull-to-refresh list of pre-sale orders filtered by one status code. onCreateView
 * inflates the layout and initViews wires the list, its loading footer and the adapter. The
 * lazy-load base calls loadData, which resets to page 1; pull-to-refresh and load-more reset or
 * advance page and request again through the presenter. Results arrive in onOrderListLoaded, which
 * either replaces the shown orders (page 1) or appends them, and steps page back when a later page
 * fails. A matching EventBus string triggers reload, but only after the first load has run.
 */
package www.youcku.com.youcheku.fragment.mine.order;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.LoadMoreFooterCallback;
import unnamed.PreSaleOrderPresenter;
import unnamed.PreSaleOrderView;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.mine.PreSaleOrderOutsideAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.PreSaleOrderBean;
import www.youcku.com.youcheku.bean.UserData;
import www.youcku.com.youcheku.mvp.MVPLazyLoadFragment;
import www.youcku.com.youcheku.view.RecyclerViewDivider;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public class PreSaleOrderFragment extends MVPLazyLoadFragment<PreSaleOrderView, PreSaleOrderPresenter> implements PreSaleOrderView {
  public XRecyclerView recyclerView;
  public PreSaleOrderOutsideAdapter adapter;
  /**
   * Sent as the "status" request parameter; newInstance assigns it on the instance, and
   * onSaveInstanceState and onCreate carry it across recreation.
   */
  public int status;
  public List<PreSaleOrderBean> orders;
  /**
   * Set by loadData; until then reload does nothing, so an event cannot start a request before the
   * first lazy load.
   */
  public boolean loaded = false;
  /**
   * One-based page number, raised before each load-more request and lowered again by
   * endFailedLoadMore when that page fails.
   */
  public int page = 1;

  public static PreSaleOrderFragment newInstance(int status) {
    PreSaleOrderFragment fragment = new PreSaleOrderFragment();
    Bundle bundle = new Bundle();
    fragment.status = status;
    fragment.setArguments(bundle);
    return fragment;
  }

  public final void initViews(){
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setPullRefreshEnabled(true);
    recyclerView.setLoadingMoreEnabled(true);
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_loading, null, false);
    view.setPadding(0, 14, 1, 39);
    view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
    recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 10, Objects.requireNonNull(getActivity()).getResources().getColor(R.color.bg_page)));
    // The footer switches between a spinner with a loading text and a finished state with icon,
    // delimiter and an "all loaded" text.
    recyclerView.setFootView(view, new LoadMoreFooterCallback() {
      @Override
      public void onSetNoMore(View loadMoreView, boolean hasNoMore) {
        if(hasNoMore){
          loadMoreView.findViewById(R.id.progress_loading).setVisibility(View.GONE);
          loadMoreView.findViewById(R.id.iv_loading_icon).setVisibility(View.VISIBLE);
          loadMoreView.findViewById(R.id.view_loading_delimiter).setVisibility(View.VISIBLE);
          ((TextView)loadMoreView.findViewById(R.id.text_loading)).setText("已加载完毕");
        }else{
          loadMoreView.findViewById(R.id.progress_loading).setVisibility(View.VISIBLE);
          loadMoreView.findViewById(R.id.iv_loading_icon).setVisibility(View.GONE);
          loadMoreView.findViewById(R.id.view_loading_delimiter).setVisibility(View.GONE);
          ((TextView)loadMoreView.findViewById(R.id.text_loading)).setText("正在加载");
        }
      }

      @Override
      public void onLoadingMore(View loadMoreView) {
        loadMoreView.setVisibility(View.VISIBLE);
      }

      @Override
      public void onLoadMoreComplete(View loadMoreView) {
        loadMoreView.setVisibility(View.GONE);
      }
    });
    recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onRefresh() {
        // Waits 1000 ms, then returns to page 1 so the response replaces the whole list.
        new Handler().postDelayed(()->{
          page = 1;
          requestOrderList();
        }, 1000L);
      }

      @Override
      public void onLoadMore() {
        new Handler().postDelayed(()->{
          // Page is raised before the request; if that page fails, endFailedLoadMore lowers it, so
          // with page 1 shown a failed page 2 returns page to 1 and the next load-more asks for 2
          // again.
          page++;
          requestOrderList();
        }, 1000L);
      }
    });
    recyclerView.refreshComplete();
    recyclerView.loadMoreComplete();

    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    // Recycled holders go to recycleViewHolder so the adapter can drop them from its own tracking.
    recyclerView.setRecyclerListener((holder)->{
      recycleViewHolder(holder);
    });
    // The same list instance is handed to the adapter and later cleared and refilled in
    // onOrderListLoaded.
    orders = new ArrayList<>();
    adapter = new PreSaleOrderOutsideAdapter(getActivity(), orders);
    recyclerView.setAdapter(adapter);
  }

  @Override
  public View createLazyView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_common_recycler_view, container, false);
  }

  @Override
  public void initLazyView() {

  }

  @Override
  public void onBecomeInvisible() {

  }

  @Override
  public void loadData(){
    // The dialog is dismissed in onOrderListLoaded when the response comes back.
    DialogUtils.showLoadingDialog(getActivity());
    loaded = true;
    page = 1;
    requestOrderList();
  }

  public void reload(){
    if(loaded){
      page = 1;
      requestOrderList();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // EventBus throws if the same subscriber registers twice, so registration is checked first.
    if(!EventBus.getDefault().isRegistered(this)){
      EventBus.getDefault().register(this);
    }
    if(savedInstanceState != null){
      status = savedInstanceState.getInt("status");
      page = savedInstanceState.getInt("page");
    }
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    if(outState != null){
      outState.putInt("status", status);
      outState.putInt("page", page);
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_common_recycler_view, container, false);
    recyclerView = view.findViewById(R.id.xrecyclerview);
    initViews();
    return view;
  }

  private void recycleViewHolder(RecyclerView.ViewHolder holder){
    // Only view type 0 holders are outer-adapter holders; the cast or removal failing is caught
    // and printed rather than breaking recycling.
    if(holder.getItemViewType() == 0){
      if(adapter != null){
        try{
          adapter.removeHolder((PreSaleOrderOutsideAdapter.ViewHolder)holder);
        }catch (Exception e){
          e.printStackTrace();
        }
      }
    }
  }

  public final void requestOrderList(){
    UserData.UserInfoBean userInfo = YouCheKuApplication.getInstance().getUserInfo();
    // Without user info no organ_id can be sent, so the request is skipped after a toast.
    if(userInfo == null){
      ToastUtil.showErrorToast(getActivity(), "无法获取商家信息");
      return;
    }
    Map<String, String> params = new HashMap<>();
    params.put("uid", YouCheKuApplication.getInstance().getUid());
    params.put("status", status + "");
    params.put("from", "2");
    params.put("organ_id", userInfo.getOrgan_id());
    params.put("page", page + "");
    presenter.loadOrderList("https://www.dealer-app.example/Foreign1/PreSaleOrderAPI/order_list", params);
  }

  @Override
  public void onOrderListLoaded(BaseBean<List<PreSaleOrderBean>> data) {
    DialogUtils.dismissLoadingDialog();
    recyclerView.refreshComplete();
    // Status 125 empties the list, 144 marks that no more pages exist, 200 carries data; any other
    // code falls through to the failure handling below with the server message.
    switch(data.getStatus()){
      case 125:
        if(orders != null){
          orders.clear();
        }else{
          orders = new ArrayList<>();
        }
        adapter.setOrders(orders);
        break;
      case 144:
        recyclerView.setNoMore(true);
        return;
      case 200:
        try {
          List<PreSaleOrderBean> temp = data.getData();
          for(PreSaleOrderBean t : temp){
            // Turn the remaining seconds into an absolute end time in milliseconds.
            t.setOrder_remaining_time((System.currentTimeMillis() + Long.parseLong(t.getOrder_remaining_time()) * 1000L) + "");
          }
          // Page 1 replaces the list, which covers both the first load and a refresh; later pages
          // are appended.
          if(page == 1){
            if(orders != null){
              orders.clear();
            }else{
              orders = new ArrayList<>();
            }
            orders.addAll(temp);
            adapter.setOrders(orders);
          }else {
            recyclerView.loadMoreComplete();
            adapter.appendOrders(temp);
          }
        } catch (Exception e) {
          // A non-numeric remaining time makes parseLong throw, which lands here and undoes the
          // page step.
          endFailedLoadMore();
          ToastUtil.showToast(getActivity(), "数据解析出错");
          e.printStackTrace();
        }
        return;
    }
    // Reached for any status other than 125, 144 and 200.
    endFailedLoadMore();
    ToastUtil.showToast(getActivity(), data.getMsg());
  }

  private void endFailedLoadMore() {
    // On page 1 nothing is undone, since there is no earlier page to go back to.
    if(page > 1){
      page--;
      recyclerView.loadMoreComplete();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if(adapter != null){
      // The adapter's timer is stopped so it does not keep running after the fragment is gone.
      adapter.stopTimer();
    }
    if(EventBus.getDefault().isRegistered(this)){
      EventBus.getDefault().unregister(this);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refresh(String refresh) {
    // Only this exact string reloads; any other posted String is ignored.
    if (refresh.equals("OLD_CAR_ORDER_FRAGEMTN_REFRESH")) {
      reload();
    }
  }
}
