/*
 * Holds a store's profile as a status/msg/data envelope. The outer class carries a numeric status
 * and a message, and the nested DataBean carries the store fields. Every member is a plain field
 * behind a getter and setter with no checks or derived values, so callers read back exactly what
 * was set, including null. Both classes implement Serializable so the whole object can be written
 * with Java serialization, which only succeeds when every object reachable from its fields is
 * serializable too.
 */
package www.youcku.com.youcheku.bean;

import java.io.Serializable;
import java.util.List;

public class StoreManagementBean implements Serializable{

    /**
     * Stays null until setData is called; getData does not create a default instance, so callers
     * must check it before reading store fields.
     */
    private DataBean data;
    private String msg;
    private int status;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Must implement Serializable itself, because writing the outer object reaches this field and
     * would otherwise fail with NotSerializableException.
     */
    public static class DataBean implements Serializable{

        private String address; //地址
        private String avatar; //商店图片
        private String avatar_url; //商店图片的绝对路径地址
        private String contact_name; //联系人
        private String contact_way; //联系电话
        /**
         * Stored separately from head_img_arr, and nothing here keeps it equal to that list's
         * size, so code showing images should not assume the two match.
         */
        private int head_img_count; //图片的数量
        private String id; //商店id
        private String introduce; //商店介绍
        /**
         * These counts are kept as strings, so arithmetic needs parsing first, and a null or
         * non-numeric value fails at that parse rather than here.
         */
        private String inventory_num; //车辆数量
        private String long_num; //关注数量
        private String name; //商店名称
        private String sale_num; //销售数量
        private String store_image; //商店图片目录路径
        /**
         * Declared as the List interface, so serializing the store succeeds only if the list
         * object actually assigned is itself serializable, as ArrayList is.
         */
        private List<String> head_img_arr;//商店图片路径

        public String getAddress() {
            return address;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public String getContact_name() {
            return contact_name;
        }

        public String getContact_way() {
            return contact_way;
        }

        /**
         * Returns the stored list reference itself, so changes the caller makes to it are seen
         * through this bean.
         */
        public List<String> getHead_img_arr() {
            return head_img_arr;
        }

        public int getHead_img_count() {
            return head_img_count;
        }

        public String getId() {
            return id;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getInventory_num() {
            return inventory_num;
        }

        public String getLong_num() {
            return long_num;
        }

        public String getName() {
            return name;
        }

        public String getSale_num() {
            return sale_num;
        }

        public String getStore_image() {
            return store_image;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public void setContact_name(String contact_name) {
            this.contact_name = contact_name;
        }

        public void setContact_way(String contact_way) {
            this.contact_way = contact_way;
        }

        public void setHead_img_arr(List<String> head_img_arr) {
            this.head_img_arr = head_img_arr;
        }

        public void setHead_img_count(int head_img_count) {
            this.head_img_count = head_img_count;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setInventory_num(String inventory_num) {
            this.inventory_num = inventory_num;
        }

        public void setLong_num(String long_num) {
            this.long_num = long_num;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSale_num(String sale_num) {
            this.sale_num = sale_num;
        }

        public void setStore_image(String store_image) {
            this.store_image = store_image;
        }
    }
}
