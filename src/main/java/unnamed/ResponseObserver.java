/*
 * Adapts an RxJava Observer to a ReportCallback. Each emitted item is treated as a BaseResponse
 * and passed on as a value only when its status is 200; otherwise it becomes an ApiException.
 * Stream errors are mapped through ResponseErrorMapper and delivered through the same error
 * method.
 */
package unnamed;

import android.content.Context;

import com.mitatix.yckanalysis_library.bean.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ResponseObserver<T> implements Observer<T> {

    public ReportCallback<T> callback;

    public ResponseObserver(ReportCallback<T> callback,
                            Context context
    ) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable e) {
        // The completion hook runs first. Its body is empty, so only the mapped error reaches the
        // callback.
        onComplete();
        if (callback != null) {
            ApiException apiError = ResponseErrorMapper.toApiError(e);
            // If the mapper returns null, the error is dropped without notifying the callback.
            if (apiError != null) {
                callback.addListener(apiError);
            }
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(T t) {
        if (callback != null) {
            // The cast assumes every item is a BaseResponse; any other type throws
            // ClassCastException.
            BaseResponse response = ((BaseResponse) t);
            if (response.getStatus()==200) {
                callback.onValue(t);
            } else {
                // A non-200 response goes to the same callback method as stream errors, carrying
                // the server's status and msg.
                callback.addListener(new ApiException(response.getStatus(), response.getMsg()));
            }
        }
    }
}
