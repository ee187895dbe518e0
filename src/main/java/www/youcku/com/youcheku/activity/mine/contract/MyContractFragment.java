/*
 * Shows one tab of the user's contracts as a paged pull-to-refresh list, loaded by contract
 * status, list type and page through the presenter. Every list response comes back to
 * onFetchResult. Status 200 parses the JSON into beans and, for countdown list types, turns expiry
 * seconds into milliseconds. It then builds the adapter on the first success, and after that
 * either replaces the rows (page 1) or appends them. Status 144 marks the end of the list and
 * status 125 shows an empty or placeholder state. Tapping a row either opens a detail screen or
 * starts a password popup. The password check returns in onPostResult, which either calls
 * signContract (answered in onRequestResult) or opens ContractActivity. The callbacks share page,
 * contractList, selectedContract, contractSignPwd and popupWindow.
 */
package www.youcku.com.youcheku.activity.mine.contract;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DialogUtils;
import unnamed.DateUtil;
import unnamed.InfoView;
import unnamed.KeyboardUtil;
import unnamed.LoadMoreFooterCallback;
import unnamed.RequestPresenter;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.WebViewActivity;
import www.youcku.com.youcheku.activity.mine.order.ContractActivity;
import www.youcku.com.youcheku.adapter.MyContractAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.MyContractBean;
import www.youcku.com.youcheku.mvp.MVPLazyLoadFragment;
import www.youcku.com.youcheku.view.CodeInputView;
import www.youcku.com.youcheku.view.RecyclerViewDivider;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public class MyContractFragment extends MVPLazyLoadFragment<InfoView, RequestPresenter> implements InfoView {

    /**
     * Sent as contract_status in every list request and handed to each adapter. The 125 branch
     * shows a placeholder row only when it equals 2. It is restored from saved state in onCreate.
     */
    public int contractStatus;
    /**
     * Filled by the code input's completion callback. It is sent to the password check, then
     * passed on to signContract or to ContractActivity as contract_sign_pwd.
     */
    public String contractSignPwd;
    /**
     * The row tapped last. onPostResult and signContract read it after the password check, so it
     * must be set before the popup is shown.
     */
    public MyContractBean.DataBean.ListBean selectedContract;
    /**
     * One-based page number. Refresh sets it to 1, load-more increments it, and a failed load
     * rolls it back. A value of 1 makes onFetchResult replace the list instead of appending to it.
     */
    public int page = 1;
    public MyContractAdapter adapter;
    public PopupWindow popupWindow;
    /**
     * The same list instance is handed to the adapter when it is created. Later pages clear and
     * refill it in place rather than replacing it.
     */
    public List<MyContractBean.DataBean.ListBean> contractList;
    /**
     * Sent as contract_list_type. It decides whether expiry times are converted and which screen a
     * row click opens.
     */
    public String contractType;
    public LinearLayout emptyView;
    public XRecyclerView recyclerView;
    /**
     * Set by loadData. loadIfPending reloads only when this is true and the view already exists.
     */
    public boolean loadPending = false;// 延迟加载

    /**
     * Status and type go straight into fields; the arguments Bundle stays empty. They survive
     * recreation only through onSaveInstanceState and onCreate.
     */
    public static MyContractFragment newInstance2(int type, String contractType) {
        MyContractFragment fragment = new MyContractFragment();
        Bundle args = new Bundle();
        fragment.contractStatus = type;
        fragment.contractType = contractType;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initLazyView() {

    }

    @Override
    public void loadData() {
        // The loading dialog shown here is dismissed at the top of onFetchResult, whatever the
        // status.
        DialogUtils.showLoadingDialog(getActivity());
        this.loadPending = true;
        loadContractList();
    }

    @Override
    public void onBecomeInvisible() {

    }

    public final void loadContractList() {
        // The query always carries the current page. Callers set page first to choose between
        // reloading and loading the next page.
        String s = "https://www.carapp.example/Foreign1/ContractAPI/new_contract_list?uid=" + YouCheKuApplication.getInstance().getUid() + "&contract_status=" + contractStatus + "&contract_list_type=" + contractType + "&page=" + page;
        presenter.fetchData(s);
    }

    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        // The footer's look is switched by the callback below: a spinner and "loading" text while
        // more pages may come, and dividers with "all loaded" text once no-more is set.
        View loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.loading_date_layout, null, false);
        loadingView.setPadding(0,14,1,39);
        loadingView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(),LinearLayoutManager.VERTICAL,10, getActivity().getResources().getColor(R.color.page_bg)));
        recyclerView.setFootView(loadingView, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View footer, boolean hasNoMore) {
                //加载完毕
                if(hasNoMore){
                    footer.findViewById(R.id.loading_data_progressbar).setVisibility(View.GONE);
                    footer.findViewById(R.id.signin_bottom_top).setVisibility(View.VISIBLE);
                    footer.findViewById(R.id.signin_bottom_bottom).setVisibility(View.VISIBLE);
                    ((TextView)footer.findViewById(R.id.loading_data_tv)).setText("已加载完毕");
                }else {//更多中
                    footer.findViewById(R.id.loading_data_progressbar).setVisibility(View.VISIBLE);
                    footer.findViewById(R.id.signin_bottom_top).setVisibility(View.GONE);
                    footer.findViewById(R.id.signin_bottom_bottom).setVisibility(View.GONE);
                    ((TextView)footer.findViewById(R.id.loading_data_tv)).setText("正在加载");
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

            // rrp resets page to 1, so the response replaces the list. lrp moves to the next page,
            // so the response is appended.
            private void rrp() {
                page = 1;
                loadContractList();
            }
            private void lrp(){
                page++;
                loadContractList();
            }
            @Override
            public void onRefresh() {//下拉刷新
                //刷新
                Handler handler = new Handler();
                // The refresh request is sent 1000 ms after the pull-down gesture.
                handler.postDelayed(() -> {
                    //延迟1秒
                    rrp();
                }, 1000);
            }

            @Override
            public void onLoadMore() {//上拉加载更多
                //加载更多…
                Handler handler = new Handler();
                // Load-more is delayed by the same 1000 ms before page is incremented and the
                // request goes out.
                handler.postDelayed(() -> {
                    //延迟1秒
                    lrp();
                }, 1000);
            }
        });
        // Both indicators are cleared before the first load starts.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
        // Every recycled holder goes to releaseHolder, so the adapter can drop its bookkeeping for
        // rows that leave the screen.
        recyclerView.setRecyclerListener(holder -> {
            releaseHolder(holder);
        });

    }

    /**
     * Only view type 0 holders are cast to MyContractAdapter.ViewHolder and removed. A failed cast
     * or removal is printed and ignored, so recycling goes on.
     */
    private void releaseHolder(RecyclerView.ViewHolder holder) {
        int type = holder.getItemViewType();
        if (type == 0) {
            if (adapter != null) {
                try {
                    adapter.removeHolder((MyContractAdapter.ViewHolder) holder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public View createLazyView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.my_contract_fragment, container, false);
    }

    /** Reloads the first page, as a pull-down does (MyContractActivity after a signing). */
    public void refreshData() {
        // Same as the delayed pull-down refresh, but the request is sent at once.
        page = 1;
        loadContractList();
    }

    public void loadIfPending() {
        // Does nothing until loadData has run and onCreateView has set recyclerView.
        if (this.loadPending && recyclerView != null) {
            loadContractList();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // page is restored as well, so the next request asks for the same page as before
        // recreation.
        if (savedInstanceState != null) {
            contractStatus = savedInstanceState.getInt("type");
            page = savedInstanceState.getInt("page");
            contractType = savedInstanceState.getString("contractType");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // These keys must match the ones onCreate reads back.
            outState.putInt("type", contractStatus);
            outState.putString("contractType",contractType);
            outState.putInt("page", page);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Finds the views and sets up the list before returning, so recyclerView and emptyView are
        // non-null by the time any response arrives.
        View v = inflater.inflate(R.layout.my_contract_fragment, container, false);
        emptyView = v.findViewById(R.id.emptyView);
        recyclerView = v.findViewById(R.id.recyclerview);
        initRecyclerView();
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // Stops the adapter's countdown and closes the sign popup if the fragment is destroyed
            // while it is open.
            adapter.stopCountdown();
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    @Override
    public void onFetchResult(int status, Object data) {
        DialogUtils.dismissLoadingDialog();
        // Runs for every status, so the pull-to-refresh and load-more indicators always stop.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        switch (status) {
            case 200:
                try {
                    // data is expected to be a JSONObject. It is re-parsed into a Gson tree and
                    // then a bean. A wrong type or bad JSON ends in the catch below with the
                    // parse-error toast.
                    JSONObject jsonObject = (JSONObject) data;
                    JsonParser jp = new JsonParser();
                    JsonObject tree = jp.parse(jsonObject.toString()).getAsJsonObject();
                    Gson gson = new Gson();
                    MyContractBean contractBean = gson.fromJson(tree, MyContractBean.class);
                    if (contractBean == null) {
                        ToastUtil.showError(getActivity(), "数据有误");
                        return;
                    }
                    // A response without a data object throws here and also ends in the
                    // parse-error toast.
                    List<MyContractBean.DataBean.ListBean> list = contractBean.getData().getList();
                    emptyView.setVisibility(View.INVISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // For every list type except these six, invalid_time arrives in seconds. The
                    // raw value is kept in overdue_time, and invalid_time becomes milliseconds, or
                    // "0" once passed. Example: "5000" gives 5000000 ms, which is already past, so
                    // it becomes "0". A non-numeric value throws NumberFormatException and lands
                    // in the parse-error toast.
                    if (!"sales_statement".equals(contractType) && !"policy_notice".equals(contractType) && !"order".equals(contractType) && !"ycp_order".equals(contractType) && !"new_car_order".equals(contractType) && !"pre_sale_order".equals(contractType)) {
                        for (MyContractBean.DataBean.ListBean listBean : list) {
                            long currerntTime = System.currentTimeMillis();
                            listBean.setOverdue_time(listBean.getInvalid_time());
                            if (Long.parseLong(listBean.getInvalid_time()) * 1000 <= currerntTime) {
                                listBean.setInvalid_time("0");
                            } else {
                                listBean.setInvalid_time("" + Long.parseLong(listBean.getInvalid_time()) * 1000);
                            }
                        }
                    }


                    // Only the first successful load builds the adapter, an anonymous subclass
                    // that adds row clicks. Later loads reuse it.
                    if (adapter == null) {
                        contractList = new ArrayList<>();
                        this.contractList.addAll(list);
                        adapter = new MyContractAdapter(getActivity(), contractStatus, contractList, contractType) {
                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                super.onBindViewHolder(holder, position);
                                // Skips wiring clicks when the bound position has no matching
                                // entry in contractList.
                                if (contractList == null || contractList.size() == 0) {
                                    return;
                                }
                                if (position < 0 || position >= contractList.size()) {
                                    return;
                                }
                                if (holder instanceof MyContractAdapter.ViewHolder) {
                                    // The listener captures the position at bind time and reads
                                    // that entry when clicked.
                                    holder.itemView.setOnClickListener(v -> {
                                        selectedContract = contractList.get(position);
                                        // Three routes: sales statements open
                                        // SalesStatementActivity (request 210); operate_type 1
                                        // goes through the password popup; everything else opens
                                        // ContractActivity (request 223).
                                        if ("sales_statement".equals(contractType)) {
                                            Intent intent = new Intent(getActivity(), SalesStatementActivity.class);
                                            intent.putExtra("pdf_url", selectedContract.getPdf_url());
                                            intent.putExtra("status", selectedContract.getContract_status());
                                            intent.putExtra("id", selectedContract.getId());
                                            intent.putExtra("sign_type", selectedContract.getSign_type());
                                            intent.putExtra("contract_number", selectedContract.getContract_number());
                                            startActivityForResult(intent, 210);
                                        } else if (selectedContract.getOperate_type() == 1) {
                                            if (YouCheKuApplication.getInstance().getUserInfo()==null){
                                                ToastUtil.showError(getActivity(),"用户登录信息失效，请退出重新登录");
                                                return;
                                            }
                                            if (YouCheKuApplication.getInstance().getUserInfo().getIs_contract_sign_password() == 1) {// 已设置签名密码
                                                // A null second argument hides the amount rows in
                                                // the popup.
                                                showSignPopup("请输入签署（验证）确认", null);
                                            } else {// 没有设置签名密码，弹出设置签名密码对话框
                                                DateUtil.showSetSignPasswordDialog(getActivity());
                                            }
                                        } else {
                                            Intent contractIntent = new Intent(getActivity(), ContractActivity.class);
                                            contractIntent.putExtra("pdf_url", selectedContract.getPdf_url());
                                            contractIntent.putExtra("id", selectedContract.getId());
                                            contractIntent.putExtra("status", selectedContract.getContract_status());
                                            contractIntent.putExtra("contract_id", selectedContract.getContract_id());
                                            contractIntent.putExtra("contract_type", contractType);
                                            startActivityForResult(contractIntent, 223);
                                        }
                                    });
                                }
                            }
                        };

                        recyclerView.setAdapter(adapter);
                    } else {
                        // On page 1 the shared list is emptied and refilled in place, then given
                        // to setData. Any other page is appended.
                        if (page == 1) {
                            if (contractList != null) {
                                contractList.clear();
                            } else {
                                contractList = new ArrayList<>();
                            }
                            adapter.notifyDataSetChanged();
                            this.contractList.addAll(list);
                            adapter.setData(this.contractList);
                        } else {
                            // The load-more state is ended again before appending.
                            recyclerView.loadMoreComplete();
                            adapter.appendData(list);
                        }
                    }


                } catch (Exception e) {
                    ToastUtil.showFailure(getActivity(), "数据解析出错");
                    e.printStackTrace();
                }
                break;
            case 144:
                // Marks the list as finished. The footer callback then switches to its "all
                // loaded" look.
                recyclerView.setNoMore(true);
                break;
            case 125:
                // A 125 response carries total_count. If it is above 0 and contractStatus is 2,
                // the list is reduced to one empty bean, so a single placeholder row shows.
                // Otherwise emptyView is shown and the rows are cleared. Parse errors here are
                // only printed.
                try {
                    JSONObject jsonObject = new JSONObject(data.toString());
                    int totalCount = Integer.parseInt(jsonObject.getString("total_count"));
                    if (totalCount > 0 && contractStatus == 2) {
                        MyContractBean.DataBean.ListBean listBean = new MyContractBean.DataBean.ListBean();
                        if (contractList == null) {
                            contractList = new ArrayList<>();
                        } else {
                            contractList.clear();
                        }
                        contractList.add(listBean);
                        if (adapter == null) {
                            // This adapter is not kept in the field, so the next status 200 still
                            // builds the click-handling adapter.
                            MyContractAdapter blankAdapter = new MyContractAdapter(getActivity(), contractStatus, contractList, contractType);

                            recyclerView.setAdapter(blankAdapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        if (contractList != null) {
                            contractList.clear();
                            if (adapter == null) {
                                // This adapter is kept in the field. A later status 200 therefore
                                // takes the reuse branch and refills through setData.
                                adapter = new MyContractAdapter(getActivity(), contractStatus, null, contractType);

                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // Not kept in the field, so a later status 200 builds a fresh adapter.
                            MyContractAdapter emptyAdapter = new MyContractAdapter(getActivity(), contractStatus, null, contractType);

                            recyclerView.setAdapter(emptyAdapter);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                // A failed load rolls page back, so the next attempt asks for the same page.
                // Example: page 3 fails, page becomes 2, and the next load-more asks for 3 again.
                // page never drops below 1.
                if (page > 1) page--;
                ToastUtil.showFailure(getActivity(), data.toString());
        }
    }

    @SuppressLint({"WrongConstant", "SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void showSignPopup(String msg, String content) {
        View decorView = getActivity().getWindow().getDecorView();
        // The first child of the activity's content frame is used as the anchor for centring the
        // popup.
        View viewRoot = ((ViewGroup) decorView.findViewById(android.R.id.content)).getChildAt(0);
        View popupView = View.inflate(getActivity(), R.layout.contract_sign_popup_layout, null);
        TextView tv = popupView.findViewById(R.id.textView75);
        TextView contentTV = popupView.findViewById(R.id.tv_contract_amount);
        TextView amountTV = popupView.findViewById(R.id.tv_car_amount);
        TextView msgTV = popupView.findViewById(R.id.tv_car_amount_msg);
        msgTV.setText("为了保障您的账户安全\n查看合同前请确认签署（验证）密码\n本步骤只验证未进行签署");
        contentTV.setText(msg);
        if (content == null) {
            contentTV.setVisibility(View.GONE);
            amountTV.setVisibility(View.GONE);
        } else {
            try {
                DecimalFormat df = new DecimalFormat("#0.00");
                BigDecimal b = new BigDecimal(content);
                b.setScale(2, BigDecimal.ROUND_HALF_UP);
                amountTV.setText("¥ " + df.format(b.doubleValue()));
            } catch (Exception e) {
                e.printStackTrace();
                amountTV.setText("¥ " + content);
            }

        }
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View signPopBack = popupView.findViewById(R.id.sign_pop_back);
        CodeInputView codeInputView = popupView.findViewById(R.id.code_input_view);
        signPopBack.setOnClickListener(v -> {
            dismissPopup(v);
        });
        // The confirm button is enabled only while the code is complete. On completion the code is
        // stored in contractSignPwd for submitSignPassword.
        codeInputView.setOnInputListener(new CodeInputView.InputListener() {
            @Override
            public void onInputCompleted(String s) {
                contractSignPwd = s;
                tv.setEnabled(true);
                if (getActivity() != null) {

                    tv.setBackground(getActivity().getDrawable(R.drawable.bg_blue_gradient));
                    tv.setTextColor(getActivity().getResources().getColor(R.color.white));
                }

            }

            @Override
            public void onInputIncomplete() {
                tv.setEnabled(false);
                if (getActivity() != null) {

                    tv.setBackground(getActivity().getDrawable(R.drawable.bg_white_stroke_blue_solid));
                    tv.setTextColor(getActivity().getResources().getColor(R.color.colorPrimaryText));
                }
            }
        });
        // Confirm submits the stored code. The popup stays open until the check succeeds.
        tv.setOnClickListener(v -> {
            submitSignPassword(codeInputView, v);
        });
        codeInputView.requestInputFocus();
        popupWindow.setAnimationStyle(R.style.my_pop_animation);
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        // Dims the whole activity window to 0.6 while the popup is open. The dismiss listener
        // resets it to 1 through restoreWindowAlpha.
        layoutParams.alpha = 0.6f;
        getActivity().getWindow().setAttributes(layoutParams);
        popupWindow.setOutsideTouchable(false);
        // A focusable popup lets the code input receive keyboard input.
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(this::restoreWindowAlpha);

        popupWindow.showAtLocation(viewRoot, Gravity.CENTER, 0, 0);
    }

    /**
     * Posts uid and code; the answer arrives in onPostResult. The loading dialog shown here is
     * dismissed there on each branch, except the sign_type 1 path, where onRequestResult dismisses
     * it.
     */
    private void submitSignPassword(CodeInputView codeInputView, View v) {
        KeyboardUtil.hideKeyboard(codeInputView);
        DialogUtils.showLoadingDialog(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("uid", YouCheKuApplication.getInstance().getUid());
        map.put("pwd", contractSignPwd);
        presenter.postData("https://www.carapp.example/Foreign1/ContractAPI/check_contarct_pwd", map);
    }

    @Override
    public void onPostResult(int status, Object data) {
        // Checks the transport status first, then the status field inside the response body.
        if (status != 200) {
            DialogUtils.dismissLoadingDialog();
            ToastUtil.showToast(getActivity(), data.toString());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(data.toString());
                int bodyStatus = jsonObject.getInt("status");
                if (bodyStatus != 200) {
                    ToastUtil.showToast(getActivity(), jsonObject.getString("msg"));
                    DialogUtils.dismissLoadingDialog();
                } else {
                    // 验证成功就关掉弹窗
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    if (selectedContract==null){
                        ToastUtil.showWarning(getActivity(),"数据获取出错");
                        DialogUtils.dismissLoadingDialog();
                        return;
                    }
                    // sign_type 1 signs straight away with a request. 2 opens ContractActivity
                    // with the verified code and a visible sign button. Any other value only shows
                    // a warning.
                    if (selectedContract.getSign_type() == 1) {
                        signContract();
                    } else if (selectedContract.getSign_type() == 2) {
                        Intent contractIntent = new Intent(getActivity(), ContractActivity.class);
                        contractIntent.putExtra("id", selectedContract.getId());
                        contractIntent.putExtra("pdf_url", selectedContract.getPdf_url());
                        contractIntent.putExtra("contract_type", selectedContract.getContract_type());
                        contractIntent.putExtra("contract_number", selectedContract.getContract_number());
                        contractIntent.putExtra("contract_no", selectedContract.getContract_number());
                        contractIntent.putExtra("contract_sign_pwd", contractSignPwd);
                        contractIntent.putExtra("fromPage","MyContractFragment");
                        contractIntent.putExtra("showSignSubmit",true);/*是否显示签署按钮，true：显示；false：不显示*/
                        startActivityForResult(contractIntent, 210);
                        DialogUtils.dismissLoadingDialog();
                    }else {
                        ToastUtil.showWarning(getActivity(),"后台返回的合同类型错误");
                        DialogUtils.dismissLoadingDialog();
                    }
                }

            } catch (JSONException e) {
                ToastUtil.showError(getActivity(), "数据有误");
                DialogUtils.dismissLoadingDialog();
            }
        }
    }

    /**
     * 签署合同
     */
    public final void signContract() {
        // The password is added only when non-empty. sign_type is always "1" here. The response
        // arrives in onRequestResult.
        HashMap map = new HashMap();
        map.put("uid", YouCheKuApplication.getInstance().getUid());
        map.put("token", YouCheKuApplication.getInstance().getToken());
        map.put("contract_number", selectedContract.getContract_number());
        map.put("contract_type", selectedContract.getContract_type() + "");
        if (!TextUtils.isEmpty(contractSignPwd)) {
            map.put("contract_sign_pwd", contractSignPwd);
        }
        map.put("sign_type", "1");

        presenter.requestData("https://www.carapp.example/Foreign1/ContractAPI/SignContract", map);
    }

    @Override
    public void onRequestResult(int status, Object data) {
        DialogUtils.dismissLoadingDialog();
        // The loading dialog is always dismissed first. A detached fragment then ignores the
        // response.
        if (getActivity() == null) {
            return;
        }
        switch (status) {
            case 200:
                try {
                    JSONObject jsonObject = new JSONObject(data.toString());
                    int bodyStatus = jsonObject.getInt("status");
                    // On body status 200, the data field is taken as a page address and opened in
                    // WebViewActivity with request code 210. Otherwise the full response text is
                    // shown.
                    if (bodyStatus != 200) {
                        ToastUtil.showFailure(getActivity(), data.toString());
                    } else {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("url", jsonObject.getString("data"));
                        intent.putExtra("title", "我的合同");
                        intent.putExtra("fromPage","MyContractFragment");
                        startActivityForResult(intent, 210);
                    }
                } catch (Exception e) {
                    ToastUtil.showError(getActivity(), "数据有误");
                }
                break;
            default:
                ToastUtil.showFailure(getActivity(), data.toString());
                break;
        }
    }

    private void dismissPopup(View v) {
        // Hides the keyboard as well. Dismissing also fires the listener that restores the window
        // alpha.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (getActivity()!=null) {
            KeyboardUtil.hideKeyboard(getActivity());
        }
    }

    /**
     * 关闭popup时恢复windown alpha值
     */
    private void restoreWindowAlpha() {
        // Resets the alpha to 1, undoing the 0.6 dimming applied in showSignPopup.
        WindowManager.LayoutParams layoutParams2 = getActivity().getWindow().getAttributes();
        layoutParams2.alpha = 1f; //0.0~1.0
        getActivity().getWindow().setAttributes(layoutParams2);
    }
}
