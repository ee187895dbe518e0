package unnamed;

import www.youcku.com.youcheku.bean.BankCardManageBean;

/**
 * What BankCardPresenter reports: a list read by url (200 with its JSON, else a message), the
 * bank cards, a form's outcome, the flow id of a card check, the SMS code check and the invoice
 * agreement's state. A screen overrides what it asks for (the rebate page all of them, the
 * card deleting page the list and the form); the rest is not sent to it.
 */
public interface BankCardView extends ViewRef {
    default void onListResult(int code, Object data) {
    }

    default void onBankCardManageResult(int code, BankCardManageBean bean) {
    }

    default void onPostFormResult(int code, String msg) {
    }

    default void onFlowIdResult(int code, String flowId) {
    }

    default void onVerifyCodeResult(int code, Object msg) {
    }

    default void onInvoicePactStatusResult(int code, String status) {
    }
}
