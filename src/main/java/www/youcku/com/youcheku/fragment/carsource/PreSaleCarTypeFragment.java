/*
 * Shows the pre-sale order car-type list, loaded over HTTP through a presenter and filtered by
 * region. The region filter is made up of selectType and the province, city and linkage ids. It is
 * read from MainActivity when the view is created, replaced by onSelectResult, and saved and
 * restored across recreation. loadCarConfigList builds the request parameters from the filter and
 * the current page, and the presenter calls back onCarTypeListResult, which replaces or appends
 * rows. Refresh resets page to 1, load-more increments it, and with no network an empty layout
 * offers retry options instead of loading.
 */
package www.youcku.com.youcheku.fragment.carsource;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import unnamed.DialogUtils;
import unnamed.DensityUtil;
import unnamed.LoadMoreFooterCallback;
import unnamed.NetworkUtil;
import unnamed.PreSaleCarTypePresenter;
import unnamed.PreSaleCarTypeView;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.activity.NotNetWorkActivity;
import www.youcku.com.youcheku.adapter.carsource.PreSaleCarTypeAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.PreSaleCarTypeBean;
import www.youcku.com.youcheku.mvp.MVPBaseFragment;
import www.youcku.com.youcheku.utils.SlideInOutLeftItemAnimator;
import www.youcku.com.youcheku.view.RecyclerViewDivider;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

/**
 * 预销售订单 - 车型(列表Fragment)
 */

public class PreSaleCarTypeFragment extends MVPBaseFragment<PreSaleCarTypeView, PreSaleCarTypePresenter> implements View.OnClickListener, PreSaleCarTypeView {

    private XRecyclerView recyclerView;
    private LinearLayout emptyLayout;
    private RelativeLayout loadingLayout;

    private PreSaleCarTypeAdapter adapter;
    private Button retryButton;
    /**
     * Region id taken from the selection map; onSelectResult copies it into provinceId or cityId
     * depending on selectType.
     */
    private String linkageId;
    /**
     * Last selection map received; it is kept only so it can be saved with the instance state.
     */
    private HashMap<String, String> selectMap;
    private String provinceId;
    private String cityId;
    /**
     * 0 means nationwide, 1 province and 2 city. loadCarConfigList also sends city_name for 3, and
     * city_id "all" for any other value.
     */
    private int selectType;
    /**
     * Set by newInstance14 directly on the field and carried across recreation under the "type"
     * key.
     */
    private int listType = 1;

    private int page = 1;

    /**
     * Handler for the retry button that is wired only when the view is created offline.
     */
    private void onNoNetworkClick(View v) {
        startActivity(new Intent(getActivity(), NotNetWorkActivity.class));
    }


    /**
     * Reloads using the current page and filter, after first checking connectivity again.
     */
    private void onEmptyClick(View v) {
        if (!NetworkUtil.isNetworkAvailable()) {
            DialogUtils.showNoNetworkDialog(getActivity());
        } else {
            DialogUtils.showLoadingDialog(getActivity());
            // 重新加载
            loadCarConfigList();
        }
    }

