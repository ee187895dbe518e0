/*
 * Shows one image full-screen, loaded from the "head" extra, and puts the "title" extra in the top
 * bar. With no title, the image loads with the mine_photo placeholder and the title becomes "查看头像"
 * (view avatar). With a title, the image loads without a placeholder.
 */
package www.youcku.com.youcheku.activity.mine.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.FrameLayout

import unnamed.BasePresenter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import unnamed.ViewRef

import www.youcku.com.youcheku.R
import www.youcku.com.youcheku.databinding.ActivityLookImgBinding
import www.youcku.com.youcheku.mvp.MVPBaseActivity

class KtLookImgActivity<V : ViewRef, P : BasePresenter<V>> : MVPBaseActivity<V, P>() {

    lateinit var bind: ActivityLookImgBinding

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bind = ActivityLookImgBinding.inflate(layoutInflater)
        setContentView(bind.root)
        val representImage = intent.getStringExtra("head")
        var title: String? = intent.getStringExtra("title")

        bind.imageView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

        // A null title and an empty title are treated the same: an intent with title "" takes this
        // branch and shows the default title.
        if (title == null || title == "") {
            val options = RequestOptions()
            options.placeholder(R.drawable.mine_photo)
            val requestManager = Glide.with(this)
            requestManager.setDefaultRequestOptions(options)
            requestManager.load(representImage).into(bind.imageView)
            title = "查看头像"
        } else {
            Glide.with(this).load(representImage).into(bind.imageView)
        }

        bind.top.titleText.text = title
    }
}
