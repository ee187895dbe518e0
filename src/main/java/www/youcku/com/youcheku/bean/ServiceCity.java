/*
 * Nests the inspection city reply three levels deep: data holds list, each city entry holds
 * center_list, and each centre holds its own details. Only getters exist, so outside code can read
 * these values but not set them. status and msg have no getter at all.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

/**
 * The cities where inspections are offered (Detection/detectCity): each city with its index letter
 * (fc) and its inspection centres (name, address, phone, hours and "longitude,latitude").
 */
public class ServiceCity {
    private int status;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String city;
            /**
             * fc is passed through exactly as given; grouping cities by it is left to the reader.
             */
            private String fc;
            private List<CenterListBean> center_list;

            public String getCity() {
                return city;
            }

            public String getFc() {
                return fc;
            }

            public List<CenterListBean> getCenter_list() {
                return center_list;
            }

            public static class CenterListBean {
                private String detect_center;
                private String address;
                private String tel;
                private String work_time;
                /**
                 * coordinate stays a single string, so a reader splits it at the comma to get
                 * longitude and latitude as numbers.
                 */
                private String coordinate;

                public String getDetect_center() {
                    return detect_center;
                }

                public String getAddress() {
                    return address;
                }

                public String getTel() {
                    return tel;
                }

                public String getWork_time() {
                    return work_time;
                }

                public String getCoordinate() {
                    return coordinate;
                }
            }
        }
    }
}
