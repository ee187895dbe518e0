/*
 * Posts a form for the home screen and reports the JSON reply to HomeView through onDataResult.
 * Status 200 passes the parsed object, and every other outcome uses code 404.
 */
package unnamed;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

public class HomePresenter extends  BasePresenter<HomeView> {

    @Override
    public void attachView(HomeView view) {
        super.attachView(view);
        this.view=view;
    }

     public void requestData(String url, Map<String, String> map){

         HttpClient.sendPostForm(url, map, new HttpClient.HttpCallback<String>() {
             @Override
             public void onSuccess(String result) {
                 try {
                     JSONObject object=new JSONObject(result);
                         int status=object.getInt("status");
                         if(status==200){
                             if(view!=null){
                                 view.onDataResult(200,object);
                             }
                         }else {
                             if(view!=null){
                                 // Any non-200 status is flattened to 404 with the server's msg. A
                                 // missing msg throws, and the JSON error text is reported
                                 // instead.
                                 view.onDataResult(404,object.getString("msg"));
                             }
                         }
                 } catch (JSONException e) {
                     if(view!=null){
                         // The exception's own text is shown, not a fixed message.
                         view.onDataResult(404,e.getMessage());
                     }
                 }
             }

             @Override
             public void onFailure(Request call, Exception exception) {
                 if(view!=null){
                     view.onDataResult(404,exception.getMessage());
                 }
             }
         });
    }
}
