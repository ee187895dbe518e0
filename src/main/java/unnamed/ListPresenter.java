/*
 * Presenter that POSTs form parameters through HttpClient and reports to its ListView through
 * onListResult: 200 with the parsed JSON object when the reply's status is 200, otherwise 404 with
 * a message. The raw reply is logged through AnalyticsLogger before parsing.
 */
package unnamed;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

public class ListPresenter extends BasePresenter<ListView>
{



   @Override
   public void onDestroy()
   {

   }

   @Override
   public void setView(ListView view)
   {
      this.view = view;
   }


   public void fetchListWithParams(String url, Map<String, String> params)
   {

      HttpClient.sendPostForm(url,params,new HttpClient.HttpCallback<String>(){

         @Override
         public void onFailure(Request okHttp, Exception ex)
         {

            if (view != null)
            {
               view.onListResult(404, ex.getMessage());
            }

         }

         @Override
         public void onSuccess(String result)
         {
            try{
               AnalyticsLogger.logEventWithParam("dddddddddddddddddddddd",result);
               JSONObject json = new JSONObject(result);
               int code = json.getInt("status");
               if(code != 200){
                  String msg= json.getString("msg");
                  if(view != null){
                     // Any non-200 server status is reported as 404, so the view sees only the msg
                     // text, not the server's status.
                     view.onListResult(404,msg);
                  }
               }else{
                  if(view != null){
                     view.onListResult(200,json);
                  }
               }
            }catch(JSONException e){

               if (view != null)
               {
                  // A reply that is not JSON or lacks status yields the parse exception's message.
                  view.onListResult(404,e.getMessage());
               }
            }

         }
      });
   }
}
