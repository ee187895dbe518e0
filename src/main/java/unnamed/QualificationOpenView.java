package unnamed;

/**
 * What QualificationOpenPresenter reports: 200 with the whole auth_service_page reply, or 404 with a message.
 */
public interface QualificationOpenView extends ViewRef {
    void onAuthResult(int code, Object result);
}
