/*
 * Shows one commission withdrawal record and lets the user cancel or edit it. onCreate reads the
 * record id and the new-car flag from the intent, picks the detail and cancel endpoints from that
 * flag, shows a loading dialog and asks the presenter for the detail. The presenter answers
 * through onRebateDetail, which fills the header, bank line, receipt picture grid and car list.
 * Cancel and edit clicks, including the car list footer's, arrive in onClick, and a confirmed
 * cancel returns through the presenter to onCancelRebate, which posts refresh events and closes
 * the page. The intent's "type" extra sets both the status colour and which refresh event is
 * posted.
 */
package www.youcku.com.youcheku.activity.mine.rebate;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.ImageLoaderHelper;
import unnamed.RebateDetailPresenter;
import unnamed.RebateDetailView;
import unnamed.StringUtil;
import unnamed.DateUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.VideoPlayActivity;
import www.youcku.com.youcheku.adapter.mine.PicGridLayoutAdapter;
import www.youcku.com.youcheku.adapter.mine.RebateCarAdapter;
import www.youcku.com.youcheku.bean.CycleBean;
import www.youcku.com.youcheku.bean.RebateDetailBean;
import www.youcku.com.youcheku.bean.RefreshBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.RecyclerViewDivider;

/**
 * @Description 发起提现 --> 详情页面
 */

