package unnamed;

import java.util.List;

import www.youcku.com.youcheku.bean.ContractTypeBean;

/**
 * The contract type grid: ContractTypePresenter reports the types (status 200 only) here.
 */
public interface ContractTypeView extends ViewRef {
    void onContractTypesResult(int status, List<ContractTypeBean> contractTypeBeans);
}
