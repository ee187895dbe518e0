/*
 * Runs the screen where a buyer uploads photo proofs for an auction car's ownership transfer,
 * chooses a business type, a transfer type and a destination city, and submits them. onCreate
 * binds views and calls initData, which fires three presenter requests (storage token, city list,
 * voucher detail); their callbacks fill ossBean, provinceList/cityLists and detail, and
 * onInfoResult builds groups of photo slots shown as nested grids. Tapping an empty slot opens a
 * camera/album popup; the chosen photo is copied on the executor and sent for checking, and
 * onPicCheckResult appends a fresh empty slot. Grid taps record picList, picIndex and currentPic
 * before each async call, and the delete and check callbacks read them back. Submit checks every
 * choice and required group before calling the presenter, and onSubmitResult opens the detail
 * screen and finishes.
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
import android.util.DisplayMetrics;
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
import com.google.gson.Gson;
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

import org.json.JSONObject;

import unnamed.PriorityTask;
import unnamed.DensityUtil;
import unnamed.DialogUtils;
import com.bumptech.glide.signature.ObjectKey;
import unnamed.ScreenUtil;
import unnamed.BitmapUtil;
import unnamed.DateUtil;
import unnamed.KeyboardUtil;
import unnamed.ToastUtil;
import unnamed.PhotoPickerHelper;
import unnamed.AnalyticsLogger;
import unnamed.StringUtil;
import unnamed.PermissionHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.TransferPresenter;
import unnamed.TransferView;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.WebViewActivity;
import www.youcku.com.youcheku.activity.carsource.CarImageActivity;
import www.youcku.com.youcheku.adapter.mine.ImgGridLayoutAdapter;
import www.youcku.com.youcheku.adapter.mine.TransferInformationAdapter;
import www.youcku.com.youcheku.bean.City;
import www.youcku.com.youcheku.bean.CycleBean;
import www.youcku.com.youcheku.bean.ExpandableGroup;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.bean.OssBean;
import www.youcku.com.youcheku.bean.RefreshBean;
import www.youcku.com.youcheku.bean.TransferInfoBean;
import www.youcku.com.youcheku.bean.TransferInfoGroupText;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.MaxRecyclerView;

/**
 * Serves as its own TransferView, so each presenter callback below runs on this activity and
 * changes its fields directly.
 */
public class UploadTransferInformationActivity extends MVPBaseActivity<TransferView, TransferPresenter> implements View.OnClickListener, TransferView {
    public TextView titleView;
    public TextView submitButton;
    public TextView exampleView;
    public RecyclerView recyclerView;
    public TextView transferTypeView;
    public TextView businessTypeView;
    public TextView cityView;
    public RelativeLayout cityLayout;


    /**
     * One entry per photo category from the server; each holds exactly one TransferInfoBean whose
     * pics list is the slot list drawn in that category's grid, and a trailing slot with an empty
     * path is the place to add another photo.
     */
    public ArrayList<TransferInfoGroupText> groups;
    public DelegateAdapter adapter;
    public String picturePath;
    public Uri pictureUri;
    public HttpResponse.AuctionCarTransferInforDetail detail;
    /**
     * Slot list of the grid tapped last; onDeletePicResult and onPicCheckResult find the list to
     * change by comparing each group's pics with this one using equals.
     */
    public List<TransferInfoBean.picBean> picList;
    /**
     * Slot that will receive the next picked photo; the background copy writes its path and uri
     * here before the check request goes out.
     */
    public TransferInfoBean.picBean currentPic;
    /**
     * Position inside picList of the photo being deleted, removed only after the server confirms
     * the delete.
     */
    public int picIndex;
    /**
     * Storage token passed along with each photo check; while it is null, a tap on a grid slot
     * re-requests it instead of opening the picker.
     */
    public OssBean ossBean;
    /**
     * Server codes, not display names; an empty string means nothing is chosen yet and blocks
     * submit.
     */
    public String transferType;
    public String businessType;
    /**
     * The PriorityBlockingQueue is unbounded, so the pool never grows past its 5 core threads and
     * extra tasks wait in priority order.
     */
    public final ExecutorService executor = new ThreadPoolExecutor(5, 6, 0L, TimeUnit.SECONDS, new PriorityBlockingQueue<>());
    /**
     * Parallel to cityLists: index i of cityLists holds the cities of province i, the shape the
     * two-level picker needs.
     */
    public ArrayList<City.DataBean> provinceList;
    public ArrayList<ArrayList<City.DataBean.CityBean>> cityLists;
    /**
     * Both ids must be set before submit; they come from the saved voucher or from the city
     * picker.
     */
    public String provinceId;
    public String cityId;
    public String orderCarsId;
    public String carId;
    public String orderId;

