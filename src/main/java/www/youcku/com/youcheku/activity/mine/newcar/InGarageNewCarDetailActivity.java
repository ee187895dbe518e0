/*
 * Shows the detail page of one in-stock new car and drives its bottom bar of call, follow, cart
 * and order actions. onCreate reads the car id, sets up the tab indicator and listeners, then asks
 * the presenter for the detail. onDetailLoaded stores the reply in detail and carDetail and fills
 * the RecyclerView from four delegate adapters: the media carousel with prices, an info block, a
 * header row and the configuration groups. A scroll listener uses the on-screen positions of
 * cycleView and headerView, captured while rows bind, to switch the title bar and the selected
 * tab. Presenter callbacks update the follow and cart flags, the stored cart count and the views.
 */
package www.youcku.com.youcheku.activity.mine.newcar;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import unnamed.Analytics;
import unnamed.DensityUtil;
import unnamed.PreferenceUtil;
import unnamed.DialogUtils;
import unnamed.DateUtil;
import unnamed.PriceFormatUtils;
import unnamed.ToastUtil;
import unnamed.InGarageNewCarDetailPresenter;
import unnamed.BlankUtils;
import unnamed.StringUtil;
import unnamed.InGarageNewCarDetailView;
import unnamed.OptionLabels;
import unnamed.PermissionHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.CartChangeEvent;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.MainActivity;
import www.youcku.com.youcheku.activity.carsource.CarImageActivity;
import www.youcku.com.youcheku.activity.carsource.CarVideoAndPicActivity;
import www.youcku.com.youcheku.activity.login.LoginActivity;
import www.youcku.com.youcheku.activity.mine.order.NewCarEditOrderActivity;
import www.youcku.com.youcheku.adapter.CarDetailLinearLayoutAdapter;
import www.youcku.com.youcheku.adapter.LinkRecyclerAdapter;
import www.youcku.com.youcheku.adapter.mine.InGarageNewCarInfoAdapter;
import www.youcku.com.youcheku.adapter.mine.NewCarDetailCycleViewAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.ChildText;
import www.youcku.com.youcheku.bean.GroupText;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.bean.NewCarOrderDetailBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.VideoAndImageCycleView;

/**
 * Serves both as the MVP view that the presenter reports results to and as the single click
 * listener for every bottom-bar view.
 */
