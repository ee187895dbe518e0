/*
 * Shows a paged, pull-to-refresh list of in-garage new cars, filtered by a config id or, without
 * one, by a brand name from the launching intent. Each refresh or load-more from the XRecyclerView
 * sets page and calls requestCarList, which has the ViewModel fetch the page. The result comes
 * back through LiveData to handleCarListResponse, which reads page to decide whether to replace or
 * extend the adapter's list and which status views to show. The inner CarListAdapter binds each
 * car row and opens the detail screen on tap.
 */
package www.youcku.com.youcheku.activity.carsource;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.DateUtil;
import unnamed.DialogUtils;
import unnamed.ImageLoader;
import unnamed.LoadMoreFooterCallback;
import unnamed.PriceFormatUtils;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.mine.newcar.InGarageNewCarDetailActivity;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;
import www.youcku.com.youcheku.viewmodel.InGarageCarSourcelistViewModel;

public class InGarageCarSourceListActivity extends MVPBaseActivity {
    public XRecyclerView rvList;
    public TextView mTitleViewTitle;
    public View mNoDataView;

    /**
     * Used as the list filter whenever it is non-empty; brandName is sent only without it.
     */
    public String configId;
    public String brandName;
    /**
     * 1-based page shared by the loading listener, which sets it, and the response handler, which
     * reads it to choose between replace and append.
     */
    public int page = 1;
    /**
     * Created on the first successful page-1 response; null before that.
     */
    public CarListAdapter carListAdapter;
    public InGarageCarSourcelistViewModel carSourcelistViewModel;

    public final void observeViewModel() {
        // Registered in onCreate after initRecyclerView has already started the first request;
        // LiveData hands its latest value to a new observer, so a response set before this line is
        // still delivered.
        carSourcelistViewModel.getCarListLiveData().observe(this, this::handleCarListResponse);
    }

    /**
     * Sorts a list response by status: 200 fills the list, -1 is a failed request, 125 means no
     * data and 144 means no more pages, while any other status shows the server message. The
     * loading dialog is dismissed after every branch.
     */
    private void handleCarListResponse(HttpResponse.InGarageCarSourceListResponseData carListResponseData) {
        rvList.refreshComplete();
        switch (carListResponseData.status) {
            case 200:
                try {
                    if (carListResponseData.data == null) {
                        ToastUtil.showMessage(this, "数据解析错误");
                        break;
                    }
                    // Page 1 comes from a refresh or the first load, so its rows replace the list;
                    // later pages are appended.
                    if (page == 1) {
                        mNoDataView.setVisibility(View.GONE);
                        rvList.refreshComplete();
                        rvList.loadMoreComplete();
                        // The layout manager and adapter are set only once; later refreshes swap
                        // the list inside the existing adapter.
                        if (carListAdapter == null) {
                            rvList.setLayoutManager(new LinearLayoutManager(this));
                            carListAdapter = new CarListAdapter(carListResponseData.data.data);
                            rvList.setAdapter(carListAdapter);
                        } else {
                            carListAdapter.replaceCarList(carListResponseData.data.data);
                        }
                    } else {
                        rvList.loadMoreComplete();
                        carListAdapter.appendCarList(carListResponseData.data.data);
                    }
                } catch (Exception e) {
                    ToastUtil.showMessage(this, "数据解析错误");
                }
                break;
            case -1:
                // 请求失败
                if (page == 1) {
                    showErrorView();
                } else {
                    rvList.loadMoreComplete();
                    ToastUtil.showMessage(this, carListResponseData.msg);
                }
                break;
            case 125:
                // 无数据
                mNoDataView.setVisibility(View.VISIBLE);
                // Clears rows from an earlier load so no stale cars stay under the no-data view.
                if (carListAdapter != null) carListAdapter.replaceCarList(new ArrayList<>());
                break;
            case 144:
                // 没有更多数据
                if (page == 1) {
                    mNoDataView.setVisibility(View.VISIBLE);
                }
                rvList.refreshComplete();
                rvList.setNoMore(true);
                break;
            default:
                ToastUtil.showMessage(this, carListResponseData.msg);
                break;
        }
        DialogUtils.dismissLoadingDialog();
    }

