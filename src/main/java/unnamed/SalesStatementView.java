package unnamed;

import www.youcku.com.youcheku.bean.StatementPicBean;

/**
 * The sales statement page: StatementPresenter reports the statement of a message (its status with
 * the bean, or 404 with a message), the statement's pictures, the signing reply (status with the
 * JSON reply), the SMS code reply (200 with the JSON reply, else the msg) and a data reply (the
 * data string on 200, else the msg).
 */
public interface SalesStatementView extends ViewRef {
    void onSalesStatementResult(int code, Object result);

    void onStatementPicResult(StatementPicBean bean);

    void onStatusResult(int code, Object result);

    void onMessageResult(int code, Object result);

    void onDataResult(int code, String result);
}
