/*
 * Shows a lazily loaded, paged list of records for one type in an XRecyclerView that supports
 * pull-to-refresh and load-more. loadData, refreshIfLoaded and the pull gestures each set or
 * advance page before calling requestData. requestData builds a GET URL from the uid, type and
 * page and passes it to the presenter. The presenter replies through showDataResult, which
 * replaces the list on page 1 or appends to it on later pages. Deleting a row goes through
 * deleteAppointment, and the reply to that request arrives in showResult, which posts a
 * YoucheckTypeBean on EventBus chosen by currentType. The type and page values survive recreation
 * through onSaveInstanceState and onCreate.
 */
package www.youcku.com.youcheku.fragment.mine.youcheck;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import unnamed.DialogUtils;
import unnamed.LoadMoreFooterCallback;
import unnamed.MyYoucheckView;
import unnamed.ToastUtil;
import unnamed.YouCheckPresenter;
import org.greenrobot.eventbus.EventBus;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.YoucheckOutsideAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.CheckBean;
import www.youcku.com.youcheku.bean.YoucheckTypeBean;
import www.youcku.com.youcheku.mvp.MVPLazyLoadFragment;
import www.youcku.com.youcheku.view.RecyclerViewDivider;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

/**
 * 我的youcheck Fragment
 */

public class MyYoucheckFragment extends MVPLazyLoadFragment<MyYoucheckView,YouCheckPresenter> implements MyYoucheckView{

    public LinearLayout emptyLayout;
    /**
     * Set directly on the field by newInstance rather than through arguments, so it survives
     * recreation only through the saved-state bundle; it is sent as get_type.
     */
    public int type;
    public XRecyclerView recyclerView;
    /**
     * One-based page number for the next request: reset to 1 by load and refresh, incremented by
     * load-more, and stepped back by endFailedLoadMore when a later page fails.
     */
    public int page = 1;
    /**
     * The same list object is handed to the adapter on the first load and refilled in place on
     * every page-1 reload.
     */
    public List<CheckBean.DataBean.ListBean> dataList;
    public MyYoucheckFragment() {
        // Required empty public constructor
    }

