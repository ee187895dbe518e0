/*
 * Lets the user tick several bank cards and delete them with one request. onCreate binds the
 * views, configures the list, hooks up the delete button and then asks the presenter for the card
 * list, whose answer arrives in onListResult. Each tick or untick updates the item's check flag
 * and the shared selectedIds list. That list decides the delete button's colour and fills the form
 * sent after the user confirms. A successful delete clears the selection, sets result 100 and
 * reloads the list.
 */
package www.youcku.com.youcheku.activity.mine.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BankCardPresenter;
import unnamed.BankCardView;
import unnamed.DensityUtil;
import unnamed.DialogUtils;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.mine.DeleteBankCardItemAdapter;
import www.youcku.com.youcheku.bean.BankCardManageBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;
import www.youcku.com.youcheku.view.RecyclerViewDivider;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public class DeleteBankCardActivity extends MVPBaseActivity<BankCardView, BankCardPresenter>
        implements BankCardView, View.OnClickListener {

    public TextView titleView;
    public XRecyclerView recyclerView;
    public TextView deleteButton;
    public ViewStub emptyStub;

    /**
     * Holds the ids of ticked cards in tick order; it is joined into bank_id on delete and cleared
     * after a successful one.
     */
    public ArrayList<String> selectedIds = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_bank_card);
        initView();
        setupRecyclerView();
        bindListeners();
        loadBankList();
    }

    private void initView() {
        titleView = findViewById(R.id.subtitle_text_3);
        recyclerView = findViewById(R.id.subscribe_recycler);
        deleteButton = findViewById(R.id.apply_submission_button);
        emptyStub = findViewById(R.id.bank_card_empty);

        titleView.setText("删除银行卡");
    }

    public final void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh and load-more are off; the list is fetched once on start and again after
        // each successful delete.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);

        View headView = LayoutInflater.from(this)
                .inflate(R.layout.item_shadow, null, false);
        headView.setPadding(0, 14, 1, 39);
        headView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Rows are separated by a 10 dp gap drawn in #F3F3F3.
        recyclerView.addItemDecoration(new RecyclerViewDivider(
                DeleteBankCardActivity.this,
                LinearLayoutManager.VERTICAL,
                DensityUtil.dp2px(DeleteBankCardActivity.this, 10.0F),
                Color.parseColor("#F3F3F3")));
    }

    public final void bindListeners() {
        deleteButton.setOnClickListener(this);
    }

    public final void loadBankList() {
        // accessToken is sent as the uid query parameter; the reply reaches onListResult.
        String url = "https://www.dealer.example/Foreign1/PersonalAPI/organ_bank_list?uid=" + accessToken;
        presenter.getDataByUrl(url);
    }

    private void onItemCheckChanged(DeleteBankCardItemAdapter adapter,
                                    int pos, boolean checked, DeleteBankCardItemAdapter.ViewHolder holder) {
        List<BankCardManageBean.DataBean> data = adapter.getItems();
        // Guards against a position outside the adapter's items, for example row 5 on a 3-item
        // list, and shows an error toast instead.
        if (data == null || data.size() == 0 || pos < 0 || pos >= data.size()) {
            ToastUtil.showToast(DeleteBankCardActivity.this, "数据有误");
            return;
        }

        BankCardManageBean.DataBean item = data.get(pos);
        if (checked) {
            item.setCheck(true);
            // add appends on every checked call and remove drops one matching id, so the list
            // matches the check flags only if the adapter reports each change once.
            selectedIds.add(item.getId());
        } else {
            item.setCheck(false);
            selectedIds.remove(item.getId());
        }

        // The darker orange marks the button as ready; the lighter one is the idle colour, which
        // is also restored after a delete.
        if (selectedIds.size() > 0) {
            deleteButton.setBackgroundColor(Color.parseColor("#F96B0D"));
        } else {
            deleteButton.setBackgroundColor(Color.parseColor("#FBA76E"));
        }
        // Redraws every row so the check marks follow the flags just set.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onListResult(int code, Object result) {
        switch (code) {
            case 200:
                try {
                    // Once a ViewStub has been inflated, setVisibility on it is passed to the
                    // inflated view, so this also hides an empty view shown by an earlier failure.
                    emptyStub.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);

                    // The reply is turned into text with String.valueOf and parsed as JSON; any
                    // parse or display error is only printed, and the list stays visible.
                    BankCardManageBean bean =
                            new Gson().fromJson(String.valueOf(result), BankCardManageBean.class);
                    if (null != bean) {
                        showBankCards(bean.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // A 404 hides the list and the button, shows the empty view and toasts the server's
            // message.
            case 404:
                recyclerView.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
                emptyStub.setVisibility(View.VISIBLE);
                try {
                    emptyStub.inflate();
                } catch (Exception e) {
                    // ViewStub已经被inflate过，忽略异常
                    emptyStub.setVisibility(View.VISIBLE);
                }
                ToastUtil.showToast(DeleteBankCardActivity.this, result.toString());
                break;
            // Any other code is handled like 404.
            default:
                emptyStub.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
                try {
                    emptyStub.inflate();
                } catch (Exception e) {
                    // ViewStub已经被inflate过，忽略异常
                    emptyStub.setVisibility(View.VISIBLE);
                }
                ToastUtil.showToast(DeleteBankCardActivity.this, result.toString());
                break;
        }
    }

    @Override
    public void onPostFormResult(int code, String result) {
        switch (code) {
            case 200:
                try {
                    // The selection is cleared before reloading, because the reload builds a new
                    // adapter from fresh server data.
                    selectedIds.clear();
                    deleteButton.setBackgroundColor(Color.parseColor("#FBA76E"));
                    // Result 100 is set as soon as one delete succeeds, even if the user then
                    // leaves without deleting more.
                    setResult(100, new Intent());
                    loadBankList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                ToastUtil.showToast(DeleteBankCardActivity.this, result.toString());
                break;
        }
    }

    public final void showBankCards(List<BankCardManageBean.DataBean> data) {
        // A new adapter is built on each load, and its listener passes that adapter in, so
        // onItemCheckChanged reads the items that are currently shown.
        DeleteBankCardItemAdapter adapter = new DeleteBankCardItemAdapter(this, data);
        adapter.setListener((pos, checked, holder) ->
                onItemCheckChanged(adapter, pos, checked, holder));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply_submission_button:
                // With nothing ticked, no dialog is shown and no request is sent.
                if (selectedIds.size() == 0) {
                    ToastUtil.showToast(DeleteBankCardActivity.this, "请先选择要删除的银行卡");
                    return;
                }

                DialogUtils.showConfirmDialog(this,
                        "温馨提示",
                        "  请确认是否删除当前选择的银行卡信息  ",
                        "取消", "确认",
                        new DialogUtils.ConfirmListener() {
                            @Override
                            public void onPositive() {
                                Map<String, String> map = new HashMap<>();
                                // uid carries accessToken and token carries userId.
                                map.put("uid", accessToken);
                                map.put("token", userId);
                                // For ids 12 and 15, ArrayList.toString gives "[12, 15]"; with the
                                // brackets removed, bank_id is sent as "12, 15", comma and space
                                // included.
                                map.put("bank_id", selectedIds.toString()
                                        .replace("[", "")
                                        .replace("]", ""));
                                presenter.postForm(
                                        "https://www.dealer.example/Foreign1/PersonalAPI/delete_organ_bank",
                                        map);
                            }

                            @Override
                            public void onNegative() {
                                // 用户取消删除操作
                            }
                        });
                break;
            default:
                break;
        }
    }
}
