/*
 * Builds a scrolling page from four stacked adapters managed by vlayout: a fixed header row, the
 * activity list, a recommendation tips row and a grid of recommended cars. onCreate sends two
 * independent requests, and their callbacks fill the activity and car adapters. A failed car
 * request removes the tips row. Tapping an activity opens ActivityDetailAty with its id, and
 * tapping a recommended car opens CarDetailActivity when the item is a String id.
 */
package www.youcku.com.youcheku.activity.activity;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.LinkedList;
import java.util.List;

import unnamed.ActivityListPresenter;
import unnamed.ActivityListView;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.carsource.CarDetailActivity;
import www.youcku.com.youcheku.adapter.ActivityRecommendTipsAdapter;
import www.youcku.com.youcheku.adapter.activity.ActivityListAdapter;
import www.youcku.com.youcheku.adapter.activity.LikeGridAdapter;
import www.youcku.com.youcheku.bean.ActivityBean;
import www.youcku.com.youcheku.bean.ActivityLikeCarBean;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.databinding.ActivityActivityListBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

/**
 * 活动列表页面
 * 由于页面要展示的内容分类不同，为了方便管理，采用VirtualLayoutManager +DelegateAdapter实现
 * 各模块分别用adapter承载，然后添加到DelegateAdapter中
 * <p>
 * 页面目的：点击界面中活动进行跳转 ActivityDetailAty
 */
public class ActivityListActivity extends MVPBaseActivity<ActivityListView, ActivityListPresenter> implements ActivityListView {
    /**
     * Taken from the binding, which onCreate keeps only as a local variable.
     */
    public RecyclerView recyclerView;// 主列表视图

    /**
     * Adapters appear on screen in the order they are added in onCreate.
     */
    public DelegateAdapter delegateAdapter; // 使用 DelegateAdapter 管理不同类型的列表项
    public ActivityListAdapter activityAdapter; // 显示汽车活动列表的适配器
    public LikeGridAdapter likeAdapter; // 显示推荐汽车列表的适配器
    public ActivityRecommendTipsAdapter tipsAdapter; // 显示推荐提示信息的适配器

    /**
     * onCreate overwrites this with the "cityName" extra when the caller supplies it.
     */
    public String cityName = "全国"; // 默认城市名称

    /**
     * 初始化界面和数据
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The binding is local here; only the recycler view is kept in a field.
        super.onCreate(savedInstanceState);
        ActivityActivityListBinding binding = ActivityActivityListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 获取传递过来的城市名称
        String extraCityName = getIntent().getStringExtra("cityName");
        // A missing extra keeps the default city used by loadLikeCars.
        if (extraCityName != null) {
            cityName = extraCityName;
        }

        // 初始化 recyclerView 和 DelegateAdapter
        recyclerView = binding.recyclerView;

        // 使用 VirtualLayoutManager 作为布局管理器
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this, VirtualLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        activityAdapter = new ActivityListAdapter(this);

        // 创建适配器列表并添加到委托适配器中
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        // The header adapter always has exactly one item and binds no data, so the row shows only
        // what activity_list_layout declares.
        adapters.add(new DelegateAdapter.Adapter() {
            @Override
            public LayoutHelper onCreateLayoutHelper() {
                return new SingleLayoutHelper(); // 单一列布局
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ItemViewHolder(ActivityListActivity.this.getLayoutInflater().inflate(R.layout.activity_list_layout, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public int getItemCount() {
                return 1;
            }
        });
        adapters.add(activityAdapter);
        tipsAdapter = new ActivityRecommendTipsAdapter(); // 初始化推荐提示适配器
        adapters.add(tipsAdapter);

        likeAdapter = new LikeGridAdapter(); //汽车列表适配器
        adapters.add(likeAdapter);

        // The adapter list is handed over after all four adapters have been added, which fixes
        // their order.
        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);

        // 为汽车活动适配器设置点击监听器
        activityAdapter.setListener((view, position, item) -> onActivityItemClick(view, position, item));

        // 为汽车列表适配器设置点击监听器
        likeAdapter.setListener((view, position, item) -> onLikeCarClick(view, position, item));

        // 将适配器设置到 RecyclerView
        recyclerView.setAdapter(delegateAdapter);

        // 设置返回按钮点击监听器
        binding.backImage.setOnClickListener(this::onBackClick);

        // 加载数据
        loadActivityList();
        // The two requests run independently; neither waits for the other.
        loadLikeCars();
    }

    /**
     * 处理用户活动点击事件，跳转到活动详情页面
     */
    private void onActivityItemClick(View view, int position, ActivityBean item) {
        Intent intent = new Intent(this, ActivityDetailAty.class);
        // "activityId" is the extra ActivityDetailAty reads in onCreate.
        intent.putExtra("activityId", item.getId()); // 传递活动ID
        startActivity(intent);
    }

    /**
     * 处理推荐汽车点击事件，跳转到汽车详情页面
     */
    private void onLikeCarClick(View view, int position, Object item) {
        // Any item that is not a String is ignored, so the tap does nothing.
        if (item instanceof String) {
            Intent intent = new Intent(this, CarDetailActivity.class);
            intent.putExtra("car_id", (String) item);
            startActivity(intent);
        }
    }

    /**
     * 处理点击事件：返回
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * 加载活动列表数据
     */
    public final void loadActivityList() {
        try {
            // Integer.parseInt throws NumberFormatException for a non-numeric token; it is caught,
            // no request is sent, and the list stays empty. The request asks for page 1 with 20
            // items.
            presenter.getActivityList("https://www.dealer.example/Foreign1/ActivityControlAPI/get_activity_list", Integer.parseInt(accessToken), 1, 20, null, application.getSelectedAreaId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载推荐的相似汽车列表
     */
    public final void loadLikeCars() {
        // Sends the token and cityName, which is the "cityName" extra or "全国" by default.
        presenter.getLikeCars(accessToken, cityName);
    }

    /**
     * 处理汽车列表加载完成后的结果，更新 UI
     */
    @Override
    public void onLikeCarsLoaded(int errCode, BaseBean<List<ActivityLikeCarBean>> bean) {
        // On failure only the tips row is removed. The car grid keeps its earlier contents, which
        // are empty on the first load.
        if (errCode == 200) {
            likeAdapter.setItems(bean.getData()); // 更新适配器数据
        } else {
            delegateAdapter.removeAdapter(tipsAdapter); // 移除提示适配器
        }
    }

    /**
     * 处理活动列表加载完成后的结果，更新 UI
     */
    @Override
    public void onActivityListLoaded(int errCode, BaseBean<List<ActivityBean>> bean) {
        // A 200 with a null bean changes nothing. A failure with a bean shows its message as a
        // toast.
        if (errCode == 200) {
            if (bean != null) {
                activityAdapter.setItems(bean.getData()); // 更新活动列表数据
            }
        } else {
            if (bean != null) {
                ToastUtil.show(this, bean.getMsg());
            }
        }
    }

    /**
     * 在活动销毁时调用
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 自定义实现viewholder
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Plain holder for the fixed header row; it keeps no view references.
         */
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
