/*
 * Lets the user attach photos and one video to a car record: pick or capture them, crop or scale
 * them, upload each to OSS through the presenter, and delete them on the server. Photos live in
 * uploadBeans, a grid list that gets a trailing "add" tile while it holds fewer than 17 entries.
 * The single video lives in videoPath and videoName and shows in the separately included tile. A
 * pick runs from the popup to a system activity, back through onActivityResult, onto a
 * TaskExecutor background task, into presenter.uploadToOss, and ends in onUploadResult or
 * onDeleteResult. Photos upload one at a time, with currentBean, filePath and fileUri holding the
 * entry in flight; taps that start a pick first require the ossBean that onOssFetched stores.
 */
package www.youcku.com.youcheku.fragment.mine.accompany;

import com.bumptech.glide.Glide;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import unnamed.PriorityTask;
import unnamed.ImageLoader;
import unnamed.UploadPicAndVideoPresenter;
import unnamed.VideoCompressor;
import unnamed.DensityUtil;
import unnamed.JsonUtils;
import unnamed.TaskExecutor;
import unnamed.DialogUtils;
import unnamed.UploadPicAndVideoView;
import unnamed.BitmapUtil;
import unnamed.DateUtil;
import unnamed.ToastUtil;
import unnamed.DrawableUtil;
import unnamed.PhotoPickerHelper;
import unnamed.MediaSourceSupport;
import unnamed.StringUtil;
import unnamed.PermissionHelper;
import org.greenrobot.eventbus.EventBus;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.VideoPlayActivity;
import www.youcku.com.youcheku.activity.activity.accompany.UploadAccompanyPictureActivity;
import www.youcku.com.youcheku.adapter.index.sasa.UploadAccompanyPicAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.CycleBean;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.bean.OssBean;
import www.youcku.com.youcheku.bean.UploadBean;
import www.youcku.com.youcheku.bean.UploadFragmentPic;
import www.youcku.com.youcheku.databinding.FragmentUploadPicVideoBinding;
import www.youcku.com.youcheku.databinding.ItemUploadAccompanyBinding;
import www.youcku.com.youcheku.mvp.MVPBaseFragment;
import www.youcku.com.youcheku.view.GridItemDecoration;

/**
 * The fragment is both the view and the host of its presenter. Requests sent from click handlers
 * or background tasks come back through onOssFetched, onUploadResult and onDeleteResult. Several
 * fields are single shared slots (currentBean, filePath, fileUri, deletingVideo), so only one
 * photo upload or delete is tracked at a time. Each callback reads whatever the most recent
 * request left in those slots.
 */
public class UploadPicAndVideoFragment extends MVPBaseFragment<UploadPicAndVideoView, UploadPicAndVideoPresenter> implements UploadPicAndVideoView {
    /**
     * 当前操作的图片
     */
    public UploadBean currentBean;
    /**
     * Holds the grid RecyclerView and the included video tile. Both bindings are set in
     * onCreateView and used from setupPhotoGrid onward, so they are null before the view exists.
     */
    public FragmentUploadPicVideoBinding binding;
    public ItemUploadAccompanyBinding itemBinding;
    /**
     * 图片列表
     */
    public ArrayList<UploadBean> uploadBeans = new ArrayList<>();
    /**
     * 图片保存的路径
     */
    public String filePath;
    /**
     * 当前待上传图片的Uri
     */
    public Uri fileUri;
    /**
     * 图片列表的adapter
     */
    public UploadAccompanyPicAdapter adapter;
    /**
     * 传入的上传图片的类型
     */
    public String uploadType;
    /**
     * 门店车辆id
     */
    public String storeCarId;
    /**
     * 视频保存的路径
     */
    public String videoPath;

    /**
     * 待上传的图片
     */
    public ArrayList<UploadBean> pendingUploads;
    /**
     * 剪切图片保存到的路径
     */
    public Uri outputUri;
    /**
     * 点击的图片在列表中的位置
     */
    public int selectOffset;
    /**
     * 视频文件名
     */
    public String videoName;

    /**
     * 判断要选的是否为视频
     */
    public boolean videoMode;


