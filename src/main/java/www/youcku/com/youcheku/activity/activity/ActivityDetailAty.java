/*
 * Shows one promotion's details and its paged car list, and lets the user narrow that list by sort
 * order, car type, price and a separate filter screen. Each filter choice is stored in a field,
 * and every loadCarList call sends all of them together with pageNo. The presenter replies through
 * onActivityDetailResult and onActivityCarsResult. The sort and price popups are built on first
 * use, and opening one closes the other. The header countdown is restarted by updateCountdown each
 * time it ends, so it moves from "starts in" to "ends in" to finished.
 */
package www.youcku.com.youcheku.activity.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityCarPresenter;
import unnamed.ActivityCarView;
import unnamed.DateUtil;
import unnamed.DensityUtil;
import unnamed.ImageLoaderHelper;
import unnamed.OptionLabels;
import unnamed.PopupHelper;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.carsource.CarDetailActivity;
import www.youcku.com.youcheku.activity.carsource.ScreenActivity;
import www.youcku.com.youcheku.activity.mine.SelectcarBrandActivity;
import www.youcku.com.youcheku.adapter.activity.ActivityDetailAdapter;
import www.youcku.com.youcheku.bean.ActivityDetailBean;
import www.youcku.com.youcheku.bean.CarListBean;
import www.youcku.com.youcheku.databinding.ActivityActivityDetailBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

/**
 * 活动详情页面，支持筛选和倒计时功能
 * 展示活动的详细信息，支持按价格、车型、车龄、里程、品牌等进行筛选
 */
public class ActivityDetailAty extends MVPBaseActivity<ActivityCarView, ActivityCarPresenter> implements ActivityCarView {
    /**
     * Assigned first thing in onCreate; every other method reaches views through it, so none may
     * run before onCreate.
     */
    public ActivityActivityDetailBinding binding;

    /**
     * One-based page number, read when the response arrives rather than when the request is sent.
     * Refresh and a new price reset it to 1, load-more raises it, and a failed later page lowers
     * it again.
     */
    public int pageNo = 1;                  //分页加载的页码

    /**
     * Both stay null until the first toggle builds them. The dismiss paths check for null, but
     * onSortOptionClick and applyPriceFilter do not, because they only run from clicks inside an
     * existing popup.
     */
    public PopupHelper sortPopup, pricePopup; //排序和价格筛选弹窗
    public ActivityDetailAdapter adapter;   // 汽车列表适配器

    //筛选条件
    public String sortType;                 //排序类型
    /**
     * An empty string sends no price filter; onPriceOptionClick stores "1" to "5" for the five
     * ranges.
     */
    public String priceValue = "";          //价格筛选值
    /**
     * Read once in onCreate and not reread by onNewIntent; it is null if the caller gave no
     * "activityId" extra.
     */
    public String activityId;             //活动ID

    /**
     * These six maps stay null until the filter screen returns under request code 102; they are
     * then replaced by whatever extras come back, which may themselves be null.
     */
    public HashMap<String, String> ageFilter;      //车龄筛选条件
    public HashMap<String, String> standFilter;    //标准筛选条件
    public HashMap<String, String> usageFilter;    //车用途筛选条件
    public HashMap<String, String> colorFilter;    //车颜色筛选条件
    public HashMap<String, String> kilometreFilter;//车里程筛选条件
    public HashMap<String, String> warrantyFilter;//车质保筛选条件
    /**
     * Handed to ScreenActivity as its starting state and replaced wholesale by the map it returns.
     */
    public HashMap<String, String> allSelectMap = new HashMap<>();// 全部筛选条件
    /**
     * Set only by onNewIntent from a car-type result; null until then, and passed as-is to
     * loadCarList.
     */
    public String carConfigId;              //车型筛选条件

    /**
     * Must parse as a JSON object with "car_age" and "kilometre" keys, or openScreenActivity
     * catches the JSONException and the filter screen never opens.
     */
    public String allSelectJson;             //记录筛选提交的数据

    /**
     * Null until a non-null detail arrives; showDetailDialog checks for this, while
     * updateCountdown is only called after it is set.
     */
    public ActivityDetailBean activityDetail; // 活动详情数据

    //排序页面的文字，箭头等控件初始化
    public TextView smartSortText, ageSortText, mileageSortText, latestSortText;//排序文字
    /**
     * Filled by initSortPopup and null before it; toggleSortPopup recolours them to mark the
     * current sort.
     */
    public ImageView smartSortArrow, ageSortArrow, mileageSortArrow, latestSortArrow;//排序选中箭头

