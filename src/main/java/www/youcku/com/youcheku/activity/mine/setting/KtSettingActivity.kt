/*
 * Runs the account settings screen. onCreate inflates the binding and takes the user info held by
 * the application. Only when that info is present does it fill the labels and attach this activity
 * as the one click handler. onClick sends each row to a sub-screen, a web page, a confirm dialog
 * or the logout popup. The two password rows start with startActivityForResult, so
 * onActivityResult can update the userInfo flags and the labels and set result code 109. Logout
 * clears the session values in memory and in the USER_INFO preferences, calls
 * ActivityUtil.finishAll, opens login, and then asks the presenter to notify the server.
 */
package www.youcku.com.youcheku.activity.mine.setting

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.PopupWindow
import org.litepal.LitePal
import unnamed.ActivityUtil
import unnamed.AnalyticsLogger
import unnamed.CacheUtil
import unnamed.DateUtil
import unnamed.DensityUtil
import unnamed.DialogUtils
import unnamed.PermissionHelper
import unnamed.SettingPresenter
import unnamed.SettingView
import unnamed.ToastUtil
import www.youcku.com.youcheku.R
import www.youcku.com.youcheku.activity.WebViewActivity
import www.youcku.com.youcheku.activity.login.LoginActivity
import www.youcku.com.youcheku.activity.login.SetPasswordActivity
import www.youcku.com.youcheku.activity.mine.changemobile.VerifyOldMobileActivity
import www.youcku.com.youcheku.application.YouCheKuApplication
import www.youcku.com.youcheku.bean.CacheBean
import www.youcku.com.youcheku.bean.UserData
import www.youcku.com.youcheku.databinding.ActivitySettingBinding
import www.youcku.com.youcheku.mvp.MVPBaseActivity

/**
 * description: 设置页面
 */
class KtSettingActivity : MVPBaseActivity<SettingView, SettingPresenter>(), SettingView, View.OnClickListener {

    /**
     * Assigned in onCreate before any other method uses it, so everything here depends on onCreate
     * having run first.
     */
    private lateinit var binding: ActivitySettingBinding
    /**
     * Assigned only when the application returns non-null info. The password flags are changed
     * here when the password screens return.
     */
    private lateinit var userInfo: UserData.UserInfoBean

    /**
     * Built on the first showLogoutPopup call and reused afterwards, so its size, animation, focus
     * and dismiss listener are set only once.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * 构件信息设置
     */
    @SuppressLint("SetTextI18n")
    fun refreshSettingInfo() {
        binding.vTop.titleText.text = "设置"

        // Reading the cache size may throw. The error is only printed, and the label keeps
        // whatever text the layout gave it.
        try {
            //缓存大小
            val cacheSize = CacheUtil.getCacheSize(this)
            binding.tvN3.text = cacheSize
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Only the value 1 changes the label. Any other value leaves the layout's default text and
        // color.
        if (userInfo.is_password == 1) {  //1已设置,0:未设置
            binding.tvN5.text = "已设置"
            binding.tvN5.setTextColor(Color.parseColor("#999999"))
        }
        if (userInfo.is_contract_sign_password == 1) {  //1已设置,0:未设置
            binding.tvN6.text = "已设置"
            binding.tvN6.setTextColor(Color.parseColor("#999999"))
        }
        // For example, a version name of 2.1.0 is shown as V2.1.0.
        binding.tvN1.text = "V" + DateUtil.getVersionName(this)

    }

    /**
     * 设置监听
     */
    fun setClickListeners() {
        // Every row shares this activity as its listener, so onClick tells the rows apart by view
        // id.
        binding.layoutN7.setOnClickListener(this)
        binding.layoutQs1.setOnClickListener(this)
        binding.tvQs4.setOnClickListener(this)
        binding.layoutN4.setOnClickListener(this)
        binding.layoutN1.setOnClickListener(this)
        binding.layoutQs2.setOnClickListener(this)
        binding.layoutN3.setOnClickListener(this)
        binding.layoutN2.setOnClickListener(this)
        binding.layoutN9.setOnClickListener(this)
        binding.layoutN6.setOnClickListener(this)
        binding.layoutN5.setOnClickListener(this)
        binding.layoutN8.setOnClickListener(this)

    }

    /**
     * 退出登录
     */
    private fun logout() {
        //清空application里面缓存的内容
        YouCheKuApplication.getInstance().uid = ""
        YouCheKuApplication.getInstance().token = ""
        //清除sharedpreference的缓存
        val spUtils = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE)
        // The in-memory uid and token are already blank before this asynchronous apply, so the
        // next screen cannot see the old session in the application object.
        val editor = spUtils.edit()
        editor.remove("token")
        editor.remove("uid")
        editor.apply()
        //界面跳转
        val intent = Intent(this, LoginActivity::class.java)
        ActivityUtil.finishAll()
        startActivity(intent)
    }

