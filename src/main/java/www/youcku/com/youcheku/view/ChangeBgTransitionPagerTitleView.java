/*
 * A MagicIndicator tab title that keeps its parent's colour transition and adds its own styling.
 * On selection changes it swaps background resources and, optionally, a left-side dot icon. While
 * the pager scrolls, it scales the text between minScale and full size and switches the typeface
 * between bold and normal. Its fields are set through the setters before the indicator calls these
 * callbacks.
 */
package www.youcku.com.youcheku.view;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ChangeBgTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    /**
     * Background resource ids; 0 means the background is left as it is.
     */
    public int unSelectedBgId;
    public int selectedBgId;
    /**
     * Scale reached when a title has fully left, so 0.9 means 90% size.
     */
    public float minScale = 0.9f;
    /**
     * Left-side icons used only when showDot is true; an id of 0 shows no icon.
     */
    public int dotDrawableId;
    public int unDotDrawableId;
    public boolean showDot;

    public ChangeBgTransitionPagerTitleView(Context context) {
        super(context);
    }

    public ChangeBgTransitionPagerTitleView(Context context, float minScale) {
        super(context);
        this.minScale = minScale;
    }

    // Applies the unselected background and the undotted icon.
    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        if (unSelectedBgId != 0)
            setBackgroundResource(unSelectedBgId);
        if (showDot) {
            // The padding is in pixels.
            setCompoundDrawablePadding(5);
            setCompoundDrawablesWithIntrinsicBounds(unDotDrawableId, 0, 0, 0);
        }
    }

    // Applies the selected background and the dotted icon.
    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        if (selectedBgId != 0)
            setBackgroundResource(selectedBgId);
        if (showDot) {
            setCompoundDrawablePadding(5);
            setCompoundDrawablesWithIntrinsicBounds(dotDrawableId, 0, 0, 0);
        }
    }

    // Shrinks the title towards minScale as it is left.
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // With minScale 0.9 and leavePercent 0.5 this gives 1 + (-0.1 × 0.5) = 0.95, and 0.9 once
        // the title has fully left.
        setScaleX(1 + (minScale - 1) * leavePercent);
        setScaleY(1 + (minScale - 1) * leavePercent);
        // The typeface is set on every callback whatever the percent, so the weight changes at
        // once rather than gradually.
        setTypeface(Typeface.DEFAULT);
    }

    // Grows the title from minScale to full size as it is entered.
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // This mirrors onLeave, running from minScale at 0 to 1.0 at 1.
        setScaleX(minScale + (1 - minScale) * enterPercent);
        setScaleY(minScale + (1 - minScale) * enterPercent);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    public int getUnSelectedBgId() {
        return unSelectedBgId;
    }

    public void setUnSelectedBgId(int unSelectedBgId) {
        this.unSelectedBgId = unSelectedBgId;
    }

    public int getSelectedBgId() {
        return selectedBgId;
    }

    public void setSelectedBgId(int selectedBgId) {
        this.selectedBgId = selectedBgId;
    }

    public float getMinScale() {
        return minScale;
    }

    /**
     * A new value shows only on the next onEnter or onLeave call.
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public int getDotDrawableId() {
        return dotDrawableId;
    }

    public void setDotDrawableId(int dotDrawableId) {
        this.dotDrawableId = dotDrawableId;
    }

    public int getUnDotDrawableId() {
        return unDotDrawableId;
    }

    public void setUnDotDrawableId(int unDotDrawableId) {
        this.unDotDrawableId = unDotDrawableId;
    }

    /**
     * The flag is read only on selection changes, so it shows from the next one.
     */
    public void setShowDot(boolean showDot) {
        this.showDot = showDot;
    }
}
