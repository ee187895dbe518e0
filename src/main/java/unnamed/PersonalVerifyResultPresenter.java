package unnamed;

/**
 * 个人认证结果: loads the member's verification (member_msg).
 */
public class PersonalVerifyResultPresenter extends BasePresenter<PersonalVerifyResultView> {

    /** Any reply reaches the view as 200 with the whole reply; the screen reads its status. */
    public void fetchMemberMsg(String url) {
        HttpClient.get(url, JsonReply.whole((code, result) -> {
            if (view != null) {
                view.onMemberInfoResult(code, result);
            }
        }));
    }
}
