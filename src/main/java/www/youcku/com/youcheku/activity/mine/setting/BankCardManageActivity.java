/*
 * Lists the user's bank cards and lets them view a full number, edit a card, make a card the
 * common one, or open the delete screen. onCreate sets up the list, shows a loading dialog and
 * calls loadBankCards; the presenter answers in onBankList, which stores the cards in the static
 * bankCards field and rebuilds the adapter through showBankCards, or shows the empty view on
 * failure. Setting a common card goes through the presenter to onSetCommonBank, which reloads on
 * success. The edit and delete screens are started with request code 100, and a returned result
 * intent triggers another reload.
 */
package www.youcku.com.youcheku.activity.mine.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BankCardManagePresenter;
import unnamed.BankCardManageView;
import unnamed.DateUtil;
import unnamed.DensityUtil;
import unnamed.DialogUtils;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.mine.BankCardManageItemAdapter;
import www.youcku.com.youcheku.bean.BankCardManageBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.RecyclerViewDivider;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

/**
 * @Description 银行卡管理界面
 */
public class BankCardManageActivity extends MVPBaseActivity<BankCardManageView, BankCardManagePresenter> implements BankCardManageView {

    /**
     * Static, so it is shared by every instance of this screen; it is replaced on each successful
     * load, set to null on a failed one, and read by onDeleteClick.
     */
    public static List<BankCardManageBean.DataBean> bankCards;
    /**
     * Inflated lazily by showEmptyView the first time, then only toggled.
     */
    private ViewStub emptyViewStub;
    private XRecyclerView bankRecyclerView;
    private TextView titleView, deleteButton;
    private RelativeLayout commonTipLayout;

