/*
 * Loads a stored car's condition checklist and lets the user choose options, attach photos or
 * videos, fill five remarks, and then save or submit the result. onCreate asks the presenter for
 * an OSS upload token and for the checklist. onCarInformationResult fills the remark boxes, and
 * buildGroups turns the nested option tree into one row per group, each with a label strip and a
 * nested list of sub-items or pictures for the chosen option. A picture tap records its target
 * bean, opens a camera/album popup, and queues the picked files in pendingUploads;
 * ensureUploadFilesExist, uploadCurrentImage and onUploadResult then compress and upload one file
 * at a time, adding each local path to the target list. submitProject walks the same beans,
 * collects selected ids and picture file names into comma lists, and posts them with the remarks;
 * onSubmitResult then opens the detail screen.
 */
package www.youcku.com.youcheku.activity.index.sasa;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import com.bumptech.glide.Glide;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import unnamed.PriorityTask;
import unnamed.BitmapUtil;
import unnamed.CarUploadPresenter;
import unnamed.CarUploadView;
import unnamed.DensityUtil;
import unnamed.DialogUtils;
import unnamed.DrawableUtil;
import unnamed.ImageLoader;
import unnamed.LabelPickerDialog;
import unnamed.PermissionHelper;
import unnamed.PhotoPickerHelper;
import unnamed.StringUtil;
import unnamed.TaskExecutor;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.VideoPlayActivity;
import www.youcku.com.youcheku.activity.activity.accompany.AccompanyCarDetailActivity;
import www.youcku.com.youcheku.adapter.UploadCarInformationPicAdapter;
import www.youcku.com.youcheku.adapter.index.sasa.CarInformationAdapter;
import www.youcku.com.youcheku.adapter.index.sasa.CarInformationChildAdapter;
import www.youcku.com.youcheku.adapter.viewholder.CarInformationPicViewHolder;
import www.youcku.com.youcheku.bean.CarInformationBean;
import www.youcku.com.youcheku.bean.CarInformationGroup;
import www.youcku.com.youcheku.bean.CycleBean;
import www.youcku.com.youcheku.bean.OssBean;
import www.youcku.com.youcheku.bean.SubmitResultBean;
import www.youcku.com.youcheku.bean.UploadBean;
import www.youcku.com.youcheku.databinding.ActivityCarInformationBinding;
import www.youcku.com.youcheku.databinding.AppTopLayoutBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.GridItemDecoration;

/**
 * The presenter answers through the CarUploadView callbacks onCarInformationResult,
 * onOssTokenResult, onUploadResult and onSubmitResult, so most state below is written by one
 * callback and read by another.
 */
public class CarInformationActivity extends MVPBaseActivity<CarUploadView, CarUploadPresenter> implements CarUploadView {


    /**
     * One entry per element of p_arr, rebuilt by buildGroups. It stays null until the checklist
     * loads, and submitProject refuses to run while it is null.
     */
    public ArrayList<CarInformationGroup> groups;
    public CarInformationBean.Data carInfoData;
    public ActivityCarInformationBinding binding;

    /**
     * Content uri of the queue entry that ensureUploadFilesExist picked last. On Android Q and
     * above, uploadCurrentImage decodes the image from this uri instead of from the file path.
     */
    public Uri photoUri;
    /**
     * Read only by the request-code-3 branch of onActivityResult, which does nothing while this is
     * null.
     */
    public Uri cameraUri;
    /**
     * The queue entry being uploaded. uploadCurrentImage swaps its url for the compressed file
     * path, and onUploadResult adds that path to the target list and takes the entry out of
     * pendingUploads.
     */
    public UploadBean currentUpload;
    /**
     * Upload queue built from the picker result. ensureUploadFilesExist always takes the last
     * element, so files upload from the end of the picker list toward the front.
     */
    public List<UploadBean> pendingUploads;
    /**
     * Destination when sonPicTarget is true: the option whose own picture grid was tapped.
     */
    public CarInformationBean.SonBean selectedSon;
    public String carId;
    /**
     * Destination when sonPicTarget is false: the sub-item whose picture grid was tapped.
     */
    public CarInformationBean.SonSonBean selectedSonSon;
    /**
     * Set together with selectedSon or selectedSonSon just before the photo popup opens. It picks
     * the file-name prefix in uploadCurrentImage and the list that receives the path in
     * onUploadResult.
     */
    public boolean sonPicTarget;
    /**
     * Null until a token request succeeds. Picture taps stop and request a token instead of
     * opening the popup while it is null.
     */
    public OssBean ossBean;
    /**
     * "1" for save and "2" for submit. It is sent as the commit parameter and read again in
     * onSubmitResult to shape the next screen.
     */
    public String commitType;
    /**
     * Limit remembered from showPhotoPopup so the album can be reopened with the same limit after
     * storage permission is granted.
     */
    public int maxPicCount;
    /**
     * Outer adapter for the main list. The local variable of the same name inside the group binder
     * shadows it, so this field always holds the outer one that onUploadResult refreshes.
     */
    public DelegateAdapter delegateAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCarInformationBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        AppTopLayoutBinding topBinding = AppTopLayoutBinding.bind(binding.getRoot());
        topBinding.subtitleText.setText("车况信息");
        // The dialog stays up until a presenter callback dismisses it. When the car id is missing
        // it is closed a few lines below.
        DialogUtils.showLoadingDialog(this);

        Intent intent = getIntent();
        // Every request on this screen depends on this id.
        carId = intent.getStringExtra("car_id");


        // Without an id the buttons are never wired and nothing is requested, so the screen stays
        // inert.
        if (TextUtils.isEmpty(carId)) {
            ToastUtil.show(this, "获取不到车辆id");
            DialogUtils.dismissLoadingDialog();
            return;
        }
        // 提交
        binding.textView5.setOnClickListener(this::onSubmitClicked);
        // 保存
        binding.textView7.setOnClickListener(this::onSaveClicked);
        // Shown again before the two requests. Each of their callbacks dismisses the loading
        // dialog, so the first reply to arrive closes it.
        DialogUtils.showLoadingDialog(this);

