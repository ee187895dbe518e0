package unnamed;

/**
 * 新车预约记录: loads a page of the member's bookings (apply_car_list).
 */
public class AppointmentRecordPresenter extends BasePresenter<AppointmentRecordView> {

    /** 200 hands over the whole reply; another status its msg. */
    public void requestAppointmentRecords(String url) {
        HttpClient.get(url, JsonReply.byStatus((code, result) -> {
            if (view != null) {
                view.onResponse(code, result);
            }
        }));
    }
}
