/*
 * Collects the user's name and ID card number, shows the stored mobile number, and asks the
 * change_mobile endpoint for a face-verification link, which it then opens in MoveBAckActivity.
 * onCreate finds the views, binds the submit button through TextWatcherHelper and a click lambda,
 * and fills the mobile text from the application's user info. submitIdentity checks the network
 * and the fields, shows a loading dialog and calls requestData with action do_face_esign.
 * onDataResult closes the dialog, checks the body's own status and passes the "data.url" value
 * with type 3 to the next screen.
 */
package www.youcku.com.youcheku.activity.mine.changemobile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DialogUtils;
import unnamed.HomePresenter;
import unnamed.HomeView;
import unnamed.NetworkUtil;
import unnamed.TextWatcherHelper;
import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.activity.MoveBAckActivity;
import www.youcku.com.youcheku.bean.UserData;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public class VerifyPersonalInfoActivity extends MVPBaseActivity<HomeView, HomePresenter> implements HomeView {
    // UI组件
    public TextView titleText;
    public TextView mobileText;
    public EditText nameInput;
    public EditText idCardInput;
    public TextView submitButton;
    
    // 数据相关
    public UserData.UserInfoBean userInfo;

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifypersonalinfo);
        
        // 初始化UI组件
        initViews();
        
        // 初始化监听器
        bindListeners();
        
        // 获取用户信息
        userInfo = application.getUserInfo();
        // The empty-string prefix converts the mobile value to text before it is set on the view.
        mobileText.setText("" + userInfo.getMobile());
    }

    /**
     * 初始化UI组件
     */
    private void initViews() {
        ImageView backImage = (ImageView) findViewById(R.id.toolbar_back);
        titleText = (TextView) findViewById(R.id.toolbar_menu_item_title);
        TextView titleTemp = (TextView) findViewById(R.id.tv_title);
        RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.top_title_bar);
        StatusBarHeightView statusBar = (StatusBarHeightView) findViewById(R.id.statusbar);
        TextView mobileTitle = (TextView) findViewById(R.id.text_far_object_release_mobile);
        mobileText = (TextView) findViewById(R.id.edit_far_object_release_mobile);
        RelativeLayout mobileBar = (RelativeLayout) findViewById(R.id.relative_far_object_release_mobile);
        TextView nameTitle = (TextView) findViewById(R.id.text_far_object_release_name);
        nameInput = (EditText) findViewById(R.id.edit_far_object_release_name);
        RelativeLayout nameBar = (RelativeLayout) findViewById(R.id.relative_far_object_release_name);
        TextView idCardTitle = (TextView) findViewById(R.id.text_far_object_release_icard);
        idCardInput = (EditText) findViewById(R.id.edit_far_object_release_idcard);
        RelativeLayout idCardBar = (RelativeLayout) findViewById(R.id.relative_far_object_release_idcard);
        // The submit view is looked up by the old-mobile screen's submit id in this layout.
        submitButton = (TextView) findViewById(R.id.verifyOldMobile_submit);
        titleText.setText("验证个人信息");
    }

    /**
     * 初始化监听器
     */
    public final void bindListeners() {
        // 设置输入框文本变化监听
        new TextWatcherHelper().bindInputs(submitButton, mobileText, idCardInput, nameInput);
        
        // 设置提交按钮点击监听
        submitButton.setOnClickListener(this::submitIdentity);
    }

    /**
     * 处理身份验证提交
     * @param v 点击的视图
     */
    private void submitIdentity(View v) {
        // 检查网络连接
        if (!NetworkUtil.isConnected()) {
            ToastUtil.showError(this, "似乎与互联网断开了连接");
            return;
        }
        
        // 检查手机号
        if (StringUtil.isEmpty(StringUtil.getViewText(mobileText))) {
            // The mobile number is read from the displayed TextView through getViewText, while
            // name and ID card are read from the EditTexts through getText.
            ToastUtil.showError(this, "手机号获取失败");
            return;
        }
        
        // 检查身份证号
        if (StringUtil.isEmpty(StringUtil.getText(idCardInput))) {
            ToastUtil.showError(this, "身份证号获取失败");
            return;
        }
        
        // 检查姓名
        if (StringUtil.isEmpty(StringUtil.getText(nameInput))) {
            ToastUtil.showError(this, "姓名获取失败");
            return;
        }
        
        // 验证身份证号长度
        if (StringUtil.isNotEmpty(StringUtil.getText(idCardInput)) && StringUtil.getText(idCardInput).length() < 18) {
            // Only a length below 18 is rejected: "12345" shows this notice, while any text of 18
            // or more characters passes with no further format check.
            ToastUtil.showInfo(this, "身份证号码为18位");
            return;
        }
        
        // 显示加载中对话框
        DialogUtils.showLoading(this);
        
        // 构建请求参数
        Map<String, String> params = new HashMap<>();
        params.put("uid", accessToken);
        params.put("token", userId);
        params.put("name", StringUtil.getText(nameInput));
        params.put("id_card", StringUtil.getText(idCardInput));
        // The answer arrives in onDataResult, which closes the loading dialog shown above for
        // every response code.
        params.put("action", "do_face_esign");
        
        // 发送验证请求
        presenter.requestData("https://app.example/Foreign1/AuthAPI/change_mobile", params);
    }

    @Override
    public void onDataResult(int backcode, Object o) {
        DialogUtils.dismissLoading();
        switch (backcode) {
            case 200:
                try {
                    // The 200 result is used as an org.json JSONObject for status and msg, and its
                    // text is then parsed again with Gson to reach data.url.
                    JSONObject object = (JSONObject) o;
                    // 检查状态码
                    if (object.getInt("status") != 200) {
                        ToastUtil.showNotice(this, object.getString("msg"));
                        return;
                    }
                    
                    try {
                        // 解析返回数据，提取URL
                        JsonParser parser = new JsonParser();
                        JsonObject dataObject = parser.parse(o.toString()).getAsJsonObject();
                        JsonObject data = dataObject.get("data").getAsJsonObject();
                        String url = data.get("url").getAsString();
                        
                        // 跳转到人脸识别页面
                        Intent intent = new Intent(this, MoveBAckActivity.class);
                        intent.putExtra("url", url);
                        // Type 3 goes to MoveBAckActivity together with the URL read from the
                        // response.
                        intent.putExtra("type", 3);
                        startActivity(intent);
                    } catch (Exception e) {
                       // Any failure while reading data.url, such as a missing "data" or "url"
                       // key, shows a parse-failure notice instead of opening the page.
                       ToastUtil.showInfo(this, "数据解析失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showNotice(this, "数据格式错误");
                }
                break;
                
            case 404:
                ToastUtil.showError(this, o.toString());
                break;
                
            // Codes other than 200 and 404 only close the loading dialog, leaving the form filled
            // in for another try.
            default:
                // 其他错误不提示
                break;
        }
    }
}
