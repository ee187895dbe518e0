package unnamed;

/**
 * What AppointmentRecordPresenter reports to the booking records: 200 with the whole reply, 125
 * (no bookings) or 144 (no further page) or another status with the server's msg, 404 when the
 * request failed.
 */
public interface AppointmentRecordView extends ViewRef {
    void onResponse(int requestCode, Object response);
}