    /**
     * Handles the photo returned by the camera or album screen, normalises it into a local file
     * off the main thread, then asks the server to check it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Both request codes come from PhotoPickerHelper and deliver the same EasyPhotos
            // result, so they share one path.
            case 1:
            case 2:
                // A cancelled pick changes nothing.
                if (resultCode == RESULT_CANCELED) return;
                if (data == null) return;
                try {
                    ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    AnalyticsLogger.logEventWithParam("ddddddddddddddddd", ">>>resultPhotos???" + new Gson().toJson(resultPhotos));
                    // Only the first returned photo is used, since each slot holds one picture.
                    if (resultPhotos != null && resultPhotos.size() > 0) {
                        Photo photo = resultPhotos.get(0);
                        if (photo != null) {
                            picturePath = photo.path;
                            pictureUri = photo.uri;
                        }
                    }
                    // Both checks stop before the wait dialog is shown, so a missing file needs no
                    // cleanup.
                    if (picturePath == null) {
                        ToastUtil.showWarning(this, "图片不存在");
                        return;
                    }
                    File picFile = new File(picturePath);
                    if (!picFile.exists()) {
                        ToastUtil.showWarning(this, "图片不存在");
                        return;
                    }
                    // The wait dialog stays up until onPicCheckResult dismisses it after the
                    // server answers.
                    DialogUtils.showWaitDialog(this, "加载图片耗费时间较长,请耐心等待...");
                    // The catch below only covers work done on this thread; anything thrown inside
                    // the task happens later on an executor thread.
                    executor.execute(new PriorityTask(1) {
                        @SuppressLint("LongLogTag")
                        @Override
                        public void execute() {

                            // From Android 10 the picked file is read through its content uri and
                            // rewritten into an app-owned file, because the raw path may not be
                            // readable directly.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                //android 10以上的适配
                                File file = BitmapUtil.createPictureFile(UploadTransferInformationActivity.this);
                                if (file != null) {
                                    //将uri转bitmap
                                    Bitmap decodeBitmap = BitmapUtil.getBitmapFromUri(pictureUri, UploadTransferInformationActivity.this);
                                    if (decodeBitmap != null) {
                                        //将bitmap 保存至指定file
                                        BitmapUtil.saveBitmap(decodeBitmap, file.getAbsolutePath());
                                        decodeBitmap.recycle();
                                        picturePath = file.getPath();
                                    }
                                }
                            } else {
                                //android 10以下
                                File photoFile = new File(BitmapUtil.getCachePath(UploadTransferInformationActivity.this), DateUtil.getTimeStamp() + ".jpg");
                                BitmapUtil.saveRotatedJpeg(picturePath, photoFile.getPath(), 480, 800, 1024 * 1);
                                picturePath = photoFile.getPath();
                            }
                            // Writing into currentPic changes the slot list in place, so the grid
                            // shows the photo once the adapter is refreshed after the check.
                            if (currentPic != null) {
                                currentPic.setPath(picturePath);
                                currentPic.setUri(pictureUri);
                            }
                            // The check request is sent from the executor thread; its result comes
                            // back through onPicCheckResult.
                            Intent intent = getIntent();
                            String car_id = intent.getStringExtra("car_id");
                            String transferCheckUrl = "https://api.cars.example/Foreign1/AuctionAPI/transfer_pic_check";
                            presenter.checkTransferPic(transferCheckUrl, orderCarsId, orderId, car_id, detail.info.id, ossBean, currentPic);
                        }
                    });
                } catch (Exception e) {
                    // Clears the path so a failed attempt is not mistaken for a chosen picture
                    // next time.
                    DialogUtils.dismissWaitDialog();
                    picturePath = null;
                    ToastUtil.showWarning(this, "无法上传图片");
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Brings the window back to full opacity after the picker popup dimmed it to 0.7.
     */
    private void resetWindowAlpha() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the example page in the in-app web view.
            case R.id.tv_example:
                Intent intent = new Intent(this, WebViewActivity.class);
                String checkExampleUrl = "https://api.cars.example/Share/Auction/check_example";
                intent.putExtra("url", checkExampleUrl);
                intent.putExtra("title", "查看示例");
                startActivity(intent);
                break;
            // Checks run in a fixed order (business type, transfer type, city, then required
            // photos) and the first failure shows its message and stops the submit.
            case R.id.tv_submit:
                if (StringUtil.isEmpty(businessType)) {
                    ToastUtil.showError(this, "请先选择业务类型");
                    return;
                }
                if (StringUtil.isEmpty(transferType)) {
                    ToastUtil.showError(this, "请先选择过户类型");
                    return;
                }
                if (StringUtil.isEmpty(provinceId) || StringUtil.isEmpty(cityId)) {
                    ToastUtil.showWarning(this, "请先选择转入地城市");
                    return;

                }
                // For each required group, counts slots whose path is set; the trailing empty slot
                // adds nothing. With min_num 2, slots [photo, photo, empty] pass, while [photo,
                // empty] stop with the first slot's name.
                if (groups != null) {
                    for (TransferInfoGroupText group : groups) {
                        if (group.isMust) {
                            List<TransferInfoBean> items = group.getItems();
                            if (items != null) {
                                for (TransferInfoBean item : items) {
                                    List<TransferInfoBean.picBean> pics = item.getPics();
                                    int uploaded = 0;
                                    for (TransferInfoBean.picBean p : pics) {
                                        if (!TextUtils.isEmpty(p.getPath())) uploaded++;
                                    }
                                    if (uploaded < group.min_num) {
                                        ToastUtil.showShort(this, "请先上传图片：" + pics.get(0).getName());
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }

                // uid carries the access token from the base activity and id is the voucher id
                // from the detail loaded in onInfoResult, so submit expects onInfoResult to have
                // run.
                String transferSubmitUrl = "https://api.cars.example/Foreign1/AuctionAPI/submit_transfer";
                Map<String, String> params = new HashMap<>();
                params.put("uid", accessToken);
                params.put("id", detail.info.id);
                params.put("business_type", businessType);
                params.put("transfer_type", transferType);
                params.put("province", provinceId);
                params.put("city", cityId);
                presenter.submitTransfer(transferSubmitUrl, params);
                break;
        }
    }

    /**
     * Applies a confirmed delete to the slot list recorded in picList and picIndex by
     * onDeleteClick, keeping exactly one trailing empty slot when there is room.
     */
    @Override
    public void onDeletePicResult(HttpResponse toDelete) {
        DialogUtils.dismissLoadingDialog();
        if (toDelete.status != 200) {
            ToastUtil.showShort(getContext(), toDelete.msg);
        } else {
            HttpResponse.RemoveAuctionCarTransferPic response = (HttpResponse.RemoveAuctionCarTransferPic) toDelete;
            // The response data is read as an integer and stored as the underlay of every slot in
            // the touched list.
            for (TransferInfoBean.picBean pic : picList) {
                pic.setUnderlay(Integer.parseInt(response.data));
            }
            if (groups != null) {
                boolean isComplete = true;
                for (TransferInfoGroupText group : groups) {
                    if (group.isMust) {
                        List<TransferInfoBean> items = group.getItems();
                        if (items != null) {
                            for (TransferInfoBean item : items) {
                                List<TransferInfoBean.picBean> pics = item.getPics();
                                // A blank slot is built from the first slot's name, key and
                                // underlay before the removal, because the removal may leave the
                                // list empty.
                                if (pics.equals(picList)) {
                                    TransferInfoBean.picBean picBean = new TransferInfoBean.picBean("", pics.get(0).getName(), pics.get(0).getKey(), "", "1", pics.get(0).getUnderlay());
                                    pics.remove(picIndex);
                                    // An empty slot is appended only when the list became empty,
                                    // or when its last slot holds a photo and it is below max_num.
                                    // With max_num 3, deleting the middle of [A, B, C] gives [A,
                                    // C] and then [A, C, empty]; deleting A from [A, B, empty]
                                    // leaves [B, empty] as is.
                                    if (pics.size() == 0 || (!TextUtils.isEmpty(pics.get(pics.size() - 1).getPath()) && pics.size() < group.max_num)) {
                                        pics.add(picBean);
                                    }
                                }
                                // The last slot being empty while the count before it is under
                                // min_num means this required group still lacks photos.
                                String path = pics.get(pics.size() - 1).getPath();
                                int max = group.min_num;
                                if (TextUtils.isEmpty(path) && pics.size() - 1 < max) {
                                    isComplete = false;
                                }
                                if (!isComplete) break;
                            }
                        }
                    } else {
                        List<TransferInfoBean> items = group.getItems();
                        if (items != null) {
                            for (TransferInfoBean item : items) {
                                List<TransferInfoBean.picBean> pics = item.getPics();
                                if (pics.equals(picList)) {
                                    TransferInfoBean.picBean picBean = new TransferInfoBean.picBean("", pics.get(0).getName(), pics.get(0).getKey(), "", "1", pics.get(0).getUnderlay());
                                    pics.remove(picIndex);
                                    if (pics.size() == 0 || (!TextUtils.isEmpty(pics.get(pics.size() - 1).getPath()) && pics.size() < group.max_num)) {
                                        pics.add(picBean);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Handles the server's verdict on the photo just written into currentPic, closing the wait
     * dialog opened in onActivityResult.
     */
    @Override
    public void onPicCheckResult(int status, String msg, String data) {
        DialogUtils.dismissWaitDialog();
        ToastUtil.showShort(this, msg);
        // On success the filled slot keeps its photo and a new empty slot is added after it while
        // the list is below max_num: with max_num 3, [A, new] becomes [A, new, empty], while [A,
        // B, new] stays full.
        if (status == 200) {
            for (TransferInfoBean.picBean pic : picList) {
                pic.setUnderlay(Integer.parseInt(data));
            }
            if (groups != null) {
                boolean isComplete = true;
                for (TransferInfoGroupText group : groups) {
                    if (group.isMust) {
                        List<TransferInfoBean> items = group.getItems();
                        if (items != null) {
                            for (TransferInfoBean item : items) {
                                List<TransferInfoBean.picBean> pics = item.getPics();
                                if (pics.equals(picList) && pics.size() < group.max_num) {
                                    pics.add(new TransferInfoBean.picBean("", pics.get(0).getName(), pics.get(0).getKey(), "", "1", pics.get(0).getUnderlay()));
                                }
                                String path = pics.get(pics.size() - 1).getPath();
                                int max = group.min_num;
                                if (TextUtils.isEmpty(path) && pics.size() - 1 < max) {
                                    isComplete = false;
                                }
                                if (!isComplete) break;
                            }
                        }
                    } else {
                        List<TransferInfoBean> items = group.getItems();
                        if (items != null) {
                            for (TransferInfoBean item : items) {
                                List<TransferInfoBean.picBean> pics = item.getPics();
                                if (pics.equals(picList) && pics.size() < group.max_num) {
                                    pics.add(new TransferInfoBean.picBean("", pics.get(0).getName(), pics.get(0).getKey(), "", "1", pics.get(0).getUnderlay()));
                                }
                            }
                        }
                    }
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            //当图片图片未通过检测 删除当前图片
            if (currentPic != null) {
                // The slot shows as empty again when the grid is next bound.
                currentPic.setPath("");
                currentPic.setUri(null);
            }
        }
    }

    /**
     * initData needs every view looked up first, because it sets their text and listeners straight
     * away.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_count_automobile_transfer);
        titleView = findViewById(R.id.tv_title);
        submitButton = findViewById(R.id.tv_submit);
        exampleView = findViewById(R.id.tv_example);
        recyclerView = findViewById(R.id.rv_data);
        transferTypeView = findViewById(R.id.tv_business_type);
        businessTypeView = findViewById(R.id.tv_type);
        cityView = findViewById(R.id.tv_city);
        cityLayout = findViewById(R.id.rl_city);
        initData();
    }

    @Override
    public void onDestroy() {
        // Queued copy tasks can still finish, but no new ones are accepted once the screen is
        // gone.
        executor.shutdown();
        super.onDestroy();
    }

    /**
     * Request codes 1 and 2 match those used in onPickerOptionClick; once the permission is
     * granted, the same camera or album screen the button would have opened is launched.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoPickerHelper.openActivityCamera(this, 1);

                } else {
                    ToastUtil.showShort(this, "没有权限");
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoPickerHelper.openActivityPicker(this, 1, 2);
                } else {
                    ToastUtil.showShort(this, "没有权限");
                }
                break;

        }
    }

    /**
     * On failure the payload's toString is shown as the message; on success it is a City whose
     * provinces fill provinceList and whose per-province city lists fill cityLists in the same
     * order.
     */
    @Override
    public void onCityResult(int status, Object toPickerCast) {
        if (status != 200) {
            ToastUtil.showWarning(this, toPickerCast.toString());
        } else {
            City city = (City) toPickerCast;
            List<City.DataBean> data = city.getData();
            if (data != null) {
                // Both lists are replaced, not merged, so a repeated answer cannot leave stale
                // entries.
                provinceList = new ArrayList<>();
                provinceList.addAll(data);
                cityLists = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    ArrayList<City.DataBean.CityBean> dTempCityList = data.get(i).getCity();
                    cityLists.add(dTempCityList);
                }
            }
        }
    }

    /**
     * Receives the voucher detail, fills the saved choices and builds the outer list;
     * loadTransferVoucher opened the loading dialog this closes.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onInfoResult(HttpResponse.AuctionCarTransferInforDetailData toPickerCast) {
        DialogUtils.dismissLoadingDialog();
        if (toPickerCast.status != 200) {
            ToastUtil.showShort(getContext(), toPickerCast.msg);
        } else {
            detail = toPickerCast.data;
            HttpResponse.AuctionCarTransferInfor info = detail.info;
            // The saved city is taken only when all four parts are present, so a half-filled
            // record leaves the city unset and submit asks for it.
            if (StringUtil.isNotEmpty(info.city_id) && StringUtil.isNotEmpty(info.province_id)
                    && StringUtil.isNotEmpty(info.province) && StringUtil.isNotEmpty(info.city)) {
                cityId = info.city_id;
                provinceId = info.province_id;
                cityView.setText(info.province + "-" + info.city);
            }
            // bindDetailInfo must run after detail is stored, and the adapter is rebuilt from
            // scratch on each successful load, replacing groups.
            bindDetailInfo(toPickerCast);
            // The outer list holds one expandable adapter whose children each host a photo grid
            // built in bindPicGrid.
            VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
            adapters.add(createTransferAdapter(toPickerCast));
            adapter = new DelegateAdapter(layoutManager);
            adapter.setAdapters(adapters);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Linear search of the detail's transfer types; returns "" when no entry has the given code.
     */
    public final String getTransferTypeName(String transferType, HttpResponse.AuctionCarTransferInforDetail data) {
        String transfer_type_name = "";
        for (int j = 0; j < data.transfer_type_arr.size(); j++) {
            HttpResponse.TransferType type = data.transfer_type_arr.get(j);
            if (transferType.equals(type.transfer_type)) {
                transfer_type_name = type.transfer_type_name;
                break;
            }
        }
        return transfer_type_name;
    }

    /**
     * Reverse of getTransferTypeName: maps a shown name back to its code, taking the first entry
     * with that name, or "" when none matches.
     */
    public final String getTransferTypeCode(String transferTypeName, HttpResponse.AuctionCarTransferInforDetail data) {
        String transfer_type = "";
        for (int j = 0; j < data.transfer_type_arr.size(); j++) {
            HttpResponse.TransferType type = data.transfer_type_arr.get(j);
            if (transferTypeName.equals(type.transfer_type_name)) {
                transfer_type = type.transfer_type;
                break;
            }
        }
        return transfer_type;
    }

    /**
     * Same lookup as getTransferTypeName for business types: returns the first matching name, or
     * "".
     */
    public final String getBusinessTypeName(String businessType, HttpResponse.AuctionCarTransferInforDetail data) {
        String business_type_name = "";
        for (int j = 0; j < data.business_type_arr.size(); j++) {
            HttpResponse.BusinessType type = data.business_type_arr.get(j);
            if (businessType.equals(type.business_type)) {
                business_type_name = type.business_type_name;
                break;
            }
        }
        return business_type_name;
    }

    /**
     * Maps a business type name shown in the picker back to its code; "" when none matches.
     */
    public final String getBusinessTypeCode(String businessTypeName, HttpResponse.AuctionCarTransferInforDetail data) {
        String business_type = "";
        for (int j = 0; j < data.business_type_arr.size(); j++) {
            HttpResponse.BusinessType type = data.business_type_arr.get(j);
            if (businessTypeName.equals(type.business_type_name)) {
                business_type = type.business_type;
                break;
            }
        }
        return business_type;
    }

    /**
     * On success the payload is a JSON string whose data field is shown to the user; on failure it
     * is either a plain message or JSON with a msg field.
     */
    @Override
    public void onSubmitResult(int status, String toPicker) {
        if (status != 200) {
            // A 404 payload is shown as is; any other failure tries msg from the JSON and falls
            // back to the raw text if it will not parse.
            if (status == 404) {
                ToastUtil.showError(this, toPicker);
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(toPicker);
                    String msg = jsonObject.getString("msg");
                    ToastUtil.showError(this, msg);
                } catch (Exception e) {
                    ToastUtil.showError(this, toPicker);
                    e.printStackTrace();
                }

            }
        } else {
            // The refresh event is posted before the JSON is parsed, so listeners refresh even
            // when parsing fails and the screen stays open.
            try {
                EventBus.getDefault().post(new RefreshBean.RefreshBeanBidOrderBean());
                JSONObject jsonObject = new JSONObject(toPicker);
                String msg = jsonObject.getString("data");
                ToastUtil.showShort(getContext(), msg);
                // Moves on to the detail screen with the same three ids and closes this one.
                TransferInformationDetailActivity.start(this, orderCarsId, carId, orderId);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                AnalyticsLogger.logEventWithParam("dddddddddddddddddd", e.getMessage() + "???");
            }
        }
    }

    /**
     * Keeps the token only on status 200; on failure ossBean keeps its previous value.
     */
    @Override
    public void onOssTokenResult(int result, OssBean toPickerCast) {
        DialogUtils.dismissLoadingDialog();
        if (result != 200) {
            ToastUtil.showShort(this, toPickerCast.getMsg());
        } else {
            ossBean = toPickerCast;
        }
    }

    /**
     * Reads the ids passed by start and starts the three loads without waiting for each other, so
     * their callbacks may arrive in any order.
     */
    public final void initData() {
        titleView.setText("上传过户凭证");
        exampleView.setText("查看示例");
        exampleView.setVisibility(View.VISIBLE);
        exampleView.setOnClickListener(this);
        Intent intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        carId = intent.getStringExtra("car_id");
        orderCarsId = intent.getStringExtra("order_cars_id");
        // order_id and car_id are required; without them the method stops before the submit
        // listener and the requests are set up, leaving the screen inert.
        if (StringUtil.isEmpty(orderId) || StringUtil.isEmpty(carId)) {
            ToastUtil.showShort(this, "缺少id");
            return;
        }
        submitButton.setOnClickListener(this);
        String ossTokenUrl = "https://api.cars.example/Foreign1/AuctionAPI/get_sts_oss_token?uid=" + accessToken;
        presenter.getOssToken(ossTokenUrl);
        String getCityUrl = "https://api.cars.example/Foreign1/MemberAPI/get_city?uid=" + accessToken;
        presenter.getCity(getCityUrl);
        loadTransferVoucher();
    }

    /**
     * Fetches the voucher detail for this order; the reply arrives in onInfoResult, which
     * dismisses the loading dialog shown here.
     */
    public void loadTransferVoucher() {
        DialogUtils.showLoadingDialog(this);
        String transferVoucherUrl = "https://api.cars.example/Foreign1/AuctionAPI/get_transfer_voucher";
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", accessToken);
        params.put("order_cars_id", orderCarsId);
        params.put("car_id", carId);
        params.put("order_id", orderId);
        presenter.getTransferVoucher(transferVoucherUrl, params);
    }

    /**
     * Shows the saved business and transfer types and decides whether they can be changed: form
     * "5" shows them read-only, any other form attaches the pickers and the city picker.
     */
    public final void bindDetailInfo(HttpResponse.AuctionCarTransferInforDetailData toPickerCast) {
        HttpResponse.AuctionCarTransferInforDetail data = toPickerCast.data;
        String form = data.info.form;
        // Read-only branch: codes are taken as sent, names are shown only for codes other than
        // "0", and the trailing icons are removed; no click listener is attached, including on the
        // city row.
        if (!TextUtils.isEmpty(form) && "5".equals(form)) {
            //不可编辑业务类型,过户类型
            businessType = data.info.business_type;
            if (!"0".equals(businessType)) {
                String businessTypeName = getBusinessTypeName(data.info.business_type, data);
                businessTypeView.setText(businessTypeName);
                businessTypeView.setCompoundDrawables(null, null, null, null);
            }
            transferType = data.info.transfer_type;
            if (!"0".equals(transferType)) {
                String transferTypeName = getTransferTypeName(data.info.transfer_type, data);
                transferTypeView.setText(transferTypeName);
                transferTypeView.setCompoundDrawables(null, null, null, null);
            }
        } else {
            //可编辑业务类型,过户类型
            businessType = data.info.business_type;
            // "0" means no saved choice, so it becomes "" and the submit check asks the user to
            // choose.
            if (!"0".equals(businessType)) {
                String businessTypeName = getBusinessTypeName(data.info.business_type, data);
                businessTypeView.setText(businessTypeName);
            } else {
                businessType = "";
            }
            businessTypeView.setOnClickListener(v -> {
                onBusinessTypeClicked(data, v);
            });
            transferType = data.info.transfer_type;
            if (!"0".equals(transferType)) {
                String transferTypeName = getTransferTypeName(data.info.transfer_type, data);
                transferTypeView.setText(transferTypeName);
            } else {
                transferType = "";
            }
            transferTypeView.setOnClickListener(v -> {
                onTransferTypeClicked(data, v);
            });
            // The city row is clickable only in the editable branch.
            cityLayout.setOnClickListener(this::onCityClicked);
        }
    }

    /**
     * Refuses to open the picker until onCityResult has filled both lists.
     */
    private void onCityClicked(View view) {
        if (provinceList == null || provinceList.size() == 0 || cityLists == null || cityLists.size() == 0) {
            ToastUtil.showWarning(this, "没有数据,请稍后重试");
            return;
        }
        showCityPicker();
    }

    /**
     * Shows a two-level province/city wheel over provinceList and cityLists.
     */
    @SuppressLint("SetTextI18n")
    public final void showCityPicker() {
        //选项选择器
        KeyboardUtil.hideKeyboard(this);
        // options1 indexes the province and options2 the city inside it; the province id comes
        // from the province entry's getParentid and the city id from the city entry.
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            String province = provinceList.get(options1).getProvince();
            String city = cityLists.get(options1).get(options2).getName();
            cityView.setText(province + "-" + city);
            provinceId = provinceList.get(options1).getParentid();
            cityId = cityLists.get(options1).get(options2).getId();

        });
        builder.setTitleText("请选择");
        builder.setTitleSize(16);
        builder.setTitleColor(Color.parseColor("#D8D8D8"));//标题文字颜色
        builder.setSelectOptions(0, 1);//设置默认选中项
        builder.setBgColor(Color.WHITE);
        builder.setBgColor(Color.parseColor("#F9F9F9"));
        builder.setDividerColor(Color.parseColor("#BFBFBF"));
        builder.setSubmitColor(Color.parseColor("#3E90FF"));
        builder.setCancelColor(Color.parseColor("#3E90FF"));
        builder.setTextColorCenter(Color.parseColor("#2A2A2A"));
        builder.setCyclic(true, true, true);
        builder.setOutSideCancelable(false);
        builder.setSelectOptions(0);
        builder.setOutSideCancelable(false);
        OptionsPickerView pvNoLinkOptions = builder.build();
        pvNoLinkOptions.setPicker(provinceList, cityLists);
        pvNoLinkOptions.show();
    }

    private void onBusinessTypeClicked(HttpResponse.AuctionCarTransferInforDetail data, View v) {
        showBusinessTypePicker(data);
    }

    private void onTransferTypeClicked(HttpResponse.AuctionCarTransferInforDetail detail, View v) {
        showTransferTypePicker(detail);
    }

    /**
     * Fills a one-column wheel with the transfer type names in the same order as
     * transfer_type_arr, then opens it pinned to the bottom of the screen.
     */
    public final void showTransferTypePicker(HttpResponse.AuctionCarTransferInforDetail transferInforDetail) {
        //底部弹窗选择器
        List<String> list = new ArrayList<>();
        for (int j = 0; j < transferInforDetail.transfer_type_arr.size(); j++) {
            HttpResponse.TransferType type = transferInforDetail.transfer_type_arr.get(j);
            list.add(type.transfer_type_name);
        }
        // Confirming applies the name at the picked index and stores its code through
        // getTransferTypeCode.
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            onTransferTypePicked(list, transferInforDetail, options1, option2, options3, v);
        });
        builder.setTitleText("请选择");
        builder.setTitleSize(16);
        builder.setTitleColor(Color.parseColor("#D8D8D8"));//标题文字颜色
        builder.setSelectOptions(0, 1);//设置默认选中项
        builder.setBgColor(Color.WHITE);
        builder.setBgColor(Color.parseColor("#F9F9F9"));
        builder.setDividerColor(Color.parseColor("#BFBFBF"));
        builder.setSubmitColor(Color.parseColor("#3E90FF"));
        builder.setCancelColor(Color.parseColor("#3E90FF"));
        builder.setTextColorCenter(Color.parseColor("#2A2A2A"));
        builder.setCyclic(true, true, true);
        builder.setOutSideCancelable(false);
        builder.setSelectOptions(0);
        // The choice is also applied on every wheel change, so the field follows scrolling, and
        // cancelling keeps the last value scrolled to.
        builder.setOptionsSelectChangeListener((options1, options2, options3) -> {
            applyTransferTypeSelected(list, transferInforDetail, options1, options2, options3);
        });
        OptionsPickerView options = builder.build();
        options.setPicker(list);
        //显示选择器, 同时设置自适应
        Dialog dialog = options.getDialog();
        // When the picker provides a dialog, its content is stretched to full width and lifted by
        // the navigation bar height so it sits above the bar.
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.bottomMargin = ScreenUtil.getNavigationBarHeight(this);

            View dialogView = options.getDialogContainerLayout();
            dialogView.setLayoutParams(params);

            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.bottomToTopAnim);
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(0.1f);
            }
        }
        options.show();

    }

    /**
     * Called on each wheel movement; looks up the code for the shown name and updates the field
     * and transferType together.
     */
    private void applyTransferTypeSelected(List<String> list, HttpResponse.AuctionCarTransferInforDetail transferInforDetail, int options1, int options2, int options3) {
        String spotSourceName = list.get(options1);
        transferType = getTransferTypeCode(spotSourceName, transferInforDetail);
        transferTypeView.setText(spotSourceName);
    }

    /**
     * Called on confirm; does the same name-to-code update as applyTransferTypeSelected.
     */
    private void onTransferTypePicked(List<String> list, HttpResponse.AuctionCarTransferInforDetail transferInforDetail, int options1, int option2, int options3, View v) {
        String spotSourceName = list.get(options1);
        transferType = getTransferTypeCode(spotSourceName, transferInforDetail);
        transferTypeView.setText(spotSourceName);
    }

    /**
     * Same bottom wheel as showTransferTypePicker, filled from business_type_arr, with the choice
     * applied both while scrolling and on confirm.
     */
    public final void showBusinessTypePicker(HttpResponse.AuctionCarTransferInforDetail transferInforDetail) {
        //底部弹窗选择器
        List<String> list = new ArrayList<>();
        for (int j = 0; j < transferInforDetail.business_type_arr.size(); j++) {
            HttpResponse.BusinessType businessType2 = transferInforDetail.business_type_arr.get(j);
            list.add(businessType2.business_type_name);
        }
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> onBusinessTypePicked(list, transferInforDetail, options1, option2, options3, v));
        builder.setTitleText("请选择");
        builder.setTitleSize(16);
        builder.setTitleColor(Color.parseColor("#D8D8D8"));//标题文字颜色
        builder.setSelectOptions(0, 1);//设置默认选中项
        builder.setBgColor(Color.WHITE);
        builder.setBgColor(Color.parseColor("#F9F9F9"));
        builder.setDividerColor(Color.parseColor("#BFBFBF"));
        builder.setSubmitColor(Color.parseColor("#3E90FF"));
        builder.setCancelColor(Color.parseColor("#3E90FF"));
        builder.setTextColorCenter(Color.parseColor("#2A2A2A"));
        builder.setCyclic(true, true, true);
        builder.setOutSideCancelable(false);
        builder.setSelectOptions(0);
        builder.setOptionsSelectChangeListener((options1, options2, options3) -> {
            applyBusinessTypeSelected(list, transferInforDetail, options1, options2, options3);
        });

        OptionsPickerView options = builder.build();
        options.setPicker(list);
        //显示选择器, 同时设置自适应
        Dialog dialog = options.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.bottomMargin = ScreenUtil.getNavigationBarHeight(this);

            View dialogView = options.getDialogContainerLayout();
            dialogView.setLayoutParams(params);

            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.bottomToTopAnim);
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(0.1f);
            }
        }
        options.show();
    }

    /**
     * Called on each wheel movement; stores the code for the shown business type name.
     */
    private void applyBusinessTypeSelected(List<String> list, HttpResponse.AuctionCarTransferInforDetail transferInforDetail, int options1, int options2, int options3) {
        String spotSourceName = list.get(options1);
        businessType = getBusinessTypeCode(spotSourceName, transferInforDetail);
        businessTypeView.setText(spotSourceName);
    }

    /**
     * Called on confirm; stores the code for the chosen business type name.
     */
    private void onBusinessTypePicked(List<String> list, HttpResponse.AuctionCarTransferInforDetail transferInforDetail, int options1, int option2, int options3, View v) {
        String spotSourceName = list.get(options1);
        businessType = getBusinessTypeCode(spotSourceName, transferInforDetail);
        businessTypeView.setText(spotSourceName);
    }

    /**
     * Turns the server's photo categories into groups of slots and returns an expandable adapter
     * with every group opened.
     */
    public final TransferInformationAdapter createTransferAdapter(HttpResponse.AuctionCarTransferInforDetailData toPickerCast) {
        HttpResponse.AuctionCarTransferInforDetail data = toPickerCast.data;
        groups = new ArrayList<>();
        for (int i = 0; i < data.pic.size(); i++) {
            HttpResponse.AuctionCarTransferPics transferPics = data.pic.get(i);
            List<TransferInfoBean.picBean> list = new ArrayList<>();
            ArrayList<HttpResponse.AuctionCarTransferPicInfo> pic_url = transferPics.pic_url;
            // Only entries with a non-empty pic URL become filled slots, each keeping its own
            // value and lock flag.
            for (int l = 0; l < pic_url.size(); l++) {
                if (!TextUtils.isEmpty(pic_url.get(l).pic)) {
                    list.add(new TransferInfoBean.picBean(pic_url.get(l).pic,
                            transferPics.pic_name, transferPics.pic_field, pic_url.get(l).pic_value,
                            pic_url.get(l).lock, transferPics.underlay));
                }
            }
            // One empty slot is added while there is room: with max_num 3 and two URLs the list
            // becomes [url1, url2, empty], and with three URLs no empty slot is added.
            if (list.size() < transferPics.max_num) {
                list.add(new TransferInfoBean.picBean("", transferPics.pic_name, transferPics.pic_field, "", "1", transferPics.underlay));
            }
            TransferInfoBean transferInfoBean = new TransferInfoBean(list);
            ArrayList<TransferInfoBean> chirdItems = new ArrayList<>();
            chirdItems.add(transferInfoBean);
            // A group counts as required only when is_need equals 1; its min_num and max_num drive
            // the submit check and the empty-slot rules.
            groups.add(new TransferInfoGroupText(transferPics.pic_name, transferPics.is_need == 1, transferPics.min_num, transferPics.max_num, chirdItems));
        }
        LinearLayoutHelper adapterConfig = new LinearLayoutHelper();
        adapterConfig.setDividerHeight(1);
        adapterConfig.setItemCount(1);
        adapterConfig.setBgColor(Color.parseColor("#E5E5E5"));
        // Each child row gets its slot list drawn as a photo grid when bound, so refreshing the
        // outer adapter rebuilds the grids.
        TransferInformationAdapter expandableRecyclerViewAdapter = new TransferInformationAdapter(this, groups, adapterConfig, 0) {
            @Override
            public void onBindChildViewHolder(ChildContentViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
                super.onBindChildViewHolder(holder, flatPosition, group, childIndex);
                TransferInfoBean item = ((TransferInfoGroupText) group).getItems().get(childIndex);
                MaxRecyclerView mMaxRecyclerView = holder.recyclerView;
                bindPicGrid(mMaxRecyclerView, item.getPics());
            }
        };
        // toggleGroup takes a flat position, and opening a group inserts its children after it, so
        // the shift adds the child counts of earlier groups: with one child each, groups open at
        // positions 0, 2, 4.
        int shift = 0;
        for (int i = 0; i < groups.size(); i++) {
            TransferInfoGroupText group = groups.get(i);
            expandableRecyclerViewAdapter.toggleGroup(i + shift);
            shift += group.getItemCount();
        }
        return expandableRecyclerViewAdapter;
    }

    /**
     * Builds a fresh three-column grid for one slot list each time the row is bound; the item
     * count is fixed to the list size at that moment.
     */
    public final void bindPicGrid(MaxRecyclerView mMaxRecyclerView, List<TransferInfoBean.picBean> list) {
        if (list == null) {
            return;
        }
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        mMaxRecyclerView.setLayoutManager(layoutManager);
        mMaxRecyclerView.setNestedScrollingEnabled(false);
        mMaxRecyclerView.setHasFixedSize(true);
        // Lets up to 10 views of type 0 be kept for reuse in this grid.
        mMaxRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);
        GridLayoutHelper gridLayoutConfig = new GridLayoutHelper(3);
        gridLayoutConfig.setHGap(9);
        gridLayoutConfig.setGap(10);
        gridLayoutConfig.setAutoExpand(false);
        // Each cell shows a filled slot (image, delete control by lock flag) or the empty add
        // slot, and routes taps to delete, view or pick.
        ImgGridLayoutAdapter imgGridLayoutAdapter = new ImgGridLayoutAdapter(this, gridLayoutConfig, list.size()) {
            @SuppressLint("CheckResult")
            @Override
            public void onBindViewHolder(MainViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Guards against positions beyond the current list, since the count was taken when
                // the grid was built.
                if (list.size() == 0 || list.size() <= position || position < 0)
                    return;
                TransferInfoBean.picBean picBean = list.get(position);
                if (picBean != null) {
                    String path = picBean.getPath();
                    if (StringUtil.isNotEmpty(path)) {
                        holder.badgeImage.setVisibility(View.GONE);
                        // A slot filled on this device keeps its uri, which is loaded directly;
                        // slots from the server only have a URL.
                        Uri uri = picBean.getUri();
                        if (uri != null) {
                            Glide.with(UploadTransferInformationActivity.this).load(uri).into(holder.rightImage);
                        } else {
                            //地址中 ?OSSAccessKeyId 之后的部分作为图片签名
                            String[] split = path.split("\\?OSSAccessKeyId");
                            String oss = "";
                            if (split.length > 1) {
                                oss = split[1];
                                path = split[0];
                            }
                            RequestOptions imageOptions = new RequestOptions();
                            imageOptions.signature(new ObjectKey(oss));
                            imageOptions.placeholder(R.drawable.gray_7);
                            RequestManager with = Glide.with(UploadTransferInformationActivity.this);
                            with.setDefaultRequestOptions(imageOptions);
                            with.load(path).into(holder.rightImage);

                        }
                        holder.rightImage.setVisibility(View.VISIBLE);
                        holder.container.setVisibility(View.VISIBLE);
                        holder.container.setOnClickListener(v -> onDeleteClick(list, position, picBean, v));
                        // Lock "1" shows the delete control and hides the arrow; any other value
                        // hides the delete control, so those photos cannot be removed from here.
                        String lock = picBean.getLock();
                        if ("1".equals(lock)) {
                            holder.container.setVisibility(View.VISIBLE);
                            holder.arrowImage.setVisibility(View.GONE);
                        } else {
                            holder.container.setVisibility(View.GONE);
                            holder.arrowImage.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Empty slot: only the badge is shown, and a tap on it leads to the photo
                        // picker.
                        holder.rightImage.setVisibility(View.GONE);
                        holder.titleText.setVisibility(View.GONE);
                        holder.container.setVisibility(View.GONE);
                        holder.leftImage.setVisibility(View.GONE);
                        holder.badgeImage.setVisibility(View.VISIBLE);
                    }
                    // The whole cell handles taps for both filled and empty slots.
                    holder.itemView.setOnClickListener(v -> onItemClick(list, picBean, position, v));
                }
            }

            // Records which list and position are being deleted so onDeletePicResult can apply the
            // change after the server confirms.
            private void onDeleteClick(List<TransferInfoBean.picBean> list, int position, TransferInfoBean.picBean picBean, View v) {
                picList = list;
                picIndex = position;
                String delPictureUrl = "https://api.cars.example/Foreign1/AuctionAPI/del_transfer_pic";
                Map<String, String> params = new HashMap<>();
                params.put("uid", accessToken);
                params.put("id", detail.info.id);
                params.put("pic_key", picBean.getKey());
                params.put("pic_name", picBean.getPicName());
                DialogUtils.showLoadingDialog(UploadTransferInformationActivity.this);
                presenter.deleteTransferPic(delPictureUrl, params);
            }

            // A tap on a filled slot opens the viewer; a tap on the empty slot opens the picker
            // once a storage token is present.
            private void onItemClick(List<TransferInfoBean.picBean> list, TransferInfoBean.picBean picBean, int position, View v) {
                // Without a token nothing is opened; the token is requested again and the user is
                // asked to retry.
                if (ossBean == null) {
                    String ossTokenUrl = "https://api.cars.example/Foreign1/AuctionAPI/get_sts_oss_token?uid=" + accessToken;
                    presenter.getOssToken(ossTokenUrl);
                    ToastUtil.showShort(UploadTransferInformationActivity.this, "正在获取秘钥，请稍后再试");
                } else {
                    // Recorded before any dialog opens so the later photo result and its check
                    // know which list and slot they belong to.
                    picList = list;
                    currentPic = picBean;
                    if (StringUtil.isNotEmpty(picBean.getPath())) {
                        ArrayList<CycleBean> cycleBeen = new ArrayList<>();
                        int currentPic = 0;
                        // Only filled slots go to the viewer, so the tapped position is turned
                        // into its index among them: in [A, B, empty] tapping B gives index 1.
                        for (int k = 0; k < list.size(); k++) {
                            TransferInfoBean.picBean bean = list.get(k);
                            String path = bean.getPath();
                            if (!TextUtils.isEmpty(path)) {
                                if (k == position) {
                                    currentPic = cycleBeen.size();
                                }
                                cycleBeen.add(new CycleBean(path, bean.getName(), bean.getKey(), bean.getKey()));
                            }
                        }
                        openPictureViewer(currentPic, cycleBeen);
                    } else {
                        if (ossBean == null) {
                            String ossTokenUrl = "https://api.cars.example/Foreign1/AuctionAPI/get_sts_oss_token?uid=" + accessToken;
                            presenter.getOssToken(ossTokenUrl);
                            ToastUtil.showShort(UploadTransferInformationActivity.this, "正在获取秘钥，请稍后再试");
                            return;
                        }
                        // Picking starts from the popup; the photo comes back through
                        // onActivityResult.
                        showPicturePicker();
                    }

                }
            }
        };
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(imgGridLayoutAdapter);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        mMaxRecyclerView.setAdapter(delegateAdapter);
    }

    /**
     * Opens the image viewer with the URLs in order; positionTitle is the URL at index i with its
     * signed query removed, and an empty list opens the viewer without it.
     */
    public final void openPictureViewer(int i, ArrayList<CycleBean> cycleBeen) {
        ArrayList<String> urlList = new ArrayList<>();
        Intent mIntent = new Intent(this, CarImageActivity.class);
        mIntent.putExtra("url_list", urlList);
        mIntent.putExtra("title", "查看照片");
        if (cycleBeen != null && cycleBeen.size() != 0) {
            for (int j = 0; j < cycleBeen.size(); j++) {
                urlList.add(cycleBeen.get(j).getUrl());
            }
            mIntent.putExtra("positionTitle", cycleBeen.get(i).getUrl().split("\\?OSSAccessKeyId")[0]);
        }
        startActivity(mIntent);
    }

    public final void showPicturePicker() {
        //底部弹窗选择器
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_count_automobile_transfer, null);
        // The popup content is the head_pick_popup layout; the sign button and its divider are
        // hidden, leaving camera, album and cancel.
        View headView = View.inflate(this, R.layout.head_pick_popup, null);
        Button buttonCapture = (Button) headView.findViewById(R.id.capture_button);
        Button buttonPick = (Button) headView.findViewById(R.id.pick_button);
        Button buttonCancel = (Button) headView.findViewById(R.id.cancel_button);
        Button buttonSign = (Button) headView.findViewById(R.id.sign_button);
        View view = headView.findViewById(R.id.v_4db6d4);
        buttonSign.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = DensityUtil.dpToPx(this, 250f);
        // Full screen width and a fixed height of 250dp converted to pixels.
        PopupWindow popupWindow = new PopupWindow(headView, screenWidth, screenHeight);
        View.OnClickListener onClickListener = v -> onPickerOptionClick(popupWindow, v);
        popupWindow.setAnimationStyle(R.style.MyPopwindow_anim_style);
        // Dims the activity window to 0.7 while the popup is open; the dismiss listener sets it
        // back to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Focusable plus outside-touchable lets a tap outside the popup close it.
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.START, 0, 0);
        popupWindow.setOnDismissListener(this::resetWindowAlpha);
        buttonCapture.setOnClickListener(onClickListener);
        buttonPick.setOnClickListener(onClickListener);
        buttonCancel.setOnClickListener(onClickListener);
        // A PopupWindow keeps one dismiss listener, so this one replaces resetWindowAlpha set
        // above; both restore full opacity.
        popupWindow.setOnDismissListener(this::restoreWindowAlpha);
    }

    /**
     * Runs the chosen action and then always closes the popup, including for cancel.
     */
    private void onPickerOptionClick(PopupWindow popupWindow, View v) {
        switch (v.getId()) {
            case R.id.capture_button:
                // Request code 1 matches the camera case in onRequestPermissionsResult, where the
                // camera is opened once permission is granted.
                if (PermissionHelper.checkAndRequestPermission(this, Manifest.permission.CAMERA, 1)) {
                    try {
                        PhotoPickerHelper.openActivityCamera(this, 1);
                    } catch (Exception e) {
                        ToastUtil.showError(this, "无法打开相机");
                    }
                }
                break;
            case R.id.pick_button:
                // Request code 2 matches the album case in onRequestPermissionsResult.
                if (PermissionHelper.checkAndRequestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                    PhotoPickerHelper.openActivityPicker(this, 1, 2);
                }
                break;
            case R.id.cancel_button:
                break;
        }
        popupWindow.dismiss();
    }

    /**
     * Same as resetWindowAlpha: puts the window back to full opacity when the popup closes.
     */
    private void restoreWindowAlpha() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * Launches the screen with the three ids under the keys initData reads; car_id and order_id
     * must be non-empty for the screen to load.
     */
    public static void start(Context context, String orderCarsId, String carId, String orderId) {
        Intent intent = new Intent(context, UploadTransferInformationActivity.class);
        intent.putExtra("order_cars_id", orderCarsId);
        intent.putExtra("car_id", carId);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }
}
