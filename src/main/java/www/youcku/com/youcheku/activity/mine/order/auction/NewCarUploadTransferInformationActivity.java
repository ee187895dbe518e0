/*
 * Runs the screen where a user uploads transfer-document photos for one car order and then submits
 * the business type, transfer type and destination region. onCreate reads three ids from the
 * Intent and asks the presenter for upload credentials, the province/city list and the transfer
 * detail; each answer comes back through the TransferView callbacks (onOssTokenResult,
 * onCityResult, onTransferDetailResult). The detail is turned into groupTexts, an expandable list
 * whose child rows each hold a three-column photo grid built by setupPicGrid. Tapping a grid cell
 * records the list and entry in shared fields (currentPics, currentPic, picPosition), which the
 * pick, upload and delete callbacks later read. isOldCar selects PersonalAPI over NewCarAPI
 * endpoints, and a successful submit posts an EventBus refresh string and closes the screen.
 */
package www.youcku.com.youcheku.activity.mine.order.auction;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.PriorityTask;
import unnamed.TransferImagePresenter;
import unnamed.DensityUtil;
import unnamed.DialogUtils;
import com.bumptech.glide.signature.ObjectKey;
import unnamed.ScreenUtil;
import unnamed.BitmapUtil;
import unnamed.DateUtil;
import unnamed.KeyboardUtil;
import unnamed.ToastUtil;
import unnamed.TransferView;
import unnamed.PhotoPickerHelper;
import unnamed.StringUtil;
import unnamed.PermissionHelper;
import org.greenrobot.eventbus.EventBus;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.VideoPlayActivity;
import www.youcku.com.youcheku.adapter.mine.ImgGridLayoutAdapter;
import www.youcku.com.youcheku.adapter.mine.TransferInformationAdapter;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.City;
import www.youcku.com.youcheku.bean.CycleBean;
import www.youcku.com.youcheku.bean.ExpandableGroup;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.bean.OssBean;
import www.youcku.com.youcheku.bean.TransferInfoBean;
import www.youcku.com.youcheku.bean.TransferInfoGroupText;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.MaxRecyclerView;

/**
 * Implements TransferView so the presenter can hand every network result back through the
 * on...Result methods below.
 */
public class NewCarUploadTransferInformationActivity extends MVPBaseActivity<TransferView, TransferImagePresenter> implements TransferView {

    /**
     * With an unbounded PriorityBlockingQueue the pool never needs more than its 5 core threads,
     * because ThreadPoolExecutor only adds threads beyond the core when the queue is full. Queued
     * tasks are taken in the queue's priority order. It is shut down in onDestroy.
     */
    public final ExecutorService executor = new ThreadPoolExecutor(5, 6, 0L, TimeUnit.SECONDS, new PriorityBlockingQueue<>());
    /**
     * submitView only gets its click listener when all three ids are present in onCreate.
     */
    public TextView titleView, submitView, businessTypeText, transferTypeText, regionText;
    public RecyclerView recyclerView;
    public RelativeLayout businessTypeLayout, transferTypeLayout, regionLayout;
    /**
     * businessType and transferType hold server codes, not display names; "0" or empty means
     * nothing is chosen. provinceId and cityId come either from the loaded detail or from the
     * region picker.
     */
    public String orderId, orderCarsId, carId, businessType, transferType, provinceId, cityId;
    /**
     * Upload credentials from onOssTokenResult; while null, grid taps request them again instead
     * of opening the photo popup.
     */
    public OssBean ossBean;
    /**
     * Outer adapter built in onTransferDetailResult; the upload, delete and business-type
     * callbacks call notifyDataSetChanged on it so every grid is rebuilt.
     */
    public DelegateAdapter delegateAdapter;
    /**
     * One entry per picture group from the server, each holding a single TransferInfoBean whose
     * pics list feeds one grid; a trailing entry with an empty path is the "add" cell.
     */
    public ArrayList<TransferInfoGroupText> groupTexts;
    /**
     * The pics list of the grid last tapped; onUploadResult and onRemovePicResult find the
     * matching group by comparing each group's list with this one.
     */
    public List<TransferInfoBean.picBean> currentPics;
    /**
     * Entry that the camera or album result will fill and upload; onUploadResult clears it again
     * when the upload fails.
     */
    public TransferInfoBean.picBean currentPic;
    /**
     * Index of the picture whose delete arrow was tapped; onRemovePicResult removes this index
     * from currentPics.
     */
    public int picPosition;
    /**
     * Parallel to cityLists: cityLists.get(i) holds the cities of provinceList.get(i), which is
     * the two-level layout the region picker expects.
     */
    public ArrayList<City.DataBean> provinceList;
    public ArrayList<ArrayList<City.DataBean.CityBean>> cityLists;//城市的数据
    /**
     * Set from the picker result, then replaced inside the background task by the path of the copy
     * that is actually uploaded.
     */
    public String picturePath;
    public Uri pictureUri;
    /**
     * Null until onTransferDetailResult succeeds; its info.id is sent with every submit, delete
     * and upload request.
     */
    public HttpResponse.NewCarTransferInforDetail transferDetail;
    public boolean isOldCar;

    /**
     * Starts the screen without an isOldCar extra, so getBooleanExtra falls back to false and the
     * NewCarAPI endpoints are used.
     */
    public static void start(Context context, String order_cars_id, String car_id, String order_id) {
        Intent intent = new Intent(context, NewCarUploadTransferInformationActivity.class);
        intent.putExtra("order_cars_id", order_cars_id);
        intent.putExtra("car_id", car_id);
        intent.putExtra("order_id", order_id);
        context.startActivity(intent);
    }

    /**
     * Same extras as start plus isOldCar, which switches submit, upload, token and detail requests
     * to the PersonalAPI endpoints.
     */
    public static void startForOldCar(Context context, String order_cars_id, String car_id, String order_id, boolean isOldCar) {
        Intent intent = new Intent(context, NewCarUploadTransferInformationActivity.class);
        intent.putExtra("order_cars_id", order_cars_id);
        intent.putExtra("car_id", car_id);
        intent.putExtra("order_id", order_id);
        intent.putExtra("isOldCar", isOldCar);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_car_transfer_information);

