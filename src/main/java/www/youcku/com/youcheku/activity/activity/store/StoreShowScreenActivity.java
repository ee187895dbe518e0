/*
 * Shows a filter screen for a car list and returns the chosen filters to the screen that opened
 * it. onCreate reads the previous label map from the launch intent and, when online, asks the
 * presenter for the filter options. onDataResult turns the answer into a ScreenCar and passes it
 * to restoreSelection, which re-applies the incoming selection and then builds the list through
 * setupAdapters. The option beans, requestParams and the five label maps are shared state that the
 * list's click handlers change in place. Confirm serializes requestParams and the merged labels
 * into the result intent, and reset rebuilds everything from defaults through loadDefaultData.
 */
package www.youcku.com.youcheku.activity.activity.store;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

import unnamed.DialogUtils;
import unnamed.DateUtil;
import unnamed.NetworkUtil;
import unnamed.OnRangeChangedListener;
import unnamed.OptionLabels;
import unnamed.ScreenPresenter;
import unnamed.ScreenView;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.ScreenColorGridLayoutAdapter;
import www.youcku.com.youcheku.adapter.ScreenGridLayoutAdapter;
import www.youcku.com.youcheku.adapter.StoreScreenTopLinearLayoutAdapter;
import www.youcku.com.youcheku.adapter.VLinearLayoutAdapter;
import www.youcku.com.youcheku.bean.ScreenCar;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.RangeSeekBar;

/**
 * Acts as the ScreenView of its own presenter, so onDataResult receives the answer to the request
 * sent by requestScreenCars.
 */
public class StoreShowScreenActivity extends MVPBaseActivity<ScreenView, ScreenPresenter> implements View.OnClickListener, ScreenView {

    public RecyclerView recyclerView;
    public RelativeLayout confirmLayout;
    public TextView titleText;
    public TextView resetButton;
    public TextView viewMoreText;
    /**
     * Starts null and is set to the launch intent by restoreSelection. Reset replaces it with a
     * new Intent, and confirm writes the result extras into whichever instance is current at that
     * moment.
     */
    public Intent intent;
    //已选中的筛选条件 key:显示文字
    public HashMap<String, String> carAgeSelectMap, mileageSelectMap, environmentalSelectMap, usageSelectMap, colorSelectMap;
    //保存排放标准选中的数量
    public int environmentalCount = 0;
    //保存选中项的参数值
    public ArrayList<Object> appearanceSelected;
    /**
     * These lists hold the request values for colour (ids) and emission standard (names), with the
     * string "all" marking the unrestricted choice. requestParams stores these same list objects,
     * so a click that changes a list also changes the pending request.
     */
    public ArrayList<Object> environmentalSelected;

    /**
     * Stays null until a 200 response is parsed. Reset is ignored while it is null, and both
     * restoreSelection and loadDefaultData read its option lists.
     */
    public ScreenCar screenCar;
    /**
     * Filled from the launch intent, but confirm clears it and refills it from the five label
     * maps, so its incoming entries are replaced rather than merged.
     */
    public HashMap<String, String> selectedMap;
    //请求筛选界面的数据
    public final void requestScreenCars() {
        // The loading dialog opened here is dismissed in onDataResult on both the success and the
        // error branch. The request carries accessToken as uid.
        DialogUtils.showLoadingDialog(this);
        String url = "https://www.dealer-app.example/Foreign1/PersonalAPI/screen_cars?uid=" + accessToken;
        presenter.getScreenCars(url);
    }


