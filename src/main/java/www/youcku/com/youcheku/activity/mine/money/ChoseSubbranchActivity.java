/*
 * Lets the user pick a bank branch name for a given province and bank type code, filtering as they
 * type, and returns the chosen name. onCreate needs the province_name and type_code extras to
 * build the request. onResult keeps the returned names in displayedSubbranches, stores a separate
 * copy in allSubbranches, and installs an adapter whose row click finishes with result code 111
 * and the name. filterSubbranches refills displayedSubbranches in place from allSubbranches on
 * each edit or search action.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.FeedbackPresenter;
import unnamed.DialogUtils;
import unnamed.KeyboardUtil;
import unnamed.ToastUtil;
import unnamed.ChoseListView;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.mine.SubbranchAdapter;
import www.youcku.com.youcheku.bean.SubbranchBean;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

/**
 * 选择支行
 */
public class ChoseSubbranchActivity extends MVPBaseActivity<ChoseListView, FeedbackPresenter>
        implements ChoseListView {

    public RecyclerView subbranchList;
    /**
     * Branch names. allSubbranches is the unfiltered copy, and displayedSubbranches is the list
     * the adapter shows and the filter rewrites. Both are null until a successful response
     * arrives.
     */
    public List<String> allSubbranches, displayedSubbranches;
    public LinearLayout emptyView, resultPanel;
    public RelativeLayout searchPanel;
    public EditText searchInput;
    public SubbranchAdapter subbranchAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_subbranch);
        subbranchList = findViewById(R.id.recycler);
        emptyView = findViewById(R.id.empty_layout);
        searchPanel = findViewById(R.id.linear_search);
        ImageView searchIcon = findViewById(R.id.img_search);
        resultPanel = findViewById(R.id.linear_result);
        searchInput = findViewById(R.id.edit_search);

        searchIcon.setOnClickListener(this::onToggleSearch);
        searchInput.setOnEditorActionListener(this::onSearchAction);
        // Reruns the filter on each edit with the untrimmed text, so an emptied box shows every
        // name again.
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                filterSubbranches(editable.toString());
            }
        });

        String provinceName = getIntent().getStringExtra("province_name");
        String typeCode = getIntent().getStringExtra("type_code");
        // Without both extras, no request is sent and no loading dialog appears; only a hint is
        // shown.
        if (provinceName == null || typeCode == null) {
            ToastUtil.showHint(this, "缺少必要参数，无法获取");
        } else {
            DialogUtils.showLoadingDialog(this);
            // The inherited accessToken goes in as uid. For province_name P and type_code T, the
            // query ends with &province_name=P&type_code=T.
            String url = "https://www.carshop.example/Foreign1/PersonalAPI/get_ful_bank_list?uid=" + accessToken + "&province_name=" + provinceName + "&type_code=" + typeCode;
            presenter.fetchBankList(url);
        }

    }

    /**
     * Switches to the result panel and hides the keyboard only after a list and an adapter exist.
     * Before that, it only shows a toast.
     */
    private void onToggleSearch(View view) {
        if (displayedSubbranches == null || subbranchAdapter == null) {
            ToastUtil.showToast(this, "没有数据");
        } else {
            searchPanel.setVisibility(View.GONE);
            resultPanel.setVisibility(View.VISIBLE);
            hideKeyboard();
        }
    }

    /**
     * A search action with a blank trimmed keyword is consumed and does nothing. A non-blank
     * keyword hides the keyboard and filters with the trimmed text. Other actions return false.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = searchInput.getText().toString().trim();
            if ("".equals(keyword)) {
                return true;
            } else {
                InputMethodManager imm = (InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                filterSubbranches(keyword);
                return true;
            }
        } else {
            return false;
        }
    }


    /**
     * Keeps names that contain the keyword as a case-sensitive substring. For example, "East"
     * keeps "East Road" but not "west". Before any response it only shows the empty view.
     */
    public final void filterSubbranches(String keyword) {
        if (allSubbranches == null) {
            subbranchList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            // Refilling in place works because allSubbranches is a separate copy, not the same
            // list as displayedSubbranches.
            displayedSubbranches.clear();
            for (String subbranch : allSubbranches) {
                if (subbranch.contains(keyword)) {
                    displayedSubbranches.add(subbranch);
                }
            }
            if (displayedSubbranches.size() > 0) {
                subbranchList.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                // An adapter is created here only when none exists, which happens after a response
                // with no names. This plain adapter gets no row click listener here.
                if (subbranchAdapter == null) {
                    subbranchAdapter = new SubbranchAdapter(this, displayedSubbranches);
                    subbranchList.setAdapter(subbranchAdapter);
                } else {
                    subbranchAdapter.setItems(displayedSubbranches);
                }
            } else {
                subbranchList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void hideKeyboard() {
        KeyboardUtil.hide(this, searchInput);
    }

    /**
     * For type 200, the list is parsed when the JSON status is 200, and msg is toasted otherwise.
     * Type 503 shows the empty view, and any other type toasts the payload. Every exception in the
     * 200 branch is caught and only printed.
     */
    @Override
    public void onResult(int type, Object object) {
        DialogUtils.dismissLoadingDialog();
        switch (type) {
            case 200:
                try {
                    JSONObject jsonObject = (JSONObject) object;
                    if (jsonObject.getInt("status") == 200) {
                        final SubbranchBean subbranchBean = new Gson().fromJson(String.valueOf(object), SubbranchBean.class);
                        if (subbranchBean != null) {
                            // A null data array becomes an empty list. A parsed response therefore
                            // always creates allSubbranches, so later filtering has a source.
                            displayedSubbranches = subbranchBean.getData() != null ? subbranchBean.getData() : new ArrayList<>();
                            allSubbranches = new ArrayList<>();
                            allSubbranches.addAll(displayedSubbranches);
                            if (displayedSubbranches != null && displayedSubbranches.size() > 0) {
                                subbranchList.setVisibility(View.VISIBLE);
                                // The layout manager and adapter are installed only when the
                                // response has names.
                                subbranchList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                                // On each bind, a click listener is set after checking the
                                // position against the current size of displayedSubbranches. A
                                // click returns the name at that position in the filtered list.
                                subbranchAdapter = new SubbranchAdapter(this, displayedSubbranches) {
                                    @Override
                                    public void onBindViewHolder(BusinessViewHolder holder, int position) {
                                        super.onBindViewHolder(holder, position);
                                        if (null != displayedSubbranches && 0 != displayedSubbranches.size()) {
                                            if (position >= 0 && position < displayedSubbranches.size()) {
                                                holder.itemView.setOnClickListener(view -> onItemClick(position, view));
                                            }
                                        }
                                    }
                                    private void onItemClick(int position, View view) {
                                        Intent intent = new Intent();
                                        intent.putExtra("SUBBRANCH_NAME", displayedSubbranches.get(position));
                                        // The caller reads the chosen branch from result code 111
                                        // and the extra SUBBRANCH_NAME.
                                        setResult(111, intent);
                                        finish();
                                    }
                                };
                                subbranchList.setAdapter(subbranchAdapter);
                            }
                        }
                    } else {
                        ToastUtil.showToast(this, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 503:
                emptyView.setVisibility(View.VISIBLE);
                break;
            default:
                ToastUtil.showToast(this, object.toString());
                break;
        }
    }
}
