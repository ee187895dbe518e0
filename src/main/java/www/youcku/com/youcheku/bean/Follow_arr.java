/*
 * Two public String fields, follow_id and type, accessed directly.
 */
package www.youcku.com.youcheku.bean;

public class Follow_arr {
    public String follow_id;
    public String type;
}
