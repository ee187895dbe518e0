/*
 * Shows a car's inspection photos as a swipeable carousel with a category tab bar above it.
 * onCreate asks the presenter for the picture list at the "url" extra. onDataLoaded parses the
 * reply, drops categories with no pictures, and fills flat parallel lists of names and image urls
 * plus a per-category count array. initCycleView feeds those lists to the carousel, initNavigator
 * builds the tabs, and syncIndicatorPosition opens at the image named by the "positionUrl" extra.
 * The count array links the two views: tab and carousel indices are converted into each other by
 * summing counts, and carousel-to-tab also matches titles through the images field.
 */
package www.youcku.com.youcheku.activity.carsource;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AnalyticsLogger;
import unnamed.CarReportImagePresenter;
import unnamed.CarReportImageView;
import unnamed.DateUtil;
import unnamed.DensityUtil;
import unnamed.DialogUtils;
import unnamed.StatusBarUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.CarImage;
import www.youcku.com.youcheku.databinding.ActivityCarReportImageBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.CarReportImageCycleView;
import www.youcku.com.youcheku.view.ScaleTransitionPagerTitleView;

public class CarReportImageActivity extends MVPBaseActivity<CarReportImageView,CarReportImagePresenter> implements CarReportImageView{

    public ActivityCarReportImageBinding binding;
    /**
     * Flat list of every shown picture in carousel order. The carousel's page callback reads
     * titles from it to find the matching tab, so it must keep the same order as the urls passed
     * to the carousel.
     */
    public List<CarImage> images;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_report_image);
        binding = ActivityCarReportImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarUtil.setStatusBarLight(this, false);
        binding.appTopLayout.titleText.setText("车辆检测照片");
        binding.appTopLayout.titleText.setTextColor(Color.WHITE);
        binding.appTopLayout.getRoot().setBackgroundColor(Color.parseColor("#151419"));
        binding.appTopLayout.iconImage.setImageResource(R.mipmap.icon_back_leading);


        Intent intent = getIntent();
        String url = intent.getStringExtra("url");

        // Without a url extra no request is made and the method returns before the back button
        // listener is attached.
        if (StringUtil.isNotEmpty(url)){
            DialogUtils.showLoadingDialog(this);
            // The loading dialog shown here is dismissed in onDataLoaded.
            presenter.requestPictures(url,userId);
        }else {
            ToastUtil.showToast(this,"缺少必要参数");
            return;
        }

        binding.appTopLayout.iconImage.setOnClickListener(this::onBackClicked);
    }

    /**
     * 返回键
     * @param view
     */
    private void onBackClicked(View view) {
        finish();
    }


    @Override
    public void onDataLoaded(int responseCode, Object data) {
        DialogUtils.dismissLoadingDialog();
        // For any code other than 200, data itself is shown as the error text.
        if (responseCode != 200) {
            ToastUtil.showToast(this, data.toString());
        }else {
            try {
                JSONObject jsonObject = new JSONObject(data.toString());
                AnalyticsLogger.logEventWithParam("dddddddddddd", data.toString());
                DialogUtils.dismissLoadingDialog();
                // org.json's getJSONArray throws when "data" or an entry's "pic" is missing, and
                // the catch below turns that, like any other parse error, into the "数据有误" toast.
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                images = new ArrayList<>();

                List<String> titles = new ArrayList<>();
                ArrayList<String> keys = new ArrayList<>();
                ArrayList<String> urls = new ArrayList<>();
                int jsonArrayLength = jsonArray.length();
                JSONArray jsonArray1 = new JSONArray();


                // The first pass keeps only entries whose pic array is non-empty and copies them
                // in order into jsonArray1, so the second pass can index jsonArray1 and numbers
                // with the same i.
                ArrayList<Integer> nos = new ArrayList<>();
                for (int i = 0; i < jsonArrayLength; i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    JSONArray picLists = jsonObject1.getJSONArray("pic");
                    if (picLists!=null&&picLists.length()!=0) {
                        nos.add(i);
                        jsonArray1.put(jsonObject1);
                    }

                }
                // numbers[i] is the picture count of the i-th kept category. For example, kept
                // categories with 3, 2 and 4 pictures give [3, 2, 4], covering carousel indices
                // 0-2, 3-4 and 5-8.
                int[] numbers = new int[nos.size()];
                for (int i = 0; i < nos.size(); i++) {
                    JSONObject jsonObject1 = jsonArray1.getJSONObject(i);

                    String title = jsonObject1.getString("title");
                    JSONArray picLists = jsonObject1.getJSONArray("pic");
                    if (picLists==null||picLists.length()==0){
                        continue;
                    }
                    titles.add(title);
                    int length = picLists.length();

                    if (picLists != null) {
                        numbers[i] = length;
                        // Each picture adds one CarImage, one key and one url, so images, keys and
                        // urls grow in step and share indices.
                        for (int j = 0; j < length; j++) {
                            JSONObject cars = picLists.getJSONObject(j);
                            String key = cars.getString("name");
                            String url = cars.getString("src");
                            String thumb = cars.getString("thumb");
                            CarImage carImage = new CarImage(title,key, url, thumb);
                            images.add(carImage);
                            keys.add(key);
                            urls.add(url);
                        }

                    }


                    // Runs after each category is added, rebuilding the carousel and tab bar from
                    // the lists gathered so far; after the last category both show everything.
                    initCycleView(keys, urls, titles);
                    initNavigator(urls, titles,numbers);

                }
            } catch (Exception e) {
                ToastUtil.showToast(this, "数据有误");
                e.printStackTrace();
            }

        }

    }
    /**
     * Builds one tab per kept category with a white line indicator. It then finds the carousel
     * index of the image named by "positionUrl" and hands it to syncIndicatorPosition.
     */
    public final void initNavigator(ArrayList<String> urls, List<String> titles,int[] numbers) {
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(DensityUtil.dp2px(CarReportImageActivity.this, 3));
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setXOffset(getResources().getDimension(R.dimen.x60));
                indicator.setColors(Color.parseColor("#FFFFFF"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context,int position) {

                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#B0B0B0"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                simplePagerTitleView.setText(titles.get(position));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 该分类首张图片的下标 = 之前各分类图片数之和
                        int finalPosition = 0;
                        // With numbers [3, 2, 4], tapping tab 2 sums 3 + 2 = 5, the carousel index
                        // of that category's first picture.
                        for (int i = 0;i<position;i++){
                            finalPosition = finalPosition + numbers[i];
                        }
                        // Setting the navigator again, moving the carousel, then selecting the tab
                        // with zero scroll offset snaps the indicator onto the tapped tab.
                        binding.magicIndicator.setNavigator(navigator);
                        binding.cycleView.setCurrentItem(finalPosition);
                        binding.magicIndicator.onPageSelected(position);
                        binding.magicIndicator.onPageScrolled(position, 0, 0);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

                return badgePagerTitleView;
            }
        });


        Intent intent = getIntent();
        String positionUrl = intent.getStringExtra("positionUrl");
        int position = 0;
        // Both the target and each candidate url are cut at "?OSSAccessKeyId", so only the part
        // before that query is compared. The first url containing the cut target wins, and with no
        // match the carousel opens at index 0.
        if (positionUrl.contains("OSSAccessKeyId")){
            String[] urlsss = positionUrl.split("\\?OSSAccessKeyId");
            if (urlsss.length>0){
                positionUrl = urlsss[0];
            }
        }
        for (int i = 0; i<urls.size();i++){
            String url = urls.get(i);
            if (StringUtil.isNotEmpty(url)){
                String[] urlss = url.split("\\?OSSAccessKeyId");
                if (urlss.length>0){
                    url = urlss[0];
                }
                if (url.contains(positionUrl)){
                    position = i;
                    break;
                }
            }
        }
        syncIndicatorPosition(numbers,navigator,position);
    }

    /**
     * 同步下标位置
     * @param numbers
     * @param navigator
     * @param position
     */
    public final void syncIndicatorPosition(int[] numbers,CommonNavigator navigator,int position ) {
        // Converts a carousel index to its tab with a running total. With numbers [3, 2, 4] and
        // position 4, the totals are 3 and then 5, and 4 < 5 gives tab 1. An index at or beyond
        // the sum of all counts leaves the tab at 0.
        int total = 0;
        int finalPosition = 0;
        for (int i = 0;i<numbers.length;i++){
            total = total + numbers[i];
            if (position<total){
                finalPosition = i;
                break;
            }
        }

        // The carousel moves to the image itself, while the tab bar moves to that image's
        // category.
        binding.magicIndicator.setNavigator(navigator);
        binding.cycleView.setCurrentItem(position);
        binding.magicIndicator.onPageSelected(finalPosition);
        binding.magicIndicator.onPageScrolled(finalPosition, 0, 0);
    }
    /**
     * Hands names and urls to the carousel with a listener that toggles the overlay container,
     * loads each image and keeps the tab bar in step with swipes.
     */
    public final void initCycleView(ArrayList<String> keys, ArrayList<String> urls, List<String> titles) {

        CarReportImageCycleView.CycleViewListener viewListener = new CarReportImageCycleView.CycleViewListener() {
            @Override
            public void onItemClick(int position, View imageView) {
                // Tapping an image toggles binding.container. Hiding uses INVISIBLE, so the
                // container keeps its layout space.
                if (binding.container.getVisibility() == View.VISIBLE) {
                    binding.container.setAnimation(DateUtil.hideAnimation(500));
                    binding.container.setVisibility(View.INVISIBLE);
                } else {
                    binding.container.setVisibility(View.VISIBLE);
                    binding.container.setAnimation(DateUtil.showAnimation());
                }
            }

            @Override
            public void loadImage(String url, ImageView imageView) {
                RequestOptions imageOptions = new RequestOptions();
                // Images bypass Glide's memory cache but are kept in its disk cache, with a
                // placeholder shown until loading ends.
                imageOptions.placeholder(R.mipmap.img_default_a).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                // A "no_pic" entry gets a fixed no-picture background instead of a network load.
                if ("no_pic".equals(url)) {
                    imageView.setBackground(getResources().getDrawable(R.mipmap.img_no_picture));
                } else {
                    String s;
                    // The query from "?OSSAccessKeyId" onward is dropped before loading. The
                    // length check covers a url that is only that delimiter: split then returns an
                    // empty array, and the url is used as it is.
                    if (url.split("\\?OSSAccessKeyId").length>0){
                        s = url.split("\\?OSSAccessKeyId")[0];
                    }else {
                        s = url;
                    }
                    RequestManager requestManager = Glide.with(CarReportImageActivity.this);
                    requestManager.setDefaultRequestOptions(imageOptions);
                    requestManager.load(s).into(imageView);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Maps the carousel index to a tab by comparing its image's title with titles. The
                // first equal title wins, so two categories with the same title both select the
                // earlier tab.
                for (int i =0;i<titles.size();i++){
                    if (titles.get(i).equals(images.get(position).getTitle())){
                        binding.magicIndicator.onPageSelected(i);
                        binding.magicIndicator.onPageScrolled(i, 0, 0);
                        break;
                    }
                }

            }
        };
        binding.cycleView.setCycle_T(CarReportImageCycleView.CycleType.CYCLE_VIEW_NORMAL);
        binding.cycleView.setData(keys, urls, viewListener);
    }
}
