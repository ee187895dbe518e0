package unnamed;

import android.content.Context;

import com.mitatix.yckanalysis_library.bean.BaseResponse;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The analytics library's Retrofit client: create gives a ReportApi, execute sends one of its
 * calls off the main thread and hands the answer to the callback on the main thread.
 */
public class ReportClient {
    private static final String BASE_URL = "https://www.youcku.com/";

    private static Retrofit retrofit;

    private static synchronized Retrofit retrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    // the setting that points every request at another server, as HttpClient's
                    .addInterceptor(new ServerSetting())
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static <T> T create(Class<T> service) {
        return retrofit().create(service);
    }

    /**
     * @param unique what the request reports, for the log
     */
    public static void execute(Context context, Observable<BaseResponse> observable, ReportCallback<BaseResponse> callback, String unique) {
        YckAnalysisLog.log("上传 " + unique);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<>(callback, context));
    }
}