    //车龄和里程的范围
    public HashMap<String, String> filterRanges;
    //请求参数
    public HashMap<String, Object> requestParams;
    //比较选择的车龄和里程 之后回显
    public final void restoreSelection() {
        // Range extras are read as "left-right": for example, "3-8" gives carAgeLeft 3 and
        // carAgeRight 8. A missing extra gives left "0" and right "all". Setting the intent field
        // here also makes it available to reset and confirm later.
        intent = getIntent();
        filterRanges = new HashMap<>();
        String carAge = intent.getStringExtra("carAge");
        if (carAge != null) {
            filterRanges.put("carAgeLeft", carAge.split("-")[0]);
            filterRanges.put("carAgeRight", carAge.split("-")[1]);
        } else {
            filterRanges.put("carAgeLeft", "0-all".split("-")[0]);
            filterRanges.put("carAgeRight", "0-all".split("-")[1]);
        }

        String carMileage = intent.getStringExtra("carMileage");
        if (carMileage != null) {
            filterRanges.put("carMileageLeft", carMileage.split("-")[0]);
            filterRanges.put("carMileageRight", carMileage.split("-")[1]);
        } else {
            filterRanges.put("carMileageLeft", "0-all".split("-")[0]);
            filterRanges.put("carMileageRight", "0-all".split("-")[1]);
        }
        // Everything below depends on the "all_select" JSON. Any exception, such as a missing key,
        // shows a toast and skips setupAdapters, so the list then gets no adapters.
        try {
            String intentSelect = intent.getStringExtra("all_select");
            JSONObject jsonObject = new JSONObject(intentSelect);
            List<ScreenCar.AppearanceColorListBean> appearanceColorList = screenCar.getAppearance_color_list();
            List<ScreenCar.EnvironmentalStandardsBean> environmentalStandards = screenCar.getEnvironmental_standards();
            // Array values are copied unchanged so that they can go straight back into
            // requestParams.
            appearanceSelected = new ArrayList<>();
            JSONArray appearanceColorListItems = jsonObject.getJSONArray("appearance_color_list");
            for (int i = 0; i < appearanceColorListItems.length(); i++) {
                appearanceSelected.add(appearanceColorListItems.get(i));
            }

            //取到请求参数
            requestParams.put("appearance_color_list", appearanceSelected);

            //比较选中的车身颜色信息
            appearanceCount = 1;
            // For each colour option, the inner loop clears the flag on every non-matching id and
            // sets it on the first match before breaking. An option therefore ends up selected
            // exactly when its id appears in the array. With an empty array the inner loop never
            // runs, and each flag keeps whatever value it already had.
            for (ScreenCar.AppearanceColorListBean appearanceColorListBean : appearanceColorList) {
                for (int i = 0; i < appearanceColorListItems.length(); i++) {
                    String itemID = appearanceColorListItems.get(i).toString();
                    if (appearanceColorListBean.getId().equals(itemID)) {
                        // Counts the matched specific colours on top of the base of 1.
                        if (!"不限".equals(appearanceColorListBean.getName()))
                            appearanceCount++;
                        //存在同样的请求参数 标注状态 并记录已选颜色
                        appearanceColorListBean.setSelect(true);
                        // Options whose colour name occurs in the string "不限all" are left out of
                        // the label map, so only specific colours become labels.
                        if (!"不限all".contains(appearanceColorListBean.getColor_name()))
                            colorSelectMap.put(appearanceColorListBean.getColor_name(), appearanceColorListBean.getId());
                        break;
                    } else {
                        appearanceColorListBean.setSelect(false);
                    }
                }
            }

            environmentalSelected = new ArrayList<>();
            JSONArray environmentalItems = jsonObject.getJSONArray("environmental_standards");

            for (int i = 0; i < environmentalItems.length(); i++) {
                environmentalSelected.add(environmentalItems.get(i));
            }

            //取到请求参数
            requestParams.put("environmental_standards", environmentalSelected);

            environmentalCount = 1;
            for (ScreenCar.EnvironmentalStandardsBean environmentalStandardsBean : environmentalStandards) {
                for (int i = 0; i < environmentalItems.length(); i++) {
                    String itemID = environmentalItems.get(i).toString();
                    // The array stores the unrestricted choice as "all", while the option list
                    // names it 不限. The id is therefore translated before it is compared by name.
                    if ("all".equals(itemID))
                        itemID = "不限";
                    if (environmentalStandardsBean.getName().equals(itemID)) {
                        // Each label maps a standard's name to its environmental_standards value.
                        // 不限 gets no label and leaves environmentalCount at its base of 1.
                        if (!"不限".equals(itemID))
                            environmentalSelectMap.put(itemID, environmentalStandardsBean.getEnvironmental_standards());
                        environmentalStandardsBean.setSelect(true);
                        if (!"不限".equals(itemID))
                            environmentalCount++;
                        break;
                    } else {
                        environmentalStandardsBean.setSelect(false);
                    }
                }
            }

            // The raw usage code goes into requestParams unchanged. Only the local copy is mapped
            // to the display text used by the option labels, and a code other than all, 0 or 1
            // keeps its raw value and then matches no label.
            String type = jsonObject.getString("usage");
            requestParams.put("usage",type);
            switch (type) {
                case "all":
                    type = "不限";
                    break;
                case "0":
                    type = "非营运";
                    break;
                case "1":
                    type = "营运";
                    break;
            }
            List<ScreenCar.UsageBean> mUsages = new ArrayList<>();

            // Usage options are built from OptionLabels.operationFilters, not from the response.
            // Each option is selected when its name equals the mapped text, and a selected
            // specific option also gets a label.
            for (int i = 0; i < OptionLabels.operationFilters.length; i++) {
                ScreenCar.UsageBean usageBean = new ScreenCar.UsageBean(OptionLabels.operationFilters[i], false);
                if (usageBean.getType_name().equals(type)) {
                    if (!"不限".equals(type))
                        usageSelectMap.put(usageBean.getType_name(), usageBean.getType_id());
                    usageBean.setSelect(true);
                } else
                    usageBean.setSelect(false);
                mUsages.add(usageBean);
            }

            // These keys are copied from the incoming selection so that confirm sends them back.
            // The car_age and kilometre copied here are overwritten when the range row is bound.
            JSONArray province_id = jsonObject.getJSONArray("province_id");
            JSONArray city_id = jsonObject.getJSONArray("city_id");
            JSONArray plate_number = jsonObject.getJSONArray("plate_number");

            requestParams.put("plate_number", plate_number);
            requestParams.put("province_id", province_id);
            requestParams.put("city_id", city_id);
            requestParams.put("config_id", jsonObject.getString("config_id"));
            requestParams.put("brand", jsonObject.getString("brand"));
            requestParams.put("car_age", jsonObject.getString("car_age"));
            requestParams.put("warehouse_id", jsonObject.getString("warehouse_id"));
            requestParams.put("kilometre", jsonObject.getString("kilometre"));

            //得到请求参数 刷新界面并回显之前的选择内容
            setupAdapters(appearanceColorList, environmentalStandards, mUsages);

        } catch (Exception exception) {
            ToastUtil.showLongToast(this, "数据有误");
            exception.printStackTrace();
        }
    }

