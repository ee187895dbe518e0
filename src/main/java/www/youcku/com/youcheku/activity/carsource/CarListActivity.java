/*
 * Shows a paged list of cars fetched through the presenter, narrowed by a JSON filter string and a
 * sort key that three controls edit: a sort drop-down, a car-age drop-down and a separate filter
 * screen opened for a result. onCreate merges the launching Intent's extras into the default
 * filter JSON, wires the list's footer and its refresh and load-more callbacks, and starts the
 * first load. Picking a sort or age option, or returning from the filter screen, rewrites
 * allSelectJson or order and then refreshes from page 1. requestCarList reads page, order and
 * allSelectJson at call time to build the request, and onRequestResult receives a response code
 * and fills, appends to or clears the adapter before ending the loading states.
 */
package www.youcku.com.youcheku.activity.carsource;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CarListPresenter;
import unnamed.CarListView;
import unnamed.DateUtil;
import unnamed.DensityUtil;
import unnamed.DialogUtils;
import unnamed.LoadMoreFooterCallback;
import unnamed.OptionLabels;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.IndexCarLayoutAdapter;
import www.youcku.com.youcheku.bean.CarList;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

/**
 * Serves both as the click listener for the tabs and the popup rows, and as the CarListView that
 * the presenter reports back to through onRequestResult.
 */
public class CarListActivity extends MVPBaseActivity<CarListView, CarListPresenter> implements View.OnClickListener, CarListView {
    public TextView titleText;
    public XRecyclerView recyclerView;
    public RelativeLayout sortButton, filterButton;
    public TextView sortLabel;
    public RelativeLayout ageButton;
    public TextView ageLabel;
    public View sortMask, ageMask, popupShadow;
    public TextView badgeText;
    public View emptyView;
    public IndexCarLayoutAdapter adapter;
    /**
     * 1-based page number of the next request: onRefresh resets it to 1, onLoadMore increments it
     * before requesting, and the default branch of onRequestResult steps it back on failure.
     */
    public int page = 1;
    public PopupWindow sortPopup, agePopup;
    // 排序条件
    public String order;
    /**
     * Starts from DateUtil.getDefaultParams() and is re-serialized after each edit. Its car_age
     * key is what the age rows overwrite and what the filter screen receives.
     */
    public String allSelectJson;//json化后的筛选条件
    public TextView smartSortText;
    public TextView shortAgeSortText;
    public TextView mileageSortText;
    public ImageView sortArrowSmart;
    public ImageView sortArrowShortAge;
    public ImageView sortArrowMileage;

    public RelativeLayout allAgesLayout, oneYearLayout, twoYearsLayout,
            threeYearsLayout, fiveYearsLayout, overFiveYearsLayout;//车龄筛选浮层
    public TextView allAgesText, oneYearText, twoYearsText, threeYearsText, fiveYearsText, overFiveYearsText;
    /**
     * Maps a display key such as "0-1年" to a tagged value such as "car_age#0-1". removeAgeFilter
     * finds age entries by the "car_age#" tag, and the whole map is sent to ScreenActivity and
     * replaced by the one it returns.
     */
    public HashMap<String,String> selectedAges;
    /**
     * Reused for every launch of ScreenActivity and replaced by the result Intent in
     * onActivityResult, so extras from an earlier round stay on it unless they are overwritten.
     */
    public Intent intent;

