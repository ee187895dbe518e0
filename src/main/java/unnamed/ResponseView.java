package unnamed;

/**
 * What QualificationCompanyPresenter reports to the company verification screens: a load by url (the city
 * lists; 200 with the JSON, else the status and message) and an upload's reply; failures come
 * as 404 with a message.
 */
public interface ResponseView extends ViewRef {
    void onLoadResult(int code, Object result);

    void onPostResult(int code, Object result);
}
