package unnamed;

import www.youcku.com.youcheku.bean.BaseBean;

/**
 * What CarFavoritePresenter reports to the car detail screens: a form's reply, the car's info,
 * detail and order rules (200 with the JSON, else a message), the cart count, whether the car is
 * followed, a follow or unfollow done, and the cart's region changed. A screen overrides what it
 * asks for.
 */
public interface UsedCarDetailView extends ViewRef {
    default void onSubmitResult(BaseBean<String> result) {
    }

    default void onCarInfoResult(int code, Object data) {
    }

    default void onCarDetailResult(int code, Object data) {
    }

    default void onCarOrderResult(int code, Object data) {
    }

    default void onCartCount(int count) {
    }

    default void onFollowStatus(BaseBean<String> result) {
    }

    default void onFollowChanged(int code, boolean followed) {
    }

    default void onCartRegionUpdated(int code, Object msg) {
    }
}