    /**
     * Installed as the sort popup's dismiss listener, so every dismissal of sortPopup, including
     * the explicit ones in onClick, restores the collapsed arrow and hides the shadow. fadeView
     * gets 1 then 0 here, as in the other hide paths.
     */
    private void onSortPopupDismissed() {
        sortLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_tag_suojin, 0);
        popupShadow.setVisibility(View.INVISIBLE);
        DateUtil.fadeView(popupShadow, 1, 0);
    }
    /**
     * 清除现有车龄筛选的激活状态
     */
    public final void clearAgeHighlights() {
        // Needs initAgePopup to have run, because these six rows and texts are only assigned
        // there; onClick calls this only after agePopup exists. Every row goes back to the
        // unselected look so the caller can then mark exactly one.
        allAgesText.setTextColor(getResources().getColor(R.color.color_index_main));
        allAgesLayout.setBackgroundResource(R.drawable.bg_brand_brand_filter_unselected);
        oneYearText.setTextColor(getResources().getColor(R.color.color_index_main));
        oneYearLayout.setBackgroundResource(R.drawable.bg_brand_brand_filter_unselected);
        twoYearsText.setTextColor(getResources().getColor(R.color.color_index_main));
        twoYearsLayout.setBackgroundResource(R.drawable.bg_brand_brand_filter_unselected);
        threeYearsText.setTextColor(getResources().getColor(R.color.color_index_main));
        threeYearsLayout.setBackgroundResource(R.drawable.bg_brand_brand_filter_unselected);
        fiveYearsText.setTextColor(getResources().getColor(R.color.color_index_main));
        fiveYearsLayout.setBackgroundResource(R.drawable.bg_brand_brand_filter_unselected);
        overFiveYearsText.setTextColor(getResources().getColor(R.color.color_index_main));
        overFiveYearsLayout.setBackgroundResource(R.drawable.bg_brand_brand_filter_unselected);
    }
    /**
     * Order matters here: views are bound before any listener uses them, allSelectJson holds the
     * merged Intent values before the first load, and the loading dialog is shown just before that
     * load so onRequestResult can close it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycleview_layout);

        titleText = (TextView) findViewById(R.id.tv_title_text);
        recyclerView = (XRecyclerView) findViewById(R.id.ListView_search_index_result);
        sortButton = (RelativeLayout) findViewById(R.id.rl_sort_condition);
        filterButton = (RelativeLayout) findViewById(R.id.rl_filter_condition);
        sortLabel = (TextView) findViewById(R.id.tv_sort_condition);
        ageButton = (RelativeLayout) findViewById(R.id.rl_age_condition);
        ageLabel = (TextView) findViewById(R.id.tv_age_condition);
        sortMask = findViewById(R.id.sort_mask_view);
        ageMask = findViewById(R.id.age_mask_view);
        popupShadow = findViewById(R.id.popup_bg_view);
        badgeText = (TextView) findViewById(R.id.tv_badge);
        emptyView = findViewById(R.id.rl_list_empty);

        // 默认排序方式 -- 智能排序
        order = OptionLabels.carFieldKeysA[0];
        selectedAges = new HashMap<>();
        intent = new Intent();
        // Default filter JSON. The Intent values below are merged into it; if parsing fails, the
        // defaults are kept unchanged.
        allSelectJson = DateUtil.getDefaultParams();

        // This local shadows the intent field, which stays the empty Intent later used to open
        // ScreenActivity.
        Intent intent = getIntent();
        String carType = intent.getStringExtra("carType");
        String config_id = intent.getStringExtra("config_id");
        String brand = intent.getStringExtra("brand");
        String province_id = intent.getStringExtra("province_id");
        String city_id = intent.getStringExtra("city_id");

        String titleName = "";
        // A null, empty or "全部" carType falls back to the "车辆列表" title; any other value is shown
        // as it is.
        if (carType == null || "".equals(carType) || "全部".equals(carType)) {
            titleName = "车辆列表";
        }else {
            titleName = carType;
        }
        titleText.setText(titleName);
        // Each extra becomes "all" when it is missing, empty or the catch-all label ("全部" for
        // brand, "全国" for province and city), so every key put below gets a value.
        if (config_id == null || "".equals(config_id)) {
            config_id = "all";
        }
        if (brand == null || "".equals(brand) || "全部".equals(brand)) {
            brand = "all";
        }
        if (province_id == null || "".equals(province_id) || "全国".equals(province_id)) {
            province_id = "all";
        }
        if (city_id == null || "".equals(city_id) || "全国".equals(city_id)) {
            city_id = "all";
        }
        try {
            JSONObject jsonObject = new JSONObject(allSelectJson);
            jsonObject.put("config_id", config_id);
            jsonObject.put("brand", brand);
            // Province and city go in as one-element arrays, while config_id and brand stay plain
            // strings. For example, province_id "全国" becomes ["all"] and city_id "12" becomes
            // ["12"].
            JSONArray jsonProvinces = new JSONArray();
            jsonProvinces.put(province_id);
            jsonObject.put("province_id", jsonProvinces);
            JSONArray jsonCities = new JSONArray();
            jsonCities.put(city_id);
            jsonObject.put("city_id", jsonCities);
            allSelectJson = String.valueOf(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        // The emptyView field (rl_list_empty) is the one toggled in onRequestResult and
        // onActivityResult. This separately inflated view is the one the list shows as its own
        // empty view.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_car_list_empty_view, null, false);
        recyclerView.setEmptyView(emptyView);
        View loadingFooter = LayoutInflater.from(this).inflate(R.layout.layout_list_loading_footer, null, false);
        loadingFooter.setPadding(0, 14, 1, 39);
        loadingFooter.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // The noMore flag picks which footer parts show. True hides the loading row and shows the
        // finished row, the grid and the "已加载完毕" text. False does the reverse and shows "正在加载".
        recyclerView.setFootView(loadingFooter, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View footerView, boolean noMore) {
                if (noMore) {
                    footerView.findViewById(R.id.list_loading_footer_rl).setVisibility(View.GONE);
                    footerView.findViewById(R.id.list_loading_footer_ll).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.list_loading_footer_gv).setVisibility(View.VISIBLE);
                    ((TextView) footerView.findViewById(R.id.tv_no_data)).setText("已加载完毕");
                } else {
                    footerView.findViewById(R.id.list_loading_footer_rl).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.list_loading_footer_ll).setVisibility(View.GONE);
                    footerView.findViewById(R.id.list_loading_footer_gv).setVisibility(View.GONE);
                    ((TextView) footerView.findViewById(R.id.tv_no_data)).setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View footerView) {
                // The footer is visible while a page is loading and becomes INVISIBLE rather than
                // GONE when loading ends, so the space it takes is kept.
                footerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View footerView) {
                footerView.setVisibility(View.INVISIBLE);
            }
        });
        // Pull-to-refresh and load-more both lead to requestCarList. They differ only in how page
        // is set before the call.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onRefresh() {
                // 获取筛选条件个数
                int count = DateUtil.getFilterCount(allSelectJson);
                if (count == 0) {
                    badgeText.setBackgroundResource(R.mipmap.bg_red);
                    badgeText.setText("");
                } else {
                    badgeText.setBackgroundResource(R.drawable.bg_orange_whitewidth);
                    badgeText.setText(count + "");
                }
                // Resetting page to 1 makes onRequestResult replace the adapter's data instead of
                // appending to it.
                page = 1;
                recyclerView.setVisibility(View.VISIBLE);
                requestCarList();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request so that requestCarList asks for the next page. On
                // failure the default branch of onRequestResult undoes this: if page 3 fails, page
                // returns to 2 and the next load-more asks for 3 again.
                page++;
                requestCarList();
            }
        });
        bindTabClicks();
        // 显示dialog
        DialogUtils.showLoadingDialog(this);
        // Starts the first load. The dialog shown above is closed at the end of onRequestResult.
        recyclerView.refresh();
    }

    /**
     * 绑定Tab点击事件
     */
    public final void bindTabClicks() {
        // The popup rows get the same listener in initSortPopup and initAgePopup, so onClick tells
        // tabs and rows apart only by view id.
        sortButton.setOnClickListener(this);
        ageButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Every click first resets both tab arrows to the collapsed icon. The sort case then
        // switches its own arrow back to the expanded icon when it opens.
        resetArrows();
        switch (v.getId()) {
            case R.id.rl_filter_condition:// 筛选
                intent.setClass(CarListActivity.this, ScreenActivity.class);
                // getString throws JSONException if car_age or kilometre is missing, which skips
                // startActivityForResult and leaves ScreenActivity closed. Request code 102 is the
                // one onActivityResult checks.
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(allSelectJson);
                    intent.putExtra("all_select", allSelectJson);
                    intent.putExtra("carAge", jsonObject.getString("car_age"));
                    intent.putExtra("carMileage", jsonObject.getString("kilometre"));
                    intent.putExtra("allSelectMap", selectedAges);
                    startActivityForResult(intent, 102);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_sort_condition: // 综合排序
                // Opening one drop-down first closes the other, so at most one of the two popups
                // and masks is visible.
                if (agePopup != null && agePopup.isShowing()) {
                    agePopup.dismiss();
                    ageMask.setVisibility(View.INVISIBLE);
                    popupShadow.setVisibility(View.INVISIBLE);
                    DateUtil.fadeView(popupShadow, 1, 0);
                }
                // A second tap on the sort tab works as a toggle: the open popup is closed and the
                // method returns without reopening it.
                if (sortPopup != null && sortPopup.isShowing()) {
                    sortPopup.dismiss();
                    recyclerView.setFocusable(true);
                    sortMask.setVisibility(View.INVISIBLE);
                    popupShadow.setVisibility(View.INVISIBLE);
                    DateUtil.fadeView(popupShadow, 1, 0);
                    return;
                }
                // Created lazily once and then reused. The sort row texts and arrows recoloured
                // below are assigned only inside initSortPopup.
                if (sortPopup == null) {
                    initSortPopup();
                }
                sortLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_tag_jiantou, 0);
                // The row to highlight comes from the current label text: "智能排序" marks the first
                // row, "车龄最短" the second, and any other text marks the mileage row.
                String sortText = sortLabel.getText().toString().trim();
                if ("智能排序".equals(sortText)) {
                    smartSortText.setTextColor(getResources().getColor(R.color.white));
                    sortArrowSmart.setVisibility(View.VISIBLE);
                    shortAgeSortText.setTextColor(getResources().getColor(R.color.color_index_main_gray));
                    sortArrowShortAge.setVisibility(View.INVISIBLE);
                    mileageSortText.setTextColor(getResources().getColor(R.color.color_index_main_gray));
                    sortArrowMileage.setVisibility(View.INVISIBLE);
                } else if ("车龄最短".equals(sortText)) {
                    smartSortText.setTextColor(getResources().getColor(R.color.color_index_main_gray));
                    sortArrowSmart.setVisibility(View.INVISIBLE);
                    shortAgeSortText.setTextColor(getResources().getColor(R.color.white));
                    sortArrowShortAge.setVisibility(View.VISIBLE);
                    mileageSortText.setTextColor(getResources().getColor(R.color.color_index_main_gray));
                    sortArrowMileage.setVisibility(View.INVISIBLE);
                } else {
                    smartSortText.setTextColor(getResources().getColor(R.color.color_index_main_gray));
                    sortArrowSmart.setVisibility(View.INVISIBLE);
                    shortAgeSortText.setTextColor(getResources().getColor(R.color.color_index_main_gray));
                    sortArrowShortAge.setVisibility(View.INVISIBLE);
                    mileageSortText.setTextColor(getResources().getColor(R.color.white));
                    sortArrowMileage.setVisibility(View.VISIBLE);
                }

                // The popup is anchored under sortButton with no offset. The shadow is faded with
                // 0 then 1, the reverse of the hide paths.
                sortMask.setVisibility(View.VISIBLE);
                ageMask.setVisibility(View.INVISIBLE);
                sortPopup.showAsDropDown(sortButton, 0, 0);
                popupShadow.setVisibility(View.VISIBLE);
                DateUtil.fadeView(popupShadow, 0, 1);
                break;
            case R.id.rl_age_condition: // 车龄
                if (sortPopup != null && sortPopup.isShowing()) {
                    sortPopup.dismiss();
                    sortMask.setVisibility(View.INVISIBLE);
                    popupShadow.setVisibility(View.INVISIBLE);
                    DateUtil.fadeView(popupShadow, 1, 0);
                }
                // Same toggle as the sort tab: a tap while the age popup is open only closes it.
                if (agePopup != null && agePopup.isShowing()) {
                    recyclerView.setFocusable(true);
                    agePopup.dismiss();
                    ageMask.setVisibility(View.INVISIBLE);
                    popupShadow.setVisibility(View.INVISIBLE);
                    DateUtil.fadeView(popupShadow, 1, 0);
                    return;
                }
                if (agePopup == null) {
                    initAgePopup();
                }
                // The highlight comes from the age label, which onActivityResult can set to text
                // none of these branches match. For example, a returned car_age of "3-all" gives
                // the label "3年以上", so the all-ages row is highlighted.
                String ageText = ageLabel.getText().toString().trim();
                if ("1年内".equals(ageText)) {
                    clearAgeHighlights();
                    //1年内
                    oneYearText.setTextColor(getResources().getColor(R.color.white));
                    oneYearLayout.setBackgroundResource(R.drawable.bg_brand_brand_filter_selected);
                }else if ("2年内".equals(ageText)) {
                    clearAgeHighlights();
                    //2年内
                    twoYearsText.setTextColor(getResources().getColor(R.color.white));
                    twoYearsLayout.setBackgroundResource(R.drawable.bg_brand_brand_filter_selected);
                }else if ("3年内".equals(ageText)) {
                    clearAgeHighlights();
                    //3年内
                    threeYearsText.setTextColor(getResources().getColor(R.color.white));
                    threeYearsLayout.setBackgroundResource(R.drawable.bg_brand_brand_filter_selected);
                }else if ("5年内".equals(ageText)) {
                    clearAgeHighlights();
                    //5年内
                    fiveYearsText.setTextColor(getResources().getColor(R.color.white));
                    fiveYearsLayout.setBackgroundResource(R.drawable.bg_brand_brand_filter_selected);
                }else if ("5年以上".equals(ageText)) {
                    clearAgeHighlights();
                    //5年以上
                    overFiveYearsText.setTextColor(getResources().getColor(R.color.white));
                    overFiveYearsLayout.setBackgroundResource(R.drawable.bg_brand_brand_filter_selected);
                } else {
                    clearAgeHighlights();
                    //车龄
                    allAgesText.setTextColor(getResources().getColor(R.color.white));
                    allAgesLayout.setBackgroundResource(R.drawable.bg_brand_brand_filter_selected);
                }
                sortMask.setVisibility(View.INVISIBLE);
                ageMask.setVisibility(View.VISIBLE);
                // Unlike the sort popup, this one is anchored under ageMask rather than under the
                // tab itself.
                agePopup.showAsDropDown(ageMask, 0, 0);
                popupShadow.setVisibility(View.VISIBLE);
                DateUtil.fadeView(popupShadow, 0, 1);
                break;
            // The all-ages row removes the age entry from selectedAges and sets car_age to "0-all"
            // without adding a new map entry. It then scrolls to the top and refreshes from page
            // 1.
            case R.id.rl_all_ages: // 全部车龄
                recyclerView.setVisibility(View.VISIBLE);
                ageLabel.setText("车龄");
                removeAgeFilter();
                agePopup.dismiss();
                ageMask.setVisibility(View.INVISIBLE);
                popupShadow.setVisibility(View.INVISIBLE);
                DateUtil.fadeView(popupShadow, 1, 0);
                try {
                    JSONObject AllAgesObject = new JSONObject(allSelectJson);
                    AllAgesObject.put("car_age", "0-all");
                    allSelectJson = String.valueOf(AllAgesObject);
                    recyclerView.smoothScrollToPosition(0);
                    recyclerView.refresh();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            // Each specific age row follows the same steps: set the label, close the popup, drop
            // any previous age entry, then record both the map entry and the JSON car_age range
            // before refreshing. This row stores "0-1年" -> "car_age#0-1" and car_age "0-1".
            case R.id.rl_age_one_year: // 1年内
                recyclerView.setVisibility(View.VISIBLE);
                ageLabel.setText("1年内");
                agePopup.dismiss();
                ageMask.setVisibility(View.INVISIBLE);
                popupShadow.setVisibility(View.INVISIBLE);
                removeAgeFilter();
                DateUtil.fadeView(popupShadow, 1, 0);
                try {
                    JSONObject oneYearObject = new JSONObject(allSelectJson);
                    // removeAgeFilter must run before this put. Otherwise it could find and remove
                    // the entry just added instead of the old one.
                    selectedAges.put("0-1年", "car_age#0-1");
                    oneYearObject.put("car_age", "0-1");
                    allSelectJson = String.valueOf(oneYearObject);
                    recyclerView.smoothScrollToPosition(0);
                    recyclerView.refresh();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.rl_age_two_years: // 2年内
                recyclerView.setVisibility(View.VISIBLE);
                ageLabel.setText("2年内");
                agePopup.dismiss();
                removeAgeFilter();
                ageMask.setVisibility(View.INVISIBLE);
                popupShadow.setVisibility(View.INVISIBLE);
                DateUtil.fadeView(popupShadow, 1, 0);
                try {
                    JSONObject twoYearObject = new JSONObject(allSelectJson);
                    twoYearObject.put("car_age", "0-2");
                    selectedAges.put("0-2年", "car_age#0-2");
                    allSelectJson = String.valueOf(twoYearObject);
                    recyclerView.smoothScrollToPosition(0);
                    recyclerView.refresh();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_age_three_years: // 3年内
                    recyclerView.setVisibility(View.VISIBLE);
                    ageLabel.setText("3年内");
                    agePopup.dismiss();
                    removeAgeFilter();
                    ageMask.setVisibility(View.INVISIBLE);
                    popupShadow.setVisibility(View.INVISIBLE);
                    DateUtil.fadeView(popupShadow, 1, 0);
                    try {
                        JSONObject threeYearsObject = new JSONObject(allSelectJson);
                        threeYearsObject.put("car_age", "0-3");
                        selectedAges.put("0-3年", "car_age#0-3");
                        recyclerView.smoothScrollToPosition(0);
                        allSelectJson = String.valueOf(threeYearsObject);
                        recyclerView.refresh();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            case R.id.rl_age_five_years: // 5年内
                recyclerView.setVisibility(View.VISIBLE);
                ageLabel.setText("5年内");
                removeAgeFilter();
                agePopup.dismiss();
                ageMask.setVisibility(View.INVISIBLE);
                popupShadow.setVisibility(View.INVISIBLE);
                DateUtil.fadeView(popupShadow, 1, 0);
                try {
                    JSONObject fiveYearsObject = new JSONObject(allSelectJson);
                    fiveYearsObject.put("car_age", "0-5");
                    selectedAges.put("0-5年", "car_age#0-5");
                    allSelectJson = String.valueOf(fiveYearsObject);
                    recyclerView.smoothScrollToPosition(0);
                    recyclerView.refresh();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Open-ended range: "5-all" uses "all" as the upper bound, which onActivityResult also
            // shows as "…年以上".
            case R.id.rl_age_over_five_years: // 5年以上
                recyclerView.setVisibility(View.VISIBLE);
                ageLabel.setText("5年以上");
                removeAgeFilter();
                agePopup.dismiss();
                ageMask.setVisibility(View.INVISIBLE);
                popupShadow.setVisibility(View.INVISIBLE);
                DateUtil.fadeView(popupShadow, 1, 0);
                try {
                    JSONObject overFiveYearsObject = new JSONObject(allSelectJson);
                    overFiveYearsObject.put("car_age", "5-all");
                    selectedAges.put("5年以上", "car_age#5-all");
                    allSelectJson = String.valueOf(overFiveYearsObject);
                    recyclerView.smoothScrollToPosition(0);
                    recyclerView.refresh();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Each sort row stores one of the first three entries of OptionLabels.carFieldKeysA in
            // order (index 0 here, 1 and 2 below) and refreshes from the top. The explicit dismiss
            // also runs onSortPopupDismissed through the listener.
            case R.id.rl_smart_sort: // 智能排序
                sortPopup.dismiss();
                sortMask.setVisibility(View.INVISIBLE);
                popupShadow.setVisibility(View.INVISIBLE);
                DateUtil.fadeView(popupShadow, 1, 0);
                sortLabel.setText("智能排序");
                order = OptionLabels.carFieldKeysA[0];//排序字段
                recyclerView.smoothScrollToPosition(0);
                recyclerView.refresh();
                break;
            case R.id.rl_short_age_sort: // 车龄最短
                sortPopup.dismiss();
                sortMask.setVisibility(View.INVISIBLE);
                popupShadow.setVisibility(View.INVISIBLE);
                DateUtil.fadeView(popupShadow, 1, 0);
                sortLabel.setText("车龄最短");
                order = OptionLabels.carFieldKeysA[1];//排序字段
                recyclerView.smoothScrollToPosition(0);
                recyclerView.refresh();
                break;
            case R.id.rl_mileage_sort: // 里程最少
                sortPopup.dismiss();
                sortMask.setVisibility(View.INVISIBLE);
                popupShadow.setVisibility(View.INVISIBLE);
                DateUtil.fadeView(popupShadow, 1, 0);
                sortLabel.setText("里程最少");
                order = OptionLabels.carFieldKeysA[2];//排序字段
                recyclerView.smoothScrollToPosition(0);
                recyclerView.refresh();
                break;
        }


    }

    /**
     * Builds the age popup once. Besides the window, it assigns the six row and text fields that
     * clearAgeHighlights and the age click branches depend on, so those must not run before it.
     * Width is the screen width and height is the sort_mask_height dimension, the same as the sort
     * popup. No dismiss listener is set, so each caller hides the age mask and shadow itself.
     */
    public final void initAgePopup() {
        View agePopupView = getLayoutInflater().inflate(R.layout.layout_sort_age_filter, null,
                false);
        allAgesLayout = (RelativeLayout) agePopupView.findViewById(R.id.rl_all_ages);
        oneYearLayout = (RelativeLayout) agePopupView.findViewById(R.id.rl_age_one_year);
        twoYearsLayout = (RelativeLayout) agePopupView.findViewById(R.id.rl_age_two_years);
        threeYearsLayout = (RelativeLayout) agePopupView.findViewById(R.id.rl_age_three_years);
        fiveYearsLayout = (RelativeLayout) agePopupView.findViewById(R.id.rl_age_five_years);
        overFiveYearsLayout = (RelativeLayout) agePopupView.findViewById(R.id.rl_age_over_five_years);

        allAgesText = (TextView) agePopupView.findViewById(R.id.tv_all_ages);
        oneYearText = (TextView) agePopupView.findViewById(R.id.tv_age_one_year);
        twoYearsText = (TextView) agePopupView.findViewById(R.id.tv_age_two_years);
        threeYearsText = (TextView) agePopupView.findViewById(R.id.tv_age_three_years);
        fiveYearsText = (TextView) agePopupView.findViewById(R.id.tv_age_five_years);
        overFiveYearsText = (TextView) agePopupView.findViewById(R.id.tv_age_over_five_years);

        agePopup = new PopupWindow(agePopupView, DensityUtil.getScreenWidth(this), (int) getResources().getDimension(R.dimen.sort_mask_height));
        agePopup.setAnimationStyle(R.style.PopupAnimation);

        allAgesLayout.setOnClickListener(this);
        oneYearLayout.setOnClickListener(this);
        twoYearsLayout.setOnClickListener(this);
        threeYearsLayout.setOnClickListener(this);
        fiveYearsLayout.setOnClickListener(this);
        overFiveYearsLayout.setOnClickListener(this);
    }

    /**
     * 初始化排序浮层
     */
    public final void initSortPopup() {
        // The row layouts stay local because clicks are dispatched by view id. Only the texts and
        // arrows are kept in fields, so onClick can recolour them each time the popup opens.
        View sortView = getLayoutInflater().inflate(R.layout.layout_sort_popup, null, false);
        RelativeLayout smartSortLayout = (RelativeLayout) sortView.findViewById(R.id.rl_smart_sort);
        RelativeLayout shortAgeLayout = (RelativeLayout) sortView.findViewById(R.id.rl_short_age_sort);
        RelativeLayout mileageLayout = (RelativeLayout) sortView.findViewById(R.id.rl_mileage_sort);
        sortArrowSmart = (ImageView) sortView.findViewById(R.id.iv_sort_arrow_smart);
        sortArrowShortAge = (ImageView) sortView.findViewById(R.id.iv_sort_arrow_short_age);
        sortArrowMileage = (ImageView) sortView.findViewById(R.id.iv_sort_arrow_mileage);
        smartSortText = (TextView) sortView.findViewById(R.id.tv_smart_sort);
        shortAgeSortText = (TextView) sortView.findViewById(R.id.tv_short_age_sort);
        mileageSortText = (TextView) sortView.findViewById(R.id.tv_mileage_sort);

        sortPopup = new PopupWindow(sortView, DensityUtil.getScreenWidth(this), (int) getResources().getDimension(R.dimen.sort_mask_height));
        sortPopup.setAnimationStyle(R.style.PopupAnimation);

        smartSortLayout.setOnClickListener(this);
        shortAgeLayout.setOnClickListener(this);
        mileageLayout.setOnClickListener(this);

        sortPopup.setOnDismissListener(() -> onSortPopupDismissed());
    }

    /**
     * 恢复箭头的朝向
     */
    public final void resetArrows() {
        // Both tabs return to the collapsed icon; onClick calls this before handling any click.
        sortLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_tag_suojin, 0);
        ageLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_tag_suojin, 0);
    }

    /**
     * 移除车龄筛选条件
     */
    public final void removeAgeFilter() {
        // Removes only the first entry whose value carries the "car_age#" tag, in HashMap
        // iteration order. An empty ageKey means there was no match, and nothing is removed. For
        // example, a map holding "0-2年" -> "car_age#0-2" and another key whose value lacks the tag
        // loses only the "0-2年" entry.
        String ageKey = "";
        for (String key : selectedAges.keySet()) {
            String value = selectedAges.get(key);
            if (value != null && value.contains("car_age#")) {
                ageKey = key;
                break;
            }
        }
        if (!"".equals(ageKey)) {
            selectedAges.remove(ageKey);
        }
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing result Intent leaves the current filter, labels and list untouched.
        if (data == null) {
            return;
        }
        if (requestCode == 102) {
            try {
                //传递筛选后返回的数据，以Map形式传递
                intent = data;
                // The whole map is replaced by the one ScreenActivity returns, so age entries
                // added by the popup rows survive only if the screen sends them back.
                selectedAges = (HashMap<String,String>)intent.getSerializableExtra("allSelectMap");
                //筛选车龄刷新list的数据传递
                String car_age = intent.getStringExtra("car_age");
                //车龄刷新车龄筛选的lable
                String startYear = car_age.split("-")[0];
                // car_age is split as "start-end". A null car_age or a value without a dash
                // throws, and the catch below skips the rest, so allSelectJson and the list keep
                // their previous state.
                String endYear = car_age.split("-")[1];
                // Label rules: "0-all" gives "车龄", "3-all" gives "3年以上", "0-2" gives "2年内", and
                // "1-3" gives "1-3年".
                if ("all".equals(endYear)){
                    if ("0".equals(startYear)){
                        ageLabel.setText("车龄");
                    }else {
                        ageLabel.setText(startYear + "年以上");
                    }
                }else if ("0".equals(startYear)){
                    ageLabel.setText(endYear + "年内");
                }else {
                    ageLabel.setText(startYear + "-" + endYear + "年");
                }
                //筛选条件刷新list的数据传递
                allSelectJson = intent.getStringExtra("all_select");
                // Round-trips the returned string through JSONObject, so invalid JSON throws
                // before the refresh and valid JSON is re-serialized.
                allSelectJson = String.valueOf( new JSONObject(allSelectJson));
                // Hides the field's empty view that onRequestResult may have shown, then reloads
                // page 1 from the top.
                emptyView.setVisibility(View.INVISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.smoothScrollToPosition(0);
                recyclerView.refresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Reads page, order and allSelectJson at call time, so callers must set them first. The page
     * is sent as its decimal string, for example "2".
     */
    public final void requestCarList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", accessToken);
        params.put("all_select", allSelectJson);
        params.put("order", order);
        params.put("token", userId);
        params.put("page", page + "");
        presenter.fetchCarList("https://www.carsource.example/Foreign1/HighQualityAPI/index_cars_data", params);
    }

    @Override
    public void onRequestResult(int url, Object data) {
        switch (url) {
            case 200:
                try {
                    // For code 200 the body is parsed into CarList. On page 1 this ends both the
                    // refresh and load-more states and replaces the adapter's cars; later pages
                    // append.
                    emptyView.setVisibility(View.GONE);
                    Gson gson = new Gson();
                    CarList carList = gson.fromJson(String.valueOf(data), CarList.class);
                    if (carList != null) {
                        List<CarList.CarListBean> car_list = carList.getCar_list();
                        if (page == 1) {
                            recyclerView.refreshComplete();
                            recyclerView.loadMoreComplete();

                            // The adapter and the layout manager are created on the first page-1
                            // response. Later refreshes only swap the adapter's data.
                            if (adapter == null) {
                                recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                                bindTabClicks();
                                adapter = new IndexCarLayoutAdapter(this, new LinearLayoutHelper(), false, car_list);
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.setCars(car_list);
                            }
                            if (car_list != null) {
                                // The toast reports getTotal_count from the response rather than
                                // the size of car_list.
                                ToastUtil.showInfoToast(this, "为您找到了" + carList.getTotal_count() + "辆车");
                            }

                        } else {
                            // Pages 2 and up append to the adapter created by an earlier page-1
                            // response.
                            recyclerView.loadMoreComplete();
                            adapter.appendCars(car_list);
                        }
                    } else {
                        ToastUtil.showToast(this, "数据解析错误");
                    }
                } catch (Exception e) {
                    // Any exception while parsing or updating the list shows the same toast as a
                    // null CarList.
                    ToastUtil.showToast(this, "数据解析错误");
                }
                break;
            case 144:
                // Code 144 ends the refresh and marks the list as having no more pages. page is
                // left at its incremented value.
                recyclerView.refreshComplete();
                recyclerView.setNoMore(true);
                break;
            case 125:
                // Code 125 on the first page shows the empty view and clears the adapter if one
                // exists. On later pages it only ends the loading states.
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                if (page == 1) {
                    emptyView.setVisibility(View.VISIBLE);
                    if (adapter != null) {
                        adapter.setCars(new ArrayList<>());
                    }
                }
                break;
            default:
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                // Rolls back the increment from onLoadMore so the same page is requested next
                // time. Page 1 is never lowered. The toast shows data's text.
                if (page > 1) page--;
                ToastUtil.showToast(this, data.toString());
        }
        // Closes the loading dialog shown in onCreate, after whichever branch ran.
        DialogUtils.dismissLoadingDialog();
    }
}
