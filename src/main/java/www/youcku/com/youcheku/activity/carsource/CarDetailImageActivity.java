/*
 * Shows a car's inspection pictures in a tabbed pager. When a car_id extra is present, onCreate
 * builds the picture request URL and hands it to the presenter, and onDataLoaded turns the JSON
 * answer into up to three fragments. The first tab holds the pictures of every "data" group in one
 * flat list with per-group counts. A second tab holds the "assets" pictures when there are any,
 * and a third plays the video from the "vedio_url" extra. The pager adapter is set before initTabs
 * binds the title strip to the pager and jumps to the page from the "pos" extra. Without a car_id
 * no request is made and the pager stays empty.
 */
package www.youcku.com.youcheku.activity.carsource;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DialogUtils;
import unnamed.CarReportImageView;
import unnamed.CarReportImagePresenter;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;
import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.TabFragmentPagerAdapter;
import www.youcku.com.youcheku.bean.CarImage;
import www.youcku.com.youcheku.fragment.carsource.CarImgDetaiFragment;
import www.youcku.com.youcheku.fragment.carsource.CarVideoFragment;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class CarDetailImageActivity extends MVPBaseActivity<CarReportImageView, CarReportImagePresenter> implements CarReportImageView {

    /**
     * Found once in onCreate; viewPager and indicator are read again when the answer arrives, so
     * onCreate must have run before onDataLoaded.
     */
    public ViewPager viewPager;
    public TextView titleView;
    public MagicIndicator indicator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_car_detail_image);

        titleView = findViewById(R.id.tv_title);
        viewPager = findViewById(R.id.viewpager);
        indicator = findViewById(R.id.MagicIndicator);
        RelativeLayout toolbarLayout = findViewById(R.id.toolbar_layout);

        StatusBarUtil.setLightStatusBar(this, false);

        // A missing or empty "title" extra falls back to the fixed default title.
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("title"))) {
            titleView.setText(getIntent().getStringExtra("title"));
        } else {
            titleView.setText("车辆图片");
        }

        titleView.setTextColor(Color.WHITE);
        // re_detection_id decides which URL form is used, and detection_id is sent only together
        // with it, so a detection_id given alone is dropped from the request.
        String carId = getIntent().getStringExtra("car_id");
        String type = getIntent().getStringExtra("type");
        String detection_id = getIntent().getStringExtra("detection_id");
        String re_detection_id = getIntent().getStringExtra("re_detection_id");

        if (StringUtil.isNotEmpty(carId)) {
            DialogUtils.showLoadingDialog(this);
            // 检测进入
            String url;
            if (StringUtil.isNotEmpty(re_detection_id)) {
                // accessToken and userId are inherited from the base activity; all values are
                // appended as they are, with no URL encoding.
                url = "https://www.carsource.example/Foreign1/HighQualityAPI/get_detection_picture?uid=" + accessToken + "&car_id=" + carId + "&type=" + type + "&re_detection_id=" + re_detection_id + "&detection_id=" + detection_id;
            } else {
                url = "https://www.carsource.example/Foreign1/HighQualityAPI/get_detection_picture?uid=" + accessToken + "&car_id=" + carId + "&type=" + type;
            }
            // The answer comes back through onDataLoaded, which also closes the loading dialog
            // shown above.
            presenter.requestPictures(url, userId);
        }
    }

    /**
     * Builds the title strip for the tabs already in the pager. Adjust mode spreads the titles
     * over the full width, and each title is size 17, white when selected and grey otherwise.
     * getIndicator returns null, so no underline is drawn. titles must match the pager's fragments
     * one for one, since a tap on a title sets the pager to the same index.
     */
    public final void initTabs(final ArrayList<String> titles) {
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The text view is wrapped in a CommonPagerTitleView so the listener below can
                // restyle it; onEnter and onLeave are empty, so colours switch at once on
                // selection rather than blending during a swipe.
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                final SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                commonPagerTitleView.setContentView(simplePagerTitleView);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onDeselected(int i, int i1) {
                        simplePagerTitleView.setTextSize(17);
                        simplePagerTitleView.setTextColor(Color.parseColor("#999999"));
                    }

                    @Override
                    public void onSelected(int i, int i1) {
                        simplePagerTitleView.setTextSize(17);
                        simplePagerTitleView.setTextColor(Color.parseColor("#FFFFFF"));
                    }

                    @Override
                    public void onEnter(int i, int i1, float v, boolean b) {

                    }

                    @Override
                    public void onLeave(int i, int i1, float v, boolean b) {

                    }
                });
                commonPagerTitleView.setOnClickListener(v -> selectPage(index,v));
                return commonPagerTitleView;
            }

            private void selectPage(int index,  View v) {
                viewPager.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }


        });
        indicator.setNavigator(commonNavigator);
        // bind forwards the pager's scroll and selection events to the indicator, so swiping pages
        // moves the title highlight.
        ViewPagerHelper.bind(indicator, viewPager);

        // 显示传入位置的tab，默认第一个
        int tabIndex = getIntent().getIntExtra("pos", 0);
        // This runs after the adapter was set, so the jump can take effect; ViewPager clamps an
        // index past the last tab to the last one. Because the assets and video tabs are optional,
        // the same pos can point to different tabs for different cars.
        viewPager.setCurrentItem(tabIndex);
    }

    @Override
    public void onDataLoaded(int key, Object result) {
        // Key 200 means success, and result is the parsed JSON; any other key shows result's text
        // as a toast and builds no tabs.
        if (key == 200) {
            try {
                JSONObject json = (JSONObject) result;
                // Both "data" and "assets" are required. If either is missing or has the wrong
                // type, a JSONException is thrown, the error toast is shown and no tabs are built,
                // yet the dialog is still dismissed below.
                JSONArray conditionObj = json.getJSONArray("data");
                JSONObject assets = json.getJSONObject("assets");


                ArrayList<CarImage> carImages = new ArrayList<>();
                List<String> imgTitles = new ArrayList<>();
                ArrayList<String> imgDescs = new ArrayList<>();
                ArrayList<String> imgUrls = new ArrayList<>();

                int conditionLength = conditionObj.length();

                // conditionCount[i] is the number of pictures in group i, while the pictures
                // themselves go into flat lists, so the fragment can find a group's slice by
                // summing counts. For groups with 3 and 2 pictures it is [3, 2], and carImages
                // holds 5 entries, with indexes 0 to 2 from the first group.
                int[] conditionCount = new int[conditionLength];
                for (int i = 0; i < conditionLength; i++) {
                    JSONObject objTemp = conditionObj.getJSONObject(i);
                    String title = objTemp.getString("title");
                    JSONArray pic = objTemp.getJSONArray("pic");

                    imgTitles.add(title);

                    int picLength = pic.length();
                    conditionCount[i] = picLength;

                    for (int j = 0; j < picLength; j++) {
                        JSONObject picItem = pic.getJSONObject(j);
                        String name = picItem.getString("name");
                        String src = picItem.getString("src");
                        // thumb stays empty when the item has no "thumb" key; "name" and "src" are
                        // required and throw if absent.
                        String thumb = "";

                        if (picItem.has("thumb")) {
                            thumb = picItem.getString("thumb");
                        }
                        CarImage carImage = new CarImage(title, name, src, thumb);
                        carImages.add(carImage);
                        imgDescs.add(name);
                        imgUrls.add(src);
                    }
                }

                List<Fragment> fragments = new ArrayList<>();
                ArrayList<String> titles = new ArrayList<>();
                // The pictures tab is always first once parsing succeeds, even when "data" has no
                // groups and the lists are empty.
                fragments.add(CarImgDetaiFragment.newInstance6(conditionCount, carImages, imgUrls, imgDescs, imgTitles));
                titles.add("图片");


                List<String> assetsTitles = new ArrayList<>();
                String ytitle = assets.getString("title");
                JSONArray ypic = assets.getJSONArray("pic");

                assetsTitles.add(ytitle);

                int picLength = ypic.length();
                // 至少留一个位置给手续分组
                int[] assetCount = new int[Math.max(conditionLength, 1)];
                assetCount[0] = picLength;

                List<CarImage> assetImages = new ArrayList<>();
                ArrayList<String> assetDescs = new ArrayList<>();
                ArrayList<String> assetUrls = new ArrayList<>();

                for (int j = 0; j < picLength; j++) {
                    JSONObject picItem = ypic.getJSONObject(j);
                    String name = picItem.getString("name");
                    String src = picItem.getString("src");
                    String thumb = "";

                    if (picItem.has("thumb")) {
                        thumb = picItem.getString("thumb");
                    }
                    CarImage carImage = new CarImage(ytitle, name, src, thumb);
                    assetImages.add(carImage);
                    assetDescs.add(name);
                    assetUrls.add(src);
                }
                // The 手续 tab is added only when the assets group has at least one picture; with
                // none, the video tab, if any, becomes index 1.
                if (assetUrls.size() > 0) {
                    fragments.add(CarImgDetaiFragment.newInstance6(assetCount, assetImages, assetUrls, assetDescs, assetsTitles));
                    titles.add("手续");
                }

                // The video address comes from the intent extra, not from the response, so the
                // video tab appears even when the assets tab is skipped.
                String url = getIntent().getStringExtra("vedio_url");
                if (!TextUtils.isEmpty(url)) {
                    fragments.add(CarVideoFragment.newInstance9(url));
                    titles.add("视频");
                }

                // The adapter must be set before initTabs, which binds the indicator to this pager
                // and sets its current item.
                TabFragmentPagerAdapter mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
                viewPager.setAdapter(mAdapter);
                initTabs(titles);

            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(this, "数据有误");
            }
        } else {
            ToastUtil.show(this, result.toString());
        }

        // Runs after success, after the error key and after a JSONException, so the loading dialog
        // from onCreate is closed in each of those cases.
        DialogUtils.dismissLoadingDialog();
    }

}
