/*
 * Shows a paged, pull-to-refresh list of price inquiry records, filtered by the status value given
 * to newInstance. loadData, pull-to-refresh and load-more all go through requestData, which sends
 * uid, status and page to the presenter. The presenter's reply arrives in onResult, which parses
 * it with Gson and either replaces or extends dataList, the list the adapter shows. The page field
 * decides which: 1 replaces the list, higher values append. onResult relies on recyclerView,
 * dataList and adapter, which initView creates from onCreateView.
 */
package www.youcku.com.youcheku.fragment.mine.price;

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

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import unnamed.DialogUtils;
import unnamed.LoadMoreFooterCallback;
import unnamed.ParamsPresenter;
import unnamed.ResultCallback;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.mine.CarPriceAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.CarPriceBean;
import www.youcku.com.youcheku.mvp.MVPLazyLoadFragment;
import www.youcku.com.youcheku.view.RecyclerViewDivider;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

/**
 * 询价记录
 */
public class CarPriceFragment extends MVPLazyLoadFragment<ResultCallback, ParamsPresenter> implements ResultCallback {
    public XRecyclerView recyclerView;
    /**
     * Sent as the "status" request parameter. It is set only by newInstance or restored in
     * onCreate.
     */
    public int status;
    /**
     * Page number of the latest request, starting at 1. A reply for page 1 replaces the list; a
     * reply for any higher page is appended.
     */
    public int page = 1;
    /**
     * This list object is handed to the adapter in initView, and first-page replies clear and
     * refill it in place rather than swapping in a new list.
     */
    public List<CarPriceBean.DataDTO> dataList;
    public CarPriceAdapter adapter;
    /**
     * Only loadData sets this, and reloadIfLoaded checks it.
     */
    public boolean loaded;  //是否初始化数据了

