/*
 * Lists payment-request records for the signed-in user, lets the user select them, and sends pay
 * or reject requests with a payment password. The list endpoint depends on orderType (1, 2 or 3),
 * and typeId is passed as type_id. typeId 1 turns on selection, a running total and a bottom bar
 * with reject and pay actions. List responses arrive in onDataLoaded, which builds the adapter
 * once and later replaces or appends pages. Pay and reject responses arrive in onSubmitResult,
 * which clears the selection and reloads page 1. selectedMap, keyed by transfer id, is the shared
 * selection read by updateTotal, the bulk actions and the adapter's check handler.
 */
package www.youcku.com.youcheku.fragment.mine.order;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BlankUtils;
import unnamed.DataView;
import unnamed.DateUtil;
import unnamed.DialogUtils;
import unnamed.LoadMoreFooterCallback;
import unnamed.CarFareApplicationPresenter;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.mine.order.CarFareApplicationDetailActivity;
import www.youcku.com.youcheku.adapter.mine.CarFareApplicationAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.CarFareAppNoCarBean;
import www.youcku.com.youcheku.bean.CarFareApplicationBean;
import www.youcku.com.youcheku.databinding.LayoutOrderOhterInfoBinding;
import www.youcku.com.youcheku.mvp.MVPLazyLoadFragment;
import www.youcku.com.youcheku.view.CodeInputView;
import www.youcku.com.youcheku.view.RecyclerViewDivider;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

/**
 * The fragment is its own DataView, so the presenter's list results and submit results come back
 * to onDataLoaded and onSubmitResult on this instance.
 */
public class CarFareApplicationFragment extends MVPLazyLoadFragment<DataView, CarFareApplicationPresenter> implements DataView {

    /**
     * Chooses the endpoint family for listing, paying and rejecting. Only 1, 2 and 3 are handled;
     * any other value sends no list request and leaves the action URLs empty. For 2, the header is
     * hidden, the total is skipped and selection is single.
     */
    public int                       orderType;
    public LinearLayout              emptyLayout;
    public RelativeLayout            headerLayout;
    public LinearLayout              bottomLayout;
    public TextView                  selectAllText;
    public TextView                  totalText;
    public XRecyclerView             recyclerView;
    public CarFareApplicationAdapter adapter;
    /**
     * Sent as type_id in the list query. Only the value 1 wires the select-all, reject and pay
     * buttons, shows per-row check icons and can show the bottom bar.
     */
    public int                       typeId;
    public RequestOptions              requestOptions    = new RequestOptions();
    /**
     * One-based page index sent with each list request. Load-more increments it, pull-to-refresh,
     * loadData and a successful submit reset it to 1, and a failed load-more response steps it
     * back.
     */
    public int                       page              = 1;
    /**
     * The adapter renders this same list instance: page-1 reloads clear and refill it in place,
     * and onItemClick and onRejectItem index into it by adapter position.
     */
    public List<CarFareApplicationBean.DataBean>                       dataList;
    /**
     * Selected rows keyed by transfer id, so selecting the same record twice keeps one entry. The
     * select paths stop at 20 entries outside auctions, and the auction check path keeps at most
     * one. It is created in initViews only when typeId is 1, so on other tabs it stays null until
     * refreshIfLoaded or a successful submit replaces it.
     */
    public HashMap<String, CarFareApplicationBean.DataBean>            selectedMap;
    public ImageView                                                   selectAllIcon;
    /**
     * Set by loadData. refreshIfLoaded checks it so that an outside refresh does not trigger the
     * first load before the lazy-load path has run.
     */
    public boolean                                                     dataLoaded        = false;
    public TextView rejectButton;
    public TextView payButton;
    /**
     * Formatted sum of the selected amounts, written only by updateTotal. Because updateTotal
     * returns early for orderType 2, it stays null there, and the pay popup then hides its price.
     */
    public String   totalAmount;
    public TextView loadMoreView;

    /**
     * Type and orderType are placed straight into fields, not into the arguments Bundle, which is
     * left empty. After re-creation they come only from onSaveInstanceState and onCreate.
     */
    public static CarFareApplicationFragment newInstance(int type, int orderType) {
        Bundle                       args = new Bundle();
        CarFareApplicationFragment fragment = new CarFareApplicationFragment();
        fragment.typeId = type;
        fragment.orderType = orderType;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the values written in onSaveInstanceState, using the same keys "type", "page"
        // and "orderType". On a fresh creation the fields set by newInstance are kept.
        if (savedInstanceState != null) {
            typeId = savedInstanceState.getInt("type");
            page = savedInstanceState.getInt("page");
            orderType = savedInstanceState.getInt("orderType");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_application_payment, container, false);
        emptyLayout = view.findViewById(R.id.ll_empty);
        headerLayout = view.findViewById(R.id.rl_header_option);
        bottomLayout = view.findViewById(R.id.ll_bottom_layout);
        selectAllText = view.findViewById(R.id.tv_select_all);
        totalText = view.findViewById(R.id.tv_total_amount);
        recyclerView = view.findViewById(R.id.recyclerView);
        selectAllIcon = view.findViewById(R.id.iv_header_check);
        rejectButton = view.findViewById(R.id.tv_reject);
        payButton = view.findViewById(R.id.tv_pay);
        loadMoreView = view.findViewById(R.id.tv_more_info);
        // onSelectAllClick and onCheckClick cast this tag to Boolean. Without this initial false
        // value, the first select-all tap would unbox null and throw.
        selectAllIcon.setTag(false);

        // initViews reads orderType and typeId, so those must already be set by newInstance or
        // onCreate before the view is created.
        initViews();
        return view;
    }

    /**
     * 刷新已经加载了的fragment 数据
     */
    public void refreshIfLoaded() {
        // Does nothing until loadData has run once. It clears the selection and total before
        // reloading page 1.
        if (!dataLoaded) {
            return;
        }
        // A new map is created instead of clearing the old one, so nothing still refers to stale
        // entries. updateTotal then shows a zero count before the reload returns.
        selectedMap = new HashMap<>();
        updateTotal();
        page = 1;
        requestPaymentList();
    }

    @Override
    public View createLazyView(LayoutInflater startReturnInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the same layout as onCreateView but binds none of its views; the fields are
        // bound only in onCreateView.
        View view = startReturnInflater.inflate(R.layout.fragment_application_payment, container, false);

        return view;
    }

