package unnamed;

/** What CancelAppointmentPresenter reports to the appointment cancel screen: 200 with the reply's JSON, else a message. */
public interface CancelAppointmentView extends ViewRef {
    void onCancelResult(int code, Object result);
}