        titleView = this.findViewById(R.id.mTitleTextView);
        submitView = this.findViewById(R.id.mSaveTextView);
        recyclerView = this.findViewById(R.id.mRecyclerView);
        businessTypeLayout = this.findViewById(R.id.mBusinessTypeLayout);
        TextView businessTypeTitleText = this.findViewById(R.id.mBusinessTypeTitleText);
        businessTypeText = this.findViewById(R.id.mBusinessTypeText);
        transferTypeLayout = this.findViewById(R.id.mTransferTypeLayout);
        TextView transferTypeTitleText = this.findViewById(R.id.mTransferTypeTitleText);
        transferTypeText = this.findViewById(R.id.mTransferTypeText);
        regionText = this.findViewById(R.id.mRegionText);
        regionLayout = this.findViewById(R.id.mRegionLayout);

        titleView.setText("上传过户资料");
        orderCarsId = getIntent().getStringExtra("order_cars_id");
        carId = getIntent().getStringExtra("car_id");
        orderId = getIntent().getStringExtra("order_id");
        isOldCar = getIntent().getBooleanExtra("isOldCar", false);

        // When any id is missing the screen stays open but sends no request and sets no submit
        // listener.
        if (TextUtils.isEmpty(orderCarsId) || TextUtils.isEmpty(carId) || TextUtils.isEmpty(orderId)) {
            ToastUtil.showMessage(this, "缺少id");
            return;
        }
        String url = "https://www.carplatform.example/Foreign1/NewCarAPI/get_sts_oss_token";
        // isOldCar switches the endpoints from the NewCarAPI paths to the PersonalAPI paths; a
        // picture is deleted through the NewCarAPI path for both.
        if (isOldCar) {
            url = "https://www.carplatform.example/Foreign1/PersonalAPI/get_sts_oss_token";
        }
        // The credentials arrive in onOssTokenResult and must be stored before any photo can be
        // picked from the grid.
        Map<String, String> params = new HashMap<>();
        params.put("uid", accessToken);
        presenter.fetchOssConfig(url, params);

