/*
 * Shows a searchable list of banks passed in by the caller and returns the tapped bank to it.
 * onCreate hides the action bar, then binds the views, loads the list and attaches listeners, in
 * that order because the data and listener steps use the views. The incoming "mBank" list becomes
 * filteredBanks, which the adapter shows, and allBanks keeps a copy of every bank for searching.
 * Typing refills filteredBanks from allBanks, and tapping a row sets result 103 with the bank's
 * name and type code and closes the screen.
 */
package www.youcku.com.youcheku.activity.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.mine.BankAdapter;
import www.youcku.com.youcheku.bean.BankBean;
import www.youcku.com.youcheku.mvp.MVPDialogActivity;

public class ChoseBankDialogActivity extends MVPDialogActivity {

    public ImageView backButton;
    public EditText searchInput;
    public RecyclerView bankList;

    public List<BankBean.DataBean> filteredBanks;
    public List<BankBean.DataBean> allBanks;
    public BankAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 隐藏ActionBar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_chose_bank_dialog);

        initView();
        initData();
        initListeners();
    }

    private void initView() {
        backButton = findViewById(R.id.top_left_back);
        searchInput = findViewById(R.id.item_input);
        bankList = findViewById(R.id.bank_recycler);
    }

    private void initData() {
        // 获取传递过来的银行列表
        filteredBanks = getIntent().getParcelableArrayListExtra("mBank");
        // With no "mBank" extra the method stops here and allBanks and adapter stay null, so
        // filterBanks returns at once and the list stays blank.
        if (null == filteredBanks) {
            return;
        }

        // 保存原始列表副本用于搜索
        allBanks = new ArrayList<>();
        // The copy is a separate list, so clearing filteredBanks during a search does not lose any
        // bank.
        allBanks.addAll(filteredBanks);

        // 初始化RecyclerView
        if (filteredBanks != null && filteredBanks.size() > 0) {
            // Only a non-empty list gets a layout manager and adapter here.
            bankList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            adapter = new BankAdapter(this, filteredBanks) {
                @Override
                public void onBindViewHolder(@NonNull BusinessViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    // The bound position is checked against the current filteredBanks, which
                    // shrinks as the user searches, before the row's click handler is attached.
                    if (filteredBanks == null || filteredBanks.size() == 0 || position < 0 || position >= filteredBanks.size()) {
                        return;
                    }
                    holder.itemView.setOnClickListener(view -> returnBank(position, view));
                }

                private void returnBank(int position, View view) {
                    Intent intent = new Intent();
                    // The row is read from filteredBanks, so the bank returned is the one shown at
                    // that position after filtering; the caller reads BANK_NAME and typeCode back
                    // in onActivityResult.
                    intent.putExtra("BANK_NAME", filteredBanks.get(position).getBank_name());
                    intent.putExtra("typeCode", filteredBanks.get(position).getType_code());
                    ChoseBankDialogActivity.this.setResult(103, intent);
                    ChoseBankDialogActivity.this.finish();
                }
            };
            bankList.setAdapter(adapter);
        }
    }

    private void initListeners() {
        // 返回按钮点击事件
        backButton.setOnClickListener(this::onBackClicked);

        // 搜索框文本变化监听
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 无需处理
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 无需处理
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs after every edit, including deletions, so emptying the box shows
                // the full list again.
                filterBanks(s.toString());
            }
        });
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * 根据搜索关键词过滤银行列表
     *
     * @param keyword 搜索关键词
     */
    public final void filterBanks(String keyword) {
        // allBanks is null only when no list was passed in, and then there is nothing to filter.
        if (allBanks == null) {
            return;
        }
        if (filteredBanks != null) {
            filteredBanks.clear();
        }

        // A bank matches when its bank_name contains the keyword as a case-sensitive substring;
        // for example, "AB" keeps "XABY" but not "Xab", and an empty keyword keeps every bank.
        for (BankBean.DataBean bank : allBanks) {
            if (bank.getBank_name().contains(keyword)) {
                filteredBanks.add(bank);
            }
        }

        // The adapter is still null only when the starting list was empty; the one built here is a
        // plain BankAdapter without the row-tap override.
        if (adapter == null) {
            adapter = new BankAdapter(this, filteredBanks);
            bankList.setAdapter(adapter);
        } else {
            adapter.setData(filteredBanks);
        }
    }
}
