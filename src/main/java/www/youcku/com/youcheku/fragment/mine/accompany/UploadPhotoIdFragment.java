/*
 * Manages one category's grid of photo slots: it fills slots from the camera or gallery, crops
 * images to 8:7, uploads them one at a time, shows filled slots in a viewer and deletes them on
 * the server. onViewCreated asks the presenter for the upload rule, and onOssResult stores
 * ossBean, which must be non-null before an empty slot opens the picker. Picker results reach
 * onActivityResult, which fills slots and queues beans in pendingBeans. It then sends a single
 * image through the system crop (request 3) or starts uploadCurrentImage on the background
 * executor. onUploadResult advances the queue through ensureLocalFile until it is empty.
 * currentBean, currentPath and currentUri describe the single item being uploaded or deleted, so
 * each upload or delete must finish before the next one starts.
 */
package www.youcku.com.youcheku.fragment.mine.accompany;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.PriorityTask;
import unnamed.ImageLoader;
import unnamed.UploadPhotoPresenter;
import unnamed.DensityUtil;
import unnamed.JsonUtils;
import unnamed.DialogUtils;
import unnamed.UploadPhotoView;
import unnamed.BitmapUtil;
import unnamed.DateUtil;
import unnamed.ToastUtil;
import com.bumptech.glide.Glide;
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
import www.youcku.com.youcheku.databinding.FragmentUploadIdPicBinding;
import www.youcku.com.youcheku.mvp.MVPBaseFragment;
import www.youcku.com.youcheku.view.GridItemDecoration;

/**
 * A view and a presenter callback target at once: presenter results arrive in onOssResult,
 * onUploadResult and onDeletePicResult, and each of them acts on the shared current* fields.
 */
public class UploadPhotoIdFragment extends MVPBaseFragment<UploadPhotoView, UploadPhotoPresenter> implements UploadPhotoView {
    /**
     * Compared with UploadAccompanyPictureActivity.PictureType.CAR.key to decide whether deletion
     * can be blocked by auditStatus, and copied into the event posted by postPhotosEvent.
     */
    public String type;
    public FragmentUploadIdPicBinding binding;
    public UploadAccompanyPicAdapter adapter;
    /**
     * Slot list that the grid shows; an "add" placeholder bean, if present, sits at the end.
     * Gallery limits, slot filling and delete handling all treat 15 as the maximum size.
     */
    public ArrayList<UploadBean> photoBeans = new ArrayList<>();
    public String carId;

    public String currentPath;
    /**
     * Bean that the next upload result or delete result applies to; it is set by a tap, a delete
     * tap or ensureLocalFile.
     */
    public UploadBean currentBean;
    public Uri currentUri;
    /**
     * Output target of the system crop. startCropIntent sets it and the request-3 result reads the
     * cropped image back from it.
     */
    public Uri cameraUri;
    /**
     * Result of the upload-rule request, passed to every presenter.uploadPic call; it stays null
     * until onOssResult receives status 200.
     */
    public OssBean ossBean;

    /**
     * Beans that have a local Uri but no key_name yet, waiting to be uploaded one at a time.
     */
    public ArrayList<UploadBean> pendingBeans = new ArrayList<>();

    /**
     * The value "2" blocks deletion when type is the CAR key.
     */
    public String auditStatus;
    /**
     * Index of the slot that was tapped to add photos; placement and the gallery limit both count
     * from it.
     */
    public int pickStart;
    /**
     * With an unbounded PriorityBlockingQueue, ThreadPoolExecutor never grows past its 5 core
     * threads; tasks waiting for a thread are ordered by the queue. onDestroy shuts the executor
     * down, after which execute throws RejectedExecutionException.
     */
    public final ExecutorService backgroundExecutor = new ThreadPoolExecutor(5, 6,
            0L, TimeUnit.SECONDS, new PriorityBlockingQueue<>());

