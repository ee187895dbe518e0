/*
 * Shows one store's profile header above a paged, filterable list of that store's cars, and opens
 * a car's detail screen when a row is tapped. onCreate binds the views, initViews builds the
 * starting filter JSON from the launch extras and starts the first list load, and requestStoreInfo
 * asks for the header data; the presenter answers through onCarListResult and onStoreInfoResult.
 * The sort popup, the price popup, the brand picker and the full filter screen each change shared
 * query fields (orderParam, priceParam, configId, the kilometre, colour and emission fields,
 * filterJson), reset pageNumber to 1 and send a new request through requestCarList. The two
 * dropdown popups are built on first use, share one dimming mask view, and rely on the
 * sortMenuOpen and priceMenuOpen flags to decide whether a tab tap opens or closes its menu.
 */
package www.youcku.com.youcheku.activity.activity.store;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DensityUtil;
import unnamed.DialogUtils;
import unnamed.DateUtil;
import unnamed.ToastUtil;
import unnamed.LoadMoreFooterCallback;
import unnamed.StringUtil;
import unnamed.OptionLabels;
import unnamed.StoreShowView;
import unnamed.StoreShowPresenter;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.activity.accompany.AccompanyCarDetailActivity;
import www.youcku.com.youcheku.activity.mine.SelectcarBrandActivity;
import www.youcku.com.youcheku.adapter.StoreShowAdapter;
import www.youcku.com.youcheku.bean.StoreShowBean;
import www.youcku.com.youcheku.bean.StoreShowCarList;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.CircleImageView;
import www.youcku.com.youcheku.view.StatusBarHeightView;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

/**
 * Acts as the MVP view for StoreShowPresenter and as the single click listener for the tab bar and
 * for every option row inside both popups, so onClick tells them apart by view id.
 */
public class StoreShowActivity extends MVPBaseActivity<StoreShowView, StoreShowPresenter> implements StoreShowView, View.OnClickListener {

    public ImageView storeImageView;
    public CircleImageView avatarView;
    public TextView nameText;
    public TextView contactNameText;
    public TextView contactWayText;
    public TextView addressText;
    public TextView introduceText;
    public TextView sortLabelText;
    public TextView priceLabelText;
    public TextView brandLabelText;
    public TextView filterCountText;
    public RelativeLayout sortLayout;
    public RelativeLayout priceLayout;
    public RelativeLayout brandLayout;
    public RelativeLayout screenLayout;
    public TextView titleText;
    /**
     * Shown when the first page comes back with the empty-list code and hidden again when a page
     * of data arrives or a new filter result is applied.
     */
    public View emptyView;
    /**
     * Dimming overlay shown under an open popup; every path that opens a popup fades it in from
     * alpha 0 to 1, and every close path hides it and fades it from 1 to 0.
     */
    public View maskView;
    public XRecyclerView carRecyclerView;

    /**
     * Set to true by the sort popup's dismiss listener and back to false by dismissPopup and the
     * tab handlers, so it stays true only after the popup was closed some other way, such as a
     * touch outside it.
     */
    public boolean sortMenuOpen = false;
    public PopupWindow sortPopup;
    public ImageView smartSortCheck;
    public ImageView ageShortestCheck;
    public ImageView mileageLeastCheck;
    public ImageView newestCheck;
    public TextView smartSortText;
    public TextView ageShortestText;
    public TextView mileageLeastText;
    public TextView newestText;

    /**
     * Same rule as sortMenuOpen, but driven by the price popup's dismiss listener.
     */
    public boolean priceMenuOpen = false;
    public PopupWindow pricePopup;
    public RelativeLayout priceAllLayout;
    public RelativeLayout priceUnder5Layout;
    public RelativeLayout price5To10Layout;
    public RelativeLayout price10To15Layout;
    public RelativeLayout price15To20Layout;
    public RelativeLayout priceOver20Layout;
    public TextView priceAllText;
    public TextView priceUnder5Text;
    public TextView price5To10Text;
    public TextView price10To15Text;
    public TextView price15To20Text;
    public TextView priceOver20Text;

    /**
     * Read from the launch extras; a missing, empty or "全国" (nationwide) value becomes "all"
     * before it is written into filterJson.
     */
    public String cityId;
    /**
     * Filled from the "kilometre" value that the filter screen returns; requestCarList sends ""
     * for null or "0", so the server sees no lower bound.
     */
    public String kilometreStart;
    public String kilometreEnd;
    public String appearanceColor;
    public String environmentalStandards;

    /**
     * One-based page index; every filter or sort change resets it to 1, load-more raises it by
     * one, and an error response steps it back so a retry asks for the same page again.
     */
    public int pageNumber = 1;
    public StoreShowAdapter carAdapter;
    /**
     * Sort key sent as "order"; the empty string means smart sort, and requestCarList then leaves
     * the parameter out.
     */
    public String orderParam = "";
    /**
     * Price bracket code from "1" to "5", or "" for every price; only sent when it is not empty.
     */
    public String priceParam = "";
    /**
     * Brand/series id; "all" is sent to the server as an empty value, and the empty string leaves
     * the parameter out.
     */
    public String configId = "";

