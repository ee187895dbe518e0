/*
 * Hosts the user's "mine" page as one RecyclerView built from stacked vlayout sections: user info,
 * a pinned header, a service grid, a liked-cars block and a car list. onCreateView builds the
 * list, then asks the presenter for member info. A successful member-info result fills the shared
 * userInfo, rebuilds the services list from the config flags, and only then requests the car list.
 * Pull-to-refresh and local broadcasts both rerun that member-info request. The scroll handler
 * toggles the shared collapsed flag, which the header sections read each time they bind.
 */
package www.youcku.com.youcheku.fragment.mine;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.alibaba.android.vlayout.layout.FixLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import unnamed.Analytics;
import unnamed.DateUtil;
import unnamed.DensityUtil;
import unnamed.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.UserRequestPresenter;
import unnamed.MineView;
import unnamed.NetworkUtil;
import unnamed.PreferenceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.activity.carsource.CarDetailActivity;
import www.youcku.com.youcheku.activity.login.UserAccountActivity;
import www.youcku.com.youcheku.activity.mine.MsgActivity;
import www.youcku.com.youcheku.activity.mine.browse.MyBrowseActivity;
import www.youcku.com.youcheku.activity.mine.collection.MyCollectionActivity;
import www.youcku.com.youcheku.activity.mine.coupon.CouponActivity;
import www.youcku.com.youcheku.activity.mine.money.AllAccountActivity;
import www.youcku.com.youcheku.activity.mine.newcar.InGarageNewCarOrderActivity;
import www.youcku.com.youcheku.activity.mine.order.MyOrderActivity;
import www.youcku.com.youcheku.activity.mine.order.PresaleOrderActivity;
import www.youcku.com.youcheku.activity.mine.order.auction.BidOrderActivity;
import www.youcku.com.youcheku.activity.mine.setting.KtPersonalActivity;
import www.youcku.com.youcheku.activity.mine.setting.KtSettingActivity;
import www.youcku.com.youcheku.activity.mine.ykvip.ExclusiveActivity;
import www.youcku.com.youcheku.activity.mine.ykvip.YkviipActivity;
import www.youcku.com.youcheku.adapter.IndexCarLayoutAdapter;
import www.youcku.com.youcheku.adapter.MineFixLayoutAdapter;
import www.youcku.com.youcheku.adapter.MineGridLayoutAdapter;
import www.youcku.com.youcheku.adapter.MineLikeLinearLayoutAdapter;
import www.youcku.com.youcheku.adapter.MineUserLinearLayoutAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.AppConfigBean;
import www.youcku.com.youcheku.bean.CarList;
import www.youcku.com.youcheku.bean.ConfigBean;
import www.youcku.com.youcheku.bean.UserData;
import www.youcku.com.youcheku.bean.UserServiceBean;
import www.youcku.com.youcheku.mvp.MVPBaseFragment;
import www.youcku.com.youcheku.view.RefreshLayout;

/**
 * 我的
 */
public class MineFragment extends MVPBaseFragment<MineView, UserRequestPresenter> implements View.OnClickListener, MineView {
    /**
     * Built in code rather than inflated, then handed to refreshLayout as its content view by
     * initRecycler.
     */
    public RecyclerView recyclerView;
    public RefreshLayout refreshLayout;
    //用户数据
    public UserData.UserInfoBean userInfo;
    public MineUserLinearLayoutAdapter userLayoutAdapter;
    public YouCheKuApplication app;
    /**
     * Becomes true once the pinned header has faded in. It lets the header fade out on expand only
     * if it was shown first, and requestMemberInfo resets it.
     */
    public boolean animationVisible;
    public DelegateAdapter delegateAdapter;

    public MineFixLayoutAdapter fixLayoutAdapter;
    /**
     * followNum and viewNum come from the "additional" block of the member-info response and stay
     * null until the first successful response.
     */
    public String followNum;
    public String viewNum;


    public MineGridLayoutAdapter gridLayoutAdapter;
    public IndexCarLayoutAdapter carLayoutAdapter;
    public ImageView floatingIcon;

    /**
     * Static, so every instance shares it; registerReceiver overwrites it and onDestroy
     * unregisters through it.
     */
    public static LocalBroadcastManager localBroadcastManager;
    public View loadingView;
    public AnimationDrawable refreshAnimation;

    //下拉状态:0、1 下拉中,2 可释放刷新
    public int pullState = 0;
    /**
     * True while the list sits more than 100 px from where the scroll listener started counting;
     * both header adapters read it when they bind.
     */
    public boolean collapsed = false;
    /**
     * Running sum of every dy the list reports. It is never reset, so it tracks net distance since
     * the listener was attached.
     */
    public int scrollOffset = 0;

