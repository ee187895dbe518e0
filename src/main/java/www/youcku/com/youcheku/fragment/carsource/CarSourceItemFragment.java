/*
 * Shows one tab of the car-source home page. The tab loads a brand and configuration list from the
 * server through the presenter and flattens it into index-tagged rows. It binds those rows to a
 * RecyclerView with section headers and a side index bar. Filter state (linkageId, provinceId,
 * cityId, selectMap, type) comes from MainActivity in initViews, survives recreation through the
 * instance-state bundle and is changed by onAddressSelected. requestCarList turns that state into
 * a request, and every reply lands in onQueryResult. onQueryResult rebuilds the adapter and
 * decoration, installs pull-to-refresh (which calls requestCarList again) and puts the list into
 * the refresh layout.
 */
package www.youcku.com.youcheku.fragment.carsource;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DialogUtils;
import unnamed.NetworkUtil;
import unnamed.CarSourceView;
import unnamed.ServerQueryPresenter;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.HapticHelper;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.activity.NotNetWorkActivity;
import www.youcku.com.youcheku.activity.carsource.CarListActivity;
import www.youcku.com.youcheku.activity.mine.newcar.NewCarDetailActivity;
import www.youcku.com.youcheku.adapter.CarContactAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.CarSourceBean;
import www.youcku.com.youcheku.bean.ContactBean;
import www.youcku.com.youcheku.bean.MarkBean;
import www.youcku.com.youcheku.mvp.MVPBaseFragment;
import www.youcku.com.youcheku.utils.SlideInOutLeftItemAnimator;
import www.youcku.com.youcheku.view.RefreshLayout;
import www.youcku.com.youcheku.view.SectionDecoration;
import www.youcku.com.youcheku.view.SideBar;

/**
 * 首页车源 类型Fragment
 */