    /**
     * listType is written to the field rather than to the arguments bundle, so after recreation it
     * comes back only through the saved state.
     */
    public static PreSaleCarTypeFragment newInstance14(int listType) {
        PreSaleCarTypeFragment fragment = new PreSaleCarTypeFragment();
        fragment.listType = listType;
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void initRecyclerView() {
        recyclerView.setPullRefreshEnabled(true);

        View refreshView = LayoutInflater.from(getActivity()).inflate(R.layout.view_load_more_footer, null, false);
        // Padding values are raw pixels, not dp.
        refreshView.setPadding(0, 14, 1, 39);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        refreshView.setLayoutParams(layoutParams);

        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL,
                DensityUtil.dp2px(Objects.requireNonNull(getContext()), 10.0F), Objects.requireNonNull(getActivity()).getResources().getColor(R.color.bg_color_safe)));
        recyclerView.setFootView(refreshView, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View footerView, boolean isComplete) {

                if (isComplete) {
                    // 加载完成
                    footerView.findViewById(R.id.failure_loadMore).setVisibility(View.GONE);
                    footerView.findViewById(R.id.iv_more_loading).setVisibility(View.GONE);
                    footerView.findViewById(R.id.tv_more_complete).setVisibility(View.VISIBLE);
                    TextView loadingTextView = footerView.findViewById(R.id.tv_loading_more);
                    loadingTextView.setText("已加载完毕");
                } else {
                    footerView.findViewById(R.id.failure_loadMore).setVisibility(View.GONE);
                    footerView.findViewById(R.id.iv_more_loading).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.tv_more_complete).setVisibility(View.GONE);

                    TextView loadingTextView = footerView.findViewById(R.id.tv_loading_more);
                    loadingTextView.setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View headerView) {
                headerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View headerView) {
                headerView.setVisibility(View.GONE);
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // With page 1 the result replaces all rows in onCarTypeListResult.
                page = 1;
                loadCarConfigList();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request; going from page 1 to 2 makes the result append
                // below the existing rows.
                page++;
                loadCarConfigList();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // 添加动画
        recyclerView.setItemAnimator(new SlideInOutLeftItemAnimator(recyclerView));
        // Created once with an empty list, so loadCarConfigList and onCarTypeListResult can call
        // the adapter without a null check.
        adapter = new PreSaleCarTypeAdapter(getActivity(), new ArrayList<>());
        recyclerView.setAdapter(adapter);
    }

    private void initView(View fragmentView) {
        emptyLayout = fragmentView.findViewById(R.id.empty_layout);
        retryButton = fragmentView.findViewById(R.id.retry_button);
        // Any exception from the MainActivity casts falls back to "all" for the three ids, while
        // selectType keeps its current or restored value.
        try {
            cityId = ((MainActivity) getActivity()).getIndexFilterFirst();
            provinceId = ((MainActivity) getActivity()).getIndexFilterThird();
            linkageId = ((MainActivity) getActivity()).getIndexFilterSecond();
            selectType = ((MainActivity) getActivity()).getIndexColumnCount();
        } catch (Exception e) {
            linkageId = "all";
            cityId = "all";
            provinceId = "all";
        }
        recyclerView = fragmentView.findViewById(R.id.xRecyclerView);
        loadingLayout = fragmentView.findViewById(R.id.rl_loading_layout);

        // 初始化RecyclerView
        initRecyclerView();
    }

    /**
     * Presenter callback. It hides the dialog, the empty layout and the loading layout before
     * handling the status.
     */
    @Override
    public void onCarTypeListResult(BaseBean<List<PreSaleCarTypeBean>> response) {
        // 将数据显示在view上
        DialogUtils.dismissLoadingDialog();
        emptyLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        recyclerView.refreshComplete();
        switch (response.getStatus()) {
            // 125: clears the rows and disables load-more.
            case 125:
                recyclerView.setLoadingMoreEnabled(false);
                recyclerView.loadMoreComplete();
                adapter.setItems(new ArrayList<>());
                break;
            // 144: shows the server message and marks no more pages; the existing rows stay.
            case 144:
                ToastUtil.showToast(getActivity(), response.getMsg());
                recyclerView.setNoMore(true);
                break;
            // 200: re-enables load-more. Page 1 replaces the rows and later pages append; a null
            // list leaves the rows unchanged.
            case 200:
                recyclerView.setLoadingMoreEnabled(true);
                recyclerView.loadMoreComplete();
                List<PreSaleCarTypeBean> list = response.getData();
                if (list != null) {
                    if (page == 1) {
                        adapter.setItems(list);
                    } else {
                        adapter.appendItems(list);
                    }
                }
                break;
            default:
                ToastUtil.showToast(getActivity(), response.getMsg());
                break;
        }
    }

