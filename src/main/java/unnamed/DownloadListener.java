package unnamed;

/**
 * The outcome of an ImageDownloader download, reported on the download's thread.
 */
public interface DownloadListener {
    void onSuccess();

    void onFailure();
}
