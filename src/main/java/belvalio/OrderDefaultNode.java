package belvalio;

import mivalia.DontObfuscate;

/**
 * A persisted node of the order defaults tree: one OrderDefault and the nodes below it. This is
 * the form the tree of OrderDefaultLinks takes in the settings file.
 */
public class OrderDefaultNode implements DontObfuscate {
    private OrderDefault m_orderDefault;
    private ListOfOrderDefaultNode m_subTree;

    public OrderDefault getOrderDefault() {
        return m_orderDefault;
    }

    public void setOrderDefault(OrderDefault orderDefault) {
        m_orderDefault = orderDefault;
    }

    /** @return the child nodes, or null for a leaf */
    public ListOfOrderDefaultNode getSubTree() {
        return m_subTree;
    }

    public void setSubTree(ListOfOrderDefaultNode subTree) {
        m_subTree = subTree;
    }
}
