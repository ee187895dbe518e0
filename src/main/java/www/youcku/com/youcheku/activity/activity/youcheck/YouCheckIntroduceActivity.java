/*
 * Vehicle inspection introduction screen. onCreate builds a RecyclerView holding a banner adapter
 * followed by a list adapter, then asks the presenter for detection types. The reply arrives in
 * onMainData, which parses it into introduceBean and rebuilds the adapters so the list adapter
 * receives the fetched items. Header taps open other screens, close this one, dial a number or
 * show a bottom popup. showPopup dims the window while the popup is open and restores it on
 * dismiss.
 */
package www.youcku.com.youcheku.activity.activity.youcheck;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.Gson;

import java.util.LinkedList;
import java.util.List;

import unnamed.DateUtil;
import unnamed.DialogUtils;
import unnamed.YouCheckIntroducePresenter;
import unnamed.YouCheckIntroduceView;
import unnamed.PermissionHelper;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.CarCheckImageLayoutAdapter;
import www.youcku.com.youcheku.adapter.CarCheckListAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.YouCheckIntrouduceBean;
import www.youcku.com.youcheku.databinding.ActivityYoucheckIntroduceBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class YouCheckIntroduceActivity extends MVPBaseActivity<YouCheckIntroduceView, YouCheckIntroducePresenter> implements YouCheckIntroduceView, View.OnClickListener {

    /**
     * Set in onCreate before any other method runs; setupAdapters and showPopup depend on it.
     */
    public ActivityYoucheckIntroduceBinding binding;
    /**
     * Stays null until a status-200 reply parses in onMainData, so the first adapter build in
     * onCreate passes a null list.
     */
    public YouCheckIntrouduceBean introduceBean;

    // Lets the image adapter open a popup on the given activity
    public static void openPopup(YouCheckIntroduceActivity activity, int resLayout) {
        activity.showPopup(resLayout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityYoucheckIntroduceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.txtTip.setText("车辆检测");

        // The adapters are built before the fetch so the banner appears at once; the list is
        // filled only when onMainData rebuilds everything.
        setupAdapters();

        openDetectionPage();
        setClickListeners();
    }

    // Shows the loading dialog and requests the detection types for the current user
    public final void openDetectionPage() {
        DialogUtils.showLoadingDialog(this);
        // accessToken is inherited from the base activity and is appended as the uid parameter
        // without encoding.
        String fullUrl = "https://www.carcheck.example/Foreign1/Detection/detectType?uid=" + accessToken;
        presenter.fetchMainData(fullUrl);
    }

    public final CarCheckListAdapter createListAdapter() {
        // Raw List left null if any link in the chain is null, so before loading, or when a reply
        // has no list, the adapter receives null.
        List introList = null;
        if (introduceBean != null && introduceBean.getData() != null && introduceBean.getData().getList() != null) {
            introList = introduceBean.getData().getList();
        }
        LinearLayoutHelper listConfig = new LinearLayoutHelper();
        return new CarCheckListAdapter(this, listConfig, introList);
    }

    @SuppressLint({"NonConstantResourceId", "ClickableViewAccessibility"})
    public final CarCheckImageLayoutAdapter createImageAdapter() {
        // Anonymous subclass that overrides binding only to attach a touch listener to each item.
        return new CarCheckImageLayoutAdapter(this, new LinearLayoutHelper()) {
            @Override
            public void onBindViewHolder(CarCheckImageLayoutAdapter.MainViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Any touch on the item consumes the event and opens the tip popup on press
                holder.itemView.setOnTouchListener((v, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        openPopup(YouCheckIntroduceActivity.this, R.layout.layout_youcheck_tip);
                    }
                    // Returning true for every action consumes the whole gesture, so the item's
                    // normal click handling never fires. Only ACTION_DOWN opens the popup, so
                    // there is one popup per press.
                    return true;
                });
            }

        };
    }


    @Override
    public void onMainData(int requestCode, Object result) {
        // Only code 200 is parsed; any other code shows the result text as a toast.
        if (requestCode == 200) {
            try {
                introduceBean = new Gson().fromJson(result.toString(), YouCheckIntrouduceBean.class);
                // The list is refreshed by building a new layout manager and DelegateAdapter
                // rather than by notifying, so createListAdapter reads the new introduceBean.
                setupAdapters();
            } catch (Exception e) {
                ToastUtil.showToast(this, "数据解析错误");
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToast(this, result.toString());
        }
        // Runs after both branches, including a caught parse failure, so the loading dialog from
        // openDetectionPage is closed.
        DialogUtils.dismissLoadingDialog();
    }

    public final void setupAdapters() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        // Caps the pool for view type 0 at 10 recycled views. The cap is reapplied each time the
        // adapters are rebuilt.
        binding.recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);

        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);

        CarCheckImageLayoutAdapter bannerAdapter = createImageAdapter();
        // The order of insertion is the display order: banner first, then the list.
        if (bannerAdapter != null) adapters.add(bannerAdapter);


        CarCheckListAdapter listAdapter = createListAdapter();
        if (listAdapter != null) adapters.add(listAdapter);

        delegateAdapter.setAdapters(adapters);

        binding.recyclerView.setAdapter(delegateAdapter);
    }

    public final void setClickListeners() {
        binding.tvHeader1.setOnClickListener(this);
        binding.tvHeader2.setOnClickListener(this);
        binding.tvHeader3.setOnClickListener(this);
        binding.top.setOnClickListener(this);
        binding.tvHeader4.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Any id not listed falls through to default and does nothing.
        switch (v.getId()) {

            case R.id.tvHeader1:
                startActivity(new Intent(YouCheckIntroduceActivity.this, ServiceCityActivity.class));
                break;

            case R.id.tvHeader4:
                callPhone("13800000000");
                break;

            case R.id.tvHeader2:
                finish();
                break;

            case R.id.tvHeader3:
                startActivity(new Intent(YouCheckIntroduceActivity.this, AddCheckActivity.class));
                break;
            case R.id.top_image:
                showPopup(R.layout.layout_tip);
                break;
            default:
                break;
        }
    }

    public final void callPhone(String phoneNumber) {
        // The number is dialled only after the CALL_PHONE grant. On denial, the toast uses the
        // application context.
        PermissionHelper.requestPermission(this, Manifest.permission.CALL_PHONE,
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = DateUtil.buildCallIntent(phoneNumber);
                        startActivity(intent);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtil.showToast(YouCheKuApplication.getAppContext(), "您拒绝了手机拨号权限,请先同意权限");
                    }
                });

    }

    public final void showPopup(int resLayout) {

        // The inflated layout must contain top_close_image and tv_add_checked, because both views
        // get click listeners below.
        View parent = View.inflate(this, resLayout, null);
        ImageView tv_close = parent.findViewById(R.id.top_close_image);
        TextView tv_v = parent.findViewById(R.id.tv_add_checked);
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The popup spans the full screen width, and its height wraps the content.
        PopupWindow popup = new PopupWindow(parent, width, height);
        popup.setAnimationStyle(R.style.AnimBottom);
        // Dim the window while the popup is shown
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.7f;
        getWindow().setAttributes(attributes);

        popup.setOutsideTouchable(true);
        // Focusable together with outside-touchable lets the back key and taps outside the popup
        // dismiss it.
        popup.setFocusable(true);
        popup.showAtLocation(binding.getRoot(), Gravity.BOTTOM | Gravity.START, 0, 0);
        // Restores full opacity on every way of dismissing: outside tap, back key or either
        // button.
        popup.setOnDismissListener(() -> {
            WindowManager.LayoutParams attributes1 = getWindow().getAttributes();
            attributes1.alpha = 1f;
            getWindow().setAttributes(attributes1);
        });
        // Both buttons only dismiss the popup; neither starts any other action.
        tv_v.setOnClickListener(v -> {
            if (parent != null) {
                popup.dismiss();
            }
        });
        tv_close.setOnClickListener(v -> {
            if (parent != null) {
                popup.dismiss();
            }
        });
    }
}
