/*
 * Holds four string values, pact_id, contract_number, pdf_url and sign_type, set and read through
 * accessors without checks.
 */
package www.youcku.com.youcheku.bean;

public class JoinOrganBean {

    private String pact_id;
    private String contract_number;
    /**
     * pdf_url is only stored; nothing here fetches or validates it.
     */
    private String pdf_url;
    private String sign_type;

    public String getPact_id() {
        return pact_id;
    }

    public String getContract_number() {
        return contract_number;
    }

    /**
     * The getter and setter spell this as Pdf_Url, so code using them by name must match that
     * casing.
     */
    public String getPdf_Url() {
        return pdf_url;
    }

    public String getSign_type() {
        return sign_type;
    }

    public void setPact_id(String pact_id) {
        this.pact_id = pact_id;
    }

    public void setContract_number(String contract_number) {
        this.contract_number = contract_number;
    }

    public void setPdf_Url(String pdf_url) {
        this.pdf_url = pdf_url;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }
}
