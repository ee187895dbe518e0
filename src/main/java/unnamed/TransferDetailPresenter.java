/*
 * Requests transfer details with query parameters and, when a view is attached, hands it a detail
 * data object in each outcome.
 */
package unnamed;

import java.util.HashMap;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.HttpResponse;

public class TransferDetailPresenter extends BasePresenter<TransferDetailView> {

    public void loadTransferDetail(String url, HashMap<String, String> params){
        HttpClient.getWithParams(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception exception){
                // A transport failure sends a freshly constructed object with default fields, so
                // the view must judge failure from those defaults.
                HttpResponse.NewCarTransferInforDetailData newCarTransferInforDetailData = new HttpResponse.NewCarTransferInforDetailData();
                if(view!=null) {
                    view.onTransferDetailResult(newCarTransferInforDetailData);
                }
            }

            @Override
            public void onSuccess(String responseString){
                HttpResponse.NewCarTransferInforDetailData newCarTransferInforDetailData;
                try {
                    newCarTransferInforDetailData = JsonUtils.fromJson(responseString, HttpResponse.NewCarTransferInforDetailData.class);
                }catch (Exception e){
                    // Any parse exception yields status -2 with a fixed parse-error message, which
                    // sets it apart from a transport failure.
                    newCarTransferInforDetailData = new HttpResponse.NewCarTransferInforDetailData();
                    newCarTransferInforDetailData.status = -2;
                    newCarTransferInforDetailData.msg = "数据解析异常";
                    e.printStackTrace();
                }
                // The view is checked just before use, as it may be null when the reply arrives.
                if(view!=null) {
                    view.onTransferDetailResult(newCarTransferInforDetailData);
                }
            }
        });
    }


}
