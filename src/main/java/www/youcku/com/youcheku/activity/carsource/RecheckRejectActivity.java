/*
 * Lets the user attach at most six pictures and two videos to a rejected car order, then either
 * apply for a new check or leave after the unaccepted files are deleted on the server. Each grid
 * is backed by a list of picBean slots; a slot with an empty path is drawn as the add cell, and
 * tapping it opens a popup to capture or pick media. The media is processed in onActivityResult,
 * written into the slot remembered in pictureBean or videoBean, and sent through
 * presenter.uploadPicture; a successful upload appends a new empty slot with the lowest free key.
 * Deleting a slot goes through the delNotAcceptFile endpoint, and onRequestResult rebuilds the
 * slots from its response, or closes the page when finishPending is set. No upload starts until
 * the OSS config has arrived, so each tap asks for it again while ossBean is null.
 */
package www.youcku.com.youcheku.activity.carsource;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PriorityTask;
import unnamed.DensityUtil;
import unnamed.VideoCompressor;
import unnamed.DialogUtils;
import unnamed.BitmapUtil;
import unnamed.DateUtil;
import unnamed.ToastUtil;
import unnamed.PhotoPickerHelper;
import unnamed.AnalyticsLogger;
import unnamed.StringUtil;
import unnamed.PermissionHelper;
import unnamed.RecheckRejectView;
import unnamed.RecheckRejectPresenter;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.VideoPlayActivity;
import www.youcku.com.youcheku.adapter.mine.ImgGridLayoutAdapter;
import www.youcku.com.youcheku.bean.CycleBean;
import www.youcku.com.youcheku.bean.OssBean;
import www.youcku.com.youcheku.bean.TransferInfoBean;
import www.youcku.com.youcheku.databinding.ActivityRecheckRejectBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.MaxRecyclerView;

/**
 * Acts as the presenter's view, receiving every network result through the RecheckRejectView
 * callbacks, and as the click listener for the three bottom buttons.
 */
public class RecheckRejectActivity extends MVPBaseActivity<RecheckRejectView, RecheckRejectPresenter> implements RecheckRejectView, View.OnClickListener {
    private ActivityRecheckRejectBinding binding;

    /**
     * Slots of the picture grid. Each bean carries a path and an optional local Uri, a generated
     * file name and a key from "1" to "6". An empty path marks the add cell.
     */
    private List<TransferInfoBean.picBean> pictures = new ArrayList<>();
    /**
     * Slots of the video grid, laid out like the pictures but with keys "1" and "2" only, so it
     * holds at most two entries.
     */
    private List<TransferInfoBean.picBean> videos = new ArrayList<>();

    private ImgGridLayoutAdapter pictureAdapter;
    private ImgGridLayoutAdapter videoAdapter;

    /**
     * Holds 1 for picture mode or 2 for video mode. showMediaPopup sets it, and permission result
     * code 2 and requestUploadCheck read it to choose which picker to open and which bean to
     * upload.
     */
    private int popupPosition;
    /**
     * Path of the video being prepared. It is replaced by the copied file and then by the
     * compressed one, and is reset to "" on each failure path.
     */
    private String videoPath;

    /**
     * Stays null until onOssConfigResult receives code 200. Every item tap checks it before any
     * picker is opened.
     */
    private OssBean ossBean;
    private String ossTokenUrl;
    private List<TransferInfoBean.picBean> selectedPictures;
    private List<TransferInfoBean.picBean> selectedVideos;
    /**
     * The picture slot tapped last. The picture branch of onActivityResult fills it,
     * requestUploadCheck sends it, and a failed upload clears it.
     */
    private TransferInfoBean.picBean pictureBean;
    /**
     * The video slot tapped last, used the same way by the video branches of onActivityResult.
     */
    private TransferInfoBean.picBean videoBean;
    private String carOrderId;
    private String orderType;
    /**
     * True only while the bulk delete is in flight. onRequestResult checks it first and closes the
     * page instead of rebuilding slots.
     */
    private boolean finishPending;
    /**
     * Adapter positions recorded when a delete is tapped. After the server succeeds,
     * onRequestResult removes exactly these indexes.
     */
    private int picPosition;
    private int videoPosition;
    /**
     * Result of the picture picker. The background task overwrites it with the processed file's
     * path before the upload.
     */
    private String photoPath;
    private Uri photoUri;
    /**
     * The PriorityBlockingQueue is unbounded, so the pool never grows past its five core threads;
     * extra tasks wait in the queue.
     */
    private final ExecutorService executor = new ThreadPoolExecutor(5, 6, 0L,
            TimeUnit.SECONDS, new PriorityBlockingQueue<>());

    @Override
    @SuppressLint("WrongConstant")
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View binding supplies the two grids and the three buttons used below.
        binding = ActivityRecheckRejectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        intent.getStringExtra("car_id");
        intent.getStringExtra("detection_id");
        intent.getStringExtra("re_detection_id");
        // carOrderId is sent with every request and is embedded in every generated file name.
        carOrderId = intent.getStringExtra("car_order_id");
        orderType = intent.getStringExtra("type");
        // The STS token request starts at once so that ossBean is normally set before the first
        // tap. Its result arrives in onOssConfigResult.
        ossTokenUrl = "https://api.carsource.example/Foreign1/AuctionAPI/get_sts_oss_token?uid=" + accessToken;
        presenter.loadOssConfig(ossTokenUrl);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        binding.btnDeutchCar.setOnClickListener(this);
        binding.btnApplyCheck.setOnClickListener(this);
        binding.btnReturn1.setOnClickListener(this);

