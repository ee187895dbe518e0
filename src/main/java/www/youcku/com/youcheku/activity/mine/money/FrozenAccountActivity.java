/*
 * Shows the frozen-amount log for the account type passed in the "type" extra, as a paged list
 * with pull-to-refresh and load-more. onCreate reads the type, configures the list and footer, and
 * starts page 1 through loadLog. Each page request goes to the presenter, and the reply arrives in
 * onLoadResult, which fills or extends the adapter and adjusts the page counter. For type 2 only,
 * a header "解冻全部" button asks for confirmation and posts an unfreeze request. Its reply comes back
 * through onPostResult, which refreshes the list.
 */
package www.youcku.com.youcheku.activity.mine.money;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import unnamed.DialogUtils;
import unnamed.ListResultView;
import unnamed.LoadMoreFooterCallback;
import unnamed.NewCarPresenter;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.mine.FrozenAccountAdapter;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.FrozenAccount;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

/***
 * 已冻结账户页面和已冻结保证金页面
 */
public class FrozenAccountActivity extends MVPBaseActivity<ListResultView,NewCarPresenter> implements ListResultView {
    public TextView textView_title;
    public XRecyclerView recyclerView;
    public LinearLayout linearLayout_placeHolder;
    /**
     * Page number sent to the server, starting at 1; reset on refresh, raised on load-more, and
     * lowered again when a later page fails.
     */
    public int page = 1;
    public FrozenAccountAdapter adapter;
    /**
     * A missing extra reads as 0, which stops setup in onCreate; only type 2 gets the unfreeze
     * button.
     */
    public int type;//账户类型，2 为保证金账户
    /**
     * Stays null unless type is 2, so onLoadResult uses the null check to tell whether the button
     * exists.
     */
    public TextView textView_unfrozen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frozen_account);
        textView_title = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recyclerView);
        linearLayout_placeHolder = findViewById(R.id.ll_placeHolder);
        textView_title.setText("冻结明细");
        type = getIntent().getIntExtra("type", 0);

        // Returning here skips the list setup and the first load, so the screen stays empty apart
        // from the toast.
        if (type == 0) {
            ToastUtil.showToast(this, "无法获取账户类型");
            return;
        }
        if (type == 2) {
            textView_title.setText("保证金冻结金额明细");
            textView_unfrozen = findViewById(R.id.tv_right);
            textView_unfrozen.setTextColor(Color.parseColor("#666666"));
            textView_unfrozen.setText("解冻全部");
            textView_unfrozen.setOnClickListener(this::onUnfreezeClick);
        }
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(25);
        // Inflating with a null parent drops any layout params from the XML, so full-width
        // RecyclerView params are set explicitly below.
        View view = LayoutInflater.from(this).inflate(R.layout.footview_default, null, false);
        view.setPadding(0, 14, 1, 39);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        recyclerView.setFootView(view, new LoadMoreFooterCallback() {
            @Override
            public void onLoadingMore(View headerView) {
                headerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View headerView) {
                headerView.setVisibility(View.GONE);
            }

            @Override
            public void onSetNoMore(View headerView, boolean complete) {
                // The footer only switches to the finished look when complete is true; otherwise
                // it is left as is.
                if (complete) {
                    headerView.findViewById(R.id.loading_icon).setVisibility(View.GONE);
                    headerView.findViewById(R.id.arrow_up).setVisibility(View.VISIBLE);
                    headerView.findViewById(R.id.tip_icon).setVisibility(View.VISIBLE);
                    ((TextView) headerView.findViewById(R.id.loading_text)).setText("已加载完毕");
                }
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1, so onLoadResult replaces the adapter data
                // instead of appending.
                page = 1;
                loadLog();
            }

            @Override
            public void onLoadMore() {
                // The counter is raised before the request; the default branch of onLoadResult
                // lowers it again if the page fails.
                page++;
                loadLog();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The dialog is closed at the top of onLoadResult, whatever code comes back.
        DialogUtils.showLoadingDialog(this);
        loadLog();

    }

    /**
     * 确认解冻操作
     * @param view 解冻按钮
     */
    private void onUnfreezeClick(View view) {
        DialogUtils.showConfirmDialog(this, "提示", "是否要解冻所有冻结金额？", "取消", "确认", new DialogUtils.ConfirmListener() {
            @Override
            public void onPositive() {
                DialogUtils.showLoadingDialog(FrozenAccountActivity.this);
                HashMap<String, String> map = new HashMap<>();
                // Only the uid is sent, and the reply goes to onPostResult rather than
                // onLoadResult.
                map.put("uid", accessToken);
                presenter.loadRecords("https://www.youcku.com/Foreign1/PersonalAPI/unfreezeAmount", map);
            }

            @Override
            public void onNegative() {

            }
        });
    }


    /**
     * 加载日志
     */
    public final void loadLog() {
        // The request carries the user token, the account type and the current page, so page must
        // be set before this call.
        String url = "https://www.youcku.com/Foreign1/PersonalAPI/frozen_account_log?uid=" + accessToken + "&account_type=" + type + "&page=" + page;
        presenter.loadInfo(url);
    }



    @Override
    public void onLoadResult(int sign, Object result) {
        DialogUtils.dismissLoadingDialog();
        recyclerView.setVisibility(View.VISIBLE);
        linearLayout_placeHolder.setVisibility(View.INVISIBLE);
        // Both loading indicators are stopped for every result, so a failed request does not leave
        // a spinner running.
        recyclerView.refreshComplete();
        switch (sign) {
            case 200:
                recyclerView.loadMoreComplete();
                Gson gson = new Gson();
                FrozenAccount frozenAccount = gson.fromJson(String.valueOf(result), FrozenAccount.class);
                // A failed parse leaves the list unchanged, but the loading indicators above are
                // already stopped.
                if (frozenAccount != null) {
                    // 解冻按钮只在保证金账户下存在
                    if (textView_unfrozen != null) {
                        // The server decides whether unfreezing is offered: only is_unfreeze equal
                        // to 1 shows the button.
                        if (frozenAccount.getIs_unfreeze() == 1) {
                            textView_unfrozen.setVisibility(View.VISIBLE);
                        } else {
                            textView_unfrozen.setVisibility(View.GONE);
                        }
                    }
                    List<FrozenAccount.DataBean> list = frozenAccount.getData();
                    if (list != null) {
                        // The first successful response creates the adapter with its rows. Later
                        // responses reuse it and replace the rows on page 1 or append them on
                        // later pages.
                        if (adapter == null) {
                            adapter = new FrozenAccountAdapter(FrozenAccountActivity.this, list, type);

                            recyclerView.setAdapter(adapter);
                        } else {
                            if (page == 1) {
                                adapter.setData(list);
                            } else {
                                recyclerView.loadMoreComplete();
                                adapter.appendData(list);
                            }

                        }
                    }
                }
                break;
            // Sign 125 hides the list and shows the placeholder instead.
            case 125:
                recyclerView.setVisibility(View.INVISIBLE);
                linearLayout_placeHolder.setVisibility(View.VISIBLE);
                break;
            // Sign 144 marks the list as ended, which draws the finished footer through
            // onSetNoMore.
            case 144:
                recyclerView.refreshComplete();
                recyclerView.setNoMore(true);
                break;
            default:
                // Undoes the increment from onLoadMore. For example, if page 3 fails, page goes
                // back to 2, so the next load-more asks for page 3 again.
                if (page > 1) {
                    page--;
                    recyclerView.loadMoreComplete();
                }
                ToastUtil.showError(this, result.toString());

        }

    }

    /**
     * 解冻请求返回
     *
     */
    @Override
    public void onPostResult(BaseBean bean) {
        DialogUtils.dismissLoadingDialog();
        ToastUtil.showToast(this, bean.getMsg());
        // Reloads the list so that it shows the amounts left frozen after the unfreeze.
        recyclerView.refresh();

    }
}
