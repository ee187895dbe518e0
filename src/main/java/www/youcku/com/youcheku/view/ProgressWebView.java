/*
 * A WebView that draws a thin horizontal progress bar over the page and reports page finish, link
 * navigation, load errors and title changes to the Activity hosting it. It also shows
 * page-requested custom views, such as fullscreen video, over the whole window. The hosting
 * Context must be an Activity that also implements ProgressListener, or construction fails. The
 * chrome client drives the progress bar and hands show and hide requests to showCustomView and
 * hideCustomView. Those two add or remove a black container on the window's decor view, toggle the
 * fullscreen flag and force the orientation. Inside that container a title bar with a back arrow
 * fades in on touch and fades out 2 seconds later via scheduleTitleHide; hideHandler,
 * hideRunnable, overlayVisible, overlayAlpha and the two animators are shared across these paths.
 */
package www.youcku.com.youcheku.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import androidx.annotation.Nullable;

import unnamed.DensityUtil;
import www.youcku.com.youcheku.R;

public class ProgressWebView extends WebView {
    /**
     * A child view pinned to the visible top-left corner: onScrollChanged moves it with the scroll
     * offset so it does not scroll away with the page.
     */
    public final ProgressBar progressBar;
    public View titleView;
    public String title;
    /**
     * 0 places the title text right of the back arrow; any other value centres it in the bar.
     */
    public int titleAlignment = 0; // 默认左对齐
    /**
     * Filled by initDimensions during construction: a height in pixels, colours as resolved ints
     * and a text size that createTitleView treats as sp.
     */
    public int titleViewHeight;
    public int titleBackgroundColor;
    public int titleTextColor;
    public int titleTextSize;
    /**
     * The hosting context itself, cast to this interface.
     */
    public final ProgressListener listener;
    //总是全屏的布局参数
    public final FrameLayout.LayoutParams fullscreenLayoutParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Non-null only while a custom view is showing: showCustomView refuses a second one, and
     * hideCustomView returns early when this is null.
     */
    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public FrameLayout customViewContainer;
    public final Activity activity;
    /**
     * Created lazily by scheduleTitleHide and nulled by hideCustomView, so each fullscreen session
     * gets a new handler and runnable.
     */
    public Handler hideHandler;
    public Runnable hideRunnable;
    /**
     * True while the title bar is shown or fading in; a touch toggles it and the delayed hide
     * clears it.
     */
    public boolean overlayVisible = false;
    public ObjectAnimator fadeInAnimator;
    public ObjectAnimator fadeOutAnimator;
    /**
     * Alpha at which the last touch-driven fade-out ended or was cancelled (cancelling also fires
     * onAnimationEnd), so the next fade-in starts from there instead of jumping.
     */
    public float overlayAlpha = 0.0f;

    /**
     * Implemented by the hosting Activity and called from the WebViewClient and chrome client set
     * up in the constructor.
     */
    public interface ProgressListener {
        /// 页面出错
        void onPageError(int statusCode);

        /// 页面跳转
        void onUrlOverride();

        /// 页面跳转结束
        void onFinish();

        /// 标题变化
        void onTitleChanged(String title);
    }

