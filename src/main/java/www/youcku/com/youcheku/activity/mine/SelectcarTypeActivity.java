/*
 * Shows the car types of one brand and series as a list, narrowed by three filters: skylight,
 * emission and air conditioner. requestCarTypes builds the request from the intent's brand and
 * series ids plus whichever filter values are set. The presenter then hands the response to
 * onCarTypesLoaded or onRequestError. Each filter bar opens a full-width drop-down popup whose
 * options come from the last loaded carModelData. Picking an option stores it in the matching
 * value field, reloads the list and copies the value into the bar label. onClick keeps to one open
 * popup at a time, and onCreate must bind every view field before initViews, requestCarTypes and
 * bindClickListeners run.
 */
package www.youcku.com.youcheku.activity.mine;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.DialogUtils;
import unnamed.ToastUtil;
import unnamed.SelectCarTypeView;
import unnamed.StringUtil;
import unnamed.SelectCarTypePresenter;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.mine.CartypeChooseItemAdapter;
import www.youcku.com.youcheku.adapter.mine.SelectCarTypeAdapter;
import www.youcku.com.youcheku.bean.CarModelTypeBean;
import www.youcku.com.youcheku.bean.UnlimitedBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.StatusBarHeightView;

/**
 * 车型选择界面
 **/

public class SelectcarTypeActivity extends MVPBaseActivity<SelectCarTypeView, SelectCarTypePresenter> implements SelectCarTypeView, View.OnClickListener {

    public TextView titleText;
    public RelativeLayout titleBar;
    public RecyclerView recyclerView;
    public TextView filterHintText;
    public LinearLayout resetLayout;
    public TextView skylightText;
    public LinearLayout skylightLayout;
    public TextView emissionText;
    public LinearLayout emissionLayout;
    public TextView airConditionerText;
    public LinearLayout airConditionerLayout;
    public LinearLayoutManager layoutManager;
    /**
     * Last parsed response. It stays null until a load succeeds, and it becomes null again if Gson
     * yields null. onClick checks it before building any popup, and the show...Popup methods read
     * their option lists from it.
     */
    public CarModelTypeBean carModelData;
    /**
     * Current skylight filter. It is null until chosen and empty after reset. requestCarTypes
     * appends it only when StringUtil.isNotEmpty accepts it.
     */
    public String skylightValue;
    /**
     * Reassigned from the "series" extra on every requestCarTypes call, so it is set before
     * onCarTypesLoaded passes it to the list adapter.
     */
    public String seriesId;
    /**
     * Non-null only between showSkylightPopup and that popup's dismiss listener. onClick and
     * onPause test it to find an open popup; the emission and air conditioner popup fields follow
     * the same rule.
     */
    public PopupWindow skylightPopup;
    /**
     * Emission filter value, set by EmissionChooseAdapter and cleared by reset, with the same
     * append rule as skylightValue.
     */
    public String emissionValue;
    public PopupWindow emissionPopup;
    /**
     * Air conditioner filter value, set by AirConditionerChooseAdapter and cleared by reset, with
     * the same append rule as skylightValue.
     */
    public String airConditionerValue;
    public PopupWindow airConditionerPopup;


    /**
     * The extra keys written here must match the ones read in requestCarTypes and
     * onCarTypesLoaded. fromPage is passed unchanged to SelectCarTypeAdapter, and isShowUni
     * decides whether the unlimited row is put first in the list.
     */
    public void startSelectCarTypeActivity(Serializable fromPage, boolean isShowUni, Context context, String carBrandID, String name, String seriesID) {
        Intent intent = new Intent(context, SelectcarTypeActivity.class);
        intent.putExtra("brand", carBrandID);
        intent.putExtra("series", seriesID);
        intent.putExtra("fromPage", fromPage);
        intent.putExtra("series_name", name);
        intent.putExtra("isShowUni", isShowUni);
        context.startActivity(intent);
    }

