package unnamed;

/**
 * The screens that pay for chosen cars (ChoseCarToPayPresenter): the order list (200 with the
 * order JSON, else the message) and each car's payment (200 paid, else the reason).
 */
public interface ChoseCarToPayView extends ViewRef {
    void onRequestResult(int code, Object result);

    void onPayResult(int code, Object result);
}