public class InGarageNewCarDetailActivity
        extends MVPBaseActivity<InGarageNewCarDetailView, InGarageNewCarDetailPresenter>
        implements InGarageNewCarDetailView, View.OnClickListener {

    public RecyclerView recyclerView;
    public MagicIndicator magicIndicator;
    public ImageView backIcon;
    public RelativeLayout titleBar;
    public LinearLayout callLayout;
    public LinearLayout followLayout;
    public ConstraintLayout shopCartLayout;
    public TextView addCartButton, orderButton, followText;
    public ImageView followIcon;
    /**
     * Set from the server's is_follow on load and by the follow callbacks; toggleFollow reads it
     * to choose between the unfollow and follow requests.
     */
    public boolean followed;
    public TextView cartCountText;
    /**
     * Set from is_shopping == 1 on load and by the cart callbacks; toggleCart reads it to choose
     * between removing and adding.
     */
    public boolean inCart;
    /**
     * Badge count shared with other screens through the preference key
     * OptionLabels.shoppingNumKey(). It is read on create and after login, and each successful add
     * or remove moves it by one and writes it back.
     */
    public int cartCount = 0;

    /**
     * Stays null until a detail load succeeds, so tab clicks made before that only move the
     * indicator.
     */
    public VirtualLayoutManager layoutManager;

    /**
     * Replaced by the intent extra in onCreate and sent with every request; it can become null if
     * the extra is absent.
     */
    public String carId = "";
    /**
     * True while the opaque title bar with tabs is shown; the scroll listener uses it to skip
     * repeating the same update.
     */
    public boolean titleVisible = false;
    /**
     * Default Glide options shared by every image and video load on this page; onCreate adds the
     * placeholder.
     */
    public final RequestOptions loader = new RequestOptions();

    /**
     * Item view of the header-title row, kept from its latest bind so the scroll listener can
     * measure where it sits on screen.
     */
    public View headerView;
    /**
     * Reused buffer for getLocationOnScreen; index 1 holds the y coordinate in pixels. Both the
     * carousel and the header write into it.
     */
    public final int[] location = new int[2];
    /**
     * Tab index picked from the header row's position: 1 when it is within 80dp of the screen top,
     * otherwise 0.
     */
    public int headerState;

    /**
     * Both stay null until a response with status 200 arrives; order clicks and calling support
     * check them first.
     */
    public HttpResponse.InGarageNewCarDetail detail = null;
    public HttpResponse.CarDetail carDetail = null;
    /**
     * Carousel captured when the first row binds; until then the scroll listener leaves the title
     * bar as it is.
     */
    public VideoAndImageCycleView cycleView;

    /**
     * 打开在库新车详情页
     *
     * @param carId 车辆 id
     */
    public static void start(Context context, String carId) {
        Intent intent = new Intent(context, InGarageNewCarDetailActivity.class);
        // The key "car_id" has to match the extra that onCreate reads.
        intent.putExtra("car_id", carId);
        context.startActivity(intent);
    }


    @SuppressLint("CheckResult")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_garage_new_car_detail);

        recyclerView = findViewById(R.id.rv_content);
        magicIndicator = findViewById(R.id.vp_header_indicator);
        backIcon = findViewById(R.id.bt_back_indicator);
        titleBar = findViewById(R.id.rl_title_root);
        callLayout = findViewById(R.id.ll_bc_call);
        followLayout = findViewById(R.id.ll_bc_follow);
        shopCartLayout = findViewById(R.id.cl_bc_shopcart);
        addCartButton = findViewById(R.id.tv_add_cart);
        orderButton = findViewById(R.id.tv_order);
        followIcon = findViewById(R.id.iv_bc_follow);
        followText = findViewById(R.id.tv_bc_follow);
        cartCountText = findViewById(R.id.tv_shop_cart_count);

        Intent intent = getIntent();
        // getStringExtra returns null when the extra is missing, and TextUtils.isEmpty treats null
        // and "" alike.
        carId = intent.getStringExtra("car_id");

        // With no id the page stays empty: no indicator, no listeners, no request, and no cart
        // count is read.
        if (TextUtils.isEmpty(carId)) {
            return;
        }


        // The placeholder is set before any Glide load, because every load copies these shared
        // options.
        loader.placeholder(R.mipmap.logo_youcku);
        initIndicator();
        setupListeners();
        // The loading dialog is dismissed in onDetailLoaded, on success and on failure alike.
        DialogUtils.showLoadingDialog(this);
        requestDetail();

        // The stored cart count is read only for a logged-in user; otherwise it stays 0 and the
        // badge is hidden.
        if (DateUtil.isLogin(accessToken)) {
            getContext();
            cartCount = PreferenceUtil.getInt(this, OptionLabels.shoppingNumKey(), 0);
        }
    }

    @Override
    public void onDetailLoaded(HttpResponse.InGarageNewCarDetailData result) {
        DialogUtils.dismissLoadingDialog();
        // On a non-200 status the server message is shown and detail stays null, so the order and
        // call actions do nothing.
        if (result.status != 200) {
            ToastUtil.showError(this, result.msg);
        } else {
            detail = result.data;
            carDetail = detail.car_detail;
            // Only an is_follow value of 1 counts as followed; any other value shows the
            // unfollowed state.
            followed = detail.is_follow == 1;

            updateFollowView(followed);
            inCart = detail.is_shopping == 1;
            // cartCount is the value read in onCreate or after login, not a count sent in this
            // response.
            updateCartView(inCart, cartCount);

            // A new layout manager and a new adapter set are built on every successful load, so a
            // reload after login replaces all rows.
            layoutManager = new VirtualLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);

            NewCarDetailCycleViewAdapter cycleAdapter = createCycleAdapter(detail.car_detail);
            InGarageNewCarInfoAdapter infoAdapter = createInfoAdapter(detail.car_detail);

            // One-row header section drawn above the rows around it, with a 10dp gap below.
            LinearLayoutHelper headerTitleConfig = new LinearLayoutHelper();
            headerTitleConfig.setItemCount(1);
            headerTitleConfig.setZIndex(2);
            headerTitleConfig.setMarginBottom(DensityUtil.dip2px(this, 10));

            CarDetailLinearLayoutAdapter headerTitleAdapter = new CarDetailLinearLayoutAdapter(this, headerTitleConfig) {
                @Override
                public void onBindViewHolder(@NonNull LinearViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    // Overwrites headerView on each bind so the scroll listener always measures
                    // the view that is currently attached.
                    headerView = holder.itemView;
                }
            };

            // The order here sets the row positions. If each adapter supplies the single row its
            // helper is set up for, the carousel is 0, the info block 1, the header 2 and the
            // configuration 3. onTabClick relies on this when it scrolls to index + 1.
            List<DelegateAdapter.Adapter> adapterList = new LinkedList<>();
            adapterList.add(cycleAdapter);
            adapterList.add(infoAdapter);
            adapterList.add(headerTitleAdapter);
            adapterList.add(createConfigAdapter(detail));
            DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
            delegateAdapter.setAdapters(adapterList);
            recyclerView.setAdapter(delegateAdapter);
        }
    }

    /**
     * Changes only the icon, label and colour; callers keep the followed field in step themselves.
     */
    public final void updateFollowView(boolean followed) {
        if (followed) {
            followIcon.setImageResource(R.drawable.indicator_select);
            followText.setText("已关注");
            followText.setTextColor(ContextCompat.getColor(this, R.color.color_0293f4));
        } else {
            followIcon.setImageResource(R.drawable.follow_white);
            followText.setText("关注");
            followText.setTextColor(ContextCompat.getColor(this, R.color.color_0135));
        }
    }

    public final void requestDetail() {
        // The request carries accessToken as uid and the car id; the presenter delivers the reply
        // to onDetailLoaded.
        String url = "https://app.example/Foreign1/NewCarAPI/new_car_details?uid=" +
                accessToken + "&car_id=" + carId;
        presenter.getNewCarDetail(url);
    }

    /**
     * Requires a successful detail load (carDetail set). The first picture, if any, becomes the
     * order thumbnail.
     */
    public ArrayList<NewCarOrderDetailBean> buildOrderList() {
        // The order screen takes a list, but this page always sends exactly one bean, built from
        // the loaded carDetail.
        ArrayList<NewCarOrderDetailBean> list = new ArrayList<>();
        NewCarOrderDetailBean bean = new NewCarOrderDetailBean();

        bean.base_price = carDetail.set_price;
        bean.car_color = carDetail.car_color;
        bean.car_id = carDetail.car_id;
        bean.environmental_standards = carDetail.environmental_standards;
        bean.location = carDetail.location;
        // A null or empty picture list gives a null thumbnail instead of failing on get(0).
        bean.pic = carDetail.pic == null || carDetail.pic.isEmpty() ? null : carDetail.pic.get(0);
        bean.type_name = carDetail.type_name;
        bean.vin = carDetail.vin;

        list.add(bean);
        return list;
    }


    /**
     * The parameter hides the field of the same name; the anonymous adapter captures this
     * parameter, which is the same object passed in from onDetailLoaded.
     */
    public final NewCarDetailCycleViewAdapter createCycleAdapter(HttpResponse.CarDetail carDetail) {
        LinearLayoutHelper config = new LinearLayoutHelper();
        config.setItemCount(1);
        config.setMargin(0, 0, 0, 0);
        config.setZIndex(2);
        return new NewCarDetailCycleViewAdapter(this, config) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // With no detail the row keeps whatever the parent bind set.
                if (carDetail == null) return;
                // A null picture list becomes an empty list, so the label loop, setData and the
                // click callback always get a list. A non-null value has to be an ArrayList at
                // runtime, or the cast throws.
                ArrayList<String> pics = carDetail.pic == null ? new ArrayList<>() : (ArrayList<String>) carDetail.pic;
                // Captured for the scroll listener, which measures the carousel on screen.
                cycleView = holder.mediaCycleView;
                holder.footerText.setText(carDetail.location);
                holder.footerText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.car_location, 0, 0, 0);
                // The carousel is fixed at 250dp, the same height the scroll listener uses as its
                // threshold.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(InGarageNewCarDetailActivity.this, 250));
                holder.mediaCycleView.setLayoutParams(layoutParams);
                // The play overlay appears only when there is a video URL; that URL is loaded into
                // playIcon with the shared options.
                if (StringUtil.isEmpty(carDetail.video)) {
                    cycleView.setShowPlayImg(false);
                } else {
                    cycleView.setShowPlayImg(true);
                    RequestManager requestManager = Glide.with(InGarageNewCarDetailActivity.this);
                    requestManager.setDefaultRequestOptions(loader);
                    requestManager.load(carDetail.video).into(cycleView.playIcon);
                }
                VideoAndImageCycleView.ImageCycleCallback callback = new VideoAndImageCycleView.ImageCycleCallback() {
                    @Override
                    public void onItemClick(int position, View view) {
                        // An empty picture list shows a no-pictures toast instead of opening a
                        // viewer.
                        if (pics == null || pics.size() == 0) {
                            ToastUtil.showShort(InGarageNewCarDetailActivity.this, "暂无图片");
                            return;
                        }

                        // The carousel position indexes pics directly, so carousel items and
                        // pictures must line up one to one.
                        String s = pics.get(position);
                        if (!StringUtil.isNotEmpty(s)) {
                            ToastUtil.showShort(InGarageNewCarDetailActivity.this, "图片不存在");
                            return;
                        }
                        // Drops everything from "?OSSAccessKeyId" onward so the title passed on is
                        // the bare address. For example, "a.jpg?OSSAccessKeyId=k" becomes "a.jpg",
                        // and a string without that marker is left as it is.
                        String[] parts = s.split("\\?OSSAccessKeyId");
                        if (parts.length > 0) {
                            s = parts[0];
                        }
                        // A tap on the video cover opens the combined video-and-picture screen
                        // with the video URL. Any other tap opens the image viewer with the full
                        // picture list and the model name as title.
                        if (view.getId() == holder.mediaCycleView.videoCoverImage.getId()) {
                            Intent intent = new Intent(InGarageNewCarDetailActivity.this, CarVideoAndPicActivity.class);
                            intent.putExtra("type", "");
                            intent.putExtra("url", carDetail.video);
                            intent.putExtra("positionTitle", s);
                            intent.putExtra("imageList", pics);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(InGarageNewCarDetailActivity.this, CarImageActivity.class);
                            ArrayList<String> list = (ArrayList<String>) carDetail.pic;
                            intent.putExtra("positionTitle", s);
                            intent.putExtra("url_list", list);
                            intent.putExtra("title", carDetail.type_name);
                            startActivity(intent);
                        }
                    }

                    @SuppressLint("UseCompatLoadingForDrawables")
                    @Override
                    public void loadImage(String url, ImageView imageView) {
                        // Empty URLs are skipped and the view keeps its current content.
                        if (StringUtil.isEmpty(url))
                            return;
                        // The literal "no_pic" stands for a missing picture and shows the local
                        // no-pic drawable as a background instead of starting a load.
                        if (!"no_pic".equals(url)) {
                            String[] pictures = url.split("\\?OSSAccessKeyId");
                            if (pictures.length > 0) {
                                url = pictures[0];
                            }
                            RequestManager rBuilder = Glide.with(InGarageNewCarDetailActivity.this);
                            rBuilder.setDefaultRequestOptions(loader);
                            rBuilder.load(url).into(imageView);
                        } else {
                            imageView.setBackground(getResources().getDrawable(R.mipmap.no_pic));
                        }
                    }
                };

                // One label per picture, "0", "1", "2" for three pictures, since setData takes a
                // label list alongside the pictures; the labels are then hidden.
                holder.mediaCycleView.setCycle_T(VideoAndImageCycleView.CycleViewType.CYCLE_VIEW_NORMAL);
                ArrayList<String> descriptList = new ArrayList<>();
                for (int i = 0; i < pics.size(); i++) {
                    descriptList.add(String.valueOf(i));
                }
                holder.mediaCycleView.setData(descriptList, pics, callback);
                holder.mediaCycleView.setNameHidden(true);

                String standard = carDetail.environmental_standards;
                String emission = carDetail.emission;
                // The emission standard and emission are joined with " | "; a null field prints as
                // the text "null".
                holder.subtitleText.setText(standard + " | " + emission);
                holder.titleText.setText(carDetail.type_name);

                // The official guide price is struck through with a 万 suffix. An empty value or
                // "-" shows a plain "-".
                String oldPrice = carDetail.official_guide_price;
                if (StringUtil.isEmpty(oldPrice) || "-".equals(oldPrice)) {
                    holder.tagText.setText("-");
                } else {
                    holder.tagText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.tagText.setText(oldPrice + "万");
                }

                // The formatted price goes in priceText, and locationText is reused as its unit,
                // left empty when set_price is "-".
                holder.priceText.setText(PriceFormatUtils.formatPrice(carDetail.set_price));
                if ("-".equals(carDetail.set_price)) {
                    holder.locationText.setText("");
                } else {
                    holder.locationText.setText("万");
                }

                String franchisePrice = carDetail.franchise_preferential_price;

                // Each commission line is shown only when its amount is non-blank. For example,
                // franchisePrice "500" reads "(加盟商推广佣金500元) 权益介绍>>" and opens the franchise info
                // sheet when tapped.
                if (BlankUtils.isBlank(franchisePrice)) {
                    holder.dateText.setVisibility(View.GONE);
                } else {
                    holder.dateText.setVisibility(View.VISIBLE);
                    holder.dateText.setText("(加盟商推广佣金" + franchisePrice + "元) 权益介绍>>");
                }

                holder.dateText.setOnClickListener(v -> showFranchiseInfo(v));

                String batchPrice = carDetail.batch_preferential_price;
                // Same pattern for the batch commission, whose tap opens the batch info sheet.
                if (BlankUtils.isBlank(batchPrice)) {
                    holder.descriptionText.setVisibility(View.GONE);
                } else {
                    holder.descriptionText.setVisibility(View.VISIBLE);
                    holder.descriptionText.setText("(批盟商推广佣金" + batchPrice + "元) 权益介绍>>");
                }

                holder.descriptionText.setOnClickListener(v -> showBatchInfo(v));


                if (!BlankUtils.isBlank(franchisePrice) || !BlankUtils.isBlank(batchPrice)) {
                    holder.statusText.setVisibility(View.GONE);
                } else {
                    holder.statusText.setVisibility(View.GONE);
                }

                holder.statusText.setOnClickListener(v -> showSharedInfo(v));
            }

            // Bottom sheet with the franchise benefits and a close icon. The window attributes are
            // read before show(), edited after it and set again, so the sheet gets full screen
            // width, bottom gravity and 30% of screen height, for example 600px on a 2000px-tall
            // screen.
            private void showFranchiseInfo(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(InGarageNewCarDetailActivity.this);
                View dialogView = LayoutInflater.from(InGarageNewCarDetailActivity.this).inflate(R.layout.window_bottom_service_detail, null);
                builder.setView(dialogView);
                final AlertDialog dialog = builder.create();
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                dialog.getWindow().setBackgroundDrawableResource(R.color.white);
                dialog.getWindow().setWindowAnimations(R.style.bottomAnimStyle);
                ImageView iv_close = dialogView.findViewById(R.id.iv_close_icon);
                iv_close.setOnClickListener(v -> dialog.dismiss());
                dialog.show();
                if (params != null) {
                    params.gravity = Gravity.BOTTOM;
                    params.width = getResources().getDisplayMetrics().widthPixels;
                    params.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.3); // 高度为屏幕高度的 30%
                }
                dialog.getWindow().setAttributes(params);
            }

            // Same bottom sheet as showFranchiseInfo, built from the batch-service layout.
            private void showBatchInfo(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(InGarageNewCarDetailActivity.this);
                View dialogView = LayoutInflater.from(InGarageNewCarDetailActivity.this).inflate(R.layout.window_bottom_batch_service_detail, null);
                builder.setView(dialogView);
                final AlertDialog dialog = builder.create();
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                dialog.getWindow().setBackgroundDrawableResource(R.color.white);
                dialog.getWindow().setWindowAnimations(R.style.bottomAnimStyle);
                ImageView iv_close = dialogView.findViewById(R.id.iv_close_icon);
                iv_close.setOnClickListener(v -> dialog.dismiss());
                dialog.show();
                if (params != null) {
                    params.gravity = Gravity.BOTTOM;
                    params.width = getResources().getDisplayMetrics().widthPixels;
                    params.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.3); // 高度为屏幕高度的 30%
                }
                dialog.getWindow().setAttributes(params);
            }

            // Same bottom sheet and layout as showFranchiseInfo, opened from the status line.
            private void showSharedInfo(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(InGarageNewCarDetailActivity.this);
                View dialogView = LayoutInflater.from(InGarageNewCarDetailActivity.this).inflate(R.layout.window_bottom_service_detail, null);
                builder.setView(dialogView);
                final AlertDialog dialog = builder.create();
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                dialog.getWindow().setBackgroundDrawableResource(R.color.white);
                dialog.getWindow().setWindowAnimations(R.style.bottomAnimStyle);
                ImageView iv_close = dialogView.findViewById(R.id.iv_close_icon);
                iv_close.setOnClickListener(v -> dialog.dismiss());
                dialog.show();
                if (params != null) {
                    params.gravity = Gravity.BOTTOM;
                    params.width = getResources().getDisplayMetrics().widthPixels;
                    params.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.3); // 高度为屏幕高度的 30%
                }
                dialog.getWindow().setAttributes(params);
            }
        };
    }

    /**
     * The info block is a single row built from the same carDetail as the carousel.
     */
    public final InGarageNewCarInfoAdapter createInfoAdapter(HttpResponse.CarDetail carDetail) {
        LinearLayoutHelper config = new LinearLayoutHelper();
        config.setItemCount(1);
        config.setZIndex(2);
        return new InGarageNewCarInfoAdapter(config, carDetail);
    }

    /**
     * Turns each config_detail section into a GroupText of ChildText rows, keeping the server
     * order. All groups are drawn as one grey row.
     */
    public final LinkRecyclerAdapter createConfigAdapter(HttpResponse.InGarageNewCarDetail detail) {
        ArrayList<GroupText> data = new ArrayList<>();
        for (int i = 0; i < detail.config_detail.size(); i++) {
            HttpResponse.ConfigDetail configDetail = detail.config_detail.get(i);
            ArrayList<ChildText> childs = new ArrayList<>();
            for (int j = 0; j < configDetail.content.size(); j++) {
                String value = configDetail.content.get(j).value;
                // The checks run in order, so a value containing both "#" and ".png" takes the "#"
                // form (true, true). A value with only ".png" gets (false, true), and any other
                // value uses the plain name-and-value constructor.
                if (value.contains("#")) {
                    ChildText text = new ChildText(configDetail.content.get(j).name, value, true, true);
                    childs.add(text);
                } else if (value.contains(".png")) {
                    ChildText text = new ChildText(configDetail.content.get(j).name, value, false, true);
                    childs.add(text);
                } else {
                    ChildText text = new ChildText(configDetail.content.get(j).name, value);
                    childs.add(text);
                }

            }
            GroupText text = new GroupText(configDetail.title, childs);
            data.add(text);
        }
        LinearLayoutHelper config = new LinearLayoutHelper();
        config.setItemCount(1);
        config.setZIndex(2);
        config.setBgColor(Color.parseColor("#E5E5E5"));
        return new LinkRecyclerAdapter(this, data, config, 3);
    }

    public final void initIndicator() {
        // The tab count and titles come from OptionLabels.carTabs.
        final List<String> tabTitles = Arrays.asList(OptionLabels.carTabs);
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the indicator's width.
        navigator.setAdjustMode(true);
        CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(DensityUtil.dip2px(context, 2.0f));
                indicator.setXOffset(DensityUtil.dip2px(context, 1f));
                indicator.setColors(Color.parseColor("#F86B0D"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is a colour-changing label wrapped in a badge view, grey normally and
                // orange when selected.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#F86B0D"));
                // getDimension returns pixels, so px2sp turns sp_13 back into an sp value before
                // it is applied in SP units.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DensityUtil.px2sp(context, context.getResources().getDimension(R.dimen.sp_13)));
                simplePagerTitleView.setText(tabTitles.get(index));
                simplePagerTitleView.setOnClickListener(view -> onTabClick(index, view));

                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            // Scrolls so that row index + 1 sits just under the title bar (the offset is the bar's
            // height), then moves the indicator by hand because no pager drives it.
            private void onTabClick(int index, View view) {
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(index + 1, titleBar.getHeight());
                }
                magicIndicator.onPageSelected(index);
                magicIndicator.onPageScrolled(index, 0.0f, 0);
            }
        };


        navigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(navigator);

        // Dividers go only between titles, inset by 15dp.
        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(DensityUtil.dip2px(this, 15));

    }

    @Override
    public void onPause() {
        super.onPause();
        // Page end and start are paired with the same label and car id across pause and resume.
        Analytics.onPageEnd("新车-详情", carId);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.onPageStart("新车-详情", carId);
    }

    public void toggleFollow() {
        // The loading dialog is dismissed in onFollowResult or onUnfollowResult.
        DialogUtils.showLoadingDialog(this);
        if (followed) {
            String url = "https://app.example/Foreign1/NewCarAPI/unfollow";
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("uid", accessToken);
            paramMap.put("car_id", carId);
            // Both requests send follow_source "1"; only the follow request also sends the user's
            // organ_id and logs an analytics event.
            paramMap.put("follow_source", String.valueOf(1));
            presenter.unfollowCar(url, paramMap);
        } else {
            Analytics.onEvent("新车-在库-关注", carId);
            String url = "https://app.example/Foreign1/NewCarAPI/add_attention";
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("uid", accessToken);
            paramMap.put("car_id", carId);
            paramMap.put("follow_source", String.valueOf(1));
            paramMap.put("organ_id", application.getUserInfo().getOrgan_id());
            presenter.followCar(url, paramMap);
        }
    }


    public final void setupListeners() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Not being able to scroll up means the list is at its top, so the else branch
                // resets to the transparent bar, hidden tabs and state 0.
                if (recyclerView.canScrollVertically(-1)) {
                    if (cycleView == null) return;
                    cycleView.getLocationOnScreen(location);
                    // While the carousel's y lies strictly between 0 and 250dp, the title stays
                    // hidden. At density 3 that limit is 750px, so a carousel scrolled 300px above
                    // the screen still counts as showing.
                    if (Math.abs(location[1]) > 0 && Math.abs(location[1]) < DensityUtil.dip2px(InGarageNewCarDetailActivity.this, 250)) {
                        titleVisible = false;
                    } else {
                        if (headerView != null) {
                            headerView.getLocationOnScreen(location);
                            // A header y of exactly 0 skips the state check, and the title is
                            // still shown.
                            if (Math.abs(location[1]) > 0) {
                                int state = headerState;
                                // Header within 80dp of the top selects tab 1, otherwise tab 0. At
                                // density 3 a header at y = 200px gives state 1.
                                if (Math.abs(location[1]) <= DensityUtil.dip2px(InGarageNewCarDetailActivity.this, 80)) {
                                    headerState = 1;
                                } else {
                                    headerState = 0;
                                }
                                // Returns early when the tab is unchanged and the title is already
                                // visible, which avoids resetting the same backgrounds on every
                                // scroll step.
                                if (headerState == state && titleVisible) {
                                    return;
                                }
                            }
                        }
                        titleVisible = true;
                    }

                    if (titleVisible) {
                        backIcon.setBackgroundResource(R.mipmap.back_black);
                        magicIndicator.setVisibility(View.VISIBLE);
                        titleBar.setBackgroundColor(Color.WHITE);
                        // Keeps the indicator on the tab that matches the visible section.
                        magicIndicator.onPageSelected(headerState);
                        magicIndicator.onPageScrolled(headerState, 0.0f, 0);
                    } else {
                        backIcon.setBackgroundResource(R.mipmap.go_back_bg);
                        magicIndicator.setVisibility(View.INVISIBLE);
                        titleBar.setBackground(null);
                    }
                } else {
                    headerState = 0;
                    titleVisible = false;
                    backIcon.setBackgroundResource(R.mipmap.go_back_bg);
                    magicIndicator.setVisibility(View.INVISIBLE);
                    titleBar.setBackground(null);
                }
            }
        });

        // All five bottom-bar views go through this activity's onClick.
        callLayout.setOnClickListener(this);
        followLayout.setOnClickListener(this);
        shopCartLayout.setOnClickListener(this);
        addCartButton.setOnClickListener(this);
        orderButton.setOnClickListener(this);
    }


    public void toggleCart() {
        DialogUtils.showLoadingDialog(this);
        // The current inCart flag picks the remove or add endpoint; both send only uid and car_id.
        // The dialog is dismissed in the matching callback.
        if (inCart) {
            String url = "https://app.example/Foreign1/NewCarAPI/remove_cart";
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("uid", accessToken);
            paramMap.put("car_id", carId);
            presenter.removeCart(url, paramMap);
        } else {
            String url = "https://app.example/Foreign1/NewCarAPI/add_cart";
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("uid", accessToken);
            paramMap.put("car_id", carId);
            presenter.addCart(url, paramMap);
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void updateCartView(boolean inCart, int count) {
        // A count of 0 hides the badge; any other value is shown as a number.
        if (count == 0) {
            cartCountText.setVisibility(View.GONE);
        } else {
            cartCountText.setVisibility(View.VISIBLE);
            cartCountText.setText(String.valueOf(count));
        }

        // The button shows the action the next tap will take: remove when the car is in the cart,
        // add otherwise.
        if (inCart) {
            addCartButton.setBackground(getDrawable(R.drawable.shop_cart_selected_bg));
            addCartButton.setText("移除购物车");
        } else {
            addCartButton.setBackground(getDrawable(R.drawable.car_shopping_cart_bg));
            addCartButton.setText("加入购物车");
        }

    }

    @Override
    public void onAddCartResult(HttpResponse.AddShoppingCart result) {
        DialogUtils.dismissLoadingDialog();
        // A failure leaves inCart and cartCount untouched, so the next tap retries the same
        // action.
        if (result.status != 200) {
            ToastUtil.showError(this, result.msg);
            return;
        }

        // On success the count goes up by one (2 becomes 3), is saved under the shared key and
        // announced with CartChangeEvent(1) so other listeners can adjust their badge.
        inCart = true;
        cartCount++;
        getContext();
        PreferenceUtil.putInt(this, OptionLabels.shoppingNumKey(), cartCount);
        updateCartView(inCart, cartCount);
        EventBus.getDefault().post(new CartChangeEvent(1));
    }

    @Override
    public void onRemoveCartResult(HttpResponse.RemoveShoppingCart result) {
        DialogUtils.dismissLoadingDialog();
        if (result.status != 200) {
            ToastUtil.showError(this, result.msg);
            return;
        }

        // Mirror of the add case: the count goes down by one, is saved and announced with
        // CartChangeEvent(-1).
        inCart = false;
        cartCount--;
        getContext();
        PreferenceUtil.putInt(this, OptionLabels.shoppingNumKey(), cartCount);
        updateCartView(inCart, cartCount);
        EventBus.getDefault().post(new CartChangeEvent(-1));
    }

    @Override
    public void onFollowResult(HttpResponse.NewCarFollow result) {
        DialogUtils.dismissLoadingDialog();
        if (result.status != 200) {
            ToastUtil.showError(this, result.msg);
        } else {
            // The flag changes only on success, so a failed request leaves the button showing the
            // old state.
            followed = true;
            updateFollowView(true);
        }
    }

    @Override
    public void onUnfollowResult(HttpResponse.NewCarNoFollow result) {
        DialogUtils.dismissLoadingDialog();
        if (result.status != 200) {
            ToastUtil.showError(this, result.msg);
        } else {
            followed = false;
            updateFollowView(false);
        }
    }

    public final void callCustomerService() {
        // Does nothing until a detail has loaded with a customer-service number.
        if (detail == null || TextUtils.isEmpty(detail.customer_service_tel)) {
            return;
        }
        String tel = detail.customer_service_tel;
        DialogUtils.showConfirmDialog(this, "提示", "确定呼叫：" + tel, "取消", "呼叫", new DialogUtils.ConfirmListener() {
            @Override
            public void onPositive() {
                // Without CALL_PHONE the number is saved under "tel" in USER_INFO and the
                // permission is requested with code 1. onRequestPermissionsResult reads it back
                // and dials once the permission is granted.
                if (ContextCompat.checkSelfPermission(InGarageNewCarDetailActivity.this,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    SharedPreferences.Editor editor = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).edit();
                    editor.putString("tel", tel);
                    editor.apply();
                    PermissionHelper.checkAndRequestPermission(InGarageNewCarDetailActivity.this,
                            Manifest.permission.CALL_PHONE, 1);
                } else {
                    // With the permission already granted the call intent starts at once.
                    Intent intent = DateUtil.getCallIntent(tel);
                    startActivity(intent);
                }
            }

            @Override
            public void onNegative() {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 234 is the login request started from onClick. A result with data makes the page pick up
        // the new uid, reload the detail (which rebuilds all rows) and re-read the stored cart
        // count.
        if (requestCode == 234 && data != null) {
            accessToken = YouCheKuApplication.getInstance().getUid();
            DialogUtils.showLoadingDialog(this);
            requestDetail();
            getContext();
            cartCount = PreferenceUtil.getInt(this, OptionLabels.shoppingNumKey(), 0);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_order:
                // Ordering, the cart and follow actions and the cart screen all send a user who
                // fails the login check to LoginActivity with request 234.
                if (!DateUtil.isLogin(accessToken)) {
                    startActivityForResult(new Intent(this, LoginActivity.class), 234);
                    return;
                }
                getContext();
                // The IS_AUDIT_DESC preference defaults to false, which shows the audit tip; only
                // when it is true, and the detail has loaded, does the order screen open.
                boolean isAudit = PreferenceUtil.getBoolean(this, "IS_AUDIT_DESC", false);
                if (isAudit) {
                    if (carDetail == null) {
                        return;
                    }
                    NewCarEditOrderActivity.launch(this, buildOrderList(), false);
                } else {
                    getContext();
                    DateUtil.showAuditTip(this);
                }
                break;
            case R.id.tv_add_cart:
                if (!DateUtil.isLogin(accessToken)) {
                    startActivityForResult(new Intent(this, LoginActivity.class), 234);
                    return;
                }
                toggleCart();
                break;
            case R.id.ll_bc_follow:
                if (!DateUtil.isLogin(accessToken)) {
                    startActivityForResult(new Intent(this, LoginActivity.class), 234);
                    return;
                }
                toggleFollow();
                break;
            // Calling support does not require login.
            case R.id.ll_bc_call:
                callCustomerService();
                break;
            case R.id.cl_bc_shopcart:
                if (!DateUtil.isLogin(accessToken)) {
                    startActivityForResult(new Intent(this, LoginActivity.class), 234);
                    return;
                }
                // The cart opens through MainActivity with the fromPage and type extras rather
                // than through its own screen.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("fromPage", "ShoppingCarFragment");
                intent.putExtra("type", "4");
                startActivity(intent);
                break;

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 matches the request made in callCustomerService; other codes go to the parent
        // class.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { //用户允许改权限，0表示允许，-1表示拒绝 PERMISSION_GRANTED = 0， PERMISSION_DENIED = -1
                SharedPreferences preferences = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
                // Reads the number saved before the permission request; an empty value shows a
                // toast instead of dialling.
                String tel = preferences.getString("tel", "");
                if ("".equals(tel)) {
                    ToastUtil.showShort(InGarageNewCarDetailActivity.this, "获取不到手机号,无法拨打电话");
                } else {
                    Intent intent = DateUtil.getCallIntent(tel);
                    startActivity(intent);
                }
            } else {
                ToastUtil.showShort(this, "拒绝授权，无法拨打电话");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
