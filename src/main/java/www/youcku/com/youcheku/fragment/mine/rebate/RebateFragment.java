/*
 * Shows one status tab of rebate orders as a paged list with pull-to-refresh and load-more, and
 * lets each row be opened, edited, cancelled or, on tab 5, have its payout bank card changed.
 * onCreate picks the list and cancel URLs from the isNewCar argument. loadData runs the first page
 * request and, for tab 5, also loads the user's bank cards and agreement status. Every request
 * goes through the presenter, and its answer comes back in one of the on...Result callbacks, which
 * update the shared fields page, bankCards, selectedOrganBankId, smsSerial and agreementSigned.
 * The bank-card change runs in order: open the dialog, pick a card, send the SMS (which stores
 * smsSerial), then submit with the code.
 */
package www.youcku.com.youcheku.fragment.mine.rebate;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.BankCardPicker;
import unnamed.BankCardView;
import unnamed.DensityUtil;
import unnamed.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.LoadMoreFooterCallback;
import unnamed.RebateBankDialog;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.BankCardPresenter;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.WebViewActivity;
import www.youcku.com.youcheku.activity.mine.rebate.RebateDetailActivity;
import www.youcku.com.youcheku.activity.mine.rebate.SubmitRebateActivity;
import www.youcku.com.youcheku.adapter.mine.RebateAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.BankCardManageBean;
import www.youcku.com.youcheku.bean.RebateBean;
import www.youcku.com.youcheku.bean.RefreshBean;
import www.youcku.com.youcheku.mvp.MVPLazyLoadFragment;
import www.youcku.com.youcheku.view.RecyclerViewDivider;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

/**
 * Serves as the presenter's view: the presenter makes the network calls and this class handles
 * each result in the callbacks below.
 */
public class RebateFragment extends MVPLazyLoadFragment<BankCardView, BankCardPresenter> implements BankCardView {

    /**
     * Sent as the status filter of the list request. The value 5 turns on the bank-card flow and
     * the bank label on rows. It is set directly by newInstance rather than stored in the
     * arguments, so after recreation it comes back only through the saved instance state.
     */
    public int type;
    // 页数
    public int page = 1;
    // 区别是否新车订单
    public boolean isNewCar;

    public XRecyclerView recyclerView;
    public LinearLayout emptyView;
    /**
     * Backing list handed to the adapter once. Later pages clear or extend this same list instead
     * of replacing it.
     */
    public List<RebateBean.DataBean> rebates;
    public RebateAdapter rebateAdapter;
    public RebateBankDialog bankCardDialog;

    public BankCardPicker bankCardPicker;
    public List<BankCardManageBean.DataBean> bankCards;

    /**
     * Bank card id that is sent with the SMS request and the verification. It starts as the row's
     * organ bank id and is replaced when a card is picked.
     */
    public String selectedOrganBankId;
    public String mobileNo;
    /**
     * Serial returned by the last successful SMS send, and null before one succeeds. submitRebate
     * passes it on with the code.
     */
    public String smsSerial;
    /**
     * Agreement status from the server, or "1" after the agreement page returns. Only the value
     * "0" stops a submit.
     */
    public String agreementSigned;

    public String listUrl;
    public String cancelUrl;
    /**
     * Set by the first loadData. resetPageAndReload skips the request while this is still false.
     */
    public boolean isDataLoaded;

