/*
 * Shows a paged list of commission-bearing cars under two tabs, lets the user tick cars, totals
 * their rebate and hands the selection to the submit screen. initViews binds the widgets,
 * registers with EventBus, builds the list and tabs, then fires the first request. Each response
 * arrives in onLoadResult, which fills the shared dataList and creates the adapter only once. The
 * checkedItems map, keyed by car id, is the selection state read by the row binder, updateSummary
 * and the submit click, and incoming intents and events replace it. page and carType together
 * decide which list and page requestRebateList asks for.
 */
package www.youcku.com.youcheku.activity.mine.rebate;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.DensityUtil;
import unnamed.DialogUtils;
import unnamed.DateUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.LoadView;
import unnamed.ListDataPresenter;
import unnamed.LoadMoreFooterCallback;
import unnamed.StringUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.mine.PromotionAdapter;
import www.youcku.com.youcheku.bean.RebateCarBean;
import www.youcku.com.youcheku.bean.RefreshBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.RecyclerViewDivider;
import www.youcku.com.youcheku.view.ScaleTransitionPagerTitleView;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

/**
 * Description : 佣金处理
 */
public class PromotionCommissionActivity extends MVPBaseActivity<LoadView, ListDataPresenter> implements View.OnClickListener, LoadView {
    private TextView actionText;
    private ImageView redDotView;
    private ImageView backButton;//返回
    private XRecyclerView recyclerView;//佣金车辆列表
    private CheckBox selectAllCheckBox;
    private TextView selectionStatusText;//全选/已选
    private TextView totalRebateText;//合计佣金
    private LinearLayout emptyLayout;
    private TextView submitButton;//提交申请
    private MagicIndicator tabIndicator;

    private PromotionAdapter adapter;
    /**
     * 1-based page index sent with each request. A refresh resets it to 1 and load-more raises it.
     * A failed or unparsable later page steps it back, so the next load-more asks for the same
     * page again.
     */
    private int page = 1;

    private String requestUrl;
    /**
     * 0 selects the used-car list endpoint and 1 the new-car one. It is the tab index set in
     * selectTab, and it also tells the submit and progress screens whether the cars are new.
     */
    private int carType;
    /**
     * Keyed by car id, so ticking the same car again removes it, and select-all cannot add a car
     * twice.
     */
    private HashMap<String, RebateCarBean.DataBean> checkedItems;//已选择的数据
    private List<RebateCarBean.DataBean> dataList;//车辆列表数据
    /**
     * Selected sum as a two-decimal string. Only updateSummary writes it, and the submit click
     * parses it again as a BigDecimal.
     */
    private String totalRebate;
    /**
     * Minimum submittable amount string from the last successful response, compared with the
     * selected sum on submit.
     */
    private String amount;
    /**
     * Timestamp in seconds from the last response. It is multiplied by 1000 for Calendar and
     * compared as a date on submit.
     */
    private long dateTime;

