/*
 * Shows the detail screen for one new-car configuration, whose id arrives in the launching Intent
 * under "n_c_id". onCreate runs setupViews. That method binds the views, wires the tab strip and
 * click and scroll listeners, then asks the presenter for the detail with that id. When
 * onFollowStatusResult receives code 200, it parses the detail into carBean and builds a vlayout
 * DelegateAdapter from four parts: a media and price header, an info block, a linear section and,
 * when base data exists, a grouped parameter list. A scroll listener toggles a white title bar
 * with tabs and picks the highlighted tab, while tab clicks scroll the list back to a section.
 * Follow, call and booking buttons go through login, permission and preference checks before
 * acting.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.Gson;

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
import unnamed.CarFollowStatusPresenter;
import unnamed.DialogUtils;
import unnamed.DateUtil;
import unnamed.ToastUtil;
import unnamed.StringUtil;
import unnamed.OptionLabels;
import unnamed.CarFollowView;
import unnamed.PermissionHelper;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.carsource.CarImageActivity;
import www.youcku.com.youcheku.activity.carsource.CarVideoAndPicActivity;
import www.youcku.com.youcheku.activity.login.LoginActivity;
import www.youcku.com.youcheku.adapter.CarDetailLinearLayoutAdapter;
import www.youcku.com.youcheku.adapter.LinkRecyclerAdapter;
import www.youcku.com.youcheku.adapter.mine.NewCarDetailCycleViewAdapter;
import www.youcku.com.youcheku.adapter.mine.NewCarInfoAdapter;
import www.youcku.com.youcheku.bean.ChildText;
import www.youcku.com.youcheku.bean.GroupText;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.bean.NewCarDetailBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.VideoAndImageCycleView;

/**
 * 新车-车型
 */
@SuppressLint("CheckResult")
public class NewCarDetailActivity extends MVPBaseActivity<CarFollowView, CarFollowStatusPresenter> implements View.OnClickListener, CarFollowView {

    /**
     * True while the white title bar and tab strip are showing; the scroll listener compares it
     * together with scrollState to skip redrawing when nothing changed.
     */
    public boolean titleShown = false;
    /**
     * Reused buffer for getLocationOnScreen; only index 1, the on-screen y, is read by the scroll
     * listener, first for the header and then for the linear section.
     */
    public final int[] locationOnScreen = new int[2];
    /**
     * Item view of the linear section, recorded each time that adapter binds; while it is null the
     * scroll listener skips the tab-index check and simply shows the bar.
     */
    public View linearItemView;

    public ImageView followIcon, backIcon;
    public TextView appointmentButton, followText;
    public RecyclerView recyclerView;

    public MagicIndicator magicIndicator;
    public RelativeLayout titleBar;
    public LinearLayout callLayout, followLayout;
    /**
     * Media carousel of the header item, recorded on every bind; until it is set the scroll
     * listener stops right after its top-of-list check.
     */
    public VideoAndImageCycleView cycleView;
    /**
     * Index of the tab to highlight, 0 or 1; reset to 0 at the top of the list and otherwise
     * chosen from the linear section's position.
     */
    public int scrollState;
    /**
     * carDataStr holds the raw detail JSON that the booking dialog receives; carConfigId is the id
     * read from the Intent and sent with the detail, follow and unfollow requests and the
     * analytics events.
     */
    public String carDataStr,carConfigId;
    /**
     * Follow state shown on the button; seeded from is_follow in the detail and then changed only
     * by a successful follow or unfollow callback.
     */
    public boolean isFollowed;
    /**
     * Glide defaults shared by every image load on this screen; setupViews adds the placeholder
     * before any load can run.
     */
    public final RequestOptions pageHelper = new RequestOptions();
    /**
     * Created in onFollowStatusResult; tab clicks skip scrolling while it is still null.
     */
    public VirtualLayoutManager layoutManager;
    /**
     * Parsed detail response; null until the first successful result, and callCustomerService
     * returns early while it is null.
     */
    public NewCarDetailBean carBean;

    /**
     * Starts this screen with the configuration id under "n_c_id"; setupViews loads nothing if
     * that extra is empty.
     */
    public static void launch(Context context, String carConfigId) {
        Intent intent = new Intent(context, NewCarDetailActivity.class);
        intent.putExtra("n_c_id", carConfigId);
        context.startActivity(intent);
    }

    /**
     * Switches the button between followed (full icon, red "已关注") and not followed (empty icon,
     * grey "关注").
     */
    public final void updateFollowButton(boolean isFollowed) {
        if (isFollowed) {
            followIcon.setImageResource(R.drawable.ic_follow_full);
            followText.setText("已关注");
            followText.setTextColor(ContextCompat.getColor(this, R.color.color_DD2A2A));
        } else {
            followIcon.setImageResource(R.drawable.ic_follow_empty);
            followText.setText("关注");
            followText.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
        }
    }