    /**
     * Packs the arguments under the keys that onCreate reads back; uploadBeans must be
     * Serializable, so an ArrayList is used.
     */
    public static UploadPhotoIdFragment newInstance(String type, ArrayList<UploadBean> uploadBeans, String id, String audit_status) {
        UploadPhotoIdFragment fragment = new UploadPhotoIdFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putSerializable("uploadBeans", uploadBeans);
        bundle.putString("audit_status", audit_status);
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type");
            carId = getArguments().getString("id");
            auditStatus = getArguments().getString("audit_status");
            // This replaces the initial empty list, and may set it to null if the key is missing;
            // onViewCreated handles null.
            photoBeans = (ArrayList<UploadBean>) getArguments().getSerializable("uploadBeans");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentUploadIdPicBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The loading dialog is dismissed in onOssResult, whatever the status code.
        DialogUtils.showLoadingDialog(getContext());
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("uid", YouCheKuApplication.getInstance().getUid());
        presenter.getUploadRule("https://api.usedcars.example/Foreign1/PersonalAPI/uploadRule", hashMap);
        if (photoBeans == null) {
            photoBeans = new ArrayList<>();
        }
        // An empty list gets a lone "add" slot. A shorter list gets one appended only if its last
        // item is not already "add", so a restored list never shows two placeholders and a full
        // list of 15 shows none.
        if (photoBeans.size() == 0) {
            UploadBean uploadBean = new UploadBean();
            uploadBean.setKey("add");
            uploadBean.setName("更多照片");

            photoBeans.add(uploadBean);
        } else if (photoBeans.size() < 15 && !"add".equals(photoBeans.get(photoBeans.size() - 1).getKey())) {
            UploadBean uploadBean = new UploadBean();
            uploadBean.setKey("add");
            uploadBean.setName("更多照片");

            photoBeans.add(uploadBean);
        }

        // Runs after photoBeans is final, because the adapter is built over this list.
        setupRecycler();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown lets tasks already queued finish but accepts no new ones.
        backgroundExecutor.shutdown();
    }

