/*
 * Tree node with a name, an optional NodeInfo, a parent link and a mutable child list. countLevels
 * walks parent links up to the root, adding one for each node whose info is present and not hidden
 * and one for each parent with null info, then subtracts one at the root.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ColumnNode {
    public String name;

    public NodeInfo info ;
    public ColumnNode parent;
    public List<ColumnNode> children;

    public ColumnNode(String name, ColumnNode parent) {
        this.name = name;
        this.parent = parent;
        this.children = new ArrayList<>();
    }

    public ColumnNode(String name, ColumnNode parent ,NodeInfo info) {
        this(name,parent) ;
        this.info = info;
    }

    /**
     * 计算到根节点的层级
     * @return 层级数
     */
    public static int countLevels(ColumnNode node,int levels){

        if(node.info!=null && !node.info.isHidden()){
            levels++ ;
        }

        if(node.getParent()!=null ){

            if(node.getParent().info==null){
                levels++ ;
            }

            return countLevels(node.getParent(),levels) ;
        }

        // Root reached, so one is subtracted. Example: a visible leaf under a root with null info
        // goes 0 to 1 for the leaf, 1 to 2 for the null-info parent, and 2 to 1 here.
        return --levels ;
    }

    public List<ColumnNode> getChildren() {
        return children;
    }

    public String getName() {
        return name;
    }

    public ColumnNode getParent() {
        return parent;
    }
}