    //价格排序的布局，文字初始化
    public RelativeLayout priceAllLayout, priceUnder5Layout, price5To10Layout, price10To15Layout, price15To20Layout, priceOver20Layout;//价格筛选布局
    /**
     * Filled by initPricePopup; togglePricePopup calls that first so the highlight helpers never
     * see these as null.
     */
    public TextView priceAllText, priceUnder5Text, price5To10Text, price10To15Text, price15To20Text, priceOver20Text;//价格筛选文字

    /**
     * Used only in showDetailDialog on the UI thread; it formats in the device's default time
     * zone.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");//日期格式化

    /**
     * Sets up the list, its click and paging callbacks, and the four header tabs, then fires the
     * detail and page-1 car requests. At that point every filter field is still unset or empty.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityActivityDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The key must match the extra name ActivityListActivity puts in its intent.
        activityId = getIntent().getStringExtra("activityId");//获得传过来的活动ID

        // Seeds the filter-screen state so openScreenActivity has JSON to parse before any
        // filtering has happened.
        allSelectJson = DateUtil.getDefaultAllSelect();

        //活动车列表
        adapter = new ActivityDetailAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        // If an item is not a CarListBean, CarDetailActivity still starts, but without a "car_id"
        // extra.
        adapter.setListener((view, position, item) -> {
            Intent intent = new Intent(this, CarDetailActivity.class);
            if (item instanceof CarListBean) {
                intent.putExtra("car_id", ((CarListBean) item).getCar_id());
            }
            startActivity(intent);
        });

        //点击查看活动详情的弹窗提示
        binding.text2.setOnClickListener(this::showDetailDialog);

        //下拉刷新与上拉加载更多
        binding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes onActivityCarsResult replace the list instead of
                // appending to it.
                pageNo = 1;
                loadCarList();
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request; onActivityCarsResult lowers it again if
                // the request fails, so the same page is retried.
                pageNo++;
                loadCarList();
            }
        });


        //页面信息加载
        loadActivityDetail();//加载活动信息
        // The two requests are independent, and their responses may arrive in either order.
        loadCarList();       //加载活动车辆列表

        //注册
        binding.layout4.setOnClickListener(this::onSortButtonClick);           //排序按钮点击
        binding.layout1.setOnClickListener(this::onCarTypeButtonClick);        //车型按钮点击
        binding.layout2.setOnClickListener(this::onPriceButtonClick);          //价格按钮点击
        binding.layout3.setOnClickListener(this::onFilterButtonClick);         //筛选按钮点击
    }

    /**
     * 开启筛选界面
     */
    private void onFilterButtonClick(View view) {
        openScreenActivity();
    }

    /**
     * 处理价格按钮点击事件，切换价格筛选弹窗
     */
    private void onPriceButtonClick(View view) {
        togglePricePopup();
    }

    /**
     * 车型按钮点击响应
     */
    private void onCarTypeButtonClick(View view) {
        openCarTypeSelector();
    }

    /**
     * 排序列表点击
     */
    private void onSortButtonClick(View view) {
        toggleSortPopup();
    }

    /**
     * 点击查看活动详情的弹窗提示
     */
    private void showDetailDialog(View view) {
        // The detail request may still be pending or may have returned null, so a tap here does
        // nothing until data exists.
        if (activityDetail == null) {
            return;
        }
        // 创建并显示详情弹窗
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Inflated with no parent; the window width is set explicitly after show() instead.
        View timeLayout = getLayoutInflater().inflate(R.layout.activity_detail_time_layout, null, false);
        TextView startBtn = timeLayout.findViewById(R.id.tv_dialog_submit);
        TextView selectTime = timeLayout.findViewById(R.id.tv_dialog_activity_time);
        TextView activityDescribe = timeLayout.findViewById(R.id.tv_dialog_activity_sumary);
        TextView tvName = timeLayout.findViewById(R.id.text22);
        builder.setView(timeLayout);

        // The layout's submit button is reused as a close button; its listener is attached at the
        // end of the method.
        startBtn.setText("关闭");
        tvName.setText(activityDetail.getName());
        // start_time and end_time are strings of Unix seconds, multiplied by 1000 to get
        // milliseconds, for example "1700000000" becomes 1700000000000. Until the detail has
        // arrived activityDetail is null, and the tap does nothing.
        selectTime.setText(dateFormat.format(Long.parseLong(activityDetail.getStart_time()) * 1000L) + " 至 " + dateFormat.format(Long.parseLong(activityDetail.getEnd_time()) * 1000L));
        activityDescribe.setText(activityDetail.getDesc());

        // The background is set on the window before show(); gravity, animation and width are
        // applied after it.
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(R.color.activity_detail_dialog_bg);
        dialog.show();

        // 设置窗口动画
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.activity_detail_dialog_anim);