    /**
     * 底部弹窗 退出登录
     */
    fun showLogoutPopup() {
        // This view is freshly inflated and is used only as the anchor passed to showAtLocation.
        val rootView = LayoutInflater.from(this).inflate(R.layout.ac_main, null)
        val popView = View.inflate(this, R.layout.dialog_logout_popup, null)
        val btnLogout = popView.findViewById<Button>(R.id.btn_pop_logout)
        val btnCancel = popView.findViewById<Button>(R.id.btn_pop_cancel)

        // The popup takes the full screen width and a height of 200dp.
        val btnDialogWidth = resources.displayMetrics.widthPixels
        // The first call builds and shows the popup 20px above the bottom. Each later call toggles
        // it: if it is showing it is dismissed, otherwise the window is dimmed and the popup is
        // shown at offset 0.
        if (null == popupWindow) {
            popupWindow = PopupWindow(popView, btnDialogWidth, DensityUtil.dp2px(this, 200.0))
            popupWindow!!.animationStyle = R.style.select_phone_style
            val lp = window.attributes
            // This dims the activity window to 70% while the popup is open. The dismiss listener
            // puts the alpha back to 1.0, so every way of closing it, including an outside touch,
            // removes the dimming.
            lp.alpha = 0.7f
            window.attributes = lp
            //设置popupWindow可点击
            popupWindow!!.isOutsideTouchable = true
            popupWindow!!.isFocusable = true
            popupWindow!!.setOnDismissListener {
                val ll = window.attributes
                ll.alpha = 1.0f
                window.attributes = ll
            }
            popupWindow!!.showAtLocation(rootView, Gravity.START or Gravity.BOTTOM, 0, 20)
        } else {
            if (popupWindow!!.isShowing) {
                popupWindow!!.dismiss()
            } else {
                val lp = window.attributes
                lp.alpha = 0.7f
                window.attributes = lp
                popupWindow!!.showAtLocation(rootView, Gravity.START or Gravity.BOTTOM, 0, 0)
            }
        }
        // A new listener is set on both buttons on each call. Both buttons dismiss the popup. Only
        // the logout button also clears the local session, and that happens before the server
        // request is built.
        val listener = View.OnClickListener { v ->
            when (v.id) {
                R.id.btn_pop_logout -> {
                    logout()
                    val url = "https://api.example/Foreign1/MemberAPI/user_logout?uid=" + accessToken
                    presenter.userLogout(url)
                }
            }// 点击退出
            popupWindow!!.dismiss()
        }
        btnLogout?.setOnClickListener(listener)
        btnCancel?.setOnClickListener(listener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 结果为空直接返回
        if (data == null) return
        when (requestCode) {
            // When isReset is true, the sign password counts as reset: the flag becomes 0 and the
            // label turns red. Otherwise the flag becomes 1 and the label turns grey. Both paths
            // set result code 109.
            REQUEST_SET_SIGN_PASSWORD ->
                //is_contract_sign_password 1:已设置，0：未设置
                if (data.getBooleanExtra("isReset", false)) {
                    userInfo.is_contract_sign_password = 0
                    setResult(109, Intent())
                    binding.tvN6.text = "未设置"
                    binding.tvN6.setTextColor(Color.parseColor("#F83330"))
                } else {
                    userInfo.is_contract_sign_password = 1
                    setResult(109, Intent())
                    binding.tvN6.text = "已设置"
                    binding.tvN6.setTextColor(Color.parseColor("#999999"))
                }
            // Any non-null result from the password screen marks the password as set. The extras
            // in data are never read.
            REQUEST_SET_PASSWORD -> {
                    userInfo.is_password = 1
                    setResult(109, Intent())
                    binding.tvN5.text = "已设置"
                    binding.tvN5.setTextColor(Color.parseColor("#999999"))
                }
        }
    }

    override fun onClick(v: View?) {
        // Ids without a branch do nothing. Most branches assign the new Intent to the activity's
        // own intent property before starting it.
        when (v?.id) {
            R.id.layout_n7 -> startActivity(Intent(this, KtPersonalActivity::class.java))

            R.id.tv_qs4 -> showLogoutPopup()

            R.id.layout_n1_3 -> {
                intent = Intent(this, KtAboutUsActivity::class.java)
                startActivity(intent)
            }

            R.id.layout_qs2 -> {
                intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("title", "第三方共享个人信息清单")
                intent.putExtra("url", "https://api.example/Foreign1/MemberAPI/third_party.html")
                startActivity(intent)
            }

            R.id.layout_n8 -> {
                intent = Intent(this, TermAgreementActivity::class.java)
                startActivity(intent)
            }

            R.id.tv_phone, R.id.layout_n9 -> //点击电话：运营电话联系
                DialogUtils.showConfirmDialog(this, "提示", "确定呼叫：400-000-0000", "取消", "确定", object : DialogUtils.ConfirmListener {
                    override fun onPositive() {
                        // The dialer starts only after the user confirms and only when
                        // checkAndRequestPermission returns true. Otherwise this tap places no
                        // call and the permission is requested with code 1.
                        if (PermissionHelper.checkAndRequestPermission(this@KtSettingActivity, Manifest.permission.CALL_PHONE, 1)) {
                            val intent = DateUtil.getCallIntent("4000000000")
                            startActivity(intent)
                        }
                    }

                    override fun onNegative() {}
                })

            R.id.layout_n3_2 -> //清除缓存
                DialogUtils.showConfirmDialog(this, "清除缓存", "确定要清除" + binding.tvN3.text.toString().trim() + "缓存", "否", "是", object : DialogUtils.ConfirmListener {
                    override fun onPositive() {
                        // The label is blanked before the two clear steps below. LitePal deletes
                        // only the CacheBean rows whose time is less than the current
                        // milliseconds, which are passed as a string argument.
                        binding.tvN3.text = ""
                        //清除缓存数据库数据
                        LitePal.deleteAll(CacheBean::class.java, "time<?", System.currentTimeMillis().toString())
                        //清除本地缓存
                        CacheUtil.clearCache(this@KtSettingActivity)
                        ToastUtil.showToast(this@KtSettingActivity, "清除完毕")
                    }

                    override fun onNegative() {}
                })

            R.id.layout_qs1 ->  //个人信息收集清单
            {
                val sp_file_name = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE)
                // The counters are keyed by a uid suffix. For example, uid 42 reads
                // camera_count42. A missing uid gives the suffix -1, and missing counters read as
                // 0. The counts are only logged before the page opens.
                val uid = sp_file_name.getString("uid", "-1")
                val camera_count = sp_file_name.getInt("camera_count$uid", 0)
                val album_count = sp_file_name.getInt("album_count$uid", 0)
                AnalyticsLogger.logScreen("camera_count==$camera_count...albumCount=$album_count")

                intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("title", "个人信息收集清单")
                intent.putExtra("url", "https://api.example/Foreign1/MemberAPI/personal.html")
                startActivity(intent)
            }

            R.id.layout_n4_2 -> {//修改手机号
                intent = Intent(this, VerifyOldMobileActivity::class.java)
                intent.putExtra("mobile", userInfo.mobile)
                startActivity(intent)
            }
            R.id.layout_n2_2 ->  //添加银行卡
            {
                intent = Intent(this, BankCardManageActivity::class.java)
                startActivity(intent)
            }

            R.id.layout_n5 -> { //修改密码
                intent = Intent(this, SetPasswordActivity::class.java)
                startActivityForResult(intent, REQUEST_SET_PASSWORD)
            }
            R.id.layout_n6 ->  //修改签名密码
            {
                intent = Intent(this, SetSignPswActivity::class.java)
                // The current flag goes along as an extra. The outcome returns to onActivityResult
                // under REQUEST_SET_SIGN_PASSWORD.
                val isContractSignPassword = userInfo.is_contract_sign_password
                intent.putExtra("is_contract_sign_password", isContractSignPassword)
                startActivityForResult(intent, REQUEST_SET_SIGN_PASSWORD)
            }

        }
    }

    override fun onEvent(eventCode: Int, `object`: Any) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without user info, a toast is shown and setup stops. No labels are filled and no click
        // listeners are attached, so tapping the rows does nothing.
        val info = application.userInfo
        if (info == null) {
            ToastUtil.showErrorToast(this, "数据获取失败")
            return
        }
        userInfo = info

        refreshSettingInfo()
        setClickListeners()
    }

    /**
     * onActivityResult uses these request codes to tell the two password screens apart, so they
     * must stay different from each other.
     */
    companion object {
        /**
         * 修改密码
         */
        private const val REQUEST_SET_PASSWORD = 110
        /**
         *  修改签名密码
         */
        private const val REQUEST_SET_SIGN_PASSWORD = 108
    }
}
