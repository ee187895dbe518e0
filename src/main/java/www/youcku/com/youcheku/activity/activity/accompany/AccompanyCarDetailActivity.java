/*
 * Shows the detail screen for one managed car, identified by the "car_id" intent extra. The data
 * is loaded through the presenter and rendered as a stack of virtual-layout sections in a single
 * RecyclerView. onCreate wires the layout manager and listeners, then loadCarDetail sends the
 * request. onCarDetailLoaded stores the reply in carDetail, refills the picture lists, chooses
 * between the uploader and buyer bottom bars, and rebuilds every section adapter before installing
 * a fresh DelegateAdapter. The section adapters read carDetail, isUploader and the picture lists
 * only when binding, so those fields must be set before the adapters are attached. Follow, shelf,
 * bargain and refresh-event callbacks either restyle the follow button or reload the whole detail.
 */
package www.youcku.com.youcheku.activity.activity.accompany;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.DateUtil;
import unnamed.DensityUtil;
import unnamed.DialogUtils;
import unnamed.EmployeeDetailPresenter;
import unnamed.EmployeeDetailView;
import org.greenrobot.eventbus.EventBus;
import unnamed.ImageLoader;
import unnamed.OptionLabels;
import unnamed.PermissionHelper;
import unnamed.PriceFormatUtils;
import unnamed.PriceOfferDialog;
import unnamed.NetworkUtil;
import unnamed.StringUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.VideoPlayActivity;
import www.youcku.com.youcheku.activity.activity.logistics.InquireLogisticsActivity;
import www.youcku.com.youcheku.activity.activity.store.StoreCarManagementActivity;
import www.youcku.com.youcheku.activity.activity.violation.InquireCarViolationActivity;
import www.youcku.com.youcheku.activity.carsource.CarConfigDetailActivity;
import www.youcku.com.youcheku.activity.carsource.CarImageActivity;
import www.youcku.com.youcheku.activity.index.sasa.ConfirmOrderActivity;
import www.youcku.com.youcheku.adapter.CarDetailLinearLayoutAdapter;
import www.youcku.com.youcheku.adapter.CarLightSpotAdapter;
import www.youcku.com.youcheku.adapter.carsource.CarConfigurationAdapter;
import www.youcku.com.youcheku.adapter.index.sasa.CarDetectionAdapter;
import www.youcku.com.youcheku.adapter.mine.AccompanyCarDetailCycleViewAdapter;
import www.youcku.com.youcheku.adapter.mine.AccompanyCarInfoAdapter;
import www.youcku.com.youcheku.adapter.mine.AccompanyConclusionAdapter;
import www.youcku.com.youcheku.bean.CarBasicConigBean;
import www.youcku.com.youcheku.bean.CarDetectionGroup;
import www.youcku.com.youcheku.bean.ChildText;
import www.youcku.com.youcheku.bean.CycleBean;
import www.youcku.com.youcheku.bean.EvConfig;
import www.youcku.com.youcheku.bean.ExpandableGroup;
import www.youcku.com.youcheku.bean.GroupText;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.bean.LightSpotBean;
import www.youcku.com.youcheku.databinding.ActiviytAccompanyCarDetailBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.VideoAndImageCycleView;

/**
 * 代管车辆详情页面
 */
