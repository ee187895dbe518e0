/*
 * Shows the bid price history of one auction in a pull-to-refresh list. onCreate stops early,
 * leaving the screen empty, when there is no network or when any of the auction_id, type or
 * auction_type extras is missing. Otherwise it registers with EventBus, builds the list and calls
 * loadDetail. loadDetail opens a loading dialog and asks the presenter for the data. The presenter
 * answers through onDataLoaded, which passes the result to showDetail to close the dialog and
 * replace the adapter items. A pull-down refresh waits one second and then runs loadDetail again.
 */
package www.youcku.com.youcheku.activity.carsource;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BiddingDetailPresenter;
import unnamed.BiddingDetailView;
import unnamed.DialogUtils;
import unnamed.LoadMoreFooterCallback;
import unnamed.NetworkUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.carsource.BidDetailAdapter;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.BidDetailBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public class BiddingDetailActivity extends MVPBaseActivity<BiddingDetailView, BiddingDetailPresenter> implements BiddingDetailView {

    public TextView titleView;
    public XRecyclerView recyclerView;
    public BidDetailAdapter adapter;
    public String auctionId;
    public List<BidDetailBean.DataBean> dataList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bidding_list2);

        titleView = findViewById(R.id.title_view);

        recyclerView = findViewById(R.id.refresh_view);

        // When offline, the views are looked up but initViews and loadDetail never run, so no
        // adapter is set and nothing is requested.
        boolean intentNet = NetworkUtil.isNetworkAvailable();
        if (!intentNet) {
            ToastUtil.showTip(this, "似乎与互联网断开了连接");
            return;
        }

        auctionId = getIntent().getStringExtra("auction_id");
        String type = getIntent().getStringExtra("type");

        // auction_type is required here even though it is only read later, when the header row is
        // bound.
        if (TextUtils.isEmpty(getIntent().getStringExtra("auction_type")) || StringUtil.isEmpty(auctionId) || StringUtil.isEmpty(type)) {
            ToastUtil.showToast(this, "缺少必要参数");
            return;
        }

        // Registration happens only after all checks pass, so the subscriber below is active only
        // for a fully set-up screen.
        EventBus.getDefault().register(this);
        initViews();

        loadDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The loading dialog opened here is dismissed only in showDetail. The query values are
     * appended as they are, with no encoding, and type is read from the intent again rather than
     * kept in a field.
     */
    public final void loadDetail() {
        DialogUtils.showLoadingDialog(this);
        String type = getIntent().getStringExtra("type");
        String url = "https://www.autotrade.example/Foreign1/AuctionAPI/auction_price_detail?" +
                "uid=" + accessToken + "&" +
                "auction_id=" + auctionId + "&" +
                "type=" + type;
        presenter.requestBidDetail(url);
    }

    public final void initViews() {
        titleView.setText("竞价明细");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setPullRefreshEnabled(true);
        // Load-more is turned off and onLoadMore is empty: each request returns the whole list at
        // once.
        recyclerView.setLoadingMoreEnabled(false);

        View foot = LayoutInflater.from(this).inflate(R.layout.recyclerview_refresh_footer, null, false);
        // setPadding takes pixels, so these footer offsets do not scale with screen density.
        foot.setPadding(0, 14, 1, 39);
        RecyclerView.LayoutParams footParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        foot.setLayoutParams(footParams);
        // The footer shows a spinner with loading text while more is pending, and swaps to an
        // icon, a line and the finished text once noMore is true.
        recyclerView.setFootView(foot, new LoadMoreFooterCallback() {

            @Override
            public void onSetNoMore(View view, boolean noMore) {
                if (noMore) {
                    view.findViewById(R.id.loading).setVisibility(View.GONE);
                    view.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.item_line).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.statu_text)).setText("已加载完毕");
                } else {
                    view.findViewById(R.id.loading).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.icon).setVisibility(View.GONE);
                    view.findViewById(R.id.item_line).setVisibility(View.GONE);
                    ((TextView) view.findViewById(R.id.statu_text)).setText("正在加载");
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
            private void refreshData() {
                loadDetail();
            }

            @Override
            public void onRefresh() {
                // The Handler is created on the main thread and uses its looper. After the 1 s
                // delay loadDetail runs, and showDetail's refreshComplete ends the pull animation.
                new Handler().postDelayed(this::refreshData, 1000);
            }

            @Override
            public void onLoadMore() {

            }
        });

        dataList = new ArrayList<>();
        // The anonymous subclass adds text to the header row after the base adapter has bound it.
        adapter = new BidDetailAdapter(this, dataList) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                if (holder instanceof FirstViewHolder) {
                    final FirstViewHolder vh = (FirstViewHolder) holder;
                    vh.labelText.setText(getIntent().getStringExtra("car_num") + "竞价明细");
                    // Comparing from the literal side means a missing auction_type simply hides
                    // the note instead of throwing.
                    if ("2".equals(getIntent().getStringExtra("auction_type"))) {
                        vh.valueText.setVisibility(View.VISIBLE);
                        vh.valueText.setText("及时拍只显示自己的出价记录");
                    } else {
                        vh.valueText.setVisibility(View.GONE);
                    }
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    public final void showDetail(BaseBean<List<BidDetailBean.DataBean>> info) {
        // The dialog and the refresh state are cleared before any checks, so both end even when
        // the response is null or an error.
        DialogUtils.dismissLoadingDialog();
        recyclerView.refreshComplete();
        if (info == null) {
            // A null response leaves the current list on screen unchanged.
            return;
        }

        if (info.getStatus() != 200) {
            // A status other than 200 empties the list and shows the server message as a toast.
            dataList = new ArrayList<>();
            adapter.setItems(dataList);
            ToastUtil.showToast(this, info.getMsg());
            return;
        }

        dataList = info.getData();
        adapter.setItems(dataList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataEventBus(BidDetailBean info) {

    }

    /**
     * This is the presenter's callback for the request made in loadDetail.
     */
    @Override
    public void onDataLoaded(BaseBean<List<BidDetailBean.DataBean>> data) {
        showDetail(data);
    }
}
