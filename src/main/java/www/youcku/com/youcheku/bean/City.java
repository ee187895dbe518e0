/*
 * Holds the province and city reply as a two-level list in which each province DataBean owns its
 * list of CityBean. Both levels implement IPickerViewData, so the same objects can feed a linked
 * picker: the province wheel from data, and the city wheel from the chosen province's getCity
 * list. Nothing is copied; the lists returned are the bean's own.
 */
package www.youcku.com.youcheku.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;

/**
 * Reply of the province and city list: each province with its cities.
 */
public class City {
    private int status;
    private String msg;
    private ArrayList<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements IPickerViewData {
        /**
         * parentid is only stored. No method here uses it to link a city to its province; that
         * link comes from nesting the city list inside its province.
         */
        private String parentid;
        private String province;
        private ArrayList<CityBean> city;

        public String getParentid() {
            return parentid;
        }

        public void setParentid(String parentid) {
            this.parentid = parentid;
        }

        public String getProvince() {
            return province;
        }

        /** The province wheel shows the province's name. */
        @Override
        public String getPickerViewText() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public ArrayList<CityBean> getCity() {
            return city;
        }

        public void setCity(ArrayList<CityBean> city) {
            this.city = city;
        }

        public static class CityBean implements IPickerViewData {
            /**
             * id travels with the name, so the CityBean picked by its shown name also gives its
             * id.
             */
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            /** The city wheel shows the city's name. */
            @Override
            public String getPickerViewText() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
