/*
 * Shows a pageable list of cars offered for wholesale between stores, filtered by region, price
 * band, sort order, vehicle config and extra filters. Every filter change lands in instance
 * fields, resets pageIndex where a fresh list is wanted, and calls loadCarList. loadCarList turns
 * those fields into request parameters for the presenter. The presenter answers through
 * onRequestResult, which replaces the adapter's items for page 1 and appends them for later pages.
 * Sort and price choices use lazily built PopupWindows that share the spacerView overlay. City,
 * extra-filter and config choices come back through onActivityResult and onNewIntent.
 */
package www.youcku.com.youcheku.activity.activity.store;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import unnamed.PeerWholesalePresenter;
import unnamed.ToastUtil;
import unnamed.CarListView;
import unnamed.LoadMoreFooterCallback;
import unnamed.StringUtil;
import unnamed.OptionLabels;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.activity.accompany.AccompanyCarDetailActivity;
import www.youcku.com.youcheku.activity.activity.accompany.UploadCarDetailActivity;
import www.youcku.com.youcheku.activity.index.ChoseAddressActivity;
import www.youcku.com.youcheku.activity.mine.SelectcarBrandActivity;
import www.youcku.com.youcheku.adapter.PeerWholesaleAdapter;
import www.youcku.com.youcheku.bean.PeerWholesaleBean;
import www.youcku.com.youcheku.databinding.ActivityPeerWholesaleBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

/**
 * 同行批发
 */
public class PeerWholesaleActivity extends MVPBaseActivity<CarListView, PeerWholesalePresenter> implements CarListView, View.OnClickListener  {


    /**
     * View binding inflated in onCreate; every method that touches the screen goes through it, so
     * it must be set before initData runs.
     */
    public ActivityPeerWholesaleBinding binding;
    /**
     * Region chosen in the city picker, keyed by display name with the region id as value.
     * onCreate seeds it with one entry, the picker result replaces it, and it is sent back to the
     * picker so the current choice is preselected.
     */
    public HashMap<String, String> selectedCityMap;
    /**
     * Read only by the sort-tab branch of onClick: when true, a tap there dismisses the sort popup
     * and returns without showing it. onSortDismiss sets it to true and onSortSelected sets it to
     * false.
     */
    public boolean sortPopupShowing = false;
    /**
     * Same role as sortPopupShowing, for the price popup and the price tab.
     */
    public boolean pricePopupShowing = false;

    /**
     * One-based page number sent as "page". Refresh, sort, price and city changes reset it to 1,
     * and load-more increments it before requesting.
     */
    public int pageIndex = 1;
    /**
     * Intent reused to open StoreShowScreenActivity; after a result with code 102 it is replaced
     * by the returned intent, so the screen reopens with its own previous extras.
     */
    public Intent screenIntent;
    /**
     * Server sort key from OptionLabels.carFieldKeysC, or empty for smart sort; when null or empty
     * no "order" parameter is sent.
     */
    public String sortOrder;
    /**
     * Lower and upper mileage bounds, parsed from the "kilometre" filter as "start-end".
     * loadCarList sends a start of "0" and an end of "all" as empty strings.
     */
    public String mileageStart;
    public String mileageEnd;
    /**
     * Filter values taken straight from the returned filter JSON; any value containing "all" is
     * sent as an empty string.
     */
    public String environmentalStandards;
    public String appearanceColor;
    /**
     * Config id from the car type picker; "all" is sent as an empty config_id, and an empty value
     * leaves the parameter out.
     */
    public String configId = "";
    /**
     * Price band code "1" to "5" set by onPriceSelected; empty means any price and leaves the
     * "price" parameter out.
     */
    public String priceRange = "";
    /**
     * Display name of the chosen region. "全国" is sent as an empty city_name. onCreate overwrites
     * this default with the stored city, which may be an empty string.
     */
    public String cityName = "全国";
    /**
     * Province id used for city_id only when cityId is empty or "all"; "all" means no province
     * restriction.
     */
    public String provinceId = "all";
    /**
     * Region id, preferred over provinceId when building city_id. It starts from the application's
     * selected area id and is normalized to "all" in initData when empty or "全国".
     */
    public String cityId;
    /**
     * Map of all extra filter selections, passed to and received back from StoreShowScreenActivity
     * as "allSelectMap".
     */
    public HashMap<String, String> allSelectMap;
    /**
     * JSON text holding every extra filter. It starts from DateUtil.getDefaultFilterJson, is
     * extended in initData, and is replaced by the "all_select" result. Both the filter badge
     * count and the filter screen's extras are derived from it.
     */
    public String filterJson;
    public PopupWindow sortPopup;
    public ImageView newestSortIcon;
    public ImageView smartSortIcon;
    public ImageView mileageSortIcon;
    public ImageView defaultSortIcon;
    public TextView smartSortText;
    public TextView mileageSortText;
    public TextView defaultSortText;
    public TextView newestSortText;
    public PopupWindow pricePopup;
    /**
     * Price popup rows and labels, assigned in initPricePopup; they stay null until the price tab
     * is first tapped.
     */
    public RelativeLayout anyPriceLayout, under5wLayout, range5To10wLayout, range10To15wLayout, range15To20wLayout, over20wLayout;
    public TextView anyPriceText, under5wText, range5To10wText, range10To15wText, range15To20wText, over20wText;
    /**
     * Created on the first page-1 success and reused afterwards; null until then, so the
     * later-page and no-data branches depend on a page 1 having arrived first.
     */
    public PeerWholesaleAdapter adapter;

