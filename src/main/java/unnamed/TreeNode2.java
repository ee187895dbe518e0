package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TreeNode2 {
    public String name;

    public NodeInfo info ;
    public TreeNode2 parent;
    public List<TreeNode2> children;

    public TreeNode2(String name, TreeNode2 parent) {
        this.name = name;
        this.parent = parent;
        this.children = new ArrayList<>();
    }

    public TreeNode2(String name, TreeNode2 parent ,NodeInfo info) {
        this(name,parent) ;
        this.info = info;
    }

    /**
     * 计算到根节点的层级
     * @return 层级数
     */
    public static int countLevels(TreeNode2 node,int levels){

        // Hidden nodes and nodes without info add nothing for themselves.
        if(node.info!=null && !node.info.isHidden()){
            levels++ ;
        }

        // Each parent without info adds one level. node must not be null.
        if(node.getParent()!=null ){

            if(node.getParent().info==null){
                levels++ ;
            }

            return countLevels(node.getParent(),levels) ;
        }

        // One is taken off at the root. For a visible child under a root with null info: 0, then
        // 1, then 2, and the result is 1.
        return --levels ;
    }

    public List<TreeNode2> getChildren() {
        return children;
    }

    public String getName() {
        return name;
    }

    public TreeNode2 getParent() {
        return parent;
    }
}
