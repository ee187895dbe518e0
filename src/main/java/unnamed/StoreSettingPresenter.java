package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.BaseBean;

/**
 * Saves the store's settings (save_store_data): its texts as fields, the avatar and store picture
 * picked in this session as files.
 */
public class StoreSettingPresenter extends BasePresenter<StoreSettingView> {

    /** @param params the form, with the request address under "url" */
    public void saveStoreData(HashMap<String, String> params, HashMap<String, File> files) {
        Map<String, String> paths = new HashMap<>();
        for (Map.Entry<String, File> entry : files.entrySet()) {
            paths.put(entry.getKey(), entry.getValue().getPath());
        }
        HttpClient.sendMultipart(params.get("url"), paths, params, new HttpClient.HttpCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (view != null) {
                    view.onSaveStoreResult(bean.getStatus(), bean.getMsg());
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onSaveStoreResult(404, "无法连接服务器");
                }
            }
        });
    }
}
