/*
 * Fetches one staging detail bean with a GET and hands the view its status plus the bean. A null
 * bean is reported as 403 and a connection failure as 404, both with a null bean, so the view must
 * check for null before reading it.
 */
package unnamed;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.StagingDetailBean;

public class StagingDetailPresenter extends BasePresenter<StagingDetailView> {
    @Override
    public void attachView(StagingDetailView view) {

        super.attachView(view);

        // The response callbacks read this.view, so it must be set here before loadStagingDetail
        // is called.
        this.view = view;
    }


    public void loadStagingDetail(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<StagingDetailBean>() {
            @Override
            public void onSuccess(StagingDetailBean main) {
                if(main==null)
                {
                    if (view != null) {
                        view.onStagingDetail(403, null);
                    }

                }
                else
                {
                    if (view != null) {
                        view.onStagingDetail(main.getStatus(), main);
                    }
                }



            }

            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onStagingDetail(404, null);
                }
            }
        });



    }
}
