/*
 * Models a two-level list of conditions. The outer bean holds an int status and a list of
 * ConditionNameDataBean groups, and each group holds a title and a list of ConditionDataBean
 * entries. A caller walks getCondition_name_data(), then each group's getCondition_data(), and any
 * of these lists can be null if it was never set. Every value other than the outer status is a
 * string, stored exactly as set.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

public class TransferDetailBean {

    private List<ConditionNameDataBean> condition_name_data;
    private int status;

    public List<ConditionNameDataBean> getCondition_name_data() {
        return condition_name_data;
    }

    public int getStatus() {
        return status;
    }

    public void setCondition_name_data(List<ConditionNameDataBean> condition_name_data) {
        this.condition_name_data = condition_name_data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class ConditionNameDataBean {

        private String condition_name_title;
        private List<ConditionDataBean> condition_data;

        public List<ConditionDataBean> getCondition_data() {
            return condition_data;
        }

        public String getCondition_name_title() {
            return condition_name_title;
        }

        public void setCondition_data(List<ConditionDataBean> condition_data) {
            this.condition_data = condition_data;
        }

        public void setCondition_name_title(String condition_name_title) {
            this.condition_name_title = condition_name_title;
        }

        public static class ConditionDataBean {

            private String condition_name;
            /**
             * Each entry carries its own condition_name_title, and nothing here ties it to the
             * enclosing group's title, so the two can differ.
             */
            private String condition_name_title;
            /**
             * Kept as a string, so totalling entries needs each value parsed, and a null or
             * non-numeric value fails at that parse.
             */
            private String money;
            private String return_instructions;

            public String getCondition_name() {
                return condition_name;
            }

            public String getCondition_name_title() {
                return condition_name_title;
            }

            public String getMoney() {
                return money;
            }

            public String getReturn_instructions() {
                return return_instructions;
            }

            public void setCondition_name(String condition_name) {
                this.condition_name = condition_name;
            }

            public void setCondition_name_title(String condition_name_title) {
                this.condition_name_title = condition_name_title;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setReturn_instructions(String return_instructions) {
                this.return_instructions = return_instructions;
            }
        }
    }
}
