/*
 * Groups the picture lists for a record: a list of strings under environmental and a nested holder
 * with two ArrayLists of UploadBean, one under car_pic and one under credentials_pic.
 */
package www.youcku.com.youcheku.bean;

import java.util.ArrayList;
import java.util.List;

public class MustPicBean {


    private List<String> environmental;

    private PicArrNameBean pic_arr_name;

    public List<String> getEnvironmental() {
        return environmental;
    }

    public PicArrNameBean getPic_arr_name() {
        return pic_arr_name;
    }

    public void setEnvironmental(List<String> environmental) {
        this.environmental = environmental;
    }

    public void setPic_arr_name(PicArrNameBean pic_arr_name) {
        this.pic_arr_name = pic_arr_name;
    }

    /**
     * Getters return the stored lists themselves, so adding to them changes this holder; both
     * lists are null until their setters run.
     */
    public static class PicArrNameBean {
        private ArrayList<UploadBean> car_pic;
        private ArrayList<UploadBean> credentials_pic;

        public ArrayList<UploadBean> getCar_pic() {
            return car_pic;
        }

        public ArrayList<UploadBean> getCredentials_pic() {
            return credentials_pic;
        }

        public void setCar_pic(ArrayList<UploadBean> car_pic) {
            this.car_pic = car_pic;
        }

        public void setCredentials_pic(ArrayList<UploadBean> credentials_pic) {
            this.credentials_pic = credentials_pic;
        }
    }
}
