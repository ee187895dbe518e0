/*
 * Loads the user's bid history a page at a time into an XRecyclerView. onCreateView finds the list
 * and empty text and calls initView, which sets up the divider, footer and refresh and load-more
 * listeners, creates the adapter with show-my-price on, shows a loading dialog and asks for page
 * 1. loadData passes a URL built from the user id and the page field to the presenter, whose reply
 * lands in onResult. The listeners reset or advance page before each request; onResult uses it to
 * replace or append rows and steps it back after a failed later page.
 */
package www.youcku.com.youcheku.fragment.mine.history;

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

import java.util.List;
import java.util.Objects;

import unnamed.DensityUtil;
import unnamed.DialogUtils;
import unnamed.BidHistoryView;
import unnamed.LoadMoreFooterCallback;
import unnamed.BidHistoryPresenter;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.carsource.NormalBiddingAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.BidCarBean;
import www.youcku.com.youcheku.bean.BidHistoryBean;
import www.youcku.com.youcheku.mvp.MVPBaseFragment;
import www.youcku.com.youcheku.view.RecyclerViewDivider;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

/**
 * Paged list of the user's bid history with pull-to-refresh and load-more. Replies arrive through
 * onResult as a status code and a JSON result.
 */
public class BidHistoryFragment extends MVPBaseFragment<BidHistoryView, BidHistoryPresenter> implements BidHistoryView {

    /**
     * Set in onCreateView before initView configures it.
     */
    public XRecyclerView recyclerView;

    public NormalBiddingAdapter adapter;
    /**
     * Hidden in initView, and no reply handled here makes it visible, so a 125 reply shows an
     * empty list instead.
     */
    public TextView emptyView;
    /**
     * 1-based page number sent with each request; onLoadMore raises it, a refresh resets it, and a
     * failed later page lowers it.
     */
    public int page = 1;

    public static BidHistoryFragment newInstance() {
        BidHistoryFragment fragment = new BidHistoryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_call_back, container, false);

        recyclerView = view.findViewById(R.id.recyclerView_callBack);
        emptyView = view.findViewById(R.id.tv_callBack_empty);

        // initView sends the first request, so both view fields must already be set.
        initView();

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView overwrites the restored value by setting page to 1 before its first request.
        if (savedInstanceState != null) {
            page = savedInstanceState.getInt("page");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putInt("page", page);
        }
    }

    /**
     * The loading dialog and refresh state end on every reply. Any code but 200, 144 and 125 only
     * steps a failed later page back and ends its load-more.
     */
    @Override
    public void onResult(int code, Object result) {
        DialogUtils.dismissLoadingDialog();
        recyclerView.refreshComplete();
        switch (code) {
            case 200:// 正常加载数据
                // Ends the footer's loading state before the reply is parsed.
                recyclerView.loadMoreComplete();
                // Gson parses the string form of result; invalid JSON makes fromJson throw after
                // the dialog and refresh state have already ended.
                BidHistoryBean bidHistoryBean = new Gson().fromJson(result.toString(), BidHistoryBean.class);
                List<BidCarBean> data = bidHistoryBean.getData();
                // A missing data list leaves the rows as they are.
                if (data != null) {
                    if (adapter == null) {
                        adapter = new NormalBiddingAdapter(getActivity(), data);
                        adapter.setShowMyPrice(true);
                        recyclerView.setAdapter(adapter);
                    } else {
                        // Page 1 means a first load or refresh, so the rows are replaced; later
                        // pages append: a page 2 reply of 10 rows after 10 shown gives 20.
                        if (page == 1) {
                            adapter.setBidCars(data);
                        } else {
                            adapter.appendBidCars(data);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 144:// 没有下一页数据
                // The footer switches to its finished look through onSetNoMore; page stays at the
                // number that came back empty.
                recyclerView.setNoMore(true);
                break;
            case 125:// 没有数据
                // Disables further load-more and clears the rows; the empty text stays hidden.
                recyclerView.setLoadingMoreEnabled(false);
                if (adapter == null) {
                    adapter = new NormalBiddingAdapter(getActivity(), null);
                    adapter.setMoveEndedToEnd(true);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setBidCars(null);
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                // Undoes the advance from onLoadMore so that a retry asks for the same page: if
                // page 4 fails, page drops to 3, and the next load-more requests 4 again.
                if (page > 1) {
                    page--;
                    recyclerView.loadMoreComplete();
                }
                break;
        }
    }

    public final void loadData() {
        // Asks for the auction history for the application's user id and the current page, with
        // type fixed at 1.
        String url = "https://www.carauction.example/Foreign1/AuctionAPI/auction_history?uid=" + YouCheKuApplication.getInstance().getUid() + "&page=" + page + "&type=1";

        presenter.loadResult(url);
    }

    public final void initView() {
        // There is no attach check here: Objects.requireNonNull below throws if the fragment has
        // no context or activity.
        emptyView.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 10 dp gray divider between rows, converted to pixels for the screen density.
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, DensityUtil.dip2px(Objects.requireNonNull(getContext()), 10), Objects.requireNonNull(getActivity()).getResources().getColor(R.color.item_Gray_colour)));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        // Inflated without a parent, so its layout params are set explicitly; the padding values
        // are in pixels.
        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.xrecycler_view_footer, null, false);
        footer.setPadding(0, 14, 1, 39);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        footer.setLayoutParams(layoutParams);
        recyclerView.setFootView(footer, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View loadMoreView, boolean noData) {
                // Only the no-more case restyles the footer into its finished look and sets the
                // tip text.
                if (noData) {
                    loadMoreView.findViewById(R.id.ll_loadMoreFooter_load).setVisibility(View.GONE);
                    loadMoreView.findViewById(R.id.iv_loadMoreFooter_load).setVisibility(View.VISIBLE);
                    loadMoreView.findViewById(R.id.tv_loadMoreFooter_end).setVisibility(View.VISIBLE);
                    ((TextView) loadMoreView.findViewById(R.id.tv_loadMoreFooter_tip)).setText("已加载完毕");
                }
            }

            @Override
            public void onLoadMoreComplete(View loadMoreView) {
                // Hidden when a load ends, shown again while the next page loads.
                loadMoreView.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingMore(View loadMoreView) {
                loadMoreView.setVisibility(View.VISIBLE);
            }

        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // After 1000 ms, page resets to 1 and the first page reloads, so onResult replaces the
                // rows.
                new Handler().postDelayed(this::reloadFirstPage, 1000);
            }

            @Override
            public void onLoadMore() {
                // Raised before the 1000 ms delay, so the request and onResult's choice to append
                // both use the new value.
                page++;
                new Handler().postDelayed(this::loadNextPage, 1000);
            }

            private void reloadFirstPage() {
                page = 1;
                loadData();
            }

            private void loadNextPage() {
                loadData();
            }
        });

        // The adapter exists before the first request, so onResult updates it through setBidCars and
        // appendBidCars. The show-my-price flag is set here as well.
        adapter = new NormalBiddingAdapter(getActivity(), null);
        adapter.setShowMyPrice(true);
        recyclerView.setAdapter(adapter);

        // Shows the loading dialog for the first request; onResult dismisses it on any reply.
        DialogUtils.showLoadingDialog(getActivity());
        // Every view creation starts from page 1.
        page = 1;
        loadData();

    }

}
