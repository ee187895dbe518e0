package unnamed;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * A reply parsed into its HttpResponse type and handed on as it is; a failed request or
 * an empty body reaches the screen as an HttpResponse with status 404 and a message.
 */
abstract class TypedReply<T extends HttpResponse> extends HttpClient.HttpCallback<T> {
    abstract void deliver(HttpResponse response);

    @Override
    public void onSuccess(T response) {
        deliver(response != null ? response : failure("数据解析错误"));
    }

    @Override
    public void onFailure(Request request, Exception e) {
        deliver(failure("无法连接服务器"));
    }

    static HttpResponse failure(String msg) {
        HttpResponse response = new HttpResponse();
        response.status = 404;
        response.msg = msg;
        return response;
    }
}
