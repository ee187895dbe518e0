/*
 * Lets the user pick a bank from a server-provided list, filtering as they type, and returns the
 * choice to the caller. onCreate wires up the search box and asks the presenter for the list.
 * onResult keeps the response in displayedBanks, stores a separate copy in allBanks, and installs
 * an adapter whose row click finishes with result code 103, the bank name and the type code.
 * filterBanks rebuilds displayedBanks in place from allBanks on each text change or search action,
 * so allBanks must remain the unfiltered source.
 */
package www.youcku.com.youcheku.activity.mine.money;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FeedbackPresenter;
import unnamed.DialogUtils;
import unnamed.KeyboardUtil;
import unnamed.ToastUtil;
import unnamed.ChoseListView;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.mine.BankAdapter;
import www.youcku.com.youcheku.bean.BankBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

/**
 * 选择银行
 */
public class ChoseBankActivity extends MVPBaseActivity<ChoseListView, FeedbackPresenter>
        implements ChoseListView{

    public RecyclerView bankList;
    /**
     * displayedBanks is the list the adapter shows, which the filter clears and refills. allBanks
     * is the unfiltered copy taken when the list arrives. Both are null until onResult succeeds.
     */
    public List<BankBean.DataBean> displayedBanks, allBanks;
    public LinearLayout emptyView, resultPanel;
    public RelativeLayout searchPanel;
    public EditText searchInput;
    public BankAdapter bankAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_bank);
        bankList = findViewById(R.id.recycler);
        emptyView = findViewById(R.id.empty_layout);
        searchPanel = findViewById(R.id.linear_search);
        ImageView searchIcon = findViewById(R.id.img_search);
        resultPanel = findViewById(R.id.linear_result);
        searchInput = findViewById(R.id.edit_search);

        searchIcon.setOnClickListener(this::onToggleSearch);
        searchInput.setOnEditorActionListener(this::onSearchAction);
        // Every edit reruns the filter. Clearing the text restores the full list, because every
        // name contains the empty string.
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filterBanks(s.toString());
            }
        });

        // The dialog is dismissed in onResult.
        DialogUtils.showLoadingDialog(this);
        String url = "https://www.carshop.example/Foreign1/PersonalAPI/get_bank_list?uid=" + accessToken;
        presenter.fetchBankList(url);
    }

    /**
     * Switches from the search panel to the result panel only once a list and an adapter exist.
     * Before loading finishes, it only shows a toast.
     */
    private void onToggleSearch(View view) {
        if (displayedBanks == null || bankAdapter == null) {
            ToastUtil.showToast(this, "没有数据");
        } else {
            searchPanel.setVisibility(View.GONE);
            resultPanel.setVisibility(View.VISIBLE);
            hideKeyboard();
        }
    }

    /**
     * Handles only the keyboard's search action. It returns true to consume the action even when
     * the trimmed keyword is empty, and returns false for other actions so the system handles
     * them.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = searchInput.getText().toString().trim();
            if ("".equals(keyword)) {
                return true;
            } else {
                InputMethodManager imm = (InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Closes the soft keyboard using the focused view's window token, then filters
                // with the trimmed keyword.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                filterBanks(keyword);
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Keeps banks whose bank_name contains the keyword as a case-sensitive substring. For example,
     * keyword "A" on the names "AB" and "CB" keeps only "AB". With no loaded list it only shows
     * the empty view; with no matches it hides the list and shows the empty view.
     */
    public final void filterBanks(String keyword) {
        if (allBanks == null) {
            bankList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            // Clearing in place depends on allBanks being a separate list. If both fields held the
            // same list, this would empty the source as well.
            displayedBanks.clear();
            for (BankBean.DataBean bank : allBanks) {
                if (bank.getBank_name().contains(keyword)) {
                    displayedBanks.add(bank);
                }
            }
            if (displayedBanks.size() > 0) {
                bankList.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                // The adapter normally already exists from onResult. One is created here only when
                // none exists, and rows of this plain adapter get no click listener here.
                if (bankAdapter == null) {
                    bankAdapter = new BankAdapter(this, displayedBanks);
                    bankList.setAdapter(bankAdapter);
                } else {
                    bankAdapter.setData(displayedBanks);
                }
            } else {
                bankList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void hideKeyboard() {
        KeyboardUtil.hide(this, searchInput);
    }

    /**
     * For type 200, the payload is cast to JSONObject, and its own status field decides between
     * parsing the list and toasting its msg. Type 404 toasts the payload, and other types are
     * ignored. Only JSONException is caught.
     */
    @Override
    public void onResult(int type, Object object) {
        DialogUtils.dismissLoadingDialog();
        switch (type) {
            case 200:
                try {
                    JSONObject jsonObject = (JSONObject) object;
                    if (jsonObject.getInt("status") == 200) {
                        // Gson parses the string form of the JSONObject.
                        final BankBean bankBean = new Gson().fromJson(String.valueOf(object), BankBean.class);
                        if (bankBean != null) {
                            displayedBanks = bankBean.getData();
                            if (displayedBanks != null) {
                                // The copy keeps allBanks independent of displayedBanks, which the
                                // filter later changes in place.
                                allBanks = new ArrayList<>();
                                allBanks.addAll(displayedBanks);
                            }
                            if (displayedBanks != null && displayedBanks.size() > 0) {
                                bankList.setVisibility(View.VISIBLE);
                                // The layout manager and adapter are set only for a non-empty
                                // list. An empty list leaves the RecyclerView with neither.
                                bankList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                                // On each bind, the anonymous adapter attaches a click listener
                                // checked against the bounds of displayedBanks. A click therefore
                                // reads the bank at that position in the currently filtered list.
                                bankAdapter = new BankAdapter(this, displayedBanks) {
                                    @Override
                                    public void onBindViewHolder(@NonNull BankAdapter.BusinessViewHolder holder, int position) {
                                        super.onBindViewHolder(holder, position);
                                        if (null != displayedBanks && 0 != displayedBanks.size()) {
                                            if (position >= 0 && position < displayedBanks.size()) {
                                                holder.itemView.setOnClickListener(v -> onItemClick(position, v));
                                            }
                                        }
                                    }
                                    private void onItemClick(int position, View v) {
                                        Intent intent = new Intent();
                                        intent.putExtra("BANK_NAME", displayedBanks.get(position).getBank_name());
                                        intent.putExtra("typeCode", displayedBanks.get(position).getType_code());
                                        // The calling screen receives result code 103 with the
                                        // extras BANK_NAME and typeCode.
                                        ChoseBankActivity.this.setResult(103, intent);
                                        ChoseBankActivity.this.finish();
                                    }
                                };
                                bankList.setAdapter(bankAdapter);
                            }
                        }
                    } else {
                        ToastUtil.showToast(this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 404:
                ToastUtil.showToast(this, object.toString());
                break;
            default:
                break;
        }
    }
}
