/*
 * Titled expandable group of CarDetailChild rows; it only forwards title and children to
 * ExpandableGroup and declares no CREATOR, hence the lint suppression.
 */
package www.youcku.com.youcheku.bean;

import android.annotation.SuppressLint;

import java.util.List;

@SuppressLint("ParcelCreator")
public class CarDetailGroup extends ExpandableGroup<CarDetailChild> {

    /**
     * @param title    标题
     * @param children 子标题列表
     */
    public CarDetailGroup(String title, List<CarDetailChild> children) {
        super(title, children);
    }
}
