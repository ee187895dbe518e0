/*
 * Measures and lays out a table. measureTable computes column widths and row heights, the total
 * width and height, stores the table rectangle, and then builds the column title tree. The order
 * matters: measureWidth fills the row-height array through updateColumnWidth, measureHeight sums
 * that array and sets the column title height, and layoutCell reads that height for node sizes.
 * The dirty flag, set by measureTable and cleared by applyStyle, makes the title margin apply once
 * per measurement; later applyStyle calls only clamp the draw bounds.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;

import java.util.List;

public class TableMeasurer<T> {

    /**
     * True from measureTable until the next applyStyle.
     */
    public boolean dirty;

    /**
     * 计算列节点的位置和大小, 父列递归处理子列
     */
    public TreeNode layoutCell(TableData<T> data,
                               ItemHolder cell,
                               TreeNode parent,
                               int countIndex,
                               int depth,
                               int cascade) {

        TableSize size = data.getTableSize();
        TreeNode node = new TreeNode();
        cell.getName();
        node.payload = cell;
        node.setParent(parent);
        List<TreeNode> nodes = data.getAllNodes();
        // Every node, parent or leaf, is appended; only layoutAllCells clears these lists, so
        // calling layoutCell on its own keeps adding to them.
        nodes.add(node);
        // A leaf takes its column width as priority and fills every remaining title level, so its
        // weight is the title height times cascade; it is also recorded in the leaf list.
        if (!cell.isParent()) {
            node.priority = cell.getWidth();
            node.depth = depth;
            node.weight  = size.getColumnTitleHeight()* cascade;
            node.count = countIndex;
            List<TreeNode> leafs = data.getLeafNodes();
            leafs.add(node);
            return node;
        }
        int startIndex = depth;
        List<ItemHolder> children = cell.getChildren();
        int count = children.size();
        int weight = 0;
        int nextCascade = 1;
        // Any mode other than 2 gives the parent one title level and hands the remaining cascade -
        // 1 levels to its children.
        int rel = cell.getTitleSpanMode();
        if (rel == 2) {
            // 父列跨越剩余层级, 子列只占一层
            weight = size.getColumnTitleHeight() * (cascade - 1);
        } else {
            nextCascade = cascade - 1;
            weight = size.getColumnTitleHeight();
        }
        node.count = countIndex;
        node.depth = depth;
        node.weight = weight;
        // Children start below the parent: their depth is the parent's depth plus its weight.
        startIndex += weight;
        int priority = 0;
        // Each child starts where the previous one ended, and the parent's priority becomes the
        // sum of its children's widths. Example: cascade 3, title height 40, mode not 2, and
        // leaves 100 and 80 wide from countIndex 0. The parent gets weight 40 at depth 0, the
        // leaves get depth 40, weight 80 and counts 0 and 100, and the parent's priority is 180.
        for (int i = 0; i < count; i++) {
            TreeNode _node = layoutCell(data, children.get(i), node, countIndex, startIndex, nextCascade);
            priority += _node.priority;
            countIndex += _node.priority;
        }
        node.priority = priority;

        return node;
    }


    /**
     * 计算表格宽度, 同时设置各列宽度
     */
    public final int measureWidth(TableData<T> data, ItemSpec style) {
        int count = 0;
        Paint p = style.getPaint();
        // Applies the left index style to the shared paint before the row count text is measured.
        style.getLeftIndexStyle().fillPaint(p);
        int numberCount = data.getRowCount();
        int width = 0;
        if (style.isShowLeftIndex()) {
            // The left index column is as wide as the formatted row count plus padding on both
            // sides.
            String value = data.getRowNumberFormat().format(numberCount);
            float textWidth = p.measureText(value);
            width = (int) (textWidth + style.getLeftIndexPadding() * 2);
            data.getTableSize().setLeftIndexWidth(width);
        }
        // Despite the variable name, this is the row-height array; updateColumnWidth raises its
        // entries as each column's cells are measured.
        int[] columnWidths = data.getTableSize().getLineHeights();
        final TableSize size = data.getTableSize();
        int index = 0;
        float width1;
        int textWidth;
        int maxWidth;
        int tag;
        List<ItemHolder> list = data.getChildColumns();
        // Each leaf column gets the largest of its title, its cells, its summary and its minimum
        // width.
        for (ItemHolder item : list) {
            width1 = data.getTitleMeasurer().measureTitleWidth(item, style);
            width1 = width1 + style.getColumnTitleHorizontalPadding() * 2;
            int columnCount = item.getValues().size();
            maxWidth = 0;
            boolean topBranch = item instanceof NodeInfo;
            CellSpan[][] spans = data.getTableSize().getCellSpans();
            tag = 0;
            for (int i = 0; i < columnCount; i++) {
                textWidth = item.getCellMeasurer().measureCellWidth(item, i, style);
                updateColumnWidth(style, columnWidths, item, tag, i);
                // tag is the row-height slot for the next value and advances by the number of
                // lines this value occupies.
                tag += size.getLineCount(item, i);
                // Merged cells share their width evenly, so a 300-wide merge over 3 columns needs
                // 100 in each column. NodeInfo columns skip this step.
                if (!topBranch && spans != null) {
                    CellSpan span = spans[i][index];
                    if (span != null) {
                        //首个单元格, 列宽相加合并
                        if (span.rowSpan != -1 && span.columnSpan != -1) {
                            span.width = textWidth;
                            textWidth = textWidth / span.columnSpan;
                        } else {
                            // Covered cells reuse the width stored by the merge's owner; with no
                            // owner they keep their own width.
                            CellSpan target = span.owner;
                            if (target != null) {
                                textWidth = target.width / target.columnSpan;
                            }
                        }
                    }
                }
                if (maxWidth < textWidth) {
                    maxWidth = textWidth;
                }
            }
            // Cell width counts horizontal padding on both sides; the title width already includes
            // its own padding.
            int pad = (int) (width1 > maxWidth + style.getHorizontalPadding() * 2 ? width1 : maxWidth + style.getHorizontalPadding() * 2);
            if (data.isShowSummary()) {
                maxWidth = 0;
                if (item.getSummaryFormat() != null) {
                    maxWidth = (int) p.measureText(item.getSummaryText());
                }
                pad = maxWidth + style.getHorizontalPadding() * 2 > pad ? maxWidth + style.getHorizontalPadding() * 2 : pad;
            }
            pad = item.getMinWidth() > pad ? item.getMinWidth() : pad;
            item.setWidth(pad);
            count += pad;
            index++;
        }

        // A minimum table width of -1 turns stretching off.
        int target = style.getMinTableWidth();
        //占剩余空间, 达到全屏效果
        if (target != -1) {
            target -= width;
            // Columns are scaled only when they fit in the space left after the left index. A
            // minimum of 1000, an index of 100 and columns totalling 600 give a factor of 1.5; a
            // narrower target leaves the widths as measured.
            if (target >= count) {
                float factor = target * 1.0f / count;
                for (ItemHolder item : data.getChildColumns()) {
                    item.setWidth((int) (item.getWidth() * factor));
                }
                count = target;
            }
        }

        return width + count;
    }

    /**
     * Raises the row-height entry at tag to fit cell index of item. When index falls in a row
     * range [first, last], the first row's height plus vertical padding is split evenly, so 90 +
     * 10 over rows 2 to 5 gives 25 each; a later matching range overrides an earlier one.
     * Otherwise the cell's own height plus padding is used, and then the column's minimum height.
     * Entries only ever grow, so each ends as the maximum over all columns.
     */
    public final void updateColumnWidth(ItemSpec style, int[] columnWidths, ItemHolder item, int tag, int index) {
        int value = 0;
        List<int[]> spanss = item.getRowRanges();
        if (spanss != null && item.getRowRanges().size() > 0) {
            for (int i = 0; i < item.getRowRanges().size(); i++) {
                int[] rowSpan = item.getRowRanges().get(i);
                if (rowSpan != null && rowSpan.length == 2 && rowSpan[0] <= index && rowSpan[1] >= index) {
                    value = item.getCellMeasurer().measureCellHeight(item, rowSpan[0], style) + style.getVerticalPadding() * 2;
                    value = value / (rowSpan[1] - rowSpan[0] + 1);
                }
            }
        }
        // A split that comes to zero also falls back to the cell's own height.
        value = value == 0 ? item.getCellMeasurer().measureCellHeight(item, index, style) + style.getVerticalPadding() * 2 : value;
        value = item.getMinHeight() > value ? item.getMinHeight() : value;
        if (value > columnWidths[tag]) {
            columnWidths[tag] = value;
        }
    }


    /**
     * 计算表格高度
     */
    public final int measureHeight(TableData<T> data, ItemSpec spec) {
        Paint p = spec.getPaint();
        int height = 0;
        if (spec.isShowTopIndex()) {
            height = TextUtil.getTextHeight(spec.getTopIndexStyle(), p);
            height = height + spec.getTopIndexPadding() * 2;
        }
        int width = 0;
        // width holds the height of one column title level, including vertical padding.
        if (spec.isShowColumnTitle()) {
            width = data.getTitleMeasurer().measureTitleHeight(spec) + spec.getColumnTitleVerticalPadding() * 2;
        }
        final TableSize size = data.getTableSize();
        size.setColumnTitleHeight(width);
        size.setTopIndexHeight(height);
        final int[] rows = size.getLineHeights();
        int target = 0;
        for (int value : rows) {
            target += value;
        }
        // The total is the top index, one title height per level up to the maximum level, all row
        // heights, and the summary row if shown. For example, an index of 30, a title of 40 with 2
        // levels and rows of 200 give 310.
        int subTotal = height + width * (size.getMaxLevel());
        subTotal = target + subTotal;
        if (data.isShowSummary()) {
            int titleHeight = TextUtil.getTextHeight(spec.getSummaryStyle(), p);
            titleHeight = titleHeight + spec.getVerticalPadding() * 2;
            size.setSummaryHeight(titleHeight);
            subTotal += titleHeight;
        }
        return subTotal;
    }


    /**
     * dirty is set before measuring, so the next applyStyle adds the title margin.
     */
    public TableSize measureTable(TableData<T> data, ItemSpec style) {
        dirty = true;
        int width;
        int height;
        TableSize size = data.getTableSize();
        width = measureWidth(data, style);
        height = measureHeight(data, style);
        size.setTableRect(new Rect(0, 0, width, height));
        layoutAllCells(data);
        return size;
    }


    public final void layoutAllCells(TableData<T> data) {
        List<ItemHolder> list = data.getColumns();
        // Top-level columns start at depth 0 with every title level available, each placed after
        // the width of the one before it.
        final int cascade = data.getTableSize().getMaxLevel();
        data.getAllNodes().clear();
        data.getLeafNodes().clear();

        int countIndex = 0;
        for (int i = 0; i < list.size(); i++) {
            TreeNode node = layoutCell(data, list.get(i), null, countIndex, 0, cascade);
            countIndex += node.priority;
        }
    }


    public void applyStyle(TableData<T> data, TableStyle style, Rect bounds) {
        Rect size = data.getTableSize().getTableRect();
        if (dirty) {
            dirty = false;
            int margin = style.getSize();
            data.getTableSize().setTitleDirection(style.getDirection());
            data.getTableSize().setTitleSize(margin);

            // Directions 1 and 3 extend the table's bottom edge by the title size; any other
            // direction extends its right edge.
            if (style.getDirection() == 1 || style.getDirection() == 3) {
                size.bottom += margin;
                clampToBounds(bounds, size);
            } else {
                size.right += margin;
                clampToBounds(bounds, size);
            }
        } else {
            clampToBounds(bounds, size);
        }
    }


    /**
     * Shrinks the drawable bounds to the table's bottom and right edges; it never enlarges them
     * and leaves top and left unchanged.
     */
    public void clampToBounds(Rect bounds, Rect tableBounds) {
        if (bounds.bottom > tableBounds.bottom) {
            bounds.bottom = tableBounds.bottom;
        }
        if (bounds.right > tableBounds.right) {
            bounds.right = tableBounds.right;
        }
    }
}
