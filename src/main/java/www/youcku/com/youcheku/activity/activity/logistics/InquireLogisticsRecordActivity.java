/*
 * Shows a paged list of logistics query records and lets the user delete, ignore or start
 * transport on each row, call a row's consulting number, or clear every record. onCreate builds
 * the views and asks the presenter for page 1. The presenter answers through onRecordsLoaded,
 * which replaces or extends the details list that the adapter displays. Row buttons store the
 * tapped position in a field before sending their request, and the matching result callback uses
 * that field to update or remove the row. A specific EventBus string event reloads the list from
 * page 1.
 */
package www.youcku.com.youcheku.activity.activity.logistics;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.DateUtil;
import unnamed.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.InquireLogisticsRecordPresenter;
import unnamed.InquireLogisticsRecordView;
import unnamed.LoadMoreFooterCallback;
import unnamed.PermissionHelper;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.InquireLogisticsRecordAdapter;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.databinding.ActivityInquireLogisticsRecordBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

/**
 * Serves both as the presenter's view callback target and as the click listener for the two header
 * views.
 */
public class InquireLogisticsRecordActivity extends MVPBaseActivity<InquireLogisticsRecordView, InquireLogisticsRecordPresenter> implements InquireLogisticsRecordView, View.OnClickListener {

    private ActivityInquireLogisticsRecordBinding binding;

    /**
     * Handed to the adapter at creation and only changed in place, always followed by
     * notifyDataSetChanged so the list redraws.
     */
    private final ArrayList<HttpResponse.InquireLogisticsRecordDetail> details = new ArrayList<>();
    private InquireLogisticsRecordAdapter adapter;

    /**
     * Optional filter taken from the launching intent; when null or empty the request leaves
     * msg_id out.
     */
    private String msgId;
    /**
     * Number for the call dialog, copied from the row whose actionButton was tapped last.
     */
    private String consultingTelephone;
    /**
     * Row positions recorded at click time and read back by the result callbacks to index details;
     * actionButton also writes ignorePosition.
     */
    private int ignorePosition;
    private int deletePosition;
    private int transportPosition;

    /**
     * One-based page number; onLoadMore increments it before requesting and a failed response
     * rolls it back.
     */
    private int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInquireLogisticsRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        // EventBus register throws if this subscriber is already registered, so the check keeps a
        // repeated call harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Empty-state layout, made visible only on status 125 or after a successful clear.
        binding.vehicleNotFoundLayout.vehicleImage.setImageResource(R.drawable.no_expert_order);
        binding.vehicleNotFoundLayout.messageText.setText("没有相关记录");


        // Must run before requestRecords, because the response handler uses the adapter and the
        // list view that initViews sets up.
        initViews();

        msgId = getIntent().getStringExtra("msg_id");
        page = 1;
        // Dismissed in onRecordsLoaded, which runs for every response status.
        DialogUtils.showLoadingDialog(getContext());
        requestRecords();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus stops delivering events to a finished
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Builds the form parameters uid, page and, when present, msg_id; with page 2 and no msgId the
     * map is {uid, page:"2"}.
     */
    private void requestRecords() {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", accessToken);
        map.put("page", String.valueOf(page));
        if (!TextUtils.isEmpty(msgId)) {
            map.put("msg_id", msgId);
        }
        presenter.getLogisticsQueryLog("https://api.example/Foreign1/PersonalAPI/logisticsQueryLog", map);
    }