public class RebateDetailActivity extends MVPBaseActivity<RebateDetailView, RebateDetailPresenter>
        implements RebateDetailView, View.OnClickListener {

    private TextView titleView;
    private RelativeLayout remarkLayout;
    private RecyclerView carRecyclerView;
    private TextView carsCountView, totalAmountView, carListTitleView, bankNameView,
            accountNameView, rebateNumberView, statusView, remarkView, editButton
            , cancelButton;
    private RecyclerView picRecyclerView;  // 发票佐证资料
    /**
     * Set in onCreate, before any click listener is attached, so a cancel request always has an
     * endpoint; it stays null when the id extra is missing, and then no cancel listener is
     * registered.
     */
    private String cancelUrl;   //取消地址，新车与普通车辆不同
    private LinearLayout actionLayout;
    private RelativeLayout picLayout;

    /**
     * Read from the "rebate_detail_id" extra; sent as "id" in the detail and cancel requests and
     * passed on to the edit page.
     */
    private String rebateId;  // 提现id
    /**
     * Chooses the endpoint pair in onCreate and is forwarded to the edit page so it edits the same
     * kind of record.
     */
    private boolean isNewCar; //当前界面是否是新车

    @SuppressLint("SetTextI18n")
    @Override
    public void onRebateDetail(int authority, Object result) {
        // Only status 200 is parsed. Any other code shows result as a toast, and in both cases the
        // loading dialog shown in onCreate is dismissed at the end.
        if (authority == 200) {
            try {
                // Any Gson or view error below lands in the catch, which shows a parse-error toast
                // instead of partial data.
                RebateDetailBean rebateDetailBean = new Gson().fromJson(String.valueOf(result), RebateDetailBean.class);
                if (rebateDetailBean != null) {
                    final RebateDetailBean.DataBean dataBean = rebateDetailBean.getData();
                    if (dataBean != null) {
                        RebateDetailBean.DataBean.BankInfoBean bankInfo = dataBean.getBankInfo();
                        final List<RebateDetailBean.DataBean.ReceiptPicsBean> receiptPics = dataBean.getReceiptPics();
                        // The grid is built only when pictures exist; a null or empty list hides
                        // the whole proof section instead.
                        if (receiptPics != null && receiptPics.size() != 0) {
                            // The span count of 3 here should stay equal to the 3 passed to
                            // GridLayoutHelper below.
                            picRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                            picRecyclerView.setAdapter(new PicGridLayoutAdapter(this, new GridLayoutHelper(3), receiptPics) {
                                @Override
                                public void onBindViewHolder(@NonNull PicGridLayoutAdapter.MainViewHolder holder, final int position) {
                                    super.onBindViewHolder(holder, position);
                                    // Guards against a bind position outside the captured list,
                                    // which would otherwise throw on get.
                                    if (position >= 0 && position < receiptPics.size()) {
                                        String url = receiptPics.get(position).getValue();
                                        if (StringUtil.isNotEmpty(url)) {
                                            // The pattern escapes the question mark because split
                                            // takes a regex; for "a.jpg?OSSAccessKeyId=k" split[0]
                                            // is "a.jpg", and a value without that marker is kept
                                            // whole.
                                            String[] split = url.split("\\?OSSAccessKeyId");
                                            if (split.length > 0) url = split[0];
                                        }
                                        ImageLoaderHelper.getInstance().loadImage(RebateDetailActivity.this, url, holder.photo);
                                        // The click passes the whole list and the adapter
                                        // position; openVideoPlayer converts that position into an
                                        // index in its filtered list.
                                        holder.itemView.setOnClickListener(view -> onPicClick(receiptPics, position, view));
                                    }
                                }
                            });
                        } else picLayout.setVisibility(View.GONE);
                        // With no bank info the bank name and account views keep whatever the
                        // layout holds.
                        if (bankInfo != null) {
                            String bankAccount = bankInfo.getBankAccount();
                            String bankName = bankInfo.getBankName();
                            bankNameView.setText(bankName);
                            String bankAccountName = bankInfo.getBankAccountName();
                            // The account holder name, a space, then the account number as
                            // returned by DateUtil.maskBankAccount.
                            accountNameView.setText(bankAccountName + " " + DateUtil.maskBankAccount(bankAccount));
                        }
                        // The default 0, or any value without a case, leaves the status colour and
                        // remark visibility as the layout defines them.
                        int type = getIntent().getIntExtra("type", 0);
                        switch (type) {
                            case 3:  // 不通过
                                statusView.setTextColor(Color.parseColor("#F84745"));
                                remarkLayout.setVisibility(View.VISIBLE);
                                // The remark row is shown only for type 3, the one case that fills
                                // it.
                                remarkView.setText(dataBean.getReamrk());
                                break;
                            case 4:
                            case 5:
                            case 6:
                                remarkLayout.setVisibility(View.GONE);
                                statusView.setTextColor(Color.parseColor("#3E90FF"));
                                break;
                            case 1:
                                remarkLayout.setVisibility(View.GONE);
                                statusView.setTextColor(Color.parseColor("#3E90FF"));
                                break;
                        }

                        //判断是否显示底部操作栏
                        if (dataBean.getEnableCancel() == 1 && dataBean.getEnableEdit() == 1)
                            actionLayout.setVisibility(View.VISIBLE);
                        else actionLayout.setVisibility(View.GONE);

                        //设置data 数据
                        rebateNumberView.setText(dataBean.getRebate_number()); //提现单号
                        totalAmountView.setText(dataBean.getTotalAmount()); //提现总额度
                        carsCountView.setText(dataBean.getTotalCarsNum() + "台");  //提现车辆数
                        statusView.setText(dataBean.getRebateStatus()); //提现状态
                        // Uses the same car count as the count view, wrapped in the section title.
                        carListTitleView.setText("推广佣金车辆详情（" + dataBean.getTotalCarsNum() + "）");

                        // The flag is true exactly when cancelling is allowed but editing is not,
                        // which is the case where the bottom action bar above is hidden.
                        RebateCarAdapter myAdapter = new RebateCarAdapter(this, dataBean.getEnableCancel() == 1 && dataBean.getEnableEdit() != 1, dataBean.getRebateCarDetails()) {
                            @Override
                            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                                super.onBindViewHolder(holder, position);
                                //最后一项的按钮点击交给页面处理
                                if (holder instanceof RebateCarAdapter.LastViewHolder) {
                                    ((RebateCarAdapter.LastViewHolder) holder).footerText
                                            .setOnClickListener(RebateDetailActivity.this);
                                }
                            }
                        };

                        // A vertical list with a 3-pixel divider; the adapter is set last so the
                        // first layout already uses this manager.
                        carRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                        carRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 3, Color.parseColor("#F3F3F3")));
                        carRecyclerView.setAdapter(myAdapter);
                    }
                }
            } catch (Exception e) {
                // A parse failure leaves all views unfilled and only reports through the toast.
                e.printStackTrace();
                ToastUtil.showToast(this, "数据解析错误");
            }
        } else ToastUtil.showToast(this, result.toString());
        // Reached on every path, including success, failure code and parse errors, so the dialog
        // from onCreate is always closed.
        DialogUtils.dismissLoadingDialog();
    }

    private void onPicClick(List<RebateDetailBean.DataBean.ReceiptPicsBean> receiptPics, int position, View view) {
        // Only the list and position are used; the clicked view is not.
        openVideoPlayer(receiptPics, position);
    }

    /**
     * 打开视频播放页面
     *
     * @param cycleList 数据源
     * @param pos       当前显示的条目位置
     */
    private void openVideoPlayer(List<RebateDetailBean.DataBean.ReceiptPicsBean> cycleList, int pos) {
        ArrayList<CycleBean> list = new ArrayList<>();
        // shownPos counts keyed items before pos, so for keys [a, null, c] and pos 2 the list
        // holds two entries and shownPos is 1, pointing at c.
        int shownPos = 0, index = 0;
        for (RebateDetailBean.DataBean.ReceiptPicsBean buttonBean : cycleList) {
            String key = buttonBean.getKey();
            // Items with a null key are left out of the player list and do not advance shownPos.
            if (key != null) {
                list.add(new CycleBean(buttonBean.getValue(), "发票凭证", key, key));
                if (index < pos) shownPos++;
            }
            index++;
        }
        Intent intent = new Intent(this, VideoPlayActivity.class);
        intent.putExtra("cycle_list", list);
        intent.putExtra("isShowDelete", false);
        // The index into the filtered list, not the adapter position.
        intent.putExtra("pos", shownPos);
        intent.putExtra("url", "");
        // Started for a result with request code 119.
        startActivityForResult(intent, 119);
    }


    @Override
    public void onCancelRebate(int authority, String result) {
        // The dialog shown in onPositive is closed and the server message shown before the status
        // is checked, so failures also get feedback.
        DialogUtils.dismissLoadingDialog();
        ToastUtil.showToast(this, result);
        if (authority == 200) {
            // Intent type 1 posts refresh type 215; every other type, including the default 0,
            // posts 216.
            int type = getIntent().getIntExtra("type", 0);
            RefreshBean.RefreshRebate refreshRebate = new RefreshBean.RefreshRebate();
            if (type == 1) refreshRebate.setType(215);
            else refreshRebate.setType(216);
            EventBus.getDefault().post(refreshRebate);
            // A second event is posted so promotion listeners also reload after the cancel.
            EventBus.getDefault().post(new RefreshBean.RefreshPromotion());
            // The page closes only on success; on failure the user stays here and can retry.
            finish();
        }
    }

    /**
     * 撤销佣金单与编辑按钮的点击
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Both cancel ids lead to the same confirm dialog, and the edit id opens the submit page
        // in edit mode.
        switch (view.getId()) {
            case R.id.textView_cancelLeftRetreatMoney:
            case R.id.textView_cancelRetreatMoney:
                // Nothing is sent until the positive button is pressed; the negative button only
                // closes the dialog.
                DialogUtils.showConfirmDialog(this
                        , "温馨提醒"
                        , "撤销佣金单后，当前佣金单作废\n如需提现推广佣金需重新提交佣金单"
                        , "再考虑一下"
                        , "撤销佣金单"
                        , new DialogUtils.ConfirmListener() {
                            @Override
                            public void onPositive() {
                                // This loading dialog is dismissed in onCancelRebate.
                                DialogUtils.showLoadingDialog(RebateDetailActivity.this);
                                Map<String, String> params = new HashMap<>();
                                // accessToken is the inherited field, also used as uid in the
                                // detail URL built in onCreate.
                                params.put("uid", accessToken);
                                params.put("id", rebateId);
                                // cancelUrl was chosen in onCreate to match the detail endpoint
                                // for the same isNewCar value.
                                presenter.cancelRebate(cancelUrl, params);
                            }

                            @Override
                            public void onNegative() {

                            }
                        });
                break;
            case R.id.textView_editRetreatCar:
                //这里的调用的是提交提现的界面  isEdit: 当前是否是编辑界面
                Intent intent = new Intent(this, SubmitRebateActivity.class);
                // The submit page is opened for this same record: edit mode, this page as origin,
                // the record id and the new-car flag.
                intent.putExtra("isEdit", true);
                intent.putExtra("fromPage", RebateDetailActivity.class);
                intent.putExtra("rebateId", rebateId);
                intent.putExtra("isNewCar", isNewCar);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_details);
        titleView = findViewById(R.id.tv_title);
        statusView = findViewById(R.id.textView_retreatCarStatus);
        rebateNumberView = findViewById(R.id.textView_rebateNumber);
        carsCountView = findViewById(R.id.textView_retreatCarsNumber);
        totalAmountView = findViewById(R.id.textView_retreatCarsMoney);
        bankNameView = findViewById(R.id.textView_bankName);
        accountNameView = findViewById(R.id.textView_bankAccountName);
        ImageView backView = findViewById(R.id.iv_back);
        remarkLayout = findViewById(R.id.relative_remark);
        remarkView = findViewById(R.id.textView_remakContent);
        carRecyclerView = findViewById(R.id.recyclerView_car);
        TextView phoneView = findViewById(R.id.textView_phone);
        cancelButton = findViewById(R.id.textView_cancelRetreatMoney);
        actionLayout = findViewById(R.id.linearLayout_action);
        carListTitleView = findViewById(R.id.textView_promotionCarsTitle);
        editButton = findViewById(R.id.textView_editRetreatCar);
        picLayout = findViewById(R.id.relative_paymentProof);
        picRecyclerView = findViewById(R.id.recyclerView_paymentProofPics_view);
        titleView.setText("佣金详情");
        // Both extras must be read before the endpoints are chosen below.
        rebateId = getIntent().getStringExtra("rebate_detail_id");
        isNewCar = getIntent().getBooleanExtra("isNewCar", false);
        // Returning here skips the listeners, loading dialog and request, so the page keeps only
        // its title and layout defaults.
        if (StringUtil.isEmpty(rebateId)) {
            ToastUtil.showTip(this, "缺少必要参数");
            return;
        }
        cancelButton.setOnClickListener(this);
        editButton.setOnClickListener(RebateDetailActivity.this);
        // Shown before the request; onRebateDetail dismisses it on every outcome.
        DialogUtils.showLoadingDialog(this);
        String url;
        if (isNewCar) {   //如果提现的车辆是新车
            cancelUrl = "https://www.app.example/Foreign1/PersonalAPI/cancelNewCarRebate";
            // The query string is built by concatenating the token and id directly.
            url = "https://www.app.example/Foreign1/PersonalAPI/newCarRebateDetail?uid=" + accessToken + "&id=" + rebateId;
        } else {  //普通的提现车辆
            cancelUrl = "https://www.app.example/Foreign1/PersonalAPI/cancelRebate";
            url = "https://www.app.example/Foreign1/PersonalAPI/rebateDetail?uid=" + accessToken + "&id=" + rebateId;
        }
        // The response comes back asynchronously through onRebateDetail.
        presenter.getRebateDetail(url);
    }
}
