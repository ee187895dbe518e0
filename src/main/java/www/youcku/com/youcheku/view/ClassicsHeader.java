/*
 * Pull-to-refresh header for the SmartRefreshLayout library that shows a frame animation and a
 * status text. Each constructor inflates the layout and keeps the animation and the text view in
 * fields. The refresh layout then drives the header: onStateChanged sets the pull and release
 * prompts, onStartAnimator starts the animation while refreshing, and onFinish stops it and shows
 * the outcome.
 */
package www.youcku.com.youcheku.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import www.youcku.com.youcheku.R;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    /**
     * Taken from the image's background in initView; onStartAnimator and onFinish both rely on it
     * being set.
     */
    public AnimationDrawable refreshAnimation;
    public TextView statusText;

    public ClassicsHeader(Context context) {
        super(context);
        initView(context);
    }

    public ClassicsHeader(Context context, @Nullable AttributeSet attrs) {
        super(context,attrs);
        initView(context);
    }

    public ClassicsHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context,attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int headHeight, int extendHeight) {
    }
    @Override
    public void onHorizontalDrag(float percent, int offset, int headHeight) {
    }
    @Override
    public void onMoving(boolean success,float percent, int offset, int headerHeight, int maxDragHeight) {
    }
    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        // Translate style moves the header along with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        refreshAnimation.stop();
        if (success) {
            statusText.setText("刷新完成");
        } else {
            statusText.setText("刷新失败");
        }
        // Milliseconds the refresh layout waits, with the finished message shown, before it closes
        // the header.
        return 500;
    }
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only these four states change the text; any other state, such as the loading states,
        // leaves the previous message in place.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                statusText.setText("下拉开始刷新");
                break;
            case Refreshing:
                statusText.setText("正在刷新");
                break;
            case ReleaseToRefresh:
                statusText.setText("释放立即刷新");
                break;
        }
    }
    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int headHeight, int extendHeight) {
        refreshAnimation.start();
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    /**
     * Every constructor calls this, so both fields are set before the refresh layout invokes any
     * callback.
     */
    public final void initView(Context context) {
        // Passing this as the root attaches the layout's children directly to this LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.classics_header, this);
        ImageView refreshImageView = view.findViewById(R.id.classics_header_refresh);
        statusText = view.findViewById(R.id.classics_header_txt);
        // The image in the layout must have an AnimationDrawable background, or this cast throws.
        refreshAnimation = (AnimationDrawable) refreshImageView.getBackground();
    }
}