public class CarSourceItemFragment extends MVPBaseFragment<CarSourceView, ServerQueryPresenter>
        implements View.OnClickListener, CarSourceView {
    /**
     * 当前类型 0 默认 1 新车
     */
    public int type;

    /**
     * 车源条件ID，全部为all
     */
    public String linkageId;
    /**
     * 省份id
     */
    public String provinceId;
    /**
     * 城市id
     */
    public String cityId;
    /**
     * Last map received from the address picker; only its non-null values are copied into
     * linkageId, and it is saved with the instance state.
     */
    public HashMap<String, String> selectMap;
    /**
     * Built in code by initViews rather than inflated; it reaches the screen only when
     * finishRefresh sets it as the refresh layout's content.
     */
    public RecyclerView recyclerView;
    public SideBar sideBar;
    public RelativeLayout loadingLayout;
    public LinearLayout networkErrorLayout;
    public Button settingsButton;
    /**
     * Pull state of the refresh header: 0 below the pull threshold, 1 past pullRatio, 2 past
     * releaseRatio; kept so the header is updated only when the state changes.
     */
    public int refreshState = 0;
    public RefreshLayout refreshLayout;
    /**
     * Background animation of the refresh header, fetched again on each state change.
     */
    public AnimationDrawable refreshAnimation;

    /**
     * The type goes only into the field and the arguments bundle stays empty, so after recreation
     * type is read back in onCreate from the saved instance state.
     */
    public static CarSourceItemFragment newInstance8(int type) {
        CarSourceItemFragment carSourceItemFragment = new CarSourceItemFragment();
        carSourceItemFragment.type = type;
        Bundle args = new Bundle();
        carSourceItemFragment.setArguments(args);
        return carSourceItemFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores what onSaveInstanceState wrote; initViews runs later in onCreateView and
        // assigns linkageId, provinceId and cityId again.
        if (savedInstanceState != null) {
            linkageId = savedInstanceState.getString("linkage_id");
            provinceId = savedInstanceState.getString("provinceId");
            cityId = savedInstanceState.getString("cityId");
            // Unchecked cast; yields null when no map was saved.
            selectMap = (HashMap<String, String>) savedInstanceState.getSerializable("selectMap");
            type = savedInstanceState.getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.child_car_source_item_layout, container, false);
        initViews(itemView);
        // With no connection nothing is requested: tapping the error layout retries and the
        // settings button opens NotNetWorkActivity. Otherwise the loading dialog opens here and
        // onQueryResult dismisses it.
        if (!NetworkUtil.isNetworkConnected()) {
            networkErrorLayout.setVisibility(View.VISIBLE);
            networkErrorLayout.setOnClickListener(this::onNetworkErrorClick);
            settingsButton.setOnClickListener(this::openNetworkSettings);
        } else {
            DialogUtils.showLoadingDialog(getActivity());
            requestCarList();
        }
        return itemView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString("linkage_id", linkageId);
            outState.putString("provinceId", provinceId);
            outState.putString("cityId", cityId);
            outState.putSerializable("selectMap", selectMap);
            outState.putInt("type", type);
        }
    }


    /**
     * 获取车源列表
     */
    public final void requestCarList() {
        // The default URL filters by linkageId. Type 0 builds the same config-list URL, type 1
        // switches to the appointment list without linkage_id, and any other type keeps the
        // default.
        String url = "https://www.carsource.example/Foreign1/HighQualityAPI/get_car_config_list?uid="
                + YouCheKuApplication.getInstance().getUid() + "&linkage_id=" + linkageId;
        switch (type) {
            case 0:
                url = "https://www.carsource.example/Foreign1/HighQualityAPI/get_car_config_list?uid="
                        + YouCheKuApplication.getInstance().getUid() + "&linkage_id=" + linkageId;
                break;
            case 1:
                url = "https://www.carsource.example/Foreign1/HighQualityAPI/appointment_list?uid="
                        + YouCheKuApplication.getInstance().getUid();
                break;
            default:
                break;
        }
        // The request is sent only when a presenter is attached; its reply comes back through
        // onQueryResult.
        if (null != presenter) {
            presenter.loadFromServer(url);
        }
    }

    /**
     * 初始化控件
     */
    public final void initViews(View view) {
        // requireNonNull throws if the fragment has no host activity, so this must run while
        // attached.
        Application application = Objects.requireNonNull(getActivity()).getApplication();
        networkErrorLayout = view.findViewById(R.id.ll_network_error_layout);
        settingsButton = view.findViewById(R.id.bt_settings);
        // The three filters come from MainActivity: first to cityId, second to linkageId, third to
        // provinceId. Any exception, such as a different host activity failing the cast, resets
        // all three to "all".
        try {
            cityId = ((MainActivity) getActivity()).getIndexFilterFirst();
            provinceId = ((MainActivity) getActivity()).getIndexFilterThird();
            linkageId = ((MainActivity) getActivity()).getIndexFilterSecond();
        } catch (Exception e) {
            linkageId = "all";
            cityId = "all";
            provinceId = "all";
        }
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = new RecyclerView(application);
        sideBar = view.findViewById(R.id.side_bar);
        loadingLayout = view.findViewById(R.id.rl_loading);
        // Kept in a field so scrollToIndexTag can jump to a row.
        layoutManager = new LinearLayoutManager(application);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 请求访问网络返回结果
     */
    @Override
    public void onQueryResult(int code, Object result) {
        // Overlays are hidden and the refresh spinner is stopped for both success and failure.
        networkErrorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        refreshLayout.stopRefresh();
        // On a non-200 code the result's text is the message, and connection failures get a fixed
        // warning instead. An adapter with a null list is still installed and the list is placed
        // in the refresh layout, so the user can pull down to retry.
        if (code != 200) {
            String errorMsg = result.toString();
            if (errorMsg.contains("failed to connect to")) {
                ToastUtil.showWarningToast(getActivity(), "无法连接服务器");
            } else {
                ToastUtil.showToast(getActivity(), errorMsg);
            }
            CarContactAdapter carContactAdapter = new CarContactAdapter(getActivity(), null, type);
            recyclerView.setAdapter(carContactAdapter);
            initRefreshLayout();
            finishRefresh();
        } else {
            // A successful result is an org.json object; its config_arr is re-parsed with Gson so
            // each element maps to a CarSourceBean.
            JSONObject jsonObject = (JSONObject) result;
            try {
                JSONArray configArr = jsonObject.getJSONArray("config_arr");

                Gson gson = new Gson();
                JsonParser parser = new JsonParser();
                JsonArray datasetNameJsonArr = parser.parse(configArr.toString()).getAsJsonArray();

                // Concatenates each group's mark in server order; this becomes the side bar's
                // index string.
                StringBuilder markStr = new StringBuilder();
                List<CarSourceBean> carSourceBeans = new ArrayList<>();
                List<ContactBean> contactBeans = new ArrayList<>();

                for (JsonElement dataset : datasetNameJsonArr) {
                    CarSourceBean carSourceBean = gson.fromJson(dataset, CarSourceBean.class);
                    markStr.append(carSourceBean.getMark());
                    carSourceBeans.add(carSourceBean);
                }
                // Flattens groups into rows. Each info adds a brand row when its brand is
                // non-empty, then one row per brand_info entry. Example: group mark "B" with brand
                // "X" and two brand_info entries gives three rows tagged "B", unless an entry's
                // config_id is "all".
                for (int i = 0; i < carSourceBeans.size(); i++) {
                    CarSourceBean carSourceBean = carSourceBeans.get(i);
                    List<CarSourceBean.InfoBean> infoBeans = carSourceBean.getInfo();
                    if (infoBeans != null) {
                        for (int j = 0; j < infoBeans.size(); j++) {
                            CarSourceBean.InfoBean infoBean = infoBeans.get(j);
                            String brandStr = infoBean.getBrand();
                            if (brandStr != null & !"".equals(brandStr)) {
                                ContactBean contactBean = new ContactBean();
                                contactBean.setBrand(brandStr);
                                contactBean.setName(brandStr);
                                contactBean.setImgPath(infoBean.getPic());
                                contactBean.setIndexTag(carSourceBean.getMark());
                                contactBeans.add(contactBean);
                            }
                            List<CarSourceBean.InfoBean.BrandInfoBean> brandInfoBeans = infoBean.getBrand_info();
                            if (brandInfoBeans != null) {
                                for (CarSourceBean.InfoBean.BrandInfoBean brandInfoBean : brandInfoBeans) {
                                    ContactBean contactBean = new ContactBean();
                                    contactBean.setCount(brandInfoBean.getCount());
                                    // The all-cars row gets the tag "全", which is the character
                                    // that replaces "*" in the index string.
                                    if ("all".equals(brandInfoBean.getConfig_id())) {
                                        contactBean.setName("全部车辆");
                                        contactBean.setIndexTag("全");
                                    } else {
                                        contactBean.setName(brandInfoBean.getType_name());
                                        contactBean.setIndexTag(carSourceBean.getMark());
                                    }
                                    contactBean.setN_c_id(brandInfoBean.getN_c_id());
                                    contactBean.setConfigId(brandInfoBean.getConfig_id());
                                    contactBean.setGuidePrice(brandInfoBean.getMin_price());
                                    contactBean.setImgPath(brandInfoBean.getPic_surface_1());
                                    contactBeans.add(contactBean);
                                }
                            }
                        }
                    }
                }
                // Each "*" mark is shown as "全" on the side bar, so choosing it matches rows
                // tagged "全" in scrollToIndexTag.
                String indexStr = markStr.toString().replace("*", "全");
                sideBar.setIndexStr(indexStr);
                // Anonymous adapter that adds a click listener in onBindViewHolder; the fragment's
                // state is read through the static accessors at click time.
                CarContactAdapter carContactAdapter = new CarContactAdapter(getActivity(), contactBeans, type) {
                private void onItemClick(ContactBean contactBean,View v){
                    // Type 0 opens CarListActivity with the row's name, config id, brand and the
                    // current province and city. Type 1 opens NewCarDetailActivity only when the
                    // row has an n_c_id, so brand rows, which never get one, do nothing.
                    switch(getType(CarSourceItemFragment.this)) {
                        case 0:
                            Intent carListIntent = new Intent(getActivity(), CarListActivity.class);
                            carListIntent.putExtra("carType", contactBean.getName());
                            carListIntent.putExtra("config_id", contactBean.getConfigId());
                            carListIntent.putExtra("brand", contactBean.getBrand());
                            carListIntent.putExtra("province_id", getProvinceId(CarSourceItemFragment.this));
                            carListIntent.putExtra("city_id", getCityId(CarSourceItemFragment.this));
                            startActivity(carListIntent);
                            break;
                        case 1:
                            String n_c_id = contactBean.getN_c_id();
                            if (StringUtil.isNotEmpty(n_c_id)) {
                                Intent newCarDetailIntent = new Intent(getActivity(), NewCarDetailActivity.class);
                                newCarDetailIntent.putExtra("n_c_id", n_c_id);
                                startActivity(newCarDetailIntent);
                            }
                            break;
                        default:
                            break;
                    }
                }@Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);

                    // Position indexes the same list the adapter was built with.
                    ContactBean contactBean = contactBeans.get(position);
                    holder.itemView.setOnClickListener((v)->onItemClick(contactBean,v));
                }};
                // One MarkBean per row in the same order, so a decoration position is also an
                // adapter position.
                List<MarkBean> markList = buildMarkList(contactBeans);
                // Removing the previous decoration first keeps a single SectionDecoration after
                // each reload; otherwise headers would be drawn once per load.
                if (recyclerView.getItemDecorationCount() > 0) {
                    recyclerView.removeItemDecorationAt(0);
                }
                recyclerView.addItemDecoration(new SectionDecoration(getActivity(), markList, sideBar, new SectionDecoration.SectionDataProvider() {
                    @Override
                    public String getSectionTag(int position) {
                        // Positions beyond the list, or rows without a tag, give the tag "-1".
                        if (position < markList.size()){
                            if (markList.get(position).getMark() != null) {
                                return markList.get(position).getMark();
                            } else {
                                return "-1";
                            }
                        } else {
                            return "-1";
                        }
                    }

                    @Override
                    public String getSectionTitle(int position) {
                        // Same lookup as the tag, but with an empty title for missing positions or
                        // tags.
                        if (position < markList.size()){
                            if (markList.get(position).getMark() != null) {
                                return markList.get(position).getMark();
                            } else {
                                return "";
                            }
                        } else {
                            return "";
                        }
                    }
                }, "#F5F5F5", "#666666"));
                // Binds the side bar to this reply's rows, so a jump always searches the list
                // currently shown.
                setupIndexListener(contactBeans);
                recyclerView.setItemAnimator(new SlideInOutLeftItemAnimator(recyclerView));
                recyclerView.setAdapter(carContactAdapter);
                initRefreshLayout();
                finishRefresh();
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showErrorToast(getActivity(), "数据解析出错");
            }
        }
        //关闭Android进度条
        DialogUtils.dismissLoadingDialog();
    }

    /**
     * Copies each row's index tag into a MarkBean in order; an empty row list gives an empty
     * result.
     */
    public final List<MarkBean> buildMarkList(List<ContactBean> contactBeans) {
        List<MarkBean> markBeans = new ArrayList<>();
        for (int i = 0; i < contactBeans.size(); i++) {
            MarkBean markBean = new MarkBean();
            markBean.setMark(contactBeans.get(i).getIndexTag());
            markBeans.add(markBean);
        }
        return markBeans;
    }

    /**
     * SideBar索引监听器
     */
    public final void setupIndexListener(List<ContactBean> contactBeans) {
        // Sets the side bar listener again on each load, bound to the newest row list.
        sideBar.setIndexChangeListener((letter) -> {
            scrollToIndexTag(contactBeans, letter);
        });
    }

    /**
     * 根据索引字符滚动到指定位置，进行定位
     */
    private void scrollToIndexTag(List<ContactBean> contactBeans, String letter) {
        // Empty letters are ignored. Otherwise the first row whose tag equals the letter is
        // scrolled to the top with offset 0 and the device vibrates for 100 ms. With no match,
        // nothing happens.
        if (TextUtils.isEmpty(letter)) {
            return;
        }
        if (contactBeans.size() > 0) {
            for (int i = 0; i < contactBeans.size(); i++) {
                if (letter.equals(contactBeans.get(i).getIndexTag())) {
                    layoutManager.scrollToPositionWithOffset(i, 0);
                    HapticHelper.vibrate(YouCheKuApplication.getAppContext(), 100);
                    return;
                }
            }
        }
    }

    /**
     * 根据选择的地址更新筛选条件并重新加载车源
     */
    public void onAddressSelected(Intent data) {
        // A cancelled picker delivers no intent, and then the filters stay unchanged.
        if (data == null) {
            return;
        }
        selectMap = (HashMap) data.getSerializableExtra("carAddressSelect");
        //更换最新的结果
        if (selectMap != null) {
            // Each non-null value overwrites linkageId, so with several keys the last in HashMap
            // iteration order wins.
            Set<String> keySet = selectMap.keySet();
            for (String key : keySet) {
                String value = selectMap.get(key);
                if (value != null) {
                    linkageId = value;
                }
            }
        }
        //区分地址所属的类别
        int type = data.getIntExtra("SELECT_TYPE", 0);
        switch (type) {
            case 0:
                cityId = "all";
                provinceId = "all";
                break;
            case 1:
                provinceId = linkageId;
                cityId = "all";
                break;
            case 2:
                cityId = linkageId;
                provinceId = "all";
                break;
            default:
                break;
        }
        // Reloads with the new filters; onQueryResult closes the dialog.
        DialogUtils.showLoadingDialog(getActivity());
        requestCarList();
    }

    @Override
    public void onClick(View v) {
        // Only warns when offline; no request is made here.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToast(getActivity(), "似乎与互联网断开了连接");
        }
    }

    /**
     * 初始化下拉刷新
     */
    public final void initRefreshLayout() {
        // Runs after every load, setting the header layout, the 1000 ms rebound and both listeners
        // again.
        refreshLayout.setHeaderLayout(R.layout.item_refresh_layout_header);
        refreshLayout.setReboundAnimationDuration(1000);
        refreshLayout.setOnScrollListener((refreshLayout, refreshHeadHeight, pullRatio, releaseRatio, loadingHeadHeight, isFinger) -> {
            // Reacts only while the header is pulled out (offset not above zero) and the finger is
            // off. Example: head height 100, pullRatio 0.5, releaseRatio 1.0: distance 120 gives
            // 2, 70 gives 1, 30 gives 0.
            if (loadingHeadHeight <= 0 && !isFinger) {
                int tmpRefreshState;
                float distance = Math.abs(loadingHeadHeight);
                if (distance >= refreshHeadHeight * releaseRatio) {
                    tmpRefreshState = 2;
                } else if (distance > refreshHeadHeight * pullRatio) {
                    tmpRefreshState = 1;
                } else {
                    tmpRefreshState = 0;
                }
                //如果两次紧挨着的状态是一样的话就不更新数据。
                if (tmpRefreshState == refreshState) {
                    return;
                }
                refreshState = tmpRefreshState;
                ImageView refreshAnimationView = refreshLayout.findViewById(R.id.iv_refresh_anim);
                // The header image's background is cast to AnimationDrawable and started only when
                // it is not null.
                refreshAnimation = (AnimationDrawable) refreshAnimationView.getBackground();
                if (null != refreshAnimation) {
                    refreshAnimation.start();
                }
                TextView textView = refreshLayout.findViewById(R.id.tv_refresh_state);
                // States 0 and 1 share the pull hint; only state 2 shows the release hint.
                switch (refreshState) {
                    case 0:
                    case 1:
                        //下拉刷新
                        textView.setText("下拉可以刷新");
                        break;
                    case 2:
                        //释放刷新
                        textView.setText("松开立即刷新");
                        break;
                    default:
                        break;
                }
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshing(View view) {
                TextView textView = view.findViewById(R.id.tv_refresh_state);
                textView.setText("正在刷新数据中...");
            }

            @Override
            public void onRefreshFinished(View view) {
                TextView textView = view.findViewById(R.id.tv_refresh_state);
                textView.setText("刷新完成");
            }

            @Override
            public void onRefresh() {
                // The reload starts one second after the pull is released, through a Handler on
                // the calling thread's looper.
                new Handler().postDelayed(() -> {
                    requestRefresh();
                }, 1000);
            }

            /**
             * 请求刷新列表
             */
            private void requestRefresh() {
                // Reloads with the fragment's current filters through the static helper.
                refreshCarList(CarSourceItemFragment.this);
            }
        });
    }

    /**
     * 把列表放入下拉刷新控件
     */
    public final void finishRefresh() {
        // Sets the code-built RecyclerView as the refresh layout's content after each load.
        refreshLayout.setContentView(recyclerView);
    }


    /**
     * Retry from the error layout: shows a dialog while still offline, otherwise reloads with the
     * loading dialog.
     */
    private void onNetworkErrorClick(View v) {
        if (!NetworkUtil.isNetworkConnected()) {
            DialogUtils.showNoNetworkDialog(getActivity());
        } else {
            DialogUtils.showLoadingDialog(getActivity());
            requestCarList();
        }
    }

    private void openNetworkSettings(View v) {
        startActivity(new Intent(getActivity(), NotNetWorkActivity.class));
    }

    public LinearLayoutManager layoutManager;

    /**
     * Static accessors that let the anonymous adapter and refresh listener reach the enclosing
     * fragment's state.
     */
    public static void refreshCarList(CarSourceItemFragment carSourceItemFragment) {
        carSourceItemFragment.requestCarList();
    }

    public static int getType(CarSourceItemFragment carSourceItemFragment) {
        return carSourceItemFragment.type;
    }

    public static String getProvinceId(CarSourceItemFragment carSourceItemFragment) {
        return carSourceItemFragment.provinceId;
    }

    public static String getCityId(CarSourceItemFragment carSourceItemFragment) {
        return carSourceItemFragment.cityId;
    }

}