    /**
     * The keys written here are the ones onCreate reads back: type becomes uploadType, id becomes
     * storeCarId, mTempVideoPath becomes videoPath and uploadBeans becomes the grid list.
     * uploadBeans may be null, and onViewCreated replaces a null list with an empty one.
     */
    public static UploadPicAndVideoFragment newInstance(String type, String status, String id, String videoPath, ArrayList<UploadBean> uploadBeans) {
        UploadPicAndVideoFragment fragment = new UploadPicAndVideoFragment();
        Bundle args = new Bundle();
        //保存数据
        args.putSerializable("uploadBeans", uploadBeans);
        args.putString("mTempVideoPath", videoPath);
        args.putString("id", id);
        //区分是哪种类型
        args.putString("type", type);
        args.putString("audit_status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built without newInstance. The fields then
        // keep their defaults, which leaves uploadBeans as the empty list set at its declaration.
        if (getArguments() != null) {
            uploadType = getArguments().getString("type");
            storeCarId = getArguments().getString("id");
            videoPath = getArguments().getString("mTempVideoPath");
            uploadBeans = (ArrayList<UploadBean>) getArguments().getSerializable("uploadBeans");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentUploadPicVideoBinding.inflate(getLayoutInflater());
        // itemBinding is the included video tile. pdfLayout is its delete button, picRelative
        // is its tap area and secondPic is its thumbnail.
        itemBinding = ItemUploadAccompanyBinding.bind(binding.itemUploadAccompany.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        //重新获取上传规则
        DialogUtils.showLoadingDialog(getContext());
        // The loading dialog opened above is closed in onOssFetched whatever status the rule fetch
        // returns. A successful reply fills ossBean, which every later upload passes to the
        // presenter.
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", YouCheKuApplication.getInstance().getUid());
        presenter.fetchUploadRule("https://www.carstock.example/Foreign1/PersonalAPI/uploadRule", map);

        // Normalises the list so the grid ends with an add tile. An empty list gets just the tile,
        // and a list of fewer than 17 whose last entry is not already add gets one appended.
        // Example: 5 saved photos become 6 entries with the tile last; 17 entries, or a list
        // already ending in add, stay as they are.
        if (uploadBeans == null) {
            uploadBeans = new ArrayList<>();
        }
        if (uploadBeans.size() == 0) {
            UploadBean uploadBean = new UploadBean();
            uploadBean.setKey("add");
            uploadBean.setName("更多照片");
            uploadBeans.add(uploadBean);
        } else if (uploadBeans.size() < 17 && !"add".equals(uploadBeans.get(uploadBeans.size() - 1).getKey())) {
            UploadBean uploadBean = new UploadBean();
            uploadBean.setKey("add");
            uploadBean.setName("更多照片");
            uploadBeans.add(uploadBean);
        }

        // setupPhotoGrid reads the normalised uploadBeans and videoPath, so it has to run after
        // the steps above.
        setupPhotoGrid();

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 上传OSS所需的配置
     */
    public OssBean ossBean;

    @Override
    public void onOssFetched(int status, String msg, OssBean bean) {
        DialogUtils.dismissLoadingDialog();
        // A non-200 status only shows the server message and leaves ossBean as it was, which is
        // null on first load. Later taps then go through refetchUploadRuleIfMissing.
        if (status != 200) {
            ToastUtil.showToast(getContext(), msg);
        } else {
            ossBean = bean;
        }
    }

    /**
     * Opens any app that can return an openable video. The chosen content Uri comes back in
     * onActivityResult under request code 4.
     */
    public final void pickVideoFromGallery() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        photoPickerIntent.setType("video/*");
        photoPickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(photoPickerIntent, 4);
    }

    /**
     * 使用系统应用截取图片
     */
    public final void cropImage(Uri uri) {
        // Recreates an empty crop_image.jpg in the external cache on each call. An IOException
        // here is only printed, and the crop still starts.
        File file = new File(Objects.requireNonNull(getContext()).getExternalCacheDir(), "crop_image.jpg");
        //如果存在删除
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //调用系统裁剪图片的action
        Intent intent = new Intent("com.android.camera.action.CROP");

        BitmapUtil.getBitmapFromUri(uri, getContext());

        // Asks the system crop activity for an 8:7 region scaled to 800 by 700, written to
        // outputUri rather than returned as data. The result comes back under request code 3.
        intent.setDataAndType(uri, "image/*");
        //允许裁剪
        intent.putExtra("scale", true);
        //设置为矩形
        intent.putExtra("aspectX", 8);
        intent.putExtra("aspectY", 7);
        intent.putExtra("outputX", 800);
        intent.putExtra("outputY", 700);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);
        //如果是api29，则需要使用ContentProvider统一声明一个Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android 10 and later the output target is a new MediaStore image row under DCIM,
            // and its content Uri is kept in outputUri. On older versions the target is a file Uri
            // for the cache file created above. The crop result handler later decodes from
            // outputUri, not from the cache file.
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, file.getAbsolutePath());
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            contentValues.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
            outputUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        } else {
            outputUri = Uri.parse("file://" + file.getAbsolutePath());
        }
        // From Android 7 on, the crop app is granted read and write access to the Uris carried by
        // the intent. It needs this to read the source and write to outputUri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        startActivityForResult(intent, 3);
    }

