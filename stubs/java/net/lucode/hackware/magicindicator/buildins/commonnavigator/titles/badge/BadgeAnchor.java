// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by a registry):
// the edge of a tab title (or of its content) that a badge is placed against.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

public enum BadgeAnchor {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
    CONTENT_LEFT,
    CONTENT_TOP,
    CONTENT_RIGHT,
    CONTENT_BOTTOM,
    CENTER_X,
    CENTER_Y,
    LEFT_EDGE_CENTER_X,
    TOP_EDGE_CENTER_Y,
    RIGHT_EDGE_CENTER_X,
    BOTTOM_EDGE_CENTER_Y
}
