/*
 * Collects an enterprise's verification data (contact name, ID number, company name, credit code,
 * city, address, a business license photo and authorization agreement photos), then posts it
 * through the presenter. onCreateView binds the views, reads the user info and runs initData,
 * which sets labels for the role and pre-fills from the host activity's earlier result; only after
 * that does bindListeners attach text watchers. Edits, city picks and photo changes write into the
 * shared uploadBean or pactList and then call updateSubmitButton. Photos flow from a popup through
 * a permission check and picker to onActivityResult, where a background executor copies them
 * before the UI thread updates the form. submitCompany validates, builds a parameter map and a
 * file map, and onPostResult opens a result screen.
 */
package www.youcku.com.youcheku.fragment.mine.verify;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gs.keyboard.SecurityEditText;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PriorityTask;
import unnamed.DensityUtil;
import unnamed.DialogUtils;
import unnamed.BitmapUtil;
import unnamed.DateUtil;
import unnamed.KeyboardUtil;
import unnamed.ToastUtil;
import unnamed.QualificationCompanyPresenter;
import unnamed.PhotoPickerHelper;
import unnamed.StringUtil;
import unnamed.ResponseView;
import unnamed.PermissionHelper;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.VideoPlayActivity;
import www.youcku.com.youcheku.activity.mine.verify.ArtificialAuditCompanyResultActivity;
import www.youcku.com.youcheku.activity.mine.verify.CompanyVerifyResultActivity;
import www.youcku.com.youcheku.activity.mine.verify.QualificationCompanyActivity;
import www.youcku.com.youcheku.adapter.LicenseImgAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.CompanyVerifyResultBean;
import www.youcku.com.youcheku.bean.CompanyVerifyUploadBean;
import www.youcku.com.youcheku.bean.CycleBean;
import www.youcku.com.youcheku.bean.UserData;
import www.youcku.com.youcheku.mvp.MVPBaseFragment;
import www.youcku.com.youcheku.view.DragScrollView;

/**
 * 企业认证资料填写页
 *
 * @see QualificationCompanyActivity
 */
public class CompanyBusinessFragment extends MVPBaseFragment<ResponseView, QualificationCompanyPresenter> implements ResponseView, View.OnClickListener {
    /**
     * These views are all looked up in bindViews and stay null until onCreateView has run, so
     * public methods that touch them, such as updateRoleLayout and setArtificialAudit, must only
     * be called after that.
     */
    public TextView mobileText;
    public TextView nameLabel;
    public EditText contactNameEdit;
    public TextView idCardLabel;
    public SecurityEditText idCardEdit;
    public EditText companyNameEdit;
    public EditText companyCodeEdit;
    public EditText addressEdit;
    public TextView submitButton;
    public ImageView licenseImage;
    public ImageView pactImage;
    public ImageView pactDeleteButton;
    public ImageView licenseDeleteButton;
    public TextView licenseHintText;
    public TextView cityText;//所在城市
    public DragScrollView scrollView;
    public LinearLayout hintLayout;
    public RelativeLayout editLayout;
    public ImageView shareButton;
    public RecyclerView pactRecyclerView;

    /**
     * Set only when a license photo comes back from the picker; its path is what gets copied into
     * uploadBean.
     */
    public CycleBean licenseBean;//营业执照
    /**
     * Holds the trimmed text of company name, credit code and address, plus the city and license
     * path; updateSubmitButton and submitCompany both read from it. initData recreates it each
     * time the view is created.
     */
    public CompanyVerifyUploadBean uploadBean;// 申请的资质信息
    /**
     * Sent as organ_type, picks the name and ID labels, and is saved under the key "from".
     */
    public int organType;// 1法人  2经营者
    /**
     * When true, a license photo becomes mandatory, the request is sent with type 2 and success
     * opens the manual-review result screen.
     */
    public boolean artificialAudit;//是否人工审核
    /**
     * Set only by newInstance and not written to the saved state, so it is null after the system
     * re-creates the fragment; updateRoleLayout checks for that before reading the intent.
     */
    public QualificationCompanyActivity activity;

    /**
     * Filled from the earlier result and sent as reject_organ_id only when it is non-empty.
     */
    public String organId;
    public UserData.UserInfoBean userInfo;

    /**
     * When true, the agreement step is hidden, no agreement photo is required and auth_role is
     * sent as 1.
     */
    public boolean legalRole;// 个人是法人吗

    /**
     * Decides which copy path onActivityResult uses for each selected photo.
     */
    public final boolean isAndroidQ;

    /**
     * Built on the first showPhotoPopup call and reused after that.
     */
    public PopupWindow popupWindow;

