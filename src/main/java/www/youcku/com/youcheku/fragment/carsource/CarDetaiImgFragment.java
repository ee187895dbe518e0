/*
 * Shows a car's photo carousel with an optional video cover, and opens a full-screen activity when
 * a photo or the play button is tapped. Static factories fill public fields directly. onCreateView
 * inflates the layout, binds the carousel and calls setupImageCycle, which hands the carousel the
 * descriptions, URLs and a listener. The listener loads each image through Glide with any
 * "?OSSAccessKeyId" suffix cut off. On a tap it picks the target activity by whether carId is set.
 */
package www.youcku.com.youcheku.fragment.carsource;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import unnamed.DateUtil;
import unnamed.StatusBarUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.carsource.CarDetailImageActivity;
import www.youcku.com.youcheku.activity.carsource.CarImageActivity;
import www.youcku.com.youcheku.activity.carsource.CarVideoAndPicActivity;
import www.youcku.com.youcheku.mvp.MVPBaseFragment;
import www.youcku.com.youcheku.view.ImageCycleView;

public class CarDetaiImgFragment extends MVPBaseFragment  {
    public ImageCycleView imageCycleView;
    public ArrayList<String> imageDescs;
    public ArrayList<String> imageUrls;
    /**
     * vedioUrl is only forwarded to the photo viewers. videoUrl drives the cover image, the play
     * button and the video activity.
     */
    public String vedioUrl,carId,videoUrl;
    public String title;
    public String detectionId;
    public String reDetectionId;
    /**
     * Used only when carId is empty: 0 titles the viewer "图片" (photos) and any other value titles
     * it "手续" (paperwork). It is also forwarded as the "pos" extra.
     */
    public int pos;

    /*********************
     *********************  只传入视频地址和车辆id 创建Fragment  ********
     **********************************************************/
    public static CarDetaiImgFragment newVideoInstance(String videoUrl,
                                                      String carId) {
        // Only this factory sets videoUrl. It starts with empty image lists so the carousel never
        // gets null data.
        CarDetaiImgFragment fragment = new CarDetaiImgFragment();
        fragment.videoUrl = videoUrl;
        fragment.carId = carId;
        fragment.imageUrls = new ArrayList<>();
        fragment.imageDescs = new ArrayList<>();
        return fragment;
    }

    /****************************************************************
     **************   创建Fragment的最完整方法  ***********
     *********************************************************************/
    public static CarDetaiImgFragment newInstanceFull(int pos            ,String vedioUrl,
                                                      String title       ,String detectionId,
                                                      String reDetectionId,String carId,
                                                      ArrayList<String> descs     ,ArrayList<String> imageUrls) {
        // This factory sets vedioUrl, not videoUrl, so fragments built here show no cover and no
        // play button.
        CarDetaiImgFragment carImgDetaiFragment = new CarDetaiImgFragment();
        carImgDetaiFragment.imageDescs = descs;
        carImgDetaiFragment.pos =pos;

        carImgDetaiFragment.vedioUrl = vedioUrl;
        carImgDetaiFragment.imageUrls = imageUrls;
        carImgDetaiFragment.title = title;
        carImgDetaiFragment.detectionId = detectionId;

        carImgDetaiFragment.reDetectionId = reDetectionId;
        carImgDetaiFragment.carId = carId;
        return carImgDetaiFragment;
    }

    /****************************************************************************
     ***************************** Fragment 创建相关 最简化 ***********
     ***************************************************************************/
    public static CarDetaiImgFragment newInstanceWithImages(int pos,
                                                            String title, ArrayList<String> descs, ArrayList<String> imageUrls) {
        // carId stays null, so a photo tap opens CarImageActivity.
        CarDetaiImgFragment carImgDetaiFragment = new CarDetaiImgFragment();
        // 传递参数
        carImgDetaiFragment.imageDescs = descs;
        carImgDetaiFragment.pos =pos;
        carImgDetaiFragment.imageUrls = imageUrls;
        carImgDetaiFragment.title = title;
        return carImgDetaiFragment;
    }


    /*******************************************************
     *****初始化控件
     ***************************************************/
    public final void bindViews(View view) {
        // Must run before setupImageCycle, which uses imageCycleView straight away.
        imageCycleView = view.findViewById(R.id.rl_car_detail_image);
    }

