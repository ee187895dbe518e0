/*
 * Shows a paged list of recommended cars for the config id passed in the intent. When a message id
 * is also given, it first marks that message read. onLoadMore and onRefresh change the page and
 * call loadCarList. The presenter's replies fill or extend the adapter, or roll the page back on
 * error. Tapping a car opens its detail screen, and pausing the screen logs an analytics event
 * whose labels depend on the screen the user came from.
 */
package www.youcku.com.youcheku.activity.carsource;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import unnamed.Analytics;
import unnamed.AppConfig;
import unnamed.RecommendPresenter;
import unnamed.CarListView;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.adapter.RecommendAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.CarListBeanByConfig;
import www.youcku.com.youcheku.databinding.ActivityRecommendBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public class RecommendActivity extends MVPBaseActivity<CarListView, RecommendPresenter> implements CarListView {

    public ActivityRecommendBinding binding;

    /**
     * Refresh resets the page to 1 and onLoadMore adds one. Page 1 replaces the adapter's
     * cars; later pages append.
     */
    public int page = 1;// 发送请求需要用的页码
    public RecommendAdapter adapter;
    public String configId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityRecommendBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.topBar.titleText.setText("好车推荐");

        // The message id is only used to mark the message read, and only when it is neither null
        // nor empty.
        String msgId = getIntent().getStringExtra("msg_id");

        adapter = new RecommendAdapter(this);

        binding.xRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.xRecyclerView.setAdapter(adapter);
        // configId is read before the first loadCarList. When it is missing, every load shows an
        // error and sends no request.
        configId = getIntent().getStringExtra("config_id");

        binding.topBar.arrowImage.setOnClickListener(v -> onBackClicked(v));
        binding.xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                page = page + 1;
                loadCarList();
            }

            @Override
            public void onRefresh() {
                page = 1;
                loadCarList();
            }
        });

        adapter.setListener((view, position, data) -> onCarClicked(view, position, data));

        if (msgId != null && ! "".equals(msgId)) {
            // 标记已读
            presenter.markMessageRead(accessToken, msgId);
        }

        loadCarList();
    }

    // Util
    private void onBackClicked(View view) {
        finish();
    }

    private void onCarClicked(View view, int position, Object data) {
        Intent intent = new Intent(this, CarDetailActivity.class);
        // The detail screen opens only when the click data is a String, which becomes the car_id
        // extra. Any other data does nothing.
        if (data instanceof String) {
            intent.putExtra("car_id", (String) data);
            startActivity(intent);
        }
    }

    // Business
    public final void loadCarList() {
        if (configId == null) {
            ToastUtil.showError(YouCheKuApplication.getAppContext(), "车型id为null");
            return;
        }

        // The page and the fixed page size of 10 go to the presenter as strings.
        presenter.loadCarListByConfig(
                accessToken,
                configId,
                String.valueOf(page),
                String.valueOf(10)
        );
    }


    // View
    @Override
    public void onCarListLoaded(int status, CarListBeanByConfig carListBeanByConfig) {
        // A null body leaves the adapter as it was. Both list indicators are still stopped, so a
        // pull never stays spinning.
        if (carListBeanByConfig != null) {
            if (page == 1)
                adapter.setCars(carListBeanByConfig.getCarlist());
            else
                adapter.addCars(carListBeanByConfig.getCarlist());
        }

        binding.xRecyclerView.refreshComplete();
        binding.xRecyclerView.loadMoreComplete();
    }

    @Override
    public void onCarListError(int status, String error) {
        // Status 200 is the read mark's success, not a list error.
        if (status == 200)
            return;
        // Undoes the increment from onLoadMore. For example, a failed page 4 leaves page at 3, so
        // the next pull asks for 4 again.
        if (page > 1)
            page = page - 1;
        ToastUtil.showError(YouCheKuApplication.getAppContext(), error);
        binding.xRecyclerView.refreshComplete();
        binding.xRecyclerView.loadMoreComplete();
    }

    // LifeCycle
    @Override
    public void onPause() {
        super.onPause();
        // Nothing is logged without user info. The "fromPage" extra picks between two label sets,
        // and each appends its own event suffix to the user's only id.
        if (AppConfig.userInfo == null)
            return;
        else if ("FROM_PAGE_MSG".equals(getIntent().getStringExtra("fromPage"))) {
            Analytics.onPagePause("消息-车型-推送列表", configId, "car_list", "8", AppConfig.userInfo.getOnly_id() + "EVENT_MSG_DATA_CENTER");
        } else {
            Analytics.onPagePause("数据-车型-推送列表", configId, "car_list", "7", AppConfig.userInfo.getOnly_id() + "EVENT_DATA_CENTER_CAR_TYPE");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.onPageResume();
    }
}
