package unnamed;

import www.youcku.com.youcheku.bean.YkInfoBean;

/**
 * The YK VIP application form: YkInfoPresenter reports the member's application (status 200 only)
 * and the submit reply here.
 */
public interface YkInfoView extends ViewRef {
    void onYkInfoResult(int code, YkInfoBean ykInfoData);

    void onSubmitResult(int code, Object result);
}
