/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more, and marks messages
 * read on the server. msgList requests the page held in page through presenter.fetchInfo, and
 * onMsgListResult renders the reply: it replaces the list for page 1 and appends for later pages.
 * Read requests go through presenter.submitSettings and come back in onMsgReadResult, where
 * readMode picks the branch: 2 after oneUpdate, 1 after a tap on a message or on the one-click
 * button. The unread count is kept as a string on the application's user info. The read handlers
 * rewrite it and grey out the one-click text once it reaches zero.
 */
package www.youcku.com.youcheku.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DialogUtils;
import unnamed.LoadMoreFooterCallback;
import unnamed.MsgView;
import unnamed.NetworkUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.MsgPresenter;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.MsgCenterAdapter;
import www.youcku.com.youcheku.bean.MsgBean;
import www.youcku.com.youcheku.bean.UserData;
import www.youcku.com.youcheku.databinding.ActivityMsgBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public class MsgActivity extends MVPBaseActivity<MsgView, MsgPresenter> implements MsgView {

    /**
     * Created in onCreate before msgList is first called, so the list callbacks have an adapter to
     * fill or append to.
     */
    public MsgCenterAdapter msgAdapter;

    /**
     * Page number sent with each list request, starting at 1. onRefresh resets it, onLoadMore
     * raises it, and failed results lower it again, so after a failure it points back at the last
     * page that loaded.
     */
    public int page = 1;

    /**
     * Chooses how onMsgReadResult treats a successful read. With 2 it only lowers the count and
     * redraws the list. Any other value also hands the message id to the adapter's markAsRead.
     */
    public int readMode = 1;

    public ActivityMsgBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMsgBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.appTopLayout.titleText.setText("消息中心");
        binding.appTopLayout.subtitleText.setVisibility(View.VISIBLE);
        binding.appTopLayout.subtitleText.setText("一键已读");
        // Closed at the end of onMsgListResult, whichever code the first page returns.
        DialogUtils.showLoadingDialog(this);

        binding.recyclerView.setPullRefreshEnabled(true);
        binding.recyclerView.setLoadingMoreEnabled(true);

        // Custom footer for the list; the callback below swaps its loading view for the completion
        // views.
        final View footView = LayoutInflater.from(this).inflate(R.layout.xrefreshview_footer_hitgo, null, false);
        footView.setPadding(0, 14, 1, 39);
        footView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        binding.recyclerView.setFootView(footView, new LoadMoreFooterCallback() {
            @Override
            public void onSetNoMore(View footerView, boolean isComplete) {
                // Only the true case changes the footer; a false call leaves the views as they
                // were last set.
                if (isComplete) {
                    footerView.findViewById(R.id.loading).setVisibility(View.GONE);
                    footerView.findViewById(R.id.ll_complete).setVisibility(View.VISIBLE);
                    footerView.findViewById(R.id.rl_complete).setVisibility(View.VISIBLE);
                    ((TextView) footerView.findViewById(R.id.loading_more)).setText("已加载完毕");
                }
            }

            @Override
            public void onLoadingMore(View footerView) {
                footerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMoreComplete(View footerView) {
                footerView.setVisibility(View.GONE);
            }
        });
        // 刷新、加载
        binding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Waits one second, then reloads from page 1 so the reply replaces the whole list.
                new Handler().postDelayed(() -> refreshFirstPage(), 1000);
            }

            @Override
            public void onLoadMore() {
                // page is raised before the delay so the delayed msgList() asks for the next page.
                // It is lowered again in onMsgListResult when the request fails.
                page++;
                new Handler().postDelayed(() -> loadNextPage(), 1000);
            }

            private void refreshFirstPage() {
                page = 1;
                //读取 我的消息
                msgList();
            }

            private void loadNextPage() {
                //读取 我的消息
                msgList();
            }
        });
        // Missing user info counts as zero unread, which leaves the one-click text grey and
        // without a click listener.
        UserData.UserInfoBean userinfo = application.getUserInfo();
        String tm_noReadMsg = "0";
        if (userinfo != null) {
            tm_noReadMsg = userinfo.getUnReadMsg();
        }
        if ("0".equals(tm_noReadMsg)) {
            // 文字变灰色
            binding.appTopLayout.subtitleText.setTextColor(Color.parseColor("#99000000"));
        } else {
            binding.appTopLayout.subtitleText.setTextColor(Color.parseColor("#000000"));
            // The count is read again at tap time because single reads may have lowered it to "0"
            // since onCreate. decreaseUnreadCount greys the text but keeps this listener, so this
            // check is what stops a request for nothing.
            binding.appTopLayout.subtitleText.setOnClickListener(v -> {
                UserData.UserInfoBean userinfo1 = application.getUserInfo();
                String tv_noReadMsg = "0";
                if (userinfo1 != null) {
                    tv_noReadMsg = userinfo1.getUnReadMsg();
                }
                if ("0".equals(tv_noReadMsg)) {
                    return;
                }
                if (NetworkUtil.isNetworkAvailable()) {
                    DialogUtils.showLoadingDialog(this);
                    // message_id=all asks the server to mark every message read; onMsgReadResult
                    // tells this reply apart by msgId "all".
                    String url = "https://api.carmall.example/Foreign1/MemberAPI/message_read?uid=" + accessToken + "&message_id=all";
                    presenter.submitSettings(url);
                    readMode = 1;
                } else {
                    ToastUtil.show(this, "似乎与互联网断开了连接");
                }
            });
        }

        // The caller receives result code 110 with an empty intent when this activity finishes,
        // since nothing here sets another result.
        setResult(110, new Intent());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        msgAdapter = new MsgCenterAdapter(this);
        // Tapping a message requests a read for its id. readMode is set to 1 here, so the
        // result takes the single-id path.
        msgAdapter.setListener((view, pos, dataObj) -> {
            if (dataObj instanceof MsgBean) {
                String url = "https://api.carmall.example/Foreign1/MemberAPI/message_read?uid=" + accessToken + "&message_id=" +
                        ((MsgBean) dataObj).getId();
                readMode = 1;
                presenter.submitSettings(url);
            }
        });
        binding.recyclerView.setAdapter(msgAdapter);

        // First page load; page is still 1, so the reply replaces the adapter contents.
        msgList();

        // A message id passed in the launch intent is marked read at once through oneUpdate, which
        // sets readMode to 2 for the reply.
        if (StringUtil.isNotEmpty(getIntent().getStringExtra("msg_id"))) {
            oneUpdate(getIntent().getStringExtra("msg_id"));
        }
    }

    /**
     * 读取 我的消息
     */
    public final void msgList() {
        // accessToken is sent as the uid parameter, together with the current page.
        String url = "https://api.carmall.example/Foreign1/MemberAPI/message_list?uid=" + accessToken + "&page=" + page;
        presenter.fetchInfo(url);
    }

    @Override
    public void onMsgListResult(int type, Object result) {
        // Codes handled: 125 means no data, 144 means no more pages, 200 means a page of data. Any
        // other code stops the indicators, restores the page for a retry and dismisses the dialog.
        switch (type) {
            case 125:
                // 无数据，显示空页面
                binding.recyclerView.setVisibility(View.GONE);
                try {
                    // ViewStub.inflate works only once. On a later empty result it throws, and
                    // setVisibility on the stub then shows the view inflated before.
                    binding.stub.inflate();
                } catch (Exception e) {
                    binding.stub.setVisibility(View.VISIBLE);
                }
                binding.recyclerView.refreshComplete();
                binding.recyclerView.loadMoreComplete();
                break;
            case 144:
                // 没有更多数据
                binding.recyclerView.setNoMore(true);
                break;
            case 200:
                try {
                    // The org.json array is turned back into text and reparsed with Gson so each
                    // element maps onto a MsgBean. A failed cast or parse lands in the catch.
                    JSONObject jsobj = (JSONObject) result;
                    JSONArray data = jsobj.getJSONArray("data");
                    Gson gson = new Gson();
                    List<MsgBean> list = new ArrayList<>();
                    JsonArray array = new JsonParser().parse(data.toString()).getAsJsonArray();
                    for (JsonElement elem : array) {
                        MsgBean detailBean = gson.fromJson(elem, MsgBean.class);
                        list.add(detailBean);
                    }
                    if (binding.stub.getVisibility() == View.VISIBLE) {
                        binding.stub.setVisibility(View.GONE);
                        binding.recyclerView.setVisibility(View.VISIBLE);
                    }
                    // Page 1 comes from the first load or a refresh, so it clears the no-more
                    // state and replaces the list.
                    if (page == 1) {
                        binding.recyclerView.setNoMore(false);
                        msgAdapter.replaceMessages(list);
                    } else {
                        msgAdapter.addMessages(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showError(this, "数据解析出错");
                    // Example: if page 3 fails to parse, page goes back to 2 and the next
                    // load-more asks for page 3 again. Page 1 is never lowered.
                    if (page > 1) {
                        page--;
                    }
                }
                binding.recyclerView.refreshComplete();
                binding.recyclerView.loadMoreComplete();
                break;
            default:
                // Same rollback as a parse error; the indicators are stopped so the user can pull
                // or scroll again.
                if (page > 1) {
                    page--;
                }
                binding.recyclerView.refreshComplete();
                binding.recyclerView.loadMoreComplete();
                break;
        }
        // Runs for every code, closing the dialog shown in onCreate or by the one-click tap.
        DialogUtils.dismissLoadingDialog();
    }

    @Override
    public void onMsgReadResult(int type, Object result, String msgId) {
        if (type == 200) {
            // The readMode 2 path does not pass the id to the adapter; only the count changes
            // before the redraw.
            if (readMode == 2) {
                decreaseUnreadCount();
                msgAdapter.notifyDataSetChanged();
            } else {
                UserData.UserInfoBean userinfo = application.getUserInfo();
                // For a one-click read, the text is greyed and its listener removed so the request
                // cannot be sent again. The adapter receives "all", and the stored count becomes
                // "0".
                if ("all".equals(msgId)) {
                    // 一键已读 改为不可用状态
                    binding.appTopLayout.subtitleText.setTextColor(Color.parseColor("#99FFFFFF"));
                    binding.appTopLayout.subtitleText.setOnClickListener(null);
                    msgAdapter.markAsRead(msgId);
                    if (userinfo != null) {
                        userinfo.setUnReadMsg("0");
                    }
                } else {
                    // 未读消息减掉1
                    try {
                        // Missing user info throws here and the catch skips the count update, but
                        // the item is still marked read below. Example: "4" becomes "3", while "0"
                        // stays "0".
                        String tv_noReadMsg = userinfo.getUnReadMsg();
                        int cur_notReadCount = Integer.parseInt(tv_noReadMsg);
                        if (cur_notReadCount > 0) {
                            cur_notReadCount--;
                            userinfo.setUnReadMsg(cur_notReadCount + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    msgAdapter.markAsRead(msgId);
                }
            }
        } else {
            // On any non-200 type, result is shown as the error text.
            ToastUtil.showError(this, result.toString());
        }
        DialogUtils.dismissLoadingDialog();
    }

    /**
     * Lowers the stored unread count by one. Example: "1" becomes "0" and greys the one-click
     * text, while "0" becomes "-1". Text that does not parse gives "0". Without user info nothing
     * is stored, though the computed value is still checked.
     */
    public final void decreaseUnreadCount() {
        UserData.UserInfoBean userinfo = application.getUserInfo();
        String unReadMsg = "0";
        if (userinfo != null) {
            unReadMsg = userinfo.getUnReadMsg();
        }
        String tmpUnRead = "0";
        try {
            tmpUnRead = "" + (Integer.parseInt(unReadMsg) - 1);
        } catch (Exception e) {

        }
        if (userinfo != null) {
            userinfo.setUnReadMsg(tmpUnRead);
        }

        if ("0".equals(tmpUnRead)) {
            binding.appTopLayout.subtitleText.setTextColor(Color.parseColor("#99FFFFFF"));
        }
    }

    /**
     * Marks one known message read and sets readMode to 2, so a successful reply goes through
     * decreaseUnreadCount.
     */
    public void oneUpdate(String messageId) {
        String url = "https://api.carmall.example/Foreign1/MemberAPI/message_read?uid=" + accessToken + "&message_id=" + messageId;
        presenter.submitSettings(url);
        readMode = 2;
    }

    /**
     * Both lifecycle overrides only call the superclass.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