        // The token is sent as a query parameter here, while the other requests pass it in a
        // parameter map.
        String cityUrl = "https://www.carplatform.example/Foreign1/MemberAPI/get_city?uid=" + accessToken;
        presenter.loadCity(cityUrl);
        // Shows a loading dialog that onTransferDetailResult dismisses.
        requestTransferVoucher();
        // Reached only after the id check passes, so submit stays inert on an incomplete Intent.
        submitView.setOnClickListener(this::onSubmitClick);
    }

    /**
     * Checks in a fixed order: required picture groups, business type, transfer type, then region.
     * The first failure shows a message and stops, and the form is posted only if every check
     * passes.
     */
    private void onSubmitClick(View v) {
        if (groupTexts != null) {
            for (TransferInfoGroupText groupText : groupTexts) {
                if (groupText.isMust) {
                    List<TransferInfoBean> items = groupText.getItems();
                    if (items != null) {
                        for (TransferInfoBean item : items) {
                            List<TransferInfoBean.picBean> pics = item.getPics();
                            // Only entries with a non-empty path count, so the trailing empty add
                            // cell never counts toward min_num.
                            int uploaded = 0;
                            for (TransferInfoBean.picBean pic : pics) {
                                if (StringUtil.isNotEmpty(pic.getPath())) {
                                    uploaded++;
                                }
                            }
                            // Example: min_num 2 and pics [uploaded, empty] gives uploaded = 1, so
                            // the toast names the group; every entry in a list carries the group's
                            // picture name, so pics.get(0) supplies it.
                            if (uploaded < groupText.min_num) {
                                ToastUtil.showMessage(NewCarUploadTransferInformationActivity.this, "请先上传图片：" + pics.get(0).getName());
                                return;
                            }
                        }
                    }
                }
            }
        }

        // "0" is handled like empty because bindTransferInfo stores the server's "0" unchanged
        // when nothing has been chosen yet.
        if (TextUtils.isEmpty(businessType) || "0".equals(businessType)) {
            ToastUtil.showMessage(NewCarUploadTransferInformationActivity.this, "请先选择业务类型");
            return;
        }
        if (TextUtils.isEmpty(transferType) || "0".equals(transferType)) {
            ToastUtil.showMessage(NewCarUploadTransferInformationActivity.this, "请先选择过户类型");
            return;
        }
        if (StringUtil.isEmpty(provinceId) || StringUtil.isEmpty(cityId)) {
            ToastUtil.showWarning(NewCarUploadTransferInformationActivity.this, "请先选择转入地城市");
            return;
        }

        // Dismissed in onPostFormResult, whatever the status.
        DialogUtils.showLoadingDialog(NewCarUploadTransferInformationActivity.this);
        String requestUrl;
        if (isOldCar) {
            requestUrl = "https://www.carplatform.example/Foreign1/PersonalAPI/submit_transfer";
        } else {
            requestUrl = "https://www.carplatform.example/Foreign1/NewCarAPI/submit_transfer";
        }
        Map<String, String> params = new HashMap<>();
        params.put("uid", accessToken);
        // Needs the detail already loaded, since the record id comes from transferDetail.info.
        params.put("id", transferDetail.info.id);
        params.put("business_type", businessType);
        params.put("transfer_type", transferType);
        params.put("province", provinceId);
        params.put("city", cityId);
        presenter.saveTransferInfo(requestUrl, params);
    }

    /**
     * Builds the grid for one child row; it is called from onBindChildViewHolder, so every outer
     * rebind replaces this grid's layout manager and adapter. The item count is fixed from
     * list.size() at creation, and a changed list only shows after the outer adapter is refreshed.
     */
    public final void setupPicGrid(MaxRecyclerView recyclerView, List<TransferInfoBean.picBean> list) {
        if (list == null) {
            return;
        }
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        // Caps pooled views of view type 0 at 10 for this nested list.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);
        GridLayoutHelper gridLayoutConfig = new GridLayoutHelper(3);
        gridLayoutConfig.setVGap(9);
        gridLayoutConfig.setHGap(10);
        // Auto-expand off keeps every cell one column wide, so a short last row is not stretched
        // across the grid.
        gridLayoutConfig.setAutoExpand(false);
        ImgGridLayoutAdapter picAdapter = new ImgGridLayoutAdapter(this, gridLayoutConfig, list.size()) {

            @Override
            @SuppressLint("CheckResult")
            public void onBindViewHolder(MainViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Guards against a position beyond the list, because the count given to the
                // adapter was fixed when it was created.
                if (list.size() == 0 || list.size() <= position || position < 0) {
                    return;
                }
                TransferInfoBean.picBean picBean = list.get(position);
                if (picBean == null) {
                    return;
                }
                String path = picBean.getPath();
                // A non-empty path marks an uploaded picture; an empty path is the add cell, which
                // shows only rightImage.
                if (StringUtil.isNotEmpty(path)) {
                    holder.rightImage.setVisibility(View.GONE);
                    // A picture just picked on this device still carries its local Uri and is
                    // drawn from it; pictures loaded from the server have no Uri and are drawn
                    // from their URL.
                    Uri pictureUri = picBean.getUri();
                    if (pictureUri != null) {
                        Glide.with(NewCarUploadTransferInformationActivity.this).load(pictureUri).into(holder.leftImage);
                    } else {
                        String ossToken = "";
                        // Separates a signed URL from its query:
                        // "dir/p.jpg?OSSAccessKeyId=K&Signature=S" loads "dir/p.jpg" and uses
                        // "=K&Signature=S" as the Glide signature. A new signed query therefore
                        // gives a new cache key while the loaded address stays the same.
                        String[] parts = path.split("\\?OSSAccessKeyId");
                        if (parts.length > 1) {
                            path = parts[0];
                            ossToken = parts[1];
                        }
                        RequestOptions options = new RequestOptions();
                        options.signature(new ObjectKey(ossToken));
                        options.placeholder(R.drawable.image_place_rect);
                        RequestManager requestBuilder = Glide.with(NewCarUploadTransferInformationActivity.this);
                        requestBuilder.setDefaultRequestOptions(options);
                        requestBuilder.load(path).into(holder.leftImage);
                    }
                    holder.leftImage.setVisibility(View.VISIBLE);
                    holder.arrowImage.setVisibility(View.VISIBLE);
                    // Delete tap: stores the list and position for onRemovePicResult, then sends
                    // the entry's key and picture name with the record id.
                    holder.arrowImage.setOnClickListener(v -> {
                        currentPics = list;
                        picPosition = position;
                        Map<String, String> requestParams = new HashMap<>();
                        requestParams.put("uid", accessToken);
                        requestParams.put("id", transferDetail.info.id);
                        requestParams.put("pic_key", picBean.getKey());
                        requestParams.put("pic_name", picBean.getPicName());
                        String requestUrl = "https://www.carplatform.example/Foreign1/NewCarAPI/del_transfer_pic";
                        DialogUtils.showLoadingDialog(NewCarUploadTransferInformationActivity.this);
                        presenter.removeTransferPic(requestUrl, requestParams);
                    });
                    // Lock "1" shows the delete arrow and hides tagImage; any other value hides
                    // the arrow and shows tagImage instead. Add cells are created with lock "1".
                    if ("1".equals(picBean.getLock())) {
                        holder.arrowImage.setVisibility(View.VISIBLE);
                        holder.tagImage.setVisibility(View.GONE);
                    } else {
                        holder.arrowImage.setVisibility(View.GONE);
                        holder.tagImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.leftImage.setVisibility(View.GONE);
                    holder.badgeImage.setVisibility(View.GONE);
                    holder.arrowImage.setVisibility(View.GONE);
                    holder.countText.setVisibility(View.GONE);
                    holder.rightImage.setVisibility(View.VISIBLE);
                }
                // Cell tap: without credentials it requests them and asks the user to retry.
                // Otherwise it records the list and entry, opens the preview for an uploaded
                // picture, or the camera/album popup for the add cell.
                holder.itemView.setOnClickListener(v -> {
                    if (ossBean == null) {
                        Map<String, String> params = new HashMap<>();
                        params.put("uid", accessToken);
                        presenter.fetchOssConfig(isOldCar ? "https://www.carplatform.example/Foreign1/PersonalAPI/get_sts_oss_token" : "https://www.carplatform.example/Foreign1/NewCarAPI/get_sts_oss_token", params);
                        ToastUtil.showMessage(NewCarUploadTransferInformationActivity.this, "正在获取秘钥，请稍后再试");
                        return;
                    }
                    currentPics = list;
                    currentPic = picBean;
                    if (StringUtil.isNotEmpty(picBean.getPath())) {
                        // The preview list holds only uploaded pictures, so currentIndex is the
                        // tapped cell's place among them. Example: positions 0 and 2 uploaded and
                        // 1 empty; tapping 2 gives index 1.
                        ArrayList<CycleBean> cycleList = new ArrayList<>();
                        int currentIndex = 0;
                        for (int i = 0; i < list.size(); i++) {
                            String picAddress = list.get(i).getPath();
                            if (!TextUtils.isEmpty(picAddress)) {
                                if (i == position) {
                                    currentIndex = cycleList.size();
                                }
                                cycleList.add(new CycleBean(picAddress, list.get(i).getName(), list.get(i).getKey(), list.get(i).getKey()));
                            }
                        }
                        openVideoPlay(currentIndex, cycleList);
                    } else if (ossBean == null) {
                        Map<String, String> params = new HashMap<>();
                        params.put("uid", accessToken);
                        presenter.fetchOssConfig("https://www.carplatform.example/Foreign1/NewCarAPI/get_sts_oss_token", params);
                        ToastUtil.showMessage(NewCarUploadTransferInformationActivity.this, "正在获取秘钥，请稍后再试");
                    } else {
                        showPicPopup();
                    }
                });
            }

        };
        // A local DelegateAdapter, separate from the delegateAdapter field that drives the outer
        // list.
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(picAdapter);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * Opens the preview with deleting hidden; request code 119 is not one that onActivityResult
     * handles beyond the super call.
     */
    public final void openVideoPlay(int currentPosition, ArrayList<CycleBean> picList) {
        Intent intent = new Intent(NewCarUploadTransferInformationActivity.this, VideoPlayActivity.class);
        intent.putExtra("cycle_list", picList);
        intent.putExtra("pos", currentPosition);
        intent.putExtra("url", "");
        intent.putExtra("isShowDelete", false);
        startActivityForResult(intent, 119);
    }

    /**
     * Bottom popup offering camera, album or cancel; the inflated parent view serves only as the
     * anchor for showAtLocation. The window is dimmed to alpha 0.7 while it shows, and
     * restoreWindowAlpha undoes that on dismiss.
     */
    public final void showPicPopup() {
        View parent = LayoutInflater.from(this).inflate(R.layout.activity_photo, null);
        View popupView = View.inflate(this, R.layout.socket_head_pic_popup, null);
        Button btnCamera = popupView.findViewById(R.id.item_popupwindows_camera);
        Button btnPic = popupView.findViewById(R.id.item_popupwindows_Photo);
        Button btnCancel = popupView.findViewById(R.id.item_popupwindows_cancel);
        Button btnDown = popupView.findViewById(R.id.btnDown);
        View viewLine = popupView.findViewById(R.id.viewLine);
        btnDown.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);


        // Full screen width and a fixed height of 250dp.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = DensityUtil.dp2px(this, 250.0F);
        PopupWindow popupWindow = new PopupWindow(popupView, width, height);
        //监听按钮
        View.OnClickListener listener = view -> onPicPopupItemClick(popupWindow, view);

        //设置popupwindow的出现和消失的动画效果
        popupWindow.setAnimationStyle(R.style.main_menu_photo_anim);
        //popupwindow出现时的背景变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        //点击空白处使得pop消失
        popupWindow.setOutsideTouchable(true);
        // Focusable together with outside-touchable lets taps outside the popup and the back key
        // dismiss it, which also triggers the dismiss listener.
        popupWindow.setFocusable(true);
        //显示popupwindow
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.START, 0, 0);
        popupWindow.setOnDismissListener(this::restoreWindowAlpha);
        btnCamera.setOnClickListener(listener);
        btnPic.setOnClickListener(listener);
        btnCancel.setOnClickListener(listener);
    }

    /**
     * Restores the alpha that showPicPopup lowered, whatever way the popup was closed.
     */
    private void restoreWindowAlpha() {
        //消失时恢复原来亮度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * Permission request codes 1 (camera) and 2 (storage) match the cases in
     * onRequestPermissionsResult. The popup is dismissed after any button, even while a permission
     * prompt is pending.
     */
    private void onPicPopupItemClick(PopupWindow popupWindow, View v) {
        switch (v.getId()) {
            case R.id.item_popupwindows_camera:
                // When the check returns false, the camera is opened later from
                // onRequestPermissionsResult once code 1 is granted.
                if (PermissionHelper.checkAndRequestPermission(this, Manifest.permission.CAMERA, 1)) {
                    try {
                        PhotoPickerHelper.openActivityCamera(this, 1);
                    } catch (Exception e) {
                        ToastUtil.showError(this, "无法打开相机");
                    }
                }
                break;
            case R.id.item_popupwindows_Photo:
                if (PermissionHelper.checkAndRequestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                    PhotoPickerHelper.openActivityPicker(this, 1, 2);
                }
                break;
            default:
                break;
        }
        popupWindow.dismiss();
    }

    private void onBusinessRowClick(HttpResponse.NewCarTransferInforDetail transferDetail, View v) {
        showBusinessTypeDialog(transferDetail);
    }

    private void onTransferRowClick(HttpResponse.NewCarTransferInforDetail transferDetail, View v) {
        showTransferTypeDialog(transferDetail);
    }

    /**
     * The picker needs both province and city data, so it waits until onCityResult has filled
     * them.
     */
    private void onRegionRowClick(View v) {
        if (provinceList == null || provinceList.size() == 0 || cityLists == null || cityLists.size() == 0) {
            ToastUtil.showWarning(this, "没有数据,请稍后重试");
        } else {
            showRegionDialog();
        }
    }

    /**
     * Keeps the credentials only on status 200; otherwise it shows the message carried by the
     * returned bean.
     */
    @Override
    public void onOssTokenResult(int status, OssBean ossBean) {
        if (status != 200) {
            ToastUtil.showMessage(NewCarUploadTransferInformationActivity.this, ossBean.getMsg());
        } else {
            this.ossBean = ossBean;
        }
    }

    /**
     * On failure the slot is cleared back to an add cell. On success data must be a decimal
     * integer, which is stored as the underlay on every entry of the current list. The matching
     * group then gets a new add cell if it is below max_num. Example: max_num 3, [A, B] with B
     * just uploaded becomes [A, B, empty]; at 3 entries no add cell is added.
     */
    @Override
    public void onUploadResult(int status, String msg, String data) {
        // Closes the wait dialog opened in onActivityResult before the copy started.
        DialogUtils.dismissWaitDialog();
        ToastUtil.showMessage(NewCarUploadTransferInformationActivity.this, msg);
        if (status != 200) {
            if (currentPic != null) {
                currentPic.setPath("");
                currentPic.setUri(null);
            }
        } else {
            for (TransferInfoBean.picBean cp : currentPics) {
                cp.setUnderlay(Integer.parseInt(data));
            }
            if (groupTexts != null) {
                boolean mustIsOk = true;
                for (TransferInfoGroupText groupText : groupTexts) {
                    if (groupText.isMust) {
                        List<TransferInfoBean> items = groupText.getItems();
                        if (items != null) {
                            for (TransferInfoBean item : items) {
                                List<TransferInfoBean.picBean> pics = item.getPics();
                                // List.equals compares size and each element in order, so this
                                // matches the list held in currentPics.
                                if (pics.equals(currentPics)) {
                                    if (pics.size() < groupText.max_num) {
                                        pics.add(new TransferInfoBean.picBean("", pics.get(0).getName(), pics.get(0).getKey(), "", "1", pics.get(0).getUnderlay()));
                                    }
                                }

                                // Stops scanning a required group's items once its last entry is
                                // empty and the number of filled entries before it is below
                                // min_num.
                                if (TextUtils.isEmpty(pics.get(pics.size() - 1).getPath()) && (pics.size() - 1) < groupText.min_num) {
                                    mustIsOk = false;
                                }

                                if (!mustIsOk) {
                                    break;
                                }
                            }
                        }

                    } else {
                        List<TransferInfoBean> items = groupText.getItems();
                        if (items != null) {
                            for (TransferInfoBean item : items) {
                                List<TransferInfoBean.picBean> pics = item.getPics();
                                if (pics.equals(currentPics)) {
                                    if (pics.size() < groupText.max_num) {
                                        pics.add(new TransferInfoBean.picBean("", pics.get(0).getName(), pics.get(0).getKey(), "", "1", pics.get(0).getUnderlay()));
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Refreshing the outer adapter rebinds child rows, and each rebind builds a new grid
            // sized to the changed list.
            if (delegateAdapter != null) {
                delegateAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Reopens the camera or album only when the first result is granted; codes 1 and 2 come
        // from onPicPopupItemClick.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoPickerHelper.openActivityCamera(NewCarUploadTransferInformationActivity.this, 1);
                } else {
                    ToastUtil.showMessage(NewCarUploadTransferInformationActivity.this, "没有权限");
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    PhotoPickerHelper.openActivityPicker(this, 1, 2);
                else {
                    ToastUtil.showMessage(NewCarUploadTransferInformationActivity.this, "没有权限");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 and 2 are the camera and album launches; other codes, such as the
        // preview's 119, are ignored here.
        if (requestCode == 1 || requestCode == 2) {
            if (resultCode == RESULT_CANCELED) {
                return;
            }
            if (data == null) return;
            try {
                //加载最终返回的图片
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (resultPhotos != null) {
                    if (resultPhotos.size() > 0) {
                        // Only the first returned photo is used.
                        Photo photo = resultPhotos.get(0);
                        if (photo != null) {
                            picturePath = photo.path;
                            pictureUri = photo.uri;
                        }
                    }
                }

                if (picturePath == null) {
                    ToastUtil.showWarning(NewCarUploadTransferInformationActivity.this, "图片不存在");
                    return;
                }

                // A path that no longer points to an existing file stops here, before the wait
                // dialog is shown.
                File pictureFile = new File(picturePath);

                if (!pictureFile.exists()) {//图片不存在
                    ToastUtil.showWarning(NewCarUploadTransferInformationActivity.this, "图片不存在");
                    return;
                }

                DialogUtils.showWaitDialog(NewCarUploadTransferInformationActivity.this, "正在加载图片...");
                // Decoding and saving run on the pool so the UI thread is not blocked. The catch
                // below covers only the steps up to scheduling the task; code inside execute runs
                // later on a pool thread.
                executor.execute(new PriorityTask(1) {

                    @Override
                    public void execute() {
                        //保存图片到本地
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // On Android Q and later the picture is decoded from its Uri and saved
                            // to a new file; if decoding yields null, picturePath keeps the
                            // picker's path.
                            File targetFile = BitmapUtil.createPictureFile(NewCarUploadTransferInformationActivity.this);
                            Bitmap bitmap;
                            if (targetFile != null) {
                                bitmap = BitmapUtil.getBitmapFromUri(pictureUri, NewCarUploadTransferInformationActivity.this);
                                if (bitmap != null) {
                                    BitmapUtil.saveBitmap(bitmap, targetFile.getAbsolutePath());
                                    bitmap.recycle();
                                    picturePath = targetFile.getPath();
                                }
                            }
                        } else {
                            // Before Q the file is rewritten through saveRotatedJpeg into the
                            // cache directory, under a timestamp name.
                            File targetFile = new File(BitmapUtil.getCachePath(NewCarUploadTransferInformationActivity.this), DateUtil.getTimeStamp() + ".jpg");
                            BitmapUtil.saveRotatedJpeg(picturePath, targetFile.getPath(), 480, 800, 1024);
                            picturePath = targetFile.getPath();
                        }
                        // The slot receives both the new path and the Uri before upload, so the
                        // grid can draw it from the device while onUploadResult decides whether to
                        // keep it.
                        if (currentPic != null) {
                            currentPic.setPath(picturePath);
                            currentPic.setUri(pictureUri);
                            String url;
                            if (isOldCar) {
                                url = "https://www.carplatform.example/Foreign1/PersonalAPI/upload_transfer_voucher";
                            } else {
                                url = "https://www.carplatform.example/Foreign1/NewCarAPI/upload_transfer_voucher";
                            }
                            // Sends the ids, the record id, the credentials and the filled slot;
                            // the result arrives in onUploadResult.
                            presenter.uploadTransferImage(url, orderCarsId, orderId, carId, transferDetail.info.id, ossBean, currentPic);
                        }
                    }
                });
            } catch (Exception e) {
                DialogUtils.dismissWaitDialog();
                this.picturePath = null;
                ToastUtil.showWarning(NewCarUploadTransferInformationActivity.this, "无法上传图片");
                e.printStackTrace();
            }
        }
    }

    /**
     * On a non-200 status it shows the message and returns before the list is built. On success it
     * stores the detail, presets the region when all four location fields are present, binds the
     * type rows and installs a new outer adapter.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onTransferDetailResult(HttpResponse.NewCarTransferInforDetailData dest) {
        DialogUtils.dismissLoadingDialog();
        if (dest.status != 200) {
            ToastUtil.showMessage(this, dest.msg);
            return;
        } else {
            this.transferDetail = dest.data;
            HttpResponse.NewCarTransferInfor info = transferDetail.info;
            // The region is shown and stored only when ids and names are all non-empty, so a
            // partly filled location leaves the picker as the only way to set it.
            if (StringUtil.isNotEmpty(info.city_id)
                    && StringUtil.isNotEmpty(info.province_id)
                    && StringUtil.isNotEmpty(info.province)
                    && StringUtil.isNotEmpty(info.city)) {
                this.cityId = info.city_id;
                this.provinceId = info.province_id;
                regionText.setText(info.province + "-" + info.city);
            }
            bindTransferInfo(dest);
        }

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(createTransferAdapter(dest));
        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * On failure dest is shown through toString(); on success it is a City whose provinces and
     * city lists are copied into two lists that stay index-aligned.
     */
    @Override
    public void onCityResult(int status, Object dest) {
        if (status != 200) {
            ToastUtil.showWarning(this, dest.toString());
        } else {
            City city = (City) dest;
            List<City.DataBean> data = city.getData();
            if (data != null) {
                provinceList = new ArrayList<>();
                provinceList.addAll(data);
                cityLists = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    ArrayList<City.DataBean.CityBean> cityList = data.get(i).getCity();
                    cityLists.add(cityList);
                }
            }
        }
    }


    /**
     * On 200 it posts the old-car or new-car refresh string to EventBus and closes the screen.
     * Otherwise it shows the server message, or a connection message when no bean came back.
     */
    @Override
    public void onPostFormResult(int status, BaseBean baseBean) {
        DialogUtils.dismissLoadingDialog();
        if (status == 200) {
            if (isOldCar) {
                EventBus.getDefault().post("OLD_CAR_ORDER_FRAGEMTN_REFRESH");
            } else {
                EventBus.getDefault().post("NEW_CAR_ORDER_FRAGEMTN_REFRESH");
            }
            finish();
        } else if (baseBean != null) {
            ToastUtil.showMessage(this, baseBean.getMsg());
        } else {
            ToastUtil.showMessage(this, "无法连接服务器");
        }
    }

    /**
     * Turns each server picture group into a TransferInfoGroupText with one item, then builds the
     * expandable adapter and opens every group. Rebuilding groupTexts here replaces every list
     * that earlier grids or currentPics pointed to.
     */
    public final TransferInformationAdapter createTransferAdapter(HttpResponse.NewCarTransferInforDetailData dest) {
        HttpResponse.NewCarTransferInforDetail data = dest.data;
        groupTexts = new ArrayList<>();
        for (int i = 0; i < data.pic.size(); i++) {
            TransferInfoGroupText itemText;
            HttpResponse.NewCarTransferPics groupItem = data.pic.get(i);
            List<TransferInfoBean.picBean> beanList = new ArrayList<>();
            ArrayList<HttpResponse.NewCarTransferPicInfo> picUrls = groupItem.pic_url;
            for (int j = 0; j < picUrls.size(); j++) {
                // Server entries without a picture URL are dropped; each kept entry takes its URL,
                // value and lock, and shares the group's name, field and underlay.
                if (!TextUtils.isEmpty(picUrls.get(j).pic)) {
                    beanList.add(new TransferInfoBean.picBean(picUrls.get(j).pic, groupItem.pic_name, groupItem.pic_field, picUrls.get(j).pic_value, picUrls.get(j).lock, groupItem.underlay));
                }
            }
            // Example: max_num 3 with two URLs gives [u1, u2, empty]; with three URLs no add cell
            // is appended.
            if (beanList.size() < groupItem.max_num) {
                beanList.add(new TransferInfoBean.picBean("", groupItem.pic_name, groupItem.pic_field, "", "1", groupItem.underlay));
            }
            TransferInfoBean bean = new TransferInfoBean(beanList);
            ArrayList<TransferInfoBean> infoBeans = new ArrayList<>();
            infoBeans.add(bean);
            // is_need 1 marks the group as required, which onSubmitClick and the upload and delete
            // callbacks check against min_num.
            itemText = new TransferInfoGroupText(groupItem.pic_name, groupItem.is_need == 1, groupItem.min_num, groupItem.max_num, infoBeans);
            groupTexts.add(itemText);
        }

        // One item per helper, a 1px divider and a grey background color.
        LinearLayoutHelper config = new LinearLayoutHelper();
        config.setItemCount(1);
        config.setDividerHeight(1);
        config.setBgColor(Color.parseColor("#E5E5E5"));
        TransferInformationAdapter adapter = new TransferInformationAdapter(this, groupTexts, config, 0) {
            @Override
            public void onBindChildViewHolder(ChildContentViewHolder holder, int position, ExpandableGroup group, int childIndex) {
                super.onBindChildViewHolder(holder, position, group, childIndex);
                TransferInfoGroupText groupText = (TransferInfoGroupText) group;
                List<TransferInfoBean> items = groupText.getItems();
                TransferInfoBean item = items.get(childIndex);
                setupPicGrid(holder.recyclerView, item.getPics());
            }
        };
        // toggleGroup takes a flat position, and opening an earlier group inserts its child rows
        // ahead of later headers, so the offset grows by each group's child count. Example: if
        // every group reports one child, positions 0, 2 and 4 are toggled.
        for (int i = 0, increaseCount = 0; i < groupTexts.size(); i++) {
            TransferInfoGroupText group = groupTexts.get(i);
            adapter.toggleGroup(i + increaseCount);
            increaseCount = increaseCount + group.getItemCount();
        }
        return adapter;
    }

    /**
     * Form "5" shows the stored types with their row icons removed and sets no click listeners, so
     * neither type nor the region can be changed there. Any other form, or none, makes all three
     * rows open pickers. In both branches the server's codes are copied into businessType and
     * transferType, even "0".
     */
    public final void bindTransferInfo(HttpResponse.NewCarTransferInforDetailData dest) {
        HttpResponse.NewCarTransferInforDetail data = dest.data;
        String form = data.info.form;
        if (TextUtils.isEmpty(form) || !"5".equals(form)) {
            if (!"0".equals(businessType = data.info.business_type)) {
                String businessTypeString = findBusinessTypeName(data.info.business_type, data);
                businessTypeText.setText(businessTypeString);
            }
            businessTypeLayout.setOnClickListener(v -> onBusinessRowClick(data, v));
            if (!"0".equals(transferType = data.info.transfer_type)) {
                String transferTypeString = findTransferTypeName(data.info.transfer_type, data);
                transferTypeText.setText(transferTypeString);
            }
            transferTypeLayout.setOnClickListener(v -> onTransferRowClick(data, v));
            regionLayout.setOnClickListener(v -> onRegionRowClick(v));
        } else {
            if (!"0".equals(businessType = data.info.business_type)) {
                String businessTypeString = findBusinessTypeName(data.info.business_type, data);
                businessTypeText.setText(businessTypeString);
                businessTypeText.setCompoundDrawables(null, null, null, null);
            }
            if (!"0".equals(transferType = data.info.transfer_type)) {
                String transferTypeString = findTransferTypeName(data.info.transfer_type, data);
                transferTypeText.setText(transferTypeString);
                transferTypeText.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    /**
     * Linear search of the server's code list; returns an empty string when the code is absent,
     * which leaves the row text empty.
     */
    public final String findBusinessTypeName(String code, HttpResponse.NewCarTransferInforDetail transferDetail) {
        for (HttpResponse.BusinessType businessType : transferDetail.business_type_arr) {
            if (code.equals(businessType.business_type)) {
                return businessType.business_type_name;
            }
        }
        return "";
    }

    /**
     * Reverse lookup by display name; if two entries share a name, the first one wins.
     */
    public final String findBusinessTypeCode(String name, HttpResponse.NewCarTransferInforDetail transferDetail) {
        for (HttpResponse.BusinessType businessType : transferDetail.business_type_arr) {
            if (name.equals(businessType.business_type_name)) {
                return businessType.business_type;
            }
        }
        return "";
    }

    public final String findTransferTypeCode(String name, HttpResponse.NewCarTransferInforDetail transferDetail) {
        for (HttpResponse.TransferType transferType : transferDetail.transfer_type_arr) {
            if (name.equals(transferType.transfer_type_name)) {
                return transferType.transfer_type;
            }
        }
        return "";
    }

    public final String findTransferTypeName(String code, HttpResponse.NewCarTransferInforDetail transferDetail) {
        for (HttpResponse.TransferType transferType : transferDetail.transfer_type_arr) {
            if (code.equals(transferType.transfer_type)) {
                return transferType.transfer_type_name;
            }
        }
        return "";
    }

    /**
     * The scroll listener updates the code and the row text while the wheel moves. Only confirming
     * also sets whether groupTexts index 1 is required, making it required only for the "本地过户"
     * option, and refreshes the list.
     */
    public final void showBusinessTypeDialog(HttpResponse.NewCarTransferInforDetail data) {
        List<String> options1Items = new ArrayList<>();
        for (HttpResponse.BusinessType businessType : data.business_type_arr) {
            options1Items.add(businessType.business_type_name);
        }
        OptionsPickerBuilder pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> onBusinessTypeSelectedWithView(options1Items, data, options1, option2, options3, v))
                .setTitleText("请选择")
                .setContentTextSize(16)
                .setDividerColor(Color.parseColor("#D8D8D8"))
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.parseColor("#F9F9F9"))
                .setTitleColor(Color.parseColor("#BFBFBF"))
                .setCancelColor(Color.parseColor("#3E90FF"))
                .setSubmitColor(Color.parseColor("#3E90FF"))
                .setTextColorCenter(Color.parseColor("#2A2A2A"))
                .setOutSideCancelable(true)
                .isCenterLabel(false)
                .setLineSpacingMultiplier(0)
                .setOptionsSelectChangeListener((options1, option2, options3) -> onBusinessTypeSelected(options1Items, data, options1, option2, options3));

        OptionsPickerView pickerView = pvOptions.build();
        pickerView.setPicker(options1Items);

        // Places the picker's container at the bottom above the navigation bar, with a bottom
        // animation and light dimming.
        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.bottomMargin = ScreenUtil.getNavigationBarHeight(this);
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.bottom_picker_dialog_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1f);
            }
        }
        pickerView.show();
    }

    public final void showTransferTypeDialog(HttpResponse.NewCarTransferInforDetail data) {
        List<String> options1Items = new ArrayList<>();
        for (HttpResponse.TransferType transferType : data.transfer_type_arr) {
            options1Items.add(transferType.transfer_type_name);
        }
        OptionsPickerBuilder pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> onTransferTypeSelectedWithView(options1Items, data, options1, option2, options3, v))
                .setTitleText("请选择")
                .setContentTextSize(16)
                .setDividerColor(Color.parseColor("#D8D8D8"))
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.parseColor("#F9F9F9"))
                .setTitleColor(Color.parseColor("#BFBFBF"))
                .setCancelColor(Color.parseColor("#3E90FF"))
                .setSubmitColor(Color.parseColor("#3E90FF"))
                .setTextColorCenter(Color.parseColor("#2A2A2A"))
                .setOutSideCancelable(true)
                .isCenterLabel(false)
                .setLineSpacingMultiplier(0)
                .setOptionsSelectChangeListener((options1, option2, options3) -> onTransferTypeSelected(options1Items, data, options1, option2, options3));

        OptionsPickerView pickerView = pvOptions.build();
        pickerView.setPicker(options1Items);

        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.bottomMargin = ScreenUtil.getNavigationBarHeight(this);
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.bottom_picker_dialog_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1f);
            }
        }
        pickerView.show();
    }

    /**
     * Two-level province/city picker built from the lists filled in onCityResult; the keyboard is
     * hidden first so it does not cover the wheels.
     */
    @SuppressLint("SetTextI18n")
    public final void showRegionDialog() {
        KeyboardUtil.hideSoftInput(this);
        OptionsPickerBuilder pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> onRegionSelected(options1, option2, options3, v))
                .setTitleText("请选择")
                .setContentTextSize(16)
                .setDividerColor(Color.parseColor("#D8D8D8"))
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.parseColor("#F9F9F9"))
                .setTitleColor(Color.parseColor("#BFBFBF"))
                .setCancelColor(Color.parseColor("#3E90FF"))
                .setSubmitColor(Color.parseColor("#3E90FF"))
                .setTextColorCenter(Color.parseColor("#2A2A2A"))
                .setOutSideCancelable(true)
                .isCenterLabel(false)
                .setLineSpacingMultiplier(0)
                .setCyclic(false, false, false);
        OptionsPickerView pvCustomOptions = pvOptions.build();
        pvCustomOptions.setPicker(provinceList, cityLists);
        pvCustomOptions.show();
    }

    /**
     * Confirm handler: it resolves the chosen name back to its code, as the scroll handler below
     * does.
     */
    private void onTransferTypeSelectedWithView(List<String> options1Items, HttpResponse.NewCarTransferInforDetail data, int options1, int option2, int options3, View v) {
        String selected = options1Items.get(options1);
        transferType = findTransferTypeCode(selected, data);
        transferTypeText.setText(selected);
    }

    private void onTransferTypeSelected(List<String> options1Items, HttpResponse.NewCarTransferInforDetail data, int options1, int option2, int options3) {
        String selected = options1Items.get(options1);
        transferType = findTransferTypeCode(selected, data);
        transferTypeText.setText(selected);
    }

    private void onBusinessTypeSelectedWithView(List<String> options1Items, HttpResponse.NewCarTransferInforDetail data, int options1, int option2, int options3, View v) {
        String selected = options1Items.get(options1);
        businessType = findBusinessTypeCode(selected, data);
        businessTypeText.setText(selected);
        // Index 1 is assumed to be the group whose requirement depends on the business type.
        groupTexts.get(1).isMust = "本地过户".equals(selected);
        delegateAdapter.notifyDataSetChanged();
    }

    private void onBusinessTypeSelected(List<String> options1Items, HttpResponse.NewCarTransferInforDetail data, int options1, int option2, int options3) {
        String selected = options1Items.get(options1);
        businessType = findBusinessTypeCode(selected, data);
        businessTypeText.setText(selected);
    }

    /**
     * Stores the province id from the province bean's getParentid and the city id from the city
     * bean's getId, and shows them as "province-city".
     */
    private void onRegionSelected(int options1, int option2, int options3, View v) {
        String tx = provinceList.get(options1).getProvince()
                + "-"
                + cityLists.get(options1).get(option2).getName();
        regionText.setText(tx);
        provinceId = provinceList.get(options1).getParentid();
        cityId = cityLists.get(options1).get(option2).getId();
    }

    /**
     * Loads the detail for the three ids from the Intent; the result goes to
     * onTransferDetailResult.
     */
    public void requestTransferVoucher() {
        DialogUtils.showLoadingDialog(this);
        String requestUrl;
        if (isOldCar) {
            requestUrl = "https://www.carplatform.example/Foreign1/PersonalAPI/get_transfer_voucher";
        } else {
            requestUrl = "https://www.carplatform.example/Foreign1/NewCarAPI/get_transfer_voucher";
        }
        Map<String, String> params = new HashMap<>();
        params.put("uid", accessToken);
        params.put("order_cars_id", orderCarsId);
        params.put("car_id", carId);
        params.put("order_id", orderId);
        presenter.loadTransferDetail(requestUrl, params);
    }

    /**
     * On success data is parsed as an integer underlay for every entry of the current list, the
     * entry at picPosition is removed, and an add cell is restored when needed.
     */
    @Override
    public void onRemovePicResult(HttpResponse truck) {
        DialogUtils.dismissLoadingDialog();
        if (truck.status != 200) {
            ToastUtil.showMessage(NewCarUploadTransferInformationActivity.this, truck.msg);
        } else {
            HttpResponse.RemoveAuctionCarTransferPic removeBackAuctionCarPic = (HttpResponse.RemoveAuctionCarTransferPic) truck;
            for (TransferInfoBean.picBean cp : currentPics) {
                cp.setUnderlay(Integer.parseInt(removeBackAuctionCarPic.data));
            }
            if (groupTexts != null) {
                boolean mustIsOk = true;
                for (TransferInfoGroupText groupText : groupTexts) {
                    if (groupText.isMust) {
                        List<TransferInfoBean> items = groupText.getItems();
                        if (items != null) {
                            for (TransferInfoBean item : items) {
                                List<TransferInfoBean.picBean> pics = item.getPics();
                                if (pics.equals(currentPics)) {
                                    // The add cell is built before removing, so a one-entry list
                                    // still has an entry to copy the name and key from.
                                    TransferInfoBean.picBean addBaseBean = new TransferInfoBean.picBean("", pics.get(0).getName(), pics.get(0).getKey(), "", "1", pics.get(0).getUnderlay());
                                    pics.remove(picPosition);
                                    // An add cell is appended when the list is empty, or when its
                                    // last entry is uploaded and there is room. Example: max 3,
                                    // [A, B, C] minus B gives [A, C, empty]; [A, empty] minus A
                                    // stays [empty].
                                    if (pics.size() == 0 || (!TextUtils.isEmpty(pics.get(pics.size() - 1).getPath()) && pics.size() < groupText.max_num)) {
                                        pics.add(addBaseBean);
                                    }
                                }

                                if (TextUtils.isEmpty(pics.get(pics.size() - 1).getPath()) && (pics.size() - 1) < groupText.min_num) {
                                    mustIsOk = false;
                                }

                                if (!mustIsOk) {
                                    break;
                                }
                            }
                        }

                    } else {
                        List<TransferInfoBean> items = groupText.getItems();
                        if (items != null) {
                            for (TransferInfoBean item : items) {
                                List<TransferInfoBean.picBean> pics = item.getPics();
                                if (pics.equals(currentPics)) {
                                    TransferInfoBean.picBean addBaseBean = new TransferInfoBean.picBean("", pics.get(0).getName(), pics.get(0).getKey(), "", "1", pics.get(0).getUnderlay());
                                    pics.remove(picPosition);
                                    if (pics.size() == 0 || (!TextUtils.isEmpty(pics.get(pics.size() - 1).getPath()) && pics.size() < groupText.max_num)) {
                                        pics.add(addBaseBean);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (delegateAdapter != null) {
                delegateAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        // shutdown accepts no new tasks but lets queued ones run, so a copy in progress can still
        // call the presenter after the screen closes.
        executor.shutdown();
        super.onDestroy();
    }
}