    /**
     * 从队列中获取最新一张存在的图片
     */
    public boolean selectLatestExistingFile(ArrayList<UploadBean> beans) {
        // Takes the last entry of the queue, makes it currentBean, and copies its url and uri into
        // filePath and fileUri for the next crop or upload. An entry whose url is empty or names
        // no file on disk is removed from the passed list, and the call repeats on the shorter
        // list. It therefore returns false only once the list is empty. Example: [A present, B
        // missing] drops B and returns true with A current.
        if (beans.size() > 0) {
            UploadBean uploadBean = currentBean = beans.get(beans.size() - 1);

            filePath = uploadBean.getUrl();
            fileUri = uploadBean.getUri();

            if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
                beans.remove(currentBean);
                //返回队列中最新的一张存在的图片
                return selectLatestExistingFile(beans);
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 显示图片网格
     */
    public void setupPhotoGrid() {
        // A non-empty videoPath means a video is already attached, so the tile shows its thumbnail
        // and delete button. Otherwise the tile shows the add image.
        if (!TextUtils.isEmpty(videoPath)) {
            itemBinding.secondPic.setVisibility(View.VISIBLE);
            itemBinding.secondPdfImg.setVisibility(View.VISIBLE);
            itemBinding.pdfLayout.setVisibility(View.VISIBLE);

            //去除url中的签名参数
            String[] split = videoPath.split("\\?OSSAccessKeyId");
            // Drops the signed query so the stored path is stable: a/b.mp4?OSSAccessKeyId=x
            // becomes a/b.mp4. A path without that marker splits into one part and stays
            // unchanged.
            if (split != null && split.length > 0) {
                videoPath = split[0];
            }

            DateUtil.loadImage(getActivity(), itemBinding.secondPic, videoPath);
        } else {
            Glide.with(Objects.requireNonNull(getActivity())).load(R.mipmap.upload_add_slot).into(itemBinding.firstImg);
        }

        // Both video tile handlers are bound whether or not a video exists. onDeleteClick and
        // onVideoClick decide what to do from videoPath and videoName at click time.
        itemBinding.pdfLayout.setOnClickListener(this::onDeleteClick);
        itemBinding.picRelative.setOnClickListener(this::onVideoClick);

        //3列显示
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        binding.recyclerView.addItemDecoration(new GridItemDecoration(10, 3));
        binding.recyclerView.setLayoutManager(layoutManager);
        // The anonymous adapter overrides binding, so each cell's look and handlers depend on the
        // UploadBean at that position. Code elsewhere calls notifyDataSetChanged after editing
        // uploadBeans to redraw the grid.
        adapter = new UploadAccompanyPicAdapter(getActivity(), uploadBeans) {
            @Override
            public void onBindViewHolder(@NonNull UpViewHold holder, int position) {
                super.onBindViewHolder(holder, position);

                final UploadBean bean = uploadList.get(position);
                //设置标题
                holder.binding.uploadTitle.setText(bean.getName());

                // Only the first cell shows the section title.
                if (position == 0) {
                    holder.binding.title.setVisibility(View.VISIBLE);
                } else {
                    holder.binding.title.setVisibility(View.GONE);
                }

                //设置图片
                holder.binding.firstImg.setImageResource(DateUtil.getImageResId(bean.getKey()));
                //添加图标
                if ("add".equals(bean.getKey())) {
                    //默认添加
                    holder.binding.pdfLayout.setVisibility(View.GONE);
                    // The add tile shows secondPic but keeps the delete button hidden, since there
                    // is nothing to delete yet.
                    holder.binding.secondPic.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.mipmap.upload_add_slot).into(holder.binding.firstImg);
                } else {
                    // A slot with no url shows only its placeholder image and no delete button. A
                    // filled cell prefers the local uri, which is set for photos picked in this
                    // session. Otherwise it loads the url through ImageLoader with a placeholder
                    // drawable.
                    if (TextUtils.isEmpty(bean.getUrl())) {
                        holder.binding.pdfLayout.setVisibility(View.GONE);
                        holder.binding.secondPic.setVisibility(View.GONE);
                    } else {
                        holder.binding.secondPic.setVisibility(View.VISIBLE);
                        holder.binding.pdfLayout.setVisibility(View.VISIBLE);
                        if (bean.getUri() != null) {
                            Glide.with(context).load(bean.getUri()).into(holder.binding.secondPic);
                        } else {
                            ImageLoader.getInstance().loadImage(getContext(), holder.binding.secondPic, bean.getUrl(), R.drawable.drawable_0273);
                        }
                    }
                }

                //删除功能
                holder.binding.pdfLayout.setOnClickListener(v -> deletePicture(bean, v));
                //点击图片：查看或选取图片
                holder.binding.picRelative.setOnClickListener(v -> onPictureClick(bean, position, v));
            }

            /**
             * 点击了图片，需要查看或者是上传
             * @param position 选中的图片在uploadlist中位置
             */
            private void onPictureClick(UploadBean bean, int position, View v) {
                // A network url means the photo is already stored remotely, so the tap opens the
                // viewer. Any other url, including an empty slot or the add tile, starts a new
                // pick from this position, once ossBean is available.
                currentBean = bean;
                if (StringUtil.isNetworkUrl(bean.getUrl())) {
                    //表示网络图片，查看图片
                    ArrayList<CycleBean> carImages = new ArrayList<>();
                    // pos maps the tapped adapter position into the filtered list, which skips
                    // entries with no url. Example: urls [u0, empty, u2, u3] and a tap on position
                    // 2 give carImages [u0, u2, u3] and pos 1.
                    int pos = 0;
                    for (int i = 0; i < uploadList.size(); i++) {
                        UploadBean uploadBean = uploadList.get(i);
                        String url = uploadBean.getUrl();
                        if (TextUtils.isEmpty(url)) {
                            continue;
                        }
                        if (i == position) {
                            pos = carImages.size();
                        }
                        carImages.add(new CycleBean(url, uploadBean.getName(), "", ""));
                    }
                    startVideoPlayer(pos, carImages);
                } else {
                    //上传前，先判断是否获取到了oss
                    if (refetchUploadRuleIfMissing()) {
                        return;
                    }
                    // selectOffset tells the picker limit and onActivityResult which slot to start
                    // filling. Clearing videoMode makes the popup's camera and album actions work
                    // with photos.
                    selectOffset = position;
                    videoMode = false;
                    //弹出Dialog
                    showPickerPopup();
                }
            }


            /**
             * 删除图片
             */
            private void deletePicture(UploadBean bean, View v) {
                // currentBean records which cell this delete targets. onDeleteResult reads it back
                // when the server replies.
                currentBean = bean;
                HashMap<String, String> map = new HashMap<>();

                map.put("uid", YouCheKuApplication.getInstance().getUid());
                // When a store car id is present the request also needs uploadType. If uploadType
                // is null, the method returns before sending anything and the cell stays as it is.
                if (!TextUtils.isEmpty(storeCarId)) {
                    map.put("store_car_id", storeCarId);
                    if (uploadType == null) {
                        return;
                    }
                }

                // The server receives the stored object name (key_name) wrapped in a one-element
                // JSON array under car_pic.
                final ArrayList<String> list = new ArrayList<>();
                list.add(bean.getKey_name());
                map.put("car_pic", JsonUtils.toJson(list));

                // Clearing deletingVideo tells onDeleteResult that this reply concerns a photo.
                deletingVideo = false;
                presenter.deletePic("https://www.carstock.example/Foreign1/PersonalAPI/DeletePic", map);
            }
        };

        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * 图片上传之后的回调
     */
    @Override
    public void onUploadResult(int status, String msg, String tag) {
        // The tag decides which upload finished. A video success shows the thumbnail and clears
        // videoDeleted, while a video failure only shows the message. The wait dialog is closed in
        // both video cases.
        if (tag != null && tag.contains("video")) {
            //视频上传结果
            DialogUtils.dismissWaitDialog();
            if (status == 200) {
                itemBinding.pdfLayout.setVisibility(View.VISIBLE);
                itemBinding.secondPic.setVisibility(View.VISIBLE);
                itemBinding.secondPdfImg.setVisibility(View.VISIBLE);

                videoDeleted = false;

                DateUtil.loadImage(getActivity(), itemBinding.secondPic, videoPath);
            } else {
                ToastUtil.showToast(getActivity(), msg);
            }
        } else {
            //图片上传
            if (status != 200) {
                // On failure the entry is emptied so its cell shows as unfilled. A slot with a key
                // keeps its name, while an extra photo with no key also loses its name. The entry
                // stays in pendingUploads, but while it is still the last entry its empty url
                // makes selectLatestExistingFile drop it before picking the next.
                if (TextUtils.isEmpty(currentBean.getKey())) {
                    currentBean.setName("");
                }
                currentBean.setUrl("");
                currentBean.setUri(null);
                currentBean.setKey_name("");

                ToastUtil.showToast(getContext(), msg);
            } else {
                // On success the entry leaves the queue. If the host activity is
                // UploadAccompanyPictureActivity, it is asked to save its fragments.
                pendingUploads.remove(currentBean);
                adapter.notifyDataSetChanged();

                if (getActivity() instanceof UploadAccompanyPictureActivity) {
                    ((UploadAccompanyPictureActivity) getActivity()).saveFragments();
                }
            }

            //检测剩下图片是否存在
            if (pendingUploads.size() > 0) {
                // Uploads form a chain. Each callback picks the newest remaining entry that still
                // exists and starts uploadPicture for it, and the wait dialog closes only when the
                // queue is empty or no listed file exists. Example: pending [A, B] uploads B
                // first, then A from B's callback, then closes the dialog.
                if (!selectLatestExistingFile(pendingUploads)) {
                    ToastUtil.showWarningToast(getContext(), "图片不存在");
                    DialogUtils.dismissWaitDialog();
                } else {
                    uploadPicture();
                }
            } else {
                DialogUtils.dismissWaitDialog();
            }
        }
    }

    /**
     * 当前删除的是否为视频
     */
    public boolean deletingVideo;

    /**
     * 删除图片的回调
     */
    @Override
    public void onDeleteResult(HttpResponse response) {
        // Only status 200 changes state. A video delete clears the tile and the video fields, sets
        // videoDeleted and posts the state through saveUploadResult, then continues to the final
        // toast with the server message. A photo delete returns early after updating the list, so
        // for photos only failures reach that toast.
        if (response.status == 200) {
            if (deletingVideo) {
                //点击删除按钮，操作的是视频
                itemBinding.secondPic.setVisibility(View.GONE);
                itemBinding.secondPdfImg.setVisibility(View.GONE);
                itemBinding.pdfLayout.setVisibility(View.GONE);
                Glide.with(Objects.requireNonNull(getActivity())).load(R.mipmap.upload_add_slot).into(itemBinding.firstImg);

                videoPath = "";
                videoName = "";
                videoDeleted = true;
                saveUploadResult();
            } else {
                // The deleted photo's name is recorded under a label chosen by uploadType. A type
                // that matches none of the three PictureType keys records nothing.
                if (!TextUtils.isEmpty(uploadType)) {
                    //点击删除按钮，操作的是图片
                    if (uploadType.equals(UploadAccompanyPictureActivity.PictureType.CAR.key)) {
                        DateUtil.recordUploadResult(currentBean.getName(), "ACCOMPANY_PICS_CAR");
                    } else if (uploadType.equals(UploadAccompanyPictureActivity.PictureType.PAPER.key)) {
                        DateUtil.recordUploadResult(currentBean.getName(), "ACCOMPANY_PICS_PAPER");
                    } else if (uploadType.equals(UploadAccompanyPictureActivity.PictureType.OTHER.key)) {
                        DateUtil.recordUploadResult(currentBean.getName(), "ACCOMPANY_PICS_OTHER");
                    }
                }
                if (currentBean != null) {
                    // Entries with an empty key are extra photos and are removed outright. Keyed
                    // entries are fixed slots and are only emptied.
                    if (TextUtils.isEmpty(currentBean.getKey())) {
                        //删除item
                        uploadBeans.remove(currentBean);
                        //删除后剩16张且最后一张不是加号时，需要添加上加号
                        if (uploadBeans.size() == 16 && !"add".equals(uploadBeans.get(15).getKey())) {
                            UploadBean uploadBean = new UploadBean();
                            uploadBean.setName("更多图片");
                            uploadBean.setKey("add");
                            uploadBeans.add(uploadBean);
                        }
                    } else {
                        //就是把图片清掉
                        currentBean.setUri(null);
                        currentBean.setUrl("");
                        currentBean.setKey_name("");
                    }
                    // The host activity is asked to persist the edited list before the grid is
                    // redrawn.
                    if (getActivity() instanceof UploadAccompanyPictureActivity) {
                        ((UploadAccompanyPictureActivity) getActivity()).saveFragments();
                    }
                    adapter.notifyDataSetChanged();
                }
                return;
            }
        }
        ToastUtil.showToast(getContext(), response.msg);
    }


    /**
     * 从相册或者相机回来后会走到这个回调里面
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request codes 1 and 2 return photos from the camera or album picker, 3 is the crop, 4 a
        // gallery video and 5 a recorded video. Only a crop that does not return RESULT_OK has its
        // own branch, at the end.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1 || requestCode == 2) {//添加图片
                if (data == null || resultCode == Activity.RESULT_CANCELED) {
                    return;
                }
                try {
                    // Photos come back under the picker's result key. pendingUploads is created on
                    // first use and then reused across picks.
                    ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");

                    if (pendingUploads == null) {
                        pendingUploads = new ArrayList<>();
                    }
                    if (photos != null) {
                        if (photos.size() > 0) {
                            // needAddAdd becomes true when a photo is appended or takes over the
                            // add tile, because either leaves the list without a trailing add
                            // tile. A photo that fills an empty named slot jumps straight to the
                            // next photo without setting it.
                            boolean needAddAdd = false;
                            OutermostLoop:
                            for (int i = 0; i < photos.size(); i++) {
                                Photo photo = photos.get(i);
                                if (photo == null) {
                                    continue;
                                }

                                // For each photo, the scan restarts at selectOffset and takes the
                                // first slot that has neither a uri nor a url. If the scan runs
                                // past the end, the photo is appended as a new entry.
                                if (selectOffset + i < uploadBeans.size()) {
                                    //更新已有的
                                    for (int j = selectOffset; ; j++) {
                                        // Example: selectOffset 2, list [P, P, emptySlot, add] and
                                        // two photos. Photo 0 scans from 2, fills the empty slot
                                        // and continues the outer loop. Photo 1 scans from 2,
                                        // skips the now filled slot, and takes the add tile at 3,
                                        // clearing its key and name. That sets needAddAdd, so a
                                        // new add tile makes the list 5 long.
                                        if (j >= uploadBeans.size()) {
                                            UploadBean newBean = new UploadBean();
                                            newBean.setUri(photo.uri);
                                            newBean.setUrl(photo.path);
                                            newBean.setName("");
                                            newBean.setKey("");
                                            uploadBeans.add(newBean);
                                            break;
                                        }
                                        UploadBean uploadBean = uploadBeans.get(j);
                                        if (uploadBean.getUri() == null && TextUtils.isEmpty(uploadBean.getUrl())) {
                                            uploadBean.setUri(photo.uri);
                                            uploadBean.setUrl(photo.path);
                                            //去除add
                                            if ("add".equals(uploadBean.getKey())) {
                                                uploadBean.setKey("");
                                                uploadBean.setName("");
                                                //跳出循环，标记需要补上加号
                                                break;
                                            }

                                            continue OutermostLoop;
                                        }
                                    }
                                } else {
                                    //添加
                                    UploadBean uploadBean = new UploadBean();
                                    uploadBean.setUri(photo.uri);
                                    uploadBean.setUrl(photo.path);
                                    uploadBean.setName("");
                                    uploadBean.setKey("");
                                    uploadBeans.add(uploadBean);
                                }
                                //新增了图片或替换了加号，需要补上加号
                                needAddAdd = true;
                            }

                            // The trailing add tile is restored unless the list has reached 17
                            // entries.
                            if (uploadBeans.size() != 17 && needAddAdd) {
                                UploadBean uploadBean = new UploadBean();
                                uploadBean.setName("更多图片");
                                uploadBean.setKey("add");
                                uploadBeans.add(uploadBean);
                            }
                        }
                    }

                    // Every entry across the grid with a local uri and no stored object name is
                    // queued, not only the ones added by this pick.
                    for (UploadBean uploadBean : uploadBeans) {
                        //uri不为空且key_name为空，表示需要上传
                        if (uploadBean.getUri() != null && TextUtils.isEmpty(uploadBean.getKey_name())) {
                            pendingUploads.add(uploadBean);
                        }
                    }

                    // A single queued photo goes through the system crop first and is uploaded
                    // from its crop result. Two or more skip the crop and are uploaded in turn
                    // from the newest, with uploadPicture trimming each to 8:7.
                    if (pendingUploads.size() > 0) {
                        //图片检测
                        if (!selectLatestExistingFile(pendingUploads)) {
                            ToastUtil.showWarningToast(getContext(), "图片不存在");
                            return;
                        }
                        //如果只有1张时
                        if (pendingUploads.size() == 1) {
                            cropImage(fileUri);
                            return;
                        }
                    } else {
                        return;
                    }
                    DialogUtils.showWaitDialog(getContext(), "正在加载图片...");
                    uploadPicture();
                } catch (Exception e) {
                    // Any exception while merging or queuing closes the wait dialog, clears
                    // filePath and shows a warning.
                    DialogUtils.dismissWaitDialog();
                    filePath = null;
                    ToastUtil.showWarningToast(getContext(), "无法上传图片");
                    e.printStackTrace();
                }
            } else if (requestCode == 3) {//裁剪图片
                // The crop output is decoded on a background task and saved into a fresh picture
                // file, whose path replaces filePath. If decoding fails, filePath keeps the path
                // that selectLatestExistingFile set, so that file is uploaded instead.
                if (outputUri != null) {
                    TaskExecutor.getInstance().execute(new PriorityTask(1) {
                        @Override
                        public void execute() {
                            File outputFile = BitmapUtil.createPictureFile(Objects.requireNonNull(getActivity()));
                            if (outputFile != null) {
                                Bitmap bitmap = BitmapUtil.getBitmapFromUri(outputUri, getActivity());
                                if (bitmap != null) {
                                    BitmapUtil.saveBitmap(bitmap, outputFile.getAbsolutePath());
                                    bitmap.recycle();
                                    filePath = outputFile.getPath();
                                }
                            }

                            //将filePath设置为currentBean的Url
                            if (currentBean != null) {
                                // The object name is the current time in ms plus .jpg, prefixed by
                                // the slot key and an underscore when the bean has a key. Example:
                                // key k at time 123 gives k_123.jpg, and an extra photo gives
                                // 123.jpg. Setting key_name before the upload keeps this entry out
                                // of later pending queues.
                                currentBean.setUrl(filePath);
                                //有key时文件名带上key前缀
                                String fileName;
                                if (TextUtils.isEmpty(currentBean.getKey())) {
                                    fileName = System.currentTimeMillis() + ".jpg";
                                } else {
                                    fileName = currentBean.getKey() + "_" + System.currentTimeMillis() + ".jpg";
                                }
                                currentBean.setKey_name(fileName);
                                presenter.uploadToOss("https://www.carstock.example/Foreign1/", currentBean.getUrl(), fileName, ossBean);
                            }
                        }
                    });
                }
            } else if (requestCode == 5) {//录制视频
                // The recorded video is copied into a local file through a read descriptor, then
                // checked in stages. A missing file aborts with a warning. MediaPlayer.prepare
                // throws on a file it cannot play, and the metadata read after compression throws
                // on an unreadable result. Any exception lands in the catch, which clears
                // videoPath and closes the dialog.
                if (data == null) {
                    return;
                }

                DialogUtils.showWaitDialog(getActivity(), "正在上传视频...");
                TaskExecutor.getInstance().execute(new PriorityTask(1) {
                    @Override
                    public void execute() {
                        try {
                            //通过uri获取文件描述
                            Uri videoUri = data.getData();
                            File file = BitmapUtil.saveVideoFromDescriptor(Objects.requireNonNull(getActivity()), getActivity().getContentResolver().openFileDescriptor(videoUri, "r"));
                            if (file == null) {
                                videoPath = "";
                                getActivity().runOnUiThread(() -> {
                                    ToastUtil.showWarningToast(getActivity(), "视频文件不存在");
                                    DialogUtils.dismissWaitDialog();
                                });
                                return;
                            }
                            videoPath = file.getPath();
                            if (videoPath == null) {
                                videoPath = "";
                                getActivity().runOnUiThread(() -> {
                                    ToastUtil.showWarningToast(getActivity(), "视频不存在");
                                    DialogUtils.dismissWaitDialog();
                                });
                                return;
                            }
                            //检查视频能否播放
                            MediaPlayer mediaPlayer = new MediaPlayer();
                            try {
                                mediaPlayer.setDataSource(videoPath);
                                mediaPlayer.prepare();
                            } finally {
                                mediaPlayer.release();
                            }

                            MediaMetadataRetriever final_mmr = new MediaMetadataRetriever();

                            try {
                                // The compressed file is written under the app's external Movies
                                // folder, and its path replaces videoPath before the upload.
                                videoPath = VideoCompressor.getInstance(getActivity()).compress(videoPath,
                                        getActivity().getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath(),
                                        0,
                                        0,
                                        2000000);

                                final_mmr.setDataSource(videoPath);
                            } finally {
                                final_mmr.release();
                            }
                            // uploadRecordedVideo is called from this background task. Its result
                            // returns through onUploadResult, which closes the wait dialog.
                            DateUtil.setVideoProcessing(getActivity(), true);
                            uploadRecordedVideo();
                        } catch (Exception e) {
                            e.printStackTrace();
                            videoPath = "";
                            Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                                ToastUtil.showWarningToast(getActivity(), "视频已损坏" + e.getCause());
                                DialogUtils.dismissWaitDialog();
                            });
                        }
                    }
                });


            } else if (requestCode == 4) {//从相册选取
                // A gallery video is copied locally, measured, trimmed or re-encoded when needed,
                // and then uploaded. A null intent or Uri stops before any dialog opens.
                if (data == null) {
                    return;
                }
                Uri selectedImageUri = data.getData();
                if (selectedImageUri == null) {
                    ToastUtil.showWarningToast(getActivity(), "视频不存在");
                    return;
                }
                DialogUtils.showWaitDialog(getActivity(), "视频加载中，请等待");
                TaskExecutor.getInstance().execute(new PriorityTask(1) {
                    @Override
                    public void execute() {
                        try {
                            //通过uri获取文件描述
                            File file = BitmapUtil.saveVideoFromDescriptor(Objects.requireNonNull(getActivity()), getActivity().getContentResolver().openFileDescriptor(selectedImageUri, "r"));
                            if (file == null) {
                                getActivity().runOnUiThread(() -> {
                                    ToastUtil.showWarningToast(getActivity(), "视频不存在");
                                    DialogUtils.dismissWaitDialog();
                                });
                                return;
                            }
                            // The copied file is used for metadata and as the upload source for
                            // very short clips. The trim below reads the original content Uri
                            // directly.
                            videoPath = file.getAbsolutePath();

                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            retriever.setDataSource(videoPath);

                            String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            String widthStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                            String heightStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                            String bitRateStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
                            retriever.release();

                            // Metadata values are parsed as integers. A missing value makes
                            // parseInt throw, which lands in the catch with a failure toast.
                            int duration = Integer.parseInt(durationStr);
                            int width = Integer.parseInt(widthStr);
                            int height = Integer.parseInt(heightStr);
                            int bitrate = Integer.parseInt(bitRateStr);

                            // The output halves each side and the bitrate, and the length is
                            // capped at 60000 ms. Example: a 1920 by 1080 clip of 90000 ms at
                            // 8000000 bps is re-encoded at 960 by 540, from 0 to 60000 ms, at
                            // 4000000 bps.
                            width /= 2;
                            height /= 2;

                            if (duration >= 60 * 1000) {
                                getActivity().runOnUiThread(() -> {
                                    DialogUtils.dismissWaitDialog();
                                    DialogUtils.showWaitDialog(getActivity(), "视频超过60s，正在截取,请等待");
                                });
                                duration = 60 * 1000;
                            }

                            //时长为毫秒值
                            if (duration > 10) {
                                // Clips of 10 ms or less skip re-encoding and upload the copied
                                // file as it is. Longer clips are written into a new movie file,
                                // whose path replaces videoPath.
                                File outputFile = BitmapUtil.createMovieFile(getActivity(), System.currentTimeMillis() + ".mp4");

                                MediaSourceSupport.Builder videoTrimmer = MediaSourceSupport.builder(getActivity());
                                videoTrimmer.setInput(selectedImageUri);
                                videoTrimmer.setOutput(Objects.requireNonNull(outputFile).getAbsolutePath());
                                videoTrimmer.setOutWidth(width);
                                videoTrimmer.setOutHeight(height);
                                videoTrimmer.setStartTimeMs(0);
                                videoTrimmer.setEndTimeMs(duration);
                                videoTrimmer.setBitRate(bitrate / 2);
                                videoTrimmer.process();

                                videoPath = outputFile.getAbsolutePath();
                            }
                            // The dialog swap runs on the UI thread, while the upload itself is
                            // started from this worker thread.
                            getActivity().runOnUiThread(() -> {
                                DialogUtils.dismissWaitDialog();
                                DialogUtils.showWaitDialog(getActivity(), "视频上传中，请等待");
                            });

                            DateUtil.setVideoProcessing(getActivity(), false);
                            uploadRecordedVideo();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                                ToastUtil.showToast(getActivity(), "视频上传失败");
                                DialogUtils.dismissWaitDialog();
                            });
                        }
                    }
                });
            }
        } else if (requestCode == 3) {
            // A crop that returns any non-OK result still uploads the photo chosen earlier.
            // uploadPicture reads the fileUri or filePath set by selectLatestExistingFile and
            // trims it itself.
            DialogUtils.showWaitDialog(getContext(), "正在加载图片...");
            uploadPicture();
        }
    }

    /**
     * 后台处理图片后上传到OSS
     */
    public void uploadPicture() {
        // Runs on a TaskExecutor background task. On Android 10 and later the image is decoded
        // from fileUri, cut to 8:7 and saved as a new picture file. Before that version it is read
        // from filePath and written as a compressed 8:7 JPEG in the cache, named by a timestamp.
        // filePath then points to the new file when one was created.
        TaskExecutor.getInstance().execute(new PriorityTask(1) {
            @Override
            public void execute() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    File outputFile = BitmapUtil.createPictureFile(Objects.requireNonNull(getActivity()));
                    if (outputFile != null) {
                        Bitmap bitmap = BitmapUtil.getBitmapFromUri(fileUri, getActivity());
                        if (bitmap != null) {
                            //按8:7裁剪
                            bitmap = DrawableUtil.cropToAspect(bitmap, 8, 7);
                            BitmapUtil.saveBitmap(bitmap, outputFile.getAbsolutePath());
                        }
                        filePath = outputFile.getPath();
                    }
                } else {
                    File outputFile = new File(BitmapUtil.getCachePath(getActivity()), DateUtil.generateTimestamp() + ".jpg");
                    //压缩并按比例裁剪
                    BitmapUtil.saveCroppedJpeg(filePath, outputFile.getPath(), 480, 800, 1024, 8, 7);
                    filePath = outputFile.getPath();
                }

                //将filePath设置为currentBean的Url
                if (currentBean != null) {
                    // Naming matches the crop branch: key_time.jpg for keyed slots and time.jpg
                    // otherwise. The presenter uploads filePath under that name with the stored
                    // ossBean.
                    currentBean.setUrl(filePath);
                    //有key时文件名带上key前缀
                    String fileName;
                    if (TextUtils.isEmpty(currentBean.getKey())) {
                        fileName = System.currentTimeMillis() + ".jpg";
                    } else {
                        fileName = currentBean.getKey() + "_" + System.currentTimeMillis() + ".jpg";
                    }
                    currentBean.setKey_name(fileName);
                    presenter.uploadToOss("https://www.carstock.example/Foreign1/", filePath, fileName, ossBean);
                }
            }
        });
    }


