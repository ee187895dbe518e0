/*
 * Shows the about screen with the app version and routes taps to other screens: company
 * introduction, feedback, the app-market page for this package, and two web pages opened in
 * WebViewActivity with title and url extras. onCreate inflates the binding and fills in the title
 * and version, then registers this activity as the one click listener, which onClick dispatches by
 * view id.
 */
package www.youcku.com.youcheku.activity.mine.setting

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import unnamed.BasePresenter
import unnamed.DateUtil
import unnamed.ToastUtil
import unnamed.ViewRef

import www.youcku.com.youcheku.R
import www.youcku.com.youcheku.activity.WebViewActivity
import www.youcku.com.youcheku.activity.login.MineTipActivity
import www.youcku.com.youcheku.databinding.ActivityAboutUsBinding
import www.youcku.com.youcheku.mvp.MVPBaseActivity

class KtAboutUsActivity<V : ViewRef, P : BasePresenter<V>> : MVPBaseActivity<V, P>(), View.OnClickListener {

    private lateinit var binding: ActivityAboutUsBinding

    fun setListeners() {
        binding.menuLayout.setOnClickListener(this)
        binding.aboutLayout.setOnClickListener(this)
        binding.feedbackLayout.setOnClickListener(this)
        binding.copyrightText.setOnClickListener(this)
        binding.websiteText.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Dispatch is by view id, and ids without a branch do nothing.
        when (v!!.id) {
            R.id.about_layout -> {
                startActivity(Intent(this@KtAboutUsActivity, CompanyIntroductionActivity::class.java))
            }

            R.id.feedback_layout -> {
                // Assigning intent here sets the activity's own intent property rather than a
                // local variable.
                intent = Intent(this@KtAboutUsActivity, MineTipActivity::class.java)
                startActivity(intent)

            }

            R.id.menu_layout -> {
                // startActivity throws ActivityNotFoundException when no app handles market URIs,
                // and the catch turns that into a hint.
                try {
                    val uri = Uri.parse("market://details?id=" + getPackageName())
                    intent = Intent("android.intent.action.VIEW", uri)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                } catch (e: Exception) {
                    ToastUtil.showHint(this, "您的手机没有安装Android应用市场")
                    e.printStackTrace()
                }
            }

            R.id.tv_private -> {
                intent = Intent(this@KtAboutUsActivity, WebViewActivity::class.java)
                intent.putExtra("title", "用户服务协议")
                intent.putExtra("url", "https://www.app.example/Foreign1/MemberAPI/service_agreement")
                startActivity(intent)
            }

            R.id.website_text -> {
                intent = Intent(this@KtAboutUsActivity, WebViewActivity::class.java)
                intent.putExtra("title", "隐私条款")
                intent.putExtra("url", "https://www.app.example/Foreign1/MemberAPI/privacy_help")
                startActivity(intent)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAboutUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.topBar.titleText.setText("关于示例应用")
        // The version text is the fixed prefix followed by whatever DateUtil.getVersionName
        // returns for this context.
        binding.versionText.text = "示例应用 V" + DateUtil.getVersionName(this)

        setListeners()
    }

}
