package unnamed;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.StagingBean;

/**
 * Loads one page of loan clues (PonyFinance/clue_list). The server's status goes through with the
 * page; a body that parses to null is 403 and a failed request 404, both without a page.
 */
public class SearchStagingPresenter extends BasePresenter<SearchStagingView> {
    public void loadList(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<StagingBean>() {
            @Override
            public void onSuccess(StagingBean bean) {
                if (view != null) {
                    view.onListLoaded(bean == null ? 403 : bean.getStatus(), bean);
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onListLoaded(404, null);
                }
            }
        });
    }
}
