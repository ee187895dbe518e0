/*
 * Lists price quotes page by page with the adapter's countdown display turned on. It uses the same
 * request, parse and merge flow as the status-filtered inquiry list, but sends no status. loadData
 * and pull-to-refresh set page to 1, and load-more raises it after a one-second delay. onResult
 * then replaces or extends dataList, which the adapter shows. A failed later page goes through
 * endFailedLoadMore, so the next load-more asks for the same page again.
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
 * 询价
 */
public class MyCarPriceFragment extends MVPLazyLoadFragment<ResultCallback, ParamsPresenter> implements ResultCallback {
    public XRecyclerView recyclerView;
    /**
     * Page number of the latest request. 1 means the reply replaces the list; any higher value
     * means it is appended.
     */
    public int page = 1;
    /**
     * The same object is given to the adapter in initView, and first-page replies clear and refill
     * it in place.
     */
    public List<CarPriceBean.DataDTO> dataList;
    public CarPriceAdapter adapter;

    /**
     * Takes no arguments, so the Bundle stays empty. Only page is kept across recreation, through
     * the saved state.
     */
    public static MyCarPriceFragment newInstance() {
        MyCarPriceFragment fragment = new MyCarPriceFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createLazyView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout without binding the list or calling initView.
        View view = inflater.inflate(R.layout.fragment_xrecyclerview, container, false);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Only page is restored, since this screen sends no status.
            page = savedInstanceState.getInt("page");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xrecyclerview, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Calling initView here means the list, adapter and listeners exist as soon as the view
        // does.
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
        // Page 1 makes onResult replace the list. No flag records that loading has happened.
        page = 1;
        requestData();
    }

    public final void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setPullRefreshEnabled(true);

        final View header = LayoutInflater.from(getActivity()).inflate(R.layout.item_car_source_header, null, false);
        header.setPadding(0, 14, 1, 39);
        header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // requireNonNull throws if getActivity() returns null, which happens when the fragment has
        // no host yet.
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 10, Objects.requireNonNull(getActivity()).getResources().getColor(R.color.gray_letter_bg_new)));
        // The footer doubles as the load-more indicator. onSetNoMore toggles its finished look,
        // and the other two callbacks show and hide it.
        recyclerView.setFootView(header, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View view, boolean noMore) {
                if (noMore) {
                    view.findViewById(R.id.loading_our).setVisibility(View.GONE);
                    view.findViewById(R.id.up_line).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.down_line).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.loading_text)).setText("已加载完毕");
                } else {
                    view.findViewById(R.id.loading_our).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.up_line).setVisibility(View.GONE);
                    view.findViewById(R.id.down_line).setVisibility(View.GONE);
                    ((TextView) view.findViewById(R.id.loading_text)).setText("正在加载");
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
                // page is raised before sending, and endFailedLoadMore lowers it again if the
                // reply fails.
                page++;
                requestData();
            }

            @Override
            public void onRefresh() {
                // Both gestures wait one second before the request is sent.
                new Handler().postDelayed(() -> refresh(), 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(() -> loadMore(), 1000);
            }
        });
        // Clears any refresh or load-more state before the adapter is attached.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        recyclerView.setRecyclerListener(holder -> recycleHolder(holder));

        dataList = new ArrayList<>();
        adapter = new CarPriceAdapter(getActivity(), dataList);
        // Switching on the adapter's countdown display is the only setup difference from the
        // inquiry-record list.
        adapter.setShowCountdown(true);
        recyclerView.setAdapter(adapter);
    }

    private void recycleHolder(RecyclerView.ViewHolder holder) {
        // Only view-type-0 holders of the adapter's own ViewHolder class are passed on, and
        // exceptions are printed and swallowed.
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

    public final void requestData() {
        // Only uid and page are sent, both as strings; page 4 goes out as "4".
        HashMap params = new HashMap<>();
        params.put("uid", YouCheKuApplication.getInstance().getUid());
        params.put("page", page + "");
        presenter.loadWithParams("https://www.quote.example/Foreign1/QuoteCarAPI/my_quote", params);
    }

    @Override
    public void onResult(int requstCode, Object result) {
        DialogUtils.dismissLoadingDialog();
        // Both indicators are cleared whatever code comes back.
        recyclerView.refreshComplete();
        switch (requstCode) {
            case 200:
                try {
                    recyclerView.setLoadingMoreEnabled(true);
                    JSONObject jsonObject = (JSONObject) result;
                    CarPriceBean priceInfo = new Gson().fromJson(String.valueOf(jsonObject), CarPriceBean.class);
                    if (priceInfo != null) {
                        List<CarPriceBean.DataDTO> data = priceInfo.getData();
                        // For status "1", quote_time is read as seconds from now and stored as
                        // absolute milliseconds. For example, "30" at clock 5000 becomes "35000".
                        // A non-numeric value or a null data list throws, and the catch handles
                        // it.
                        for (CarPriceBean.DataDTO datum : data) {
                            if ("1".equals(datum.getStatus())) {
                                if (StringUtil.isNotEmpty(datum.getQuote_time())) datum.setQuote_time(System.currentTimeMillis() + Long.parseLong(datum.getQuote_time()) * 1000 + "");
                            }
                        }
                        // A first-page reply replaces the list and refreshes the whole adapter.
                        // Later pages end the footer's loading state and append through addItems.
                        if (page == 1) {
                            dataList.clear();
                            dataList.addAll(data);
                            adapter.notifyDataSetChanged();
                        } else {
                            recyclerView.loadMoreComplete();
                            adapter.addItems(data);
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(getActivity(), "数据解析出错");
                    e.printStackTrace();
                    // Parse failures roll back the same way as server errors.
                    endFailedLoadMore();
                }
                break;
            case 144:
                // Code 144 marks the end of the list and leaves the items and page untouched.
                recyclerView.setNoMore(true);
                break;
            case 125:
                // Code 125 clears the shown list.
                dataList.clear();
                adapter.notifyDataSetChanged();
                break;
            default:
                // Any other code shows the result's text, then rolls back a later page.
                ToastUtil.showToast(getActivity(), result.toString());
                endFailedLoadMore();
                break;
        }
    }

    /**
     * For a page above 1, ends the footer's loading state and steps page back. For example, a
     * failed page 3 leaves page at 2, so the next load-more asks for 3 again. On page 1 nothing
     * changes.
     */
    private void endFailedLoadMore() {
        if (page > 1) {
            recyclerView.loadMoreComplete();
            page--;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when the fragment is destroyed before initView created the adapter.
        if (adapter != null) adapter.stopRefresh();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Uses the same key that onCreate reads.
            outState.putInt("page", page);
        }
    }
}
