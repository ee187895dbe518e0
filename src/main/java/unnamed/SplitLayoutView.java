/*
 * Layout made from a single split of area 0, where the constructor's layoutType picks the line
 * orientation and its position.
 */
package unnamed;

public class SplitLayoutView extends BaseLayout {

    public float ratio = 0.5f;

    public SplitLayoutView(int layoutType) {
        super(layoutType);
    }

    @Override
    public void layout() {
        // Types 0 and 1 use the adjustable ratio (half by default), and types 2 to 5 use fixed
        // thirds. Any other type behaves like type 0.
        switch (layoutType) {
            case 0:
                split(0, SplitLine.Orientation.HORIZONTAL, ratio);
                break;
            case 1:
                split(0, SplitLine.Orientation.VERTICAL, ratio);
                break;
            case 2:
                split(0, SplitLine.Orientation.HORIZONTAL, 1f / 3);
                break;
            case 3:
                split(0, SplitLine.Orientation.HORIZONTAL, 2f / 3);
                break;
            case 4:
                split(0, SplitLine.Orientation.VERTICAL, 1f / 3);
                break;
            case 5:
                split(0, SplitLine.Orientation.VERTICAL, 2f / 3);
                break;
            default:
                split(0, SplitLine.Orientation.HORIZONTAL, ratio);
                break;
        }
    }

    @Override
    public int getLayoutType() {
        // Returns 6 whatever layoutType the instance was built with.
        return 6;
    }

}
