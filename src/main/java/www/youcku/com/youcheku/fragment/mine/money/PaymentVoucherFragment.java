/*
 * Shows one paginated list of payment vouchers for a fixed pair of type and accountType, in an
 * XRecyclerView with pull-to-refresh and load-more. loadData, pull-to-refresh, load-more and any
 * BaseBean event all lead to loadVoucherList, which builds the request URL from the uid, type,
 * accountType and the shared page counter. Results arrive in onRequestResult, where the action
 * code picks one outcome: replace the items (page 1), append them (later pages), mark the list as
 * fully loaded, or show the empty layout. type, accountType and page survive recreation through
 * onSaveInstanceState and onCreate.
 */
package www.youcku.com.youcheku.fragment.mine.money;

import android.content.Intent;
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

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.DialogUtils;
import unnamed.LoadMoreFooterCallback;
import unnamed.PaymentVoucherPresenter;
import unnamed.PaymentVoucherView;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.mine.money.UploadCertificateActivity;
import www.youcku.com.youcheku.adapter.mine.PaymentVoucherAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.PaymentVoucherBean;
import www.youcku.com.youcheku.mvp.MVPLazyLoadFragment;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public class PaymentVoucherFragment extends MVPLazyLoadFragment<PaymentVoucherView, PaymentVoucherPresenter> implements PaymentVoucherView {

    public LinearLayout emptyLayout;
    public TextView uploadButton;
    public XRecyclerView recyclerView;

    /**
     * One-based page sent with each request. Load-more raises it, while refresh, loadData and
     * events reset it to 1. endFailedLoadMore steps it back after a failed later page.
     */
    public int page = 1;
    /**
     * Sent as the type query parameter. When it is 1, the empty state also reveals the upload
     * button.
     */
    public int type;
    public int accountType = 0;
    public PaymentVoucherAdapter adapter;

    /**
     * Set by loadData, so refreshEventBus ignores events until the first load has run.
     */
    public boolean loaded;


    public static PaymentVoucherFragment newInstance(int type, int accountType) {
        PaymentVoucherFragment fragment = new PaymentVoucherFragment();
        Bundle args = new Bundle();
        // Values go straight into fields and the args Bundle stays empty. After recreation they
        // come back only through the saved state read in onCreate.
        fragment.type = type;
        fragment.accountType = accountType;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy. While registered, posted BaseBean events reach
        // refreshEventBus.
        EventBus.getDefault().register(this);

        // Restoring page means a recreated fragment keeps the saved page until the next reset to
        // 1.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type");
            page = savedInstanceState.getInt("page");
            accountType = savedInstanceState.getInt("accountType");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_repayment_voucher, container, false);
        emptyLayout = view.findViewById(R.id.empty_layout);
        recyclerView = view.findViewById(R.id.repayment_voucher_list_view);
        uploadButton = view.findViewById(R.id.upload_button);
        initView();
        return view;
    }


    @Override
    public void initLazyView() {

    }

    /**
     * 加载数据
     */
    @Override
    public void loadData() {
        // onRequestResult dismisses this dialog whatever action comes back.
        DialogUtils.showLoadingDialog(getActivity());
        // Reset before the request so the response takes the page-1 branch and replaces the items
        // instead of appending them.
        page = 1;
        loadVoucherList();
        loaded = true;
    }

    @Override
    public void onBecomeInvisible() {
    }

    @Override
    public View createLazyView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_repayment_voucher, container, false);
    }

    /**
     * 初始化view
     */
    public final void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        // Inflated without a parent, so the footer gets explicit RecyclerView layout params below.
        // The padding values are raw pixels.
        final View myfooter = LayoutInflater.from(getActivity()).inflate(R.layout.load_more_footer, null, false);
        myfooter.setPadding(0, 14, 1, 39);
        myfooter.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // The callback switches the footer between the loading indicator with 正在加载 and the end
        // views with 已加载完毕, depending on isComplete.
        recyclerView.setFootView(myfooter, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View view, boolean isComplete) {
                //自定义显示效果
                if (isComplete) {
                    view.findViewById(R.id.load_more_loading_view).setVisibility(View.GONE);
                    view.findViewById(R.id.load_more_load_all_end_view).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.loadmore_default_footer).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.loadmore_default_footer_tv)).setText("已加载完毕");
                } else {
                    view.findViewById(R.id.load_more_loading_view).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.load_more_load_all_end_view).setVisibility(View.GONE);
                    view.findViewById(R.id.loadmore_default_footer).setVisibility(View.GONE);
                    ((TextView) view.findViewById(R.id.loadmore_default_footer_tv)).setText("正在加载");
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
            /***
             * 上拉加载
             */
            @Override
            public void onLoadMore() {
                // Handler() binds to the calling thread's looper, so the request runs on the main
                // thread after 1000 ms. page is raised before the request, and a failed page
                // steps it back.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        page++;
                        loadVoucherList();
                    }
                }, 1000);
            }

            /***
             * 下拉刷新
             * */
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting page makes the response replace the list rather than append to
                        // it.
                        page = 1;
                        loadVoucherList();
                    }
                }, 1000);
            }
        });

        /***
         * 结束刷新
         * */
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), UploadCertificateActivity.class);
                intent.putExtra("type", accountType);
                // Started from the host activity, so the result for request code 114 goes to that
                // activity's onActivityResult. The extra carries accountType under the key "type".
                Objects.requireNonNull(getActivity()).startActivityForResult(intent, 114);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putInt("type", type);
            outState.putInt("page", page);
            outState.putInt("accountType", accountType);
        }
    }

    public final void loadVoucherList() {
        // page is read at call time, so callers must set it before calling. The uid comes from the
        // application singleton.
        String url = "https://www.dealer-portal.example/Foreign1/PersonalAPI/get_voucher_list" + "?uid=" + YouCheKuApplication.getInstance().getUid() + "&type=" + type + "&account_type=" + accountType + "&page=" + page;
        presenter.requestVoucherList(url);
    }

    @Override
    public void onRequestResult(int action, Object result) {
        DialogUtils.dismissLoadingDialog();
        // Ends the pull-to-refresh spinner for every action. loadMoreComplete is only called on
        // the append path below and for a failed later page.
        recyclerView.refreshComplete();

        switch (action) {
            case 200:
                try {
                    // For action 200, result must be a JSONObject. It is re-read into a Gson
                    // JsonObject and mapped to PaymentVoucherBean. A failed cast or parse lands in
                    // the catch below.
                    JsonObject jsonObject = new JsonParser().parse(((JSONObject) result).toString()).getAsJsonObject();
                    List<PaymentVoucherBean.DataBean> dataBeans = new Gson().fromJson(jsonObject, PaymentVoucherBean.class).getData();
                    // Undoes a previous empty state from action 125.
                    emptyLayout.setVisibility(View.INVISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // The first successful response creates the adapter, whatever page is.
                    // Example: loadData builds it with page 1. A later refresh (page 1) calls
                    // setItems. Load-more (page 2) ends the footer and appends.
                    if (adapter == null) {
                        adapter = new PaymentVoucherAdapter(getActivity(), accountType, dataBeans);
                        recyclerView.setAdapter(adapter);
                    } else {
                        if (page == 1) {
                            adapter.setItems(dataBeans);
                        } else {
                            recyclerView.loadMoreComplete();
                            adapter.appendItems(dataBeans);
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(getActivity(), "数据解析出错");
                    e.printStackTrace();
                    // A parse failure on page 3 steps page back to 2, so the next load-more asks
                    // for page 3 again.
                    endFailedLoadMore();
                }
                break;

            case 144:
                // Switches the footer to its end state. page keeps the value that produced 144,
                // and loadMoreComplete is not called here.
                recyclerView.setNoMore(true);
                break;

            case 125:
                // Swaps the list for the empty layout. Nothing in this method hides the upload
                // button again once type 1 has shown it.
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                if (type == 1) {
                    uploadButton.setVisibility(View.VISIBLE);
                }
                break;

            default:
                // Any other action shows the result's string form as a toast.
                ToastUtil.showToast(getActivity(), result.toString());
                endFailedLoadMore();
                break;
        }
    }

    /**
     * Only matters for pages after the first. It undoes the increment from onLoadMore and ends the
     * footer's loading state. A failed page 1 leaves page at 1.
     */
    private void endFailedLoadMore() {
        if (page > 1) {
            page--;
            recyclerView.loadMoreComplete();
        }
    }

    /**
     * Any BaseBean<String> posted on the default bus reloads page 1 on the main thread, once
     * loadData has run. No loading dialog is shown for this reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(BaseBean<String> baseBean) {
        if (loaded) {
            page = 1;
            loadVoucherList();
        }
    }
}
