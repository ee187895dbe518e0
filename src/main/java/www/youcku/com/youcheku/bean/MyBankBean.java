/*
 * Wraps a list of DataBean entries with an integer is_follow_up value and a message string; each
 * entry carries four string fields plus a boolean isCheck.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

public class MyBankBean {


    private List<DataBean> data;
    /**
     * Primitive int, so it reads 0 when never set rather than null.
     */
    private int is_follow_up;
    private String msg;

    public List<DataBean> getData() {
        return data;
    }

    public int getIs_follow_up() {
        return is_follow_up;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setIs_follow_up(int is_follow_up) {
        this.is_follow_up = is_follow_up;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        /**
         * Defaults to false and is read through isCheck and written through setCheck, unlike the
         * string fields that use get/set naming; toggling it changes only this entry.
         */
        private boolean isCheck;

        private String rpyacc;
        private String rpyadr;
        private String rpybnk;
        private String rpynam;

        public String getRpyacc() {
            return rpyacc;
        }

        public String getRpyadr() {
            return rpyadr;
        }

        public String getRpybnk() {
            return rpybnk;
        }

        public String getRpynam() {
            return rpynam;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public void setRpyacc(String rpyacc) {
            this.rpyacc = rpyacc;
        }

        public void setRpyadr(String rpyadr) {
            this.rpyadr = rpyadr;
        }

        public void setRpybnk(String rpybnk) {
            this.rpybnk = rpybnk;
        }

        public void setRpynam(String rpynam) {
            this.rpynam = rpynam;
        }
    }
}
