package unnamed;

/**
 * The poster pages: PosterTypePresenter reports a loaded reply (the whole JSON object) or an
 * error (for the poster pages of one category, the status number as text) here.
 */
public interface PosterTypeView extends ViewRef {
    void onPosterTypesLoaded(Object result);

    void onPosterTypesError(String error);

    void onPosterListLoaded(Object result);

    void onPosterListError(String error);
}