    /**
     * 查看图片
     */
    public final void startVideoPlayer(int pos, ArrayList<CycleBean> carImages) {
        // Opens the viewer on the photo list starting at pos, with deletion hidden.
        // onActivityResult has no branch for request code 119, so the viewer's result is ignored.
        Intent intent = new Intent(getContext(), VideoPlayActivity.class);
        intent.putExtra("cycle_list", carImages);
        //从点击的位置开始显示
        intent.putExtra("pos", pos);
        intent.putExtra("url", "");
        intent.putExtra("isShowDelete", false);
        startActivityForResult(intent, 119);
    }

    /**
     * 上传视频
     */
    public final void uploadRecordedVideo() {
        // The name is kept in videoName before the upload, so onDeleteClick can send it without
        // deriving it from the path. saveUploadResult also reports it.
        videoName = "video_" + System.currentTimeMillis() + ".mp4";
        presenter.uploadToOss("https://www.carstock.example/Foreign1/", videoPath, videoName, ossBean);
    }

    /**
     * 视频是否已删除
     */
    public boolean videoDeleted;

    /**
     * 保存上传的结果
     */
    public void saveUploadResult() {
        // Posts the fragment's state on the default EventBus: the video fields, uploadType, the
        // list, and the count of entries with a non-empty url. Nothing is posted for a null or
        // empty list.
        if (uploadBeans != null && uploadBeans.size() != 0) {
            int cl = 0;
            for (int i = 0; i < uploadBeans.size(); i++) {
                if (!TextUtils.isEmpty(uploadBeans.get(i).getUrl())) {
                    cl++;
                }
            }
            UploadFragmentPic uploadFragmentPic = new UploadFragmentPic();
            uploadFragmentPic.setDelete(videoDeleted);
            uploadFragmentPic.setVideoPath(videoPath);
            uploadFragmentPic.setVideoName(videoName);
            uploadFragmentPic.setType(uploadType);
            uploadFragmentPic.setUploadCount(cl);
            uploadFragmentPic.setUploadBeans(uploadBeans);
            EventBus.getDefault().post(uploadFragmentPic);
        }
    }

