/*
 * Lists the user's store cars page by page and lets a row delete its car. onCreate shows a loading
 * dialog and requests page 1. Pull-to-refresh resets page and load-more increments it, and both
 * send a parameter map to the presenter through requestCarList. Results come back to
 * onCarListResult keyed by status: 125 empties the list, 144 stops paging, 200 is parsed with
 * Gson, and anything else rolls page back. A successful delete removes the row and sets result
 * code 230 with the remaining count.
 */
package www.youcku.com.youcheku.activity.index.sasa;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.DialogUtils;
import unnamed.LoadMoreFooterCallback;
import unnamed.StoreCarManagementPresenter;
import unnamed.StoreCarManagementView;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.index.sasa.UnSubmitCarAdapter;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.StoreCarManagementBean;
import www.youcku.com.youcheku.databinding.ActivityUnSubmitCarListBinding;
import www.youcku.com.youcheku.databinding.AppTopLayoutBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

/**
 * 车辆管理界面
 */
public class UnSubmitCarListActivity extends MVPBaseActivity<StoreCarManagementView, StoreCarManagementPresenter> implements StoreCarManagementView, View.OnClickListener {

    public ActivityUnSubmitCarListBinding binding;
    /**
     * One-based page index shared by the loading listener, the request map and the result handler.
     */
    public int page = 1;
    public UnSubmitCarAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUnSubmitCarListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initRecyclerView();
        // 显示加载动画，请求数据
        DialogUtils.showLoadingDialog(this);
        requestCarList();
    }

    public final void requestCarList() {
        // The endpoint travels inside the map under "url" alongside the form fields, and page is
        // sent as a string.
        HashMap map = new HashMap<>();
        map.put("uid",accessToken);
        map.put("url", "https://api.carmarket.example/Foreign1/PersonalAPI/carManagementList");
        map.put("page", "" + page);
        map.put("token",userId);
        map.put("commit","2");
        presenter.loadCarList(map);
    }

    // 初始化列表
    public final void initRecyclerView() {
        // The title bar is bound from the same root view as the list binding.
        AppTopLayoutBinding topLayoutBinding = AppTopLayoutBinding.bind(binding.getRoot());
        topLayoutBinding.subtitleText.setText("车辆列表");
        // 刷新属性设置
        binding.recyclerView.setPullRefreshEnabled(true);
        binding.recyclerView.setLoadingMoreEnabled(true);
        // 加载更多自定义Footer
        View loadMoreFooter = LayoutInflater.from(this).inflate(R.layout.xrecyclerview_footer_viewstub, null, false);
        loadMoreFooter.setPadding(0, 0x0e, 1, 0x27);
        loadMoreFooter.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        binding.recyclerView.setFootView(loadMoreFooter, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View loadMoreFooter, boolean noMore) {
                // Both branches are handled, so the footer goes back to its spinner and loading
                // text whenever more data becomes available again.
                if (noMore) {
                    loadMoreFooter.findViewById(R.id.load_progress).setVisibility(View.GONE);
                    loadMoreFooter.findViewById(R.id.top_line).setVisibility(View.VISIBLE);
                    loadMoreFooter.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
                    ((TextView) loadMoreFooter.findViewById(R.id.load_text)).setText("已加载完毕");
                } else {
                    loadMoreFooter.findViewById(R.id.load_progress).setVisibility(View.VISIBLE);
                    loadMoreFooter.findViewById(R.id.top_line).setVisibility(View.GONE);
                    loadMoreFooter.findViewById(R.id.bottom_line).setVisibility(View.GONE);
                    ((TextView) loadMoreFooter.findViewById(R.id.load_text)).setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View loadMoreFooter) {
                loadMoreFooter.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View loadMoreFooter) {
                // INVISIBLE keeps the footer's space in the layout, whereas the search screen uses
                // GONE.
                loadMoreFooter.setVisibility(View.INVISIBLE);
            }
        });
        // RecyclerView刷新加载事件监听
        binding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onLoadMore() {// 加载更多
                page++;
                requestCarList();
            }

            @Override
            public void onRefresh() {// 下拉刷新
                page = 1;
                requestCarList();
            }
        });
    }

    @Override
    public void onCarListResult(int type, Object data) {
        switch (type) {
            case 125: {
                // Status 125 hides the title and shows an empty list; the layout manager is
                // attached only when the adapter is first created.
                binding.titleText.setVisibility(View.GONE);
                if (adapter == null) {
                    // 显示空白列表
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                    adapter = new UnSubmitCarAdapter(this, new ArrayList<StoreCarManagementBean.DataBean.StoreCarsBean>());
                    binding.recyclerView.setAdapter(adapter);
                } else {
                    adapter.setCars(new ArrayList<StoreCarManagementBean.DataBean.StoreCarsBean>());
                }
                break;
            }
            case 144: {
                binding.recyclerView.refreshComplete();
                binding.recyclerView.setNoMore(true);
                break;
            }
            case 200: {
                // The title is shown again because an earlier 125 response may have hidden it.
                if (binding.titleText.getVisibility() != View.VISIBLE) {
                    binding.titleText.setVisibility(View.VISIBLE);
                }
                try {
                    // The payload is turned into a string and parsed with Gson. A null result or
                    // any exception during parsing stops both indicators, shows a toast and leaves
                    // the list untouched.
                    StoreCarManagementBean carBean = new Gson().fromJson(String.valueOf(data), StoreCarManagementBean.class);
                    if (carBean == null) {
                        binding.recyclerView.refreshComplete();
                        binding.recyclerView.loadMoreComplete();
                        ToastUtil.showToast(this, "数据解析错误");
                        break;
                    }
                    // A missing data block throws inside the try, so it is handled by the catch
                    // below.
                    List<StoreCarManagementBean.DataBean.StoreCarsBean> carData = carBean.getData().getStore_cars();
                    // On page 1 both indicators stop and the adapter is created or refilled. The
                    // delete listener is registered again with this page's carData list, so
                    // deletes remove rows from that list by position.
                    if (page == 1) {
                        binding.recyclerView.refreshComplete();
                        binding.recyclerView.loadMoreComplete();
                        if (adapter == null) {
                            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                            adapter = new UnSubmitCarAdapter(this, carData);
                            binding.recyclerView.setAdapter(adapter);
                        } else {
                            adapter.setCars(carData);
                        }
                        adapter.setListener((view, position, item) -> onDeleteClick(carData, view, position, item));
                    } else {
                        // Later pages only append rows; the delete listener set on page 1 stays in
                        // place.
                        binding.recyclerView.loadMoreComplete();
                        adapter.addCars(carData);
                    }
                } catch (Exception e) {
                    binding.recyclerView.refreshComplete();
                    binding.recyclerView.loadMoreComplete();
                    ToastUtil.showToast(this,"数据解析错误");
                }
                break;
            }
            default: {
                // A failed response undoes the increment so the next load-more asks for the same
                // page again. For example, if page 3 fails, page goes back to 2 and the next
                // scroll requests 3.
                if (page > 1) {
                    page--;
                }
                binding.recyclerView.refreshComplete();
                binding.recyclerView.loadMoreComplete();
                ToastUtil.showToast(this,data.toString());
                break;
            }
        }
        // Runs after every status, which also ends the dialog opened in onCreate for the first
        // load.
        DialogUtils.dismissLoadingDialog();
    }

    private void onDeleteClick(List<StoreCarManagementBean.DataBean.StoreCarsBean> list, View view, int position, Object item) {
        // The row item is cast to the car bean, and its id is the only value sent besides uid.
        StoreCarManagementBean.DataBean.StoreCarsBean car = (StoreCarManagementBean.DataBean.StoreCarsBean) item;
        DialogUtils.showLoadingDialog(this);
        HashMap map = new HashMap<>();
        map.put("uid", accessToken);
        map.put("store_car_id", car.getId());
        // The callback keeps the list and position captured at click time, and onDeleteResult uses
        // them once the server answers.
        presenter.deleteStoreCar("https://api.carmarket.example/Foreign1/PersonalAPI/store_cars_delete", map, response -> onDeleteResult(list, position, response));
    }

    private void onDeleteResult(List<StoreCarManagementBean.DataBean.StoreCarsBean> list, int position, BaseBean data) {
        // The server's message is shown whether or not the delete succeeded.
        DialogUtils.dismissLoadingDialog();
        ToastUtil.showMessage(this,data.getMsg());
        if (data.getStatus() == 200) {
            // 删除车辆
            list.remove(position);
            adapter.notifyDataSetChanged();
            Intent intent = new Intent();
            intent.putExtra("count", list.size());
            // Each successful delete overwrites the previous result, so the caller receives code
            // 230 with the count left after the last delete.
            setResult(230, intent);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
