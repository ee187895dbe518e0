package unnamed;

import www.youcku.com.youcheku.bean.BankBean;

/**
 * The card form: BankPresenter reports the banks, the provinces and cities (200 with the JSON
 * reply, else a message), the delete reply and the save reply here.
 */
public interface BankView extends ViewRef {
    void onBankListLoaded(int code, BankBean bean);

    void onProvinceResult(int code, Object result);

    void onDeleteResult(int code, Object result);

    void onSubmitResult(int code, String msg);
}