    /**
     * 删除视频
     */
    private void onDeleteClick(View v) {
        // A video needs a server name before it can be deleted. With no stored videoName, a path
        // containing http yields one from its last segment after stripping the signed query; a
        // path ending /v.mp4?OSSAccessKeyId=x gives v.mp4. A local path is only cleared from the
        // tile, with no request and no event.
        HashMap<String, String> map;
        if (TextUtils.isEmpty(videoName)) {
            if (videoPath.contains("http")) {
                String[] split = videoPath.split("\\?OSSAccessKeyId");
                if (split != null && split.length > 0) {
                    videoPath = split[0];
                }

                File file = new File(videoPath);
                videoName = file.getName();
            } else {
                itemBinding.secondPic.setVisibility(View.GONE);
                itemBinding.secondPdfImg.setVisibility(View.GONE);
                itemBinding.pdfLayout.setVisibility(View.GONE);
                Glide.with(Objects.requireNonNull(getActivity())).load(R.mipmap.upload_add_slot).into(itemBinding.firstImg);

                videoPath = "";
                videoName = "";
                videoDeleted = true;
                //不需要saveUploadResult
                return;
            }
        }

        // store_car_id is sent only when known. The name goes as a one-element JSON array under
        // video, and deletingVideo routes the reply to the video branch of onDeleteResult.
        map = new HashMap<>();
        map.put("uid", YouCheKuApplication.getInstance().getUid());
        if (!TextUtils.isEmpty(storeCarId)) {
            map.put("store_car_id", storeCarId);
        }
        ArrayList<String> strings = new ArrayList<>();
        strings.add(videoName);
        map.put("video", JsonUtils.toJson(strings));

        deletingVideo = true;
        presenter.deletePic("https://www.carstock.example/Foreign1/PersonalAPI/DeletePic", map);
    }

