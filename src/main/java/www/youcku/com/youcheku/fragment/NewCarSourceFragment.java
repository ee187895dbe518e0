/*
 * Shows a brand and model list fetched from the server, grouped under index marks with a side bar
 * and section headers, in one of three modes chosen by type. The lazy-load base calls loadData
 * once the fragment is created and visible. requestCarList picks the endpoint by type and asks the
 * presenter, which answers through onQueryResult. That callback flattens the JSON groups into
 * ContactBean rows, rebuilds the side-bar index and section decoration, and hands the rows to the
 * adapter. Row taps open an activity that depends on type, pull-to-refresh requests again without
 * the loading dialog, and the filter ids and type are kept in the saved-state bundle.
 */
package www.youcku.com.youcheku.fragment;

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
import androidx.annotation.Nullable;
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

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DialogUtils;
import unnamed.PriceFormatUtils;
import unnamed.CarSourceView;
import unnamed.ServerQueryPresenter;
import unnamed.StringUtil;
import unnamed.NetworkUtil;
import unnamed.ToastUtil;
import unnamed.HapticHelper;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.activity.NotNetWorkActivity;
import www.youcku.com.youcheku.activity.carsource.CarListActivity;
import www.youcku.com.youcheku.activity.carsource.InGarageCarSourceListActivity;
import www.youcku.com.youcheku.activity.mine.newcar.NewCarDetailActivity;
import www.youcku.com.youcheku.adapter.CarContactAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.CarSourceBean;
import www.youcku.com.youcheku.bean.ContactBean;
import www.youcku.com.youcheku.bean.MarkBean;
import www.youcku.com.youcheku.utils.SlideInOutLeftItemAnimator;
import www.youcku.com.youcheku.view.RefreshLayout;
import www.youcku.com.youcheku.view.SectionDecoration;
import www.youcku.com.youcheku.view.SideBar;

