/*
 * Shows the user's qualification (verification) types in a list and opens the right screen for
 * each tapped row, based on its type and status. onCreate sets up the views and requests the
 * auth-status list. It also fetches member info when the cached user info lacks a mobile, real
 * name or car id. The auth-status response fills the list: the first entry's status becomes
 * verifyStatus, which the person and supplement routes read, and the second entry decides whether
 * the company entry is shown. Every screen opened here uses request code 213, and a returned
 * result with data reloads the auth status.
 */
package www.youcku.com.youcheku.activity.mine.verify;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.List;

import unnamed.DialogUtils;
import unnamed.ResultPresenter;
import unnamed.QualificationTypeView;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.mine.ykvip.SupplementActivity;
import www.youcku.com.youcheku.adapter.mine.QualificationTypeAdapter;
import www.youcku.com.youcheku.bean.QualificationTypeBean;
import www.youcku.com.youcheku.bean.UserData;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class QualificationTypeActivity extends MVPBaseActivity<QualificationTypeView, ResultPresenter> implements QualificationTypeView {
    public TextView titleView;
    public RecyclerView recyclerView;
    public TextView companyEntryView;

    /**
     * -1 means the auth status has not loaded yet: routeSupplement refuses to go on, and
     * routePersonVerify falls to its default branch and shows an error.
     */
    public int verifyStatus = -1;
    /**
     * Set by loadMobile and passed to QualificationOpenActivity only when the person status is 0;
     * it stays null until member info is available.
     */
    public String mobile;

    public final void initViews(View view) {
        titleView = view.findViewById(R.id.title_name);
        recyclerView = view.findViewById(R.id.rv_list);
        companyEntryView = view.findViewById(R.id.tv_company_entry);
        // The standalone company entry always opens the company form, whatever the company status,
        // and passes the current person status along.
        companyEntryView.setOnClickListener(this::startCompanyVerify);
    }

    private void startCompanyVerify(View view) {
        Intent intent = new Intent(this, QualificationCompanyActivity.class);
        intent.putExtra("person_verify_status", verifyStatus);
        startActivityForResult(intent, 213);
    }

    /**
     * Status 0 opens the form, 1 to 3 open the manual-audit result, and 4 opens the verified
     * result. Any other value leaves the intent null, so an error toast is shown and nothing
     * starts.
     */
    public final void routeCompanyVerify(int status, String organId) {
        Intent intent = null;
        switch (status) {
            case 0:
                intent = new Intent(this, QualificationCompanyActivity.class);
                intent.putExtra("person_verify_status", verifyStatus);
                break;
            case 1:
            case 2:
            case 3:
                intent = new Intent(this, ArtificialAuditCompanyResultActivity.class);
                intent.putExtra("organId", organId);
                break;
            case 4:
                intent = new Intent(this, CompanyVerifyResultActivity.class);
                intent.putExtra("organId", organId);
                break;
            default:
                break;
        }
        if (intent == null) {
            ToastUtil.showError(this, "获取认证状态失败");
            return;
        }
        startActivityForResult(intent, 213);
    }

    /**
     * The loading dialog shown here is dismissed at the start of onRawResult, whatever the status.
     */
    public final void requestAuthStatus() {
        DialogUtils.showLoadingDialog(this);
        // The uid parameter is the accessToken inherited from the base activity.
        String path = "https://api.example/Foreign1/AuthAPI/auth_status?uid=" + accessToken;
        presenter.loadRawResponse(path);
    }

    public final void requestMemberInfo() {
        String path = "https://api.example/Foreign1/PersonalAPI/get_member_info?uid=" + accessToken;
        presenter.loadJsonResponse(path);
    }

    /**
     * On status 200 this parses the member info and saves whether a signing password is set into
     * the USER_INFO preferences. It copies the ycx login URL and its show flag onto the user info,
     * stores that on the application, then refreshes mobile. Other statuses are ignored and parse
     * errors are only printed.
     */
    @Override
    public void onJsonResult(int status, Object response) {
        if (status == 200) {
            try {
                UserData userData = new Gson().fromJson(String.valueOf(response), UserData.class);
                if (userData != null) {
                    UserData.UserInfoBean userInfoBean = userData.getUser_info();
                    if (null != userInfoBean) {
                        // 判断是否设置了签约密码
                        int isSign = userInfoBean.getIs_contract_sign_password();
                        SharedPreferences.Editor editor = getSharedPreferences("USER_INFO", MODE_PRIVATE)
                                .edit();
                        // Only the value 1 counts as set; 0 or any other value stores false.
                        editor.putBoolean("isSetSignPsw", isSign == 1);
                        editor.apply();

                        UserData.YcxBean yCxBean = userData.getYcx();
                        if (yCxBean != null) {
                            userInfoBean.setYcxUrl(yCxBean.getYcx_login_url());
                            userInfoBean.setYcxUrlStatus(yCxBean.getYcx_login_url_show());
                        }
                        application.setUserInfo(userInfoBean);
                        // Must run after setUserInfo because loadMobile reads the user info back
                        // from the application.
                        loadMobile();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRawResult(int status, Object response) {
        DialogUtils.dismissLoadingDialog();
        // On failure the response text itself is shown as the toast.
        if (status != 200) {
            ToastUtil.showToast(this, response.toString());
        } else {
            try {
                QualificationTypeBean typeBean = new Gson().fromJson(String.valueOf(response), QualificationTypeBean.class);
                if (typeBean != null) {
                    List<QualificationTypeBean.DataBean> list = typeBean.getData();
                    if (list != null) {
                        // At least two entries are required: index 0 is read as the person status
                        // and index 1 as the company entry. A one-entry list shows the data-error
                        // toast and keeps the old adapter, while a null list does nothing.
                        if (list.size() > 1) {
                            verifyStatus = list.get(0).getStatus();
                            // 企业是否显示认证入口
                            QualificationTypeBean.DataBean dataBean = list.get(1);
                            // A missing second entry or a status of 0 hides the company entry; any
                            // other status shows it.
                            if (dataBean == null || dataBean.getStatus() == 0) {
                                companyEntryView.setVisibility(View.GONE);
                            } else {
                                companyEntryView.setVisibility(View.VISIBLE);
                            }

                            QualificationTypeAdapter adapter = new QualificationTypeAdapter(this, list) {
                                private void handleItemClick(@NonNull QualificationTypeBean.DataBean dataBean, View view) {
                                    int type = dataBean.getType();
                                    // Type 1 routes by the verifyStatus field rather than this
                                    // row's status. Type 2 passes the row's own status and organ
                                    // id, and type 3 passes the bank completeness value; other
                                    // types do nothing.
                                    switch (type) {
                                        case 1:
                                            routePersonVerify();
                                            break;
                                        case 2:
                                            routeCompanyVerify(dataBean.getStatus(), dataBean.getOrgan_id());
                                            break;
                                        case 3:
                                            routeSupplement(dataBean.getBank_is_complete());
                                            break;
                                        default:
                                            break;
                                    }
                                }

                                @Override
                                public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                                    super.onBindViewHolder(holder, position);

                                    // Guards against an empty list, an out-of-range position or a
                                    // null row before a click listener is attached.
                                    if (list.size() == 0) {
                                        return;
                                    }
                                    if (position < 0 || position >= list.size()) {
                                        return;
                                    }
                                    QualificationTypeBean.DataBean dataBean = list.get(position);
                                    if (dataBean == null) {
                                        return;
                                    }
                                    // Binding a type-1 row refreshes verifyStatus, so the person
                                    // route follows that row even if it is not at index 0.
                                    if (dataBean.getType() == 1) {
                                        verifyStatus = dataBean.getStatus();
                                    }
                                    holder.itemView.setOnClickListener(v -> handleItemClick(dataBean, v));
                                }
                            };
                            recyclerView.setAdapter(adapter);
                        } else {
                            ToastUtil.showToast(this, "数据有误");
                        }
                    }
                }
            } catch (Exception e) {
                ToastUtil.showToast(this, "数据有误");
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the same status mapping as the company route, but only the 0 branch passes extra data
     * (the mobile).
     */
    public final void routePersonVerify() {
        Intent intent = null;
        switch (verifyStatus) {
            case 0:
                intent = new Intent(this, QualificationOpenActivity.class);
                intent.putExtra("mobile", mobile);
                break;
            case 1:
            case 2:
            case 3:
                intent = new Intent(this, ArtificialAuditPersonResultActivity.class);
                break;
            case 4:
                intent = new Intent(this, PersonalVerifyResultActivity.class);
                break;
            default:
                break;
        }
        if (intent == null) {
            ToastUtil.showError(this, "获取认证状态失败");
            return;
        }
        startActivityForResult(intent, 213);
    }

    public final void loadMobile() {
        // Both callers reach this only after the application's user info is known to be non-null.
        mobile = application.getUserInfo().getMobile();
    }

    public final void routeSupplement(String bankIsComplete) {
        Intent intent = new Intent(this, SupplementActivity.class);
        // The person counts as verified only when verifyStatus is exactly 4.
        intent.putExtra("INTENT_HAS_VERIFY_PERSON", verifyStatus == 4);
        intent.putExtra("bankIsComplete", bankIsComplete);
        // The intent is built before this check, but when the status is unknown nothing is
        // started.
        if (verifyStatus == -1) {
            ToastUtil.showError(this, "获取认证状态失败");
            return;
        }
        startActivityForResult(intent, 213);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return without data, for example a plain back press that sets no result data, does not
        // reload the list.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 213:
                DialogUtils.showLoadingDialog(this);
                requestAuthStatus();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qualification_type);

        // Views are looked up from the decor view, so this must follow setContentView.
        initViews(getWindow().getDecorView());

        titleView.setText("资质认证");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // 请求认证状态
        requestAuthStatus();

        // If any one of the mobile, real name or car id is empty, the full member info is fetched,
        // which then calls loadMobile. Otherwise the mobile is read straight from the cached user
        // info.
        if (application.getUserInfo() == null
                || StringUtil.isEmpty(application.getUserInfo().getMobile())
                || StringUtil.isEmpty(application.getUserInfo().getRealname())
                || StringUtil.isEmpty(application.getUserInfo().getCar_id())) {
            requestMemberInfo();
        } else {
            loadMobile();
        }
    }
}
