/*
 * Lets a signed-in user view their profile and change their avatar and identity type, sending
 * changes through ImageUploadPresenter. onCreate fills the screen from application.userInfo and
 * sets up click listeners. Tapping the avatar opens a camera-or-album choice; after any permission
 * request, the chosen image comes back through onActivityResult into the system crop action. The
 * crop writes to mUriPath, which cropImage sets and the crop result reads back, and the decoded
 * bitmap is then scaled, saved under mExtStorDir and uploaded. showResult stores the returned
 * avatar URL, while showError, on code 200, broadcasts a local refresh after the identity submit.
 */
package www.youcku.com.youcheku.activity.mine.setting

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.huantansheng.easyphotos.models.album.entity.Photo

import java.io.File
import java.io.FileNotFoundException
import java.util.Arrays

import org.json.JSONException
import org.json.JSONObject

import unnamed.ActivityUtil
import unnamed.BasePresenter
import unnamed.BitmapUtil
import unnamed.OptionLabels
import unnamed.DateUtil
import unnamed.DialogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import unnamed.ImageUploadPresenter
import unnamed.ImageUploadView
import unnamed.ListSelectDialog
import unnamed.PermissionHelper
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import unnamed.PhotoPickerHelper
import unnamed.ScreenUtil
import unnamed.StringUtil
import unnamed.ToastUtil
import unnamed.ViewRef

import www.youcku.com.youcheku.R
import www.youcku.com.youcheku.activity.login.LoginActivity
import www.youcku.com.youcheku.databinding.ActivityPersonalBinding
import www.youcku.com.youcheku.fragment.mine.MineFragment
import www.youcku.com.youcheku.mvp.MVPBaseActivity

/**
 * The base types are fixed to ImageUploadView and ImageUploadPresenter, so presenter is an
 * ImageUploadPresenter, and this activity itself supplies the showResult and showError of
 * ImageUploadView.
 */
