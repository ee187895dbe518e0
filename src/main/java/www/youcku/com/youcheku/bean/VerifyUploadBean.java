/*
 * Holds four Strings, name, id_card_number, id_card_front and id_card_back, each a public field
 * with a getter and setter.
 */
package www.youcku.com.youcheku.bean;

public class VerifyUploadBean {

    /**
     * No constructor sets these, so all four stay null until assigned, and direct field writes
     * bypass the setters.
     */
    public String id_card_number;

    public String getId_card_back() {
        return id_card_back;
    }

    public String getId_card_front() {
        return id_card_front;
    }

    public String getId_card_number() {
        return id_card_number;
    }

    public String getName() {

        return name;
    }

    public void setId_card_back(String id_card_back) {
        this.id_card_back = id_card_back;
    }

    public void setId_card_front(String id_card_front) {
        this.id_card_front = id_card_front;
    }

    public void setId_card_number(String id_card_number) {
        this.id_card_number = id_card_number;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String name;

    public String id_card_back;

    public String id_card_front;
}
