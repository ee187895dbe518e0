package unnamed;

import android.content.Context;

import com.mitatix.yckanalysis_library.bean.BaseResponse;

import java.util.Map;

/**
 * Each method builds one ReportApi call and hands it to ReportClient.execute with the same
 * context, callback and unique value. The methods differ only in which ReportApi method supplies
 * the call.
 */
public class ReportRequests {

    public static void submitReport(Context context, String unique, Map<String, String> map, ReportCallback<BaseResponse> callback) {
        ReportClient.execute(context, ReportClient.create(ReportApi.class).report(map), callback, unique);
    }

    public static void submitRecord(Context context, String unique, Map<String, String> map, ReportCallback<BaseResponse> callback) {
        ReportClient.execute(context, ReportClient.create(ReportApi.class).record(map), callback, unique);
    }

    public static void submitEvent(Context context, String unique, Map<String, String> map, ReportCallback<BaseResponse> callback) {
        ReportClient.execute(context, ReportClient.create(ReportApi.class).event(map), callback, unique);
    }


    public static void submitStatus(Context context, String unique, Map<String, String> map, ReportCallback<BaseResponse> callback) {
        ReportClient.execute(context, ReportClient.create(ReportApi.class).status(map), callback, unique);
    }

}