    /**
     * Id of the last tapped car. onCarDetailResult reads it to open the detail screen, so it must
     * be set before the presenter answers.
     */
    public String carId;
    @Override
    public void onCarDetailResult(int requestCode, Object data) {
        // Code 200 means the view request for the tapped car succeeded, and the car's detail
        // screen opens using the carId stored in onCarItemClick. Any other code shows the returned
        // payload as an error.
        if (requestCode == 200) {
            Intent intent = new Intent(this, AccompanyCarDetailActivity.class);
            intent.putExtra("car_id", carId);
            startActivity(intent);
        } else {
            ToastUtil.showError(this, data.toString());
        }
    }

    private void onCarItemClick(View v, int pos, Object item) {
        // Item is cast without a check, so the adapter must hand over
        // PeerWholesaleBean.DataBeanX.DataBean objects.
        PeerWholesaleBean.DataBeanX.DataBean peerWholesaleBean = (PeerWholesaleBean.DataBeanX.DataBean) item;
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", accessToken);
        params.put("url", "https://www.app.example/Foreign1/HighQualityAPI/view_store_car");
        // A car with an empty id sends no request and leaves carId at its previous value, so no
        // detail screen opens for it.
        if (StringUtil.isNotEmpty(peerWholesaleBean.getId())) {
            carId = peerWholesaleBean.getId();
            params.put("car_id", carId);
            presenter.viewStoreCar(params);
        }
    }