    /**
     * Delivered on the main thread because it touches views; every String posted to the default
     * bus arrives here, but only the exact marker below triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String msg) {
        if (msg.equals("LOGISTICST_RECORD_CHANGE")) {
            DialogUtils.showLoadingDialog(getContext());
            page = 1;
            requestRecords();
        }
    }

    @SuppressLint("NonConstantResourceId")
    private void initViews() {
        binding.imageView.setOnClickListener(this);
        binding.textView.setOnClickListener(this);

        binding.recordList.setLayoutManager(new LinearLayoutManager(this));
        // Row button clicks are routed to onItemButtonClick with the row position and its data
        // object.
        adapter = new InquireLogisticsRecordAdapter(details);
        adapter.setListener(this::onItemButtonClick);
        binding.recordList.setAdapter(adapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(DateUtil.getDrawable(R.drawable.divider_shape));
        binding.recordList.addItemDecoration(itemDecoration);

        // Turns on pull-to-refresh and load-more, whose callbacks are set at the end of this
        // method.
        binding.recordList.setPullRefreshEnabled(true);
        binding.recordList.setLoadingMoreEnabled(true);
        View footerView = LayoutInflater.from(this).inflate(R.layout.view_list_footer, null, false);
        footerView.setPadding(0, 14, 1, 39);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // onSetNoMore swaps the footer between a progress state and a finished state; the footer
        // is shown while loading more and made invisible, not gone, afterwards.
        binding.recordList.setFootView(footerView, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View footer, boolean isComplete) {
                if (isComplete) {
                    footer.findViewById(R.id.iv_progress).setVisibility(View.GONE);
                    footer.findViewById(R.id.tv_complete).setVisibility(View.VISIBLE);
                    footer.findViewById(R.id.line).setVisibility(View.VISIBLE);
                    TextView txt = footer.findViewById(R.id.tv_loading_text);
                    txt.setText("已加载完毕");
                } else {
                    footer.findViewById(R.id.iv_progress).setVisibility(View.VISIBLE);
                    footer.findViewById(R.id.tv_complete).setVisibility(View.GONE);
                    footer.findViewById(R.id.line).setVisibility(View.GONE);
                    TextView txt = footer.findViewById(R.id.tv_loading_text);
                    txt.setText("正在加载");
                }
            }

            @Override
            public void onLoadingMore(View footer) {
                footer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View footer) {
                footer.setVisibility(View.INVISIBLE);
            }
        });
        binding.recordList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resets to page 1 and shows the list again in case status 125 or a clear had
                // hidden it; the pull indicator stands in for the loading dialog here.
                page = 1;
                binding.recordList.setVisibility(View.VISIBLE);
                requestRecords();
            }

            @Override
            public void onLoadMore() {
                // Increments before requesting; the default branch of onRecordsLoaded undoes this
                // when the request fails.
                page++;
                requestRecords();
            }
        });

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Opens the search screen; nothing is passed to it.
            case R.id.image_view: {
                Context context = getContext();
                Intent intent = new Intent(context, SearchInquireLogisticsRecordActivity.class);
                startActivity(intent);
            }
            break;

            case R.id.tv_delete_all: {
                // Asks for confirmation first; only onPositive sends the clear request, whose
                // response arrives in onClearResult.
                DialogUtils.showConfirmDialog(getContext(), "温馨提示", "是否确认清空当前物流查询记录", "取消",
                        "确定", new DialogUtils.ConfirmListener() {
                            @Override
                            public void onPositive() {
                                DialogUtils.showLoadingDialog(getContext());
                                HashMap<String, String> map = new HashMap<>();
                                map.put("uid", accessToken);
                                presenter.clearLogisticsQueryLog("https://api.example/Foreign1/PersonalAPI/logisticsQueryLogEmpty", map);
                            }

                            @Override
                            public void onNegative() {
                            }
                        });
            }
            break;

            default:
        }

    }

    private void onItemButtonClick(View view, int position, Object data) {
        // The adapter passes the row's record as an Object, so it is cast back here.
        HttpResponse.InquireLogisticsRecordDetail detail = (HttpResponse.InquireLogisticsRecordDetail) data;
        switch (view.getId()) {
            case R.id.detailButton: {
                // The position is stored before the bounds check, so a negative position is still
                // written to the field while no request is sent.
                deletePosition = position;
                if (position >= 0) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("uid", accessToken);
                    map.put("log_id", detail.id);
                    DialogUtils.showLoadingDialog(getContext());
                    presenter.deleteLogisticsQueryLog("https://api.example/Foreign1/PersonalAPI/logisticsQueryLogEmpty", map);
                }
            }
            break;
            case R.id.transportButton: {
                transportPosition = position;
                if (position >= 0) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("uid", accessToken);
                    map.put("log_id", detail.id);
                    DialogUtils.showLoadingDialog(getContext());
                    // The response arrives in onTransportResult, which reads transportPosition.
                    presenter.startLogisticsQueryLog("https://api.example/Foreign1/PersonalAPI/logisticsQueryLogStart", map);
                }
            }
            break;
            case R.id.ignoreButton: {
                ignorePosition = position;
                if (position >= 0) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("uid", accessToken);
                    map.put("log_id", detail.id);
                    DialogUtils.showLoadingDialog(getContext());
                    presenter.ignoreLogisticsQueryLog("https://api.example/Foreign1/PersonalAPI/logisticsQueryLogIgnore", map);
                }
            }
            break;
            case R.id.actionButton: {
                ignorePosition = position;
                // Sends the ignore request only if the row is not already marked with the "2"
                // value that onIgnoreResult writes, and without a loading dialog; the call dialog
                // is shown in either case.
                if (position >= 0 && !"2".equals(detail.ignore)) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("uid", accessToken);
                    map.put("log_id", detail.id);
                    presenter.ignoreLogisticsQueryLog("https://api.example/Foreign1/PersonalAPI/logisticsQueryLogIgnore", map);
                }
                consultingTelephone = detail.consulting_telephone;
                showCallDialog();
            }
            break;
            default:
        }
    }

    /**
     * Without the permission, the number is saved under "tel" in the USER_INFO preferences and
     * permission is requested with code 1, so onRequestPermissionsResult can read it back and dial
     * after the grant.
     */
    public void callPhone(String tel) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            SharedPreferences sp = getSharedPreferences("USER_INFO", MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("tel", tel);
            editor.apply();
            PermissionHelper.checkAndRequestPermission(this, Manifest.permission.CALL_PHONE, 1);
        } else {
            startActivity(DateUtil.getCallIntent(tel));
        }
    }

    private void showCallDialog() {
        // With no number stored, nothing is shown.
        if (TextUtils.isEmpty(consultingTelephone)) {
            //暂无号码
            return;
        }
        // Copied into a local variable so that the dialog dials the number it displayed, even if a
        // later tap changes consultingTelephone.
        String number = consultingTelephone;

        DialogUtils.showConfirmDialog(this, "提示", "确定呼叫：" + number, "取消", "呼叫", new DialogUtils.ConfirmListener() {
            @Override
            public void onPositive() {
                callPhone(number);
            }

            @Override
            public void onNegative() {
            }
        });
    }

    @Override
    public void onRecordsLoaded(HttpResponse response) {
        // The dialog and the pull-refresh state are reset first, whatever the status.
        DialogUtils.dismissLoadingDialog();
        binding.recordList.refreshComplete();
        switch (response.status) {
            case 200: {
                // A 200 response of any other type changes nothing.
                if (response instanceof HttpResponse.InquireLogisticsRecordData) {
                    HttpResponse.InquireLogisticsRecordData data = (HttpResponse.InquireLogisticsRecordData) response;
                    ArrayList<HttpResponse.InquireLogisticsRecordDetail> list = data.data.data;
                    // Page 1 replaces the list and later pages append; a refresh after three
                    // loaded pages clears them and keeps only the new first page.
                    if (page == 1) {
                        binding.recordList.loadMoreComplete();
                        details.clear();
                        details.addAll(list);
                    } else {
                        binding.recordList.loadMoreComplete();
                        details.addAll(list);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
            break;
            // Marks the list as having no more pages, which switches the footer to its finished
            // state.
            case 144: {
                binding.recordList.setNoMore(true);
            }
            break;
            // Hides the list and shows the empty-state layout; onRefresh makes the list visible
            // again.
            case 125: {
                binding.recordList.setVisibility(View.GONE);
                binding.vehicleNotFoundLayout.getRoot().setVisibility(View.VISIBLE);
            }
            break;
            default:
                // Rolls the page back so a retry asks for the same page; if loading page 3 fails,
                // page returns to 2 and the next load-more requests 3 again.
                if (page > 1) {
                    page--;
                    binding.recordList.loadMoreComplete();
                }
                ToastUtil.showToast(getContext(), response.msg);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 matches the request made in callPhone; other codes go to the superclass.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                SharedPreferences sp = getSharedPreferences("USER_INFO", MODE_PRIVATE);
                String tel = sp.getString("tel", "");
                // The empty default means callPhone never stored a number.
                if ("".equals(tel)) {
                    ToastUtil.showToast(this, "获取不到手机号,无法拨打电话");
                } else {
                    startActivity(DateUtil.getCallIntent(tel));
                }
            } else {
                ToastUtil.showToast(this, "拒绝授权，无法拨打电话");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDeleteResult(HttpResponse response) {
        DialogUtils.dismissLoadingDialog();
        if (response.status == 200) {
            // Removes the row recorded at click time; the list must not have been reloaded since,
            // or a different row is removed.
            details.remove(deletePosition);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(getContext(), response.msg);
        }
    }

    @Override
    public void onIgnoreResult(HttpResponse response) {
        DialogUtils.dismissLoadingDialog();
        if (response.status == 200) {
            // Marks the row with the same "2" value that actionButton checks before sending
            // another ignore request.
            details.get(ignorePosition).ignore = "2";
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(getContext(), response.msg);
        }
    }

    @Override
    public void onTransportResult(HttpResponse response) {
        DialogUtils.dismissLoadingDialog();
        if (response.status == 200) {
            // Marks the row as transported and ignored, then opens the success screen.
            details.get(transportPosition).is_transport = "1";
            details.get(transportPosition).ignore = "2";
            adapter.notifyDataSetChanged();
            startActivity(new Intent(getContext(), InquireLogisticsOkActivity.class));
        } else {
            ToastUtil.showToast(getContext(), response.msg);
        }
    }

    @Override
    public void onClearResult(HttpResponse response) {
        DialogUtils.dismissLoadingDialog();
        if (response.status == 200) {
            // Empties the local list and shows the empty-state layout, as status 125 does.
            details.clear();
            adapter.notifyDataSetChanged();
            binding.recordList.setVisibility(View.GONE);
            binding.vehicleNotFoundLayout.getRoot().setVisibility(View.VISIBLE);
        } else {
            ToastUtil.showToast(getContext(), response.msg);
        }
    }

}
