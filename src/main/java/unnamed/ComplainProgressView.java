package unnamed;

import www.youcku.com.youcheku.bean.ComplainOutBean;

/**
 * The complaint progress tabs: ComplainProgressPresenter reports the first page with the tabs'
 * red dots, or that there is none.
 */
public interface ComplainProgressView extends ViewRef {
    void onComplainOutLoaded(ComplainOutBean data);

    void onNoData();
}
