/*
 * Retrofit interface with four form-encoded POST endpoints, each on a path relative to the
 * client's base URL. Each call sends the map's entries as form fields. The returned RxJava
 * Observable emits the reply parsed into BaseResponse.
 */
package unnamed;

import com.mitatix.yckanalysis_library.bean.BaseResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The analytics server's endpoints; each takes the form fields that ReportRequests hands over.
 */
public interface ReportApi {

    @FormUrlEncoded
    @POST("Foreign1/StatisticsAPI/report")
    Observable<BaseResponse> report(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("Foreign1/StatisticsAPI/record")
    Observable<BaseResponse> record(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("Foreign1/StatisticsAPI/event")
    Observable<BaseResponse> event(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("Foreign1/StatisticsAPI/status")
    Observable<BaseResponse> status(@FieldMap Map<String, String> map);
}