    /**
     * 1 means the business license and 2 means the agreement list. It must be set before
     * showPhotoPopup, because the permission callback and the async photo result both read it
     * later.
     */
    public int pickMode;//弹框选取图片代码时要用
    /**
     * The add tile is offered only while the list has fewer than four items, and the picker is
     * asked for four minus the current size, so new picks aim to stay within four slots.
     */
    public ArrayList<CycleBean> pactList;
    public LicenseImgAdapter adapter;
    /**
     * The earlier submission; submitCompany compares agreement URLs against it by index to tell
     * which photos changed.
     */
    public CompanyVerifyResultBean resultBean;

    /**
     * Because the priority queue is unbounded, the pool never grows past its five core threads.
     * onDestroy shuts it down.
     */
    public final ExecutorService executor = new ThreadPoolExecutor(5, 6, 0L,
            TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>());

    /**
     * Flags are written straight into fields while the Bundle stays empty, so after re-creation
     * they survive only through onSaveInstanceState.
     */
    public static CompanyBusinessFragment newInstance(QualificationCompanyActivity activity, int organType, boolean artificialAudit, boolean legalRole) {
        CompanyBusinessFragment fragment = new CompanyBusinessFragment();
        Bundle args = new Bundle();
        fragment.organType = organType;
        fragment.activity = activity;
        fragment.artificialAudit = artificialAudit;
        fragment.legalRole = legalRole;
        fragment.setArguments(args);
        return fragment;
    }

