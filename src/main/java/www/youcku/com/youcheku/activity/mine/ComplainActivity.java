/*
 * Lets the user write a complaint, attach pictures and send it, and shows a card for the most
 * recent earlier complaint. onCreate sets up the image grid and the listeners, then asks the
 * presenter for that last complaint; presenter results come back through onLastComplainResult and
 * onComplainSubmitted. Pictures pass from a choice dialog through a permission check to the camera
 * or gallery, then back through onActivityResult into cycleList. The grid adapter mirrors
 * cycleList, and submitComplain turns it into numbered image fields. Request codes 177 and 803 tie
 * each permission prompt and picker launch to its result.
 */
package www.youcku.com.youcheku.activity.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.PermissionChecker;
import androidx.recyclerview.widget.GridLayoutManager;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.BitmapUtil;
import unnamed.ComplainPresenter;
import unnamed.ComplainView;
import unnamed.DateUtil;
import unnamed.DialogUtils;
import unnamed.DrawableUtil;
import unnamed.ListSelectDialog;
import unnamed.PermissionHelper;
import unnamed.PhotoPickerHelper;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.VideoPlayActivity;
import www.youcku.com.youcheku.adapter.mine.ComplainImageAdapter;
import www.youcku.com.youcheku.bean.CycleBean;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.databinding.ActivityComplainBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

//我要投诉
public class ComplainActivity extends MVPBaseActivity<ComplainView, ComplainPresenter> implements ComplainView, View.OnClickListener {

    public ActivityComplainBinding binding;
    public ComplainImageAdapter adapter;
    /**
     * Picked pictures in display order. The grid adapter is handed this list after each change,
     * and on submit each index becomes an image field number.
     */
    public List<CycleBean> cycleList; //图片
    /**
     * Set only from a successful last-complaint response and null until then; openComplainProgress
     * reads its status.
     */
    public HttpResponse.LastComplain lastComplain;