    /**
     * 用户点击时没有拿到ossBean，需要重新拿一次. This only refetches and returns true; the user has
     * to tap again once ossBean is set.
     */
    private boolean refetchUploadRuleIfMissing() {
        // When the rule request answers, onOssFetched stores the new ossBean.
        if (ossBean != null) {
            return false;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", YouCheKuApplication.getInstance().getUid());
        presenter.fetchUploadRule("https://www.carstock.example/Foreign1/PersonalAPI/uploadRule", map);

        ToastUtil.showToast(getContext(), "正在获取秘钥，请稍后再试");
        return true;
    }

    /**
     * 没有视频时选取视频，有视频时播放
     */
    private void onVideoClick(View v) {
        // An empty videoPath means no video is attached, so the tap opens the picker in video mode
        // once ossBean is available. Otherwise it plays the single video in VideoPlayActivity.
        if (TextUtils.isEmpty(videoPath)) {
            if (refetchUploadRuleIfMissing()) {
                return;
            }
            videoMode = true;
            showPickerPopup();
        } else {
            Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
            ArrayList<CycleBean> videos = new ArrayList<>();
            videos.add(new CycleBean(videoPath, "视频", "video", "video"));
            intent.putExtra("cycle_list", videos);
            intent.putExtra("pos", 0);
            intent.putExtra("isShowDelete", false);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Codes 1 and 2 match the camera and storage permission requests made in
        // onPickerOptionClick. On a grant, each repeats the action that click would have taken,
        // with videoMode choosing video or photo.
        if (requestCode == 1) {
            //拍照
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    if (videoMode) {
                        recordVideo();
                    } else {
                        PhotoPickerHelper.openActivityCamera(getActivity(), 1);
                    }
                } catch (Exception e) {
                    ToastUtil.showErrorToast(getActivity(), "无法打开相机");
                }
            } else {
                ToastUtil.showToast(getActivity(), "没有权限");
            }
        } else if (requestCode == 2) {
            //相册
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (videoMode) {
                    pickVideoFromGallery();
                } else {
                    // The picker limit is 17 minus selectOffset minus the filled entries from
                    // selectOffset on. Example: 6 entries, selectOffset 3 and one url among
                    // entries 3 to 5 allow 17 - 3 - 1 = 13 photos.
                    int pictureSize = 17;
                    int cl = 0;
                    for (int i = selectOffset; i < uploadBeans.size(); i++) {
                        if (!TextUtils.isEmpty(uploadBeans.get(i).getUrl())) {
                            cl++;
                        }
                    }
                    PhotoPickerHelper.openActivityPicker(((FragmentActivity) getContext()), pictureSize - selectOffset - cl, 2);
                }
            } else {
                ToastUtil.showToast(getActivity(), "没有权限");
            }
        }
    }

    /**
     * 显示pop选择
     */
    public final void showPickerPopup() {
        // 弹出框设置
        View parentView = LayoutInflater.from(getContext()).inflate(R.layout.upload_pic_and_video_parent_view, null);// 父布局
        View view = View.inflate(getContext(), R.layout.store_management_v, null);
        final Button btn_camera = view.findViewById(R.id.btn_camera);
        final Button btn_pot = view.findViewById(R.id.btn_pot);
        final Button btn_cancel = view.findViewById(R.id.btn_cancel);
        final Button btn_record = view.findViewById(R.id.btn_record);
        final View line = view.findViewById(R.id.line);
        // The record button and its divider are hidden, so the popup offers camera, album and
        // cancel. videoMode decides whether the camera records video or takes a photo.
        btn_record.setVisibility(View.GONE);
        line.setVisibility(View.GONE);

        int width = Objects.requireNonNull(getContext()).getResources().getDisplayMetrics().widthPixels;
        // The popup spans the screen width at 250 dp and is shown at the bottom left.
        PopupWindow popupWindow = new PopupWindow(view, width, DensityUtil.dp2px(getContext(), 250));
        popupWindow.setAnimationStyle(R.style.style_0002);
        // 弹出时背景变暗

        WindowManager.LayoutParams params = ((Activity) getContext()).getWindow().getAttributes();
        // The host window is dimmed to 0.7 alpha while the popup shows. restoreWindowAlpha resets
        // it to 1 on dismiss, whichever way the popup closes.
        params.alpha = 0.7f;
        ((Activity) getContext()).getWindow().setAttributes(params);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.START, 0, 0);
        View.OnClickListener listener = v -> onPickerOptionClick(popupWindow, v);
        btn_camera.setOnClickListener(listener);
        btn_pot.setOnClickListener(listener);
        btn_cancel.setOnClickListener(listener);

        popupWindow.setOnDismissListener(this::restoreWindowAlpha);
    }

    /**
     * 选项点击
     */
    private void onPickerOptionClick(PopupWindow win, View v) {
        // Every button, cancel included, ends by dismissing the popup; cancel matches no case and
        // only dismisses. The request codes 1 and 2 given to the permission helper are the ones
        // onRequestPermissionsResult handles.
        switch (v.getId()) {
            case R.id.btn_camera:// 拍照
                if (PermissionHelper.checkAndRequestPermission(getActivity(), Manifest.permission.CAMERA, 1)) {
                    try {
                        if (videoMode) {
                            recordVideo();
                        } else {
                            PhotoPickerHelper.openActivityCamera((FragmentActivity) getContext(), 1);
                        }
                    } catch (Exception e) {
                        ToastUtil.showErrorToast(getContext(), "无法打开相机");
                    }
                }
                break;
            case R.id.btn_pot:// 相册
                if (PermissionHelper.checkAndRequestPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                    if (videoMode) {
                        pickVideoFromGallery();
                    } else {
                        // Same limit as in onRequestPermissionsResult: 17 minus selectOffset minus
                        // the filled entries from selectOffset on.
                        int pictureSize = 17;
                        int cl = 0;
                        for (int i = selectOffset; i < uploadBeans.size(); i++) {
                            if (!TextUtils.isEmpty(uploadBeans.get(i).getUrl())) {
                                cl++;
                            }
                        }
                        PhotoPickerHelper.openActivityPicker(((FragmentActivity) getContext()), pictureSize - selectOffset - cl, 2);
                    }
                }
                break;
        }
        win.dismiss();
    }

    /**
     * Asks the camera app for high quality video of at most 60 seconds. The result returns under
     * request code 5.
     */
    public final void recordVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        //高质量
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        //时间限制
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);
        startActivityForResult(intent, 5);
    }

    /**
     * 弹窗消失时恢复背景透明度
     */
    private void restoreWindowAlpha() {
        WindowManager.LayoutParams lp = ((Activity) getContext()).getWindow().getAttributes();
        lp.alpha = 1f;
        ((Activity) getContext()).getWindow().setAttributes(lp);
    }
}
