/*
 * Holds one node of a parent-linked tree, carrying a Column and integer counters; getRoot follows
 * parent links upward until it reaches a node with no parent.
 */
package unnamed;

import com.bin.david.form.data.column.Column;

public class CellLayout {
    public CellLayout parent;
    public int priority;
    public int weight;
    public Column payload;
    public int count;
    public int depth;

    public CellLayout getParent() {
        return parent;
    }

    /**
     * Recurses once per ancestor, so a cycle in the parent links never returns.
     */
    public final CellLayout findRoot(CellLayout cellLayout) {
        if (cellLayout.getParent() != null) {
            return findRoot(cellLayout.getParent());
        } else {
            return cellLayout;
        }
    }

    public CellLayout getRoot() {
        return findRoot(this);
    }

    public void setParent(CellLayout parent) {
        this.parent = parent;
    }
}
