/*
 * Models a car-detail response with the same outer shape as CarDetailBeanType2 but a different
 * problem layout. Here problem is a single object holding two nested groups, a and c, where each
 * group has two int counters and a name; the summary block has the same fields as in Type2. All
 * classes only store and return values. Because problem is an object here and an array in Type2,
 * parsing a response into the wrong one of the two classes fails when Gson reaches that key.
 */
package www.youcku.com.youcheku.bean;

public class CarDetailBeanType4 {

    /**
     * The field types match CarDetailBeanType2, but the classes are separate, so a method written
     * for one cannot accept the other.
     */
    private CarInfoBean car_info;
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
     * The parent is named in full, because the simple name would refer to this nested class and
     * make it extend itself.
     */
    public static class CarInfoBean extends www.youcku.com.youcheku.bean.CarInfoBean {

        /**
         * This field expects a JSON object with keys a and c; if the key is absent it stays null,
         * so callers must check it before reading either group.
         */
        private ProblemBean problem;
        private SummaryBean summary;

        public ProblemBean getProblem() {
            return problem;
        }

        public SummaryBean getSummary() {
            return summary;
        }

        public void setProblem(ProblemBean problem) {
            this.problem = problem;
        }

        public void setSummary(SummaryBean summary) {
            this.summary = summary;
        }

        public static class ProblemBean {

            /**
             * ABean and CBean have the same fields but are distinct classes, so an instance of one
             * cannot be assigned where the other is expected.
             */
            private ABean a;
            private CBean c;

            public ABean getA() {
                return a;
            }

            public CBean getC() {
                return c;
            }

            public void setA(ABean a) {
                this.a = a;
            }

            public void setC(CBean c) {
                this.c = c;
            }

            public static class CBean {
                /**
                 * These ints default to 0 when the key is missing, so a 0 read from them may also
                 * mean the value was never sent.
                 */
                private int y;
                private int n;
                private String name;

                public int getY() {
                    return y;
                }

                public int getN() {
                    return n;
                }

                public String getName() {
                    return name;
                }

                public void setY(int y) {
                    this.y = y;
                }

                public void setN(int n) {
                    this.n = n;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            public static class ABean {
                private int y;
                private int n;
                private String name;

                public int getY() {
                    return y;
                }

                public int getN() {
                    return n;
                }

                public String getName() {
                    return name;
                }

                public void setY(int y) {
                    this.y = y;
                }

                public void setN(int n) {
                    this.n = n;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }

        public static class SummaryBean {

            private String summary_type;
            /**
             * An absent summary_state reads as 0, the same as an explicit 0, as in the Type2
             * summary.
             */
            private int summary_state;
            private String detection_time;
            private String test_summary;
            /**
             * This field has the same type as in the Type2 summary, so code that only needs the
             * report can take a ThirdPartyReport from either summary class.
             */
            private ThirdPartyReport third_party_report;

            public String getSummary_type() {
                return summary_type;
            }

            public int getSummary_state() {
                return summary_state;
            }

            public String getDetection_time() {
                return detection_time;
            }

            public String getTest_summary() {
                return test_summary;
            }

            public ThirdPartyReport getThird_party_report() {
                return third_party_report;
            }

            public void setSummary_type(String summary_type) {
                this.summary_type = summary_type;
            }

            public void setSummary_state(int summary_state) {
                this.summary_state = summary_state;
            }

            public void setDetection_time(String detection_time) {
                this.detection_time = detection_time;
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
