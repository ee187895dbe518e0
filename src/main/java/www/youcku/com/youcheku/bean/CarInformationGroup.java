/*
 * Wraps a titled list of SonBean items as an ExpandableGroup and adds one stored int,
 * defaultSelectPos, with a getter and setter.
 */
package www.youcku.com.youcheku.bean;

import android.annotation.SuppressLint;

import java.util.List;

/**
 * Silences lint's check for a CREATOR field, which this class does not declare.
 */
@SuppressLint("ParcelCreator")
public class CarInformationGroup extends ExpandableGroup<CarInformationBean.SonBean> {

    private int defaultSelectPos;

    public int getDefaultSelectPos() {
        return defaultSelectPos;
    }

    public void setDefaultSelectPos(int defaultSelectPos) {
        this.defaultSelectPos = defaultSelectPos;
    }

    public CarInformationGroup(String title, List<CarInformationBean.SonBean> items) {
        super(title, items);
    }
}