    /**
     * 排序弹窗消失时触发
     */
    private void onSortDismiss() {
        // Runs whenever the sort popup closes, whether from a tap outside or a selection. It flips
        // the sort label's arrow back to the up-down icon and fades the dim overlay from 1 to 0.
        sortPopupShowing = true;
        binding.fifthText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.shangxiajiantou, 0);
        binding.spacerView.setVisibility(View.INVISIBLE);
        DateUtil.animateAlpha(binding.spacerView, 1f, 0f);
    }

    /**
     * Price-popup counterpart of onSortDismiss: sets the price flag, restores the up-down arrow on
     * the price label and fades the overlay out.
     */
    private void onPriceDismiss() {
        pricePopupShowing = true;
        binding.thirdText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.shangxiajiantou, 0);
        binding.spacerView.setVisibility(View.INVISIBLE);
        DateUtil.animateAlpha(binding.spacerView, 1f, 0f);
    }


    /**
     * 城市选择结果
     */
    @SuppressWarnings("unchecked")
    public void onCitySelected(Intent data) {
        // A cancelled picker with no data changes nothing and triggers no reload.
        if (data == null) return;
        selectedCityMap = (HashMap<String, String>) data.getSerializableExtra("carAddressSelect");
        String key;
        if (selectedCityMap != null) {
            // Each entry overwrites cityName and the ids, so with several entries the last one
            // iterated wins. An entry whose id is null still sets cityName but leaves the ids
            // unchanged.
            for (String s : selectedCityMap.keySet()) {
                key = s;
                String id = selectedCityMap.get(key);
                cityName = key;
                if (id == null) continue;
                // SELECT_TYPE tells which level was picked: 0 is the whole country, 1 a province
                // and 2 a city; unknown values are treated as a city.
                int type = data.getIntExtra("SELECT_TYPE", 0);
                switch (type) {
                    case 0:
                        // Whole country clears both ids to "all", so loadCarList sends an empty
                        // city_id.
                        cityId = provinceId = "all";
                        application.setSelectedAreaId("all");
                        break;
                    case 1:
                        // Province choice: for example id "12" gives provinceId "12" and cityId
                        // "all", so loadCarList sends city_id "12" through its province branch.
                        provinceId = id;
                        application.setSelectedAreaId(provinceId);
                        cityId = "all";
                        break;
                    case 2:
                    default:
                        // City choice: cityId takes the id and provinceId is cleared, so city_id
                        // carries the city id.
                        cityId = id;
                        application.setSelectedAreaId(cityId);
                        provinceId = "all";
                        break;
                }
            }
        }
        // The label is updated and page 1 reloaded even when the map was null, in which case
        // cityName keeps its previous value.
        binding.firstText.setText(cityName);
        DialogUtils.showLoadingDialog(this);
        pageIndex = 1;
        loadCarList();
    }

    public final void highlightPriceText(TextView selected, TextView... others) {
        // Marks one price label in the primary color and greys the rest; the callers pass all six
        // labels, with the selected one first.
        selected.setTextColor(getResources().getColor(R.color.colorPrimary));
        for (TextView other : others) {
            other.setTextColor(getResources().getColor(R.color.cDarkGray));
        }
    }

    public final void highlightPriceLayout(RelativeLayout selected, RelativeLayout... others) {
        // Background counterpart of highlightPriceText for the six price rows.
        selected.setBackgroundResource(R.drawable.price_hb);
        for (RelativeLayout other : others) {
            other.setBackgroundResource(R.drawable.area_bg);
        }
    }
    @Override
    public void onRequestResult(int requestCode, Object data) {
        // Result codes from the presenter: 200 carries list JSON, 125 means no data, 144 means no
        // more pages, and any other code carries a message to show.
        switch (requestCode) {
            case 200:
                try {
                    // The empty view is hidden first, so a later 125 result is needed to show it
                    // again.
                    binding.noData.getRoot().setVisibility(View.GONE);
                    String json = String.valueOf(data);
                    PeerWholesaleBean resp = new Gson().fromJson(json, PeerWholesaleBean.class);

                    if (resp == null) {
                        ToastUtil.showMessage(this, "数据解析错误");
                    } else {
                        // A null data wrapper here throws a NullPointerException, which the catch
                        // below reports as a parse error.
                        List<PeerWholesaleBean.DataBeanX.DataBean> carList = resp.getData().getData();
                        // Page 1 shows the server's total count in a toast and ends both the
                        // pull-refresh and load-more spinners before replacing the list.
                        if (pageIndex == 1){
                            ToastUtil.showMessage(this, "为您找到了" + resp.getData().getTotal() + "辆车");
                            binding.recyclerView.refreshComplete(); // 如果服务器有返回数据就刷新成功
                            binding.recyclerView.loadMoreComplete();
                            // The layout manager, adapter and item click listener are installed
                            // only once, on the first successful page 1; later page-1 results only
                            // swap the items.
                            if (adapter == null) {
                                binding.recyclerView.setLayoutManager(new LinearLayoutManager(PeerWholesaleActivity.this, LinearLayoutManager.VERTICAL, false));
                                adapter = new PeerWholesaleAdapter(this, new LinearLayoutHelper(), carList);
                                binding.recyclerView.setAdapter(adapter);
                                adapter.setListener(this::onCarItemClick);
                            } else {
                                adapter.setItems(carList);
                            }
                        }else{
                            // Later pages append to the existing list, which relies on the adapter
                            // created by an earlier page-1 result.
                            binding.recyclerView.loadMoreComplete();// 如果服务器有返回数据就加载成功
                            adapter.appendItems(carList);
                        }

                    }
                } catch (Exception e) {
                    // Any failure while parsing or binding, including a missing data section, ends
                    // in this toast, and the spinners are not stopped here.
                    ToastUtil.showMessage(this, "数据解析错误");
                }
                break;
            case 125: // 无数据
                // No-data result: the empty view is shown and both spinners are stopped.
                binding.noData.getRoot().setVisibility(View.VISIBLE);
                binding.recyclerView.refreshComplete();
                binding.recyclerView.loadMoreComplete();
                // Rolls back the increment made by onLoadMore, so the next load-more asks for the
                // same page again. For example, page 3 empty gives pageIndex 2, and the next pull
                // requests page 3 again.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                if (adapter != null) {
                    // The displayed list is cleared whatever page was requested.
                    adapter.setItems(new ArrayList<>());
                }
                break;
            case 144:
                // Code 144 ends the refresh and switches the footer into its no-more state through
                // onSetNoMore(true).
                binding.recyclerView.refreshComplete();
                binding.recyclerView.setNoMore(true);
                break;
            default:
                // Unknown codes stop both spinners and show the payload as a message, so data must
                // not be null here.
                binding.recyclerView.refreshComplete();
                binding.recyclerView.loadMoreComplete();
                ToastUtil.showMessage(this, data.toString());
        }
        // Runs after every branch, so the loading dialog opened before a request always closes
        // when an answer arrives.
        DialogUtils.dismissLoadingDialog();
    }

    /**
     * 加载当前页车辆列表
     */
    public final void loadCarList() {
        // Builds the request from the current filter fields and pageIndex, and the answer arrives
        // later in onRequestResult. Callers reset pageIndex beforehand when they want a fresh
        // list.
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", accessToken);
        params.put("url", "https://www.app.example/Foreign1/HighQualityAPI/store_car_list");
        params.put("page", "" + pageIndex);
        params.put("token", userId);
        // Sentinel values are sent as empty strings: for example a mileage filter "0-all" sends
        // kilometre_start "" and kilometre_end "".
        params.put("kilometre_start", (mileageStart != null && !"0".equals(mileageStart)) ? mileageStart : "");
        params.put("kilometre_end", (mileageEnd != null && !"all".equals(mileageEnd)) ? mileageEnd : "");
        // A contains check rather than equality, so any value that includes "all" is sent empty.
        params.put("environmental_standards", (environmentalStandards != null && !environmentalStandards.contains("all")) ? environmentalStandards : "");
        params.put("appearance_color", (appearanceColor != null && !appearanceColor.contains("all")) ? appearanceColor : "");

        // order, config_id and price are sent only when their fields are non-empty, while every
        // parameter above is always present.
        if (StringUtil.isNotEmpty(sortOrder)) {
            params.put("order", sortOrder);
        }
        if (StringUtil.isNotEmpty(configId)) {
            params.put("config_id", "all".equals(configId) ? "" : configId);
        }
        if (StringUtil.isNotEmpty(priceRange)) {
            params.put("price", priceRange);
        }
        // "全国" and an empty cityName both send an empty city_name.
        params.put("city_name", "全国".equals(cityName) ? "" : cityName);
        //判断是哪个传递的城市id
        if (StringUtil.isNotEmpty(cityId) && !"all".equals(cityId)) {
            params.put("city_id", cityId);
        } else if (StringUtil.isNotEmpty(provinceId) && !"all".equals(provinceId)) {
            params.put("city_id", provinceId);
        } else {
            params.put("city_id", "");
        }

        // The presenter reports back through onRequestResult with the code that picks its branch.
        presenter.getStoreCarList(params);
    }

    @SuppressLint("InflateParams")
    public final void initPricePopup() {
        // Built on the first tap of the price tab; it inflates the six price rows and wires them
        // to onClick, where their ids map to price codes.
        View view = getLayoutInflater().inflate(R.layout.shaixuan_layout, null, false);
        anyPriceLayout = (RelativeLayout) view.findViewById(R.id.anyprice);
        under5wLayout = (RelativeLayout) view.findViewById(R.id.under5w);
        range5To10wLayout = (RelativeLayout) view.findViewById(R.id.w5_10);
        range10To15wLayout = (RelativeLayout) view.findViewById(R.id.w10_15);
        range15To20wLayout = (RelativeLayout) view.findViewById(R.id.w15_20);
        over20wLayout = (RelativeLayout) view.findViewById(R.id.more20w);

        anyPriceText = (TextView) view.findViewById(R.id.anyprice_text);
        under5wText = (TextView) view.findViewById(R.id.textunder5w);
        range5To10wText = (TextView) view.findViewById(R.id.text5_10);
        range10To15wText = (TextView) view.findViewById(R.id.text10_15);
        range15To20wText = (TextView) view.findViewById(R.id.text15_20);
        over20wText = (TextView) view.findViewById(R.id.textmore20w);

        // The popup is as wide as the screen and a fixed dp248 tall, and it is shown below
        // secondLayout by the price-tab branch.
        pricePopup = new PopupWindow(view, DensityUtil.getScreenWidth(this), (int) getResources().getDimension(R.dimen.dp248));
        pricePopup.setAnimationStyle(R.style.PopAnimation);
        pricePopup.setOutsideTouchable(true); // 点外边消失
        anyPriceLayout.setOnClickListener(this);
        under5wLayout.setOnClickListener(this);
        range5To10wLayout.setOnClickListener(this);
        range10To15wLayout.setOnClickListener(this);
        range15To20wLayout.setOnClickListener(this);
        over20wLayout.setOnClickListener(this);
        // Every dismissal, including a tap outside, runs onPriceDismiss.
        pricePopup.setOnDismissListener(this::onPriceDismiss); // 消失时的回调
    }
    @SuppressLint("InflateParams")     // 初始化排序选项
    public final void initSortPopup() {
        // Built on the first tap of the sort tab. The four rows route their ids to onClick, and
        // the icon and text references are kept so the current choice can be highlighted each time
        // the popup opens.
        View view = getLayoutInflater().inflate(R.layout.smart_sort_layout, null, false);
        RelativeLayout mileageSortLayout, ageSortLayout, smartSortLayout, newestSortLayout;
        mileageSortLayout = (RelativeLayout) view.findViewById(R.id.milesort); // 里程排序按钮
        ageSortLayout = (RelativeLayout) view.findViewById(R.id.agesort); // 车龄排序按钮
        smartSortLayout = (RelativeLayout) view.findViewById(R.id.smartsort);
        newestSortLayout = (RelativeLayout) view.findViewById(R.id.newestsort); // 最新发布

        smartSortIcon = (ImageView) view.findViewById(R.id.smart_icon); // 智能排序
        mileageSortIcon = (ImageView) view.findViewById(R.id.life_icon); // 车龄最短
        defaultSortIcon = (ImageView) view.findViewById(R.id.sort_icon);
        smartSortText = (TextView) view.findViewById(R.id.smart_text);
        mileageSortText = (TextView) view.findViewById(R.id.life_text);
        defaultSortText = (TextView) view.findViewById(R.id.default_text);
        newestSortText = (TextView) view.findViewById(R.id.newest_text);

        newestSortIcon = (ImageView) view.findViewById(R.id.newest_icon); // 最新发布的图标

        // Screen width by dp350, shown below fourthLayout.
        sortPopup = new PopupWindow(view, DensityUtil.getScreenWidth(this), (int) getResources().getDimension(R.dimen.dp350));
        sortPopup.setAnimationStyle(R.style.PopAnimation);
        sortPopup.setOutsideTouchable(true); // 点外边消失

        mileageSortLayout.setOnClickListener(this);
        ageSortLayout.setOnClickListener(this);
        smartSortLayout.setOnClickListener(this);
        newestSortLayout.setOnClickListener(this);

        sortPopup.setOnDismissListener(this::onSortDismiss); // 消失时的回调
    }

    public final void highlightSortIcon(ImageView visibleIcon, ImageView... hiddenIcons) {
        // Shows one check icon and hides the rest with INVISIBLE, so the rows keep their layout
        // space.
        visibleIcon.setVisibility(View.VISIBLE);
        for (ImageView hiddenIcon : hiddenIcons) {
            hiddenIcon.setVisibility(View.INVISIBLE);
        }
    }

    public final void highlightSortText(TextView selected, TextView... others) {
        // Same idea as highlightPriceText, but unselected sort labels use ccGray instead of
        // cDarkGray.
        selected.setTextColor(getResources().getColor(R.color.colorPrimary));
        for (TextView other : others) {
            other.setTextColor(getResources().getColor(R.color.ccGray));
        }
    }

    public final void onSortSelected(String orderKey, String label) {
        // Closes the popup, hides the overlay, shows the label on the sort tab and reloads from
        // page 1 with the new key.
        sortPopup.dismiss();
        sortPopupShowing = false;
        binding.spacerView.setVisibility(View.INVISIBLE);
        DateUtil.animateAlpha(binding.spacerView, 1f, 0f);
        binding.fifthText.setText(label);
        sortOrder = orderKey;
        pageIndex = 1;
        loadCarList();
    }

    public final void onPriceSelected(String label, String value) {
        // An empty value for "any price" makes loadCarList leave out the "price" parameter.
        priceRange = value;
        // The list is made visible again before the page-1 reload.
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.thirdText.setText(label);
        pricePopup.dismiss();
        pricePopupShowing = false;
        binding.spacerView.setVisibility(View.INVISIBLE);
        DateUtil.animateAlpha(binding.spacerView, 1f, 0f);
        pageIndex = 1;
        loadCarList();
    }

    public final void resetFilterIcons() {
        // Puts the up-down arrow back on the sort, price and secondText labels; onClick calls this
        // first, and the popup-opening branches then set their own label to the up arrow.
        binding.fifthText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.shangxiajiantou, 0);
        binding.thirdText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.shangxiajiantou, 0);
        binding.secondText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.shangxiajiantou, 0);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Every click first resets the tab arrows, so only the tab whose popup is being opened
        // ends with the up arrow.
        resetFilterIcons();
        switch (v.getId()) {
            // Smart sort sends an empty key, so no "order" parameter is sent.
            case R.id.smartsort:
                onSortSelected("", "智能排序");
                break;
            case R.id.milesort:
                // The labels and the OptionLabels.carFieldKeysC indexes are paired as written:
                // milesort uses index 1, agesort index 0 and newestsort index 2.
                onSortSelected(OptionLabels.carFieldKeysC[1], "里程最少");
                break;
            case R.id.agesort:
                onSortSelected(OptionLabels.carFieldKeysC[0], "车龄最短");
                break;
            case R.id.newestsort:
                onSortSelected(OptionLabels.carFieldKeysC[2], "最新发布");
                break;
            case R.id.layout1:
                // Before leaving for the brand screen, any open popup is closed and the overlay
                // hidden.
                if (sortPopup != null && sortPopup.isShowing()) {
                    sortPopup.dismiss();
                    binding.spacerView.setVisibility(View.INVISIBLE);
                    DateUtil.animateAlpha(binding.spacerView, 1f, 0f);
                }

                if (pricePopup != null && pricePopup.isShowing()) {
                    binding.recyclerView.setFocusable(true);
                    pricePopup.dismiss();
                    binding.spacerView.setVisibility(View.INVISIBLE);
                    DateUtil.animateAlpha(binding.spacerView, 1f, 0f);
                }

                // A new SelectcarBrandActivity object is used only to call its launch method with
                // this activity.
                new SelectcarBrandActivity().launch(PeerWholesaleActivity.this);
                break;
            case R.id.layout3:
                if (sortPopup != null && sortPopup.isShowing()) {
                    sortPopup.dismiss();
                    binding.spacerView.setVisibility(View.INVISIBLE);
                    DateUtil.animateAlpha(binding.spacerView, 1f, 0f);
                }

                if (pricePopup != null && pricePopup.isShowing()) {
                    binding.recyclerView.setFocusable(true);
                    pricePopup.dismiss();
                    binding.spacerView.setVisibility(View.INVISIBLE);
                    DateUtil.animateAlpha(binding.spacerView, 1f, 0f);
                }
                // The filter screen receives the full filter JSON, its car_age and kilometre
                // values, and allSelectMap, and answers with result code 102.
                screenIntent.setClass(PeerWholesaleActivity.this, StoreShowScreenActivity.class);
                try {
                    JSONObject jsonObject = new JSONObject(filterJson);
                    screenIntent.putExtra("all_select", filterJson);
                    // If filterJson lacks car_age or kilometre, getString throws and the filter
                    // screen is not opened; the exception is only printed.
                    String carAge = jsonObject.getString("car_age");
                    String carMileage = jsonObject.getString("kilometre");
                    screenIntent.putExtra("carAge", carAge);
                    screenIntent.putExtra("carMileage", carMileage);
                    screenIntent.putExtra("allSelectMap", allSelectMap);
                    startActivityForResult(screenIntent, 102);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.layout4:
                if (pricePopup != null && pricePopup.isShowing()) {
                    pricePopup.dismiss();
                    binding.spacerView.setVisibility(View.INVISIBLE);
                    DateUtil.animateAlpha(binding.spacerView, 1f, 0f);
                }
                // The sort popup is built on the first tap. On later taps a true sortPopupShowing
                // makes the tap close it and return without reopening.
                if (sortPopup != null) {
                    if (sortPopupShowing) {
                        sortPopupShowing = false;
                        sortPopup.dismiss();
                        binding.recyclerView.setFocusable(true);
                        binding.spacerView.setVisibility(View.INVISIBLE);
                        DateUtil.animateAlpha(binding.spacerView, 1f, 0f);
                        return;
                    }
                } else {
                    initSortPopup();
                }
                binding.fifthText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.classify_shang, 0);
                // The highlighted row is chosen from the sort tab's current text; "里程最少", set by
                // milesort, matches none of the three checks and falls to the defaultSortIcon
                // branch.
                String currentSortText = binding.fifthText.getText().toString().trim();
                if ("智能排序".equals(currentSortText)) {
                    highlightSortIcon(smartSortIcon, mileageSortIcon, defaultSortIcon, newestSortIcon);
                    highlightSortText(smartSortText, mileageSortText, defaultSortText, newestSortText);
                } else if ("车龄最短".equals(currentSortText)) {
                    highlightSortIcon(mileageSortIcon, smartSortIcon, defaultSortIcon, newestSortIcon);
                    highlightSortText(mileageSortText, smartSortText, defaultSortText, newestSortText);
                } else if ("最新发布".equals(currentSortText)) {
                    highlightSortIcon(newestSortIcon, smartSortIcon, defaultSortIcon, mileageSortIcon);
                    highlightSortText(newestSortText, smartSortText, defaultSortText, mileageSortText);
                } else {
                    highlightSortIcon(defaultSortIcon, smartSortIcon, newestSortIcon, mileageSortIcon);
                    highlightSortText(defaultSortText, smartSortText, newestSortText, mileageSortText);
                }
                // After highlighting, the popup drops below fourthLayout and the overlay fades in
                // from 0 to 1.
                sortPopup.showAsDropDown(binding.fourthLayout, 0, 0);
                binding.spacerView.setVisibility(View.VISIBLE);
                DateUtil.animateAlpha(binding.spacerView, 0f, 1f);
                break;
            case R.id.layout2:
                if (sortPopup != null && sortPopup.isShowing()) {
                    sortPopup.dismiss();
                    binding.spacerView.setVisibility(View.INVISIBLE);
                    DateUtil.animateAlpha(binding.spacerView, 1f, 0f);
                }
                // Same lazy build and toggle as the sort tab, using pricePopupShowing.
                if (pricePopup != null) {
                    if (pricePopupShowing) {
                        pricePopupShowing = false;
                        binding.recyclerView.setFocusable(true);
                        pricePopup.dismiss();
                        binding.spacerView.setVisibility(View.INVISIBLE);
                        DateUtil.animateAlpha(binding.spacerView, 1f, 0f);
                        return;
                    }
                } else {
                    initPricePopup();
                }
                binding.thirdText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.classify_shang, 0);
                // The price tab's text decides which row is highlighted; any text not among the
                // five band labels, such as the initial "价格", highlights the any-price row.
                String priceLabel = binding.thirdText.getText().toString().trim();
                if ("5万以下".equals(priceLabel)) {
                    highlightPriceText(under5wText, range5To10wText, range10To15wText, range15To20wText, over20wText, anyPriceText);
                    highlightPriceLayout(under5wLayout, range5To10wLayout, range10To15wLayout, range15To20wLayout, over20wLayout, anyPriceLayout);
                } else if ("5-10万".equals(priceLabel)) {
                    highlightPriceText(range5To10wText, under5wText, range10To15wText, range15To20wText, over20wText, anyPriceText);
                    highlightPriceLayout(range5To10wLayout, under5wLayout, range10To15wLayout, range15To20wLayout, over20wLayout, anyPriceLayout);
                } else if ("10-15万".equals(priceLabel)) {
                    highlightPriceText(range10To15wText, under5wText, range5To10wText, range15To20wText, over20wText, anyPriceText);
                    highlightPriceLayout(range10To15wLayout, under5wLayout, range5To10wLayout, range15To20wLayout, over20wLayout, anyPriceLayout);
                } else if ("15-20万".equals(priceLabel)) {
                    highlightPriceText(range15To20wText, under5wText, range5To10wText, range10To15wText, over20wText, anyPriceText);
                    highlightPriceLayout(range15To20wLayout, under5wLayout, range5To10wLayout, range10To15wLayout, over20wLayout, anyPriceLayout);
                } else if ("20万以上".equals(priceLabel)) {
                    highlightPriceText(over20wText, under5wText, range5To10wText, range10To15wText, range15To20wText, anyPriceText);
                    highlightPriceLayout(over20wLayout, under5wLayout, range5To10wLayout, range10To15wLayout, range15To20wLayout, anyPriceLayout);
                } else {
                    highlightPriceText(anyPriceText, under5wText, range5To10wText, range10To15wText, range15To20wText, over20wText);
                    highlightPriceLayout(anyPriceLayout, under5wLayout, range5To10wLayout, range10To15wLayout, range15To20wLayout, over20wLayout);
                }
                // Shown below secondLayout with the overlay faded in.
                pricePopup.showAsDropDown(binding.secondLayout, 0, 0);
                binding.spacerView.setVisibility(View.VISIBLE);
                DateUtil.animateAlpha(binding.spacerView, 0f, 1f);
                break;
            case R.id.anyprice:
                // The any-price row restores the "价格" label and clears the price filter.
                onPriceSelected("价格", "");
                break;
            case R.id.under5w:
                onPriceSelected("5万以下", "1");
                break;
            case R.id.w5_10:
                onPriceSelected("5-10万", "2");
                break;
            case R.id.w10_15:
                onPriceSelected("10-15万", "3");
                break;
            case R.id.w15_20:
                onPriceSelected("15-20万", "4");
                break;
            case R.id.more20w:
                onPriceSelected("20万以上", "5");
                break;
            // Opens UploadCarDetailActivity without expecting a result.
            case R.id.fifth_layout:
                startActivity(new Intent(this, UploadCarDetailActivity.class));
                break;

            case R.id.first_text_5:
                // The city picker gets the current name, the region-list URL with the access
                // token, and the current selection, and is started with request code 224.
                Intent cityIntent = new Intent(this,
                        ChoseAddressActivity.class);
                cityIntent.putExtra("isOnlyShowName",true);
                cityIntent.putExtra("city",cityName);
                cityIntent .putExtra("url_store_select_citys",
                        "https://www.app.example/Foreign1/HighQualityAPI/store_select_citys?uid=" + accessToken);
                // The picker is given 224 as an extra as well; onActivityResult matches the result
                // code 224, not the request code.
                cityIntent.putExtra("requestCode",224);
                cityIntent.putExtra("carAddressSelect", selectedCityMap);
                startActivityForResult(cityIntent, 224);
                break;
            // Opens the search screen as a separate activity without a result.
            case R.id.sixth_text:
                Intent intent = new Intent(PeerWholesaleActivity.this, SearchPeerWholesaleActivity.class);
                startActivity(intent);
                break;
        }
    }

    public final void initData() {
        // All tab clicks go through onClick, so each view's id must match one of its cases.
        binding.fourthLayout.setOnClickListener(this);
        binding.firstLayout.setOnClickListener(this);
        binding.secondLayout.setOnClickListener(this);
        binding.thirdLayout.setOnClickListener(this);
        binding.firstText.setOnClickListener(this);
        binding.sixthText.setOnClickListener(this);
        binding.fifthLayout.setOnClickListener(this);

        // Filter state starts empty except for the default filter JSON, which the extras below
        // extend.
        allSelectMap = new HashMap<>(); // 记录所有筛选选项
        screenIntent = new Intent();
        filterJson = DateUtil.getDefaultFilterJson(); // 保存所有筛选条件求车库请求的字符串变量

        // Extras from the launching screen seed the filter; an empty value, or "全部" or "全国",
        // becomes "all".
        Intent fromSearch = getIntent();
        String configValue = fromSearch.getStringExtra("config_id");
        String brand = fromSearch.getStringExtra("brand");
        String province = fromSearch.getStringExtra("province_id");

        if (configValue == null || "".equals(configValue)) configValue = "all";
        if (brand == null || "".equals(brand) || "全部".equals(brand)) brand = "all";
        if (province == null || "".equals(province) || "全国".equals(province)) province = "all";
        // cityId has already been set from the application in onCreate, and an empty value or "全国"
        // is normalized here the same way.
        if (cityId == null || "".equals(cityId) || "全国".equals(cityId)) cityId = "all";
        // The filter JSON stores config_id and brand as strings, and province_id and city_id as
        // one-element arrays, for example {"province_id":["all"],"city_id":["all"]} when nothing
        // was passed.
        try {
            JSONObject jsonObject = new JSONObject(filterJson);
            jsonObject.put("config_id", configValue);
            jsonObject.put("brand", brand);
            JSONArray provinceArray = new JSONArray();
            provinceArray.put(province);
            jsonObject.put("province_id", provinceArray);
            JSONArray cityArray = new JSONArray();
            cityArray.put(cityId);
            jsonObject.put("city_id", cityArray);
            filterJson = String.valueOf(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Pull-to-refresh and load-more are both on; their callbacks are set in the listener
        // below.
        binding.recyclerView.setPullRefreshEnabled(true);
        binding.recyclerView.setLoadingMoreEnabled(true);// 设置XRecyclerView参数

        // 空数据视图
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null, false);
        binding.recyclerView.setEmptyView(emptyView);


        // 设置上拉加载底部视图
        View footerView = LayoutInflater.from(this).inflate(R.layout.activity_main_footer_view, null, false);
        footerView.setPadding(0, 14, 1, 39);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The footer callback switches between a spinner with "正在加载" and a divider with "已加载完毕".
        // setNoMore(true) in the 144 branch drives the finished state.
        binding.recyclerView.setFootView(footerView, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View loadMoreFooterView, boolean isNoMore) {
                if (isNoMore) {
                    loadMoreFooterView.findViewById(R.id.loading_view).setVisibility(View.GONE);
                    loadMoreFooterView.findViewById(R.id.hui).setVisibility(View.VISIBLE);
                    loadMoreFooterView.findViewById(R.id.view_line).setVisibility(View.VISIBLE);
                    ((TextView) loadMoreFooterView.findViewById(R.id.loading_hint)).setText("已加载完毕");
                } else {
                    loadMoreFooterView.findViewById(R.id.loading_view).setVisibility(View.VISIBLE);
                    loadMoreFooterView.findViewById(R.id.hui).setVisibility(View.GONE);
                    loadMoreFooterView.findViewById(R.id.view_line).setVisibility(View.GONE);
                    ((TextView) loadMoreFooterView.findViewById(R.id.loading_hint)).setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View footerView) {
                // The footer is visible only while a page is loading and becomes INVISIBLE once
                // loadMoreComplete is called.
                footerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View footerView) {
                footerView.setVisibility(View.INVISIBLE);
            }
        });

        binding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onRefresh() {
                // The filter tab badge shows how many filters filterJson holds; zero shows a plain
                // icon with no number, and any other count, such as 3, shows "3" on a rounded
                // background.
                int count = DateUtil.countFilters(filterJson);
                if (0 == count) {
                    binding.fourthText.setBackgroundResource(R.mipmap.no_screenqq);
                    binding.fourthText.setText("");
                } else {
                    binding.fourthText.setBackgroundResource(R.drawable.half_roundqq);
                    binding.fourthText.setText(count + "");
                }
                // A refresh always restarts at page 1 with the current filters.
                pageIndex = 1;
                binding.recyclerView.setVisibility(View.VISIBLE);
                loadCarList();  // 刷新时从第一页加载
            }

            @Override
            public void onLoadMore() {
                // pageIndex is incremented before the request, and a no-data answer (125)
                // decrements it again.
                pageIndex++;
                loadCarList();   // 上拉加载时，根据当前页数向界面添加新数据
            }

        });

        // The dialog opened here is closed by onRequestResult.
        DialogUtils.showLoadingDialog(this); // 请求网络开始时弹出Dialog
        // refresh() starts the first load through onRefresh, so the initial request uses the
        // filters built above.
        binding.recyclerView.refresh(); // 执行刷新操作
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on the result code set by the child screen, and returns early when no data came
        // back.
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        String selectedCity ;
        switch (resultCode) {
            // Code 224 from the city picker: cityName is taken from the returned map, then
            // onCitySelected sets the ids and reloads page 1.
            case 224:
                HashMap<String, String> map = (HashMap<String, String>) data.getSerializableExtra("carAddressSelect");
                if(map!=null){
                    for (String key : map.keySet()) {
                        selectedCity=key;
                        cityName = selectedCity;
                    }}
                onCitySelected(data);
                break;
            case 102: // 从StoreShowScreenActivity返回
                // Code 102 from the filter screen: its intent and map are kept so the screen
                // reopens with the same choices.
                screenIntent = data;
                allSelectMap = (HashMap<String, String>) data.getSerializableExtra("allSelectMap"); // 传递回来的HashMap
                // The returned text is parsed and re-serialized, and the four list filters are
                // read from it.
                filterJson = data.getStringExtra("all_select");
                try {
                    JSONObject json = new JSONObject(filterJson);
                    filterJson = String.valueOf(json);
                    // If a key is missing, getString throws, and the fields after it keep their
                    // old values; the reload below still runs.
                    appearanceColor = json.getString("appearance_color_list");
                    environmentalStandards = json.getString("environmental_standards");
                    String mileage = json.getString("kilometre");
                    if (StringUtil.isNotEmpty(mileage)) {
                        // "kilometre" is split on "-", for example "0-5" gives start "0" and end
                        // "5"; a value without "-" throws at index 1, which the catch absorbs.
                        mileageStart = mileage.split("-")[0];
                        mileageEnd = mileage.split("-")[1];
                    }
                    binding.recyclerView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The reload runs with the current pageIndex, which is not reset here.
                loadCarList();
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Delivered when this activity is brought back with a new intent, here from the car type
        // picker.
        String name = intent.getStringExtra("name"); // 车型名称
        String fromPage = intent.getStringExtra("fromPage");
        // Only an intent with fromPage "SelectCarType" updates the config label and configId;
        // other intents just reload.
        if (StringUtil.isNotEmpty(fromPage) && "SelectCarType".equals(fromPage)) {
            binding.secondText.setText(name);
            binding.secondText.setTextColor(Color.parseColor("#333333"));
            configId = intent.getStringExtra("config_id");
        }
        // Reloads with the current pageIndex, which is not reset here.
        loadCarList();
    }

    @Override
    public void onCreate(@Nullable Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // The layout comes from view binding, and binding must be assigned before initData runs.
        binding = ActivityPeerWholesaleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The stored city name defaults to an empty string; the label then shows "全国", and
        // loadCarList sends an empty city_name in both cases.
        cityName = getSharedPreferences("USER_INFO", MODE_PRIVATE).getString("city", "");
        // The area id saved by onCitySelected through the application is read back, so the region
        // choice carries over to the next visit.
        cityId = application.getSelectedAreaId();
        selectedCityMap = new HashMap<>();
        // Seeds the picker selection with the stored name and id pair.
        selectedCityMap.put(cityName, cityId);
        if(StringUtil.isNotEmpty(cityName)){
            binding.firstText.setText(cityName);}
        else{
            binding.firstText.setText(  "全国");}
        initData();
    }
}
