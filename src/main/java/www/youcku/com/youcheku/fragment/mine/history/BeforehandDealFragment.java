/*
 * Loads the beforehand-deal records a page at a time into an XRecyclerView, with a text view for
 * the empty case. onCreateView finds both views and calls initView, which sets up the layout,
 * divider, footer and the refresh and load-more listeners, then shows a loading dialog and asks
 * for page 1. loadData builds the request URL from the user id and the page field and passes it to
 * the presenter, whose reply reaches onResult. The page field is shared state: the listeners reset
 * or advance it before a request, and onResult uses it to choose between replacing and appending
 * rows and steps it back after a failed later page.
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

import unnamed.DensityUtil;
import unnamed.DialogUtils;
import unnamed.BidHistoryView;
import unnamed.LoadMoreFooterCallback;
import unnamed.BidHistoryPresenter;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.carsource.BeforeDealAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.BeforeDealBean;
import www.youcku.com.youcheku.mvp.MVPBaseFragment;
import www.youcku.com.youcheku.view.RecyclerViewDivider;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

/**
 * Paged list of beforehand deals with pull-to-refresh and load-more. Each server reply comes back
 * through onResult as a status code and a JSON result.
 */
public class BeforehandDealFragment extends MVPBaseFragment<BidHistoryView, BidHistoryPresenter> implements BidHistoryView {

    /**
     * Set in onCreateView; initView configures it and onResult ends its refresh and load-more
     * states.
     */
    public XRecyclerView recyclerView;

    /**
     * Hidden at creation and by any 200 reply with a list; shown only by a 125 reply.
     */
    private TextView emptyView;

    /**
     * Null until the first 200 reply with a list or the first 125 reply creates it; later replies
     * reuse it.
     */
    public BeforeDealAdapter adapter;
    /**
     * 1-based page number sent with each request.
     */
    public int page = 1;

    public static BeforehandDealFragment newInstance() {
        BeforehandDealFragment fragment = new BeforehandDealFragment();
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
        emptyView.setVisibility(View.GONE);

        // initView sends the first request straight away, so both view fields must be set above.
        initView();

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView later sets page back to 1 before its first request, so the restored value does
        // not pick the first page loaded.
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
     * Every reply ends the refresh state and dismisses the loading dialog, whatever its code.
     * Codes other than 200, 144 and 125 only step a failed later page back and end its load-more.
     */
    @Override
    public void onResult(int code, Object result) {
        DialogUtils.dismissLoadingDialog();
        recyclerView.refreshComplete();

        switch (code) {
            case 200: // [正常加载数据]
                // Gson parses the string form of result; a result that is not valid JSON makes
                // fromJson throw.
                BeforeDealBean beforeDealBean = new Gson().fromJson(result.toString(), BeforeDealBean.class);
                // Ends the footer's loading state; the footer callback then hides it.
                recyclerView.loadMoreComplete();

                List<BeforeDealBean.DataBean> list = beforeDealBean.getData();
                // A reply without a data list changes nothing on screen.
                if (list != null) {
                    emptyView.setVisibility(View.GONE);
                    // Shows the list again if it had been hidden.
                    if (recyclerView.getVisibility() != View.VISIBLE) {
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    // The first list creates the adapter. After that, page 1 (first load or
                    // refresh) replaces the rows and later pages append: a page 3 reply of 10
                    // items after 20 shown gives 30 rows.
                    if (adapter == null) {
                        adapter = new BeforeDealAdapter(getActivity(), list);
                        recyclerView.setAdapter(adapter);
                    } else {
                        if (page == 1) {
                            adapter.setItems(list);
                        } else {
                            adapter.addItems(list);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 144: // [没有下一页数据]
                // onSetNoMore switches the footer to its finished look; page keeps the number that
                // returned nothing.
                recyclerView.setNoMore(true);
                break;
            case 125: // [没有数据]
                // Stops further load-more, shows the empty text and clears any rows, creating an
                // adapter with no items if none exists yet.
                recyclerView.setLoadingMoreEnabled(false);
                emptyView.setVisibility(View.VISIBLE);
                if (adapter == null) {
                    adapter = new BeforeDealAdapter(getActivity(), null);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setItems(null);
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                // Rolls back the advance made in onLoadMore: a failed page 3 request leaves page
                // at 2, so the next load-more asks for page 3 again. A failed page 1 leaves page
                // unchanged.
                if (page > 1) {
                    page--;
                    recyclerView.loadMoreComplete();
                }
                break;
        }

    }

    public final void loadData() {
        // Asks for the current page for the user id held by the application instance, with type
        // fixed at 1.
        String url = "https://www.carauction.example/Foreign1/AuctionAPI/beforehand_deal?uid=" + YouCheKuApplication.getInstance().getUid() + "&page=" + page + "&type=1";
        presenter.loadResult(url);
    }

    public final void initView() {
        // Without an attached activity nothing is set up and no request is sent.
        if (getActivity() == null) return;

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Vertical list with a 10 dp gray divider between rows.
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, DensityUtil.dip2px(getActivity(), 10), getResources().getColor(R.color.item_Gray_colour)));

        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);

        // Inflated without a parent, so it gets no layout params from XML; full-width, wrap-height
        // params are set below. The padding values are raw pixels.
        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.xrecycler_view_footer, null, false);
        footer.setPadding(0, 14, 1, 39);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        footer.setLayoutParams(layoutParams);
        recyclerView.setFootView(footer, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View loadMoreView, boolean noData) {
                // Only the no-more case restyles the footer: the loading row hides, the end icon
                // and text show, and the tip text is set.
                if (noData) {
                    loadMoreView.findViewById(R.id.ll_loadMoreFooter_load).setVisibility(View.GONE);
                    loadMoreView.findViewById(R.id.iv_loadMoreFooter_load).setVisibility(View.VISIBLE);
                    loadMoreView.findViewById(R.id.tv_loadMoreFooter_end).setVisibility(View.VISIBLE);
                    ((TextView) loadMoreView.findViewById(R.id.tv_loadMoreFooter_tip)).setText("已加载完毕");
                }
            }

            @Override
            public void onLoadMoreComplete(View loadMoreView) {
                // The footer hides after each load and shows again while the next page loads.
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
                // After a 1000 ms delay, page resets to 1 and the list reloads. The page-1 branch
                // in onResult then replaces the rows.
                new Handler().postDelayed(this::reloadFirstPage, 1000);
            }

            @Override
            public void onLoadMore() {
                // page advances at once, before the 1000 ms delay, so the request and onResult
                // both see the new number: page 1 becomes 2 and page=2 is requested.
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

        // Shows a loading dialog for the first request; onResult dismisses it on any reply.
        DialogUtils.showLoadingDialog(getActivity());
        // Every view creation starts again from page 1.
        page = 1;
        loadData();

    }

}
