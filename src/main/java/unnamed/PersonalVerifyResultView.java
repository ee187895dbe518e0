package unnamed;

/**
 * What PersonalVerifyResultPresenter reports: 200 with the whole member_msg reply, or 404 with a message.
 */
public interface PersonalVerifyResultView extends ViewRef {
    void onMemberInfoResult(int code, Object result);
}
