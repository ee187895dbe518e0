/*
 * Drives a car-listing filter screen: it loads the available filter options from the server,
 * pre-selects them from the launching Intent, and returns the chosen filters as a result. The flow
 * is onCreate → requestCarList → onInfoResult (parses ScreenCar) → initFromIntent → buildAdapters,
 * which builds one RecyclerView of range sliders and option grids through a DelegateAdapter. Each
 * user change updates the shared requestParams map and the per-category label maps, then
 * filterCars asks the presenter for a matching car count, which comes back through onCountResult.
 * Reset rebuilds everything with "all" defaults. Confirm packs requestParams as JSON plus the
 * label maps into an Intent and finishes with result code 102.
 */
package www.youcku.com.youcheku.activity.carsource;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DateUtil;
import unnamed.DialogUtils;
import unnamed.NetworkUtil;
import unnamed.OnRangeChangedListener;
import unnamed.OptionLabels;
import unnamed.CarScreenView;
import unnamed.SomeInfoPresenter;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.ScreenColorGridLayoutAdapter;
import www.youcku.com.youcheku.adapter.ScreenGridLayoutAdapter;
import www.youcku.com.youcheku.adapter.ScreenTopLinearLayoutAdapter;
import www.youcku.com.youcheku.adapter.VLinearLayoutAdapter;
import www.youcku.com.youcheku.bean.ScreenCar;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.RangeSeekBar;

/**
 * Acts as its own CarScreenView, so the presenter reports the option load to onInfoResult and each
 * count request to onCountResult.
 */
public class ScreenActivity extends MVPBaseActivity<CarScreenView, SomeInfoPresenter> implements View.OnClickListener, CarScreenView {

    private TextView titleView, countText, resetButton;
    private RelativeLayout confirmButton;
    private RecyclerView recyclerView;
    private Intent intent;

    /**
     * Slider positions as strings under carAgeLeft/carAgeRight and carMileageLeft/carMileageRight;
     * a right value of "all" means no upper bound, and the slider binder parses these back into
     * ints.
     */
    private HashMap<String, String> carRangeParams;
    /**
     * The query sent for counts and returned on confirm; its string values use "all" for no
     * restriction and "min-max" or "min-all" for ranges.
     */
    private HashMap<String, Object> requestParams;
    /**
     * Each category map goes from a display label to a "key#value" token (some entries set in
     * initFromIntent hold the raw value instead); on confirm they are merged into allSelectMap.
     */
    private HashMap<String, String> ageMap, mileageMap, standardMap, usageMap, warrantyMap, colorMap, allSelectMap;
    /**
     * These are the same list objects stored in requestParams under environmental_standards and
     * appearance_color_list, so the click handlers edit the query in place.
     */
    private ArrayList<Object> standardList, colorList;
    /**
     * Counts start at 1 to stand for the "不限" entry and go up by one per real selection, so a
     * value of 1 means nothing specific is chosen.
     */
    private int standardCount = 0, colorCount = 0;
    /**
     * When false, no count requests are made and the confirm button keeps the plain "查看" label.
     */
    private boolean showNumber = true;

