package unnamed;

/**
 * Base of the presenters: holds the view that the screen attaches (MVPBaseActivity and the fragment
 * bases call attachView in onCreate and detachView in onDestroy). Replies that arrive after the
 * view is gone find {@code view} null and are dropped.
 */
public class BasePresenter<V> {
    public V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void setView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public void onDetach() {
        detachView();
    }

    public void onDestroy() {
        detachView();
    }
}
