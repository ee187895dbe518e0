/*
 * Lets the user pick, crop and upload up to 10 "other" car photos into a three-column grid, and
 * delete uploaded ones. The grid is backed by uploadBeans, which ends with an empty "add" slot
 * while fewer than 10 items exist. Tapping a slot opens a camera/album popup. Picked photos queue
 * in selectedBeans and upload one at a time from the end of that queue. A single photo is first
 * sent to the system crop screen. Uploads run on the executor and use the server's upload rule
 * held in ossBean. The upload callback chains to the next queued photo, with currentBean,
 * currentPath and currentUri shared across these callbacks.
 */
package www.youcku.com.youcheku.fragment.mine.accompany;

import com.bumptech.glide.Glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.PriorityTask;
import unnamed.ImageLoader;
import unnamed.UploadAcPicPresenter;
import unnamed.DensityUtil;
import unnamed.JsonUtils;
import unnamed.DialogUtils;
import unnamed.UploadAcPicView;
import unnamed.BitmapUtil;
import unnamed.DateUtil;
import unnamed.ToastUtil;
import unnamed.DrawableUtil;
import unnamed.PhotoPickerHelper;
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
import www.youcku.com.youcheku.mvp.MVPBaseFragment;

/**
 * 其它照片
 */
public class UploadAcPicFragment extends MVPBaseFragment<UploadAcPicView, UploadAcPicPresenter> implements UploadAcPicView {

    /**
     * Read from the "type" argument; initRecyclerView refuses to build the grid when it is empty,
     * and postUploadedPics tags its event with it.
     */
    public String picType;
    /**
     * Added as store_car_id to delete requests only when non-empty.
     */
    public String storeCarId;
    /**
     * File path of the photo being processed: set by checkLastPicExists, then replaced by the
     * processed file's path before upload.
     */
    public String currentPath;
    /**
     * The slot the next upload or delete applies to: set when a tile is tapped, and moved to the
     * freshly appended add slot after each successful upload so the next queued photo fills it.
     */
    public UploadBean currentBean;
    /**
     * Upload rule from the server, passed to every OSS upload; null until onUploadRuleResult
     * succeeds, and empty tiles will not open the picker while it is null.
     */
    public OssBean ossBean;
    public UploadAccompanyPicAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Grid contents; items with an empty url render as the add tile, and the code caps the list at
     * 10 items.
     */
    public ArrayList<UploadBean> uploadBeans = new ArrayList<>();
    /**
     * Photos picked but not yet uploaded; always consumed from the last element.
     */
    public ArrayList<UploadBean> selectedBeans = new ArrayList<>();
    /**
     * Where the crop screen writes its result; read back when request code 3 returns.
     */
    public Uri cropUri;
    /**
     * Content URI of the photo being processed, set alongside currentPath.
     */
    public Uri currentUri;
    /**
     * Because the PriorityBlockingQueue is unbounded, a ThreadPoolExecutor never grows past its 5
     * core threads. Tasks wait in the queue's priority order, so queued tasks must be Comparable.
     */
    public final ExecutorService executor = new ThreadPoolExecutor(5, 6, 0, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>());
    public TextView title;
    public TextView hint;

