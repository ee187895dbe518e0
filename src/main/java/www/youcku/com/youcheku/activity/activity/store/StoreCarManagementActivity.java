/*
 * Lists cars from the carManagementList endpoint in a paged, pull-to-refresh XRecyclerView, and
 * lets the user narrow the list with three dropdown popups (status, listing state, sort order) and
 * a separate filter screen opened for a result. onCreate binds the views and calls init, which
 * seeds filterJson from the launching intent, wires the list's footer and loading callbacks, and
 * starts the first refresh. Each selection writes its value into a field, resets pageNumber to 1
 * and calls loadCarList, which turns the filter fields into one request map for the presenter.
 * onResult applies the reply: page 1 replaces the rows, later pages append, and two other result
 * codes show the empty view or end paging. The popups are built lazily on first use and share one
 * dimming mask view, with the activity as their click listener.
 */
package www.youcku.com.youcheku.activity.activity.store;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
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
import unnamed.AnalyticsLogger;
import unnamed.StoreCarManagementView;
import unnamed.StoreCarManagementPresenter;
import unnamed.StringUtil;
import unnamed.OptionLabels;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.activity.accompany.UploadCarDetailActivity;
import www.youcku.com.youcheku.activity.index.sasa.UnSubmitCarListActivity;
import www.youcku.com.youcheku.adapter.StoreManageMentAdapter;
import www.youcku.com.youcheku.bean.StoreCarManagementBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.StatusBarHeightView;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

/**
 * Serves as the presenter's view callback through onResult and as the single OnClickListener for
 * every tab, popup row and button, so onClick dispatches only on the clicked view's id.
 */
public class StoreCarManagementActivity extends MVPBaseActivity<StoreCarManagementView, StoreCarManagementPresenter> implements StoreCarManagementView, View.OnClickListener {

    /**
     * Check-mark icons and labels inside the sort, listing and status popups. They stay null until
     * the matching init*Popup method inflates that popup, so the highlight code in onClick runs
     * only after that call.
     */
    public ImageView sortIconDefault;
    public ImageView sortIconAge;
    public ImageView sortIconMileage;
    public ImageView sortIconNewest;
    public ImageView listingIconAll;
    public ImageView listingIconOnline;
    public ImageView listingIconOffline;
    public TextView sortTextDefault;
    public TextView sortTextAge;
    public TextView sortTextMileage;
    public TextView sortTextNewest;
    public TextView listingTextAll;
    public TextView listingTextOnline;
    public TextView listingTextOffline;
    /**
     * JSON of the filter-screen selections. init seeds it from DateUtil.getDefaultScreenJson plus
     * intent extras, and the filter screen's result replaces it. It is sent back to that screen on
     * reopen and counted on each refresh for the badge.
     */
    public String filterJson;
    /**
     * Server sort key. When it is null or empty, loadCarList leaves the order parameter out.
     */
    public String sortKey;
    public StoreManageMentAdapter adapter;
    public ImageView statusIconAll;
    public ImageView statusIconOnSale;
    public ImageView statusIconOffSale;
    public ImageView statusIconSold;
    public ImageView statusIconReturned;
    public TextView statusTextAll;
    public TextView statusTextOnSale;
    public TextView statusTextOffSale;
    public TextView statusTextSold;
    public TextView statusTextReturned;
    public PopupWindow statusPopup;
    /**
     * Mileage bounds split from the filter result's kilometre value. They are null until the
     * filter screen returns a non-empty one.
     */
    public String mileageEnd;
    public TextView statusText;
    public String mileageStart;
    public ImageView searchButton;
    /**
     * Raw strings taken from the filter result. Any value containing "all" is sent as an empty
     * string.
     */
    public String emissionStandard;
    public TextView statusHint;
    public String appearanceColor;
    public TextView sortText;
    public RelativeLayout sortLayout;
    public TextView listingText;
    public RelativeLayout listingLayout;
    public TextView countBadge;
    public RelativeLayout filterLayout;
    public XRecyclerView carList;
    public View maskView;
    public View emptyView;
    public RelativeLayout badgeLayout;
    public TextView badgeText;
    public RelativeLayout uploadLayout;
    /**
     * Each popup is created on the first tap of its tab and reused afterwards, so null means that
     * tab has not been opened yet.
     */
    public PopupWindow sortPopup;
    public PopupWindow listingPopup;
    /**
     * Reused to launch the filter screen. After a result, the returned intent replaces it, so its
     * extras carry into the next launch alongside the ones set again there.
     */
    public Intent screenIntent;
    /**
     * Selection map handed to the filter screen as allSelectMap and replaced by the map that
     * screen returns.
     */
    public HashMap<String, String> selectedMap;
    // set when the popup was dismissed, so the next click on its tab only closes it
    public boolean statusPopupDismissed = false;
    /**
     * Same role as statusPopupDismissed, for the listing and sort popups. Each popup's dismiss
     * listener sets only its own flag.
     */
    public boolean listingPopupDismissed = false;
    public boolean sortPopupDismissed = false;
    /**
     * One-based page index. Every new query and each pull-to-refresh set it to 1, and load-more
     * increments it. onResult reads it to choose between replacing and appending rows.
     */
    public int pageNumber = 1;
    /**
     * Sent as is_shift and inventory_status. The listing rows set shiftFilter to "0", "1" or "2".
     * The status rows set inventoryFilter to "", "1", "2", "3" or "4", so once the all status row
     * is picked the value sent is "" rather than this initial "0".
     */
    public String shiftFilter = "0";
    public String inventoryFilter = "0";

