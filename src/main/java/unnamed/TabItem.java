/*
 * Holds what one tab shows: name, icon resource, subtitle, title, colours, border colour and
 * position, as public fields with plain getters.
 */
package unnamed;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

public class TabItem {
    public String name;//tab名称
    public int iconRes;//tab图标

    public String subtitle;//副标题
    @ColorInt public int textColor;
    @ColorInt public int backgroundColor;
    public int position;
    public String title;//主标题


    //边框颜色
    @ColorInt
    public int borderColor;

    /**
     * Leaves every field at its default: null strings, and 0 for the icon, colours and position.
     */
    public TabItem(){}

    /**
     * 带副标题
     * @param name 标题
     * @param imgId 图标
     * @param subTitle 副标题
     */
    public TabItem(String name, @DrawableRes int imgId, String subTitle){
        // Only name, icon and subtitle are set here; title, colours and position keep their
        // defaults.
        this.name = name;
        this.iconRes = imgId;
        this.subtitle = subTitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @ColorInt
    public int getTextColor() {
        return textColor;
    }

    @ColorInt
    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    @ColorInt
    public int getBorderColor() {
        return borderColor;
    }

    public int getIconRes() {
        return iconRes;
    }
}