    public void setupRecycler() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);

        // 3 columns, matching the spanCount of the GridLayoutManager; 10 is the spacing passed to
        // GridItemDecoration.
        binding.recyclerView.addItemDecoration(new GridItemDecoration(10, 3));
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new UploadAccompanyPicAdapter(getActivity(), photoBeans) {

            private void onDeleteClick(UploadBean uploadBean, View v) {
                // A CAR-type page with audit status "2" ignores delete taps entirely.
                if (type.equals(UploadAccompanyPictureActivity.PictureType.CAR.key)
                        && !TextUtils.isEmpty(auditStatus) && "2".equals(auditStatus))
                    return;

                // Recorded before the request so that onDeletePicResult knows which slot to clear
                // or remove.
                currentBean = uploadBean;
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("uid", YouCheKuApplication.getInstance().getUid());
                if (!TextUtils.isEmpty(carId)) {
                    hashMap.put("store_car_id", carId);
                    if (type == null) return;
                }
                ArrayList<String> list = new ArrayList<>();
                list.add(uploadBean.getKey_name());
                String jsonString = JsonUtils.toJson(list);
                // The server takes a JSON array of key names; one element is sent here, for
                // example a bean with key_name "k_<millis>.jpg" gives ["k_<millis>.jpg"].
                hashMap.put("credentials_pic", jsonString);
                presenter.deletePic("https://api.usedcars.example/Foreign1/PersonalAPI/DeletePic", hashMap);
            }

            private void onItemClick(UploadBean bean, int position, View v) {
                currentBean = bean;
                // A filled slot opens the viewer; an empty or "add" slot starts picking.
                if (StringUtil.isNotEmpty(bean.getUrl())) {

                    // Only slots with a url go into the viewer list, so the tapped position is
                    // mapped into that shorter list. With slots [url, empty, url, url] and
                    // position 2, one entry comes before it, so startIndex is 1.
                    ArrayList<CycleBean> cycleBeans = new ArrayList<>();
                    int startIndex = 0;
                    for (int i = 0; i < uploadList.size(); i++) {
                        UploadBean uploadBean = uploadList.get(i);
                        String url = uploadBean.getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            if (i == position) {
                                startIndex = cycleBeans.size();
                            }
                            CycleBean cycleBean = new CycleBean(url, uploadBean.getName(), "", "");
                            cycleBeans.add(cycleBean);
                        }
                    }
                    openVideoPlayer(startIndex, cycleBeans);
                } else {
                    // Picking is refused until the upload rule has arrived, because every upload
                    // needs ossBean; the rule is requested again here.
                    if (ossBean == null) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("uid", YouCheKuApplication.getInstance().getUid());
                        presenter.getUploadRule("https://api.usedcars.example/Foreign1/PersonalAPI/uploadRule", hashMap);
                        ToastUtil.showShort(getContext(), "正在获取秘钥，请稍后再试");
                        return;
                    }

                    pickStart = position;
                    showPickPopup();
                }
            }

            @Override
            public void onBindViewHolder(@NonNull UpViewHold holder, int position) {
                super.onBindViewHolder(holder, position);

                // Each slot is drawn in one of three states: the "add" placeholder, an empty keyed
                // slot (no thumbnail and no delete button), or a filled slot with a thumbnail and
                // a delete button.
                UploadBean uploadBean = uploadList.get(position);
                holder.binding.uploadTitle.setText(uploadBean.getName());
                Glide.with(context).load(R.drawable.bg1).into(holder.binding.firstImg);
                if ("add".equals(uploadBean.getKey())) {
                    holder.binding.secondPdfImg.setVisibility(View.GONE);
                    holder.binding.secondPic.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.bg_add).into(holder.binding.firstImg);
                } else if (TextUtils.isEmpty(uploadBean.getUrl())) {
                    holder.binding.secondPdfImg.setVisibility(View.GONE);
                    holder.binding.secondPic.setVisibility(View.GONE);
                } else {
                    holder.binding.secondPic.setVisibility(View.VISIBLE);
                    holder.binding.secondPdfImg.setVisibility(View.VISIBLE);
                    // A local Uri means the photo was picked on this device; otherwise the url is
                    // treated as a remote image and loaded through ImageLoader with a placeholder.
                    if (uploadBean.getUri() != null) {
                        Glide.with(context).load(uploadBean.getUri()).into(holder.binding.secondPic);
                    } else {
                        ImageLoader.getInstance().loadImage(getContext(), holder.binding.secondPic, uploadBean.getUrl(), R.drawable.blank_200);
                    }
                }

                // Listeners are rebound on every bind, so each lambda captures the bean and
                // position of its current row.
                holder.binding.secondPdfImg.setOnClickListener(v -> onDeleteClick(uploadBean, v));

                holder.binding.picRelative.setOnClickListener(v -> onItemClick(uploadBean, position, v));
            }
        };
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Opens the viewer activity with the filled slots and the start index; request code 119 has no
     * case in onActivityResult.
     */
    public final void openVideoPlayer(int startIndex, ArrayList<CycleBean> cycleBeans) {
        Intent intent = new Intent(getContext(), VideoPlayActivity.class);
        intent.putExtra("cycle_list", cycleBeans);
        intent.putExtra("pos", startIndex);
        intent.putExtra("url", "");
        intent.putExtra("isShowDelete", false);
        startActivityForResult(intent, 119);
    }

    /**
     * Shows a bottom sheet whose buttons pick by camera (btn1) or gallery (btn2); btn3 only closes
     * it. The activity window is dimmed to 70% alpha while the sheet is open and restored by
     * restoreWindowAlpha when it is dismissed.
     */
    public final void showPickPopup() {
        // Inflated only as the anchor view for showAtLocation.
        View anchor = LayoutInflater.from(getContext()).inflate(R.layout.fragment_article, null);
        View view = View.inflate(getContext(), R.layout.popup_show_take_select_photo, null);
        //1.拍摄按钮
        Button btn1 = view.findViewById(R.id.btn1);
        //2.从图库获取照片按钮
        Button btn2 = view.findViewById(R.id.btn2);
        Button btn3 = view.findViewById(R.id.btn3);
        Button btn4 = view.findViewById(R.id.btn4);
        View line1 = view.findViewById(R.id.line1);
        // The fourth option and its divider are hidden, so only three buttons remain.
        btn4.setVisibility(View.GONE);
        line1.setVisibility(View.GONE);
        Context context = getContext();
        Objects.requireNonNull(context);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // Full screen width and a fixed height of 250dp.
        final PopupWindow popupWindow = new PopupWindow(view, width, DensityUtil.dp2px(getContext(), 250));
        //2.添加动画
        popupWindow.setAnimationStyle(R.style.AnimationPreview);
        //设置屏幕透明度
        WindowManager.LayoutParams attributes = ((Activity) getContext()).getWindow().getAttributes();
        attributes.alpha = 0.7f;
        ((Activity) getContext()).getWindow().setAttributes(attributes);
        //3.点击外部消失
        popupWindow.setOutsideTouchable(true);
        //4.设置可以获取焦点
        popupWindow.setFocusable(true);
        // Flags are set before showAtLocation so that touches outside dismiss the popup.
        popupWindow.showAtLocation(anchor, Gravity.START | Gravity.BOTTOM, 0, 0);
        View.OnClickListener clickListener = v -> {
            onPopupItemClick(popupWindow, v);
        };
        btn1.setOnClickListener(clickListener);
        btn2.setOnClickListener(clickListener);
        btn3.setOnClickListener(clickListener);

        // Every dismissal restores the alpha, whether from outside touch or from onPopupItemClick.
        popupWindow.setOnDismissListener(this::restoreWindowAlpha);
    }

    /**
     * Request codes 1 (camera) and 2 (gallery) are shared with onRequestPermissionsResult and
     * onActivityResult. If permission is missing, checkAndRequestPermission is relied on to ask
     * for it, and onRequestPermissionsResult repeats the action once it is granted.
     */
    private void onPopupItemClick(PopupWindow popupWindow, View v) {
        switch (v.getId()) {
            case R.id.btn1: {
                boolean hasPermission = PermissionHelper.checkAndRequestPermission(getActivity(), Manifest.permission.CAMERA, 1);
                if (hasPermission) {
                    try {
                        PhotoPickerHelper.openActivityCamera(getActivity(), 1);
                    } catch (Exception e) {
                        ToastUtil.showError(getContext(), "无法打开相机");
                    }
                }

                break;
            }
            case R.id.btn2://获取相册照片并裁剪

                boolean hasPermission = PermissionHelper.checkAndRequestPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, 2);
                if (hasPermission) {
                    int count = 0;
                    // The gallery limit is 15 minus the tapped index minus the slots already
                    // filled from that index on. With pickStart 3 and two filled slots after it,
                    // the limit is 15 - 3 - 2 = 10.
                    for (int i = pickStart; i < photoBeans.size(); i++) {
                        UploadBean uploadBean = photoBeans.get(i);
                        if (!TextUtils.isEmpty(uploadBean.getUrl()))
                            count++;
                    }
                    PhotoPickerHelper.openActivityPicker(getActivity(), 15 - pickStart - count, 2);
                }

                break;
            default:
                break;
        }
        // The popup is dismissed for every button, including btn3 and denied permissions.
        popupWindow.dismiss();
    }

    /**
     * Repeats the camera or gallery action from onPopupItemClick once the user answers the
     * permission prompt; the codes match the ones passed to checkAndRequestPermission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1: {
                boolean hasPermission = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (hasPermission) {
                    try {
                        PhotoPickerHelper.openActivityCamera(getActivity(), 1);
                    } catch (Exception e) {
                        ToastUtil.showError(getActivity(), "无法打开相机");
                    }
                } else {
                    ToastUtil.showShort(getActivity(), "没有权限");
                }
            }
            break;
            case 2: {
                boolean hasPermission = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (hasPermission) {
                    int count = 0;
                    for (int i = pickStart; i < photoBeans.size(); i++) {
                        UploadBean uploadBean = photoBeans.get(i);
                        if (!TextUtils.isEmpty(uploadBean.getUrl()))
                            count++;
                    }
                    // Same limit as in the popup, computed from the pickStart recorded before the
                    // prompt.
                    PhotoPickerHelper.openActivityPicker(((FragmentActivity) getContext()), 15 - pickStart - count, 2);
                } else {
                    ToastUtil.showShort(getActivity(), "没有权限");
                }
            }
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the crop (request 3) is cancelled, the selected image is still uploaded:
        // uploadCurrentImage applies its own 8:7 center crop. Other cancelled requests do nothing.
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == 3) {
                DialogUtils.showWaitDialog(getContext(), "正在加载图片...");
                uploadCurrentImage();
            }
            return;
        }
        switch (requestCode) {
            case 1://从相机获取相片
            case 2:
                if (data == null) return;
                try {
                    // Both camera and gallery return their photos in this extra as a list of Photo
                    // objects.
                    ArrayList<Photo> arrayList = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    if (pendingBeans == null) {
                        pendingBeans = new ArrayList<>();
                    }

                    if (arrayList != null && arrayList.size() > 0) {
                        // "add"占位项被占用或追加了新图片时，需要重新补上"add"项
                        boolean flag = false;
                        // Example with pickStart 2 and slots [A, B, empty C, add] receiving two
                        // photos: the first fills C; the second scans again from 2, skips C and
                        // fills the "add" slot, clearing its key and setting flag. Since the size
                        // is 4, not 15, a new "add" is appended, giving [A, B, C, P2, add].
                        for (int j = 0; j < arrayList.size(); j++) {
                            Photo photo = arrayList.get(j);
                            if (photo != null) {
                                // Fills empty slots from pickStart onward while the index is
                                // inside the list; past its end, or when no empty slot is left,
                                // photos are appended as new unkeyed beans.
                                boolean placed = false;
                                if (pickStart + j < photoBeans.size()) {
                                    for (int i = pickStart; i < photoBeans.size(); i++) {
                                        UploadBean uploadBean = photoBeans.get(i);
                                        if (uploadBean.getUri() == null && TextUtils.isEmpty(uploadBean.getUrl())) {
                                            uploadBean.setUri(photo.uri);
                                            uploadBean.setUrl(photo.path);
                                            if ("add".equals(uploadBean.getKey())) {
                                                uploadBean.setKey("");
                                                uploadBean.setName("");
                                                flag = true;
                                            }
                                            placed = true;
                                            break;
                                        }
                                    }
                                }
                                if (!placed) {
                                    UploadBean uploadBean = new UploadBean();
                                    uploadBean.setUri(photo.uri);
                                    uploadBean.setUrl(photo.path);
                                    uploadBean.setName("");
                                    uploadBean.setKey("");

                                    photoBeans.add(uploadBean);
                                    flag = true;
                                }
                            }
                        }

                        // A new "add" slot is appended only if a placeholder was used up or a
                        // photo was appended, and never when the list already holds 15.
                        if (photoBeans.size() != 15 ? flag : false) {
                            UploadBean uploadBean = new UploadBean();
                            uploadBean.setName("更多图片");
                            uploadBean.setKey("add");

                            photoBeans.add(uploadBean);
                        }
                    }

                    // Beans holding a Uri but no uploaded key name yet are queued, so photos that
                    // were already uploaded are not sent again.
                    for (UploadBean uploadBean : photoBeans) {
                        // The whole list is scanned, not just the new photos, so any earlier bean
                        // that is still not uploaded is queued again.
                        if (uploadBean.getUri() != null && TextUtils.isEmpty(uploadBean.getKey_name()))
                            pendingBeans.add(uploadBean);
                    }

                    if (pendingBeans.size() > 0) {
                        // Also selects the last valid pending bean as currentBean, currentPath and
                        // currentUri; missing files are dropped from the queue first.
                        boolean ensureLocalFile = ensureLocalFile(pendingBeans);
                        if (!ensureLocalFile) {
                            ToastUtil.showWarning(getContext(), "图片不存在");
                            return;
                        }

                        // A single photo is sent through the system crop first; the upload then
                        // continues from the request-3 result. Batches skip the crop and rely on
                        // cropCenter.
                        if (pendingBeans.size() == 1) {
                            // 未裁剪过 8:7
                            startCropIntent(currentUri);
                            return;
                        }
                    }

                    DialogUtils.showWaitDialog(getContext(), "正在加载图片...");
                    uploadCurrentImage();
                } catch (Exception e) {
                    DialogUtils.dismissWaitDialog();
                    currentPath = null;
                    ToastUtil.showWarning(getContext(), "无法上传图片");
                    e.printStackTrace();
                }
                break;
            case 3:
                // Runs only if startCropIntent prepared an output target; the cropped image is
                // read back from cameraUri, saved as a new picture file and uploaded for
                // currentBean.
                if (cameraUri == null) return;
                backgroundExecutor.execute(new PriorityTask(1) {
                    @Override
                    public void execute() {
                        File file = BitmapUtil.createPictureFile(Objects.requireNonNull(getActivity()));
                        if (file != null) {
                            Bitmap bitmap = BitmapUtil.getBitmapFromUri(cameraUri, getActivity());
                            if (bitmap != null) {
                                BitmapUtil.saveBitmap(bitmap, file.getAbsolutePath());

                                bitmap.recycle();
                                currentPath = file.getPath();
                            }
                        }

                        // The upload name is the bean key plus a timestamp, or only the timestamp
                        // for unkeyed extra slots: key "k" gives "k_<millis>.jpg".
                        if (currentBean != null) {
                            currentBean.setUrl(currentPath);
                            String name;
                            if (TextUtils.isEmpty(currentBean.getKey())) {
                                name = System.currentTimeMillis() + ".jpg";
                            } else {
                                name = currentBean.getKey() + "_" + System.currentTimeMillis() + ".jpg";
                            }
                            currentBean.setKey_name(name);
                            presenter.uploadPic("https://api.usedcars.example/Foreign1/", currentBean.getUrl(), name, ossBean);
                        }
                    }
                });
                break;
        }
    }

    /**
     * 确定本地文件是否存在，不存在的话就删除集合中的那一项
     */
    public boolean ensureLocalFile(ArrayList<UploadBean> beans) {
        // Works from the end of the list. The last bean becomes current if its file path exists;
        // otherwise it is removed and the call repeats on the shorter list. The result is false
        // only when every entry has been removed, which leaves the list empty.
        if (beans.size() > 0) {
            currentBean = beans.get(beans.size() - 1);
            currentPath = currentBean.getUrl();
            currentUri = currentBean.getUri();
            if (currentPath != null && new File(currentPath).exists()) {
                return true;
            }
            beans.remove(currentBean);
            return ensureLocalFile(beans);
        }
        return false;
    }

    @Override
    public void onUploadResult(int status, String message, String url) {

        // On failure, the bean's url and name are cleared, so the slot no longer counts as filled;
        // it stays in pendingBeans.
        if (status != 200) {
            currentBean.setName("");
            currentBean.setUrl("");
            ToastUtil.showShort(getContext(), message);
        } else {
            // On success, the uploaded bean leaves the queue and the host activity is asked to
            // save its fragments.
            pendingBeans.remove(currentBean);
            if (pendingBeans.size() > 0) {
                // ensureLocalFile below chooses currentBean again from the end of the queue, so
                // this choice does not decide which bean is uploaded next.
                currentBean = pendingBeans.get(0);
            }

            adapter.notifyDataSetChanged();

            if (getActivity() instanceof UploadAccompanyPictureActivity) {
                ((UploadAccompanyPictureActivity) getActivity()).saveFragments();
            }
        }

        // The queue is drained one result at a time: each result starts the next upload, until
        // nothing is pending and the wait dialog closes.
        if (pendingBeans.size() <= 0) {
            DialogUtils.dismissWaitDialog();
        } else {
            // If none of the remaining files exists, the queue ends up empty and the chain stops
            // with a warning.
            if (!ensureLocalFile(pendingBeans)) {
                ToastUtil.showWarning(getContext(), "图片不存在");
                DialogUtils.dismissWaitDialog();
                return;
            }
            uploadCurrentImage();
        }
    }

    @Override
    public void onOssResult(int statusCode, String message, OssBean ossBean) {
        DialogUtils.dismissLoadingDialog();
        if (statusCode != 200) {
            ToastUtil.showShort(getContext(), message);
            return;
        }
        // Stored only on success; until then, taps on empty slots request the rule again instead
        // of opening the picker.
        this.ossBean = ossBean;
    }

    @Override
    public void onDeletePicResult(HttpResponse response) {
        if (response.status != 200) {
            ToastUtil.showShort(getContext(), response.msg);
        } else {
            // Removes the stored entry saved under the slot name in the "ACCOMPANY_PICS_PAPER"
            // store.
            DateUtil.removeSavedItem(currentBean.getName(), "ACCOMPANY_PICS_PAPER");
            if (currentBean != null) {
                // Unkeyed beans are extra photos and are removed from the list entirely; keyed
                // beans are fixed slots and only have their image data cleared, so the slot stays
                // in place.
                if (TextUtils.isEmpty(currentBean.getKey())) {
                    photoBeans.remove(currentBean);

                    // Removing a photo from a full list of 15 that had no placeholder leaves 14
                    // items whose last is not "add", so a placeholder is appended again.
                    if (photoBeans.size() == 14 && !"add".equals(photoBeans.get(13).getKey())) {
                        UploadBean uploadBean = new UploadBean();
                        uploadBean.setName("更多图片");
                        uploadBean.setKey("add");

                        photoBeans.add(uploadBean);
                    }
                } else {
                    currentBean.setUri(null);
                    currentBean.setUrl("");
                    currentBean.setKey_name("");
                }

                if (getActivity() instanceof UploadAccompanyPictureActivity) {
                    ((UploadAccompanyPictureActivity) getActivity()).saveFragments();
                }

                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Posts the list and the number of slots with a url on EventBus, so subscribers learn this
     * type's progress; the "add" placeholder has no url and is not counted. Nothing is posted for
     * an empty or null list.
     */
    public void postPhotosEvent() {
        if (photoBeans == null || photoBeans.size() == 0) return;
        int count = 0;
        for (int i = 0; i < photoBeans.size(); i++) {
            UploadBean uploadBean = photoBeans.get(i);
            if (!TextUtils.isEmpty(uploadBean.getUrl()))
                count++;
        }

        UploadFragmentPic uploadFragmentPic = new UploadFragmentPic();
        uploadFragmentPic.setType(type);
        uploadFragmentPic.setUploadCount(count);
        uploadFragmentPic.setUploadBeans(photoBeans);

        EventBus.getDefault().post(uploadFragmentPic);
    }

    /**
     * Undoes the 0.7 alpha set by showPickPopup.
     */
    private void restoreWindowAlpha() {
        WindowManager.LayoutParams attributes = ((Activity) Objects.requireNonNull(getContext())).getWindow().getAttributes();
        attributes.alpha = 1f;
        ((Activity) getContext()).getWindow().setAttributes(attributes);
    }

    /**
     * Launches the system crop for one image at 8:7 with an 800x700 output, and writes the result
     * to cameraUri for the request-3 branch of onActivityResult.
     */
    public final void startCropIntent(Uri uri) {
        // The file crop_image.jpg in the external cache is deleted and created again, so every
        // crop starts from an empty file.
        File file = new File(Objects.requireNonNull(getContext()).getExternalCacheDir(), "crop_image.jpg");
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 裁剪已选择的图片
        Intent intent = new Intent("com.android.camera.action.CROP");
        BitmapUtil.getBitmapFromUri(uri, getContext());
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 8);
        intent.putExtra("aspectY", 7);
        intent.putExtra("outputX", 800);
        intent.putExtra("outputY", 700);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);

        // From Android N on, the crop app needs explicit grants to read the source Uri and write
        // the output.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, file.getAbsolutePath());
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            contentValues.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
            cameraUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        } else {
            cameraUri = Uri.parse("file://" + file.getAbsolutePath());
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);

        startActivityForResult(intent, 3);
    }

    /**
     * 以比例裁剪bitmap<br>
     * 剪裁方式是纵向剪裁, 以中心为基准切去上下两边, 保证左右不被裁剪
     *
     * @param origin   要裁剪的bitmap
     * @param ratioW   宽比例, 例如8:7, 就填8
     * @param ratioH   高比例
     * @return 裁剪后的bitmap
     */
    public final Bitmap cropCenter(Bitmap origin, int ratioW, int ratioH) {
        int w = origin.getWidth();
        int h = origin.getHeight();
        int centerY = h / 2;
        // With w = 800, h = 1200 and 8, 7: cropH = 800 * 7 / 8 = 700, y = 600 - 350 = 250,
        // giving an 800 x 700 band.
        int cropH = (w * ratioH / ratioW);
        int y = centerY - cropH / 2;
        // If the wanted band is taller than the image, y is zero or negative and the whole image
        // is copied instead: w = 800 and h = 600 give cropH 700 and y = 300 - 350 = -50.
        if (y > 0)
            return Bitmap.createBitmap(origin, 0, y, w, cropH);
        return Bitmap.createBitmap(origin, 0, 0, w, h);
    }

    /**
     * Prepares the current image in the background and starts its upload. Android Q and later
     * decode currentUri and apply cropCenter at 8:7; older versions pass currentPath to
     * BitmapUtil.saveCroppedJpeg with an 8:7 ratio and write a time-named cache file.
     */
    public void uploadCurrentImage() {
        // 裁剪图片，并上传图片
        backgroundExecutor.execute(new PriorityTask(1) {
            @Override
            public void execute() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    File file = BitmapUtil.createPictureFile(Objects.requireNonNull(getActivity()));
                    if (file != null) {
                        Bitmap bitmap = BitmapUtil.getBitmapFromUri(currentUri, getActivity());
                        // If decoding fails, currentPath keeps its earlier value and that path is
                        // uploaded unchanged.
                        if (bitmap != null) {
                            Bitmap cropped = cropCenter(bitmap, 8, 7);
                            BitmapUtil.saveBitmap(cropped, file.getAbsolutePath());

                            currentPath = file.getPath();
                        }
                    }
                } else {
                    File file = new File(BitmapUtil.getCachePath(getActivity()), DateUtil.getTimeString() + ".jpg");
                    BitmapUtil.saveCroppedJpeg(currentPath, file.getPath(), 480, 800, 1024, 8, 7);
                    currentPath = file.getPath();
                }
                // The processed path replaces the bean's url, and the key name built here tells
                // the next enqueue pass that the bean is already uploaded.
                if (currentBean != null) {
                    currentBean.setUrl(currentPath);
                    String name;
                    if (TextUtils.isEmpty(currentBean.getKey())) {
                        name = System.currentTimeMillis() + ".jpg";
                    } else {
                        name = currentBean.getKey() + "_" + System.currentTimeMillis() + ".jpg";
                    }
                    currentBean.setKey_name(name);
                    presenter.uploadPic("https://api.usedcars.example/Foreign1/", currentBean.getUrl(), name, ossBean);
                }
            }
        });
    }
}
