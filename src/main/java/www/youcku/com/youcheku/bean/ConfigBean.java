/*
 * Carries a configuration response: an int status and a nested DataBean holding thirty-nine String
 * settings, each with its own getter and setter. Every setting is text, including those whose
 * names end in _OPEN, so no field here is a boolean or a number. Any test of a value is a string
 * comparison done by the reader. Both classes implement Serializable, so the whole object can be
 * written and restored with Java serialization. The nested class must be serializable for that,
 * because it is a field of the outer one.
 */
package www.youcku.com.youcheku.bean;

import java.io.Serializable;

public class ConfigBean implements Serializable {

    /**
     * data stays null until setData runs, so readers need a null check before calling DataBean
     * getters on it.
     */
    private DataBean data;
    /**
     * status is an int, so it reads 0 when never set, and a caller cannot distinguish that from a
     * status explicitly set to 0.
     */
    private int status;

    /**
     * Returns the stored DataBean itself, so setters called on the returned object also change
     * this ConfigBean's data.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole DataBean reference without merging settings from an earlier one. Any
     * setting missing from the new DataBean reads null afterwards.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * A static nested class, so it can be created and filled on its own, with no ConfigBean
     * instance, before being handed to setData.
     */
    public static class DataBean implements Serializable {

        /**
         * Fields keep their upper-case, underscore names exactly. Under Java serialization, a
         * renamed field would not receive the value stored under its old name, and any field never
         * set stays null.
         */
        private String YCK_VERSION;
        private String YCK_URL_IOS;
        private String F_PRE_SALE;
        private String YCK_CACHE;
        private String YCK_URL_ANDROID;
        private String L_CITY_WHOLESALE;
        private String YCK_VERSION_REMIND;
        private String YCK_NEW;
        private String YCK_CACHE_TIME;
        private String YCK_ANDROID_VERSION_REMIND;
        private String YCK_ANDROID_VERSION;
        private String L_NEW_CAR_MAKE_OPEN;
        private String L_CAS_OPEN;
        private String L_QC_OPEN;
        private String L_CONTRACT_OPEN;
        private String F_LOAN_OPEN;
        private String F_VIOLATION_OPEN;
        private String L_DETECTION_OPEN;
        private String L_AUCTION_RULE_OPEN;
        private String TDES_OPEN;
        private String L_YOUJIAN_OPEN;
        private String F_YOUJIAN_OPEN;
        private String F_STORE_OPEN;
        private String L_AUCTION_HIS_OPEN;
        private String F_STORE_CAR_OPEN;
        private String F_CITY_CAR_OPEN;
        private String F_YCP_OPEN;
        private String F_YCK_OPEN;
        private String F_YCK_YCX;
        private String L_ELP_OPEN;
        private String F_ELP_OPEN;
        private String F_DETECTION_OPEN;
        private String F_NEW_OPEN;
        private String F_CHERISH_OPEN;
        private String F_LOGISTICS_OPEN;
        private String F_POSTER_OPEN;
        private String L_COMMISSION_OPEN;
        private String L_STORE_OPEN;
        private String L_STAFF_OPEN;

        /**
         * Each getter returns the raw String or null. Calling equals on a constant, rather than on
         * the returned value, avoids a NullPointerException when the setting is absent.
         */
        public String getF_CHERISH_OPEN() {
            return F_CHERISH_OPEN;
        }

        public void setF_CHERISH_OPEN(String f_CHERISH_OPEN) {
            // The parameter differs from the field only in the case of its first letter. Java
            // names are case-sensitive, so the bare F_CHERISH_OPEN here resolves to the field, not
            // the parameter. The same holds for every setter written this way.
            F_CHERISH_OPEN = f_CHERISH_OPEN;
        }

        public String getF_LOGISTICS_OPEN() {
            return F_LOGISTICS_OPEN;
        }

        public void setF_LOGISTICS_OPEN(String f_LOGISTICS_OPEN) {
            F_LOGISTICS_OPEN = f_LOGISTICS_OPEN;
        }

        public String getF_NEW_OPEN() {
            return F_NEW_OPEN;
        }

        public void setF_NEW_OPEN(String f_NEW_OPEN) {
            F_NEW_OPEN = f_NEW_OPEN;
        }

        public String getF_POSTER_OPEN() {
            return F_POSTER_OPEN;
        }

        public void setF_POSTER_OPEN(String f_POSTER_OPEN) {
            F_POSTER_OPEN = f_POSTER_OPEN;
        }

        public String getF_CITY_CAR_OPEN() {
            return F_CITY_CAR_OPEN;
        }