    @Override
    public void onBankList(int authority, Object data) {
        // Dismissed before any branch, so parse errors cannot leave the dialog open.
        DialogUtils.dismissLoadingDialog();
        if (authority == 200) {
            try {
                // On success the empty view is hidden first, even when the data later turns out
                // empty. In that case showBankCards shows the empty view again and sets an empty
                // adapter.
                if (emptyViewStub != null) emptyViewStub.setVisibility(View.GONE); //隐藏空视图
                Gson gson = new Gson();
                // A parse exception is only printed; no toast appears and the previous list and
                // adapter stay.
                BankCardManageBean bankCardManageBean = gson.fromJson(data.toString(), BankCardManageBean.class);
                if (bankCardManageBean != null) {   //请求到银行卡的数据 进行展示
                    List<BankCardManageBean.DataBean> cards = bankCardManageBean.getData();
                    bankCards = cards;
                    showBankCards(cards);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Clearing the shared list makes onDeleteClick report that there are no cards.
            bankCards = null;
            showEmptyView();
            ToastUtil.showMessage(this, data.toString());
        }
    }

    /**
     * 设为银行卡常用的监听返回结果
     *
     * @param authority 状态码
     * @param data      返回的数据
     */
    @Override
    public void onSetCommonBank(int authority, Object data) {
        switch (authority) {
            case 200:
                try {
                    // Expects a JSON object with a string "msg"; if it is missing, the catch skips
                    // hiding the tip and reloading.
                    JsonObject object = new JsonParser().parse(data.toString()).getAsJsonObject();
                    ToastUtil.showMessage(this, object.get("msg").getAsString());
                    commonTipLayout.setVisibility(View.GONE);
                    // Reloads the list so the badges and tip match the new common card.
                    loadBankCards();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // A 404 is handled the same as every other failure code: the message is shown as is.
            case 404:
                ToastUtil.showMessage(this, data.toString());
                break;
            default:
                ToastUtil.showMessage(this, data.toString());
                break;
        }
    }

    /**
     * 加载当前用户的银行卡信息
     */
    private void loadBankCards() {
        // The token is appended directly to the query; the response arrives in onBankList.
        String url = "https://www.app.example/Foreign1/PersonalAPI/organ_bank_list?uid=" + accessToken;
        presenter.getBankList(url);
    }

    private void showEmptyView() {
        try {  //加载空视图
            // ViewStub.inflate throws once the stub has been inflated and removed from its parent,
            // so later calls fall back to setVisibility, which then applies to the inflated view.
            emptyViewStub.inflate();
        } catch (Exception e) {
            emptyViewStub.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示银行卡信息
     */
    private void showBankCards(final List<BankCardManageBean.DataBean> bankCards) {
        // A null list changes nothing, so the empty view hidden in onBankList stays hidden.
        if (bankCards == null) return;
        // An empty list shows the empty view but still continues, setting an adapter with no rows.
        if (bankCards.size() <= 0) {
            showEmptyView();
        }
        // Only the first card is checked; with no cards the value defaults to "2", so the tip is
        // hidden.
        String isSetCommon = bankCards.size() > 0 ? bankCards.get(0).getIs_set_common() : "2";
        if ("2".equals(isSetCommon)) //为2 表示银行卡已经设置了 可以隐藏提示语
            commonTipLayout.setVisibility(View.GONE);
        else commonTipLayout.setVisibility(View.VISIBLE);
        BankCardManageItemAdapter bankCardManageItemAdapter = new BankCardManageItemAdapter(BankCardManageActivity.this, bankCards) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                // Guards against an out-of-range bind position before reading the captured list.
                if (position < 0 || position >= bankCards.size()) return;
                final BankCardManageBean.DataBean dataBeans = bankCards.get(position);
                StringBuilder orderSubTitle = new StringBuilder();
                // The card marked "2" gets the badge and the full name line, and its priceView is
                // hidden, so it gets no set-common click.
                if ("2".equals(dataBeans.getIs_set_common())) {
                    holder.dateView.setVisibility(View.VISIBLE);
                    holder.dateView.setText("常用");
                    holder.dateView.setTextColor(Color.WHITE);
                    holder.dateView.setBackgroundResource(R.mipmap.oc_replacement);
                    holder.priceView.setVisibility(View.GONE);
                    holder.container.setVisibility(View.VISIBLE);
                    holder.titleView.setVisibility(View.VISIBLE);
                    orderSubTitle.append(dataBeans.getBank_full_name());
                    holder.statusView.setText("          " + dataBeans.getBank_name() + dataBeans.getBank_full_name());
                    holder.plateView.setVisibility(View.GONE);
                } else {
                    holder.priceView.setVisibility(View.VISIBLE);
                    // A complete card shows no badge; an incomplete one gets a red badge, a notice
                    // in the subtitle and a visible edit view.
                    if (dataBeans.getIsComplete() == 1) {
                        holder.dateView.setVisibility(View.GONE);
                        holder.statusView.setText(dataBeans.getBank_name() + dataBeans.getBank_full_name());
                        orderSubTitle.append(dataBeans.getBank_full_name());
                        holder.plateView.setVisibility(View.GONE);
                    } else {
                        holder.dateView.setVisibility(View.VISIBLE);
                        holder.dateView.setText("信息未全");
                        holder.dateView.setTextColor(Color.parseColor("#F83330"));
                        holder.dateView.setBackgroundResource(R.mipmap.oc_me_auth_status);
                        holder.statusView.setText("                " + dataBeans.getBank_name() + dataBeans.getBank_full_name());
                        orderSubTitle.append(" 暂未设置支行信息");
                        holder.plateView.setVisibility(View.VISIBLE);
                    }
                    holder.container.setVisibility(View.GONE);
                    holder.titleView.setVisibility(View.GONE);
                    // Only non-common cards get this click, which onCommonClick turns into a
                    // request or a prompt.
                    holder.priceView.setOnClickListener(view -> onCommonClick(dataBeans, bankCards, position, view));
                }
                holder.vinView.setText(orderSubTitle.toString());
                final String bankAccount = dataBeans.getBank_account();
                String name = dataBeans.getBank_account_name();
                // The masked account is appended only when both name and account are non-empty;
                // otherwise the name is shown alone.
                if (StringUtil.isNotEmpty(name) && StringUtil.isNotEmpty(bankAccount)) name = name + " " + DateUtil.maskBankAccount(bankAccount);
                holder.typeView.setText(name);
                // The edit and full-number listeners are set on every row, whatever branch was
                // taken above.
                holder.plateView.setOnClickListener(view -> onEditClick(dataBeans, view));  //编辑
                holder.remarkView.setOnClickListener(view -> onCardNumberClick(dataBeans, view));  //点击查看完整卡号
            }
        };
        bankRecyclerView.setAdapter(bankCardManageItemAdapter);
    }

    /**
     * 查看完整卡号
     *
     * @param dataBeans 当前银行卡数据
     * @param view      Rv item
     */
    private void onCardNumberClick(BankCardManageBean.DataBean dataBeans, View view) {
        final String bankAccount = dataBeans.getBank_account();
        // Shows the number as formatted by DateUtil.formatBankAccount with 4; the single button
        // only closes the dialog.
        DialogUtils.showConfirmDialog(this, "完整卡号", DateUtil.formatBankAccount(bankAccount, 4), null, "我知道了", null);
    }

    /**
     * 编辑
     */
    private void onEditClick(BankCardManageBean.DataBean dataBeans, View view) {
        Intent intent = new Intent(BankCardManageActivity.this, EditBankCardActivity.class);
        intent.putExtra("bank_bean", dataBeans);
        // Request code 100 makes onActivityResult reload the list if the editor returns an intent.
        startActivityForResult(intent, 100);
    }

    /**
     * 设置为常用
     */
    private void onCommonClick(final BankCardManageBean.DataBean dataBeans, final List<BankCardManageBean.DataBean> bankCards, final int position, View view) {
        // Only a complete card can be sent; an incomplete one gets a prompt that leads to the
        // editor instead.
        if (dataBeans.getIsComplete() == 1) {  //1 表示信息完整
            Map<String, String> params = new HashMap<>();
            params.put("uid", accessToken);
            params.put("token", userId);
            // bankCards.get(position) is the same item as dataBeans, since both come from the
            // bound position of the captured list.
            params.put("bank_id", bankCards.get(position).getId());
            presenter.setCommonBank("https://www.app.example/Foreign1/PersonalAPI/set_common_organ_bank", params);
        } else {
            DialogUtils.showConfirmDialog(this, "温馨提示", "请先补充齐全银行卡信息", "取消", "确定", new DialogUtils.ConfirmListener() {
                @Override
                public void onPositive() {
                    Intent intent = new Intent(BankCardManageActivity.this, EditBankCardActivity.class);
                    intent.putExtra("bank_bean", dataBeans);
                    // Uses code 100 like the edit view, so saving from here also reloads the list.
                    startActivityForResult(intent, 100);
                }

                @Override
                public void onNegative() {
                }
            });
        }
    }

    /*
     *初始化recyclerView
     */
    private void initRecyclerView() {
        bankRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh and load-more are both off, so reloads only happen through
        // loadBankCards.
        bankRecyclerView.setPullRefreshEnabled(false);
        bankRecyclerView.setLoadingMoreEnabled(false);
        // The 10dp gap is converted to pixels before being handed to the divider.
        bankRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtil.dp2px(this, 10.0F), Color.parseColor("#F3F3F3")));
    }

    /**
     * 删除银行卡
     */
    private void onDeleteClick(View view) {
        // Relies on the static list from the last load; null or empty means the delete screen is
        // not opened.
        if (bankCards == null || bankCards.size() == 0)
            ToastUtil.showMessage(BankCardManageActivity.this, "暂无银行卡");
        else
            startActivityForResult(new Intent(BankCardManageActivity.this, DeleteBankCardActivity.class), 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for code 100 with a returned intent; a child that finishes without setting
        // a result leaves the list as it is.
        if (requestCode == 100 && data != null) loadBankCards();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_manage);
        titleView = findViewById(R.id.tv_title);
        deleteButton = findViewById(R.id.tv_right);
        bankRecyclerView = findViewById(R.id.recyclerView_bankCard);
        emptyViewStub = findViewById(R.id.viewStub_empty);
        commonTipLayout = findViewById(R.id.relative_commonTip);
        titleView.setText("银行卡管理");
        deleteButton.setText("删除银行卡");
        deleteButton.setVisibility(View.VISIBLE);
        // The list must be configured before loadBankCards so the first adapter uses this layout.
        initRecyclerView();
        // Closed in onBankList when the response arrives.
        DialogUtils.showLoadingDialog(this);
        loadBankCards();
        deleteButton.setOnClickListener(view -> onDeleteClick(view));
    }
}
