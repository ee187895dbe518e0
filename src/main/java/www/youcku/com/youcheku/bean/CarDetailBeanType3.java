/*
 * Models a car detail reply in three layers. The top holds status, a type string and car_info, and
 * car_info extends the shared CarInfoBean with a problem block and a summary block. The problem
 * block holds five separately typed entries, a to e, each a name and detail pair. The summary
 * block holds the inspection's type, state, time, text and a third-party report. Every class here
 * only stores and returns values and nothing validates them, so a field never set stays null, or 0
 * for the int fields.
 */
package www.youcku.com.youcheku.bean;

/**
 * Reply of a car's detail whose report lists its problems as five fixed entries a to e.
 */
public class CarDetailBeanType3 {
    private CarInfoBean car_info;
    private int status;
    /**
     * type is kept as a String, unlike the int status, so code that tests it compares text, not
     * numbers.
     */
    private String type;

    public CarInfoBean getCar_info() {
        return car_info;
    }

    public void setCar_info(CarInfoBean car_info) {
        this.car_info = car_info;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * As in CarDetailBeanType2, the parent is named with its package because this nested class hides the plain name.
     */
    public static class CarInfoBean extends www.youcku.com.youcheku.bean.CarInfoBean {
        /**
         * Either block is null until set, and getProblem and getSummary return the field as is, so
         * callers check for null before reaching into a to e or the summary's fields.
         */
        private ProblemBean problem;
        private SummaryBean summary;

        public ProblemBean getProblem() {
            return problem;
        }

        public void setProblem(ProblemBean problem) {
            this.problem = problem;
        }

        public SummaryBean getSummary() {
            return summary;
        }

        public void setSummary(SummaryBean summary) {
            this.summary = summary;
        }

        /**
         * The five checked areas; detail is "正常" when an area has no problem.
         */
        public static class ProblemBean {
            /**
             * Each of a to e has its own class although all five hold the same name and detail
             * pair. Code reading them therefore cannot loop over one type and calls getA through
             * getE in turn.
             */
            private ABean a;
            private BBean b;
            private CBean c;
            private DBean d;
            private EBean e;

            public ABean getA() {
                return a;
            }

            public void setA(ABean a) {
                this.a = a;
            }

            public BBean getB() {
                return b;
            }

            public void setB(BBean b) {
                this.b = b;
            }

            public CBean getC() {
                return c;
            }

            public void setC(CBean c) {
                this.c = c;
            }

            public DBean getD() {
                return d;
            }

            public void setD(DBean d) {
                this.d = d;
            }

            public EBean getE() {
                return e;
            }

            public void setE(EBean e) {
                this.e = e;
            }

            /**
             * ABean, BBean, CBean, DBean and EBean are identical field for field. A change to one,
             * such as a new key, has to be made in all five to keep the entries alike.
             */
            public static class ABean {
                private String name;
                private String detail;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getDetail() {
                    return detail;
                }

                public void setDetail(String detail) {
                    this.detail = detail;
                }
            }

            public static class BBean {
                private String name;
                private String detail;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getDetail() {
                    return detail;
                }

                public void setDetail(String detail) {
                    this.detail = detail;
                }
            }

            public static class CBean {
                private String name;
                private String detail;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getDetail() {
                    return detail;
                }

                public void setDetail(String detail) {
                    this.detail = detail;
                }
            }

            public static class DBean {
                private String name;
                private String detail;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getDetail() {
                    return detail;
                }

                public void setDetail(String detail) {
                    this.detail = detail;
                }
            }

            public static class EBean {
                private String name;
                private String detail;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getDetail() {
                    return detail;
                }

                public void setDetail(String detail) {
                    this.detail = detail;
                }
            }
        }

        /**
         * Same keys as the summary in CarDetailBeanType2 and CarDetailBeanType4.
         */
        public static class SummaryBean {
            private String summary_type;
            /**
             * summary_state is the only numeric field of the summary. Left unset it reads 0, which
             * cannot be told apart from a state set to 0.
             */
            private int summary_state;
            /**
             * detection_time is kept as text and is not parsed into a date here.
             */
            private String detection_time;
            private String test_summary;
            /**
             * third_party_report is held whole and handed back by reference; this class never
             * reads into it.
             */
            private ThirdPartyReport third_party_report;

            public String getSummary_type() {
                return summary_type;
            }

            public void setSummary_type(String summary_type) {
                this.summary_type = summary_type;
            }

            public int getSummary_state() {
                return summary_state;
            }

            public void setSummary_state(int summary_state) {
                this.summary_state = summary_state;
            }

            public String getDetection_time() {
                return detection_time;
            }

            public void setDetection_time(String detection_time) {
                this.detection_time = detection_time;
            }

            public String getTest_summary() {
                return test_summary;
            }

            public void setTest_summary(String test_summary) {
                this.test_summary = test_summary;
            }

            public ThirdPartyReport getThird_party_report() {
                return third_party_report;
            }

            public void setThird_party_report(ThirdPartyReport third_party_report) {
                this.third_party_report = third_party_report;
            }
        }
    }
}
