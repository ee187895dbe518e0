/*
 * Drives the app's home screen. initViews builds a placeholder page without data and sets up
 * pull-to-refresh. onCreateView then either shows the offline panel or resolves a city from stored
 * preferences and the location client, and calls requestIndexList. The presenter answers through
 * onResponse, which parses and caches the page JSON and calls buildHomeLayout to rebuild the whole
 * stack of section adapters (header, banner, service grids, message, auction, activities and car
 * list). The city selection fields are shared by the request, the city-chooser result and car-list
 * navigation, and are saved across recreation. rotationTimer is shared by the auction pager,
 * refresh and teardown.
 */
package www.youcku.com.youcheku.fragment.index;

import com.alibaba.android.vlayout.layout.FixLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import okhttp3.Request;

import unnamed.AnalyticsLogger;
import unnamed.Analytics;
import unnamed.DateUtil;
import unnamed.DensityUtil;
import unnamed.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.HttpClient;
import unnamed.IndexPresenter;
import unnamed.IndexView;
import unnamed.NetworkUtil;
import unnamed.PreferenceUtil;
import unnamed.StringUtil;
import unnamed.TipsDialog;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.activity.NotNetWorkActivity;
import www.youcku.com.youcheku.activity.WebViewActivity;
import www.youcku.com.youcheku.activity.activity.ActivityDetailAty;
import www.youcku.com.youcheku.activity.activity.ActivityListActivity;
import www.youcku.com.youcheku.activity.activity.violation.InquireCarViolationActivity;
import www.youcku.com.youcheku.activity.carsource.CarListActivity;
import www.youcku.com.youcheku.activity.carsource.SpecialBiddingActivity;
import www.youcku.com.youcheku.activity.index.ChoseAddressActivity;
import www.youcku.com.youcheku.activity.index.SearchActivity;
import www.youcku.com.youcheku.activity.login.LoginActivity;
import www.youcku.com.youcheku.activity.mine.MsgActivity;
import www.youcku.com.youcheku.activity.mine.newcar.NewCarDetailActivity;
import www.youcku.com.youcheku.adapter.CycleViewLayoutAdapter;
import www.youcku.com.youcheku.adapter.IndexFirstLinearLayoutAdapter;
import www.youcku.com.youcheku.adapter.IndexFixLayoutAdapter;
import www.youcku.com.youcheku.adapter.IndexMessageNotifyAdapter;
import www.youcku.com.youcheku.adapter.IndexVLinearLayoutAdapter;
import www.youcku.com.youcheku.adapter.index.ActivityIndexAdapter;
import www.youcku.com.youcheku.adapter.index.BidEntranceAdapter;
import www.youcku.com.youcheku.adapter.index.IndexBidGridLayoutAdapter;
import www.youcku.com.youcheku.adapter.index.IndexCarLayoutAdapter;
import www.youcku.com.youcheku.adapter.index.IndexVPGridLayoutAdapter;
import www.youcku.com.youcheku.adapter.index.MenuViewPagerAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.ActivityBean;
import www.youcku.com.youcheku.bean.AppConfigBean;
import www.youcku.com.youcheku.bean.CarList;
import www.youcku.com.youcheku.bean.ConfigBean;
import www.youcku.com.youcheku.bean.OilBean;
import www.youcku.com.youcheku.bean.UserData;
import www.youcku.com.youcheku.bean.UserServiceBean;
import www.youcku.com.youcheku.mvp.MVPBaseFragment;
import www.youcku.com.youcheku.view.BanerCycleView;
import www.youcku.com.youcheku.view.RefreshLayout;