        // 设置弹窗宽度与屏幕等宽
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        // Forces the dialog to the full screen width in pixels, for example 1080 on a
        // 1080-pixel-wide display, and writes it back through setAttributes.
        params.width = screenWidth;
        dialog.getWindow().setAttributes(params);

        // 设置关闭按钮点击事件
        startBtn.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * 车型筛选弹层
     */
    public final void openCarTypeSelector() {
        // Closes whichever popup is open before leaving the screen. A returning intent whose
        // "fromPage" is "SelectCarType" is read in onNewIntent.
        if (sortPopup != null && sortPopup.isShowing()) {
            sortPopup.dismiss();
        }

        if (pricePopup != null && pricePopup.isShowing()) {
            // Restores the list's focusability whenever the price popup is closed from outside its
            // own options.
            binding.recyclerView.setFocusable(true);
            pricePopup.dismiss();
        }

        SelectcarBrandActivity carBrandActivity = new SelectcarBrandActivity();
        carBrandActivity.launch(this);
    }

    /**
     * 显示或隐藏价格筛选弹窗
     */
    public final void togglePricePopup() {
        // 如果排序弹窗显示，则隐藏它
        if (sortPopup != null && sortPopup.isShowing()) {
            sortPopup.dismiss();
        }

        // 如果价格弹窗显示，则隐藏它
        if (pricePopup != null && pricePopup.isShowing()) {
            binding.recyclerView.setFocusable(true);
            pricePopup.dismiss();
            return;
        }

        // 如果弹窗未初始化，则初始化
        if (pricePopup == null) {
            initPricePopup();
        }

        // 获取当前价格文本并更新UI
        String priceText = binding.text4.getText().toString();
        // The label is compared with the texts applyPriceFilter writes. For example "10-15万"
        // highlights the 10 to 15 option, while "价格" or any unknown text falls through to "all".
        if ("5万以下".equals(binding.text4.getText().toString())) {
            highlightPriceText(priceUnder5Text, price5To10Text, price10To15Text, price15To20Text, priceOver20Text, priceAllText);
            highlightPriceLayout(priceUnder5Layout, price5To10Layout, price10To15Layout, price15To20Layout, priceOver20Layout, priceAllLayout);
        } else if ("5-10万".equals(priceText)) {
            highlightPriceText(price5To10Text, priceUnder5Text, price10To15Text, price15To20Text, priceOver20Text, priceAllText);
            highlightPriceLayout(price5To10Layout, priceUnder5Layout, price10To15Layout, price15To20Layout, priceOver20Layout, priceAllLayout);
        } else if ("10-15万".equals(priceText)) {
            highlightPriceText(price10To15Text, priceUnder5Text, price5To10Text, price15To20Text, priceOver20Text, priceAllText);
            highlightPriceLayout(price10To15Layout, priceUnder5Layout, price5To10Layout, price15To20Layout, priceOver20Layout, priceAllLayout);
        } else if ("15-20万".equals(priceText)) {
            highlightPriceText(price15To20Text, priceUnder5Text, price5To10Text, price10To15Text, priceOver20Text, priceAllText);
            highlightPriceLayout(price15To20Layout, priceUnder5Layout, price5To10Layout, price10To15Layout, priceOver20Layout, priceAllLayout);
        } else if ("20万以上".equals(priceText)) {
            highlightPriceText(priceOver20Text, priceUnder5Text, price5To10Text, price10To15Text, price15To20Text, priceAllText);
            highlightPriceLayout(priceOver20Layout, priceUnder5Layout, price5To10Layout, price10To15Layout, price15To20Layout, priceAllLayout);
        } else {
            highlightPriceText(priceAllText, priceUnder5Text, price5To10Text, price10To15Text, price15To20Text, priceOver20Text);
            highlightPriceLayout(priceAllLayout, priceUnder5Layout, price5To10Layout, price10To15Layout, price15To20Layout, priceOver20Layout);
        }

        // Flips the tab arrow to its open state; the popup's dismiss listener, setPriceTextIcon,
        // flips it back.
        binding.text4.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.dropdown_arrow_open, 0);