    /**
     * Result of a car type request. The loading dialog closes first, so it also closes when
     * parsing throws. A parse failure is printed and shown to the user, and leaves the list as it
     * was. carModelData also feeds the three filter popups, so every reload replaces their options.
     */
    @Override
    public void onCarTypesLoaded(Object data) {
        DialogUtils.dismissLoadingDialog();
        try {
            carModelData = new Gson().fromJson(String.valueOf(data), CarModelTypeBean.class);
            if (carModelData != null) {
                List<CarModelTypeBean.DataBean> types = carModelData.getData();
                // When the launcher set isShowUni and the response carries an unlimited option, a
                // synthetic row is inserted at index 0 of the parsed list. For example, three
                // types become four, with that row on top and named after the option.
                if (getIntent().getBooleanExtra("isShowUni", false)) {
                    UnlimitedBean unlimited = carModelData.getUnlimited();
                    if (unlimited != null) {
                        CarModelTypeBean.DataBean dataBean = new CarModelTypeBean.DataBean();
                        dataBean.setType_name(unlimited.getName());
                        dataBean.setId(unlimited.getValue());
                        types.add(0, dataBean);
                    }
                }
                String series_name = getIntent().getStringExtra("series_name");
                // A new adapter is set on every successful load, so each filter change replaces
                // the whole list rather than merging it.
                SelectCarTypeAdapter adapter = new SelectCarTypeAdapter(this, types, series_name, seriesId, getIntent().getSerializableExtra("fromPage"));
                recyclerView.setAdapter(adapter);
            } else {
                ToastUtil.show(this, "数据获取异常");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(this, "数据获取异常");
        }
    }

    /**
     * Option list for the skylight popup. It holds the activity explicitly because it is static,
     * and it reads and writes the activity's skylight fields directly.
     */
    private static class SkylightChooseAdapter extends CartypeChooseItemAdapter {
        private final SelectcarTypeActivity mActivity;

        SkylightChooseAdapter(SelectcarTypeActivity activity, LinearLayoutHelper chooseConfig, List<String> chooseList) {
            super(activity, chooseConfig, chooseList);
            this.mActivity = activity;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            // The row is highlighted by comparing it with the label currently shown in
            // skylightText, not with skylightValue. After a reset the label shows its placeholder,
            // so a row matches only if its text equals that placeholder.
            if (StringUtil.getText(mActivity.skylightText).equals(holder.textView.getText().toString().trim())) {
                holder.textView.setTextColor(Color.parseColor("#1B4DD7"));
                holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.car_description_sel, 0);
            } else {
                holder.textView.setTextColor(Color.parseColor("#333333"));
                holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // The listener is set on every bind because recycled holders show different rows.
            holder.textView.setOnClickListener(view -> onItemClick(holder, view));
        }

        private void onItemClick(ViewHolder holder, View view) {
            SelectcarTypeActivity activity = mActivity;
            // The trimmed row text becomes the filter and the reload starts before the popup
            // closes. The label and arrow are updated only when the popup is still showing, which
            // is the normal case for a tap.
            activity.skylightValue = holder.textView.getText().toString().trim();
            activity.requestCarTypes();
            if (mActivity.skylightPopup != null && mActivity.skylightPopup.isShowing()) {
                mActivity.skylightPopup.dismiss();
                mActivity.skylightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.car_trage_down, 0);
                mActivity.skylightText.setText(mActivity.skylightValue);
            }
        }
    }