    /**
     * Applies a new region selection carried in the Intent extras, then reloads from the first
     * page.
     */
    public void onSelectResult(Intent data) {

        if (data == null) {
            return;
        }
        // 切换了数据, 重新加载数据
        selectMap = (HashMap<String, String>) data.getSerializableExtra("carAddressSelect");
        if (selectMap != null) {
            // Each non-null value overwrites linkageId, so with several entries the one iterated
            // last wins, and HashMap iteration order is unspecified.
            for (String ids : selectMap.keySet()) {
                String id = selectMap.get(ids);
                if (id != null) {
                    linkageId = id;
                }
            }
        }
        // Defaults to 0 (nationwide) when the extra is missing.
        selectType = data.getIntExtra("SELECT_TYPE", 0);


        // For example, selectType 1 with linkageId "12" gives provinceId "12" and cityId "all".
        // For type 3 the ids are left unchanged, and the request uses the car address instead.
        switch (selectType) {
            case 0:
                // 全国
                cityId = "all";
                provinceId = "all";
                break;
            case 1:
                // 省
                provinceId = linkageId;
                cityId = "all";
                break;
            case 2:
                // 市
                cityId = linkageId;
                provinceId = "all";
                break;
        }
        DialogUtils.showLoadingDialog(getActivity());
        // 初始化
        page = 1;
        // Clears the no-more state left by an earlier filter so load-more works again.
        recyclerView.setNoMore(false);
        // 回调切换数据
        loadCarConfigList();

    }

    private void loadCarConfigList() {
        // With no presenter, nothing is requested and the loading dialog is not dismissed here.
        if (presenter != null) {
            HashMap<String, String> param = new HashMap<>();
            String uid = YouCheKuApplication.getInstance().getUid();
            // 用户标识
            param.put("uid", uid);
            // Assumes the host is MainActivity; the returned address drives both tag visibility
            // and the type-3 city_name parameter.
            String carAddress = ((MainActivity) getActivity()).getCarAddress();
            // Tags are shown only when a region filter is active and the address is not "全国".
            if (selectType != 0 && !"全国".equals(carAddress)) {
                // 显示tag
                adapter.setHideTags(false);
            } else {
                adapter.setHideTags(true);
            }
            // 地区
            switch (selectType) {
                case 0:
                    // 全国
                    param.put("city_id", cityId);
                    break;
                case 1:
                    // 省
                    param.put("linkage_id", provinceId);
                    break;
                case 2:
                    // 市
                    param.put("city_id", cityId);
                    break;
                case 3:
                    param.put("city_name", carAddress);
                    break;
                default:
                    param.put("city_id", "all");
                    break;
            }
            // 页数
            param.put("page", page + "");
            presenter.loadCarTypeList("https://api.dealer.example/Foreign1/PreSaleOrderAPI/car_config_list", param);
        }
    }

    @Override
    public void onClick(View v) {
        // When offline this only shows a toast; nothing is reloaded.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showToast(getActivity(), "似乎与互联网断开了连接");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the filter and listType under the same keys that onSaveInstanceState writes.
        if (savedInstanceState != null) {
            linkageId = savedInstanceState.getString("linkage_id");
            provinceId = savedInstanceState.getString("provinceId");
            cityId = savedInstanceState.getString("cityId");
            selectType = savedInstanceState.getInt("selectType");
            selectMap = (HashMap<String, String>) savedInstanceState.getSerializable("selectMap");
            listType = savedInstanceState.getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(R.layout.fragment_pre_sell_car_type, container, false);

        // initView must run before loadCarConfigList because loading uses the adapter and
        // recyclerView created there.
        initView(fragmentView);

        // When offline, no request is made. Tapping the empty layout reloads once a connection
        // exists, and the retry button opens the no-network screen.
        if (!NetworkUtil.isNetworkAvailable()) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setOnClickListener(this::onEmptyClick);
            retryButton.setOnClickListener(this::onNoNetworkClick);
        } else {
            // 显示
            DialogUtils.showLoadingDialog(getActivity());
            // 加载车辆信息
            loadCarConfigList();
        }
        return fragmentView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存数据
        if (outState != null) {
            outState.putString("linkage_id", linkageId);
            outState.putString("provinceId", provinceId);
            outState.putString("cityId", cityId);
            outState.putInt("selectType", selectType);
            outState.putSerializable("selectMap", selectMap);
            outState.putInt("type", listType);
        }

    }
}
