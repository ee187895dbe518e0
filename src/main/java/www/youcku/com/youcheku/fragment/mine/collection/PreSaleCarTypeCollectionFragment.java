/*
 * Shows the user's followed pre-sale car types in a paged pull-to-refresh list, with an edit mode
 * for unfollowing several rows at once. onViewCreated wires the views, adapter and loading
 * listener, then requests page 1. The presenter answers in onCarTypeListResult, which replaces or
 * appends rows according to the shared page counter. Every unfollow goes through batchCancelFocus,
 * with either one row's id or a comma-joined list of selected ids; onCarTypesResult then removes
 * the single row at selectedPosition, or reloads from page 1 when selectedPosition is -1.
 */
package www.youcku.com.youcheku.fragment.mine.collection;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import unnamed.PreSaleCarTypePresenter;
import unnamed.PreSaleCarTypeView;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.adapter.mine.PreSaleCarTypeCollectionAdapter;
import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.PreSaleCarTypeBean;
import www.youcku.com.youcheku.databinding.FragmentCollectionPreSaleBinding;
import www.youcku.com.youcheku.mvp.MVPBaseFragment;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

/**
 * 关注的车型
 */
public class PreSaleCarTypeCollectionFragment extends MVPBaseFragment<PreSaleCarTypeView, PreSaleCarTypePresenter> implements PreSaleCarTypeView {

    /**
     * True while edit mode shows the bottom bar; only toggleEditMode flips it.
     */
    public boolean     editing;
    /**
     * 1-based page sent with the next list request: reset to 1 on refresh, raised on load-more,
     * and stepped back when a later page fails.
     */
    public int         page         = 1;
    /**
     * Row of the last clicked child view, or -1 for a batch cancel; onCarTypesResult uses it to
     * choose between removing one row and reloading.
     */
    public int         selectedPosition;
    public XRecyclerView recyclerView;
    public Button      editButton;
    public ConstraintLayout bottomBar;
    public ImageView selectAllIcon;
    public TextView  selectAllText, deleteText;
    public PreSaleCarTypeCollectionAdapter adapter;
    public FragmentCollectionPreSaleBinding binding;

    /**
     * Flips between all and no rows selected, then shows the new count; for example, selecting all
     * of 3 rows gives "全选(3)" and deselecting gives "全选(0)".
     */
    private void toggleSelectAll(View view) {
        if (adapter.isAllSelected()) {
            adapter.deselectAll();
            selectAllIcon.setImageResource(R.drawable.icon_orderform_nomal);
        } else {
            adapter.selectAll();
            selectAllIcon.setImageResource(R.drawable.icon_orderform_select);
        }
        selectAllText.setText("全选(" + adapter.getSelectedItems().size() + ")");
    }

    /**
     * The arguments bundle is empty and nothing reads it back.
     */
    public static PreSaleCarTypeCollectionFragment newInstance() {
        PreSaleCarTypeCollectionFragment fragment = new PreSaleCarTypeCollectionFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCollectionPreSaleBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recycler_view);
        bottomBar = view.findViewById(R.id.bottom_layout);
        selectAllIcon = view.findViewById(R.id.select_all_image);
        selectAllText = view.findViewById(R.id.select_all_tv);
        deleteText = view.findViewById(R.id.delete);

        // The bottom bar stays hidden until toggleEditMode turns edit mode on.
        bottomBar.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        // The adapter starts with no items, and onEditClick treats a null list as empty.
        adapter = new PreSaleCarTypeCollectionAdapter(getActivity(), null);
        recyclerView.setAdapter(adapter);

        adapter.setListener((v, pos, t) -> onItemChildClick(v, pos, t));

