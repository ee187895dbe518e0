/*
 * Lists the terms pages and starts account cancellation. onCreate sets the title and makes this
 * activity the click listener for four rows. Three rows open WebViewActivity with a title and a
 * url. The fourth asks for confirmation, then shows a loading dialog and asks the presenter
 * whether the account may be cancelled. The presenter answers through onCanCellation, which closes
 * the loading dialog and then either opens the code screen or lists the conditions that are not
 * met.
 */
package www.youcku.com.youcheku.activity.mine.setting

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import unnamed.DialogUtils
import unnamed.TermAgreementPresenter
import unnamed.TermAgreementView
import www.youcku.com.youcheku.R
import www.youcku.com.youcheku.activity.WebViewActivity
import www.youcku.com.youcheku.bean.BaseBean
import www.youcku.com.youcheku.databinding.ActivityTermAgreementBinding
import www.youcku.com.youcheku.mvp.MVPBaseActivity

/**
 * 条款信息
 */
class TermAgreementActivity : MVPBaseActivity<TermAgreementView, TermAgreementPresenter>(), TermAgreementView, View.OnClickListener {

    /**
     * Each web-page branch replaces the activity's intent property with a new Intent that carries
     * the title and url extras.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.term_relative_layout_first -> {
                intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("title", "个人信息和人脸采集协议")
                intent.putExtra("url", "https://api.example/Foreign1/MemberAPI/face_agreement")
                startActivity(intent)
            }

            R.id.term_relative_layout_second -> {
                intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("title", "隐私条款")
                intent.putExtra("url", "https://api.example/Foreign1/MemberAPI/privacy_help")
                startActivity(intent)
            }

            R.id.term_relative_layout_third -> {
                intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("title", "用户服务协议")
                intent.putExtra("url", "https://api.example/Foreign1/MemberAPI/service_agreement")
                startActivity(intent)
            }

            R.id.term_relative_layout_fourth -> {
                //注销
                DialogUtils.showConfirmDialog(this, "温馨提示", "注销账号将不可撤回，且正常情况是系统自动注销，无需等待人工。注销完成后，您的账号信息将被删除，您确定要注销账号吗？", "取消", "确定", object : DialogUtils.ConfirmListener {
                    override fun onPositive() {
                        // The loading dialog opened here is closed in onCanCellation whatever the
                        // outcome.
                        DialogUtils.showLoadingDialog(this@TermAgreementActivity)
                        val canUrl = "https://api.example/Foreign1/MemberAPI/can_cancellation?uid=" + accessToken
                        presenter.canCancellation(canUrl)
                    }

                    override fun onNegative() {

                    }
                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is kept in a local variable because it is only needed during setup.
        val binding = ActivityTermAgreementBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.topBar.titleText.text = "条款协议"
        binding.relativeLayoutSecond.setOnClickListener(this)
        binding.relativeLayoutFirst.setOnClickListener(this)
        binding.relativeLayoutThird.setOnClickListener(this)
        binding.relativeLayoutFourth.setOnClickListener(this)
    }

    override fun onCanCellation(bean: BaseBean<ArrayList<String>>?) {
        DialogUtils.dismissLoadingDialog()
        // Only status 200 allows cancellation. A null bean or any other status leads to the
        // explanation dialog.
        if (bean != null && bean.status == 200) {
            //可以注销，进入获取验证码页面
            startActivity(Intent(this, GetCodeDialogActivity::class.java))
        } else {
            val sbContent = StringBuilder()
            sbContent.append("您的账号因未满足以下条件，暂不能注销\n\n")
            // Reasons are numbered from 1. For example, data of A and B gives 1.A and 2.B, each
            // followed by a blank line. With null data, only the heading is shown.
            if (bean?.data != null)
                for (i in 1..bean.data.size) {
                    sbContent.append(i)
                    sbContent.append(".")
                    sbContent.append(bean.data[i - 1])
                    sbContent.append("\n\n")
                }
            DialogUtils.showTipDialog(this, Gravity.START, "温馨提示", sbContent.toString(), "我知道了")
        }
    }
}
