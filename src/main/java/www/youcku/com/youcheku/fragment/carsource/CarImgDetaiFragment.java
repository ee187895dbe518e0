/*
 * Full-screen car photo viewer whose images are grouped under tab titles. A tab bar selects a
 * group and follows the carousel. groupSizes gives how many consecutive images belong to each
 * title, so group boundaries are running sums. onCreateView binds the views and sets up the
 * carousel listener. It then builds the tab navigator and opens at the image whose trimmed URL
 * matches the activity intent's "positionTitle", selecting that image's group. Tapping an image
 * toggles the control bar.
 */
package www.youcku.com.youcheku.fragment.carsource;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import unnamed.DateUtil;
import unnamed.DensityUtil;
import unnamed.StatusBarUtil;
import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.CarImage;
import www.youcku.com.youcheku.mvp.MVPBaseFragment;
import www.youcku.com.youcheku.view.CarImageCycleView;
import www.youcku.com.youcheku.view.ScaleTransitionPagerTitleView;

public class CarImgDetaiFragment extends MVPBaseFragment {
    public RelativeLayout controlBar;
    public CarImageCycleView imageCycleView;
    public MagicIndicator indicator;
    public List<CarImage> carImages;
    public ArrayList<String> imageUrls;
    public ArrayList<String> imageDescs;
    public List<String> titles;
    /**
     * Entry k is the number of consecutive images in group k, in the same order as titles;
     * syncIndicator and the tab clicks both turn these into running sums.
     */
    public int[] groupSizes;

    public static List getCarImages(CarImgDetaiFragment carImgDetaiFragment) {
        return carImgDetaiFragment.carImages;
    }

    public static CarImgDetaiFragment newInstance6(
                                                         int[] sizes,
                                                         List<CarImage> carImages,
                                                         ArrayList<String> urls,
                                                         ArrayList<String> descs,
                                                         List<String> stringList) {
        CarImgDetaiFragment carImgDetaiFragment = new CarImgDetaiFragment();
        // 传递参数
        carImgDetaiFragment.groupSizes = sizes;
        carImgDetaiFragment.carImages = carImages;
        carImgDetaiFragment.imageUrls = urls;
        carImgDetaiFragment.imageDescs = descs;
        carImgDetaiFragment.titles = stringList;
        // Kept in the arguments too, so a fragment the system recreates (turned phone, restored
        // process) gets them back in onCreate.
        Bundle args = new Bundle();
        args.putIntArray("sizes", sizes);
        // Both lists are copied into ArrayLists because Bundle stores only ArrayList. The copy
        // constructor needs carImages and stringList to be non-null here.
        args.putParcelableArrayList("carImages", new ArrayList<>(carImages));
        args.putStringArrayList("urls", urls);
        args.putStringArrayList("descs", descs);
        args.putStringArrayList("titles", new ArrayList<>(stringList));
        carImgDetaiFragment.setArguments(args);
        return carImgDetaiFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads every field back from the arguments, so a recreated fragment gets the same values.
        // A fresh fragment from newInstance6 just reassigns what the factory already set.
        if (getArguments() != null) {
            groupSizes = getArguments().getIntArray("sizes");
            carImages = getArguments().getParcelableArrayList("carImages");
            imageUrls = getArguments().getStringArrayList("urls");
            imageDescs = getArguments().getStringArrayList("descs");
            titles = getArguments().getStringArrayList("titles");
        }
    }

    /*********************************************************************
     ******************* 根据当前图片位置 选中所在分组的标签  ******
     ***********************************************************************/
    public final void syncIndicator(int[] sizes, CommonNavigator commonNavigator,int current) {
        // Walks the running totals until one passes current. With sizes {3,5,2} and current 4: 3
        // is not above 4, 8 is, so position is 1. If current lies beyond the total, position stays
        // 0.
        int position = 0;
        int count = 0;
        for (int i = 0; i < sizes.length; i++) {
            count += sizes[i];
            if (count > current) {
                position = i;
                break;
            }
        }

        // Attaches the navigator, jumps the carousel, then selects the group with a scroll offset
        // of 0, so the highlight and underline land on the group without animation.
        indicator.setNavigator(commonNavigator);
        imageCycleView.setCurrentItem(current);
        indicator.onPageSelected(position);
        indicator.onPageScrolled(position, 0.0f, 0);
    }