    /*********************************************************************
     * 设置图片轮播：视频封面、点击跳转和图片加载
     *********************************************************************/
    public void setupImageCycle() {
        // flag records whether a video URL exists and later decides whether the play button is
        // shown.
        boolean flag = false;
        if (StringUtil.isNotEmpty(videoUrl)) {
            flag = true;
            DateUtil.loadImage(getActivity(),imageCycleView.videoImg, videoUrl);
        }

        // Looping is off, so the carousel stops at its first and last image.
        imageCycleView.setLoop(false);
        // 设置数据
        ImageCycleView.ImageCycleViewListener listener = new ImageCycleView.ImageCycleViewListener() {
            @Override
            public void onImageClick(int i, final View view) {
                // The carousel reports both play-button taps and image taps here; the play button
                // is told apart by its view id.
                if (view.getId() == imageCycleView.playImg.getId()) {
                    // 表示点击了播放按钮
                    if (TextUtils.isEmpty(videoUrl)) {
                        ToastUtil.show(getContext(), "视频不存在");
                        return;
                    }
                    // 启动 新的activity 来播放视频
                    Intent intent = new Intent(getActivity(), CarVideoAndPicActivity.class);
                    intent.putExtra("car_id", carId);
                    // positionTitle carries the video URL here, while image taps send the tapped
                    // image URL under the same key.
                    intent.putExtra("type", "2");
                    intent.putExtra("url", videoUrl);
                    intent.putExtra("positionTitle", videoUrl);
                    // item is 0 when the tap came at index 0 and 1 for any other index; a tap
                    // reported at index 3 sends 1.
                    if (i == 0){
                        intent.putExtra("item", i);
                    } else {
                        intent.putExtra("item", 1);
                    }
                    startActivity(intent);
                } else {
                    // 表示点击了图片
                    if (imageUrls == null||imageUrls.size() == 0||imageUrls.size()==1&&"no_pic".equals(imageUrls.get(0))) {
                        ToastUtil.show(getActivity(), "暂无图片");
                        return;
                    }
                    String url = imageUrls.get(i);
                    if (StringUtil.isNotEmpty(url)) {
                        // Drops everything from "?OSSAccessKeyId" onward, so
                        // "a.jpg?OSSAccessKeyId=x" becomes "a.jpg". With no match, split returns
                        // the whole string and the URL is unchanged. CarImgDetaiFragment reads
                        // this same positionTitle key from its activity's intent to choose its
                        // opening image.
                        String[] strings = url.split("\\?OSSAccessKeyId");
                        if(strings.length>0){
                            url = strings[0];
                        }
                    }else {
                        ToastUtil.show(getActivity(), "图片不存在");
                        return;
                    }
                    Intent intent;
                    // Without a car id, photos go to CarImageActivity with a title and the
                    // descriptions. With a car id they go to CarDetailImageActivity with the id.
                    if (TextUtils.isEmpty(carId)) {
                        intent = new Intent(getActivity(), CarImageActivity.class);
                        if (pos == 0) {
                            intent.putExtra("url_title", "图片");
                        } else {
                            intent.putExtra("url_title", "手续");
                        }
                        intent.putExtra("imageDescList", imageDescs);
                    } else {
                        intent = new Intent(getActivity(), CarDetailImageActivity.class);
                        intent.putExtra("car_id", carId);
                    }
                    intent.putExtra("positionTitle", url);
                    intent.putExtra("title", title);
                    // The full URL list is sent without trimming; only the tapped URL was cut.
                    intent.putExtra("url_list", imageUrls);
                    intent.putExtra("vedio_url",vedioUrl);
                    intent.putExtra("detection_id", detectionId);
                    intent.putExtra("pos", pos);
                    intent.putExtra("re_detection_id", reDetectionId);
                    startActivity(intent);
                }
            }

            @SuppressLint({"UseCompatLoadingForDrawables", "CheckResult"})
            @Override
            public void displayImage(String url, ImageView imageView) {
                // An empty URL leaves the image view untouched.
                if (StringUtil.isEmpty(url)) {
                    return;
                }
                RequestOptions imageOptions = new RequestOptions();
                imageOptions.placeholder(R.mipmap.img_load_default);
                // A "no_pic" entry gets the default background instead of a network load. Other
                // URLs load through Glide and show the placeholder until the image arrives.
                if(!"no_pic".equals(url)){
                    String[] strings = url.split("\\?OSSAccessKeyId");
                    if(strings.length>0){
                        url = strings[0];
                    }
                    RequestManager imageLoader = Glide.with(getActivity());
                    imageLoader.setDefaultRequestOptions(imageOptions);
                    imageLoader.load(url).into(imageView);
                }else{
                    imageView.setBackground(getResources().getDrawable(R.drawable.default_loading_bg));
                }

            }
        };
        // The play button shows only when newVideoInstance supplied a non-empty video URL.
        imageCycleView.setShowPlayImg(flag);
        imageCycleView.setCycle_T(ImageCycleView.CycleType.CYCLE_VIEW_NORMAL);
        imageCycleView.setData(imageDescs, imageUrls, listener);
    }



    /**************************************************************************
     *****************************  生命周期  **************
     ***************************************************************************/
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_detail_img, container, false);
        StatusBarUtil.setLightMode(getActivity(), false);
        bindViews(view);
        // Runs after bindViews so that imageCycleView is already set.
        setupImageCycle();
        return view;
    }
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