        public void setF_CITY_CAR_OPEN(String f_CITY_CAR_OPEN) {
            F_CITY_CAR_OPEN = f_CITY_CAR_OPEN;
        }

        public String getF_STORE_CAR_OPEN() {
            return F_STORE_CAR_OPEN;
        }

        public void setF_STORE_CAR_OPEN(String f_STORE_CAR_OPEN) {
            F_STORE_CAR_OPEN = f_STORE_CAR_OPEN;
        }

        public String getF_DETECTION_OPEN() {
            return F_DETECTION_OPEN;
        }

        public void setF_DETECTION_OPEN(String f_DETECTION_OPEN) {
            F_DETECTION_OPEN = f_DETECTION_OPEN;
        }

        public String getF_ELP_OPEN() {
            return F_ELP_OPEN;
        }

        public void setF_ELP_OPEN(String f_ELP_OPEN) {
            F_ELP_OPEN = f_ELP_OPEN;
        }

        public String getL_ELP_OPEN() {
            return L_ELP_OPEN;
        }

        public void setL_ELP_OPEN(String l_ELP_OPEN) {
            L_ELP_OPEN = l_ELP_OPEN;
        }

        public String getF_YCK_OPEN() {
            return F_YCK_OPEN;
        }

        public void setF_YCK_OPEN(String f_YCK_OPEN) {
            F_YCK_OPEN = f_YCK_OPEN;
        }

        public String getF_YCK_YCX() {
            return F_YCK_YCX;
        }

        public void setF_YCK_YCX(String f_YCK_YCX) {
            F_YCK_YCX = f_YCK_YCX;
        }

        public String getF_YOUJIAN_OPEN() {
            return F_YOUJIAN_OPEN;
        }

        public void setF_YOUJIAN_OPEN(String f_YOUJIAN_OPEN) {
            F_YOUJIAN_OPEN = f_YOUJIAN_OPEN;
        }

        public String getL_YOUJIAN_OPEN() {
            return L_YOUJIAN_OPEN;
        }

        public void setL_YOUJIAN_OPEN(String l_YOUJIAN_OPEN) {
            L_YOUJIAN_OPEN = l_YOUJIAN_OPEN;
        }

        public String getF_PRE_SALE() {
            return F_PRE_SALE;
        }

        public void setF_PRE_SALE(String FPRESALE) {
            // The parameter name FPRESALE cannot shadow the field, so this. is optional here and
            // only names the field explicitly.
            this.F_PRE_SALE = FPRESALE;
        }

        public String getF_STORE_OPEN() {
            return F_STORE_OPEN;
        }

        public void setF_STORE_OPEN(String f_STORE_OPEN) {
            F_STORE_OPEN = f_STORE_OPEN;
        }

        public String getL_AUCTION_HIS_OPEN() {
            return L_AUCTION_HIS_OPEN;
        }

        public void setL_AUCTION_HIS_OPEN(String l_AUCTION_HIS_OPEN) {
            L_AUCTION_HIS_OPEN = l_AUCTION_HIS_OPEN;
        }

        public String getYCK_VERSION() {
            return YCK_VERSION;
        }

        public void setYCK_VERSION(String YCKVERSION) {
            this.YCK_VERSION = YCKVERSION;
        }

        public String getYCK_URL_IOS() {
            return YCK_URL_IOS;
        }

        public void setYCK_URL_IOS(String YCKURLIOS) {
            this.YCK_URL_IOS = YCKURLIOS;
        }

        public String getYCK_CACHE() {
            return YCK_CACHE;
        }

        public void setYCK_CACHE(String YCKCACHE) {
            this.YCK_CACHE = YCKCACHE;
        }

        public String getYCK_URL_ANDROID() {
            return YCK_URL_ANDROID;
        }

        public void setYCK_URL_ANDROID(String YCKURLANDROID) {
            this.YCK_URL_ANDROID = YCKURLANDROID;
        }

        public String getL_CITY_WHOLESALE() {
            return L_CITY_WHOLESALE;
        }

        public void setL_CITY_WHOLESALE(String LCITYWHOLESALE) {
            this.L_CITY_WHOLESALE = LCITYWHOLESALE;
        }

        public String getYCK_VERSION_REMIND() {
            return YCK_VERSION_REMIND;
        }

        public void setYCK_VERSION_REMIND(String YCKVERSIONREMIND) {
            this.YCK_VERSION_REMIND = YCKVERSIONREMIND;
        }

        public String getYCK_NEW() {
            return YCK_NEW;
        }

        public void setYCK_NEW(String YCKNEW) {
            this.YCK_NEW = YCKNEW;
        }