    /**
     * Stays null until the option load succeeds; onClick uses that to ignore reset taps before the
     * screen is built.
     */
    private ScreenCar screenCar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_source_list_screen);
        initView();
        initState();
        // With no network the screen shows only the toast: the buttons get no listeners and no
        // options are ever loaded.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.show(this, "似乎与互联网断开了连接");
            return;
        }
        setListener();
        requestCarList();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onInfoResult(int status, Object response) {
        if (status == 200) {
            try {
                // A response that is not a JSONObject, a Gson mapping failure, or an exception
                // thrown early in initFromIntent (before its own try) all land in the catch below.
                JSONObject jsonObject = (JSONObject) response;
                JsonParser parser = new JsonParser();
                JsonObject object = parser.parse(jsonObject.toString()).getAsJsonObject();
                Gson gson = new Gson();
                screenCar = gson.fromJson(object, ScreenCar.class);
                initFromIntent();
            } catch (Exception e) {
                ToastUtil.show(this, "服务器解析错误");
            }
        } else {
            ToastUtil.show(this, response.toString());
        }
        // Runs on every path, so the dialog opened by requestCarList is closed whether the load
        // worked or not.
        DialogUtils.dismissLoadingDialog();
    }


    private void initState() {
        titleView.setText("筛选");
        requestParams = new HashMap<>();
        // The caller's earlier selection labels, if any; confirm clears and refills this map, so
        // it only serves as a non-null holder.
        allSelectMap = (HashMap<String, String>) getIntent().getSerializableExtra("allSelectMap");
        showNumber = getIntent().getBooleanExtra("IS_SHOW_NUMBER", true);
        // "查看" replaces the count label because filterCars will return before it writes any count
        // text.
        if (!showNumber) countText.setText("查看");
        if (allSelectMap == null) allSelectMap = new HashMap<>();

        ageMap = new HashMap<>();
        standardMap = new HashMap<>();
        usageMap = new HashMap<>();
        warrantyMap = new HashMap<>();
        colorMap = new HashMap<>();
        mileageMap = new HashMap<>();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCountResult(int status, Object response) {
        confirmButton.setEnabled(true);
        if (status != 200) {
            countText.setText("获取数据失败，请重新获取");
        } else {
            // For a response of 37 the label reads "查看37辆车 >".
            countText.setText("查看" + response.toString() + "辆车 >");
        }
    }

    /**
     * ----------------------------------------------初始化操作-----------------------------------------------
     */

    /**
     * 请求筛选数据
     */
    private void requestCarList() {
        DialogUtils.showLoadingDialog(this);
        String url = "https://www.dealer.example/Foreign1/PersonalAPI/screen_cars?uid=" + accessToken;
        // The presenter answers through onInfoResult, which closes the loading dialog opened
        // above.
        presenter.loadInfo(url);
    }

    /**
     * 通过all_select筛选
     */
    private void filterCars(String allSelect) {
        // Returning here leaves the confirm button enabled, since only the lines below disable it.
        if (!showNumber) return;
        countText.setText("正在筛选数据...");
        // The confirm button stays disabled until onCountResult answers, so the selection cannot
        // be confirmed while a count is loading.
        confirmButton.setEnabled(false);
        // The access token is sent as uid and userId as token, matching the names used in the
        // options request.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("uid", accessToken);
        paramsMap.put("token", userId);
        String carUrl = "https://www.dealer.example/Foreign1/HighQualityAPI/index_cars_data";
        paramsMap.put("url", carUrl);
        paramsMap.put("all_select", allSelect);
        // The result comes back through onCountResult.
        presenter.loadWithParams(carUrl, paramsMap);
    }

    private void initFromIntent() {
        // Keeps the launching Intent in the field so that onClick can later write the result into
        // it.
        intent = getIntent();
        carRangeParams = new HashMap<>();
        // The extras are expected as "left-right"; for example "2-5" gives carAgeLeft "2" and
        // carAgeRight "5", and "0-all" leaves the upper bound open. A missing extra or one with no
        // dash throws before the try below.
        String carAge = intent.getStringExtra("carAge");
        carRangeParams.put("carAgeLeft", carAge.split("-")[0]);
        carRangeParams.put("carAgeRight", carAge.split("-")[1]);
        String carMileage = intent.getStringExtra("carMileage");
        carRangeParams.put("carMileageLeft", carMileage.split("-")[0]);
        carRangeParams.put("carMileageRight", carMileage.split("-")[1]);

        String allSelect = intent.getStringExtra("all_select");
        try {
            // Every key read below must be present; a missing key throws a JSONException and skips
            // the rest, including building the list.
            JSONObject object = new JSONObject(allSelect);

            List<ScreenCar.AppearanceColorListBean> colors = screenCar.getAppearance_color_list();
            List<ScreenCar.EnvironmentalStandardsBean> standards = screenCar.getEnvironmental_standards();

            // Copies the incoming colour ids so the click handlers can add and remove entries from
            // an ArrayList.
            colorList = new ArrayList<>();
            JSONArray arr = object.getJSONArray("appearance_color_list");
            for (int i = 0; i < arr.length(); i++) {
                colorList.add(arr.get(i));
            }
            requestParams.put("appearance_color_list", colorList);

            // Each color bean is marked selected only when its id appears in the incoming array,
            // and real matches are counted on top of 1 for "不限". Names contained in "不限all", such
            // as "不限" or "all", get no label in colorMap.
            colorCount = 1;
            // A bean is only touched while the incoming array is scanned: with ids ["all","3"],
            // bean "3" is set false at index 0, then true at index 1 and counted; with an empty
            // array no bean changes.
            for (ScreenCar.AppearanceColorListBean tY : colors) {
                for (int i = 0; i < arr.length(); i++) {
                    if (!tY.getId().equals(arr.get(i).toString())) {
                        tY.setSelect(false);
                        continue;
                    }
                    if (!"不限".equals(tY.getName())) colorCount++;
                    tY.setSelect(true);
                    if (!"不限all".contains(tY.getColor_name())) {
                        colorMap.put(tY.getColor_name(), tY.getId());
                    }
                    break;
                }
            }

            // Standards are matched by name rather than id, and their selections are counted the
            // same way as colours.
            standardList = new ArrayList<>();
            arr = object.getJSONArray("environmental_standards");
            for (int i = 0; i < arr.length(); i++) {
                standardList.add(arr.get(i));
            }
            requestParams.put("environmental_standards", standardList);

            standardCount = 1;
            for (ScreenCar.EnvironmentalStandardsBean tY : standards) {
                // The incoming "all" token is compared as "不限", so the no-limit bean is the one
                // marked selected.
                for (int i = 0; i < arr.length(); i++) {
                    String standard = arr.get(i).toString();
                    if ("all".equals(standard))
                        standard = "不限";
                    if (!tY.getName().equals(standard)) {
                        tY.setSelect(false);
                        continue;
                    }
                    if (!"不限".equals(standard)) {
                        // The map value here is the bean's own standard code rather than a
                        // "environmental_standards#" token.
                        standardMap.put(standard, tY.getEnvironmental_standards());
                    }
                    tY.setSelect(true);
                    if (!"不限".equals(standard)) standardCount++;
                    break;
                }
            }

            // usage "0" shows as 非营运, "1" as 营运, and "all" as 不限; any other value is compared as
            // is and then matches no label, so no usage bean gets selected.
            String use = object.getString("usage");
            requestParams.put("usage", use);
            String type = use;
            switch (use) {
                case "0":
                    type = "非营运";
                    break;
                case "1":
                    type = "营运";
                    break;
                case "all":
                    type = "不限";
                    break;
            }
            List<ScreenCar.UsageBean> usages = new ArrayList<>();
            // Usage beans are rebuilt from the fixed label array each time, with only the bean
            // whose label matches the incoming value selected.
            for (int i = 0; i < OptionLabels.operationFilters.length; i++) {
                ScreenCar.UsageBean bean = new ScreenCar.UsageBean(OptionLabels.operationFilters[i], false);
                if (bean.getType_name().equals(type)) {
                    if (!"不限".equals(type))
                        usageMap.put(bean.getType_name(), object.getString("usage"));

                    bean.setSelect(true);
                } else {
                    bean.setSelect(false);
                }
                usages.add(bean);
            }

            // is_warranty "1" maps to 是, "2" to 否, and "all" to 不限 before the yes/no labels are
            // compared.
            String guarantee = object.getString("is_warranty");
            requestParams.put("is_warranty", guarantee);
            switch (guarantee) {
                case "all":
                    guarantee = "不限";
                    break;
                case "1":
                    guarantee = "是";
                    break;
                case "2":
                    guarantee = "否";
                    break;
            }

            List<ScreenCar.WarrantyBean> guarantees = new ArrayList<>();
            for (int i = 0; i < OptionLabels.yesNoFilters.length; i++) {
                ScreenCar.WarrantyBean đảmbảo = new ScreenCar.WarrantyBean(OptionLabels.yesNoFilters[i], false);
                if (đảmbảo.getType_name().equals(guarantee)) {
                    if (!"不限".equals(guarantee))
                        warrantyMap.put(đảmbảo.getType_name(), object.getString("is_warranty"));
                    đảmbảo.setSelect(true);
                } else {
                    đảmbảo.setSelect(false);
                }
                guarantees.add(đảmbảo);
            }

            // These three arrays have no widget on this screen; they are passed through so that
            // the returned query keeps them.
            JSONArray provinces = object.getJSONArray("province_id");
            JSONArray cities = object.getJSONArray("city_id");
            JSONArray plate_number = object.getJSONArray("plate_number");
            requestParams.put("plate_number", plate_number);
            requestParams.put("province_id", provinces);
            requestParams.put("city_id", cities);

            // These keys are copied verbatim; car_age and kilometre are overwritten later, when
            // the slider row binds from carRangeParams.
            requestParams.put("config_id", object.getString("config_id"));
            requestParams.put("brand", object.getString("brand"));
            requestParams.put("car_age", object.getString("car_age"));
            requestParams.put("warehouse_id", object.getString("warehouse_id"));
            requestParams.put("kilometre", object.getString("kilometre"));

            //creates the views here
            buildAdapters(colors, standards, usages, guarantees);
            filterCars(allSelect);
        } catch (Exception e) {
            ToastUtil.showError(this, "数据有误");
            e.printStackTrace();
        }


    }

    /**
     * Puts every filter back to "不限" and rebuilds the list. Region and brand keys come from the
     * stored all_select extra when it parses, so a reset does not drop them.
     */
    private void reset() {
        carRangeParams = new HashMap<>();
        String carAge = "0-all";
        carRangeParams.put("carAgeLeft", carAge.split("-")[0]);
        carRangeParams.put("carAgeRight", carAge.split("-")[1]);
        String carMileage = "0-all";
        carRangeParams.put("carMileageLeft", carMileage.split("-")[0]);
        carRangeParams.put("carMileageRight", carMileage.split("-")[1]);

        requestParams = new HashMap<>();
        allSelectMap = new HashMap<>();

        ageMap = new HashMap<>();
        standardMap = new HashMap<>();
        usageMap = new HashMap<>();
        warrantyMap = new HashMap<>();
        colorMap = new HashMap<>();
        mileageMap = new HashMap<>();


        // The single "all" array is reused as the value of several array keys below.
        JSONArray allArray = new JSONArray();
        colorList = new ArrayList<>();
        standardList = new ArrayList<>();
        allArray.put("all");
        colorList.add("all");
        standardList.add("all");
        try {
            // After the first reset, onClick swaps intent for a new one that carries the same
            // all_select string, so later resets still find it.
            String allSelect = intent.getStringExtra("all_select");
            JSONObject object = new JSONObject(allSelect);
            JSONArray provinces, cities;
            provinces = object.getJSONArray("province_id");
            cities = object.getJSONArray("city_id");
            requestParams.put("province_id", provinces);
            requestParams.put("city_id", cities);
            requestParams.put("config_id", object.getString("config_id"));
            requestParams.put("brand", object.getString("brand"));
        } catch (Exception e) {
            requestParams.put("province_id", allArray);
            requestParams.put("city_id", allArray);
            requestParams.put("config_id", "all");
            requestParams.put("brand", "all");
            e.printStackTrace();
        }
        requestParams.put("plate_number", allArray);
        requestParams.put("appearance_color_list", colorList);
        requestParams.put("environmental_standards", standardList);
        // These keys only appear in a reset query; initFromIntent does not set them.
        requestParams.put("type_id", "all");
        requestParams.put("usage", "all");
        requestParams.put("is_warranty", "all");

        requestParams.put("car_age", "0-all");

        requestParams.put("warehouse_id", "all");
        requestParams.put("sales_status", "all");
        requestParams.put("kilometre", "0-all");
        requestParams.put("register_id", "all");
        requestParams.put("project_type_id", "all");

        List<ScreenCar.AppearanceColorListBean> colors = screenCar.getAppearance_color_list();
        List<ScreenCar.EnvironmentalStandardsBean> standards = screenCar.getEnvironmental_standards();

        // No-limit entries are matched by name here, while the click handlers treat index 0 as the
        // no-limit entry.
        colorCount = 1;
        for (ScreenCar.AppearanceColorListBean tY : colors) {
            tY.setSelect("不限".equals(tY.getName()));
        }

        standardCount = 1;
        for (ScreenCar.EnvironmentalStandardsBean tY : standards) {
            tY.setSelect("不限".equals(tY.getName()));
        }

        // Only the label equal to "不限" starts out selected in the usage and warranty groups.
        List<ScreenCar.UsageBean> usages = new ArrayList<>();
        for (int i = 0; i < OptionLabels.operationFilters.length; i++) {
            ScreenCar.UsageBean bean = new ScreenCar.UsageBean(OptionLabels.operationFilters[i], false);
            String type = "不限";
            if (type.equals(OptionLabels.operationFilters[i])) {
                bean.setSelect(true);
            }
            usages.add(bean);
        }

        List<ScreenCar.WarrantyBean> guarantees = new ArrayList<>();
        for (int i = 0; i < OptionLabels.yesNoFilters.length; i++) {
            ScreenCar.WarrantyBean đảmbảo = new ScreenCar.WarrantyBean(OptionLabels.yesNoFilters[i], false);
            String type = "不限";
            if (type.equals(OptionLabels.yesNoFilters[i])) {
                đảmbảo.setSelect(true);
            }
            guarantees.add(đảmbảo);
        }

        // Rebuilding the adapters discards the old grids; the count is then requested for the
        // all-default query.
        buildAdapters(colors, standards, usages, guarantees);
        filterCars(String.valueOf(DateUtil.mapToJson(requestParams)));
    }

    /**
     * Builds nine sections in display order: the age and mileage sliders, then a title and grid
     * for standards, usage, warranty and colour. The grid adapters capture the bean lists passed
     * in and mutate them when tapped.
     */
    private void buildAdapters(List<ScreenCar.AppearanceColorListBean> colorBeans,
                               List<ScreenCar.EnvironmentalStandardsBean> standardBeans,
                               List<ScreenCar.UsageBean> operationList,
                               List<ScreenCar.WarrantyBean> warrantyList) {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(0, 10);



        int column = 1;
        /**第1行第1个*/
        LinearLayoutHelper conditionConfig = new LinearLayoutHelper();
        conditionConfig.setItemCount(column);
        conditionConfig.setPadding(2, 10, 2, 10);
        conditionConfig.setMargin(5, 5, 5, 5);
        conditionConfig.setDividerHeight(2);

        int levelMax = 1;
        // One row holds both sliders; binding it also writes car_age and kilometre into
        // requestParams, so the query always follows carRangeParams once the row is shown.
        ScreenTopLinearLayoutAdapter conditionAdapter = new ScreenTopLinearLayoutAdapter(this, conditionConfig, levelMax) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onBindViewHolder(ScreenTopLinearLayoutAdapter.LinearViewHolder linearViewHolder, int psn) {
                super.onBindViewHolder(linearViewHolder, psn);
                linearViewHolder.container.setOnClickListener(ScreenActivity.this);

                // An open upper bound ("all") is placed at 12 on the slider, and anything above 10
                // counts as open.
                int maxAge = 12;
                if (!"all".equals(carRangeParams.get("carAgeRight"))) {
                    maxAge = Integer.parseInt(carRangeParams.get("carAgeRight"));
                }
                int minAge = Integer.parseInt(carRangeParams.get("carAgeLeft"));
                // carAge "3-all" gives maxAge 12 and minAge 3, so the label reads "3年以上" and
                // car_age becomes "3-all"; "2-5" gives "2～5年" and "2-5"; "0-all" gives "不限" with
                // no age label.
                if (maxAge > 10) {
                    if (minAge == 0) {
                        linearViewHolder.minText.setText("不限");
                        requestParams.put("car_age", "0-all");
                        ageMap.clear();
                    } else {
                        linearViewHolder.minText.setText(minAge + "年以上");
                        requestParams.put("car_age", minAge + "-all");
                        ageMap.put(minAge + "年以上", "car_age#" + minAge + "-all");
                    }
                } else {
                    linearViewHolder.minText.setText(minAge + "～" + maxAge + "年");
                    requestParams.put("car_age", minAge + "-" + maxAge);
                    ageMap.put(minAge + "-" + maxAge + "年", "car_age#" + minAge + "-" + maxAge);
                }
                linearViewHolder.leftSeekBar.setValue(minAge, maxAge);
                // Changes during a drag only update state; the count request waits until the
                // finger lifts.
                linearViewHolder.leftSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
                    @Override
                    public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
                        // Uses the full current query, so other filters stay in effect while the
                        // age range changes.
                        JSONObject jsonObject = DateUtil.mapToJson(requestParams);
                        filterCars(String.valueOf(jsonObject));
                    }

                    @Override
                    public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                        // Rounding snaps the float positions to whole years, so 3.6 to 10.2
                        // becomes 4 to 10 and gives "4～10年".
                        float minVal = (float) Math.round(min);
                        float maxVal = (float) Math.round(max);
                        // The map is cleared first so only one age label exists at a time; the
                        // "不限" case then leaves it empty.
                        ageMap.clear();
                        if (maxVal > 10) {
                            if (minVal == 0) {
                                linearViewHolder.minText.setText("不限");
                                requestParams.put("car_age", "0-all");
                            } else {
                                linearViewHolder.minText.setText((int) minVal + "年以上");
                                requestParams.put("car_age", (int) minVal + "-" + "all");
                                ageMap.put((int) minVal + "年以上", "car_age#" + ((int) minVal) + "-all");
                            }
                            // The open upper bound is stored as "all" so that a rebind puts the
                            // slider back at 12.
                            carRangeParams.put("carAgeRight", "all");
                        } else {
                            linearViewHolder.minText.setText((int) minVal + "～" + (int) maxVal + "年");
                            requestParams.put("car_age", (int) minVal + "-" + (int) maxVal);
                            ageMap.put((int) minVal + "～" + (int) maxVal + "年", "car_age#" + ((int) minVal) + "-" + (int) maxVal);
                            carRangeParams.put("carAgeRight", "" + (int) maxVal);
                        }
                        // The left value is saved in every case, so a rebind of the row restores
                        // both handles.
                        carRangeParams.put("carAgeLeft", "" + (int) minVal);
                    }

                    @Override
                    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                    }
                });

                // Mileage runs the same way as age, in units of 10,000 km (万公里), with 12 meaning
                // no upper limit.
                int maxKILO = 12;
                if (!"all".equals(carRangeParams.get("carMileageRight"))) {
                    maxKILO = Integer.parseInt(carRangeParams.get("carMileageRight"));
                }
                int minKILO = Integer.parseInt(carRangeParams.get("carMileageLeft"));
                // For example carMileage "5-all" reads "5万公里以上" with kilometre "5-all".
                if (maxKILO > 10) {
                    if (minKILO == 0) {
                        linearViewHolder.maxText.setText("不限");
                        requestParams.put("kilometre", "0-all");
                        mileageMap.clear();
                    } else {
                        linearViewHolder.maxText.setText(minKILO + "万公里以上");
                        requestParams.put("kilometre", minKILO + "-all");
                        mileageMap.put(minKILO + "万公里以上", "kilometre#" + minKILO + "-all");
                    }
                } else {
                    linearViewHolder.maxText.setText(minKILO + "～" + maxKILO + "万公里");
                    requestParams.put("kilometre", minKILO + "-" + maxKILO);
                    mileageMap.put(minKILO + "～" + maxKILO + "万公里", "kilometre#" + minKILO + "-" + maxKILO);
                }
                linearViewHolder.rightSeekBar.setValue(minKILO, maxKILO);
                linearViewHolder.rightSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
                    @Override
                    public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
                        JSONObject jsonObject = DateUtil.mapToJson(requestParams);
                        filterCars(String.valueOf(jsonObject));
                    }

                    @Override
                    public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                        // Rounded to whole units, so a stop at 7.4 becomes 7.
                        float minVal = (float) Math.round(min);
                        float maxVal = (float) Math.round(max);
                        mileageMap.clear();
                        if (maxVal > 10) {
                            if (minVal == 0) {
                                linearViewHolder.maxText.setText("不限");
                                requestParams.put("kilometre", "0-all");
                            } else {
                                linearViewHolder.maxText.setText((int) minVal + "万公里以上");
                                requestParams.put("kilometre", (int) minVal + "-" + "all");
                                mileageMap.put((int) minVal + "万公里以上", "kilometre#" + ((int) minVal) + "-all");
                            }
                            // Stored as "all" so that a rebind puts the right handle back at 12.
                            carRangeParams.put("carMileageRight", "all");
                        } else {
                            linearViewHolder.maxText.setText((int) minVal + "～" + (int) maxVal + "万公里");
                            requestParams.put("kilometre", (int) minVal + "-" + (int) maxVal);
                            mileageMap.put((int) minVal + "～" + (int) maxVal + "万公里", "kilometre#" + ((int) minVal) + "-" + (int) maxVal);
                            carRangeParams.put("carMileageRight", "" + (int) maxVal);
                        }
                        carRangeParams.put("carMileageLeft", "" + (int) minVal);
                    }

                    @Override
                    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                    }
                });
            }
        };

        /**第2行第1个*/
        LinearLayoutHelper standardTitleConfig = new LinearLayoutHelper();
        standardTitleConfig.setItemCount(1);
        standardTitleConfig.setGravity(Gravity.CENTER);
        int standardTitleMax = 1;
        VLinearLayoutAdapter standardTileAdapter = new VLinearLayoutAdapter(this, standardTitleConfig, standardTitleMax) {
            @Override
            public void onBindViewHolder(VLinearLayoutAdapter.LinearViewHolder linearViewHolder, int psn) {
                super.onBindViewHolder(linearViewHolder, psn);
                linearViewHolder.titleView.setText("排放标准");
                linearViewHolder.divider.setVisibility(View.GONE);
                VirtualLayoutManager.InflateLayoutParams layoutParams = (VirtualLayoutManager.InflateLayoutParams) linearViewHolder.container.getLayoutParams();
                linearViewHolder.container.setLayoutParams(layoutParams);
            }
        };

        /**第3行*/
        int standardVMax = 3;
        GridLayoutHelper standardVConfig = new GridLayoutHelper(standardVMax);
        standardVConfig.setItemCount(2);
        standardVConfig.setMargin(12, 16, 12, 20);
        standardVConfig.setBgColor(Color.WHITE);
        standardVConfig.setVGap(27);
        standardVConfig.setGravity(Gravity.CENTER);
        standardVConfig.setAutoExpand(false);


        standardVConfig.setSpanCount(standardVMax);

        int standardListSize = 0;
        // The item count is the number of standard beans, or 0 when the list is null.
        int level = standardBeans == null ? standardListSize : (standardListSize = standardBeans.size());

        ScreenGridLayoutAdapter standardVAdapter = new ScreenGridLayoutAdapter(this, standardVConfig, level) {


            // Multi-select with a no-limit entry: picking 不限 clears the others, and removing the
            // last real choice selects 不限 again. Every path rebinds the grid and requests a new
            // count.
            private void onItemClick(ScreenCar.EnvironmentalStandardsBean standardsBean, List<ScreenCar.EnvironmentalStandardsBean> list, View v) {
                if ("不限".equals(standardsBean.getName())) {
                    standardMap.clear();
                    standardCount = 1;
                    // Tapping 不限 when it is already selected does nothing further; the map and
                    // count were already in that state.
                    if (standardsBean.isSelect()) return;
                    for (ScreenCar.EnvironmentalStandardsBean tY : list) {
                        tY.setSelect("不限".equals(tY.getName()));
                    }
                    standardList.clear();
                    standardList.add("all");
                } else {
                    // Toggles a real standard: from ["all"] with count 1, tapping 国五 makes count 2
                    // and the list ["all","国五"], and the step below removes "all", leaving ["国五"].
                    if (standardsBean.isSelect()) {
                        standardCount--;
                        standardList.remove(standardsBean.getName());
                        standardsBean.setSelect(false);
                        standardMap.remove(standardsBean.getName());
                    } else {
                        standardCount++;
                        standardList.add(standardsBean.getName());
                        standardsBean.setSelect(true);
                        standardMap.put(standardsBean.getName(), "environmental_standards#" + standardsBean.getName());
                    }
                    // Assumes the first bean is 不限; when count is back to 1, it is re-selected and
                    // "all" put back, so tapping 国五 again turns [] into ["all"].
                    ScreenCar.EnvironmentalStandardsBean standards = list.get(0);
                    if (standardCount == 1) {
                        standards.setSelect(true);
                        standardList.add("all");
                    } else {
                        standards.setSelect(false);
                        standardList.remove("all");
                    }
                }
                // Rebinding is needed because tapping one cell can change the activated state of
                // other cells, such as 不限.
                this.notifyDataSetChanged();
                // Put again so the key holds this list even if requestParams was replaced by a
                // reset.
                requestParams.put("environmental_standards", standardList);
                JSONObject jsonObject = DateUtil.mapToJson(requestParams);
                filterCars(String.valueOf(jsonObject));
            }


            @Override
            public void onBindViewHolder(MainViewHolder mainViewHolder, int position) {
                super.onBindViewHolder(mainViewHolder, position);
                // An empty or null list leaves the cell as the base adapter bound it.
                if (standardBeans == null || standardBeans.size() == 0) {
                } else if (standardBeans.size() > position && position >= 0) {
                    ScreenCar.EnvironmentalStandardsBean standardsBean = standardBeans.get(position);
                    if (standardsBean == null) return;
                    mainViewHolder.nameText.setText(standardsBean.getName());
                    mainViewHolder.container.setActivated(standardsBean.isSelect());
                    // The listener captures this position's bean, so a tap edits that bean and the
                    // shared list directly.
                    mainViewHolder.container.setOnClickListener(v -> this.onItemClick(standardsBean, standardBeans, v));
                }
            }
        };

        /**第4行第1个*/
        LinearLayoutHelper operatingTitleConfig = new LinearLayoutHelper();
        operatingTitleConfig.setItemCount(1);
        operatingTitleConfig.setGravity(Gravity.CENTER);
        int operatingTitleMax = 1;
        VLinearLayoutAdapter operatingTileAdapter = new VLinearLayoutAdapter(this, operatingTitleConfig, operatingTitleMax) {
            @Override
            public void onBindViewHolder(VLinearLayoutAdapter.LinearViewHolder linearViewHolder, int psn) {
                super.onBindViewHolder(linearViewHolder, psn);
                linearViewHolder.titleView.setText("使用性质");
                linearViewHolder.divider.setVisibility(View.GONE);
                VirtualLayoutManager.InflateLayoutParams layoutParams = (VirtualLayoutManager.InflateLayoutParams) linearViewHolder.container.getLayoutParams();
                linearViewHolder.container.setLayoutParams(layoutParams);

            }
        };
        /**第5行*/
        int operatingVMax = 3;
        GridLayoutHelper operatVConfig = new GridLayoutHelper(operatingVMax);
        operatVConfig.setItemCount(1);
        operatVConfig.setMargin(12, 16, 12, 20);
        operatVConfig.setBgColor(Color.WHITE);
        operatVConfig.setVGap(20);
        operatVConfig.setGravity(Gravity.CENTER);
        operatVConfig.setAutoExpand(false);
        operatVConfig.setSpanCount(operatingVMax);
        int operatingListSize = 0;
        // Same count rule as the standards grid: 0 for a null list, otherwise its size.
        int operatingLevel = operationList == null ? operatingListSize : (operatingListSize = operationList.size());
        ScreenGridLayoutAdapter operatVAdapter = new ScreenGridLayoutAdapter(this, operatVConfig, operatingLevel) {

            // Single choice: tapping the selected option returns early, so a choice can only
            // change, never clear.
            private void onItemClick(ScreenCar.UsageBean usageBean, List<ScreenCar.UsageBean> list, View v) {
                if (usageBean.isSelect()) return;
                usageMap.clear();
                for (ScreenCar.UsageBean tY : list) {
                    // Selects by equals, so only the tapped bean (or beans equal to it) ends up
                    // selected.
                    tY.setSelect(usageBean.equals(tY));
                }
                this.notifyDataSetChanged();
                // Unlike warranty, 不限 still leaves an entry in usageMap, with key "usage" and
                // value "all".
                if ("不限".equals(usageBean.getType_name())) {
                    requestParams.put("usage", "all");
                    usageMap.put("usage", "all");
                } else if ("非营运".equals(usageBean.getType_name())) {
                    requestParams.put("usage", "0");
                    usageMap.put("非营运", "usage#0");
                } else {
                    requestParams.put("usage", "1");
                    usageMap.put("营运", "usage#1");
                }
                JSONObject jsonObject = DateUtil.mapToJson(requestParams);
                filterCars(String.valueOf(jsonObject));
            }


            @Override
            public void onBindViewHolder(MainViewHolder mainViewHolder, int psn) {
                super.onBindViewHolder(mainViewHolder, psn);
                if (operationList == null || operationList.size() == 0) {
                } else if (operationList.size() > psn && psn >= 0) {
                    ScreenCar.UsageBean bean = operationList.get(psn);
                    if (bean == null) return;
                    mainViewHolder.nameText.setText(bean.getType_name());
                    mainViewHolder.container.setActivated(bean.isSelect());
                    mainViewHolder.container.setOnClickListener(v -> this.onItemClick(bean, operationList, v));
                }
            }
        };

        /**第6行第1个*/
        LinearLayoutHelper warrantyTitleConfig = new LinearLayoutHelper();
        warrantyTitleConfig.setItemCount(1);
        warrantyTitleConfig.setGravity(Gravity.CENTER);
        int warrantyTitleCount = 1;
        VLinearLayoutAdapter warrantyTitleAdapter = new VLinearLayoutAdapter(this, warrantyTitleConfig, warrantyTitleCount) {
            @Override
            public void onBindViewHolder(VLinearLayoutAdapter.LinearViewHolder linearViewHolder, int psn) {
                super.onBindViewHolder(linearViewHolder, psn);
                linearViewHolder.titleView.setText("车辆质保");
                linearViewHolder.divider.setVisibility(View.GONE);
                VirtualLayoutManager.InflateLayoutParams layoutParams = (VirtualLayoutManager.InflateLayoutParams) linearViewHolder.container.getLayoutParams();
                linearViewHolder.container.setLayoutParams(layoutParams);
            }
        };

        /**第7行*/
        int warrantySpan = 3;
        GridLayoutHelper warrantyConfig = new GridLayoutHelper(warrantySpan);
        warrantyConfig.setItemCount(column);
        warrantyConfig.setMargin(12, 16, 12, 20);
        warrantyConfig.setBgColor(Color.WHITE);
        warrantyConfig.setVGap(20);
        warrantyConfig.setGravity(Gravity.CENTER);
        warrantyConfig.setAutoExpand(false);
        warrantyConfig.setSpanCount(warrantySpan);
        int warrantyCount = warrantyList == null ? 0 : warrantyList.size();

        // The warranty grid is single choice, like usage.
        ScreenGridLayoutAdapter warrantyAdapter = new ScreenGridLayoutAdapter(this, warrantyConfig, warrantyCount) {
            private void onItemClick(ScreenCar.WarrantyBean warrantyBean, List<ScreenCar.WarrantyBean> list, View v) {
                if (warrantyBean.isSelect()) return;
                warrantyMap.clear();
                for (ScreenCar.WarrantyBean tY : list) {
                    tY.setSelect(warrantyBean.equals(tY));
                }
                this.notifyDataSetChanged();
                // 不限 sends "all" and, after the clear above, leaves warrantyMap empty; 是 sends "1"
                // and any other label sends "2".
                if ("不限".equals(warrantyBean.getType_name())) {
                    requestParams.put("is_warranty", "all");
                } else if ("是".equals(warrantyBean.getType_name())) {
                    requestParams.put("is_warranty", "1");
                    warrantyMap.put("是", "warranty#1");
                } else {
                    requestParams.put("is_warranty", "2");
                    warrantyMap.put("否", "warranty#2");
                }
                JSONObject jsonObject = DateUtil.mapToJson(requestParams);
                filterCars(String.valueOf(jsonObject));
            }


            @Override
            public void onBindViewHolder(MainViewHolder mainViewHolder, int psn) {
                super.onBindViewHolder(mainViewHolder, psn);
                if (warrantyList == null || warrantyList.size() == 0) {
                } else if (warrantyList.size() > psn && psn >= 0) {
                    ScreenCar.WarrantyBean bean = warrantyList.get(psn);
                    if (bean == null) return;
                    mainViewHolder.nameText.setText(bean.getType_name());
                    mainViewHolder.container.setActivated(bean.isSelect());
                    mainViewHolder.container.setOnClickListener(v -> this.onItemClick(bean, warrantyList, v));
                }
            }
        };

        /**第8行第1个*/
        LinearLayoutHelper colourTitleConfig = new LinearLayoutHelper();
        colourTitleConfig.setItemCount(1);
        colourTitleConfig.setGravity(Gravity.CENTER);
        int v_title_max = 1;
        VLinearLayoutAdapter colourTitleAdapter = new VLinearLayoutAdapter(this, colourTitleConfig, v_title_max) {
            @Override
            public void onBindViewHolder(VLinearLayoutAdapter.LinearViewHolder linearViewHolder, int psn) {
                super.onBindViewHolder(linearViewHolder, psn);
                linearViewHolder.titleView.setText("车身颜色");
                linearViewHolder.divider.setVisibility(View.GONE);
                VirtualLayoutManager.InflateLayoutParams layoutParams = (VirtualLayoutManager.InflateLayoutParams) linearViewHolder.container.getLayoutParams();
                linearViewHolder.container.setLayoutParams(layoutParams);
            }
        };

        /**第9行*/
        int maxVP = 3;
        GridLayoutHelper vpConfig = new GridLayoutHelper(maxVP);
        vpConfig.setItemCount(column);
        vpConfig.setMargin(12, 16, 12, 84);
        vpConfig.setBgColor(Color.WHITE);
        vpConfig.setVGap(27);
        vpConfig.setGravity(Gravity.CENTER);
        vpConfig.setAutoExpand(false);
        vpConfig.setSpanCount(maxVP);
        int levelVP = colorBeans == null ? 0 : colorBeans.size();

        // Colour grid cells show a swatch next to the name; the selection logic matches the
        // standards grid but stores colour ids.
        ScreenColorGridLayoutAdapter vpAdapter = new ScreenColorGridLayoutAdapter(this, vpConfig, levelVP) {


            // colorList holds bean ids while colorMap is keyed by color_name, so both must be
            // removed together when deselecting.
            private void onItemClick(ScreenCar.AppearanceColorListBean colorBean, List<ScreenCar.AppearanceColorListBean> list, View v) {
                if ("不限".equals(colorBean.getName())) {
                    colorMap.clear();
                    colorCount = 1;
                    if (colorBean.isSelect()) return;
                    for (ScreenCar.AppearanceColorListBean tY : list) {
                        tY.setSelect("不限".equals(tY.getName()));
                    }
                    colorList.clear();
                    colorList.add("all");
                } else {
                    // Toggling a colour: from ["all"], selecting id "5" gives ["5"]; deselecting
                    // it again brings back ["all"] through the count check below.
                    if (colorBean.isSelect()) {
                        colorCount--;
                        colorBean.setSelect(false);
                        colorList.remove(colorBean.getId());
                        colorMap.remove(colorBean.getColor_name());
                    } else {
                        colorCount++;
                        colorBean.setSelect(true);
                        colorList.add(colorBean.getId());
                        colorMap.put(colorBean.getColor_name(), "appearance_color_list#" + colorBean.getId());
                    }
                    // Index 0 is taken as the 不限 colour, in the same way as the standards grid.
                    ScreenCar.AppearanceColorListBean colors = list.get(0);
                    if (colorCount == 1) {
                        colors.setSelect(true);
                        colorList.add("all");
                    } else {
                        colors.setSelect(false);
                        colorList.remove("all");
                    }
                }
                this.notifyDataSetChanged();
                requestParams.put("appearance_color_list", colorList);
                JSONObject jsonObject = DateUtil.mapToJson(requestParams);
                filterCars(String.valueOf(jsonObject));
            }


            @Override
            public void onBindViewHolder(MainViewHolder mainViewHolder, int psn) {
                super.onBindViewHolder(mainViewHolder, psn);
                if (colorBeans == null || colorBeans.size() == 0) {
                } else if (colorBeans.size() > psn && psn >= 0) {
                    ScreenCar.AppearanceColorListBean colorBean = colorBeans.get(psn);
                    if (colorBean == null) return;
                    // colour swatch, hidden when no colour code is given
                    String color = colorBean.getColor_code();
                    // Color.parseColor throws IllegalArgumentException for codes it cannot read,
                    // such as a missing "#", so non-blank codes must be in a form it accepts.
                    if (null == color || "".equals(color.trim())) {
                        mainViewHolder.colorImage.setVisibility(View.INVISIBLE);
                    } else {
                        mainViewHolder.colorImage.setVisibility(View.VISIBLE);
                        mainViewHolder.colorImage.setBackgroundColor(Color.parseColor(color));
                    }
                    mainViewHolder.nameText.setText(colorBean.getName());
                    mainViewHolder.container.setActivated(colorBean.isSelect());
                    // Binds to the bean at this position, so a tap updates that bean in the shared
                    // colour list.
                    mainViewHolder.container.setOnClickListener(v -> this.onItemClick(colorBean, colorBeans, v));
                }
            }
        };

        // The list order is the on-screen order of the sections.
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(conditionAdapter);

        adapters.add(standardTileAdapter);
        adapters.add(standardVAdapter);

        adapters.add(operatingTileAdapter);
        adapters.add(operatVAdapter);

        adapters.add(warrantyTitleAdapter);
        adapters.add(warrantyAdapter);

        adapters.add(colourTitleAdapter);
        adapters.add(vpAdapter);

        // The DelegateAdapter lays out each sub-adapter using its own LayoutHelper within the
        // shared VirtualLayoutManager.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * Must run before initState, which writes into titleView and countText.
     */
    private void initView() {
        titleView = findViewById(R.id.title_depict_tv);
        countText = findViewById(R.id.car_count_tv);
        resetButton = findViewById(R.id.car_screen_reset_tv);
        recyclerView = findViewById(R.id.car_screen_rl);
        confirmButton = findViewById(R.id.car_screen_confirm_rl);
    }

    /**
     * Attached only when the network check passes.
     */
    private void setListener() {
        confirmButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
    }

    /**
     * ----------------------------------------------Click操作-----------------------------------------------
     */


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.car_screen_reset_tv:
                // Ignored until the options have loaded, since reset needs the beans in screenCar.
                if (screenCar == null) break;
                reset();
                // The result Intent is replaced by a fresh one holding only the original
                // all_select, so later confirms return only what this screen writes.
                String allSelect = intent.getStringExtra("all_select");
                intent = new Intent();
                intent.putExtra("all_select", allSelect);
                break;
            case R.id.car_screen_confirm_rl:
                // intent is set only when initFromIntent starts, so confirm is ignored before the
                // options load.
                if (intent == null) break;
                String all_str = String.valueOf(DateUtil.mapToJson(requestParams));
                intent.putExtra("all_select", all_str);
                // maps
                allSelectMap.clear();
                allSelectMap.putAll(ageMap);
                allSelectMap.putAll(mileageMap);
                allSelectMap.putAll(standardMap);
                allSelectMap.putAll(usageMap);
                allSelectMap.putAll(warrantyMap);
                allSelectMap.putAll(colorMap);

                // 选择条目到列表页。

                intent.putExtra("allSelectMap", allSelectMap);
                // Checked because reset or a failed load can leave requestParams without car_age.
                Object objectBean = requestParams.get("car_age");
                if (objectBean != null) {
                    intent.putExtra("car_age", requestParams.get("car_age").toString());
                }
                intent.putExtra("screen_age", ageMap);
                intent.putExtra("screen_color", colorMap);
                intent.putExtra("screen_stand", standardMap);
                intent.putExtra("screen_KILO", mileageMap);
                intent.putExtra("screen_warranty", warrantyMap);
                intent.putExtra("screen_usage", usageMap);
                // The caller tells this result apart by code 102; finish closes the screen right
                // after.
                ScreenActivity.this.setResult(102, intent);
                ScreenActivity.this.finish();
                break;
        }
    }
}
