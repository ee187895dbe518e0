/*
 * Wraps a car list reply: car_list of any type T, a message, a status and total_count, which is
 * kept apart from the list itself.
 */
package www.youcku.com.youcheku.bean;

public class CarListReply<T> {
    /**
     * The fields are public as well as behind getters, so code may set car_list directly or
     * through setData with the same effect.
     */
    public  T    car_list;
    public String msg;
    public  int    status;
    public int total_count;

    /**
     * getData and setData read and write car_list; the class has no field named data.
     */
    public T getData() {
        return car_list;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setData(T car_list) {
        this.car_list = car_list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }
}
