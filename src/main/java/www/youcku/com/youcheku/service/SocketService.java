/*
 * Bound service that keeps one WebSocket connection for bidding data and relays decoded messages
 * over EventBus. The binder's start runs connect on a thread pool. The listener stores the open
 * socket in socketClient, starts a 20-second heartbeat on a handler, and on failure posts error
 * events and reconnects until stop sets closed. onMessage reads the auction field of each JSON
 * message to choose a bean class and posts the result, mostly as sticky events. The heartbeat, the
 * reconnect loop and stop all share socketClient and the closed flag.
 */
package www.youcku.com.youcheku.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import unnamed.AnalyticsLogger;
import unnamed.SocketConnector;

import www.youcku.com.youcheku.bean.AuctionInfoBean;
import www.youcku.com.youcheku.bean.AutoDataBean;
import www.youcku.com.youcheku.bean.BaseSocketDataBean;
import www.youcku.com.youcheku.bean.BidCarDetailBean;
import www.youcku.com.youcheku.bean.BidDetailBean;
import www.youcku.com.youcheku.bean.CarDetailBeanType2;
import www.youcku.com.youcheku.bean.CarDetailBeanType3;
import www.youcku.com.youcheku.bean.CarDetailBeanType4;
import www.youcku.com.youcheku.bean.CarDetailBeanType5;
import www.youcku.com.youcheku.bean.ErrorBean;
import www.youcku.com.youcheku.bean.NormalBidBean;
import www.youcku.com.youcheku.bean.OfferPriceDataBean;
import www.youcku.com.youcheku.bean.PackingBidBean;
import www.youcku.com.youcheku.bean.RefreshBean;
import www.youcku.com.youcheku.bean.SocketConnectBean;
import www.youcku.com.youcheku.bean.SpecialBidBean;
import www.youcku.com.youcheku.bean.SpecialBidListBean;

/**
 * 竞价信息获取服务
 */

public class SocketService extends Service {

