/*
 * Lazily loaded, paged list of colleague orders for one source value, with pull-to-refresh and
 * load-more. onCreate takes the source from the arguments and restores page, onCreateView inflates
 * the layout, and initView wires the list, the footer and the listeners. loadData, refresh and
 * load-more share the page counter and all send requests through requestData. Replies come back
 * through the ColleaguesOrderView callback showColleaguesOrders, which reads the status from the
 * bean, creates the adapter on the first success, and later replaces rows for page 1 or appends
 * them for later pages.
 */
package www.youcku.com.youcheku.fragment.index.sasa;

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

import unnamed.ColleaguesOrderPresenter;
import unnamed.ColleaguesOrderView;
import unnamed.DialogUtils;
import unnamed.LoadMoreFooterCallback;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.index.ColleaguesOrderAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.ColleaguesOrderBean;
import www.youcku.com.youcheku.mvp.MVPLazyLoadFragment;
import www.youcku.com.youcheku.view.RecyclerViewDivider;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public class ColleaguesOrderFragment extends MVPLazyLoadFragment<ColleaguesOrderView, ColleaguesOrderPresenter> implements ColleaguesOrderView {
    public XRecyclerView recyclerView;

    public int type;

    public int page = 1;

    public ColleaguesOrderAdapter adapter;


    /**
     * The field is set, and type is also kept in the arguments Bundle.
     */
    public static ColleaguesOrderFragment newInstance(int type) {
        ColleaguesOrderFragment recyclerFragment = new ColleaguesOrderFragment();
        recyclerFragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        recyclerFragment.setArguments(args);
        return recyclerFragment;
    }

    @Override
    public void loadData() {
        // With no adapter nothing has been shown yet, so a page restored from saved state is
        // dropped and loading starts at page 1; for example, a restored 3 becomes 1. When an
        // adapter exists, the current page is reused.
        if (adapter == null) {
            page = 1;
        }
        requestData();
    }

    public final void initView() {
        // Without an activity the list is left unconfigured, since the inflater, the divider and
        // its colour all need the activity.
        if (getActivity() == null) {
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        //加入header view的样式
        recyclerView.setPullRefreshEnabled(true);
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_refresh_footer, null, false);
        footerView.setPadding(0, 14, 1, 39);

        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(lp);

        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 10, getActivity().getResources().getColor(R.color.backgrounds)));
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
                // thread's looper, and then page is reset to 1.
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
                // appended; for example, page 2 becomes 3.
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
        return inflater.inflate(R.layout.fragment_colleagues_order, container, false);
    }

    @Override
    public void initLazyView() {

    }

    @Override
    public void onBecomeInvisible() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The argument takes priority for type; the field's current value is used only when
            // the key is missing.
            type = getArguments().getInt("type", type);
        }
        if (savedInstanceState != null) {
            // Restores the page saved under "page"; loadData still resets it to 1 when no adapter
            // exists yet.
            page = savedInstanceState.getInt("page");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_colleagues_order, container, false);
        recyclerView = root.findViewById(R.id.recycler_view_23);
        initView();
        return root;
    }

    /**
     * 请求Adapter的数据
     */
    public final void requestData() {
        // Sends type as the from parameter, together with the current uid and page, and passes the
        // request to the presenter.
        String URL = "https://www.usedcar.example/Foreign1/HighQualityAPI/store_order_list?uid="
                + YouCheKuApplication.getInstance().getUid() + "&" + "from=" + type + "&page=" + page;
        presenter.loadColleaguesOrders(URL);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putInt("page", page);
        }
    }

    @Override
    public void showColleaguesOrders(BaseBean bean) {
        // The loading dialog and the refresh indicator are stopped before any check, so a null
        // bean still ends both.
        DialogUtils.dismissLoadingDialog();
        recyclerView.refreshComplete();
        if (bean == null) {
            return;
        }
        switch (bean.getStatus()) {
            case 200:
                try {
                    // The bean's data is cast to ColleaguesOrderBean; a payload of another type
                    // throws ClassCastException, which the catch below turns into a toast.
                    List<ColleaguesOrderBean.OrderData> data = ((ColleaguesOrderBean) bean.getData()).getOrder_data();
                    recyclerView.setLoadingMoreEnabled(true);
                    // The first success creates the adapter with type and the returned rows,
                    // whatever page holds; after that, page 1 replaces the rows and later pages
                    // append to them.
                    if (adapter == null) {
                        adapter = new ColleaguesOrderAdapter(getActivity(), type, data);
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
            // Status 144 keeps the current rows and switches the footer to its finished state.
            case 144:
                recyclerView.setNoMore(true);
                break;

            // Status 125 turns load-more off and shows an empty list, creating the adapter first
            // if none exists yet.
            case 125:
                recyclerView.setLoadingMoreEnabled(false);
                ArrayList<ColleaguesOrderBean.OrderData> dataBeans = new ArrayList<ColleaguesOrderBean.OrderData>();

                if (adapter == null) {
                    adapter = new ColleaguesOrderAdapter(getActivity(), type, dataBeans);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setData(dataBeans);
                    adapter.notifyDataSetChanged();
                }
                break;
            // Other statuses show the bean's own message rather than a fixed text, and the list is
            // left unchanged.
            default:
                ToastUtil.showToast(getActivity(), bean.getMsg());
        }
    }
}
