/*
 * Runs a dialog-styled account-cancellation flow. On open it masks the user's mobile number in the
 * title and asks the presenter for an SMS code; the user then enters the code and submits it
 * together with the returned token. onSendCodeResult stores the token, sets codeSent and starts a
 * 60-second CountdownHandler loop that keeps the resend button disabled. onCancelResult, on code
 * 200, shows a confirmation dialog whose positive action clears the stored login and opens the
 * login screen. The handler holds the activity only weakly, and its queue is emptied in onDestroy.
 */
package www.youcku.com.youcheku.activity.mine.setting

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View

import java.lang.ref.WeakReference

import unnamed.ActivityUtil
import unnamed.DialogUtils
import unnamed.GetCodePresenter
import unnamed.GetCodeView
import unnamed.ToastUtil

import www.youcku.com.youcheku.activity.login.LoginActivity
import www.youcku.com.youcheku.application.YouCheKuApplication
import www.youcku.com.youcheku.bean.UserData
import www.youcku.com.youcheku.databinding.ActivityGetCodeDialogBinding
import www.youcku.com.youcheku.mvp.MVPDialogActivity

class GetCodeDialogActivity : MVPDialogActivity<GetCodeView, GetCodePresenter>(), GetCodeView {

    lateinit var bind: ActivityGetCodeDialogBinding
    lateinit var mTimeHandler: CountdownHandler
    /**
     * Gates submission. It is set only after a successful code request and is never reset
     * afterwards.
     */
    var codeSent = false
    /**
     * Filled from the message of a 200 send-code reply, then sent along with the cancel request.
     */
    var token: String = ""
    /**
     * Seconds left before a resend is allowed. CountdownHandler decrements it, and every
     * successful send resets it to 60.
     */
    var countdown = 60

    @SuppressLint("SetTextI18n")
    override fun onSendCodeResult(code: Int, message: String?) {
        DialogUtils.dismissLoading()

        // Any code other than 200 re-enables resend and shows the server message, without starting
        // the countdown.
        if (code != 200) {
            bind.tvRefresh.isEnabled = true
            ToastUtil.showMessage(this, message)
        } else {
            codeSent = true
            // On success the message carries the token, and !! throws if that message is null.
            token = message!!

            ToastUtil.showHint(this, "验证码已发送，请注意查收")

            countdown = 60
            // This text is shown only briefly, because the immediate message below makes the
            // handler decrement to 59 and display (59s).
            bind.tvRefresh.text = "(" + countdown + "s)"
            // Clearing any pending message 0 first keeps a single countdown chain running, so a
            // second send does not make the seconds drop twice as fast.
            mTimeHandler.removeMessages(0)
            mTimeHandler.sendEmptyMessage(0)
            bind.tvRefresh.isEnabled = false
        }
    }

    override fun onCancelResult(code: Int, message: String?) {
        DialogUtils.dismissLoading()
        ToastUtil.showMessage(this, message)

        if (code == 200) {
            DialogUtils.showAlertDialog(
                this, Color.BLUE, "温馨提示",
                "您的账号已成功注销，欢迎您再次使用示例应用App。\n", null,
                "确认", false, false, object : DialogUtils.ConfirmListener {
                    override fun onPositive() {
                        // The in-memory session is cleared here as well as the saved keys below,
                        // so the login screen starts with no token or uid.
                        YouCheKuApplication.getInstance().token = ""
                        YouCheKuApplication.getInstance().uid = ""

                        val preferences = getSharedPreferences("USER_INFO", MODE_PRIVATE).edit()
                        preferences.remove("token")
                        preferences.remove("uid")
                        preferences.remove("user")
                        preferences.remove("psw")
                        preferences.remove("is_first_login")
                        // apply writes the removals asynchronously and does not block this click.
                        preferences.apply()

                        ActivityUtil.finishAll()
                        val intent = Intent(this@GetCodeDialogActivity, LoginActivity::class.java)
                        startActivity(intent)
                    }

                    override fun onNegative() {
                        TODO("Not yet implemented")
                    }

                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivityGetCodeDialogBinding.inflate(layoutInflater)
        setContentView(bind.root)
        mTimeHandler = CountdownHandler(this)

        val bean: UserData.UserInfoBean = YouCheKuApplication.getInstance().userInfo
        val stringBuilder = StringBuilder()
        var tel = bean.mobile
        // Masking applies only to numbers longer than 10 characters: for example, 12345678901
        // becomes 123****8901 between the two prompt texts. Null or shorter numbers are shown as
        // they are.
        if (tel != null && tel.length > 10) {
            stringBuilder.append("已向您认证的手机号").append(tel.substring(0, 3)).append("****")
                .append(tel.substring(tel.length - 4))
                .append("\n").append("发送验证短信")
            tel = stringBuilder.toString()
        }
        bind.tvTitle.text = tel

        // 页面加载完成以后立即发送验证码到登录手机号上
        presenter.requestCode("https://www.app.example/Foreign1/MemberAPI/get_IC_tel?mobile=" + YouCheKuApplication.getInstance()?.userInfo?.mobile + "&type=change_pw_IC")

        bind.tvRefresh.setOnClickListener(View.OnClickListener {
            // The loading dialog opened here is dismissed by onSendCodeResult. The button is
            // disabled only after a send succeeds.
            DialogUtils.showLoading(this@GetCodeDialogActivity)
            presenter.requestCode("https://www.app.example/Foreign1/MemberAPI/get_IC_tel?mobile=" + YouCheKuApplication.getInstance()?.userInfo?.mobile + "&type=change_pw_IC")
        })

        bind.tvRandomNum.setOnClickListener(View.OnClickListener {
            finish()
        })

        bind.tvStartGet.setOnClickListener(View.OnClickListener {
            // The checks run in order: a code must already have been sent, then the input must be
            // non-empty. Only after both is the cancel request sent with the uid, the entered code
            // and the token.
            if (!codeSent) {
                ToastUtil.showHint(this, "请先获取验证码")
                return@OnClickListener
            }

            if (TextUtils.isEmpty(bind.edYzm.text.toString())) {
                ToastUtil.showHint(this, "请先输入验证码")
                return@OnClickListener
            }

            DialogUtils.showLoading(this)
            val params: HashMap<String, String> = HashMap()
            params["uid"] = YouCheKuApplication.getInstance().getUid()
            params["code"] = bind.edYzm.text.toString()
            presenter.cancelAccount("https://www.app.example/Foreign1/MemberAPI/user_cancellation", token, params)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping pending countdown messages stops the handler from touching this activity's
        // views after it is destroyed.
        mTimeHandler.removeCallbacksAndMessages(null)
    }

    /**
     * A nested, non-inner handler that reaches the activity only through a WeakReference, so
     * queued ticks do not keep it alive and are ignored once it is gone. Because it is created in
     * onCreate, the no-argument Handler binds to the main thread's looper.
     */
    class CountdownHandler(
        activity: GetCodeDialogActivity,
    ) : Handler() {
        private val activityRef = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            if (msg.what == 0) {
                val activity = activityRef.get() ?: return

                activity.countdown--
                val text =
                    if (activity.countdown < 10) "(0" + activity.countdown + "s)" else "(" + activity.countdown + "s)"
                activity.bind.tvRefresh.text = text

                // Each tick schedules the next one a second later. When countdown reaches 0, the
                // (00s) text is replaced and resend is enabled again.
                if (activity.countdown > 0) {
                    this.sendEmptyMessageDelayed(0, 1000)
                } else {
                    activity.bind.tvRefresh.text = "重新获取"
                    activity.bind.tvRefresh.isEnabled = true
                }
            }
        }
    }

}