        // Seeds the picture grid with one empty add slot, keyed "1", named like
        // "<order>-<millis>-1.jpg".
        String imgName = carOrderId + "-" + System.currentTimeMillis() + "-" + "1.jpg";
        TransferInfoBean.picBean picBean = new TransferInfoBean.picBean("", imgName, "1");
        pictures.add(picBean);

        // Seeds the video grid the same way, with a ".mp4" name.
        String videoName = carOrderId + "-" + System.currentTimeMillis() + "-" + "1.mp4";
        TransferInfoBean.picBean videoPic = new TransferInfoBean.picBean("", videoName, "1");
        videos.add(videoPic);

        // The picture grid reads the pictures field directly, while the video grid is given its
        // list as an argument.
        setupPictureGrid(binding.layout1);
        setupVideoGrid(binding.layout2, videos);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown rejects new tasks but lets queued and running media tasks finish.
        executor.shutdown();
    }

    /**
     * Asks the server to delete every unaccepted file of this order (del_type "2"). When both
     * lists are empty it returns without a request, so nothing closes the page.
     */
    public void deleteNotAcceptFiles() {
        if (pictures.size() == 0 && videos.size() == 0) {
            return;
        }
        getContext();
        DialogUtils.showLoadingDialog(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", accessToken);
        map.put("car_order_id", carOrderId);
        map.put("order_type", orderType);
        map.put("del_type", "2");
        // Set before the request goes out, so the response handler sees it and finishes the
        // activity.
        finishPending = true;
        // The operation code has no effect here, because onRequestResult tests finishPending
        // before it looks at the operation.
        presenter.requestWithCode(1, "https://api.carsource.example/Foreign1/OrderAPI/delNotAcceptFile", map);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //拦截返回键
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onParamsResult(int code, String result) { // 提交成功
        DialogUtils.dismissLoadingDialog();
        if (code == 200) {
            ToastUtil.showShort(this, "提交成功");
            Intent intent = new Intent();
            setResult(1, intent);
            finish();
        } else {
            try {
                JSONObject json = new JSONObject(result);
                ToastUtil.showShort(this, json.getString("msg"));
            } catch (JSONException e) {
                ToastUtil.showShort(this, e.getMessage());
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onRequestResult(int operation, int status, Object result) {
        DialogUtils.dismissLoadingDialog();
        if (status != 200) {
            ToastUtil.showShort(this, result.toString());
        } else {
            try {
                // del_type：1:删除一张文件，返回成功后在获取文件删除预留的文件名
                // del_type：2:删除所有文件，返回成功后要关闭当前页面，否则继续可以填写资料
                if (finishPending) {
                    finish();
                    return;
                }
                // Parsing the body here also validates it: a non-JSON response throws into the
                // catch block before any slot is removed.
                AnalyticsLogger.logEventWithParam("ddddddddddd", "onDelNotAcceptFilef" + new JSONObject(result.toString()).toString());
                DialogUtils.dismissLoadingDialog();

                if (operation == 1) {
                    // Drops the slot whose delete was confirmed, using the index stored when its
                    // delete button was tapped.
                    pictures.remove(picPosition);

                    // Adds an add cell only when the list emptied, or when the last slot is filled
                    // and there is room. Example: six filled slots with keys 1 to 6, and index 2
                    // (key "3") deleted; five filled slots remain, so a new empty slot with key
                    // "3" is appended. If the last slot is already the add cell, nothing is added.
                    if (pictures.size() == 0 || (!TextUtils.isEmpty(pictures.get(pictures.size() - 1).getPath()) && pictures.size() < 6)) {
                        // Picks the lowest key from "1" to "6" not used by a remaining slot. It
                        // stays "0" only if all six keys are present.
                        String key = "0";
                        HashSet<String> keySets = new HashSet<>();
                        for (int i = 0; i < pictures.size(); i++) {
                            String k = pictures.get(i).getKey();
                            keySets.add(k);
                        }
                        if (!keySets.contains("1")) {
                            key = "1";
                        } else if (!keySets.contains("2")) {
                            key = "2";
                        } else if (!keySets.contains("3")) {
                            key = "3";
                        } else if (!keySets.contains("4")) {
                            key = "4";
                        } else if (!keySets.contains("5")) {
                            key = "5";
                        } else if (!keySets.contains("6")) {
                            key = "6";
                        }

                        // A fresh timestamp makes the name differ from the deleted file's name
                        // even when the key is reused.
                        String imgName = carOrderId + "-" + System.currentTimeMillis() + "-" + key + ".jpg";
                        TransferInfoBean.picBean picBean = new TransferInfoBean.picBean("", imgName, key);
                        pictures.add(picBean);
                    }

                    if (pictureAdapter != null) {
                        // The adapter was built with a fixed item count, so the new size is pushed
                        // before the redraw.
                        pictureAdapter.setItemCount(pictures.size());
                        pictureAdapter.notifyDataSetChanged();
                    }
                } else {
                    videos.remove(videoPosition);
                    // Same rule for videos with a limit of two. Example: two filled videos, index
                    // 0 deleted; one filled slot remains, so an empty slot takes the freed key.
                    if (videos.size() == 0 || (!TextUtils.isEmpty(videos.get(videos.size() - 1).getPath()) && videos.size() < 2)) {
                        String key = "0";
                        HashSet<String> keySets = new HashSet<>();
                        for (int i = 0; i < videos.size(); i++) {
                            String k = videos.get(i).getKey();
                            keySets.add(k);
                        }
                        if (!keySets.contains("1")) {
                            key = "1";
                        } else if (!keySets.contains("2")) {
                            key = "2";
                        }

                        String videoName = carOrderId + "-" + System.currentTimeMillis() + "-" + key + ".mp4";

                        TransferInfoBean.picBean videoBean = new TransferInfoBean.picBean("", videoName, key);
                        videos.add(videoBean);
                    }

                    if (videoAdapter != null) {
                        videoAdapter.setItemCount(videos.size());
                        videoAdapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                ToastUtil.show(this, "数据有误");
            }
        }
    }

    @Override
    public void onOssConfigResult(int code, OssBean ossBean) {
        DialogUtils.dismissLoadingDialog();
        if (code == 200) {
            this.ossBean = ossBean;
        } else {
            ToastUtil.show(this, ossBean.getMsg());
        }
    }

    @Override
    public void onPictureUploadResult(int code, String msg, String url) {
        DialogUtils.dismissWaitDialog();
        if (code == 200) { // 上传成功之后要重新拼装key
            if (pictures.size() < 6) {
                String key = "0";
                HashSet<String> keySets = new HashSet<>();
                for (int i = 0; i < pictures.size(); i++) {
                    String k = pictures.get(i).getKey();
                    keySets.add(k);
                }
                if (!keySets.contains("1")) {
                    key = "1";
                } else if (!keySets.contains("2")) {
                    key = "2";
                } else if (!keySets.contains("3")) {
                    key = "3";
                } else if (!keySets.contains("4")) {
                    key = "4";
                } else if (!keySets.contains("5")) {
                    key = "5";
                } else if (!keySets.contains("6")) {
                    key = "6";
                }

                String imgName = carOrderId + "-" + System.currentTimeMillis() + "-" + key + ".jpg";
                TransferInfoBean.picBean picBean = new TransferInfoBean.picBean("", imgName, key);
                pictures.add(picBean);
            }

            if (pictureAdapter != null) {
                pictureAdapter.setItemCount(pictures.size());
                pictureAdapter.notifyDataSetChanged();
            }
        } else {
            // A failed upload empties the tapped slot again, so it draws as the add cell the next
            // time it is bound.
            if (pictureBean != null) {
                pictureBean.setPath("");
                pictureBean.setUri(null);
            }
            ToastUtil.showShort(this, msg);
        }
    }

    @Override
    public void onVideoUploadResult(int code, String msg, String url) {
        DialogUtils.dismissWaitDialog();
        if (code == 200) {
            if (videos.size() < 2) {
                String key = "0";

                HashSet<String> keySets = new HashSet<>();
                for (int i = 0; i < videos.size(); i++) {
                    String k = videos.get(i).getKey();
                    keySets.add(k);
                }
                if (!keySets.contains("1")) {
                    key = "1";
                } else if (!keySets.contains("2")) {
                    key = "2";
                }

                String videoName = carOrderId + "-" + System.currentTimeMillis() + "-" + key + ".mp4";

                TransferInfoBean.picBean videoBean = new TransferInfoBean.picBean("", videoName, key);
                videos.add(videoBean);
            }

            if (videoAdapter != null) {
                videoAdapter.setItemCount(videos.size());
                videoAdapter.notifyDataSetChanged();
            }
        } else {
            if (videoBean != null) {
                videoBean.setPath("");
                videoBean.setUri(null);
            }
            ToastUtil.showShort(this, msg);
        }
    }

    // 初始化图片列表
    private void setupPictureGrid(MaxRecyclerView rvMain) {
        if (pictures == null) {
            return;
        }
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        rvMain.setLayoutManager(layoutManager);
        rvMain.setNestedScrollingEnabled(false);
        rvMain.setHasFixedSize(true);
        // Lets the shared pool keep up to ten recycled holders of view type 0.
        rvMain.getRecycledViewPool().setMaxRecycledViews(0, 10);

        GridLayoutHelper cn = new GridLayoutHelper(3);
        cn.setVGap(9);
        cn.setHGap(10);
        cn.setAutoExpand(false);

        // The initial count is 1, from the seeded add slot. Later counts are pushed by the result
        // callbacks.
        pictureAdapter = new ImgGridLayoutAdapter(this, cn, pictures.size()) {
            @SuppressLint("CheckResult")
            @Override
            public void onBindViewHolder(final ImgGridLayoutAdapter.MainViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                // The item count is set separately from the list, so positions outside the list
                // are skipped rather than read.
                if (pictures.size() == 0 || pictures.size() <= position || position < 0) {
                    return;
                }
                final TransferInfoBean.picBean bean = pictures.get(position);
                if (bean == null) {
                    return;
                }
                String path = bean.getPath();
                if (StringUtil.isNotEmpty(path)) {
                    holder.badgeImage.setVisibility(View.GONE);
                    Uri uri = bean.getUri();
                    // A locally picked image is shown from its Uri. Otherwise the stored path is
                    // treated as a remote, possibly signed URL.
                    if (uri != null) {
                        Glide.with(RecheckRejectActivity.this)
                                .load(uri)
                                .into(holder.rightImage);
                    } else {
                        String signture = "";
                        // Splits off the "?OSSAccessKeyId" query. Example:
                        // "host/a.jpg?OSSAccessKeyId=K&Signature=S" loads "host/a.jpg" and uses
                        // "=K&Signature=S" as the Glide cache signature. A path without the query
                        // is loaded whole.
                        String[] parr = path.split("\\?OSSAccessKeyId");
                        if (parr.length > 1) {
                            path = parr[0];
                            signture = parr[1];
                        }

                        RequestOptions imageOptions = new RequestOptions();
                        imageOptions.signature(new ObjectKey(signture));
                        imageOptions.placeholder(R.drawable.drawable_006b);

                        RequestManager requestManager = Glide.with(RecheckRejectActivity.this);
                        requestManager.setDefaultRequestOptions(imageOptions);
                        requestManager
                                .load(path)
                                .into(holder.rightImage);
                    }
                    holder.rightImage.setVisibility(View.VISIBLE);
                    holder.container.setVisibility(View.VISIBLE);

                    // The container is visible only for filled slots, so only those offer a
                    // delete.
                    holder.container.setOnClickListener((onDeleteClick(position, bean)));

                    holder.container.setVisibility(View.VISIBLE);
                    holder.arrowImage.setVisibility(View.GONE);
                } else {
                    holder.rightImage.setVisibility(View.GONE);
                    holder.titleText.setVisibility(View.GONE);
                    holder.container.setVisibility(View.GONE);
                    holder.leftImage.setVisibility(View.GONE);
                    holder.badgeImage.setVisibility(View.VISIBLE);
                }
                // The whole cell handles the main tap for both filled and empty slots, with
                // different actions.
                holder.itemView.setOnClickListener((onItemClick(bean, position)));
            }

            // Deletes one picture (file_type 1, del_type 1). Request code 1 sends the response to
            // the picture branch of onRequestResult.
            private View.OnClickListener onDeleteClick(final int position, final TransferInfoBean.picBean bean) {
                return view -> {
                    //提交服务器删除--》服务器成功后重新生成表单，删除指定的数据文件

                    selectedPictures = pictures;
                    picPosition = position;
                    HashMap<String, String> params = new HashMap<>();
                    params.put("uid", accessToken);
                    params.put("car_order_id", carOrderId);
                    params.put("order_type", orderType);
                    params.put("file_type", "1");
                    params.put("file_name", bean.getPicName());
                    params.put("del_type", "1");
                    finishPending = false;
                    RecheckRejectActivity.this.getContext();
                    DialogUtils.showLoadingDialog(RecheckRejectActivity.this);
                    presenter.requestWithCode(1, "https://api.carsource.example/Foreign1/OrderAPI/delNotAcceptFile", params);
                };
            }

            // Without the OSS config, a tap only requests it and tells the user to retry. With it,
            // a filled slot opens the viewer and an empty slot opens the picture popup.
            private View.OnClickListener onItemClick(final TransferInfoBean.picBean bean, final int position) {
                return view -> {
                    if (ossBean == null) {
                        presenter.loadOssConfig(ossTokenUrl);
                        ToastUtil.show(RecheckRejectActivity.this, "正在获取秘钥，请稍后再试");
                    } else {
                        selectedPictures = pictures;
                        pictureBean = bean;
                        //表单是否提交服务器--》是切换大图模式--》否直接上传服务器
                        if (StringUtil.isNotEmpty(bean.getPath())) {
                            ArrayList<CycleBean> cycleList = new ArrayList<>();
                            int index = 0;
                            // Builds the viewer list from filled slots only, so index is the
                            // tapped slot's place among them. Example: slots [A, empty, C] and a
                            // tap on position 2 give cycleList [A, C] and index 1.
                            for (int i = 0; i < pictures.size(); i++) {
                                TransferInfoBean.picBean picB = pictures.get(i);
                                String path = picB.getPath();
                                if (TextUtils.isEmpty(path)) {
                                    continue;
                                }
                                if (i == position) {
                                    index = cycleList.size();
                                }
                                CycleBean cycleBean = new CycleBean(path, picB.getName(), picB.getKey(), picB.getKey());
                                cycleList.add(cycleBean);
                            }
                            startImageViewer(index, cycleList);
                        } else {
                            if (ossBean == null) {
                                String ossUrl = "https://api.carsource.example/Foreign1/AuctionAPI/get_sts_oss_token?uid=" + accessToken;
                                presenter.loadOssConfig(ossUrl);
                                ToastUtil.show(RecheckRejectActivity.this, "正在获取秘钥，请稍后再试");
                            } else {
                                // Mode 1 makes the popup actions and the later upload target the
                                // picture slot stored in pictureBean.
                                showMediaPopup(1);
                            }
                        }
                    }
                };
            }
        };
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(pictureAdapter);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        // The grid has a single sub-adapter, so the DelegateAdapter only adds the vlayout grid on
        // top of it.
        rvMain.setAdapter(delegateAdapter);
    }

    // 界面跳转到各个图片展示界面
    private void startImageViewer(int position, ArrayList<CycleBean> cycleList) {
        ArrayList<String> urlList = new ArrayList<>();
        Intent intent = new Intent(this, CarImageActivity.class);
        intent.putExtra("url_list", urlList);
        intent.putExtra("title", "查看照片");
        if (cycleList == null || cycleList.size() == 0) {
        } else {
            for (int i = 0; i < cycleList.size(); i++) {
                urlList.add(cycleList.get(i).getUrl());
            }
            CycleBean bean = cycleList.get(position);
            String url = bean.getUrl();
            String[] strings = url.split("\\?OSSAccessKeyId");
            intent.putExtra("positionTitle", strings[0]);
        }
        startActivity(intent);
    }

    /**
     * Mirrors setupPictureGrid for videos, but the listeners work on the list passed in, which is
     * the videos field.
     */
    private void setupVideoGrid(MaxRecyclerView rvMain, List<TransferInfoBean.picBean> photos) {
        if (photos == null) {
            return;
        }
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        rvMain.setLayoutManager(layoutManager);
        rvMain.setNestedScrollingEnabled(false);
        rvMain.setHasFixedSize(true);
        rvMain.getRecycledViewPool().setMaxRecycledViews(0, 10);

        GridLayoutHelper cn = new GridLayoutHelper(3);
        cn.setVGap(9);
        cn.setHGap(10);
        cn.setAutoExpand(false);

        videoAdapter = new ImgGridLayoutAdapter(RecheckRejectActivity.this, cn, videos.size()) {
            @SuppressLint("CheckResult")
            @Override
            public void onBindViewHolder(final ImgGridLayoutAdapter.MainViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                if (videos.size() == 0 || videos.size() <= position || position < 0) {
                    return;
                }
                final TransferInfoBean.picBean bean = videos.get(position);
                if (bean == null) {
                    return;
                }
                String path = bean.getPath();
                // For a filled slot, the same path goes first to Glide and then to
                // DateUtil.loadVideoThumbnail, both targeting rightImage.
                if (StringUtil.isNotEmpty(path)) {
                    holder.badgeImage.setVisibility(View.GONE);
                    String sp = bean.getPath();
                    if (sp != null) {
                        Glide.with(RecheckRejectActivity.this)
                                .load(sp)
                                .into(holder.rightImage);
                        DateUtil.loadVideoThumbnail(RecheckRejectActivity.this, holder.rightImage, sp);
                    } else {
                        DateUtil.loadVideoThumbnail(RecheckRejectActivity.this, holder.rightImage, videoPath);
                    }
                    holder.rightImage.setVisibility(View.VISIBLE);
                    holder.container.setVisibility(View.VISIBLE);

                    holder.container.setOnClickListener((onDeleteClick(photos, position, bean)));

                    holder.container.setVisibility(View.VISIBLE);
                    // Filled video slots also show video_slot_icon in arrowImage. Empty slots hide
                    // it.
                    holder.arrowImage.setVisibility(View.VISIBLE);
                    holder.arrowImage.setImageResource(R.mipmap.video_slot_icon);
                } else {
                    holder.rightImage.setVisibility(View.GONE);
                    holder.titleText.setVisibility(View.GONE);
                    holder.container.setVisibility(View.GONE);
                    holder.leftImage.setVisibility(View.GONE);
                    holder.arrowImage.setVisibility(View.GONE);
                    holder.badgeImage.setVisibility(View.VISIBLE);
                }
                holder.itemView.setOnClickListener((onItemClick(photos, bean, position)));
            }

            // Deletes one video (file_type "2"). Request code 2 sends the response to the video
            // branch of onRequestResult.
            private View.OnClickListener onDeleteClick(final List<TransferInfoBean.picBean> photos, final int position, final TransferInfoBean.picBean bean) {
                return view -> {
                    //提交服务器成功后重新生成表单，删除指定的数据文件
                    selectedVideos = photos;
                    videoPosition = position;
                    HashMap<String, String> params = new HashMap<>();
                    params.put("uid", accessToken);
                    params.put("car_order_id", carOrderId);
                    params.put("order_type", orderType);
                    params.put("file_type", "2");
                    params.put("file_name", bean.getPicName());
                    params.put("del_type", "1");
                    RecheckRejectActivity.this.getContext();
                    DialogUtils.showLoadingDialog(RecheckRejectActivity.this);
                    finishPending = false;
                    presenter.requestWithCode(2, "https://api.carsource.example/Foreign1/OrderAPI/delNotAcceptFile", params);
                };
            }

            // Same flow as the picture tap: without the OSS config a tap only requests it.
            // Otherwise a filled slot opens the player and an empty slot opens the popup in video
            // mode.
            private View.OnClickListener onItemClick(final List<TransferInfoBean.picBean> photos, final TransferInfoBean.picBean bean, final int position) {
                return view -> {
                    if (ossBean == null) {
                        String ossUrl = "https://api.carsource.example/Foreign1/AuctionAPI/get_sts_oss_token?uid=" + accessToken;
                        presenter.loadOssConfig(ossUrl);
                        ToastUtil.show(RecheckRejectActivity.this, "正在获取秘钥，请稍后再试");
                    } else {
                        selectedVideos = photos;
                        videoBean = bean;
                        //表单是否提交服务器--》是切换大图模式--》否直接上传服务器
                        if (StringUtil.isNotEmpty(bean.getPath())) {
                            ArrayList<CycleBean> cycleList = new ArrayList<>();
                            int index = 0;
                            for (int i = 0; i < photos.size(); i++) {
                                TransferInfoBean.picBean picB = photos.get(i);
                                String path = picB.getPath();
                                if (TextUtils.isEmpty(path)) {
                                    continue;
                                }
                                if (i == position) { // 记录点击项在播放列表中的位置
                                    index = cycleList.size();
                                }

                                CycleBean cycleBean = new CycleBean(path, picB.getName(), picB.getKey(), picB.getKey());
                                cycleList.add(cycleBean);
                            }
                            startVideoPlayer(index, cycleList);
                        } else {
                            if (ossBean == null) {
                                String ossUrl = "https://api.carsource.example/Foreign1/AuctionAPI/get_sts_oss_token?uid=" + accessToken;
                                presenter.loadOssConfig(ossUrl);
                                ToastUtil.show(RecheckRejectActivity.this, "正在获取秘钥，请稍后再试");
                            } else {
                                showMediaPopup(2);
                            }
                        }
                    }
                };
            }
        };
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(videoAdapter);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        rvMain.setAdapter(delegateAdapter);
    }

    // 跳转到视频播放界面
    private void startVideoPlayer(int position, ArrayList<CycleBean> cycleList) {
        Intent intent = new Intent(RecheckRejectActivity.this, VideoPlayActivity.class);
        intent.putExtra("cycle_list", cycleList);
        intent.putExtra("pos", 0);
        intent.putExtra("isShowDelete", false);
        intent.putExtra("pos", position);
        startActivityForResult(intent, 5);
    }

    // 弹框控制界面
    private void showMediaPopup(final int type) {
        // Records the mode before anything else, because permission results and requestUploadCheck
        // read it later.
        this.popupPosition = type;
        View rootView = LayoutInflater.from(this).inflate(R.layout.recheck_reject_root_view, null);
        @SuppressLint("InflateParams") View views = View.inflate(this, R.layout.store_management_v, null);
        Button btnTakePhoto = views.findViewById(www.youcku.com.youcheku.R.id.item_popup_window_1);
        Button btnPickPhoto = views.findViewById(www.youcku.com.youcheku.R.id.item_popup_window_2);
        Button btnPickVideo = views.findViewById(www.youcku.com.youcheku.R.id.item_popup_window_3);
        Button btnCancel = views.findViewById(www.youcku.com.youcheku.R.id.item_popupwindows_cancel);
        View splitLineView = views.findViewById(www.youcku.com.youcheku.R.id.split_line_vew);
        // With Cancel hidden, the popup closes by an outside touch, by back while it has focus, or
        // after a button has run its action.
        btnCancel.setVisibility(View.GONE);
        splitLineView.setVisibility(View.GONE);

        int w = getResources().getDisplayMetrics().widthPixels;
        int h = DensityUtil.dp2px(this, 250.0F);
        // The popup spans the screen width and is 250dp tall, shown at the bottom of the window.
        PopupWindow pop = new PopupWindow(views, w, h);
        View.OnClickListener btnListener = view -> {
            onPopupOptionClick(type, pop, view);
        };

        pop.setAnimationStyle(R.style.style_0002);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setAttributes(lp);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The listener set at the end replaces this one; both set the window alpha back to 1.
        pop.setOnDismissListener(() -> {
            restoreWindowAlpha();
        });
        btnTakePhoto.setOnClickListener(btnListener);
        btnPickPhoto.setOnClickListener(btnListener);
        btnPickVideo.setOnClickListener(btnListener);

        pop.setOnDismissListener(this::restoreWindowAlphaOnDismiss);
    }

    /**
     * Button 1 captures and button 2 picks from the gallery, each for the current mode. Button 3
     * has no case, so it only dismisses the popup. Each permission request code matches a case of
     * onRequestPermissionsResult, so a granted prompt resumes the same action.
     */
    private void onPopupOptionClick(int type, PopupWindow popupWindow, View view) {

        switch (view.getId()) {
            case www.youcku.com.youcheku.R.id.item_popup_window_1: {
                if (type == 1) {
                    if (PermissionHelper.checkAndRequestPermission(this, Manifest.permission.CAMERA, 1)) {
                        try {
                            PhotoPickerHelper.openActivityCamera(this, 1);
                        } catch (Exception e) {
                            ToastUtil.showShort(this, "无法打开相机");
                        }
                    }
                } else {
                    // Video capture runs only after the CAMERA check with code 4. If it throws,
                    // the video path is reset.
                    if (PermissionHelper.checkAndRequestPermission(this, Manifest.permission.CAMERA, 4)) {
                        try {
                            startVideoCapture();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            ToastUtil.showShort(this, "无法打开相机");
                            videoPath = "";
                        }
                    }
                }

                break;
            }
            case www.youcku.com.youcheku.R.id.item_popup_window_2: {
                if (type == 1) {
                    if (PermissionHelper.checkAndRequestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                        PhotoPickerHelper.openActivityPicker(this, 1, 2);
                    }
                } else {
                    // Video picking checks READ_EXTERNAL_STORAGE directly and asks with code 2,
                    // whose result uses popupPosition to reopen the video picker.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                    } else {
                        openVideoPicker();
                    }
                }
                break;
            }
        }
        // Dismisses the popup for every button, even when a permission prompt is still pending.
        popupWindow.dismiss();
    }

    private void restoreWindowAlpha() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    private void restoreWindowAlphaOnDismiss() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * Records with the system camera at high quality (EXTRA_VIDEO_QUALITY 1), capped at 50
     * seconds. The result comes back in onActivityResult case 3.
     */
    private void startVideoCapture() {
        // 调用系统自带摄像机录像
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 50);
        startActivityForResult(intent, 3);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Codes 1, 2 and 4 continue their flows only when the first result is a grant.
        switch (requestCode) { //判断请求码，进行相应的操作  1:相机；2：选择图片
            // Camera for a picture: on grant, reopens the camera with result code 1.
            case 1:
                // 如果取消权限，则返回的值为空
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoPickerHelper.openActivityCamera(this, 1);
                } else {
                    ToastUtil.show(this, "没有权限");
                }
                break;
            case 3://录制视频
                // Case 3 continues only with exactly two results, both granted.
                if (grantResults.length == 2 && (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                    startVideoCapture();
                }
                break;
            // Storage grant: popupPosition decides between the picture picker and the video
            // picker.
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//同意授权
                    if (popupPosition == 1) {
                        PhotoPickerHelper.openActivityPicker(this, 1, 2);
                    } else {
                        openVideoPicker();
                    }
                } else {
                    ToastUtil.show(this, "没有权限");
                }
                break;
            // Camera for a video: on grant, starts recording.
            case 4://录制视频
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startVideoCapture();
                } else {
                    ToastUtil.show(this, "没有权限");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {//授权和照片活动页面第二次返回判断
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
            case 2:
                // A cancelled or empty result leaves the slot and the popup mode as they were.
                if (resultCode == RESULT_CANCELED) {
                    return;
                }
                if (data == null) {
                    return;
                }
                try {
                    // 1.获取图片并且赋值uri和path
                    ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    AnalyticsLogger.logEventWithParam("ddddddddddddddddd", ">>>resultPhotos???" + new Gson().toJson(resultPhotos));
                    // Only the first returned photo is used.
                    if (resultPhotos != null && resultPhotos.size() > 0) {
                        Photo photo = resultPhotos.get(0);
                        if (photo != null) {
                            photoPath = photo.path;
                            photoUri = photo.uri;
                        }
                    }
                    if (photoPath == null) {
                        ToastUtil.showLong(this, "图片不存在");
                        return;
                    }

                    // Stops before the background task when the chosen file is missing on disk.
                    File file = new File(photoPath);
                    if (!file.exists()) {
                        ToastUtil.showLong(this, "图片不存在");
                        return;
                    }

                    DialogUtils.showCancelableWaitDialog(this, "加载图片耗费时间较长,请耐心等待...", false);
                    // Image processing runs on the pool. The wait dialog shown above is closed in
                    // onPictureUploadResult, or in the catch block below.
                    executor.execute(new PriorityTask(1) {

                        @SuppressLint("LongLogTag")
                        @Override
                        public void execute() {
                            // On Android 10 and later the image is read through its content Uri,
                            // re-saved into a new picture file and recycled. If any step returns
                            // null, the picker's original path is kept.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                // 1、提倡android10以上使用
                                // 1.创建文件，和相册
                                File picFille = BitmapUtil.createPictureFile(RecheckRejectActivity.this);
                                if (picFille != null) {
                                    // 2.转为bitmap，uri转bitmap
                                    Bitmap bitmap = BitmapUtil.getBitmapFromUri(photoUri, RecheckRejectActivity.this);
                                    if (bitmap != null) {
                                        BitmapUtil.saveBitmap(bitmap, picFille.getAbsolutePath());
                                        bitmap.recycle();
                                        photoPath = picFille.getPath();
                                    }
                                }
                            } else {
                                // 1、兼容android10一下版本使用，先保存------》拿到保存后的path，在压缩
                                File outputFile = new File(BitmapUtil.getCachePath(RecheckRejectActivity.this), DateUtil.getTimeStamp() + ".jpg");
                                BitmapUtil.saveRotatedJpeg(photoPath, outputFile.getPath(), 480, 800, 1024);
                                photoPath = outputFile.getPath();
                            }

                            // 2.赋值uri
                            if (pictureBean != null) {
                                pictureBean.setPath(photoPath);
                                pictureBean.setUri(photoUri);
                            }
                            // 3.显示到UI中，上传到服务器
                            requestUploadCheck();
                        }
                    });
                } catch (Exception ex) {
                    // Covers failures before the task is queued. A failure inside the task does
                    // not reach this catch.
                    DialogUtils.dismissWaitDialog();
                    photoPath = null;
                    ToastUtil.showLong(this, "无法上传图片");
                    ex.printStackTrace();
                }

                break;
            case 3:
                if (data == null) {
                    return;
                }
                DialogUtils.showCancelableWaitDialog(this, "正在上传视频...", false);
                // Recording is copied, checked, compressed and uploaded on the pool. Every failure
                // resets videoPath, then shows a toast and closes the dialog on the UI thread.
                executor.execute(new PriorityTask(1) {
                    @Override
                    public void execute() {
                        try {
                            Uri outUri = data.getData();
                            // The content Uri is copied into a file through a read-only
                            // descriptor. A null file ends the task with "video file missing".
                            File file = BitmapUtil.saveVideoFromDescriptor(RecheckRejectActivity.this, getContentResolver().openFileDescriptor(outUri, "r"));
                            if (file != null) {
                                videoPath = file.getPath();
                            } else {
                                videoPath = "";
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(RecheckRejectActivity.this, "视频文件不存在");
                                        DialogUtils.dismissWaitDialog();
                                    }
                                });
                                return;
                            }
                            if (videoPath == null) {
                                videoPath = "";
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(RecheckRejectActivity.this, "视频不存在");
                                        DialogUtils.dismissWaitDialog();
                                    }
                                });
                                return;
                            }

                            // Preparing a MediaPlayer acts as a playability check: a corrupt file
                            // throws into the catch block, which reports the video as damaged. The
                            // player is released either way.
                            MediaPlayer player = new MediaPlayer();
                            try {
                                player.setDataSource(videoPath);
                                player.prepare();
                            } finally {
                                player.release();
                            }
                            MediaMetadataRetriever media = new MediaMetadataRetriever();

                            // 视频压缩
                            videoPath = VideoCompressor.with(RecheckRejectActivity.this).compress(videoPath,
                                    RecheckRejectActivity.this.getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath(),
                                    0,
                                    0, 2000000);

                            media.setDataSource(videoPath);
                            media.release();
                            // 赋值数据
                            if (videoBean != null) {
                                videoBean.setPath(videoPath);
                                videoBean.setUri(outUri);
                            }

                            // Marks the source as camera before the upload; case 4 marks it false.
                            DateUtil.setVideoFromCamera(RecheckRejectActivity.this, true);
                            requestUploadCheck();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            videoPath = "";
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(RecheckRejectActivity.this, "视频已损坏" + exception.getCause());
                                    DialogUtils.dismissWaitDialog();
                                }
                            });
                        }
                    }
                });


                break;
            case 4:
                try {
                    if (data == null) {
                        return;
                    }
                    // Case 4 runs on the main thread and skips compression. Only the duration
                    // limit is enforced.
                    Uri outUri = data.getData();
                    if (outUri == null) {
                        ToastUtil.showLong(this, "视频不存在");
                        return;
                    }

                    videoPath = BitmapUtil.saveVideoFromDescriptor(this, getContentResolver().openFileDescriptor(outUri, "r")).getAbsolutePath();

                    if (videoPath == null) {
                        ToastUtil.showLong(this, "视频不存在");
                        return;
                    }

                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                    String sDur;
                    try {
                        media.setDataSource(videoPath);
                        sDur = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    } finally {
                        media.release();
                    }
                    // A missing duration makes parseInt throw, which is reported as an unreadable
                    // file. Example: 50900 ms passes, while 51000 ms or more is rejected and
                    // videoPath is reset.
                    int duration = Integer.parseInt(sDur);
                    if (duration >= 51 * 1000) { // 视频时长超过50s，无法提交
                        ToastUtil.showLong(this, "视频超过50s，无法上传");
                        videoPath = "";
                        return;
                    }

                    DialogUtils.showCancelableWaitDialog(this, "正在上传视频...", false);
                    // 赋值数据
                    if (videoBean != null) {
                        videoBean.setPath(videoPath);
                        videoBean.setUri(outUri);
                    }

                    DateUtil.setVideoFromCamera(this, false);
                    requestUploadCheck();
                } catch (Exception ex) {
                    ToastUtil.showLong(this, "无法读取视频文件");
                    ex.printStackTrace();
                }
                break;
        }
    }

    private void openVideoPicker() {
        // GET_CONTENT restricted to openable video items. The choice returns as result code 4.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 4);
    }

    /**
     * Sends the slot chosen by popupPosition (1 for pictureBean, otherwise videoBean) to
     * checkUploadAccept, together with the OSS config. The result comes back in
     * onPictureUploadResult or onVideoUploadResult. It can be called on the main thread (case 4)
     * or on a pool thread (the other cases).
     */
    private void requestUploadCheck() {
        // 1、排除空异常
        if (StringUtil.isEmpty(orderType)) {
            ToastUtil.showShort(this, "图片类型获取失败");
            return;
        }
        // 2、满足初步去请求上传服务器
        if (popupPosition == 1) {
            presenter.uploadPicture(popupPosition, orderType, "https://api.carsource.example/Foreign1/OrderAPI/checkUploadAccept", carOrderId, ossBean, pictureBean);
        } else {
            presenter.uploadPicture(popupPosition, orderType, "https://api.carsource.example/Foreign1/OrderAPI/checkUploadAccept", carOrderId, ossBean, videoBean);
        }
    }

    /**
     * Both return buttons go through deleteNotAcceptFiles. Apply sends is_accept "2", and its
     * response arrives in onParamsResult.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case www.youcku.com.youcheku.R.id.btn_deutch_car: // 返回、取消按钮
            case www.youcku.com.youcheku.R.id.btn_return_1:
                deleteNotAcceptFiles();
                break;
            case www.youcku.com.youcheku.R.id.btn_apply_check: // 申请重新检测按钮
                // The loading dialog is closed in onParamsResult whatever the outcome.
                DialogUtils.showLoadingDialog(this);
                HashMap<String, String> params = new HashMap<>();
                params.put("uid", accessToken);
                params.put("type", orderType);
                params.put("car_order_id", carOrderId);
                params.put("is_accept", "2");
                presenter.requestWithParams("https://api.carsource.example/Foreign1/OrderAPI/acceptReDetection", params);
                break;
        }
    }
}