    /**
     * The bundle keys here must match those read back in onCreate.
     */
    public static UploadAcPicFragment newInstance(String type, ArrayList<UploadBean> uploadBeans, String id, String auditStatus) {
        UploadAcPicFragment f = new UploadAcPicFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("audit_status", auditStatus);
        args.putSerializable("uploadBeans", uploadBeans);
        args.putString("id", id);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            picType = getArguments().getString("type");
        }
        storeCarId = getArguments().getString("id");
        // May yield null when no list was passed; onViewCreated replaces a null list with a new
        // one.
        uploadBeans = (ArrayList<UploadBean>) getArguments().getSerializable("uploadBeans");
    }

    @Override
    public void onDestroy() {
        // shutdown lets already queued tasks finish but rejects new ones.
        executor.shutdown();
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rv_recycler, container, false);
        initViews(view);
        return view;
    }

    public final void initViews(View view) {
        title = view.findViewById(R.id.title);
        hint = view.findViewById(R.id.hint);
        recyclerView = view.findViewById(R.id.rv_recycler);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        /*上传规则*/
        DialogUtils.showLoadingDialog(getContext());
        // The loading dialog shown just above is closed in onUploadRuleResult, whatever the
        // status.
        HashMap<String, String> ruleParams = new HashMap<>();
        ruleParams.put("uid", YouCheKuApplication.getInstance().getUid());
        presenter.getUploadRule("https://www.carshop.example/Foreign1/PersonalAPI/uploadRule", ruleParams);
        // Ensures a trailing add slot while there is room: an empty list becomes [add], 3 passed
        // beans become 4 items, and 10 beans get no add slot.
        if (uploadBeans == null || uploadBeans.size() == 0) {
            uploadBeans = new ArrayList<>();
            UploadBean uploadBean = new UploadBean();
            uploadBean.setKey("add");
            uploadBeans.add(uploadBean);
        } else {
            if (uploadBeans.size() < 10) {
                UploadBean uploadBean = new UploadBean();
                uploadBean.setKey("add");
                uploadBeans.add(uploadBean);
            }
        }
        // Must run after uploadBeans is finalised, since the adapter is built from it.
        initRecyclerView();
        super.onViewCreated(view, savedInstanceState);
    }

    @SuppressLint("SetTextI18n")
    public void initRecyclerView() {
        // Without a type no adapter is attached, so the grid stays empty.
        if (TextUtils.isEmpty(picType)) {
            ToastUtil.showToast(getContext(), "请传入必要参数");
            return;
        }


        title.setText("其他照片");
        hint.setText("最多可上传" + 10 + "张车辆照片，不公开展示");

        // Three columns per row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(manager);
        // Anonymous adapter subclass that overrides binding to switch between the add tile and an
        // uploaded picture, and routes taps back into this fragment.
        adapter = new UploadAccompanyPicAdapter(getActivity(), uploadBeans) {
            @Override
            public void onBindViewHolder(@NonNull UpViewHold holder, int position)
            {
                super.onBindViewHolder(holder, position);
                final UploadBean bean = uploadList.get(position);
                // An empty url marks the add tile: the delete button and picture are hidden and
                // the upload icon is shown; otherwise the picture is loaded and the delete button
                // shown.
                if (TextUtils.isEmpty(bean.getUrl())) {
                    holder.binding.secondPdfImg.setVisibility(View.GONE);
                    holder.binding.secondPic.setVisibility(View.GONE);
                    holder.binding.firstImg.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.mipmap.img_maijia_shouyin_shagnchuan_new)
                            .into(holder.binding.firstImg);
                } else {
                    holder.binding.secondPdfImg.setVisibility(View.VISIBLE);
                    holder.binding.secondPic.setVisibility(View.VISIBLE);
                    holder.binding.firstImg.setVisibility(View.GONE);
                    ImageLoader.getInstance().displayImage(UploadAcPicFragment.this.getContext(), holder.binding.secondPic, bean.getUrl(), R.drawable.ic_default);
                }
                holder.binding.secondPdfImg.setOnClickListener(v -> {
                    onDeleteClick(bean, v);
                        }
                );
                holder.binding.picRelative.setOnClickListener(v -> {
                    onPicClick(bean, position, v);
                });
            }

            // Stores the bean as currentBean so onDeletePicResult knows which item to remove.
            // Sends its key_name as a one-element JSON array under other_pic. When storeCarId is
            // set but picType is null, no request is sent.
            private void onDeleteClick(UploadBean bean, View v) {
                currentBean = bean;
                HashMap<String, String> map = new HashMap<>();
                map.put("uid", YouCheKuApplication.getInstance().getUid());
                if (!TextUtils.isEmpty(storeCarId)) {
                    map.put("store_car_id", storeCarId);
                    if (picType == null) {
                        return;
                    }
                }
                ArrayList<String> list = new ArrayList<>();
                list.add(bean.getKey_name());
                map.put("other_pic", JsonUtils.toJson(list));
                presenter.deletePic("https://www.carshop.example/Foreign1/PersonalAPI/DeletePic", map);
            }

            // A tile with a url opens the preview. A tile without one opens the photo source popup
            // once the upload rule is known.
            private void onPicClick(UploadBean bean, int position, View v) {
                currentBean = bean;
                if (StringUtil.isNotEmpty(bean.getUrl())) {
                    // 预览图片
                    ArrayList<CycleBean> cycleList = new ArrayList<CycleBean>();
                    int pos = 0;
                    // Only beans with a url go into the preview, so pos is the tapped item's index
                    // among those. For example, in [A, empty, C], tapping C at position 2 gives
                    // pos 1.
                    for (int i = 0; i < uploadList.size(); i++) {
                        UploadBean uploadBean = uploadList.get(i);
                        String imgUrl = uploadBean.getUrl();
                        if (!TextUtils.isEmpty(imgUrl)) {
                            if (i == position) pos = cycleList.size();
                            CycleBean cycleBean = new CycleBean(imgUrl, uploadBean.getName(), "", "");
                            cycleList.add(cycleBean);
                        }
                    }
                    openCyclePreview(pos, cycleList);
                } else {
                    // With no upload rule yet, the rule is requested again and the user is asked
                    // to retry; no picker opens.
                    if (ossBean == null) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("uid", YouCheKuApplication.getInstance().getUid());
                        presenter.getUploadRule("https://www.carshop.example/Foreign1/PersonalAPI/uploadRule", params);
                        ToastUtil.showToast(UploadAcPicFragment.this.getContext(), "正在获取秘钥，请稍后再试");
                    } else {
                        showPhotoSourcePopup();
                    }

                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Opens the preview screen at pos with deletion hidden; its result (request 119) matches no
     * case in onActivityResult and is ignored.
     */
    public final void openCyclePreview(int pos, ArrayList<CycleBean> cycleList) {
        Intent intent = new Intent(getContext(), VideoPlayActivity.class);
        intent.putExtra("cycle_list", cycleList);
        intent.putExtra("pos", pos);
        intent.putExtra("url", "");
        intent.putExtra("isShowDelete", false);
        startActivityForResult(intent, 119);
    }

    @Override
    public void onUploadRuleResult(int status, String msg, OssBean ossBean) {
        DialogUtils.dismissLoadingDialog();
        // Any status other than 200 keeps ossBean unchanged and shows the server message.
        if (status != 200) {
            ToastUtil.showToast(getContext(), msg);
        } else {
            this.ossBean = ossBean;
        }
    }

    /**
     * The photo just uploaded was the last entry of selectedBeans, so that entry is removed first.
     * On failure the slot's name and url are cleared, so it renders as an add tile again. On
     * success a new add slot is appended while there is room and becomes currentBean. The activity
     * then saves the fragments.
     */
    @Override
    public void onUploadPicResult(int status, String msg, String url) {
        // 上传图片的回调，上传一张，成功失败都往下传
        if (selectedBeans.size() > 0) {
            selectedBeans.remove(selectedBeans.size() - 1);
        }
        if (status != 200) {
            currentBean.setName("");
            currentBean.setUrl("");
            ToastUtil.showToast(getContext(), msg);
        } else {
            DateUtil.saveRecord(currentBean.getName(), "ACCOMPANY_PICS_OTHER");
            // Example: [A, add] with photos p1,p2 picked. p2 fills the add slot, then a new add
            // slot gives [A, p2, add], and p1 fills that one. At 10 items no slot is added.
            if (uploadBeans.size() < 10) {
                UploadBean uploadBean = new UploadBean();
                uploadBean.setKey("add");
                uploadBeans.add(uploadBean);
                currentBean = uploadBeans.get(uploadBeans.size() - 1);
            }
            adapter.notifyDataSetChanged();
            if (getActivity() instanceof UploadAccompanyPictureActivity) {
                ((UploadAccompanyPictureActivity) getActivity()).saveFragments();
            }
        }
        // Continues the queue with the next photo that still exists on disk; when none remain, the
        // progress dialog is closed.
        if (selectedBeans.size() > 0) {
            if (!checkLastPicExists(selectedBeans)) {
                ToastUtil.showWarningToast(getContext(), "图片不存在");
                DialogUtils.dismissProgressDialog();
                return;
            }
            uploadPic();
        } else {
            DialogUtils.dismissProgressDialog();
        }
    }

    /*把已上传的图片发送出去*/
    public void postUploadedPics() {
        UploadFragmentPic uploadFragmentPic = new UploadFragmentPic();
        uploadFragmentPic.setType(picType);
        ArrayList<UploadBean> list = new ArrayList<>();
        if (uploadBeans == null || uploadBeans.size() == 0) {
            return;
        }
        for (int i = 0; i < uploadBeans.size(); i++) {
            if (!TextUtils.isEmpty(uploadBeans.get(i).getUrl())) {
                list.add(uploadBeans.get(i));
            }
        }
        uploadFragmentPic.setUploadBeans(list);
        EventBus.getDefault().post(uploadFragmentPic);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Codes 1 and 2 come from the camera and album requests in handlePopupClick and both
            // read the photo list from the same result extra.
            switch (requestCode) {
                case 1://打开摄像机后的回传
                case 2://打开相册后回传
                    if (data == null) {
                        return;
                    }
                    try {
                        ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                        if (selectedBeans == null) {
                            selectedBeans = new ArrayList<>();
                        }
                        if (resultPhotos != null && resultPhotos.size() > 0) {
                            for (Photo resultPhoto : resultPhotos) {
                                if (resultPhoto != null) {
                                    UploadBean uploadBean = new UploadBean();
                                    uploadBean.setUri(resultPhoto.uri);
                                    uploadBean.setUrl(resultPhoto.path);
                                    selectedBeans.add(uploadBean);
                                }
                            }
                        }
                        // Exactly one selected photo goes to the crop screen, and its upload
                        // continues from request code 3. Several photos skip cropping and upload
                        // straight through the queue.
                        if (selectedBeans.size() > 0) {
                            if (!checkLastPicExists(selectedBeans)) {
                                ToastUtil.showWarningToast(getContext(), "图片不存在");
                                return;
                            }
                            if (selectedBeans.size() == 1) {
                                cropImage(currentUri);
                                return;
                            }
                        }
                        DialogUtils.showProgressDialog(getContext(), "正在加载图片...");
                        uploadPic();
                    } catch (Exception e) {
                        DialogUtils.dismissProgressDialog();
                        currentPath = null;
                        ToastUtil.showWarningToast(getContext(), "无法上传图片");
                        e.printStackTrace();
                    }
                    break;
                // Crop finished: on a worker thread the cropped image is decoded from cropUri and
                // saved to a new private file, which becomes currentPath. If decoding fails, the
                // path from checkLastPicExists is kept.
                case 3:
                    if (cropUri != null)
                        executor.execute(new PriorityTask(1) {
                            @Override
                            public void execute() {
                                Bitmap bitmap;
                                File privateLightFile = BitmapUtil.createPictureFile(Objects.requireNonNull(getActivity()));
                                if (privateLightFile != null) {
                                    bitmap = BitmapUtil.getBitmapFromUri(cropUri, getActivity());
                                    if (bitmap != null) {
                                        BitmapUtil.saveBitmap(bitmap, privateLightFile.getAbsolutePath());
                                        bitmap.recycle();
                                        currentPath = privateLightFile.getPath();
                                    }
                                }
                                if (currentBean != null) {
                                    currentBean.setUrl(currentPath);
                                }
                                // 进行上传操作
                                String key_name;
                                // Object key is the slot key plus the current millis, e.g. key
                                // "add" at millis 123456 gives "add_123456.jpg"; without a key it
                                // is just "123456.jpg".
                                if (currentBean != null && !TextUtils.isEmpty(currentBean.getKey())) {
                                    key_name = currentBean.getKey() + "_" + System.currentTimeMillis() + ".jpg";
                                } else {
                                    key_name = System.currentTimeMillis() + ".jpg";
                                }
                                currentBean.setKey_name(key_name);
                                presenter.uploadPicToOss("https://www.carshop.example/Foreign1/", currentBean.getUrl(), key_name, ossBean);
                            }
                        });
                    break;
            }
        } else {
            // Crop cancelled or failed: the uncropped photo is uploaded through uploadPic, which
            // crops to 8:7 itself on Android Q and later.
            if (requestCode == 3) {
                DialogUtils.showProgressDialog(getContext(), "正在加载图片...");
                uploadPic();
            }
        }
    }

    /**
     * The permission request codes equal the activity request codes, so onRequestPermissionsResult
     * can reopen the same source after a grant. The close button has no case and only dismisses
     * the popup. Dismissal also restores the window alpha.
     */
    private void handlePopupClick(PopupWindow popupWindow, View view) {
        switch (view.getId()) {
            case R.id.btn_pop_camera:
                if (PermissionHelper.checkAndRequestPermission(getActivity(), android.Manifest.permission.CAMERA, 1)) {
                    try {
                        PhotoPickerHelper.openActivityCamera(getActivity(), 1);
                    } catch (Exception e) {
                        ToastUtil.showErrorToast(getContext(), "无法打开相机");
                    }
                }
                break;
            case R.id.btn_pop_select:
                if (PermissionHelper.checkAndRequestPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                    // uploadBeans includes the add slot, hence 11: with 4 uploaded plus add (5
                    // items) up to 6 more may be picked, reaching 10.
                    int surplusMaxCount = 11 - uploadBeans.size();//减去添加项
                    PhotoPickerHelper.openActivityPicker(getActivity(), surplusMaxCount, 2);
                }
                break;
        }
        popupWindow.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is checked, since each request asks for a single permission.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        PhotoPickerHelper.openActivityCamera(getActivity(), 1);
                    } catch (Exception e) {
                        ToastUtil.showErrorToast(getActivity(), "无法打开相机");
                    }
                } else {
                    ToastUtil.showToast(getActivity(), "没有权限");
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    int surplusMaxCount = 11 - uploadBeans.size();//减去添加项
                    PhotoPickerHelper.openActivityPicker(getActivity(), surplusMaxCount, 2);
                } else {
                    ToastUtil.showToast(getActivity(), "没有权限");
                }
                break;
        }
    }

    /**
     * Walks back from the end, dropping entries whose path is null or no longer exists, and leaves
     * currentPath/currentUri on the last surviving photo. Example: [p1, missing] drops missing and
     * returns true with p1 current. Returns false once the list is empty, with currentPath and
     * currentUri left on the last entry examined.
     */
    public boolean checkLastPicExists(ArrayList<UploadBean> selectedBeans) {
        if (selectedBeans.size() > 0) {
            currentPath = selectedBeans.get(selectedBeans.size() - 1).getUrl();
            currentUri = selectedBeans.get(selectedBeans.size() - 1).getUri();
            if (currentPath != null && new File(currentPath).exists()) {
                return true;
            } else {
                selectedBeans.remove(selectedBeans.size() - 1);
                return checkLastPicExists(selectedBeans);
            }
        }
        return false;
    }

    /**
     * Bottom sheet offering camera, album and close. It spans the full screen width and is 250dp
     * tall. The close-space button and its divider are hidden. The activity window is dimmed to
     * 0.7 alpha until the popup is dismissed. The separately inflated view is passed only as the
     * showAtLocation anchor, and getContext() must be an Activity.
     */
    public final void showPhotoSourcePopup() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_sign_in, null);
        @SuppressLint("InflateParams") View menuView = View.inflate(getContext(), R.layout.popupwindow_pop, null);
        Button btn_pop_camera = (Button) menuView.findViewById(R.id.btn_pop_camera);
        Button btn_pop_select = (Button) menuView.findViewById(R.id.btn_pop_select);
        Button btn_pop_close = (Button) menuView.findViewById(R.id.btn_pop_close);
        Button btn_pop_close_space = (Button) menuView.findViewById(R.id.btn_pop_close_space);
        View line_btn_pop_close_space = menuView.findViewById(R.id.line_btn_pop_close_space);
        btn_pop_close_space.setVisibility(View.GONE);
        line_btn_pop_close_space.setVisibility(View.GONE);
        int width = Objects.requireNonNull(getContext()).getResources().getDisplayMetrics().widthPixels;
        PopupWindow popupWindow = new PopupWindow(menuView, width, DensityUtil.dp2px(getContext(), 250f));/*设置动画*/
        popupWindow.setAnimationStyle(R.style.BottomAnim);/*使背景变暗，设置为0.7*/
        WindowManager.LayoutParams params = ((Activity) getContext()).getWindow().getAttributes();
        params.alpha = 0.7f;
        ((Activity) getContext()).getWindow().setAttributes(params);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.START, 0, 0);
        View.OnClickListener listener = v -> handlePopupClick(popupWindow, v);
        btn_pop_camera.setOnClickListener(listener);
        btn_pop_select.setOnClickListener(listener);
        btn_pop_close.setOnClickListener(listener);
        popupWindow.setOnDismissListener(this::resetWindowAlpha);
    }

    /**
     * Undoes the 0.7 dimming applied when the popup opened.
     */
    private void resetWindowAlpha() {
        WindowManager.LayoutParams params = ((Activity) getContext()).getWindow().getAttributes();
        params.alpha = 1.0f;
        ((Activity) getContext()).getWindow().setAttributes(params);
    }

    /**
     * Recreates crop_image.jpg in the external cache. On Android Q and later the crop output goes
     * to a new MediaStore image entry under DCIM instead of that file. The crop requests an 8:7
     * frame scaled to 800x700, and the result arrives as request code 3.
     */
    public final void cropImage(Uri source) {
        final File file = new File(Objects.requireNonNull(getContext()).getExternalCacheDir(), "crop_image.jpg");
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        BitmapUtil.getBitmapFromUri(source, getContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getAbsolutePath());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
            cropUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            cropUri = Uri.parse("file://" + file.getAbsolutePath());
        }
        intent.setDataAndType(source, "image/*");
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 8);
        intent.putExtra("aspectY", 7);
        intent.putExtra("outputX", 800);
        intent.putExtra("outputY", 700);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);
        // From Android N, read and write grant flags let the crop activity open the source and
        // output URIs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        startActivityForResult(intent, 3);
    }

    /**
     * Runs on the executor. On Android Q and later it decodes currentUri, crops it to 8:7 and
     * saves it to a new private file. Earlier versions compress currentPath into a timestamped
     * cache file. The resulting path is written into currentBean and uploaded under a fresh key
     * name.
     */
    public void uploadPic() {
        executor.execute(new PriorityTask(1) {
            @Override
            public void execute() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    File privateLightFile = BitmapUtil.createPictureFile(Objects.requireNonNull(getActivity()));
                    if (privateLightFile != null) {
                        Bitmap bitmap = BitmapUtil.getBitmapFromUri(currentUri, getActivity());
                        // If decoding fails, currentPath keeps the picked file's path and that
                        // file is uploaded.
                        if (bitmap != null) {
                            Bitmap scaleBitmap = DrawableUtil.cropToRatio(bitmap, 8, 7);
                            BitmapUtil.saveBitmap(scaleBitmap, privateLightFile.getAbsolutePath());
                            currentPath = privateLightFile.getPath();
                        }
                    }
                } else {
                    File privateCompressFile = new File(BitmapUtil.getCachePath(getActivity()), DateUtil.getTimeStamp() + ".jpg");
                    BitmapUtil.saveCroppedJpeg(currentPath, privateCompressFile.getPath(), 480, 800, 1024, 8, 7);
                    currentPath = privateCompressFile.getPath();
                }
                if (currentBean != null) {
                    currentBean.setUrl(currentPath);
                }
                // 进行上传操作
                String key_name;
                if (currentBean != null && !TextUtils.isEmpty(currentBean.getKey())) {
                    key_name = currentBean.getKey() + "_" + System.currentTimeMillis() + ".jpg";
                } else {
                    key_name = System.currentTimeMillis() + ".jpg";
                }
                currentBean.setKey_name(key_name);
                presenter.uploadPicToOss("https://www.carshop.example/Foreign1/", currentBean.getUrl(), key_name, ossBean);
            }
        });
    }

    /**
     * Only a 200 status removes currentBean from the grid; other statuses just show the message.
     */
    @Override
    public void onDeletePicResult(HttpResponse likeResponse) {
        if (likeResponse.status == 200) {
            DateUtil.removeRecord(currentBean.getName(), "ACCOMPANY_PICS_OTHER");
            if (uploadBeans != null && uploadBeans.size() > 0) {
                uploadBeans.remove(currentBean);
                // Nine items with a filled ninth means the list was 10 full pictures with no add
                // slot, so one is restored. A list that already ended in an add slot keeps only
                // that one.
                if (uploadBeans.size() == 9 && !TextUtils.isEmpty(uploadBeans.get(8).getUrl())) {
                    UploadBean uploadBean = new UploadBean();
                    uploadBean.setKey("add");
                    uploadBeans.add(uploadBean);
                }
                if (getActivity() instanceof UploadAccompanyPictureActivity) {
                    ((UploadAccompanyPictureActivity) getActivity()).saveFragments();
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.showToast(getContext(), likeResponse.msg);
        }
    }
}
