/*
 * Lists cars in the selected city with pull-to-refresh and paging. onCreate reads the selected
 * area id, and initRecyclerView wires the list, its footer and a loading listener that resets or
 * advances page before calling loadCarList. loadCarList sends uid, city and page to the presenter.
 * onCarListLoaded replaces the list for page 1, appends for later pages, and ends the refresh and
 * load-more states. The page field is shared across these calls, and a failed load steps it back
 * so the next load asks for the same page.
 */
package www.youcku.com.youcheku.activity.carsource;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CityCarPresenter;
import unnamed.CityCarView;
import unnamed.DialogUtils;
import unnamed.LoadMoreFooterCallback;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.CityCarAdapter;
import www.youcku.com.youcheku.bean.CarList;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

/**
 * 同城好车
 */
public class CityCarActivity extends MVPBaseActivity<CityCarView, CityCarPresenter> implements CityCarView {

    public TextView titleView;
    public ImageView backButton;
    public XRecyclerView recyclerView;
    /**
     * 1-based page number sent with each request. It is reset to 1 on refresh and incremented
     * before each load-more.
     */
    public int page = 1;
    /**
     * May be null, in which case loadCarList ends loading without sending a request.
     */
    public String cityId;
    public CityCarAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_car);
        titleView = findViewById(R.id.title);
        // backButton holds the iv_search view; tapping it opens SearchCityCarActivity rather than
        // going back.
        backButton = findViewById(R.id.iv_search);
        backButton.setVisibility(View.VISIBLE);
        titleView.setText("同城好车");
        cityId = application.getSelectedAreaId();
        initRecyclerView();
        backButton.setOnClickListener(this::onSearchClicked);
    }

    /**
     * 跳转搜索页
     * @param view
     */
    private void onSearchClicked(View view) {
        Intent intent = new Intent(this,SearchCityCarActivity.class);
        startActivity(intent);
    }

    public final void initRecyclerView(){
        adapter = new CityCarAdapter(this, cityId);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(CityCarActivity.this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        View footView = LayoutInflater.from(this).inflate(R.layout.recycle_view_footer, null, false);
        // Footer padding is in raw pixels: 14 top, 1 right, 39 bottom.
        footView.setPadding(0,14,1,39);
        footView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        recyclerView.setFootView(footView, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View view, boolean isNoMore) {
                // When no more pages exist, the spinner is hidden and the end marker, bottom line
                // and "已加载完毕" hint are shown; otherwise the reverse, with the "正在加载" hint.
                if (isNoMore) {
                    view.findViewById(R.id.pb_loading).setVisibility(View.GONE);
                    view.findViewById(R.id.img_flag).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.view_line_bottom).setVisibility(View.VISIBLE);
                    TextView tvHint = view.findViewById(R.id.tv_hint);
                    tvHint.setText("已加载完毕");
                } else {
                    view.findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.img_flag).setVisibility(View.GONE);
                    view.findViewById(R.id.view_line_bottom).setVisibility(View.GONE);
                    TextView tvHint = view.findViewById(R.id.tv_hint);
                    tvHint.setText("正在加载");
                }

            }

            @Override
            public void onLoadingMore(View view) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View view) {
                // INVISIBLE keeps the footer's space in the layout between loads.
                view.setVisibility(View.INVISIBLE);
            }
        });

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadCarList();
            }

            @Override
            public void onLoadMore() {
                page++;
                loadCarList();
            }
        });

        // This dialog is dismissed in onCarListLoaded, or by loadCarList when cityId is null.
        DialogUtils.showLoadingDialog(this);
        recyclerView.refresh();
        recyclerView.loadMoreComplete();
    }

    public final void loadCarList(){
        // Both loading states and the dialog are closed here because no reply will arrive to close
        // them.
        if (null == cityId){
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            DialogUtils.dismissLoadingDialog();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("uid", accessToken);
        // An empty cityId still sends a request, just without city_id.
        if (StringUtil.isNotEmpty(cityId)){
            params.put("city_id", cityId);
        }
        params.put("page",String.valueOf(page));
        presenter.fetchCarList("https://www.youcku.com/Foreign1/ActivityControlAPI/get_city_car_list", params);
    }

    @Override
    public void onCarListLoaded(int errorCode, List<CarList.CarListBean> carList, String total, String message) {
        switch (errorCode){
            case 200:
                if (page == 1){
                    adapter.replaceCars(carList);
                    recyclerView.refreshComplete();
                    // The count toast appears only for a non-empty first page whose first car's
                    // city_id equals the selected city.
                    if (carList!= null && carList.size() != 0 && cityId.equals(carList.get(0).getCity_id())) {
                        ToastUtil.showMessage(CityCarActivity.this, "为您找到了" + total + "辆车");
                    }
                }else {
                    recyclerView.loadMoreComplete();
                    adapter.appendCars(carList);
                }
                break;
            // Code 144 ends both loading states with a no-more-data toast and leaves page
            // unchanged.
            case 144:
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                ToastUtil.showMessage(CityCarActivity.this, "没有更多的数据了");
                break;
            default:
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                // Stepping page back after a failed load-more lets the next pull retry the same
                // page, and page never drops below 1. For example, a failed page 3 sets page to 2,
                // and the next onLoadMore raises it back to 3.
                if (page > 1) {
                    page--;
                }
                ToastUtil.showError(CityCarActivity.this, message);
                break;
        }
        DialogUtils.dismissLoadingDialog();
    }
}
