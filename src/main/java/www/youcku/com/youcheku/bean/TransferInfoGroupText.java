/*
 * Extends ExpandableGroup over TransferInfoBean items and adds an isMust flag and min_num/max_num
 * limits, which stay true, 0 and 20 unless the five-argument constructor sets them.
 */
package www.youcku.com.youcheku.bean;

import android.annotation.SuppressLint;

import java.util.List;

@SuppressLint("ParcelCreator")
public class TransferInfoGroupText extends ExpandableGroup<TransferInfoBean> {
    public boolean isMust = true;
    public int min_num = 0;
    public int max_num = 20;

    public TransferInfoGroupText(String title, List<TransferInfoBean> items) {
        super(title, items);
    }

    public TransferInfoGroupText(String title, boolean isMust, int min_num, int max_num, List<TransferInfoBean> items) {
        super(title, items);
        this.isMust = isMust;
        this.min_num = min_num;
        this.max_num = max_num;
    }
}
