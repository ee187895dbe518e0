/*
 * Shows a two-column grid of posters from a URL supplied by the caller, with pull-to-refresh and
 * load-more. initViews sets up the grid and its footer, then calls refresh on the list straight
 * away. That goes through onRefresh and requestPage, which appends the page number to the URL and
 * passes it with the user token to the presenter. Results come back to onPosterTypesLoaded, which
 * parses the JSON and creates, replaces or extends the adapter, or to onPosterTypesError. A parent
 * can call setUrl and then reloadList to show another category; url and posterBean are carried
 * across recreation.
 */
package www.youcku.com.youcheku.fragment.mine.poster;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import unnamed.DensityUtil;
import unnamed.LoadMoreFooterCallback;
import unnamed.PosterTypePresenter;
import unnamed.PosterTypeView;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.mine.PosterTypeAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.PosterBean;
import www.youcku.com.youcheku.bean.PosterDetailBean;
import www.youcku.com.youcheku.mvp.MVPBaseFragment;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public class PosterTypeFragment extends MVPBaseFragment<PosterTypeView , PosterTypePresenter> implements PosterTypeView{

    /**
     * One-based page number appended to url. onRefresh and setUrl reset it to 1, load-more adds 1,
     * and a failed later page takes 1 away.
     */
    public int page=1;
    public XRecyclerView recyclerView;
    public PosterTypeAdapter adapter;
    /**
     * Base query URL. requestPage adds "&page=N" straight onto it, so it needs its own query part.
     */
    public String url;
    public LinearLayout emptyLayout;
    public PosterBean posterBean;
    /**
     * Both values are stored in fields, not in the empty arguments bundle, so they survive
     * recreation only through onSaveInstanceState.
     */
    public static PosterTypeFragment newInstance(String url, PosterBean posterBean){
        Bundle args = new Bundle();
        PosterTypeFragment fragment = new PosterTypeFragment();
        fragment.url = url;
        fragment.posterBean = posterBean;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_poster_type, container, false);
        initViews(inflate);
        return inflate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState!=null){
            url = savedInstanceState.getString("url");
            posterBean = (PosterBean) savedInstanceState.getSerializable("posterBean");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page view opened in onResume, so each visible period is counted once.
        MobclickAgent.onPageEnd("PosterTypeFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PosterTypeFragment");
    }

    @SuppressLint("WrongConstant")
    public final void initViews(View inflate) {
        recyclerView = inflate.findViewById(R.id.fragment_poster_type_recycler_view);
        emptyLayout = inflate.findViewById(R.id.fragment_poster_type_empty_layout);
        // Two columns, scrolling vertically, not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),2,GridLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new MarginDecoration(getContext()));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.view_progress_item, null, false);
        //当刷新到最后一个item的时候，最后一个item显示的布局
        footView.setPadding(0, 14, 1, 39);
        footView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT));
        recyclerView.setFootView(footView, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View headView, boolean isNoMore) {
                if (isNoMore) {
                    headView.findViewById(R.id.progress_item_hint_layout).setVisibility(View.GONE);
                    headView.findViewById(R.id.progress_item_history_layout).setVisibility(View.VISIBLE);
                    headView.findViewById(R.id.progress_item_history_img).setVisibility(View.VISIBLE);
                    TextView textView = headView.findViewById(R.id.progress_item_hint_text);
                    textView.setText("已加载完毕");
                } else {
                    headView.findViewById(R.id.progress_item_hint_layout).setVisibility(View.VISIBLE);
                    headView.findViewById(R.id.progress_item_history_layout).setVisibility(View.GONE);
                    headView.findViewById(R.id.progress_item_history_img).setVisibility(View.GONE);
                    TextView textView = headView.findViewById(R.id.progress_item_hint_text);
                    textView.setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View headView) {
                //显示的时候的
                headView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View headView) {
                headView.setVisibility(View.GONE);
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Unlike load-more, a refresh always restarts from page 1, and the result replaces
                // the grid.
                page=1;
                requestPage();
            }

            @Override
            public void onLoadMore() {
                // page goes up before the request; both failure paths step it back so the same
                // page is requested again.
                page++;
                requestPage();
            }
        });
        //模仿加载第一页
        recyclerView.refresh();
    }

    public final void requestPage() {
        String token = YouCheKuApplication.getInstance().getToken();
        // For example, a url ending in "?cat=1" at page 2 becomes "?cat=1&page=2".
        presenter.loadPosterTypes(url+"&page="+page, token);
    }

    /**
     * Only stores the new URL and resets paging; nothing is fetched until reloadList or a
     * pull-to-refresh.
     */
    public void setUrl(String url) {
        page=1;
        this.url = url;
    }

    public void reloadList() {
        try {
            // recyclerView is null until onCreateView has run, so a reload before then does
            // nothing.
            if (recyclerView!=null) {
                recyclerView.refresh();
            }
        }catch (Exception e){
            ToastUtil.showNoticeToast(YouCheKuApplication.getAppContext(),"页面出错，请返回上一页");
        }
    }

    @Override
    public void onPosterTypesLoaded(Object object) {
        // Both indicators are stopped before parsing, so they stop even when parsing fails.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        recyclerView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.INVISIBLE);
        try {
            PosterDetailBean posterDetailBean = new Gson().fromJson(object.toString(), PosterDetailBean.class);
            // A page-1 result builds a new adapter instead of updating the old one, which drops
            // earlier rows. Later pages are appended and the whole grid is notified.
            if (adapter==null){
                adapter = new PosterTypeAdapter(getActivity(),posterDetailBean.getData().getList(),posterBean);
                recyclerView.setAdapter(adapter);
            }else if (page>1){
                adapter.addPosters(posterDetailBean.getData().getList(),posterBean);
                adapter.notifyDataSetChanged();
            }else{
                adapter = new PosterTypeAdapter(getActivity(),posterDetailBean.getData().getList(),posterBean);
                recyclerView.setAdapter(adapter);
            }
        } catch (Exception e) {
            // Parse errors are logged, the list keeps its previous content, and a failed later page
            // is requested again on the next load-more.
            e.printStackTrace();
            if (page>1) {
                page--;
            }
        }
    }

    @Override
    public void onPosterListError(String status) {

    }

    @Override
    public void onPosterTypesError(String code) {
        recyclerView.refreshComplete();
        // 144 ends paging and 125 shows the empty layout. Any other code also stops the load-more
        // indicator and steps back to the failed page so it is requested again.
        if ("144".equals(code)) {
            recyclerView.setNoMore(true);
        } else if ("125".equals(code)) {
            recyclerView.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            recyclerView.loadMoreComplete();
            if (page>1) {
                page--;
            }
        }
    }

    @Override
    public void onPosterListLoaded(Object object) {

    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // page is not saved: after recreation, initViews calls refresh again, which starts from
        // page 1.
        if (outState!=null) {
            outState.putString("url", url);
            outState.putSerializable("posterBean",posterBean);
        }
    }

    /**
     * 实现分割线
     */
    public static class MarginDecoration extends RecyclerView.ItemDecoration{
        /**
         * Ten dp converted to pixels for the current screen density.
         */
        public final int spacing;

        public  MarginDecoration(Context context){
            spacing = DensityUtil.dpToPx(context, 10.0F);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Example: at 3x density the spacing is 30 px, giving 15 px left and right, 30 px top
            // and 15 px bottom. Two columns side by side are then 30 px apart, and rows are 45 px
            // apart.
            outRect.set(spacing/2, spacing, spacing/2, spacing/2);
        }

    }
}
