/*
 * Pager title view that also reports the left, top, right and bottom edges of its content.
 */
package unnamed;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 可获取标题内容边界的PagerTitleView
 */
public interface ContentBounds extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
