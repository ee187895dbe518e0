/*
 * Lazily loaded, paged list of staging records for one status value, with pull-to-refresh and
 * load-more. onCreate takes the status from the arguments, onCreateView inflates the layout, and
 * initView wires the list, the footer and the listeners. loadData, refresh, load-more and
 * resetPage all go through requestData and share the page counter. Results come back through the
 * StagingView callback onStagingLoaded, which creates the adapter on the first successful reply
 * and afterwards replaces or appends rows depending on whether page is 1.
 */
package www.youcku.com.youcheku.fragment.index;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.DialogUtils;
import unnamed.LoadMoreFooterCallback;
import unnamed.StagingPresenter;
import unnamed.StagingView;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.index.StagingAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.StagingBean;
import www.youcku.com.youcheku.mvp.MVPLazyLoadFragment;
import www.youcku.com.youcheku.view.RecyclerViewDivider;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public class StagingFragment extends MVPLazyLoadFragment<StagingView, StagingPresenter> implements StagingView {

    private static final String BUNDLE_KEY_TYPE = "type";

    public XRecyclerView recyclerView;

    public int type;

    public int page = 1;

    public StagingAdapter adapter;

    /**
     * The loading dialog and the pull-to-refresh indicator are cleared before any check, so a null
     * bean still stops both spinners before the method returns.
     */
    @Override
    public void onStagingLoaded(int status, StagingBean bean) {
        DialogUtils.dismissLoadingDialog();
        recyclerView.refreshComplete();
        if (bean == null) {
            return;
        }
        // Example: after a refresh page is 1, so a 200 reply replaces the rows; after one
        // load-more page is 2, and the rows are appended instead.
        switch (status) {
            case 200:
                try {
                    List<StagingBean.DataBean> data = bean.getData();
                    recyclerView.setLoadingMoreEnabled(true);
                    // The first successful reply creates and attaches the adapter whatever page
                    // holds, so the first load always shows exactly the returned rows.
                    if (adapter == null) {
                        adapter = new StagingAdapter(getActivity(), data);
                        recyclerView.setAdapter(adapter);
                        recyclerView.loadMoreComplete();
                    } else {
                        if (page == 1) {
                            adapter.setData(data);
                        } else {
                            recyclerView.loadMoreComplete();
                            adapter.addData(data);
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(getActivity(), "数据解析出错");
                    e.printStackTrace();
                }
                break;
            // Status 144 keeps the current rows and switches the footer to its finished state
            // through setNoMore.
            case 144:
                recyclerView.setNoMore(true);
                break;

            // Status 125 turns load-more off and shows an empty list, creating the adapter first
            // if none exists yet.
            case 125:
                recyclerView.setLoadingMoreEnabled(false);
                ArrayList<StagingBean.DataBean> dataBeans = new ArrayList<>();

                if (adapter == null) {
                    adapter = new StagingAdapter(getActivity(), dataBeans);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setData(dataBeans);
                    adapter.notifyDataSetChanged();
                }
                break;
            // Any other status shows a fixed failure toast and leaves the list unchanged.
            default:
                ToastUtil.showToast(getActivity(), "数据获取失败");
        }
    }

    /**
     * type goes into both the field and the arguments, so onCreate can read it back after the
     * system recreates the fragment.
     */
    public static StagingFragment newInstance(int type) {
        StagingFragment recyclerFragment = new StagingFragment();
        recyclerFragment.type = type;
        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_TYPE, type);
        recyclerFragment.setArguments(args);
        return recyclerFragment;
    }

    @Override
    public void loadData() {
        requestData();
    }

    public final void initView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        //加入header view的样式
        recyclerView.setPullRefreshEnabled(true);
        // The view is inflated without a parent, so the RecyclerView layout params set below are
        // what give it full width and wrapped height.
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_refresh_footer, null, false);
        footerView.setPadding(0, 14, 1, 39);

        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(lp);

        // Objects.requireNonNull throws when the fragment is not attached, because the divider
        // colour is read from the activity's resources.
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 10, Objects.requireNonNull(getActivity()).getResources().getColor(R.color.backgrounds)));
        recyclerView.setFootView(footerView, new LoadMoreFooterCallback() {

            @Override
            public void onSetNoMore(View view, boolean complete) {
                // When complete is true, the spinner is hidden and the finished image and text are
                // shown; when it is false, the spinner and loading text come back.
                if (complete) {
                    view.findViewById(R.id.loading_icon).setVisibility(View.GONE);
                    view.findViewById(R.id.img_go).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_go).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.loading_text)).setText("已加载完毕");
                } else {
                    view.findViewById(R.id.loading_icon).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.img_go).setVisibility(View.GONE);
                    view.findViewById(R.id.tv_go).setVisibility(View.GONE);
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
            @Override
            public void onRefresh() {
                // The reload runs after a 1000 ms delay, posted on a Handler bound to the current
                // thread's looper.
                new Handler().postDelayed(this::refreshPage, 1000);
            }

            private void refreshPage() {
                page = 1;
                requestData();
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(this::loadNextPage, 1000);
            }

            private void loadNextPage() {
                // page is advanced before the request, so a 200 reply while an adapter exists is
                // appended; for example, page 1 becomes 2.
                page++;
                requestData();
            }

        });
        // Clears any refresh or load-more state left on the view before the first request is made.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

    }


    @Override
    public View createLazyView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_staging, container, false);
    }

    @Override
    public void initLazyView() {

    }

    @Override
    public void onBecomeInvisible() {

    }

    /**
     * Reloads from the first page; if an adapter already exists, a 200 reply then replaces its
     * rows.
     */
    public void resetPage() {
        this.page = 1;
        requestData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(BUNDLE_KEY_TYPE, type);
        }
        if (savedInstanceState != null) {
            // A recreated fragment starts with a new adapter, so the list loads again from page 1.
            page = 1;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_staging, container, false);
        recyclerView = root.findViewById(R.id.recycler_view_22);
        initView();
        return root;
    }


    /**
     * 请求Adapter的数据
     */
    public final void requestData() {
        // Builds the request from the current uid, with type sent as the status parameter and the
        // current page number, then passes it to the presenter.
        String URL = "https://www.usedcar.example/Foreign1/PonyFinance/clue_list?uid="
                + YouCheKuApplication.getInstance().getUid() + "&" + "status=" + type + "&page=" + page;
        presenter.loadStagingList(URL);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores page under the "page" key.
        if (outState != null) {
            outState.putInt("page", page);
        }
    }
}