    /**
     * 更新合计金额和选择数量
     */
    private void updateSummary() {
        // Recomputes the label, the total and the select-all box from checkedItems and dataList.
        // It must be called after any change to either of them.
        StringBuilder stringBuilder = new StringBuilder();
        //计算总的佣金

        totalRebate = "0.00";
        if (checkedItems != null && checkedItems.size() != 0) {
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            // Sums the string amounts as BigDecimal so the rebates add without binary rounding;
            // only the final value goes through double for formatting. Example: rebates 12.5 and
            // 3.456 sum to 15.956, which is formatted as 15.96.
            BigDecimal bigDecimal = new BigDecimal(totalRebate).setScale(2, BigDecimal.ROUND_HALF_UP);
            for (String id : checkedItems.keySet()) {
                RebateCarBean.DataBean dataBean = checkedItems.get(id);

                if (dataBean != null)
                    bigDecimal = bigDecimal.add(new BigDecimal(dataBean.getRebate_amount()));
            }
            totalRebate = decimalFormat.format(bigDecimal.doubleValue());
            //选择的总数
            int checkedSize = checkedItems.size();

            // The select-all box counts as checked only when every loaded row is selected.
            // Selecting 3 of 5 rows shows the unchecked drawable with (3).
            if (dataList != null && checkedSize == dataList.size()) {
                stringBuilder.append("取消全选/已选").append("（").append(checkedSize).append("）");
                selectAllCheckBox.setChecked(true);
                selectAllCheckBox.setButtonDrawable(R.drawable.slt_cxzt_mou);
            } else {
                selectAllCheckBox.setChecked(false);
                selectAllCheckBox.setButtonDrawable(R.drawable.slt_cxzt_fou);
                stringBuilder.append("全选/已选").append("（").append(checkedSize).append("）");
            }
        } else {
            stringBuilder.append("全选/已选").append("（0）");
            totalRebate = "0.00";

            if (selectAllCheckBox.isChecked()) {
                selectAllCheckBox.setChecked(false);
                selectAllCheckBox.setButtonDrawable(R.drawable.slt_cxzt_fou);
            }
        }

        // Splits the formatted total so the integer part and the point are drawn larger than the
        // cents. For example, 15.96 becomes a big "¥ 15." followed by 96, all in orange. Any
        // exception shows an error toast and leaves the previous label in place.
        try {
            String integerNumber, decimalNumber;
            String[] amounts = totalRebate.split("\\.");
            if (amounts.length > 0) {
                integerNumber = amounts[0];
                decimalNumber = amounts[1];
                // Pads a single cents digit, so a fraction of 5 is shown as 50.
                if (decimalNumber.length() == 1)
                    decimalNumber += "0";
            } else {
                integerNumber = totalRebate;
                decimalNumber = "00";
            }

            String content;
            content = "合计佣金:  <font color='#F86B0D'><big>¥ " + integerNumber + ".</big>" + decimalNumber + " </font> ";
            totalRebateText.setText(Html.fromHtml(content));
        } catch (Exception exception) {
            ToastUtil.showErrorToast(PromotionCommissionActivity.this, "金额出错");
            exception.printStackTrace();
        }

        selectionStatusText.setText(stringBuilder.toString());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_commission);
        initViews();
    }

    /**
     * 获取页面数据
     */
    private void requestRebateList() {
        // carType picks the list endpoint. The accessToken value and the current page go in the
        // query, and the reply comes back through onLoadResult.
        if (carType == 0)
            requestUrl = "https://api.carrebate.example/Foreign1/PersonalAPI/getOrganRebateCarList?uid=" + accessToken + "&page=" + page;
        else
            requestUrl = "https://api.carrebate.example/Foreign1/PersonalAPI/getNewCarOrganRebateCarList?uid=" + accessToken + "&page=" + page;

        presenter.loadData(requestUrl);
    }

    /**
     * 初始化MagicIndicator
     */
    private void initTabs() {
        // Two fixed tabs whose index doubles as carType: 0 for used cars, 1 for new cars.
        List<String> titles = new ArrayList<>();
        titles.add("二手车佣金");
        titles.add("新车佣金");
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#FFFFFF"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                simplePagerTitleView.setPadding(10, 1, 10, 1);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setOnClickListener(v -> selectTab(index, v));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is supplied, so only the title views mark the tabs.
                return null;
            }

            // There is no ViewPager behind these tabs. The switch sets carType first, so the
            // reload started by refresh() asks for the matching list, then moves the indicator's
            // selection by hand with onPageSelected and onPageScrolled.
            private void selectTab(int index, View tabView) {
                carType = index;
                recyclerView.refresh();
                tabIndicator.onPageSelected(index);
                tabIndicator.onPageScrolled(index, 0.0F, 0);
            }

        });
        tabIndicator.setNavigator(commonNavigator);
    }

    /**
     * desc   : 初始化RecyclerView列表 切换二手车/新车
     */
    private void initRecyclerView() {
        actionText.setVisibility(View.VISIBLE);
        actionText.setText("处理进度");
        actionText.setTextColor(Color.parseColor("#ffffff"));

        // Starts the total label at ¥ 0.00 in the same markup updateSummary builds.
        // FROM_HTML_MODE_LEGACY is used on API 24 and later, where the one-argument fromHtml is
        // deprecated.
        String content = "合计佣金:  <font color='#F86B0D'><big>¥ " + "0." + "</big>00</font> ";
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            totalRebateText.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
        } else {
            totalRebateText.setText(Html.fromHtml(content));
        }

        // This map must exist before the first response binds rows, because onBindViewHolder and
        // updateSummary read it. A submit screen's 添加车辆 hands in the cars it holds.
        checkedItems = (HashMap<String, RebateCarBean.DataBean>) getIntent().getSerializableExtra("checkedArray");
        if (checkedItems == null)
            checkedItems = new HashMap<>();

        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);

        // The footer reuses the refresh-header layout, and the callback below swaps which of its
        // child views are visible.
        View footerView = LayoutInflater.from(this).inflate(R.layout.item_refresh_header, null, false);
        footerView.setPadding(0, 14, 1, 39);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setFootView(footerView, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View footerView, boolean canLoadMoreData) {
                // When the flag is true, the spinner is hidden and the finished icons and text are
                // shown. Otherwise the loading spinner and text are restored.
                if (canLoadMoreData) {//已无更多数据
                    footerView.findViewById(R.id.iv_loading).setVisibility(View.GONE);
                    footerView.findViewById(R.id.img_loading).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.yuanquan).setVisibility(View.VISIBLE);

                    TextView textView = (TextView) footerView.findViewById(R.id.tv_loading);
                    textView.setText("已加载完毕");
                } else {
                    footerView.findViewById(R.id.iv_loading).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.img_loading).setVisibility(View.GONE);
                    footerView.findViewById(R.id.yuanquan).setVisibility(View.GONE);

                    TextView textView = (TextView) footerView.findViewById(R.id.tv_loading);
                    textView.setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View footerView) {
                // 加载更多时显示
                footerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View footerView) {
                // 加载完成后隐藏
                footerView.setVisibility(View.INVISIBLE);
            }
        });

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull refresh drops the selection and restarts at page 1, because the rows it
                // referred to are about to be replaced.
                checkedItems.clear();
                page = 1;
                recyclerView.setVisibility(View.VISIBLE);
                requestRebateList();
            }

            @Override
            public void onLoadMore() {
                // Asks for the next page. onLoadResult appends it, or rolls page back on failure.
                page++;
                requestRebateList();
            }
        });

        RecyclerViewDivider dividerItemDecoration = new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtil.dp2px(this, 1), Color.parseColor("#F3F3F3"));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(dividerItemDecoration);

        // Tabs are built last, after the list and its loading listener exist, because a tab click
        // calls recyclerView.refresh().
        initTabs();
    }

    /**
     * desc   : 初始化控件，获取控件ID
     */
    private void initViews() {
        actionText = findViewById(R.id.right_share);
        redDotView = findViewById(R.id.iv_prompt);
        backButton = findViewById(R.id.revocation);
        recyclerView = findViewById(R.id.recyclerView);
        selectAllCheckBox = findViewById(R.id.cb_check);
        selectionStatusText = findViewById(R.id.full_selection);
        totalRebateText = findViewById(R.id.turn_white);
        emptyLayout = findViewById(R.id.ll_empty_container);
        submitButton = findViewById(R.id.again);
        tabIndicator = findViewById(R.id.magic_indicator2);

        // Registered before the first request so RefreshPromotion events are received. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        initRecyclerView();
        initListener();
        // onLoadResult dismisses this dialog at its end, whatever the status code.
        DialogUtils.showLoading(PromotionCommissionActivity.this);//显示加载框
        requestRebateList();
    }

    /**
     * desc : 初始化点击事件
     */
    private void initListener() {
        actionText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        selectAllCheckBox.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }


    @Override
    public void onLoadResult(int statusCode, Object reasonObject) {
        // Status codes: 200 carries list JSON, 125 means no data, 144 only stops load-more, and
        // any other code has its payload shown as a toast.
        switch (statusCode) {
            case 200://请求成功
                try {
                    emptyLayout.setVisibility(View.GONE);
                    // Both the refresh and the load-more spinners are stopped up front, so neither
                    // is left running whichever way the parse goes.
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                    Gson gson = new Gson();
                    RebateCarBean carBean = gson.fromJson(String.valueOf(reasonObject), RebateCarBean.class);
                    if (carBean != null) {
                        amount = carBean.getAmount();//最低可提交金额
                        dateTime = carBean.getDateTime();

                        if (carBean.isShowRedDot()) {
                            redDotView.setVisibility(View.VISIBLE);
                        } else {
                            redDotView.setVisibility(View.GONE);
                        }

                        List<RebateCarBean.DataBean> listData = carBean.getData();
                        // The first successful response creates the adapter over dataList. Later
                        // responses reuse it, replacing the rows on page 1 and appending them
                        // otherwise.
                        if (adapter == null) {

                            dataList = new ArrayList<>();
                            dataList.addAll(listData);

                            adapter = new PromotionAdapter(this, dataList) {

                                // Toggles one car in checkedItems by id, then recomputes the
                                // totals and redraws every row so the row ticks and the select-all
                                // state stay in step.
                                private void toCheck(final RebateCarBean.DataBean dataBean, View checkView) {
                                    if (checkedItems.get(dataBean.getId()) != null) {
                                        checkedItems.remove(dataBean.getId());
                                    } else {
                                        checkedItems.put(dataBean.getId(), dataBean);
                                    }
                                    updateSummary();
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
                                    // Row ticks are drawn from checkedItems rather than from
                                    // CheckBox state, so recycled holders show the right drawable.
                                    // The whole row and its box toggle the same car.
                                    super.onBindViewHolder(holder, position);
                                    final RebateCarBean.DataBean rebateCarBean = dataList.get(position);
                                    if (checkedItems.get(rebateCarBean.getId()) != null) {
                                        holder.checkBox.setButtonDrawable(R.drawable.slt_cxzt_mou);
                                    } else {
                                        holder.checkBox.setButtonDrawable(R.drawable.slt_cxzt_fou);
                                    }

                                    View.OnClickListener clickListener = (v) -> toCheck(rebateCarBean, v);

                                    holder.itemView.setOnClickListener(clickListener);
                                    holder.checkBox.setOnClickListener(clickListener);
                                }
                            };

                            recyclerView.setAdapter(adapter);
                            // Runs once after the first page so a selection passed in through the
                            // intent is totalled at once.
                            updateSummary();
                        } else {

                            if (page == 1) {
                                recyclerView.refreshComplete();
                                dataList.clear();
                            } else {
                                recyclerView.loadMoreComplete();
                            }

                            dataList.addAll(listData);
                            adapter.notifyDataSetChanged();
                            updateSummary();
                        }
                    }
                } catch (Exception exception) {
                    // A failed later page is taken back so the next load-more retries it.
                    if (page > 1)
                        page--;
                    ToastUtil.showToast(PromotionCommissionActivity.this, "数据解析错误");
                }
                break;
            case 125://暂无数据
                recyclerView.refreshComplete();
                // On page 1, an empty result clears rows and totals left from the other tab or an
                // earlier load. Empty later pages keep what is already shown.
                if (page == 1 && dataList != null) {
                    dataList.clear();
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                    updateSummary();
                }
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setNoMore(true);
                break;
            case 144:
                recyclerView.setNoMore(true);
                break;
            default:
                if (page > 1)
                    page--;
                ToastUtil.showToast(PromotionCommissionActivity.this, String.valueOf(reasonObject));
                break;
        }

        DialogUtils.dismissLoading();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            //选择全部
            case R.id.cb_check:
                // Stops when the list is empty or not yet loaded.
                if (dataList == null || dataList.size() == 0) {
                    ToastUtil.showToast(PromotionCommissionActivity.this, "没有车辆可选");
                    break;
                }
                boolean checkAll;
                // The CheckBox has already toggled itself before onClick runs, so isChecked() here
                // is the new state. Unchecking clears the whole selection. Checking adds every
                // loaded row by id.
                if (selectAllCheckBox.isChecked()) {
                    selectAllCheckBox.setChecked(true);
                    selectAllCheckBox.setButtonDrawable(R.drawable.slt_cxzt_mou);
                    checkAll = true;
                } else {
                    selectAllCheckBox.setChecked(false);
                    selectAllCheckBox.setButtonDrawable(R.drawable.slt_cxzt_fou);
                    checkAll = false;
                    checkedItems.clear();
                }
                for (RebateCarBean.DataBean dataBean : dataList) {
                    if (checkAll)
                        checkedItems.put(dataBean.getId(), dataBean);
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    updateSummary();
                }

                break;
            //提交申请
            case R.id.again:

                // Submitting needs at least one selected car.
                if (checkedItems == null || checkedItems.size() == 0) {
                    ToastUtil.showToast(PromotionCommissionActivity.this, "请先选择车辆");
                    break;
                }

                // DateUtil.compareDate gets the response dateTime and today's date, both as
                // yyyy-MM-dd strings. The current time is divided by 1000 to match the seconds
                // unit of dateTime.
                boolean isDay = DateUtil.compareDate(DateUtil.timestampToDate(dateTime + "", "yyyy-MM-dd"), DateUtil.timestampToDate(System.currentTimeMillis() / 1000 + "", "yyyy-MM-dd"));

                BigDecimal selectAmount = new BigDecimal(totalRebate);
                BigDecimal amountDecimal = new BigDecimal(amount);
                // chosePrice is read from the latest intent and added to this screen's selected
                // sum before the minimum check. Example: amount 100, selected 60.00 and chosePrice
                // 30 give 90.00, so compareTo returns 1 and, when isDay holds, the dialog blocks
                // the submit.
                String chosePrice = getIntent().getStringExtra("chosePrice");
                if (StringUtil.isNotEmpty(chosePrice)) {
                    selectAmount = selectAmount.add(new BigDecimal(chosePrice)).setScale(2, BigDecimal.ROUND_HALF_UP);
                }

                int bigthan = amountDecimal.compareTo(selectAmount);//最低可提交金额和已选金额比较大小

                if (isDay && bigthan > 0) {
                    // The day of the month quoted in the dialog is taken from dateTime in GMT+8.
                    Calendar mCalendar = Calendar.getInstance();
                    mCalendar.setTimeInMillis(dateTime * 1000L);
                    mCalendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                    int day = mCalendar.get(Calendar.DAY_OF_MONTH);

                    DialogUtils.showDialog(PromotionCommissionActivity.this, "温馨提醒", "每月" + day + "号前\n推广佣金不足" + amount + "元不可提交\n请" + day + "号后再提交申请", null, "确定", null);
                    break;
                }

                Intent intent = new Intent(PromotionCommissionActivity.this, SubmitRebateActivity.class);
                intent.putExtra("fromPage", PromotionCommissionActivity.class);
                // HashMap is Serializable, so the whole selection travels in the extra under the
                // same key this screen reads back.
                intent.putExtra("checkedArray", checkedItems);
                intent.putExtra("isNewCar", carType == 1);
                // A submit screen already open (an edited rebate's 添加车辆) comes to the front and
                // takes the cars through onNewIntent.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                break;
            //返回
            case R.id.revocation:
                finish();
                break;
            //处理进度
            case R.id.right_share:
                // Opening the progress screen also posts FinishSubmitRebateBean and hides the red
                // dot.
                Intent openIntent = new Intent(PromotionCommissionActivity.this, RebateActivity.class);
                openIntent.putExtra("isNewCar", carType == 1);
                startActivity(openIntent);

                EventBus.getDefault().post(new RefreshBean.FinishSubmitRebateBean());
                redDotView.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posts FinishSubmitRebateBean on the way out, then unregisters from EventBus.
        EventBus.getDefault().post(new RefreshBean.FinishSubmitRebateBean());
        EventBus.getDefault().unregister(PromotionCommissionActivity.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshBean.RefreshPromotion refreshPromotion) {
        // Does nothing until the list view exists. It swaps in an empty selection, re-shows the
        // list if the empty view had replaced it, and reloads from the start.
        if (recyclerView != null) {
            checkedItems = new HashMap<>();
            //如果上次显示暂无数据
            if (recyclerView.getVisibility() != View.VISIBLE) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }
            recyclerView.refresh();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            //在onCreated中调用getIntent获取的数据都是第一次调用setContentView时传入activity中的intent，再次获取Intent的数据，需要先调用setIntent(intent)
            setIntent(intent);
            // The selection handed in replaces the current one outright and is not merged. Rows
            // and totals are redrawn from it at once, with no new request.
            checkedItems = (HashMap<String, RebateCarBean.DataBean>) intent.getSerializableExtra("checkedArray");
            if (checkedItems == null)
                checkedItems = new HashMap<>();

            //更新数据
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            updateSummary();
        }
    }

}