    /**
     * Builds the single-item header adapter: carousel, title, guide and sale prices and the
     * commission line. The anonymous subclass binds from the configData captured here, so every
     * rebind shows the same data, and it also owns the rights dialog.
     */
    public final NewCarDetailCycleViewAdapter createCycleViewAdapter(NewCarDetailBean.ConfigDataBean configData) {
        LinearLayoutHelper config = new LinearLayoutHelper();
        config.setItemCount(1);
        config.setPadding(0, 0, 0, 0);
        config.setDividerHeight(2);

        return new NewCarDetailCycleViewAdapter(this, config) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onBindViewHolder(MainViewHolder holder, int position) {
                // cycleView is stored before the null check, so the scroll listener can measure
                // the header even when the config data is missing.
                super.onBindViewHolder(holder, position);
                cycleView = holder.mediaCycleView;
                if(configData == null){
                    return;
                }
                // Fixes the carousel at 250dp, the same height the scroll listener uses to judge
                // whether the header is still partly on screen.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(NewCarDetailActivity.this, 250));
                holder.mediaCycleView.setLayoutParams(layoutParams);

                // The play badge, the cover loaded from the video URL and the "车型" label appear
                // only when a video is present.
                if (StringUtil.isEmpty(configData.getVideo())) {
                    cycleView.setShowPlayImg(false);
                } else {
                    cycleView.setShowPlayImg(true);
                    RequestManager player = Glide.with(NewCarDetailActivity.this);
                    player.setDefaultRequestOptions(pageHelper);
                    player.load(configData.getVideo()).into(cycleView.videoCoverImage);
                    cycleView.videoRadio.setText("车型");
                }

                // Copies the picture list. Its indexes match the labels in numList below, so the
                // position the click callback gets indexes picLists directly.
                ArrayList<String> picLists = new ArrayList<>(configData.getPic_arr());
                VideoAndImageCycleView.ImageCycleCallback callback = new VideoAndImageCycleView.ImageCycleCallback() {
                    @Override
                    public void onItemClick(int position, View view) {
                        // With no pictures a toast replaces navigation; otherwise the tapped
                        // position selects the URL, and it must pass StringUtil.isValidUrl before
                        // any screen opens.
                        if (picLists.size() == 0) {
                            ToastUtil.showLong(NewCarDetailActivity.this,"暂无图片");
                        } else {
                            String url = picLists.get(position);
                            if(StringUtil.isValidUrl(url)){
                                // Keeps only the part before the signed-URL query, so
                                // "a.jpg?OSSAccessKeyId=x" becomes "a.jpg". A URL that is nothing
                                // but the query splits to an empty array, which the length check
                                // guards.
                                String[] split = url.split("\\?OSSAccessKeyId");
                                if (split.length > 0) {
                                    url = split[0];
                                }
                                // A tap on the video cover opens the video-and-picture viewer with
                                // the video URL. Any other tap opens the picture viewer with the
                                // full list and the type name as title. Both pass the stripped
                                // tapped URL as positionTitle.
                                if(view.getId() == holder.mediaCycleView.videoCoverImage.getId()){
                                    Intent carVideoAndPic = new Intent(NewCarDetailActivity.this, CarVideoAndPicActivity.class);
                                    carVideoAndPic.putExtra("type","");
                                    carVideoAndPic.putExtra("url",configData.getVideo());
                                    carVideoAndPic.putExtra("positionTitle",url);
                                    carVideoAndPic.putExtra("imageList",picLists);
                                    startActivity(carVideoAndPic);
                                } else {
                                    Intent carImage = new Intent(NewCarDetailActivity.this, CarImageActivity.class);
                                    ArrayList<String> img = configData.getPic_arr();
                                    carImage.putExtra("positionTitle",url);
                                    carImage.putExtra("url_list",img);
                                    carImage.putExtra("title",configData.getType_name());
                                    startActivity(carImage);
                                }
                            }else {
                                ToastUtil.showLong(NewCarDetailActivity.this,"图片不存在");
                            }
                        }
                    }

                    @SuppressLint("UseCompatLoadingForDrawables")
                    @Override
                    public void loadImage(String imageURL, ImageView imageView) {
                        // Empty URLs load nothing. The literal "no_pic" marker shows the bundled
                        // no-image background instead of a network load. Other URLs have their
                        // query stripped the same way as on click.
                        if(StringUtil.isEmpty(imageURL)){
                            return;
                        }
                        if(!"no_pic".equals(imageURL)) {
                            String[] split = imageURL.split("\\?OSSAccessKeyId");
                            if (split.length > 0) {
                                imageURL = split[0];
                            }
                            RequestManager player = Glide.with(NewCarDetailActivity.this);
                            player.setDefaultRequestOptions(pageHelper);
                            player.load(imageURL).into(imageView);
                        }else {
                            imageView.setBackground(getResources().getDrawable(R.mipmap.car_detail_no_image));
                        }
                    }
                };
                cycleView.setCycle_T(VideoAndImageCycleView.CycleViewType.CYCLE_VIEW_NORMAL);
                // Labels are just the indexes as text, one per picture; three pictures give "0",
                // "1", "2". Names are hidden right after.
                ArrayList<String> numList = new ArrayList<>();
                for (int i = 0; i < picLists.size(); i++) {
                    numList.add(String.valueOf(i));
                }
                cycleView.setData(numList, picLists, callback);
                cycleView.setNameHidden(true);
                String environmental_standards = configData.getEnvironmental_standards();
                String emission = configData.getEmission();
                // The subtitle joins emission standard and displacement with " | "; values A and B
                // give "A | B".
                holder.subtitleText.setText(environmental_standards + " | " + emission);
                holder.titleText.setText(configData.getType_name());

                String recommend_price = configData.getRecommend_price();
                // A missing or "--" guide price shows a bare "--". Otherwise the price is struck
                // through with the 万 unit, so 12.5 reads "12.5万".
                if (StringUtil.isEmpty(recommend_price) || "--".equals(recommend_price)) {
                    holder.tagText.setText("--");
                } else {
                    holder.tagText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.tagText.setText(recommend_price + "万");
                }

                String rebate_price = configData.getRebate_price();
                // The sale price is shown as given. The unit label is cleared when the price is
                // the "--" placeholder, so it never reads "--万".
                holder.priceText.setText(configData.getShow_sale_price());
                if("--".equals(configData.getShow_sale_price())){
                    holder.locationText.setText("");
                }else {
                    holder.locationText.setText("万");
                }

                // The commission line appears only for a real rebate: empty, "0", "0.00" and "--"
                // all hide it. statusText stays hidden in both branches.
                if( StringUtil.isEmpty(rebate_price)
                        ||"0.00".equals(rebate_price)
                        ||"0".equals(rebate_price)
                        ||"--".equals(rebate_price)){
                    holder.statusText.setVisibility(View.GONE);
                    holder.dateText.setVisibility(View.GONE);
                }else {
                    holder.statusText.setVisibility(View.GONE);
                    holder.dateText.setVisibility(View.VISIBLE);
                    holder.dateText.setText("(加盟商推广佣金" + rebate_price + "元) 权益介绍>>");
                }

                // Tapping the commission line opens the rights explanation sheet.
                holder.dateText.setOnClickListener(v ->{
                    showRightsDialog(v);
                });
            }

            /**
             * 显示权益介绍提示框
             */
            private void showRightsDialog(View v) {

                // Builds the rights sheet from its layout with a transparent window background and
                // its own animation style; the close icon dismisses it.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(NewCarDetailActivity.this);
                LayoutInflater inflater = LayoutInflater.from(NewCarDetailActivity.this);
                @SuppressLint("InflateParams")
                View dialogView = inflater.inflate(R.layout.dialog_permiss_descrip, null);
                dialogBuilder.setView(dialogView);
                AlertDialog alertDialog = dialogBuilder.create();
                Window window = alertDialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent_color);
                alertDialog.getWindow().setWindowAnimations(R.style.transparent_dialog);

                ImageView dialogClose = (ImageView) dialogView.findViewById(R.id.permiss_descrip_close);
                dialogClose.setOnClickListener(v1 -> alertDialog.dismiss());

                // Window attributes are applied after show(). They pin the sheet to the bottom at
                // full screen width and 30% of screen height, so a 2400px-tall screen gives 720px.
                alertDialog.show();
                if (lp != null) {
                    lp.gravity = Gravity.BOTTOM;
                    lp.width = NewCarDetailActivity.this.getResources().getDisplayMetrics().widthPixels;
                    lp.height = (int) (NewCarDetailActivity.this.getResources().getDisplayMetrics().heightPixels * 0.3);
                }
                alertDialog.getWindow().setAttributes(lp);
            }

        };
    }

    /**
     * Single-item adapter for the info block; all binding lives in NewCarInfoAdapter, which gets
     * the same configData as the header.
     */
    public final NewCarInfoAdapter createInfoAdapter(NewCarDetailBean.ConfigDataBean configData) {
        LinearLayoutHelper config = new LinearLayoutHelper();
        config.setItemCount(1);
        config.setDividerHeight(2);
        return new NewCarInfoAdapter(this, config,configData);
    }

    /**
     * Turns base data into six titled groups of label/value rows for a linked list adapter. Rows
     * built with the four-argument ChildText pass two flags. Where the first flag is true, the
     * value joins a front and a rear value with "#", so values X and Y give "X#Y".
     */
    public final LinkRecyclerAdapter createLinkAdapter(NewCarDetailBean.BaseDataBean brandDetail) {

        ArrayList strings = new ArrayList<>();

        ArrayList<ChildText> basicInfo = new ArrayList<>();
        basicInfo.add(new ChildText("厂商", brandDetail.getFactory_name()));
        basicInfo.add(new ChildText("产地", brandDetail.getProduced_place()));
        basicInfo.add(new ChildText("发动机", brandDetail.getEngine()));
        basicInfo.add(new ChildText("变速箱", brandDetail.getGear_box()));
        basicInfo.add(new ChildText("车身结构", brandDetail.getBody_structure()));
        basicInfo.add(new ChildText("车体结构", brandDetail.getCar_boty_type()));
        // Dimensions become length*width*height followed by "(mm)"; 4700, 1800 and 1450 give
        // "4700*1800*1450(mm)".
        basicInfo.add(new ChildText("长*宽*高(mm)", brandDetail.getLength() + "*" + brandDetail.getWidth() + "*" + brandDetail.getHeight() + "(mm)"));
        basicInfo.add(new ChildText("轴距(mm)", brandDetail.getWheelbase() + "mm"));
        basicInfo.add(new ChildText("行李箱容量(L)", brandDetail.getTrunk_volume() + "L"));
        basicInfo.add(new ChildText("整备质量(kg)", brandDetail.getWeight() + "kg"));

        ArrayList<ChildText> engineSpecs = new ArrayList<>();
        engineSpecs.add(new ChildText("排量(L)", brandDetail.getEmission()));
        engineSpecs.add(new ChildText("进气形式", brandDetail.getIntake()));
        // The cylinder count is prefixed with "L", so 4 reads "L4".
        engineSpecs.add(new ChildText("气缸", "L" + brandDetail.getCylinders()));
        engineSpecs.add(new ChildText("配置机构", brandDetail.getAdmission_gear()));
        engineSpecs.add(new ChildText("最大马力(ps)", brandDetail.getMax_ps()));
        engineSpecs.add(new ChildText("最大扭矩(N*m)", brandDetail.getMax_nm()));
        engineSpecs.add(new ChildText("燃料类型", brandDetail.getFuel()));
        engineSpecs.add(new ChildText("燃油编号", brandDetail.getFuel_grade()));
        engineSpecs.add(new ChildText("供油方式", brandDetail.getFuel_supply_system()));
        engineSpecs.add(new ChildText("排放标准", brandDetail.getEnvironmental_standards()));

        ArrayList<ChildText> chassisAndBraking = new ArrayList<>();
        chassisAndBraking.add(new ChildText("驱动方式", brandDetail.getDrive_mode()));
        chassisAndBraking.add(new ChildText("助力类型", brandDetail.getPower_type()));
        chassisAndBraking.add(new ChildText("前悬挂类型", brandDetail.getFront_suspension_type()));
        chassisAndBraking.add(new ChildText("后悬挂类型", brandDetail.getRear_suspension_type()));
        chassisAndBraking.add(new ChildText("可变悬挂", brandDetail.getVariable_suspension()));
        chassisAndBraking.add(new ChildText("前制动类型", brandDetail.getFront_brake_type()));
        chassisAndBraking.add(new ChildText("后制动类型", brandDetail.getRear_brake_type()));
        chassisAndBraking.add(new ChildText("驻车制动类型", brandDetail.getParking_brake_type()));
        chassisAndBraking.add(new ChildText("前轮胎规格", brandDetail.getFront_tire_specifications()));
        chassisAndBraking.add(new ChildText("后轮胎规格", brandDetail.getRear_tire_specifications()));

        ArrayList<ChildText> safetyConfig = new ArrayList<>();
        safetyConfig.add(new ChildText("主副驾驶安全气囊", brandDetail.getMaster_air_bag() + "#" + brandDetail.getSub_air_bag(), true,true));
        safetyConfig.add(new ChildText("前后排侧气囊", brandDetail.getFront_side_air_bag() + "#" + brandDetail.getRear_side_air_bag(), true,true));
        safetyConfig.add(new ChildText("前后排头部气囊", brandDetail.getFront_head_air_bag() + "#" + brandDetail.getRear_head_air_bag(), true,true));
        safetyConfig.add(new ChildText("胎压监测", brandDetail.getTire_pressure_monitoring(), false,true));
        safetyConfig.add(new ChildText("车内中控锁", brandDetail.getCar_internal_lock(), false,true));
        safetyConfig.add(new ChildText("无钥匙启动", brandDetail.getKeyless_start_system(), false,true));
        safetyConfig.add(new ChildText("儿童座椅接口", brandDetail.getIsofix_child_seat_interfaces(), false,true));
        safetyConfig.add(new ChildText("防抱死系统(ABS)", brandDetail.getAbs(), false,true));
        safetyConfig.add(new ChildText("车身稳定控制(ESP)", brandDetail.getStability_control(), false,true));
        safetyConfig.add(new ChildText("制动力辅助系统(BA)", brandDetail.getBrake_assist(), false,true));

        ArrayList<ChildText> exteriorConfig = new ArrayList<>();
        exteriorConfig.add(new ChildText("电动天窗", brandDetail.getElectric_roof(), false,true));
        exteriorConfig.add(new ChildText("全景天窗", brandDetail.getPanoramic_roof(), false,true));
        exteriorConfig.add(new ChildText("氙气大灯", brandDetail.getLow_beam_lamp_new(), false,true));
        exteriorConfig.add(new ChildText("LED大灯", brandDetail.getLow_beam_lamp_new(), false,true));
        exteriorConfig.add(new ChildText("日间行车灯", brandDetail.getDaytime_running_light(), false,true));
        exteriorConfig.add(new ChildText("自动头灯", brandDetail.getAutomatic_headlights(), false,true));
        exteriorConfig.add(new ChildText("前雾灯", brandDetail.getFront_fog_lamp(), false,true));
        exteriorConfig.add(new ChildText("前/后电动车窗", brandDetail.getFront_electric_window() + "#" + brandDetail.getRear_electric_window(), true,true));
        exteriorConfig.add(new ChildText("后视镜电动调节", brandDetail.getMirror_electric_adjustment(), false,true));
        exteriorConfig.add(new ChildText("后视镜加热", brandDetail.getMirror_heating(), false,true));

        ArrayList<ChildText> interiorConfig = new ArrayList<>();
        interiorConfig.add(new ChildText("真皮座椅", brandDetail.getSeat_material()));
        interiorConfig.add(new ChildText("前/后座椅加热", brandDetail.getFront_seat_heating() + "#" + brandDetail.getRear_seat_heating(), true,true));
        interiorConfig.add(new ChildText("前/后座椅通风", brandDetail.getFront_seat_ventilation() + "#" + brandDetail.getRear_seat_ventilation(), true,true));
        interiorConfig.add(new ChildText("记忆座椅", brandDetail.getElectric_seat_memory(), false,true));
        interiorConfig.add(new ChildText("多功能方向盘", brandDetail.getMultifunction_steering_wheel(), false,true));
        interiorConfig.add(new ChildText("定速巡航", brandDetail.getCruise(), false,true));
        interiorConfig.add(new ChildText("GPS导航", brandDetail.getGps(), false,true));
        interiorConfig.add(new ChildText("前后驻车雷达", brandDetail.getFront_parking_radar() + "#" + brandDetail.getRear_parking_radar(), true,true));
        interiorConfig.add(new ChildText("倒车影像系统", brandDetail.getReverse_video_image(), false,true));
        interiorConfig.add(new ChildText("空调控制方式", brandDetail.getAir_conditioning_control_mode()));

        // Group order here is the order the sections appear in the list.
        strings.add(new GroupText("基本参数", basicInfo));
        strings.add(new GroupText("发动机参数", engineSpecs));
        strings.add(new GroupText("底盘及制动", chassisAndBraking));
        strings.add(new GroupText("安全配置", safetyConfig));
        strings.add(new GroupText("外部配置", exteriorConfig));
        strings.add(new GroupText("内部配置", interiorConfig));

        // One-item helper with a light grey background; the helper, the groups and the last
        // argument are passed straight to LinkRecyclerAdapter.
        LinearLayoutHelper config = new LinearLayoutHelper();
        config.setItemCount(1);
        config.setDividerHeight(2);
        config.setBgColor(Color.parseColor("#E5E5E5"));

        return new LinkRecyclerAdapter(this, strings, config, 3);
    }


    /**
     * Builds the tab strip from OptionLabels.carTabs in adjust mode, so the titles share the
     * width. No ViewPager drives it. Clicking tab i scrolls the list so adapter position i+1 sits
     * just below the title bar, then moves the highlight by hand.
     */
    public final void initMagicIndicator() {
        List<String> dataList = Arrays.asList(OptionLabels.carTabs);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return dataList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(DensityUtil.dp2px(context, 2));//线的宽度
                // Shifts the underline sideways by 1dp and colours it orange to match the selected
                // title.
                indicator.setXOffset(DensityUtil.dp2px(context, 1));
                indicator.setColors(Color.parseColor("#F86B0D"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is wrapped in a badge container, which is what the navigator
                // receives.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#F86B0D"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DensityUtil.px2sp(context, context.getResources().getDimension(R.dimen.sp14)));
                simplePagerTitleView.setText(dataList.get(index));
                simplePagerTitleView.setOnClickListener(v -> {
                    if (layoutManager != null) {
                        // Offsetting by the title bar height keeps the target section from sliding
                        // under the bar; tab 0 lands on the info block and tab 1 on the linear
                        // section.
                        layoutManager.scrollToPositionWithOffset(index + 1, titleBar.getHeight());

                    }
                    // Calling onPageSelected and then onPageScrolled with zero offset moves both
                    // the title colour and the underline without any pager.
                    magicIndicator.onPageSelected(index);
                    magicIndicator.onPageScrolled(index, 0, 0);
                });

                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }
        });

        magicIndicator.setNavigator(commonNavigator);

        // Asks the title container to show dividers between titles, padded 15dp.
        LinearLayout linearLayout = commonNavigator.getTitleContainer();
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerPadding(DensityUtil.dp2px(NewCarDetailActivity.this, 15));
    }

    /**
     * Shows the loading dialog, then sends unfollow or follow depending on the current state. Both
     * send uid, car_config_id and follow_source 2. Follow also sends the user's organ_id and logs
     * an analytics event. The dialog is closed and the state changed in onFollowResult or
     * onUnfollowResult.
     */
    public void toggleFollow() {
        DialogUtils.showLoadingDialog(this);
        if (isFollowed) {
            Map<String, String> params = new HashMap<>();
            params.put("uid", accessToken);
            params.put("car_config_id", carConfigId);
            params.put("follow_source", String.valueOf(2));

            presenter.unfollowCar("https://www.carsource.example/Foreign1/NewCarAPI/unfollow", params);
        } else {
            Analytics.logEvent("新车-关注",carConfigId);

            Map<String, String> params = new HashMap<>();
            params.put("uid", accessToken);
            params.put("car_config_id", carConfigId);
            params.put("follow_source", String.valueOf(2));
            params.put("organ_id", application.getUserInfo().getOrgan_id());

            presenter.followCar("https://www.carsource.example/Foreign1/NewCarAPI/add_attention", params);
        }
    }

    /**
     * Routes the three buttons to onClick and installs the scroll listener that drives the title
     * bar and tab highlight.
     */
    public final void setupListeners() {
        appointmentButton.setOnClickListener(this);
        callLayout.setOnClickListener(this);
        followLayout.setOnClickListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // At the very top of the list everything resets: tab 0, hidden tab strip,
                // transparent bar and dark back icon.
                if (!recyclerView.canScrollVertically(-1)) {
                    scrollState = 0;
                    titleShown = false;
                    backIcon.setBackgroundResource(R.mipmap.detail_black_back_icon);
                    magicIndicator.setVisibility(View.INVISIBLE);
                    titleBar.setBackground(null);
                    return;
                }

                // Until the header has bound there is nothing to measure.
                if (cycleView == null) return;

                cycleView.getLocationOnScreen(locationOnScreen);
                // A header y that is non-zero and within 250dp of zero means the header is still
                // partly visible, so the bar stays hidden. At density 3, 250dp is 750px, so a y of
                // -400 keeps it hidden and -800 shows it.
                if (Math.abs(locationOnScreen[1]) > 0 && Math.abs(locationOnScreen[1]) < DensityUtil.dp2px(NewCarDetailActivity.this, 250)) {
                    titleShown = false;
                } else {
                    // Once the header is off, the linear section's y chooses the tab. If the tab
                    // did not change and the bar is already up, it returns early, which avoids
                    // resetting the indicator on every scroll frame.
                    if (linearItemView != null) {
                        linearItemView.getLocationOnScreen(locationOnScreen);
                        if (Math.abs(locationOnScreen[1]) > 0) {
                            int lastState = scrollState;
                            // tab index to highlight: 1 once the linear section is near the top, else 0
                            scrollState = Math.abs(locationOnScreen[1]) <= DensityUtil.dp2px(NewCarDetailActivity.this, 80) ? 1 : 0;
                            if (scrollState == lastState && titleShown) {
                                return;
                            }
                        }
                    }
                    // Also reached when the linear section has not bound yet or sits exactly at y
                    // 0; scrollState then keeps its last value.
                    titleShown = true;
                }

                // Applies the chosen state: a white bar with tabs highlighting scrollState, or a
                // transparent bar without tabs.
                if (titleShown) {
                    backIcon.setBackgroundResource(R.mipmap.new_car_back_icon);
                    magicIndicator.setVisibility(View.VISIBLE);
                    titleBar.setBackgroundColor(Color.WHITE);
                    magicIndicator.onPageSelected(scrollState);
                    magicIndicator.onPageScrolled(scrollState, 0, 0);
                } else {
                    backIcon.setBackgroundResource(R.mipmap.detail_black_back_icon);
                    magicIndicator.setVisibility(View.INVISIBLE);
                    titleBar.setBackground(null);
                }

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newcar_detail);
        setupViews();
    }

    /**
     * Binds views and sets the Glide placeholder before reading the id. With no id it shows a
     * toast and stops, so tabs, listeners and the detail request are never set up.
     */
    private void setupViews() {
        recyclerView = (RecyclerView) findViewById(R.id.car_detail_recyclerView);
        appointmentButton = findViewById(R.id.appointment_button);
        magicIndicator = findViewById(R.id.car_detail_magic_indicator);
        backIcon = findViewById(R.id.car_detail_back);
        titleBar = findViewById(R.id.car_detail_title_bar);

        followIcon = findViewById(R.id.follow_icon);
        followText = findViewById(R.id.follow_text);
        callLayout = findViewById(R.id.car_detail_call);
        followLayout = findViewById(R.id.car_detail_follow);

        pageHelper.placeholder(R.mipmap.new_car_detail_placeholder);

        carConfigId = getIntent().getStringExtra("n_c_id");
        if (StringUtil.isEmpty(carConfigId)) {
            ToastUtil.show(this,"缺少必要参数");
            return;
        }
        initMagicIndicator();
        setupListeners();

        DialogUtils.showLoadingDialog(this);
        // The id and the user token travel in the query string; the loading dialog shown above is
        // closed in onFollowStatusResult.
        String url = "https://www.carsource.example/Foreign1/HighQualityAPI/appointment_detail?uid="
                + accessToken
                + "&n_c_id=" + carConfigId;
        presenter.fetchStatus(url);
    }

    /**
     * Call goes straight to callCustomerService. Follow and booking first test the token with
     * DateUtil.isLoggedIn and open the login screen when it fails.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.car_detail_call:
                callCustomerService();
                break;
            case R.id.car_detail_follow:
                if (!DateUtil.isLoggedIn(accessToken)) {
                    startActivity(new Intent(NewCarDetailActivity.this, LoginActivity.class));
                } else {
                    toggleFollow();
                }
                break;
            case R.id.appointment_button:
                if (!DateUtil.isLoggedIn(accessToken)) {
                    startActivity(new Intent(NewCarDetailActivity.this, LoginActivity.class));
                    return;
                }
                getContext();
                // With the IS_AUDIT_DESC preference set, booking opens the dialog activity with
                // the raw detail JSON under request code 212. Otherwise it hands off to
                // DateUtil.openAppointmentPage.
                if (PreferenceUtil.getBoolean(this, "IS_AUDIT_DESC", false)) {
                    // carDataStr stays null until a successful detail result, so booking is
                    // refused before that.
                    if (null == carDataStr) {
                        ToastUtil.show(this,"无法获取数据，请退出上一页再重新进入");
                        return;
                    }
                    Intent intent = new Intent(this, AppointmentDialogActivity.class);
                    intent.putExtra("carDataStr", carDataStr);
                    startActivityForResult(intent, 212);
                }else {
                    getContext();
                    DateUtil.openAppointmentPage(NewCarDetailActivity.this);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Needs a loaded bean with a service number, then asks for confirmation. With CALL_PHONE
     * granted it dials at once. Otherwise it saves the number in USER_INFO under "tel" before
     * requesting the permission with code 1, so onRequestPermissionsResult can dial it later.
     */
    public final void callCustomerService() {
        if (carBean == null || TextUtils.isEmpty(carBean.getCustomer_service_tel())) return;

        final String tel = carBean.getCustomer_service_tel();
        DialogUtils.showConfirmDialog(this, "提示", "确定呼叫：" + tel, "取消","呼叫",new DialogUtils.ConfirmListener() {
            @Override
            public void onPositive() {
                if (ContextCompat.checkSelfPermission(NewCarDetailActivity.this, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    SharedPreferences phoneSp = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = phoneSp.edit();
                    editor.putString("tel", tel);
                    editor.apply();
                    PermissionHelper.checkAndRequestPermission(NewCarDetailActivity.this, Manifest.permission.CALL_PHONE, 1);
                } else {
                    Intent intent = DateUtil.makeDialIntent(tel);
                    startActivity(intent);
                }
            }

            @Override
            public void onNegative() {
            }
        });
    }

    /**
     * Any code other than 200 shows the data's text as a toast. On 200 the raw JSON is kept for
     * booking, parsed into NewCarDetailBean, and the follow state is read from is_follow == 1. A
     * fresh VirtualLayoutManager and DelegateAdapter are then built. Any exception during this
     * shows the parse-error toast.
     */
    @Override
    public void onFollowStatusResult(int code, Object data) {
        DialogUtils.dismissLoadingDialog();
        if (code != 200) {
           ToastUtil.show(this,data.toString());
        } else {
            try {
                Gson gson = new Gson();
                carDataStr=data.toString();
                carBean = gson.fromJson(data + "", NewCarDetailBean.class);
                //关注
                isFollowed = carBean.getIs_follow() == 1;
                updateFollowButton(isFollowed);
                if (carBean != null) {
                    layoutManager = new VirtualLayoutManager(this);
                    recyclerView.setLayoutManager(layoutManager);

                    NewCarDetailBean.ConfigDataBean configData = carBean.getConfig_data();
                    // 主标题的 Adapter
                    NewCarDetailCycleViewAdapter adapter = createCycleViewAdapter(configData);

                    NewCarInfoAdapter hpAdapter = createInfoAdapter(configData);

                    // One-item helper for the linear section, set 10dp below the info block.
                    LinearLayoutHelper config = new LinearLayoutHelper();
                    config.setItemCount(1);
                    config.setDividerHeight(2);
                    config.setMarginTop(DensityUtil.dp2px(NewCarDetailActivity.this, 10));
                    // The subclass records the bound item view so the scroll listener can find
                    // this section on screen.
                    CarDetailLinearLayoutAdapter linearLayoutAdapter = new CarDetailLinearLayoutAdapter(NewCarDetailActivity.this, config) {
                        @Override
                        public void onBindViewHolder(LinearViewHolder holder, int position) {
                            super.onBindViewHolder(holder, position);
                            linearItemView = holder.itemView;
                        }
                    };
                    // Adapter order fixes the positions that tab clicks scroll to: 0 header, 1
                    // info, 2 linear section, 3 parameter list. The last is added only when base
                    // data exists.
                    List<com.alibaba.android.vlayout.DelegateAdapter.Adapter> delegateAdapters = new LinkedList<>();
                    delegateAdapters.add(adapter);
                    delegateAdapters.add(hpAdapter);
                    delegateAdapters.add(linearLayoutAdapter);
                    NewCarDetailBean.BaseDataBean brandDetail = carBean.getBase_data();
                    if (brandDetail != null) {
                        LinkRecyclerAdapter linkRecyclerAdapter = createLinkAdapter(brandDetail);
                        delegateAdapters.add(linkRecyclerAdapter);
                    }
                    // The DelegateAdapter is built on the same layout manager given to the
                    // RecyclerView, which vlayout needs to lay the sections out.
                    DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
                    delegateAdapter.setAdapters(delegateAdapters);
                    recyclerView.setAdapter(delegateAdapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show(this,"数据解析错误");
            }
        }
    }

    /**
     * Any result with data for request 212 shows the booking success notice, whatever the
     * resultCode; results without data are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data==null){
            return;
        }
        if(requestCode==212) {
            DialogUtils.showSimpleDialog(this, "预约成功", "请耐心等待销售电话联系您\n请保持手机畅通。", "我知道了");
        }
    }

    /**
     * Ends the page analytics session for this config id; it pairs with onPageStart in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        Analytics.onPageEnd("新车-车型",carConfigId);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.onPageStart("新车-车型",carConfigId);
    }

    /**
     * Code 1 is the call permission asked for in callCustomerService. When granted, it dials the
     * number saved under "tel", and an empty saved value gives a toast instead. When denied or
     * cancelled it gives a toast. Other codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            // The results array is empty when the request is cancelled
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                SharedPreferences sharedPreferences = getSharedPreferences("USER_INFO", MODE_PRIVATE);
                String phone = sharedPreferences.getString("tel", "");
                if ("".equals(phone)) {
                    ToastUtil.showLong(this,"获取不到手机号,无法拨打电话");
                } else {
                    Intent intent = DateUtil.makeDialIntent(phone);
                    startActivity(intent);
                }
            } else {
                ToastUtil.showLong(this,"拒绝授权，无法拨打电话");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Closes the loading dialog from toggleFollow. Status 200 marks the car followed and repaints
     * the button; any other status shows the message.
     */
    @Override
    public void onFollowResult(HttpResponse.NewCarFollow response) {
        DialogUtils.dismissLoadingDialog();

        if (response.status != 200) {
            ToastUtil.show(this,response.msg);
        } else {
            isFollowed = true;
            updateFollowButton(isFollowed);
        }
    }

    /**
     * Closes the loading dialog from toggleFollow. Status 200 marks the car not followed and
     * repaints the button; any other status shows the message.
     */
    @Override
    public void onUnfollowResult(HttpResponse.NewCarNoFollow response) {
        DialogUtils.dismissLoadingDialog();

        if (response.status != 200) {
            ToastUtil.show(this,response.msg);
        } else {
            isFollowed = false;
            updateFollowButton(isFollowed);
        }
    }

}