        pricePopup.showAsDropDown(binding.layout2, 0, 0);//显示价格选择弹窗
    }

    /**
     * 打开筛选界面
     */
    public final void openScreenActivity() {
        // The sort and price popups are closed first so neither stays over the filter screen.
        if (sortPopup != null && sortPopup.isShowing()) {
            sortPopup.dismiss();
        }

        if (pricePopup != null && pricePopup.isShowing()) {
            binding.recyclerView.setFocusable(true);
            pricePopup.dismiss();
        }
        try {
            // Parsed only to read car_age and kilometre; the unparsed string is what gets
            // forwarded as "all_select".
            JSONObject jsonObject = new JSONObject(allSelectJson);//将当前 allSelectJson 中的数据转换为一个 JSONObject 对象

            Intent intent = new Intent(this, ScreenActivity.class);//通过 Intent 启动 ScreenActivity，传递数据
            intent.putExtra("all_select", allSelectJson);//传递当前已选的筛选条件
            intent.putExtra("activityId", activityId);//传递当前的活动 ID
            intent.putExtra("IS_SHOW_NUMBER", false);// 是否显示数量的Bool控制

            //从 JSONObject 中获取 car_age 和 kilometre 字段的值
            intent.putExtra("carAge", jsonObject.getString("car_age"));
            intent.putExtra("carMileage", jsonObject.getString("kilometre"));
            intent.putExtra("allSelectMap", allSelectMap);
            // Request code 102 is the only code onActivityResult handles.
            startActivityForResult(intent, 102);//以请求码 102 启动 ScreenActivity
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化价格筛选弹窗
     */
    public final void initPricePopup() {
        // 使用 PopupHelper.Builder 创建一个弹出窗口
        // 该弹出窗口用于显示价格筛选选项
        PopupHelper.Builder builder = new PopupHelper.Builder(this);
        builder.setAnimStyle(R.style.dropdown_popup_anim);  // 设置弹出窗口的动画样式
        builder.setLayout(R.layout.activity_detail_layout);  // 设置弹出窗口的布局
        // Runs on every dismissal, whether from an outside tap, a re-tap or applyPriceFilter, so
        // the tab arrow always returns to closed.
        builder.setOnDismissListener(this::setPriceTextIcon);  // 设置弹出窗口消失时的监听器，更新价格文本的图标
        builder.setOutsideTouchable(true);  // 设置弹出窗口在外部触摸时会消失
        // Full screen width, with the height taken from a dimension resource converted to pixels.
        builder.setSize(DensityUtil.screenWidth(this), (int) getResources().getDimension(R.dimen.price_popup_height)); // 设置弹出窗口的大小，宽度为屏幕宽度

        // 构建弹出窗口
        // 获取价格筛选选项的布局和文本视图
        pricePopup = builder.build();
        // The casts depend on these ids being RelativeLayouts in activity_detail_layout; a
        // mismatch fails here at build time, not on click.
        priceAllLayout = (RelativeLayout) pricePopup.findView(R.id.price_all_layout);  // 获取“全部”布局
        priceUnder5Layout = (RelativeLayout) pricePopup.findView(R.id.price_under5_layout);  // 获取“5万以下”布局
        price5To10Layout = (RelativeLayout) pricePopup.findView(R.id.price5_to10_layout);  // 获取“5-10万”布局
        price10To15Layout = (RelativeLayout) pricePopup.findView(R.id.price10_to15_layout);  // 获取“10-15万”布局
        price15To20Layout = (RelativeLayout) pricePopup.findView(R.id.price15_to20_layout);  // 获取“15-20万”布局
        priceOver20Layout = (RelativeLayout) pricePopup.findView(R.id.price_over20_layout);  // 获取“20万以上”布局

        priceAllText = (TextView) pricePopup.findView(R.id.tv_price_popu_all);  // 获取“全部”选项的文本视图
        priceUnder5Text = (TextView) pricePopup.findView(R.id.tv_price_popu_price_max_five);  // 获取“5万以下”选项的文本视图
        price5To10Text = (TextView) pricePopup.findView(R.id.tv_price_popu_price_max_ten);  // 获取“5-10万”选项的文本视图
        price10To15Text = (TextView) pricePopup.findView(R.id.tv_price_popu_max_fifteen);  // 获取“10-15万”选项的文本视图
        price15To20Text = (TextView) pricePopup.findView(R.id.tv_price_popu_max_twenty);  // 获取“15-20万”选项的文本视图
        priceOver20Text = (TextView) pricePopup.findView(R.id.tv_price_popu_twenty_more);  // 获取“20万以上”选项的文本视图

        // 设置每个价格选项的点击事件监听器
        pricePopup.setClickListeners(this::onPriceOptionClick,
                R.id.price_all_layout,
                R.id.price_under5_layout,
                R.id.price5_to10_layout,
                R.id.price10_to15_layout,
                R.id.price15_to20_layout,
                R.id.price_over20_layout
        );
    }

    /**
     * 处理价格选项的点击事件，并更新价格筛选条件
     */
    private void onPriceOptionClick(View view) {
        // Maps each row to a tab label and a request value. The "all" row writes "价格" with an
        // empty value, which clears the price filter and makes the next toggle highlight "all".
        int id = view.getId();
        if (id == R.id.price_all_layout) {
            applyPriceFilter("价格", "");
        } else if (id == R.id.price_under5_layout) {
            applyPriceFilter("5万以下", "1");
        } else if (id == R.id.price5_to10_layout) {
            applyPriceFilter("5-10万", "2");
        } else if (id == R.id.price10_to15_layout) {
            applyPriceFilter("10-15万", "3");
        } else if (id == R.id.price15_to20_layout) {
            applyPriceFilter("15-20万", "4");
        } else if (id == R.id.price_over20_layout) {
            applyPriceFilter("20万以上", "5");
        }
    }

    /**
     * 应用选中的价格筛选条件
     *
     * @param priceText  用户选择的价格范围文本
     * @param priceValue 对应的筛选值
     */
    public final void applyPriceFilter(String priceText, String priceValue) {
        // The request goes back to page 1 and uses the current sort and other filters together
        // with the new price value.
        this.priceValue = priceValue;
        // Page 1 means the response replaces the current list.
        pageNo = 1;
        // Makes the list visible again in case it was hidden before this price choice.
        binding.recyclerView.setVisibility(View.VISIBLE);//显示列表数据
        binding.text4.setText(priceText);
        // Dismissing triggers setPriceTextIcon, which resets the tab arrow.
        pricePopup.dismiss();
        // Calls loadCarList directly instead of recyclerView.refresh(), so the response reaches
        // onActivityCarsResult with pageNo at 1.
        loadCarList();
    }


    /**
     * 高亮显示价格整体布局被选中
     */
    public final void highlightPriceLayout(RelativeLayout selectedLayout, RelativeLayout... layouts) {
        // The first argument is marked selected and every other one is reset, so callers pass all
        // six rows for exactly one to remain highlighted.
        selectedLayout.setBackgroundResource(R.drawable.price_option_selected_bg);
        for (RelativeLayout layout : layouts) {
            layout.setBackgroundResource(R.drawable.price_option_normal_bg);
        }
    }

    /**
     * 高亮显示点击的价格区间和文字
     */
    public final void highlightPriceText(TextView selectedText, TextView... texts) {
        // Same convention as highlightPriceLayout, applied to the label colours.
        selectedText.setTextColor(getResources().getColor(R.color.filter_option_text_selected));
        for (TextView text : texts) {
            text.setTextColor(getResources().getColor(R.color.price_option_text_normal));
        }
    }

    /**
     * 处理排序选项的点击事件，并刷新列表
     */
    private void onSortOptionClick(View view) {
        // Each option sets the tab text and a sort key. Taps on the four arrow images, which are
        // registered as well, match no branch and only close the popup.
        sortPopup.dismiss();
        if (view.getId() == R.id.mileage_layout) {
            binding.text5.setText("里程最少");
            // sortType takes the OptionLabels.carFieldKeysB entry at the option's index: 0 for
            // smart, 1 for age, 2 for mileage and 3 for newest.
            sortType = OptionLabels.carFieldKeysB[2];
            scrollListToTop();
        } else if (view.getId() == R.id.age_layout) {
            binding.text5.setText("车龄最短");
            sortType = OptionLabels.carFieldKeysB[1];
            scrollListToTop();
        } else if (view.getId() == R.id.default_layout) {
            binding.text5.setText("智能排序");
            sortType = OptionLabels.carFieldKeysB[0];
            scrollListToTop();
        } else if (view.getId() == R.id.newest_layout) {
            binding.text5.setText("最新发布");
            sortType = OptionLabels.carFieldKeysB[3];
            scrollListToTop();
        }
    }

    /**
     * 刷新列表至顶部
     */
    public final void scrollListToTop() {
        // refresh() is the same call onActivityResult and onNewIntent use to reload the list after
        // a filter changes.
        binding.recyclerView.smoothScrollToPosition(0);
        binding.recyclerView.refresh();
    }

    /**
     * 价格区间文字变为原始图片
     */
    private void setPriceTextIcon() {
        // Registered as the price popup's dismiss listener.
        binding.text4.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.dropdown_arrow_closed, 0);
    }

    /**
     * 排序区间文字变为原始图片
     */
    private void setSortTextIcon() {
        // Registered as the sort popup's dismiss listener.
        binding.text5.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.dropdown_arrow_closed, 0);
    }

    /**
     * 定义了一个排序区域的单击事件，用户点击排序区域时，显示一个下拉弹窗，并将箭头图标变为向上，
     * 同时更新弹窗UI，方便用户进行排序操作。
     */
    public final void toggleSortPopup() {
        // 如果价格弹窗显示，隐藏价格弹窗
        if (pricePopup != null && pricePopup.isShowing()) {
            pricePopup.dismiss();
            // The divider is hidden here and again just before showing, so it stays hidden while
            // either popup is open.
            binding.lineView.setVisibility(View.INVISIBLE);
        }

        // 如果排序弹窗显示，隐藏排序弹窗
        if (sortPopup != null && sortPopup.isShowing()) {
            sortPopup.dismiss();
            // Closing by re-tapping the tab also restores the list's focusability, as the price
            // popup does.
            binding.recyclerView.setFocusable(true);
            return;
        }

        // 如果排序弹窗没有显示，创建并显示排序弹窗
        if (sortPopup == null) {
            initSortPopup();  // 初始化排序弹窗
        }

        // 更新排序区域的图标（箭头）
        binding.text5.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.dropdown_arrow_open, 0);

        // 获取当前排序选项的文本
        String sortText = binding.text5.getText().toString().trim();
        switch (sortText) {
            case "智能筛选":
            case "智能排序":
                smartSortText.setTextColor(getResources().getColor(R.color.filter_option_text_selected));
                latestSortText.setTextColor(getResources().getColor(R.color.color_011f));
                ageSortText.setTextColor(getResources().getColor(R.color.color_011f));
                mileageSortText.setTextColor(getResources().getColor(R.color.color_011f));
                smartSortArrow.setVisibility(View.VISIBLE);
                ageSortArrow.setVisibility(View.INVISIBLE);
                mileageSortArrow.setVisibility(View.INVISIBLE);
                latestSortArrow.setVisibility(View.INVISIBLE);
                break;

            case "最新发布":
                latestSortText.setTextColor(getResources().getColor(R.color.filter_option_text_selected));
                smartSortText.setTextColor(getResources().getColor(R.color.color_011f));
                ageSortText.setTextColor(getResources().getColor(R.color.color_011f));
                mileageSortText.setTextColor(getResources().getColor(R.color.color_011f));
                smartSortArrow.setVisibility(View.INVISIBLE);
                ageSortArrow.setVisibility(View.INVISIBLE);
                mileageSortArrow.setVisibility(View.INVISIBLE);
                latestSortArrow.setVisibility(View.VISIBLE);
                break;

            case "车龄最短":
                ageSortText.setTextColor(getResources().getColor(R.color.filter_option_text_selected));
                latestSortText.setTextColor(getResources().getColor(R.color.color_011f));
                smartSortText.setTextColor(getResources().getColor(R.color.color_011f));
                mileageSortText.setTextColor(getResources().getColor(R.color.color_011f));
                smartSortArrow.setVisibility(View.INVISIBLE);
                ageSortArrow.setVisibility(View.VISIBLE);
                mileageSortArrow.setVisibility(View.INVISIBLE);
                latestSortArrow.setVisibility(View.INVISIBLE);
                break;

            case "里程最少":
                mileageSortText.setTextColor(getResources().getColor(R.color.filter_option_text_selected));
                ageSortText.setTextColor(getResources().getColor(R.color.color_011f));
                latestSortText.setTextColor(getResources().getColor(R.color.color_011f));
                smartSortText.setTextColor(getResources().getColor(R.color.color_011f));
                smartSortArrow.setVisibility(View.INVISIBLE);
                ageSortArrow.setVisibility(View.INVISIBLE);
                mileageSortArrow.setVisibility(View.VISIBLE);
                latestSortArrow.setVisibility(View.INVISIBLE);
                break;
        }

        // 隐藏分隔线并显示弹窗
        binding.lineView.setVisibility(View.INVISIBLE);
        sortPopup.showAsDropDown(binding.layout4, 0, 0);
    }

    /**
     * 初始化排序弹窗并设置
     */
    public final void initSortPopup() {
        // 创建并设置弹窗
        PopupHelper.Builder builder = new PopupHelper.Builder(this);
        builder.setAnimStyle(R.style.dropdown_popup_anim);  // 设置弹窗的动画样式
        builder.setSize(DensityUtil.screenWidth(this), (int) (getResources().getDimension(R.dimen.sort_popup_height)));  // 设置弹窗的大小（宽度为屏幕宽度）
        builder.setLayout(R.layout.activity_detail_layout_2);  // 设置弹窗的布局
        builder.setOnDismissListener(this::setSortTextIcon);  // 设置弹窗消失时的回调

        sortPopup = builder.build();  // 构建弹窗
        // 获取弹窗中的所有排序选项视图
        smartSortText = (TextView) sortPopup.findView(R.id.tv_intelligence_title);
        ageSortText = (TextView) sortPopup.findView(R.id.age_sort_text);
        mileageSortText = (TextView) sortPopup.findView(R.id.tv_mileage_title);
        latestSortText = (TextView) sortPopup.findView(R.id.tv_latest_update);

        smartSortArrow = (ImageView) sortPopup.findView(R.id.smart_sort_arrow);
        ageSortArrow = (ImageView) sortPopup.findView(R.id.age_image);
        mileageSortArrow = (ImageView) sortPopup.findView(R.id.mileage_sort_arrow);
        latestSortArrow = (ImageView) sortPopup.findView(R.id.latest_sort_arrow);

        // 设置弹窗中排序选项的点击事件
        sortPopup.setClickListeners(this::onSortOptionClick,
                R.id.mileage_layout,
                R.id.age_layout,
                R.id.default_layout,
                R.id.newest_layout,
                R.id.smart_sort_arrow,
                R.id.age_image,
                R.id.mileage_sort_arrow,
                R.id.latest_sort_arrow
        );
    }


    /**
     * 活动车辆列表加载完成
     */
    @Override
    public void onActivityCarsResult(int errCode, List<CarListBean> beans) {
        // Page 1 replaces the list or shows the empty image. Later pages append, show "no more
        // data" when empty, or on an error step back so the next load-more asks for the page
        // again. The completion call must match whichever loader started the request.
        if (pageNo == 1) {
            // A null list counts as failure. A 200 with an empty list still hides the "not found"
            // view and shows an empty list.
            if (errCode == 200 && beans != null) {
                adapter.setItems(beans);
                binding.carNotFound.contentLayout.setVisibility(View.GONE);
            } else {
                adapter.clearItems();
                binding.carNotFound.contentLayout.setVisibility(View.VISIBLE);
            }
            // Page-1 responses end the pull-to-refresh state, and later pages end the load-more
            // state.
            binding.recyclerView.refreshComplete();
        } else {
            // Example: page 3 returns 5 cars, and they are appended.
            if (errCode == 200 && beans != null && beans.size() > 0) {
                adapter.addItems(beans);
            } else if (errCode == 200 && beans != null) {
                // An empty page leaves pageNo raised, so the next load-more asks for the page
                // after it.
                ToastUtil.show(this, "没有更多数据了");
            } else {
                // Example: page 3 fails, pageNo returns to 2, and the next load-more asks for page
                // 3 again.
                pageNo--;
            }
            binding.recyclerView.loadMoreComplete();
        }
    }


    //加载详情页面信息
    public final void loadActivityDetail() {
        // Uses accessToken, inherited from MVPBaseActivity, and activityId from the launching
        // intent.
        presenter.loadActivityDetail("https://www.dealer.example/Foreign1/ActivityControlAPI/activity_detail", accessToken, activityId);

    }

    //加载详情车辆列表
    public final void loadCarList() {
        // Always asks for 20 cars per page. Any filter not yet chosen, such as sortType,
        // carConfigId or the six maps, is passed as null.
        presenter.loadActivityCars("https://www.dealer.example/Foreign1/ActivityControlAPI/activity_detail_car_list", accessToken, activityId,
                String.valueOf(pageNo), "20",
                sortType, carConfigId, priceValue, ageFilter, standFilter, kilometreFilter,
                usageFilter, warrantyFilter, colorFilter);
    }


    /**
     * 加载活动详情
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityDetailResult(int errCode, ActivityDetailBean bean) {
        // Ends any refresh animation whatever errCode is. A null bean keeps any earlier detail,
        // and errCode is not checked otherwise.
        binding.recyclerView.refreshComplete();
        if (bean == null) {
            return;
        }
        activityDetail = bean;

        // Names longer than ten characters keep their first ten plus "...", so a 12-character name
        // shows 10 characters and "...".
        if (activityDetail.getName().length() > 10) {
            binding.text1.setText(activityDetail.getName().substring(0, 10) + "...");
        } else {
            binding.text1.setText(activityDetail.getName());
        }

        // Only the first cover picture is shown; no image is loaded when the list is null or
        // empty.
        if (activityDetail.getCover_pic() != null && activityDetail.getCover_pic().size() > 0) {
            ImageLoaderHelper.getInstance().load(this, activityDetail.getCover_pic().get(0), binding.avatarImage);
        }

        updateCountdown();
        //倒计时
        binding.text6.setOnCountdownEndListener(cv -> updateCountdown());
    }

    //更新活动倒计时,并显示活动时间
    public final void updateCountdown() {
        // Times are Unix seconds multiplied by 1000. Example: a start 600 seconds ahead gives
        // "后开始" and a 600000 ms countdown. A start equal to now still takes this branch with a
        // zero-length countdown.
        if (Long.parseLong(activityDetail.getStart_time()) * 1000L >= System.currentTimeMillis()) {
            binding.text7.setText("后开始");
            binding.text6.start(Long.parseLong(activityDetail.getStart_time()) * 1000L - System.currentTimeMillis());
        } else if (Long.parseLong(activityDetail.getEnd_time()) * 1000L > System.currentTimeMillis()) {
            binding.text7.setText("后结束");
            binding.text6.start(Long.parseLong(activityDetail.getEnd_time()) * 1000L - System.currentTimeMillis());
        } else {
            // No countdown is started here, so the end listener does not fire again.
            binding.text7.setText("已结束");
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent returns early, which includes the case where the filter screen finishes
        // without putting any result data.
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 102:
                //各种筛选条件的集合
                allSelectMap = (HashMap<String, String>) data.getSerializableExtra("allSelectMap");

                //筛选页面所有选项json集合
                allSelectJson = data.getStringExtra("all_select");

                ageFilter = (HashMap<String, String>) data.getSerializableExtra("screen_age");//车龄

                usageFilter = (HashMap<String, String>) data.getSerializableExtra("screen_usage");//车用途

                colorFilter = (HashMap<String, String>) data.getSerializableExtra("screen_color");//车颜色

                kilometreFilter = (HashMap<String, String>) data.getSerializableExtra("screen_KILO");//车里程

                warrantyFilter = (HashMap<String, String>) data.getSerializableExtra("screen_warranty");//车质保

                standFilter = (HashMap<String, String>) data.getSerializableExtra("screen_stand");//标准

                try {
                    // The JSON is parsed and written back to a string before reloading. If it does
                    // not parse, the filter fields are already replaced but the list is not
                    // refreshed.
                    JSONObject jsonObject = new JSONObject(allSelectJson);
                    allSelectJson = String.valueOf(jsonObject);
                    binding.recyclerView.refresh();//筛选完成后刷新列表
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 界面销毁前回调
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the listener and stopping the timer keeps updateCountdown from running after
        // the screen is gone.
        if (binding.text6 != null) {
            binding.text6.setOnCountdownEndListener(null);
            binding.text6.stop();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Every new intent reloads the list. Only one whose "fromPage" is "SelectCarType" changes
        // the car-type label and carConfigId; activityId is not reread.
        super.onNewIntent(intent);
        String from = intent.getStringExtra("fromPage");
        //接收车型选择的结果
        if (StringUtil.isNotEmpty(from)) {
            if ("SelectCarType".equals(from)) {
                binding.text3.setText(intent.getStringExtra("name"));
                carConfigId = intent.getStringExtra("config_id");
            }
        }
        binding.recyclerView.refresh();//接口请求
    }

}