public class NewCarSourceFragment
        extends LazyLoadFragment<CarSourceView, ServerQueryPresenter>
        implements View.OnClickListener, CarSourceView {

    public LinearLayout noNetworkLayout;
    public Button retryButton;
    public String cityId;
    public String provinceId;
    public RecyclerView recyclerView;
    public RelativeLayout loadingLayout;
    public CarContactAdapter contactAdapter;
    public String linkageId;
    public HashMap<String, String> selectMap;
    public RefreshLayout refreshLayout;
    public SideBar sideBar;
    /**
     * 0 means idle, 1 means pulled past minLimit, 2 means pulled past maxLimit;
     * updateRefreshHeader compares against it so the header changes only on transitions.
     */
    public int refreshState = 0;
    public LinearLayoutManager layoutManager;
    public AnimationDrawable refreshAnimation;
    /**
     * Selects the endpoint, the JSON array key, the row fields and the tap target; only 0, 1 and 2
     * have their own branches.
     */
    public int type;

    public static NewCarSourceFragment newInstance3(int type) {
        NewCarSourceFragment fragment = new NewCarSourceFragment();
        // type is set only on the field and the args Bundle stays empty; after recreation,
        // onCreate restores it from the saved-state bundle.
        fragment.type = type;
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public NewCarSourceFragment() {
    }

    public final void initRefreshLayout() {
        refreshLayout.setHeaderLayout(
                R.layout.item_header_tmall
        );
        refreshLayout.setReboundAnimationDuration(1000);

        refreshLayout.setOnScrollListener((refreshView, headerHeight, minLimit, maxLimit, scrollValue, stopValue) -> {
            updateRefreshHeader(refreshView, headerHeight, minLimit, maxLimit, scrollValue, stopValue);
        });

        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshing(View refreshingView) {
                ((TextView) refreshingView.findViewById(R.id.tv_1)).setText("正在刷新数据中...");
            }

            @Override
            public void onRefresh() {
                // The request is delayed one second and passes refresh=true, so no loading dialog
                // appears; onQueryResult ends the refresh with finishRefresh.
                new Handler().postDelayed(() -> refreshData(), 1000L);
            }

            @Override
            public void onRefreshFinished(View completeView) {
                ((TextView) completeView.findViewById(R.id.tv_1)).setText("刷新完成");
            }

            private void refreshData() {
                NewCarSourceFragment.requestCarListOf(NewCarSourceFragment.this, true);
            }
        });
    }

    private void updateRefreshHeader(View refreshView, int headerHeight, float minLimit, float maxLimit, int scrollValue, boolean stopValue) {
        // Positive scroll values and stop events are ignored, so only a downward pull updates the
        // header.
        if (scrollValue > 0 || stopValue) return;

        int newState = 0;
        float absScroll = Math.abs(scrollValue);
        // Example: headerHeight 200, minLimit 0.5, maxLimit 1.0; a scroll of -150 gives 150, above
        // 100 but below 200, so state 1; a scroll of -220 gives state 2.
        if (absScroll >= maxLimit * headerHeight) newState = 2;
        else if (absScroll > minLimit * headerHeight) newState = 1;

        // Returning early means the text and animation are touched only when the state actually
        // changes.
        if (newState == refreshState) return;

        this.refreshState = newState;
        ImageView animationView = (ImageView) refreshView.findViewById(R.id.iv_loading_earth);
        // The animation is fetched from the header image and started on every state change,
        // including the change back to 0.
        refreshAnimation = (AnimationDrawable) animationView.getBackground();

        if (refreshAnimation != null) {
            refreshAnimation.start();
        }

        TextView mtvRefreshStatus = (TextView) refreshView.findViewById(R.id.tv_1);
        switch (refreshState) {
            case 0:
            case 1:
                mtvRefreshStatus.setText("下拉可以刷新");
                break;
            case 2:
                mtvRefreshStatus.setText("松开立即刷新");
                break;
            default:
                break;
        }
    }

    public final void bindRefreshLayout() {
        // Must run after recyclerView is created in initViews, since the refresh layout wraps that
        // list as its content.
        refreshLayout.setContentView(recyclerView);
    }

    private void onRetryClick(View view) {
        // Offline shows a dialog; online shows the loading dialog and requests the list again.
        if (!NetworkUtil.isNetworkAvailable()) {
            DialogUtils.showNoNetworkDialog(getActivity());
        } else {
            DialogUtils.showLoadingDialog(getActivity());
            requestCarList(false);
        }
    }

    private void openNetworkSettings(View view) {
        startActivity(new Intent(getActivity(), NotNetWorkActivity.class));
    }

    public final void initViews(View view) {
        Application application = Objects.requireNonNull(getActivity()).getApplication();

        noNetworkLayout = (LinearLayout) view.findViewById(R.id.no_network);
        retryButton = (Button) view.findViewById(R.id.btn_retry);

        // The three filter ids come from MainActivity; if the host is not a MainActivity or a
        // getter throws, all three fall back to "all".
        try {
            cityId = ((MainActivity) getActivity()).getIndexFilterFirst();
            provinceId = ((MainActivity) getActivity()).getIndexFilterThird();
            linkageId = ((MainActivity) getActivity()).getIndexFilterSecond();
        } catch (Exception e) {
            linkageId = "all";
            cityId = "all";
            provinceId = "all";
        }
        refreshLayout = (RefreshLayout) view.findViewById(R.id.rl_refresh_layout);
        // The list is built in code with the application context rather than inflated from the
        // layout.
        recyclerView = new RecyclerView(application);
        sideBar = (SideBar) view.findViewById(R.id.side_bar);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.loading_layout);

        initRefreshLayout();
        bindRefreshLayout();
        contactAdapter = new CarContactAdapter(getActivity(), type) {

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Guards against binding when the adapter has no items, before get(position) is
                // called.
                if (NewCarSourceFragment.this.contactAdapter == null || NewCarSourceFragment.this.contactAdapter.getItems() == null || NewCarSourceFragment.this.contactAdapter.getItems().size() == 0)
                    return;
                // The row's bean is captured at bind time, so the click handler uses the item
                // shown at that position.
                final ContactBean bean = NewCarSourceFragment.this.contactAdapter.getItems().get(position);
                holder.itemView.setOnClickListener(v -> {
                    // Type 0 opens the car list with name, config, brand, province and city; type
                    // 1 opens the detail only when n_c_id is non-empty; type 2 opens the in-garage
                    // list with config_id when present, otherwise with the brand.
                    switch (NewCarSourceFragment.getType(NewCarSourceFragment.this)) {
                        case 0:
                            Intent carListIntent = new Intent(NewCarSourceFragment.this.getActivity(), CarListActivity.class);
                            carListIntent.putExtra("carType", bean.getName());
                            carListIntent.putExtra("config_id", bean.getConfigId());
                            carListIntent.putExtra("brand", bean.getBrand());
                            carListIntent.putExtra("province_id", NewCarSourceFragment.getProvinceId(NewCarSourceFragment.this));
                            carListIntent.putExtra("city_id", NewCarSourceFragment.getCityId(NewCarSourceFragment.this));
                            NewCarSourceFragment.this.startActivity(carListIntent);
                            break;
                        case 1:
                            String n_c_id = bean.getN_c_id();
                            if (StringUtil.isNotEmpty(n_c_id)) {
                                Intent intent = new Intent(NewCarSourceFragment.this.getActivity(), NewCarDetailActivity.class);
                                intent.putExtra("n_c_id", n_c_id);
                                NewCarSourceFragment.this.startActivity(intent);
                            }
                            break;
                        case 2:
                            Intent intent = new Intent(NewCarSourceFragment.this.getActivity(), InGarageCarSourceListActivity.class);
                            if (!TextUtils.isEmpty(bean.getConfigId())) {
                                intent.putExtra("config_id", bean.getConfigId());
                            } else {
                                intent.putExtra("brand", bean.getBrand());
                            }
                            NewCarSourceFragment.this.startActivity(intent);
                            break;
                        default:

                            break;
                    }

                });
            }
        };
        layoutManager = new LinearLayoutManager(application);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new SlideInOutLeftItemAnimator(recyclerView));
        recyclerView.setAdapter(contactAdapter);
    }

    public final void bindIndexChangeListener(List<ContactBean> contactList) {
        // Called on each successful response with the new list, replacing the previous listener
        // and its captured list.
        sideBar.setIndexChangeListener(indexTag -> scrollToIndexTag(contactList, indexTag));
    }

    private void scrollToIndexTag(List<ContactBean> contactList, String indexTag) {
        // A linear search finds the first row whose tag matches and scrolls it to the top with a
        // 100 ms vibration; no match or an empty list does nothing.
        if (!TextUtils.isEmpty(indexTag) && contactList.size() > 0) {
            for (int i = 0; i < contactList.size(); i++) {
                if (indexTag.equals(contactList.get(i).getIndexTag())) {
                    layoutManager.scrollToPositionWithOffset(i, 0);
                    HapticHelper.vibrate(YouCheKuApplication.getAppContext(), 100);
                    return;
                }
            }
        }
    }


    public final List<MarkBean> buildMarkList(List<ContactBean> contactList) {
        List<MarkBean> markList = new ArrayList<>();
        // One mark per row, in row order, so the section decoration's position i matches adapter
        // position i.
        for (int i = 0; i < contactList.size(); i++) {
            MarkBean markBean = new MarkBean();
            markBean.setMark(contactList.get(i).getIndexTag());
            markList.add(markBean);
        }
        return markList;
    }

    @Override
    public void onQueryResult(int key, Object result) {
        // These views are hidden or finished before the switch, for every result key including
        // errors.
        noNetworkLayout.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        loadingLayout.setVisibility(View.GONE);
        switch (key) {
            case 200: {
                JSONObject jsonObject = (JSONObject) result;
                try {
                    JSONArray contactArray;
                    List<MarkBean> markList;
                    // Type 2 reads "data" and the other types read "config_arr"; a missing key
                    // throws and is caught below with an error toast.
                    if (type == 2) {
                        contactArray = jsonObject.getJSONArray("data");
                    } else {
                        contactArray = jsonObject.getJSONArray("config_arr");
                    }
                    Gson gson = new Gson();
                    JsonParser parser = new JsonParser();
                    // The org.json array is reserialized and parsed again by Gson so each element
                    // maps onto CarSourceBean.
                    JsonArray jsonArray = parser.parse(contactArray.toString()).getAsJsonArray();
                    StringBuilder indexSb = new StringBuilder();
                    List<ContactBean> contactList = new ArrayList<>();
                    List<CarSourceBean> carList = new ArrayList<>();
                    for (JsonElement obj : jsonArray) {
                        CarSourceBean carSourceBean = gson.fromJson(obj, CarSourceBean.class);
                        indexSb.append(carSourceBean.getMark());
                        carList.add(carSourceBean);
                    }

                    for (int i = 0; i < carList.size(); i++) {
                        CarSourceBean bean = carList.get(i);
                        List<CarSourceBean.InfoBean> infoList = bean.getInfo();
                        if (infoList != null) {
                            for (int j = 0; j < infoList.size(); j++) {
                                CarSourceBean.InfoBean infoBean = infoList.get(j);
                                String carBrand = infoBean.getBrand();
                                // A row for the brand itself is added before that brand's model
                                // rows, tagged with the group's mark.
                                if (carBrand != null & !"".equals(carBrand)) {
                                    ContactBean contactBean = new ContactBean();
                                    contactBean.setBrand(carBrand);
                                    contactBean.setName(carBrand);
                                    contactBean.setImgPath(infoBean.getPic());
                                    contactBean.setIndexTag(bean.getMark());
                                    contactList.add(contactBean);
                                }
                                List<CarSourceBean.InfoBean.BrandInfoBean> brandInfoList = infoBean.getBrand_info();
                                if (brandInfoList != null) {
                                    for (CarSourceBean.InfoBean.BrandInfoBean bi : brandInfoList) {

                                        ContactBean typeContact = new ContactBean();

                                        // Entries whose config_id is "all" get a fixed name and
                                        // the tag "全", the same character the side bar shows after
                                        // the "*" replacement, so side-bar scrolling can reach
                                        // them.
                                        if (("all").equals(bi.getConfig_id())) {
                                            typeContact.setName("全部车辆");
                                            typeContact.setIndexTag("全");
                                        } else {
                                            typeContact.setName(bi.getType_name());
                                            typeContact.setIndexTag(bean.getMark());
                                        }
                                        typeContact.setN_c_id(bi.getN_c_id());
                                        typeContact.setConfigId(bi.getConfig_id());
                                        // strip the query string from the picture url
                                        String[] strings = bi.getPic_surface_1().split("\\?");
                                        String pic = bi.getPic_surface_1();
                                        if (strings.length > 0) {
                                            pic = strings[0];
                                        }

                                        // Type 2 uses count_car and the formatted set_price; the
                                        // other types use count and the raw min_price.
                                        if(type==2){
                                            typeContact.setCount(bi.getCount_car());
                                            typeContact.setGuidePrice(PriceFormatUtils.formatPrice(bi.getSet_price()));
                                            typeContact.setImgPath(pic);
                                        }else{
                                            typeContact.setCount(bi.getCount());
                                            typeContact.setGuidePrice(bi.getMin_price());
                                            typeContact.setImgPath(pic);
                                        }
                                        contactList.add(typeContact);
                                    }
                                }
                            }
                        }
                    }
                    String indexStr = indexSb.toString().replace("*", "全");
                    sideBar.setIndexStr(indexStr);
                    markList = buildMarkList(contactList);
                    // The previous decoration is removed first so repeated responses do not stack
                    // section headers; this one is the only decoration added.
                    if (recyclerView.getItemDecorationCount() > 0) {
                        recyclerView.removeItemDecorationAt(0);
                    }
                    recyclerView.addItemDecoration(new SectionDecoration(getActivity(), markList, sideBar, new SectionDecoration.SectionDataProvider() {
                        @Override
                        public String getSectionTitle(int sectionFirstPosition) {
                            // Positions past the mark list, or with a null mark, give an empty
                            // title and the tag "-1".
                            if (sectionFirstPosition < markList.size()) {
                                if (markList.get(sectionFirstPosition).getMark() != null) {
                                    return markList.get(sectionFirstPosition).getMark();
                                } else {
                                    return "";
                                }
                            } else {
                                return "";
                            }
                        }

                        @Override
                        public String getSectionTag(int sectionFirstPosition) {
                            if (sectionFirstPosition < markList.size()) {
                                if (markList.get(sectionFirstPosition).getMark() != null) {
                                    return markList.get(sectionFirstPosition).getMark();
                                }
                                return "-1";
                            }
                            return "-1";
                        }
                    }, "#F5F5F5", "#666666"));

                    // The side-bar listener and the adapter get the same list, so the scroll
                    // positions it finds match the shown rows.
                    bindIndexChangeListener(contactList);
                    contactAdapter.setItems(contactList);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showError(getActivity(), "数据解析出错");
                }
            }
            break;
            case 102:
            case 125: {
                // Keys 102 and 125 empty the list and show the server's message text.
                contactAdapter.clearItems();
                ToastUtil.showMessage(getActivity(), result.toString());
            }
            break;
            default: {
                String errorText = result.toString();
                // A connection failure is detected by substring and shown as a warning; other
                // texts are shown as they are.
                if (errorText.contains("failed to connect to")) {
                    ToastUtil.showWarning(getActivity(), "无法连接服务器");
                } else {
                    ToastUtil.showMessage(getActivity(), errorText);
                }
            }
            break;
        }

        // Runs for every key, closing the dialog opened by requestCarList or by the retry handler.
        DialogUtils.dismissLoadingDialog();
    }

    public static String getProvinceId(NewCarSourceFragment fragment) {
        return fragment.provinceId;
    }

    @Override
    public void loadData() {
        requestCarList(false);
    }

    public final void requestCarList(boolean refresh) {
        // This default is also used for any type other than 0, 1 and 2, with the same endpoint as
        // type 0; only that endpoint carries linkageId.
        String urlPath = "https://api.example/Foreign1/HighQualityAPI/get_car_config_list?uid=" + YouCheKuApplication.getInstance().getUid() + "&linkage_id=" + linkageId;

        switch (type) {
            case 0:
                urlPath = "https://api.example/Foreign1/HighQualityAPI/get_car_config_list?uid=" + YouCheKuApplication.getInstance().getUid() + "&linkage_id=" + linkageId;

                break;
            case 1:
                urlPath = "https://api.example/Foreign1/HighQualityAPI/appointment_list?uid=" + YouCheKuApplication.getInstance().getUid();
                break;
            case 2:

                urlPath = "https://api.example/Foreign1/NewCarAPI/new_cars_storage_index?uid=" + YouCheKuApplication.getInstance().getUid();

                break;

        }

        // A pull refresh skips the dialog because the refresh header already shows progress.
        if (!refresh) {
            DialogUtils.showLoadingDialog(getActivity());
        }

        // The presenter's answer arrives through onQueryResult.
        presenter.loadFromServer(urlPath);

    }

    public static String getCityId(NewCarSourceFragment fragment) {
        return fragment.cityId;
    }

    public static int getType(NewCarSourceFragment fragment) {
        return fragment.type;
    }

    public static void requestCarListOf(NewCarSourceFragment fragment, boolean refresh) {
        fragment.requestCarList(refresh);
    }

    @Override
    public void onClick(View view) {  // 进行点击事件的处理
        // Offline only shows a toast; no request is made here.
        if (!NetworkUtil.isNetworkAvailable()) { // 没有网络 如果断开
            ToastUtil.showMessage(getActivity(), "似乎与互联网断开了连接");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Restores the filter ids, selection map and type under the same keys that
        // onSaveInstanceState writes.
        if (savedInstanceState != null) {
            linkageId = savedInstanceState.getString("linkage_id");
            provinceId = savedInstanceState.getString("provinceId");
            cityId = savedInstanceState.getString("cityId");
            selectMap = (HashMap<String, String>) savedInstanceState.getSerializable("selectMap");
            type = savedInstanceState.getInt("type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_car_source, container, false);
        // Must run before the offline check, because it assigns noNetworkLayout and retryButton.
        initViews(view);
        // The no-network panel and its listeners are set up only if the network is missing when
        // the view is created; tapping the panel retries, and the button opens NotNetWorkActivity.
        if (!NetworkUtil.isNetworkAvailable()) {
            noNetworkLayout.setVisibility(View.VISIBLE);
            noNetworkLayout.setOnClickListener(v -> onRetryClick(v));
            retryButton.setOnClickListener(v -> openNetworkSettings(v));
        }
        return view;
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // The keys here must match the ones read back in onCreate.
            outState.putString("linkage_id", linkageId);
            outState.putString("provinceId", provinceId);
            outState.putString("cityId", cityId);
            outState.putSerializable("selectMap", selectMap);
            outState.putInt("type", type);
        }

    }

}
