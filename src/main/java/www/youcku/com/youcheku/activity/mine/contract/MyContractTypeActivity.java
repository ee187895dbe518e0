/*
 * Lists contract categories in a three-column grid fetched through the presenter, which hands the
 * result to onContractTypesResult. Picking a category opens MyContractActivity with that category
 * as contract_list_type. The categories are fetched again whenever that screen returns.
 */
package www.youcku.com.youcheku.activity.mine.contract;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.List;

import unnamed.ContractTypePresenter;
import unnamed.ContractTypeView;

import www.youcku.com.youcheku.adapter.mine.MyContractTypeAdapter;
import www.youcku.com.youcheku.bean.ContractTypeBean;
import www.youcku.com.youcheku.databinding.ActivityMyContractTypeBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

/**
 * @Description: 我的合同
 */
public class MyContractTypeActivity extends MVPBaseActivity<ContractTypeView, ContractTypePresenter> implements ContractTypeView, View.OnClickListener {

    public ActivityMyContractTypeBinding binding;
    public MyContractTypeAdapter adapter;// 合同类型

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMyContractTypeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.appTopLayout.titleText.setText("我的合同");
        binding.appTopLayout.actionLayout.setBackgroundColor(Color.WHITE);

        binding.recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        adapter = new MyContractTypeAdapter(this);
        binding.recyclerView.setAdapter(adapter);

        // The listener's third argument is cast to String in onTypeSelected. Any other type would
        // throw ClassCastException there.
        adapter.setListener((view, position, type) -> onTypeSelected(view,position,type));

       loadContractTypes();
    }

    private void onTypeSelected(View view, int position, Object type) {

        Intent intent = new Intent(MyContractTypeActivity.this, MyContractActivity.class);
        String contractListType = (String) type;
        intent.putExtra("contract_list_type",contractListType);
        // Request code 100 is matched in onActivityResult to trigger the reload.
        startActivityForResult(intent, 100);

    }

    /**
     * @Description: 加载合同类型
     */
    public final void loadContractTypes() {
        // The inherited accessToken is sent as the uid parameter.
        String s = "https://www.carapp.example/Foreign1/ContractAPI/contract_type_list?uid=" + accessToken;
        presenter.loadContractTypes(s);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload runs for any result code, including a cancelled return.
        if (requestCode == 100) {
            loadContractTypes();
        }
    }

    @Override
    public void onContractTypesResult(int statuc, List<ContractTypeBean> contractTypeBeans) {
        // Replaces the grid items with the received list. The status argument is not checked.
        adapter.setItems(contractTypeBeans);
    }

    @Override
    public void onClick(View v) {

    }




}
