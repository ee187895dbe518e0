/*
 * Builds and submits a promotion rebate claim. The claim is made of the cars chosen for it, their
 * summed rebate amount, a payout bank card, an optional invoice choice and up to three receipt
 * pictures. onCreate either requests an existing claim's detail (edit mode) or builds the car list
 * straight from the checkedArray extra. Bank cards, claim detail and submission outcomes come back
 * through the presenter callbacks onStatusDataResult, onDetailResult and onRequestResult. Two
 * shared collections, checkedCars (newly chosen cars keyed by id) and rebateCarDetails (cars
 * already on an edited claim), both feed the total, the car list and the id array sent on submit.
 * EventBus events refresh the bank list, close the screen or start a submission with isThird "1".
 */
package www.youcku.com.youcheku.activity.mine.rebate;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import unnamed.PriorityTask;
import unnamed.DialogUtils;
import unnamed.DensityUtil;
import unnamed.ResultView;
import unnamed.BitmapUtil;
import unnamed.DateUtil;
import unnamed.ToastUtil;
import unnamed.PhotoPickerHelper;
import unnamed.AnalyticsLogger;
import unnamed.RemoteDataPresenter;
import unnamed.StringUtil;
import unnamed.PermissionHelper;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.VideoPlayActivity;
import www.youcku.com.youcheku.activity.mine.setting.BankCardManageActivity;
import www.youcku.com.youcheku.adapter.mine.BankCardListAdapter;
import www.youcku.com.youcheku.adapter.mine.PicGridLayoutAdapter;
import www.youcku.com.youcheku.adapter.mine.SubmitRebateCarAdapter;
import www.youcku.com.youcheku.bean.BankCardManageBean;
import www.youcku.com.youcheku.bean.CycleBean;
import www.youcku.com.youcheku.bean.RebateCarBean;
import www.youcku.com.youcheku.bean.RebateDetailBean;
import www.youcku.com.youcheku.bean.RefreshBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.RecyclerViewDivider;

/**
 * 提交推广佣金
 */

public class SubmitRebateActivity extends MVPBaseActivity<ResultView, RemoteDataPresenter> implements View.OnClickListener,ResultView {
    /**
     * The car list shows the claim's cars plus a footer row; the picture grid shows receiptPics in
     * three columns.
     */
    private RecyclerView carRecyclerView, picRecyclerView;
    private TextView totalAmountView, carCountView, bankInfoView, bankNameView, bankHintView,
            carDetailTitleView, titleView, commonBankView;
    private TextView submitButton, invoiceNoticeView, receiveAmountView;
    private ImageView bankIconView;
    private RadioButton invoiceRadio;
    private RelativeLayout invoiceLayout, feeLayout, noInvoiceLayout;
    private PopupWindow bankCardPopup;
    private RelativeLayout submitLayout;
    /**
     * Cars newly picked for the claim, keyed by car id; deleteCar removes entries by getId(), and
     * submitRebate sends the keys as car ids. In edit mode onDetailResult resets it to an empty
     * map.
     */
    private HashMap<String, RebateCarBean.DataBean> checkedCars;
    /**
     * Cars already on the claim being edited, taken from the detail response. Their amounts are
     * added on top of checkedCars in updateTotalAmount, and their ids are appended in
     * submitRebate.
     */
    private ArrayList<RebateCarBean.DataBean> rebateCarDetails;
    /**
     * rebateId is set only in edit mode; submitRebate chooses the update endpoint when it is
     * non-empty and the commit endpoint otherwise. totalAmount is the two-decimal total string,
     * for example "150.50", produced by updateTotalAmount and sent as the amount.
     */
    private String rebateId, totalAmount;
    /**
     * Taken from the first car in the bound list; "1" or "2" enables the invoice option for
     * non-new-car claims.
     */
    private String invoiceType;
    /**
     * 1 means the selected card's details are complete; any other value makes the submit button
     * open the card manager instead of submitting.
     */
    private int bankCompleteState;
    private List<BankCardManageBean.DataBean> bankCards;
    /**
     * Activity class to reopen from onDestroy with the current selection; set to null before
     * finishing when the flow is done, so nothing is reopened.
     */
    private Serializable fromPage;
    /**
     * Details of the selected payout card; organBankId is required by submitRebate, and the other
     * two are shown masked in bankInfoView.
     */
    private String organBankId, bankAccount, bankAccountName;
    private boolean isNewCar;
    /**
     * Path of the most recently picked image. It is replaced by the processed copy on the worker
     * thread, and set to "" after a picture is removed.
     */
    private String picPath;
    /**
     * Receipt slots. Entries with a value are pictures (local paths or http URLs); an entry with
     * no value is the add-picture slot. The key doubles as the upload field name and as the server
     * picture name.
     */
    private List<RebateDetailBean.DataBean.ReceiptPicsBean> receiptPics;
    private PicGridLayoutAdapter picAdapter;
    /**
     * On Android Q and later the picked image is read through this content Uri instead of picPath.
     */
    private Uri photoUri;
    /**
     * Deletion endpoint for pictures already on the server, chosen in onCreate by claim type.
     */
    private String deletePicUrl;
    /**
     * Image processing runs here. Because the PriorityBlockingQueue is unbounded,
     * ThreadPoolExecutor never grows past its five core threads; extra tasks wait in the queue in
     * priority order. It is shut down in onDestroy.
     */
    private final ExecutorService executor = new ThreadPoolExecutor(5, 6, 0L, TimeUnit.SECONDS, new PriorityBlockingQueue<>());