    /**
     * Reused as the launch intent for the filter screen; after a result it is replaced by the
     * returned intent, so extras the filter screen put there are sent back to it the next time it
     * opens.
     */
    public Intent screenIntent;

    /**
     * JSON object text holding every filter choice; initViews seeds it from DateUtil's default
     * plus the launch extras, and the filter screen result replaces it whole. The refresh badge
     * count and the filter screen's starting state are both read from it.
     */
    public String filterJson;
    /**
     * Selection map handed to and returned by the filter screen under "allSelectMap"; this class
     * stores it without reading it.
     */
    public HashMap<String, String> selectedFilters;

    /**
     * Binds the views before initTitle and initViews run, because both read the fields filled
     * here; the store header request is then sent alongside the first list load that initViews
     * starts.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_show);
        ImageView backArea = (ImageView) findViewById(R.id.badge_image);
        titleText = (TextView) findViewById(R.id.subtitle_text_3);
        StatusBarHeightView statusBarView = (StatusBarHeightView) findViewById(R.id.status_bar_9);
        storeImageView = (ImageView) findViewById(R.id.store_image_view);
        avatarView = (CircleImageView) findViewById(R.id.avatar_view);
        nameText = (TextView) findViewById(R.id.tv_company_name);
        contactNameText = (TextView) findViewById(R.id.tv_head_portrait);
        contactWayText = (TextView) findViewById(R.id.tv_mobile);
        RelativeLayout contactDivider = (RelativeLayout) findViewById(R.id.layout_n6);
        addressText = (TextView) findViewById(R.id.tv_location);
        findViewById(R.id.line1);
        introduceText = (TextView) findViewById(R.id.tv_company_introduction);
        RelativeLayout toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_layout);
        ImageView searchArea = (ImageView) findViewById(R.id.image_view_7);
        TextView searchText = (TextView) findViewById(R.id.text21);
        sortLabelText = (TextView) findViewById(R.id.tv_default_sort_title);
        sortLayout = (RelativeLayout) findViewById(R.id.layout4);
        brandLabelText = (TextView) findViewById(R.id.tv_car_list_brand);
        brandLayout = (RelativeLayout) findViewById(R.id.layout1);
        priceLabelText = (TextView) findViewById(R.id.tv_car_list_price);
        findViewById(R.id.top_icon_container);
        priceLayout = (RelativeLayout) findViewById(R.id.layout2);
        filterCountText = (TextView) findViewById(R.id.tv_car_list_screen);
        screenLayout = (RelativeLayout) findViewById(R.id.layout3);
        LinearLayout tabLayout = (LinearLayout) findViewById(R.id.search_layout);
        AppBarLayout appBar = (AppBarLayout) findViewById(R.id.appbar_layout);
        emptyView = findViewById(R.id.cars_not_found);
        maskView = findViewById(R.id.view_top);
        carRecyclerView = (XRecyclerView) findViewById(R.id.car_list_recycler);
        initTitle();
        initViews();
        requestStoreInfo();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents carrying a non-empty "fromPage" extra can change the brand; any other new
        // intent still restarts the list from page 1 with the current filters.
        if (StringUtil.isNotEmpty(intent.getStringExtra("fromPage"))) {
            if ("SelectCarType".equals(intent.getStringExtra("fromPage"))) {
                //从选择车型页面返回
                brandLabelText.setText(intent.getStringExtra("name"));
                // Switches the brand tab text to the dark colour to show a chosen brand.
                brandLabelText.setTextColor(Color.parseColor("#333333"));
                configId = intent.getStringExtra("config_id");
            }
        }
        pageNumber = 1;
        requestCarList();
    }

    /**
     * Sets the fixed screen title shown in the toolbar.
     */
    public final void initTitle() {
        titleText.setText("门店展示");
    }

