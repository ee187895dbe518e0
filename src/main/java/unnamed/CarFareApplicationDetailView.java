package unnamed;

/**
 * What CarFareApplicationDetailPresenter reports to the car-fare application detail: the
 * application (200 with its data JSON, else the status and message) and the reply to a payment
 * confirmation or rejection (the status and the server's message).
 */
public interface CarFareApplicationDetailView extends ViewRef {
    void onApplicationDetailResult(int code, Object object);

    void onConfirmPaymentResult(int code, Object object);
}
