/*
 * Collects the values sent for a company verification upload in eight public String fields, each
 * with a getter and setter that only read or write it. No method validates or combines these
 * values, so any field never assigned stays null. Unlike CompanyVerifyResultBean, this class does
 * not implement Serializable.
 */
package www.youcku.com.youcheku.bean;

/**
 * @description 车商认证上传Bean
 */
public class CompanyVerifyUploadBean {
    /** 营业执照上图片 */
    public String licenceCenter;

    /** 营业执照正面照 */
    public String licenceFront;

    /** 营业执照反面照 */
    public String licenceBack;

    /** 公司名称 */
    public String companyName;

    /** 公司代码 */
    public String companyCode;

    /** 公司地址 */
    public String address;

    /** 公司城市 */
    public String city;

    /** 授权委托书 */
    public String authPactPic;

    /**
     * Because the fields are public, direct field writes bypass these accessors. Both paths touch
     * the same field, so they always see the same value.
     */
    public String getAddress() {
        return address;
    }

    public String getAuthPactPic() {
        return authPactPic;
    }

    public String getCity() {
        return city;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getLicenceBack() {
        return licenceBack;
    }

    public String getLicenceCenter() {
        return licenceCenter;
    }

    public String getLicenceFront() {
        return licenceFront;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuthPactPic(String authPactPic) {
        this.authPactPic = authPactPic;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setLicenceBack(String licenceBack) {
        this.licenceBack = licenceBack;
    }

    public void setLicenceCenter(String licenceCenter) {
        this.licenceCenter = licenceCenter;
    }

    public void setLicenceFront(String licenceFront) {
        this.licenceFront = licenceFront;
    }
}