        public String getYCK_CACHE_TIME() {
            return YCK_CACHE_TIME;
        }

        public void setYCK_CACHE_TIME(String YCKCACHETIME) {
            this.YCK_CACHE_TIME = YCKCACHETIME;
        }

        public String getYCK_ANDROID_VERSION_REMIND() {
            return YCK_ANDROID_VERSION_REMIND;
        }

        public void setYCK_ANDROID_VERSION_REMIND(String YCKANDROIDVERSIONREMIND) {
            this.YCK_ANDROID_VERSION_REMIND = YCKANDROIDVERSIONREMIND;
        }

        public String getYCK_ANDROID_VERSION() {
            return YCK_ANDROID_VERSION;
        }

        public void setYCK_ANDROID_VERSION(String YCKANDROIDVERSION) {
            this.YCK_ANDROID_VERSION = YCKANDROIDVERSION;
        }

        public String getL_NEW_CAR_MAKE_OPEN() {
            return L_NEW_CAR_MAKE_OPEN;
        }

        public void setL_NEW_CAR_MAKE_OPEN(String l_NEW_CAR_MAKE_OPEN) {
            L_NEW_CAR_MAKE_OPEN = l_NEW_CAR_MAKE_OPEN;
        }

        public String getL_CAS_OPEN() {
            return L_CAS_OPEN;
        }

        public void setL_CAS_OPEN(String l_CAS_OPEN) {
            L_CAS_OPEN = l_CAS_OPEN;
        }

        public String getL_QC_OPEN() {
            return L_QC_OPEN;
        }

        public void setL_QC_OPEN(String l_QC_OPEN) {
            L_QC_OPEN = l_QC_OPEN;
        }

        public String getL_CONTRACT_OPEN() {
            return L_CONTRACT_OPEN;
        }

        public void setL_CONTRACT_OPEN(String l_CONTRACT_OPEN) {
            L_CONTRACT_OPEN = l_CONTRACT_OPEN;
        }

        public String getF_LOAN_OPEN() {
            return F_LOAN_OPEN;
        }

        public void setF_LOAN_OPEN(String f_LOAN_OPEN) {
            F_LOAN_OPEN = f_LOAN_OPEN;
        }

        public String getF_VIOLATION_OPEN() {
            return F_VIOLATION_OPEN;
        }

        public void setF_VIOLATION_OPEN(String f_VIOLATION_OPEN) {
            F_VIOLATION_OPEN = f_VIOLATION_OPEN;
        }

        public String getL_DETECTION_OPEN() {
            return L_DETECTION_OPEN;
        }

        public void setL_DETECTION_OPEN(String l_DETECTION_OPEN) {
            L_DETECTION_OPEN = l_DETECTION_OPEN;
        }

        public String getL_AUCTION_RULE_OPEN() {
            return L_AUCTION_RULE_OPEN;
        }

        public void setL_AUCTION_RULE_OPEN(String l_AUCTION_RULE_OPEN) {
            L_AUCTION_RULE_OPEN = l_AUCTION_RULE_OPEN;
        }

        public String getTDES_OPEN() {
            return TDES_OPEN;
        }

        public void setTDES_OPEN(String TDES_OPEN) {
            // The parameter has exactly the field's name and shadows it, so this. is required. A
            // bare TDES_OPEN = TDES_OPEN would assign the parameter to itself and leave the field
            // null.
            this.TDES_OPEN = TDES_OPEN;
        }

        public String getF_YCP_OPEN() {
            return F_YCP_OPEN;
        }

        public void setF_YCP_OPEN(String f_YCP_OPEN) {
            F_YCP_OPEN = f_YCP_OPEN;
        }


        public String getL_COMMISSION_OPEN() {
            return L_COMMISSION_OPEN;
        }

        public void setL_COMMISSION_OPEN(String l_COMMISSION_OPEN) {
            L_COMMISSION_OPEN = l_COMMISSION_OPEN;
        }

        public String getL_STORE_OPEN() {
            return L_STORE_OPEN;
        }

        public void setL_STORE_OPEN(String l_STORE_OPEN) {
            L_STORE_OPEN = l_STORE_OPEN;
        }

        public String getL_STAFF_OPEN() {
            return L_STAFF_OPEN;
        }

        public void setL_STAFF_OPEN(String l_STAFF_OPEN) {
            // Like every setting in DataBean, L_STAFF_OPEN keeps whatever text is passed in,
            // including null, with no check on allowed values.
            L_STAFF_OPEN = l_STAFF_OPEN;
        }
    }
}
