/*
 * Lists complaints for one status, optionally narrowed to one message id, in a paged
 * pull-to-refresh list whose rows open their pictures in a viewer. newInstance stores status and
 * msg_id as arguments, and onViewCreated reads them before building the adapter and requesting
 * page 1. The presenter answers with either onComplainListLoaded or showEmptyView; both use the
 * shared page counter to choose between replacing and appending rows. The empty placeholder is a
 * ViewStub that is inflated once and afterwards only shown or hidden.
 */
package www.youcku.com.youcheku.fragment.mine.complain;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ComplainPresenter;
import unnamed.ComplainView;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.VideoPlayActivity;
import www.youcku.com.youcheku.adapter.mine.ComplainAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.ComplainBean;
import www.youcku.com.youcheku.bean.ComplainOutBean;
import www.youcku.com.youcheku.bean.CycleBean;
import www.youcku.com.youcheku.mvp.MVPBaseFragment;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

/**
 * description：投诉列表
 */
public class ComplainFragment extends MVPBaseFragment<ComplainView, ComplainPresenter> implements ComplainView {

    /**
     * status defaults to "0" and goes with every request; msgId is sent only when it is non-empty.
     */
    public String status = "0", msgId;
    /**
     * 1-based page for the next request: reset on refresh, raised on load-more, and stepped back
     * by showEmptyView.
     */
    public int page = 1;
    public XRecyclerView     recyclerView;
    public ComplainAdapter   adapter;
    public ViewStub          emptyStub;
    /**
     * Set by the stub's inflate listener; once it is true the stub must only be shown or hidden,
     * because a ViewStub can be inflated just once.
     */
    public boolean emptyInflated;

    /**
     * 创建带参数的实例
     *
     * @param status 状态
     * @param msgId  消息ID
     * @return 返回fragment
     */
    public static ComplainFragment newInstance(String status, String msgId) {
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putString("msg_id", msgId);
        ComplainFragment fragment = new ComplainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read here, before the adapter is given the status and before the first
        // request goes out.
        if (getArguments() != null) {
            status = getArguments().getString("status");
            msgId = getArguments().getString("msg_id");
        }

        recyclerView = view.findViewById(R.id.recycler_view_complain);
        emptyStub = view.findViewById(R.id.empty_stub);

        adapter = new ComplainAdapter(getActivity());
        adapter.setStatus(status);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Records inflation however it happens, including the setVisibility(VISIBLE) call in
        // onComplainListLoaded, which inflates a stub that is not yet inflated.
        emptyStub.setOnInflateListener((stub, inflated) -> onEmptyInflated(stub, inflated));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadComplainList();
            }

            @Override
            public void onLoadMore() {
                page++;
                loadComplainList();
            }
        });
        adapter.setListener((v, pos, t) -> onItemClick(v, pos, t));
        loadComplainList();
    }

    private void onEmptyInflated(ViewStub stub, View inflate) {
        emptyInflated = true;
    }

    private void onItemClick(View v, int pos, Object t) {
        if (t instanceof ComplainBean) {
            openPicturePreview((ComplainBean) t, pos);
        }
    }

    /**
     * Wraps each picture URL in a CycleBean labelled "图片" and passes the list, the clicked row
     * position and a flag that hides deletion to the viewer, started with request code 119.
     */
    public final void openPicturePreview(ComplainBean item, int pos) {
        ArrayList<CycleBean> cycle = new ArrayList<>();
        for (String url : item.getPics()) {
            cycle.add(new CycleBean(url, "图片", "", ""));
        }
        Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
        intent.putExtra("cycle_list", cycle);
        intent.putExtra("pos", pos);
        intent.putExtra("isShowDelete", false);
        startActivityForResult(intent, 119);
    }

    public final void loadComplainList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", YouCheKuApplication.getInstance().getUid());
        map.put("status", status);
        map.put("page", String.valueOf(page));
        if (!TextUtils.isEmpty(msgId)){
            map.put("msg_id", msgId);
        }

        presenter.getComplainList("https://app.example/Foreign1/PersonalAPI/getComplainList", map);
    }

    /**
     * Stops both indicators, clears the rows on page 1 and shows the placeholder.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void showEmptyView() {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (page == 1) {
            adapter.clearItems();
        }
        // 空视图只在首次时加载
        if (!emptyInflated) {
            // The first call inflates and fills in the placeholder on any page; later calls make
            // it visible again only on page 1.
            View view = emptyStub.inflate();
            TextView tvEmpty = view.findViewById(R.id.tv_empty);
            ImageView ivEmpty = view.findViewById(R.id.iv_empty);
            tvEmpty.setText("暂无相关进度");
            ivEmpty.setBackground(getResources().getDrawable(R.drawable.empty_kong));
        } else if (page == 1) {
            emptyStub.setVisibility(View.VISIBLE);
        }
        // Rolls back the load-more step so the same page is asked for next time; for example, if
        // page 2 comes back empty, page returns to 1 and the next load-more asks for 2 again.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onComplainListLoaded(ComplainOutBean mInfoLists) {
        // On page 1 the rows are replaced and the placeholder is shown or hidden to match; calling
        // setVisibility on the stub reaches the inflated view once it exists.
        if (page == 1) {
            recyclerView.refreshComplete();
            adapter.setItems(mInfoLists.getData());
            if (mInfoLists.getData().size() == 0) {
                adapter.clearItems();
                emptyStub.setVisibility(View.VISIBLE);
            } else {
                emptyStub.setVisibility(View.GONE);
            }
        } else {
            recyclerView.loadMoreComplete();
            // An empty later page only shows a toast; unlike showEmptyView, page is not rolled
            // back here, so the next load-more asks for the page after it.
            if (mInfoLists.getData().size() == 0) {
                ToastUtil.show(getActivity(), "没有更多数据");
            } else {
                adapter.addItems(mInfoLists.getData());
            }
        }
    }
}
