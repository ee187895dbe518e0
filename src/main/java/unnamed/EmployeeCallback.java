package unnamed;

import java.util.List;

import www.youcku.com.youcheku.bean.EmployeeBean;

/**
 * What CompanyPresenter reports to the staff screen: a request started and finished, the staff
 * list, an action's JSON reply (200) and the failures (code and message).
 */
public interface EmployeeCallback extends ViewRef {
    void onLoadStart();

    void onLoadFinish();

    void onEmployeesLoaded(int status, List<EmployeeBean> employees);

    void onSuccess(int status, Object result);

    void onError(int code, String message);
}
