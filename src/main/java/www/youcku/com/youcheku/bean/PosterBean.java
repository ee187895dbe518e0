/*
 * Holds four public String fields for a poster and also exposes them through getters and setters,
 * which read and write the same fields.
 */
package www.youcku.com.youcheku.bean;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so Java derives one from the class's structure.
 * Adding, removing or renaming members changes it, and instances serialized before such a change
 * will no longer deserialize.
 */
public class PosterBean implements Serializable {
    public String imageCodeUrl;
    public String contactPerson;
    public String mobile;
    public String compaynName;

    public String getImageCodeUrl() {
        return imageCodeUrl;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCompaynName() {
        return compaynName;
    }

    public void setCompaynName(String compaynName) {
        this.compaynName = compaynName;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public void setImageCodeUrl(String imageCodeUrl) {
        this.imageCodeUrl = imageCodeUrl;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
