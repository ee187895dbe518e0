package unnamed;

import www.youcku.com.youcheku.bean.CarInformationBean;
import www.youcku.com.youcheku.bean.OssBean;
import www.youcku.com.youcheku.bean.SubmitResultBean;

/**
 * What CarUploadPresenter reports to the car information screen: the car's condition items, the
 * OSS token, a picture's upload (status, message, the uploaded name or "") and the submission.
 */
public interface CarUploadView extends ViewRef {
    void onCarInformationResult(CarInformationBean informationBean);

    void onOssTokenResult(int code, OssBean ossBean);

    void onUploadResult(int code, String msg, String url);

    void onSubmitResult(SubmitResultBean submitResultBean);
}
