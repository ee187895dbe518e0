/*
 * Full-screen viewer that loads the image from the "path" extra with Glide, showing a placeholder
 * logo while it loads, and closes when the image is tapped.
 */
package www.youcku.com.youcheku.activity.mine.money;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;


import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.photoviewlibs.PhotoView;

/***
 * 新车账户提现凭证回单查看页面
 */
public class LookTransferActivity extends MVPBaseActivity {
    public PhotoView photoView;

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_transfer);
        photoView = findViewById(R.id.photoView);
        photoView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        photoView.setOnPhotoTapListener(this::onPhotoTap);

        String path = getIntent().getStringExtra("path");
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.default_logo);
        RequestManager builder = Glide.with(this);
        // Default options are set on the RequestManager before load, so the placeholder applies to
        // this request.
        builder.setDefaultRequestOptions(options);
        builder.load(path).into(photoView);

    }

    /**
     * 点击图片退出
     */
    private void onPhotoTap(View view, float x, float y) {
        // Any tap on the photo closes the viewer; the tap position is not used.
        finish();
    }
}