    public static final String TAG = SocketService.class.getSimpleName();
    /**
     * Null until onOpen and again after a failure, so every use checks for null.
     */
    public WebSocket socketClient;

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Each bind creates a new binder with its own handler, executor and counters, while
        // socketClient is shared at service level.
        return new SocketBinder();
    }

    public class SocketBinder extends Binder {

        /**
         * Created with the no-arg Handler constructor, so it binds to the Looper of the thread
         * that constructs the binder.
         */
        public final Handler handler = new Handler();
        public ExecutorService executor;
        /**
         * Set by stop so a later onFailure returns without reconnecting; start clears it.
         */
        public boolean closed = false;
        public long lastHeartbeat = 0;
        public final Runnable connectRunnable;
        /**
         * Runs every 20 seconds and sends an empty text frame when at least 20 seconds have passed
         * since the last one. Because lastHeartbeat starts at 0, the first run always sends. It
         * reposts itself until stop removes it.
         */
        public final Runnable heartbeatRunnable = new Runnable() {

            @SuppressWarnings("ConstantConditions")
            @Override
            public void run() {
                if (System.currentTimeMillis() - lastHeartbeat >= 20 * 1000) {
                    if (socketClient != null) {
                        socketClient.send("");
                    }
                    lastHeartbeat = System.currentTimeMillis();
                }
                if (handler != null) {
                    handler.getLooper();
                    handler.postDelayed(this, 20 * 1000);
                }
            }
        };
        /**
         * Counts failed attempts for the log text only; stop resets it to 0.
         */
        public int reconnectCount = 0;

        public SocketBinder() {
            // One shared runnable lets start and onFailure both queue a fresh connect on the
            // executor.
            connectRunnable = () -> {
                connect();
            };
        }


        /**
         * Each call builds a new connector and listener, so each reconnect is a separate
         * connection attempt.
         */
        public final void connect() {
            SocketConnector socketFactory = SocketConnector.create("ws://203.0.113.10:6378");
            socketFactory.setListener(new WebSocketListener() {
                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    // Clearing the socket stops the heartbeat and stop from sending on a dead
                    // connection.
                    socketClient = null;
                    if (closed) {
                        return;
                    }
                    reconnectCount++;
                    AnalyticsLogger.logEventWithParam(TAG, "Socket连接建立失败," + "正在尝试第" + reconnectCount + "次" + "重连");

                    //发送广播Socket连接失败
                    EventBus.getDefault().post(new RefreshBean.SocketErrorBean.SpecialBidBean());
                    EventBus.getDefault().post(new RefreshBean.SocketErrorBean.NorBidBean());
                    EventBus.getDefault().post(new RefreshBean.SocketErrorBean.UnConnect());
                    // Reconnects at once with no delay, so a server that stays down gives
                    // back-to-back attempts until stop is called.
                    executor.execute(connectRunnable);
                }

                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    socketClient = webSocket;
                    // Posts the WebSocket itself so subscribers can send requests on it.
                    EventBus.getDefault().post(webSocket);
                    EventBus.getDefault().post(new SocketConnectBean.SpecialBidBean());
                    EventBus.getDefault().post(new SocketConnectBean.NorBidBean());
                    EventBus.getDefault().post(new SocketConnectBean.BidBean());
                    if (handler != null) {
                        handler.getLooper();
                        // Removing before posting keeps repeated opens from stacking several
                        // heartbeat loops.
                        handler.removeCallbacks(heartbeatRunnable);
                        handler.postDelayed(heartbeatRunnable, 20 * 1000);
                    }
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    // The envelope is parsed first only for auction and status, then the text is
                    // parsed again into the bean that auction selects. Sticky posts let a screen
                    // opened later receive the last message of its kind.
                    AnalyticsLogger.logScreen("socket内容" + text);
                    try {
                        Gson gson = new Gson();
                        BaseSocketDataBean socketDataBean = gson.fromJson(text, BaseSocketDataBean.class);
                        // Gson returns null for empty input, and such messages are dropped along
                        // with those that lack auction.
                        if (socketDataBean == null) {
                            return;
                        }
                        String auction = socketDataBean.getAuction();
                        if (auction == null) {
                            return;
                        }
                        //根据消息判断用哪个javabean解析
                        switch (auction) {
                            case "auction_list":
                                //普通竞价
                                NormalBidBean normalBidBean = gson.fromJson(text, NormalBidBean.class);
                                EventBus.getDefault().postSticky(normalBidBean);
                                break;
                            case "special_auction_list":
                                //特殊竞价
                                SpecialBidListBean specialBidListBean = gson.fromJson(text, SpecialBidListBean.class);
                                EventBus.getDefault().postSticky(specialBidListBean);
                                break;
                            case "auction_special":
                                //出价提示
                                SpecialBidBean specialBidBean = gson.fromJson(text, SpecialBidBean.class);
                                EventBus.getDefault().postSticky(specialBidBean);
                                break;
                            case "auction_car_detail":
                                //竞价车辆详细信息
                                if (socketDataBean.getStatus() == 200) {
                                    JSONObject jsonObject = new JSONObject(text);
                                    String type = jsonObject.optString("type");
                                    AnalyticsLogger.logScreenWithParam("ddd", "type==" + type);
                                    if (type == null) {
                                        type = "";
                                    }
                                    int bidType;
                                    // Maps the type text "2" to "5" to the matching number.
                                    // Anything else, including a missing field, falls back to 2;
                                    // for example "7" gives 2 and is parsed with the Type2 car
                                    // info.
                                    switch (type) {
                                        case "2":
                                            //II级车报告
                                            bidType = 2;
                                            break;
                                        case "3":
                                            //III级车报告
                                            bidType = 3;
                                            break;
                                        case "4":
                                            bidType = 4;
                                            break;
                                        case "5":
                                            bidType = 5;
                                            break;
                                        default:
                                            bidType = 2;
                                            break;
                                    }

                                    Type mType;
                                    // The anonymous TypeToken keeps the full generic type, so Gson
                                    // builds the nested car info as the right class.
                                    switch (bidType) {
                                        case 2:
                                            //II级车报告
                                            mType = new TypeToken<BidCarDetailBean<CarDetailBeanType2.CarInfoBean>>() {
                                            }.getType();
                                            break;
                                        case 3:
                                            //III级车报告
                                            mType = new TypeToken<BidCarDetailBean<CarDetailBeanType3.CarInfoBean>>() {
                                            }.getType();
                                            break;
                                        case 4:
                                            mType = new TypeToken<BidCarDetailBean<CarDetailBeanType4.CarInfoBean>>() {
                                            }.getType();
                                            break;
                                        case 5:
                                            mType = new TypeToken<BidCarDetailBean<CarDetailBeanType5.CarInfoBean>>() {
                                            }.getType();
                                            break;
                                        default:
                                            mType = new TypeToken<BidCarDetailBean<CarDetailBeanType2.CarInfoBean>>() {
                                            }.getType();
                                            break;
                                    }
                                    AnalyticsLogger.logScreenWithParam("ddd", "intType=="+bidType);
                                    BidCarDetailBean carDetailBean = gson.fromJson(text, mType);
                                    // Subscribers read the stored type to know which car info
                                    // class they got, and the raw JSON stays available.
                                    carDetailBean.setType(bidType);
                                    carDetailBean.setJsonText(text);
                                    EventBus.getDefault().postSticky(carDetailBean);
                                } else {
                                    //如果状态不为200
                                    BidCarDetailBean bidCarDetailBean = new BidCarDetailBean();
                                    bidCarDetailBean.setMsg(socketDataBean.getMsg());
                                    bidCarDetailBean.setStatus(socketDataBean.getStatus());
                                    EventBus.getDefault().postSticky(bidCarDetailBean);
                                }
                                break;
                            case "auction_price_detail":
                                //竞价车辆信息(包含竞价记录)
                                BidDetailBean bidCarDetailBean = gson.fromJson(text, BidDetailBean.class);
                                EventBus.getDefault().postSticky(bidCarDetailBean);
                                break;
                            case "auction_price_do":
                                //出价
                                OfferPriceDataBean rootDataBean = gson.fromJson(text, OfferPriceDataBean.class);
                                //处理出价状态
                                EventBus.getDefault().postSticky(rootDataBean);
                                break;
                            case "get_memc_auction":
                                //设置自动竞价
                                AutoDataBean autoDataBean = gson.fromJson(text, AutoDataBean.class);
                                // Only a 200 response is posted; other statuses are dropped
                                // silently.
                                if (autoDataBean.getStatus() == 200) {
                                    EventBus.getDefault().postSticky(autoDataBean);
                                }
                                break;
                            case "auction_info":
                                //竞价通知消息
                                AuctionInfoBean auctionInfoBean = gson.fromJson(text, AuctionInfoBean.class);
                                if (auctionInfoBean.getStatus() == 200) {
                                    // Posted without sticky, so only subscribers registered at
                                    // this moment receive it.
                                    EventBus.getDefault().post(auctionInfoBean);
                                }
                                break;
                            case "baling_list":
                                //获取便单列表
                                PackingBidBean packingBidBean = gson.fromJson(text, PackingBidBean.class);
                                EventBus.getDefault().postSticky(packingBidBean);
                                break;
                            case "car_condition_details":
                                //获取车况信息
                                JSONObject jsonObject = new JSONObject(text);
                                // Forwarded as a raw JSONObject rather than a bean.
                                EventBus.getDefault().postSticky(jsonObject);
                                break;
                            case "baling_price_do":
                                OfferPriceDataBean changePackingChangBean = gson.fromJson(text, OfferPriceDataBean.class);
                                EventBus.getDefault().postSticky(changePackingChangBean);
                                break;
                            default:
                                // An unknown auction value is ignored.
                                break;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        //返回传给ErrorBean
                        ErrorBean errorBean = new ErrorBean();
                        errorBean.setMsg(e.getMessage());
                        EventBus.getDefault().postSticky(errorBean);
                    }
                }

                @Override
                public void onClosed(WebSocket webSocket, int code, String reason) {

                }
            });
            socketFactory.connect();
        }

        /**
         * Closes with code 1000, a normal closure, then sets closed so a later onFailure does not
         * reconnect. It also stops the heartbeat and resets the failure count.
         */
        public void stop() {
            if (socketClient != null) {
                socketClient.close(1000, null);
            }
            closed = true;
            handler.removeCallbacks(heartbeatRunnable);
            reconnectCount = 0;
        }

        /**
         * Clears closed so failures reconnect again. The cached thread pool is created on the
         * first start and reused on later restarts, and the connect runs off the calling thread.
         */
        public void start() {
            closed = false;
            if (executor == null) {
                executor = Executors.newCachedThreadPool();
            }
            executor.execute(connectRunnable);
        }
    }
}
