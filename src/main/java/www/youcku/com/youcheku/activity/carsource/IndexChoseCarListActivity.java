/*
 * Shows a paged, filterable list of cars that the user reaches after picking a filter elsewhere.
 * onCreate binds the views, wires the listeners, and then initData builds the filter JSON string
 * allSelectJson from the intent extras and starts the first load. Every load goes through
 * requestCarList, which sends allSelectJson, orderType, page and the optional price and pick_way
 * values to the presenter. onRequestResult then replaces the rows when page is 1 and appends them
 * otherwise. The price and sort popups, the city picker (request 100), the screen page (request
 * 102) and any new intent marked SelectCarType each edit this shared filter state and set page
 * back to 1 before reloading.
 */
package www.youcku.com.youcheku.activity.carsource;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DateUtil;
import unnamed.DensityUtil;
import unnamed.DialogUtils;
import unnamed.CarListPresenter;
import unnamed.CarListView;
import unnamed.LoadMoreFooterCallback;
import unnamed.OptionLabels;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.index.ChoseAddressActivity;
import www.youcku.com.youcheku.activity.mine.SelectcarBrandActivity;
import www.youcku.com.youcheku.adapter.IndexCarLayoutAdapter;
import www.youcku.com.youcheku.bean.CarList;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

/**
 * 筛选过来的列表
 */
public class IndexChoseCarListActivity extends MVPBaseActivity<CarListView,CarListPresenter> implements View.OnClickListener,CarListView {
	/**
	 * Created on the first successful page-1 result. Later page-1 results replace its rows, and
	 * later pages append to them.
	 */
	public IndexCarLayoutAdapter carAdapter;
	/**
	 * orderType is sent as "order" and holds one of the entries 0 to 3 of
	 * OptionLabels.carFieldKeysB, chosen through the sort popup. allSelectJson is the serialized
	 * filter object; every change parses it, edits keys and writes it back as a string.
	 */
	public String orderType, allSelectJson;
	public XRecyclerView carRecyclerView;
	/**
	 * Built on first open and reused afterwards. Until then they are null, which is why every
	 * dismiss branch checks for null before isShowing.
	 */
	public PopupWindow pricePopup, sortPopup;
	/**
	 * The texts of priceLabel and sortLabel also act as state: onClick reads the shown label to
	 * decide which popup row to highlight.
	 */
	public TextView priceLabel, sortLabel,titleView,brandText;
	public RelativeLayout priceLayout, sortFilterLayout,screenLayout,brandLayout;
	/**
	 * Price popup rows stay null until initPricePopup runs.
	 */
	public RelativeLayout priceDefaultItem, priceUnder5WanItem, price5To10WanItem, price10To15WanItem, price15To20WanItem, priceOver20WanItem;
	/**
	 * Sort popup icons stay null until initSortPopup runs.
	 */
	public ImageView sortSmartIcon, sortNewestIcon, sortCarAgeIcon, sortMileageIcon;
	public TextView priceDefaultText, priceUnder5WanText, price5To10WanText, price10To15WanText, price15To20WanText, priceOver20WanText;
	public TextView sortSmartText, sortCarAgeText, sortMileageText, sortNewestText;
	/**
	 * Exchanged with the screen page under request code 102. It starts empty and is replaced by
	 * whatever the screen page returns.
	 */
	public HashMap<String, String> allSelectMap;
	/**
	 * Null until the city picker returns. It is passed back to the picker as "carAddressSelect" on
	 * the next launch.
	 */
	public HashMap<String, String> carAddressMap;

	/**
	 * One-based page number. Any filter change or refresh sets it to 1, load-more increments it,
	 * and an error on a later page steps it back.
	 */
	public int page = 1;
	/**
	 * Read from INDEX_SEARCH_TYPE. The values "price", "pick_way" and "brands" change how initData
	 * seeds the filters and the title, and "brands" also lets onNewIntent retitle the page.
	 */
	public String indexSearchType;
	/**
	 * Reused for every launch of the screen page. After a 102 result it is replaced by the
	 * returned intent, so any extras the screen page sent back travel along on the next launch.
	 */
	public Intent screenIntent;
	/**
	 * overlayView dims the content while a popup is open. It fades in from alpha 0 to 1 and out
	 * from 1 to 0.
	 */
	public View priceMask, overlayView, sortMask;
	public TextView filterCountText,cityText;
	/**
	 * provinceId is set only by the city picker result. cityId is seeded from the intent and
	 * normalized to "all" when missing.
	 */
	public String provinceId,cityId,cityName;
	public View loadingView;

	/**
	 * An empty value means no "price" parameter is sent. It is set from INDEX_SEARCH_FLAG for a
	 * price search, or from the price popup codes "1" to "5".
	 */
	public String priceParam = "";
	/**
	 * Only set from the launching intent for a pick_way search. No control on this screen changes
	 * it later.
	 */
	public String pickWayParam = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The order matters. Listeners are attached to fields that initViews assigns, and initData
		// writes into those views and ends by starting the first load.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index_carlist_page);

