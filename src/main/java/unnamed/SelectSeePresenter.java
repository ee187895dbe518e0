/*
 * Posts a form for the colours a managed car can be listed under. The TypedReply typed as
 * HttpResponse.SelectSee hands its HttpResponse to deliver, which passes it on when a view is
 * attached.
 */
package unnamed;

import java.util.Map;

import www.youcku.com.youcheku.bean.HttpResponse;

/** The body colours a managed car can be listed under (PersonalAPI/screen_cars). */
public class SelectSeePresenter extends BasePresenter<SelectSeeView> {
    public void loadColorList(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new TypedReply<HttpResponse.SelectSee>() {
            @Override
            void deliver(HttpResponse response) {
                if (view != null) {
                    view.onColorListResult(response);
                }
            }
        });
    }
}
