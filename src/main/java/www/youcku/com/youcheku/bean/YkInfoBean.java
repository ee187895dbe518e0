package www.youcku.com.youcheku.bean;

/**
 * The member's YK VIP application (ykhyApply): identity, address, the three ID card pictures and
 * the league status (0 not applied) with its description and the reason of a rejection.
 */
public class YkInfoBean {
    private String id_card;
    private String name;
    private String mobile;
    private String address;
    private String league_status;
    private String league_status_desc;
    private String reject_reason;
    private String id_card_pic1;
    private String id_card_pic2;
    private String id_card_pic3;

    public String getId_card() {
        return id_card;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getLeague_status() {
        return league_status;
    }

    public String getLeague_status_desc() {
        return league_status_desc;
    }

    public String getReject_reason() {
        return reject_reason;
    }

    public String getId_card_pic1() {
        return id_card_pic1;
    }

    public String getId_card_pic2() {
        return id_card_pic2;
    }

    public String getId_card_pic3() {
        return id_card_pic3;
    }
}
