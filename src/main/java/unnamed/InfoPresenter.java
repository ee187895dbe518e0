/*
 * Presenter that makes GET requests through HttpClient and gives each outcome to its InfoView2 as
 * a status code plus a message or JSON. fetchInfo and fetchDetail follow one pattern: a parsed
 * reply is passed on, a JSON failure, including a missing status or msg key, becomes 404 with a
 * message chosen by whether the network is connected, and a transport failure becomes 404 with the
 * exception's message. Results are dropped unless setView has stored a view, since every callback
 * checks view for null.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

public class InfoPresenter extends BasePresenter<InfoView2>
{


   @Override
   public void onDestroy()
   {

   }

   @Override
   public void setView(InfoView2 view)
   {
      this.view = view;
   }

   public void fetchInfo(String url)
   {
      HttpClient.get(url, new HttpClient.HttpCallback<String>()
      {
         @Override
         public void onSuccess(String result)
         {

            try
            {
               JSONObject json = new JSONObject(result);
               // status and msg from the reply are passed on unchanged, whatever the status value.
               int status = json.getInt("status");
               String msg= json.getString("msg");
               if (view != null)
               {
                  view.onInfoResult(status,msg);
               }
            }
            catch (JSONException e)
            {

               if (view != null)
               {
                  // 解析失败可能网络情况不好
                  if (NetworkUtil.isNetworkConnected())
                  {
                     view.onInfoResult(404,"数据获取异常，请稍后再试");
                  }else {
                     view.onInfoResult(404,"似乎与互联网断开了连接");
                  }
               }

            }
         }

         @Override
         public void onFailure(Request okHttp, Exception ex)
         {
            if (view != null)
            {
               view.onInfoResult(404, ex.getMessage());
            }
         }
      });
   }

   public void fetchDetail(String url)
   {
      HttpClient.get(url, new HttpClient.HttpCallback<String>()
      {
         @Override
         public void onSuccess(String result)
         {
            try
            {
               JSONObject json = new JSONObject(result);
               int status = json.getInt("status");
               // Only status 200 sends the whole JSON object; any other status sends the reply's
               // msg, and a missing msg falls into the 404 parse-failure path.
               if(status == 200)
               {
                  if (view != null)
                  {
                     view.onDetailResult(status, json);
                  }
               }else {
                  String msg = json.getString("msg");
                  if (view != null)
                  {
                     view.onDetailResult(status,msg);
                  }
               }

            }
            catch (JSONException e)
            {
               if (view != null)
               {
                  // 解析失败可能网络情况不好
                  if (NetworkUtil.isNetworkConnected())
                  {
                     view.onDetailResult(404,"数据获取异常，请稍后再试");
                  }else {
                     view.onDetailResult(404,"似乎与互联网断开了连接");
                  }
               }
            }
         }

         @Override
         public void onFailure(Request okHttp, Exception ex)
         {
            if (view != null)
            {
               view.onDetailResult(404, ex.getMessage());
            }
         }
      });
   }

}
