/*
 * Searches the user's contracts by keyword and lets them sign or view a result after confirming a
 * signing password. Each search or page request goes through doSearch to presenter.fetchData, and
 * the reply lands in onFetchResult, which builds or refills the adapter. Tapping an item that
 * needs signing saves its details in the contract fields and opens the password popup. Submitting
 * the password calls checkContractPassword, whose reply reaches onPostResult; that either calls
 * signContract, whose reply reaches onRequestResult, or opens ContractActivity. Screens opened
 * with request code 210 make onActivityResult reload page 1.
 */
package www.youcku.com.youcheku.activity.mine.contract;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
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

import unnamed.InfoView;
import unnamed.DialogUtils;
import unnamed.DateUtil;
import unnamed.KeyboardUtil;
import unnamed.ToastUtil;
import unnamed.RequestPresenter;
import unnamed.LoadMoreFooterCallback;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.WebViewActivity;
import www.youcku.com.youcheku.activity.mine.order.ContractActivity;
import www.youcku.com.youcheku.adapter.MyContractAdapter;
import www.youcku.com.youcheku.bean.MyContractBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.CodeInputView;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public class SearchContractActivity extends MVPBaseActivity<InfoView, RequestPresenter> implements InfoView {

    public ImageView clearButton;
    public EditText searchEdit;
    public XRecyclerView recyclerView;
    public ViewStub emptyViewStub;
    public ProgressBar progressBar;
    /**
     * Created on the first successful search result and reused after that, so null means no result
     * has been shown yet.
     */
    public MyContractAdapter adapter;
    public int page = 1; // 搜索的页数
    /**
     * The same list object is handed to the adapter and read by its click handlers; page 1 results
     * clear and refill it in place rather than replacing it.
     */
    public ArrayList<MyContractBean.DataBean.ListBean> contractList;

    // 以下数据用于解决签署合同
    public String contractNumber; // 合同编号
    public int operateType; // 操作类型 1表示签署合同，2表示查看合同
    public String contractType; // 合同的类型
    public String pdfUrl; // 合同的pdf文件地址
    public String signPassword; // 页面上用于验证签署密码的
    /**
     * Kept as a field so onPostResult and dismissPopup can close the popup after the password
     * check.
     */
    public PopupWindow popupWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_contract);
        clearButton = findViewById(R.id.activity_my_contract_search_layout_edit_clear);
        searchEdit = findViewById(R.id.activity_my_contract_search_layout_edit);
        recyclerView = findViewById(R.id.activity_my_contract_search_recycler_view);
        emptyViewStub = findViewById(R.id.activity_my_contract_search_empty_view);
        progressBar = findViewById(R.id.activity_my_contract_search_progress);

        // The caller chooses the hint text with the isChangeTips extra; without it the default
        // hint is used.
        if (getIntent().getBooleanExtra("isChangeTips",false)) {
            searchEdit.setHint(" 输入车牌号/车架号/合同编号");
        }else {
            searchEdit.setHint(" 输入车牌号/车架号/提车单号");
        }

        /*
         * 配置下拉刷新与上拉加载
         */
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(25);

        View footView = LayoutInflater.from(SearchContractActivity.this).inflate(R.layout.list_foot_view, null, false);
        footView.setPadding(0, 14, 1, 39);
        footView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // When loading ends with no more data, the footer swaps its loading view for the no-more
        // views and text; during loading it is shown, and it is hidden again when loading
        // completes.
        recyclerView.setFootView(footView, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View v, boolean noMore) {
                if (noMore) {
                    v.findViewById(R.id.list_footer_loading_view).setVisibility(View.GONE);
                    v.findViewById(R.id.load_more_footer_no_more_1).setVisibility(View.VISIBLE);
                    v.findViewById(R.id.list_footer_no_more).setVisibility(View.VISIBLE);
                    TextView no_data_txt = v.findViewById(R.id.foot_view_item_tv);
                    no_data_txt.setText("已加载完毕");
                }
            }

            @Override
            public void onLoadingMore(View headView) {
                headView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View headView) {
                headView.setVisibility(View.GONE);
            }
        });

        // Both pull-to-refresh and load-more reuse whatever text is in the box now, even if it was
        // never submitted; refresh restarts at page 1 while load-more asks for the next page.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onLoadMore() {
                SearchContractActivity.this.page++;
                doSearch(searchEdit.getText().toString().trim());
            }

            @Override
            public void onRefresh() {
                SearchContractActivity.this.page = 1;
                doSearch(searchEdit.getText().toString().trim());
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setRecyclerListener(this::recycleViewHolder);
        // The list stays hidden until a search result arrives; onFetchResult makes it visible
        // again.
        recyclerView.setVisibility(View.INVISIBLE);
        searchEdit.setOnEditorActionListener((textView, i, keyEvent) -> {
            // Other editor actions are not consumed, so the keyboard handles them as usual.
            if (i != EditorInfo.IME_ACTION_SEARCH) return false;
            String searchTxt = searchEdit.getText().toString().trim();
            // An empty or blank keyword consumes the search action but sends no request.
            if ("".equals(searchTxt)) return true;
            InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            page = 1; // 重置搜索的页数
            recyclerView.setVisibility(View.GONE); // 隐藏当前列表

            // 发送请求去服务器搜索符合关键字的合同
            doSearch(searchTxt);
            return true;
        });

        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchTxt = s.toString();

                if (searchTxt == null || searchTxt.trim().length() <= 0) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });
        clearButton.setOnClickListener(this::clearSearchText);
        // Brings up the keyboard on entry so the user can type straight away.
        KeyboardUtil.showSoftInput(this, searchEdit);
    }

    private void recycleViewHolder(RecyclerView.ViewHolder holder) {
        // Only holders of view type 0 are passed to the adapter for cleanup; the cast is also
        // wrapped in a catch so a holder of another class cannot crash recycling.
        if (holder.getItemViewType() != 0) return;
        if (adapter != null) {
            try {
                adapter.removeHolder((MyContractAdapter.ViewHolder) holder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void clearSearchText(View v) {
        searchEdit.setText("");
    }

    /**
     * Hides any empty view, shows the spinner, and requests the current page for the keyword.
     * Uri.encode escapes spaces and non-ASCII characters, so Chinese keywords are sent intact. The
     * reply arrives in onFetchResult.
     */
    public final void doSearch(String searchTxt) {
        if (emptyViewStub != null) emptyViewStub.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        String type = intent.getStringExtra("contract_list_type");
        String url = "https://api.contracts.example/Foreign1/ContractAPI/new_contract_list?uid=" + accessToken + "&contract_list_type=" + type + "&page=" + page + "&search=" + Uri.encode(searchTxt);
        presenter.fetchData(url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that carries no Intent is ignored, even for request code 210.
        if (data == null) return;

        // 从合同页面返回后，刷新当前页面
        if (requestCode == 210) {
            DialogUtils.showLoading(SearchContractActivity.this);
            page = 1;
            doSearch(searchEdit.getText().toString().trim());
            // Passes code 210 on to the screen that opened this one, so it can refresh its own
            // list too.
            setResult(210, new Intent());
        }
    }

    /*
     * 接收合同列表信息
     */
    @Override
    public void onFetchResult(int type, Object result) {
        // The loading dialog, spinner and pull-refresh state are cleared for every reply type
        // before the switch.
        DialogUtils.dismissLoading();
        progressBar.setVisibility(View.INVISIBLE);
        recyclerView.refreshComplete();
        switch (type) {
            case 200:
                try {
                    recyclerView.loadMoreComplete();
                    JSONObject jsonObject = (JSONObject) result;
                    JsonParser parser = new JsonParser();
                    // Re-parses the org.json object through its string form into a Gson tree so it
                    // can be mapped onto MyContractBean.
                    JsonObject o = parser.parse(jsonObject.toString()).getAsJsonObject();
                    Gson gson = new Gson();
                    MyContractBean bean = gson.fromJson(o, MyContractBean.class);
                    if (bean == null) {
                        ToastUtil.showErrorToast(SearchContractActivity.this, "数据有误");
                        return;
                    }
                    // A missing data block throws here, and the catch below turns that into the
                    // parse-error toast.
                    List<MyContractBean.DataBean.ListBean> list = bean.getData().getList();
                    if (emptyViewStub.getVisibility() == View.VISIBLE) {
                        emptyViewStub.setVisibility(View.GONE);
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    Intent intent = getIntent();
                    String listType = intent.getStringExtra("contract_list_type");

                    /*
                     * 将失效时间 invalid_time 转换为毫秒，已失效的置为0
                     */
                    if ("policy_notice".equals(listType) || "order".equals(listType) || "ycp_order".equals(listType) || "new_car_order".equals(listType)) {
                        // 以上类型不计算失效时间
                    } else {
                        // Keeps the raw seconds in overdue_time, then stores invalid_time in
                        // milliseconds only while it is still in the future. For example,
                        // "2000000000" becomes "2000000000000" if that is later than now; a past
                        // value becomes "0". A non-numeric value makes parseLong throw, which ends
                        // in the parse-error toast.
                        for (MyContractBean.DataBean.ListBean l : list) {
                            long nowTime = System.currentTimeMillis();
                            l.setOverdue_time(l.getInvalid_time());
                            long invalid_time = Long.parseLong(l.getInvalid_time()) * 1000;
                            if (invalid_time > nowTime) {
                                l.setInvalid_time(""+Long.parseLong(l.getInvalid_time()) * 1000);
                            }else {
                                l.setInvalid_time("0");
                            }
                        }
                    }

                    // On the first result, the adapter is built over a copy of the list. Its
                    // onBindViewHolder is overridden so each row gets a click handler bound to its
                    // position.
                    if (adapter == null) {
                        contractList = new ArrayList<>();
                        contractList.addAll(list);
                        adapter = new MyContractAdapter(SearchContractActivity.this, 1,
                                contractList, getIntent().getStringExtra("contract_list_type")) {
                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                super.onBindViewHolder(holder, position);
                                // Skips attaching a click handler when the list is empty or the
                                // position is outside it, so contractList.get cannot go out of
                                // range.
                                if (contractList == null || contractList.size() == 0) return;
                                if (position < 0 || position >= contractList.size()) return;
                                // 点击合同条目
                                holder.itemView.setOnClickListener(v -> {
                                    MyContractBean.DataBean.ListBean bean1 = contractList.get(position);
                                    if (bean1 == null) {
                                        ToastUtil.showErrorToast(SearchContractActivity.this, "数据有误");
                                        return;
                                    }

                                    /*
                                     * 区分点击操作
                                     */

                                    if (bean1.getOperate_type() == 1) { // 需要签署合同
                                        // These fields are saved now because the password check
                                        // runs in another callback and reads them when it
                                        // succeeds.
                                        contractNumber = bean1.getContract_number();
                                        operateType = bean1.getSign_type();
                                        SearchContractActivity.this.contractType = bean1.getContract_type();
                                        pdfUrl = bean1.getPdf_url();

                                        /*
                                         * 如果需要验证密码，则弹层输入密码
                                         */
                                        int is_pwd = application.getUserInfo().getIs_contract_sign_password();
                                        if (is_pwd == 1) {
                                            // A null price hides both the title and the price view
                                            // in the popup.
                                            showPasswordPopup("请输入签署（验证）确认", null,1,bean1);
                                        } else {
                                            DateUtil.showSetPasswordDialog(SearchContractActivity.this);
                                        }
                                    } else { // 不需要签署合同，只用于查看
                                        Intent intent = new Intent(SearchContractActivity.this, ContractActivity.class);
                                        intent.putExtra("pdf_url", bean1.getPdf_url());
                                        startActivity(intent);
                                    }
                                });
                            }
                        };
                        recyclerView.setAdapter(adapter);
                    } else {
                        // Page 1 (a new search, a refresh or a return from a contract) replaces
                        // the rows; later pages are appended to what is shown.
                        if (page == 1) { // 清空原有数据并设置新的数据
                            if (contractList == null) contractList = new ArrayList<>();
                            contractList.clear();
                            contractList.addAll(list);
                            adapter.setData(contractList);
                            adapter.notifyDataSetChanged();
                        } else { // 追加新的数据
                            recyclerView.loadMoreComplete();
                            adapter.appendData(list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(SearchContractActivity.this, "数据解析出错");
                    e.printStackTrace();
                }
                break;
            case 125: // 无数据
                try {
                    // A ViewStub can only be inflated once; the next call throws, and the catch
                    // shows the existing view through setVisibility, which the stub forwards to
                    // its inflated view.
                    emptyViewStub.inflate();
                } catch (Exception e) {
                    emptyViewStub.setVisibility(View.VISIBLE);
                }
                recyclerView.setVisibility(View.INVISIBLE);
                break;
            case 144: // 没有更多数据了
                // Switches the footer to its no-more state through onSetNoMore.
                recyclerView.setNoMore(true);
                break;
            default:
                // Undoes the increment made by onLoadMore, so the next load-more asks for the same
                // page again. For example, a failed request for page 3 sets page back to 2, and
                // the next scroll asks for page 3 again.
                if (page > 1) {
                    page--;
                    recyclerView.loadMoreComplete();
                }
                ToastUtil.showToast(SearchContractActivity.this, result.toString());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the adapter stop its countdown when the screen is destroyed.
        if (adapter != null) adapter.stopCountdown();
    }

    /*
     * 密码验证结果
     */
    @Override
    public void onPostResult(int type, Object result) {
        // Any reply type other than 200 shows the result text and ends the loading dialog that was
        // started in checkContractPassword.
        if (type != 200) {
            ToastUtil.showInfoToast(SearchContractActivity.this, result.toString());
            DialogUtils.dismissLoading();
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(result.toString());
            int status = jsonObject.getInt("status");
            // The password is accepted only when the body's own status is 200; otherwise the
            // server's msg is shown.
            if (status == 200) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (operateType == 1) { // 签署合同
                    // The loading dialog stays open here and is closed in onRequestResult once the
                    // sign request answers.
                    signContract();
                } else if (operateType == 2) { // 查看合同
                    Intent intent = new Intent(SearchContractActivity.this, ContractActivity.class);
                    intent.putExtra("pdf_url", pdfUrl);
                    intent.putExtra("contract_type", contractType);
                    intent.putExtra("contract_number", contractNumber);
                    intent.putExtra("contract_sign_pwd", signPassword);
                    intent.putExtra("fromPage", "MyContractFragment");
                    intent.putExtra("showSignSubmit", true);
                    // Opened with code 210 so that returning to this screen reloads the results
                    // through onActivityResult.
                    startActivityForResult(intent, 210);
                    DialogUtils.dismissLoading();
                } else { // 无效的操作
                    ToastUtil.showWarningToast(SearchContractActivity.this, "后台返回的合同类型错误");
                    DialogUtils.dismissLoading();
                }
            } else {
                ToastUtil.showInfoToast(SearchContractActivity.this, jsonObject.getString("msg"));
                DialogUtils.dismissLoading();
            }
        } catch (JSONException e) {
            ToastUtil.showErrorToast(SearchContractActivity.this, "数据有误");
            DialogUtils.dismissLoading();
        }
    }

    /*
     * 弹出验证签署密码的窗口
     */
    @SuppressLint({"WrongConstant", "SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void showPasswordPopup(String message, String price, int source, MyContractBean.DataBean.ListBean bean) {
        // The first child of the content view is used only as the anchor for showAtLocation.
        View parentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View view = View.inflate(this, R.layout.alert_confirm_password_view, null);
        TextView commitBtn = view.findViewById(R.id.alert_confirm_pay_password_ok_btn);
        TextView guide_text = view.findViewById(R.id.alert_confirm_pay_password_guide_text);
        TextView title = view.findViewById(R.id.alert_confirm_pay_password_title);
        TextView price_view = view.findViewById(R.id.alert_confirm_pay_password_price);
        guide_text.setText("  为了保障您的账户安全，查看合同前请确认签署（验证）密码，本步骤只验证未进行签署");
        title.setText(message);
        if (price == null) {
            title.setVisibility(View.GONE);
            price_view.setVisibility(View.GONE);
        } else {
            try {
                // Formats the price to two decimals. For example, "12.5" becomes 12.50 and shows
                // as "¥ 12.50". setScale(2) without a rounding mode throws for a value like
                // "12.345", and a non-number throws in the constructor; either way the catch shows
                // the raw text after the sign.
                DecimalFormat df = new DecimalFormat("#0.00");
                BigDecimal bigDecimal = new BigDecimal(price);
                bigDecimal = bigDecimal.setScale(2);
                String txt = "¥ " + df.format(bigDecimal.doubleValue());
                price_view.setText(txt);
            } catch (Exception e) {
                e.printStackTrace();
                price_view.setText("¥ " + price);
            }
        }
        // A new popup replaces the field on every call, so dismissPopup and onPostResult always
        // act on the most recent one.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 点击关闭弹层
        view.findViewById(R.id.alert_confirm_pay_password_finish).setOnClickListener(this::dismissPopup);
        CodeInputView codeView = view.findViewById(R.id.alert_confirm_pay_password_code);
        // 监听用户输入密码动作
        codeView.setOnInputListener(new CodeInputView.InputListener() {

            @Override
            public void onInputCompleted(String code) {
                // The finished code is stored in the field because checkContractPassword and
                // signContract both read it later.
                signPassword = code;
                commitBtn.setEnabled(true);
                commitBtn.setBackground(getDrawable(R.drawable.btn_bg_red_6dp_modal));
                commitBtn.setTextColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onInputIncomplete() {
                // The submit button stays disabled until the code is complete, so a partial
                // password is never sent.
                commitBtn.setEnabled(false);
                commitBtn.setBackground(getDrawable(R.drawable.unpayment_bg));
                commitBtn.setTextColor(getResources().getColor(R.color.input_box));
            }
        });
        commitBtn.setOnClickListener(v -> checkContractPassword(codeView, v)); // 提交验证签署密码

        // 自动弹出输入密码输入界面
        codeView.requestInputFocus();
        popupWindow.setAnimationStyle(R.style.pay_popup_animation);
        // 动态改变主页面背景
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.6f;
        getWindow().setAttributes(params);
        popupWindow.setOutsideTouchable(false);
        // The popup must be focusable so the code field can take keyboard input, and outside taps
        // do not close it.
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 动态更改主页面背景
        popupWindow.setOnDismissListener(this::restoreWindowAlpha);
        popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
    }

    /*
     * 恢复窗口透明度
     */
    private void restoreWindowAlpha() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Undoes the 0.6 dimming applied when the popup was shown.
        params.alpha = 1;
        getWindow().setAttributes(params);
    }

    /*
     * 签署合同
     */
    public final void signContract() {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", accessToken);
        map.put("token", userId);
        // Without a contract number there is nothing to sign, so the request is dropped and the
        // loading dialog from the password step is closed.
        if (contractNumber == null) {
            ToastUtil.showErrorToast(SearchContractActivity.this, "合同编号不存在");
            DialogUtils.dismissLoading();
            return;
        }
        // A missing contract type is sent as an empty string rather than left out of the request.
        if (contractType == null) contractType = "";
        map.put("contract_number", contractNumber);
        map.put("contract_type", contractType);
        map.put("contract_sign_pwd", signPassword);
        map.put("sign_type", "1");
        // The reply is handled in onRequestResult.
        presenter.requestData("https://api.contracts.example/Foreign1/ContractAPI/SignContract", map);
    }

    /*
     * 验证签署合同的密码
     */
    private void checkContractPassword(CodeInputView codeView, View v) {
        KeyboardUtil.hideSoftInput(codeView);
        // The loading dialog shown here is closed by onPostResult, or by onRequestResult if
        // signing follows.
        DialogUtils.showLoading(SearchContractActivity.this);
        Map<String, String> params = new HashMap<>();
        params.put("uid", accessToken);
        params.put("pwd", signPassword);
        presenter.postData("https://api.contracts.example/Foreign1/ContractAPI/check_contarct_pwd", params);
    }

    @Override
    public void onRequestResult(int type, Object result) {
        if (type == 200) {
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                int status = jsonObject.getInt("status");
                // On success, the data field holds a URL, which is opened in WebViewActivity with
                // code 210 so that returning reloads the list.
                if (status == 200) {
                    Intent intent = new Intent(SearchContractActivity.this, WebViewActivity.class);
                    intent.putExtra("url", jsonObject.getString("data"));
                    intent.putExtra("title", "我的合同");
                    intent.putExtra("fromPage", "MyContractFragment");
                    startActivityForResult(intent, 210);
                } else {
                    ToastUtil.showToast(SearchContractActivity.this, result.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.showToast(SearchContractActivity.this, "数据解析错误");
            }
        } else if (type == 404) {
            ToastUtil.showToast(SearchContractActivity.this, result.toString());
        }
        // Closes the loading dialog for every reply type, including those not handled above.
        DialogUtils.dismissLoading();
    }

    /*
     * 关闭签署窗口
     */
    private void dismissPopup(View view) {
        // Checks the popup exists and is showing before closing it; closing it also triggers
        // restoreWindowAlpha through the dismiss listener.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
