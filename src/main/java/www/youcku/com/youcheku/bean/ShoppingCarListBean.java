package www.youcku.com.youcheku.bean;

/**
 * The reply of ActivityControlAPI/shopping_cart_index as the cart badge reads it: the status and
 * the number of cars in the cart (status 125: the cart is empty).
 */
public class ShoppingCarListBean {
    private int status;
    private String msg;
    private int total_count;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal_count() {
        return total_count;
    }
}
