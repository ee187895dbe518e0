package unnamed;

/**
 * The car and inspection picture screens' view for CarReportImagePresenter: 200 with the picture
 * groups, else the server's code and message.
 */
public interface CarReportImageView extends ViewRef {
    void onDataLoaded(int code, Object data);
}
