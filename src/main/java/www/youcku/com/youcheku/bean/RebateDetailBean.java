/*
 * Describes one rebate in detail: identifiers and status, car counts, a total amount, the payee
 * bank account, edit and cancel flags, a remark, the per-car entries and a list of receipt
 * pictures as key and value pairs. The car entries reuse RebateCarBean.DataBean, so each one can
 * be written to and read back from a Parcel by that type's own methods. Everything is stored as
 * given, and the counts are not checked against the length of the car list.
 */
package www.youcku.com.youcheku.bean;

import java.util.ArrayList;
import java.util.List;

public class RebateDetailBean {

    /**
     * Null until setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String rebateStatus;
        private String rebate_number;
        /**
         * Counts are ints here, whereas RebateBean keeps its car count as a String, so the same
         * figure may need converting when moving between the two.
         */
        private int totalCarsNum;
        /**
         * Stored separately from totalCarsNum; nothing here ensures it is at most totalCarsNum or
         * equals any count taken from rebateCarDetails.
         */
        private int validCarNum;
        private String totalAmount;
        private BankInfoBean bankInfo;
        private int enableEdit;
        private int enableCancel;
        /**
         * The field and its accessor names share this spelling, so renaming any of them changes
         * the getter and setter names that callers use.
         */
        private String reamrk;
        /**
         * Declared as ArrayList rather than List, so the getter hands back that concrete type and
         * the setter only accepts an ArrayList.
         */
        private ArrayList<RebateCarBean.DataBean> rebateCarDetails;
        private List<ReceiptPicsBean> receiptPics;

        public String getId() {
            return id;
        }

        public String getRebateStatus() {
            return rebateStatus;
        }

        public String getRebate_number() {
            return rebate_number;
        }

        public int getTotalCarsNum() {
            return totalCarsNum;
        }

        public int getValidCarNum() {
            return validCarNum;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public BankInfoBean getBankInfo() {
            return bankInfo;
        }

        public int getEnableEdit() {
            return enableEdit;
        }

        public int getEnableCancel() {
            return enableCancel;
        }

        public String getReamrk() {
            return reamrk;
        }

        public ArrayList<RebateCarBean.DataBean> getRebateCarDetails() {
            return rebateCarDetails;
        }

        public List<ReceiptPicsBean> getReceiptPics() {
            return receiptPics;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRebateStatus(String rebateStatus) {
            this.rebateStatus = rebateStatus;
        }

        public void setRebate_number(String rebate_number) {
            this.rebate_number = rebate_number;
        }

        public void setTotalCarsNum(int totalCarsNum) {
            this.totalCarsNum = totalCarsNum;
        }

        public void setValidCarNum(int validCarNum) {
            this.validCarNum = validCarNum;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setBankInfo(BankInfoBean bankInfo) {
            this.bankInfo = bankInfo;
        }

        public void setEnableEdit(int enableEdit) {
            this.enableEdit = enableEdit;
        }

        public void setEnableCancel(int enableCancel) {
            this.enableCancel = enableCancel;
        }

        public void setReamrk(String reamrk) {
            this.reamrk = reamrk;
        }

        public void setRebateCarDetails(ArrayList<RebateCarBean.DataBean> rebateCarDetails) {
            this.rebateCarDetails = rebateCarDetails;
        }

        public void setReceiptPics(List<ReceiptPicsBean> receiptPics) {
            this.receiptPics = receiptPics;
        }

        /**
         * Bank account details for the rebate. isCommon is an int flag whose values this class
         * does not interpret.
         */
        public static class BankInfoBean {

            private String bankAccount;
            private String bankName;
            private String bankAccountName;
            private String organBankId;
            private int isCommon;

            public String getBankAccount() {
                return bankAccount;
            }

            public String getBankName() {
                return bankName;
            }

            public String getBankAccountName() {
                return bankAccountName;
            }

            public String getOrganBankId() {
                return organBankId;
            }

            public int getIsCommon() {
                return isCommon;
            }

            public void setBankAccount(String bankAccount) {
                this.bankAccount = bankAccount;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public void setBankAccountName(String bankAccountName) {
                this.bankAccountName = bankAccountName;
            }

            public void setOrganBankId(String organBankId) {
                this.organBankId = organBankId;
            }

            public void setIsCommon(int isCommon) {
                this.isCommon = isCommon;
            }
        }

        /**
         * One receipt picture as a string key and a string value; the list holding them does not
         * prevent duplicate keys.
         */
        public static class ReceiptPicsBean {

            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
