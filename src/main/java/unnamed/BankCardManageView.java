package unnamed;

/**
 * The card list: BankCardManagePresenter reports the cards and the reply of setting the common
 * card here (200 with the JSON reply, else the status and its message).
 */
public interface BankCardManageView extends ViewRef {
    void onBankList(int authority, Object data);

    void onSetCommonBank(int authority, Object data);
}