    /**
     * uid is the inherited accessToken; config_id is sent when present, otherwise brand, plus the
     * current page as a string.
     */
    public final void requestCarList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", accessToken);
        if (!TextUtils.isEmpty(configId)) {
            map.put("config_id", configId);
        } else {
            map.put("brand", brandName);
        }
        map.put("page", String.valueOf(page));
        carSourcelistViewModel.fetchCarList("https://api.example/Foreign1/NewCarAPI/new_car_list", map);
    }

    /**
     * Sets up pull-refresh, load-more, the empty view and a custom footer, then shows the loading
     * dialog and calls refresh, whose onRefresh sends the first request.
     */
    public void initRecyclerView() {
        rvList.setPullRefreshEnabled(true);
        rvList.setLoadingMoreEnabled(true);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null, false);
        rvList.setEmptyView(emptyView);
        View footerView = LayoutInflater.from(this).inflate(R.layout.layout_common_recycler_view_footer, null, false);
        footerView.setPadding(0, 14, 1, 39);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        rvList.setFootView(footerView, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View footer, boolean isLoadComplete) {
                // Once no more pages exist the footer swaps its progress bar for the finished text
                // 已加载完毕; otherwise it shows the progress bar with 正在加载.
                if (isLoadComplete) {
                    footer.findViewById(R.id.pb_load_more).setVisibility(View.GONE);
                    footer.findViewById(R.id.tv_load_more_success).setVisibility(View.VISIBLE);
                    footer.findViewById(R.id.tv_load_complete).setVisibility(View.VISIBLE);
                    TextView tvMessage = footer.findViewById(R.id.tv_message);
                    tvMessage.setText("已加载完毕");
                } else {
                    footer.findViewById(R.id.pb_load_more).setVisibility(View.VISIBLE);
                    footer.findViewById(R.id.tv_load_more_success).setVisibility(View.GONE);
                    footer.findViewById(R.id.tv_load_complete).setVisibility(View.GONE);
                    TextView tvMessage = footer.findViewById(R.id.tv_message);
                    tvMessage.setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View footer) {
                footer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View footer) {
                footer.setVisibility(View.INVISIBLE);
            }
        });
        rvList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull resets paging to the first page and makes the list visible again before
                // fetching.
                page = 1;
                rvList.setVisibility(View.VISIBLE);
                requestCarList();
            }

            @Override
            public void onLoadMore() {
                // Advances to the next page before fetching; the response handler then appends it.
                page++;
                requestCarList();
            }
        });
        DialogUtils.showLoadingDialog(this);
        rvList.refresh();
    }

    public final void showErrorView() {
        // The stub inflates on first use and is then replaced in the view tree, so on later calls
        // findViewById returns null and the already inflated error layout is reused.
        ViewStub viewStub = findViewById(R.id.vs_is_error);
        if (viewStub != null) {
            viewStub.inflate();
        }
        RelativeLayout rlErrorView = findViewById(R.id.rl_error_view);
        TextView tvRetry = findViewById(R.id.btn_retry_error);
        rlErrorView.setVisibility(View.VISIBLE);
        tvRetry.setOnClickListener(v -> onRetryClick(rlErrorView, v));
    }

    /**
     * Hides the error view and repeats the request with the current page, which is 1 whenever this
     * view was shown.
     */
    private void onRetryClick(RelativeLayout rlErrorView, View v) {
        rlErrorView.setVisibility(View.GONE);
        DialogUtils.showLoadingDialog(this);
        requestCarList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_source_list);
        mTitleViewTitle = this.findViewById(R.id.title_view_title);
        rvList = this.findViewById(R.id.rv_list);
        mNoDataView = this.findViewById(R.id.tv_no_data);
        TextView tvNoData = findViewById(R.id.tv_no_data_tips);
        tvNoData.setText("暂无新车");
        // The ViewModel is scoped to this activity; its list LiveData is the one observed in
        // observeViewModel.
        carSourcelistViewModel = new ViewModelProvider(this).get(InGarageCarSourcelistViewModel.class);
        Intent i = getIntent();
        configId = i.getStringExtra("config_id");
        brandName = i.getStringExtra("brand");
        mTitleViewTitle.setText(DateUtil.getString(R.string.in_garage_car_source_list));
        initRecyclerView();
        observeViewModel();
    }

    /**
     * Binds one row per car from the list it holds; replaceCarList swaps the list reference while
     * appendCarList adds to the current list in place.
     */
    public class CarListAdapter extends RecyclerView.Adapter<CarListAdapter.CarViewHolder> {
        public Context context;
        public List<HttpResponse.CarListBean> carList;

        /**
         * Adds to the list object the adapter currently holds, which came from the last page-1
         * response, then redraws all rows.
         */
        public void appendCarList(List<HttpResponse.CarListBean> carList) {
            this.carList.addAll(carList);
            notifyDataSetChanged();
        }

        public CarListAdapter(List<HttpResponse.CarListBean> carList) {
            this.carList = carList;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return carList == null ? 0 : carList.size();
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull CarViewHolder holder, int position) {
            HttpResponse.CarListBean carListBean = carList.get(position);
            ImageLoader.getInstance().display(YouCheKuApplication.getAppContext(), holder.carImage, DateUtil.formatImageUrl(carListBean.pic), R.mipmap.ic_default_car_img);
            // The title is the location in brackets, followed by the type name when one exists.
            if (TextUtils.isEmpty(carListBean.type_name)) {
                holder.titleText.setText("[" + carListBean.location + "]");
            } else {
                holder.titleText.setText("[" + carListBean.location + "]" + carListBean.type_name);
            }
            // The subtitle shows environmental standard and emission when the standard is present,
            // otherwise the car color.
            if (TextUtils.isEmpty(carListBean.environmental_standards)) {
                holder.subtitleText.setText(carListBean.car_color);
            } else {
                holder.subtitleText.setText(carListBean.environmental_standards + "|" + carListBean.emission);
            }
            holder.priceText.setText(PriceFormatUtils.formatPrice(carListBean.set_price, ""));
            holder.itemView.setOnClickListener(v -> onItemClick(carListBean, v));

        }

        /**
         * Opens the detail screen for the tapped car's car_id.
         */
        private void onItemClick(HttpResponse.CarListBean carListBean, View v) {
            InGarageNewCarDetailActivity.start(InGarageCarSourceListActivity.this, carListBean.car_id);
        }

        @NonNull
        @Override
        public CarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Kept for the inflater and set again for each new holder.
            this.context = parent.getContext();
            View view = LayoutInflater.from(context).inflate(R.layout.item_car, parent, false);
            return new CarViewHolder(view);
        }

        /**
         * Looks up the four views a row binds: image, title, subtitle and price.
         */
        public class CarViewHolder extends RecyclerView.ViewHolder {

            public ImageView carImage;
            public TextView priceText;
            public TextView subtitleText;
            public TextView titleText;

            public CarViewHolder(@NonNull View itemView) {
                super(itemView);
                TextView tvState = itemView.findViewById(R.id.tv_car_state);
                titleText = itemView.findViewById(R.id.tv_car_title);
                subtitleText = itemView.findViewById(R.id.tv_car_subtitle);
                priceText = itemView.findViewById(R.id.tv_car_price);
                ImageView ivCxg = itemView.findViewById(R.id.iv_cxg);
                carImage = itemView.findViewById(R.id.iv_car_image);
                View flContainer = itemView.findViewById(R.id.fl_container);
            }
        }

        /**
         * Adopts the given list as is and redraws; later appendCarList calls add to this same list
         * object.
         */
        public void replaceCarList(List<HttpResponse.CarListBean> carList) {
            this.carList = carList;
            notifyDataSetChanged();
        }
    }
}