    /**
     * Attaches an empty argument Bundle; the fragment reads no arguments in this class.
     */
    public static MineFragment newInstance21() {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Casting assumes the host activity is MainActivity. The value may be null here, so
        // buildServiceList is only called on it after a null check in onUserInfoResult.
        configData = ((MainActivity) getActivity()).getConfigData();

        View view = inflater.inflate(R.layout.kitty52_client, container, false);
        app = YouCheKuApplication.getInstance();
        refreshLayout = view.findViewById(R.id.refresh_layout);
        loadingView = view.findViewById(R.id.progress_bar);

        // initRecycler below needs refreshLayout and floatingIcon already looked up, so this order
        // of steps matters.
        recyclerView = new RecyclerView(Objects.requireNonNull(getActivity()));

        floatingIcon = view.findViewById(R.id.m_floating_icon);
        floatingIcon.setOnClickListener(v -> openExclusive(v));

        initRecycler();

        // Without a connection the view is returned early, so neither the member-info request nor
        // the broadcast receiver is set up for this view.
        if (!NetworkUtil.isConnected()) {
            DialogUtils.showNoNetworkDialog(getActivity());
            return view;
        } else {
            // An empty listener makes the loading view consume taps so they do not reach the list
            // beneath it.
            loadingView.setOnClickListener(view1 -> {
            });
        }

        requestMemberInfo();
        registerReceiver();
        return view;
    }

    /**
     * 根据下拉距离切换头部提示文字
     */
    private void onPullScroll(View view, int headerHeight, float pullProgress, float targetProgress, int headerTop, boolean initStatus) {
        // Acts only while the header is pulled into view (headerTop at or below zero) and not
        // during the layout's initial pass.
        if (headerTop <= 0 && !initStatus) {
            float offset = Math.abs(headerTop);
            float height = headerHeight;
            int state;
            // Example with headerHeight 200, pullProgress 0.3 and targetProgress 0.8: offset 170
            // reaches 160 and gives state 2, offset 100 exceeds 60 and gives state 1, and offset
            // 50 gives state 0.
            if (offset >= targetProgress * height) {
                state = 2;
            } else if (offset > height * pullProgress) {
                state = 1;
            } else {
                state = 0;
            }
            // Texts and the animation are touched only when the state changes, not on every scroll
            // callback.
            if (state == pullState) {
                return;
            }
            pullState = state;
            ImageView images = view.findViewById(R.id.id_header_pull_images);
            refreshAnimation = (AnimationDrawable) images.getBackground();
            if (refreshAnimation != null) {
                refreshAnimation.start();
            }
            TextView textTitle = view.findViewById(R.id.id_header_pull_text);
            // States 0 and 1 share the "pull to refresh" text; only state 2 switches to "release
            // to refresh".
            if (pullState != 0 && pullState != 1) {
                if (pullState == 2) {
                    textTitle.setText("松开立即刷新");
                }
            } else {
                textTitle.setText("下拉可以刷新");
            }
        }
    }

    /**
     * Opens the exclusive screen from the floating icon.
     */
    private void openExclusive(View view) {
        Intent intent = new Intent(getActivity(), ExclusiveActivity.class);
        // The follow-up record is attached only when member info has loaded, the record exists and
        // its id is not the empty string; otherwise the screen starts with no "data" extra.
        if (userInfo != null) {
            if (userInfo.getHave_follow_up() != null) {
                if (!"".equals(userInfo.getHave_follow_up().getId())) {
                    intent.putExtra("data", userInfo.getHave_follow_up());
                }
            }
        }
        startActivity(intent);
    }

    public final void requestMemberInfo() {
        // Clears the header-fade flag so that the first expand after a reload does not fade out a
        // header that was never faded in.
        animationVisible = false;
        String url = "https://www.youcku.com/Foreign1/PersonalAPI/get_member_info?uid=" + app.getUid();
        presenter.loadUserInfo(url);
    }