    @Override
    public void initLazyView() {

    }

    @Override
    public void onBecomeInvisible() {

    }

    @Override
    public void loadData() {
        // The loading dialog opened here is dismissed at the top of onDataLoaded, whatever result
        // code arrives.
        DialogUtils.showLoadingDialog(getActivity());
        page = 1;
        requestPaymentList();
        dataLoaded = true;
    }

    public final void requestPaymentList() {
        // All three branches build the same query of uid, type_id and page, and differ only in the
        // endpoint path. onDataLoaded reads page afterwards to decide between replacing and
        // appending.
        if (orderType == 1) {
            // 普通交易
            String url = "https://api.carplatform.example/Foreign1/PersonalAPI/application_payment_list?uid=" + YouCheKuApplication.getInstance()
                    .getUid() + "&type_id=" + typeId + "&page=" + page;
            presenter.loadData(url);
        } else if (orderType == 2) {
            // 竞拍交易
            String url = "https://api.carplatform.example/Foreign1/AuctionAPI/auction_application_payment_list?uid=" + YouCheKuApplication.getInstance()
                    .getUid() + "&type_id=" + typeId + "&page=" + page;
            presenter.loadData(url);
        } else if (orderType == 3) {
            String url = "https://api.carplatform.example/Foreign1/NewCarAPI/new_car_payment_list?uid=" + YouCheKuApplication.getInstance()
                    .getUid() + "&type_id=" + typeId + "&page=" + page;
            presenter.loadData(url);
        }
    }

