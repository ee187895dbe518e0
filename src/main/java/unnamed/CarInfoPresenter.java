/*
 * Sends car-info requests through HttpClient and turns each JSON reply into a status code and
 * payload for the attached CashWithdrawalView. requestListData uses a GET and requestDetailData
 * posts a form. Both read status: 200 goes on with data, and other statuses go on with the
 * server's msg. Parse errors, missing keys and transport failures are reported as 404. Every
 * callback checks view for null, so a reply that arrives with no view attached is dropped.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

public class CarInfoPresenter extends BasePresenter<CashWithdrawalView> {

    @Override
    public void attachView(CashWithdrawalView view) {
        super.attachView(view);
        // Assigns the view field that every callback below reads; each callback tests it for null
        // before use.
        this.view=view;
    }

    /**
     * 请求列表数据  list
     */
    public void requestListData(String URL){

        HttpClient.get(URL,new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
               try{
                   // The raw reply is logged before parsing, so it is recorded even when it is not
                   // valid JSON.
                   AnalyticsLogger.logEventWithParam("dddddddddddddddddddddd",result);
                   JSONObject object =new JSONObject(result);
                       // getInt throws if status is missing or not a number, and the catch below
                       // turns that into a 404.
                       int status=object.getInt("status");
                       if(status==200){
                           if(view!=null){
                               // On 200 the whole parsed object is passed on, not a string.
                               view.onListResult(200,object);
                           }
                       }else{
                           // A non-200 reply without msg also throws: {"status":500} ends as a 404
                           // with one of the two fallback texts.
                           String msg=object.getString("msg");
                           if(view!=null){
                               view.onListResult(status,msg);
                           }
                       }

               } catch (JSONException e) {
                   if(view!=null){
                       // A JSON error is shown as a lost connection when the device is offline,
                       // and otherwise as a generic try-again-later message.
                       if(!NetworkUtil.isConnected()){
                           view.onListResult(404,"似乎与互联网断开了连接");
                       }else {
                           view.onListResult(404,"数据获取异常，请稍后再试");
                       }
                   }
               }
            }
            @Override
            public void onFailure(Request tc, Exception exception) {
                if(view!=null){
                    view.onListResult(404,exception.getMessage());
                }
            }
        });
    }

    /**
     * 请求详情数据
     */
    public void requestDetailData(HashMap<String,String> map, String URL){

        HttpClient.sendPostForm(URL, map, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object=new JSONObject(result);
                    int status=object.getInt("status");
                    if(status==200){
                        // Success needs detail_id; without it the reply is treated as a parse
                        // error and reported as 404.
                        String detailid=object.getString("detail_id");
                        if(view!=null){
                            view.onDetailResult(status,detailid);
                        }
                    }else {
                        String msg=object.getString("msg");
                        if(view!=null){
                            view.onDetailResult(status,msg);
                        }
                    }
                } catch (JSONException e) {
                    if(view!=null){
                        if(!NetworkUtil.isConnected()){
                            view.onDetailResult(404,"似乎与互联网断开了连接");
                        }else {
                            view.onDetailResult(404,"数据获取异常，请稍后再试");
                        }
                    }
                }

            }

            @Override
            public void onFailure(Request tc, Exception exception) {
                if(view!=null){
                    // Transport failures pass the exception's own message with code 404.
                    view.onDetailResult(404,exception.getMessage());
                }
            }
        });

    }
}