    /**
     * With drawableUp false the popup is built and stored but not shown. The caller must ensure
     * that carModelData is non-null. If the response has no skylight list, the popup shows an
     * empty list.
     */
    public final void showSkylightPopup(boolean drawableUp) {
        View view = getLayoutInflater().inflate(R.layout.value_choose_dialog, null, false);
        RecyclerView recyclerView = view.findViewById(R.id.lv_value);
        List<String> chooseList = carModelData.getSkylight();
        if (chooseList != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(SelectcarTypeActivity.this));
            recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            SkylightChooseAdapter adapter = new SkylightChooseAdapter(SelectcarTypeActivity.this, new LinearLayoutHelper(), chooseList);
            recyclerView.setAdapter(adapter);
        }
        // The width is the full screen width and the height wraps the option rows.
        skylightPopup = new PopupWindow(view, DensityUtil.getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT);
        skylightPopup.setAnimationStyle(R.style.AuthorChoosePopup);
        if (drawableUp) {
            skylightPopup.showAsDropDown(skylightLayout, 0, 0);
            skylightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.car_trage_up, 0);
            skylightText.setTextColor(Color.parseColor("#1B4DD7"));
        }
        // The listener is attached after showAsDropDown, but it still runs on any later dismiss,
        // including the one in onPause.
        skylightPopup.setOnDismissListener(() -> onSkylightPopupDismissed());
    }

    private void onSkylightPopupDismissed() {
        // Clearing the field lets onClick treat the popup as closed on the next tap.
        skylightPopup = null;
        skylightText.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * Reads the brand and series from the intent each time, then appends one parameter per filter
     * that is set. For example, skylight "A" and emission "1.6" give "&skylight=A&emission=1.6"
     * after the series id, while no filters give the base query alone. The uid parameter carries
     * accessToken from the base class.
     */
    public final void requestCarTypes() {
        String brandId = getIntent().getStringExtra("brand");
        seriesId = getIntent().getStringExtra("series");
        StringBuilder paramBuilder = new StringBuilder();
        if (StringUtil.isNotEmpty(skylightValue)) {
            paramBuilder.append("&skylight=").append(skylightValue);
        }
        if (StringUtil.isNotEmpty(emissionValue)) {
            paramBuilder.append("&emission=").append(emissionValue);
        }
        if (StringUtil.isNotEmpty(airConditionerValue)) {
            paramBuilder.append("&air_conditioner=").append(airConditionerValue);
        }
        String remoteImagePath = "";
        if (StringUtil.isNotEmpty(paramBuilder.toString())) {
            remoteImagePath = "https://api.carmarket.example/Foreign1/PersonalAPI/get_car_brand_series_type?action_type=2&uid=" + accessToken + "&brand_id=" + brandId + "&series_id=" + seriesId + paramBuilder.toString();
        } else {
            remoteImagePath = "https://api.carmarket.example/Foreign1/PersonalAPI/get_car_brand_series_type?action_type=2&uid=" + accessToken + "&brand_id=" + brandId + "&series_id=" + seriesId;
        }
        // The result arrives asynchronously through onCarTypesLoaded or onRequestError.
        presenter.getCarTypes(remoteImagePath);
    }

    /**
     * Emission counterpart of SkylightChooseAdapter. Rows are matched against emissionText, and a
     * tap sets emissionValue and reloads the list.
     */
    private static class EmissionChooseAdapter extends CartypeChooseItemAdapter {
        private final SelectcarTypeActivity mActivity;

        EmissionChooseAdapter(SelectcarTypeActivity activity, LinearLayoutHelper chooseConfig, List<String> chooseList) {
            super(activity, chooseConfig, chooseList);
            this.mActivity = activity;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            if (StringUtil.getText(mActivity.emissionText).equals(holder.textView.getText().toString().trim())) {
                holder.textView.setTextColor(Color.parseColor("#1B4DD7"));
                holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.car_description_sel, 0);
            } else {
                holder.textView.setTextColor(Color.parseColor("#333333"));
                holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            holder.textView.setOnClickListener(view -> onItemClick(holder, view));
        }

        private void onItemClick(ViewHolder holder, View view) {
            SelectcarTypeActivity activity = mActivity;
            activity.emissionValue = holder.textView.getText().toString().trim();
            activity.requestCarTypes();
            if (mActivity.emissionPopup != null && mActivity.emissionPopup.isShowing()) {
                mActivity.emissionPopup.dismiss();
                mActivity.emissionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.car_trage_down, 0);
                mActivity.emissionText.setText(mActivity.emissionValue);
                // After closing the popup, it also colours the tapped row blue.
                holder.textView.setTextColor(Color.parseColor("#1B4DD7"));
            }
        }
    }

    /**
     * Same build-then-optionally-show steps as showSkylightPopup, using the response's emission
     * options and anchored below emissionLayout.
     */
    public final void showEmissionPopup(boolean drawableUp) {
        View view = getLayoutInflater().inflate(R.layout.value_choose_dialog, null, false);
        RecyclerView recyclerView = view.findViewById(R.id.lv_value);
        List<String> chooseList = carModelData.getEmission();
        if (chooseList != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(SelectcarTypeActivity.this));
            recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            EmissionChooseAdapter adapter = new EmissionChooseAdapter(SelectcarTypeActivity.this, new LinearLayoutHelper(), chooseList);
            recyclerView.setAdapter(adapter);
        }
        emissionPopup = new PopupWindow(view, DensityUtil.getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT);
        emissionPopup.setAnimationStyle(R.style.AuthorChoosePopup);
        if (drawableUp) {
            emissionPopup.showAsDropDown(emissionLayout, 0, 0);
            emissionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.car_trage_up, 0);
            emissionText.setTextColor(Color.parseColor("#1B4DD7"));
        }
        emissionPopup.setOnDismissListener(() -> onEmissionPopupDismissed());
    }

    /**
     * Nulls the field so onClick can reopen the popup, and restores the grey label colour.
     */
    private void onEmissionPopupDismissed() {
        emissionPopup = null;
        emissionText.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * Air conditioner counterpart of SkylightChooseAdapter. Rows are matched against
     * airConditionerText, and a tap sets airConditionerValue and reloads the list.
     */
    private static class AirConditionerChooseAdapter extends CartypeChooseItemAdapter {
        private final SelectcarTypeActivity mActivity;

        AirConditionerChooseAdapter(SelectcarTypeActivity activity, LinearLayoutHelper chooseConfig, List<String> chooseList) {
            super(activity, chooseConfig, chooseList);
            this.mActivity = activity;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            if (StringUtil.getText(mActivity.airConditionerText).equals(holder.textView.getText().toString().trim())) {
                holder.textView.setTextColor(Color.parseColor("#1B4DD7"));
                holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.car_description_sel, 0);
            } else {
                holder.textView.setTextColor(Color.parseColor("#333333"));
                holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            holder.textView.setOnClickListener(view -> onItemClick(holder, view));
        }

        private void onItemClick(ViewHolder holder, View view) {
            SelectcarTypeActivity activity = mActivity;
            activity.airConditionerValue = holder.textView.getText().toString().trim();
            activity.requestCarTypes();
            if (mActivity.airConditionerPopup != null && mActivity.airConditionerPopup.isShowing()) {
                mActivity.airConditionerPopup.dismiss();
                mActivity.airConditionerText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.car_trage_down, 0);
                mActivity.airConditionerText.setText(mActivity.airConditionerValue);
                holder.textView.setTextColor(Color.parseColor("#1B4DD7"));
            }
        }
    }

    /**
     * Same build-then-optionally-show steps as showSkylightPopup, using the response's air
     * conditioner options and anchored below airConditionerLayout.
     */
    public final void showAirConditionerPopup(boolean drawableUp) {
        View view = getLayoutInflater().inflate(R.layout.value_choose_dialog, null, false);
        RecyclerView recyclerView = view.findViewById(R.id.lv_value);
        List<String> chooseList = carModelData.getAir_conditioner();
        if (chooseList != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(SelectcarTypeActivity.this));
            recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            AirConditionerChooseAdapter adapter = new AirConditionerChooseAdapter(SelectcarTypeActivity.this, new LinearLayoutHelper(), chooseList);
            recyclerView.setAdapter(adapter);
        }
        airConditionerPopup = new PopupWindow(view, DensityUtil.getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT);
        airConditionerPopup.setAnimationStyle(R.style.AuthorChoosePopup);
        if (drawableUp) {
            airConditionerPopup.showAsDropDown(airConditionerLayout, 0, 0);
            airConditionerText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.car_trage_up, 0);
            airConditionerText.setTextColor(Color.parseColor("#1B4DD7"));
        }
        airConditionerPopup.setOnDismissListener(() -> onAirConditionerPopupDismissed());
    }

    /**
     * Nulls the field so onClick can reopen the popup, and restores the grey label colour.
     */
    private void onAirConditionerPopupDismissed() {
        airConditionerPopup = null;
        airConditionerText.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * Closes the loading dialog and shows the message. The current list, carModelData and filter
     * values are left unchanged.
     */
    @Override
    public void onRequestError(String msg) {
        DialogUtils.dismissLoadingDialog();
        ToastUtil.showText(this, msg);
    }

    public void initViews() {
        titleText.setText("选择车型");
        titleBar.setBackgroundResource(R.color.colorac6369ff);
        recyclerView.setLayoutManager(layoutManager);
        // The list uses a vertical LinearLayoutManager, and a vertical divider decoration is drawn
        // between its rows.
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    /**
     * All four bars go to onClick. This runs after the first request starts, and taps that arrive
     * before data exists are stopped by the carModelData check.
     */
    public final void bindClickListeners() {
        resetLayout.setOnClickListener(this);
        airConditionerLayout.setOnClickListener(this);
        emissionLayout.setOnClickListener(this);
        skylightLayout.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Each filter case first greys the hint. A tap is ignored while another filter's popup is
        // open, and it closes its own popup if that one is open. Otherwise it opens its own popup
        // once data is loaded. Returning early leaves the other popup and its arrow as they are.
        switch (view.getId()) {
            case R.id.ll_air_conditioner:
                filterHintText.setTextColor(Color.parseColor("#333333"));
                if (skylightPopup != null && skylightPopup.isShowing()) {
                    return;
                } else if (emissionPopup != null && emissionPopup.isShowing()) {
                    return;
                } else if (airConditionerPopup != null && airConditionerPopup.isShowing()) {
                    airConditionerPopup.dismiss();
                    airConditionerText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.car_trage_down, 0);
                    return;
                } else {
                    // 数据未加载时不弹出筛选框
                    if (carModelData == null) {
                        return;
                    }
                    showAirConditionerPopup(true);
                }
                break;
            case R.id.ll_skylight:
                filterHintText.setTextColor(Color.parseColor("#333333"));
                if (emissionPopup != null && emissionPopup.isShowing()) {
                    return;
                } else if (airConditionerPopup != null && airConditionerPopup.isShowing()) {
                    return;
                } else if (skylightPopup != null && skylightPopup.isShowing()) {
                    skylightPopup.dismiss();
                    skylightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.car_trage_down, 0);
                    return;
                } else {
                    if (carModelData == null) {
                        return;
                    }
                    showSkylightPopup(true);
                }
                break;
            case R.id.ll_emission:
                filterHintText.setTextColor(Color.parseColor("#333333"));
                if (skylightPopup != null && skylightPopup.isShowing()) {
                    return;
                } else if (airConditionerPopup != null && airConditionerPopup.isShowing()) {
                    return;
                } else if (emissionPopup != null && emissionPopup.isShowing()) {
                    emissionPopup.dismiss();
                    emissionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.car_trage_down, 0);
                    return;
                } else {
                    // 数据未加载时不弹出筛选框
                    if (carModelData == null) {
                        return;
                    }
                    showEmissionPopup(true);
                }
                break;
            // Reset closes whichever popup the if-chain finds open first. It then restores all
            // three down arrows and placeholder labels, empties all three values, colours the hint
            // blue and reloads without filter parameters.
            case R.id.ll_reset:
                if (skylightPopup != null && skylightPopup.isShowing()) {
                    skylightPopup.dismiss();
                } else if (emissionPopup != null && emissionPopup.isShowing()) {
                    emissionPopup.dismiss();
                } else if (airConditionerPopup != null && airConditionerPopup.isShowing()) {
                    airConditionerPopup.dismiss();
                }
                airConditionerText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.car_trage_down, 0);
                skylightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.car_trage_down, 0);
                emissionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.car_trage_down, 0);
                airConditionerValue = "";
                skylightValue = "";
                emissionValue = "";
                airConditionerText.setText("空调");
                skylightText.setText("天窗");
                emissionText.setText("排量");
                // A blue hint marks the unfiltered state, and the next filter tap turns it grey
                // again.
                filterHintText.setTextColor(Color.parseColor("#1B4DD7"));
                requestCarTypes();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view fields must be assigned before initViews, requestCarTypes and
        // bindClickListeners, because all three use them.
        setContentView(R.layout.activity_selectcar);
        ImageView titleBackImage = findViewById(R.id.img_back);
        titleText = findViewById(R.id.tv_title_text);
        TextView titleRightText = findViewById(R.id.tv_title_right);
        titleBar = findViewById(R.id.ryt_title_bar);
        StatusBarHeightView statusBarHeightView = findViewById(R.id.sbhv_content);
        recyclerView = findViewById(R.id.rcv_list);
        filterHintText = findViewById(R.id.tv_hint);
        resetLayout = findViewById(R.id.ll_reset);
        skylightText = findViewById(R.id.txt_skylight);
        skylightLayout = findViewById(R.id.ll_skylight);
        emissionText = findViewById(R.id.txt_emission);
        emissionLayout = findViewById(R.id.ll_emission);
        airConditionerText = findViewById(R.id.txt_air_conditioner);
        airConditionerLayout = findViewById(R.id.ll_air_conditioner);
        initViews();
        // The first request carries no filter parameters, because all three values are still null.
        requestCarTypes();
        bindClickListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page started in onResume.
        MobclickAgent.onPageEnd("SelectcarTypeActivity");
        // Open popups are dismissed when the screen leaves the foreground. Their dismiss listeners
        // then null the fields and restore the label colours.
        if (skylightPopup != null) {
            skylightPopup.dismiss();
        }
        if (emissionPopup != null) {
            emissionPopup.dismiss();
        }
        if (airConditionerPopup != null) {
            airConditionerPopup.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SelectcarTypeActivity");
    }
}