    public static MyYoucheckFragment newInstance(int type) {
        MyYoucheckFragment fragment = new MyYoucheckFragment();
        Bundle args = new Bundle();
        fragment.type = type;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is non-null only on recreation; it then restores the type and page that
        // newInstance would otherwise have set.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type");
            page = savedInstanceState.getInt("page");
        }
    }

    /**
     * Set by loadData; until then refreshIfLoaded does nothing, so no request goes out before the
     * first lazy load.
     */
    public boolean loaded = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_youcheck_layout, container, false);
        emptyLayout = view.findViewById(R.id.myyoucheck_empty_layout);
        recyclerView = view.findViewById(R.id.myyoucheck_recyclerview);


        initRecyclerView();


        return view;
    }
    /**
     * Value supplied by the adapter with a delete request; it is remembered so that showResult can
     * choose which event to post.
     */
    public int currentType;
    public YoucheckOutsideAdapter adapter;

    public final void initRecyclerView() {

        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        // Inflated with a null parent, so any root layout params in the XML are dropped; the
        // params set below give the footer full width and wrap-content height.
        View footerView = LayoutInflater.from(getActivity()).
                inflate(R.layout
                        .youcheck_load_more_layout, null, false);
        footerView.setPadding(0,14,1,39);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams
                (RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams
                        .WRAP_CONTENT);
        footerView.setLayoutParams(layoutParams);

        // requireNonNull throws if the fragment is not attached to an activity when this runs.
        recyclerView.addItemDecoration(new RecyclerViewDivider(
                getActivity(), LinearLayoutManager.VERTICAL, 10, Objects.requireNonNull(getActivity()).getResources().getColor(R.color.divider)));


        recyclerView.setFootView(footerView, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View view, boolean loadAll) {
                // When loadAll is true, the loading row is hidden, the dividers are shown and the
                // text reads "已加载完毕"; when it is false, the loading state is restored.
                if (loadAll) {
                    view.findViewById(R.id.ll_more).setVisibility(View.GONE);
                    view.findViewById(R.id.divider_top).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.divider_bottom).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.tv_more_info)).setText("已加载完毕");
                } else {
                    view.findViewById(R.id.ll_more).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.divider_top).setVisibility(View.GONE);
                    view.findViewById(R.id.divider_bottom).setVisibility(View.GONE);
                    ((TextView) view.findViewById(R.id.tv_more_info)).setText("正在加载");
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
                // Each pull or scroll gesture waits one second before requesting; the page number
                // changes only when the delayed call runs.
                new Handler().postDelayed(() -> refresh(), 1000);

            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(() -> loadMore(), 1000);
            }

            private void refresh() {
                // Going back to page 1 makes showDataResult replace the list instead of appending
                // to it.
                page = 1;
                requestData();
            }
            private void loadMore() {
                // The page is advanced before the request; if that page fails, endFailedLoadMore
                // steps it back so the next scroll asks for the same page again.
                page++;
                requestData();
            }


        });
        recyclerView.refreshComplete();

        recyclerView.loadMoreComplete();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
                false));

    }

    @Override
    public void onBecomeInvisible() {

    }

    @Override
    public void initLazyView() {


    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putInt("type", type);
            outState.putInt("page", page);
        }
    }

    @Override
    public void loadData() {
        // The loading dialog opened here is dismissed when the presenter calls showDataResult.
        DialogUtils.showLoadingDialog(getActivity());
        loaded = true;
        page = 1;
        requestData();
    }

    /**
     * 已加载就刷新
     */
    public void refreshIfLoaded() {
        // Only a fragment that has already had its first lazy load reloads, and it always reloads
        // from page 1.
        if (loaded) {
            page = 1;
            requestData();
        }
    }

    public final void requestData() {
        // For example, uid 42, type 2 and page 3 give a query of ?uid=42&get_type=2&page=3.
        String url = "https://www.carcheck.example/Foreign1/Detection/myAppointdetect?uid=" + YouCheKuApplication.getInstance().getUid() + "&get_type=" + type +
                "&page=" + page;
        presenter.loadData(url);
    }



    @Override
    public View createLazyView(LayoutInflater inflater, @Nullable ViewGroup container,
                               @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_youcheck_layout, container, false);
    }

    @Override
    public void showResult(int status, Object result) {
        // Handles the reply to the delete request sent by deleteAppointment, not the list reply.
        DialogUtils.dismissLoadingDialog();
        if (status == 200) {
            try {
                // For currentType 1, 2 or 3, the posted bean has only its second, third or sixth
                // flag set; any other value posts nothing but still shows the success toast.
                if (currentType == 1) {
                    EventBus.getDefault().post(new YoucheckTypeBean(false,
                            true, false,false,false,false));
                } else if (currentType == 2) {
                    EventBus.getDefault().post(new YoucheckTypeBean(false,
                            false, true,false,false,false));
                } else if (currentType == 3) {
                    EventBus.getDefault().post(new YoucheckTypeBean(false,
                            false, false,false,false,true));
                }
                ToastUtil.showShort(YouCheKuApplication.getAppContext(), "删除成功");
            } catch (Exception e) {
                ToastUtil.showShort(YouCheKuApplication.getAppContext(), e.getMessage());
                e.printStackTrace();
            }
        } else {
            // Any non-200 status shows the result's text as the message.
            ToastUtil.showShort(YouCheKuApplication.getAppContext(), result.toString());
        }



    }

    @Override
    public void showDataResult(int status, Object result) {
        DialogUtils.dismissLoadingDialog();
        // Called for every status so that the pull-refresh spinner stops on errors too.
        recyclerView.refreshComplete();

        switch (status) {
            case 200:
                try {
                    // The result is expected to be an org.json JSONObject; it is turned back into
                    // text and read by Gson into a CheckBean, and a wrong type or bad JSON falls
                    // into the catch.
                    JSONObject object = (JSONObject) result;
                    JsonObject asJsonObject = new JsonParser().parse(object.toString()).getAsJsonObject();
                    Gson gson = new Gson();
                    CheckBean checkBean = gson.fromJson(asJsonObject, CheckBean.class);
                    // A null bean shows an error toast and rolls back a failed load-more page
                    // before leaving the method.
                    if (checkBean == null) {
                        ToastUtil.showShort(getActivity(), "数据有误");
                        endFailedLoadMore();
                        return;
                    }
                    // If getData() returns null, the exception is caught below and reported as a
                    // parse error.
                    List<CheckBean.DataBean.ListBean> list = checkBean.getData().getList();
                    emptyLayout.setVisibility(View.INVISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // The first successful reply creates the list and the adapter; after that, the
                    // page number decides between replacing and appending.
                    if (adapter == null) {
                        dataList = new ArrayList<>();
                        dataList.addAll(list);
                        adapter = new YoucheckOutsideAdapter(getActivity(), type, dataList);
                        recyclerView.setAdapter(adapter);
                    } else {
                        // On page 1 the shared list is cleared and refilled; on a later page the
                        // load-more footer is closed and the new rows are appended.
                        if (page == 1) {
                            if (dataList != null) {
                                dataList.clear();
                            } else {
                                dataList = new ArrayList<>();
                            }
                            dataList.addAll(list);
                            adapter.setData(dataList);
                        } else {
                            recyclerView.loadMoreComplete();
                            adapter.appendData(list);

                        }
                    }
                } catch (Exception e) {
                    ToastUtil.showLong(getActivity(), "数据解析出错");
                    e.printStackTrace();
                    endFailedLoadMore();
                }
                break;
            case 125:
                /**
                 * 无数据
                 */
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                if (dataList != null) {
                    dataList.clear();
                    if (adapter == null) {
                        adapter = new YoucheckOutsideAdapter(getActivity(), type, null);
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    YoucheckOutsideAdapter emptyAdapter = new YoucheckOutsideAdapter(getActivity(), type, null);
                    recyclerView.setAdapter(emptyAdapter);
                }
                break;
            case 144:
                /**
                 * 已经是最后一页了
                 */
                recyclerView.setNoMore(true);
                break;
            default:
                // Any other status shows the result text as a message and steps back a failed
                // load-more page.
                ToastUtil.showLong(getActivity(), result.toString());
                endFailedLoadMore();
                break;
        }

        // The delete listener is attached again after every response, so any adapter created
        // during this call also forwards row deletes to deleteAppointment.
        if (adapter != null) {
            adapter.setListener((view, currentType, params) -> {
                deleteAppointment(view,currentType,params);

            });
        }

    }

    private void endFailedLoadMore() {
        // Only a load-more page is rolled back; for example, a failed page 3 returns page to 2, so
        // the next scroll requests page 3 again. Page 1 is left unchanged.
        if (page > 1) {
            page--;
            recyclerView.loadMoreComplete();
        }
    }

    private void deleteAppointment(View view, int currentType, HashMap params) {
        // Remembered for showResult, because the delete reply does not carry the row's type back.
        this.currentType = currentType;
        DialogUtils.showLoadingDialog(getActivity());
        // The params map from the adapter is changed in place by adding the uid before it is
        // posted.
        params.put("uid",YouCheKuApplication.getInstance().getUid());
        presenter.loadDataWithParams("https://www.carcheck.example/Foreign1" +
                "/Detection/delAppointCar", params);



    }

}
