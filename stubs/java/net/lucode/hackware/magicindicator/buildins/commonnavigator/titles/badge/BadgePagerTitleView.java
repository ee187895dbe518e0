// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by a registry):
// wraps a tab title and shows a badge view beside it, placed by an x and a y BadgeRule; with
// auto-cancel the badge goes when the tab is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BadgePagerTitleView extends FrameLayout implements IMeasurablePagerTitleView {
    private IPagerTitleView innerPagerTitleView;
    private View badgeView;
    private boolean autoCancelBadge = true;
    private BadgeRule xBadgeRule;
    private BadgeRule yBadgeRule;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (innerPagerTitleView != null) innerPagerTitleView.onSelected(index, totalCount);
        if (autoCancelBadge) setBadgeView(null);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (innerPagerTitleView != null) innerPagerTitleView.onDeselected(index, totalCount);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (innerPagerTitleView != null) innerPagerTitleView.onLeave(index, totalCount, leavePercent, leftToRight);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (innerPagerTitleView != null) innerPagerTitleView.onEnter(index, totalCount, enterPercent, leftToRight);
    }

    public IPagerTitleView getInnerPagerTitleView() {
        return innerPagerTitleView;
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        if (this.innerPagerTitleView == innerPagerTitleView) return;
        this.innerPagerTitleView = innerPagerTitleView;
        removeAllViews();
        if (innerPagerTitleView instanceof View) {
            addView((View) innerPagerTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (badgeView != null) addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public View getBadgeView() {
        return badgeView;
    }

    public void setBadgeView(View badgeView) {
        if (this.badgeView == badgeView) return;
        if (this.badgeView != null) removeView(this.badgeView);
        this.badgeView = badgeView;
        if (badgeView != null) addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!(innerPagerTitleView instanceof View) || badgeView == null) return;
        View inner = (View) innerPagerTitleView;
        int[] pos = new int[14];
        pos[0] = inner.getLeft();
        pos[1] = inner.getTop();
        pos[2] = inner.getRight();
        pos[3] = inner.getBottom();
        if (innerPagerTitleView instanceof IMeasurablePagerTitleView) {
            IMeasurablePagerTitleView m = (IMeasurablePagerTitleView) innerPagerTitleView;
            pos[4] = m.getContentLeft() - inner.getLeft();
            pos[5] = m.getContentTop();
            pos[6] = m.getContentRight() - inner.getLeft();
            pos[7] = m.getContentBottom();
        } else {
            System.arraycopy(pos, 0, pos, 4, 4);
        }
        pos[8] = inner.getWidth() / 2;
        pos[9] = inner.getHeight() / 2;
        pos[10] = pos[4] / 2;
        pos[11] = pos[5] / 2;
        pos[12] = pos[6] + (pos[2] - pos[6]) / 2;
        pos[13] = pos[7] + (pos[3] - pos[7]) / 2;
        int x = badgeView.getLeft();
        int y = badgeView.getTop();
        if (xBadgeRule != null) x = pos[xBadgeRule.getAnchor().ordinal()] + xBadgeRule.getOffset();
        if (yBadgeRule != null) y = pos[yBadgeRule.getAnchor().ordinal()] + yBadgeRule.getOffset();
        badgeView.offsetLeftAndRight(x - badgeView.getLeft());
        badgeView.offsetTopAndBottom(y - badgeView.getTop());
    }

    @Override
    public int getContentLeft() {
        return innerPagerTitleView instanceof IMeasurablePagerTitleView
                ? getLeft() + ((IMeasurablePagerTitleView) innerPagerTitleView).getContentLeft() : getLeft();
    }

    @Override
    public int getContentTop() {
        return innerPagerTitleView instanceof IMeasurablePagerTitleView
                ? ((IMeasurablePagerTitleView) innerPagerTitleView).getContentTop() : getTop();
    }

    @Override
    public int getContentRight() {
        return innerPagerTitleView instanceof IMeasurablePagerTitleView
                ? getLeft() + ((IMeasurablePagerTitleView) innerPagerTitleView).getContentRight() : getRight();
    }

    @Override
    public int getContentBottom() {
        return innerPagerTitleView instanceof IMeasurablePagerTitleView
                ? ((IMeasurablePagerTitleView) innerPagerTitleView).getContentBottom() : getBottom();
    }

    public boolean isAutoCancelBadge() {
        return autoCancelBadge;
    }

    public void setAutoCancelBadge(boolean autoCancelBadge) {
        this.autoCancelBadge = autoCancelBadge;
    }

    public BadgeRule getXBadgeRule() {
        return xBadgeRule;
    }

    public void setXBadgeRule(BadgeRule badgeRule) {
        xBadgeRule = badgeRule;
    }

    public BadgeRule getYBadgeRule() {
        return yBadgeRule;
    }

    public void setYBadgeRule(BadgeRule badgeRule) {
        yBadgeRule = badgeRule;
    }
}
