/*
 * Lets the user pick a city from a server-supplied list grouped by mark, with a side-bar index for
 * jumping and an optional AMapLocationClient lookup of the current city. onCreate wires the views,
 * then asks the presenter for the list if the network is up. onCityDataLoaded flattens the groups,
 * builds the index and section headers from each city's mark, and installs an adapter whose
 * callback hands the choice to finishWithResult. The location button goes through the permission
 * check to startLocation, and onLocationChanged counts down a per-run budget. onStop and onStart
 * pause and resume an unfinished run, and onDestroy releases the client.
 */
package www.youcku.com.youcheku.activity.index;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.CityPresenter;
import unnamed.CityView;
import unnamed.DialogUtils;
import unnamed.HapticHelper;
import unnamed.NetworkUtil;
import unnamed.PermissionHelper;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.CarAddressParentAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.MarkBean;
import www.youcku.com.youcheku.bean.WholeCountry;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.SectionDecoration;
import www.youcku.com.youcheku.view.SideBar;

/**
 * 地址选择界面
 */
public class ChoseAddressActivity extends MVPBaseActivity<CityView, CityPresenter>
        implements CityView, AMapLocationListener {

    /**
     * All groups flattened in server order, so index i here is adapter position i and markBeans
     * entry i.
     */
    public List<WholeCountry.AllCityBean> cityList;
    public TextView titleView;
    public TextView locationText;
    public TextView locationButton;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public SideBar sideBar;
    public AMapLocationClient locationClient;
    /**
     * Callback budget for one location run: startLocation resets it to 5, and a successful city
     * lookup forces it to 0.
     */
    public int locateAttempts = 5;

    /**
     * A null result becomes a one-entry map valued "all" with select type 0. The caller's
     * "requestCode" extra, or -1 when absent, is passed to setResult as the result code.
     */
    private void finishWithResult(HashMap<String, String> result, int selectType) {
        if (result == null) {
            result = new HashMap<>();
            result.put("全国", "all");
            selectType = 0;
        }
        Intent intent = new Intent();
        intent.putExtra("carAddressSelect", result);
        intent.putExtra("SELECT_TYPE", selectType);
        setResult(getIntent().getIntExtra("requestCode", -1), intent);
        finish();
    }

    /**
     * The first city whose mark equals or contains the key wins, and a match is scrolled to the
     * top of the list. For example, with marks [A, A, B] and key "B", i=2 is found, row 2 is
     * scrolled to offset 0 and the device vibrates for 100 ms. A blank key or an empty list does
     * nothing.
     */
    private void scrollToMark(String mark) {
        if (TextUtils.isEmpty(mark)) {
            return;
        }
        if (cityList.size() > 0) {
            for (int i = 0; i < cityList.size(); i++) {
                if (mark.equals(cityList.get(i).getMark()) ||
                        cityList.get(i).getMark().contains(mark)) {
                    layoutManager.scrollToPositionWithOffset(i, 0);
                    HapticHelper.vibrate(YouCheKuApplication.getAppContext(), 100);
                    break;
                }
            }
        }
    }

    /**
     * Request code 4 is the one onRequestPermissionsResult checks. When the permission is already
     * held, location starts at once; otherwise it starts from that callback.
     */
    private void checkLocationPermission(View v) {
        boolean granted = PermissionHelper.checkAndRequestPermission(
                this, "android.permission.ACCESS_FINE_LOCATION",
                4);
        if (granted) {
            startLocation();
        }
    }

    /**
     * Also closes the loading dialog opened in onCreate, so a failed fetch does not leave it on
     * screen.
     */
    @Override
    public void onError(String message) {
        ToastUtil.showToast(this, message);
        DialogUtils.dismissLoadingDialog();
    }

    /**
     * Must run before initData, which writes into these views.
     */
    public final void initViews() {
        titleView = findViewById(R.id.tv_title);
        locationText = findViewById(R.id.tv_address);
        locationButton = findViewById(R.id.bt_location);
        recyclerView = findViewById(R.id.rv_city_list);
        sideBar = findViewById(R.id.side_bar);
    }

    public final void startLocation() {
        // The privacy show/agree calls come before the client is built. Any earlier client is
        // destroyed first. If the constructor throws, the field stays null and no location is
        // requested.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        // The disabled button doubles as the "run in progress" flag that onStart reads, and
        // onLocationChanged re-enables it when the budget reaches 0.
        locateAttempts = 5;
        locationButton.setEnabled(false);
        locationText.setText("正在获取定位信息");
        if (this.locationClient != null) {
            this.locationClient.onDestroy();
            this.locationClient = null;
        }
        try {
            this.locationClient = new AMapLocationClient(this);
        } catch (Exception ignored) {
        }
        AMapLocationClientOption options = new AMapLocationClientOption();
        options.setNeedAddress(true);
        if (this.locationClient != null) {
            this.locationClient.setLocationListener(this);
            options.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // With a 2000 ms interval and a budget of five callbacks, a run that never yields a
            // city ends after the fifth update.
            options.setInterval(2000);
            this.locationClient.setLocationOption(options);
            this.locationClient.startLocation();
        }
    }

    /**
     * Called only after the section decoration is installed, so an index tap can only scroll a
     * list that is already populated.
     */
    public void setupSideBar() {
        sideBar.setIndexChangeListener(keyword -> scrollToMark(keyword));
    }

    /**
     * cityList starts empty here and onCityDataLoaded appends to it. The location label first
     * shows the caller's "city" extra until a lookup replaces it.
     */
    public final void initData() {
        titleView.setText("选择城市");
        String address = getIntent().getStringExtra("city");
        locationText.setText(address);
        cityList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        locationButton.setOnClickListener(v -> checkLocationPermission(v));
    }

    /**
     * The payload is stringified and parsed with Gson. A null group list shows a parse-error toast
     * and installs no adapter, and any exception does the same after printing the stack trace.
     */
    @Override
    public void onCityDataLoaded(Object data) {
        DialogUtils.dismissLoadingDialog();
        try {
            WholeCountry wholeCountry = new Gson().fromJson(String.valueOf(data),
                    WholeCountry.class);
            List<List<WholeCountry.AllCityBean>> allCity = wholeCountry.getAll_city();
            if (allCity == null) {
                ToastUtil.showToast(this, "数据解析错误");
                return;
            }
            // Concatenates every city's mark, one per city. For example, groups [[A, A], [B]] give
            // "AAB" for the side bar.
            StringBuilder indexChars = new StringBuilder();
            for (List<WholeCountry.AllCityBean> group : allCity) {
                cityList.addAll(group);
                for (WholeCountry.AllCityBean item : group) {
                    indexChars.append(item.getMark());
                }
            }
            // The caller's current selection, so the adapter can mark it. A missing or empty map
            // falls back to the one-entry "all" map.
            @SuppressWarnings("unchecked")
            HashMap<String, String> selected = (HashMap<String, String>) getIntent()
                    .getSerializableExtra("carAddressSelect");
            if (selected == null || selected.size() == 0) {
                selected = new HashMap<>();
                selected.put("全国", "all");
            }
            sideBar.setIndexStr(indexChars.toString());
            CarAddressParentAdapter adapter = new CarAddressParentAdapter(cityList,
                    selected,
                    (result, selectType) -> finishWithResult(result, selectType),
                    this);
            if (cityList != null) {
                List<MarkBean> markBeans = toMarkBeans(cityList);
                recyclerView.addItemDecoration(new SectionDecoration(this, markBeans, sideBar,
                        new SectionDecoration.SectionDataProvider() {
                            @Override
                            public String getSectionTag(int position) {
                                // Past the end or on a null mark, the tag is "-1" and the title is
                                // empty.
                                if (position < markBeans.size() &&
                                        markBeans.get(position).getMark() != null) {
                                    return markBeans.get(position).getMark();
                                }
                                return "-1";
                            }

                            @Override
                            public String getSectionTitle(int position) {
                                if (position < markBeans.size() &&
                                        markBeans.get(position).getMark() != null) {
                                    return markBeans.get(position).getMark();
                                }
                                return "";
                            }
                        }));
                setupSideBar();
            }
            recyclerView.setAdapter(adapter);
        } catch (Exception ex) {
            ex.printStackTrace();
            ToastUtil.showToast(this, "数据解析错误");
        }
    }

    /**
     * One MarkBean per city in the same order, so decoration positions line up with list
     * positions.
     */
    public final List<MarkBean> toMarkBeans(List<WholeCountry.AllCityBean> cities) {
        List<MarkBean> result = new ArrayList<>();
        for (int i = 0; i < cities.size(); i++) {
            MarkBean bean = new MarkBean();
            bean.setMark(cities.get(i).getMark());
            result.add(bean);
        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chosed_address);
        initViews();
        initData();
        String url;
        // A non-empty "url_store_select_citys" extra picks the store-city endpoint. Otherwise the
        // car-count endpoint is used, with pre_sale appended only when that extra equals 1.
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("url_store_select_citys"))) {
            url = "https://app.example/Foreign1/HighQualityAPI/store_select_citys?uid=" + accessToken;
        } else {
            int preSale = getIntent().getIntExtra("pre_sale", 0);
            url = preSale == 1 ?
                    "https://app.example/Foreign1/HighQualityAPI/screen_cars_local_nums?uid=" +
                            accessToken + "&pre_sale=" + preSale :
                    "https://app.example/Foreign1/HighQualityAPI/screen_cars_local_nums?uid=" + accessToken;
        }

        // Returning before the loading dialog leaves the list empty and the dialog closed.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showToast(this, "似乎与互联网断开了连接");
            return;
        }
        DialogUtils.showLoadingDialog(this);
        presenter.fetchCities(url, userId);
    }

    /**
     * Each callback uses one attempt. A success with a non-empty city shows the city and ends the
     * run. An error shows the failure text only on the last attempt, and a success with an empty
     * city just uses an attempt. For example, four errors take the budget 5→1, and a fifth
     * callback with a city sets it to 0 and shows the city.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        locateAttempts--;
        if (location != null) {
            if (location.getErrorCode() == 0) {
                String city = location.getCity();
                if (city != null && !"".equals(city)) {
                    locateAttempts = 0;
                    locationText.setText(location.getCity());
                }
            } else if (locateAttempts == 0) {
                locationText.setText("无法获得当前位置");
            }
        }
        // At zero, updates stop, the listener is removed and the button is usable again.
        if (locateAttempts == 0) {
            locationClient.stopLocation();
            locationClient.unRegisterLocationListener(this);
            locationButton.setEnabled(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Matches the code used in checkLocationPermission.
        if (requestCode == 4) {
            // Only the first permission's result is checked.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocation();
            } else {
                ToastUtil.showToast(this, "没有权限,无法精准定位");
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (locationClient != null) {
            // Updates stop and the listener is removed here. onStart resumes a run in progress.
            locationClient.unRegisterLocationListener(this);
            locationClient.stopLocation();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A disabled button means the run had not finished when the activity stopped, so it is
        // restarted with the listener re-registered.
        if (locationClient != null && !locationButton.isEnabled()) {
            locationClient.setLocationListener(this);
            locationClient.startLocation();
        }
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy, and nulled so no later lifecycle call reaches a
        // destroyed client.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }
}
