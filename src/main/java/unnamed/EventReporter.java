/*
 * Collects analytics events for the current user, keeps them on the device, and uploads them in
 * batches once a count reaches a threshold or when uploadAllEvents is called. Click and
 * special-click counts live in LitePal tables. Timed events, car-type timings and car-detail
 * timings are kept as beans in LocalStore, under keys built from the user's only_id. Most public
 * record methods queue their work on a single-threaded executor with a FIFO queue, so the reads,
 * merges and saves of stored data run one at a time in submission order. The start methods capture
 * a start time that the matching end or record call completes. Each upload sends the common
 * request parameters plus a JSON payload and a type code, and clears stored data only in its
 * success callback, so a failed batch stays for a later attempt.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitatix.yckanalysis_library.bean.BaseResponse;
import com.mitatix.yckanalysis_library.bean.CarDetailEventBean;
import com.mitatix.yckanalysis_library.bean.CarTypeEventBean;
import com.mitatix.yckanalysis_library.bean.ReportEventBean;
import com.mitatix.yckanalysis_library.bean.SpecialBean;
import com.mitatix.yckanalysis_library.bean.TimeBean;
import com.mitatix.yckanalysis_library.bean.TimeCommonBean;
import com.mitatix.yckanalysis_library.db.ClickEventTable;
import com.mitatix.yckanalysis_library.db.SpecialClickEventTable;
import com.mitatix.yckanalysis_library.db.TimeEventTable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.LitePal;

public class EventReporter {


    /**
     * Shared reporter returned by getInstance; the timer fields below live on it, so start and end
     * calls pair up only when both are made on this one object.
     */
    private static EventReporter instance = null;

    // 事件处理线程池
    private static ExecutorService executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    /**
     * In-progress timer for endTimingEvent. startTimingEvent sets it with a start time in whole
     * seconds, and endTimingEvent's task adds the end time; a new start replaces it.
     */
    private TimeBean timingTime;

    /**
     * Creates the instance on the first call and checks again inside the class lock, so two
     * threads that both pass the outer null check still construct only one reporter.
     */
    public static EventReporter getInstance() {

        if (instance == null) {
            synchronized (EventReporter.class) {
                if (instance == null) {
                    instance = new EventReporter();
                }
            }
        }
        return instance;
    }

    /**
     * 记录点击事件
     *
     * @param spValue 事件名
     */
    public void recordClickEvent(final String spValue) {
        // Queued rather than run inline, so countEvent's read-modify-write of the click table
        // never overlaps another task on the worker. Type 0 selects the click-counter branch.
        executor.execute(new PriorityTask(1) {
            @Override
            public void execute() {
                countEvent(0, spValue);
            }
        });
    }


    /**
     * 开始计时事件
     */
    public void startTimingEvent() {
        executor.execute(new PriorityTask(1) {
            @Override
            public void execute() {
                // Replaces any earlier timer. With one worker thread and a FIFO queue, a start
                // submitted before an end is processed before that end.
                timingTime = new TimeBean();
                timingTime.setStart_time(System.currentTimeMillis() / 1000);
            }
        });
    }


    /**
     * 结束计时事件
     *
     * @param eventName 事件名
     * @param spValue   事件值
     * @param retString 上传参数名
     * @param retInt    上传事件类型
     * @param storeKey  存储key
     */
    public void endTimingEvent(final String eventName, final String spValue, final String retString, final String retInt, final String storeKey) {
        // Empty names or values are dropped before anything is queued, so they never touch the
        // stored bean or its count.
        if (TextUtils.isEmpty(eventName) || TextUtils.isEmpty(spValue))
            return;
        YckAnalysisLog.log("spValue=" + spValue);
        executor.execute(new PriorityTask(1) {
            @Override
            public void execute() {
                // No start has been recorded, so there is no interval to store and the stored bean
                // stays as it was.
                if (timingTime == null)
                    return;
                timingTime.setEnd_time(System.currentTimeMillis() / 1000);
                // The bean under storeKey holds one event name and a list of sp_value entries,
                // each with its own list of start/end intervals; a missing bean starts out empty.
                TimeCommonBean timeCommonBean = LocalStore.getTimeCommon(AppConfig.context, storeKey);
                if (timeCommonBean == null)
                    timeCommonBean = new TimeCommonBean();
                String name = timeCommonBean.getName();
                //同一事件
                if (eventName.equals(name)) {
                    // Same event name: the interval is appended to the entry whose sp_value
                    // matches, or a new entry is added at the end of the list. Entries are only
                    // ever appended at the end, and removeUploadedTiming pairs entries by
                    // position.
                    List<TimeCommonBean.DataBean> data = timeCommonBean.getData();
                    if (data == null)
                        data = new ArrayList<>();
                    boolean isAdd = true;
                    for (TimeCommonBean.DataBean dataBean : data) {
                        //找到相同事件值
                        if (spValue.equals(dataBean.getSp_value())) {
                            List<TimeBean> timeBeans = dataBean.getTime();
                            if (timeBeans == null)
                                timeBeans = new ArrayList<>();
                            timeBeans.add(timingTime);
                            dataBean.setTime(timeBeans);
                            isAdd = false;
                            break;
                        }
                    }
                    if (isAdd) {
                        TimeCommonBean.DataBean dataBean = new TimeCommonBean.DataBean();
                        List<TimeBean> timeBeans = new ArrayList<>();
                        timeBeans.add(timingTime);
                        dataBean.setTime(timeBeans);
                        dataBean.setSp_value(spValue);
                        data.add(dataBean);
                    }
                    timeCommonBean.setData(data);
                } else {
                    // Different or absent name: the bean is renamed and its data replaced by a
                    // single entry holding this interval, but its count is not reset here.
                    // Example: a stored bean with count 12 under another name ends up with one
                    // entry, and addTimingEvent raises its count to 13.
                    timeCommonBean.setName(eventName);
                    TimeCommonBean.DataBean dataBean = new TimeCommonBean.DataBean();
                    List<TimeBean> timeBeans = new ArrayList<>();
                    timeBeans.add(timingTime);
                    dataBean.setTime(timeBeans);
                    dataBean.setSp_value(spValue);
                    List<TimeCommonBean.DataBean> dataBeans = new ArrayList<>();
                    dataBeans.add(dataBean);
                    timeCommonBean.setData(dataBeans);
                }
                // Counting, saving and the threshold upload happen in addTimingEvent. retString
                // names the request field that carries the JSON, and retInt becomes the type code.
                addTimingEvent(timeCommonBean, retString, retInt, storeKey);
            }
        });
    }


    /**
     * Sets the timer at once on the calling thread instead of through the executor; the
     * recordCarType task queued later reads it.
     */
    public void startCarTypeTiming(String n_c_name, String n_c_id) {
        carTypeTime = new TimeBean();
        carTypeTime.setStart_time(System.currentTimeMillis() / 1000);
    }

    /**
     * Timer closed by recordCarType; its end time is set when that task runs on the worker.
     */
    private TimeBean carTypeTime;

    public void recordCarType(final String n_c_name, final String n_c_id) {
        YckAnalysisLog.log("n_c_id=" + n_c_id);
        executor.execute(new PriorityTask(1) {
            @Override
            public void execute() {
                if (carTypeTime == null)
                    return;
                carTypeTime.setEnd_time(System.currentTimeMillis() / 1000);
                // One car-type bean per user, under only_id + "CAR_TYPE". Each call overwrites the
                // bean's name with n_c_name and files the interval under the entry whose sp_value
                // equals n_c_id.
                CarTypeEventBean carTypeEventBean = LocalStore.getCarType(AppConfig.context, AppConfig.userInfo.getOnly_id() + "CAR_TYPE");
                if (carTypeEventBean == null)
                    carTypeEventBean = new CarTypeEventBean();
                carTypeEventBean.setName(n_c_name);
                List<CarTypeEventBean.DataBean> dataBeans = carTypeEventBean.getData();
                // With an existing list, a matching id gets the interval appended; otherwise a new
                // entry is added at the end. A null list is replaced by a fresh list holding just
                // this entry.
                if (dataBeans != null) {
                    boolean isAdd = true;
                    for (CarTypeEventBean.DataBean dataBean : dataBeans) {
                        //找到相同车型id
                        if (n_c_id.equals(dataBean.getSp_value())) {
                            List<TimeBean> timeBeans = dataBean.getTime();
                            if (timeBeans == null)
                                timeBeans = new ArrayList<>();
                            timeBeans.add(carTypeTime);
                            dataBean.setTime(timeBeans);
                            isAdd = false;
                            break;
                        }
                    }
                    if (isAdd) {
                        CarTypeEventBean.DataBean dataBean = new CarTypeEventBean.DataBean();
                        dataBean.setSp_value(n_c_id);
                        List<TimeBean> timeBeans = new ArrayList<>();
                        timeBeans.add(carTypeTime);
                        dataBean.setTime(timeBeans);
                        dataBeans.add(dataBean);
                        carTypeEventBean.setData(dataBeans);
                    }
                } else {
                    List<CarTypeEventBean.DataBean> newDataBeans = new ArrayList<>();
                    CarTypeEventBean.DataBean dataBean = new CarTypeEventBean.DataBean();
                    dataBean.setSp_value(n_c_id);
                    List<TimeBean> timeBeans = new ArrayList<>();
                    timeBeans.add(carTypeTime);
                    dataBean.setTime(timeBeans);
                    newDataBeans.add(dataBean);
                    carTypeEventBean.setData(newDataBeans);
                }
                // addCarTypeEvent raises the count, saves the bean and checks the threshold.
                addCarTypeEvent(carTypeEventBean);
            }
        });
    }


    /**
     * Timer set by startCarDetailTiming and closed by the recordCarDetail task.
     */
    private TimeBean carDetailTime;

    public void recordCarDetail(final String n_c_name, final String n_c_id) {
        // Both values are the match keys below, so empty ones are rejected before queuing.
        if (TextUtils.isEmpty(n_c_name) || TextUtils.isEmpty(n_c_id))
            return;
        YckAnalysisLog.log("carId=" + n_c_id);
        executor.execute(new PriorityTask(1) {
            @Override
            public void execute() {
                if (carDetailTime == null)
                    return;
                carDetailTime.setEnd_time(System.currentTimeMillis() / 1000);
                // Two-level grouping under only_id + "CAR_DETAIL": car_detail entries keyed by
                // name, each holding entries keyed by sp_value (the id), each with its list of
                // intervals.
                CarDetailEventBean carDetailEventBean = LocalStore.getCarDetail(AppConfig.context, AppConfig.userInfo.getOnly_id() + "CAR_DETAIL");
                if (carDetailEventBean == null)
                    carDetailEventBean = new CarDetailEventBean();
                List<CarDetailEventBean.CarDetailBean> car_detail = carDetailEventBean.getCar_detail();
                if (car_detail == null)
                    car_detail = new ArrayList<>();
                boolean isAddCarDetailBean = true;
                // Only the first entry with a matching name is updated, and the inner loop
                // likewise stops at the first matching id. Example: name "X" already holding id
                // "1", called with ("X", "2"), gains a new id entry "2" under "X" with one
                // interval.
                for (CarDetailEventBean.CarDetailBean carDetailBean : car_detail) {
                    //找到相同事件
                    if (n_c_name.equals(carDetailBean.getName())) {
                        isAddCarDetailBean = false;
                        List<CarDetailEventBean.CarDetailBean.DataBean> data = carDetailBean.getData();
                        if (data != null) {
                            //是否添加dataBean
                            boolean isAddData = true;
                            for (CarDetailEventBean.CarDetailBean.DataBean dataBean : data) {
                                //找到相同事件值
                                if (n_c_id.equals(dataBean.getSp_value())) {
                                    isAddData = false;
                                    List<TimeBean> time = dataBean.getTime();
                                    if (time == null)
                                        time = new ArrayList<>();
                                    time.add(carDetailTime);
                                    dataBean.setTime(time);
                                    break;
                                }
                            }
                            if (isAddData) {
                                //添加新的事件值
                                CarDetailEventBean.CarDetailBean.DataBean dataBean = new CarDetailEventBean.CarDetailBean.DataBean();
                                List<TimeBean> time = new ArrayList<>();
                                time.add(carDetailTime);
                                dataBean.setTime(time);
                                dataBean.setSp_value(n_c_id);
                                data.add(dataBean);
                            }
                        }
                        break;
                    }
                }
                // No entry carries this name, so a new one is built with a single id entry and a
                // single interval.
                if (isAddCarDetailBean) {
                    //添加新事件
                    CarDetailEventBean.CarDetailBean carDetailBean = new CarDetailEventBean.CarDetailBean();
                    carDetailBean.setName(n_c_name);
                    List<CarDetailEventBean.CarDetailBean.DataBean> data = new ArrayList<>();
                    //添加新的事件值
                    CarDetailEventBean.CarDetailBean.DataBean dataBean = new CarDetailEventBean.CarDetailBean.DataBean();
                    dataBean.setSp_value(n_c_id);
                    List<TimeBean> time = new ArrayList<>();
                    time.add(carDetailTime);
                    dataBean.setTime(time);
                    data.add(dataBean);
                    carDetailBean.setData(data);
                    car_detail.add(carDetailBean);
                }
                carDetailEventBean.setCar_detail(car_detail);
                addCarDetailEvent(carDetailEventBean);
            }
        });
    }

    /**
     * Like startCarTypeTiming, this runs on the calling thread and replaces any earlier
     * carDetailTime.
     */
    public void startCarDetailTiming(String n_c_name, String n_c_id) {
        carDetailTime = new TimeBean();
        carDetailTime.setStart_time(System.currentTimeMillis() / 1000);
    }

    /**
     * 统计事件
     *
     * @param type    事件类型（0 点击事件，1 计时事件）
     * @param spValue 事件名
     */
    private void countEvent(int type, String spValue) {
        // Type 0 updates the click counter. Type 1 only reads the stored timing rows and may
        // upload them.
        switch (type) {
            case 0:
                // 更新数据库点击事件
                List<ClickEventTable> clickEventTables = LitePal.select("*").where("name=? and only_id=?", spValue, AppConfig.userInfo.getOnly_id()).find(ClickEventTable.class);
                // If a row for this name and user exists, its count goes up by one and updateAll
                // writes it to every row matching that name and user. Otherwise a new row starts
                // at count 1.
                if (clickEventTables != null && clickEventTables.size() > 0) {
                    ClickEventTable clickEventTable = clickEventTables.get(0);
                    clickEventTable.setCount(clickEventTable.getCount() + 1);
                    clickEventTable.updateAll("name = ? and only_id=?", spValue, AppConfig.userInfo.getOnly_id());
                } else {
                    ClickEventTable clickEventTable = new ClickEventTable();
                    clickEventTable.setName(spValue);
                    clickEventTable.setOnly_id(AppConfig.userInfo.getOnly_id());
                    clickEventTable.setCount(1);
                    clickEventTable.save();
                }
                // 判断数量
                List<ClickEventTable> getAll = LitePal.where("only_id=?", AppConfig.userInfo.getOnly_id()).find(ClickEventTable.class);
                // The sum covers all click rows of the user, not just this name. Example: rows at
                // 20, 20 and 9 give 49; the next click on any of them gives 50 and sends every
                // row. Rows are deleted only on success, so after a failed upload each further
                // click sends again while the sum stays at 50 or more.
                int clickSum = 0;
                for (ClickEventTable eventTable : getAll) {
                    clickSum += eventTable.getCount();
                }
                YckAnalysisLog.log("普通点击事件数量" + clickSum);
                if (clickSum >= 50) {
                    YckAnalysisLog.log("普通点击事件开始上传=");
                    //执行上传
                    uploadClickEvents(getAll);
                }
                break;

            case 1:
                // 查询数据库计时事件
                List<TimeEventTable> getTime = LitePal.where("only_id=?", AppConfig.userInfo.getOnly_id()).find(TimeEventTable.class, true);
                // Passing true to find asks LitePal for eager loading of associated data. No
                // stored rows means nothing to count.
                if (getTime == null || getTime.size() == 0)
                    return;
                int timeSum = 0;
                for (TimeEventTable eventTable : getTime) {
                    timeSum += eventTable.getCount();
                }
                YckAnalysisLog.log("普通计时事件数量=" + timeSum);
                // The limit for stored timing rows is 30, the same value as TIMING_SUM.
                if (timeSum >= 30) {
                    YckAnalysisLog.log("普通计时事件开始上传=");
                    //执行上传
                    uploadTimingEvents(getTime);
                }
                break;
        }
    }


    /**
     * Call-count threshold shared by the timed-event, car-type and car-detail beans before upload.
     */
    private final static int TIMING_SUM = 30;
    /**
     * Threshold on the summed counts of all of the user's special-click rows.
     */
    private final static int SPECIAL_CLICK_SUM = 30;

    private void addTimingEvent(TimeCommonBean timeCommonBean, String param, String type, String storeKey) {
        if (timeCommonBean == null)
            return;
        timeCommonBean.setCount(timeCommonBean.getCount() + 1);
        // count tracks calls, not time entries. Every call saves the bean, and from the 30th call
        // on the saved bean is also sent to upload. Uploaded entries are cleared only when
        // that upload succeeds.
        LocalStore.saveTimeCommon(AppConfig.context, storeKey, timeCommonBean);
        if (timeCommonBean.getCount() >= TIMING_SUM) {
            uploadTimingCommon(timeCommonBean, param, type, storeKey);
        }
    }

    private void addCarDetailEvent(CarDetailEventBean carDetailEventBean) {
        if (carDetailEventBean == null)
            return;
        carDetailEventBean.setCount(carDetailEventBean.getCount() + 1);
        // Same rule as addTimingEvent: the bean is saved, and at the threshold also uploaded.
        LocalStore.saveCarDetail(AppConfig.context, AppConfig.userInfo.getOnly_id() + "CAR_DETAIL", carDetailEventBean);
        if (carDetailEventBean.getCount() >= TIMING_SUM) {
            YckAnalysisLog.log("车辆详情事件开始上传=");
            uploadCarDetail(carDetailEventBean);
        }
    }

    /**
     * Same save-then-upload rule as addTimingEvent, for the car-type bean.
     */
    private void addCarTypeEvent(CarTypeEventBean carTypeEventBean) {
        if (carTypeEventBean == null)
            return;
        carTypeEventBean.setCount(carTypeEventBean.getCount() + 1);
        LocalStore.saveCarType(AppConfig.context, AppConfig.userInfo.getOnly_id() + "CAR_TYPE", carTypeEventBean);
        if (carTypeEventBean.getCount() >= TIMING_SUM) {
            YckAnalysisLog.log("车型事件执行上传");
            //执行上传
            uploadCarType(carTypeEventBean);
        }
    }


    /**
     * ----------------------------------------- upload ---------------------------------
     */


    private void uploadClickEvents(final List<ClickEventTable> clickEventTables) {
        // Every upload starts from the common parameters and adds one JSON field plus a "type"
        // code. This one sends all of the user's click rows with type "1".
        Map<String, String> commonParams = RequestUtils.getCommonParams();
        String click_event = RequestUtils.toJson2(clickEventTables);
        commonParams.put("click_event", click_event);
        commonParams.put("type", "1");
        YckAnalysisLog.log(click_event);
        // Failure only logs and leaves the rows for the next threshold hit or uploadAllEvents.
        // Success deletes every click row of the user.
        ReportRequests.submitRecord(AppConfig.context, "点击事件", commonParams, new ReportCallback<BaseResponse>() {
            @Override
            public void addListener(ApiException e) {
                YckAnalysisLog.log("onFail: " + e.getMsg());
            }

            @Override
            public void onValue(BaseResponse response) {
                YckAnalysisLog.log("onSuccess: " + response.getMsg());
                LitePal.deleteAll(ClickEventTable.class, "only_id=?", AppConfig.userInfo.getOnly_id());
            }
        });
    }


    private void uploadTimingEvents(final List<TimeEventTable> timeEventTables) {
        // Sends every timing row of the user as type "2" through submitStatus; success deletes all
        // of them.
        Map<String, String> commonParams = RequestUtils.getCommonParams();
        String click_timing_event = RequestUtils.toJson2(timeEventTables);
        commonParams.put("click_timing_event", click_timing_event);
        commonParams.put("type", "2");
        YckAnalysisLog.log(click_timing_event);
        ReportRequests.submitStatus(AppConfig.context, "计时事件", commonParams, new ReportCallback<BaseResponse>() {
            @Override
            public void addListener(ApiException e) {
                YckAnalysisLog.log("onFail: " + e.getMsg());
            }

            @Override
            public void onValue(BaseResponse response) {
                YckAnalysisLog.log("onSuccess: " + response.getMsg());
                LitePal.deleteAll(TimeEventTable.class, "only_id=?", AppConfig.userInfo.getOnly_id());
            }
        });
    }


    private void uploadSpecialClicks(List<SpecialClickEventTable> specialClickEventTables) {
        // Sends all special-click rows in the click_event field as type "6".
        Map<String, String> commonParams = RequestUtils.getCommonParams();
        String click_event = RequestUtils.toJson2(specialClickEventTables);
        commonParams.put("click_event", click_event);
        commonParams.put("type", "6");
        ReportRequests.submitRecord(AppConfig.context, "特殊点击事件", commonParams, new ReportCallback<BaseResponse>() {
            @Override
            public void addListener(ApiException e) {
                YckAnalysisLog.log("onFail: " + e.getMsg());
            }

            @Override
            public void onValue(BaseResponse response) {
                YckAnalysisLog.log("onSuccess: " + response.getMsg());
                LitePal.deleteAll(SpecialClickEventTable.class, "only_id=?", AppConfig.userInfo.getOnly_id());
            }
        });
    }


    private void uploadTimingCommon(final TimeCommonBean timeCommonBean, String param, String type, final String storeKey) {
        // A null bean means nothing is stored, so no request is made.
        if (timeCommonBean == null)
            return;
        // The bean is wrapped in a one-element list before serialising, so the payload is a JSON
        // array. param and type come from the caller, for example "car_list" with "8" or "7" from
        // uploadAllEvents.
        Map<String, String> commonParams = RequestUtils.getCommonParams();
        List<TimeCommonBean> timeCommonBeans = new ArrayList<>();
        timeCommonBeans.add(timeCommonBean);
        String car_list = RequestUtils.toExposedJson(timeCommonBeans);
        YckAnalysisLog.log(car_list);
        commonParams.put(param, car_list);
        commonParams.put("type", type);
        ReportRequests.submitReport(AppConfig.context, "计时通用", commonParams, new ReportCallback<BaseResponse>() {
            @Override
            public void addListener(ApiException e) {
                YckAnalysisLog.log("onFail: " + e.getMsg());
            }

            @Override
            public void onValue(BaseResponse response) {
                YckAnalysisLog.log("onSuccess: " + response.getMsg());
                // Removal is queued on the executor, so trimming the stored bean runs on the same
                // worker as endTimingEvent's merges and never interleaves with them.
                executor.execute(new PriorityTask(1) {
                    @Override
                    public void execute() {
                        removeUploadedTiming(timeCommonBean, storeKey);
                    }
                });
            }
        });
    }

    /**
     * Removes from the stored bean what the successful upload sent and keeps intervals recorded
     * since then.
     */
    private void removeUploadedTiming(TimeCommonBean sent, String storeKey) {
        TimeCommonBean current = LocalStore.getTimeCommon(AppConfig.context, storeKey);
        if (current == null)
            return;
        // No call has been counted since the sent snapshot, so the whole key is dropped.
        if (current.getCount() <= sent.getCount()) {
            LocalStore.remove(AppConfig.context, storeKey);
            return;
        }
        List<TimeCommonBean.DataBean> data = current.getData();
        List<TimeCommonBean.DataBean> sentData = sent.getData();
        // If the name changed or either list is null, the data stays as it is and only the count
        // is reduced below.
        if (data != null && sentData != null && TextUtils.equals(current.getName(), sent.getName())) {
            List<TimeCommonBean.DataBean> kept = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                TimeCommonBean.DataBean dataBean = data.get(i);
                List<TimeBean> time = dataBean.getTime();
                // For entry i, the first n intervals are dropped, where n is the smaller of the
                // sent and current sizes; entries past the end of the sent list are kept whole.
                // Example: sent count 30 with [A:3, B:2], and current count 32 with [A:4, B:2,
                // C:1], gives [A:1, C:1] and count 2.
                if (i < sentData.size() && time != null && sentData.get(i).getTime() != null) {
                    int sentSize = Math.min(sentData.get(i).getTime().size(), time.size());
                    time = new ArrayList<>(time.subList(sentSize, time.size()));
                    dataBean.setTime(time);
                }
                // An entry left with no intervals, or with a null list, is removed.
                if (time != null && time.size() > 0)
                    kept.add(dataBean);
            }
            current.setData(kept);
        }
        // The count becomes the number of calls made after the snapshot, so the next upload
        // happens when that number reaches TIMING_SUM again.
        current.setCount(current.getCount() - sent.getCount());
        LocalStore.saveTimeCommon(AppConfig.context, storeKey, current);
    }

    private void uploadCarDetail(final CarDetailEventBean carDetailEventBean) {
        if (carDetailEventBean == null)
            return;
        Map<String, String> commonParams = RequestUtils.getCommonParams();
        // Only the car_detail list is serialised, not the wrapping bean or its count, and it is
        // sent as type "4". Success removes the whole stored bean.
        String report_event = RequestUtils.toJson2(carDetailEventBean.getCar_detail());
        YckAnalysisLog.log(report_event);
        commonParams.put("car_detail", report_event);
        commonParams.put("type", "4");
        ReportRequests.submitReport(AppConfig.context, "车辆详情", commonParams, new ReportCallback<BaseResponse>() {
            @Override
            public void addListener(ApiException e) {
                YckAnalysisLog.log("onFail: " + e.getMsg());
            }

            @Override
            public void onValue(BaseResponse response) {
                YckAnalysisLog.log("onSuccess: " + response.getMsg());
                LocalStore.remove(AppConfig.context, AppConfig.userInfo.getOnly_id() + "CAR_DETAIL");
            }
        });
    }


    private void uploadCarType(final CarTypeEventBean carTypeEventBean) {
        if (carTypeEventBean == null)
            return;
        Map<String, String> commonParams = RequestUtils.getCommonParams();
        // Unlike uploadCarDetail, the whole bean, including its name and count, is serialised and
        // sent as type "5".
        String report_event = RequestUtils.toJson2(carTypeEventBean);
        YckAnalysisLog.log(report_event);
        commonParams.put("car_type", report_event);
        commonParams.put("type", "5");
        ReportRequests.submitReport(AppConfig.context, "车型", commonParams, new ReportCallback<BaseResponse>() {
            @Override
            public void addListener(ApiException e) {
                YckAnalysisLog.log("onFail: " + e.getMsg());
            }

            @Override
            public void onValue(BaseResponse response) {
                YckAnalysisLog.log("onSuccess: " + response.getMsg());
                LocalStore.remove(AppConfig.context, AppConfig.userInfo.getOnly_id() + "CAR_TYPE");
            }
        });
    }


    private void uploadReport(final ReportEventBean reportEventBean) {
        if (reportEventBean == null)
            return;
        // uploadAllEvents passes in the bean stored under only_id + "REPORT". It is sent as type
        // "3", and success removes that key.
        Map<String, String> commonParams = RequestUtils.getCommonParams();
        String report_event = RequestUtils.toJson2(reportEventBean);
        commonParams.put("report_event", report_event);
        commonParams.put("type", "3");
        YckAnalysisLog.log(report_event);
        ReportRequests.submitEvent(AppConfig.context, "报表平台", commonParams, new ReportCallback<BaseResponse>() {
            @Override
            public void addListener(ApiException e) {
                YckAnalysisLog.log("onFail: " + e.getMsg());
            }

            @Override
            public void onValue(BaseResponse response) {
                YckAnalysisLog.log("onSuccess: " + response.getMsg());
                LocalStore.remove(AppConfig.context, AppConfig.userInfo.getOnly_id() + "REPORT");
            }
        });
    }


    /**
     * 记录特殊点击事件
     *
     * @param name     事件名
     * @param value    事件值
     * @param isSingle 是否直接覆盖事件值
     */
    public void recordSpecialClick(final String name, final String value, final boolean isSingle) {
        executor.execute(new PriorityTask(1) {
            @Override
            public void execute() {
                // Looks the row up by name and user. Only the first match is edited, and updateAll
                // writes it to all rows with that name and user.
                List<SpecialClickEventTable> specialClickEventTables = LitePal.select("*").where("name=? and only_id=?", name, AppConfig.userInfo.getOnly_id()).find(SpecialClickEventTable.class);
                if (specialClickEventTables != null && specialClickEventTables.size() > 0) {
                    SpecialClickEventTable specialClickEventTable = specialClickEventTables.get(0);
                    // With isSingle, sp_value is replaced by the plain value. Otherwise sp_value
                    // holds a JSON array of key/timestamp objects: an existing key gets a fresh
                    // timestamp in seconds, and a new key is appended.
                    if (isSingle) {
                        specialClickEventTable.setSp_value(value);
                    } else {
                        try {
                            Gson gson = new Gson();
                            String sp_value = specialClickEventTable.getSp_value();
                            List<SpecialBean> specialBeans;
                            SpecialBean specialBean = new SpecialBean();
                            specialBean.setKey(value);
                            specialBean.setTimestamp(System.currentTimeMillis() / 1000 + "");
                            if (!TextUtils.isEmpty(sp_value)) {
                                specialBeans = gson.fromJson(sp_value, new TypeToken<List<SpecialBean>>() {
                                }.getType());
                                boolean add = true;
                                for (SpecialBean spb : specialBeans) {
                                    if (value.equals(spb.getKey())) {
                                        add = false;
                                        spb.setTimestamp(System.currentTimeMillis() / 1000 + "");
                                        break;
                                    }
                                }
                                if (add )
                                    specialBeans.add(specialBean);
                            } else {
                                specialBeans = new ArrayList<>();
                                specialBeans.add(specialBean);
                            }
                            specialClickEventTable.setSp_value(gson.toJson(specialBeans));
                        } catch (Exception e) {
                            // A stored sp_value that Gson cannot read as that array lands here and
                            // stays unchanged, while the row's timestamp and count below are still
                            // updated.
                            e.printStackTrace();
                        }
                    }
                    // The row's timestamp and count change on every call, whichever branch ran.
                    specialClickEventTable.setTimestamp(System.currentTimeMillis() / 1000);
                    specialClickEventTable.setCount(specialClickEventTable.getCount() + 1);
                    specialClickEventTable.updateAll("name = ? and only_id=?", name, AppConfig.userInfo.getOnly_id());
                } else {
                    // A new row starts at count 1. In list mode its sp_value is a one-element
                    // array built with JSONObject, with the timestamp stored as a number of
                    // seconds.
                    SpecialClickEventTable specialClickEventTable = new SpecialClickEventTable();
                    specialClickEventTable.setName(name);
                    specialClickEventTable.setOnly_id(AppConfig.userInfo.getOnly_id());
                    specialClickEventTable.setCount(1);
                    if (isSingle) {
                        specialClickEventTable.setSp_value(value);
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("key", value);
                            jsonObject.put("timestamp", System.currentTimeMillis() / 1000);
                            JSONArray jsonArray = new JSONArray();
                            jsonArray.put(jsonObject);
                            specialClickEventTable.setSp_value(jsonArray.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    specialClickEventTable.setTimestamp(System.currentTimeMillis() / 1000);
                    specialClickEventTable.save();
                }
                // 判断数量
                List<SpecialClickEventTable> getAll = LitePal.where("only_id=?", AppConfig.userInfo.getOnly_id()).find(SpecialClickEventTable.class);
                // Same rule as click events with a lower threshold. Example: rows at 10 and 19
                // give 29; one more call reaches 30 and uploads both rows.
                int clickSum = 0;
                if (getAll != null) {
                    for (SpecialClickEventTable eventTable : getAll) {
                        clickSum += eventTable.getCount();
                    }
                }
                YckAnalysisLog.log("特殊点击事件数量" + clickSum);
                if (clickSum >= SPECIAL_CLICK_SUM) {
                    YckAnalysisLog.log("特殊点击事件开始上传=");
                    //执行上传
                    uploadSpecialClicks(getAll);
                }
            }
        });
    }



    /**
     * --------------------------------------  upload from db  -------------------------------------
     */
    private void uploadClickEventsFromDb() {
        // No threshold applies here: any stored rows are sent, and an empty table makes no
        // request.
        List<ClickEventTable> getAll = LitePal.where("only_id=?", AppConfig.userInfo.getOnly_id()).find(ClickEventTable.class);
        if (getAll == null || getAll.size() == 0)
            return;
        uploadClickEvents(getAll);
    }

    private void uploadSpecialClickEventsFromDb() {
        // Same as uploadClickEventsFromDb, for the special-click table.
        List<SpecialClickEventTable> getAll = LitePal.where("only_id=?", AppConfig.userInfo.getOnly_id()).find(SpecialClickEventTable.class);
        if (getAll == null || getAll.size() == 0)
            return;
        uploadSpecialClicks(getAll);

    }

    private void uploadTimingEventsFromDb() {
        // Loads timing rows eagerly, as countEvent does, and sends them if there are any.
        List<TimeEventTable> getTime = LitePal.where("only_id=?", AppConfig.userInfo.getOnly_id()).find(TimeEventTable.class, true);
        if (getTime == null || getTime.size() == 0)
            return;
        uploadTimingEvents(getTime);
    }


    /**
     * --------------------------------------- upload all -------------------------
     */

    /**
     * 全部上传
     */
    public void uploadAllEvents() {
        // Runs as one task on the worker, so it sees the stored state left by every record task
        // queued before it.
        executor.execute(new PriorityTask(1) {
            @Override
            public void execute() {
                YckAnalysisLog.log("上传所有事件数据=");
                // Each uploader skips when nothing is stored. The two timed-event keys use the
                // car_list field, with type codes "8" and "7".
                uploadClickEventsFromDb();
                uploadSpecialClickEventsFromDb();
                uploadTimingEventsFromDb();
                TimeCommonBean exposedMain = LocalStore.getTimeCommon(AppConfig.context, AppConfig.userInfo.getOnly_id() + "EVENT_MSG_DATA_CENTER");
                uploadTimingCommon(exposedMain, "car_list", "8", AppConfig.userInfo.getOnly_id() + "EVENT_MSG_DATA_CENTER");
                TimeCommonBean carType = LocalStore.getTimeCommon(AppConfig.context, AppConfig.userInfo.getOnly_id() + "EVENT_DATA_CENTER_CAR_TYPE");
                uploadTimingCommon(carType, "car_list", "7", AppConfig.userInfo.getOnly_id() + "EVENT_DATA_CENTER_CAR_TYPE");
                CarDetailEventBean carDetailEventBean = LocalStore.getCarDetail(AppConfig.context, AppConfig.userInfo.getOnly_id() + "CAR_DETAIL");
                uploadCarDetail(carDetailEventBean);
                CarTypeEventBean carTypeEventBean = LocalStore.getCarType(AppConfig.context, AppConfig.userInfo.getOnly_id() + "CAR_TYPE");
                uploadCarType(carTypeEventBean);
                ReportEventBean reportEventBean = LocalStore.getReport(AppConfig.context, AppConfig.userInfo.getOnly_id() + "REPORT");
                uploadReport(reportEventBean);
                // Saves today's date in the user's own preferences file, named by only_id.
                // Calendar.MONTH is zero-based, so January is saved as 0. These values are written
                // without waiting for any upload callback.
                SharedPreferences userSp = AppConfig.context.getSharedPreferences(AppConfig.userInfo.getOnly_id(), Context.MODE_PRIVATE);
                Calendar c = Calendar.getInstance();
                SharedPreferences.Editor edit = userSp.edit();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                long timeInMillis = c.getTimeInMillis();
                // The user-info timestamp becomes the current time in seconds.
                AppConfig.userInfo.setTimestamp(timeInMillis / 1000);
                edit.putInt("YY", year);
                edit.putInt("MM", month);
                edit.putInt("DD", day);
                edit.apply();
                //保存该帐号
                AppConfig.context.getSharedPreferences("YCK_CONFIG", Context.MODE_PRIVATE).edit().putString("last_only_id", AppConfig.userInfo.getOnly_id()).apply();
            }
        });
    }

}
