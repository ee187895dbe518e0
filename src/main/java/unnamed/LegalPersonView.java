package unnamed;

/**
 * What LegalPersonPresenter reports to the staff detail: the operation on the legal person was
 * done.
 */
public interface LegalPersonView extends ViewRef {
    void onOperateSuccess();
}