    /***************************************************************
     **************************** 设置图片轮播的数据和监听 **********
     ***************************************************************/
    public final void setupCycleView() {
        CarImageCycleView.CycleListener listener = new CarImageCycleView.CycleListener() {
            @SuppressLint({"CheckResult", "UseCompatLoadingForDrawables"})
            @Override
            public void displayImage(String imageUrl, ImageView imageView) {
                RequestOptions imageOptions = new RequestOptions();
                imageOptions.placeholder(R.mipmap.img_load_default);
                // ALL caches both the source and the resized images on disk, so swiping back to an
                // image can skip the network.
                imageOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                if(!"no_pic".equals(imageUrl)){
                    // The same suffix cut as in CarDetaiImgFragment, applied before loading.
                    String[] strings = imageUrl.split("\\?OSSAccessKeyId");
                    if(strings.length>0){
                        imageUrl = strings[0];
                    }
                    RequestManager imageLoader = Glide.with(getActivity());
                    imageLoader.setDefaultRequestOptions(imageOptions);
                    imageLoader.load(imageUrl).into(imageView);
                }else{
                    imageView.setBackground(getActivity().getResources().getDrawable(R.drawable.default_loading_bg));
                }

            }

            @Override
            public void onImageClick(int i, final View view) {
                // Each tap toggles the control bar: a 500 ms hide animation when it is visible, a
                // show animation otherwise. INVISIBLE keeps the bar's space in the layout.
                if (controlBar.getVisibility() == View.VISIBLE) {
                    controlBar.setAnimation(DateUtil.hideAnimation(500));
                    controlBar.setVisibility(View.INVISIBLE);
                } else {
                    controlBar.setVisibility(View.VISIBLE);
                    controlBar.setAnimation(DateUtil.showAnimation());
                }
            }

            /********************************************************************************
             ***** 根据当前图片的标题 选中对应的标签 *****
             ********************************************************************************/
            @Override
            public void onPageSelected(int i) {
                // Here the group is found by comparing the image's title with the tab titles, not
                // by groupSizes as syncIndicator does. The first equal title wins; an image whose
                // title matches none leaves the tab as it was.
                if (titles == null) {
                    return;
                }
                if (carImages == null) {
                    return;
                }
                if (i < 0 || i > carImages.size()) {
                    return;
                }
                for (int i2 = 0; i2 < titles.size(); i2++) {
                    if (titles.get(i2).equals(carImages.get(i).getTitle())) {
                        indicator.onPageSelected(i2);
                        indicator.onPageScrolled(i2, 0.0f, 0);
                        return;
                    }
                }
            }


        };
        imageCycleView.setCycle_T(CarImageCycleView.CycleType.CYCLE_VIEW_NORMAL);
        imageCycleView.setData(imageDescs, imageUrls, listener);
    }

    /**
     * 设置指示器  viewpager+MagicIndicator
     */
    public final void setupIndicator(final ArrayList<String> urls, final List<String> strings, final int[] sizes) {
        final CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            private void onTabClick(int j, int[] vss, CommonNavigator commonNavigator, View view) {
                // Sums the sizes of the groups before j to get group j's first image; with sizes
                // {3,5,2}, a tap on tab 2 gives 3+5 = 8.
                int count = 0;
                for (int i2 = 0; i2 < j; i2++) {
                    count += vss[i2];
                }

                // Repeats syncIndicator's steps: re-attach the navigator, jump the carousel, then
                // select tab j with no scroll offset.
                indicator.setNavigator(commonNavigator);
                imageCycleView.setCurrentItem(count);
                indicator.onPageSelected(j);
                indicator.onPageScrolled(j, 0.0f, 0);
            }

            @Override
            public int getCount() {
                return strings.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(DensityUtil.dp2px(getActivity(), 3));
                // The underline is 3dp high, white, spans the title's edges and is inset on each
                // side by the _38_dp dimension.
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setXOffset(getResources().getDimension(R.dimen._38_dp));
                indicator.setColors(Color.parseColor("#FFFFFF"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                BadgePagerTitleView titleView = new BadgePagerTitleView(context);
                // Scale-transition titles are grey when unselected and white when selected.
                ScaleTransitionPagerTitleView oneTitle = new ScaleTransitionPagerTitleView(context);
                oneTitle.setNormalColor(Color.parseColor("#B0B0B0"));
                oneTitle.setSelectedColor(Color.parseColor("#FFFFFF"));
                oneTitle.setText(strings.get(i));
                oneTitle.setOnClickListener(v -> this.onTabClick(i, sizes, commonNavigator, v));
                titleView.setInnerPagerTitleView(oneTitle);
                return titleView;
            }
        });
        // The opening image is found by matching the activity intent's "positionTitle" against
        // each URL in the list.
        String   intentPosition = getActivity().getIntent().getStringExtra("positionTitle");
        int      defaultPosition = 0;
        for (  int i = 0; i < urls.size(); i++) {
            String getUrl = urls.get(i);
            if (StringUtil.isNotEmpty(getUrl)) {
                // Each list URL has the "?OSSAccessKeyId" suffix cut and "detection5/" removed
                // before comparing, so "x/detection5/a.jpg?OSSAccessKeyId=k" compares as
                // "x/a.jpg".
                String[] parts = getUrl.split("\\?OSSAccessKeyId");
                if(parts.length>0){
                    getUrl = parts[0];
                }
                getUrl = getUrl.replace("detection5/","");
                if (getUrl.equals(intentPosition )){
                    // The first match wins. With no match, or no extra in the intent, the viewer
                    // opens at index 0.
                    defaultPosition = i;
                    break;
                }
            }
        }
        // Runs last in setup: it attaches the navigator, jumps the carousel to the chosen image
        // and selects that image's group.
        syncIndicator(sizes, commonNavigator,defaultPosition );
    }

    /*******************************************************************************************************
     ************************************  Fragement生命周期   ****************
     **********************************************************************************************/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_img_detail, container, false);
        StatusBarUtil.setLightMode(getActivity(), false);
        imageCycleView = view.findViewById(R.id.rl_car_detail_image);
        indicator = view.findViewById(R.id.indicator);
        controlBar = view.findViewById(R.id.control_bar);
        // The carousel data and listener must be in place before setupIndicator calls
        // syncIndicator, which sets the carousel's current item.
        setupCycleView();
        // imageUrls is the list searched for the starting image. The titles and
        // group sizes come from the factory arguments.
        setupIndicator(imageUrls, titles, groupSizes);
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }


}
