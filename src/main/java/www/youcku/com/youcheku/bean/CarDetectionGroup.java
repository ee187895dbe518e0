/*
 * Expandable group of detection sub-items that also carries a description and an int selection
 * flag, both set in the constructor and changeable later through setters.
 */
package www.youcku.com.youcheku.bean;

import android.annotation.SuppressLint;

import java.util.List;

@SuppressLint("ParcelCreator")
public class CarDetectionGroup extends ExpandableGroup<HttpResponse.DetectionProject.SonArrBean> {
    private String desc;
    /**
     * An int rather than a boolean; this class attaches no meaning to particular values.
     */
    private int isSelect;

    public CarDetectionGroup(int isSelect, String title, String desc, List<HttpResponse.DetectionProject.SonArrBean> children) {
        super(title, children);
        this.desc = desc;
        this.isSelect = isSelect;
    }

    public String getDesc() { return desc; }

    public int getIsSelect() { return isSelect; }

    public void setDesc(String desc) { this.desc = desc; }

    public void setIsSelect(int isSelect) { this.isSelect = isSelect; }

}
