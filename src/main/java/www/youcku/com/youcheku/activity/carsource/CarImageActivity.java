/*
 * Shows car pictures full screen in a CarImageCycleView with a tab strip of picture groups. The
 * pictures come from a detection request when a car_id extra is present, and straight from intent
 * extras otherwise. Both paths call initCycleView, which gives the cycle view the URLs and a
 * listener, and then setupIndicator, which builds the tabs and jumps to the picture named by the
 * "positionTitle" extra. Pictures are kept in flat lists, and a list of per-group counts turns a
 * picture index into a group index and back. The carImages field, filled from the response or the
 * "carImageList" extra, lets page changes pick the matching tab by group title.
 */
package www.youcku.com.youcheku.activity.carsource;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DensityUtil;
import unnamed.DialogUtils;
import unnamed.CarReportImageView;
import unnamed.CarReportImagePresenter;
import unnamed.DateUtil;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;
import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.CarImage;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.CarImageCycleView;
import www.youcku.com.youcheku.view.ScaleTransitionPagerTitleView;

/**
 * 构检图片界面
 */
public class CarImageActivity extends MVPBaseActivity<CarReportImageView, CarReportImagePresenter> implements CarReportImageView {

    /**
     * Set up once in onCreate; carImages is the state shared with the cycle listener, which reads
     * it through getCarImages on each page change.
     */
    public CarImageCycleView cycleView;
    public MagicIndicator indicator;
    public ImageView imageView;
    public TextView titleView;
    public RelativeLayout backgroundLayout;
    public RelativeLayout toolbarLayout;
    public ArrayList<CarImage> carImages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_car_image_detail);

        titleView = findViewById(R.id.tv_title);
        imageView = findViewById(R.id.iv_bottom_bar);
        backgroundLayout = findViewById(R.id.rl_image_detail);
        cycleView = findViewById(R.id.cycleView);
        indicator = findViewById(R.id.MagicIndicator);
        toolbarLayout = findViewById(R.id.toolbar_layout);

        StatusBarUtil.setLightStatusBar(this, false);

        if (StringUtil.isNotEmpty(getIntent().getStringExtra("title"))) {
            titleView.setText(getIntent().getStringExtra("title"));
        } else {
            titleView.setText("车辆图片");
        }


        titleView.setTextColor(Color.WHITE);
        // The black background and the fixed bottom-bar image are applied in both entry modes.
        backgroundLayout.setBackgroundColor(Color.parseColor("#000000"));
        imageView.setImageResource(R.drawable.shuoming);
        String carId = getIntent().getStringExtra("car_id");
        String type = getIntent().getStringExtra("type");
        String detection_id = getIntent().getStringExtra("detection_id");
        String re_detection_id = getIntent().getStringExtra("re_detection_id");

        if (StringUtil.isNotEmpty(carId)) {
            DialogUtils.showLoadingDialog(this);
            // 检测进入
            String url;
            // detection_id is sent only when re_detection_id is present, and values are appended
            // with no URL encoding.
            if (StringUtil.isNotEmpty(re_detection_id)) {
                url = "https://www.carsource.example/Foreign1/HighQualityAPI/get_detection_picture?uid=" + accessToken + "&car_id=" + carId + "&type=" + type + "&re_detection_id=" + re_detection_id + "&detection_id=" + detection_id;
            } else {
                url = "https://www.carsource.example/Foreign1/HighQualityAPI/get_detection_picture?uid=" + accessToken + "&car_id=" + carId + "&type=" + type;
            }
            presenter.requestPictures(url, userId);
        } else {
            // 不请求数据进入
            ArrayList<String> url_list = getIntent().getStringArrayListExtra("url_list");
            ArrayList<String> desc_list = getIntent().getStringArrayListExtra("desc_list");
            ArrayList<String> title_list = getIntent().getStringArrayListExtra("title_list");
            carImages = getIntent().getParcelableArrayListExtra("carImageList");

            if (title_list == null) {
                title_list = new ArrayList<>();
            }
            // An empty title list gets one title, either the "url_title" extra or "全部" when that
            // is empty, so the strip always has at least one tab.
            if (title_list.size() == 0) {
                String url_title = getIntent().getStringExtra("url_title");
                if (TextUtils.isEmpty(url_title)) {
                    title_list.add("全部");
                } else {
                    title_list.add(url_title);
                }
            }

            initCycleView(desc_list, url_list, title_list);

            ArrayList<Integer> count = getIntent().getIntegerArrayListExtra("count");
            // With no url_list the strip is not built at all. A missing or empty count list is
            // replaced by an empty one, which keeps the tab at 0 whatever the start picture and
            // makes every tab tap jump to picture 0.
            if (url_list != null) {
                if (count == null || count.size() == 0) {
                    count = new ArrayList<>();
                }
                setupIndicator(url_list, title_list, count);
            }
        }
    }

    /**
     * Builds one tab per group title, with a white underline 3 dp high that spans the title inset
     * by dp_14 on each side. Titles are grey and turn white when selected. It then searches
     * pictureUrls for the entry whose address, without its "?OSSAccessKeyId" query, equals the
     * "positionTitle" extra, and starts there. The cycle view's data must already be set, since
     * the final sync moves it to that picture.
     */
    public final void setupIndicator(ArrayList<String> pictureUrls, final List<String> title, final ArrayList<Integer> count) {

        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return title.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(DensityUtil.dp2px(CarImageActivity.this, 3));
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);

                indicator.setXOffset(getResources().getDimension(R.dimen.dp_14));
                indicator.setColors(Color.parseColor("#FFFFFF"));
                return indicator;

            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                final ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#B0B0B0"));//#B0B0B0
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                simplePagerTitleView.setText(title.get(index));
                simplePagerTitleView.setOnClickListener(v -> selectGroup(index, count, commonNavigator,v));
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

                return badgePagerTitleView;
            }

            // A tap jumps to the first picture of group index by summing the counts of the groups
            // before it: for counts [3, 2, 4], index 2 gives 3 + 2 = 5. Counts missing past the
            // end of the list add nothing, so with fewer counts than titles the later tabs land on
            // the total of the known ones.
            private void selectGroup(int index, ArrayList<Integer> count, CommonNavigator commonNavigator, View view) {
                int current = 0;
                for (int i = 0; i < index && i < count.size(); i++) {
                    current += count.get(i);
                }
                indicator.setNavigator(commonNavigator);
                cycleView.setCurrentItem(current);
                indicator.onPageSelected(index);
                indicator.onPageScrolled(index, 0.0F, 0);
            }
        });
        //小点位置迁移
        String positionTitle = getIntent().getStringExtra("positionTitle");
        int p = 0;
        // p stays 0 when positionTitle is null or matches nothing, and the first match wins when
        // the same address appears twice. Only the part before "?OSSAccessKeyId" is compared, so
        // a.jpg?OSSAccessKeyId=... matches a.jpg.
        for (int i = 0; i < pictureUrls.size(); i++) {
            String url = pictureUrls.get(i);
            if (StringUtil.isNotEmpty(url)) {
                String[] parts = url.split("\\?OSSAccessKeyId");
                if (parts.length > 0) {
                    url = parts[0];
                }
                if (url.equals(positionTitle)) {
                    p = i;
                    break;
                }
            }
        }

        syncIndicatorPage(count, commonNavigator, p);
    }

    /**
     * Moves the cycle view to picture current and highlights the group that contains it, found as
     * the first group whose running count exceeds current. For counts [3, 2, 4] and current 4 the
     * sums are 3 and then 5, so page is 1. An index at or past the total, or an empty count list,
     * leaves page at 0.
     */
    public final void syncIndicatorPage(List<Integer> count, CommonNavigator commonNavigator, int current) {
        int dot = 0;
        int page = 0;
        for (int i = 0; i < count.size(); i++) {
            dot += count.get(i);
            if (current < dot) {
                page = i;
                break;
            }
        }
        indicator.setNavigator(commonNavigator);
        cycleView.setCurrentItem(current);
        indicator.onPageSelected(page);
        indicator.onPageScrolled(page, 0.0F, 0);
    }

    /**
     * Gives the cycle view the descriptions and URLs in normal cycle mode, plus a listener that
     * toggles the toolbar on tap, loads each image and keeps the tab strip in step with swipes.
     * title is captured by the listener, so a later call replaces both the data and the title list
     * it compares against.
     */
    public final void initCycleView(ArrayList<String> desc_list, ArrayList<String> url_list, final List<String> title) {
        CarImageCycleView.CycleListener cycleListener = new CarImageCycleView.CycleListener() {
            @Override
            public void onImageClick(int pos, View imageView) {
                // INVISIBLE rather than GONE keeps the toolbar's space in the layout while it is
                // hidden.
                if (toolbarLayout.getVisibility() == View.VISIBLE) {
                    toolbarLayout.setAnimation(DateUtil.getFadeOutAnimation(500));
                    toolbarLayout.setVisibility(View.INVISIBLE);
                } else {
                    toolbarLayout.setVisibility(View.VISIBLE);
                    toolbarLayout.setAnimation(DateUtil.getFadeInAnimation());
                }
            }

            @Override
            @SuppressLint({"CheckResult", "UseCompatLoadingForDrawables"})
            public void displayImage(String url, ImageView imageView) {
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.default_error_detail);
                options.diskCacheStrategy(DiskCacheStrategy.ALL);

                // The literal "no_pic" skips Glide and sets the loading drawable as the
                // background. Any other URL has its OSS query cut off before Glide loads it, with
                // the error image as placeholder and all disk caching enabled.
                if (!"no_pic".equals(url)) {
                    String[] strings = url.split("\\?OSSAccessKeyId");
                    if (strings.length > 0) {
                        url = strings[0];
                    }
                    RequestManager imageRequestBuilder = Glide.with(CarImageActivity.this);
                    imageRequestBuilder.setDefaultRequestOptions(options);
                    imageRequestBuilder.load(url).into(imageView);
                } else {
                    imageView.setBackground(getResources().getDrawable(R.mipmap.loading));
                }

            }

            @Override
            public void onPageSelected(int position) {
                // Both guards return quietly: no titles, no carImages (as in the extras path
                // without "carImageList"), or a position outside carImages leaves the highlight
                // where it is. Otherwise the tab is the first title equal to that picture's group
                // title, so two groups with the same title always highlight the first.
                if (title == null || getCarImages(CarImageActivity.this) == null)
                    return;
                if (position < 0 || position >= getCarImages(CarImageActivity.this).size())
                    return;
                for (int i = 0; i < title.size(); i++) {
                    // 获取当前的tag
                    if (title.get(i).equals(((CarImage) getCarImages(CarImageActivity.this).get(position)).getTitle())){
                        indicator.onPageSelected(i);
                        indicator.onPageScrolled(i, 0.0F, 0);
                        return;
                    }
                }
            }
        };

        cycleView.setCycle_T(CarImageCycleView.CycleType.CYCLE_VIEW_NORMAL);
        cycleView.setData(desc_list, url_list, cycleListener);
    }

    @Override
    public void onDataLoaded(int key, Object result) {
        if (key == 200) {
            try {
                JSONObject json = (JSONObject) result;
                JSONArray conditionObj = json.getJSONArray("data");

                // carImages is replaced before initCycleView so that the listener's lookups see
                // the new pictures; desc and picUrl get one entry per picture, in the same order.
                carImages = new ArrayList<>();
                List<String> title = new ArrayList<>();
                ArrayList<String> desc = new ArrayList<>();
                ArrayList<String> picUrl = new ArrayList<>();

                int len = conditionObj.length();
                // conditionCount holds one entry per group, the count of its pictures, which
                // setupIndicator uses to map between picture and tab indexes.
                ArrayList<Integer> conditionCount = new ArrayList<>();

                for (int i = 0; i < len; i++) {
                    JSONObject objTemp = conditionObj.getJSONObject(i);
                    String groupTitle = objTemp.getString("title");
                    JSONArray pic = objTemp.getJSONArray("pic");

                    title.add(groupTitle);

                    int picCount = pic.length();
                    conditionCount.add(picCount);

                    for (int j = 0; j < picCount; j++) {
                        JSONObject picItem = pic.getJSONObject(j);
                        String name = picItem.getString("name");
                        String src = picItem.getString("src");
                        String thumb = "";

                        // A missing "thumb" leaves it empty; a missing "name", "src", "title" or
                        // "pic" throws, shows the error toast and leaves the views without data.
                        if (picItem.has("thumb")) {
                            thumb = picItem.getString("thumb");
                        }
                        CarImage carImage = new CarImage(groupTitle, name, src, thumb);
                        carImages.add(carImage);
                        desc.add(name);
                        picUrl.add(src);
                    }
                }

                // initCycleView must run first, since setupIndicator ends by moving the cycle view
                // to the starting picture.
                initCycleView(desc, picUrl, title);
                setupIndicator(picUrl, title, conditionCount);

            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(this, "数据有误");
            }
        } else {
            // Any key other than 200 shows result as text and leaves the views without data.
            ToastUtil.show(this, result.toString());
        }
        // Reached on each of the paths above, closing the dialog that onCreate opens only in the
        // request path.
        DialogUtils.dismissLoadingDialog();
    }


    /**
     * Static accessor the cycle listener uses to read the current carImages. It returns the field
     * itself, which may be null, as a raw list whose items the caller casts to CarImage.
     */
    public static ArrayList getCarImages(CarImageActivity carImageActivity) {
        return carImageActivity.carImages;
    }
}
