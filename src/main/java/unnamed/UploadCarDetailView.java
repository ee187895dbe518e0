package unnamed;

import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * What UploadCarDetailPresenter reports to the accompany car upload: the cities, the pictures a
 * car must have, the car's detail, the scan of its licence (status and JSON or message) and the
 * upload's reply.
 */
public interface UploadCarDetailView extends ViewRef {
    void showCityData(HttpResponse response);

    void showMustPicData(BaseBean data);

    void showUploadDetail(HttpResponse response);

    void showUploadResult(int status, String data);

    void showUploadSource(HttpResponse response);
}
