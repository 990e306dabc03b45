package ia.var;

import java.util.HashSet;

/** One node in a PositionTree. Carries a contract id plus a parent/
 *  children link set.
 */
public class PositionNode {
    protected Integer id;
    private PositionNode parent;
    /**
     * PositionNode does not override equals or hashCode, so the set holds distinct objects and
     * adding one twice keeps one entry.
     */
    private HashSet children;

    // set on the group nodes that PositionTree creates for scaling rules
    private boolean flagged;

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean b) {
        flagged = b;
    }

    public PositionNode(Integer nodeId){
        children = new HashSet();
        flagged = false;
        id = nodeId;
    }

    protected PositionNode() {
        children = new HashSet();
        flagged = false;
        // -1 matches PositionTree.ROOT_ID, so isNegative is true for such nodes.
        id = new Integer(-1);
    }

    public void addChild(PositionNode node){
        children.add(node);
    }

    public void removeChild(PositionNode node){
        children.remove(node);
    }

    public Integer getId(){
        return id;
    }

    public PositionNode getParent() {
        return parent;
    }

    public void setParent(PositionNode p) {
        parent = p;
    }

    /**
     * Returns the live set; copy it before changing the tree while iterating.
     */
    public HashSet getChildren(){
        return children;
    }

    public boolean isNegative(){
        return id.intValue() < 0;
    }

}