		initViews();
		initListeners();
		initData();

	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only an intent marked "SelectCarType" changes the filters. Its name goes to the brand
		// label, and also to the title when the list was opened as a brands search. Its config_id,
		// a brand of "all" and its unlimited flag are merged into the filter JSON.
		if (StringUtil.isNotEmpty(intent.getStringExtra("fromPage"))) {
			if ("SelectCarType".equals(intent.getStringExtra("fromPage"))) {
				String nameStr = intent.getStringExtra("name");
				brandText.setText(nameStr);
				if ("brands".equals(indexSearchType)){
					titleView.setText(nameStr);
				}
				brandText.setTextColor(Color.parseColor("#333333"));

				String configIdStr = intent.getStringExtra("config_id");
				String isShowOtherData = intent.getStringExtra("unlimited");
				// A missing "unlimited" extra becomes "" so that the key is still written, because
				// JSONObject.put with a null value removes the mapping instead.
				isShowOtherData = (isShowOtherData == null ? "" : isShowOtherData);
				// If allSelectJson fails to parse, the stack trace is printed and the filter stays
				// as it was. The label has already changed, and the reload below still runs.
				try{
					JSONObject jsonObject = new JSONObject(allSelectJson);
					jsonObject.put("config_id", configIdStr);
					jsonObject.put("brand", "all");
					jsonObject.put("unlimited", isShowOtherData);
					allSelectJson = String.valueOf(jsonObject);
				}catch(Exception e){
					e.printStackTrace();
				}
			}

		}
		// This runs for every new intent, including ones without "fromPage", and restarts at
		// page 1.
		page = 1;
		requestCarList();
	}

	/**
	 * Binds only the views in the main layout. The popup rows and icons are bound later, in
	 * initPricePopup and initSortPopup.
	 */
	private void initViews() {
		titleView = (TextView) findViewById(R.id.carlist_toptitle_text);
		carRecyclerView = (XRecyclerView) findViewById(R.id.carlist_recyclerview);
		sortFilterLayout = (RelativeLayout) findViewById(R.id.sort_filter_layout);
		screenLayout = (RelativeLayout) findViewById(R.id.screen);
		sortLabel = (TextView) findViewById(R.id.sort_label);
		brandText = (TextView) findViewById(R.id.brand_type_text);
		brandLayout = (RelativeLayout) findViewById(R.id.layout_brand);
		priceLabel = (TextView) findViewById(R.id.price_label);
		priceMask = findViewById(R.id.price_mask);
		priceLayout = (RelativeLayout) findViewById(R.id.layout_price);
		sortMask = findViewById(R.id.sort_mask);
		overlayView = findViewById(R.id.overlay);
		filterCountText = (TextView) findViewById(R.id.screen_num_text);
		loadingView = findViewById(R.id.ri_loading);
		cityText = (TextView) findViewById(R.id.carlist_toptitle_city_text);

	}

	public final void initListeners() {
		sortFilterLayout.setOnClickListener(this);
		screenLayout.setOnClickListener(this);
		brandLayout.setOnClickListener(this);
		priceLayout.setOnClickListener(this);
		// Opens the address picker with request code 100, passing the current city name and the
		// previous selection map. onActivityResult reads the answer.
		cityText.setOnClickListener(v -> {
			Intent intent = new Intent(IndexChoseCarListActivity.this,ChoseAddressActivity.class);
			intent.putExtra("city", cityName);
			intent.putExtra("requestCode",100);
			intent.putExtra("carAddressSelect", carAddressMap);
			startActivityForResult(intent, 100);
		});
	}

	private void initData() {
		// The default order is entry 0, the same key the smart-sort choice sets. The filter string
		// starts from DateUtil.getDefaultAllSelect, and config_id, brand, province_id and city_id
		// are then overwritten below.
		orderType = OptionLabels.carFieldKeysB[0];

		allSelectMap = new HashMap<>();
		screenIntent = new Intent();
		allSelectJson = DateUtil.getDefaultAllSelect();
		final Intent intent = getIntent();
		String carTypeStr = intent.getStringExtra("carType");
		String configIdStr = intent.getStringExtra("config_id");
		String brandStr = intent.getStringExtra("brand");
		String provinceIdStr = intent.getStringExtra("province_id");
		cityId = intent.getStringExtra("city_id");
		cityName = intent.getStringExtra("city_name");
		String searchName = intent.getStringExtra("INDEX_SEARCH_NAME");
		indexSearchType = intent.getStringExtra("INDEX_SEARCH_TYPE");
		String searchFlag = intent.getStringExtra("INDEX_SEARCH_FLAG");
		// The search type decides where INDEX_SEARCH_FLAG goes. For "price" it goes into
		// priceParam and the price label shows INDEX_SEARCH_NAME; for "pick_way" it goes into
		// pickWayParam; any other type leaves both empty.
		if ("price".equals(indexSearchType)){
			priceParam = searchFlag;
			priceLabel.setText(searchName);
		}else if ("pick_way".equals(indexSearchType)){
			pickWayParam = searchFlag;
		}
		// Title rule: a null, empty or "全部" carType gives the default "车辆列表". For a pick_way or
		// brands search with a non-empty name, that name wins. For example, carType "SUV" with
		// type "brands" and name "X" gives the title "X".
		carTypeStr = (carTypeStr == null || "".equals(carTypeStr) || "全部".equals(carTypeStr)) ? "车辆列表" : carTypeStr;
		carTypeStr = (!TextUtils.isEmpty(searchName) && ("pick_way".equals(indexSearchType) || "brands".equals(indexSearchType))) ? searchName : carTypeStr;

		titleView.setText(carTypeStr);
		cityText.setVisibility(View.VISIBLE);
		// Missing or placeholder values are normalized to "all" so that the filter JSON always
		// carries a concrete value. For example, province_id "全国" becomes "all". The province is
		// kept only locally here, not in the provinceId field.
		configIdStr = (configIdStr == null || "".equals(configIdStr)) ? "all" : configIdStr;
		brandStr = (brandStr == null || "".equals(brandStr) || "全部".equals(brandStr)) ? "all" : brandStr;
		provinceIdStr = (provinceIdStr == null || "".equals(provinceIdStr) || "全国".equals(provinceIdStr)) ? "all" : provinceIdStr;
		cityId = (cityId == null || "".equals(cityId) || "全国".equals(cityId)) ? "all" : cityId;
		// The city text shows the raw city_name extra, while cityId has been normalized
		// separately, so a null name leaves the text empty.
		cityText.setText(cityName);
		cityText.setVisibility(View.VISIBLE);
		cityText.setTextColor(ContextCompat.getColor(this,R.color.colorPrimary));
		cityText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.address_down_icon_up,0);
		try {
			JSONObject jsonObject = new JSONObject(allSelectJson);
			jsonObject.put("config_id", configIdStr);
			// In a brands search, the search name becomes the brand and overrides any "brand"
			// extra.
			if ("brands".equals(indexSearchType)&&!TextUtils.isEmpty(searchName)){
				jsonObject.put("brand", searchName);
			}else {
				jsonObject.put("brand", brandStr);
			}
			// Province and city are stored as one-element JSON arrays, the same shape the
			// request-100 result writes later.
			JSONArray provinceIdArray = new JSONArray();
			provinceIdArray.put(provinceIdStr);
			jsonObject.put("province_id", provinceIdArray);
			JSONArray cityIdArray = new JSONArray();
			cityIdArray.put(cityId);
			jsonObject.put("city_id", cityIdArray);
			allSelectJson = String.valueOf(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}


		carRecyclerView.setPullRefreshEnabled(true);
		carRecyclerView.setLoadingMoreEnabled(true);
		View emptyView = LayoutInflater.from(this).inflate(R.layout.item_car_list_empty_layout, null, false);
		carRecyclerView.setEmptyView(emptyView);
		// The footer reuses the default_refresh_header layout. Its padding and full-width layout
		// params are set here because it is inflated without a parent.
		View footView = LayoutInflater.from(this).inflate(R.layout.default_refresh_header, null, false);
		footView.setPadding(0, 14, 1, 39);
		footView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
		carRecyclerView.setFootView(footView, new LoadMoreFooterCallback() {
			@Override
			public void onSetNoMore(View view, boolean isAllLoaded) {
				// When everything is loaded, the spinner is hidden and the divider plus the end
				// text are shown. Otherwise the footer goes back to the loading state.
				if (isAllLoaded) {
					view.findViewById(R.id.progress_layout).setVisibility(View.GONE);
					view.findViewById(R.id.line_views).setVisibility(View.VISIBLE);
					view.findViewById(R.id.tv_more).setVisibility(View.VISIBLE);
					TextView textView = (TextView) view.findViewById(R.id.default_textview);
					textView.setText("已加载完毕");
				} else {
					view.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
					view.findViewById(R.id.line_views).setVisibility(View.GONE);
					view.findViewById(R.id.tv_more).setVisibility(View.GONE);
					TextView textView = (TextView) view.findViewById(R.id.default_textview);
					textView.setText("正在加载");
				}
			}

			@Override
			public void onLoadingMore(View view) {
				view.setVisibility(View.VISIBLE);
			}

			@Override
			public void onLoadMoreComplete(View view) {
				view.setVisibility(View.INVISIBLE);
			}
		});

		carRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

			// 加载下一页
			@Override
			public void onLoadMore() {
				// Advances the page before requesting, so onRequestResult sees page above 1 and
				// appends the rows.
				page++;
				requestCarList();
			}

			@SuppressLint("SetTextI18n")
			@Override
			public void onRefresh() {
				// The badge count comes from DateUtil.countFilters on the current filter string.
				// Zero gives an empty transparent badge; 3, for example, shows "3" on the red
				// round shape.
				int num = DateUtil.countFilters(allSelectJson);
				if (num == 0) {
					filterCountText.setBackgroundResource(R.mipmap.transparent);
					filterCountText.setText("");
				} else {
					filterCountText.setBackgroundResource(R.drawable.shape_round_red);
					filterCountText.setText(num + "");
				}

				page = 1;
				carRecyclerView.setVisibility(View.VISIBLE);
				requestCarList();
			}

		});

		// initData never calls requestCarList itself; the first load is left to
		// carRecyclerView.refresh(). requestCarList shows the loading dialog again.
		DialogUtils.showLoadingDialog(this);
		carRecyclerView.refresh();
	}

	@Override
	@SuppressLint("NonConstantResourceId")
	public void onClick(View v) {
		// Both arrows are reset first. Only the branches that open a popup turn their own arrow
		// back up.
		resetFilterArrows();
		switch (v.getId()) {
			case R.id.layout_brand:
				// Before leaving for the brand picker, any open popup is closed and the overlay is
				// hidden.
				if (sortPopup != null && sortPopup.isShowing()) {
					sortPopup.dismiss();
					sortMask.setVisibility(View.INVISIBLE);
					overlayView.setVisibility(View.INVISIBLE);
					DateUtil.animateAlpha(overlayView, 1f, 0f);

				}
				if (pricePopup != null && pricePopup.isShowing()) {
					carRecyclerView.setFocusable(true);
					pricePopup.dismiss();
					overlayView.setVisibility(View.INVISIBLE);
					DateUtil.animateAlpha(overlayView, 1f, 0f);

				}


				// No request code is used, and onActivityResult has no brand case. A brand choice
				// reaches this screen only if it arrives as a SelectCarType intent in onNewIntent.
				SelectcarBrandActivity selectcarBrandActivity = new SelectcarBrandActivity();
				selectcarBrandActivity.launchShowUni(this, true);
				break;
			case R.id.screen:
				if (sortPopup != null && sortPopup.isShowing()) {
					sortPopup.dismiss();
					overlayView.setVisibility(View.INVISIBLE);
					DateUtil.animateAlpha(overlayView, 1f, 0f);

				}
				if (pricePopup != null && pricePopup.isShowing()) {
					carRecyclerView.setFocusable(true);
					pricePopup.dismiss();
					overlayView.setVisibility(View.INVISIBLE);
					DateUtil.animateAlpha(overlayView, 1f, 0f);

				}
				// Sends the current filter JSON together with its car_age and kilometre values.
				// getString throws when either key is missing, and in that case only the stack
				// trace is printed and the screen page is not opened.
				screenIntent.setClass(this, ScreenActivity.class);
				try {
					JSONObject jsonObject = new JSONObject(allSelectJson);
					screenIntent.putExtra("all_select", allSelectJson);
					screenIntent.putExtra("carAge", jsonObject.getString("car_age"));
					screenIntent.putExtra("carMileage", jsonObject.getString("kilometre"));
					screenIntent.putExtra("allSelectMap", allSelectMap);
					screenIntent.putExtra("IS_SHOW_NUMBER", false);
					startActivityForResult(screenIntent, 102);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case R.id.layout_price:
				if (sortPopup != null && sortPopup.isShowing()) {
					sortPopup.dismiss();
					overlayView.setVisibility(View.INVISIBLE);
					DateUtil.animateAlpha(overlayView, 1f, 0f);

				}
				// A second tap while the price popup is open only closes it and returns, so the
				// arrow stays down.
				if (pricePopup != null && pricePopup.isShowing()) {
					carRecyclerView.setFocusable(true);
					pricePopup.dismiss();
					overlayView.setVisibility(View.INVISIBLE);
					DateUtil.animateAlpha(overlayView, 1f, 0f);

					return;
				}
				if (pricePopup == null) {
					initPricePopup();
				}
				priceLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.arrow_up_red, 0);
				// The highlighted row is chosen by matching the label text against the five range
				// labels. Anything else, including "价格" or a search name that is not one of them,
				// highlights the default row.
				String priceLavel = priceLabel.getText().toString().trim();
				if ("5万以下".equals(priceLavel)) {
					setPriceTextSelected(priceUnder5WanText, price5To10WanText, price10To15WanText,
							price15To20WanText, priceOver20WanText, priceDefaultText);
					setPriceItemSelected(priceUnder5WanItem, price5To10WanItem, price10To15WanItem,
							price15To20WanItem, priceOver20WanItem, priceDefaultItem);
				} else if ("5-10万".equals(priceLavel)) {
					setPriceTextSelected(price5To10WanText, priceUnder5WanText, price10To15WanText,
							price15To20WanText, priceOver20WanText, priceDefaultText);
					setPriceItemSelected(price5To10WanItem, priceUnder5WanItem, price10To15WanItem,
							price15To20WanItem, priceOver20WanItem, priceDefaultItem);
				} else if ("10-15万".equals(priceLavel)) {
					setPriceTextSelected(price10To15WanText, priceUnder5WanText, price5To10WanText,
							price15To20WanText, priceOver20WanText, priceDefaultText);
					setPriceItemSelected(price10To15WanItem, priceUnder5WanItem, price5To10WanItem,
							price15To20WanItem, priceOver20WanItem, priceDefaultItem);
				} else if ("15-20万".equals(priceLavel)) {
					setPriceTextSelected(price15To20WanText, priceUnder5WanText, price5To10WanText,
							price10To15WanText, priceOver20WanText, priceDefaultText);
					setPriceItemSelected(price15To20WanItem, priceUnder5WanItem, price5To10WanItem,
							price10To15WanItem, priceOver20WanItem, priceDefaultItem);
				} else if ("20万以上".equals(priceLavel)) {
					setPriceTextSelected(priceOver20WanText, priceUnder5WanText, price5To10WanText,
							price10To15WanText, price15To20WanText, priceDefaultText);
					setPriceItemSelected(priceOver20WanItem, priceUnder5WanItem, price5To10WanItem,
							price10To15WanItem, price15To20WanItem, priceDefaultItem);
				} else {
					setPriceTextSelected(priceDefaultText, priceUnder5WanText, price5To10WanText,
							price10To15WanText, price15To20WanText, priceOver20WanText);
					setPriceItemSelected(priceDefaultItem, priceUnder5WanItem, price5To10WanItem,
							price10To15WanItem, price15To20WanItem, priceOver20WanItem);
				}

				pricePopup.showAsDropDown(priceLayout, 0, 0);
				overlayView.setVisibility(View.VISIBLE);
				DateUtil.animateAlpha(overlayView, 0f, 1f);
				break;
			// Each row maps to a label and a price code. The default row sends "", which drops the
			// price parameter; "10-15万", for example, sends price=3.
			case R.id.price_default_layout:
				applyPriceFilter("价格", "");
				break;
			case R.id.price_under_5_wan_layout:
				applyPriceFilter("5万以下", "1");
				break;
			case R.id.price_5_to_10_wan_layout:
				applyPriceFilter("5-10万", "2");
				break;
			case R.id.price_10_to_15_wan_layout:
				applyPriceFilter("10-15万", "3");
				break;
			case R.id.price_15_to_20_wan_layout:
				applyPriceFilter("15-20万", "4");
				break;
			case R.id.price_over_20_wan_layout:
				applyPriceFilter("20万以上", "5");
				break;


			case R.id.sort_filter_layout:

				// The sort header first closes the price popup, then toggles the sort popup the
				// same way the price header does.
				if (pricePopup != null && pricePopup.isShowing()) {
					pricePopup.dismiss();
					priceMask.setVisibility(View.INVISIBLE);
					overlayView.setVisibility(View.INVISIBLE);
					DateUtil.animateAlpha(overlayView, 1f, 0f);

				}
				if (sortPopup != null && sortPopup.isShowing()) {
					sortPopup.dismiss();
					carRecyclerView.setFocusable(true);
					sortMask.setVisibility(View.INVISIBLE);
					overlayView.setVisibility(View.INVISIBLE);
					DateUtil.animateAlpha(overlayView, 1f, 0f);
					return;
				}
				if (sortPopup == null) {
					initSortPopup();
				}
				sortLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.arrow_up_red, 0);
				String sortType = sortLabel.getText().toString().trim();
				// Unmatched labels, including "里程最少", fall to the mileage row in the else branch.
				if ("智能排序".equals(sortType)) {
					setSortIconVisible(sortSmartIcon, sortCarAgeIcon, sortMileageIcon, sortNewestIcon);
					setSortTextSelected(sortSmartText, sortCarAgeText, sortMileageText, sortNewestText);
				} else if ("车龄最短".equals(sortType)) {
					setSortIconVisible(sortCarAgeIcon, sortSmartIcon, sortMileageIcon, sortNewestIcon);
					setSortTextSelected(sortCarAgeText, sortSmartText, sortMileageText, sortNewestText);
				} else if ("最新发布".equals(sortType)) {
					setSortIconVisible(sortNewestIcon, sortSmartIcon, sortMileageIcon, sortCarAgeIcon);
					setSortTextSelected(sortNewestText, sortSmartText, sortMileageText, sortCarAgeText);
				} else {
					setSortIconVisible(sortMileageIcon, sortSmartIcon, sortNewestIcon, sortCarAgeIcon);
					setSortTextSelected(sortMileageText, sortSmartText, sortNewestText, sortCarAgeText);
				}
				sortMask.setVisibility(View.VISIBLE);
				priceMask.setVisibility(View.INVISIBLE);
				sortPopup.showAsDropDown(sortFilterLayout, 0, 0);
				overlayView.setVisibility(View.VISIBLE);
				DateUtil.animateAlpha(overlayView, 0f, 1f);
				break;
			case R.id.smart_sortlayout:
				// These rows exist only inside sortPopup, so it is non-null here. Each choice sets
				// the label that the header branch reads next time, sets orderType from
				// carFieldKeysB index 0 to 3, scrolls to the top and refreshes.
				sortPopup.dismiss();
				sortMask.setVisibility(View.INVISIBLE);
				overlayView.setVisibility(View.INVISIBLE);
				DateUtil.animateAlpha(overlayView, 1f, 0f);

				sortLabel.setText("智能排序");
				orderType = OptionLabels.carFieldKeysB[0];
				carRecyclerView.smoothScrollToPosition(0);
				carRecyclerView.refresh();
				break;
			case R.id.car_age_sortlayout:
				sortPopup.dismiss();
				sortMask.setVisibility(View.INVISIBLE);
				overlayView.setVisibility(View.INVISIBLE);
				DateUtil.animateAlpha(overlayView, 1f, 0f);

				sortLabel.setText("车龄最短");
				orderType = OptionLabels.carFieldKeysB[1];
				carRecyclerView.smoothScrollToPosition(0);
				carRecyclerView.refresh();
				break;
			case R.id.mileage_sortlayout:
				sortPopup.dismiss();
				sortMask.setVisibility(View.INVISIBLE);
				overlayView.setVisibility(View.INVISIBLE);
				DateUtil.animateAlpha(overlayView, 1f, 0f);
				sortLabel.setText("里程最少");
				orderType = OptionLabels.carFieldKeysB[2];
				carRecyclerView.smoothScrollToPosition(0);
				carRecyclerView.refresh();
				break;
			case R.id.newest_sortlayout:
				sortPopup.dismiss();
				sortMask.setVisibility(View.INVISIBLE);
				overlayView.setVisibility(View.INVISIBLE);
				DateUtil.animateAlpha(overlayView, 1f, 0f);
				sortLabel.setText("最新发布");
				orderType = OptionLabels.carFieldKeysB[3];
				carRecyclerView.smoothScrollToPosition(0);
				carRecyclerView.refresh();
				break;
			default:
				break;
		}
	}

	/**
	 * Requests directly instead of through refresh, so unlike a sort change the list is not
	 * scrolled to the top and the filter badge is not recounted.
	 */
	public final void applyPriceFilter(String label, String pickWay) {
		priceParam = pickWay;
		page = 1;
		carRecyclerView.setVisibility(View.VISIBLE);
		priceLabel.setText(label);
		pricePopup.dismiss();
		overlayView.setVisibility(View.INVISIBLE);
		DateUtil.animateAlpha(overlayView, 1f, 0f);
		requestCarList();
	}

	public final void resetFilterArrows() {
		sortLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.arrow_down_gray, 0);
		priceLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.arrow_down_gray, 0);
	}

	/**
	 * Others are set to INVISIBLE rather than GONE, so each row keeps its icon space.
	 */
	public final void setSortIconVisible(ImageView selected, ImageView... others) {
		selected.setVisibility(View.VISIBLE);
		for (ImageView other : others) {
			other.setVisibility(View.INVISIBLE);
		}
	}

	public final void setSortTextSelected(TextView selected, TextView... others) {
		// Selected rows are red in both popups. Unselected sort text uses newgray_two, while
		// unselected price text uses newgray_one.
		selected.setTextColor(getResources().getColor(R.color.red));
		for (TextView other : others) {
			other.setTextColor(getResources().getColor(R.color.newgray_two));
		}
	}

	public final void setPriceItemSelected(RelativeLayout selected, RelativeLayout... others) {
		selected.setBackgroundResource(R.drawable.bg_brandfilter_selected);
		for (RelativeLayout other : others) {
			other.setBackgroundResource(R.drawable.bg_filterpanel);
		}
	}

	public final void setPriceTextSelected(TextView selected, TextView... others) {
		selected.setTextColor(getResources().getColor(R.color.red));
		for (TextView other : others) {
			other.setTextColor(getResources().getColor(R.color.newgray_one));
		}
	}

	/**
	 * The popup spans the full screen width with a fixed height from dimens. Its rows route clicks
	 * to this activity's onClick, and the dismiss listener restores the arrow and the overlay
	 * however the popup closes.
	 */
	public final void initSortPopup() {
		final RelativeLayout smartSortLayout, carAgeSortLayout, mileageSortLayout, newestSortLayout;

		View popupView = getLayoutInflater().inflate(R.layout.pop_sort, null, false);
		smartSortLayout = (RelativeLayout) popupView.findViewById(R.id.smart_sortlayout);
		carAgeSortLayout = (RelativeLayout) popupView.findViewById(R.id.car_age_sortlayout);
		mileageSortLayout = (RelativeLayout) popupView.findViewById(R.id.mileage_sortlayout);
		newestSortLayout = (RelativeLayout) popupView.findViewById(R.id.newest_sortlayout);
		sortSmartIcon = (ImageView) popupView.findViewById(R.id.smart_sorticon);
		sortCarAgeIcon = (ImageView) popupView.findViewById(R.id.car_age_sorticon);
		sortMileageIcon = (ImageView) popupView.findViewById(R.id.mileage_sorticon);
		sortNewestIcon = (ImageView) popupView.findViewById(R.id.newest_sorticon);
		sortSmartText = (TextView) popupView.findViewById(R.id.smart_sorttext);
		sortCarAgeText = (TextView) popupView.findViewById(R.id.car_age_text);
		sortMileageText = (TextView) popupView.findViewById(R.id.mileage_text);
		sortNewestText = (TextView) popupView.findViewById(R.id.newest_text);

		int width = DensityUtil.getScreenWidth(this);
		int height = (int) getResources().getDimension(R.dimen.filter_panel_sort_height);
		sortPopup = new PopupWindow(popupView, width, height);
		sortPopup.setAnimationStyle(R.style.PopWindowAnimationStyle);

		smartSortLayout.setOnClickListener(this);
		carAgeSortLayout.setOnClickListener(this);
		mileageSortLayout.setOnClickListener(this);
		newestSortLayout.setOnClickListener(this);

		sortPopup.setOnDismissListener(() -> {
			resetSortArrow();

		});
	}

	/**
	 * Built like the sort popup, but setOutsideTouchable(true) also lets a touch outside close it.
	 * The dismiss listener then resets the price arrow.
	 */
	public final void initPricePopup() {
		View popupView = getLayoutInflater().inflate(R.layout.pop_price, null, false);
		priceDefaultItem = (RelativeLayout)popupView.findViewById(R.id.price_default_layout);
		priceUnder5WanItem = (RelativeLayout) popupView.findViewById(R.id.price_under_5_wan_layout);
		price10To15WanItem = (RelativeLayout) popupView.findViewById(R.id.price_10_to_15_wan_layout);
		price15To20WanItem = (RelativeLayout) popupView.findViewById(R.id.price_15_to_20_wan_layout);
		price5To10WanItem = (RelativeLayout) popupView.findViewById(R.id.price_5_to_10_wan_layout);
		priceOver20WanItem = (RelativeLayout) popupView.findViewById(R.id.price_over_20_wan_layout);

		priceDefaultText = (TextView)popupView.findViewById(R.id.price_default_text);
		priceUnder5WanText = (TextView) popupView.findViewById(R.id.price_under_5_wan_text);
		price10To15WanText = (TextView) popupView.findViewById(R.id.price_10_to_15_wan_text);
		price15To20WanText = (TextView) popupView.findViewById(R.id.price_15_to_20_wan_text);
		price5To10WanText = (TextView) popupView.findViewById(R.id.price_5_to_10_wan_text);
		priceOver20WanText = (TextView) popupView.findViewById(R.id.price_over_20_wan_text);

		int width = DensityUtil.getScreenWidth(this);
		int height = (int) getResources().getDimension(R.dimen.filter_panel_price_height);
		pricePopup = new PopupWindow(popupView, width, height);
		pricePopup.setAnimationStyle(R.style.PopWindowAnimationStyle);
		pricePopup.setOutsideTouchable(true);

		priceDefaultItem.setOnClickListener(this);
		priceUnder5WanItem.setOnClickListener(this);
		price5To10WanItem.setOnClickListener(this);
		price10To15WanItem.setOnClickListener(this);
		price15To20WanItem.setOnClickListener(this);
		priceOver20WanItem.setOnClickListener(this);

		pricePopup.setOnDismissListener(() -> {

			resetPriceArrow();

		});
	}

	/**
	 * Called from the sort popup's dismiss listener. It hides the overlay again even when a click
	 * branch has already hidden it.
	 */
	private void resetSortArrow() {
		sortLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.arrow_down_gray, 0);
		overlayView.setVisibility(View.INVISIBLE);
		DateUtil.animateAlpha(overlayView, 1f, 0f);
	}

	/**
	 * Called from the price popup's dismiss listener, with the same repeated hide as
	 * resetSortArrow.
	 */
	private void resetPriceArrow() {
		priceLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.arrow_down_gray, 0);
		overlayView.setVisibility(View.INVISIBLE);
		DateUtil.animateAlpha(overlayView, 1f, 0f);
	}

	@SuppressLint("LongLogTag")
	public final void requestCarList() {
		// The dialog shown here is dismissed at the end of onRequestResult for every result type.
		// The price and pick_way parameters are added only when non-empty.
		DialogUtils.showLoadingDialog(this);
		HashMap<String, String> params = new HashMap();
		params.put("uid",accessToken);
		params.put("all_select",allSelectJson);
		params.put("order",orderType);
		params.put("token",userId);
		params.put("page",page+"");
		if (StringUtil.isNotEmpty(priceParam)) {
			params.put("price",priceParam);
		}
		if (StringUtil.isNotEmpty(pickWayParam)) {
			params.put("pick_way",pickWayParam);
		}
		presenter.fetchCarList("https://carsource.example/Foreign1/HighQualityAPI/index_cars_data", params);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null data intent, as on cancel, leaves all filters unchanged and skips the reload.
		if (data == null)
			return;
		switch (requestCode) {
			case 100:
				// The map goes from city name to id. SELECT_TYPE 0 means nationwide, with both ids
				// "all"; 1 is a province id; 2 or any other value is a city id. For example, {"A":
				// "c1"} with type 2 gives provinceId "all" and cityId "c1".
				carAddressMap = (HashMap<String, String>) data.getSerializableExtra("carAddressSelect");
				int type = data.getIntExtra("SELECT_TYPE",0);
				if (carAddressMap != null){
					// Each entry overwrites the ids, so with several entries the last one in
					// HashMap iteration order wins. An entry with a null value still sets cityName
					// but keeps the earlier ids.
					for(String text : carAddressMap.keySet()){
						String address = carAddressMap.get(text);
						cityName = text;
						if(address != null){
							switch (type) {
								case 0:
									provinceId = "all";
									cityId = "all";
									application.setSelectedAreaId("all");
									break;
								case 1:
									provinceId = address;
									cityId = "all";
									application.setSelectedAreaId(address);
									break;
								case 2:
								default:
									provinceId = "all";
									cityId = address;
									application.setSelectedAreaId(address);
									break;
							}
						}
					}
				}

				try{
					JSONObject jsonObject = new JSONObject(allSelectJson);
					// Both arrays are replaced, and page resets to 1 so the new area starts from
					// the first page.
					jsonObject.put("city_id", new JSONArray(new String[] {cityId}));
					jsonObject.put("province_id", new JSONArray(new String[] {provinceId}));

					allSelectJson = String.valueOf(jsonObject);
					cityText.setText(cityName);
					page = 1;
                    requestCarList();
				}catch(Exception e){
					e.printStackTrace();
				}
				break;
			case 102:
				// The screen page's map, filter string and intent all replace the local ones. The
				// parse round trip checks that the returned string is valid JSON before the list
				// scrolls up and refreshes.
				screenIntent = data;
				allSelectMap = (HashMap<String, String>) data.getSerializableExtra("allSelectMap");
				allSelectJson = data.getStringExtra("all_select");
				try{
					JSONObject jsonObject = new JSONObject(allSelectJson);
					allSelectJson = String.valueOf(jsonObject);
					loadingView.setVisibility(View.INVISIBLE);
					carRecyclerView.setVisibility(View.VISIBLE);
					carRecyclerView.smoothScrollToPosition(0);
					carRecyclerView.refresh();
				}catch (Exception e){
					// On failure, allSelectJson keeps the returned string, but no refresh happens.
					e.printStackTrace();
				}
				break;
		}
	}


	@Override
	public void onRequestResult(int type, Object result) {
		// 200: 数据加载成功, 144: 没有更多数据, 125: 列表为空
		switch (type) {
			case 200:
				try {
					loadingView.setVisibility(View.GONE);
					// result is converted with String.valueOf and mapped to CarList by Gson. Any
					// exception during parsing or adapter updates ends in the same parse-error
					// toast.
					CarList carList = new Gson().fromJson(String.valueOf(result), CarList.class);
					if (carList != null) {
						List<CarList.CarListBean> cars = carList.getCar_list();
						// Page 1 ends both the refresh and the load-more states, then creates the
						// adapter and layout manager once, or otherwise replaces the rows.
						if (page == 1) {
							carRecyclerView.refreshComplete();
                            carRecyclerView.loadMoreComplete();
							if (carAdapter == null) {
								carRecyclerView.setLayoutManager(new LinearLayoutManager(IndexChoseCarListActivity.this, LinearLayoutManager.VERTICAL, false));
								carAdapter = new IndexCarLayoutAdapter(this, new LinearLayoutHelper(), false, cars);
								carRecyclerView.setAdapter(carAdapter);
							} else {
								carAdapter.setCars(cars);
							}
							// The total-count toast appears only when car_list is present.
							if(cars != null){
								ToastUtil.showTip(IndexChoseCarListActivity.this,"为您找到了" + carList.getTotal_count() + "辆车");
							}
						} else {
                            // Later pages append. This assumes the adapter already exists from an
                            // earlier page-1 result.
                            carRecyclerView.loadMoreComplete();
							carAdapter.appendCars(cars);
						}
					} else {
						ToastUtil.showMessage(this, "数据解析错误");
					}
				} catch (Exception e) {
					ToastUtil.showMessage(this, "数据解析错误");
				}
				break;
			case 144:
				// Marks the list as exhausted, so the footer callback switches to the finished
				// text.
				carRecyclerView.refreshComplete();
				carRecyclerView.setNoMore(true);
				break;
			case 125:
				// An empty first page shows loadingView and clears any existing rows, so stale
				// rows are not left behind.
				carRecyclerView.refreshComplete();
				carRecyclerView.loadMoreComplete();
				if (page == 1) {
					loadingView.setVisibility(View.VISIBLE);
					if(carAdapter != null) {
						carAdapter.setCars(new ArrayList<>());
					}
				}
				break;
			default:
				carRecyclerView.refreshComplete();
				carRecyclerView.loadMoreComplete();
				// Steps the page back so that the next load-more asks for the same page again. For
				// example, page 3 fails and becomes 2, and the next onLoadMore requests 3 again.
				if (page > 1) page--;
				ToastUtil.showMessage(this, result.toString());
				break;
		}
		// Closes the dialog opened by requestCarList, whatever the result type.
		DialogUtils.dismissLoadingDialog();
	}
}