    /**
     * Wires the tab clicks, turns the two long text fields into scrollable views, seeds the filter
     * state from the launch intent, configures the pull-to-refresh list and its footer, and then
     * shows the loading dialog and starts the first refresh.
     */
    public final void initViews() {
        sortLayout.setOnClickListener(this);
        brandLayout.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        screenLayout.setOnClickListener(this);
        introduceText.setMovementMethod(ScrollingMovementMethod.getInstance());
        addressText.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Fresh filter state each time this runs: an empty selection map, a blank launch intent
        // for the filter screen and the default filter JSON.
        selectedFilters = new HashMap<>();
        screenIntent = new Intent();
        filterJson = DateUtil.getDefaultFilterJson();

        Intent intent = getIntent();
        String brandId = intent.getStringExtra("config_id");
        String brandName = intent.getStringExtra("brand");
        String provinceId = intent.getStringExtra("province_id");
        cityId = intent.getStringExtra("city_id");
        // Missing or empty values, and the Chinese "all" or "nationwide" labels, all become "all".
        // Example: no extras give config_id "all", brand "all", province_id ["all"] and city_id
        // ["all"].
        if (brandId == null || "".equals(brandId)) {
            brandId = "all";
        }
        if (brandName == null || "".equals(brandName) || "全部".equals(brandName)) {
            brandName = "all";
        }
        if (provinceId == null || "".equals(provinceId) || "全国".equals(provinceId)) {
            provinceId = "all";
        }
        if (cityId == null || "".equals(cityId) || "全国".equals(cityId)) {
            cityId = "all";
        }
        try {
            JSONObject filterObj = new JSONObject(filterJson);
            filterObj.put("config_id", brandId);
            filterObj.put("brand", brandName);
            // Province and city are stored as one-element JSON arrays, while config_id and brand
            // stay plain strings.
            JSONArray provinceArr = new JSONArray();
            provinceArr.put(provinceId);
            filterObj.put("province_id", provinceArr);
            JSONArray cityArr = new JSONArray();
            cityArr.put(cityId);
            filterObj.put("city_id", cityArr);
            filterJson = String.valueOf(filterObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        carRecyclerView.setPullRefreshEnabled(true);
        carRecyclerView.setLoadingMoreEnabled(true);
        View emptyContent = LayoutInflater.from(this).inflate(R.layout.store_car_management_empty_page, null, false);
        carRecyclerView.setEmptyView(emptyContent);
        View footerView = LayoutInflater.from(this).inflate(R.layout.store_car_management_footer_view, null, false);
        // Padding is in raw pixels in the order left, top, right, bottom.
        footerView.setPadding(0, 14, 1, 39);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // The list calls back into this footer to switch between the spinner state and the "all
        // loaded" state, and to show it while a page loads and hide it afterwards.
        carRecyclerView.setFootView(footerView, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View footerView, boolean isNoMore) {
                // The no-more state hides the progress view, shows both end markers and sets the
                // text to "已加载完毕" (all loaded); the other branch restores the spinner with "正在加载"
                // (loading).
                if (isNoMore) {
                    footerView.findViewById(R.id.load_more_footer_progress).setVisibility(View.GONE);
                    footerView.findViewById(R.id.load_more_footer_no_more_1).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.load_more_footer_no_more_2).setVisibility(View.VISIBLE);
                    ((TextView) footerView.findViewById(R.id.load_more_footer_text)).setText("已加载完毕");
                } else {
                    footerView.findViewById(R.id.load_more_footer_progress).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.load_more_footer_no_more_1).setVisibility(View.GONE);
                    footerView.findViewById(R.id.load_more_footer_no_more_2).setVisibility(View.GONE);
                    ((TextView) footerView.findViewById(R.id.load_more_footer_text)).setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View footerView) {
                footerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View footerView) {
                // INVISIBLE rather than GONE keeps the footer's space in the layout between loads.
                footerView.setVisibility(View.INVISIBLE);
            }
        });
        carRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                pageNumber++;
                requestCarList();
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onRefresh() {
                // Badge example: a filter JSON with three active choices shows "3" on the badge
                // background, while zero shows the empty badge image with no text.
                int filterNum = DateUtil.countFilters(filterJson);
                if (filterNum == 0) {
                    filterCountText.setBackgroundResource(R.mipmap.filter_count_badge_empty);
                    filterCountText.setText("");
                } else {
                    filterCountText.setBackgroundResource(R.drawable.filter_count_badge_bg);
                    filterCountText.setText(filterNum + "");
                }
                pageNumber = 1;
                carRecyclerView.setVisibility(View.VISIBLE);
                requestCarList();
            }
        });
        // The dialog is closed in onCarListResult and onStoreInfoResult, whichever response comes
        // back first.
        DialogUtils.showLoadingDialog(this);
        carRecyclerView.refresh();
    }

    /**
     * Bound as the adapter's item listener; the data object is taken to be a car row of the list
     * response, and its id is passed to the detail screen as "car_id".
     */
    private void onCarItemClick(View itemView, int position, Object data) {
        StoreShowCarList.DataBeanX.DataBean carData = (StoreShowCarList.DataBeanX.DataBean) data;
        Intent detailIntent = new Intent(this, AccompanyCarDetailActivity.class);
        detailIntent.putExtra("car_id", carData.getId());
        startActivity(detailIntent);
    }

    /**
     * Builds the whole query from the current fields on every call, so any change to a filter
     * field takes effect on the next request. The kilometre fields map "0" and "all" to "", and
     * colour or emission values containing "all" are sent as "", which the server receives as no
     * limit.
     */
    public final void requestCarList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", accessToken);
        params.put("url", "https://www.usedcars.example/Foreign1/HighQualityAPI/get_store_cars");
        params.put("page", pageNumber + "");
        params.put("token", userId);
        params.put("kilometre_start", (kilometreStart == null || "0".equals(kilometreStart)) ? "" : kilometreStart);
        params.put("kilometre_end", (kilometreEnd == null || "all".equals(kilometreEnd)) ? "" : kilometreEnd);
        params.put("environmental_standards", (environmentalStandards == null || environmentalStandards.contains("all")) ? "" : environmentalStandards);
        params.put("appearance_color", (appearanceColor == null || appearanceColor.contains("all")) ? "" : appearanceColor);
        if (StringUtil.isNotEmpty(orderParam)) {
            params.put("order", orderParam);
        }
        if (StringUtil.isNotEmpty(priceParam)) {
            params.put("price", priceParam);
        }
        if (StringUtil.isNotEmpty(configId)) {
            // Example: configId "all" sends config_id as "", while an empty configId leaves
            // config_id out of the request.
            params.put("config_id", "all".equals(configId) ? "" : configId);
        }
        presenter.fetchCarList(params);
    }

    /**
     * Handles the result of the filter screen, opened with request code 102 in onClick; other
     * request codes and results without data are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        if (requestCode == 102) {
            screenIntent = data;
            // Unchecked cast; the filter screen is expected to return the selection map as a
            // HashMap of strings.
            selectedFilters = (HashMap<String, String>) data.getSerializableExtra("allSelectMap");
            filterJson = data.getStringExtra("all_select");
            try {
                // Parsing and re-serialising checks that the returned text is valid JSON before it
                // replaces the stored filter.
                JSONObject result = new JSONObject(filterJson);
                filterJson = String.valueOf(result);

                // getString throws when a key is absent, which jumps to the catch below and skips
                // the refresh, leaving the new filterJson stored but the list unreloaded.
                appearanceColor = result.getString("appearance_color_list");
                environmentalStandards = result.getString("environmental_standards");
                String mileage = result.getString("kilometre");
                if (StringUtil.isNotEmpty(mileage)) {
                    // The mileage value is read as "start-end"; for example "10-30" gives start
                    // "10" and end "30". An empty value keeps the previous bounds.
                    kilometreStart = mileage.split("-")[0];
                    kilometreEnd = mileage.split("-")[1];
                }
                emptyView.setVisibility(View.INVISIBLE);
                carRecyclerView.setVisibility(View.VISIBLE);
                // Scrolls back to the top before reloading, so the new first page starts in view.
                carRecyclerView.smoothScrollToPosition(0);
                carRecyclerView.refresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks the presenter for the store header; uid goes both in the URL query string and in the
     * parameter map, and the answer arrives in onStoreInfoResult.
     */
    public final void requestStoreInfo() {
        String url = "https://www.usedcars.example/Foreign1/HighQualityAPI/get_store_info?uid=" + accessToken;
        HashMap<String, String> params = new HashMap<>();
        params.put("url", url);
        params.put("uid", accessToken);
        presenter.fetchStoreInfo(params);
    }

    /**
     * Every tap first sets all three tab arrows to the closed icon; only the sort and price
     * branches switch their own arrow back to open when they show a popup.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        resetDropdownArrows();
        switch (v.getId()) {
            case R.id.layout1: //品牌车系
                // Both popups are closed before leaving for the brand picker so neither stays on
                // screen under it.
                if (sortPopup != null && sortPopup.isShowing()) {
                    dismissPopup(sortPopup);
                }
                if (pricePopup != null && pricePopup.isShowing()) {
                    carRecyclerView.setFocusable(true);
                    dismissPopup(pricePopup);
                }
                SelectcarBrandActivity brandActivity = new SelectcarBrandActivity();
                brandActivity.launch(this);
                break;
            case R.id.layout4: //车辆排序
                if (pricePopup != null && pricePopup.isShowing()) {
                    dismissPopup(pricePopup);
                }
                // Clearing the price flag here stops an old outside-touch dismissal of the price
                // popup from swallowing the next price-tab tap.
                priceMenuOpen = false;
                // The dismiss listener sets sortMenuOpen and dismissPopup clears it. After an
                // outside-touch dismissal, the next tap on this tab only clears the flag, hides
                // the mask and returns without opening the popup.
                if (sortPopup != null && sortMenuOpen) {
                    sortMenuOpen = false;
                    sortPopup.dismiss();
                    carRecyclerView.setFocusable(true);
                    maskView.setVisibility(View.INVISIBLE);
                    DateUtil.animateAlpha(maskView, 1.0f, 0);
                    return;
                }
                // The popup is built once on first use and reused afterwards; its rows keep their
                // views in fields.
                if (sortPopup == null) {
                    initSortPopup();
                }
                sortLabelText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.dropdown_arrow_open, 0);
                // The check mark and colour follow the tab's current label; any label not matched
                // above, including "里程最少" (least mileage), highlights the mileage row.
                String sortLabel = sortLabelText.getText().toString().trim();
                if ("智能排序".equals(sortLabel)) {
                    highlightSortIcon(smartSortCheck, ageShortestCheck, mileageLeastCheck, newestCheck);
                    highlightSortText(smartSortText, ageShortestText, mileageLeastText, newestText);
                } else if ("车龄最短".equals(sortLabel)) {
                    highlightSortIcon(ageShortestCheck, smartSortCheck, mileageLeastCheck, newestCheck);
                    highlightSortText(ageShortestText, smartSortText, mileageLeastText, newestText);
                } else if ("最新发布".equals(sortLabel)) {
                    highlightSortIcon(newestCheck, smartSortCheck, mileageLeastCheck, ageShortestCheck);
                    highlightSortText(newestText, smartSortText, mileageLeastText, ageShortestText);
                } else {
                    highlightSortIcon(mileageLeastCheck, smartSortCheck, newestCheck, ageShortestCheck);
                    highlightSortText(mileageLeastText, smartSortText, newestText, ageShortestText);
                }
                // Drops the popup just below the sort tab, then fades in the mask behind it.
                sortPopup.showAsDropDown(sortLayout, 0, 0);
                maskView.setVisibility(View.VISIBLE);
                DateUtil.animateAlpha(maskView, 0, 1.0f);
                break;
            case R.id.layout2: //价格筛选
                if (sortPopup != null && sortPopup.isShowing()) {
                    dismissPopup(sortPopup);
                }
                // Same reasoning as the sort branch: clear the other popup's stale flag before
                // testing this one.
                sortMenuOpen = false;
                // After the price popup was closed by its dismiss listener alone, the next tap on
                // the price tab only closes and returns without reopening it.
                if (pricePopup != null && priceMenuOpen) {
                    priceMenuOpen = false;
                    carRecyclerView.setFocusable(true);
                    dismissPopup(pricePopup);
                    return;
                }
                if (pricePopup == null) {
                    initPricePopup();
                }
                priceLabelText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.dropdown_arrow_open, 0);
                String priceLabel = priceLabelText.getText().toString().trim();
                // The selected row is found from the tab label; an unknown label, such as the
                // default "价格" (price), highlights the "all prices" row.
                if ("5万以下".equals(priceLabel)) {
                    highlightPriceText(priceUnder5Text, price5To10Text, price10To15Text, price15To20Text, priceOver20Text, priceAllText);
                    highlightPriceLayout(priceUnder5Layout, price5To10Layout, price10To15Layout, price15To20Layout, priceOver20Layout, priceAllLayout);
                } else if ("5-10万".equals(priceLabel)) {
                    highlightPriceText(price5To10Text, priceUnder5Text, price10To15Text, price15To20Text, priceOver20Text, priceAllText);
                    highlightPriceLayout(price5To10Layout, priceUnder5Layout, price10To15Layout, price15To20Layout, priceOver20Layout, priceAllLayout);
                } else if ("10-15万".equals(priceLabel)) {
                    highlightPriceText(price10To15Text, priceUnder5Text, price5To10Text, price15To20Text, priceOver20Text, priceAllText);
                    highlightPriceLayout(price10To15Layout, priceUnder5Layout, price5To10Layout, price15To20Layout, priceOver20Layout, priceAllLayout);
                } else if ("15-20万".equals(priceLabel)) {
                    highlightPriceText(price15To20Text, priceUnder5Text, price5To10Text, price10To15Text, priceOver20Text, priceAllText);
                    highlightPriceLayout(price15To20Layout, priceUnder5Layout, price5To10Layout, price10To15Layout, priceOver20Layout, priceAllLayout);
                } else if ("20万以上".equals(priceLabel)) {
                    highlightPriceText(priceOver20Text, priceUnder5Text, price5To10Text, price10To15Text, price15To20Text, priceAllText);
                    highlightPriceLayout(priceOver20Layout, priceUnder5Layout, price5To10Layout, price10To15Layout, price15To20Layout, priceAllLayout);
                } else {
                    highlightPriceText(priceAllText, priceUnder5Text, price5To10Text, price10To15Text, price15To20Text, priceOver20Text);
                    highlightPriceLayout(priceAllLayout, priceUnder5Layout, price5To10Layout, price10To15Layout, price15To20Layout, priceOver20Layout);
                }
                pricePopup.showAsDropDown(priceLayout, 0, 0);
                maskView.setVisibility(View.VISIBLE);
                DateUtil.animateAlpha(maskView, 0, 1.0f);
                break;
            case R.id.layout3: //打开筛选按钮
                if (sortPopup != null && sortPopup.isShowing()) {
                    dismissPopup(sortPopup);
                }
                if (pricePopup != null && pricePopup.isShowing()) {
                    carRecyclerView.setFocusable(true);
                    dismissPopup(pricePopup);
                }
                // Sends the current filter JSON together with its car_age and kilometre values so
                // the filter screen opens showing the present choices.
                screenIntent.setClass(this, StoreShowScreenActivity.class);
                try {
                    JSONObject filterData = new JSONObject(filterJson);
                    screenIntent.putExtra("all_select", filterJson);
                    screenIntent.putExtra("carAge", filterData.getString("car_age"));
                    screenIntent.putExtra("carMileage", filterData.getString("kilometre"));
                    screenIntent.putExtra("allSelectMap", selectedFilters);
                    startActivityForResult(screenIntent, 102);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // The four sort rows close the popup, relabel the tab, set orderParam and reload from
            // page 1. Mileage uses key index 1 and newest uses index 2, while smart sort clears
            // the key.
            case R.id.age_layout: //车龄最短
                dismissPopup(sortPopup);
                sortLabelText.setText("车龄最短");
                orderParam = OptionLabels.carFieldKeysC[0];
                pageNumber = 1;
                requestCarList();
                break;
            case R.id.default_layout: //智能排序
                dismissPopup(sortPopup);
                sortLabelText.setText("智能排序");
                orderParam = "";
                pageNumber = 1;
                requestCarList();
                break;
            case R.id.newest_layout: //最新发布
                dismissPopup(sortPopup);
                sortLabelText.setText("最新发布");
                orderParam = OptionLabels.carFieldKeysC[2];
                pageNumber = 1;
                requestCarList();
                break;
            case R.id.mileage_layout: //里程最少
                dismissPopup(sortPopup);
                sortLabelText.setText("里程最少");
                orderParam = OptionLabels.carFieldKeysC[1];
                pageNumber = 1;
                requestCarList();
                break;
            // Each price row passes the tab label and a code; "价格" restores the plain tab title,
            // and the empty code removes the price limit.
            case R.id.price_all_layout: //全部价格
                applyPriceFilter("价格", "");
                break;
            case R.id.price_under5_layout: //5万以下
                applyPriceFilter("5万以下", "1");
                break;
            case R.id.price5_to10_layout: //5-10万
                applyPriceFilter("5-10万", "2");
                break;
            case R.id.price10_to15_layout: //10-15万
                applyPriceFilter("10-15万", "3");
                break;
            case R.id.price15_to20_layout: //15-20万
                applyPriceFilter("15-20万", "4");
                break;
            case R.id.price_over20_layout: //20万以上
                applyPriceFilter("20万以上", "5");
                break;
        }
    }

    /**
     * Gives the chosen price row the selected background and every other row passed in the normal
     * background; the order of the other rows does not matter.
     */
    public final void highlightPriceLayout(RelativeLayout selectedLayout, RelativeLayout... otherLayouts) {
        selectedLayout.setBackgroundResource(R.drawable.price_option_selected_bg);
        for (RelativeLayout layout : otherLayouts) {
            layout.setBackgroundResource(R.drawable.price_option_normal_bg);
        }
    }

    /**
     * Colours the chosen price label as selected and the rest with the normal price text colour.
     */
    public final void highlightPriceText(TextView selectedText, TextView... otherTexts) {
        selectedText.setTextColor(getResources().getColor(R.color.filter_option_text_selected));
        for (TextView text : otherTexts) {
            text.setTextColor(getResources().getColor(R.color.price_option_text_normal));
        }
    }

    /**
     * Runs on every close of the price popup, whether from a touch outside or from dismissPopup;
     * setting priceMenuOpen true here is what the next price-tab tap checks for.
     */
    private void onPricePopupDismiss() {
        priceMenuOpen = true;
        priceLabelText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.dropdown_arrow_closed, 0);
        maskView.setVisibility(View.INVISIBLE);
        DateUtil.animateAlpha(maskView, 1.0f, 0);
    }

    /**
     * Sort-popup counterpart of onPricePopupDismiss: raises sortMenuOpen, closes the arrow and
     * fades out the mask.
     */
    private void onSortPopupDismiss() {
        sortMenuOpen = true;
        sortLabelText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.dropdown_arrow_closed, 0);
        maskView.setVisibility(View.INVISIBLE);
        DateUtil.animateAlpha(maskView, 1.0f, 0);
    }

    /**
     * Page 1 results replace the adapter contents, while later pages are appended, so the list
     * grows only through load-more.
     */
    @Override
    public void onCarListResult(int code, Object data) {
        // 200 carries data. 144 ends paging. 125 empties the list on page 1. Any other code shows
        // data as a toast, stops both spinners and steps the page back.
        if (code != 125) {
            if (code != 144) {
                if (code != 200) {
                    carRecyclerView.refreshComplete();
                    carRecyclerView.loadMoreComplete();
                    if (pageNumber > 1) pageNumber--;
                    ToastUtil.showToast(this, data.toString());
                } else {
                    try {
                        emptyView.setVisibility(View.GONE);
                        // Example: a 200 response on page 1 with five cars builds the adapter on
                        // first use or replaces its data with those five rows; the same response
                        // on page 3 appends them to the rows already shown.
                        StoreShowCarList carListBean = new Gson().fromJson(String.valueOf(data), StoreShowCarList.class);
                        if (carListBean != null) {
                            List<StoreShowCarList.DataBeanX.DataBean> carList = carListBean.getData().getData();
                            if (pageNumber == 1) {
                                carRecyclerView.refreshComplete();
                                carRecyclerView.loadMoreComplete();
                                if (carAdapter == null) {
                                    carRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                                    initViews();
                                    carAdapter = new StoreShowAdapter(this, new LinearLayoutHelper(), carList);
                                    carRecyclerView.setAdapter(carAdapter);
                                    // Item taps are forwarded to onCarItemClick with the row's
                                    // data object.
                                    carAdapter.setListener((view, position, item) -> onCarItemClick(view, position, item));
                                } else {
                                    carAdapter.setData(carList);
                                }
                            } else {
                                carRecyclerView.loadMoreComplete();
                                carAdapter.addData(carList);
                            }
                        } else {
                            ToastUtil.showToast(this, "数据解析错误");
                        }
                    } catch (Exception e) {
                        // A null nested data object or malformed JSON ends here as the same
                        // parse-error toast.
                        ToastUtil.showToast(this, "数据解析错误");
                    }
                }
            } else {
                carRecyclerView.refreshComplete();
                // setNoMore(true) switches the footer to its "loaded" state through
                // onSetNoMore.
                carRecyclerView.setNoMore(true);
            }
        } else {
            carRecyclerView.refreshComplete();
            carRecyclerView.loadMoreComplete();
            // Only page 1 clears the list and shows the empty view; an empty-list code on a later
            // page just stops the spinners and keeps the rows already loaded.
            if (pageNumber == 1) {
                emptyView.setVisibility(View.VISIBLE);
                if (carAdapter != null) {
                    carAdapter.setData(new ArrayList<>());
                }
            }
        }
        // Runs for every response code, closing the dialog shown before the first load.
        DialogUtils.dismissLoadingDialog();
    }

    /**
     * On code 200 the data text is parsed into the store bean and shown; any other code shows the
     * data text as an error toast. A null parse result shows nothing.
     */
    @Override
    public void onStoreInfoResult(int code, Object data) {
        DialogUtils.dismissLoadingDialog();
        if (code == 200) {
            StoreShowBean storeInfoBean = new Gson().fromJson(data.toString(), StoreShowBean.class);
            if (storeInfoBean != null) {
                showStoreInfo(storeInfoBean.getData());
            }
        } else {
            ToastUtil.showErrorToast(this, data.toString());
        }
    }

    /**
     * Fills the header texts, then loads the avatar and the store picture with their own
     * placeholder images; an empty URL skips the load and leaves the image view as it was.
     */
    @SuppressLint("CheckResult")
    public final void showStoreInfo(StoreShowBean.DataBean storeInfo) {
        nameText.setText(storeInfo.getName());
        contactNameText.setText(storeInfo.getContact_name());
        contactWayText.setText(storeInfo.getContact_way());
        addressText.setText(storeInfo.getAddress());
        introduceText.setText(storeInfo.getIntroduce());
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.store_avatar_placeholder);
        String avatarUrl = storeInfo.getAvatar_url();
        if (StringUtil.isNotEmpty(avatarUrl)) {
            // strip the signed query part from the image address
            String[] urlParts = avatarUrl.split("\\?OSSAccessKeyId");
            if (urlParts.length > 0) avatarUrl = urlParts[0];
            RequestManager avatarRequester = Glide.with(this);
            avatarRequester.setDefaultRequestOptions(options);
            avatarRequester.load(avatarUrl).into(avatarView);
        }
        RequestOptions storeOptions = new RequestOptions();
        storeOptions.placeholder(R.mipmap.store_image_placeholder);
        String storeImageUrl = storeInfo.getStore_image();
        if (StringUtil.isNotEmpty(storeImageUrl)) {
            String[] urlParts = storeImageUrl.split("\\?OSSAccessKeyId");
            if (urlParts.length > 0) storeImageUrl = urlParts[0];
            RequestManager storeRequester = Glide.with(this);
            storeRequester.setDefaultRequestOptions(storeOptions);
            storeRequester.load(storeImageUrl).into(storeImageView);
        }
    }

    /**
     * Inflates the sort menu once, keeps its check icons and labels in fields for highlighting,
     * makes it screen wide with a fixed height, routes its four rows to onClick and hooks
     * onSortPopupDismiss to every close.
     */
    public final void initSortPopup() {
        View popupView = getLayoutInflater().inflate(R.layout.store_car_management_content_view, null, false);
        RelativeLayout mileageLeastLayout = (RelativeLayout) popupView.findViewById(R.id.mileage_layout);
        RelativeLayout ageShortestLayout = (RelativeLayout) popupView.findViewById(R.id.age_layout);
        RelativeLayout smartSortLayout = (RelativeLayout) popupView.findViewById(R.id.default_layout);
        RelativeLayout newestLayout = (RelativeLayout) popupView.findViewById(R.id.newest_layout);
        smartSortCheck = (ImageView) popupView.findViewById(R.id.smart_sort_arrow);
        ageShortestCheck = (ImageView) popupView.findViewById(R.id.age_image);
        mileageLeastCheck = (ImageView) popupView.findViewById(R.id.mileage_sort_arrow);
        smartSortText = (TextView) popupView.findViewById(R.id.tv_intelligence_title);
        ageShortestText = (TextView) popupView.findViewById(R.id.age_sort_text);
        mileageLeastText = (TextView) popupView.findViewById(R.id.tv_mileage_title);
        newestText = (TextView) popupView.findViewById(R.id.tv_latest_update);
        newestCheck = (ImageView) popupView.findViewById(R.id.latest_sort_arrow);
        sortPopup = new PopupWindow(popupView, DensityUtil.getScreenWidth(this), (int) getResources().getDimension(R.dimen.sort_popup_height));
        sortPopup.setAnimationStyle(R.style.dropdown_popup_anim);
        sortPopup.setOutsideTouchable(true);
        mileageLeastLayout.setOnClickListener(this);
        ageShortestLayout.setOnClickListener(this);
        smartSortLayout.setOnClickListener(this);
        newestLayout.setOnClickListener(this);
        sortPopup.setOnDismissListener(() -> onSortPopupDismiss());
    }

    /**
     * Price-menu counterpart of initSortPopup: six rows, each routed to onClick, with
     * onPricePopupDismiss hooked to every close.
     */
    public final void initPricePopup() {
        View popupView = getLayoutInflater().inflate(R.layout.activity_detail_layout, null, false);
        priceAllLayout = (RelativeLayout) popupView.findViewById(R.id.price_all_layout);
        priceUnder5Layout = (RelativeLayout) popupView.findViewById(R.id.price_under5_layout);
        price5To10Layout = (RelativeLayout) popupView.findViewById(R.id.price5_to10_layout);
        price10To15Layout = (RelativeLayout) popupView.findViewById(R.id.price10_to15_layout);
        price15To20Layout = (RelativeLayout) popupView.findViewById(R.id.price15_to20_layout);
        priceOver20Layout = (RelativeLayout) popupView.findViewById(R.id.price_over20_layout);
        priceAllText = (TextView) popupView.findViewById(R.id.tv_price_popu_all);
        priceUnder5Text = (TextView) popupView.findViewById(R.id.tv_price_popu_price_max_five);
        price5To10Text = (TextView) popupView.findViewById(R.id.tv_price_popu_price_max_ten);
        price10To15Text = (TextView) popupView.findViewById(R.id.tv_price_popu_max_fifteen);
        price15To20Text = (TextView) popupView.findViewById(R.id.tv_price_popu_max_twenty);
        priceOver20Text = (TextView) popupView.findViewById(R.id.tv_price_popu_twenty_more);
        pricePopup = new PopupWindow(popupView, DensityUtil.getScreenWidth(this), (int) getResources().getDimension(R.dimen.price_popup_height));
        pricePopup.setAnimationStyle(R.style.dropdown_popup_anim);
        pricePopup.setOutsideTouchable(true);
        priceAllLayout.setOnClickListener(this);
        priceUnder5Layout.setOnClickListener(this);
        price5To10Layout.setOnClickListener(this);
        price10To15Layout.setOnClickListener(this);
        price15To20Layout.setOnClickListener(this);
        priceOver20Layout.setOnClickListener(this);
        pricePopup.setOnDismissListener(() -> onPricePopupDismiss());
    }

    /**
     * Stores the code, shows the list, relabels the tab, then closes the popup and refetches from
     * page 1.
     */
    public final void applyPriceFilter(String label, String priceCode) {
        priceParam = priceCode;
        pageNumber = 1;
        carRecyclerView.setVisibility(View.VISIBLE);
        priceLabelText.setText(label);
        dismissPopup(pricePopup);
        requestCarList();
    }

    /**
     * Sets the sort, price and brand tab arrows to the closed icon.
     */
    public final void resetDropdownArrows() {
        sortLabelText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.dropdown_arrow_closed, 0);
        priceLabelText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.dropdown_arrow_closed, 0);
        brandLabelText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.dropdown_arrow_closed, 0);
    }

    /**
     * The flags must be cleared after popup.dismiss(), because the dismiss listener sets them to
     * true during that call; clearing them first would leave the next tab tap closing instead of
     * opening. Both flags are cleared whichever popup is passed.
     */
    public final void dismissPopup(PopupWindow popup) {
        popup.dismiss();
        sortMenuOpen = false;
        priceMenuOpen = false;
        maskView.setVisibility(View.INVISIBLE);
        DateUtil.animateAlpha(maskView, 1.0f, 0);
    }

    /**
     * Shows the check icon of the chosen sort row and hides the icons passed after it.
     */
    public final void highlightSortIcon(ImageView showIcon, ImageView... hideIcons) {
        showIcon.setVisibility(View.VISIBLE);
        for (ImageView icon : hideIcons) {
            icon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Colours the chosen sort label as selected and resets the others to the normal sort text
     * colour.
     */
    public final void highlightSortText(TextView activeText, TextView... inactiveTexts) {
        activeText.setTextColor(getResources().getColor(R.color.filter_option_text_selected));
        for (TextView text : inactiveTexts) {
            text.setTextColor(getResources().getColor(R.color.color_011f));
        }
    }
}