    /**
     * Runs on every dismissal of the sort popup, whether from an outside touch or from
     * dismissPopup. It flags the dismissal, puts back the closed arrow and fades the mask out.
     */
    private void onSortPopupDismiss() {
        sortPopupDismissed = true;
        sortText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.dropdown_arrow_closed, 0);
        // Hides the mask at once, then runs the 1.0-to-0.0 alpha animation on it.
        maskView.setVisibility(View.INVISIBLE);
        DateUtil.startAlphaAnimation(maskView, 1.0F, 0.0F);
    }

    /**
     * Status counterpart of onSortPopupDismiss, using the status-specific closed arrow drawable.
     */
    private void onStatusPopupDismiss() {
        statusPopupDismissed = true;
        statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.status_dropdown_arrow_closed, 0);
        maskView.setVisibility(View.INVISIBLE);
        DateUtil.startAlphaAnimation(maskView, 1.0F, 0.0F);
    }

    /**
     * Listing counterpart of onSortPopupDismiss.
     */
    private void onListingPopupDismiss() {
        listingPopupDismissed = true;
        listingText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.dropdown_arrow_closed, 0);
        maskView.setVisibility(View.INVISIBLE);
        DateUtil.startAlphaAnimation(maskView, 1.0F, 0.0F);
    }

    /**
     * Request code 230 is matched in onActivityResult, which reads a count extra back to update
     * the badge.
     */
    private void openUnSubmitList(View view) {
        startActivityForResult(new Intent(this, UnSubmitCarListActivity.class), 230);
    }

    /**
     * Builds the full request from the current fields on each call, so callers only need to update
     * fields and pageNumber first. The page sent here is the same field onResult checks, so
     * changing it before the reply arrives changes how that reply is applied.
     */
    public final void loadCarList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", accessToken);
        map.put("url", "https://carshop.example/Foreign1/PersonalAPI/carManagementList");
        map.put("page", "" + pageNumber);
        map.put("token", userId);
        String mileageStart = this.mileageStart;
        // Each range or list filter sends an empty string for its catch-all value: a start of "0",
        // an end of "all", or an emission or color string containing "all". A null value is also
        // sent empty. For example, start "3" and end "8" go out as is, while start "0" and end
        // "all" both go out empty.
        map.put("kilometre_start", mileageStart != null && !"0".equals(mileageStart) ? this.mileageStart : "");
        String mileageEnd = this.mileageEnd;
        map.put("kilometre_end", mileageEnd != null && !"all".equals(mileageEnd) ? this.mileageEnd : "");
        String emissionStandard = this.emissionStandard;
        map.put("environmental_standards", emissionStandard != null && !emissionStandard.contains("all") ? this.emissionStandard : "");
        String appearanceColor = this.appearanceColor;
        map.put("appearance_color", appearanceColor != null && !appearanceColor.contains("all") ? this.appearanceColor : "");
        map.put("is_shift", shiftFilter);
        map.put("inventory_status", inventoryFilter);
        // The default sort row sets sortKey to "", so the order key is absent from the map rather
        // than sent empty.
        if (StringUtil.isNotEmpty(sortKey)) {
            map.put("order", sortKey);
        }
        presenter.getCarManagementList(map);
    }

    /**
     * Inflates the sort popup once, keeps its icon and label views in fields for the highlight
     * code, and routes its four rows to onClick. The popup is as wide as the screen and uses a
     * fixed dimension resource for its height.
     */
    public final void initSortPopup() {
        View contentView = getLayoutInflater().inflate(R.layout.store_car_management_content_view, null, false);
        RelativeLayout mileageLayout = (RelativeLayout) contentView.findViewById(R.id.mileage_layout);
        RelativeLayout ageLayout = (RelativeLayout) contentView.findViewById(R.id.age_layout);
        RelativeLayout defaultLayout = (RelativeLayout) contentView.findViewById(R.id.default_layout);
        RelativeLayout newestLayout = (RelativeLayout) contentView.findViewById(R.id.newest_layout);
        sortIconDefault = (ImageView) contentView.findViewById(R.id.smart_sort_arrow);
        sortIconAge = (ImageView) contentView.findViewById(R.id.age_image);
        sortIconMileage = (ImageView) contentView.findViewById(R.id.mileage_sort_arrow);
        sortTextDefault = (TextView) contentView.findViewById(R.id.tv_intelligence_title);
        sortTextAge = (TextView) contentView.findViewById(R.id.age_sort_text);
        sortTextMileage = (TextView) contentView.findViewById(R.id.tv_mileage_title);
        sortTextNewest = (TextView) contentView.findViewById(R.id.tv_latest_update);
        sortIconNewest = (ImageView) contentView.findViewById(R.id.latest_sort_arrow);
        sortPopup = new PopupWindow(contentView, DensityUtil.getScreenWidth(this), (int) getResources().getDimension(R.dimen.sort_popup_height));
        sortPopup.setAnimationStyle(R.style.dropdown_popup_anim);
        // Outside touches dismiss the popup, which fires the listener set below and marks it as
        // dismissed.
        sortPopup.setOutsideTouchable(true);
        mileageLayout.setOnClickListener(this);
        ageLayout.setOnClickListener(this);
        defaultLayout.setOnClickListener(this);
        newestLayout.setOnClickListener(this);
        sortPopup.setOnDismissListener(() -> onSortPopupDismiss());
    }

    /**
     * Builds the status popup with five rows, all handled in onClick. Unlike the other two popups,
     * its height wraps its content.
     */
    public final void initStatusPopup() {
        View contentView = getLayoutInflater().inflate(R.layout.store_car_management_content_view_2, null, false);
        RelativeLayout allLayout = (RelativeLayout) contentView.findViewById(R.id.all_layout);
        RelativeLayout onSaleLayout = (RelativeLayout) contentView.findViewById(R.id.on_sale_layout);
        RelativeLayout offSaleLayout = (RelativeLayout) contentView.findViewById(R.id.off_sale_layout);
        RelativeLayout soldLayout = (RelativeLayout) contentView.findViewById(R.id.sold_layout);
        RelativeLayout returnedLayout = (RelativeLayout) contentView.findViewById(R.id.returned_layout);
        statusIconAll = (ImageView) contentView.findViewById(R.id.all_screen_image);
        statusIconOnSale = (ImageView) contentView.findViewById(R.id.status_icon_on_sale);
        statusIconOffSale = (ImageView) contentView.findViewById(R.id.status_icon_off_sale);
        statusIconSold = (ImageView) contentView.findViewById(R.id.status_icon_sold);
        statusIconReturned = (ImageView) contentView.findViewById(R.id.status_icon_returned);
        statusTextAll = (TextView) contentView.findViewById(R.id.status_text_all);
        statusTextOnSale = (TextView) contentView.findViewById(R.id.status_text_on_sale);
        statusTextOffSale = (TextView) contentView.findViewById(R.id.status_text_off_sale);
        statusTextSold = (TextView) contentView.findViewById(R.id.tv_has_sold);
        statusTextReturned = (TextView) contentView.findViewById(R.id.tv_exit_warehouse);
        statusPopup = new PopupWindow(contentView, DensityUtil.getScreenWidth(this), RelativeLayout.LayoutParams.WRAP_CONTENT);
        statusPopup.setAnimationStyle(R.style.dropdown_popup_anim);
        statusPopup.setOutsideTouchable(true);
        allLayout.setOnClickListener(this);
        onSaleLayout.setOnClickListener(this);
        offSaleLayout.setOnClickListener(this);
        soldLayout.setOnClickListener(this);
        returnedLayout.setOnClickListener(this);
        statusPopup.setOnDismissListener(() -> onStatusPopupDismiss());
    }

    /**
     * Puts the status tab back to its all label with a closed arrow, and shows the search button
     * instead of the hint text. onCreate calls it before init.
     */
    public final void resetStatusView() {
        statusText.setText("\u5168\u90e8");
        statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.status_dropdown_arrow_closed, 0);
        searchButton.setVisibility(View.VISIBLE);
        statusHint.setVisibility(View.GONE);
    }

    /**
     * Builds the listing popup with three rows: all_layout_2, online_layout and pending_layout.
     * Its height comes from a fixed dimension resource.
     */
    public final void initListingPopup() {
        View contentView = getLayoutInflater().inflate(R.layout.store_car_management_content_view_3, null, false);
        RelativeLayout allLayout = (RelativeLayout) contentView.findViewById(R.id.all_layout_2);
        RelativeLayout onlineLayout = (RelativeLayout) contentView.findViewById(R.id.online_layout);
        RelativeLayout pendingLayout = (RelativeLayout) contentView.findViewById(R.id.pending_layout);
        listingIconAll = (ImageView) contentView.findViewById(R.id.all_image);
        listingIconOnline = (ImageView) contentView.findViewById(R.id.listing_icon_online);
        listingIconOffline = (ImageView) contentView.findViewById(R.id.listing_icon_offline);
        listingTextAll = (TextView) contentView.findViewById(R.id.listing_text_all);
        listingTextOnline = (TextView) contentView.findViewById(R.id.tv_release_title);
        listingTextOffline = (TextView) contentView.findViewById(R.id.listing_text_offline);
        listingPopup = new PopupWindow(contentView, DensityUtil.getScreenWidth(this), (int) getResources().getDimension(R.dimen.listing_popup_height));
        listingPopup.setAnimationStyle(R.style.dropdown_popup_anim);
        listingPopup.setOutsideTouchable(true);
        allLayout.setOnClickListener(this);
        onlineLayout.setOnClickListener(this);
        pendingLayout.setOnClickListener(this);
        listingPopup.setOnDismissListener(() -> onListingPopupDismiss());
    }

    /**
     * Dismissing also fires the popup's own dismiss listener, which sets its dismissed flag and
     * resets its arrow. The mask steps here repeat what that listener does.
     */
    public final void dismissPopup(PopupWindow window) {
        window.dismiss();
        maskView.setVisibility(View.INVISIBLE);
        DateUtil.startAlphaAnimation(maskView, 1.0F, 0.0F);
    }

    /**
     * Sets shiftFilter and pageNumber before loadCarList reads them. Page 1 makes onResult replace
     * the rows rather than append to them.
     */
    public final void selectListing(String label, String shiftFilter) {
        this.shiftFilter = shiftFilter;
        carList.setVisibility(View.VISIBLE);
        listingText.setText(label);
        dismissPopup(listingPopup);
        pageNumber = 1;
        loadCarList();
    }

    /**
     * Called at the start of every onClick, so the sort and listing arrows fall back to closed
     * before the tapped tab sets its own arrow to open. The status arrow is not touched here.
     */
    public final void resetArrows() {
        sortText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.dropdown_arrow_closed, 0);
        listingText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.dropdown_arrow_closed, 0);
    }

    /**
     * Uses INVISIBLE rather than GONE for the other icons, which keeps each icon's layout space.
     */
    public final void showSelectedIcon(ImageView selected, ImageView... others) {
        selected.setVisibility(View.VISIBLE);
        for (ImageView other : others) {
            other.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Must run after onCreate has bound the views, since every listener here is set on those
     * fields. The final refresh call starts the first load.
     */
    public final void init() {
        // The badge opens UnSubmitCarListActivity for a result under request code 230.
        badgeLayout.setOnClickListener(view -> openUnSubmitList(view));
        sortLayout.setOnClickListener(this);
        listingLayout.setOnClickListener(this);
        filterLayout.setOnClickListener(this);
        statusText.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        uploadLayout.setOnClickListener(this);
        selectedMap = new HashMap<>();
        screenIntent = new Intent();
        filterJson = DateUtil.getDefaultScreenJson();
        Intent intent = getIntent();
        String configId = intent.getStringExtra("config_id");
        String brand = intent.getStringExtra("brand");
        String provinceId = intent.getStringExtra("province_id");
        String cityIdExtra = intent.getStringExtra("city_id");
        // Missing, empty or placeholder-label extras all become "all", the same catch-all word the
        // filter JSON uses.
        if (configId == null || "".equals(configId)) {
            configId = "all";
        }
        if (brand == null || "".equals(brand) || "\u5168\u90e8".equals(brand)) {
            brand = "all";
        }
        if (provinceId == null || "".equals(provinceId) || "\u5168\u56fd".equals(provinceId)) {
            provinceId = "all";
        }
        String cityId = cityIdExtra == null || "".equals(cityIdExtra) || "\u5168\u56fd".equals(cityIdExtra) ? "all"
                : cityIdExtra;
        // province_id and city_id are stored as one-element JSON arrays; for example, a city_id
        // extra "12" becomes ["12"]. If parsing fails, filterJson keeps the unmodified default
        // because the assignment is the last step.
        try {
            JSONObject object = new JSONObject(filterJson);
            object.put("config_id", configId);
            object.put("brand", brand);
            JSONArray provinceArray = new JSONArray();
            provinceArray.put(provinceId);
            object.put("province_id", provinceArray);
            JSONArray cityArray = new JSONArray();
            cityArray.put(cityId);
            object.put("city_id", cityArray);
            filterJson = String.valueOf(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        carList.setPullRefreshEnabled(true);
        carList.setLoadingMoreEnabled(true);
        View emptyPage = LayoutInflater.from(this).inflate(R.layout.store_car_management_empty_page, null, false);
        carList.setEmptyView(emptyPage);
        View footerView = LayoutInflater.from(this).inflate(R.layout.store_car_management_footer_view, null, false);
        // setPadding takes pixels, and the padding is applied to the footer before the list
        // receives it.
        footerView.setPadding(0, 14, 1, 39);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        carList.setFootView(footerView, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View view, boolean noMore) {
                // Toggles the footer between a finished state (progress hidden, both no-more views
                // shown, end text) and a loading state (the reverse, with loading text).
                if (noMore) {
                    view.findViewById(R.id.load_more_footer_progress).setVisibility(View.GONE);
                    view.findViewById(R.id.load_more_footer_no_more_1).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.load_more_footer_no_more_2).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.load_more_footer_text)).setText("\u5df2\u52a0\u8f7d\u5b8c\u6bd5");
                } else {
                    view.findViewById(R.id.load_more_footer_progress).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.load_more_footer_no_more_1).setVisibility(View.GONE);
                    view.findViewById(R.id.load_more_footer_no_more_2).setVisibility(View.GONE);
                    ((TextView) view.findViewById(R.id.load_more_footer_text)).setText("\u6b63\u5728\u52a0\u8f7d");
                }
            }

            @Override
            public void onLoadingMore(View view) {
                // The footer becomes visible while a page loads and turns INVISIBLE when loading
                // completes, so it keeps its space.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View view) {
                view.setVisibility(View.INVISIBLE);
            }
        });
        carList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // Advances to the next page before the request, so onResult sees pageNumber above
                // 1 and appends.
                pageNumber++;
                loadCarList();
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onRefresh() {
                // Counts the active selections in filterJson for the filter badge. A count of 0
                // shows the empty badge with no text; a count of 3 shows the filled background
                // with the text "3".
                int count = DateUtil.getScreenCount(filterJson);
                if (count == 0) {
                    countBadge.setBackgroundResource(R.mipmap.filter_count_badge_empty);
                    countBadge.setText("");
                } else {
                    countBadge.setBackgroundResource(R.drawable.filter_count_badge_bg);
                    countBadge.setText("" + count);
                }
                pageNumber = 1;
                carList.setVisibility(View.VISIBLE);
                loadCarList();
            }
        });
        // showLoading pairs with the dismissLoading at the end of onResult, which runs for every
        // result code.
        DialogUtils.showLoading(this);
        carList.refresh();
    }

    /**
     * Dismisses the popup directly instead of through dismissPopup, then repeats the arrow and
     * mask reset by hand. The dismiss listener still fires and sets statusPopupDismissed.
     */
    public final void selectStatus(String inventoryFilter, String label) {
        this.inventoryFilter = inventoryFilter;
        statusPopup.dismiss();
        statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.status_dropdown_arrow_closed, 0);
        maskView.setVisibility(View.INVISIBLE);
        DateUtil.startAlphaAnimation(maskView, 1.0F, 0.0F);
        statusText.setText(label);
        pageNumber = 1;
        loadCarList();
    }

    /**
     * Dismisses first, then stores the label and key. The default row passes "", which makes
     * loadCarList omit the order parameter.
     */
    public final void selectSort(String order, String label) {
        dismissPopup(sortPopup);
        sortText.setText(label);
        sortKey = order;
        pageNumber = 1;
        loadCarList();
    }

    /**
     * Colors the chosen label with the selected color and every other label with color_011f.
     * Callers pass each popup's full label set, so exactly one label stands out.
     */
    public final void highlightText(TextView selected, TextView... others) {
        selected.setTextColor(getResources().getColor(R.color.filter_option_text_selected));
        for (TextView other : others) {
            other.setTextColor(getResources().getColor(R.color.color_011f));
        }
    }

    @Override
    public void onResult(int code, Object data) {
        // Four outcomes by code. Code 125 shows the empty view with a count, 144 ends paging, 200
        // carries the list JSON, and any other code stops both indicators and shows data's text in
        // a toast.
        if (code != 125) {
            if (code != 144) {
                if (code != 200) {
                    carList.refreshComplete();
                    carList.loadMoreComplete();
                    ToastUtil.showToast(this, data.toString());
                } else {
                    try {
                        emptyView.setVisibility(View.GONE);
                        // Parses data's string form into the bean. A null bean or null data block
                        // ends in the same toast as a parse exception.
                        StoreCarManagementBean bean = new Gson()
                                .fromJson(String.valueOf(data), StoreCarManagementBean.class);
                        if (bean != null && bean.getData() != null) {
                            StoreCarManagementBean.DataBean dataBean = bean.getData();
                            int commitCount = dataBean.getCommit_count();
                            // The commit count drives the badge. For example, 2 fills the
                            // un_submit_count format with 2 and shows the badge, while 0 hides it.
                            if (commitCount > 0) {
                                badgeLayout.setVisibility(View.VISIBLE);
                                badgeText.setText(String.format(DateUtil.getString(R.string.un_submit_count), Integer.valueOf(commitCount)));
                            } else {
                                badgeLayout.setVisibility(View.GONE);
                            }
                            List<StoreCarManagementBean.DataBean.StoreCarsBean> storeCars = dataBean.getStore_cars();
                            // Page 1 finishes both the refresh and load-more indicators and
                            // replaces all rows. The adapter and its vertical LinearLayoutManager
                            // are created together only on the first successful page-1 reply.
                            if (pageNumber == 1) {
                                carList.refreshComplete();
                                carList.loadMoreComplete();
                                if (adapter == null) {
                                    carList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                                    adapter = new StoreManageMentAdapter(this, new LinearLayoutHelper(), storeCars);
                                    carList.setAdapter(adapter);
                                } else {
                                    adapter.setStoreCars(storeCars);
                                }
                            } else {
                                // Later pages append to the existing rows, relying on the adapter
                                // created by an earlier page-1 reply.
                                carList.loadMoreComplete();
                                adapter.addCars(storeCars);
                            }
                        } else {
                            ToastUtil.showToast(this, "\u6570\u636e\u89e3\u6790\u9519\u8bef");
                        }
                    } catch (Exception e) {
                        ToastUtil.showToast(this, "\u6570\u636e\u89e3\u6790\u9519\u8bef");
                    }
                }
            } else {
                // Stops the refresh indicator and marks the list as having no more pages.
                carList.refreshComplete();
                carList.setNoMore(true);
            }
        } else {
            // Here data is cast straight to Integer and used as the badge count. Existing rows are
            // cleared by giving the adapter an empty list, so the adapter itself stays for later
            // pages.
            emptyView.setVisibility(View.VISIBLE);
            int commitCount = (Integer) data;
            if (commitCount > 0) {
                badgeLayout.setVisibility(View.VISIBLE);
                badgeText.setText(String.format(DateUtil.getString(R.string.un_submit_count), Integer.valueOf(commitCount)));
            } else {
                badgeLayout.setVisibility(View.GONE);
            }
            if (adapter != null) {
                adapter.setStoreCars(new ArrayList<>());
            }
        }
        DialogUtils.dismissLoading();
    }

    /**
     * Handles the two request codes this activity starts for a result: 230 updates the badge
     * count, and 102 adopts a new filter and reloads from page 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, for example one cancelled with no intent, leaves every filter and
        // the badge unchanged.
        if (data == null) {
            return;
        }
        if (requestCode != 102) {
            if (requestCode == 230) {
                // A missing count extra defaults to 0, which hides the badge.
                int count = data.getIntExtra("count", 0);
                if (count > 0) {
                    badgeLayout.setVisibility(View.VISIBLE);
                    badgeText.setText(String.format(DateUtil.getString(R.string.un_submit_count), Integer.valueOf(count)));
                } else {
                    badgeLayout.setVisibility(View.GONE);
                }
            }
        } else {
            // Keeping the returned intent means the next filter-screen launch starts from the
            // extras that screen returned.
            screenIntent = data;
            selectedMap = (HashMap<String, String>) data.getSerializableExtra("allSelectMap");
            filterJson = data.getStringExtra("all_select");
            AnalyticsLogger.log("dddddddddddddddddddddddd", filterJson + ">>>>" + screenIntent.getStringExtra("car_age"));
            try {
                // Round-trips the string through JSONObject. getString throws if a key is missing,
                // which skips the rest of this block but not the reload below.
                JSONObject object = new JSONObject(filterJson);
                filterJson = String.valueOf(object);
                appearanceColor = object.getString("appearance_color_list");
                emissionStandard = object.getString("environmental_standards");
                String mileage = object.getString("kilometre");
                if (StringUtil.isNotEmpty(mileage)) {
                    // Splits on "-": for example, "3-8" gives start "3" and end "8". An empty
                    // kilometre value leaves both previous bounds in place.
                    mileageStart = mileage.split("-")[0];
                    mileageEnd = mileage.split("-")[1];
                }
                emptyView.setVisibility(View.INVISIBLE);
                carList.setVisibility(View.VISIBLE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reloads from page 1 even when the JSON block failed, using whatever fields were set
            // before the failure.
            pageNumber = 1;
            loadCarList();
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // Runs for every click, including option rows, before the switch below decides what the
        // click means.
        resetArrows();
        switch (view.getId()) {
            case R.id.icon_image:
                startActivity(new Intent(this, SearchStoreCarManagementActivity.class));
                break;
            // The status tab's label view itself carries this id, so tapping the label opens or
            // closes the status popup after closing any other open popup.
            case R.id.layout_top_bar: {
                // status popup
                if (sortPopup != null && sortPopup.isShowing()) {
                    dismissPopup(sortPopup);
                }
                if (listingPopup != null && listingPopup.isShowing()) {
                    dismissPopup(listingPopup);
                }
                // A set flag means the popup has just been dismissed, often by the same touch that
                // hit this tab. The flag is cleared and the tap only closes, so the next tap
                // reopens it.
                if (statusPopup != null && statusPopupDismissed) {
                    statusPopupDismissed = false;
                    carList.setFocusable(true);
                    dismissPopup(statusPopup);
                    return;
                }
                if (statusPopup == null) {
                    initStatusPopup();
                }
                statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.status_dropdown_arrow_open, 0);
                // Highlights the row whose label matches the tab's current text. Text that matches
                // none of the five labels leaves the earlier highlight in place.
                String label = statusText.getText().toString().trim();
                if ("\u5168\u90e8".equals(label)) {
                    highlightText(statusTextAll, statusTextOnSale, statusTextOffSale, statusTextSold, statusTextReturned);
                    showSelectedIcon(statusIconAll, statusIconOnSale, statusIconOffSale, statusIconSold, statusIconReturned);
                } else if ("\u5728\u552e".equals(label)) {
                    highlightText(statusTextOnSale, statusTextAll, statusTextOffSale, statusTextSold, statusTextReturned);
                    showSelectedIcon(statusIconOnSale, statusIconAll, statusIconOffSale, statusIconSold, statusIconReturned);
                } else if ("\u505c\u552e".equals(label)) {
                    highlightText(statusTextOffSale, statusTextOnSale, statusTextAll, statusTextSold, statusTextReturned);
                    showSelectedIcon(statusIconOffSale, statusIconOnSale, statusIconAll, statusIconSold, statusIconReturned);
                } else if ("\u5df2\u552e".equals(label)) {
                    highlightText(statusTextSold, statusTextOnSale, statusTextOffSale, statusTextAll, statusTextReturned);
                    showSelectedIcon(statusIconSold, statusIconOnSale, statusIconOffSale, statusIconAll, statusIconReturned);
                } else if ("\u9000\u5e93".equals(label)) {
                    highlightText(statusTextReturned, statusTextOnSale, statusTextOffSale, statusTextSold, statusTextAll);
                    showSelectedIcon(statusIconReturned, statusIconOnSale, statusIconOffSale, statusIconSold, statusIconAll);
                }
                // Anchors the popup under the status label, then fades the mask in from 0.0 to
                // 1.0.
                statusPopup.showAsDropDown(statusText, 0, 0);
                maskView.setVisibility(View.VISIBLE);
                DateUtil.startAlphaAnimation(maskView, 0.0F, 1.0F);
                break;
            }
            // Sort rows map to OptionLabels.carFieldKeysC: index 0 for age_layout, 1 for
            // mileage_layout and 2 for newest_layout, while default_layout sends no key.
            case R.id.age_layout:
                selectSort(OptionLabels.carFieldKeysC[0], "\u8f66\u9f84\u6700\u77ed");
                break;
            case R.id.all_layout_2:
                selectListing("\u5168\u90e8", "0");
                break;
            case R.id.all_layout:
                selectStatus("", "\u5168\u90e8");
                break;
            // Opens StoreShowScreenActivity under request code 102 with the current filter JSON,
            // its car_age and kilometre values, and the selection map.
            case R.id.layout3: {
                // open the screen page
                if (sortPopup != null && sortPopup.isShowing()) {
                    dismissPopup(sortPopup);
                }
                if (listingPopup != null && listingPopup.isShowing()) {
                    carList.setFocusable(true);
                    dismissPopup(listingPopup);
                }
                screenIntent.setClass(this, StoreShowScreenActivity.class);
                // If filterJson lacks car_age or kilometre, getString throws and the filter screen
                // is not opened.
                try {
                    JSONObject object = new JSONObject(filterJson);
                    screenIntent.putExtra("all_select", filterJson);
                    screenIntent.putExtra("carAge", object.getString("car_age"));
                    screenIntent.putExtra("carMileage", object.getString("kilometre"));
                    screenIntent.putExtra("allSelectMap", selectedMap);
                    startActivityForResult(screenIntent, 102);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // Sort-tab toggle, built the same way as the status case but anchored under
            // sortLayout. It closes the status and listing popups first.
            case R.id.layout4: {
                // sort popup
                if (statusPopup != null && statusPopup.isShowing()) {
                    dismissPopup(statusPopup);
                }
                if (listingPopup != null && listingPopup.isShowing()) {
                    dismissPopup(listingPopup);
                }
                if (sortPopup != null && sortPopupDismissed) {
                    sortPopupDismissed = false;
                    dismissPopup(sortPopup);
                    carList.setFocusable(true);
                    return;
                }
                if (sortPopup == null) {
                    initSortPopup();
                }
                sortText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.dropdown_arrow_open, 0);
                String label = sortText.getText().toString().trim();
                // Any label other than the three checked here, including the tab's initial text if
                // it differs, highlights the mileage row.
                if ("\u667a\u80fd\u6392\u5e8f".equals(label)) {
                    highlightText(sortTextDefault, sortTextAge, sortTextMileage, sortTextNewest);
                    showSelectedIcon(sortIconDefault, sortIconAge, sortIconMileage, sortIconNewest);
                } else if ("\u8f66\u9f84\u6700\u77ed".equals(label)) {
                    highlightText(sortTextAge, sortTextDefault, sortTextMileage, sortTextNewest);
                    showSelectedIcon(sortIconAge, sortIconDefault, sortIconMileage, sortIconNewest);
                } else if ("\u6700\u65b0\u53d1\u5e03".equals(label)) {
                    highlightText(sortTextNewest, sortTextDefault, sortTextMileage, sortTextAge);
                    showSelectedIcon(sortIconNewest, sortIconDefault, sortIconMileage, sortIconAge);
                } else {
                    highlightText(sortTextMileage, sortTextDefault, sortTextNewest, sortTextAge);
                    showSelectedIcon(sortIconMileage, sortIconDefault, sortIconNewest, sortIconAge);
                }
                sortPopup.showAsDropDown(sortLayout, 0, 0);
                maskView.setVisibility(View.VISIBLE);
                DateUtil.startAlphaAnimation(maskView, 0.0F, 1.0F);
                break;
            }
            // Status rows pass inventoryFilter values "4", "3", "1", "2" and "" for
            // returned_layout, sold_layout, on_sale_layout, off_sale_layout and all_layout.
            case R.id.returned_layout:
                selectStatus("4", "\u9000\u5e93");
                break;
            case R.id.sold_layout:
                selectStatus("3", "\u5df2\u552e");
                break;
            case R.id.default_layout:
                selectSort("", "\u667a\u80fd\u6392\u5e8f");
                break;
            case R.id.newest_layout:
                selectSort(OptionLabels.carFieldKeysC[2], "\u6700\u65b0\u53d1\u5e03");
                break;
            case R.id.mileage_layout:
                selectSort(OptionLabels.carFieldKeysC[1], "\u91cc\u7a0b\u6700\u5c11");
                break;
            // Listing rows pass shiftFilter "2" for online_layout, "1" for pending_layout and "0"
            // for all_layout_2.
            case R.id.online_layout:
                selectListing("\u4e0a\u67b6", "2");
                break;
            // Listing-tab toggle, built the same way as the other two and anchored under
            // listingLayout.
            case R.id.listing_layout: {
                // listing status popup
                if (statusPopup != null && statusPopup.isShowing()) {
                    dismissPopup(statusPopup);
                }
                if (sortPopup != null && sortPopup.isShowing()) {
                    dismissPopup(sortPopup);
                }
                if (listingPopup != null && listingPopupDismissed) {
                    listingPopupDismissed = false;
                    carList.setFocusable(true);
                    dismissPopup(listingPopup);
                    return;
                }
                if (listingPopup == null) {
                    initListingPopup();
                }
                listingText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.dropdown_arrow_open, 0);
                String label = listingText.getText().toString().trim();
                // The tab's placeholder text and the all label both highlight the all row. Any
                // other text highlights online only on an exact match, and otherwise highlights
                // the offline row.
                if (!"\u4e0a\u67b6\u72b6\u6001".equals(label) && !"\u5168\u90e8".endsWith(label)) {
                    if ("\u4e0a\u67b6".equals(label)) {
                        highlightText(listingTextOnline, listingTextAll, listingTextOffline);
                        showSelectedIcon(listingIconOnline, listingIconAll, listingIconOffline);
                    } else {
                        highlightText(listingTextOffline, listingTextAll, listingTextOnline);
                        showSelectedIcon(listingIconOffline, listingIconAll, listingIconOnline);
                    }
                } else {
                    highlightText(listingTextAll, listingTextOnline, listingTextOffline);
                    showSelectedIcon(listingIconAll, listingIconOnline, listingIconOffline);
                }
                listingPopup.showAsDropDown(listingLayout, 0, 0);
                maskView.setVisibility(View.VISIBLE);
                DateUtil.startAlphaAnimation(maskView, 0.0F, 1.0F);
                break;
            }
            case R.id.on_sale_layout:
                selectStatus("1", "\u5728\u552e");
                break;
            case R.id.off_sale_layout:
                selectStatus("2", "\u505c\u552e");
                break;
            case R.id.pending_layout:
                selectListing("\u5f85\u4e0a\u67b6", "1");
                break;
            // uploadLayout carries this id and simply starts UploadCarDetailActivity without
            // expecting a result.
            case R.id.sixth_layout:
                startActivity(new Intent(this, UploadCarDetailActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Binds every view field before resetStatusView and init use them, so this binding has to come
     * first. Several local views are looked up but not kept.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_store_car_management);
        ImageView backImage = (ImageView) findViewById(R.id.image_view2);
        statusText = (TextView) findViewById(R.id.layout_top_bar);
        searchButton = (ImageView) findViewById(R.id.icon_image);
        StatusBarHeightView statusBarHeightView = (StatusBarHeightView) findViewById(R.id.status_bar_9);
        ImageView titleImage = (ImageView) findViewById(R.id.image_view_7);
        TextView titleText = (TextView) findViewById(R.id.text21);
        statusHint = (TextView) findViewById(R.id.title_text_5);
        sortText = (TextView) findViewById(R.id.tv_default_sort_title);
        sortLayout = (RelativeLayout) findViewById(R.id.layout4);
        listingText = (TextView) findViewById(R.id.tv_release_state);
        listingLayout = (RelativeLayout) findViewById(R.id.listing_layout);
        countBadge = (TextView) findViewById(R.id.tv_car_list_screen);
        filterLayout = (RelativeLayout) findViewById(R.id.layout3);
        LinearLayout toolLayout = (LinearLayout) findViewById(R.id.search_layout);
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        carList = (XRecyclerView) findViewById(R.id.car_list_recycler);
        maskView = findViewById(R.id.view_top);
        emptyView = findViewById(R.id.cars_not_found);
        CoordinatorLayout parentLayout = (CoordinatorLayout) findViewById(R.id.coordinator_car_list);
        badgeLayout = (RelativeLayout) findViewById(R.id.badge_layout);
        badgeText = (TextView) findViewById(R.id.badge_text);
        uploadLayout = (RelativeLayout) findViewById(R.id.sixth_layout);
        resetStatusView();
        init();
    }
}