public class AccompanyCarDetailActivity extends MVPBaseActivity<EmployeeDetailView, EmployeeDetailPresenter> implements EmployeeDetailView, View.OnClickListener {
    /**
     * Prefix joined to every icon path in the safety, exterior and interior configuration groups
     * that buildConfigGroups builds.
     */
    private static final String IMG_URL = "https://www.carsource.example/Public";
    /**
     * Read from the "car_id" extra in onCreate. It is sent as "id" for the detail, shelf and
     * navigation intents, and as "car_id" or "car_ids" for the bargain, follow and unfollow
     * requests.
     */
    public String carId;
    /**
     * 是否关注车辆
     */
    public boolean isFollowed;
    /**
     * 车辆信息数据
     */
    private HttpResponse.AccompanyCarDetail carDetail;
    /**
     * Created once in onCreate and handed to each new DelegateAdapter built in onCarDetailLoaded.
     */
    public VirtualLayoutManager layoutManager;
    /**
     * Replaced by buildConfigGroups on every successful detail response. openConfigDetail reads
     * its groups back when it forwards them to the config detail screen.
     */
    public CarConfigurationAdapter configAdapter;
    /**
     * 视频和图片描述信息
     */
    public ArrayList<String> descList = new ArrayList<>();
    /**
     * Holds image URLs that match descList index for index. Both lists are cleared and refilled
     * together on each detail response; the cycle view, its click handler and openImageDetail all
     * read them.
     */
    private final ArrayList<String> picUrlList = new ArrayList<>();
    /**
     * This and the three section adapters below are reassigned on each detail response.
     * onCarDetailLoaded leaves any that are still null out of the section list.
     */
    public AccompanyCarDetailCycleViewAdapter cycleViewAdapter;
    public AccompanyCarInfoAdapter infoAdapter;
    public CarDetectionAdapter detectionAdapter;
    public AccompanyConclusionAdapter conclusionAdapter;
    /**
     * 是否为当前用户上传的车辆
     */
    private boolean isUploader;
    /**
     * 标题栏是否显示
     */
    private boolean isTitleShown = false;
    /**
     * Scroll thresholds in pixels for the scroll listener. Above MIN_HEIGHT the title bar shows;
     * MID_HEIGHT and MAX_HEIGHT split the shown range into the three headerState bands.
     */
    private static final float MAX_HEIGHT = 1130.0f;
    private static final float MID_HEIGHT = 700.0f;
    private static final float MIN_HEIGHT = 248.0f;
    /**
     * Running sum of every vertical scroll delta. It is reset to 0 whenever the list can no longer
     * scroll up.
     */
    private int scrollY;
    /**
     * Band of scrollY last seen while the title bar was shown: 0 below MID_HEIGHT, 1 from
     * MID_HEIGHT up to MAX_HEIGHT, 2 at or above MAX_HEIGHT.
     */
    private int headerState;
    /**
     * Incremented once by buildCycleAdapter and once by buildInfoAdapter on every load, then
     * passed to the detection adapter. It is 2 on the first load and grows by 2 on each reload.
     */
    public int sectionIndex;
    /**
     * View binding inflated in onCreate; every view lookup in this class goes through it.
     */
    private ActiviytAccompanyCarDetailBinding binding;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActiviytAccompanyCarDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Without a connection the method returns before EventBus registration, listener setup and
        // the detail request, which leaves the screen empty.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showToast(this, "似乎与互联网断开了连接");
            return;
        }
        // Registration lets refresh receive reload events. The check avoids registering the same
        // subscriber twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        carId = getIntent().getStringExtra("car_id");
        // A missing or empty id stops setup after EventBus registration, so no listener is
        // attached and no request is made.
        if (TextUtils.isEmpty(carId)) {
            ToastUtil.showToast(getContext(), "缺少必要参数car_id");
            return;
        }

        // The layout manager must exist before loadCarDetail runs, because onCarDetailLoaded
        // passes it to each new DelegateAdapter.
        layoutManager = new VirtualLayoutManager(this);
        binding.allocationsRecyclerView.setLayoutManager(layoutManager);
        setupListeners();
        loadCarDetail();//加载车辆详情信息接口
    }

    //======================================响应式编程=======================================================//

    /**
     * 车辆详情加载
     */
    @Override
    public void onCarDetailLoaded(HttpResponse response) {
        // Closes the dialog opened by loadCarDetail before the status check, so it also closes on
        // failure.
        DialogUtils.dismissLoadingDialog();
        // Only status 200 counts as success. Any other status shows the server message and leaves
        // the sections already on screen untouched.
        if (response.status != 200) {
            ToastUtil.showToast(getContext(), response.msg);
        } else {
            // A successful response of any other subtype changes nothing.
            if (response instanceof HttpResponse.AccompanyCarDetailData) {
                // Picture and description lists are replaced each time a detail response arrives.
                carDetail = ((HttpResponse.AccompanyCarDetailData) response).data.store_cars;
                //图片和视频展示
                picUrlList.clear();
                descList.clear();
                // A null or empty picture list leaves both lists empty, so the gallery receives no
                // entries.
                if (carDetail.car_pic_url_new != null && carDetail.car_pic_url_new.size() != 0) {
                    for (HttpResponse.PicBean pic : carDetail.car_pic_url_new
                    ) {
                        picUrlList.add(pic.url);
                        descList.add(pic.name);
                    }
                }
                //是否展示底部
                if (getIntent().getBooleanExtra("isShowBottom", true) && !"1".equals(carDetail.is_bargained)) {
                    // upload_people "1" marks the current user as the uploader. That shows the
                    // owner bar and hides the buyer bar; the owner bar is also hidden when
                    // inventory_status is "3" or "4".
                    if ("1".equals(carDetail.upload_people)) {
                        isUploader = true;
                        binding.secondLayout.setVisibility(View.GONE);
                        if (!"3".equals(carDetail.inventory_status) && !"4".equals(carDetail.inventory_status)) {
                            binding.firstLayout.setVisibility(View.VISIBLE);
                        } else {
                            binding.firstLayout.setVisibility(View.GONE);
                        }
                        // is_shift "1" labels the shelf button 上架; any other value, null included,
                        // labels it 下架.
                        if ("1".equals(carDetail.is_shift)) {
                            binding.locationText.setText("上架");
                        } else {
                            binding.locationText.setText("下架");
                        }
                    } else {
                        isUploader = false;
                        binding.firstLayout.setVisibility(View.GONE);
                        binding.secondLayout.setVisibility(View.VISIBLE);

                        // For buyers the follow button starts in the state given by is_follow, and
                        // only the value 1 counts as followed.
                        if (1 == carDetail.is_follow) {
                            //已经关注
                            isFollowed = true;
                            updateFollowButton();
                        } else {
                            isFollowed = false;
                            updateFollowButton();
                        }
                    }
                }

                // buildCycleAdapter and buildInfoAdapter run first because they bump sectionIndex
                // before buildDetectionAdapter passes it on. Every builder reads carDetail, which
                // has just been assigned above.
                buildCycleAdapter();
                buildInfoAdapter();
                buildDetectionAdapter();
                buildConclusionAdapter();
                buildConfigGroups(carDetail.carBasicConig);

                // Sections appear top to bottom as gallery, basic info, detection report,
                // conclusion, highlights, a one-item spacer, then the configuration groups.
                List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
                if (null != cycleViewAdapter) {//幻灯片展示图片和视频
                    adapters.add(cycleViewAdapter);
                }
                if (null != infoAdapter) {//基本信息介绍
                    adapters.add(infoAdapter);
                }
                if (null != detectionAdapter) {//检测摘要信息介绍
                    adapters.add(detectionAdapter);
                }
                if (null != conclusionAdapter) {//检测结论
                    adapters.add(conclusionAdapter);
                }
                // The highlights section is always added, built from hl_config_arr whatever it
                // contains.
                adapters.add(buildLightSpotAdapter(carDetail.hl_config_arr));//亮点配置
                // 用于调整后续元素距离
                LinearLayoutHelper bottomSpacingConfig = new LinearLayoutHelper();
                bottomSpacingConfig.setItemCount(1);
                bottomSpacingConfig.setZIndex(2);
                bottomSpacingConfig.setMarginBottom(DensityUtil.dpToPx(this, 10.0F));
                adapters.add(new CarDetailLinearLayoutAdapter(this, bottomSpacingConfig));
                adapters.add(configAdapter);


                // A new DelegateAdapter is set each time, so a reload replaces every section
                // rather than updating the existing ones.
                DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
                delegateAdapter.setAdapters(adapters);
                binding.allocationsRecyclerView.setAdapter(delegateAdapter);
            }
        }
    }

    /**
     * 提交议价结果回调
     */
    @Override
    public void onSubmitResult(HttpResponse response) {
        DialogUtils.dismissLoadingDialog();
        // On success a fixed confirmation is shown instead of the server message, and nothing on
        // screen changes.
        if (response.status != 200) {
            ToastUtil.showToast(getContext(), response.msg);
        } else {
            ToastUtil.showToast(getContext(), "提交成功，稍后将有专员为您跟进");
        }
    }

    /**
     * 关注车辆响应情况
     *
     * @param response 接口返回数据
     */
    @Override
    public void onFollowResult(HttpResponse response) {
        DialogUtils.dismissLoadingDialog();
        if (response.status != 200) {
            ToastUtil.showToast(getContext(), response.msg);
        } else {
            ToastUtil.showToast(getContext(), response.msg);
            // Success flips isFollowed locally and restyles the button without reloading the
            // detail.
            isFollowed = true;
            updateFollowButton();
        }
    }

    /**
     * 取消关注车辆响应情况
     *
     * @param response 接口返回数据
     */
    @Override
    public void onUnfollowResult(HttpResponse response) {
        DialogUtils.dismissLoadingDialog();
        if (response.status != 200) {
            ToastUtil.showToast(getContext(), response.msg);
        } else {
            ToastUtil.showToast(getContext(), response.msg);
            isFollowed = false;
            updateFollowButton();
        }
    }

    /**
     * 上下架操作结果回调
     */
    @Override
    public void onActionResult(HttpResponse response) {
        DialogUtils.dismissLoadingDialog();
        if (response.status != 200) {
            ToastUtil.showToast(getContext(), response.msg);
        } else {
            ToastUtil.showToast(getContext(), response.msg);
            // Success reloads the whole detail, so the shelf label, status badge and bottom bars
            // follow the server state.
            loadCarDetail();
        }
    }

    // ====================== 初始化监听 ======================

    /**
     * 设置RecyclerView滚动事件监听器切换标题栏样式，并设置底部按钮的点击监听
     */
    public final void setupListeners() {
        // Shows the title bar once scrolling passes MIN_HEIGHT and restyles only when the
        // visibility or band changes. Example: scrolling 300px down from the top takes scrollY
        // past 248 while the title is hidden, so the white style is applied. A further 100px keeps
        // headerState at 0, so the listener returns without restyling. Reaching 750 moves
        // headerState to 1, which re-applies the same white style.
        binding.allocationsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 累加滚动距离
                scrollY += dy;
                if (scrollY > MIN_HEIGHT) {
                    // 记录滚动前的区段
                    int currentHeaderState = headerState;
                    // 如果标题栏已显示，根据滚动位置确定新的区段
                    if (isTitleShown) {
                        if (scrollY >= MID_HEIGHT && scrollY < MAX_HEIGHT) {
                            headerState = 1;
                        } else if (scrollY >= MAX_HEIGHT) {
                            headerState = 2;
                        } else {
                            headerState = 0;
                        }
                        // 区段未改变时不处理
                        if (headerState == currentHeaderState) {
                            return;
                        }
                    }
                    // 标题栏显示
                    isTitleShown = true;
                } else {
                    // 未超过最小阈值时隐藏标题栏
                    isTitleShown = false;
                }
                // 已滚动到顶部
                if (!binding.allocationsRecyclerView.canScrollVertically(-1)) {
                    isTitleShown = false;
                    scrollY = 0;
                }
                // The shown state sets a white bar, the title text and the arrow drawable meant
                // for a white bar. The hidden state clears the background and uses the arrow
                // drawable meant for the image.
                if (isTitleShown) {
                    binding.top.backButton.setBackgroundResource(R.mipmap.accompany_back_arrow_on_white);
                    binding.top.getRoot().setBackgroundColor(Color.WHITE);
                    binding.top.titleText.setText("车辆详情");
                    binding.top.titleText.setVisibility(View.VISIBLE);
                } else {
                    binding.top.backButton.setBackgroundResource(R.mipmap.back_arrow_on_image);
                    binding.top.getRoot().setBackground(null);
                    binding.top.titleText.setVisibility(View.GONE);
                }
            }
        });
        // These bottom-bar views send their clicks to onClick, which dispatches on the view id.
        binding.emissionText.setOnClickListener(this);
        binding.ownerText.setOnClickListener(this);
        binding.locationText.setOnClickListener(this);
        binding.gearboxText.setOnClickListener(this);
        binding.colorText.setOnClickListener(this);
        binding.yearText.setOnClickListener(this);
        binding.modelText.setOnClickListener(this);
        binding.mileageText.setOnClickListener(this);
        binding.priceText.setOnClickListener(this);
    }

    // ====================== 数据加载 ======================

    /**
     * 加载车辆详情信息
     */
    public void loadCarDetail() {
        // onCarDetailLoaded closes this dialog.
        DialogUtils.showLoadingDialog(getContext());
        HashMap<String, String> params = new HashMap<>();
        // accessToken is sent as "uid" here and in every other request this class makes.
        params.put("uid", accessToken);
        params.put("id", carId);
        // The presenter replies through onCarDetailLoaded.
        presenter.requestAccompanyDetail("https://www.carsource.example/Foreign1/PersonalAPI/carManagementDetails", params);
    }

    // ====================== UI数据渲染 ======================

    /**
     * 构建循环图/视频图片界面展示
     */
    public void buildCycleAdapter() {
        // Runs on every load, reloads included, so sectionIndex keeps growing.
        sectionIndex++;

        // Gives the section one full-width item with no padding, on z-index 2 like the other
        // section helpers.
        LinearLayoutHelper config = new LinearLayoutHelper();
        config.setItemCount(1);
        config.setPadding(0, 0, 0, 0);
        config.setZIndex(2);
        cycleViewAdapter = new AccompanyCarDetailCycleViewAdapter(this, config) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Binding can happen before the first successful response; with carDetail unset,
                // the item keeps its default views.
                if (carDetail == null) return;
                //视频获取第一帧
                if (!TextUtils.isEmpty(carDetail.video)) {
                    // A cover frame is loaded into the play icon only when the car has a video
                    // URL.
                    DateUtil.loadVideoCover(AccompanyCarDetailActivity.this, holder.cycleView.playIcon, carDetail.video);
                }
                //图片以及视频
                int height = (int) AccompanyCarDetailActivity.this.getContext().getResources().getDimension(R.dimen.car_banner_height);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                holder.cycleView.setLayoutParams(lp);
                VideoAndImageCycleView.ImageCycleCallback imageCallback = new VideoAndImageCycleView.ImageCycleCallback() {
                    @Override
                    public void onItemClick(int position, View view) {
                        // A single "no_pic" entry means there are no pictures, so a tap shows a
                        // toast instead of opening a viewer.
                        if (picUrlList.size() == 1 && "no_pic".equals(picUrlList.get(0))) {
                            ToastUtil.showToastMessage(AccompanyCarDetailActivity.this, "暂无图片");
                        } else {
                            // A tap on the video cover opens the player with one video entry. Any
                            // other tap opens the image viewer at the tapped position's URL.
                            if (view.getId() == holder.cycleView.videoCoverImage.getId()) {
                                Intent intent = new Intent(AccompanyCarDetailActivity.this, VideoPlayActivity.class);
                                ArrayList<CycleBean> dataList = new ArrayList<>();
                                String accessUrl = carDetail.video;
                                if (!TextUtils.isEmpty(accessUrl)) {
                                    // Keeps only the text before "?OSSAccessKeyId", so that query
                                    // part is dropped. Example: "a.mp4?OSSAccessKeyId=x" becomes
                                    // "a.mp4", and a URL without the marker stays whole.
                                    String[] urlArr = accessUrl.split("\\?OSSAccessKeyId");
                                    if (urlArr.length > 0) {
                                        accessUrl = urlArr[0];
                                    }
                                }
                                dataList.add(new CycleBean(accessUrl, "车辆视频", "video", "video"));
                                intent.putExtra("cycle_list", dataList);
                                intent.putExtra("pos", 0);
                                intent.putExtra("isShowDelete", false);
                                startActivity(intent);
                            } else {
                                //展示照片；是图片类型
                                openImageDetail(picUrlList.get(position));
                            }

                        }

                    }

                    @SuppressLint({"CheckResult", "UseCompatLoadingForDrawables"})
                    @Override
                    public void loadImage(String imageURL, ImageView imageView) {
                        // An empty URL shows a toast and leaves the image view unchanged.
                        if (StringUtil.isEmpty(imageURL)) {
                            ToastUtil.showToast(AccompanyCarDetailActivity.this.getContext(), "图片不存在");
                        } else {
                            RequestOptions imageOptions = new RequestOptions();
                            imageOptions.placeholder(R.mipmap.car_banner_placeholder);
                            // "no_pic" sets the no-picture drawable as the background instead of
                            // loading. Any other URL is stripped the same way as the video URL and
                            // loaded through Glide.
                            if (!"no_pic".equals(imageURL)) {
                                String accessUrl = imageURL;
                                String[] urlArr = accessUrl.split("\\?OSSAccessKeyId");
                                if (urlArr.length > 0) {
                                    accessUrl = urlArr[0];
                                }
                                RequestManager imageRequestBuilder = Glide.with(AccompanyCarDetailActivity.this.getContext());
                                // The placeholder is installed as the request manager's default
                                // options before the load is built.
                                imageRequestBuilder.setDefaultRequestOptions(imageOptions);
                                imageRequestBuilder
                                        .load(accessUrl)
                                        .into(imageView);
                            } else {
                                imageView.setBackground(AccompanyCarDetailActivity.this.getContext().getResources().getDrawable(R.mipmap.car_banner_no_pic));
                            }
                        }

                    }
                };
                holder.cycleView.setCycle_T(VideoAndImageCycleView.CycleViewType.CYCLE_VIEW_NORMAL);
                // The play icon shows only when a video exists. setData receives both lists in the
                // same index order they were filled in.
                holder.cycleView.setShowPlayImg(!TextUtils.isEmpty(carDetail.video));
                holder.cycleView.setData(descList, picUrlList, imageCallback);


                // The inventory status badge is shown only to the uploader.
                if (isUploader) {
                    holder.statusView.setVisibility(View.VISIBLE);
                    holder.statusView.setText(carDetail.inventory_status_dec);
                } else {
                    holder.statusView.setVisibility(View.GONE);
                }
                //车辆型号配置车型
                holder.priceView.setText(carDetail.license_reg_date +
                        "上牌" + " | " + carDetail.kilometre + "万公里" + " | " + carDetail.environmental_standards);
                // The title reads "[location]type_name", for example "[广州]" followed by the model
                // name.
                holder.titleView.setText("[" + carDetail.location + "]" + carDetail.type_name);
                holder.mileageView.setText(carDetail.owenership_place);
                // The price text comes from PriceFormatUtils.format applied to car_price with an
                // empty second argument.
                holder.locationView.setText(PriceFormatUtils.format(carDetail.car_price, ""));
                //关注和浏览量展示
                if (isUploader) {
                    holder.dateView.setVisibility(View.VISIBLE);
                    holder.colorView.setVisibility(View.VISIBLE);
                    holder.dateView.setText("关注 " + carDetail.follow_num);
                    holder.colorView.setText("浏览 " + carDetail.view_num);
                } else {
                    holder.dateView.setVisibility(View.GONE);
                    holder.colorView.setVisibility(View.GONE);
                }
            }
        };
    }

    /**
     * 构造车辆车身信息
     */
    public final void buildInfoAdapter() {
        // Runs on every load, so together with buildCycleAdapter it adds 2 to sectionIndex per
        // load.
        sectionIndex++;

        LinearLayoutHelper config = new LinearLayoutHelper();
        config.setItemCount(1);
        config.setZIndex(2);

        infoAdapter = new AccompanyCarInfoAdapter(config) {
            // Opens the player screen with every other_pic_url entry as a picture, starting at
            // index 0. It is wired up only when that list is non-empty.
            private void openOtherPics(View v) {
                ArrayList<CycleBean> dataList = new ArrayList<>();
                for (HttpResponse.PicBean pic : carDetail.other_pic_url
                ) {
                    CycleBean cycleBean = new CycleBean();
                    cycleBean.setUrl(pic.url);
                    cycleBean.setPicName(pic.name);
                    dataList.add(cycleBean);
                }
                Intent intent = new Intent(AccompanyCarDetailActivity.this.getContext(), VideoPlayActivity.class);
                intent.putExtra("cycle_list", dataList);
                intent.putExtra("pos", 0);
                intent.putExtra("isShowDelete", false);
                startActivity(intent);
            }

            @Override
            public void onBindViewHolder(@NonNull CarDetailInfoViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                if (carDetail == null) return;
                StringBuilder titleDes = new StringBuilder();
                titleDes.append("车架号 ");
                // For non-uploaders, a VIN longer than 10 characters is shown as chars 0–2, five
                // asterisks, char 9, three asterisks and the last 3 chars. Example: a 17-character
                // VIN becomes 3+5+1+3+3 = 15 characters. A shorter or null VIN is appended as it
                // is.
                if (!isUploader) {//非上传者时隐藏部分车架号
                    if (carDetail.vin != null && carDetail.vin.length() > 10) {
                        titleDes.append(carDetail.vin.substring(0, 3)).append("*****");
                        titleDes.append(carDetail.vin.substring(9, 10)).append("***");
                        titleDes.append(carDetail.vin.substring(carDetail.vin.length() - 3));
                    } else {
                        titleDes.append(carDetail.vin);
                    }
                } else {
                    titleDes.append(carDetail.vin);
                }
                // The other-pictures row appears only when upload_people is "1" and at least one
                // picture exists. The first picture is the thumbnail, and a tap opens them all.
                if ("1".equals(carDetail.upload_people) && carDetail.other_pic_url != null && carDetail.other_pic_url.size() > 0) {//如果有其他图片
                    holder.footerLayout.setVisibility(View.VISIBLE);
                    String accessUrl = carDetail.other_pic_url.get(0).url;
                    if (!TextUtils.isEmpty(accessUrl)) {
                        String[] urlArr = accessUrl.split("\\?OSSAccessKeyId");
                        if (urlArr.length > 0) {
                            accessUrl = urlArr[0];
                        }
                    }
                    ImageLoader.getInstance().loadImage(AccompanyCarDetailActivity.this.getContext(), holder.arrowView, accessUrl, R.drawable.drawable_0273);
                    holder.actionView.setOnClickListener(this::openOtherPics);
                } else {
                    holder.footerLayout.setVisibility(View.GONE);
                }
                holder.valueView.setText(carDetail.certificate);
                holder.tagView.setText(carDetail.driving_license);
                holder.noteView.setText(carDetail.preparedness);
                // Wraps the description in bold, enlarged quote marks. The version check uses the
                // flag overload of Html.fromHtml on Android N and later, and the single-argument
                // form before that.
                String combined_text = "<font><b><big>“ </big></b>"
                        + carDetail.description
                        + "<b><big> ”</big></b></font>";//HTML拼接，粗体
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.statusView.setText(Html.fromHtml(combined_text, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    holder.statusView.setText(Html.fromHtml(combined_text));
                }
                holder.titleView.setText(titleDes.toString());
                holder.brandView.setText(carDetail.kilometre);
                holder.modelView.setText(carDetail.license_reg_date);
                holder.yearView.setText(carDetail.environmental_standards);
                holder.mileageView.setText(carDetail.plate_number);
                holder.gearboxView.setText(carDetail.owenership_place);
                holder.emissionView.setText(carDetail.location);
                holder.colorView.setText(carDetail.appearance_color);
                holder.seatView.setText(carDetail.inspection_valid_date);
                holder.fuelView.setText(carDetail.insurance_valid_date);
                holder.checkBoxView.setText(carDetail.transfer_num);
                // use_nature must be a decimal integer string; it indexes
                // OptionLabels.operationTypes. An index at or beyond the label count leaves the
                // field as it was.
                if (!TextUtils.isEmpty(carDetail.use_nature)) {
                    int opPos = Integer.parseInt(carDetail.use_nature);
                    String[] operationTypes = OptionLabels.operationTypes;
                    if (opPos < operationTypes.length) {
                        holder.priceView.setText(operationTypes[opPos]);
                        holder.priceView.setTag(carDetail.use_nature);
                    }
                }
                // A sync icon appears only for the uploader when is_synchro is non-empty and not
                // "1" and audit_status is "2". The second icon hides with INVISIBLE, which keeps
                // its space; the first hides with GONE.
                if (isUploader && carDetail.su_synchro != null
                        && !"1".equals(carDetail.su_synchro.is_synchro)
                        && !TextUtils.isEmpty(carDetail.su_synchro.is_synchro)
                        && "2".equals(carDetail.su_synchro.audit_status)
                ) {
                    holder.secondIconView.setVisibility(View.VISIBLE);
                } else {
                    holder.secondIconView.setVisibility(View.INVISIBLE);
                }
                if (isUploader && carDetail.you_synchro != null
                        && !"1".equals(carDetail.you_synchro.is_synchro)
                        && !TextUtils.isEmpty(carDetail.you_synchro.is_synchro)
                        && "2".equals(carDetail.you_synchro.audit_status)
                ) {
                    holder.firstIconView.setVisibility(View.VISIBLE);
                } else {
                    holder.firstIconView.setVisibility(View.GONE);
                }
                // Non-uploaders get the header hidden. For uploaders its visibility is left as the
                // layout or an earlier bind set it.
                if (!isUploader) {
                    holder.headerLayout.setVisibility(View.GONE);
                }
            }
        };
    }

    /**
     * 构建检测报告界面
     */
    public final void buildDetectionAdapter() {
        BaseLayoutHelper config = new LinearLayoutHelper();
        config.setItemCount(1);
        ArrayList<CarDetectionGroup> groups = new ArrayList<>();
        // Reads carDetail without a null check, so it must run after onCarDetailLoaded assigns it.
        ArrayList<HttpResponse.DetectionProject> projects = carDetail.detection_project;
        // A null project list returns before detectionAdapter is assigned, so the field keeps its
        // previous value. That value is null before any successful build, and onCarDetailLoaded
        // skips the section only in that case.
        if (projects == null) return;
        for (int i = 0; i < projects.size(); i++) {
            HttpResponse.DetectionProject project = projects.get(i);
            List<HttpResponse.DetectionProject.SonArrBean> sonArrBeans = new ArrayList<>();
            // Only children with is_select "1" are kept, so a project whose children are all
            // unselected gets an empty child list.
            if (project.son_arr != null && project.son_arr.size() > 0) {
                for (HttpResponse.DetectionProject.SonArrBean sonArrBean : project.son_arr
                ) {
                    if ("1".equals(sonArrBean.is_select)) {
                        sonArrBeans.add(sonArrBean);
                    }
                }
            } else {//没有子项时使用检测项自身的图片
                if (project.pic != null && project.pic.size() > 0) {
                    HttpResponse.DetectionProject.SonArrBean bean = new HttpResponse.DetectionProject.SonArrBean();
                    bean.pic = project.pic;
                    bean.title = project.title;
                    bean.desc = project.desc;
                    sonArrBeans.add(bean);
                }
            }
            CarDetectionGroup carDetectionGroup = new CarDetectionGroup(project.is_select, project.title, project.desc, sonArrBeans);
            groups.add(carDetectionGroup);
        }
        detectionAdapter = new CarDetectionAdapter(this, sectionIndex, groups, config) {
            /**
             * 点击查看检测报告中的图片
             */
            private void openDetectionPics(HttpResponse.DetectionProject.SonArrBean sonArrBean, View v) {
                ArrayList<CycleBean> dataList = new ArrayList<>();
                for (String pic : sonArrBean.pic
                ) {
                    CycleBean cycleBean = new CycleBean();
                    cycleBean.setUrl(pic);
                    cycleBean.setPicName(sonArrBean.title + "-" + sonArrBean.desc);
                    dataList.add(cycleBean);
                }
                Intent intent = new Intent(AccompanyCarDetailActivity.this.getContext(), VideoPlayActivity.class);
                intent.putExtra("cycle_list", dataList);
                intent.putExtra("pos", 0);
                intent.putExtra("isShowDelete", false);
                startActivity(intent);

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onBindChildViewHolder(ChildContentViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
                super.onBindChildViewHolder(holder, flatPosition, group, childIndex);
                List<HttpResponse.DetectionProject.SonArrBean> sonArrBeans = group.getItems();
                // An empty child list leaves the row as the base bind set it.
                if (sonArrBeans == null || sonArrBeans.size() == 0) return;
                HttpResponse.DetectionProject.SonArrBean sonArrBean = sonArrBeans.get(childIndex);
                holder.binding.titleText.setText(sonArrBean.title + ":");
                holder.binding.contentText.setText(sonArrBean.desc);
                // The first picture becomes the thumbnail after stripping, and a tap opens all of
                // them. Without pictures the thumbnail turns INVISIBLE, so the row keeps its
                // width.
                if (sonArrBean.pic != null && sonArrBean.pic.size() > 0) {
                    holder.binding.picImage.setVisibility(View.VISIBLE);
                    String accessUrl = sonArrBean.pic.get(0);
                    if (!TextUtils.isEmpty(accessUrl)) {
                        String[] urlArr = accessUrl.split("\\?OSSAccessKeyId");
                        if (urlArr.length > 0) {
                            accessUrl = urlArr[0];
                        }
                    }
                    ImageLoader.getInstance().loadImage(AccompanyCarDetailActivity.this.getContext(), holder.binding.picImage, accessUrl, R.drawable.drawable_0273);
                    holder.binding.picImage.setOnClickListener(v -> openDetectionPics(sonArrBean, v));
                } else {
                    holder.binding.picImage.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onBindGroupViewHolder(GroupContentViewHolder holder, int flatPosition, ExpandableGroup group) {
                super.onBindGroupViewHolder(holder, flatPosition, group);

                holder.binding.titleText.setText(group.getTitle());
                //是否有异常
                CarDetectionGroup carDetectionGroup = (CarDetectionGroup) group;
                // An is_select of 1 marks an abnormal group: its desc and the abnormal icon are
                // shown. Otherwise the text is blank and the normal icon is used.
                if (carDetectionGroup.getIsSelect() == 1) {
                    //有异常现象
                    holder.binding.statusText.setText(carDetectionGroup.getDesc());
                    holder.binding.statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.detection_abnormal_icon, 0);
                } else {
                    holder.binding.statusText.setText("");
                    holder.binding.statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.detection_normal_icon, 0);
                }
            }
        };
        // Expands every abnormal group. Each expansion inserts that group's children into the flat
        // positions, so later groups shift by the child counts opened so far. Example: groups 0
        // (abnormal, 2 children), 1 (normal), 2 (abnormal). Toggling 0 sets off to 2, so group 2
        // is toggled at flat index 2+2 = 4.
        try {
            int off = 0;
            for (int i = 0; i < groups.size(); i++) {
                CarDetectionGroup group = groups.get(i);
                if (group.getIsSelect() == 1) {
                    detectionAdapter.toggleGroup(i + off);
                    off += group.getItemCount();
                }
            }
        } catch (Exception e) {
            // A failure while toggling is printed and swallowed, so groups toggled before it stay
            // expanded.
            e.printStackTrace();
        }
    }

    /**
     * 亮点配置展示
     */
    public final CarLightSpotAdapter buildLightSpotAdapter(List<LightSpotBean> hl_arr) {
        // Always returns a new adapter; hl_arr is handed over unchanged.
        CarLightSpotAdapter adapter = new CarLightSpotAdapter(this);
        adapter.updateSpots(hl_arr);
        return adapter;
    }

    /**
     * 构建检车结论adapter
     */
    public final void buildConclusionAdapter() {
        LinearLayoutHelper config = new LinearLayoutHelper();
        config.setItemCount(1);
        config.setZIndex(2);

        conclusionAdapter = new AccompanyConclusionAdapter(config) {
            // Opens the violation inquiry with the car's vin, plate_number and engine_number.
            private void openViolationInquiry(View v) {
                Intent carViolationIntent = new Intent(AccompanyCarDetailActivity.this.getContext(), InquireCarViolationActivity.class);
                carViolationIntent.putExtra("vin", carDetail.vin);
                carViolationIntent.putExtra("plate_number", carDetail.plate_number);
                carViolationIntent.putExtra("engine_number", carDetail.engine_number);
                startActivity(carViolationIntent);
            }

            // Opens the logistics inquiry with type_name as "car_type" and config_id.
            private void openLogistics(View v) {
                Intent logisticsIntent = new Intent(AccompanyCarDetailActivity.this.getContext(), InquireLogisticsActivity.class);
                logisticsIntent.putExtra("car_type", carDetail.type_name);
                logisticsIntent.putExtra("config_id", carDetail.config_id);
                startActivity(logisticsIntent);
            }

            @Override
            public void onBindViewHolder(@NonNull AccompanyConclusionViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                if (carDetail == null) return;
                HttpResponse.detectionComment detectionComment = carDetail.detection_comment;
                // When there is no detection comment, the five remark views keep whatever the base
                // bind set.
                if (detectionComment != null) {
                    holder.titleView.setText(detectionComment.facade_remark);
                    holder.valueView.setText(detectionComment.skeleton_remark);
                    holder.countView.setText(detectionComment.interior_remark);
                    holder.amountView.setText(detectionComment.engine_gearbox_remark);
                    holder.noteView.setText(detectionComment.flaw_remark);
                }
                // The violation and logistics links, with their divider, are shown and clickable
                // only for the uploader.
                if (!isUploader) {
                    holder.subLabelView.setVisibility(View.GONE);
                    holder.labelView.setVisibility(View.GONE);
                    holder.dividerView.setVisibility(View.GONE);
                } else {
                    holder.subLabelView.setVisibility(View.VISIBLE);
                    holder.labelView.setVisibility(View.VISIBLE);
                    holder.dividerView.setVisibility(View.VISIBLE);
                    holder.labelView.setOnClickListener(this::openViolationInquiry);
                    holder.subLabelView.setOnClickListener(this::openLogistics);
                }
            }
        };
    }

    /**
     * 构建车辆配置信息
     *
     * @param configBean 车辆基本配置
     */
    public final void buildConfigGroups(CarBasicConigBean configBean) {
        // Builds up to seven named groups of label/value rows. The EV group is added only for
        // new-energy cars that have EV data.
        ArrayList<GroupText> groupTitleBeans = new ArrayList<>();
        // 基本参数
        ArrayList<ChildText> basicItems = new ArrayList<>();
        basicItems.add(new ChildText("厂商", configBean.getFactory_name()));
        basicItems.add(new ChildText("产地", configBean.getProduced_place()));
        basicItems.add(new ChildText("发动机", configBean.getEngine()));
        basicItems.add(new ChildText("变速箱", configBean.getGear_box()));
        basicItems.add(new ChildText("车身结构", configBean.getBody_structure()));
        basicItems.add(new ChildText("车体结构", configBean.getCar_boty_type()));
        // Example: length 4850, width 1860 and height 1475 give "4850*1860*1475(mm)". A null
        // getter adds the text "null".
        basicItems.add(new ChildText("长*宽*高(mm)", configBean.getLength() + "*" + configBean.getWidth() + "*" + configBean.getHeight() + "(mm)"));
        basicItems.add(new ChildText("轴距(mm)", configBean.getWheelbase() + "mm"));
        basicItems.add(new ChildText("行李箱容量(L)", configBean.getTrunk_volume() + "L"));
        basicItems.add(new ChildText("整备质量(kg)", configBean.getWeight() + "kg"));
        // 发动机参数
        ArrayList<ChildText> engineItems = new ArrayList<>();
        engineItems.add(new ChildText("排量(L)", configBean.getEmission()));
        engineItems.add(new ChildText("进气形式", configBean.getIntake()));
        // Adds a literal "L" before the cylinder value.
        engineItems.add(new ChildText("气缸", "L" + configBean.getCylinders()));
        engineItems.add(new ChildText("配置机构", configBean.getAdmission_gear()));
        engineItems.add(new ChildText("最大马力(ps)", configBean.getMax_ps()));
        engineItems.add(new ChildText("最大扭矩(N*m)", configBean.getMax_nm()));
        engineItems.add(new ChildText("燃料类型", configBean.getFuel()));
        engineItems.add(new ChildText("燃油编号", configBean.getFuel_grade()));
        engineItems.add(new ChildText("供油方式", configBean.getFuel_supply_system()));
        engineItems.add(new ChildText("排放标准", configBean.getEnvironmental_standards()));
        // 电动机
        ArrayList<ChildText> evItems = new ArrayList<>();
        // A null EV config leaves evItems empty, and the EV group is skipped below.
        EvConfig config_ev = configBean.getConfig_ev();
        if (config_ev != null) {
            evItems.add(new ChildText("电机类型", config_ev.getEe_type()));
            evItems.add(new ChildText("电机总功率(KW)", config_ev.getEe_total_power()));
            evItems.add(new ChildText("电机总扭矩(N*m)", config_ev.getEe_total_torque()));
            evItems.add(new ChildText("前电动机最大功率(KW)", config_ev.getEe_front_max_kw()));
            evItems.add(new ChildText("前电动机最大扭矩(N*m)", config_ev.getEe_front_max_nm()));
            evItems.add(new ChildText("后电动机最大功率(KW)", config_ev.getEe_after_max_kw()));
            evItems.add(new ChildText("后电动机最大扭矩(N*m)", config_ev.getEe_after_max_nm()));
            evItems.add(new ChildText("系统综合功率(KW)", config_ev.getEe_system_integrated_kw()));
            evItems.add(new ChildText("系统综合扭矩(N*m)", config_ev.getEe_system_integrated_nm()));
            evItems.add(new ChildText("驱动电机数", config_ev.getEe_driving_number()));
            evItems.add(new ChildText("电机布局", config_ev.getEe_layout()));
            evItems.add(new ChildText("电池类型", config_ev.getEe_battery_type()));
            evItems.add(new ChildText("工信部纯电动续航里程(km)", config_ev.getEe_pure_electric_range()));
            evItems.add(new ChildText("电池能量(kwh)", config_ev.getEe_battery_capacity()));
            evItems.add(new ChildText("百公里耗电量(kwh/100km)", config_ev.getEe_power_consumption()));
            evItems.add(new ChildText("电池组质保", config_ev.getEe_battery_quality_assurance()));
            evItems.add(new ChildText("快充时间(小时)", config_ev.getEe_fast_charging_time()));
            evItems.add(new ChildText("慢充时间(小时)", config_ev.getEe_slow_charging_time()));
            evItems.add(new ChildText("快充电量(%)", config_ev.get_$Ee_fast_charge70()));
        }

        // 底盘制动
        ArrayList<ChildText> runItems = new ArrayList<>();
        runItems.add(new ChildText("驱动方式", configBean.getDrive_mode()));
        runItems.add(new ChildText("助力类型", configBean.getPower_type()));
        runItems.add(new ChildText("前悬挂类型", configBean.getFront_suspension_type()));
        runItems.add(new ChildText("后悬挂类型", configBean.getRear_suspension_type()));
        runItems.add(new ChildText("可变悬挂", configBean.getVariable_suspension()));
        runItems.add(new ChildText("前制动类型", configBean.getFront_brake_type()));
        runItems.add(new ChildText("后制动类型", configBean.getRear_brake_type()));
        runItems.add(new ChildText("驻车制动类型", configBean.getParking_brake_type()));
        runItems.add(new ChildText("前轮胎规格", configBean.getFront_tire_specifications()));
        runItems.add(new ChildText("后轮胎规格", configBean.getRear_tire_specifications()));

        // 安全装备
        ArrayList<ChildText> securityItems = new ArrayList<>();
        // Paired items join two prefixed icon paths with "#" and pass true as the third argument.
        // Single icons pass false, and plain text rows use the two-argument constructor.
        securityItems.add(new ChildText("主副驾驶安全气囊", IMG_URL + configBean.getMaster_air_bag() + "#" + IMG_URL + configBean.getSub_air_bag(), true, true));
        securityItems.add(new ChildText("前后排侧气囊", IMG_URL + configBean.getFront_side_air_bag() + "#" + IMG_URL + configBean.getRear_side_air_bag(), true, true));
        securityItems.add(new ChildText("前后排头部气囊", IMG_URL + configBean.getFront_head_air_bag() + "#" + IMG_URL + configBean.getRear_head_air_bag(), true, true));
        securityItems.add(new ChildText("胎压监测", IMG_URL + configBean.getTire_pressure_monitoring(), false, true));
        securityItems.add(new ChildText("车内中控锁", IMG_URL + configBean.getCar_internal_lock(), false, true));
        securityItems.add(new ChildText("无钥匙启动", IMG_URL + configBean.getKeyless_start_system(), false, true));
        securityItems.add(new ChildText("儿童座椅接口", IMG_URL + configBean.getIsofix_child_seat_interfaces(), false, true));
        securityItems.add(new ChildText("防抱死系统(ABS)", IMG_URL + configBean.getAbs(), false, true));
        securityItems.add(new ChildText("车身稳定控制(ESP)", IMG_URL + configBean.getStability_control(), false, true));
        securityItems.add(new ChildText("制动力辅助系统(BA)", IMG_URL + configBean.getBrake_assist(), false, true));

        // 外部配置
        ArrayList<ChildText> configItems = new ArrayList<>();
        configItems.add(new ChildText("电动天窗", IMG_URL + configBean.getElectric_roof(), false, true));
        configItems.add(new ChildText("全景天窗", IMG_URL + configBean.getPanoramic_roof(), false, true));
        configItems.add(new ChildText("氙气大灯", IMG_URL + configBean.getLow_beam_lamp_new(), false, true));
        configItems.add(new ChildText("LED大灯", IMG_URL + configBean.getLow_beam_lamp_new(), false, true));
        configItems.add(new ChildText("日间行车灯", IMG_URL + configBean.getDaytime_running_light(), false, true));
        configItems.add(new ChildText("自动头灯", IMG_URL + configBean.getAutomatic_headlights(), false, true));
        configItems.add(new ChildText("前雾灯", IMG_URL + configBean.getFront_fog_lamp(), false, true));
        configItems.add(new ChildText("前/后电动车窗", IMG_URL + configBean.getFront_electric_window() + "#" + IMG_URL + configBean.getRear_electric_window(), true, true));
        configItems.add(new ChildText("后视镜电动调节", IMG_URL + configBean.getMirror_electric_adjustment(), false, true));
        configItems.add(new ChildText("后视镜加热", IMG_URL + configBean.getMirror_heating(), false, true));

        // 内部配置
        ArrayList<ChildText> innerItems = new ArrayList<>();
        innerItems.add(new ChildText("真皮座椅", configBean.getSeat_material()));
        innerItems.add(new ChildText("前/后座椅加热", IMG_URL + configBean.getFront_seat_heating() + "#" + IMG_URL + configBean.getRear_seat_heating(), true, true));
        innerItems.add(new ChildText("前/后座椅通风", IMG_URL + configBean.getFront_seat_ventilation() + "#" + IMG_URL + configBean.getRear_seat_ventilation(), true, true));
        innerItems.add(new ChildText("记忆座椅", IMG_URL + configBean.getElectric_seat_memory(), false, true));
        innerItems.add(new ChildText("多功能方向盘", IMG_URL + configBean.getMultifunction_steering_wheel(), false, true));
        innerItems.add(new ChildText("定速巡航", IMG_URL + configBean.getCruise(), false, true));
        innerItems.add(new ChildText("GPS导航", IMG_URL + configBean.getGps(), false, true));
        innerItems.add(new ChildText("前后驻车雷达", IMG_URL + configBean.getFront_parking_radar() + "#" + IMG_URL + configBean.getRear_parking_radar(), true, true));
        innerItems.add(new ChildText("倒车影像系统", IMG_URL + configBean.getReverse_video_image(), false, true));
        innerItems.add(new ChildText("空调控制方式", configBean.getAir_conditioning_control_mode()));

        // 分组
        groupTitleBeans.add(new GroupText("基本参数", basicItems));
        groupTitleBeans.add(new GroupText("发动机参数", engineItems));
        String is_green = configBean.getIs_green();// 是否为新能源车
        // The EV group needs both is_green "1" and a non-null config_ev.
        if ("1".equals(is_green) && config_ev != null) {
            groupTitleBeans.add(new GroupText("电动机参数", evItems));
        }
        groupTitleBeans.add(new GroupText("底盘及制动", runItems));
        groupTitleBeans.add(new GroupText("安全配置", securityItems));
        groupTitleBeans.add(new GroupText("外部配置", configItems));
        groupTitleBeans.add(new GroupText("内部配置", innerItems));

        LinearLayoutHelper config = new LinearLayoutHelper();
        config.setItemCount(1);
        config.setZIndex(2);
        // The adapter gets the finished group list, and item taps go to openConfigDetail.
        configAdapter = new CarConfigurationAdapter(this);
        configAdapter.setGroups(groupTitleBeans);
        configAdapter.setListener(this::openConfigDetail);
    }

    /**
     * 点击车辆配置查看详情
     *
     * @param view   点击视图
     * @param type   点击位置
     * @param object 携带数据
     */
    private void openConfigDetail(View view, int type, Object object) {
        // Sends the tapped type as "position" and the adapter's full group list as the
        // "CONFIG_DATA" parcelable list.
        Intent intent = new Intent(this, CarConfigDetailActivity.class);
        intent.putExtra("position", type);
        intent.putParcelableArrayListExtra("CONFIG_DATA", configAdapter.getGroups());
        startActivity(intent);

    }

    /**
     * 跳转图片显示界面
     */
    public final void openImageDetail(String imageURL) {
        // The stripped URL goes out as "positionTitle", while both lists are passed as stored and
        // type_name becomes the screen title.
        if (StringUtil.isNotEmpty(imageURL)) {
            String accessUrl = imageURL;
            String[] urlArr = accessUrl.split("\\?OSSAccessKeyId");
            if (urlArr.length > 0) {
                accessUrl = urlArr[0];
            }
            Intent intent = new Intent(getContext(), CarImageActivity.class);
            intent.putExtra("positionTitle", accessUrl);//URL 地址
            intent.putExtra("url_list", picUrlList);
            intent.putExtra("desc_list", descList);
            intent.putExtra("title", carDetail.type_name);
            startActivity(intent);

        } else {
            ToastUtil.showToastMessage(getContext(), "图片不存在");
        }
    }


    // ====================== 事件处理 ======================

    /**
     * 切换关注状态
     */
    public void toggleFollow() {
        // onFollowResult or onUnfollowResult closes this dialog.
        DialogUtils.showLoadingDialog(this);
        // Unfollow sends the id under "car_ids"; follow sends it under "car_id".
        if (isFollowed) {
            HashMap<String, String> params = new HashMap<>();
            params.put("uid", accessToken);
            params.put("car_ids", carId);
            presenter.requestUnfollow("https://www.carsource.example/Foreign1/HighQualityAPI/cancel_store_car", params);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("uid", accessToken);
            params.put("car_id", carId);
            presenter.requestFollow("https://www.carsource.example/Foreign1/HighQualityAPI/follow_store_car", params);
        }
    }

    /**
     * 更新关注按钮状态
     */
    public void updateFollowButton() {
        // mileageText acts as the follow button; only its top drawable and label switch with
        // isFollowed.
        if (isFollowed) {
            binding.mileageText.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    AppCompatResources.getDrawable(getContext(), R.drawable.follow_icon_on),
                    null,
                    null);
            binding.mileageText.setText("已关注");
        } else {
            binding.mileageText.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    AppCompatResources.getDrawable(getContext(), R.drawable.follow_icon_off),
                    null,
                    null);
            binding.mileageText.setText("关注");
        }
    }

    /**
     * 拨打客服电话
     */
    public final void callCustomerService(String telNumber) {
        // An empty or null number does nothing.
        if (TextUtils.isEmpty(telNumber)) return;
        String tel = telNumber;
        DialogUtils.showConfirmDialog(this, "提示", "确定呼叫：" + tel, "取消", "呼叫", new DialogUtils.ConfirmListener() {
            @Override
            public void onPositive() {
                // Without CALL_PHONE, the number is saved as "tel" in the "USER_INFO" preferences
                // before requesting permission with code 1. onRequestPermissionsResult then reads
                // it back and places the call once permission is granted.
                if (ContextCompat.checkSelfPermission(AccompanyCarDetailActivity.this, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    SharedPreferences.Editor sp = getSharedPreferences("USER_INFO", MODE_PRIVATE).edit();
                    sp.putString("tel", tel);
                    sp.apply();
                    PermissionHelper.checkAndRequestPermission(AccompanyCarDetailActivity.this, Manifest.permission.CALL_PHONE, 1);
                } else {
                    Intent intent = DateUtil.makeCallIntent(tel);
                    startActivity(intent);
                }
            }

            @Override
            public void onNegative() {
            }
        });
    }

    /**
     * 返回
     */
    @Override
    public void back(View v) {
        // When the "commit" extra is "1", the store management screen is opened and this one
        // finishes before the base back handling still runs.
        boolean isNotify = "1".equals(getIntent().getStringExtra("commit"));
        if (isNotify) {
            Intent intent = new Intent(this, StoreCarManagementActivity.class);
            startActivity(intent);
            finish();
        }
        super.back(v);
    }

    /**
     * 点击底部按钮
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Dispatches bottom-bar clicks by view id; ids without a case are ignored.
        switch (view.getId()) {
            case R.id.tv_place_order:// 下单
            {
                // The message dialog gets the seller's telephone. onSuccess opens order
                // confirmation with id and s_m_id; onFailure offers to call the given number,
                // using the same permission flow as callCustomerService.
                DialogUtils.showMessageDialog(this, carDetail.telephone, new DialogUtils.PromptListener() {
                    @Override
                    public void onSuccess() {
                        Intent intent = new Intent(AccompanyCarDetailActivity.this, ConfirmOrderActivity.class);
                        intent.putExtra("id", carDetail.id);
                        intent.putExtra("store_management_id", carDetail.s_m_id);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(String phoneNumber) {
                        DialogUtils.showConfirmDialog(AccompanyCarDetailActivity.this, "提示", "确定呼叫：" + phoneNumber, "取消", "呼叫", new DialogUtils.ConfirmListener() {
                            @Override
                            public void onPositive() {
                                if (ContextCompat.checkSelfPermission(AccompanyCarDetailActivity.this, Manifest.permission.CALL_PHONE)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    SharedPreferences.Editor sp = getSharedPreferences("USER_INFO", MODE_PRIVATE).edit();
                                    sp.putString("tel", phoneNumber);
                                    sp.apply();
                                    PermissionHelper.checkAndRequestPermission(AccompanyCarDetailActivity.this, Manifest.permission.CALL_PHONE, 1);
                                } else {
                                    Intent callIntent = DateUtil.makeCallIntent(phoneNumber);
                                    startActivity(callIntent);
                                }
                            }

                            @Override
                            public void onNegative() {
                            }
                        });
                    }
                });
            }
            break;
            case R.id.mileage_text: // 关注按钮
                // toggleFollow sends follow or unfollow depending on the current isFollowed.
                toggleFollow();
                break;
            case R.id.text_field128:// 客服
                callCustomerService(carDetail.customer_service_tel);
                break;
            case R.id.tv_mark_sold:// 标记已售
            {
                // A null carDetail shows a toast and returns before navigation.
                if (carDetail == null) {
                    ToastUtil.showToast(this, "没有");
                    return;
                }
                Intent intent = new Intent(getContext(), CarSelledActivity.class);
                intent.putExtra("store_management_id", carDetail.s_m_id);
                intent.putExtra("id", carId);
                startActivity(intent);
            }
            break;
            case R.id.tv_adjust_price:// 设置价格
            {
                Intent thePrice = new Intent(getContext(), SetCarPriceActivity.class);
                thePrice.putExtra("id", carId);
                startActivity(thePrice);
            }
            break;
            case R.id.tv_shelve:// 上下架
            {
                DialogUtils.showLoadingDialog(getContext());
                HashMap<String, String> params = new HashMap<>();
                params.put("uid", accessToken);
                params.put("id", carId);
                // Sends the opposite shelf state: "1" becomes "2" and "2" becomes "1". Any other
                // value sends no is_shift. The reply arrives in onActionResult, which reloads on
                // success.
                if ("1".equals(carDetail.is_shift)) {
                    params.put("is_shift", "2");
                } else if ("2".equals(carDetail.is_shift)) {
                    params.put("is_shift", "1");
                }
                presenter.requestCarShelf("https://www.carsource.example/Foreign1/PersonalAPI/carShelf", params);
            }
            break;
            case R.id.tv_follow:// 同步信息
            {
                // Syncing is allowed only when is_shift is "2" and inventory_status is "1".
                // transfer_num is passed as "count", along with both sync records.
                if ("2".equals(carDetail.is_shift) && "1".equals(carDetail.inventory_status)
                ) {
                    Intent intent = new Intent(getContext(), AccompanyTogetherActivity.class);
                    intent.putExtra("id", carId);
                    intent.putExtra("count", carDetail.transfer_num);
                    intent.putExtra("car_type", carDetail.type_name);
                    intent.putExtra("su_synchro", carDetail.su_synchro);
                    intent.putExtra("you_synchro", carDetail.you_synchro);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(getContext(), "在售且上架才可同步信息");
                }

            }
            break;
            case R.id.title_text_7:// 报价
            {
                // The offer dialog shows car_price as the reference and the seller's phone; a
                // confirmed price goes to submitBargain.
                PriceOfferDialog priceOfferDialog = new PriceOfferDialog(this);
                priceOfferDialog.setReferencePrice(carDetail.car_price);
                priceOfferDialog.setPhone(carDetail.telephone);
                priceOfferDialog.setListener(this::submitBargain);
                priceOfferDialog.show();
            }
            break;
            case R.id.tv_edit:// 修改
            {
                Intent modify = new Intent(getContext(), UploadCarDetailActivity.class);
                modify.putExtra("id", carId);
                startActivity(modify);
            }
            break;
            default:
                break;
        }
    }

    /**
     * 提交议价信息
     */
    private void submitBargain(String price) {
        // No loading dialog is opened here; the reply arrives in onSubmitResult.
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", accessToken);
        params.put("car_id", carId);//车辆ID
        params.put("price", price);//报价
        presenter.requestBargain("https://www.carsource.example/Foreign1/HighQualityAPI/store_bargain", params);
    }

    // ====================== 权限处理 ======================

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 matches the PermissionHelper calls in this class. On grant, the saved "tel" is
        // read back; an empty value, which is also the default when absent, shows a toast instead
        // of calling.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                SharedPreferences sp = getSharedPreferences("USER_INFO", MODE_PRIVATE);
                String tel = sp.getString("tel", "");
                if ("".equals(tel)) {
                    ToastUtil.showToastMessage(AccompanyCarDetailActivity.this, "获取不到手机号,无法拨打电话");
                } else {
                    Intent intent = DateUtil.makeCallIntent(tel);
                    startActivity(intent);
                }
            } else {
                ToastUtil.showToastMessage(this, "拒绝授权，无法拨打电话");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 收到刷新事件时重新加载车辆详情
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String message) {
        // Runs on the main thread, and only this exact string triggers a reload; any other String
        // event is ignored.
        if ("AccompanyCarDetailActivity".equals(message)) {
            loadCarDetail();
        }
    }

    /**
     * 销毁操作
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check is needed because onCreate can return before registering when the
        // network is unavailable.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 本地重写拦截返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rule as back: with "commit" equal to "1", it opens store
        // management, finishes, and returns true to consume the key. All other keys and cases fall
        // through to the base handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean isNotify = "1".equals(getIntent().getStringExtra("commit"));
            if (isNotify) {
                Intent intent = new Intent(this, StoreCarManagementActivity.class);
                startActivity(intent);
                finish();
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }
}