public class IndexFragment extends MVPBaseFragment<IndexView, IndexPresenter>
        implements View.OnClickListener, IndexView {

    /**
     * Application singleton, assigned in onCreateView. It supplies the uid, the user info and the
     * selected area id.
     */
    public YouCheKuApplication app;
    /**
     * Feature-switch config taken from MainActivity. It stays null until the host has loaded it,
     * and in that case both service menus stay empty.
     */
    public ConfigBean.DataBean configData;

    /**
     * Created by initLocation and destroyed in onDestroyView.
     */
    public AMapLocationClient mLocationClient;

    /**
     * Set after the first non-null location callback. Only a fix before that point saves the city
     * and requests data without asking.
     */
    public boolean isLocated;
    /**
     * City name shown in the header. It is sent as city_name when selectType is not 0, 1 or 2, and
     * "全国" means nationwide.
     */
    public String city = "全国";

    /**
     * 联动 id
     */
    public String linkageId;

    /**
     * Region ids used by the request and by car-list navigation. "all" means no restriction at
     * that level.
     */
    public String provinceId = "all", cityId = "all";
    /**
     * 城市选择类型：0 全国，1 按省，2 按市，其他按城市名
     */
    public int selectType = 3;
    /**
     * 省市选择结果
     */
    public HashMap<String, String> selectMap;

    /**
     * Created in code in initViews and placed inside refreshLayout as its content view.
     */
    public RecyclerView recyclerView;

    public RefreshLayout refreshLayout;

    public View headerView;

    public RelativeLayout loadingLayout;

    public RelativeLayout networkError;

    public Button gotoNetworkSet;

    public DelegateAdapter delegateAdapter;

    /**
     * Activity list from the last response. When it is non-empty, buildHomeLayout adds the
     * activities header and the cover list.
     */
    public List<ActivityBean> activityList;

    //固定布局
    public IndexFixLayoutAdapter fixLayoutAdapter;

    /**
     * The same list instance is kept for the fragment's lifetime and is held by the tool grid
     * adapter, so rebuildToolServices refills it in place.
     */
    public final List<UserServiceBean> toolServices = new ArrayList<>();
    public IndexVPGridLayoutAdapter toolGridAdapter;

    public final List<UserServiceBean> entranceServices = new ArrayList<>();
    public IndexVPGridLayoutAdapter entranceGridAdapter;

    /**
     * Last pull-to-refresh header state, kept so that updateRefreshState acts only on transitions.
     */
    public int headerState = STATE_NONE;
    private static final int STATE_NONE = 0;
    private static final int STATE_TIP_SCROLL = 1;
    private static final int STATE_REFRESH = 2;
    public AnimationDrawable refreshAnimation;
    /**
     * Page-rotation timer for the auction pager. Only the latest one runs; it is cancelled when
     * the pager rebinds, on pull-to-refresh and in onDestroyView.
     */
    public CountDownTimer rotationTimer;

    public static IndexFragment newInstance() {
        IndexFragment fragment = new IndexFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the selection saved by onSaveInstanceState under the same keys. onCreateView
        // later reassigns city from preferences, while the ids and selectType go on to feed
        // requestIndexList.
        if (savedInstanceState != null) {
            //恢复选择状态
            city = savedInstanceState.getString("city");
            linkageId = savedInstanceState.getString("linkage_id");
            provinceId = savedInstanceState.getString("provinceId");
            cityId = savedInstanceState.getString("cityId");
            selectType = savedInstanceState.getInt("selectType");
            selectMap = (HashMap<String, String>) savedInstanceState.getSerializable("selectMap");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Application context, so the content RecyclerView and the network-settings intent are
        // tied to the application rather than to the activity.
        Context context = Objects.requireNonNull(getActivity()).getApplication();

        View rootView = inflater.inflate(R.layout.youcku_fragment_index, container, false);

        app = YouCheKuApplication.getInstance();
        // The cast requires the host to be MainActivity, which the rest of this class also
        // assumes.
        configData = ((MainActivity) getActivity()).getConfigData();

        initViews(context, rootView);

        // When offline, the error panel is shown and the method returns before any location or
        // data request. Tapping the panel retries, and the button opens the no-network screen.
        if (!NetworkUtil.isConnected()) {
            DialogUtils.dismissLoadingDialog();
            networkError.setVisibility(View.VISIBLE);
            networkError.setOnClickListener(this::onNoNetworkRetry);
            gotoNetworkSet.setOnClickListener(view -> openNetworkSettings(context, view));
            return rootView;
        }

        // An empty listener still makes the header clickable, so taps on it are consumed instead
        // of reaching views below.
        headerView.setOnClickListener(view -> {

        });
        // Stored city from the USER_INFO preferences, or empty when none was saved.
        city = Objects.requireNonNull(getActivity()).getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).getString("city", "");
        // Both branches start location. With no stored city, or a nationwide one, data is
        // requested only from the location callback. With a stored city the page is requested at
        // once, and the location result may later offer a switch.
        if ("".equals(city) || "全国".equals(city)) {
            initLocation();
        } else {
            initLocation();
            //请求数据
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                activity.setCarAddress(city);
            }
            changeCity(city);
        }


        return rootView;
    }

    private void onNoNetworkRetry(View v) {
        if (!NetworkUtil.isConnected()) {
            //网络未连接
            DialogUtils.showNoNetworkDialog(getActivity());
            return;
        }
        // The loading dialog is closed at the end of onResponse.
        DialogUtils.showLoadingDialog(getActivity());//显示加载框
        requestIndexList();
    }

    private void openNetworkSettings(Context context, View view) {
        startActivity(new Intent(context, NotNetWorkActivity.class));
    }

    /**
     * Must run before any data arrives. buildHomeLayout(null) gives a skeleton page and sets
     * delegateAdapter, and refreshLayout needs the RecyclerView as its content.
     */
    public final void initViews(Context context, View rootView) {
        refreshLayout = rootView.findViewById(R.id.refresh_frame_layout);

        loadingLayout = rootView.findViewById(R.id.rl_load);

        networkError = rootView.findViewById(R.id.rl_not_network);

        gotoNetworkSet = rootView.findViewById(R.id.btn_retry);

        headerView = rootView.findViewById(R.id.rewards_header_view);

        recyclerView = new RecyclerView(context);

        // Reset to nationwide before the first layout, so the header shows it until a city is
        // resolved.
        city = "全国";

        //创建首页布局
        buildHomeLayout(null);

        //下拉刷新相关
        initRefreshLayout();

        attachRefreshContent();
    }

    public final void attachRefreshContent() {
        refreshLayout.setContentView(recyclerView);
    }

    public final void initRefreshLayout() {
        //打开下拉刷新
        refreshLayout.setHeaderLayout(R.layout.index_refresh_header_view);

        // 设置回弹动画时间
        refreshLayout.setReboundAnimationDuration(1000);
        // Called on every scroll step of the pull gesture with the header geometry and the current
        // offset.
        refreshLayout.setOnScrollListener((contentView, headerHeight, pullRatio, releaseRatio, scrollOffset, readyState) -> updateRefreshState(contentView, headerHeight, pullRatio, releaseRatio, scrollOffset, readyState));

        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshing(View contentView) {
                headerView.setVisibility(View.VISIBLE);
                //开始刷新 执行
                TextView hint = contentView.findViewById(R.id.slide_to_refresh_hint);
                hint.setText("正在刷新数据中...");
            }

            @Override
            public void onRefreshFinished(View contentView) {
                headerView.setVisibility(View.INVISIBLE);
                TextView hint = contentView.findViewById(R.id.slide_to_refresh_hint);
                hint.setText("刷新完成");
            }

            // Data is requested 1000 ms after the gesture through a Handler post. The auction
            // rotation is stopped immediately, because the coming rebuild binds a new auction
            // pager that starts its own timer.
            @Override
            public void onRefresh() {
                //刷新执行
                new Handler().postDelayed(this::doRefresh, 1000);
                if (rotationTimer != null) {
                    rotationTimer.cancel();
                    rotationTimer = null;
                }
            }

            // Refreshes member info on the host, then reloads the page. onResponse ends the
            // refresh state.
            private void doRefresh() {

                MainActivity activity = ((MainActivity) getActivity());
                if (activity != null) {
                    activity.requestMemberInfo();
                }
                requestIndexList();
            }
        });
    }

    private void updateRefreshState(View contentView, int headerHeight, float pullRatio,
                                    float releaseRatio, int scrollOffset, boolean readyState) {
        // Ignores positive offsets and the ready state. Only a downward pull, which gives a
        // negative offset, drives the hint.
        if (scrollOffset > 0 || readyState) {
            return;
        }
        AnimationDrawable drawable;
        int newState;
        // Thresholds are fractions of the header height, and release is checked first. With height
        // 200, pullRatio 0.3 and releaseRatio 0.8, a pull of 170 gives REFRESH (170 ≥ 160), 100
        // gives TIP_SCROLL (100 > 60) and 40 gives NONE.
        float current = Math.abs(scrollOffset);
        float height = headerHeight;
        if (current >= releaseRatio * height) {
            newState = STATE_REFRESH;
        } else if (current > height * pullRatio) {
            newState = STATE_TIP_SCROLL;
        } else {
            newState = STATE_NONE;
        }
        // Only a change of state restarts the icon animation and rewrites the hint.
        if (newState == headerState) {
            return;
        }
        headerState = newState;
        ImageView pullToRefreshIcon = contentView.findViewById(R.id.pull_to_refresh_icon);

        // The icon background must be an AnimationDrawable or the cast fails. A null background
        // only skips starting the animation.
        drawable = (AnimationDrawable) pullToRefreshIcon.getBackground();
        refreshAnimation = drawable;
        if (drawable != null) {
            drawable.start();
        }

        TextView hint = contentView.findViewById(R.id.slide_to_refresh_hint);
        // NONE and TIP_SCROLL show "下拉可以刷新" (pull to refresh), and REFRESH shows "松开立即刷新" (release
        // to refresh).
        switch (headerState) {
            case STATE_NONE:
            case STATE_TIP_SCROLL:
                hint.setText("下拉可以刷新");
                break;
            case STATE_REFRESH:
                hint.setText("松开立即刷新");
                break;
        }
    }

    /**
     * 首页加载的固定布局
     */
    public final void createFixAdapter() {

        // Fixed layout helper at the top-left with zero offsets, holding the single header item.
        FixLayoutHelper fixLayoutConfig = new FixLayoutHelper(0, 0, 0);
        fixLayoutAdapter = new IndexFixLayoutAdapter(getActivity(), fixLayoutConfig, 1) {
            @Override
            public void onBindViewHolder(IndexFixViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // All three views route to this fragment's onClick, which dispatches on the view
                // id.
                holder.titleText.setOnClickListener(IndexFragment.this);
                holder.contentLayout.setOnClickListener(IndexFragment.this);
                holder.rootLayout.setOnClickListener(IndexFragment.this);
                // Shows the city field as it is at bind time. refreshFixAdapter re-binds the
                // header after the city changes.
                holder.titleText.setText(city);

                try {
                    UserData.UserInfoBean userInfoBean = app.getUserInfo();
                    String unreadMessage;
                    if (userInfoBean != null) {
                        unreadMessage = userInfoBean.getUnReadMsg();
                    } else {
                        unreadMessage = "0";
                    }
                    // The badge shows only for a non-null, non-empty count that is not "0" and
                    // contains no minus sign. A missing profile counts as "0".
                    if (unreadMessage != null
                            && !"0".equals(unreadMessage)
                            && !"".equals(unreadMessage)
                            && !unreadMessage.contains("-")) {
                        holder.subtitleText.setVisibility(View.VISIBLE);
                        try {
                            // "120" becomes "99+" and "5" stays "5". A non-numeric count is shown
                            // as received after the parse error is printed.
                            if (Integer.parseInt(unreadMessage) > 99) {
                                unreadMessage = "99+";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        holder.subtitleText.setText(unreadMessage);
                        //消息闪烁
                        DateUtil.flashView(holder.subtitleText);
                    } else {
                        holder.subtitleText.setVisibility(View.GONE);
                        // Clears the animation started by DateUtil.flashView when the badge is
                        // hidden.
                        holder.iconView.clearAnimation();
                        holder.subtitleText.clearAnimation();
                    }
                } catch (Exception ignored) {

                }
            }
        };

        fixLayoutAdapter.setItemVisibility(View.VISIBLE);
    }

    /**
     * 第一个线性布局
     */
    public final IndexFirstLinearLayoutAdapter createFirstLinearAdapter() {

        return new IndexFirstLinearLayoutAdapter(getActivity(), new LinearLayoutHelper());

    }

    /**
     * 最新消息布局
     */
    public final IndexMessageNotifyAdapter createMessageAdapter(CarList.LastestMsg lastestMsg) {
        LinearLayoutHelper config = new LinearLayoutHelper();
        config.setItemCount(1);
        return new IndexMessageNotifyAdapter(getContext(), config, lastestMsg);
    }

    /**
     * 竞拍 广播Adapter
     */
    public final IndexBidGridLayoutAdapter createAuctionAdapter(List<CarList.AuctionRotationData.ListDTO> list) {
        //全部为类型 2 时使用较矮的高度
        boolean typeHotOnly = true;
        // Cells are short (130 dp) only when every item is type "2". One item of any other type
        // switches all pages to 145 dp.
        for (CarList.AuctionRotationData.ListDTO listDTO : list) {
            if (!"2".equals(listDTO.getType())) {
                typeHotOnly = false;
                break;
            }
        }
        int auctionCellHeight = typeHotOnly ? 130 : 145;
        return new IndexBidGridLayoutAdapter(getActivity()) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                //竞拍布局
                LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        DensityUtil.dpToPx(Objects.requireNonNull(getActivity()), auctionCellHeight));

                LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                rootLayoutParams.setMargins(DensityUtil.dpToPx(getActivity(), 5), 0, DensityUtil.dpToPx(getActivity(), 5), DensityUtil.dpToPx(getActivity(), 5));

                holder.container.setLayoutParams(rootLayoutParams);
                holder.container.setBackgroundResource(R.drawable.base_item_bg);

                itemLayoutParams.setMargins(DensityUtil.dpToPx(getActivity(), 5), 0, DensityUtil.dpToPx(getActivity(), 5), 0);

                holder.viewPager.setLayoutParams(itemLayoutParams);

                LayoutInflater inflater = LayoutInflater.from(getActivity());
                // Three items per page: 7 auctions give ceil(7/3) = 3 pages, and each
                // BidEntranceAdapter gets page index i and page size 3.
                int pageCount = (int) Math.ceil(list.size() * 1.0 / 3);
                holder.titleText.setText(list.size() + "辆车正在拍卖");

                final List<View> viewPagers = new ArrayList<>();
                for (int i = 0; i < pageCount; i++) {

                    RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.index_menu_page_layout, holder.viewPager, false);
                    recyclerView.setLayoutParams(itemLayoutParams);
                    recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                    recyclerView.setAdapter(new BidEntranceAdapter(getActivity(), list, i, 3));

                    viewPagers.add(recyclerView);
                }

                MenuViewPagerAdapter adapter = new MenuViewPagerAdapter(viewPagers);
                holder.viewPager.setAdapter(adapter);
                //轮播 竞拍
                if (rotationTimer != null) {
                    // Cancelled on every bind, so only the timer of the most recently bound pager
                    // advances pages.
                    rotationTimer.cancel();
                }
                // With a single page, no timer is started.
                if (pageCount > 1) {
                    // Runs for 24 hours and ticks every 10 seconds. onFinish does nothing, so
                    // rotation stops after a day.
                    rotationTimer = new CountDownTimer(24 * 60 * 60 * 1000, 10 * 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            int currentItem = holder.viewPager.getCurrentItem();
                            int nextItem = currentItem + 1;
                            // Wraps after the last page. With 3 pages, the next page after page 2
                            // would be 3, which is reset to 0.
                            if (pageCount <= nextItem) {
                                nextItem = 0;
                            }

                            holder.viewPager.setCurrentItem(nextItem);
                        }

                        @Override
                        public void onFinish() {

                        }
                    };
                    rotationTimer.start();
                }

                // The whole card opens the auction tab with sub-index 1.
                holder.itemView.setOnClickListener(this::onAuctionClick);
            }

            private void onAuctionClick(View v) {
                //马上去拍卖
                MainActivity activity = (MainActivity) getActivity();
                if (activity != null) {
                    activity.showCarSourceTab(2, 1);
                }
            }
        };
    }

    /**
     * 可横向滑动的广告布局
     */
    public final CycleViewLayoutAdapter createBannerAdapter(CarList carList) {

        // urls and images are filled in parallel from the banner list, so the same index
        // identifies both an image and its link.
        final List<String> urls = new ArrayList<>();
        final ArrayList<String> images = new ArrayList<>();

        List<CarList.BannerInfoBean> list = new ArrayList<>();
        if (carList != null) {
            list = carList.getBanner_info();
        }
        for (int i = 0; i < list.size(); i++) {
            CarList.BannerInfoBean banerInfo = list.get(i);
            images.add(banerInfo.getFile_name());
            urls.add(banerInfo.getUrl());
        }
        // With no banners, one "no_pic" image keeps the carousel non-empty while urls stays empty.
        // The bounds check below then ignores taps on the placeholder.
        if (list.size() == 0) {
            images.add("no_pic");
        }
        LinearLayoutHelper config = new LinearLayoutHelper();
        config.setItemCount(1);
        config.setDividerHeight(2);
        final List<CarList.BannerInfoBean> finalList = list;
        return new CycleViewLayoutAdapter(getActivity(), config, images) {
            @Override
            public void onBindViewHolder(MainViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                if (images == null || images.size() == 0) {
                    return;
                }
                holder.bannerView.setData(images, new BanerCycleView.OnBannerListener() {
                    @Override
                    public void onBannerClick(int position, View view) {
                        // Checks the index against urls, which also bounds finalList because both
                        // were filled from the same list.
                        if (urls == null || urls.size() == 0 || position < 0 || position >= urls.size()) {
                            return;
                        }
                        String url = urls.get(position);
                        CarList.BannerInfoBean bannerItem = finalList.get(position);
                        Analytics.trackEvent("首页广告");
                        // The violation-query action is matched by its action field before the URL
                        // is examined. It requires login; otherwise LoginActivity opens.
                        if ("illegal_inquiry".equals(bannerItem.getAction())) {
                            YouCheKuApplication instance = YouCheKuApplication.getInstance();
                            boolean isLoggedIn = DateUtil.isLoggedIn(instance.getUid());
                            if (isLoggedIn) {
                                Intent intent = new Intent(getActivity(), InquireCarViolationActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                            }
                        } else if (StringUtil.isNotEmpty(url)) {
                            // Substring checks run in order: new car, auction, oil, then a plain
                            // web view for any other non-empty URL. An empty URL with another
                            // action does nothing.
                            if (url.contains("action=new_car_detail")) {
                                //打开新车详情
                                Intent intent = new Intent(getActivity(), NewCarDetailActivity.class);
                                if (url.contains("&")) {
                                    // Takes the value of the second &-separated segment. For
                                    // "...?action=new_car_detail&n_c_id=42" this gives "42".
                                    String n_c_id = url.split("&")[1].split("=")[1];
                                    intent.putExtra("n_c_id", n_c_id);
                                }
                                intent.putExtra("url", urls.get(position));
                                startActivity(intent);
                            } else if (url.contains("action=auction")) {
                                Intent intent = new Intent(getActivity(), SpecialBiddingActivity.class);
                                if (url.contains("&")) {
                                    String combinationId = url.split("&")[1].split("=")[1];
                                    // Uses the same extraction, parsed as a long: "...&id=15"
                                    // gives 15, and an empty value sends 0.
                                    intent.putExtra("special_id", StringUtil.isEmpty(combinationId) ? 0L : Long.parseLong(combinationId));
                                }
                                intent.putExtra("url", urls.get(position));
                                startActivity(intent);
                            } else if (url.contains("action=oil")) {
                                //获取车主加油链接
                                String oilUrl = "https://www.carmarket.example/Foreign1/PersonalAPI/getBrightOilUrl?uid=" + app.getUid();
                                // The oil page URL is fetched first. The web view opens only if
                                // the response carries a data object, and failures are only
                                // printed.
                                HttpClient.get(oilUrl, new HttpClient.HttpCallback<OilBean>() {

                                    @Override
                                    public void onFailure(Request call, Exception e) {

                                        e.printStackTrace();
                                    }

                                    @Override
                                    public void onSuccess(OilBean oilBean) {
                                        if (oilBean != null) {
                                            OilBean.DataBean data = oilBean.getData();
                                            if (data != null) {
                                                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                                intent.putExtra("title", "车主加油");
                                                intent.putExtra("url", data.getUrl());
                                                startActivity(intent);
                                            }
                                        }
                                    }
                                });
                            } else {
                                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                intent.putExtra("url", urls.get(position));
                                startActivity(intent);
                            }
                        }
                    }

                    @SuppressLint({"CheckResult", "UseCompatLoadingForDrawables"})
                    @Override
                    public void loadBannerImage(String data, ImageView imageView) {
                        if (StringUtil.isEmpty(data)) {
                            return;
                        }

                        RequestOptions options = new RequestOptions();
                        options.placeholder(R.drawable.loading_small_bg);

                        if (!"no_pic".equals(data)) {
                            // Cuts the URL at the "?OSSAccessKeyId" query and loads only the part
                            // before it, with the small loading drawable as placeholder.
                            String[] split = data.split("\\?OSSAccessKeyId");
                            String url = split.length > 0 ? split[0] : data;

                            RequestManager builder = Glide.with(Objects.requireNonNull(getActivity()));
                            builder.setDefaultRequestOptions(options);
                            builder.load(url).into(imageView);
                        } else {
                            // The "no_pic" placeholder is drawn as a local background drawable,
                            // and only while an activity is attached.
                            if (getActivity() != null) {
                                imageView.setBackground(getActivity().getResources().getDrawable(R.drawable.no_link));
                            }
                        }

                    }
                });
                holder.bannerView.setCycle_T(BanerCycleView.CycleType.CYCLE_VIEW_NORMAL);
            }
        };
    }

    /**
     * 服务宫格菜单
     */
    public final IndexVPGridLayoutAdapter createServiceGridAdapter(int spanCount, final int hight, List<UserServiceBean> serviceList, LinearLayoutHelper config) {
        // serviceList serves as both the base adapter's data and the grid's service list. hight
        // becomes the pager height in dp and spanCount becomes the column count.
        return new CategoryGridAdapter(this, getActivity(), config, serviceList, serviceList, hight, spanCount);
    }


    /**
     * Rebuilds the entire page: each call replaces the previous layout manager and DelegateAdapter
     * with new ones. Sections come in this order: first block, fixed header, banner, entrance
     * grid, tool grid, then the optional message, auction and activity sections, and the car list
     * last. A null carList leaves out the message and auction sections and gives the car list no
     * data.
     */
    public final void buildHomeLayout(CarList carList) {
        boolean managerFlag = VirtualLayoutManager.sDebuggable;
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(Objects.requireNonNull(getActivity()));

        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = recyclerView.getRecycledViewPool();
        // Keeps up to 10 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 10);

        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        delegateAdapter = new DelegateAdapter(layoutManager);

        // Must run before the list is assembled, because it sets fixLayoutAdapter, which is added
        // two steps later.
        createFixAdapter();//首页固定布局 定位等

        adapters.add(createFirstLinearAdapter());// 首页布局一

        adapters.add(fixLayoutAdapter);//首页布局二

        adapters.add(createBannerAdapter(carList));//首页广告

        //配置服务菜单
        rebuildEntranceServices();

        // The entrance menu is refilled from configData before its adapter is created. It has 5
        // columns, is 80 dp high, and has 20 dp left, top and right margins.
        LinearLayoutHelper entranceConfig = new LinearLayoutHelper();
        entranceConfig.setBgColor(Color.WHITE);
        entranceConfig.setItemCount(1);
        entranceConfig.setPadding(0, 0, 0, 0);
        entranceConfig.setItemCount(1);
        entranceConfig.setMarginLeft(DensityUtil.dpToPx(getActivity(), 20.0f));

        entranceConfig.setMarginTop(DensityUtil.dpToPx(getActivity(), 20.0f));

        entranceConfig.setMarginRight(DensityUtil.dpToPx(getActivity(), 20.0f));

        //首页常用菜单
        entranceGridAdapter = createServiceGridAdapter(5, 80, entranceServices, entranceConfig);
        adapters.add(entranceGridAdapter);
        //工具菜单
        rebuildToolServices();

        LinearLayoutHelper toolConfig = new LinearLayoutHelper();
        toolConfig.setBgColor(Color.WHITE);
        toolConfig.setItemCount(1);
        toolConfig.setPadding(0, 0, 0, 0);
        toolConfig.setItemCount(1);
        toolConfig.setMarginLeft(DensityUtil.dpToPx(getActivity(), 25.0f));
        toolConfig.setMarginTop(DensityUtil.dpToPx(getActivity(), 25.0f));
        // The tool menu has 5 columns and is 70 dp high, with 25 dp left and top margins and no
        // right margin.
        toolGridAdapter = createServiceGridAdapter(5, 70, toolServices, toolConfig);
        adapters.add(toolGridAdapter);

        /*
         *  展示中间消息布局
         */
        if (carList != null && carList.getLastest_msg() != null && carList.getLastest_msg().getUrl() != null) {
            // The message section is added only when the response has a latest message with a
            // non-null URL.
            IndexMessageNotifyAdapter messageNotifyAdapter = createMessageAdapter(carList.getLastest_msg());
            adapters.add(messageNotifyAdapter);
        }

        /*
         *  展示拍卖数据
         */
        boolean isAuctionListVisible = carList != null
                && carList.getAuction_rotation_data() != null
                && carList.getAuction_rotation_data().getList() != null
                && carList.getAuction_rotation_data().getList().size() > 0;
        // The auction section is added only for a non-empty rotation list, which also ensures
        // createAuctionAdapter gets at least one item.
        if (isAuctionListVisible) {
            IndexBidGridLayoutAdapter auctionAdapter = createAuctionAdapter(carList.getAuction_rotation_data().getList());
            adapters.add(auctionAdapter);
        }

        // Activities add two sections: a header row and the cover list from createActivityAdapter.
        if (activityList != null && activityList.size() > 0) {
            LinearLayoutHelper adapterConfig = new LinearLayoutHelper();
            adapterConfig.setBgColor(Color.WHITE);
            adapterConfig.setMarginBottom(DensityUtil.dpToPx(getActivity(), 10.0f));
            IndexVLinearLayoutAdapter activitiesVerticalAdapter = new IndexVLinearLayoutAdapter(getActivity(), adapterConfig, 1) {
                @Override
                public void onBindViewHolder(LinearViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    holder.title.setText("热门活动");
                    holder.icon.setVisibility(View.GONE);
                    holder.subtitle.setVisibility(View.VISIBLE);
                    holder.subtitle.setText("全部");
                    // The extra price view is shown only when there is more than one activity.
                    // Both it and the "全部" (all) subtitle open the activity list for the current
                    // city.
                    if (activityList.size() > 1) {

                        holder.price.setVisibility(View.VISIBLE);
                        holder.price.setOnClickListener(this::openActivityList);
                    }
                    holder.subtitle.setOnClickListener(this::openAllActivities);
                }

                private void openAllActivities(View v) {
                    Intent intent = new Intent(getActivity(), ActivityListActivity.class);
                    intent.putExtra("cityName", city);

                    startActivity(intent);
                }

                private void openActivityList(View v) {
                    Intent intent = new Intent(getActivity(), ActivityListActivity.class);
                    intent.putExtra("cityName", city);

                    startActivity(intent);
                }
            };
            adapters.add(activitiesVerticalAdapter);

            ActivityIndexAdapter activityIndexAdapter = createActivityAdapter();
            adapters.add(activityIndexAdapter);
        }

        LinearLayoutHelper contentAdapterConfig = new LinearLayoutHelper();
        // The car list gets a bottom margin only when activities are shown above it.
        if (activityList != null && activityList.size() > 0) {

            contentAdapterConfig.setMarginBottom(DensityUtil.dpToPx(getActivity(), 10.0f));
        }
        contentAdapterConfig.setBgColor(Color.WHITE);
        final IndexCarLayoutAdapter indexCarLayoutAdapter = new IndexCarLayoutAdapter(getActivity(), contentAdapterConfig);
        // Without data the car adapter receives no lists, but it still gets its category callback
        // below.
        if (carList != null) {
            List<CarList.CarListBean> list = carList.getCar_list();

            indexCarLayoutAdapter.setAuctionData(carList.getAuction_data());

            indexCarLayoutAdapter.setNewCarListBeans(carList.getNew_car_list());

            indexCarLayoutAdapter.setCarListBeans(list);
            indexCarLayoutAdapter.setPreSaleConfigs(carList.getPre_sale_config_data());

            indexCarLayoutAdapter.setKeyword(carList.getIs_have_data());

        }

        // Category taps in the car list go to onCarCategoryClick.
        indexCarLayoutAdapter.setCallback(this::onCarCategoryClick);
        adapters.add(indexCarLayoutAdapter);

        delegateAdapter.setAdapters(adapters);

        recyclerView.setAdapter(delegateAdapter);

        // Passes "1" only when real data was given, so the tips dialog never appears over the
        // skeleton layout.
        showNewUiTips(layoutManager, carList == null ? "0" : "1");
    }

    public final ActivityIndexAdapter createActivityAdapter() {
        LinearLayoutHelper config = new LinearLayoutHelper();
        config.setBgColor(Color.WHITE);
        // 15 dp side padding and 12 dp bottom padding, converted to pixels.
        config.setPadding(DensityUtil.dpToPx(Objects.requireNonNull(getContext()), 15), 0, DensityUtil.dpToPx(getContext(), 15), DensityUtil.dpToPx(getContext(), 12));

        ActivityIndexAdapter activityIndexAdapter = new ActivityIndexAdapter(getActivity(), config, 1, 100) {
            @SuppressLint("CheckResult")
            @Override
            public void onBindViewHolder(ActivityIndexViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Positions outside activityList keep only the base binding.
                if (activityList == null || position < 0 || position >= activityList.size()) {
                    return;
                }

                ActivityBean activityBean = activityList.get(position);
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.loading_big_bg);

                // Caches both the source and the transformed images on disk.
                options.diskCacheStrategy(DiskCacheStrategy.ALL);

                String url = activityBean.getCover_pic_1();
                if (url != null) {
                    // Same cut at "?OSSAccessKeyId" as for banners. A null cover URL is passed to
                    // Glide unchanged.
                    String[] split = url.split("\\?OSSAccessKeyId");
                    if (split.length > 0) {
                        url = split[0];
                    }
                }
                RequestManager builder = Glide.with(Objects.requireNonNull(getActivity()));
                builder.setDefaultRequestOptions(options);
                builder.load(url).into(holder.coverView);
                holder.itemView.setOnClickListener(view -> openActivityDetail(activityBean, view));
            }

            private void openActivityDetail(ActivityBean activityBean, View view) {
                Intent intent = new Intent(getActivity(), ActivityDetailAty.class);
                // The detail screen receives only the activity id.
                intent.putExtra("activityId", activityBean.getId());
                startActivity(intent);

            }
        };
        return activityIndexAdapter;
    }

    /**
     * Per-instance guard for the tips dialog, used together with the stored preference flag.
     */
    public boolean isShown = false;

    public final void showNewUiTips(VirtualLayoutManager layoutManager, String resultCode) {
        SharedPreferences sharedPreferences = Objects.requireNonNull(getContext()).getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        boolean showTipsEnable = sharedPreferences.getBoolean("needShowNewUiTipsDialog", true);
        // Shown only when the preference flag is still true (its default when never written), this
        // instance has not shown it, and real data was loaded.
        boolean needShowTipsDialog = showTipsEnable && !isShown && "1".equals(resultCode);
        if (needShowTipsDialog) {
            isShown = true;
            // Scrolls the layout to adapter position 4 with no offset before the dialog appears.
            layoutManager.scrollToPositionWithOffset(4, 0);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The flag is cleared before the dialog is shown, so it appears once until app data is
            // cleared.
            editor.putBoolean("needShowNewUiTipsDialog", false);
            editor.apply();
            new TipsDialog.Builder(getActivity()).build().show();
        }
    }

    /**
     * Refills the shared list in place, and the order of the checks sets the menu order. With a
     * null configData the list stays empty.
     */
    public final void rebuildEntranceServices() {
        entranceServices.clear();
        if (configData != null) {

            if (isFlagOn(configData.getF_PRE_SALE())) {
                //预售
                addService(entranceServices, "预售", R.drawable.icon_car_in_advance);
            }
            if (isFlagOn(configData.getF_YCK_OPEN())) {
                //二手车
                addService(entranceServices, "二手车", R.drawable.icon_car_used);
            }
            if (isFlagOn(configData.getF_YCP_OPEN())) {
                //竞拍
                addService(entranceServices, "竞拍", R.drawable.icon_car_knock);
            }
            if (isFlagOn(configData.getF_CHERISH_OPEN())) {
                //车商报价
                addService(entranceServices, "车商报价", R.drawable.icon_car_price);
            }
            if (isFlagOn(configData.getF_NEW_OPEN())) {
                //新车
                addService(entranceServices, "新车", R.drawable.icon_car_fragment);
            }
            if (isFlagOn(configData.getF_STORE_CAR_OPEN())) {
                //同行批发
                addService(entranceServices, "同行批发", R.drawable.icon_car_company);
            }
            if (isFlagOn(configData.getF_CITY_CAR_OPEN())) {
                //同城好车
                addService(entranceServices, "同城好车", R.drawable.icon_car_order);
            }
        }
    }

    /**
     * 工具集
     */
    public final void rebuildToolServices() {
        // Same in-place refill for the tool menu. The order of the checks sets the order of the
        // tool cells.
        toolServices.clear();
        if (configData != null) {

            if (isFlagOn(configData.getF_DETECTION_OPEN())) {
                //车辆检测
                addService(toolServices, "车辆检测", R.drawable.icon_car_insurance);
            }
            if (isFlagOn(configData.getF_VIOLATION_OPEN())) {
                //违章查询
                addService(toolServices, "违章查询", R.drawable.icon_violation);
            }
            if (isFlagOn(configData.getF_LOGISTICS_OPEN())) {
                //物流查询
                addService(toolServices, "物流查询", R.drawable.icon_car_logistics);
            }
            if (isFlagOn(configData.getF_YOUJIAN_OPEN())) {
                //优鉴值
                addService(toolServices, "优鉴值", R.drawable.icon_car_frst_trial);
            }
            if (isFlagOn(configData.getF_YCK_YCX())) {
                //优车险
                addService(toolServices, "优车险", R.drawable.icon_ycx);
            }
            if (isFlagOn(configData.getF_ELP_OPEN())) {
                //优车学堂
                addService(toolServices, "优车学堂", R.drawable.icon_study);
            }
            if (isFlagOn(configData.getF_POSTER_OPEN())) {
                //创意海报
                addService(toolServices, "创意海报", R.drawable.icon_poster);
            }
            if (isFlagOn(configData.getF_STORE_OPEN())) {
                //门店管理
                addService(toolServices, "门店管理", R.drawable.icon_shop_management);
            }
            if (isFlagOn(configData.getF_LOAN_OPEN())) {
                //车商贷
                addService(toolServices, "车商贷", R.drawable.icon_car_loan);
            }
        }
    }

    /**
     * 判断 是否展示
     */
    public final boolean isFlagOn(String flag) {
        // True only for exactly "1". A null, empty, "0" or any other value hides the entry.
        return StringUtil.isNotEmpty(flag) && "1".equals(flag);
    }


    /**
     * Pre-sale gets badge type 2 (hot) and used cars type 1 (new), which CategoryEntranceAdapter
     * maps to drawables. Every other service uses the two-argument constructor.
     */
    public final void addService(List<UserServiceBean> list, String name, int imgSourceId) {
        if (imgSourceId == R.drawable.icon_car_in_advance) {
            list.add(new UserServiceBean(name, imgSourceId, 2));
        } else if (imgSourceId == R.drawable.icon_car_used) {
            list.add(new UserServiceBean(name, imgSourceId, 1));
        } else {
            list.add(new UserServiceBean(name, imgSourceId));
        }
    }

    @Override
    public void onResponse(int code, Object o) {

        // Ends the pull-to-refresh state whatever the outcome.
        refreshLayout.finishRefresh();

        if (code == 200) {
            //连接网络成功
            networkError.setVisibility(View.GONE);

            try {
                Gson gson = new Gson();
                // The raw payload is cached under INDEX_JSON only after it parses, and before the
                // layout is built.
                CarList userCenterModel = gson.fromJson(String.valueOf(o), CarList.class);
                PreferenceUtil.putString(Objects.requireNonNull(getContext()), "INDEX_JSON", String.valueOf(o));
                if (userCenterModel != null) {
                    // A returned linkage id becomes linkageId, cityId and the application's
                    // selected area.
                    if (userCenterModel.getLinkage_id() != null) {
                        linkageId = userCenterModel.getLinkage_id();
                        cityId = linkageId;
                        app.setSelectedAreaId(linkageId);
                    }
                    //设置活动数据
                    activityList = userCenterModel.getActivity_data();
                    // Both branches rebuild the layout. When no DelegateAdapter exists yet,
                    // refresh setup and content attachment are also redone.
                    if (delegateAdapter == null) {
                        buildHomeLayout(userCenterModel);

                        initRefreshLayout();

                        attachRefreshContent();
                    } else {
                        buildHomeLayout(userCenterModel);
                    }
                    //判断当前是否获取配置数据
                    if (configData == null) {
                        //未获取 重试
                        EventBus.getDefault().post(new AppConfigBean(404));
                    }
                    // Launch advertisement fields are stored in USER_INFO. Without a launch
                    // object, advertise_url is blanked.
                    CarList.LaunchBean launch = userCenterModel.getLaunch();

                    SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();

                    if (launch != null) {
                        AnalyticsLogger.logScreen("isAdvertise==" + launch.toString());
                        editor.putString("advertise_url", launch.getUrl());
                        editor.putString("action", launch.getAction());
                        editor.putString("data_id", launch.getData_id());
                        editor.putString("web_url", launch.getWeb_url());
                        editor.apply();
                    } else {
                        AnalyticsLogger.logScreen("launch==" + launch);
                        editor.putString("advertise_url", "");
                        editor.apply();
                    }
                } else {

                    ToastUtil.showToast(getActivity(), "数据解析错误");
                }
            } catch (Exception e) {

                ToastUtil.showToast(getActivity(), "数据解析错误");
                e.printStackTrace();
                // Falls back by replaying the cached payload through onResponse. The inequality
                // check stops recursion when the cached copy is this same payload, as when parsing
                // and caching succeeded but a later step threw.
                String indexJson = PreferenceUtil.getString(Objects.requireNonNull(getContext()), "INDEX_JSON");
                if (!TextUtils.isEmpty(indexJson) && !indexJson.equals(String.valueOf(o))) {
                    onResponse(200, indexJson);
                }
            }

        } else {
            //连接网络失败
            String error = o.toString();
            // Connection failures are recognised by their message text and get "无法连接服务器" (cannot
            // connect to server). Other errors are shown as received.
            if (error.contains("failed to connect to")) {
                ToastUtil.showErrorToast(getActivity(), "无法连接服务器");
            } else {
                ToastUtil.showToast(getActivity(), error);
            }
        }

        // Runs after success, parse failure and network error alike.
        loadingLayout.setVisibility(View.GONE);

        DialogUtils.dismissLoadingDialog();//关闭加载框
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // Every click handled here needs the network. When offline, a tap only shows a toast.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.showToast(getActivity(), "似乎与互联网断开了连接");
            return;
        }
        switch (view.getId()) {
            case R.id.index_mind_content_container:
            case R.id.iv_top_search:
                Intent searchIntent = new Intent(getActivity(), SearchActivity.class);

                startActivity(searchIntent);

                break;
            case R.id.choose_mindful_mark_text:
                openCityChooser();
                break;

            case R.id.more_right_value_root_layout:

                YouCheKuApplication instance = YouCheKuApplication.getInstance();
                boolean isLoggedIn = DateUtil.isLoggedIn(instance.getUid());
                if (isLoggedIn) {
                    Analytics.trackEvent("首页-消息");
                    Intent intent = new Intent(getActivity(), MsgActivity.class);

                    // The message screen is opened with request code 110.
                    startActivityForResult(intent, 110);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    public final void openCityChooser() {
        Analytics.trackEvent("首页-选择城市");
        Intent openIntent = new Intent(getActivity(), ChoseAddressActivity.class);
        openIntent.putExtra("city", city);
        // Request code 100 is passed both as an extra and to startActivityForResult. selectMap
        // lets the chooser show the previous choice.
        openIntent.putExtra("requestCode", 100);
        openIntent.putExtra("carAddressSelect", selectMap);

        startActivityForResult(openIntent, 100);
    }

    /**
     * Applies a city-chooser result and reloads. selectMap maps a display name to an id, and each
     * entry sets city to its key, so with several entries the last one iterated wins. Example:
     * {"X": "12"} with SELECT_TYPE 2 gives city "X", provinceId "all", cityId "12" and linkageId
     * "12".
     */
    public void onCityResult(Intent data) {
        //省市选择
        if (data == null) {
            // Null data returns before the loading dialog or any request.
            return;
        }

        selectMap = (HashMap<String, String>) data.getSerializableExtra("carAddressSelect");

        if (selectMap != null) {
            Set<String> strings = selectMap.keySet();
            for (String key : strings) {
                String value = selectMap.get(key);
                city = key;

                PreferenceUtil.putString(Objects.requireNonNull(getContext()), "city", city);
                if (value != null) {
                    // This local selectType shadows the field. The field is set after the loop
                    // from the same extra.
                    int selectType = data.getIntExtra("SELECT_TYPE", 0);
                    switch (selectType) {
                        // 0 is nationwide, 1 is a province, and 2 or any other value is a city id.
                        // Each case also updates the application's selected area.
                        case 0:
                            provinceId = "all";
                            cityId = "all";
                            app.setSelectedAreaId("all");
                            break;
                        case 1:
                            provinceId = value;
                            app.setSelectedAreaId(value);
                            cityId = "all";

                            break;
                        case 2:
                            provinceId = "all";
                            cityId = value;

                            app.setSelectedAreaId(value);
                            break;
                        default:
                            provinceId = "all";

                            cityId = value;

                            app.setSelectedAreaId(value);
                            break;
                    }
                    linkageId = value;
                }
            }
        }

        DialogUtils.showLoadingDialog(getActivity());

        // Defaults to 0 (nationwide) when the extra is missing, and requestIndexList then sends
        // city_id=all.
        selectType = data.getIntExtra("SELECT_TYPE", 0);

        requestIndexList();

    }


    public void refreshFixAdapter() {
        // Re-binds the fixed header, which re-reads the city and the unread count.
        if (fixLayoutAdapter != null) {
            fixLayoutAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Sets city, then requests data. The request uses city only when selectType is not 0, 1 or 2.
     */
    public void changeCity(String s) {
        this.city = s;
        requestIndexList();
    }

    public String getLinkageId() {
        // Returns "all" for a null or empty linkage id.
        return TextUtils.isEmpty(linkageId) ? "all" : linkageId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public int getSelectType() {
        return selectType;
    }

    public void requestIndexList() {
        HashMap<String, String> map = new HashMap<>();
        // uid is always sent, plus exactly one region parameter chosen by selectType. With the
        // default selectType 3, the city name is sent.
        map.put("uid", app.getUid());
        switch (selectType) {
            case 0://0 全国
                map.put("city_id", "all");
                break;
            case 1://省
                map.put("province_id", provinceId);
                break;
            case 2://市
                map.put("city_id", cityId);
                break;
            default://按城市名
                map.put("city_name", city);
                break;
        }

        // The result arrives in onResponse.
        presenter.loadIndex("https://www.carmarket.example/Foreign1/HighQualityAPI/index_list", map);
    }

    /**
     * Handles category taps from the car-list section. Types 0, 2 and 3 switch MainActivity tabs,
     * type 1 opens the used-car list filtered by the current region, and other values do nothing.
     */
    private void onCarCategoryClick(int type) {
        switch (type) {
            case 0:
                //全部 预售
                MainActivity activity2 = ((MainActivity) getActivity());
                if (activity2 != null) {
                    activity2.showCarSourceTab(0, 0);
                }
                break;
            case 1:
                //二手
                Intent secondHandIntent = new Intent(getActivity(), CarListActivity.class);
                // Region extras follow the request mapping, except that for city-name selection
                // the linkage id is sent as city_id. Nationwide adds no extra.
                switch (selectType) {
                    case 0://全国
                        break;
                    case 1://省级
                        secondHandIntent.putExtra("province_id", provinceId);
                        break;
                    case 2://市级
                        secondHandIntent.putExtra("city_id", cityId);
                        break;
                    default://联动
                        secondHandIntent.putExtra("city_id", linkageId);
                        break;
                }

                startActivity(secondHandIntent);
                break;
            case 2:
                MainActivity activity3 = (MainActivity) getActivity();
                if (activity3 != null) {
                    activity3.showCarSourceTab(3, 0);
                }
                break;
            case 3:
                MainActivity activity4 = (MainActivity) getActivity();
                if (activity4 != null) {
                    activity4.showCarSourceTab(2, 0);
                }
                break;
            default:
                break;
        }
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
    public void onDestroyView() {
        // Stops the auction rotation so it no longer drives a pager of the destroyed view. The
        // location client is destroyed and released.
        if (rotationTimer != null) {
            rotationTimer.cancel();
            rotationTimer = null;
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same keys that onCreate reads.
        if (outState != null) {
            outState.putString("city", city);
            outState.putString("linkage_id", linkageId);
            outState.putString("provinceId", provinceId);
            outState.putString("cityId", cityId);
            outState.putInt("selectType", selectType);
            outState.putSerializable("selectMap", selectMap);
        }
    }

    /**
     * Re-reads config from MainActivity, refills both menus in place and notifies their adapters.
     * It runs only once the layout exists, which also means both grid adapters are set.
     */
    public void refreshData() {

        if (delegateAdapter != null && getActivity() != null) {
            configData = ((MainActivity) getActivity()).getConfigData();

            rebuildEntranceServices();

            rebuildToolServices();

            entranceGridAdapter.notifyDataSetChanged();

            toolGridAdapter.notifyDataSetChanged();

        }
    }

    /**
     * 初始化定位
     */
    public void initLocation() {
        //设置隐私政策已展示并已同意
        AMapLocationClient.updatePrivacyShow(getActivity(), true, true);
        // Privacy consent flags are set before the client is constructed.
        AMapLocationClient.updatePrivacyAgree(getActivity(), true);

        try {
            //初始化定位
            mLocationClient = new AMapLocationClient(getActivity());
            if (mLocationClient != null) {
                //初始化AMapLocationClientOption对象
                AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                //设置返回地址信息
                mLocationOption.setNeedAddress(true);
                //设置定位监听
                mLocationClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation amapLocation) {

                        if (amapLocation != null) {
                            // On a successful fix with no city or a nationwide city, the located
                            // city is adopted. Otherwise a different located city is only offered
                            // through a dialog.
                            if (amapLocation.getErrorCode() == 0) {
                                //定位成功回调信息，设置相关消息
                                if (!StringUtil.isNotEmpty(city) || "全国".equals(city)) {
                                    city = amapLocation.getCity();
                                    MainActivity activity = (MainActivity) getActivity();
                                    if (activity != null) {
                                        activity.setCarAddress(city);
                                    }
                                    //首次定位时保存城市并请求数据
                                    if (!isLocated) {
                                        // Only the first fix saves the city to USER_INFO and
                                        // requests data.
                                        SharedPreferences sp = getActivity().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);

                                        SharedPreferences.Editor editor = sp.edit();
                                        editor.putString("city", city);
                                        editor.apply();

                                        changeCity(city);
                                    }
                                } else {
                                    // If the located city equals the current one, nothing happens.
                                    if (!city.equals(amapLocation.getCity())) {
                                        DialogUtils.showConfirmDialog(getActivity(), "温馨提醒", "您当前所在城市为-" + amapLocation.getCity() + "\n是否切换", "取消", "切换",
                                                new DialogUtils.ConfirmListener() {
                                                    // Accepting the switch saves the located city and
                                                    // reloads, as a first fix does.
                                                    @Override
                                                    public void onPositive() {
                                                        city = amapLocation.getCity();
                                                        MainActivity activity = (MainActivity) getActivity();
                                                        if (activity != null) {
                                                            activity.setCarAddress(city);
                                                        }

                                                        SharedPreferences sp = getActivity().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
                                                        SharedPreferences.Editor editor = sp.edit();
                                                        editor.putString("city", city);
                                                        editor.apply();
                                                        changeCity(city);
                                                    }

                                                    @Override
                                                    public void onNegative() {
                                                    }
                                                });
                                    }
                                }
                            } else {
                                // On a location error, city falls back to nationwide only when it
                                // is null or empty. Data is then requested with the current city.
                                if (city == null || "".equals(city)) {
                                    city = "全国";
                                }
                                changeCity(city);
                                MainActivity activity = (MainActivity) getActivity();
                                if (activity != null) {
                                    activity.setCarAddress(city);
                                }
                            }
                            // Any non-null result ends location: isLocated is set and the client
                            // stops and unregisters, so the 2000 ms interval yields one result.
                            isLocated = true;
                            //定位完成关闭定位通道
                            if (mLocationClient != null) {
                                mLocationClient.stopLocation();
                                mLocationClient.unRegisterLocationListener(this);
                            }
                        }
                    }
                });
                //设置定位模式为低功耗模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
                //设置定位间隔,单位毫秒
                mLocationOption.setInterval(2000);
                //设置定位参数
                mLocationClient.setLocationOption(mLocationOption);
                //启动定位
                mLocationClient.startLocation();
            }
        } catch (Exception e) {
            // Failures while creating or starting the client are printed, and no data request
            // follows from this path.
            e.printStackTrace();
        }


    }
}
