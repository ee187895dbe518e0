/*
 * Shows a swipeable set of pictures and videos from the cycle_list extra. When deletion is
 * enabled, it lets the user delete the shown item and reports that back to the caller. onCreate
 * checks the extras, then initCycleView builds the listener that CycleView calls to draw each page
 * and to report a delete tap. A confirmed delete either finishes at once with result code 119 and
 * the item's picField, or first asks the presenter to delete on the server and finishes the same
 * way only on code 200.
 */
package www.youcku.com.youcheku.activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import java.util.ArrayList;

import unnamed.DialogUtils;
import unnamed.ToastUtil;
import unnamed.VideoPlayPresenter;
import unnamed.VideoPlayView;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.bean.CycleBean;
import www.youcku.com.youcheku.databinding.ActivityVideoPlayBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.CycleView;

public class VideoPlayActivity extends MVPBaseActivity<VideoPlayView, VideoPlayPresenter> implements VideoPlayView {
    /**
     * Base of the delete request, read from the url extra; it stays null when delete is hidden.
     */
    public String videoUrl;
    public ActivityVideoPlayBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoPlayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ArrayList<CycleBean> cycleList = getIntent().getParcelableArrayListExtra("cycle_list");
        if (cycleList == null) {
            ToastUtil.showToast(this, "缺少必要参数");
        } else {
            // Delete is on unless the extra says false, and in that case the url extra is
            // required.
            boolean isShowDelete = getIntent().getBooleanExtra("isShowDelete", true);
            if (isShowDelete) {
                videoUrl = getIntent().getStringExtra("url");
                if (videoUrl == null) {
                    ToastUtil.showToast(this, "缺少必要参数");
                    // Returning here leaves the screen open with an empty CycleView.
                    return;
                }
            }
            binding.cycleView.setShowDelete(isShowDelete);
            initCycleView(cycleList);
        }
    }

    /**
     * Sets the listener together with the data, then selects the start page, so the pos index
     * points at loaded items. pos defaults to 0.
     */
    public final void initCycleView(ArrayList<CycleBean> cycleList) {
        CycleView.CycleListener listener = new CycleView.CycleListener() {
            @Override
            public void onPhotoTap(int position, View view) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onDelete(int position) {
                // Rejects an empty list or a position outside 0..size-1, such as position 3 in a
                // list of 3.
                if (cycleList == null || cycleList.size() == 0 || position >= cycleList.size() || position < 0) {
                    ToastUtil.showToast(VideoPlayActivity.this, "无法删除图片");
                    return;
                }
                CycleBean cycleBean = cycleList.get(position);
                if (cycleBean == null) {
                    ToastUtil.showToast(VideoPlayActivity.this, "无法删除图片");
                    return;
                }
                DialogUtils.showConfirmDialog(
                        VideoPlayActivity.this,
                        "提示", "确定删除" + cycleBean.getPicName(),
                        "取消", "确定",
                        new DialogUtils.ConfirmListener() {
                            @Override
                            public void onPositive() {
                                String pic = cycleBean.getPic();
                                String url = cycleBean.getUrl();
                                String picField = cycleBean.getPicField();
                                // All four values are required. pic is only checked here, while
                                // the other three feed the result or the request.
                                if (pic == null || picField == null || videoUrl == null || url == null) {
                                    ToastUtil.showToast(VideoPlayActivity.this, "请求失败，无法删除图片");
                                    return;
                                }
                                // When videoUrl is empty or either address lacks "http", nothing
                                // is sent and the item is reported as deleted right away.
                                if ("".equals(videoUrl) || !videoUrl.contains("http") || !url.contains("http")) {
                                    Intent intent = new Intent();
                                    intent.putExtra("picField", picField);
                                    setResult(119, intent);//成功
                                    finish();
                                } else {
                                    // The request address is videoUrl with picField appended as
                                    // is, so "base" plus "front_pic" gives "basefront_pic".
                                    String deleteUrl = videoUrl + picField;
                                    DialogUtils.showLoadingDialog(VideoPlayActivity.this);
                                    // The loading dialog closes and the server message is shown
                                    // whatever the code. Only code 200 finishes the screen; any
                                    // other code keeps it open.
                                    presenter.deletePicture(deleteUrl, (code, msg) -> {
                                        DialogUtils.dismissLoadingDialog();
                                        ToastUtil.showToast(VideoPlayActivity.this, msg);
                                        if (code == 200) {
                                            Intent intent = new Intent();
                                            intent.putExtra("picField", picField);
                                            setResult(119, intent);//成功
                                            finish();
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onNegative() {

                            }
                        });
            }

            @SuppressLint({"UseCompatLoadingForDrawables", "CheckResult"})
            @Override
            public void loadImage(String url, View imageView) {
                // Any url containing ".mp4" is treated as video, so the view passed with it must
                // be a VideoView for these casts to work.
                if (url.contains(".mp4")) {
                    imageView.setVisibility(View.VISIBLE);
                    // 创建 MediaController 对象
                    MediaController mediaController = new MediaController(VideoPlayActivity.this);
                    // VideoView 与 MediaController 建立关联
                    ((VideoView) imageView).setMediaController(mediaController);
                    // 使用视频地址初始化 VideoView
                    ((VideoView) imageView).setVideoPath(url);
                    // VideoView 获取焦点
                    ((VideoView) imageView).requestFocus();
                    // 开始播放视频
                    ((VideoView) imageView).start();
                } else {
                    // "no_pic" is a marker value, drawn as a grey background instead of being
                    // loaded.
                    if ("no_pic".equals(url)) {
                        imageView.setBackground(getResources().getDrawable(R.drawable.car_page_top_grey));
                    } else {
                        // 去掉签名参数
                        String[] split = url.split("\\?OSSAccessKeyId");
                        String newUrl = url;
                        if (split.length > 0) {
                            newUrl = split[0];
                        }
                        RequestOptions options = new RequestOptions();
                        options.placeholder(R.drawable.icon_user_header)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .skipMemoryCache(true);
                        RequestManager imageRequestBuilder = Glide.with(VideoPlayActivity.this);
                        // These options become the default for this manager's later loads, so they
                        // apply to the load below.
                        imageRequestBuilder.setDefaultRequestOptions(options);
                        imageRequestBuilder.load(newUrl).into((ImageView) imageView);
                    }
                }
            }
        };
        binding.cycleView.setCycle_T(CycleView.CycleType.CYCLE_VIEW_NORMAL);
        binding.cycleView.setData(cycleList, listener);
        binding.cycleView.setCurrentItem(getIntent().getIntExtra("pos", 0));
    }
}