    //初始化保存选中内容的Map
    public final void initSelectMaps() {
        // Runs from initTitleAndData before restoreSelection fills the maps, and again on reset,
        // which drops every label collected so far.
        carAgeSelectMap = new HashMap<>();
        mileageSelectMap = new HashMap<>();
        environmentalSelectMap = new HashMap<>();
        usageSelectMap = new HashMap<>();
        colorSelectMap = new HashMap<>();
    }

    //构建筛选列表的各个Adapter
    public final void setupAdapters(final List<ScreenCar.AppearanceColorListBean> appearanceColorList,
                               final List<ScreenCar.EnvironmentalStandardsBean> environmentalStandards,
                               final List<ScreenCar.UsageBean> mUsages) {
        // Each call builds a new VirtualLayoutManager and DelegateAdapter, so a reset replaces the
        // whole list instead of refreshing it.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(0, 10);
        LinearLayoutHelper linearAdapterConfig = new LinearLayoutHelper();
        linearAdapterConfig.setItemCount(1);
        linearAdapterConfig.setPadding(2, 10, 2, 10);
        linearAdapterConfig.setMargin(5, 5, 5, 5);
        linearAdapterConfig.setDividerHeight(2);
        //显示进度条的布局
        StoreScreenTopLinearLayoutAdapter topLinearLayoutAdapter = new StoreScreenTopLinearLayoutAdapter(this, linearAdapterConfig, 1) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onBindViewHolder(final LinearViewHolder holder, int position) {
                // Each bind recomputes car_age and kilometre from filterRanges, so a rebind shows
                // the stored range and rewrites the request. A right bound of "all" is turned into
                // 12, which is above the limit of 10 and takes the open-ended branch.
                super.onBindViewHolder(holder, position);
                int right;
                if (!"all".equals(filterRanges.get("carAgeRight")))
                    right = Integer.parseInt(filterRanges.get("carAgeRight"));
                else
                    right = 12;
                int left = Integer.parseInt(filterRanges.get("carAgeLeft"));
                // Worked cases: carAge "3-8" gives car_age "3-8" with label "3-8年"; "2-all" gives
                // "2-all" with label "2年以上"; "0-all" gives "0-all" and clears the car-age labels.
                if (right > 10) {
                    if (left == 0) {
                        requestParams.put("car_age", "0-all");
                        carAgeSelectMap.clear();
                    } else {
                        requestParams.put("car_age", left + "-all");
                        carAgeSelectMap.put(left + "年以上", "car_age#" + left + "-" + "all");
                    }
                } else {
                    requestParams.put("car_age", left + "-" + right);
                    carAgeSelectMap.put(left + "-" + right + "年", "car_age#" + left + "-" + right);
                }

                // Mileage follows the same rule and also sets the row title. For example, "1-5"
                // shows "1～5万公里", and "0-all" shows 不限.
                if (!"all".equals(filterRanges.get("carMileageRight")))
                    right = Integer.parseInt(filterRanges.get("carMileageRight"));
                else
                    right = 12;
                left = Integer.parseInt(filterRanges.get("carMileageLeft"));
                if (right > 10) {
                    if (left == 0) {
                        holder.titleText.setText("不限");
                        requestParams.put("kilometre", "0-all");
                        mileageSelectMap.clear();
                    } else {
                        holder.titleText.setText(left + "万公里以上");
                        requestParams.put("kilometre", left + "-all");
                        mileageSelectMap.put(left + "万公里以上", "kilometre#" + left + "-" + "all");
                    }
                } else {
                    holder.titleText.setText(left + "～" + right + "万公里");
                    requestParams.put("kilometre", left + "-" + right);
                    mileageSelectMap.put(left + "～" + right + "万公里", "kilometre#" + left + "-" + right);
                }
                //对Range赋值
                holder.seekBar.setValue(left, right);

                // The seek bar edits only mileage; car age stays as read from the launch intent.
                // Every change is written back into filterRanges, so a later rebind of this row
                // keeps the dragged range.
                holder.seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
                    @Override
                    public void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean isChange) {
                        // Values are rounded to whole units before use. Dragging to 2.6 and 11.2
                        // gives 3 and 11; since 11 exceeds 10, the title becomes "3万公里以上",
                        // kilometre becomes "3-all" and the stored right bound becomes "all".
                        leftValue = Math.round(leftValue);
                        rightValue = Math.round(rightValue);
                        // The label text is the key and changes with every move, so clearing first
                        // keeps at most one mileage label.
                        mileageSelectMap.clear();
                        if (rightValue > 10) {
                            if (leftValue == 0) {
                                holder.titleText.setText("不限");
                                requestParams.put("kilometre", "0-all");
                            } else {
                                holder.titleText.setText((int) leftValue + "万公里以上");
                                requestParams.put("kilometre", (int) leftValue + "-all");
                                mileageSelectMap.put((int) leftValue + "万公里以上", "kilometre#" + (int) leftValue + "-" + "all");
                            }
                            filterRanges.put("carMileageRight", "all");
                        } else {
                            holder.titleText.setText((int) leftValue + "～" + (int) rightValue + "万公里");
                            requestParams.put("kilometre", (int) leftValue + "-" + (int) rightValue);
                            mileageSelectMap.put((int) leftValue + "～" + (int) rightValue + "万公里", "kilometre#" + (int) leftValue + "-" + (int) rightValue);
                            filterRanges.put("carMileageRight", (int) rightValue + "");
                        }
                        filterRanges.put("carMileageLeft", "" + (int) leftValue);
                    }

                    @Override
                    public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isPress) {

                    }

