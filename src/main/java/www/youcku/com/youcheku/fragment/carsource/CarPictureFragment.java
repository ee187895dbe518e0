/*
 * Shows a car's inspection photos in a swipeable carousel with a row of group tabs above it.
 * onCreateView binds the views and asks the presenter for the photos. onDataLoaded parses the JSON
 * groups into parallel lists of names, URLs and CarImage records, plus a title and a photo count
 * for each group. initCycleView feeds those lists to the carousel, and setupIndicator builds the
 * tab row and opens the carousel on the photo matching selectedPicUrl. The counts array links the
 * two: tapping a tab jumps to its group's first photo, and swiping to a photo highlights its
 * group's tab.
 */
package www.youcku.com.youcheku.fragment.carsource;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CarReportImagePresenter;
import unnamed.CarReportImageView;
import unnamed.DateUtil;
import unnamed.DensityUtil;
import unnamed.DialogUtils;
import unnamed.StatusBarUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.CarImage;
import www.youcku.com.youcheku.mvp.MVPBaseFragment;
import www.youcku.com.youcheku.view.CarImageCycleView;
import www.youcku.com.youcheku.view.ScaleTransitionPagerTitleView;

public class CarPictureFragment extends MVPBaseFragment<CarReportImageView, CarReportImagePresenter>
        implements CarReportImageView {
    /**
     * Overlay whose visibility is toggled each time a photo in the carousel is tapped.
     */
    public RelativeLayout pictureLayout;
    public CarImageCycleView imageCycleView;
    public MagicIndicator magicIndicator;
    /**
     * carId and pictureType are read into the request address in onCreateView, so they need to be
     * set before the view is created.
     */
    public String carId;
    /**
     * Address to open first, compared against each URL with everything from "?OSSAccessKeyId"
     * removed; if no URL matches, the carousel starts at position 0.
     */
    public String selectedPicUrl;
    public String pictureType;
    /**
     * One entry per carousel position, in the same order as the names and urls lists, so a
     * carousel position indexes straight into it to find that photo's group title.
     */
    public List<CarImage> carImages;

    /**
     * Builds the tab row with one tab per title, then picks the starting photo. counts holds the
     * number of photos in each group in title order, and urls holds every photo in carousel order.
     */
    public final void setupIndicator(final ArrayList<String> urls, final List<String> titles, final int[] counts) {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                scaleTransitionPagerTitleView.setNormalColor(Color.parseColor("#B0B0B0"));
                scaleTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                scaleTransitionPagerTitleView.setText(titles.get(index));
                scaleTransitionPagerTitleView.setOnClickListener(v -> {
                    // Tapping a tab jumps the carousel to that group's first photo.
                    selectPage(index, counts, commonNavigator, v);
                });
                badgePagerTitleView.setInnerPagerTitleView(scaleTransitionPagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline is 3 dp high, spans the tab's edges and is inset horizontally by
                // DIMEN_50DP.
                indicator.setLineHeight(DensityUtil.dip2px(Objects.requireNonNull(getActivity()), 3.0f));
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setXOffset(getResources().getDimension(R.dimen.DIMEN_50DP));
                indicator.setColors(Color.parseColor("#FFFFFF"));
                return indicator;
            }
        });
        int selectPosition = 0;
        // Finds the first URL whose part before "?OSSAccessKeyId" equals selectedPicUrl, so only
        // the address is compared and not the query after it. Empty URLs are skipped.
        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i);
            if (StringUtil.isNotEmpty(url)) {
                String[] parts = url.split("\\?OSSAccessKeyId");
                if (parts.length > 0)
                    url = parts[0];
                if (url.equals(selectedPicUrl)) {
                    selectPosition = i;
                    break;
                }
            }
        }
        /*
         * 初始化选择了哪个图片并展示指示器和轮播图
         * */
        selectImage(counts, commonNavigator, selectPosition);
    }

    /*
     * 初始化选择了哪个图片并展示指示器和轮播图
     * */
    public final void selectImage(int[] counts, CommonNavigator commonNavigator, int selectPosition) {
        //当前是第几组图
        int currentGroup = 0;
        int count = 0;
        // Adds up counts until the running total passes selectPosition. For example, counts {3, 2,
        // 4} and selectPosition 4 give totals 3 then 5, so the photo is in group 1. A position
        // past the total leaves group 0.
        for (int i = 0; i < counts.length; i++) {
            count += counts[i];
            if (selectPosition < count) {
                currentGroup = i;
                break;
            }
        }
        // The navigator is set before the indicator is told about the page, so the tabs exist when
        // onPageSelected and onPageScrolled mark the group. A zero offset puts the underline fully
        // on that tab.
        magicIndicator.setNavigator(commonNavigator);
        imageCycleView.setCurrentItem(selectPosition);
        magicIndicator.onPageSelected(currentGroup);
        magicIndicator.onPageScrolled(currentGroup, 0, 0);
    }

    /**
     * Turns a tab index into the carousel position of that group's first photo by summing the
     * counts of all earlier groups. For example, counts {3, 2, 4} and index 2 give 3 + 2 = 5.
     */
    private void selectPage(int index, int[] counts, CommonNavigator commonNavigator, View v) {
        int currentItem = 0;
        for (int i = 0; i < index; i++) {
            currentItem += counts[i];
        }
        magicIndicator.setNavigator(commonNavigator);
        imageCycleView.setCurrentItem(currentItem);
        magicIndicator.onPageSelected(index);
        magicIndicator.onPageScrolled(index, 0, 0);
    }

    /**
     * Hands the names and URLs to the carousel in normal cycle mode. The listener passed with them
     * loads each image, toggles the overlay on tap and keeps the tab row in step with swipes.
     */
    @SuppressLint({"CheckResult", "UseCompatLoadingForDrawables"})
    public final void initCycleView(ArrayList<String> names, ArrayList<String> urls, List<String> titles) {
        CarImageCycleView.CycleListener mAdCycleViewListener = new CarImageCycleView.CycleListener() {
            @SuppressLint({"CheckResult", "UseCompatLoadingForDrawables"})
            @Override
            public void displayImage(String imageURL, ImageView i) {
                /*
                 * "no_pic" 表示没有图片，显示默认背景
                 */
                RequestOptions imageOptions = new RequestOptions();
                imageOptions.placeholder(R.mipmap.icon_car_error);
                // "no_pic" entries get the empty background instead of a network load. Any other
                // address is loaded by Glide with the part from "?OSSAccessKeyId" onward removed,
                // and icon_car_error shows as the placeholder.
                if (!"no_pic".equals(imageURL)) {
                    String[] parts = imageURL.split("\\?OSSAccessKeyId");
                    if (parts.length > 0)
                        imageURL = parts[0];
                    RequestManager requestManager = Glide.with(Objects.requireNonNull(getActivity()));
                    requestManager.setDefaultRequestOptions(imageOptions);
                    requestManager.load(imageURL).into(i);
                } else {
                    // The background is only set while the fragment is attached to an activity.
                    if (getActivity() != null) {
                        i.setBackground(getActivity().getResources().getDrawable(R.mipmap.empty_bg));
                    }
                }
            }

            @Override
            public void onImageClick(int viewPagerIndex, View v) {
                // Hiding uses a 500 ms hide animation; showing uses the show animation.
                if (pictureLayout.getVisibility() == View.VISIBLE) {
                    pictureLayout.setAnimation(DateUtil.getHideAnimation(500));
                    pictureLayout.setVisibility(View.INVISIBLE);
                } else {
                    pictureLayout.setVisibility(View.VISIBLE);
                    pictureLayout.setAnimation(DateUtil.getShowAnimation());
                }
            }

            @Override
            public void onPageSelected(int position) {
                String title;
                // Selects the tab whose title equals the group title of the photo now shown. This
                // relies on carImages lining up with the urls given to the carousel.
                for (int i = 0; i < titles.size(); i++) {
                    title = titles.get(i);
                    if (title.equals(carImages.get(position).getTitle())) {
                        magicIndicator.onPageSelected(i);
                        magicIndicator.onPageScrolled(i, 0, 0);
                        break;
                    }
                }
            }
        };
        imageCycleView.setCycle_T(CarImageCycleView.CycleType.CYCLE_VIEW_NORMAL);
        imageCycleView.setData(names, urls, mAdCycleViewListener);
    }

    public final void bindViews(View view) {
        imageCycleView = view.findViewById(R.id.pictureCycleView);
        magicIndicator = view.findViewById(R.id.magicIndicator);
        pictureLayout = view.findViewById(R.id.picture_layout);
    }

    @Override
    public void onDataLoaded(int taskType, Object data) {
        // Any task type other than 200 is treated as a failure, and data's text is shown as a
        // toast. On 200, data must be a JSONArray of groups, each with a title and a pic array of
        // objects holding name, src and thumb.
        if (200 != taskType) {
            DialogUtils.dismissLoadingDialog();
            ToastUtil.showToast(getActivity(), data.toString());
        } else {
            DialogUtils.dismissLoadingDialog();
            JSONArray json = (JSONArray) data;
            carImages = new ArrayList<>();
            final List<String> titles = new ArrayList<>();
            ArrayList<String> names = new ArrayList<>();
            ArrayList<String> urls = new ArrayList<>();
            // One slot per parsed group, in the order of titles. A group that fails to parse is
            // skipped whole; unused slots at the end stay 0.
            int[] counts = new int[json.length()];
            // Each group's photos are first collected into local lists and only appended to the
            // shared lists once the whole group has parsed. A bad photo entry therefore drops its
            // group without leaving part of it behind.
            for (int i = 0; i < json.length(); i++) {
                try {
                    JSONObject group = json.getJSONObject(i);
                    String title = group.getString("title");
                    JSONArray pics = group.getJSONArray("pic");
                    List<CarImage> groupImages = new ArrayList<>();
                    List<String> groupNames = new ArrayList<>();
                    List<String> groupUrls = new ArrayList<>();
                    for (int j = 0; j < pics.length(); j++) {
                        JSONObject pic = pics.getJSONObject(j);
                        String name = pic.getString("name");
                        String src = pic.getString("src");
                        String thumb = pic.getString("thumb");
                        CarImage carImage = new CarImage(title, name, src, thumb);
                        groupImages.add(carImage);
                        groupNames.add(name);
                        groupUrls.add(src);
                    }
                    titles.add(title);
                    // Indexes by titles.size() - 1 rather than i, so counts stays aligned with
                    // titles when an earlier group was skipped.
                    counts[titles.size() - 1] = pics.length();
                    carImages.addAll(groupImages);
                    names.addAll(groupNames);
                    urls.addAll(groupUrls);
                    // The carousel and tab row are rebuilt after each parsed group, so after the
                    // loop they reflect every group that parsed.
                    initCycleView(names, urls, titles);
                    setupIndicator(urls, titles, counts);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(getActivity(), "数据有误");
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_picture, container, false);
        StatusBarUtil.setDarkMode(getActivity(), false);
        // Views are bound before the request is sent, because onDataLoaded writes into
        // imageCycleView and magicIndicator.
        bindViews(view);
        // The user id, carId and pictureType go into the query, and the user's token is passed
        // separately. The loading dialog shown here is dismissed in both branches of onDataLoaded.
        String url = "https://app.example/Foreign1/HighQualityAPI/get_detection_picture?"
                + "uid=" + YouCheKuApplication.getInstance().getUid()
                + "&car_id=" + carId + "&type=" + pictureType;
        DialogUtils.showLoadingDialog(getActivity());
        presenter.getDetectionPicture(url, YouCheKuApplication.getInstance().getToken());
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