        // Refresh and load-more both call loadFocusList and differ only in the page value they set
        // first.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadFocusList();
            }

            @Override
            public void onLoadMore() {
                page++;
                loadFocusList();
            }
        });

        loadFocusList();

        editButton = view.findViewById(R.id.edit_btn);
        editButton.setOnClickListener(v -> onEditClick(v));
        selectAllIcon.setOnClickListener(v -> toggleSelectAll(v));
        deleteText.setOnClickListener(view1 -> onBatchCancelClick(view1));
    }

    /**
     * Records pos first, so that a single unfollow from the row button can later remove exactly
     * that row in onCarTypesResult.
     */
    private void onItemChildClick(View v, int pos, Object t) {
        selectedPosition = pos;
        switch (v.getId()) {
            case R.id.check_box:
                // The icon shows the selected state only when the checkbox click leaves every row
                // selected.
                if (adapter.isAllSelected()) {
                    selectAllIcon.setImageResource(R.drawable.icon_orderform_select);
                } else {
                    selectAllIcon.setImageResource(R.drawable.icon_orderform_nomal);
                }
                selectAllText.setText("全选(" + adapter.getSelectedItems().size() + ")");
                break;
            case R.id.detail_button:
                if (t instanceof PreSaleCarTypeBean) {
                    // Sends just this item's id; since selectedPosition holds pos, a successful
                    // result removes only this row.
                    batchCancelFocus(((PreSaleCarTypeBean) t).getId());
                }
                break;
        }
    }

    private void onEditClick(View v) {
        // Edit mode is refused while the list is null or empty, so the bottom bar never appears
        // over an empty list.
        if (adapter.getItems() == null || adapter.getItems().size() == 0) {
            ToastUtil.show(getActivity(), "暂无关注信息");
            return;
        }
        toggleEditMode();
    }

    /**
     * 批量取消关注选中的车型
     */
    private void onBatchCancelClick(View view) {
        // -1 tells onCarTypesResult to reload the whole list rather than remove one row.
        selectedPosition = -1;
        List<PreSaleCarTypeBean> selectedList = adapter.getSelectedItems();
        if (selectedList.size() > 0) {
            StringBuilder id = new StringBuilder();
            for (int i = 0; i < selectedList.size(); i++) {
                // For selected ids 12 and 15 this builds "12,15,", and the next line cuts the
                // trailing comma to give "12,15"; the size check above guarantees there is a comma
                // to cut.
                id.append(selectedList.get(i).getId()).append(",");
            }
            id.delete(id.length() - 1, id.length());
            batchCancelFocus(id.toString());
        } else {
            ToastUtil.show(YouCheKuApplication.getAppContext(), "请先选择一辆车");
        }
    }

    /**
     * Turns edit mode on or off, keeping the adapter, the button text ("完成" or "编辑") and the
     * bottom bar visibility in step.
     */
    public final void toggleEditMode() {
        editing = !editing;
        adapter.setEditMode(editing);
        if (editing) {
            editButton.setText("完成");
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            editButton.setText("编辑");
            bottomBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCarTypesResult(BaseBean bean) {
        // The server message is shown whatever the status; the selection and list change only on
        // 200.
        ToastUtil.show(getActivity(), bean.getMsg());
        if (bean.getStatus() == 200) {
            // Clears any leftover selection so the select-all icon and count start from zero after
            // the change.
            adapter.deselectAll();
            selectAllIcon.setImageResource(R.drawable.icon_orderform_nomal);
            selectAllText.setText("全选(" + adapter.getSelectedItems().size() + ")");
            // -1 表示批量取消，需重新加载列表
            if (selectedPosition != -1) {
                adapter.removeItem(selectedPosition);
            } else {
                page = 1;
                loadFocusList();
            }
        }
    }

    /**
     * Sends the uid and the current page as a string; the rows come back in onCarTypeListResult.
     */
    public void loadFocusList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", YouCheKuApplication.getInstance().getUid());
        map.put("page", page + "");
        presenter.loadCarTypeList("https://app.example/Foreign1/PreSaleOrderAPI/focus_config_list", map);
    }

    @Override
    public void onCarTypeListResult(BaseBean<List<PreSaleCarTypeBean>> data) {
        // Runs before the status check, so an empty or null result of any status leaves edit mode.
        if ((data.getData() == null || data.getData().size() == 0) && editing) {
            toggleEditMode();
        }
        switch (data.getStatus()) {
            case 200:
                List<PreSaleCarTypeBean> list = data.getData();
                // Page 1 replaces the rows and ends the refresh; later pages append rows and end
                // the load-more.
                if (page == 1) {
                    recyclerView.refreshComplete();
                    adapter.setItems(list);
                } else {
                    recyclerView.loadMoreComplete();
                    adapter.addItems(list);
                }
                break;
            case 125:
                // On status 125, page 1 clears the rows, and both indicators are stopped whichever
                // page was asked for.
                if (page == 1)
                    adapter.clearItems();
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                break;
            case 144:
                // 没有更多
                recyclerView.setNoMore(true);
                break;
            default:
                // A failed later page steps page back so the next load-more asks for it again; for
                // example, if page 3 fails, page becomes 2 and the next onLoadMore requests 3.
                if (page > 1) {
                    page--;
                    recyclerView.loadMoreComplete();
                }
                break;
        }
    }

    /**
     * id is a single id or a comma-joined list; the reply arrives in onCarTypesResult.
     */
    public final void batchCancelFocus(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", YouCheKuApplication.getInstance().getUid());
        map.put("id", id);
        presenter.loadCarTypes("https://app.example/Foreign1/PreSaleOrderAPI/batch_cancel_focus_config", map);
    }
}