                    @Override
                    public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isPress) {

                    }
                });
            }
        };

        //使用LinearLayout作为标题 这里是第二个
        linearAdapterConfig = new LinearLayoutHelper();
        linearAdapterConfig.setItemCount(1);
        linearAdapterConfig.setMarginLeft(17);
        //排放标准头
        VLinearLayoutAdapter titleTopStandardLinearLayoutAdapter = new VLinearLayoutAdapter(this, linearAdapterConfig, 1) {
            @Override
            public void onBindViewHolder(LinearViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.titleView.setText("排放标准");
                holder.divider.setVisibility(View.GONE);
                // Setting the same layout params back makes the container lay out again with them.
                VirtualLayoutManager.InflateLayoutParams params = (VirtualLayoutManager.InflateLayoutParams) holder.container.getLayoutParams();
                holder.container.setLayoutParams(params);
            }
        };

        GridLayoutHelper gridLayoutConfig = new GridLayoutHelper(3);
        gridLayoutConfig.setItemCount(2);
        gridLayoutConfig.setMargin(12, 16, 12, 20);
        gridLayoutConfig.setBgColor(Color.WHITE);
        gridLayoutConfig.setVGap(20);
        gridLayoutConfig.setHGap(17);
        gridLayoutConfig.setAutoExpand(false);
        gridLayoutConfig.setSpanCount(3);
        // A null option list gives an empty grid instead of an exception.
        int size = environmentalStandards != null ? environmentalStandards.size() : 0;
        //排放标准内容
        ScreenGridLayoutAdapter titleMiddleStandardRecyclerAdapter = new ScreenGridLayoutAdapter(this, gridLayoutConfig, size) {
            @Override
            public void onBindViewHolder(final MainViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                // For a position outside the list, or a null entry, the cell keeps only what the
                // base class bound.
                if (environmentalStandards == null || environmentalStandards.size() == 0 || environmentalStandards.size() <= position || position < 0)
                    return;
                final ScreenCar.EnvironmentalStandardsBean bean = environmentalStandards.get(position);
                if (bean == null) return;
                holder.nameText.setText(bean.getName());

                // The activated state mirrors the bean flag, so flags changed by clicks become
                // visible after notifyDataSetChanged.
                holder.container.setActivated(bean.isSelect());
                holder.container.setOnClickListener(view -> {
                    //不限
                    if ("不限".equals(bean.getName())) {
                        // Tapping 不限 resets the labels and the counter even when it is already
                        // selected; only the list update is skipped in that case.
                        environmentalSelectMap.clear();
                        environmentalCount = 1;

                        if (bean.isSelect()) return;
                        // Selects 不限, deselects every specific standard and reduces the request
                        // list to just "all".
                        for (ScreenCar.EnvironmentalStandardsBean item : environmentalStandards) {
                            item.setSelect("不限".equals(item.getName()));
                        }

                        environmentalSelected.clear();
                        environmentalSelected.add("all");
                    } else {
                        //原有state取反
                        if (bean.isSelect()) {
                            // Standards are tracked by name in the request list, the same form
                            // that restoreSelection reads back from the JSON.
                            environmentalCount--;
                            environmentalSelected.remove(bean.getName());
                            bean.setSelect(false);
                            environmentalSelectMap.remove(bean.getName());
                        } else {
                            environmentalCount++;
                            environmentalSelected.add(bean.getName());
                            bean.setSelect(true);
                            environmentalSelectMap.put(bean.getName(), "environmental_standards#" + bean.getName());
                        }

                        //不限 设为false
                        environmentalStandards.get(0).setSelect(false);

                        // These steps assume 不限 is the first option. Example: from ["all"] with
                        // count 1, picking standard A gives count 2 and list ["all", A], and the
                        // else branch then removes "all". Picking A again gives count 1 and an
                        // empty list, so "all" is added back and 不限 is reselected.
                        if (environmentalCount == 1) {
                            //将List中的position=0 设为true
                            environmentalStandards.get(0).setSelect(true);
                            environmentalSelected.add("all");
                        } else
                            environmentalSelected.remove("all");
                    }

                    // The whole grid is refreshed because one click can change the flags of both
                    // 不限 and the tapped item. Putting the list again stores the same object that
                    // requestParams already holds.
                    notifyDataSetChanged();
                    requestParams.put("environmental_standards", environmentalSelected);
                });
            }
        };


        //使用LinearLayout作为标题 这里是第三个
        linearAdapterConfig = new LinearLayoutHelper();
        linearAdapterConfig.setItemCount(1);
        linearAdapterConfig.setMarginLeft(17);
        //车身颜色头
        VLinearLayoutAdapter titleTopColorLinearLayoutAdapter = new VLinearLayoutAdapter(this, linearAdapterConfig, 1) {
            @Override
            public void onBindViewHolder(LinearViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.titleView.setText("车身颜色");
                holder.divider.setVisibility(View.GONE);
                VirtualLayoutManager.InflateLayoutParams params = (VirtualLayoutManager.InflateLayoutParams) holder.container.getLayoutParams();
                holder.container.setLayoutParams(params);
            }
        };

        // Uses the same settings as the standards grid except for a larger bottom margin.
        gridLayoutConfig = new GridLayoutHelper(3);
        gridLayoutConfig.setItemCount(1);
        gridLayoutConfig.setMargin(12, 16, 12, 84);
        gridLayoutConfig.setBgColor(Color.WHITE);
        gridLayoutConfig.setVGap(20);
        gridLayoutConfig.setHGap(17);
        gridLayoutConfig.setAutoExpand(false);
        gridLayoutConfig.setSpanCount(3);
        size = appearanceColorList != null ? appearanceColorList.size() : 0;
        //车身颜色内容
        ScreenColorGridLayoutAdapter titleMiddleColorRecyclerAdapter = new ScreenColorGridLayoutAdapter(this, gridLayoutConfig, size) {
            @Override
            public void onBindViewHolder(final MainViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                if (appearanceColorList == null || appearanceColorList.size() == 0 || appearanceColorList.size() <= position || position < 0)
                    return;
                final ScreenCar.AppearanceColorListBean bean = appearanceColorList.get(position);
                if (bean == null) return;
                String color;
                // An option without a colour code gets an invisible swatch that still takes its
                // space. A non-blank code goes to Color.parseColor, which throws
                // IllegalArgumentException for a string it cannot parse.
                if ((color = bean.getColor_code()) == null || "".equals(color.trim()))
                    holder.colorImage.setVisibility(View.INVISIBLE);
                else {
                    holder.colorImage.setVisibility(View.VISIBLE);
                    holder.colorImage.setBackgroundColor(Color.parseColor(color));
                }
                holder.nameText.setText(bean.getName());

                holder.container.setActivated(bean.isSelect());
                // Follows the same toggle rules as the standards grid, except that colours are
                // tracked by id in the request list and by colour name in the labels, whose values
                // carry the appearance_color_list# prefix.
                holder.container.setOnClickListener(view -> {
                    if ("不限".equals(bean.getName())) {
                        colorSelectMap.clear();
                        appearanceCount = 1;

                        if (bean.isSelect()) return;
                        for (ScreenCar.AppearanceColorListBean item : appearanceColorList) {
                            item.setSelect("不限".equals(item.getName()));
                        }

                        appearanceSelected.clear();
                        appearanceSelected.add("all");
                    } else {
                        //原有state取反
                        if (bean.isSelect()) {
                            appearanceCount--;
                            bean.setSelect(false);
                            appearanceSelected.remove(bean.getId());
                            colorSelectMap.remove(bean.getColor_name());
                        } else {
                            appearanceCount++;
                            bean.setSelect(true);
                            appearanceSelected.add(bean.getId());
                            colorSelectMap.put(bean.getColor_name(), "appearance_color_list#" + bean.getId());
                        }

                        // Assumes 不限 is the first colour. When appearanceCount falls back to 1, 不限
                        // is reselected and "all" is re-added, so deselecting the last colour
                        // sends "all" instead of an empty list.
                        appearanceColorList.get(0).setSelect(false);

                        if (appearanceCount == 1) {
                            //将List中的position=0 设为true
                            appearanceColorList.get(0).setSelect(true);
                            appearanceSelected.add("all");
                        } else
                            appearanceSelected.remove("all");
                    }
                    notifyDataSetChanged();
                    requestParams.put("appearance_color_list", appearanceSelected);
                });
            }
        };

        // The order in which adapters are added fixes the sections from top to bottom: range row,
        // standard header, standard grid, colour header, colour grid.
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

        adapters.add(topLinearLayoutAdapter);

        adapters.add(titleTopStandardLinearLayoutAdapter);
        adapters.add(titleMiddleStandardRecyclerAdapter);

        adapters.add(titleTopColorLinearLayoutAdapter);
        adapters.add(titleMiddleColorRecyclerAdapter);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);

    }

    /**
     * Must run before restoreSelection, because it creates requestParams and the five label maps
     * that restoreSelection writes into. The previous label map arrives under "allSelectMap", and
     * a missing extra gives an empty map.
     */
    public final void initTitleAndData() {
        titleText.setText("筛选");

        requestParams = new HashMap<>();

        selectedMap = (HashMap<String, String>) getIntent().getSerializableExtra("allSelectMap");
        if (selectedMap == null)
            selectedMap = new HashMap<>();

        initSelectMaps();

    }

    //重置后的默认范围 默认参数
    public final void loadDefaultData() {
        // Uses the same defaults that restoreSelection applies when no range extras are present:
        // car age and mileage both run from 0 to all.
        filterRanges = new HashMap<>();
        filterRanges.put("carAgeLeft", "0-all".split("-")[0]);
        filterRanges.put("carAgeRight", "0-all".split("-")[1]);
        filterRanges.put("carMileageLeft", "0-all".split("-")[0]);
        filterRanges.put("carMileageRight", "0-all".split("-")[1]);

        // New maps drop all earlier picks. The label maps stay empty until the user picks again,
        // because binding a 0-all range adds no labels.
        requestParams = new HashMap<>();
        //存选中的信息的Map
        selectedMap = new HashMap<>();
        initSelectMaps();
        //将筛选项设为不限
        JSONArray all = new JSONArray();

        // Both lists start as ["all"], which matches the counters set to 1 below.
        appearanceSelected = new ArrayList<>();
        environmentalSelected = new ArrayList<>();
        all.put("all");

        appearanceSelected.add("all");
        environmentalSelected.add("all");


        // Location, configuration and brand survive a reset: they are copied from the "all_select"
        // extra of the current intent. onClick keeps that extra on the replacement Intent, so a
        // second reset reads the same values. If anything fails, all four fall back to "all".
        try {
            String intentSelect = intent.getStringExtra("all_select");
            JSONObject jsonObject = new JSONObject(intentSelect);
            JSONArray province_id = jsonObject.getJSONArray("province_id");
            JSONArray city_id = jsonObject.getJSONArray("city_id");
            requestParams.put("province_id", province_id);
            requestParams.put("city_id", city_id);
            requestParams.put("config_id", jsonObject.getString("config_id"));
            requestParams.put("brand", jsonObject.getString("brand"));
        } catch (Exception exception) {

            requestParams.put("province_id", all);
            requestParams.put("city_id", all);
            requestParams.put("config_id", "all");
            requestParams.put("brand", "all");

            exception.printStackTrace();
        }

        // The remaining keys take their unrestricted values. type_id, sales_status, register_id
        // and project_type_id are set only on this path.
        requestParams.put("plate_number", all);
        requestParams.put("appearance_color_list", appearanceSelected);
        requestParams.put("environmental_standards", environmentalSelected);
        requestParams.put("type_id", "all");
        requestParams.put("usage", "all");
        requestParams.put("car_age", "0-all");
        requestParams.put("warehouse_id", "all");
        requestParams.put("sales_status", "all");
        requestParams.put("kilometre", "0-all");
        requestParams.put("register_id", "all");
        requestParams.put("project_type_id", "all");

        // Option flags are reset in place on the lists held by screenCar, leaving 不限 as the only
        // selected entry in each list.
        List<ScreenCar.AppearanceColorListBean> appearanceColorList = screenCar.getAppearance_color_list();
        List<ScreenCar.EnvironmentalStandardsBean> environmentalStandards = screenCar.getEnvironmental_standards();

        appearanceCount = 1;
        for (ScreenCar.AppearanceColorListBean appearanceColorListBean : appearanceColorList) {
            appearanceColorListBean.setSelect("不限".equals(appearanceColorListBean.getName()));
        }
        environmentalCount = 1;
        for (ScreenCar.EnvironmentalStandardsBean environmentalStandardsBean : environmentalStandards) {
            environmentalStandardsBean.setSelect("不限".equals(environmentalStandardsBean.getName()));
        }


        // Usage options are rebuilt with only 不限 selected.
        List<ScreenCar.UsageBean> mUsages = new ArrayList<>();
        for (int i = 0; i < OptionLabels.operationFilters.length; i++) {
            ScreenCar.UsageBean usageBean = new ScreenCar.UsageBean(OptionLabels.operationFilters[i], false);
            if ("不限".equals(OptionLabels.operationFilters[i]))
                usageBean.setSelect(true);
            mUsages.add(usageBean);
        }

        setupAdapters(appearanceColorList, environmentalStandards, mUsages);

    }

    /**
     * Confirm and reset get this activity as their listener only when the network check in
     * onCreate passes.
     */
    public final void bindListeners() {
        confirmLayout.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        viewMoreText.setText("查看 >>");

    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Serializes requestParams with DateUtil.mapToJson and returns it under "all_select",
            // the key that restoreSelection reads, so reopening the screen with this value
            // restores the choices.
            case R.id.confirm_filter_layout:
                String version = String.valueOf(DateUtil.mapToJson(requestParams));
                intent.putExtra("all_select", version);

                // The label maps are merged in a fixed order, so when two maps share a key the
                // later map's value wins.
                selectedMap.clear();
                selectedMap.putAll(carAgeSelectMap);
                selectedMap.putAll(mileageSelectMap);
                selectedMap.putAll(environmentalSelectMap);
                selectedMap.putAll(usageSelectMap);
                selectedMap.putAll(colorSelectMap);

                intent.putExtra("allSelectMap", selectedMap);

                // car_age is also returned as a separate extra, and the intent is returned with
                // result code 102.
                if (requestParams.get("car_age") != null)
                    intent.putExtra("car_age", requestParams.get("car_age").toString());
                setResult(102, intent);
                finish();
                break;
            case R.id.reset_button:
                // Reset needs the option lists from screenCar, so it does nothing until the filter
                // data has loaded.
                if (screenCar == null)
                    break;
                loadDefaultData();
                //新建Intent 保留原有的all_select参数
                version = intent.getStringExtra("all_select");
                // The replacement Intent carries only the incoming "all_select", so no other extra
                // of the launch intent is returned on confirm.
                intent = new Intent();
                intent.putExtra("all_select", version);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_show_screen);

        titleText = findViewById(R.id.title_text);
        viewMoreText = findViewById(R.id.view_more_text);
        resetButton = findViewById(R.id.reset_button);
        recyclerView = findViewById(R.id.recyclerView);
        confirmLayout = findViewById(R.id.confirm_filter_layout);

        // initTitleAndData runs even when offline so that the title and maps exist; the early
        // return then skips the listeners and the request.
        initTitleAndData();
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToast(this, "似乎与互联网断开了连接");
            return;
        }
        bindListeners();
        requestScreenCars();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    //筛选数据请求结果
    @Override
    public void onDataResult(int code, Object result) {
        // On an error code the result is shown as text. On 200 the result is cast to JSONObject
        // and parsed again with Gson into ScreenCar, and a cast or parse failure, or any exception
        // that escapes restoreSelection, shows a parse-error toast.
        if (code != 200) {
            ToastUtil.showToast(this, result.toString());
        } else {
            try {

                JSONObject jsonObject = (JSONObject) result;
                JsonObject gsonObject = new JsonParser().parse(jsonObject.toString()).getAsJsonObject();
                Gson gson = new Gson();

                screenCar = gson.fromJson(gsonObject, ScreenCar.class);

                restoreSelection();

            } catch (Exception e) {
                ToastUtil.showToast(this, "服务器解析错误");
            }
        }

        // Runs after both branches, so the dialog opened by requestScreenCars is closed whether or
        // not the response was usable.
        DialogUtils.dismissLoadingDialog();
    }

    /**
     * Holds a base of 1 plus the number of specific colours selected, so 1 means only 不限 applies.
     * restoreSelection and loadDefaultData set it to 1 before the click handlers read it.
     */
    public int appearanceCount = 0;


}
