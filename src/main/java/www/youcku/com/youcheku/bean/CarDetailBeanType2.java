/*
 * Models one car-detail response as a top-level status and type plus a car_info object. The nested
 * CarInfoBean reuses the top-level CarInfoBean and adds a list of problem entries and a summary;
 * SummaryBean refers to a ThirdPartyReport. Every class only stores values and returns them, with
 * no checks and no logic beyond that.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

public class CarDetailBeanType2 {

    private CarInfoBean car_info;
    /**
     * Being an int, status reads as 0 both when the response sends 0 and when the key is absent,
     * so the two cases cannot be told apart.
     */
    private int status;
    private String type;

    public CarInfoBean getCar_info() {
        return car_info;
    }

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setCar_info(CarInfoBean car_info) {
        this.car_info = car_info;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The qualified name is needed here because, inside this class, the simple name CarInfoBean
     * means this nested class itself, and a class cannot extend itself. Fields inherited from the
     * top-level class are filled from the same car_info object, since Gson also reads superclass
     * fields.
     */
    public static class CarInfoBean extends www.youcku.com.youcheku.bean.CarInfoBean {

        /**
         * Here problem is a JSON array of entries; a missing key leaves it null rather than an
         * empty list, so callers must check for null before iterating.
         */
        private List<ProblemBean> problem;
        private SummaryBean summary;

        public List<ProblemBean> getProblem() {
            return problem;
        }

        public SummaryBean getSummary() {
            return summary;
        }

        public void setProblem(List<ProblemBean> problem) {
            this.problem = problem;
        }

        public void setSummary(SummaryBean summary) {
            this.summary = summary;
        }

        /**
         * Each entry carries two text values and has no link to its position in the list or to the
         * other entries.
         */
        public static class ProblemBean {

            private String name;
            private String number_name;

            public String getName() {
                return name;
            }

            public String getNumber_name() {
                return number_name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNumber_name(String number_name) {
                this.number_name = number_name;
            }
        }

        public static class SummaryBean {

            private String detection_time;
            /**
             * summary_state is an int, so a missing key leaves it at 0, which is indistinguishable
             * from an explicit 0.
             */
            private int summary_state;
            private String summary_type;
            private String test_summary;
            private ThirdPartyReport third_party_report;

            public String getDetection_time() {
                return detection_time;
            }

            public int getSummary_state() {
                return summary_state;
            }

            public String getSummary_type() {
                return summary_type;
            }

            public String getTest_summary() {
                return test_summary;
            }

            public ThirdPartyReport getThird_party_report() {
                return third_party_report;
            }

            public void setDetection_time(String detection_time) {
                this.detection_time = detection_time;
            }

            public void setSummary_state(int summary_state) {
                this.summary_state = summary_state;
            }

            public void setSummary_type(String summary_type) {
                this.summary_type = summary_type;
            }

            public void setTest_summary(String test_summary) {
                this.test_summary = test_summary;
            }

            public void setThird_party_report(ThirdPartyReport third_party_report) {
                this.third_party_report = third_party_report;
            }
        }
    }
}