    /**
     * Puts only isNewCar into the arguments; the status code goes straight into the field.
     */
    public static RebateFragment newInstance(int code, boolean newCar) {

        RebateFragment fragment = new RebateFragment();
        Bundle args = new Bundle();
        fragment.type = code;
        args.putBoolean("isNewCar", newCar);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createLazyView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_pager_recycler_view, container, false);
    }

    @Override
    public void initLazyView() {

    }

    /**
     * Shows the loading dialog, which onListResult dismisses. For tab 5 it first creates the bank
     * dialog and starts the bank-card and agreement requests. Then it resets to page 1 and
     * requests the list.
     */
    @Override
    public void loadData() {
        DialogUtils.showLoadingDialog(getActivity());
        if (type == 5) {
            bankCardDialog = new RebateBankDialog(getContext());
            loadOrganBankList();
            loadBankCards();
        }
        page = 1;
        fetchRebateList();
        isDataLoaded = true;
    }

    /**
     * Builds the list URL from the current type and page, for example listUrl +
     * "?uid=<uid>&status=5&page=2", so page must be set before calling.
     */
    public final void fetchRebateList() {
        String url = listUrl + "?uid=" + YouCheKuApplication.getInstance().getUid() +
                "&status=" + type + "&page=" + page;
        presenter.getDataByUrl(url);
    }

    /**
     * The card list comes back in onBankCardManageResult, which fills bankCards for the picker and
     * for matching the current card.
     */
    public final void loadOrganBankList() {
        DialogUtils.showLoadingDialog(getActivity());
        String url = "https://www.dealer.example/Foreign1/PersonalAPI/organ_bank_list" +
                "?uid=" + YouCheKuApplication.getInstance().getUid();
        presenter.getBankCardManage(url);
    }

    /**
     * The agreement status comes back in onInvoicePactStatusResult.
     */
    public final void loadBankCards() {
        presenter.queryInvoicePactStatus(YouCheKuApplication.getInstance().getUid());
    }

    @Override
    public void onBecomeInvisible() {

    }

    /**
     * Restores type and page after recreation, then chooses the list and cancel URLs for new-car
     * or normal orders. Both URLs must be set before loadData or a cancel runs. requireNonNull
     * throws when the fragment was built without newInstance's arguments.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type");
            page = savedInstanceState.getInt("page");
        }
        isNewCar = Objects.requireNonNull(getArguments()).getBoolean("isNewCar");
        if (isNewCar) {
            listUrl = "https://www.dealer.example/Foreign1/PersonalAPI/getNewCarOrganRebateList";
            cancelUrl = "https://www.dealer.example/Foreign1/PersonalAPI/cancelNewCarRebate";
        } else {
            cancelUrl = "https://www.dealer.example/Foreign1/PersonalAPI/cancelRebate";
            listUrl = "https://www.dealer.example/Foreign1/PersonalAPI/getOrganRebateList";
        }
    }

    /**
     * Stores the empty view and the list in fields before initRecyclerView, which configures that
     * list.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View viewPagerRecyclerView = inflater.
                inflate(R.layout.layout_pager_recycler_view, container, false);

        emptyView = viewPagerRecyclerView.findViewById(R.id.ll_no_data);
        recyclerView = viewPagerRecyclerView.findViewById(R.id.xRecyclerView);
        initRecyclerView();

        return viewPagerRecyclerView;
    }

    /**
     * Configures the list: the footer views for load-more, the refresh and load-more listener, the
     * end of both progress states, and a divider of 8 dp in a light grey.
     */
    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(25);

        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.foot_view, null, false);
        view.setPadding(0, 14, 1, 39);
        view.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // When hasInit is true the footer shows the finished text with its spinner views;
        // otherwise it shows only the loading text.
        recyclerView.setFootView(view, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View footerView, boolean hasInit) {
                if (hasInit) {
                    footerView.findViewById(R.id.foot_view_item_tv).setVisibility(View.GONE);
                    footerView.findViewById(R.id.foot_view_chrysanthemum).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.foot_view_chrysanthemum_img).setVisibility(View.VISIBLE);
                    ((TextView) footerView.findViewById(R.id.load_more_tv)).setText("已加载完毕");
                } else {
                    footerView.findViewById(R.id.foot_view_item_tv).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.foot_view_chrysanthemum).setVisibility(View.GONE);
                    footerView.findViewById(R.id.foot_view_chrysanthemum_img).setVisibility(View.GONE);
                    ((TextView) footerView.findViewById(R.id.load_more_tv)).setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View headerView) {
                headerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View headerView) {
                headerView.setVisibility(View.GONE);
            }
        });

        // 刷新和加载更多
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            // Changes page before the request because fetchRebateList reads the field. If that
            // page fails, onListResult lowers it again.
            private void loadMore() {
                page++;
                fetchRebateList();
            }

            private void refresh() {
                page = 1;
                fetchRebateList();
            }

            // Both requests start after a delay of 1000 ms. The list's refreshing and loading
            // states are ended in onListResult.
            @Override
            public void onRefresh() {
                new Handler().postDelayed(() -> {
                    refresh();
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(() -> {
                    loadMore();
                }, 1000);
            }
        });

        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();

        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        // 设置列表分割线
        recyclerView.addItemDecoration(new RecyclerViewDivider(
                getActivity(), LinearLayoutManager.VERTICAL, DensityUtil.dip2px(Objects.requireNonNull(getActivity()), 8.0F), Color.parseColor("#F3F3F3")));
    }

    /**
     * Saves type and page so onCreate can restore them.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putInt("type", type);
            outState.putInt("page", page);
        }
    }

    /**
     * Every result first dismisses the loading dialog and ends the refresh state. Code 200 parses
     * the page. Code 144 marks that no more pages exist. Code 125 swaps the list for the empty
     * view. Any other code rolls back a load-more page and shows the result text as an error.
     */
    @Override
    public void onListResult(int what, Object result) {
        DialogUtils.dismissLoadingDialog();
        recyclerView.refreshComplete();
        switch (what) {
            case 200:
                try {
                    recyclerView.loadMoreComplete();
                    Gson gson = new Gson();
                    RebateBean rebateBean = gson.fromJson(String.valueOf(result), RebateBean.class);
                    List<RebateBean.DataBean> rebateBeans = rebateBean.getData();

                    emptyView.setVisibility(View.INVISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);

                    // The first successful response creates the adapter. Its subclass sets, per
                    // row, which action labels are shown and what each one does.
                    if (rebateAdapter == null) {
                        rebates = new ArrayList<>();
                        rebates.addAll(rebateBeans);
                        rebateAdapter = new RebateAdapter(getActivity(), rebates) {
                            @Override
                            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                                super.onBindViewHolder(holder, position);
                                // Skips rows whose position is outside the list, since the base
                                // bind has already run.
                                if (rebates == null || rebates.size() == 0
                                        || position < 0 || position >= rebates.size()) {
                                    return;
                                }
                                RebateBean.DataBean data = rebates.get(position);
                                if (data == null) {
                                    return;
                                }
                                // enableEdit == 1 shows the edit label and enableCancel == 1 shows
                                // the cancel label. The bank label appears only on tab 5 for rows
                                // with pay_status 2.
                                if (data.getEnableEdit() == 1) {
                                    holder.statusText.setVisibility(View.VISIBLE);
                                } else {
                                    holder.statusText.setVisibility(View.GONE);
                                }
                                if (data.getEnableCancel() == 1) {
                                    holder.remarkText.setVisibility(View.VISIBLE);
                                } else {
                                    holder.remarkText.setVisibility(View.GONE);
                                }
                                if (5 == type && data.getPay_status() == 2) {
                                    holder.labelText.setVisibility(View.VISIBLE);
                                } else {
                                    holder.labelText.setVisibility(View.GONE);
                                }

                                // 查看工单详单
                                holder.itemView.setOnClickListener((v) -> {
                                    // The listeners are set again on every bind, so a recycled
                                    // holder always acts on the row it currently shows.
                                    openDetail(data, v);
                                });
                                // 撤销工单
                                holder.remarkText.setOnClickListener((v) -> {
                                    confirmCancel(data, v);
                                });
                                // 编辑工单
                                holder.statusText.setOnClickListener((v) -> {
                                    openEdit(data, v);
                                });
                                //回显银行信息
                                holder.labelText.setOnClickListener((v) -> {
                                    openBankInfo(rebates, position, v);
                                });
                            }

                            // Opens the detail screen with the row id, the tab type and the
                            // new-car flag.
                            private void openDetail(RebateBean.DataBean data, View v) {
                                Intent intent = new Intent(getActivity(), RebateDetailActivity.class);
                                intent.putExtra("rebate_detail_id", data.getId());
                                intent.putExtra("type", type);
                                intent.putExtra("isNewCar", isNewCar);
                                startActivity(intent);
                            }

                            // Asks for confirmation first. On confirm it posts uid and row id to
                            // cancelUrl, and the answer arrives in onPostFormResult.
                            private void confirmCancel(RebateBean.DataBean data, View v) {
                                DialogUtils.showConfirmDialog(getActivity(),
                                        "温馨提醒",
                                        "撤销佣金单后，当前佣金单作废" + "\n" + "如需提现推广佣金需重新提交佣金单", "再考虑一下", "撤销佣金单", new DialogUtils.ConfirmListener() {
                                            @Override
                                            public void onPositive() {
                                                DialogUtils.showLoadingDialog(getActivity());
                                                Map<String, String> map = new HashMap<>();
                                                map.put("uid", YouCheKuApplication.getInstance().getUid());
                                                map.put("id", data.getId());
                                                presenter.postForm(cancelUrl, map);
                                            }

                                            @Override
                                            public void onNegative() {
                                            }
                                        });
                            }

                            // Opens the submit screen in edit mode for this row, passing the host
                            // activity's class as fromPage.
                            private void openEdit(RebateBean.DataBean data, View v) {
                                Intent intent = new Intent(getActivity(), SubmitRebateActivity.class);
                                intent.putExtra("fromPage", Objects.requireNonNull(getActivity()).getClass());
                                intent.putExtra("isEdit", true);
                                intent.putExtra("isNewCar", isNewCar);
                                intent.putExtra("rebateId", data.getId());
                                startActivity(intent);
                            }

                            // Takes this row's organ bank id as the starting selection, then opens
                            // the dialog filled from the row's bank text.
                            private void openBankInfo(List list, int position, View v) {
                                selectedOrganBankId = ((RebateBean.DataBean) list.get(position)).getOrgan_bank_id();
                                showRebateBankInfo((RebateBean.DataBean) list.get(position));
                            }
                        };
                        recyclerView.setAdapter(rebateAdapter);
                    } else {
                        // Page 1 means a refresh, so the old rows are dropped. Any later page is
                        // appended after the existing rows.
                        if (page == 1) {
                            rebates.clear();
                        } else {
                            recyclerView.loadMoreComplete();
                        }
                        rebates.addAll(rebateBeans);
                        rebateAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // A parse failure keeps the current rows. Lowering page lets the next scroll
                    // request the same page again, for example page 3 fails, page returns to 2,
                    // and the next load-more asks for 3.
                    ToastUtil.showError(getActivity(), "数据解析出错");
                    e.printStackTrace();
                    if (page > 1) page--;
                }
                break;
            // Switches the footer to its finished state, and further load-more stops.
            case 144:
                recyclerView.setNoMore(true);
                break;
            // No rows for this tab: shows the empty view and hides the list.
            case 125:
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.refreshComplete();
                recyclerView.setVisibility(View.GONE);
                break;
            default:
                if (page > 1) {
                    page--;
                    recyclerView.loadMoreComplete();
                }
                ToastUtil.showError(getActivity(), result.toString());
                break;
        }
    }

    /**
     * Picker callback. The position indexes bankCards because the picker was given that list. It
     * copies the card's bank name, holder and account into the dialog, sets the common flag when
     * is_set_common is "2", and makes this card's id the selected one.
     */
    private void onBankCardSelected(View view, int position, Object item) {
        bankCardPicker.clearSelection();
        bankCardDialog.setCommon("2".equals(bankCards.get(position).getIs_set_common()));
        bankCardDialog.setBankInfo(bankCards.get(position).getBank_full_name(), bankCards.get(position).getBank_account_name(), bankCards.get(position).getBank_account());
        selectedOrganBankId = bankCards.get(position).getId();
    }

    /**
     * Handles clicks inside the bank dialog by view id. data is the row the dialog was opened for.
     */
    private void onRebateAction(RebateBean.DataBean data, View view, int position, Object item) {
        switch (view.getId()) {
            case R.id.tv_bank_card:
                // 银行卡选择
                showBankCardPicker(bankCardDialog.getBankAccount());
                break;
            case R.id.tv_rebate_bank_sms_send:
                // 发送短信
                if (StringUtil.isMobileNumber(bankCardDialog.getMobile())) {
                    Map<String, String> map = new HashMap<>();
                    map.put("organ_bank_id", selectedOrganBankId);
                    map.put("mobileNo", bankCardDialog.getMobile());
                    map.put("uid", YouCheKuApplication.getInstance().getUid());
                    presenter.postForFlowId("https://www.dealer.example/Foreign1/PersonalAPI/bankCard4Factors", map);
                } else {
                    ToastUtil.show(YouCheKuApplication.getAppContext(), "请输入正确的手机号");
                }
                break;
            case R.id.tv_rebate_bank_biz_apply:
                // The checks run in order: mobile, code, agreement. mobileNo is assigned inside
                // the first check, so it holds the number entered when apply was pressed.
                if (StringUtil.isEmpty(mobileNo = bankCardDialog.getMobile())) {
                    ToastUtil.show(YouCheKuApplication.getAppContext(), "请输入手机号");
                    return;
                }
                if (StringUtil.isEmpty(bankCardDialog.getSmsCode())) {
                    ToastUtil.show(YouCheKuApplication.getAppContext(), "请输入验证码");
                    return;
                }
                if ("0".equals(agreementSigned)) {
                    ToastUtil.show(YouCheKuApplication.getAppContext(), "请仔细阅读协议");
                    return;
                }
                submitRebate(bankCardDialog.getSmsCode(), data.getId());
                break;
            case R.id.tv_agreement_confirm:
                // Opens the agreement page with request code 608, which onActivityResult handles.
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", "经济伙伴协议");
                intent.putExtra("fromPage", "rebateFragment");
                intent.putExtra("url", "https://www.dealer.example/Foreign1/PersonalAPI\\invicePactPage?uid=" + YouCheKuApplication.getInstance().getUid());
                startActivityForResult(intent, 608);
                break;
            default:
                break;
        }
    }

    /**
     * Verifies the SMS code together with the selected card, the number captured on apply and the
     * serial from the last send, so the SMS must have succeeded first. The fixed field name and
     * the rebate id tell the server which record to update.
     */
    public final void submitRebate(String smsCode, String organRebateId) {
        presenter.verifyBankMobileCode(YouCheKuApplication.getInstance().getUid(), selectedOrganBankId, mobileNo, smsCode, smsSerial, "organ_rebate_organ_bank_id", organRebateId);
    }

    /**
     * On success it reloads the list from page 1 on the UI thread and closes the dialog. Otherwise
     * it shows the result, which it casts to String.
     */
    @Override
    public void onVerifyCodeResult(int what, Object result) {
        if (what == 200) {
            ToastUtil.show(YouCheKuApplication.getAppContext(), "修改成功");
            Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                // 重新加载推广佣金列表
                refreshAfterEdit();
            });
        } else {
            ToastUtil.show(YouCheKuApplication.getAppContext(), (String) result);
        }
    }

    /**
     * Resets to page 1 in every case, but requests only after the first lazy load. Before that,
     * loadData does the fetch.
     */
    public void resetPageAndReload() {
        page = 1;
        if (isDataLoaded) {
            fetchRebateList();
        }
    }

    private void refreshAfterEdit() {
        resetPageAndReload();
        if (bankCardDialog != null) {
            bankCardDialog.dismiss();
        }
    }

    /**
     * Shows the server message for any result. After a successful cancel it posts a rebate refresh
     * event with type 215 when this tab's type is 1 and 216 otherwise, plus a promotion refresh
     * event. The list itself is not refetched in this method.
     */
    @Override
    public void onPostFormResult(int what, String result) {
        DialogUtils.dismissLoadingDialog();
        ToastUtil.show(getActivity(), result);
        if (what == 200) {
            // 撤销成功
            // 刷新推广佣金列表
            RefreshBean.RefreshRebate rebate = new RefreshBean.RefreshRebate();
            if (type == 1) {
                rebate.setType(215);
            } else {
                rebate.setType(216);
            }
            EventBus.getDefault().post(rebate);
            // 刷新推广佣金
            EventBus.getDefault().post(new RefreshBean.RefreshPromotion());
        }
    }

    /**
     * A successful send stores the returned serial for submitRebate; a failure leaves the previous
     * serial in place.
     */
    @Override
    public void onFlowIdResult(int what, String result) {
        if (what == 200) {
            ToastUtil.show(YouCheKuApplication.getAppContext(), "短信发送成功");
            smsSerial = result;
        } else {
            ToastUtil.show(YouCheKuApplication.getAppContext(), "短信发送失败");
        }
    }

    /**
     * Replaces the card list whatever the result code is.
     */
    @Override
    public void onBankCardManageResult(int what, BankCardManageBean bankCardManageBean) {
        bankCards = bankCardManageBean.getData();
    }

    /**
     * Stores the status for the apply check and passes it to the dialog if one exists.
     */
    @Override
    public void onInvoicePactStatusResult(int what, String isSigned) {
        agreementSigned = isSigned;
        if (bankCardDialog != null) {
            bankCardDialog.setAgreement(isSigned);
        }
    }

    /**
     * Shows a message and stops when no cards are loaded. The picker is created once and reused.
     * Every card whose account number appears within the dialog's current account text is
     * preselected, and onBankCardSelected clears that selection after a pick.
     */
    public final void showBankCardPicker(String curBankCard) {
        if (bankCards == null || bankCards.size() == 0) {
            ToastUtil.show(YouCheKuApplication.getAppContext(), "没有可选的银行卡");
            return;
        }
        if (bankCardPicker == null) {
            bankCardPicker = new BankCardPicker(hostContext);
        }
        for (int i = 0; i < bankCards.size(); i++) {
            if (curBankCard.contains(bankCards.get(i).getBank_account())) {
                bankCardPicker.selectItem(i);
            }
        }
        bankCardPicker.setItems(bankCards);
        bankCardPicker.setListener((v, p, o) -> onBankCardSelected(v, p, o));
        bankCardPicker.show();
    }

    /**
     * Fills and shows the bank dialog for one row. bank_info is split on "\r\n" into the bank name
     * and an "accountName account" line, so "Bank A\r\nHolder 12345678" gives "Bank A", "Holder"
     * and "12345678". The common flag is set when that account equals one of the loaded cards.
     * Text that does not split this way leaves the dialog's earlier bank fields. The listener is
     * bound again so actions use this row.
     */
    @SuppressLint("NonConstantResourceId")
    public final void showRebateBankInfo(RebateBean.DataBean data) {
        if (bankCardDialog == null) {
            bankCardDialog = new RebateBankDialog(getActivity());
        }
        bankCardDialog.setAgreement(agreementSigned);
        bankCardDialog.setUserInfo(YouCheKuApplication.getInstance().getUserInfo());

        String rebateBankInfo = data.getBank_info();
        String[] infoArray = rebateBankInfo.split("\r\n");
        if (infoArray.length > 1) {
            String bankName = infoArray[0];
            String accountInfo = infoArray[1];
            String[] bankInfo = accountInfo.split(" ");
            if (bankInfo.length > 1) {
                String accountName = bankInfo[0];
                String bankAccount = bankInfo[1];
                bankCardDialog.setCommon(false);

                for (int i = 0; bankCards != null && i < bankCards.size(); i++) {
                    if (bankCards.get(i).getBank_account().equals(bankAccount)) {
                        bankCardDialog.setCommon(true);
                    }
                }

                bankCardDialog.setBankInfo(bankName, accountName, bankAccount);
            }
        }
        bankCardDialog.setListener((v, p, o) -> onRebateAction(data, v, p, o));
        bankCardDialog.show();
    }


    /**
     * Any return from request 608, whatever the result code, marks the agreement as "1", reports
     * this to the server and updates the dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 608) {
            agreementSigned = "1";
            presenter.updateInvoicePactStatus(YouCheKuApplication.getInstance().getUid(), agreementSigned);
            bankCardDialog.setAgreement(agreementSigned);
        }
    }
}