    /**
     * Every view is looked up before initViews and the request paths run, because those steps
     * write to the fields directly.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_submit_rebate);
        titleView = findViewById(R.id.title);
        commonBankView = findViewById(R.id.common_bank_textview);
        bankNameView = findViewById(R.id.bank_name_textview);
        submitLayout = findViewById(R.id.submit_select_bank_layout);
        bankInfoView = findViewById(R.id.bank_info_textview);
        carCountView = findViewById(R.id.car_total_count_textview);
        totalAmountView = findViewById(R.id.amount_textview);
        bankIconView = findViewById(R.id.bank_image);
        bankHintView = findViewById(R.id.notice_hint_textview);
        carDetailTitleView = findViewById(R.id.car_detail_title_textview);
        picRecyclerView = findViewById(R.id.picture_list_recyclerview);
        carRecyclerView = findViewById(R.id.car_list_view);
        submitButton = findViewById(R.id.submit_button);
        invoiceNoticeView = findViewById(R.id.notice_textview);
        invoiceRadio = findViewById(R.id.make_invoice_radio);
        RadioButton noInvoiceRadio = findViewById(R.id.no_invoice_radio);
        RadioGroup invoiceRadioGroup = findViewById(R.id.invoice_radio_group);
        invoiceLayout = findViewById(R.id.receive_money_info_layout);
        receiveAmountView = findViewById(R.id.receive_amount_textview);
        feeLayout = findViewById(R.id.counter_fee_layout);
        noInvoiceLayout = findViewById(R.id.fee_layout);
        // Registered before any request is sent, so bank refresh and finish events are received
        // for the whole lifetime; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initViews();
        //获取银行卡信息
        loadOrganBanks();
        boolean isEdit = getIntent().getBooleanExtra("isEdit", false);
        isNewCar = getIntent().getBooleanExtra("isNewCar", false);
        // The same delete URL is used both by the grid's delete badge and by the preview screen
        // launched in openPicPreview.
        if (isNewCar) {
            deletePicUrl = "https://api.example/Foreign1/PersonalAPI/deleteNewCarRebatePic";
        } else {
            deletePicUrl = "https://api.example/Foreign1/PersonalAPI/deleteRebatePic";
        }
        // In edit mode the picture grid and the car list are built later, in onDetailResult, once
        // the claim detail arrives.
        if (isEdit) {
            rebateId = getIntent().getStringExtra("rebateId");
            if (StringUtil.isEmpty(rebateId)) {
                ToastUtil.showToast(this, "无法获取佣金单id");
                // Returning here skips setClickListeners, so the submit, bank and notice views
                // stay without click handlers.
                return;
            }
            String url = isNewCar ? "https://api.example/Foreign1/PersonalAPI/newCarRebateDetail?uid=" + accessToken + "&id=" + rebateId :
                    "https://api.example/Foreign1/PersonalAPI/rebateDetail?uid=" + accessToken + "&id=" + rebateId;
            presenter.requestDetail(url);
        } else {
            // Unchecked cast of the serializable extra; a missing extra gives null and stops setup
            // here.
            checkedCars = (HashMap<String, RebateCarBean.DataBean>) getIntent().getSerializableExtra("checkedArray");
            if (checkedCars == null || checkedCars.size() == 0) {
                ToastUtil.showToast(this, "请先选择车辆");
                return;
            }
            // HashMap iteration order is unspecified, so cars appear in no particular order.
            ArrayList<RebateCarBean.DataBean> list = new ArrayList<>();
            for (String key : checkedCars.keySet()) {
                list.add(checkedCars.get(key));
            }
            // A new claim starts with a single empty slot, which the grid draws as the upload
            // button.
            receiptPics = new ArrayList<>();
            RebateDetailBean.DataBean.ReceiptPicsBean bean = new RebateDetailBean.DataBean.ReceiptPicsBean();
            receiptPics.add(bean);
            buildPicGrid();
            // The total must be computed before bindRebateCars, because binding may call
            // updateReceiveAmount, which parses totalAmount.
            updateTotalAmount();
            bindRebateCars(list);
        }
        setClickListeners();
    }

    /**
     * Reloads the bank card list when another screen posts a refresh event, for example after
     * cards were edited.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshBean.RefreshSubmitRebateBean bean) {
        loadOrganBanks();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(RefreshBean.FinishSubmitRebateBean bean) {
        // Cleared so that onDestroy does not reopen the originating page.
        fromPage = null;
        finish();
    }

    /**
     * Submits with isThird "1"; the submit button paths submit with "0".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(RefreshBean.SubmitRebateBean bean) {
        submitRebate("1");
    }

    /**
     * Runs when this activity is reused with a new selection. The new checkedArray replaces
     * checkedCars, and the claim's existing cars are appended after the new ones for display.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            setIntent(intent);
            fromPage = getIntent().getSerializableExtra("fromPage");
            checkedCars = (HashMap<String, RebateCarBean.DataBean>) getIntent().getSerializableExtra("checkedArray");
            if (checkedCars == null || checkedCars.size() == 0) {
                ToastUtil.showToast(this, "请先选择车辆");
                return;
            }
            ArrayList<RebateCarBean.DataBean> list = new ArrayList<>();
            for (String key : checkedCars.keySet()) {
                RebateCarBean.DataBean bean = checkedCars.get(key);
                list.add(bean);
            }
            // In edit mode the cars already on the claim stay listed after the newly picked ones,
            // and updateTotalAmount counts both groups.
            if (rebateCarDetails != null) {
                list.addAll(rebateCarDetails);
            }
            updateTotalAmount();
            bindRebateCars(list);
        }
    }

    /**
     * If fromPage is still set, that page is reopened with the current checkedCars so it can
     * restore the selection. FLAG_ACTIVITY_SINGLE_TOP makes an existing top instance receive
     * onNewIntent instead of a new copy being created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fromPage != null) {
            Intent intent = new Intent(this, (Class<?>) fromPage);
            intent.putExtra("checkedArray", checkedCars);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        EventBus.getDefault().unregister(this);
        // shutdown lets a running image task finish but refuses any new ones.
        executor.shutdown();
    }

    private void initViews() {
        // Read once here; onNewIntent reads it again when the activity is reused.
        fromPage = getIntent().getSerializableExtra("fromPage");
        titleView.setText("提交佣金单");
        carRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        carRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 4, Color.WHITE));
    }

    /**
     * 获取详细信息
     *
     * @param o
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onDetailResult(int code, Object o) {
        // A non-200 code carries an error message in o, which is shown as-is.
        if (code != 200) {
            ToastUtil.showToast(this, o.toString());
            DialogUtils.dismissLoadingDialog();
            return;
        }
        // Parse failures are caught, so the screen stays up with a toast, and the loading dialog
        // is still dismissed at the end.
        try {
            RebateDetailBean detailBean = new Gson().fromJson(String.valueOf(o), RebateDetailBean.class);
            if (detailBean == null) {
                DialogUtils.dismissLoadingDialog();
                return;
            }
            RebateDetailBean.DataBean data = detailBean.getData();
            if (data == null) {
                DialogUtils.dismissLoadingDialog();
                return;
            }
            RebateDetailBean.DataBean.BankInfoBean bankInfo = data.getBankInfo();
            receiptPics = data.getReceiptPics();
            if (receiptPics == null) {
                receiptPics = new ArrayList<>();
            }
            // Appends the add-picture slot while fewer than three pictures exist. Two server
            // pictures become three entries, the third empty; three pictures get no slot.
            if (receiptPics.size() < 3) {
                RebateDetailBean.DataBean.ReceiptPicsBean bean = new RebateDetailBean.DataBean.ReceiptPicsBean();
                receiptPics.add(bean);
            }
            buildPicGrid();
            if (bankInfo != null) {
                bankAccount = bankInfo.getBankAccount();
                String bankName = bankInfo.getBankName();
                bankNameView.setText(bankName);
                // An isCommon value of 2 marks the common card. The name is then indented with
                // spaces while the common label is shown.
                if (bankInfo.getIsCommon() == 2) {
                    commonBankView.setVisibility(View.VISIBLE);
                    bankNameView.setText("            " + bankName);
                } else {
                    bankNameView.setText(bankName);
                    commonBankView.setVisibility(View.GONE);
                }
                bankAccountName = bankInfo.getBankAccountName();
                bankInfoView.setText(bankAccountName + " " + DateUtil.maskAccount(bankAccount));
                organBankId = bankInfo.getOrganBankId();
                // The card stored on an existing claim counts as complete, so submission is not
                // blocked by the card check.
                bankCompleteState = 1;
            }
            rebateCarDetails = data.getRebateCarDetails();
            //初始化勾选车辆集合
            checkedCars = new HashMap<>();
            updateTotalAmount();
            bindRebateCars(data.getRebateCarDetails());
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(this, "数据解析错误");
        }
        DialogUtils.dismissLoadingDialog();
    }

    /**
     * Request codes 1 and 2 are the photo picker or camera results. 119 is the preview screen,
     * which reports a picture the user removed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 || requestCode == 2) {
            if (resultCode == RESULT_CANCELED) {
                return;
            }
            if (data == null) {
                return;
            }
            try {
                // EasyPhotos returns its picks under this extra key; only the first photo is used.
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (resultPhotos != null && resultPhotos.size() > 0) {
                    Photo photo = resultPhotos.get(0);
                    if (photo != null) {
                        picPath = photo.path;
                        photoUri = photo.uri;
                    }
                }
                // If no photo came back, picPath still holds its previous value. After a removal
                // that value is "", and File("") fails the exists check below.
                if (picPath == null) {
                    ToastUtil.showWarningToast(this, "图片不存在");
                    return;
                }
                File file = new File(picPath);
                if (!file.exists()) {
                    ToastUtil.showWarningToast(this, "图片不存在");
                    return;
                }
                DialogUtils.showWaitDialog(this, "正在加载图片...");
                // Copying or compressing the image happens on the executor; the grid is updated
                // back on the UI thread in onImageReady.
                executor.execute(new PriorityTask(1) {

                    @Override
                    public void execute() {
                        // On Q and later the bitmap is decoded from the content Uri and written to
                        // a new picture file. If the file or the bitmap is null, picPath keeps the
                        // original path.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            File publicFile = BitmapUtil.createPictureFile(SubmitRebateActivity.this);
                            if (publicFile != null) {
                                Bitmap bitmap= BitmapUtil.getBitmapFromUri(photoUri, SubmitRebateActivity.this);
                                if(bitmap != null) {
                                    BitmapUtil.saveBitmap(bitmap, publicFile.getAbsolutePath());
                                    bitmap.recycle();
                                    picPath = publicFile.getPath();
                                }
                            }
                        } else {
                            // Below Q, BitmapUtil writes a processed JPEG into the cache directory
                            // under a timestamp name, and that copy becomes the upload path.
                            File compressFile = new File(BitmapUtil.getCachePath(SubmitRebateActivity.this), DateUtil.getTimeStamp() + ".jpg");
                            BitmapUtil.saveRotatedJpeg(picPath, compressFile.getPath(), 480, 800, 1024);
                            picPath = compressFile.getPath();
                        }
                        runOnUiThread(() -> onImageReady());
                    }

                    // Fills the trailing empty slot with a millisecond timestamp key and the new
                    // path, then appends a new empty slot while fewer than three entries exist.
                    // For example, [empty] becomes [pic, empty], and [pic, pic, empty] becomes
                    // [pic, pic, pic] with no slot left.
                    private void onImageReady() {
                        DialogUtils.dismissWaitDialog();
                        RebateDetailBean.DataBean.ReceiptPicsBean bean = receiptPics.get(receiptPics.size() - 1);
                        bean.setKey(System.currentTimeMillis() + "");
                        bean.setValue(picPath);
                        if (receiptPics.size() < 3) {
                            RebateDetailBean.DataBean.ReceiptPicsBean picsBean = new RebateDetailBean.DataBean.ReceiptPicsBean();
                            receiptPics.add(picsBean);
                        }
                        picAdapter.notifyDataSetChanged();
                    }
                });

            } catch (Exception e) {
                // Only exceptions raised on this thread reach here, for example the file checks;
                // failures inside the worker task do not.
                DialogUtils.dismissWaitDialog();
                picPath = null;
                ToastUtil.showWarningToast(SubmitRebateActivity.this, "无法上传图片");
                e.printStackTrace();
            }

        } else if (requestCode == 119) {
            //预览页返回，移除对应图片
            if (data != null) {
                // picField is the key of the picture removed in the preview; empty slots have a
                // null key and never match.
                String picField = data.getStringExtra("picField");
                for (RebateDetailBean.DataBean.ReceiptPicsBean bean : receiptPics) {
                    if (picField != null && picField.equals(bean.getKey())) {
                        // When all three slots hold pictures, an empty slot is appended before
                        // removing one, so an add slot remains. For example, [A,B,C] with B
                        // removed becomes [A,C,empty].
                        if (receiptPics.size() >= 3 && StringUtil.isNotEmpty(receiptPics.get(2).getValue())) {
                            RebateDetailBean.DataBean.ReceiptPicsBean newPicsBean = new RebateDetailBean.DataBean.ReceiptPicsBean();
                            receiptPics.add(newPicsBean);
                        }
                        receiptPics.remove(bean);
                        picPath = "";
                        picAdapter.notifyDataSetChanged();
                        // The break is required because the list was modified inside the for-each
                        // loop; continuing to iterate would throw ConcurrentModificationException.
                        break;
                    }
                }
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_button:
                // Both claim types send the user to the card manager until the selected card is
                // complete (bankCompleteState == 1).
                if (isNewCar) {
                    if (this.bankCompleteState != 1) {
                        DialogUtils.showConfirmDialog(this, "温馨提醒", "请先完善银行卡信息\n填写银行卡所在城市及支行信息", null,
                                "确定", new DialogUtils.ConfirmListener() {
                                    @Override
                                    public void onPositive() {
                                        Intent intent = new Intent(SubmitRebateActivity.this, BankCardManageActivity.class);
                                        intent.putExtra("isSelf", true);
                                        startActivityForResult(intent, 11111);
                                    }

                                    @Override
                                    public void onNegative() {

                                    }
                                });
                        return;
                    }
                    submitRebate("0");
                } else {
                    if (this.bankCompleteState != 1) {
                        DialogUtils.showConfirmDialog(this, "温馨提醒", "请先完善银行卡信息\n填写银行卡所在城市及支行信息", null,
                                "确定", new DialogUtils.ConfirmListener() {
                                    @Override
                                    public void onPositive() {
                                        Intent intent = new Intent(SubmitRebateActivity.this, BankCardManageActivity.class);
                                        intent.putExtra("isSelf", true);
                                        startActivityForResult(intent, 11111);
                                    }

                                    @Override
                                    public void onNegative() {

                                    }
                                });
                        return;
                    }
                    // Invoicing applies only when the first car's invoice type is "1" or "2" and
                    // the invoice radio is checked. In that case the invoice info screen opens
                    // with the card details, and no submission happens here.
                    if (StringUtil.isNotEmpty(invoiceType) && invoiceRadio.isChecked() && ("1".equals(invoiceType) || "2".equals(invoiceType))) {
                        //开票，先填写发票信息
                        Intent intent = new Intent(this, InvoiceInfoDialogActivity.class);
                        intent.putExtra("bank_card_number", bankAccount);
                        intent.putExtra("organ_bank_id", organBankId);
                        startActivity(intent);
                    } else {
                        submitRebate("0");
                    }
                }
                break;
            case R.id.notice_textview:
                // The 2% fee described in this tip is the same rate updateReceiveAmount deducts.
                DialogUtils.showTipDialog(this, Gravity.START, "开票须知", "代开发票业务是示例平台为方便各大商家便利开展的业务，目前只支持部分地区商家使用。\n使用代开发票业务的商家，每一笔金额示例平台将收取2%的手续费（按100元收取2元的标准）", "我知道了");
                break;
            case R.id.submit_select_bank_layout:
                // The card picker opens only after onStatusDataResult has loaded at least one
                // card.
                if (bankCards == null || bankCards.size() == 0) {
                    ToastUtil.showToast(SubmitRebateActivity.this, "请联系示例平台渠道经理添加银行卡账号");
                } else {
                    showBankCardPopup();
                }
                break;
        }
    }

    /**
     * 根据是否有开发票决定是否显示到账金额
     *
     * @param buttonView
     * @param isChecked
     */
    private void onInvoiceCheckChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            //开发票
            noInvoiceLayout.setVisibility(View.GONE);
            updateReceiveAmount();
        } else {
            noInvoiceLayout.setVisibility(View.VISIBLE);
            feeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Recreates the car adapter around carList on every call. The invoice type is read from the
     * first car only, and the invoice layout is shown only for non-new-car claims.
     */
    private void bindRebateCars(ArrayList<RebateCarBean.DataBean> carList) {
        if (carList != null && carList.size() != 0) {
            invoiceType = carList.get(0).getInvoice_type();
            AnalyticsLogger.logEventWithParam("dddddddddddddddd", invoiceType + "???");
            if (!this.isNewCar) {
                //仅非新车佣金单处理发票选项
                if (StringUtil.isNotEmpty(invoiceType) && ("1".equals(invoiceType) || "2".equals(invoiceType))) {
                    invoiceLayout.setVisibility(View.VISIBLE);
                    invoiceRadio.setChecked(true);
                    noInvoiceLayout.setVisibility(View.GONE);
                    updateReceiveAmount();
                } else {
                    noInvoiceLayout.setVisibility(View.VISIBLE);
                    invoiceLayout.setVisibility(View.GONE);
                }
            }
        }
        // deleteCar mutates this carList directly, so the adapter and the displayed list stay in
        // step.
        SubmitRebateCarAdapter adapter = new SubmitRebateCarAdapter(SubmitRebateActivity.this, carList) {

            private void deleteCar(ArrayList list, int position, View v) {
                DialogUtils.showConfirmDialog(SubmitRebateActivity.this, "温馨提示", "请再次确认是否删除", "取消", "确认删除", new DialogUtils.ConfirmListener() {
                    @Override
                    public void onPositive() {
                        // Removes the car from all three places: the checked map by id,
                        // rebateCarDetails unless carList is that same list object (which would
                        // remove it twice), and the displayed list. The totals are then
                        // recomputed.
                        checkedCars.remove(((RebateCarBean.DataBean) list.get(position)).getId());
                        if (rebateCarDetails != null && rebateCarDetails != list) {
                            rebateCarDetails.remove(list.get(position));
                        }
                        list.remove(position);
                        notifyDataSetChanged();
                        updateTotalAmount();
                    }

                    @Override
                    public void onNegative() {

                    }
                });
            }

            // The footer row opens the commission page with the current selection and total, so
            // more cars can be picked.
            private void openCommission(View v) {
                Intent intent = new Intent(SubmitRebateActivity.this, PromotionCommissionActivity.class);
                intent.putExtra("checkedArray", checkedCars);
                intent.putExtra("chosePrice", totalAmount);
                SubmitRebateActivity.this.startActivity(intent);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Guards against positions outside carList, which can be null or empty. The footer
                // sits at carList.size().
                if (position >= 0 && carList != null && carList.size() != 0 && position <= carList.size()) {
                    if (holder instanceof SubmitRebateCarAdapter.OtherViewHolder) {
                        ((SubmitRebateCarAdapter.OtherViewHolder) holder).rebateLabel.setOnClickListener(v -> {
                            //提示是否删除
                            deleteCar(carList, position, v);
                        });
                    } else if (holder instanceof SubmitRebateCarAdapter.LastViewHolder) {
                        ((SubmitRebateCarAdapter.LastViewHolder) holder).label.setOnClickListener(this::openCommission);
                    }
                }
            }
        };
        // The adapter is told whether this is a new-car claim.
        adapter.setWholesale(this.isNewCar);
        carRecyclerView.setAdapter(adapter);
    }

    /**
     * Sums rebate_amount with BigDecimal over checkedCars and then rebateCarDetails, formatting to
     * two decimals. For example, checked 100.5 and 20 plus one existing 30 gives "150.50" for 3
     * cars. A rebate_amount that is not numeric makes the BigDecimal constructor throw.
     */
    @SuppressLint("SetTextI18n")
    private void updateTotalAmount() {
        totalAmount = "0.00";
        int carCount = 0;
        if (checkedCars != null && checkedCars.size() != 0) {
            DecimalFormat format = new DecimalFormat("#0.00");
            BigDecimal totalBD = new BigDecimal(totalAmount);
            totalBD.setScale(2, BigDecimal.ROUND_HALF_UP);
            for (String key : checkedCars.keySet()) {
                RebateCarBean.DataBean bean = checkedCars.get(key);
                // A null value in the map is skipped and adds nothing to the sum, but it is still
                // counted in carCount.
                if (bean != null) {
                    totalBD = totalBD.add(new BigDecimal(bean.getRebate_amount()));
                }
            }
            // The sum passes through a double before DecimalFormat writes it with two decimals.
            double result = totalBD.doubleValue();
            totalAmount = format.format(result);
            carCount = checkedCars.size();
        } else {
            totalAmount = "0.00";
        }
        // Existing claim cars are added onto the already formatted checked total, and their count
        // is added too.
        if (rebateCarDetails != null) {
            BigDecimal rebateBD = new BigDecimal(totalAmount);
            for (RebateCarBean.DataBean bean : rebateCarDetails) {
                rebateBD = rebateBD.add(new BigDecimal(bean.getRebate_amount()));
            }
            DecimalFormat format = new DecimalFormat("#0.00");
            totalAmount = format.format(rebateBD.doubleValue());
            carCount += rebateCarDetails.size();
        }
        totalAmountView.setText("￥" + totalAmount);
        carCountView.setText(carCount + "台");
        carDetailTitleView.setText("推广佣金车辆详情（" + carCount + "）");
        // The invoice listener is re-attached on every recalculation. In onCreate, onNewIntent and
        // onDetailResult this runs before bindRebateCars checks the radio.
        invoiceRadio.setOnCheckedChangeListener(this::onInvoiceCheckChanged);
    }


    /**
     * Does nothing without slots. Otherwise it binds a three-column grid whose adapter reads the
     * receiptPics field at bind time; filled slots show the picture and a delete badge, and the
     * empty slot shows the upload icon.
     */
    private void buildPicGrid() {
        if (receiptPics == null || receiptPics.size() == 0) {
            return;
        }
        picRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        GridLayoutHelper gridLayoutConfig = new GridLayoutHelper(3);
        picAdapter = new PicGridLayoutAdapter(this, gridLayoutConfig, receiptPics) {
            @SuppressLint("CheckResult")
            @Override
            public void onBindViewHolder(MainViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                if (position >= 0 && position < receiptPics.size()) {
                    RebateDetailBean.DataBean.ReceiptPicsBean bean = receiptPics.get(position);
                    String url = bean.getValue();
                    if (StringUtil.isNotEmpty(url)) {
                        // Everything from "?OSSAccessKeyId" onward is dropped, so Glide loads the
                        // bare URL; local paths have no such part and pass through unchanged.
                        String[] list = url.split("\\?OSSAccessKeyId");
                        String target = list.length > 0 ? list[0] : url;
                        RequestOptions options = new RequestOptions();
                        options.placeholder(R.mipmap.icon_car_def);
                        RequestManager builder = Glide.with(SubmitRebateActivity.this);
                        builder.setDefaultRequestOptions(options);
                        builder.load(target).into(holder.photo);
                        holder.badge.setOnClickListener(v -> {
                            deletePic(bean, position, v);
                        });
                        holder.badge.setVisibility(View.VISIBLE);
                    } else {
                        holder.badge.setVisibility(View.GONE);
                        holder.photo.setImageResource(R.mipmap.upload_icon);
                    }
                    // Tapping a filled slot opens the preview, and tapping the empty slot opens
                    // the photo chooser.
                    holder.itemView.setOnClickListener(v -> onPicClick(position, v));
                }
            }

            private void onPicClick(int position, View v) {
                String url = receiptPics.get(position).getValue();
                if (StringUtil.isNotEmpty(url)) {
                    openPicPreview(position);
                } else {
                    //选择图片
                    showPhotoChooser();
                }
            }

            // Values containing "http" are pictures already on the server and are deleted remotely
            // by key; local pictures are removed straight away. Both paths keep an add slot the
            // same way as the preview removal.
            private void deletePic(RebateDetailBean.DataBean.ReceiptPicsBean bean, int position, View v) {
                DialogUtils.showConfirmDialog(SubmitRebateActivity.this, "提示", "确定删除照片【发票凭证】", "取消", "确定", new DialogUtils.ConfirmListener() {
                    @Override
                    public void onPositive() {
                        if (bean.getValue().contains("http")) {
                            DialogUtils.showLoadingDialog(SubmitRebateActivity.this);
                            String url = deletePicUrl + "?uid=" + accessToken + "&id=" + rebateId + "&picName=" + bean.getKey();
                            presenter.requestWithCallback(url, (code, o) -> onDeleteResponse(position, code, o));
                        } else {
                            if (receiptPics.size() >= 3 && StringUtil.isNotEmpty(receiptPics.get(2).getValue())) {
                                RebateDetailBean.DataBean.ReceiptPicsBean newPicsBean = new RebateDetailBean.DataBean.ReceiptPicsBean();
                                receiptPics.add(newPicsBean);
                            }
                            receiptPics.remove(position);
                            picPath = "";
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onNegative() {

                    }
                });
            }

            // The server message is shown whatever the code; the slot is removed only on 200.
            private void onDeleteResponse(int position, int code, String message) {
                ToastUtil.showToast(SubmitRebateActivity.this, message);
                DialogUtils.dismissLoadingDialog();
                if (code == 200) {
                    if (receiptPics.size() >= 3 && StringUtil.isNotEmpty(receiptPics.get(2).getValue())) {
                        RebateDetailBean.DataBean.ReceiptPicsBean newPicsBean = new RebateDetailBean.DataBean.ReceiptPicsBean();
                        receiptPics.add(newPicsBean);
                    }
                    receiptPics.remove(position);
                    picPath = "";
                    notifyDataSetChanged();
                }
            }
        };
        picRecyclerView.setAdapter(picAdapter);
    }

    /**
     * 打开图片预览界面
     *
     * @param position
     */
    private void openPicPreview(int position) {
        ArrayList<CycleBean> medias = new ArrayList<>();
        for (RebateDetailBean.DataBean.ReceiptPicsBean bean : receiptPics) {
            if (bean.getKey() != null) {
                medias.add(new CycleBean(bean.getValue(), "发票凭证", bean.getKey(), bean.getKey()));
            }
        }
        Intent intent = new Intent(this, VideoPlayActivity.class);
        intent.putExtra("cycle_list", medias);
        intent.putExtra("pos", position);
        // The delete URL, missing only picName, is passed only when an existing claim id is
        // present; for a new claim it is "".
        intent.putExtra("url", StringUtil.isNotEmpty(rebateId) ? deletePicUrl + "?uid=" + accessToken + "&id=" + rebateId + "&picName=" : "");
        startActivityForResult(intent, 119);
    }

    /**
     * 更新到账金额
     */
    @SuppressLint("SetTextI18n")
    private void updateReceiveAmount() {
        feeLayout.setVisibility(View.VISIBLE);
        BigDecimal ratioBD;
        try {
            ratioBD = new BigDecimal(totalAmount).multiply(new BigDecimal("0.02")).setScale(2, BigDecimal.ROUND_HALF_UP);
        } catch (Exception e) {
            ratioBD = new BigDecimal(totalAmount).multiply(new BigDecimal("0.02")).setScale(2, BigDecimal.ROUND_HALF_UP);
        }
        BigDecimal receiveAmount = new BigDecimal(totalAmount).subtract(ratioBD);
        receiveAmountView.setText("￥" + receiveAmount.toString());
    }

    /**
     * 显示选择图片
     */
    private void showPhotoChooser() {
        View parent = LayoutInflater.from(this).inflate(R.layout.new_activity_submit_rebate, null);
        View contentView = View.inflate(this, R.layout.pop_capturer_photo_actions_layout, null);
        Button cameraButton = contentView.findViewById(R.id.btn_press_pick_failed);
        Button photoAlbumButton = contentView.findViewById(R.id.btn_press_pick_success);
        Button videoButton = contentView.findViewById(R.id.btn_press_pick_normal);
        Button cancelButton = contentView.findViewById(R.id.btn_press_pick_cancel);
        View contentSpaceView = contentView.findViewById(R.id.pick_action_content_space);
        videoButton.setVisibility(View.GONE);
        contentSpaceView.setVisibility(View.GONE);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        final PopupWindow popupWindow = new PopupWindow(contentView, screenWidth, DensityUtil.dpToPx(this, 250.0F));
        popupWindow.setAnimationStyle(R.style.pick_photo_popup_animator);
        WindowManager.LayoutParams decorParams = getWindow().getAttributes();
        decorParams.alpha = 0.7f;
        getWindow().setAttributes(decorParams);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.START, 0, 0);
        View.OnClickListener listener = v -> onChooserItemClick(popupWindow, v);
        cameraButton.setOnClickListener(listener);
        photoAlbumButton.setOnClickListener(listener);
        cancelButton.setOnClickListener(listener);
        popupWindow.setOnDismissListener(this::resetChooserAlpha);
    }

    /**
     * Restores full window opacity after the photo chooser closes.
     */
    private void resetChooserAlpha() {
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.alpha = 1f;
        getWindow().setAttributes(windowParams);
    }

    /**
     * If the permission is already granted the picker opens at once; otherwise a request goes out
     * with code 1 or 2 and onRequestPermissionsResult continues. The popup is dismissed for every
     * button, cancel included.
     */
    private void onChooserItemClick(PopupWindow popupWindow, View view) {
        switch (view.getId()) {
            case R.id.btn_press_pick_failed:
                //拍照
                if (PermissionHelper.checkAndRequestPermission(this, Manifest.permission.CAMERA, 1)) {
                    try {
                        PhotoPickerHelper.openActivityCamera(this, 1);
                    } catch (Exception e) {
                        ToastUtil.showErrorToast(this, "无法打开相机");
                    }
                }
                break;
            case R.id.btn_press_pick_success:
                //照片
                if (PermissionHelper.checkAndRequestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                    PhotoPickerHelper.openActivityPicker(this, 1, 2);
                }
                break;
        }
        popupWindow.dismiss();
    }

    /**
     * Resumes the action the chooser asked for: code 1 is the camera permission and code 2 is
     * storage read access.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        PhotoPickerHelper.openActivityCamera(this, 1);
                    } catch (Exception e) {
                        ToastUtil.showErrorToast(this, "无法打开相机");
                    }
                } else {
                    ToastUtil.showToast(this, "沒有权限，无法打开相机");
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoPickerHelper.openActivityPicker(this, 1, 2);
                } else {
                    ToastUtil.showToast(this, "没有权限");
                }
                break;
        }
    }

    /**
     * 提交佣金单
     *
     * @param isThird
     */
    private void submitRebate(String isThird) {
        HashMap<String, String> files = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", accessToken);
        params.put("isThird", isThird);
        if (StringUtil.isEmpty(totalAmount)) {
            ToastUtil.showToast(this, "总金额有误");
            return;
        }
        params.put("amount", totalAmount);
        if (StringUtil.isEmpty(organBankId)) {
            ToastUtil.showToast(this, "请选择到账银行卡");
            return;
        }
        params.put("organBankId", organBankId);
        // An edited rebate may keep its own cars alone (none newly checked): the ids check below
        // refuses a rebate left with no car.
        if (checkedCars == null) {
            ToastUtil.showToast(this, "请选择车辆");
            return;
        }
        // Newly checked car ids come first, followed by the ids already on the claim.
        JSONArray ids = new JSONArray();
        for (String key : checkedCars.keySet()) {
            ids.put(key);
        }
        if (rebateCarDetails != null) {
            for (RebateCarBean.DataBean bean : rebateCarDetails) {
                ids.put(bean.getId());
            }
        }

        for (RebateDetailBean.DataBean.ReceiptPicsBean bean : receiptPics) {
            String value = bean.getValue();
            // Pictures whose value contains "http" are already on the server and are not uploaded
            // again; the empty slot is skipped because its key is null.
            if (bean.getKey() != null && StringUtil.isNotEmpty(value) && !value.contains("http")) {
                files.put(bean.getKey(), value);
            }
        }
        if (ids.length() == 0) {
            ToastUtil.showToast(this, "请选择返利车辆");
            return;
        }
        String url;
        if (StringUtil.isEmpty(rebateId)) {
            params.put("ids", String.valueOf(ids));
            url = isNewCar ? "https://api.example/Foreign1/PersonalAPI/commitNewCarOrganRebate"
                    : "https://api.example/Foreign1/PersonalAPI/commitOrganRebate";
        } else {
            params.put("detailIds", String.valueOf(ids));
            params.put("id", rebateId);
            url = isNewCar ? "https://api.example/Foreign1/PersonalAPI/updateNewCarOrganRebate"
                    : "https://api.example/Foreign1/PersonalAPI/updateOrganRebate";
        }
        DialogUtils.showLoadingDialog(this);
        presenter.requestWithParams(url, files, params);
    }

    @Override
    public void onRequestResult(int code, Object data) {
        DialogUtils.dismissLoadingDialog();
        ToastUtil.showToast(this, String.valueOf(data));
        if (code == 200) {
            EventBus.getDefault().post(new RefreshBean.RefreshPromotion());
            Intent intent = new Intent(this, RebateActivity.class);
            intent.putExtra("isNewCar", isNewCar);
            startActivity(intent);
            fromPage = null;
            finish();
        }
    }

    /**
     * Only these three views route to onClick; the car and picture rows set their own listeners in
     * their adapters.
     */
    private void setClickListeners() {
        submitLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        invoiceNoticeView.setOnClickListener(this);
    }

    /**
     * 获取银行卡信息
     *
     * @param code
     * @param data
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onStatusDataResult(int code, Object data) {
        DialogUtils.dismissLoadingDialog();
        if (code == 200) {
            try {
                BankCardManageBean bean = new Gson().fromJson(data.toString(), BankCardManageBean.class);
                if (bean != null) {
                    bankCards = bean.getData();
                    if (bankCards != null && bankCards.size() > 0) {
                        //编辑状态以佣金单详情返回的银行卡信息为准
                        if (getIntent().getBooleanExtra("isEdit", false)) {
                            return;
                        }
                        BankCardManageBean.DataBean dataBean = bankCards.get(0);
                        if (StringUtil.isNotEmpty(this.organBankId)) {
                            for (BankCardManageBean.DataBean item : bankCards) {
                                if (this.organBankId.equals(item.getId())) {
                                    dataBean = item;
                                    break;
                                }
                            }
                        }
                        this.organBankId = dataBean.getId();
                        bankAccount = dataBean.getBank_account();
                        // Marks the chosen card so the picker shows its tick.
                        dataBean.setCheck(true);
                        String fullBankName = dataBean.getBank_full_name();
                        if ("2".equals(dataBean.getIs_set_common())) {
                            commonBankView.setVisibility(View.VISIBLE);
                            bankNameView.setText("            " + fullBankName);
                        } else {
                            bankNameView.setText(fullBankName);
                            commonBankView.setVisibility(View.GONE);
                        }
                        // A card whose details are incomplete leaves bankCompleteState at a value
                        // other than 1, which blocks submission.
                        bankCompleteState = dataBean.getIsComplete();
                        bankAccountName = dataBean.getBank_account_name();
                        bankInfoView.setText(bankAccountName + " " + DateUtil.maskAccount(bankAccount));
                        bankHintView.setText("请选择确认推广佣金到账银行卡账号，以及上传发票");
                    } else {
                        bankNameView.setText("暂无银行卡记录");
                        bankInfoView.setText("请联系示例平台渠道经理添加银行卡账号");
                        bankHintView.setText("请联系示例平台渠道经理添加银行卡账号");
                        bankIconView.setVisibility(View.INVISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showWarningToast(this, "数据解析出错");
            }
        } else {
            bankNameView.setText("暂无银行卡记录");
            bankInfoView.setText("请联系示例平台渠道经理添加银行卡账号");
            bankHintView.setText("请联系示例平台渠道经理添加银行卡账号");
            bankIconView.setVisibility(View.INVISIBLE);
            ToastUtil.showWarningToast(this, data.toString());
        }
    }

    /**
     * Builds a fresh adapter and content view on each call. The popup itself is created once;
     * later calls toggle it, dismissing it if shown, or otherwise swapping in the new content and
     * showing it again.
     */
    private void showBankCardPopup() {
        View contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.pop_mine_bank_card_list_layout, new LinearLayout(this));
        ImageView closeView = v.findViewById(R.id.close_detail_imageview);
        RecyclerView cardContainer = v.findViewById(R.id.all_company_money_list_container);
        BankCardListAdapter bankCardAdapter = new BankCardListAdapter(this, bankCards) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onBindViewHolder(BankCardListAdapter.BusinessViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Positions outside the card list are ignored.
                if (bankCards == null || position < 0 || position >= bankCards.size()) {
                    return;
                }
                BankCardManageBean.DataBean bean = bankCards.get(position);
                if (StringUtil.isNotEmpty(bean.getIs_set_common()) && "2".equals(bean.getIs_set_common())) {
                    holder.plateText.setText("            " + bean.getBank_full_name());
                    holder.priceText.setVisibility(View.VISIBLE);
                } else {
                    holder.priceText.setVisibility(View.GONE);
                    holder.plateText.setText(bean.getBank_full_name());
                }

                String cardNumber = bean.getBank_account();
                String bankName = bean.getBank_account_name();
                if (StringUtil.isNotEmpty(bankName)) {
                    // Account names longer than four characters put the masked account on its own
                    // line; shorter names keep it on the same line after a space.
                    if (bankName.length() > 4) {
                        bankName += "\n" + DateUtil.maskAccount(cardNumber);
                    } else {
                        bankName = bankName + " " + DateUtil.maskAccount(cardNumber);
                    }
                }
                holder.typeText.setText(bankName);

                boolean isCheck = bean.getCheck();
                if (isCheck) {
                    holder.icon.setVisibility(View.VISIBLE);
                } else {
                    holder.icon.setVisibility(View.GONE);
                }
                holder.itemView.setOnClickListener(v -> selectBank(position, v));
            }

            // Stores the chosen card id and moves the single tick to this card. When the popup
            // exists it is closed and the screen's card fields are updated from the choice.
            private void selectBank(int position, View v) {
                BankCardManageBean.DataBean selectBean = bankCards.get(position);
                organBankId = selectBean.getId(); // 银行卡账Id
                if (!selectBean.getCheck()) {
                    for (BankCardManageBean.DataBean item : bankCards) {
                        item.setCheck(item == selectBean);
                    }
                }
                if (bankCardPopup != null) {
                    bankCardPopup.dismiss();
                    bankAccount = selectBean.getBank_account();
                    bankCompleteState = selectBean.getIsComplete(); //1完整
                    bankAccountName = selectBean.getBank_account_name();
                    String fullName = selectBean.getBank_full_name();
                    if ("2".equals(selectBean.getIs_set_common())) {
                        commonBankView.setVisibility(View.VISIBLE);
                        bankNameView.setText("            " + fullName);
                    } else {
                        bankNameView.setText(fullName);
                        commonBankView.setVisibility(View.GONE);
                    }
                    bankInfoView.setText(bankAccountName + " " + DateUtil.maskAccount(bankAccount));
                }
                notifyDataSetChanged();
            }
        };
        cardContainer.setLayoutManager(new LinearLayoutManager(this));
        cardContainer.setAdapter(bankCardAdapter);
        if (bankCardPopup == null) {
            // More than two cards cap the popup height at 330dp; fewer let it wrap its content.
            if (bankCards != null && bankCards.size() > 2) {
                bankCardPopup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(this, 330.0F));
            } else {
                bankCardPopup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            bankCardPopup.setAnimationStyle(R.style.pick_photo_popup_animator);
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.alpha = 0.7f;
            getWindow().setAttributes(layoutParams);
            // Touches outside do not close it; the close icon or choosing a card does.
            bankCardPopup.setOutsideTouchable(false);
            bankCardPopup.setFocusable(true);
            bankCardPopup.setOnDismissListener(this::resetBankPopupAlpha);
            bankCardPopup.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        } else {
            if (bankCardPopup.isShowing()) {
                bankCardPopup.dismiss();
            } else {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                bankCardPopup.setContentView(v);
                // Re-showing dims the window to 0.9 instead of the 0.7 used when the popup is
                // first created.
                layoutParams.alpha = 0.9f;
                getWindow().setAttributes(layoutParams);
                bankCardPopup.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
            }
        }
        // Bound on each call, because each call inflates a new close icon.
        closeView.setOnClickListener(this::dismissBankPopup);
    }


    /**
     * Restores full window opacity when the card popup closes.
     */
    private void resetBankPopupAlpha() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 1.0f;
        getWindow().setAttributes(attributes);
    }

    private void dismissBankPopup(View view) {
        bankCardPopup.dismiss();
    }

    /**
     * The loading dialog shown here is dismissed in onStatusDataResult.
     */
    private void loadOrganBanks() {
        DialogUtils.showLoadingDialog(SubmitRebateActivity.this);
        String url = "https://api.example/Foreign1/PersonalAPI/organ_bank_list?uid=" + accessToken;
        presenter.requestStatusData(url);
    }
}
