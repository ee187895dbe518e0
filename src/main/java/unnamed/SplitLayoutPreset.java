/*
 * Builds one of nine preset cell arrangements by applying a fixed sequence of split and ratio
 * calls inherited from BaseLayout, selected by layoutIndex. Each call names a cell by index
 * together with a direction and a fraction or count, so later calls depend on the cell indexes
 * produced by earlier ones and their order cannot be changed freely. An index outside 0 through 8
 * matches no case and applies no splits.
 */
package unnamed;

import static unnamed.LayoutNode.Direction.HORIZONTAL;
import static unnamed.LayoutNode.Direction.VERTICAL;

public class SplitLayoutPreset extends BaseLayout {

    public SplitLayoutPreset(int layoutIndex) {
        super(layoutIndex);
    }

    @Override
    public void applyLayoutPreset() {
        // Cases are numbered 0 through 8; any other layoutIndex leaves the base layout untouched.
        switch (this.layoutIndex) {
            case 0:
                splitCell(0, HORIZONTAL, 0.5f);
                splitCellEqually(1, 4, VERTICAL);
                splitCellEqually(0, 3, VERTICAL);
                break;
            case 1:
                splitCell(0, VERTICAL, 0.5f);
                splitCellEqually(1, 4, HORIZONTAL);
                splitCellEqually(0, 3, HORIZONTAL);
                break;
            case 2:
                splitCell(0, HORIZONTAL, 0.5f);
                splitCellGrid(1, 1, 2);
                break;
            case 3:
                // 0.6666667f and 0.33333334f are the nearest float values to two thirds and one
                // third.
                splitCell(0, HORIZONTAL, 0.6666667f);
                splitCellEqually(1, 3, VERTICAL);
                setCellRatio(0, 0.5f);
                break;
            case 4:
                splitCellEqually(0, 3, VERTICAL);
                splitCellEqually(2, 3, HORIZONTAL);
                splitCellEqually(0, 3, HORIZONTAL);
                break;
            case 5:
                splitCell(0, HORIZONTAL, 0.6666667f);
                splitCell(1, VERTICAL, 0.75f);
                splitCell(0, HORIZONTAL, 0.5f);
                splitCell(1, VERTICAL, 0.4f);
                splitCellEqually(0, 3, VERTICAL);
                break;
            case 6:
                // Case 6 repeats case 5's sequence with every direction swapped, just as case 1
                // mirrors case 0.
                splitCell(0, VERTICAL, 0.6666667f);
                splitCell(1, HORIZONTAL, 0.75f);
                splitCell(0, VERTICAL, 0.5f);
                splitCell(1, HORIZONTAL, 0.4f);
                splitCellEqually(0, 3, HORIZONTAL);
                break;
            case 7:
                splitCell(0, VERTICAL, 0.25f);
                splitCell(1, VERTICAL, 0.6666667f);
                splitCell(2, HORIZONTAL, 0.5f);
                splitCell(1, HORIZONTAL, 0.75f);
                splitCell(1, HORIZONTAL, 0.33333334f);
                splitCell(0, HORIZONTAL, 0.5f);
                break;
            case 8:
                splitCell(0, HORIZONTAL, 0.25f);
                splitCell(1, HORIZONTAL, 0.6666667f);
                splitCellEqually(2, 3, VERTICAL);
                splitCellEqually(0, 3, VERTICAL);
                break;

        }
    }

    @Override
    public int getCellCount() {
        // Nine is returned whatever layoutIndex is, matching the nine preset cases rather than the
        // cells a given preset produces.
        return 9;
    }
}
