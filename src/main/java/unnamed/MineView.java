package unnamed;

/**
 * What the Mine tab's presenter (UserRequestPresenter) reports: the member info
 * (get_member_info) and the member's detail data (member_info_data), each as 200 with the whole
 * reply or another code with a message.
 */
public interface MineView extends ViewRef {
    void onUserInfoResult(int code, Object data);

    void onUserDetailResult(int code, Object data);
}