    {
        // Computed once per instance, so the Android version check is not repeated for every
        // photo.
        isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the same three keys that onSaveInstanceState writes; if either side's key changes,
        // the other must change with it.
        if (savedInstanceState != null) {
            organType = savedInstanceState.getInt("from");
            artificialAudit = savedInstanceState.getBoolean("mVerifyByArtificial");
            legalRole = savedInstanceState.getBoolean("isLegal");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // bindViews must come first because initData and bindListeners use the fields. userInfo is
        // read before initData because both the role layout and the mobile pre-fill depend on it.
        View view = inflater.inflate(R.layout.fragment_company_business_list, container, false);
        bindViews(view);

        userInfo = YouCheKuApplication.getInstance().getUserInfo();

        initData();

        bindListeners();

        return view;
    }

    public final void initData() {
        // A new bean for each created view, so nothing from a previous view instance remains.
        uploadBean = new CompanyVerifyUploadBean();

        updateRoleLayout(legalRole);

        // 1 gives legal-person labels and 2 gives operator labels; any other value keeps the text
        // from the layout.
        if (organType == 1) {
            nameLabel.setText("法人姓名");
            idCardLabel.setText("法人身份证号");
        } else if (organType == 2) {
            nameLabel.setText("经营者姓名");
            idCardLabel.setText("经营者身份证号");
        }

        licenseImage.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        licenseDeleteButton.setOnClickListener(this);
        cityText.setOnClickListener(this);

        // Returning here also skips creating pactList and the adapter, so the agreement list and
        // the later code that reads pactList depend on user info being present.
        if (userInfo == null) return; //安全检查
        mobileText.setText(userInfo.getMobile());//手机号 默认填入
        pactList = new ArrayList<>();
        adapter = new LicenseImgAdapter(getActivity());
        pactRecyclerView.setLayoutManager(new LinearLayoutManager(
                getContext(), LinearLayoutManager.HORIZONTAL, false));
        pactRecyclerView.setAdapter(adapter);
        // Delete, add and preview taps on the agreement tiles all go through onPhotoItemClick with
        // the adapter position.
        adapter.setListener((view, position, object) -> onPhotoItemClick(view, position, object));
        fillCompanyInfo();
    }

    private void onPhotoItemClick(View view, int position, Object object) {
        // The delete icon asks for confirmation first. A tap at the position just past the last
        // photo is treated as the add tile while there are fewer than four photos; every other tap
        // previews the whole list. For example, with two photos, position 2 opens the picker, and
        // positions 0 and 1 open the preview.
        if (view.getId() == R.id.photo_delete_button) {
            DialogUtils.showAlertDialog(getActivity(), Color.parseColor("#4A90E2"), "提示", "确定删除照片【授权协议】", "取消", "确定", false, false, new DialogUtils.ConfirmListener() {
                @Override
                public void onPositive() {
                    // Removes by the position the adapter reported, then redraws the tiles and
                    // rechecks the button, because an empty agreement list greys it out for
                    // non-legal users.
                    pactList.remove(position);
                    adapter.updateImages(pactList);
                    updateSubmitButton();
                }

                @Override
                public void onNegative() {
                }
            });
        } else if (position == pactList.size() && pactList.size() != 4) {
            // Set before the popup so the later picker result is appended to pactList rather than
            // replacing the license.
            pickMode = 2;
            showPhotoPopup();
        } else {
            openVideoPreview(2);
        }
    }

    /**
     * Type 1 previews the single license image with picField "pic_1", and type 2 previews the
     * whole agreement list. The screen is launched with code 119, and its result is routed to
     * handlePicResult, which reads picField to decide what to clear. If the license is empty, type
     * 1 sends no cycle_list extra.
     */
    public final void openVideoPreview(int type) {
        ArrayList<CycleBean> list = new ArrayList<>();
        Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
        switch (type) {
            case 1:
                if (StringUtil.isNotEmpty(uploadBean.getLicenceFront())) {
                    list.add(new CycleBean(uploadBean.getLicenceFront(), "营业执照", "pic_1", "pic_1"));
                    intent.putExtra("cycle_list", list);
                }
                break;
            case 2:
                intent.putExtra("cycle_list", pactList);
                break;
        }
        intent.putExtra("pos", 0);
        intent.putExtra("url", "");
        startActivityForResult(intent, 119);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void updateSubmitButton() {
        // Returns while detached because the drawables are loaded through the activity.
        if (getActivity() == null) return;
        // The first missing value wins and greys the button. The order is company name, address,
        // city and credit code, then the license only under manual review, then agreements only
        // for non-legal users. Only the background changes, so a tap still reaches submitCompany,
        // which repeats these checks and also checks the contact name and ID number.
        if (StringUtil.isEmpty(uploadBean.getCompanyName())) {
            submitButton.setBackground(getActivity().getDrawable(R.drawable.company_submit_button_grey_bg));
        } else if (StringUtil.isEmpty(uploadBean.getAddress())) {
            submitButton.setBackground(getActivity().getDrawable(R.drawable.company_submit_button_grey_bg));
        } else if (StringUtil.isEmpty(uploadBean.getCity())) {
            submitButton.setBackground(getActivity().getDrawable(R.drawable.company_submit_button_grey_bg));
        } else if (StringUtil.isEmpty(uploadBean.getCompanyCode())) {
            submitButton.setBackground(getActivity().getDrawable(R.drawable.company_submit_button_grey_bg));
        } else if (artificialAudit && StringUtil.isEmpty(uploadBean.getLicenceFront())) {
            submitButton.setBackground(getActivity().getDrawable(R.drawable.company_submit_button_grey_bg));
        } else if (!legalRole && pactList.size() == 0) {
            submitButton.setBackground(getActivity().getDrawable(R.drawable.company_submit_button_grey_bg));
        } else {
            submitButton.setBackground(getActivity().getDrawable(R.drawable.company_submit_button_bg));
        }
    }

    @SuppressLint("CheckResult")
    public final void fillCompanyInfo() {
        // Assumes the host is QualificationCompanyActivity. With no earlier result the form stays
        // empty apart from the mobile number.
        if (((QualificationCompanyActivity) getActivity()).getVerifyResultBean() == null)
            return;
        resultBean = (CompanyVerifyResultBean) ((QualificationCompanyActivity) getActivity()).getVerifyResultBean();
        RequestOptions options;

        // Because initData runs before bindListeners, the setText calls here fire no text
        // watchers; the explicit uploadBean setters further down are what carry these values into
        // validation.
        organId = resultBean.getOrgan_id();
        mobileText.setText(resultBean.getOrgan_tel());
        idCardEdit.setText(resultBean.getIdcard_no());
        companyNameEdit.setText(resultBean.getOrgan_name());
        companyCodeEdit.setText(resultBean.getBusiness_license_no());
        cityText.setText(resultBean.getOrgan_city());

        contactNameEdit.setText(resultBean.getOrgan_contact());
        addressEdit.setText(resultBean.getOrgan_address());

        options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        String licenseUrl = resultBean.getBusiness_license_pic_1();
        if (licenseUrl != null) {
            // Only the displayed URL is cut at the "?OSSAccessKeyId" query marker; for example
            // "a.jpg?OSSAccessKeyId=x" loads as "a.jpg". uploadBean keeps the value exactly as
            // returned.
            String[] pics = licenseUrl.split("\\?OSSAccessKeyId");
            if (pics.length > 0) licenseUrl = pics[0];
            options.placeholder(R.drawable.stub_image);
            licenseDeleteButton.setVisibility(View.VISIBLE);
        } else {
            options.placeholder(R.drawable.default_cycler_icon);
            licenseDeleteButton.setVisibility(View.INVISIBLE);
        }

        // The options set here become the defaults for requests made through this RequestManager.
        RequestManager builder = Glide.with(getActivity());
        builder.setDefaultRequestOptions(options);
        builder.load(licenseUrl).into(licenseImage);

        List<CompanyVerifyResultBean.LicenseImageBean> pacts = resultBean.getAuth_pact_pic();
        if (pacts != null && pacts.size() > 0) {
            options.placeholder(R.drawable.stub_image);
            pactDeleteButton.setVisibility(View.VISIBLE);
        } else {
            options.placeholder(R.drawable.default_cycler_icon);
            pactDeleteButton.setVisibility(View.INVISIBLE);
        }
        // The null check in the loop condition makes a missing list skip the loop. Entries with an
        // empty URL are dropped, and each title uses the server's own index.
        for (int i = 0; pacts != null && i < pacts.size(); i++) {
            if (StringUtil.isNotEmpty(pacts.get(i).getUrl())) {
                CycleBean bean = new CycleBean(pacts.get(i).getUrl(), "授权协议" + pacts.get(i).getIndex(), "", "");
                pactList.add(bean);
            }
        }
        adapter.updateImages(pactList);

        // Copies the server values so that the button state and submitCompany see them even if the
        // user edits nothing.
        uploadBean.setCity(resultBean.getOrgan_city());
        uploadBean.setCompanyName(resultBean.getOrgan_name());
        uploadBean.setCompanyCode(resultBean.getBusiness_license_no());
        uploadBean.setAddress(resultBean.getOrgan_address());
        uploadBean.setLicenceFront(resultBean.getBusiness_license_pic_1());
        updateSubmitButton();
    }

    @SuppressLint("SetTextI18n")
    public void updateRoleLayout(boolean legal) {
        legalRole = legal;
        if (legalRole) {//如果是法人，隐藏步骤二
            editLayout.setVisibility(View.GONE);
            contactNameEdit.setFocusableInTouchMode(false);
        } else {
            contactNameEdit.setFocusableInTouchMode(true);
            hintLayout.setVisibility(View.GONE);
            editLayout.setVisibility(View.VISIBLE);
            nameLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.register_required, 0);
        }
        // Only adds the required marker and never removes it; the manual-review flag decides
        // whether the license label gets it.
        if (artificialAudit) {
            licenseHintText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.register_required, 0);
        }
        //法人且已实名时，自动填入姓名和身份证号
        if (legalRole && activity != null && activity.getIntent() != null && activity.getIntent().getIntExtra("person_verify_status", 0) != 0) {
            if (userInfo != null) {
                contactNameEdit.setText("" + userInfo.getRealname());
                idCardEdit.setText("" + userInfo.getCar_id());
                idCardEdit.setEnabled(false);
            }
        } else {
            contactNameEdit.setText("");
            idCardEdit.setText("");
            idCardEdit.setEnabled(true);
        }
    }

