/*
 * Shares images, mini-program cards and web pages to WeChat through its open SDK, using one lazily
 * created IWXAPI bound to the application context and the static appId. getInstance hands out a
 * shared instance. Image sharing sends on the caller's thread, while mini-program and web-page
 * sharing build their message, load a thumbnail and send inside a PriorityTask given to
 * TaskExecutor. toSquareJpeg produces the thumbnail bytes for image sharing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import www.youcku.com.youcheku.R;

public class WxShareHelper {
	public final Context context;
	/**
	 * Created on the first getInstance; later calls return it regardless of the context passed.
	 */
	public static WxShareHelper instance;
	public IWXAPI api;
	/**
	 * Static and overwritten by every constructor, so each later IWXAPI creation uses the value
	 * most recently passed in.
	 */
	public static String appId = "YOUR_WECHAT_APP_ID";

	public WxShareHelper(String appId, Context context) {
		WxShareHelper.appId = appId;
		// Keeps the application context, so the helper holds no activity.
		this.context = context.getApplicationContext();
	}

	/**
	 * 获取实例
	 */
	public static WxShareHelper getInstance(Context context) {
		// The first check skips locking once the instance exists; the second, inside the lock,
		// stops two threads that both saw null from each creating one.
		if (instance == null) {
			synchronized (WxShareHelper.class) {
				if (instance == null) {
					instance = new WxShareHelper(appId, context);
				}
			}
		}
		return instance;
	}

	/**
	 * new TransactionId
	 */
	public String newTransactionId(String subField) {
		// For example, "img" yields "img" followed by the current epoch milliseconds, and null
		// yields just the milliseconds.
		return subField == null ? String.valueOf(System.currentTimeMillis()) : 
			subField + System.currentTimeMillis();
	}
		
	public IWXAPI getApi() {
		if (api == null) {
			api = WXAPIFactory.createWXAPI(context, WxShareHelper.appId);
		}
		return api;
	}

	public boolean isTimelineSupported() {
		// isInstalled runs first and creates api if needed, so api is non-null when the installed
		// app's supported API level is compared.
		return isInstalled() && api.getWXAppSupportAPI() >= 0x21020001;
	}

	public boolean isInstalled() {
		if (api == null) {
			api = WXAPIFactory.createWXAPI(context, WxShareHelper.appId);
		}
		// A missing WeChat app returns false and also shows a toast, so callers need not warn
		// again.
		if (api.isWXAppInstalled())
			return true;
		else
			ToastUtil.show(context, "当前设备未安装微信");
		return false;
	}

    public void shareImage(Bitmap bitmap, int scene) {
        WXImageObject imgObj = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The 100x100 thumbnail is made before the source is recycled, and toSquareJpeg then
        // recycles the thumbnail after encoding it.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
        bitmap.recycle();
        msg.thumbData = toSquareJpeg(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = newTransactionId("img");
        req.message = msg;
        req.scene = scene;
        getApi().sendReq(req);
    }

	public void shareMiniProgram(String title, String desc, String webpageUrl, String path,String transaction, String imgUrl) {
		// Copied into final locals for use inside the anonymous task.
		final String weChatUrl = title;
		final String alertMessage = desc;
		final String headImgUrl = imgUrl;
		// The message is built and sent inside a PriorityTask handed to TaskExecutor, so the send
		// happens when the executor runs it, not before this method returns.
		PriorityTask t = new PriorityTask(1) {

			@Override
			public void execute() {
				WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
				miniProgramObj.webpageUrl=webpageUrl;
				miniProgramObj.miniprogramType = 0;
				miniProgramObj.userName="YOUR_MINIPROGRAM_ID";
				miniProgramObj.path=path;
				WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
				msg.title = weChatUrl;
				msg.description = alertMessage;
				Bitmap bmp = DrawableUtil.loadBitmap(headImgUrl);
				// When the image cannot be loaded, a bundled mipmap thumbnail is decoded instead.
				if (bmp == null) {// 默认图片
					bmp = BitmapFactory.decodeResource(WxShareHelper.getContext(WxShareHelper.this).getResources(), R.mipmap.share_mini_program_thumb);
				}
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 200, 200, true);
				// setThumbImage is called while both bitmaps are still valid, before they are
				// recycled.
				msg.setThumbImage(thumbBmp);
				thumbBmp.recycle();
				bmp.recycle();
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = newTransactionId("miniProgram");
				req.message = msg;
				// This replaces the generated id, so the caller's transaction string is the one
				// sent.
				req.transaction=transaction;
				req.scene = SendMessageToWX.Req.WXSceneSession;
				getApi().sendReq(req);
			}
		};
		TaskExecutor.getInstance().execute(t);
	}

	public void shareWebpage(String url, String title, String desc, String imgUrl, final int scene, String transaction) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		final WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = desc;
		// Timeline shares show the description in the title field.
		if(scene == SendMessageToWX.Req.WXSceneTimeline){
			msg.title = desc;
		}
		final String headImgUrl = imgUrl;

		PriorityTask t = new PriorityTask(1) {

			@Override
			public void execute() {
				Bitmap bmp = DrawableUtil.loadBitmap(headImgUrl);
				if (bmp == null) {// 默认图片
					bmp = BitmapFactory.decodeResource(WxShareHelper.getContext(WxShareHelper.this).getResources(), R.mipmap.share_webpage_thumb);
				}
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 200, 200, true);
				msg.setThumbImage(thumbBmp);
				thumbBmp.recycle();
				bmp.recycle();
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = newTransactionId("webpage");
				req.message = msg;
				req.scene = scene;
				// As in the mini-program share, the caller's transaction overrides the generated
				// id.
				req.transaction = transaction;
				getApi().sendReq(req);
			}
		};
		TaskExecutor.getInstance().execute(t);
	}

	/**
	 * 图片转为正方形jpeg
	 */
	public static byte[] toSquareJpeg(Bitmap bmp, boolean needRecycle) {
		int W, H;
		// 转为正方形
		if (bmp.getHeight() > bmp.getWidth()) {
			W = bmp.getWidth();
			H = bmp.getWidth();
		} else {
			W = bmp.getHeight();
			H = bmp.getHeight();
		}

		// RGB_565 has no alpha channel, and neither does JPEG.
		Bitmap temp = Bitmap.createBitmap(W, H, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(temp);
		// Copies the top-left W by H area without scaling, so a 100x150 bitmap keeps rows 0 to 99
		// and drops the rest.
		canvas.drawBitmap(bmp, new Rect(0, 0, W, H), new Rect(0, 0, W, H), null);
		if (needRecycle) {
			bmp.recycle();
		}

		ByteArrayOutputStream	output =new ByteArrayOutputStream() ;
		// 100 is the highest JPEG quality setting.
		temp.compress(Bitmap.CompressFormat.JPEG, 100, output);
		temp.recycle();
		byte[] result = output.toByteArray();
		// Closing a ByteArrayOutputStream has no effect, so ignoring its exception cannot change
		// the result.
		try {
			output.close();
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * Static accessor the anonymous tasks use to reach the helper's context.
	 */
	public static Context getContext(WxShareHelper helper) {
		return helper.context;
	}
}