    /**
     * The arguments Bundle stays empty and status is written straight to the field, so status
     * survives recreation only through onSaveInstanceState and onCreate.
     */
    public static CarPriceFragment newInstance(int status) {
        CarPriceFragment fragment = new CarPriceFragment();
        Bundle bundle = new Bundle();
        fragment.status = status;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createLazyView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the same layout as onCreateView but neither looks up the list nor calls
        // initView.
        View view = inflater.inflate(R.layout.fragment_xrecyclerview, container, false);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation, status and page come back from the saved state. On a fresh start, the
        // newInstance value and the field initializer stay.
        if (savedInstanceState != null) {
            status = savedInstanceState.getInt("status");
            page = savedInstanceState.getInt("page");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xrecyclerview, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        initView();
        return view;
    }

    @Override
    public void initLazyView() {

    }

    @Override
    public void onBecomeInvisible() {

    }

    @Override
    public void loadData() {
        DialogUtils.showLoadingDialog(getActivity());
        // Resetting page to 1 makes onResult treat the reply as a fresh first page and replace the
        // list.
        page = 1;
        requestData();
        // Set as soon as the request is sent, not when the reply comes back, so reloadIfLoaded
        // already works while the first request is pending.
        loaded = true;
    }

    public final void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setPullRefreshEnabled(true);

        final View header = LayoutInflater.from(getActivity()).inflate(R.layout.item_car_source_header, null, false);
        header.setPadding(0, 14, 1, 39);
        header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 10, Objects.requireNonNull(getActivity()).getResources().getColor(R.color.gray_letter_bg_new)));
        // The footer view is the load-more indicator. onSetNoMore switches it between its loading
        // state and its finished state, and the other two callbacks show and hide it.
        recyclerView.setFootView(header, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View view, boolean noMore) {
                if (noMore) {
                    view.findViewById(R.id.loading_our).setVisibility(View.GONE);
                    view.findViewById(R.id.up_line).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.down_line).setVisibility(View.VISIBLE);
                    ((TextView)view.findViewById(R.id.loading_text)).setText("已加载完毕");
                } else {
                    view.findViewById(R.id.loading_our).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.up_line).setVisibility(View.GONE);
                    view.findViewById(R.id.down_line).setVisibility(View.GONE);
                    ((TextView)view.findViewById(R.id.loading_text)).setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View view) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View view) {
                view.setVisibility(View.GONE);

            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            private void refresh() {
                page = 1;
                requestData();
            }

            private void loadMore() {
                // page is raised before the request is sent, so onResult's catch and default
                // branches step it back after a failed reply.
                page++;
                requestData();
            }

            @Override
            public void onRefresh() {
                // The request goes out one second after the gesture, and page changes only when
                // the delayed callback runs.
                new Handler().postDelayed(() -> refresh(), 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(() -> loadMore(), 1000);
            }
        });
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // Replaces the layout manager set at the top of initView with an explicitly vertical,
        // non-reversed one.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        recyclerView.setRecyclerListener(holder -> recycleHolder(holder));

        dataList = new ArrayList<>();
        adapter = new CarPriceAdapter(getActivity(), dataList);
        recyclerView.setAdapter(adapter);
    }

    private void recycleHolder(RecyclerView.ViewHolder holder) {
        // Only view-type-0 holders of CarPriceAdapter.ViewHolder reach removeHolder. Exceptions
        // from it are printed and ignored so recycling carries on.
        if (holder.getItemViewType() == 0) {
            if (adapter != null && holder instanceof CarPriceAdapter.ViewHolder) {
                try {
                    adapter.removeHolder((CarPriceAdapter.ViewHolder) holder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * This requests the first page again, and its result replaces the list.
     */
    public void reloadIfLoaded() {
        // Before loadData has run once, this sends nothing.
        if (loaded) {
            page = 1;
            requestData();
        }
    }

    public final void requestData() {
        // All values are sent as strings; for example, status 2 and page 3 become "2" and "3". The
        // uid comes from the application instance.
        HashMap params = new HashMap<>();
        params.put("uid", YouCheKuApplication.getInstance().getUid());
        params.put("status", status+"");
        params.put("page", page + "");
        presenter.loadWithParams("https://www.quote.example/Foreign1/QuoteCarAPI/quote_car_index", params);
    }

    @Override
    public void onResult(int requstCode, Object result) {
        // The loading dialog and the refresh indicator are cleared for every reply, whatever its
        // code.
        DialogUtils.dismissLoadingDialog();
        recyclerView.refreshComplete();
        switch (requstCode) {
            case 200:
                try {
                    recyclerView.setLoadingMoreEnabled(true);
                    JSONObject jsonObject = (JSONObject) result;
                    // The JSONObject is turned back into text so Gson can map it onto
                    // CarPriceBean. A cast or parse failure lands in the catch below, and so does
                    // a null data list, because the loop would throw on it.
                    CarPriceBean priceInfo = new Gson().fromJson(String.valueOf(jsonObject), CarPriceBean.class);
                    if (priceInfo != null) {
                        List<CarPriceBean.DataDTO> data = priceInfo.getData();
                        // For records with status "1", a non-empty quote_time is read as seconds
                        // from now and rewritten as an absolute time in milliseconds. For example,
                        // "90" with the clock at 1000000 becomes "1090000". A non-numeric value
                        // throws, and the catch handles it.
                        for (CarPriceBean.DataDTO datum : data) {
                            if ("1".equals(datum.getStatus())) {
                                if (StringUtil.isNotEmpty(datum.getQuote_time())) datum.setQuote_time(System.currentTimeMillis() + Long.parseLong(datum.getQuote_time()) * 1000 + "");
                            }
                        }
                        if (page == 1) {
                            dataList.clear();
                            dataList.addAll(data);
                            adapter.notifyDataSetChanged();
                        } else {
                            // Only a later page ends the footer's loading state before its items
                            // are appended through addItems.
                            recyclerView.loadMoreComplete();
                            adapter.addItems(data);
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(getActivity(), "数据解析出错");
                    e.printStackTrace();
                    recyclerView.loadMoreComplete();
                    // Undoes loadMore's increment so the next load-more asks for the same page
                    // again. Page 1 is never decremented.
                    if (page > 1) page--;
                }
                break;
            case 144:
                // Code 144 only marks the list as having no more pages; the items and page stay as
                // they are.
                recyclerView.setNoMore(true);
                break;
            case 125:
                // Code 125 empties the displayed list.
                dataList.clear();
                adapter.notifyDataSetChanged();
                break;
            default:
                // Any other code ends load-more, rolls back a later page and shows the result's
                // text as a toast.
                recyclerView.loadMoreComplete();
                if (page > 1) page--;
                ToastUtil.showToast(getActivity(), result.toString());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before initView created the adapter.
        if (adapter != null) adapter.stopRefresh();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // These keys must match the ones onCreate reads back.
            outState.putInt("status", status);
            outState.putInt("page", page);
        }
    }
}