    @SuppressLint("CheckResult")
    public final void initViews() {
        requestOptions.placeholder(R.mipmap.bg_no_pic);
        // The select-all control lives in the header, so hiding it for auctions also removes bulk
        // select-all there.
        if (orderType == 2) {
            // 竞拍不显示头部
            headerLayout.setVisibility(View.GONE);
        }
        // Click handlers for the bulk actions are attached only on this tab. selectedMap is
        // created here for that reason, because those handlers and updateTotal read it.
        if (typeId == 1) {
            // 全选、拒绝付款、付款点击事件
            selectedMap = new HashMap<>();
            selectAllIcon.setOnClickListener(this::onSelectAllClick);
            rejectButton.setOnClickListener(this::onRejectClick);
            payButton.setOnClickListener(this::onPayClick);

        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);

        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.xlistview_footer, null, false);
        // Padding is given in raw pixels: left 0, top 14, right 1, bottom 39.
        footView.setPadding(0, 14, 1, 39);
        footView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The divider is 20 units thick and drawn in the gray background color between rows.
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 20, getActivity().getResources().getColor(R.color.bg_gray_ed)));

        recyclerView.setFootView(footView, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View footerView, boolean noMore) {
                // When noMore is true, the spinner is swapped for arrow icons and the "all loaded"
                // hint. Otherwise the spinner returns with the "loading" hint, so the footer can
                // be reused after a refresh resets the no-more state.
                if (noMore) {
                    footerView.findViewById(R.id.pb_see_info).setVisibility(View.GONE);
                    footerView.findViewById(R.id.iv_arrow_up).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.iv_arrow_down).setVisibility(View.VISIBLE);
                    ((TextView) footerView.findViewById(R.id.tv_xlist_view_footer_hint)).setText("已加载完毕");
                } else {
                    footerView.findViewById(R.id.pb_see_info).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.iv_arrow_up).setVisibility(View.GONE);
                    footerView.findViewById(R.id.iv_arrow_down).setVisibility(View.GONE);
                    ((TextView) footerView.findViewById(R.id.tv_xlist_view_footer_hint)).setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View footerView) {
                footerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View footerView) {
                footerView.setVisibility(View.GONE);
            }
        });

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Waits one second before reloading page 1. The refresh indicator is closed in
                // onDataLoaded, which calls refreshComplete for every result code.
                new Handler().postDelayed(() -> {
                    page = 1;
                    requestPaymentList();
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                // Increments page before requesting. If the response is an error, the default
                // branch of onDataLoaded decrements it again, so a retry asks for the same page.
                new Handler().postDelayed(() -> {
                    page++;
                    requestPaymentList();
                }, 1000);
            }
        });

        // Resets the refresh and load-more states so the list starts idle.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // Replaces the layout manager set earlier in this method with an explicit vertical,
        // non-reversed one. This later one is the one the list uses.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }


    @SuppressLint("SetTextI18n")
    public void updateTotal() {

        /*** 金额合计 */
        if (orderType == 2) {
            return;
        }
        // Shows the selection count in the select-all label before summing, for example three
        // entries give a count of 3.
        selectAllText.setText("全选/已选（" + selectedMap.size() + "）");
        BigDecimal totalCount = new BigDecimal("0");
        // Amounts are summed with BigDecimal to avoid binary rounding. An amount that cannot be
        // parsed, or a null entry, throws inside the try and is skipped, so the total covers only
        // the parseable rows.
        for (String key : selectedMap.keySet()) {
            CarFareApplicationBean.DataBean dataBean = selectedMap.get(key);
            try {
                assert dataBean != null;
                totalCount = totalCount.add(new BigDecimal(dataBean.getAmount()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        totalCount.setScale(2);
        // The displayed string comes from DateUtil.formatAmount. When it is empty, a fixed zero
        // total is shown instead of splitting.
        totalAmount = DateUtil.formatAmount(totalCount.toString());

        if (!StringUtil.isNotEmpty(totalAmount)) {
            totalText.setText(Html.fromHtml("合计：<font color='#F86B0D'><big>¥ 0.</big>0"));
            return;
        }
        // Splits on the first dot so the integer part and the point can be shown in large orange
        // text with the decimals after them. For example "1234.50" shows "1234." large and "50"
        // normal. With no dot, the whole string is the integer part and "00" is used as the
        // decimals.
        String[] split    = totalAmount.split("\\.");
        String   integer  = totalAmount;
        String   decimals = "00";
        if (split.length > 1) {
            integer = split[0];
            decimals = split[1];
        }
        String total = "合计：<font color='#F86B0D'><big>¥ " + integer + ".</big>" + decimals;
        totalText.setText(Html.fromHtml(total));

    }

    /**
     * 全选
     */
    private void onSelectAllClick(View view) {
        // The adapter exists only after the first successful list response, so taps made before
        // that are ignored.
        if (adapter == null) {
            return;
        }

        // The tag mirrors the header icon: false means not all selected, so this tap selects; true
        // means the tap clears.
        boolean isSelected = (Boolean) selectAllIcon.getTag();
        if (!isSelected) {
            /*** 如果没有选中,则全选(最多20条)*/
            selectAllIcon.setImageResource(R.drawable.ic_goods_selected);
            selectAllIcon.setTag(true);
            List<CarFareApplicationBean.DataBean> items = adapter.getItems();
            // Each item is added first and the size is checked after, so the loop stops right
            // after the 20th entry. For example, with 35 loaded rows the first 20 are selected.
            // Entries already in the map count toward the 20, and a repeated transfer id
            // overwrites its entry without raising the size.
            for (int i = 0; i < items.size(); i++) {
                CarFareApplicationBean.DataBean dataBean = items.get(i);
                String transferId = dataBean.getTransfer_id();
                selectedMap.put(transferId, dataBean);
                dataBean.setCheck(true);
                if (selectedMap.size() > 19) {
                    break;
                }
            }

        } else {
            // Unchecks the beans through the map rather than the adapter list, so it covers only
            // what was selected. The map is cleared after the loop ends, because removing entries
            // while iterating would break the iteration.
            for (String key : selectedMap.keySet()) {
                CarFareApplicationBean.DataBean dataBean = selectedMap.get(key);
                if (dataBean != null) {
                    dataBean.setCheck(false);
                }
            }
            selectedMap.clear();

            selectAllIcon.setImageResource(R.drawable.ic_goods_unselect);
            selectAllIcon.setTag(false);
        }

        // Recomputes the total, then redraws every row so the check icons follow the beans' check
        // flags.
        updateTotal();
        adapter.notifyDataSetChanged();
    }

    /**
     * 拒绝付款
     */
    private void onRejectClick(View view) {
        // A null map (tabs other than typeId 1) and an empty map are both treated as no selection.
        if (selectedMap == null || selectedMap.size() == 0) {
            ToastUtil.showToast(getActivity(), "请先选择车辆");
            return;
        }
        DialogUtils.showConfirmDialog(getActivity(), "温馨提醒", "是否拒绝付车款", "拒绝付款", "再考虑一下", new DialogUtils.ConfirmListener() {
            @Override
            public void onNegative() {
            }

            @Override
            public void onPositive() {
                String url = "";

                HashMap<String, String> params = new HashMap<>();
                params.put("uid", YouCheKuApplication.getInstance().getUid());
                // Auctions send a single bare transfer id: only the first key the map returns is
                // used, which is enough because the auction check path keeps at most one entry.
                if (orderType == 2) {
                    Set<String> keys                   = selectedMap.keySet();
                    for (String                           key : keys) {
                        CarFareApplicationBean.DataBean dataBean = selectedMap.get(key);
                        if (dataBean != null) {
                            params.put("transfer_log_id", dataBean.getTransfer_id());
                        }
                        break;
                    }
                    // 竞拍的
                    url = "https://api.carplatform.example/Foreign1/AuctionAPI/auction_pay_order_cars_confirm";
                } else if (orderType == 1) {
                    // 批量订单
                    JSONArray idSet = new JSONArray();
                    for (String s : selectedMap.keySet()) {
                        CarFareApplicationBean.DataBean dataBean = selectedMap.get(s);
                        idSet.put(dataBean.getTransfer_id());

                    }
                    params.put("transfer_log_id", String.valueOf(idSet));

                    url = "https://api.carplatform.example/Foreign1/PersonalAPI/pay_order_cars_confirm";
                }else if (orderType == 3) {
                    // 批量订单
                    JSONArray idSet = new JSONArray();
                    for (String s : selectedMap.keySet()) {
                        CarFareApplicationBean.DataBean dataBean = selectedMap.get(s);
                        idSet.put(dataBean.getTransfer_id());

                    }
                    params.put("transfer_id", String.valueOf(idSet));
                    params.put("reject_reason", "无");

                    url = "https://api.carplatform.example/Foreign1/NewCarAPI/batch_confirm_the_payment";
                }else {
                    url = "";
                }

                // audit_status 2 is what marks this request as a rejection. The pay paths send 1
                // to the same endpoints, except for orderType 3 single rejects, which use another
                // endpoint. The reply arrives in onSubmitResult.
                params.put("audit_status", "2");
                presenter.postData(params, url);

            }
        });


    }

    /**
     * 付款:弹出支付密码框
     */
    private void onPayClick(View view) {
        if (selectedMap == null || selectedMap.size() == 0) {
            ToastUtil.showToast(getActivity(), "请先选择车辆");
            return;
        }
        // Payment is offered only to certified users; others get the certification dialog and no
        // popup.
        if (YouCheKuApplication.getInstance().isCertified()) {
            if (orderType == 2) {
                // Auctions pass a bare transfer id, while orderType 1 and 3 pass a JSON-array
                // string. onPasswordConfirm sends whichever it receives unchanged.
                Set<String> keys                   = selectedMap.keySet();
                for (String                           key : keys) {
                    CarFareApplicationBean.DataBean dataBean = selectedMap.get(key);
                    // totalAmount is null for auctions, because updateTotal returns before setting
                    // it, so the popup opens without a price.
                    showPayPopup("付车款", totalAmount, dataBean.getTransfer_id());
                    break;
                }
            } else if (orderType == 1) {
                // 批量订单
                JSONArray idSet = new JSONArray();
                for (String s : selectedMap.keySet()) {
                    CarFareApplicationBean.DataBean dataBean = selectedMap.get(s);
                    idSet.put(dataBean.getTransfer_id());

                }
                // The amount shown is the total computed by updateTotal for the current selection.
                showPayPopup("付车款", totalAmount, String.valueOf(idSet));
            } else if (orderType == 3) {
                // 批量订单
                JSONArray idSet = new JSONArray();
                for (String s : selectedMap.keySet()) {
                    CarFareApplicationBean.DataBean dataBean = selectedMap.get(s);
                    idSet.put(dataBean.getTransfer_id());

                }
                showPayPopup("付车款", totalAmount, String.valueOf(idSet));
            }

        } else {
            DateUtil.showCertifyDialog(getActivity());
        }

    }

    /**
     * 显示支付密码框
     */
    @SuppressLint({"WrongConstant", "SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void showPayPopup(String title, String amount, String transferId) {
        // The popup is anchored to the first child of the activity content view and centered on
        // it.
        final View               parent   = ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);
        final View               layout   = View.inflate(getActivity(), R.layout.layout_input_pay_password, null);
        final TextView           payButton     = layout.findViewById(R.id.tv_pay_confirm);
        final TextView           payTypeText  = layout.findViewById(R.id.tv_pay_type);
        final TextView           payPriceText = layout.findViewById(R.id.tv_pay_price);
        payTypeText.setText(title);

        // The price row is hidden when the amount is null or exactly "0.00". Any other string is
        // shown as given, including forms such as "0" or "0.0".
        if (amount != null && !"0.00".equals(amount)) {
            payPriceText.setText("¥ " + amount);
        } else {
            payTypeText.setVisibility(View.GONE);
            payPriceText.setVisibility(View.GONE);
        }

        // This local payButton is the popup's confirm button and shadows the fragment's payButton
        // field inside this method.
        final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        final CodeInputView payCode = layout.findViewById(R.id.pay_code);
        // The confirm button is enabled and turned orange only while the code input reports a
        // complete code. Deleting a digit disables it and turns it gray again.
        payCode.setOnInputListener(new CodeInputView.InputListener() {
            @Override
            public void onInputCompleted(String code) {
                payButton.setEnabled(true);
                payButton.setBackground(getActivity().getDrawable(R.drawable.shape_rect_orange));
                payButton.setTextColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onInputIncomplete() {
                payButton.setEnabled(false);
                payButton.setBackground(getActivity().getDrawable(R.drawable.shape_rect_gray));
                payButton.setTextColor(getResources().getColor(R.color.bg_gray_ea));

            }
        });

        // Confirming dismisses the popup and posts the payment with the transfer id string given
        // to this method.
        payButton.setOnClickListener(v -> onPasswordConfirm(popupWindow, transferId, payCode, v));
        /*** 弹出键盘*/
        payCode.requestInputFocus();
        popupWindow.setAnimationStyle(R.style.AnimBottomPopup);
        // Dims the activity window to 60% alpha while the popup is open. The dismiss listener
        // below restores it, whether the popup closes by cancel, confirm or another dismiss.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.6f;
        getActivity().getWindow().setAttributes(params);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // PopupWindow keeps only the last soft-input mode set, so this adjust-resize value
        // replaces the one set just above.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(this::restoreWindowAlpha);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }


    /**
     * 弹窗消失时恢复背景透明度
     */
    private void restoreWindowAlpha() {
        // Resets alpha to fully opaque. It uses getActivity() directly, so it depends on the
        // fragment still being attached when the popup is dismissed.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 1.0f;
        getActivity().getWindow().setAttributes(params);
    }

    /** 输入密码后确认付款*/
    private void onPasswordConfirm(PopupWindow popupWindow, String transferId, CodeInputView payCode, View v) {
        // Dismissing first also runs restoreWindowAlpha through the dismiss listener, before the
        // loading dialog appears.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        DialogUtils.showLoadingDialog(getActivity());
        String url = "";
        if (orderType == 1) {
            url = "https://api.carplatform.example/Foreign1/PersonalAPI/pay_order_cars_confirm";
        } else if (orderType == 2) {
            url = "https://api.carplatform.example/Foreign1/AuctionAPI/auction_pay_order_cars_confirm";
        }else if (orderType == 3) {
            url = "https://api.carplatform.example/Foreign1/NewCarAPI/batch_confirm_the_payment";
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", YouCheKuApplication.getInstance().getUid());
        // orderType 3 endpoints take the id under transfer_id, and the other types under
        // transfer_log_id. The value is whatever string the caller built: a bare id for auctions,
        // or a JSON-array string otherwise.
        if(3==orderType){
            params.put("transfer_id", transferId);
        }else{
            params.put("transfer_log_id", transferId);
        }

        // audit_status 1 marks approval, and sign_password carries the code typed into the popup.
        // The reply is handled in onSubmitResult, where code 502 is shown as a wrong password.
        params.put("audit_status", "1");
        params.put("sign_password", payCode.getPhoneCode());

        presenter.postData(params, url);
    }


    @Override
    public void onDataLoaded(int inId, Object data) {
        // The loading dialog and the pull-refresh indicator are closed for every result code
        // before the code is examined.
        DialogUtils.dismissLoadingDialog();
        recyclerView.refreshComplete();
        switch (inId) {
            case 200:
                recyclerView.loadMoreComplete();
                try {
                    // The JSONObject is turned into a string and parsed again with Gson, so the
                    // response maps onto CarFareApplicationBean and its data list.
                    JSONObject            jsonObject = (JSONObject) data;
                    JsonElement           element    = new JsonParser().parse(jsonObject.toString());
                    JsonObject            root       = element.getAsJsonObject();
                    Gson                  gson       = new Gson();
                    List<CarFareApplicationBean.DataBean> dataBeans  = gson.fromJson(root, CarFareApplicationBean.class).getData();

                    emptyLayout.setVisibility(View.INVISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // The bottom bar appears only on the selectable tab when this page has rows.
                    // The "more" hint appears when the page holds 20 or more rows, treated as a
                    // full page.
                    if (typeId == 1 && dataBeans != null && dataBeans.size() > 0) {
                        bottomLayout.setVisibility(View.VISIBLE);
                        if (dataBeans.size() >= 20) {
                            loadMoreView.setVisibility(View.VISIBLE);
                        } else {
                            loadMoreView.setVisibility(View.GONE);
                        }
                    } else {
                        bottomLayout.setVisibility(View.GONE);
                        loadMoreView.setVisibility(View.GONE);
                    }
                    // The first successful response creates the adapter around dataList, whatever
                    // the page number. If the data list is null here, addAll throws and the catch
                    // below shows the parse-error toast.
                    if (adapter == null) {
                        dataList = new ArrayList<>();
                        dataList.addAll(dataBeans);
                        adapter = new CarFareApplicationAdapter(getActivity(), dataList) {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
                                super.onBindViewHolder(holder, position);
                                // bindInfoRow appends rows on each bind, so a recycled holder must
                                // be emptied first, or rows from earlier items would pile up.
                                clearHolderViews(holder);
                                // Guards against positions outside dataList. The list can be
                                // cleared and refilled by a page-1 reload while binds are pending.
                                if (dataList == null || dataList.size() == 0 || position < 0 || position >= dataList.size()) {
                                    return;
                                }
                                CarFareApplicationBean.DataBean dataBean = dataList.get(position);
                                // car_id 为空字符串时显示意向车布局
                                if ("".equals(dataBean.getCar_id())) {
                                    // 无车
                                    holder.actionLayout.removeAllViews();
                                    holder.actionLayout.setVisibility(View.VISIBLE);
                                    holder.binding.carInfo.layout.setVisibility(View.GONE);
                                    List<CarFareAppNoCarBean> intention_details = dataBean.getIntention_details();
                                    for (int i = 0; i < intention_details.size(); i++) {
                                        CarFareAppNoCarBean noCarBean = intention_details
                                                .get(i);
                                        View noCarView = LayoutInflater.from(CarFareApplicationFragment.this.getContext())
                                                .inflate(R.layout.layout_app_payment_no_car, null);
                                        // 无车状态增加的节点
                                        TextView tvTypeName = noCarView.findViewById(R.id.tv_model_name);
                                        TextView tv_color_info = noCarView.findViewById(R.id.tv_color_info);
                                        ImageView noCarImage = noCarView.findViewById(R.id.iv_car_thumb_img);
                                        TextView tv_aar = noCarView.findViewById(R.id.tv_car_count2);
                                        TextView tv_dealPrice = noCarView.findViewById(R.id.tv_deal_price);
                                        noCarView.findViewById(R.id.tv_total_cost).setVisibility(View.GONE);
                                        TextView tv_other_price = noCarView.findViewById(R.id.tv_other_price);
                                        // The other-fee text is set only when the value is not the
                                        // exact string "0.00". Otherwise the inflated layout's own
                                        // text stays.
                                        if (!"0.00".equals(noCarBean.getOther_fee())) {
                                            tv_other_price.setText("其他费用 ¥" + noCarBean.getOther_fee());
                                        }
                                        noCarView.findViewById(R.id.tv_car_count).setVisibility(View.GONE);
                                        noCarView.findViewById(R.id.tv_bond).setVisibility(View.GONE);
                                        RequestManager builder = Glide.with(CarFareApplicationFragment.this.getContext());
                                        builder.setDefaultRequestOptions(requestOptions);
                                        builder.load(dataBean.getIntention_details().get(i).getPic()).into(noCarImage);
                                        tvTypeName.setText(noCarBean.getType_name());
                                        tv_color_info.setVisibility(View.VISIBLE);
                                        tv_color_info.setText(noCarBean.getColor());
                                        tv_aar.setText("x" + noCarBean.getCar_num() + "台");
                                        tv_dealPrice.setText("¥" + noCarBean.getDeal_price());
                                        holder.actionLayout.addView(noCarView);
                                    }
                                } else {
                                    holder.binding.carInfo.layout.setVisibility(View.VISIBLE);
                                    holder.actionLayout.setVisibility(View.GONE);
                                    String pic      = dataBean.getPic_main();
                                    // Cuts the URL at the first "?OSSAccessKeyId", so the image
                                    // loads from the URL without its query. For example
                                    // "a.jpg?OSSAccessKeyId=k&x=1" becomes "a.jpg", and a URL
                                    // without that marker stays unchanged.
                                    if (StringUtil.isNotEmpty(pic)) {
                                        String regex    = "\\?OSSAccessKeyId";
                                        String[] replacePic = pic.split(regex);
                                        if (replacePic.length > 0) {
                                            pic = replacePic[0];
                                        }
                                    }
                                    RequestManager builder        = Glide.with(CarFareApplicationFragment.this.getContext());
                                    builder.setDefaultRequestOptions(requestOptions);
                                    builder.load(pic).into(holder.thumbnail);
                                }
                                // Check icons are shown only on the selectable tab. The icon
                                // follows the bean's check flag, so a rebind after
                                // notifyDataSetChanged shows the current selection.
                                if (typeId == 1) {
                                    // 显示选择图标
                                    holder.statusIcon.setVisibility(View.VISIBLE);
                                    if (dataBean.isCheck()) {
                                        holder.statusIcon.setImageResource(R.drawable.ic_goods_selected);
                                    } else {
                                        holder.statusIcon.setImageResource(R.drawable.ic_goods_unselect);
                                    }
                                    holder.statusIcon.setOnClickListener(v -> onCheckClick(dataBean, holder, v));
                                } else {
                                    holder.statusIcon.setVisibility(View.GONE);
                                }

                                String orderTypeText = dataBean.getOrder_type();
                                if (orderTypeText != null) {
                                    // Picks a badge background for the subtitle view by order
                                    // type. Unmatched values leave the subtitle's visibility and
                                    // background as the layout or an earlier bind left them.
                                    switch (orderTypeText) {
                                        case "加盟":
                                            holder.subtitleText.setVisibility(View.VISIBLE);
                                            holder.subtitleText.setBackgroundResource(R.drawable.openvip);
                                            break;
                                        case "批售":
                                        case "竞标":
                                        case "预售":
                                            holder.subtitleText.setVisibility(View.VISIBLE);
                                            holder.subtitleText.setBackgroundResource(R.drawable.icon_wholesale);
                                            break;
                                        case "竞价":
                                        case "竞拍":
                                            holder.subtitleText.setVisibility(View.VISIBLE);
                                            holder.subtitleText.setBackgroundResource(R.drawable.icon_competitive);
                                            break;
                                        case "一口价":
                                            holder.subtitleText.setVisibility(View.VISIBLE);
                                            holder.subtitleText.setBackgroundResource(R.drawable.icon_kouyijia);
                                            break;
                                        default:
                                            break;
                                    }
                                }

                                holder.timeText.setText(dataBean.getRecord_time());
                                holder.priceText.setText(dataBean.getType_name());
                                // typeText is set here to the order type and set again further
                                // down to the amount, so after binding it shows the amount.
                                holder.typeText.setText(dataBean.getOrder_type());
                                holder.countText.setText("¥" + dataBean.getDeal_price());


                                if (orderType == 1) {
                                    String mentionFee = dataBean.getMention_fee();

                                    // For orderType 1, a blank retrieval fee or a blank delivery
                                    // fee hides the shared divider, so it shows only when both
                                    // fees are present.
                                    if (!BlankUtils.isBlank(mentionFee)) {

                                        holder.dateText.setVisibility(View.VISIBLE);
                                        holder.dateText.setText("提档费 ¥" + mentionFee);
                                    } else {
                                        holder.dateText.setVisibility(View.GONE);
                                        holder.binding.carInfo.divider.setVisibility(View.GONE);
                                    }
                                    String floatFee = dataBean.getDelivery_fee();
                                    if (!BlankUtils.isBlank(floatFee)) {
                                        holder.amountText.setVisibility(View.VISIBLE);
                                        holder.amountText.setText("物流费 ¥" + floatFee);
                                    } else {
                                        holder.binding.carInfo.divider.setVisibility(View.GONE);
                                        holder.amountText.setVisibility(View.GONE);
                                    }
                                    // Transfer type "11" with deposit info adds a row with the
                                    // full deposit and the already frozen part. The sum deposit +
                                    // defrostAmount − frozenAmount is computed as a BigDecimal,
                                    // for example 5000 + 0 − 2000 = 3000, and its string is never
                                    // blank. Non-numeric deposit fields would throw from new
                                    // BigDecimal during binding.
                                    if (StringUtil.isNotEmpty(dataBean.getTransfer_type()) && "11".equals(dataBean.getTransfer_type())) {
                                        CarFareApplicationBean.DataBean.OwnershipTransferDepositInfoBean ownershipTransferDeposit = dataBean.getOwnershipTransferDepositInfo();
                                        if (ownershipTransferDeposit != null) {
                                            String depositAll = ownershipTransferDeposit.getDeposit();
                                            String deposit = ownershipTransferDeposit.getDeposit();
                                            String frozenAmount = ownershipTransferDeposit.getFrozenAmount();
                                            String defrostAmount = ownershipTransferDeposit.getDefrostAmount();
                                            BigDecimal big = new BigDecimal(deposit);
                                            String unfreezeAmount = big.add(new BigDecimal(defrostAmount)).subtract(new BigDecimal(frozenAmount)).toString();
                                            if (!BlankUtils.isBlank(unfreezeAmount)) {
                                                bindInfoRow(holder, "过户保证金", "¥" + depositAll + " (已支付¥" + ownershipTransferDeposit.getFrozenAmount() + ")", 0, ContextCompat.getColor(getContext(), R.color.gray_a7));
                                            }
                                        }
                                        holder.actionText.setText("本次申请冻结过户保证金：");
                                    } else {
                                        holder.actionText.setText("本次申请付车款");
                                    }

                                } else if (orderType == 2) {

                                    String serviceCharge = dataBean.getService_charge();
                                    if (!BlankUtils.isBlank(serviceCharge)) {

                                        holder.dateText.setVisibility(View.VISIBLE);
                                        holder.dateText.setText("服务费 ¥" + serviceCharge);
                                    } else {
                                        holder.binding.carInfo.divider.setVisibility(View.GONE);
                                        holder.dateText.setVisibility(View.GONE);
                                    }
                                    String handprice = dataBean.getHand_price();

                                    if (!BlankUtils.isBlank(handprice)) {
                                        holder.amountText.setVisibility(View.VISIBLE);
                                        holder.amountText.setText("交付费 ¥" + handprice);
                                    } else {
                                        holder.binding.carInfo.divider.setVisibility(View.GONE);
                                        holder.amountText.setVisibility(View.GONE);
                                    }
                                } else if (orderType == 3) {

                                    // For orderType 3, the divider and the second fee line are
                                    // always hidden, and only the other fee can appear.
                                    holder.binding.carInfo.divider.setVisibility(View.GONE);

                                    if (!BlankUtils.isBlank(dataBean.getOther_fee())) {

                                        holder.dateText.setVisibility(View.VISIBLE);
                                        holder.dateText.setText("其他费用 ¥" + dataBean.getOther_fee());


                                    } else {

                                        holder.dateText.setVisibility(View.GONE);
                                    }

                                    holder.amountText.setVisibility(View.GONE);



                                }

                                String signStatus = dataBean.getSign_status();
                                // Sign status "1" adds a returned-car row in gray. Status "2" adds
                                // the paid total with a blue settled marker, rendered from HTML.
                                // Any other status adds two rows: amount paid and amount still to
                                // pay.
                                if ("1".equals(signStatus)) {
                                    bindInfoRow(holder, "", "该车已退车",
                                            ContextCompat.getColor(getContext(), R.color.gray_bc),
                                            ContextCompat.getColor(getContext(), R.color.gray_a7)
                                    );
                                } else if ("2".equals(signStatus)) {
                                    // 已结清
                                    String f = "¥" + dataBean.getAmount_paid() +
                                            "<font color=\"blue\"> (已结清)</font>";
                                    bindInfoRow(holder, "总费用", Html.fromHtml(f),
                                            ContextCompat.getColor(getContext(), R.color.gray_bc),
                                            ContextCompat.getColor(getContext(), R.color.gray_a7));

                                } else {
                                    bindInfoRow(holder, "已付车款", "¥" + dataBean.getAmount_paid(), 0, ContextCompat.getColor(getContext(), R.color.gray_a7));
                                    bindInfoRow(holder, "待支付车款", "¥" + dataBean.getRemaining_allocation_amount(), 0, ContextCompat.getColor(getContext(), R.color.gray_a7));

                                }

                                holder.typeText.setText("¥" + dataBean.getAmount());

                                String vin = dataBean.getVin();
                                // A VIN longer than 6 characters keeps its first 4 and last 6
                                // characters with "****" between them. For example
                                // "ABCDEFGHIJKLMNOPQ" becomes "ABCD****LMNOPQ". The plate-number
                                // text set right after replaces this text on the same view.
                                if (vin != null) {
                                    int vinLength = vin.length();
                                    String vinSuffix = "";
                                    if (vinLength > 6) {
                                        String vinPrefix = vin.substring(0, 4) + "****";
                                        vinSuffix = vin.substring(vinLength - 6, vinLength);
                                        vin = vinPrefix + vinSuffix;
                                    }
                                    holder.noteText.setVisibility(View.VISIBLE);
                                    holder.noteText.setText(vin);


                                } else {
                                    holder.noteText.setVisibility(View.GONE);

                                }
                                holder.noteText.setText(dataBean.getPlate_number());
                                //查看详情

                                holder.itemView.setOnClickListener(v -> onItemClick(position, v));

                                // orderType 3 hides the note line, and the other types show the
                                // plate number there, so this final visibility wins over the VIN
                                // branch above.
                                if (orderType == 3) {
                                    holder.noteText.setVisibility(View.GONE);
                                } else {
                                    holder.noteText.setVisibility(View.VISIBLE);
                                    holder.noteText.setText(dataBean.getPlate_number());
                                }

                                // 拒付车款
                                holder.depositText.setOnClickListener(v -> onRejectItem(position, v));
                                // 付车款
                                holder.remarkText.setOnClickListener(v -> onPayItemClick(position, dataBean, v));
                            }

                            /** 勾选或取消勾选一条记录*/
                            private void onCheckClick(CarFareApplicationBean.DataBean bean, CarFareApplicationAdapter.ViewHolder holder, View view) {
                                // Unchecking one row also clears the select-all state, because not
                                // everything is selected any more.
                                if (bean.isCheck()) {
                                    bean.setCheck(false);
                                    holder.statusIcon.setImageResource(R.drawable.ic_goods_unselect);
                                    selectedMap.remove(bean.getTransfer_id());
                                    if ((Boolean) selectAllIcon.getTag()) {
                                        selectAllIcon.setTag(false);
                                        selectAllIcon.setImageResource(R.drawable.ic_goods_unselect);
                                    }
                                } else if (orderType == 2) {
                                    // 单选:先取消已选中的那一条
                                    for (String key : selectedMap.keySet()) {
                                        CarFareApplicationBean.DataBean selected = selectedMap.get(key);
                                        if (selected == null || !selected.isCheck()) {
                                            continue;
                                        }
                                        selected.setCheck(false);
                                        holder.statusIcon.setImageResource(R.drawable.ic_goods_unselect);
                                        selectedMap.remove(key);
                                        notifyDataSetChanged();
                                        break;
                                    }
                                    bean.setCheck(true);
                                    selectedMap.put(bean.getTransfer_id(), bean);
                                    holder.statusIcon.setImageResource(R.drawable.ic_goods_selected);
                                } else {
                                    // More than 19 entries means 20 are already selected, so the
                                    // tap is refused with a warning and nothing changes.
                                    if (selectedMap.size() > 19) {
                                        ToastUtil.showWarningToast(getActivity(), "单次付款上限为20辆");
                                        return;
                                    }
                                    bean.setCheck(true);
                                    selectedMap.put(bean.getTransfer_id(), bean);
                                    holder.statusIcon.setImageResource(R.drawable.ic_goods_selected);
                                    // The header switches to selected once 20 rows are chosen or
                                    // every loaded row is chosen. For example, with 7 rows loaded,
                                    // checking the seventh marks it.
                                    if (selectedMap.size() == 20 || selectedMap.size() == dataList.size()) {
                                        selectAllIcon.setTag(true);
                                        selectAllIcon.setImageResource(R.drawable.ic_goods_selected);
                                    }
                                }
                                updateTotal();
                            }

                            /** 打开详情*/
                            private void onItemClick(int position, View view) {
                                // The detail screen is started from the activity with request code
                                // 112, so the result goes to the activity's onActivityResult, not
                                // this fragment's.
                                CarFareApplicationBean.DataBean dataBean = dataList.get(position);
                                Intent intent = new Intent(getActivity(), CarFareApplicationDetailActivity.class);
                                intent.putExtra("order_type", orderType);
                                intent.putExtra("transfer_id", dataBean.getTransfer_id());
                                getActivity().startActivityForResult(intent, 112);
                            }

                            /** 拒绝单条付款*/
                            private void onRejectItem(int position, View view) {
                                DialogUtils.showConfirmDialog(getActivity(), "温馨提醒", "是否拒绝付车款", "拒绝付款", "再考虑一下", new DialogUtils.ConfirmListener() {
                                    @Override
                                    public void onPositive() {
                                        CarFareApplicationBean.DataBean dataBean = dataList.get(position);
                                        // Picks the endpoint by orderType. orderType 3 uses a
                                        // single-record confirm endpoint, unlike the batch one
                                        // used by the bulk reject, and any other type gets an
                                        // empty URL.
                                        String url = orderType == 1
                                                ? "https://api.carplatform.example/Foreign1/PersonalAPI/pay_order_cars_confirm"
                                                : orderType == 2
                                                ? "https://api.carplatform.example/Foreign1/AuctionAPI/auction_pay_order_cars_confirm"
                                                : orderType == 3
                                                ? "https://api.carplatform.example/Foreign1/NewCarAPI/confirm_the_payment"
                                                : "";
                                        HashMap<String, String> params = new HashMap<>();
                                        params.put("uid", YouCheKuApplication.getInstance().getUid());
                                        // orderType 3 sends the bare transfer id with a fixed
                                        // reject reason. The other types wrap the one id in a JSON
                                        // array string, matching the bulk request format.
                                        if (orderType == 3) {
                                            params.put("transfer_id", dataBean.getTransfer_id());
                                            params.put("reject_reason", "无");
                                        } else {
                                            JSONArray idSet = new JSONArray();
                                            idSet.put(dataBean.getTransfer_id());
                                            params.put("transfer_log_id", String.valueOf(idSet));
                                        }
                                        params.put("audit_status", "2");
                                        presenter.postData(params, url);
                                    }

                                    @Override
                                    public void onNegative() {
                                    }
                                });
                            }

                            /** 单条付款*/
                            private void onPayItemClick(int position, CarFareApplicationBean.DataBean bean, View view) {
                                if (YouCheKuApplication.getInstance().isCertified()) {
                                    CarFareApplicationBean.DataBean dataBean = dataList.get(position);
                                    String title = "付车款";
                                    // For orderType 3, the popup shows totalAmount, the total of
                                    // the current selection, not this row's own amount.
                                    if (orderType == 3) {
                                        JSONArray idSet = new JSONArray();
                                        idSet.put(dataBean.getTransfer_id());
                                        showPayPopup("付车款", totalAmount, String.valueOf(idSet));
                                    } else {
                                        JSONArray idSet = new JSONArray();
                                        idSet.put(dataBean.getTransfer_id());
                                        // The title becomes the deposit-payment text only for
                                        // transfer type "11" with deposit info present; otherwise
                                        // it is the car-payment title. The amount shown is this
                                        // row's amount.
                                        String payTitle = StringUtil.isNotEmpty(bean.getTransfer_type())
                                                && "11".equals(bean.getTransfer_type())
                                                && bean.getOwnershipTransferDepositInfo() != null
                                                ? "付保证金" : title;
                                        showPayPopup(payTitle, dataBean.getAmount(), String.valueOf(idSet));
                                    }
                                } else {
                                    DateUtil.showCertifyDialog(getActivity());
                                }
                            }
                        };
                        recyclerView.setAdapter(adapter);
                    } else {
                        // A page-1 reload refills dataList in place and hands it back to the
                        // adapter. Selections are matched by transfer id, so records still present
                        // stay checked, and their map entries are re-pointed to the fresh beans
                        // that the rows now show.
                        if (page == 1) {
                            if (dataList != null) {
                                dataList.clear();
                                dataList.addAll(dataBeans);
                                adapter.setItems(dataList);
                                if (typeId == 1) {
                                    for (int i = 0; i < dataList.size(); i++) {
                                        CarFareApplicationBean.DataBean     dataBean   = dataList.get(i);
                                        String transferId = dataBean.getTransfer_id();
                                        CarFareApplicationBean.DataBean dataBean1 = selectedMap.get(transferId);
                                        if (dataBean1 != null) {
                                            dataBean.setCheck(true);
                                            selectedMap.put(transferId, dataBean);
                                        }
                                    }
                                }
                            }
                        } else {
                            // Later pages are appended through the adapter. Selection is not
                            // reapplied to them, because the select paths only pick from rows
                            // already loaded.
                            recyclerView.loadMoreComplete();
                            adapter.addItems(dataBeans);
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.showErrorToast(getActivity(), "数据解析出错");
                    e.printStackTrace();
                }
                break;
            // Code 125 is treated as an empty result: the empty view is shown, and the list,
            // bottom bar and "more" hint are hidden.
            case 125:
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                loadMoreView.setVisibility(View.GONE);
                break;
            // Code 144 tells the list there is nothing more to load, which switches the footer to
            // its "all loaded" state.
            case 144:
                // 没有更多数据了
                recyclerView.setNoMore(true);
                break;
            default:
                // On any other code during load-more, page steps back so the next attempt asks for
                // the same page again. The response object is shown as an error toast.
                if (page > 1) {
                    page--;
                    recyclerView.loadMoreComplete();
                }
                ToastUtil.showErrorToast(getActivity(), data.toString());
                break;
        }
    }

    /** 往条目的附加信息区添加一行(标签与数值)*/
    public final void bindInfoRow(CarFareApplicationAdapter.ViewHolder holder, String label, Object value, int valueColor, int labelColor) {
        // Both inflations attach to their parent at once (attach true), so the label column and
        // the value column grow in step and the row at index n in one lines up with index n in the
        // other.
        LayoutOrderOhterInfoBinding labelBinding = LayoutOrderOhterInfoBinding.inflate(LayoutInflater.from(getContext()),
                holder.binding.carInfo.layoutFirst, true);
        LayoutOrderOhterInfoBinding valueBinding = LayoutOrderOhterInfoBinding.inflate(LayoutInflater.from(getContext()),
                holder.binding.carInfo.layoutSecond, true);
        labelBinding.textPrimary.setText(label);
        // Only String and Spanned values set text; any other type leaves the value row with its
        // layout text.
        if (value instanceof String) {
            valueBinding.textPrimary.setText((String) value);
        }
        if (value instanceof Spanned) {
            valueBinding.textPrimary.setText((Spanned) value);
        }
        // A color of 0 means keep the layout's default color, so callers pass 0 to leave the value
        // or label unstyled.
        if (valueColor != 0) {
            valueBinding.textPrimary.setTextColor(valueColor);
        }
        if (labelColor != 0) {
            labelBinding.textPrimary.setTextColor(labelColor);
        }
    }

    /** 清除条目的附加信息行*/
    public final void clearHolderViews(CarFareApplicationAdapter.ViewHolder holder) {
        // Removes every label and value row from both columns, so rebinding starts from an empty
        // info area.
        holder.binding.carInfo.layoutFirst.removeAllViews();
        holder.binding.carInfo.layoutSecond.removeAllViews();
    }

    @Override
    public void onSubmitResult(int inId, Object data) {
        DialogUtils.dismissLoadingDialog();
        switch (inId) {
            case 200:
                // On success, the selection and the select-all state are reset, and page 1 is
                // reloaded. The reload creates new beans, which start unchecked, because the new
                // map has no ids to restore.
                selectedMap = new HashMap<>();
                selectAllIcon.setTag(false);
                selectAllIcon.setImageResource(R.drawable.ic_goods_unselect);
                page = 1;
                requestPaymentList();
                updateTotal();

                try {
                    // The success toast shows the response's "data" field. If that field is
                    // missing or the reply is not JSON, the JSONException is only logged and no
                    // toast appears.
                    JSONObject response = new JSONObject(data.toString());
                    ToastUtil.showToast(getActivity(), response.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 404:
                ToastUtil.showToast(getActivity(), data.toString());
                break;
            case 502:
                // Code 502 is shown as a wrong payment password. The popup has already been
                // dismissed by onPasswordConfirm, so the user must open it again.
                ToastUtil.showTipToast(getActivity(), "密码有误，请输入正确的密码");
                break;
            default:
                // Other codes show the reply text and reload page 1 so the list reflects the
                // server state. updateTotal is guarded because selectedMap can still be null on
                // tabs other than typeId 1.
                ToastUtil.showToast(getActivity(), data.toString());
                page = 1;
                requestPaymentList();

                if (selectedMap != null) {
                    updateTotal();
                }
                break;
        }
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Saves orderType, typeId and page under the keys onCreate reads, because newInstance
            // keeps them only in fields, which re-creation would lose.
            outState.putInt("orderType", orderType);
            outState.putInt("type", typeId);
            outState.putInt("page", page);

        }

    }


}