    /**
     * Must run after initAdapter, because it registers the item listener on the adapter that
     * initAdapter creates. Clicks on the three views go to onClick, which dispatches by view id.
     */
    @SuppressLint({"NonConstantResourceId", "UseCompatLoadingForDrawables"})
    public final void initListeners() {
        binding.photoLayout.setOnClickListener(ComplainActivity.this);
        binding.reasonLayout.setOnClickListener(ComplainActivity.this);
        binding.countText.setOnClickListener(ComplainActivity.this);
        adapter.setListener(ComplainActivity.this::onImageItemAction);
        binding.inputText.addTextChangedListener(new TextWatcher() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // On every edit the send view's background switches between the filled and empty
                // styles, so it shows whether the field holds any characters, spaces included.
                if (s.length() != 0) {
                    //有输入时的背景
                    binding.countText.setBackground(getResources().getDrawable(R.drawable.complain_send_bg_filled));
                } else {
                    //无输入时的背景
                    binding.countText.setBackground(getResources().getDrawable(R.drawable.complain_send_bg_empty));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Tapping the last-complaint card opens the progress screen on that complaint's status
        // tab.
        binding.contentLayout.setOnClickListener(ComplainActivity.this::openComplainProgress);
    }

    //初始化适配器
    @SuppressLint("SetTextI18n")
    public final void initAdapter() {
        adapter = new ComplainImageAdapter(ComplainActivity.this);
        // Five picture cells per row.
        binding.photoList.setLayoutManager(new GridLayoutManager(ComplainActivity.this, 5));
        binding.photoList.setAdapter(adapter);
        // Starts empty and is cleared again after a successful submit.
        cycleList = new ArrayList<>();
        binding.submitText.setText("相关截图(不超过10张)");
    }

    public final void requestLastComplain() {
        getContext();
        DialogUtils.showLoading(ComplainActivity.this);
        //请求上一次的投诉
        HashMap<String, String> params = new HashMap<>();
        // The uid field is filled with the access token. The loading dialog shown above is hidden
        // in onLastComplainResult.
        params.put("uid", accessToken);
        presenter.getLastComplain("https://www.carapp.example/Foreign1/PersonalAPI/get_last_complain", params);
    }

    private void onImageItemAction(View view, int position, Object o) {
        // One callback serves the image cell, its delete button and any other clicked view, told
        // apart by view id.
        switch (view.getId()) {
            case R.id.constrain_image:
                // A position inside the list opens the viewer on that picture with the whole list.
                // A position past the end, for example 3 when three pictures are held, opens the
                // picker instead.
                if (position < cycleList.size()) {
                    Intent playVideoIntent = new Intent(ComplainActivity.this, VideoPlayActivity.class);
                    playVideoIntent.putParcelableArrayListExtra("cycle_list", (ArrayList) cycleList);
                    playVideoIntent.putExtra("isShowDelete", false);
                    playVideoIntent.putExtra("pos", position);
                    startActivity(playVideoIntent);
                } else {
                    showPhotoPicker();
                }
                break;
            case R.id.constrain_delete:
                // Removal is by index, so later pictures shift down one place and take lower image
                // field numbers on submit; the adapter is then given the list again.
                cycleList.remove(position);
                adapter.setItems(cycleList);
                break;
            default:
                showPhotoPicker();
                break;
        }
    }

    //打开投诉投诉进度界面
    private void openComplainProgress(View view) {
        Intent intent = new Intent(ComplainActivity.this, ComplainProgressActivity.class);
        intent.putExtra("status", lastComplain.status);
        startActivity(intent);
    }

    public final void showPhotoPicker() {
        ListSelectDialog dialog = new ListSelectDialog(ComplainActivity.this);
        List<String> lists = new ArrayList<>();
        lists.add("拍照");
        lists.add("相册");
        dialog.setOptions(lists);

        dialog.setListener((s, position) -> onPermissionChoice(dialog, s, position));
        dialog.showDialog();
    }

    private void onPermissionChoice(ListSelectDialog dialog, String s, int position) {
        // Position 0 is the camera and 1 the gallery. Each request code passed here matches a case
        // in onRequestPermissionsResult that opens the same screen after a grant.
        switch (position) {
            case 0:
                //动态申请权限
                if (PermissionHelper.checkAndRequestPermission(ComplainActivity.this,
                        Manifest.permission.CAMERA, 177)) {
                    PhotoPickerHelper.openActivityCamera(ComplainActivity.this, 177);
                }
                break;
            case 1:
                if (PermissionHelper.checkAndRequestPermission(ComplainActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE, 803)) {
                    // The picker limit is whatever remains of ten: with 4 pictures held it allows
                    // 6, and with 10 held it gets 0.
                    PhotoPickerHelper.openActivityPicker(ComplainActivity.this, 10 - cycleList.size(), 803);
                }
                break;
        }
        // The dialog closes whichever option was chosen.
        dialog.dismissDialog();
    }

    public final void showCallDialog() {
        DialogUtils.showConfirmDialog(ComplainActivity.this, "提示", "确定呼叫：400 000 0000", "取消",
                "呼叫", new DialogUtils.ConfirmListener() {
                    @Override
                    public void onPositive() {
                        // Dials only when the helper reports the call permission as held.
                        if (PermissionHelper.checkAndRequestPermission(ComplainActivity.this,
                                Manifest.permission.CALL_PHONE, 1)) {
                            Intent call = DateUtil.getCallIntent("400 000 0000");
                            startActivity(call);
                        }
                    }

                    @Override
                    public void onNegative() {

                    }
                });
    }

    public final void submitComplain() {
        //投诉
        int len = binding.inputText.getText().toString().trim().length();
        if (len == 0) {
            Toast.makeText(ComplainActivity.this, "问题描述不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // Pictures become numbered fields starting at zero: three pictures give image0, image1 and
        // image2, each holding that picture's getUrl value.
        for (int i = 0; i < cycleList.size(); i++) {
            params.put("image" + i, cycleList.get(i).getUrl());
        }
        DialogUtils.showLoading(ComplainActivity.this);
        // Sends the picture map and the description. Loading is hidden when the presenter reports
        // back through onComplainSubmitted or hideLoading.
        presenter.addComplain("https://www.carapp.example/Foreign1/PersonalAPI/addComplain", application.getUid(), params, binding.inputText.getText().toString());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityComplainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Order matters here, because the adapter must exist before initListeners attaches to it.
        initAdapter();
        initListeners();
        requestLastComplain();
    }


    @Override
    public void onComplainSubmitted(String message) {
        DialogUtils.hideLoading();
        ToastUtil.show(ComplainActivity.this, message);
        // After a successful submit, the progress screen opens with no status, so it starts on its
        // first tab. The form is then emptied for a new complaint.
        Intent intent = new Intent(ComplainActivity.this, ComplainProgressActivity.class);
        startActivity(intent);
        binding.inputText.setText("");
        cycleList.clear();
        adapter.clearItems();
    }

    @Override
    public void hideLoading() {
        DialogUtils.hideLoading();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onLastComplainResult(HttpResponse data) {
        DialogUtils.hideLoading();
        // A 200 response that is not last-complaint data leaves the card unchanged; any other
        // status shows the server message.
        if (data.status == 200) {
            if (data instanceof HttpResponse.LastComplainData) {
                lastComplain = ((HttpResponse.LastComplainData) data).data;
                // A missing complaint or an empty id hides the card. Otherwise the description is
                // shown, and the order row appears only when an order number exists, together with
                // the plate number.
                if (lastComplain != null && !TextUtils.isEmpty(lastComplain.id)) {
                    binding.contentLayout.setVisibility(View.VISIBLE);
                    binding.topText.setText(lastComplain.description);
                    if (TextUtils.isEmpty(lastComplain.order_no)) {
                        binding.typeLayout.setVisibility(View.GONE);
                    } else {
                        binding.typeLayout.setVisibility(View.VISIBLE);
                        binding.typeText.setText("订单号：" + lastComplain.order_no);
                        binding.customerText.setText("车辆：" + lastComplain.plate_number);
                    }
                } else {
                    binding.contentLayout.setVisibility(View.GONE);
                }
            }
        } else {
            getContext();
            ToastUtil.show(ComplainActivity.this, data.msg);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Dispatches by view id; ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.send_text:
                submitComplain();
                break;
            case R.id.call_text:
                showCallDialog();
                break;
            case R.id.complain_progress_text:
                Intent intent = new Intent(ComplainActivity.this,
                        ComplainProgressActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results both carry their photos under the same extra key; a result
        // with no data adds nothing.
        if ((requestCode == 177 || requestCode == 803) && data != null) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (resultPhotos != null) {
                for (int i = 0; i < resultPhotos.size(); i++) {
                    // From Android 10 on, each photo is decoded from its content URI and rewritten
                    // to a new local file, and that file's path is stored. A photo whose file or
                    // bitmap cannot be made is skipped. Earlier versions store the photo's own
                    // path directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        File file = BitmapUtil.createPictureFile(ComplainActivity.this);
                        if (file != null) {
                            Bitmap bitmap = DrawableUtil.decodeBitmap(resultPhotos.get(i).uri, ComplainActivity.this);
                            if (bitmap != null) {
                                BitmapUtil.saveBitmap(bitmap, file.getAbsolutePath());
                                // The bitmap is recycled once saved, since only the file is kept.
                                bitmap.recycle();
                                // The label number is the index within this batch, so a second
                                // batch starts again at zero.
                                CycleBean cycleBean = new CycleBean(file.getPath(), "图片" + i, "", "");
                                cycleList.add(cycleBean);
                            }
                        }
                    } else {
                        CycleBean cycleBean = new CycleBean(resultPhotos.get(i).path, "图片" + i, "", "");
                        cycleList.add(cycleBean);
                    }
                }
                // The adapter is refreshed once per batch, after all photos are added.
                adapter.setItems(cycleList);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 177:
                // Only the first grant result is checked, since each request above asks for a
                // single permission. A grant replays the action that asked for it.
                if (grantResults.length > 0 && grantResults[0] == PermissionChecker.PERMISSION_GRANTED) {
                    PhotoPickerHelper.openActivityCamera(ComplainActivity.this, 177);
                } else {
                    ToastUtil.show(ComplainActivity.this, "没有权限");
                }
                break;
            case 803:
                if (grantResults.length > 0 && grantResults[0] == PermissionChecker.PERMISSION_GRANTED) {
                    PhotoPickerHelper.openActivityPicker(ComplainActivity.this, 10 - cycleList.size(), 803);
                } else {
                    ToastUtil.show(ComplainActivity.this, "没有权限");
                }
                break;
        }
    }

}