class KtPersonalActivity<V : ViewRef, P : BasePresenter<V>> : MVPBaseActivity<ImageUploadView, ImageUploadPresenter>(),
    ImageUploadView {

    /**
     * Used twice: as the suffix of the timestamped crop target in cropImage, and as the fixed file
     * name that uploadHeadImage saves under mExtStorDir.
     */
    @JvmField
    val cropFileName = "bala_crop.jpg"
    /**
     * Request codes 160 and 162 route results in onActivityResult, so they must stay distinct from
     * each other and from 1, which the camera path uses.
     */
    @JvmField
    val pickRequestCode = 160
    @JvmField
    val cropRequestCode = 162
    /**
     * Crop output size in pixels (480 by 480), also passed as the target size when the cropped
     * bitmap is scaled before upload.
     */
    @JvmField
    val cropWidth = 480
    @JvmField
    val cropHeight = 480

    lateinit var binding: ActivityPersonalBinding
    /**
     * Root of external storage, assigned in loadUserInfo. cropImage and uploadHeadImage build
     * paths under it, so loadUserInfo must have run before either of them.
     */
    lateinit var mExtStorDir: String
    /**
     * The crop action's output location. cropImage sets it, and the crop branch of
     * onActivityResult opens it to read the result.
     */
    lateinit var mUriPath: Uri

    /**
     * Dismisses the loading dialog that submitPersonalInfo opened. Any code other than 200 shows
     * data as a message; 200 counts as success and shows a "修改成功" tip.
     */
    override fun showError(resultCode: Int, data: Any?) {
        DialogUtils.dismissLoadingDialog()
        if (resultCode != 200) {
            ToastUtil.showMessage(this, data.toString())
        } else {
            // Sends the refresh broadcast only when MineFragment hands back a manager; otherwise
            // only the tip is shown.
            if (MineFragment.getLocalBroadcastManager() != null) {
                MineFragment.getLocalBroadcastManager().sendBroadcast(
                    Intent("www.youcku.com.youcheku.LOCAL_BROADCAST")
                )
            }
            ToastUtil.showTip(this@KtPersonalActivity, "修改成功")
        }
    }

    /**
     * Copies the picker's current row into textView while the user scrolls, before any confirm;
     * only the first column index is read.
     */
    class TypeSelectListener(
        private val items: List<String>,
        private val textView: TextView
    ) : OnOptionsSelectChangeListener {
        override fun onOptionsSelectChanged(option1: Int, option2: Int, option3: Int) {
            val oj = items[option1]
            textView.text = oj
        }
    }

    object NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // 什么都不做，拦截点击
        }
    }

    /**
     * The user picks a photo from external images; its URI comes back under pickRequestCode and
     * goes on to cropImage.
     */
    fun openGalleryPicker() {
        val intent = Intent(Intent.ACTION_PICK, null).apply {
            setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        }
        startActivityForResult(intent, pickRequestCode)
    }

    /**
     * Asks the system crop action for a 1:1, 480 by 480 crop of uri, written to mUriPath. The
     * later putExtra("return-data", false) replaces the earlier true, so the image is not returned
     * inside the result intent.
     */
    fun cropImage(uri: Uri?) {
        val intent = Intent("com.android.camera.action.CROP").apply {
            setDataAndType(uri, "image/*")
            putExtra("crop", "true")
            putExtra("aspectX", 1)
            putExtra("aspectY", 1)
            putExtra("outputX", cropWidth)
            putExtra("outputY", cropHeight)
            putExtra("return-data", true)
        }

        // The millisecond prefix makes each crop target name unique, e.g. the current millis
        // followed by bala_crop.jpg.
        val tmpImageName = "${System.currentTimeMillis()}$cropFileName"
        val mFile = File(mExtStorDir, tmpImageName)

        mUriPath = Uri.parse("file://" + mFile.absolutePath)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, mFile.absolutePath)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                // MediaStore dates are in seconds, hence the division of the millisecond clock by
                // 1000.
                put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000)
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
            }
            mUriPath = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        } else {
            mUriPath = Uri.parse("file://" + mFile.absolutePath)
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUriPath)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        intent.putExtra("return-data", false)
        startActivityForResult(intent, cropRequestCode)
    }

    /**
     * With no userInfo, this opens LoginActivity, calls ActivityUtil.finishAll and returns before
     * mExtStorDir is assigned.
     */
    @SuppressLint("CheckResult")
    fun loadUserInfo() {
        binding.topBar.titleText.text = "个人资料"
        val userInfoBean = application.userInfo
        if (userInfoBean == null) {
            ToastUtil.showNotice(this, "用户信息失效，请重新登录")
            startActivity(Intent(this, LoginActivity::class.java))
            ActivityUtil.finishAll()
            return
        }
        val headImg = userInfoBean.head_img
        val realname = userInfoBean.realname
        val mobile = userInfoBean.mobile
        val role = userInfoBean.role_desc
        val organStatus = userInfoBean.organ_status

        // The data goes to these views: sexText gets role_desc, phoneText gets realname, levelText
        // gets the formatted mobile and nameText gets the identity label.
        binding.sexText.text = role
        mExtStorDir = Environment.getExternalStorageDirectory().toString()
        val options = RequestOptions()
        options.placeholder(R.drawable.mine_photo)

        if (headImg != null) {
            var photo = headImg
            // 去掉 OSS 签名参数，只保留图片地址
            val temp = headImg.split("\\?OSSAccessKeyId".toRegex()).toTypedArray()
            if (temp.isNotEmpty()) {
                photo = temp[0]
            }
            val requestManager = Glide.with(this)
            requestManager.setDefaultRequestOptions(options)
            requestManager
                .load(photo)
                .into(binding.avatarImage)
        }

        binding.phoneText.text = realname
        if (mobile != null) {
            binding.levelText.text = DateUtil.formatPhone(mobile)
        }
        // organ_status "1" to "5" map to labels; any other non-empty value gives an empty label.
        // An empty status leaves nameText untouched.
        if (StringUtil.isNotEmpty(organStatus)) {
            val identity = when (organStatus) {
                "1" -> "实体二手车商家"
                "2" -> "二手车信息从业者"
                "3" -> "车务代办"
                "4" -> "个人买家"
                "5" -> "其他"
                else -> ""
            }
            binding.nameText.text = identity
        }
    }

    /**
     * Reverses loadUserInfo's mapping, turning the label in nameText back into organ_status 1 to 5
     * (0 for an unknown label), and sends it with accessToken as account_id. An empty nameText
     * only shows "请先选择身份" (choose an identity first) and sends nothing.
     */
    private fun submitPersonalInfo() {
        val map = HashMap<String, String>()
        map["account_id"] = accessToken
        if (StringUtil.isNotEmpty(StringUtil.getText(binding.nameText))) {
            val organStatusCode = when (StringUtil.getText(binding.nameText)) {
                "实体二手车商家" -> 1
                "二手车信息从业者" -> 2
                "车务代办" -> 3
                "个人买家" -> 4
                "其他" -> 5
                else -> 0
            }
            map["organ_status"] = "$organStatusCode"

            DialogUtils.showLoadingDialog(this)
            presenter.submitForm("https://www.carmarket.example/Foreign1/MemberAPI/perfect_info", map)
        } else {
            ToastUtil.showMessage(this@KtPersonalActivity, "请先选择身份")
        }
    }

    /**
     * Scales the bitmap with BitmapUtil.scaleBitmap at 480 by 480 and shows it at once. It then
     * saves it as cropFileName under mExtStorDir and uploads that file with accessToken and
     * userId. A null file skips the upload, and any exception is only printed.
     */
    fun uploadHeadImage(data: Intent, bitmap: Bitmap) {
        if (data != null) {
            try {
                val scaledBitmap = BitmapUtil.scaleBitmap(bitmap, cropWidth.toDouble(), cropHeight.toDouble())
                binding.avatarImage.setImageBitmap(scaledBitmap)
                val file = BitmapUtil.saveBitmapToFile(mExtStorDir, cropFileName, scaledBitmap)
                if (file != null) {
                    presenter.uploadImage(
                        "https://www.carmarket.example/Foreign1/MemberAPI/head_img_upload",
                        accessToken, userId, file
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Confirming a row writes the label into typeTv and then calls submitPersonalInfo, which reads
     * nameText. The new label is submitted only because initListeners passes nameText as typeTv.
     */
    fun showIdentityPicker(typeTv: TextView, options1Items: List<String>) {
        val builder = OptionsPickerBuilder(this) { options1, _, _, _ ->
            val oj = options1Items[options1]
            typeTv.text = oj
            submitPersonalInfo()
        }.apply {
            setTitleText("请选择")
            setContentTextSize(16)
            setDividerColor(Color.parseColor("#D8D8D8"))
            setSelectOptions(0, 1)
            setBgColor(Color.WHITE)
            setTitleBgColor(Color.parseColor("#F9F9F9"))
            setTitleColor(Color.parseColor("#BFBFBF"))
            setCancelColor(Color.parseColor("#3E90FF"))
            setSubmitColor(Color.parseColor("#3E90FF"))
            setTextColorCenter(Color.parseColor("#2A2A2A"))
            isDialog(true)
            // Taps outside the picker do not dismiss it; only cancel or confirm closes it.
            setOutSideCancelable(false)
            setOptionsSelectChangeListener(TypeSelectListener(options1Items, typeTv))
        }
        val mPvOptions = builder.build<String>()
        mPvOptions.setPicker(options1Items)

        // In dialog mode, the picker container spans the full width and is anchored to the bottom.
        // Its bottom margin equals the navigation bar height, so it sits above the bar.
        val dialog = mPvOptions.getDialog()
        dialog?.let {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            ).apply {
                leftMargin = 0
                rightMargin = 0
                bottomMargin = ScreenUtil.getNavigationBarHeight(this@KtPersonalActivity)
            }
            mPvOptions.getDialogContainerLayout().layoutParams = params
            val dialogWindow = dialog.window
            dialogWindow?.apply {
                setWindowAnimations(R.style.PickerDialogAnim)
                setGravity(Gravity.BOTTOM)
                setDimAmount(0.1f)
            }
        }
        mPvOptions.show()
    }

    /**
     * On 200, data is cast to JSONObject and head_image is read. The URL goes into userInfo and
     * into this activity's own intent as user_head_img, and reaches the caller as extra "path"
     * with result code 101. A missing key shows "数据格式有误" (malformed data).
     */
    override fun showResult(resultCode: Int, data: Any?) {
        if (resultCode != 200) {
            ToastUtil.showMessage(this@KtPersonalActivity, data.toString())
        } else {
            try {
                val map = data as JSONObject
                ToastUtil.showMessage(this@KtPersonalActivity, "头像上传成功")
                val url = map.getString("head_image")
                val intent = Intent().apply {
                    putExtra("path", url)
                }
                this.intent.putExtra("user_head_img", url)
                val userInfoBean = application.userInfo
                if (userInfoBean != null) {
                    userInfoBean.head_img = url
                    application.userInfo = userInfoBean
                }
                setResult(101, intent)
            } catch (e: JSONException) {
                ToastUtil.showTip(this@KtPersonalActivity, "数据格式有误")
                e.printStackTrace()
            }
        }
    }

    /**
     * Result code 0 (RESULT_CANCELED) returns early, so a cancelled pick, camera or crop changes
     * nothing. The crop branch ignores data and reads the image from mUriPath.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 0) return
        when (requestCode) {
            pickRequestCode -> {
                val uri = data?.data
                cropImage(uri)
            }
            // Code 1 is the camera request from showPhotoPicker and onRequestPermissionsResult.
            // Its photos arrive as a Photo list under keyOfEasyPhotosResult, and only the first is
            // cropped.
            1 -> {
                val oRiginRaLimage = data?.getParcelableArrayListExtra<Photo>("keyOfEasyPhotosResult")
                if (oRiginRaLimage != null && oRiginRaLimage.size > 0) {
                    val uri = oRiginRaLimage[0].uri
                    cropImage(uri)
                }
            }
            cropRequestCode -> {
                try {
                    // use closes the stream after decoding. A null stream or an undecodable image
                    // yields no bitmap, so nothing is uploaded.
                    val bitmap = contentResolver.openInputStream(mUriPath)?.use { BitmapFactory.decodeStream(it) }
                    if (bitmap != null) {
                        uploadHeadImage(intent, bitmap)
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPersonalBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // This must run before any crop or upload, because loadUserInfo assigns mExtStorDir.
        loadUserInfo()
        initListeners()
    }

    fun initListeners() {
        binding.layout.setOnClickListener(NoOpClickListener)
        binding.avatarImage.setOnClickListener { showPhotoPicker() }

        binding.nameText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // These labels must match the strings submitPersonalInfo maps to codes; a label
                // outside that list is submitted as organ_status 0.
                showIdentityPicker(binding.nameText, Arrays.asList(*OptionLabels.sellerTypes))
            }
        })
    }

    // The camera asks for permission 1, the album for 2; onRequestPermissionsResult opens them once granted.
    fun showPhotoPicker() {
        val dialog = ListSelectDialog(this)
        dialog.setOptions(listOf("拍照", "相册"))
        // The dialog is dismissed whichever option is tapped, even while a permission request is
        // still pending; the grant callback then opens the target itself.
        dialog.setListener { _, position ->
            if (position == 0 && PermissionHelper.checkAndRequestPermission(this, Manifest.permission.CAMERA, 1)) {
                PhotoPickerHelper.openActivityCamera(this, 1)
            } else if (position == 1 && PermissionHelper.checkAndRequestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 2)) {
                openGalleryPicker()
            }
            dialog.dismissDialog()
        }
        dialog.showDialog()
    }

    /**
     * Opens the camera or album only when the first result is granted. An empty grantResults, as
     * when the request is interrupted, counts as denied and shows "没有权限" (no permission).
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoPickerHelper.openActivityCamera(this, 1)
                } else ToastUtil.showTip(this@KtPersonalActivity, "没有权限")
            }
            2 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGalleryPicker()
                } else ToastUtil.showTip(this@KtPersonalActivity, "没有权限")
            }
        }
    }
}