        HashMap<String, String> params = new HashMap<>();
        params.put("uid", accessToken);
        // The token fetched here is the one every later upload receives as ossBean.
        presenter.getOssToken("https://www.carstore.example/Foreign1/PersonalAPI/uploadRule", params);
        // The id and token go into the query string exactly as they are, without URL encoding.
        String url = "https://www.carstore.example/Foreign1/PersonalAPI/store_cars_condition?store_car_id=" + carId + "&uid=" + accessToken;
        presenter.loadCarInformation(url);
        // Attached after the requests are sent. From then on every change to a remark box rewrites
        // its counter.
        bindRemarkCounters();
    }

    // 提交按钮点击处理
    private void onSubmitClicked(View view) {
        // Must be set before submitProject, which sends it as "commit".
        commitType = "2";
        submitProject();
    }

    // 保存按钮点击处理
    private void onSaveClicked(View view) {
        // Save uses "1". Only in this mode can the checkbox add the platform flag in
        // submitProject.
        commitType = "1";
        submitProject();
    }


    @Override
    @SuppressLint("SetTextI18n")
    public void onCarInformationResult(CarInformationBean informationBean) {
        // Dismissed before any check, so the dialog closes on error replies too.
        DialogUtils.dismissLoadingDialog();
        if (informationBean.getStatus() != 200) {
            ToastUtil.show(this, informationBean.getMsg());
            return;
        }
        // A null payload returns before buildGroups, so groups stays null and a later save or
        // submit shows "数据有误".
        carInfoData = informationBean.getData();
        if (carInfoData == null) {
            return;
        }

        // Groups are built before the detection check, so the checklist still appears when
        // detection_data is missing and the remark boxes stay empty.
        buildGroups();
        CarInformationBean.DetectionDataBean detectionDataBean = carInfoData.getDetection_data();
        if (detectionDataBean == null) {
            return;
        }
        // 外观
        String facadeRemark = detectionDataBean.getFacade_remark();
        // The counter is written only for non-empty text. An empty remark leaves it as the layout
        // or a watcher last set it. For example, a 37-character remark shows "37/200字".
        binding.editText1.setText(facadeRemark);

        if (!TextUtils.isEmpty(facadeRemark)) {
            binding.textView1.setText(facadeRemark.length() + "/200字");
        }

        // 骨架
        String skeletonRemark = detectionDataBean.getSkeleton_remark();
        // The skeleton remark uses editText5 with counter textView6. The pairs do not follow
        // matching numbers, and submitProject reads the same pairs.
        binding.editText5.setText(skeletonRemark);
        if (!TextUtils.isEmpty(skeletonRemark)) {
            binding.textView6.setText(skeletonRemark.length() + "/200字");
        }

        // 内饰
        String interiorRemark = detectionDataBean.getInterior_remark();
        binding.editText4.setText(interiorRemark);
        if (!TextUtils.isEmpty(interiorRemark)) {
            binding.textView4.setText(interiorRemark.length() + "/200字");
        }
        // 发动机/变速器
        String engineGearbox = detectionDataBean.getEngine_gearbox_remark();
        binding.editText2.setText(engineGearbox);
        if (!TextUtils.isEmpty(engineGearbox)) {
            binding.textView2.setText(engineGearbox.length() + "/200字");
        }
        // 外观、机舱、缺陷处
        String flawRemark = detectionDataBean.getFlaw_remark();
        binding.editText3.setText(flawRemark);
        if (!TextUtils.isEmpty(flawRemark)) {
            binding.textView3.setText(flawRemark.length() + "/200字");
        }
    }

    @Override
    public void onUploadResult(int code, String msg, String url) {
        // The url argument is not stored. The path written to the picture list is currentUpload's
        // compressed local path.
        if (code == 200) {
            if (sonPicTarget) {
                // buildGroups or an earlier upload left an empty add slot at the end of this list
                // while it held fewer than six entries.
                List<String> pics = selectedSon.getPic();
                if (pics.size() < 6) {
                    // The path is inserted just before the last entry so the add slot stays last.
                    // For example, ["a","b",""] becomes ["a","b",path,""].
                    pics.add(pics.size() - 1, currentUpload.getUrl());
                } else {
                    // At six entries the one at index 5 is replaced. For example,
                    // ["a","b","c","d","e",""] becomes five pictures plus path, with no add slot
                    // left.
                    pics.remove(5);
                    pics.add(currentUpload.getUrl());
                }
                selectedSon.setPic(pics);
            } else {
                // Same placement rule for a sub-item's grid.
                List<String> pics = selectedSonSon.getPic();
                if (pics.size() < 6) {
                    pics.add(pics.size() - 1, currentUpload.getUrl());
                } else {
                    pics.remove(5);
                    pics.add(currentUpload.getUrl());
                }
                selectedSonSon.setPic(pics);
            }
            // Refreshing the outer adapter rebinds every group row and rebuilds its nested
            // adapters, which is how the new thumbnail appears.
            delegateAdapter.notifyDataSetChanged();
            // The uploaded entry leaves the queue, as a failed one does below.
            // ensureUploadFilesExist then picks the next entry from the end.
            pendingUploads.remove(currentUpload);
        } else {
            ToastUtil.show(this, msg);
            pendingUploads.remove(currentUpload);
        }
        // The chain goes on while entries remain. ensureUploadFilesExist picks the next one and
        // drops entries whose files are gone; if none survive, a warning shows and the wait dialog
        // closes.
        if (pendingUploads.size() > 0) {
            if (ensureUploadFilesExist(pendingUploads)) {
                uploadCurrentImage();
            } else {
                ToastUtil.showWarning(getContext(), "图片不存在");
                DialogUtils.dismissWaitDialog();
            }
        } else {
            DialogUtils.dismissWaitDialog();
        }
    }

    /**
     * 上传
     */
    public void uploadCurrentImage() {
        // Decoding, compressing and writing the image run as a TaskExecutor task with priority 1,
        // and the presenter upload is also started from that task rather than from the main
        // thread.
        PriorityTask backgroundTask = new PriorityTask(1) {
            @Override
            public void execute() {
                // The picked file path is the fallback. It is uploaded unchanged whenever the Q
                // branch cannot create a file or decode the bitmap.
                String compressPath = currentUpload.getUrl();

                StringBuilder builder = new StringBuilder();
                // The prefix is the option's pid or the sub-item's id. For example, id 12 gives
                // "12_<millis>.jpg", and the same string becomes the upload's file name.
                if (sonPicTarget) {
                    builder.append(selectedSon.getPid());
                } else {
                    builder.append(selectedSonSon.getId());
                }
                // The underscore is added only when the prefix is non-empty. An empty id gives
                // just "<millis>.jpg".
                if (builder.length() > 0) {
                    builder.append("_");
                }
                builder.append(System.currentTimeMillis());
                builder.append(".jpg");
                // On Android Q and above the pixels come through the content uri photoUri, and the
                // compressed copy goes to a file from createPictureFileNamed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    File file = BitmapUtil.createPictureFileNamed(CarInformationActivity.this, builder.toString());
                    if (file != null) {
                        Bitmap bitmap = BitmapUtil.getBitmapFromUri(photoUri, CarInformationActivity.this);
                        if (bitmap != null) {
                            bitmap = DrawableUtil.compressBitmap(bitmap, 8, 7);
                            // The compressed bitmap is written to the new file and then recycled,
                            // because only the file is needed from here on.
                            BitmapUtil.saveBitmap(bitmap, file.getAbsolutePath());
                            if (!bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                            // compressPath switches only when both file creation and decoding
                            // succeeded.
                            compressPath = file.getPath();
                        }
                    }
                } else {
                    // Below Q, saveCroppedJpeg reads the original path directly and writes the
                    // result under the cache directory with the same generated name.
                    File filename = new File(BitmapUtil.getCachePath(CarInformationActivity.this), builder.toString());
                    BitmapUtil.saveCroppedJpeg(compressPath, filename.getPath(), 480, 800, 1024, 8, 7);
                    compressPath = filename.getPath();
                }
                // Overwriting the entry's url makes onUploadResult store the compressed path, not
                // the picked one.
                currentUpload.setUrl(compressPath);
                presenter.uploadFile("https://www.carstore.example/Foreign1/", carId, currentUpload.getUrl(), builder.toString(), ossBean);

            }
        };
        TaskExecutor.getInstance().execute(backgroundTask);
    }

    /**
     * 备注字数监听
     */
    public final void bindRemarkCounters() {
        // 编辑框备注内容监听
        binding.editText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            public void afterTextChanged(Editable s) {
                // Counts UTF-16 chars of the engine/gearbox remark. The "/200字" suffix is fixed
                // text.
                binding.textView2.setText(s.length() + "/200字");
            }
        });
        // The interior remark updates textView4.
        binding.editText4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            public void afterTextChanged(Editable s) {
                binding.textView4.setText(s.length() + "/200字");
            }
        });
        // The flaw remark updates textView3.
        binding.editText3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            public void afterTextChanged(Editable s) {
                binding.textView3.setText(s.length() + "/200字");
            }
        });
        // The skeleton remark updates textView6, not textView5.
        binding.editText5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            public void afterTextChanged(Editable s) {
                binding.textView6.setText(s.length() + "/200字");
            }
        });
        // The facade remark updates textView1.
        binding.editText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            public void afterTextChanged(Editable s) {
                binding.textView1.setText(s.length() + "/200字");
            }
        });
    }

    /**
     * 上传权限token信息
     */
    @Override
    public void onOssTokenResult(int code, OssBean ossBean) {
        // This reply also closes the loading dialog shown in onCreate.
        DialogUtils.dismissLoadingDialog();
        if (code == 200) {
            // Stored for uploadCurrentImage, the camera branch of onActivityResult, and the null
            // checks in the picture click handlers.
            this.ossBean = ossBean;
        } else {
            // On failure any token from an earlier success is kept.
            ToastUtil.show(getContext(), ossBean.getMsg());
        }
    }

    /**
     * 验证图片存不存在
     */
    public boolean ensureUploadFilesExist(List<UploadBean> list) {
        // Works from the end of the list. For example, with [a,b,c] and c's file missing, c is
        // removed and the call recurses, so currentUpload becomes b and the result is true. An
        // empty list returns false.
        if (list.size() > 0) {
            UploadBean uploadBean = list.get(list.size() - 1);
            currentUpload = uploadBean;
            String filename = uploadBean.getUrl();
            // currentUpload and photoUri are updated even for an entry that is then dropped. The
            // final successful call leaves them pointing at the entry to upload.
            photoUri = uploadBean.getUri();
            if (filename != null && new File(filename).exists()) {
                return true;
            } else {
                // Removing the entry changes the caller's list, so missing files never come back
                // into the queue.
                list.remove(uploadBean);
                return ensureUploadFilesExist(list);
            }
        }
        return false;
    }

    /**
     * 追加文件名
     */
    public final void appendFileNames(StringBuffer filenames, List<String> pics) {
        // A null list adds nothing.
        if (pics == null) {
            return;
        }
        for (String pic : pics) {
            // Skips the empty add-slot entries that buildGroups and the upload code keep in each
            // list.
            if (TextUtils.isEmpty(pic)) {
                continue;
            }
            // The query part of a signed link is removed before the name is taken, so the token
            // parameters are never sent as a file name.
            if (pic.contains("http")) {
                String[] split = pic.split("\\?OSSAccessKeyId");
                if (split.length > 0) {
                    pic = split[0];
                }
            }
            File file = new File(pic);
            String filename = file.getName();
            // A leading comma makes the whole-name match work at the start too. For example, the
            // buffer "a.jpg,b.jpg," is checked as ",a.jpg,b.jpg," for ",b.jpg,", so a repeat is
            // skipped. The trailing comma is removed in submitProject.
            if (("," + filenames).contains("," + filename + ",")) {
                continue;
            }
            filenames.append(filename);
            filenames.append(",");
        }
    }

    // 构建组
    public final void buildGroups() {
        // *****************初始化数据*****************
        BaseLayoutHelper configBase = new LinearLayoutHelper();
        // 网格数量
        configBase.setItemCount(1);
        // A new list on every load, so the adapter built below sees only the latest checklist.
        groups = new ArrayList<CarInformationGroup>();

        List<CarInformationBean.PArrBean> p_arr = carInfoData.getP_arr();
        if (p_arr == null) {
            return;
        }
        // One CarInformationGroup is made per p_arr element, in server order.
        for (int i = 0; i < p_arr.size(); i++) {
            // Falls back to 0, the option whose row shows nothing beneath it and which
            // submitProject skips.
            int defaultPos = 0;
            CarInformationBean.PArrBean arrBean = p_arr.get(i);
            List<CarInformationBean.SonBean> sonBeans = arrBean.getSon();
            boolean isChose = false;
            if (sonBeans != null) {
                for (int j = 0; j < sonBeans.size(); j++) {
                    CarInformationBean.SonBean sonBean = sonBeans.get(j);
                    // The last option flagged is_select 1 wins. If none is flagged, position 0
                    // stays selected.
                    if (sonBean.getIs_select() == 1) {
                        defaultPos = j;
                    }
                    List<CarInformationBean.SonSonBean> sonSonBeans = sonBean.getSon();
                    // A group counts as "chose" when any of its options has sub-items. The flag is
                    // passed to the group.
                    if (sonSonBeans != null && sonSonBeans.size() > 0) {
                        isChose = true;
                        for (int k = 0; k < sonSonBeans.size(); k++) {
                            CarInformationBean.SonSonBean sonSonBean = sonSonBeans.get(k);
                            List<String> pics = sonSonBean.getPic();
                            // Each sub-item's list gets an empty trailing entry, which the picture
                            // grid shows as the add button. A null list becomes [""], and a list
                            // with fewer than six entries gains one.
                            if (pics == null) {
                                pics = new ArrayList<>();
                                pics.add("");
                            } else if (pics.size() < 6) {
                                pics.add("");
                            }
                            sonSonBean.setPic(pics);
                        }
                    } else {
                        // An option without sub-items gets its picture list from the group bean
                        // arrBean, not from the option itself.
                        List<String> pics = arrBean.getPic();
                        if (pics == null) {
                            pics = new ArrayList<>();
                            pics.add("");
                        } else if (pics.size() < 6) {
                            // Here the empty slot is appended only when the list has none yet and
                            // fewer than six entries.
                            boolean isHas = true;
                            for (String pic : pics) {
                                if (TextUtils.isEmpty(pic)) {
                                    isHas = false;
                                    break;
                                }
                            }
                            if (isHas) {
                                pics.add("");
                            }
                        }
                        sonBean.setPic(pics);
                    }
                }
            }
            // The group keeps the same option beans, so selections made in the adapter change the
            // beans submitProject later reads.
            CarInformationGroup letterGroup = new CarInformationGroup(arrBean.getTitle(), sonBeans);
            letterGroup.setDefaultSelectPos(defaultPos);
            letterGroup.setChose(isChose);
            groups.add(letterGroup);
        }


        // A single adapter draws every group. Each bound row builds its own nested adapter for the
        // option currently selected.
        final CarInformationAdapter mCarInformationAdapter = new CarInformationAdapter(this, configBase, groups) {


            // Trace with the old position 2 and a click on 3: option 3 gets is_select 1 and
            // position 3 is stored, then option 2 (parentSon, bound at position 2) is set to 1 and
            // at once back to 0 through sonB.
            private void onLabelSelected(CarInformationGroup letterGroup, ChildContentViewHolder groupViewHolder, CarInformationBean.SonBean parentSon, List<CarInformationBean.SonBean> sonBeans, int groupPosition, TextView textView, Object label, int childPosition) {
                int defaultPos = letterGroup.getDefaultSelectPos();
                // Clicking the label already selected changes nothing.
                if (defaultPos == childPosition) {
                    return;
                }
                CarInformationBean.SonBean son = (CarInformationBean.SonBean) label;
                if (son != null) {
                    son.setIs_select(1);
                    letterGroup.setDefaultSelectPos(childPosition);
                    // Choosing position 0 collapses the nested list and clears the flag on the
                    // option that was selected.
                    if (childPosition == 0) {
                        groupViewHolder.binding.recyclerView.setVisibility(View.GONE);
                        parentSon.setIs_select(0);
                    } else {
                        parentSon.setIs_select(1);
                        CarInformationBean.SonBean sonB = sonBeans.get(defaultPos);
                        sonB.setIs_select(0);
                        CarInformationBean.SonBean sonBean = sonBeans.get(childPosition);
                        List<CarInformationBean.SonSonBean> sonSonBeans = sonBean.getSon();
                        // Both branches expand the nested list and show the expanded arrow.
                        // Sub-items or a picture grid then fill it on the rebind.
                        if (sonSonBeans != null && sonSonBeans.size() > 0) {
                            if (groupViewHolder.binding.recyclerView.getVisibility() != View.VISIBLE) {
                                groupViewHolder.binding.recyclerView.setVisibility(View.VISIBLE);
                                groupViewHolder.binding.imageView.setImageResource(R.mipmap.group_arrow_expanded);
                            }
                        } else {
                            if (groupViewHolder.binding.recyclerView.getVisibility() != View.VISIBLE) {
                                groupViewHolder.binding.recyclerView.setVisibility(View.VISIBLE);
                                groupViewHolder.binding.imageView.setImageResource(R.mipmap.group_arrow_expanded);
                            }
                        }
                    }
                    // The rebind runs onBindViewHolder for this group again, which rebuilds the
                    // nested adapter for the new option.
                    notifyItemChanged(groupPosition);
                }
            }

            @Override
            public void onBindViewHolder(@NonNull ChildContentViewHolder groupViewHolder, int position) {
                super.onBindViewHolder(groupViewHolder, position);
                CarInformationGroup group = groups.get(position);
                final List<CarInformationBean.SonBean> sonBeans = group.getItems();
                int defaultPos = group.getDefaultSelectPos();
                // parentSon is the option selected when the row was bound. The label handler and
                // the picture grid below capture it.
                CarInformationBean.SonBean parentSon = sonBeans.get(defaultPos);
                // Position 0 has nothing to expand: the arrow is hidden, the list is gone, and any
                // click listener left by a recycled holder is removed.
                if (defaultPos == 0) {
                    groupViewHolder.binding.imageView.setVisibility(View.INVISIBLE);
                    groupViewHolder.binding.recyclerView.setVisibility(View.GONE);
                    groupViewHolder.itemView.setOnClickListener(null);
                } else {
                    groupViewHolder.binding.recyclerView.setVisibility(View.VISIBLE);
                    // The selected option's sub-items. They may be null, and the row click below
                    // then does nothing.
                    List<CarInformationBean.SonSonBean> sonSonBeans = parentSon.getSon();
                    BaseLayoutHelper configBase = new LinearLayoutHelper();
                    CarInformationChildAdapter sonSonAdapter = new CarInformationChildAdapter(CarInformationActivity.this, configBase, sonSonBeans) {
                        // Non-empty text is the joined abnormal labels, shown in orange with the
                        // picture grid. Empty text shows "完好" in grey and hides the grid.
                        public final void bindLabelText(LinearViewHolder linearViewHolder, String text, CarInformationBean.SonSonBean sonSonBean) {
                            if (!TextUtils.isEmpty(text)) {
                                linearViewHolder.binding.secondTextView.setText(text);
                                linearViewHolder.binding.secondTextView.setTextColor(Color.parseColor("#F86B0D"));
                                bindPicGrid(sonSonBean, linearViewHolder);
                            } else {
                                linearViewHolder.binding.secondTextView.setTextColor(Color.parseColor("#666666"));
                                linearViewHolder.binding.secondLayout.setVisibility(View.GONE);
                                linearViewHolder.binding.secondTextView.setText("完好");
                            }
                        }

                        // The dialog lists the third-level entries with the current sub-item
                        // marked, and its answer goes to applySelection.
                        private void showSelectDialog(List<CarInformationBean.sonSonSonBean> sonSonBeans, CarInformationBean.SonSonBean sonSonBean, RecyclerView.ViewHolder viewHolder, View view) {
                            LabelPickerDialog labelPickerDialog = new LabelPickerDialog(CarInformationActivity.this);
                            labelPickerDialog.setItems(sonSonBeans);
                            labelPickerDialog.setSelected(sonSonBean);
                            labelPickerDialog.setOnSelectListener((select, label) -> {
                                applySelection(sonSonBean, viewHolder, select, label);
                            });
                            labelPickerDialog.show();
                        }

                        // A "select" answer from the dialog stores is_select 0 on the sub-item,
                        // and any other answer stores 1. The row label is then redrawn with the
                        // dialog's label.
                        private void applySelection(CarInformationBean.SonSonBean sonSonBean, RecyclerView.ViewHolder viewHolder, boolean select, String label) {
                            if (select) {
                                sonSonBean.setIs_select(0);
                            } else {
                                sonSonBean.setIs_select(1);
                            }
                            bindLabelText((LinearViewHolder) viewHolder, label, sonSonBean);
                        }

                        // Builds a four-column grid over the sub-item's picture list. The list
                        // object is shared, so removals and uploads edit the bean directly.
                        public final void bindPicGrid(CarInformationBean.SonSonBean sonSonBean, LinearViewHolder linearViewHolder) {
                            linearViewHolder.binding.secondLayout.setVisibility(View.VISIBLE);
                            // 定义列数
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(CarInformationActivity.this, 4);
                            // Holders are recycled, so the spacing decoration is added only the
                            // first time. Adding it on every bind would stack the gaps.
                            if (linearViewHolder.binding.recyclerView.getItemDecorationCount() == 0) {
                                linearViewHolder.binding.recyclerView.addItemDecoration(new GridItemDecoration(10, 4));
                            }
                            linearViewHolder.binding.recyclerView.setLayoutManager(gridLayoutManager);
                            List<String> pics = sonSonBean.getPic();
                            UploadCarInformationPicAdapter uploadCarInformationPicAdapter = new UploadCarInformationPicAdapter(CarInformationActivity.this, pics) {
                                private void onPicClicked(List<String> pics, int pos, CarInformationBean.SonSonBean sonSonBean, View v) {
                                    // Video entries open the player with the list's non-empty
                                    // entries. Anything else, including the empty add slot, leads
                                    // toward the photo popup.
                                    if (StringUtil.isVideo(pics.get(pos))) {

                                        ArrayList<CycleBean> videoList = new ArrayList<>();
                                        int pics2Pos = 0;
                                        // Empty entries are skipped, so the start index counts
                                        // only real entries. For example, with ["a","v",""] and
                                        // pos 1 the player starts at 1, and the titles use the
                                        // original index plus one.
                                        for (int i = 0; i < pics.size(); i++) {
                                            String pic = pics.get(i);
                                            if (!TextUtils.isEmpty(pic)) {
                                                if (i == pos) {
                                                    pics2Pos = videoList.size();
                                                }
                                                CycleBean cycleBean = new CycleBean(pic, "图片-" + (i + 1), "", "");
                                                videoList.add(cycleBean);
                                            }
                                        }
                                        openVideoPlayer(pics2Pos, videoList);

                                    } else {
                                        // Without a token nothing can be uploaded, so a token is
                                        // requested from the sts endpoint and the user is asked to
                                        // try again.
                                        if (ossBean == null) {
                                            HashMap<String, String> params = new HashMap<>();
                                            params.put("uid", accessToken);
                                            presenter.getOssToken("https://www.carstore.example/Foreign1/NewCarAPI/get_sts_oss_token", params);
                                            ToastUtil.show(CarInformationActivity.this, "正在获取秘钥，请稍后再试");
                                            return;
                                        }
                                        sonPicTarget = false;
                                        selectedSonSon = sonSonBean;
                                        // The limit keeps the list at six real pictures. For
                                        // example, ["a",""] has size 2 and allows 5, and [""]
                                        // allows 6.
                                        showPhotoPopup(7 - pics.size());


                                    }
                                }

                                @Override
                                public void onBindViewHolder(@NonNull UpViewHold holder, int position) {
                                    super.onBindViewHolder(holder, position);
                                    String initPic = pics.get(position);
                                    // The empty entry becomes the add button, and its delete badge
                                    // is hidden.
                                    if (TextUtils.isEmpty(initPic)) {
                                        holder.secondImage.setVisibility(View.GONE);
                                        // 添加图片
                                        Glide.with(context).load(R.mipmap.mipmap_0003).into(holder.firstImage);
                                    } else {
                                        holder.secondImage.setVisibility(View.VISIBLE);
                                        // The signed query is removed before loading the
                                        // thumbnail. split always returns at least one element, so
                                        // index 0 is the image path.
                                        String[] split = initPic.split("\\?OSSAccessKeyId");
                                        String imagePath;
                                        if (split != null && split.length > 0) {
                                            imagePath = split[0];
                                        } else {
                                            imagePath = initPic;
                                        }
                                        ImageLoader.getInstance().load(context, holder.firstImage, imagePath, R.drawable.drawable_0273);
                                    }
                                    // Listeners are set on every bind, so each closure carries the
                                    // position of its latest bind.
                                    holder.secondImage.setOnClickListener((v) -> {
                                        removePic(pics, position, sonSonBean, v);

                                    });
                                    holder.itemView.setOnClickListener((v) -> {
                                        onPicClicked(pics, position, sonSonBean, v);
                                    });
                                }

                                // Removing from a full list brings the add slot back. For example,
                                // six real pictures drop to five, the entry at index 4 is
                                // non-empty, and "" is appended. A list that already ends in "" is
                                // left alone.
                                private void removePic(List<String> pics, int position, CarInformationBean.SonSonBean sonSonBean, View v) {
                                    pics.remove(position);
                                    if (pics.size() == 5) {
                                        boolean isHas = TextUtils.isEmpty(pics.get(4));
                                        if (!isHas) {
                                            pics.add("");
                                        }
                                    }
                                    sonSonBean.setPic(pics);
                                    notifyDataSetChanged();
                                }
                            };
                            linearViewHolder.binding.recyclerView.setAdapter(uploadCarInformationPicAdapter);
                        }

                        // Binds rows of the nested list. The holder type chosen by
                        // CarInformationChildAdapter decides between a sub-item row and a picture
                        // grid.
                        @Override
                        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                            super.onBindViewHolder(holder, position);
                            if (holder instanceof LinearViewHolder) {
                                // Sub-item rows can expand, so the group's arrow is shown.
                                groupViewHolder.binding.imageView.setVisibility(View.VISIBLE);
                                LinearViewHolder linearViewHolder = (LinearViewHolder) holder;
                                linearViewHolder.binding.firstLayout.setVisibility(View.VISIBLE);
                                CarInformationBean.SonSonBean sonSonBean = sonSonBeans.get(position);
                                linearViewHolder.binding.firstTextView.setText(sonSonBean.getTitle());
                                List<CarInformationBean.sonSonSonBean> sonSonSonBeans = sonSonBean.getSon();
                                // Returns before the click listener is set, so a sub-item with no
                                // third-level entries cannot open the dialog.
                                if (sonSonSonBeans == null || sonSonSonBeans.size() == 0) {
                                    return;
                                }
                                // Titles of the selected third-level entries are joined with "&",
                                // and the trailing "&" is cut. For example, "A" and "B" give
                                // "A&B", and no selection gives "" and so "完好".
                                StringBuffer buffer = new StringBuffer();
                                for (CarInformationBean.sonSonSonBean sonSonSonBean : sonSonSonBeans) {
                                    int is_select = sonSonSonBean.getIs_select();
                                    if (is_select == 1) {
                                        buffer.append(sonSonSonBean.getTitle());
                                        buffer.append("&");
                                    }
                                }

                                if (!TextUtils.isEmpty(buffer)) {
                                    buffer.replace(buffer.length() - 1, buffer.length(), "");
                                }
                                bindLabelText(linearViewHolder, buffer.toString(), sonSonBean);

                                // Tapping the row opens the picker for this sub-item's third-level
                                // entries.
                                holder.itemView.setOnClickListener(v -> {
                                    showSelectDialog(sonSonSonBeans, sonSonBean, holder, v);

                                });
                            } else if (holder instanceof CarInformationPicViewHolder) {
                                // A picture row has nothing to expand, so the arrow is hidden.
                                groupViewHolder.binding.imageView.setVisibility(View.GONE);
                                // 定义列数
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(CarInformationActivity.this, 4);
                                CarInformationPicViewHolder pictureViewHolder = (CarInformationPicViewHolder) holder;
                                pictureViewHolder.binding.picList.addItemDecoration(new GridItemDecoration(10, 4));
                                pictureViewHolder.binding.picList.setLayoutManager(gridLayoutManager);
                                // The grid edits the selected option's own picture list, the one
                                // buildGroups filled for options without sub-items.
                                List<String> pics = parentSon.getPic();
                                UploadCarInformationPicAdapter uploadCarInformationPicAdapter = new UploadCarInformationPicAdapter(CarInformationActivity.this, pics) {
                                    @Override
                                    public void onBindViewHolder(@NonNull UpViewHold upHolder, int position) {
                                        super.onBindViewHolder(upHolder, position);
                                        String initPic = pics.get(position);
                                        if (TextUtils.isEmpty(initPic)) {
                                            upHolder.secondImage.setVisibility(View.GONE);
                                            // 添加图片
                                            Glide.with(context).load(R.mipmap.mipmap_0003).into(upHolder.firstImage);
                                        } else {
                                            upHolder.secondImage.setVisibility(View.VISIBLE);
                                            String[] split = initPic.split("\\?OSSAccessKeyId");
                                            String imagePath;
                                            if (split != null && split.length > 0) {
                                                imagePath = split[0];
                                            } else {
                                                imagePath = initPic;
                                            }
                                            ImageLoader.getInstance().load(context, upHolder.firstImage, imagePath, R.drawable.drawable_0273);
                                        }
                                        upHolder.secondImage.setOnClickListener((v) -> {
                                            removePic(pics, position, parentSon, v);
                                        });
                                        upHolder.itemView.setOnClickListener((v) -> {
                                            onPicClicked(pics, position, parentSon, v);
                                        });
                                    }

                                    // Same add-slot rule as for sub-items, applied to the option's
                                    // list.
                                    private void removePic(List<String> pics, int position, CarInformationBean.SonBean parentSon, View v) {
                                        pics.remove(position);
                                        if (pics.size() == 5) {
                                            boolean isHas = TextUtils.isEmpty(pics.get(4));
                                            if (!isHas) {
                                                pics.add("");
                                            }
                                        }
                                        parentSon.setPic(pics);
                                        notifyDataSetChanged();
                                    }

                                    // Same video and token handling as the sub-item grid. The
                                    // difference is that it targets the option through selectedSon
                                    // and sets sonPicTarget to true.
                                    private void onPicClicked(List<String> pics, int pos, CarInformationBean.SonBean parentSon, View v) {
                                        if (StringUtil.isVideo(pics.get(pos))) {

                                            ArrayList<CycleBean> videoList = new ArrayList<>();
                                            int pics2Pos = 0;
                                            for (int i = 0; i < pics.size(); i++) {
                                                String pic = pics.get(i);
                                                if (!TextUtils.isEmpty(pic)) {
                                                    if (i == pos) {
                                                        pics2Pos = videoList.size();
                                                    }
                                                    CycleBean cycleBean = new CycleBean(pic, "图片-" + (i + 1), "", "");
                                                    videoList.add(cycleBean);
                                                }
                                            }
                                            openVideoPlayer(pics2Pos, videoList);

                                        } else {
                                            if (ossBean == null) {
                                                HashMap<String, String> params = new HashMap<>();
                                                params.put("uid", accessToken);
                                                presenter.getOssToken("https://www.carstore.example/Foreign1/NewCarAPI/get_sts_oss_token", params);
                                                ToastUtil.show(CarInformationActivity.this, "正在获取秘钥，请稍后再试");
                                                return;
                                            }

                                            selectedSon = parentSon;
                                            sonPicTarget = true;
                                            // The same seven-minus-size limit as for sub-items.
                                            showPhotoPopup(7 - pics.size());

                                        }
                                    }
                                };
                                pictureViewHolder.binding.picList.setAdapter(uploadCarInformationPicAdapter);
                            }
                        }
                    };
                    // 设置图片的适配器
                    List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
                    // The nested list uses its own VirtualLayoutManager and DelegateAdapter, with
                    // the child adapter as the only member.
                    adapters.add(sonSonAdapter);
                    final VirtualLayoutManager layoutManager = new VirtualLayoutManager(CarInformationActivity.this);
                    // 设置布局管理器
                    groupViewHolder.binding.recyclerView.setLayoutManager(layoutManager);
                    // This local adapter shadows the field, so uploads refresh only the outer
                    // adapter, which in turn rebuilds this one.
                    DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
                    // 设置适配器
                    delegateAdapter.setAdapters(adapters);
                    groupViewHolder.binding.recyclerView.setAdapter(delegateAdapter);
                    // Tapping the group row toggles the nested list and the arrow image. It is
                    // ignored when there are no sub-items or option 0 is selected.
                    groupViewHolder.itemView.setOnClickListener(v -> {
                        if (sonSonBeans != null && sonSonBeans.size() != 0) {
                            if (group.getDefaultSelectPos() == 0) {
                                return;
                            }
                            if (groupViewHolder.binding.recyclerView.getVisibility() != View.VISIBLE) {
                                groupViewHolder.binding.recyclerView.setVisibility(View.VISIBLE);
                                groupViewHolder.binding.imageView.setImageResource(R.mipmap.group_arrow_expanded);
                            } else {
                                groupViewHolder.binding.recyclerView.setVisibility(View.GONE);
                                groupViewHolder.binding.imageView.setImageResource(R.mipmap.group_arrow_collapsed);
                            }
                        }
                    });
                }
                // Each label shows an option's title. The option bean itself becomes the label
                // object that onLabelSelected casts back.
                groupViewHolder.binding.labelsView.setLabels(sonBeans, (label, labelPosition, son) -> son.getTitle());
                // Only one option is marked, the group's current default position.
                groupViewHolder.binding.labelsView.setSelects(new int[]{defaultPos});
                groupViewHolder.binding.labelsView.setOnLabelClickListener((textView, label, childPosition) -> {
                    onLabelSelected(group, groupViewHolder, parentSon, sonBeans, position, textView, label, childPosition);
                });
                groupViewHolder.binding.titleView.setText(group.getTitle());
            }
        };

        // The main list has one member adapter, which lays out every group row.
        final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(mCarInformationAdapter);
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager);
        // 设置适配器
        delegateAdapter.setAdapters(adapters);
        binding.recyclerView.setAdapter(delegateAdapter);
        // Without change animations, notifyItemChanged in onLabelSelected redraws the row in place
        // instead of cross-fading it.
        if (binding.recyclerView.getItemAnimator() != null) {
            ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Camera uses permission request code 1 and activity request 1. Album uses code 2 and request
     * 2, with maxCount as the pick limit.
     */
    private void onPhotoOptionClicked(int maxCount, PopupWindow popWindow, View v) {
        switch (v.getId()) {
            case R.id.bt_camera:
                // When the check returns false, the retry for code 1 comes from
                // onRequestPermissionsResult.
                if (PermissionHelper.checkAndRequestPermission(this, Manifest.permission.CAMERA, 1)) {
                    try {
                        PhotoPickerHelper.openActivityCamera(this, 1);
                    } catch (Exception e) {
                        ToastUtil.showError(getContext(), "无法打开相机");
                    }
                }
                break;
            case R.id.bt_album:
                if (PermissionHelper.checkAndRequestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {

                    PhotoPickerHelper.openActivityPicker(this, maxCount, 2);


                }
                break;
            default:
                break;
        }
        // The popup closes after any button, cancel included, and that runs restoreWindowAlpha.
        popWindow.dismiss();
    }

    // 显示照片选择弹窗
    public final void showPhotoPopup(int maxCount) {
        // Kept in case the album has to be reopened after the permission reply.
        maxPicCount = maxCount;
        // This inflated view is used only as the anchor view for showAtLocation.
        View bottomLayout = LayoutInflater.from(getContext()).inflate(R.layout.activity_car_information, null);
        View inflate = View.inflate(getContext(), R.layout.store_management_v, null);
        Button cameraButton = inflate.findViewById(R.id.bt_camera);
        Button photoButton = inflate.findViewById(R.id.bt_album);
        Button cancelButton = inflate.findViewById(R.id.bt_cancel);
        Button btFirst = inflate.findViewById(R.id.bt_first);
        View divider = inflate.findViewById(R.id.top_divider_line);

        // The first button and its divider are hidden, leaving camera, album and cancel.
        btFirst.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        // Full screen width and a height of 250dp converted to pixels.
        int height = DensityUtil.dip2px(getContext(), 250.0F);
        PopupWindow popWindow = new PopupWindow(inflate, width, height);
        popWindow.setAnimationStyle(R.style.style_0002);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window is dimmed while the popup is open, and restoreWindowAlpha resets it on
        // dismiss.
        params.alpha = 0.7f;
        getWindow().setAttributes(params);

        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);
        popWindow.showAtLocation(bottomLayout, Gravity.BOTTOM | Gravity.START, 0, 0);
        View.OnClickListener listener = v -> onPhotoOptionClicked(maxCount, popWindow, v);
        cameraButton.setOnClickListener(listener);
        photoButton.setOnClickListener(listener);
        cancelButton.setOnClickListener(listener);
        popWindow.setOnDismissListener(this::restoreWindowAlpha);

    }

    /**
     * Called on every popup dismissal.
     */
    private void restoreWindowAlpha() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }

    /**
     * 提交车况信息
     */

    public final void submitProject() {
        // groups is null until the checklist reply has been handled.
        if (groups == null) {
            ToastUtil.show(this, "数据有误");
            return;
        }

        // All five remarks are required, checked in this fixed order. The first empty one stops
        // the request and names the missing part.
        if (TextUtils.isEmpty(binding.editText1.getText().toString())) {
            ToastUtil.show(this, "请填写外观总结");
            return;
        }
        if (TextUtils.isEmpty(binding.editText5.getText().toString())) {
            ToastUtil.show(this, "请填写骨架总结");
            return;
        }
        if (TextUtils.isEmpty(binding.editText4.getText().toString())) {
            ToastUtil.show(this, "请填写内饰总结");
            return;
        }
        if (TextUtils.isEmpty(binding.editText2.getText().toString())) {
            ToastUtil.show(this, "请填写发变工况总结");
            return;
        }
        if (TextUtils.isEmpty(binding.editText3.getText().toString())) {
            ToastUtil.show(this, "请填写外观、机舱、缺陷处总结");
            return;
        }
        // ids and picIds collect comma-terminated items. The trailing comma is trimmed before
        // sending.
        StringBuffer ids = new StringBuffer();
        StringBuffer picIds = new StringBuffer();
        for (CarInformationGroup group : groups) {
            List<CarInformationBean.SonBean> sonBeans = group.getItems();
            // The loop starts at 1, so option 0 is never sent, and a group with one option adds
            // nothing.
            if (sonBeans != null && sonBeans.size() > 1) {
                for (int i = 1; i < sonBeans.size(); i++) {
                    CarInformationBean.SonBean parentSon = sonBeans.get(i);
                    int is_select = parentSon.getIs_select();
                    if (is_select == 1) {
                        List<String> pics = parentSon.getPic();
                        // The option's pictures are added even when it also has sub-items.
                        appendFileNames(picIds, pics);
                        // Order is option id, then each selected sub-item id followed by its
                        // selected third-level ids. For example, option 5, sub-item 9 and entry 21
                        // give "5,9,21".
                        ids.append(parentSon.getId());
                        ids.append(",");
                        List<CarInformationBean.SonSonBean> sonSonBeans = parentSon.getSon();
                        if (sonSonBeans != null && sonSonBeans.size() > 0) {
                            boolean isSelect = false;
                            for (CarInformationBean.SonSonBean sonSonBean : sonSonBeans) {
                                int is_select2 = sonSonBean.getIs_select();
                                if (is_select2 == 1) {
                                    isSelect = true;
                                    ids.append(sonSonBean.getId());
                                    ids.append(",");
                                    List<String> sonSonBeanPics = sonSonBean.getPic();
                                    appendFileNames(picIds, sonSonBeanPics);
                                    List<CarInformationBean.sonSonSonBean> sonSonSonBeans = sonSonBean.getSon();
                                    if (sonSonSonBeans != null) {
                                        for (CarInformationBean.sonSonSonBean sonSonSonBean : sonSonSonBeans) {
                                            int is_select3 = sonSonSonBean.getIs_select();
                                            if (is_select3 == 1) {
                                                ids.append(sonSonSonBean.getId());
                                                ids.append(",");
                                                List<String> sonSonSonBeanPics = sonSonSonBean.getPic();
                                                appendFileNames(picIds, sonSonSonBeanPics);
                                            }
                                        }
                                    }
                                }
                            }
                            // A selected option with sub-items needs at least one of them flagged.
                            // Otherwise the whole save or submit stops and the toast names the
                            // group and option.
                            if (!isSelect) {
                                ToastUtil.show(CarInformationActivity.this, group.getTitle() + "-" + parentSon.getTitle() + "-至少选择一项异常项目");
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Trims the final comma, so "5,9," is sent as "5,9".
        if (ids.length() > 0) {
            ids.replace(ids.length() - 1, ids.length(), "");
        }
        if (picIds.length() > 0) {
            picIds.replace(picIds.length() - 1, picIds.length(), "");
        }
        // The same extra that onCreate stored in carId.
        String car_id = getIntent().getStringExtra("car_id");
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", accessToken);
        params.put("store_car_id", car_id);
        params.put("project_ids", ids.toString());
        params.put("pics", picIds.toString());
        params.put("facade_remark", binding.editText1.getText().toString());
        params.put("skeleton_remark", binding.editText5.getText().toString());
        params.put("interior_remark", binding.editText4.getText().toString());
        params.put("engine_gearbox_remark", binding.editText2.getText().toString());
        params.put("flaw_remark", binding.editText3.getText().toString());
        params.put("commit", commitType);
        // The platform flag is sent only when saving with the checkbox ticked.
        if ("1".equals(commitType) && binding.checkBox.isChecked()) {
            params.put("platform", "1");
        }
        presenter.submitCarInfo("https://www.carstore.example/Foreign1/PersonalAPI/store_cars_project_save", params);
    }

    /**
     * 提交结果
     */
    @Override
    public void onSubmitResult(SubmitResultBean submitResultBean) {
        // The message is shown whatever the status.
        DialogUtils.dismissLoadingDialog();
        ToastUtil.show(this, submitResultBean.getMsg());
        if (submitResultBean.getStatus() == 200) {
            SubmitResultBean.DataBean data = submitResultBean.getData();
            if (data != null) {
                Intent intent = new Intent(this, AccompanyCarDetailActivity.class);
                intent.putExtra("car_id", data.getId());
                intent.putExtra("commit", commitType);
                // After a submit the detail screen gets isShowBottom false. After a save the extra
                // is left out.
                if ("2".equals(commitType)) {
                    intent.putExtra("isShowBottom", false);
                }
                startActivity(intent);

            } else {
                ToastUtil.show(CarInformationActivity.this, "数据有误");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Saves the camera image behind cameraUri under the generated name and uploads it for
            // the current entry.
            case 3:
                if (cameraUri != null) {
                    PriorityTask backgroundTask = new PriorityTask(1) {
                        @Override
                        public void execute() {
                            StringBuilder builder = new StringBuilder();
                            // Same name rule as uploadCurrentImage, based on the option pid or the
                            // sub-item id.
                            if (sonPicTarget) {
                                builder.append(selectedSon.getPid());
                            } else {
                                builder.append(selectedSonSon.getId());
                            }
                            if (builder.length() > 0) {
                                builder.append("_");
                            }
                            builder.append(System.currentTimeMillis());
                            builder.append(".jpg");
                            File file = BitmapUtil.createPictureFileNamed(CarInformationActivity.this, builder.toString());
                            if (file != null) {

                                // Unlike uploadCurrentImage, the bitmap is saved without
                                // compression.
                                Bitmap bitmap = BitmapUtil.getBitmapFromUri(cameraUri, CarInformationActivity.this);
                                if (bitmap != null) {
                                    BitmapUtil.saveBitmap(bitmap, file.getAbsolutePath());
                                    bitmap.recycle();
                                }
                                // With no current queue entry the file is written but nothing is
                                // uploaded.
                                if (currentUpload != null) {
                                    currentUpload.setUrl(file.getPath());
                                    presenter.uploadFile("https://www.carstore.example/Foreign1/", carId, currentUpload.getUrl(), builder.toString(), ossBean);
                                }
                            } else {
                                // The task runs off the main thread, so the toast is posted with
                                // runOnUiThread.
                                runOnUiThread(this::onFileError);
                            }
                        }

                        private void onFileError() {
                            ToastUtil.show(CarInformationActivity.this, "无法获取文件");
                        }
                    };
                    TaskExecutor.getInstance().execute(backgroundTask);

                }
                break;
            // Camera (1) and album (2) results both arrive as the picker library's photo list
            // under the same extra key.
            case 1:
            case 2:
                if (data == null) {
                    return;
                }
                try {
                    ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    if (photos != null && photos.size() > 0) {
                        // A non-empty result replaces any earlier queue. Null photos are skipped.
                        pendingUploads = new ArrayList<>();
                        for (Photo photo : photos) {
                            if (photo == null) {
                                continue;
                            }
                            UploadBean uploadBean = new UploadBean();
                            uploadBean.setUri(photo.uri);
                            uploadBean.setUrl(photo.path);
                            pendingUploads.add(uploadBean);
                        }
                    }
                    // Also covers a result whose every photo was null, which leaves an empty
                    // queue.
                    if (pendingUploads == null || pendingUploads.size() == 0) {
                        ToastUtil.show(this, "没有图片需要上传");
                        return;
                    }
                    // The wait dialog opens only when a file exists, and onUploadResult closes it
                    // once the queue is drained or stalls.
                    if (ensureUploadFilesExist(pendingUploads)) {

                        DialogUtils.showWaitDialog(this, "正在加载图片...");
                        uploadCurrentImage();
                    } else {
                        ToastUtil.showWarning(getContext(), "图片不存在");
                    }

                } catch (Exception e) {
                    DialogUtils.dismissWaitDialog();
                    ToastUtil.showWarning(getContext(), "无法上传图片");
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 请求相关权限返回回调
     *
     * @param requestCode  请求码
     * @param permissions  请求的权限
     * @param grantResults 请求结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Codes 1 and 2 match onPhotoOptionClicked. A grant repeats the same action, and other
        // codes are ignored.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        PhotoPickerHelper.openActivityCamera(this, 1);
                    } catch (Exception e) {
                        ToastUtil.showError(this, "无法打开相机");
                    }
                } else {
                    ToastUtil.show(this, "没有权限");
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Uses the limit stored by the latest showPhotoPopup.
                    PhotoPickerHelper.openActivityPicker(this, maxPicCount, 2);

                } else {
                    ToastUtil.show(this, "没有权限");
                }
                break;


        }
    }


    /**
     * Starts the player at pos within videoList. isShowDelete false hides its delete option.
     */
    public final void openVideoPlayer(int pos, ArrayList<CycleBean> videoList) {
        Intent intent = new Intent(getContext(), VideoPlayActivity.class);
        intent.putExtra("cycle_list", videoList);
        intent.putExtra("pos", pos);
        intent.putExtra("url", "");
        intent.putExtra("isShowDelete", false);
        // Request code 119 has no case of its own, so its result falls to the default branch of
        // onActivityResult.
        startActivityForResult(intent, 119);
    }
}