    /**
     * 下拉刷新动画与列表滚动监听
     */
    public final void initRefreshAndScroll() {
        // Sets the pull header layout and a 1000 ms rebound; onPullScroll drives its texts while
        // pulling.
        refreshLayout.setHeaderLayout(R.layout.kitty54_client);
        refreshLayout.setReboundAnimationDuration(1000);
        refreshLayout.setOnScrollListener((view, headerHeight, pullProgress, targetProgress, headerTop, initStatus) -> onPullScroll(view, headerHeight, pullProgress, targetProgress, headerTop, initStatus));
        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshing(View headerView) {
                loadingView.setVisibility(View.VISIBLE);
                ImageView images = headerView.findViewById(R.id.id_header_pull_images);
                refreshAnimation = (AnimationDrawable) images.getBackground();
                if (refreshAnimation != null) {
                    refreshAnimation.start();
                }
                TextView textTitle = headerView.findViewById(R.id.id_header_pull_text);
                textTitle.setText("正在刷新数据中...");
            }

            @Override
            public void onRefreshFinished(View headerView) {
                loadingView.setVisibility(View.INVISIBLE);
                TextView textTitle = headerView.findViewById(R.id.id_header_pull_text);
                textTitle.setText("刷新完成");
            }

            @Override
            public void onRefresh() {

                // Waits one second on a Handler before requesting again. The refresh is stopped
                // later by onUserInfoResult on failure or by onUserDetailResult.
                new Handler().postDelayed(() -> reloadUserInfo(), 1000);
            }

            private void reloadUserInfo() {
                requestMemberInfo();
            }

        });

        // Collapses the header once the list is more than 100 px from its start and expands it
        // again when it returns within 100 px. Example: scrolling 60 then 50 gives 110 and
        // collapses; scrolling back 20 gives 90 and expands.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only transitions call notifyDataSetChanged on the pinned header; the user-info
                // section picks up the new collapsed value the next time it is bound.
                scrollOffset += dy;
                if (Math.abs(scrollOffset) > 100) {
                    if (!collapsed) {
                        collapsed = true;
                        fixLayoutAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (collapsed) {
                        collapsed = false;
                        fixLayoutAdapter.notifyDataSetChanged();
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    /**
     * Returns whichever manager registerReceiver last stored, or null before any registration.
     */
    public static LocalBroadcastManager getLocalBroadcastManager() {
        return localBroadcastManager;
    }

    public RefreshReceiver receiver;

    /**
     * Listens for the app's local refresh action and reloads member info whenever it arrives.
     */
    public final void registerReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(Objects.requireNonNull(getActivity()));
        // Removes the previous receiver before replacing it, so repeated calls never leave two
        // receivers reacting to one broadcast.
        if (receiver != null) {
            localBroadcastManager.unregisterReceiver(receiver);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("www.youcku.com.youcheku.LOCAL_BROADCAST");
        receiver = new RefreshReceiver();
        localBroadcastManager.registerReceiver(receiver, intentFilter);
    }

    /**
     * Any intent matching the filter triggers a full member-info reload; the intent's extras are
     * ignored.
     */
    public class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            requestMemberInfo();
        }
    }

    /**
     * Builds the single-item pinned header that shows the unread-message badge and fades in and
     * out with the collapsed state.
     */
    public final void initFixAdapter() {
        int fixLayoutCount = 1;
        // Alignment type 0 with zero x and y offsets for the fixed item.
        FixLayoutHelper configFixLinear = new FixLayoutHelper(0, 0, 0);
        fixLayoutAdapter = new MineFixLayoutAdapter(getActivity(), configFixLinear, fixLayoutCount) {

            @Override
            public void onBindViewHolder(MineFixLayoutAdapter.IndexFixViewHolder viewHolder, int position) {
                super.onBindViewHolder(viewHolder, position);
                viewHolder.container.setOnClickListener(MineFragment.this);
                viewHolder.frame.setOnClickListener(MineFragment.this);
                // The outer catch swallows any failure while updating the badge. A null unread
                // count, for example, throws on contains and leaves the badge as it was, while the
                // fade logic below still runs.
                try {
                    UserData.UserInfoBean userInfo = app.getUserInfo();
                    String unReadMsg = userInfo != null ? userInfo.getUnReadMsg() : "0";
                    // Missing user info counts as "0". A zero or any value with a minus sign hides
                    // the badge.
                    if ("0".equals(unReadMsg) || unReadMsg.contains("-")) {
                        viewHolder.subtitleView.setVisibility(View.GONE);
                        viewHolder.imageView.clearAnimation();
                        viewHolder.subtitleView.clearAnimation();
                    } else {
                        viewHolder.subtitleView.setVisibility(View.VISIBLE);
                        try {
                            // Counts above 99 show as "99+", so "150" displays "99+" and "7"
                            // displays "7". Non-numeric text fails the parse and is shown as it
                            // is.
                            if (Integer.parseInt(unReadMsg) > 99) {
                                unReadMsg = "99+";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        viewHolder.subtitleView.setText(unReadMsg);
                        DateUtil.startBadgeAnimation(viewHolder.subtitleView);
                    }
                } catch (Exception e) {
                }

                // When collapsed, the header fades in over one second; when expanded, it fades out
                // only if it had faded in earlier.
                if (collapsed) {
                    animationVisible = true;
                    ObjectAnimator animObj = ObjectAnimator.ofFloat(viewHolder.itemView, "alpha", 0f, 1f);
                    animObj.setDuration(1000);
                    animObj.start();
                } else {
                    if (animationVisible) {
                        ObjectAnimator animObj = ObjectAnimator.ofFloat(viewHolder.itemView, "alpha", 1f, 0f);
                        animObj.setDuration(1000);
                        animObj.start();
                    }
                }
            }

        };
    }

    /**
     * Section order in the list follows the order adapters are added: user info, pinned header,
     * service grid, liked-cars block, then the car list.
     */
    public final void initRecycler() {
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(Objects.requireNonNull(getActivity()));
        recyclerView.setLayoutManager(layoutManager);
        //设置复用池大小
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(layoutManager);
        //用户信息
        initUserAdapter();
        adapters.add(userLayoutAdapter);
        initFixAdapter();
        adapters.add(fixLayoutAdapter);
        //GridView
        initGridAdapter();
        adapters.add(gridLayoutAdapter);
        LinearLayoutHelper configLinear = new LinearLayoutHelper();
        MineLikeLinearLayoutAdapter likeCarsAdapter = new MineLikeLinearLayoutAdapter(getActivity(), configLinear);
        adapters.add(likeCarsAdapter);
        LinearLayoutHelper configIdol = new LinearLayoutHelper();

        // Car list section; onUserDetailResult fills it through setCars.
        carLayoutAdapter = new IndexCarLayoutAdapter(getActivity(), configIdol, false, null) {
            private List<CarList.CarListBean> cars;

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // A click handler is attached only when the position indexes into this subclass's
                // own cars list.
                if (cars != null && cars.size() != 0 && position >= 0 && position < cars.size()) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            onCarClick(cars, position, view);
                        }
                    });
                }
            }

            // A null entry shows a data-error toast; otherwise the car's id is passed to the
            // detail screen as "car_id".
            private void onCarClick(List<CarList.CarListBean> cars, int position, View view) {
                CarList.CarListBean carListBean = cars.get(position);
                if (carListBean == null) {
                    ToastUtil.showMessage(getActivity(), "数据有误");
                    return;
                }
                Intent intent = new Intent(getActivity(), CarDetailActivity.class);
                intent.putExtra("car_id", carListBean.getCar_id());
                startActivity(intent);
            }
        };

        adapters.add(carLayoutAdapter);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
        //初始化下拉刷新
        initRefreshAndScroll();
        // initRefreshAndScroll has already attached its listeners, which read fixLayoutAdapter, so
        // the adapters must be built before this point.
        refreshLayout.setContentView(recyclerView);
        //滑动过程中,设置悬浮按钮位置
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            //滑动状态
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                switch (newState) {
                    // When scrolling stops, a one-shot RxJava timer waits two seconds and then, on
                    // the main thread, slides the icon back to its place at full opacity. A timer
                    // started earlier still fires even if a new drag has begun.
                    case RecyclerView.SCROLL_STATE_IDLE: // 空闲状态
                        //2秒后恢复原位
                        Observable.just(1).delay(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> {
                            floatingIcon.animate()
                                    .setDuration(1000)
                                    .translationX(0)
                                    .alpha(1f)
                                    .start();

                        });
                        break;
                    // While dragging or flinging, the icon moves right and drops to half opacity.
                    // Example: screen 1080, icon right edge 1040, width 120 gives 1080 − 1040 + 60
                    // = 100, so its right edge lands at 1140 and half of it sits past the screen.
                    case RecyclerView.SCROLL_STATE_DRAGGING: // 滚动状态
                    case RecyclerView.SCROLL_STATE_SETTLING: // 惯性滚动
                        //缩到最边上
                        float edgeOffset = DensityUtil.getScreenWidth(getContext()) - floatingIcon.getRight() + floatingIcon.getMeasuredWidth() / 2;
                        floatingIcon.animate()
                                .setDuration(1000)
                                .translationX(edgeOffset)
                                .alpha(0.5f)
                                .start();

                        break;
                }
            }
        });

    }

    /**
     * Grid for the service entries, four per row, with content margins on each side, a 10 dp
     * bottom margin and a 20 dp gap.
     */
    public final void initGridAdapter() {
        GridLayoutHelper configGrid = new GridLayoutHelper(4);
        configGrid.setItemCount(2);
        int marginLeft = getResources().getDimensionPixelSize(R.dimen.content_margin_left);
        int marginRight = getResources().getDimensionPixelSize(R.dimen.content_margin_right);
        configGrid.setMargin(marginLeft, 0, marginRight, DensityUtil.dp2px(Objects.requireNonNull(getActivity()), 10));
        configGrid.setBgColor(Color.WHITE);
        // Auto-expand is off, so a short last row keeps regular cell widths instead of stretching
        // to fill the row.
        configGrid.setAutoExpand(false);
        configGrid.setGap(DensityUtil.dp2px(getActivity(), 20));
        gridLayoutAdapter = new MineGridLayoutAdapter(getActivity(), configGrid);
    }

    /**
     * 用户信息适配器
     */
    public final void initUserAdapter() {
        // User-info section: it shows the two counts, routes most of its child views to onClick,
        // and shows the unread badge on supportText.
        userLayoutAdapter = new MineUserLinearLayoutAdapter(getActivity(), new LinearLayoutHelper()) {
            @Override
            public void onBindViewHolder(LinearViewHolder viewHolder, int position) {
                super.onBindViewHolder(viewHolder, position);
                // Shows the follow and view counts from the last member-info response.
                viewHolder.couponText.setText(followNum);
                viewHolder.favoriteText.setText(viewNum);
                // All these views share MineFragment.onClick, which chooses the destination by
                // view id.
                viewHolder.avatar.setOnClickListener(MineFragment.this);
                viewHolder.shopLayout.setOnClickListener(MineFragment.this);
                viewHolder.subtitleText.setOnClickListener(MineFragment.this);
                viewHolder.signText.setOnClickListener(MineFragment.this);
                viewHolder.pointsText.setOnClickListener(MineFragment.this);
                viewHolder.walletLayout.setOnClickListener(MineFragment.this);
                viewHolder.levelText.setOnClickListener(MineFragment.this);
                viewHolder.orderLayout.setOnClickListener(MineFragment.this);
                viewHolder.ncLayout.setOnClickListener(MineFragment.this);
                viewHolder.ycpLayout.setOnClickListener(MineFragment.this);
                viewHolder.messageIcon.setOnClickListener(MineFragment.this);
                viewHolder.badgeContainer.setOnClickListener(MineFragment.this);
                viewHolder.serviceLayout.setOnClickListener(MineFragment.this);
                viewHolder.settingsIcon.setOnClickListener(MineFragment.this);
                viewHolder.itemView.findViewById(R.id.mine_fix_item_my_trade_collection).setOnClickListener(MineFragment.this);
                viewHolder.itemView.findViewById(R.id.mine_fix_item_basic_info).setOnClickListener(MineFragment.this);
                viewHolder.itemView.findViewById(R.id.mine_user_info_discount_coupon_container).setOnClickListener(MineFragment.this);
                viewHolder.itemView.findViewById(R.id.list_my_product_custom_nine).setOnClickListener(MineFragment.this);

                //检测消息状态
                try {
                    // Same badge rule as the pinned header: missing info or "0" or a minus sign
                    // hides it, and above 99 shows "99+".
                    UserData.UserInfoBean userInfo = app.getUserInfo();
                    String unReadMsg = userInfo != null ? userInfo.getUnReadMsg() : "0";
                    if ("0".equals(unReadMsg) || unReadMsg.contains("-")) {
                        viewHolder.supportText.setVisibility(View.GONE);
                        viewHolder.settingsIcon.clearAnimation();
                        viewHolder.supportText.clearAnimation();
                    } else {
                        viewHolder.supportText.setVisibility(View.VISIBLE);
                        try {
                            if (Integer.parseInt(unReadMsg) > 99) {
                                unReadMsg = "99+";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        viewHolder.supportText.setText(unReadMsg);
                        DateUtil.startBadgeAnimation(viewHolder.supportText);
                    }
                } catch (Exception e) {
                }

                //展开
                if (!collapsed) {
                    // The service row is shown with a one-second fade-in while expanded and
                    // removed from layout while collapsed.
                    viewHolder.serviceLayout.setVisibility(View.VISIBLE);
                    ObjectAnimator animObj = ObjectAnimator.ofFloat(viewHolder.serviceLayout, "alpha", 0f, 1f);
                    animObj.setDuration(1000);
                    animObj.start();
                } else {
                    //收起
                    viewHolder.serviceLayout.setVisibility(View.GONE);
                }
                viewHolder.bannerImage.setOnClickListener(view -> openYkvip(view));
            }

            // Extras are added only when member info has loaded: a real-name flag, true when
            // getReal_name_auth is 1, and the banner URL.
            private void openYkvip(View view) {
                Intent intent = new Intent(getActivity(), YkviipActivity.class);
                if (MineFragment.this.userInfo != null) {
                    boolean hasVerify = MineFragment.this.userInfo.getReal_name_auth() == 1;
                    intent.putExtra("INTENT_HAS_VERIFY_PERSON", hasVerify);
                    intent.putExtra("URL", MineFragment.this.userInfo.getYkhy_banner_url());
                }
                startActivity(intent);
            }

        };
    }

    /**
     * Rebuilt in place by buildServiceList and passed to the grid adapter together with the user
     * info.
     */
    public List<UserServiceBean> services = new ArrayList<>();

    /**
     * True only for exactly "1"; null, empty or any other value is false.
     */
    public final boolean isFlagOn(String flag) {
        return StringUtil.isNotEmpty(flag) && "1".equals(flag);
    }


    /**
     * Feature flags taken from MainActivity; they decide which services appear.
     */
    public ConfigBean.DataBean configData;

    /**
     * Does nothing until initRecycler has built the adapters. Otherwise it refreshes the config,
     * rebuilds the services and redraws the grid.
     */
    public void reloadData() {
        if (delegateAdapter != null) {
            configData = ((MainActivity) getActivity()).getConfigData();
            buildServiceList();
            updateServicesVisibility();
            gridLayoutAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Passes 0 to the user-info adapter when there are no services and 1 otherwise.
     */
    public final void updateServicesVisibility() {
        if (services.size() == 0) {
            userLayoutAdapter.setVisibility2(0);
        } else {
            userLayoutAdapter.setVisibility2(1);
        }
    }

    /**
     * Adds an entry to whatever list is passed in; the callers here pass the shared services
     * field.
     */
    public final void addService(List<UserServiceBean> services, String name, int img) {
        services.add(new UserServiceBean(name, img));
    }

    /**
     * 构建功能列表
     */
    public final void buildServiceList() {
        // Clears the list, then appends one entry per enabled flag in a fixed order. Example: with
        // only the contract and store flags at "1" the list becomes 我的合同, 门店管理.
        services.clear();
        //推广佣金
        if (isFlagOn(configData.getL_COMMISSION_OPEN())) {
            addService(services, "推广佣金", R.mipmap.mine_tgyj);
        }
        //我的合同
        if (isFlagOn(configData.getL_CONTRACT_OPEN())) {
            addService(services, "我的合同", R.mipmap.mine_contract);
        }
        //新车预约
        if (isFlagOn(configData.getL_NEW_CAR_MAKE_OPEN())) {
            addService(services, "新车预约", R.mipmap.mymy);
        }
        //同行批发
        if (isFlagOn(configData.getL_CITY_WHOLESALE())) {
            addService(services, "同行批发", R.mipmap.my_th);
        }
        //竞拍历史
        if (isFlagOn(configData.getL_AUCTION_HIS_OPEN())) {
            addService(services, "竞拍历史", R.mipmap.my_jphs);
        }
        //优车学堂
        if (isFlagOn(configData.getL_ELP_OPEN())) {
            addService(services, "优车学堂", R.mipmap.my_school);
        }
        //资质认证
        if (isFlagOn(configData.getL_QC_OPEN())) {
            addService(services, "资质认证", R.mipmap.my_auth);
        }
        //优鉴值
        if (isFlagOn(configData.getL_YOUJIAN_OPEN())) {
            addService(services, "优鉴值", R.mipmap.my_yxz);
        }
        //竞拍规则
        if (isFlagOn(configData.getL_AUCTION_RULE_OPEN())) {
            addService(services, "竞拍规则", R.mipmap.mine_jingpai);
        }
        //投诉建议
        if (isFlagOn(configData.getL_CAS_OPEN())) {
            addService(services, "投诉建议", R.mipmap.my_tsjy);
        }
        //门店管理
        if (isFlagOn(configData.getL_STORE_OPEN())) {
            addService(services, "门店管理", R.mipmap.my_mdgl);
        }
        //员工管理
        if (isFlagOn(configData.getL_STAFF_OPEN())) {
            addService(services, "员工管理", R.mipmap.my_ygg);
        }
        //我的检测
        if (isFlagOn(configData.getL_DETECTION_OPEN())) {
            addService(services, "我的检测", R.mipmap.detection);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 会员信息请求结果
     */
    @Override
    public void onUserInfoResult(int errorCode, Object data) {
        // A non-200 code stops the refresh and shows an error toast. No loading dialog is shown at
        // this point, so none is dismissed.
        if (errorCode != 200) {
            String error = data.toString();
            refreshLayout.stopRefresh();
            // Error text containing "Unable" is reported as "device has no network"; any other
            // text is shown as it is.
            if (error != null && error.contains("Unable")) {
                ToastUtil.showError(getActivity(), "设备无网络");
            } else {
                ToastUtil.showError(getActivity(), data.toString());
            }
        } else {
            try {
                // Any exception while parsing or applying the result shows a parse error toast and
                // ends the refresh and loading dialog.
                UserData userData = new Gson().fromJson(String.valueOf(data), UserData.class);
                if (userData != null) {
                    userInfo = userData.getUser_info();
                    if (userInfo != null) {
                        UserData.AdditionalBean additional = userData.getAdditional();
                        if (additional != null) {
                            // The unread count lives on userInfo, which both header adapters read
                            // through app.getUserInfo for their badges.
                            userInfo.setUnReadMsg(additional.getMsg_count());
                            followNum = additional.getFollow_num();
                            viewNum = additional.getView_num();
                        }
                        // A contract-sign password value of 1 is saved as true under
                        // "isSetSignPsw" in the "USER_INFO" preferences. Any audit description
                        // other than "未认证" is saved as true under "IS_AUDIT_DESC".
                        int isSignPsw = userInfo.getIs_contract_sign_password();
                        boolean hasPsw = isSignPsw == 1;
                        SharedPreferences.Editor handler = Objects.requireNonNull(getActivity()).getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).edit();
                        handler.putBoolean("isSetSignPsw", hasPsw);
                        boolean has_desc = !"未认证".equals(userInfo.getIs_audit_desc());
                        PreferenceUtil.putBoolean(getActivity(), "IS_AUDIT_DESC", has_desc);
                        handler.apply();
                        UserData.YcxBean ycx = userData.getYcx();
                        if (ycx != null) {
                            userInfo.setYcxUrl(ycx.getYcx_login_url());
                            userInfo.setYcxUrlStatus(ycx.getYcx_login_url_show());
                        }
                        String headImg = userInfo.getHead_img();
                        if (headImg != null) {
                            // Splitting on the OSS access-key query keeps the part before it, so
                            // "a.jpg?OSSAccessKeyId=x" becomes "a.jpg". A URL without that query
                            // comes back unchanged as the only element.
                            String[] split = headImg.split("\\?OSSAccessKeyId");
                            // 移除参数
                            if (split.length > 0) {
                                headImg = split[0];
                            }
                            userInfo.setHead_img(headImg);
                        }
                        // Shares userInfo with the application and the user-info section before
                        // the services are rebuilt.
                        app.setUserInfo(userInfo);
                        userLayoutAdapter.setUserInfo(userInfo);
                        // Without config data the old services list is kept and an AppConfigBean
                        // with code 404 is posted on the default EventBus.
                        if (configData != null) {
                            buildServiceList();
                        } else {
                            EventBus.getDefault().post(new AppConfigBean(404));
                        }
                        updateServicesVisibility();
                        gridLayoutAdapter.setData(services, userInfo);

                        // The second request starts only after a successful member-info result.
                        // onUserDetailResult later stops the refresh and closes this loading
                        // dialog.
                        DialogUtils.showLoadingDialog(getActivity());
                        String url = "https://www.youcku.com/Foreign1/MemberAPI/member_info_data?uid=" + app.getUid();
                        presenter.loadUserDetail(url);
                    } else {
                        ToastUtil.showError(getActivity(), "无法获取数据");
                        refreshLayout.stopRefresh();
                    }
                } else {
                    ToastUtil.showError(getActivity(), "无法获取数据");
                    refreshLayout.stopRefresh();
                }
            } catch (Exception e) {
                // Ends the refresh and closes the loading dialog in case the failure came after it
                // was shown.
                e.printStackTrace();
                ToastUtil.showInfo(getActivity(), "数据解析出错");
                refreshLayout.stopRefresh();
                DialogUtils.dismissLoadingDialog();
            }
        }
    }

    @Override
    public void onUserDetailResult(int errorCode, Object data) {
        // The refresh is stopped first so that it ends whatever the outcome, and the loading
        // dialog is closed at the end on every path.
        refreshLayout.stopRefresh();
        if (errorCode != 200) {
            String error = data.toString();
            // Connection failures containing "failed to connect to" get a "cannot reach server"
            // toast; other errors are shown as they are.
            if (error.contains("failed to connect to")) {
                ToastUtil.showError(getActivity(), "无法连接服务器");
            } else {
                ToastUtil.showMessage(getActivity(), error);
            }
        } else {
            try {
                // A null car_list is passed on to setCars unchanged.
                CarList carList = new Gson().fromJson(String.valueOf(data), CarList.class);
                if (carList != null) {
                    List<CarList.CarListBean> car_list = carList.getCar_list();
                    carLayoutAdapter.setCars(car_list);
                }
            } catch (Exception e) {
                ToastUtil.showWarning(getActivity(), "数据解析错误");
            }
        }
        DialogUtils.dismissLoadingDialog();
    }

    /**
     * Pushes the current userInfo back into the user-info section, skipping the call when the view
     * or the data is not ready yet.
     */
    public void refreshUserAdapter() {

        if (userLayoutAdapter != null && userInfo != null) {
            userLayoutAdapter.setUserInfo(userInfo);
        }
    }

    /**
     * Ends the refresh at once (delay 0) if the view has been built.
     */
    public void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(0);
        }
    }

    /**
     * Rebinds the pinned header, for example to update its badge, and does nothing before
     * initRecycler has run.
     */
    public void refreshFixAdapter() {
        if (fixLayoutAdapter == null) return;
        fixLayoutAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver stored by registerReceiver through the shared static manager.
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(receiver);
        }

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Every tap needs a connection; without one, a toast is shown and no screen opens.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.showMessage(getActivity(), "似乎与互联网断开了连接");
            return;
        }
        switch (v.getId()) {
            case R.id.settings_icon:
            case R.id.secondzoom_layout:
                if (!NetworkUtil.isConnected()) {
                    DialogUtils.showNoNetworkDialog(getContext());
                    return;
                }
                // Settings needs loaded member info; otherwise the user is asked to refresh.
                if (userInfo == null) {
                    ToastUtil.showInfo(getContext(), "没有数据,请刷新");
                    return;
                }
                startActivityForResult(new Intent(getContext(), KtSettingActivity.class), 109);
                break;
            case R.id.avatar:
            case R.id.shop_layout:
                if (!NetworkUtil.isConnected()) {
                    DialogUtils.showNoNetworkDialog(getActivity());
                    return;
                }
                // Tapping the avatar or shop area before member info has loaded starts a reload
                // instead of opening the personal screen.
                if (userInfo == null) {
                    requestMemberInfo();
                    return;
                }
                startActivityForResult(new Intent(getActivity(), KtPersonalActivity.class), 101);

                break;
            case R.id.mine_fix_item_my_trade_collection:
                Analytics.onEvent("我的-关注车辆");
                startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                break;

            case R.id.wallet_layout://我的账户
                startActivity(new Intent(getActivity(), AllAccountActivity.class));
                break;
            case R.id.message_icon:
            case R.id.mine_icon_layout:
                Analytics.onEvent("我的-消息");
                startActivityForResult(new Intent(getActivity(), MsgActivity.class), 110);
                break;
            case R.id.mine_fix_item_basic_info:
                Analytics.onEvent("我的-我的浏览");
                startActivity(new Intent(getActivity(), MyBrowseActivity.class));
                break;
            case R.id.mine_user_info_discount_coupon_container:
                Analytics.onEvent("我的-优惠券");
                startActivity(new Intent(getActivity(), CouponActivity.class));
                break;
            case R.id.nc_layout:
            case R.id.tv_new_car_order:
                Analytics.onEvent("我的-新车订单");
                startActivity(new Intent(getActivity(), InGarageNewCarOrderActivity.class));
                break;
            case R.id.ycp_layout:
                Analytics.onEvent("我的-竞拍订单");
                Intent bidIntent = new Intent(getActivity(), BidOrderActivity.class);
                bidIntent.putExtra("status", 0);
                startActivity(bidIntent);
                break;
            case R.id.tv_order_all:
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;
            case R.id.switch_account:
                Analytics.onEvent("我的-商家切换");
                startActivity(new Intent(getActivity(), UserAccountActivity.class));
                break;
            case R.id.order_layout:
            case R.id.tv_old_car_order:
                //二手车订单
                Analytics.onEvent("我的-二手车订单");
                Intent intentCar = new Intent(getActivity(), MyOrderActivity.class);
                intentCar.putExtra("status", 0);
                startActivity(intentCar);
                break;
            case R.id.list_my_product_custom_nine:
                Analytics.onEvent("我的-预售订单");
                startActivity(new Intent(getActivity(), PresaleOrderActivity.class));
                break;
            default:
                break;
        }

    }

}