    public final void bindListeners() {
        // Each watcher stores the trimmed text after every change and rechecks the button. The
        // contact name and ID fields have no watcher and are read directly when submitting.
        companyNameEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                uploadBean.setCompanyName(s.toString().trim());
                updateSubmitButton();
            }
        });

        companyCodeEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Scrolls the scroll view down by its own height before each edit of this field;
                // the address watcher does the same.
                scrollView.scrollTo(0, scrollView.getHeight());
            }

            @Override
            public void afterTextChanged(Editable s) {
                uploadBean.setCompanyCode(s.toString().trim());
                updateSubmitButton();
            }
        });

        addressEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                scrollView.scrollTo(0, scrollView.getHeight());
            }

            @Override
            public void afterTextChanged(Editable s) {
                uploadBean.setAddress(s.toString().trim());
                updateSubmitButton();
            }
        });

        pactImage.setOnClickListener(this);
        pactDeleteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }


    /**
     * Maps the layout ids to fields; it must run before any method that touches a view.
     */
    public final void bindViews(View view) {
        mobileText = view.findViewById(R.id.tv_phone);
        nameLabel = view.findViewById(R.id.name_text);
        contactNameEdit = view.findViewById(R.id.et_contact);
        idCardLabel = view.findViewById(R.id.id_card_text);
        idCardEdit = view.findViewById(R.id.id_card_edit);
        companyNameEdit = view.findViewById(R.id.et_company);
        companyCodeEdit = view.findViewById(R.id.et_credit_code);
        cityText = view.findViewById(R.id.city_text);
        addressEdit = view.findViewById(R.id.et_address);
        submitButton = view.findViewById(R.id.tv_submit);
        licenseImage = view.findViewById(R.id.license_image);
        pactImage = view.findViewById(R.id.pact_image);
        pactDeleteButton = view.findViewById(R.id.pact_delete_button);
        licenseDeleteButton = view.findViewById(R.id.license_delete_button);
        licenseHintText = view.findViewById(R.id.tv_hint);
        scrollView = view.findViewById(R.id.scrollView);
        hintLayout = view.findViewById(R.id.hint_layout);
        editLayout = view.findViewById(R.id.rl);
        shareButton = view.findViewById(R.id.share_button);
        pactRecyclerView = view.findViewById(R.id.pact_recycler);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the keys that onCreate restores: "from", "mVerifyByArtificial" and "isLegal".
        if (outState != null) {
            outState.putInt("from", organType);
            outState.putBoolean("mVerifyByArtificial", artificialAudit);
            outState.putBoolean("isLegal", legalRole);
        }
    }

    /**
     * Passing false leaves an earlier required marker in place. The button look is not refreshed
     * here, so it catches up on the next edit.
     */
    public void setArtificialAudit(boolean artificialAudit) {
        this.artificialAudit = artificialAudit;
        if (artificialAudit) {
            licenseHintText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.register_required, 0);
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // The keyboard is hidden before every click, whichever view was tapped.
        KeyboardUtil.hideSoftInput(activity);
        switch (v.getId()) {
            case R.id.city_text:
                // The picker needs both of the activity's static city lists to be non-null and
                // non-empty; otherwise only a toast is shown.
                if (QualificationCompanyActivity.getCityList() != null && QualificationCompanyActivity.getCityList().size() != 0 &&
                        QualificationCompanyActivity.getCityCityLists() != null && QualificationCompanyActivity.getCityCityLists().size() != 0)
                    showCityPicker();
                else
                    ToastUtil.showError(getActivity(), "没有数据");
                break;
            case R.id.license_image:
                // A license already chosen opens the preview, where it can be removed; an empty
                // slot opens the photo popup in license mode.
                if (StringUtil.isNotEmpty(uploadBean.getLicenceFront())) {
                    openVideoPreview(1);
                } else {
                    pickMode = 1;
                    showPhotoPopup();
                }
                break;
            case R.id.tv_submit:
                submitCompany();
                break;
            case R.id.license_delete_button:
                // On confirm, the slot is reset to the default icon and licenceFront is emptied,
                // which greys the button again under manual review.
                DialogUtils.showAlertDialog(getActivity(), Color.parseColor("#4A90E2"), "提示", "确定删除照片【营业执照】", "取消", "确定", false, false, new DialogUtils.ConfirmListener() {
                    @Override
                    public void onPositive() {
                        licenseDeleteButton.setVisibility(View.GONE);
                        Glide.with(getActivity())
                                .load(R.drawable.default_cycler_icon)
                                .into(licenseImage);
                        uploadBean.setLicenceFront("");
                        updateSubmitButton();
                    }

                    @Override
                    public void onNegative() {
                    }
                });
                break;
            case R.id.share_button:
                DialogUtils.showShareDialog(getActivity());
                break;
        }
    }

    /**
     * 选取照片弹框
     */
    public final void showPhotoPopup() {
        // root is a freshly inflated layout used only as the anchor passed to showAtLocation.
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.activity_qualification_business, null);
        View view = View.inflate(getActivity(), R.layout.view_airplane_mode_tips_dialog, null);
        Button camera = view.findViewById(R.id.chose_camera);
        Button photo = view.findViewById(R.id.chose_photo);
        Button done = view.findViewById(R.id.cancel);
        View line = view.findViewById(R.id.blankView);
        Button clear = view.findViewById(R.id.clear);

        clear.setVisibility(View.GONE);
        line.setVisibility(View.GONE);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // Camera, gallery and cancel all route to onPopupItemClick, which dismisses the popup
        // after handling the tap.
        View.OnClickListener listener = v -> onPopupItemClick(v);
        camera.setOnClickListener(listener);
        photo.setOnClickListener(listener);
        done.setOnClickListener(listener);


        // The first call builds a popup as wide as the screen and 250dp tall, dims the activity
        // window to 0.7 alpha and shows it at the bottom. Later calls toggle: a visible popup is
        // dismissed, a hidden one is dimmed and shown again.
        if (popupWindow == null) {
            int popupWinH = DensityUtil.dp2px(getActivity(), 250);
            popupWindow = new PopupWindow(view, screenWidth, popupWinH);
            popupWindow.setAnimationStyle(R.style.PopupAnimation);//设置动画
            //弹出时背景变暗
            Window window = getActivity().getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 0.7f;
            getActivity().getWindow().setAttributes(lp);
            //点击外部消失
            popupWindow.setOutsideTouchable(true);
            //获取焦点以响应返回键
            popupWindow.setFocusable(true);
            popupWindow.showAtLocation(root, Gravity.BOTTOM | Gravity.START, 0, 0);
        } else {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                Window window = getActivity().getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = 0.7f;
                getActivity().getWindow().setAttributes(lp);
                popupWindow.showAtLocation(root, Gravity.BOTTOM | Gravity.START, 0, 0);
            }
        }
        // Registered on every call; on dismissal the window's alpha goes back to 1.0.
        popupWindow.setOnDismissListener(() -> restoreWindowAlpha());
    }


    /**
     * Gallery uses permission code 2 and camera uses code 1; these codes match
     * onRequestPermissionsResult and are reused as picker request codes for onActivityResult. The
     * cancel button only reaches the final dismiss.
     */
    private void onPopupItemClick(View v) {
        switch (v.getId()) {
            case R.id.chose_photo:
                // When the check returns false, the flow resumes in onRequestPermissionsResult
                // under the same code.
                if (PermissionHelper.checkAndRequestPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                    if (pickMode == 2) {
                        // Asks for the agreement slots that are still free; for example, with
                        // three agreements already chosen the picker allows one more. License mode
                        // always asks for one photo.
                        PhotoPickerHelper.openFragmentPicker(CompanyBusinessFragment.this, 4 - pactList.size(), 2);
                    } else {
                        PhotoPickerHelper.openFragmentPicker(CompanyBusinessFragment.this, 1, 2);
                    }
                }
                break;
            case R.id.chose_camera:
                if (PermissionHelper.checkAndRequestPermission(getActivity(), android.Manifest.permission.CAMERA, 1)) {
                    try {
                        PhotoPickerHelper.openFragmentCamera(this, 1);
                    } catch (Exception e) {
                        ToastUtil.showToast(getActivity(), "无法打开相机");
                    }
                }
                break;
        }
        popupWindow.dismiss();
    }


    //弹框关闭后恢复背景亮度
    private void restoreWindowAlpha() {
        // Reads the activity on dismissal, so it depends on the fragment still being attached at
        // that point.
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1.0f;
        getActivity().getWindow().setAttributes(lp);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // On a grant, code 1 reopens the camera and code 2 reopens the gallery; the gallery count
        // is recomputed from pickMode and pactList at that moment. A denial or an empty result
        // only shows a warning.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoPickerHelper.openFragmentCamera(CompanyBusinessFragment.this, 1);
                } else {
                    ToastUtil.showWarning(getActivity(), "没有权限");
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoPickerHelper.openFragmentPicker(CompanyBusinessFragment.this, pickMode == 2 ? 4 - pactList.size() : 1, 2);
                } else {
                    ToastUtil.showWarning(getActivity(), "没有权限");
                }
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Camera (1) and gallery (2) both return their photos under "keyOfEasyPhotosResult". A
        // cancelled or empty result leaves the form unchanged.
        switch (requestCode) {
            case 1:
            case 2:
                if (resultCode == Activity.RESULT_CANCELED) {
                    break;
                }
                if (data == null) break;
                // The catch covers only reading the extra and handing the task to the executor;
                // exceptions thrown inside the task are not caught here.
                try {
                    final ArrayList<Photo> selectedPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");

                    executor.execute(new PriorityTask(1) {
                        @Override
                        public void execute() {
                            // Each photo is copied on a pool thread and its path is replaced by
                            // the copy. A missing source file shows an error and stops the loop
                            // before the last index, so the form is not updated for that batch.
                            for (int i = 0; i < selectedPhotos.size(); i++) {
                                File photo = new File(selectedPhotos.get(i).path);
                                if (!photo.exists()) {
                                    ToastUtil.showError(getActivity(), "图片不存在");
                                    break;
                                }
                                // On Android Q and above, the bitmap is read from the content URI
                                // into a new picture file. If no file can be created, the original
                                // path is kept.
                                if (isAndroidQ) {
                                    File image = BitmapUtil.createPictureFile(getActivity());
                                    if (image != null) {
                                        Bitmap bitmap = BitmapUtil.getBitmapFromUri(selectedPhotos.get(i).uri, getActivity());
                                        if (bitmap != null) {
                                            BitmapUtil.saveBitmap(bitmap, image.getAbsolutePath());
                                            bitmap.recycle();
                                        }
                                        selectedPhotos.get(i).path = image.getPath();
                                    }
                                } else {
                                    // Older versions write a resized, rotated JPEG into the cache
                                    // directory, named with a timestamp.
                                    File file = new File(BitmapUtil.getCachePath(getActivity()), DateUtil.getTimeStamp() + ".jpg");
                                    BitmapUtil.saveRotatedJpeg(selectedPhotos.get(i).path, file.getPath(), 480, 800, 1024);
                                    selectedPhotos.get(i).path = file.getPath();
                                }
                                // The UI update runs once, after the last photo has been
                                // processed.
                                if (i == selectedPhotos.size() - 1) {
                                    getActivity().runOnUiThread(() -> {
                                        // License mode uses only the first photo. Agreement mode
                                        // appends every photo, titling each with the list size
                                        // before it is added: with one agreement already present,
                                        // two new picks become "授权协议1" and "授权协议2".
                                        if (pickMode == 1) {
                                            licenseBean = new CycleBean(selectedPhotos.get(0).path, "营业照", "", "");
                                            Glide.with(getActivity())
                                                    .load(licenseBean.getUrl())
                                                    .into(licenseImage);
                                            uploadBean.setLicenceFront(licenseBean.getUrl());
                                            licenseDeleteButton.setVisibility(View.VISIBLE);
                                        } else {
                                            for (int index = 0; index < selectedPhotos.size(); index++) {
                                                CycleBean pactBean = new CycleBean(selectedPhotos.get(index).path, "授权协议" + pactList.size(), "", "");
                                                pactList.add(pactBean);
                                            }
                                            adapter.updateImages(pactList);
                                        }
                                        updateSubmitButton();
                                    });
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    DialogUtils.dismissWaitDialog();
                    ToastUtil.showError(getActivity(), "无法上传图片");
                    e.printStackTrace();
                }
                break;
            // Returning from the preview screen opened with code 119.
            case 119://查看图片
                if (data != null) {
                    handlePicResult(data);
                }
                break;
        }
    }

    /**
     * data must carry a picField extra, because a switch on a null String throws
     * NullPointerException. "pic_1" empties the license slot and "pic_2" empties the single
     * agreement image and authPactPic; any other value only refreshes the button.
     */
    public final void handlePicResult(Intent data) {
        if (data == null) return;
        switch (data.getStringExtra("picField")) {
            case "pic_1"://营业执照
                licenseDeleteButton.setVisibility(View.GONE);
                Glide.with(getActivity())
                        .load(R.drawable.default_cycler_icon)
                        .into(licenseImage);
                uploadBean.setLicenceFront("");
                break;
            case "pic_2"://授权照
                pactDeleteButton.setVisibility(View.GONE);
                Glide.with(getActivity())
                        .load(R.drawable.default_cycler_icon)
                        .into(pactImage);
                uploadBean.setAuthPactPic("");
                break;
        }
        updateSubmitButton();
    }

    /**
     * Load results are not used on this screen; only post results are handled.
     */
    @Override
    public void onLoadResult(int result, Object response) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Already queued copy tasks may still finish, but no new tasks are accepted after this.
        executor.shutdown();
    }

    /**
     * 提交
     */
    public final void submitCompany() {
        String contactName = contactNameEdit.getText().toString();// 联系人
        if (StringUtil.isEmpty(contactName)) {
            ToastUtil.showToast(getActivity(), "请先法人姓名");
            return;
        }
        if (StringUtil.isEmpty(uploadBean.getCompanyName())) {
            ToastUtil.showToast(getActivity(), "请先填写企业名称");
            return;
        }
        if (StringUtil.isEmpty(uploadBean.getAddress())) {
            ToastUtil.showToast(getActivity(), "请先填写通讯地址");
            return;
        }
        if (StringUtil.isEmpty(uploadBean.getCity())) {
            ToastUtil.showToast(getActivity(), "请先选择经营城市");
            return;
        }
        if (StringUtil.isEmpty(uploadBean.getCompanyCode())) {
            ToastUtil.showToast(getActivity(), "请先填写统一信用代码");
            return;
        }
        Map<String, String> file = new HashMap<>();
        Map<String, String> param = new HashMap<>();
        if (StringUtil.isEmpty(uploadBean.getLicenceFront())) {
            if (artificialAudit) {
                ToastUtil.showToast(getActivity(), "请先选择营业执照");
                return;
            }
        } else {//如果有，就上传
            file.put("business_license_pic", uploadBean.getLicenceFront());
        }

        if (pactList.size() == 0) {//如果是法人，不用上传授权协议
            if (!legalRole) {
                ToastUtil.showToast(getActivity(), "请先选择授权协议");
                return;
            }
        } else {
            //把协议照片放入
            for (int i = 0; i < pactList.size(); i++) {
                // An agreement whose URL equals the earlier result's URL at the same index is sent
                // as "1" and nothing is uploaded for it; any other entry goes into the file map.
                // Slots after the last photo, up to the fourth, are sent as "0". For example, two
                // unchanged server photos give slots 1 and 2 as "1" and slots 3 and 4 as "0".
                if (resultBean != null && resultBean.getAuth_pact_pic() != null && i < resultBean.getAuth_pact_pic().size() && pactList.get(i).getUrl() != null &&
                        pactList.get(i).getUrl().equals(resultBean.getAuth_pact_pic().get(i).getUrl())) {
                    param.put("auth_pact_pic_" + (i + 1), "1");//未变化
                } else //有变化提交图片
                    file.put("auth_pact_pic_" + (i + 1), pactList.get(i).getUrl());
            }
            for (int i = pactList.size(); i < 4; i++) {
                param.put("auth_pact_pic_" + (i + 1), "0");//删除协议照片
            }
        }
        if (StringUtil.isNotEmpty(organId))
            param.put("reject_organ_id", organId);
        param.put("uid", YouCheKuApplication.getInstance().getUid());
        param.put("token", YouCheKuApplication.getInstance().getToken());
        param.put("organ_type", String.valueOf(organType));
        String idNo = idCardEdit.getText().toString();
        // Checked after the maps are built; returning here simply discards them.
        if (idNo.length() < 18) {
            ToastUtil.showWarning(getActivity(), "请输入合法身份证号");
            return;
        }
        param.put("idcard_no", idCardEdit.getText().toString());
        param.put("organ_contact", contactName);
        // Reads userInfo directly, so submitting depends on user info having been present when the
        // view was created.
        param.put("organ_tel", userInfo.getMobile());
        param.put("organ_name", uploadBean.getCompanyName() + "");
        param.put("business_license_no", uploadBean.getCompanyCode());
        param.put("organ_city", uploadBean.getCity());
        param.put("organ_address", uploadBean.getAddress());

        // A non-legal submission also sends auth_pact_pic from uploadBean.
        if (legalRole) {
            param.put("auth_role", "1");
        } else {
            param.put("auth_role", "2");
            param.put("auth_pact_pic", uploadBean.getAuthPactPic());
        }
        //类型 1审核型  2人审型
        if (artificialAudit) {
            param.put("type", "2");
            param.put("business_license_pic", uploadBean.getLicenceFront());
        } else {
            param.put("type", "1");
        }
        // The endpoint goes into the map under "url" and is also passed as the first argument to
        // postData.
        param.put("url", "https://www.carstore.example/Foreign1/AuthAPI/organ_msg_upload");
        param.put("mVerifyByArtificial", artificialAudit ? "1" : "2");
        // The loading dialog shown here is dismissed at the start of onPostResult, whatever the
        // request code.
        DialogUtils.showLoadingDialog(getActivity());
        presenter.postData("https://www.carstore.example/Foreign1/AuthAPI/organ_msg_upload", param, file);
    }

    @Override
    public void onPostResult(int reqCode, Object response) {
        DialogUtils.dismissLoadingDialog();
        switch (reqCode) {
            case 200:
                try {
                    JSONObject object = (JSONObject) response;
                    if (object.getInt("status") == 200) {
                        Intent intent;
                        boolean legal = legalRole;
                        ToastUtil.showToast(getActivity(), "提交成功");
                        String currentOrganId = object.getString("organ_id");
                        if (artificialAudit) {
                            intent = new Intent(getActivity(), ArtificialAuditCompanyResultActivity.class);
                            intent.putExtra("needRefreshQualificationTypeActivity", true);
                            intent.putExtra("isLegal", legal);
                            intent.putExtra("organId", currentOrganId);
                            startActivity(intent);
                        } else {
                            intent = new Intent(getActivity(), CompanyVerifyResultActivity.class);
                            intent.putExtra("needRefreshQualificationTypeActivity", true);
                            intent.putExtra("organId", currentOrganId);
                            startActivity(intent);
                        }
                        getActivity().setResult(213, new Intent());
                        getActivity().finish();
                    } else {
                        String msg = object.getString("msg");
                        ToastUtil.showError(getActivity(), msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showError(getActivity(), e.getMessage());
                }
                break;
            case 404:
                ToastUtil.showError(getActivity(), response.toString());
                break;
        }
    }

    /**
     * Builds a two-level picker from the activity's static city lists as a non-cancellable dialog.
     * The initial selection is index 0 at the first level and index 1 at the second.
     */
    public void showCityPicker() {
        KeyboardUtil.closeKeyboard(getActivity());//关闭系统键盘

        OptionsPickerBuilder builder = new OptionsPickerBuilder(getActivity(), (options1, options2, options3, v) -> onCityPicked(options1, options2, options3, v));
        builder.setTitleText("请选择");
        builder.setContentTextSize(16);
        builder.setDividerColor(Color.parseColor("#D8D8D8"));
        builder.setSelectOptions(0, 1);
        builder.setBgColor(Color.WHITE);
        builder.setTitleBgColor(Color.parseColor("#F9F9F9"));
        builder.setTitleColor(Color.parseColor("#BFBFBF"));
        builder.setCancelColor(Color.parseColor("#3E90FF"));
        builder.setSubmitColor(Color.parseColor("#3E90FF"));
        builder.setTextColorCenter(Color.parseColor("#2A2A2A"));
        builder.isDialog(true);
        builder.isCenterLabel(false);
        builder.setOutSideColor(Color.TRANSPARENT);
        builder.setOutSideCancelable(false);

        OptionsPickerView pickerView = builder.build();
        pickerView.setPicker(QualificationCompanyActivity.getCityList(), QualificationCompanyActivity.getCityCityLists());
        pickerView.show();
    }

    /**
     * The third level is ignored; the city name comes from the second-level list at the picked
     * indices and is written both to the label and to uploadBean before the button is rechecked.
     */
    private void onCityPicked(int options1, int options2, int options3, View v) {
        String city = QualificationCompanyActivity.getCityCityLists().get(options1)
                .get(options2).getName();
        cityText.setText(city);
        uploadBean.setCity(city);
        updateSubmitButton();
    }
}