    /**
     * Works only with an Activity context that implements ProgressListener; either failing cast is
     * turned into a checked Exception.
     */
    public ProgressWebView(Context context, AttributeSet attrs) throws Exception {
        super(context, attrs);

        try {
            activity = (Activity) context;
            listener = (ProgressListener) context;
        } catch (Exception e) {
            throw new Exception("you must imp loadWebView interface");
        }


        // The bar is 10 pixels high at (0,0) in the WebView's absolute coordinates; the drawable
        // resource supplies its look.
        progressBar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleHorizontal);
        AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.MATCH_PARENT,
                10, 0, 0);
        progressBar.setLayoutParams(lp);
        Drawable drawable = context.getResources().getDrawable(
                R.drawable.progress_bar_states);
        progressBar.setProgressDrawable(drawable);
        addView(progressBar);

        // Must run after activity is assigned, because it reads resources and density through it.
        initDimensions();

        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (listener != null) {
                    listener.onFinish();
                }
            }


            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);

            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest frameworkWebRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, frameworkWebRequest, webResourceError);


            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest frameworkWebRequest, WebResourceResponse resourceResponse) {
                super.onReceivedHttpError(webView, frameworkWebRequest, resourceResponse);

            }


            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }


            // Each navigation notifies the listener and is then loaded in this same WebView;
            // returning true stops the default handling so the URL is not loaded twice.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                System.out.println("url=" + s);
                if (listener != null) {
                    listener.onUrlOverride();
                }
                webView.loadUrl(s);
                return true;
            }

            // The request-based overload above calls super, whose default forwards main-frame
            // errors to this legacy callback, so onPageError receives a WebViewClient ERROR_* code
            // rather than an HTTP status.
            @Override
            public void onReceivedError(WebView webView, int statusCode, String description, String failingUrl) {
                super.onReceivedError(webView, statusCode, description, failingUrl);
                if (null != listener) {
                    listener.onPageError(statusCode);
                }
            }
        });

        setWebChromeClient(new ProgressChromeClient());

        // Pinch zoom is enabled with the built-in controls, and the on-screen zoom buttons are
        // then hidden below.
        getSettings().setSupportZoom(true);

        getSettings().setBuiltInZoomControls(true);

        /**
         * 兼容不同版本的缩放控件显示机制,API 11 以下通过隐藏缩放控件来实现.
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getSettings().setDisplayZoomControls(false);
        } else {
            ZoomButtonsController zbc = new ZoomButtonsController(this);
            zbc.getZoomControls().setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // WebView lays out children as an AbsoluteLayout. Setting x and y to the scroll offset
        // keeps the bar at the viewport top: after scrolling down 300 px, y becomes 300.
        LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public class ProgressChromeClient extends WebChromeClient {


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden; any lower value shows it again, so the next load reappears
            // from its new progress.
            if (newProgress == 100) {
                progressBar.setVisibility(GONE);
            } else {
                if (progressBar.getVisibility() == GONE)
                    progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        /*
         * 设置网页Title
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (listener != null) {
                listener.onTitleChanged(title);
            }
        }

        /**
         * Each prompt opens a dialog. Allow, deny and cancel all answer the callback, so a
         * back-press dismissal still replies to the page. Passing retain=false means the choice is
         * not remembered.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // 由用户决定是否允许该网页获取定位
            new AlertDialog.Builder(activity)
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Fullscreen is entered first and then landscape is forced; onHideCustomView reverses
            // both, forcing portrait rather than restoring an earlier orientation.
            showCustomView(view, callback);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result) {
            // Logs the alert and then falls back to the default dialog handling.
            System.out.println("url=" + url + ".message." + message);
            return super.onJsAlert(view, url, message, result);
        }

        @Nullable
        @Override
        public View getVideoLoadingProgressView() {
            return super.getVideoLoadingProgressView();
        }


    }

    /**
     * Builds a RelativeLayout bar of titleViewHeight pixels with a back arrow that leaves
     * fullscreen and a text view for the title. Colours, size and text are read at build time, so
     * later changes only appear in a bar built afterwards.
     */
    public final View createTitleView() {
        titleView = new RelativeLayout(activity);
        titleView.setBackgroundColor(titleBackgroundColor);

        FrameLayout.LayoutParams titleViewParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleViewParams.height = titleViewHeight;
        titleViewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        titleView.setLayoutParams(titleViewParams);

        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView back = new ImageView(activity);
        back.setImageResource(R.mipmap.back_arrow_on_white);
        // A generated id lets the title text anchor RIGHT_OF the arrow.
        back.setId(View.generateViewId());
        back.setPadding(10, 10, 10, 10);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideCustomView();
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        backParams.setMargins(20, 0, 0, 0);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backParams.addRule(RelativeLayout.LEFT_OF);
        back.setLayoutParams(backParams);
        ((RelativeLayout) titleView).addView(back, backParams);


        RelativeLayout.LayoutParams titleTextParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView titleTextView = new TextView(activity);
        titleTextView.setTextColor(titleTextColor);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        if (titleAlignment == 0) {//左对齐
            titleTextParams.addRule(RelativeLayout.RIGHT_OF, back.getId());
            titleTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
            titleTextParams.setMargins(20, 0, 0, 0);
        } else {
            titleTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        titleTextView.setLayoutParams(titleTextParams);
        // Takes the WebView's current page title, overwriting any value given through setTitle.
        title = getTitle();
        titleTextView.setText(title);
        ((RelativeLayout) titleView).addView(titleTextView, titleTextParams);
        return titleView;
    }

    /**
     * 显示自定义View，实现全屏功能
     */
    public final void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // Only one custom view at a time: a second request is told at once that its view was
        // hidden.
        if (customView != null) {
            if (callback != null)
                callback.onCustomViewHidden();
            return;
        }


        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        decorView.setBackgroundColor(Color.BLACK);
        // Touch downs reach this container before the video. The first one fades the bar in from
        // overlayAlpha over 1 s and re-arms the auto-hide. The next one fades it out and cancels
        // the pending hide. Every event is still passed on.
        customViewContainer = new FrameLayout(activity) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {

                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    if (titleView != null) {

                        if (!overlayVisible) {
                            overlayVisible = true;
                            if (fadeOutAnimator != null) {
                                fadeOutAnimator.cancel();
                            }
                            fadeInAnimator = ObjectAnimator.ofFloat(titleView, View.ALPHA, overlayAlpha, 1f);
                            fadeInAnimator.setDuration(1000);
                            fadeInAnimator.start();
                            scheduleTitleHide();
                        } else {
                            overlayVisible = false;

                            if (fadeInAnimator != null) {
                                fadeInAnimator.cancel();
                            }
                            fadeOutAnimator = ObjectAnimator.ofFloat(titleView, View.ALPHA, 1f, 0f);
                            fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // 动画结束时执行的代码
                                    // 获取动画当前的值
                                    float currentValue = (float) ((ObjectAnimator) animation).getAnimatedValue();
                                    overlayAlpha = currentValue;
                                    super.onAnimationEnd(animation);
                                }
                            });
                            fadeOutAnimator.setDuration(1000);
                            fadeOutAnimator.start();
                            if (hideRunnable != null) {
                                hideHandler.removeCallbacks(hideRunnable);
                            }
                        }

                    }
                }

                return super.dispatchTouchEvent(ev);
            }
        };
        customViewContainer.setBackgroundColor(Color.BLACK);
        customViewContainer.addView(view, fullscreenLayoutParams);
        // Reuses a bar given through setTitleView; otherwise one is built.
        if (titleView == null) {
            titleView = createTitleView();
        }
        customViewContainer.addView(titleView);
        // The bar starts visible, and the 2-second hide is armed straight away.
        overlayVisible = true;
        scheduleTitleHide();
        decorView.addView(customViewContainer, fullscreenLayoutParams);

        // Assigned after the container is attached, so a non-null customView means a fully shown
        // session.
        customView = view;

        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    private void setStatusBarVisibility(boolean show) {
        // FLAG_FULLSCREEN is passed as the mask, so true clears the flag (value 0) and the status
        // bar returns, while false sets it.
        int visibility = show ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setFlags(visibility, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public final void hideCustomView() {
        if (customView == null)
            return;
        setStatusBarVisibility(true);

        // Hide the custom view.
        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        decorView.removeView(customViewContainer);

        customViewContainer = null;
        customView = null;
        // Tells the page its view is gone so it can leave its fullscreen state.
        customViewCallback.onCustomViewHidden();

        // Dropped so the next session builds a fresh bar at full alpha.
        titleView = null;
        overlayVisible = false;

        // Cancels a pending fade-out; nulling the handler makes scheduleTitleHide create a new
        // runnable next session.
        hideHandler.removeCallbacks(hideRunnable);
        hideHandler = null;
        setVisibility(View.VISIBLE);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }

    /**
     * The first call creates the handler and runnable. Later calls remove the pending run and post
     * it again, so the hide always happens 2 s after the latest call. Nothing happens without a
     * title bar.
     */
    public final void scheduleTitleHide() {
        if (titleView != null) {
            if (hideHandler == null) {
                hideHandler = new Handler();
                hideRunnable = new Runnable() {
                    @Override
                    public void run() {
                        overlayVisible = false;
                        // This timed fade always starts at alpha 1 and does not update
                        // overlayAlpha.
                        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(titleView, View.ALPHA, 1f, 0f);
                        fadeOut.setDuration(1000);
                        fadeOut.start();
                    }
                };
                hideHandler.postDelayed(hideRunnable, 2000);
            } else {
                if (hideRunnable != null) {
                    hideHandler.removeCallbacks(hideRunnable);
                }
                hideHandler.postDelayed(hideRunnable, 2000);
            }
        }
    }

    public final void initDimensions() {
        titleViewHeight = DensityUtil.dp2px(activity, 44.0F);
        titleBackgroundColor = activity.getResources().getColor(R.color.blue_dark);
        titleTextColor = activity.getResources().getColor(R.color.white);
        titleTextSize = 14;
    }
}
