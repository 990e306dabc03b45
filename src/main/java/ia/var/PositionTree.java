/*
 * Keeps the portfolio's positions as a tree below a root node with id -1. nodesById holds contract
 * nodes by id. linkParents hangs options, future options and warrants under the node of their
 * underlying. attach moves root children that have a scaling rule under a flagged group node,
 * keeping those groups in parentsById by rule key. Queries walk the tree for ids, descendants,
 * names and sort order, and isAllowed asks the PricingModel which nodes hold positions.
 */
package ia.var;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import brabeto.IaServices;
import jclient.AppContext;
import jclient.Instrument2;
import jfix.InstrumentType;

/** Tree of portfolio positions below a root node. Nodes covered by a
 *  scaling rule are grouped under a flagged node for the rule's key.
 */
public class PositionTree {
    public static final Integer ROOT_ID = new Integer(-1);

    private PricingModel model;

    protected final Set conIds = new HashSet();
    protected PositionNode root;
    /**
     * Contract nodes by id; getContractById also accepts ids found only in parentsById.
     */
    protected final HashMap nodesById = new HashMap();
    /**
     * Flagged group nodes keyed by scaling-rule key, filled by attach; getPendingNode and
     * containsPending read it.
     */
    private final HashMap parentsById = new HashMap();

    protected HashMap getNodesById() {
        return nodesById;
    }

    protected PricingModel getModel() {
        return model;
    }

    protected void setModel(PricingModel x) {
        model = x;
    }

    public PositionTree(PricingModel model) {
        this.model = model;
        root = new PositionNode(ROOT_ID);
    }

    protected PositionTree() {
        root = new PositionNode(ROOT_ID);
    }

    public Set getKeyIds() {
        // A copy, so callers may change it without touching the map.
        return new HashSet(nodesById.keySet());
    }

    public Set getRootChildren() {
        // Returns the root's own set, not a copy, so changes to the root's children show up in it.
        return root.getChildren();
    }

    public Set getChildIds() {
        HashSet out = new HashSet();
        for (PositionNode child : (HashSet<PositionNode>) root.getChildren()) {
            out.add(child.getId());
        }
        return out;
    }

    public PositionNode getNode(Integer id) {
        // The root id is answered with the root node; other ids come from nodesById, giving null
        // when absent.
        return ROOT_ID.equals(id) ? root : (PositionNode)nodesById.get(id);
    }

    public PositionNode getNode(int id) {
        return getNode(new Integer(id));
    }

    public PositionNode getPendingNode(Integer id) {
        return (PositionNode)parentsById.get(id);
    }

    public PositionNode getRoot() {
        return root;
    }

    public String[] getNames() {
        Set children = (Set)root.getChildren();
        if(children == null)
            return new String[0];

        // Labels follow the set's iteration order, and a child without a known contract gets an
        // empty label.
        String[] sLabels = new String[children.size()];
        int i = 0;
        for(Iterator<PositionNode> it = children.iterator(); it.hasNext(); i++){
            PositionNode node = (PositionNode)it.next();
            Instrument2 c = getContractById(node.getId());
            if(c != null)
                sLabels[i] = c.getName();
            else
                sLabels[i] = "";
        }

        return sLabels;
    }

    public boolean containsPending(Integer id) {
        return parentsById.get(id) != null;
    }

    public Set getDescendantIds(int id) {
        HashSet out = new HashSet();
        // A negative id collects every id in nodesById rather than walking a subtree.
        collectIds(new Integer(id), out);
        return out;
    }

    public Set getDescendants(PositionNode node) {
        // The result holds the node itself as well as every node below it, since collectTree also
        // adds its starting node.
        HashSet out = new HashSet(node.getChildren());
        collectTree(node, out);
        return out;
    }

    public void pruneFlagged() {
        // Iterates a copy because attach adds and removes root children; group nodes are skipped,
        // and every other child is regrouped or put back under the root.
        HashSet snapshot = new HashSet(getRootChildren());
        for (Iterator it = snapshot.iterator(); it.hasNext();) {
            PositionNode node = (PositionNode)it.next();
            if (node.isFlagged()) {
                continue;
            }
            attach(node);
        }
    }

    /**
     * A child with a rule goes under the group for the rule's key, and the group is created on
     * first use. A child without a rule goes under a group already keyed by its own id; otherwise
     * it stays under the root.
     */
    protected void attach(PositionNode node) {
        ScalingRule rule = IaServices.getInstance().getVarR().getRule(node.getId());
        Integer nodeId = node.getId();
        PositionNode grouped = (PositionNode)parentsById.get(nodeId);
        if (rule != null) {
            Integer parentId = new Integer(rule.getKey());
            grouped = (PositionNode)parentsById.get(parentId);
            if (grouped == null) {
                grouped = new PositionNode(parentId);
                grouped.setFlagged(true);
                root.addChild(grouped);
                grouped.setParent(root);
                // If the key itself already has a node, that node moves from the root into the new
                // group too, so the key and the contracts ruled by it share one parent.
                PositionNode earlier = getNode(parentId);
                if (earlier != null) {
                    earlier.setParent(grouped);
                    grouped.addChild(earlier);
                    root.removeChild(earlier);
                }
                parentsById.put(parentId, grouped);
            }
            node.setParent(grouped);
            grouped.addChild(node);
            root.removeChild(node);
            return;
        }
        if (grouped != null) {
            node.setParent(grouped);
            grouped.addChild(node);
            root.removeChild(node);
            return;
        }
        // Adding to a HashSet is idempotent, so a node already under the root stays there once.
        node.setParent(root);
        root.addChild(node);
    }

    public Instrument2 getContract(int id) {
        return getContractById(new Integer(id));
    }

    public Instrument2 getContractById(Integer id) {
        Object match = nodesById.get(id);
        if (match == null) {
            match = parentsById.get(id);
        }
        // The instrument is looked up only for ids the tree knows; others yield null.
        return match == null ? null : AppContext.getInstance().getInstruments().getInstrument(id.intValue());
    }

    public boolean hasNegativeId(int id) {
        PositionNode node = getNode(id);
        if (node == null) {
            return false;
        }
        // The root's id is -1, so a node directly under the root reports true; a missing node
        // reports false.
        return node.getParent().isNegative();
    }

    /** True when no node below the given one has a position in the model. */
    public boolean isAllowed(PositionNode node) {
        // The check covers the node itself as well as its descendants, so a childless node with a
        // position is also not allowed.
        Set descendants = getDescendants(node);
        for (Iterator it = descendants.iterator(); it.hasNext(); ) {
            int id = ((PositionNode)it.next()).getId().intValue();
            if (model.hasPosition(id)) {
                return false;
            }
        }
        return true;
    }

    protected double getPrice(Integer id) {
        return model.getPrice(id);
    }

    protected double getValueAt(Integer id) {
        Instrument2 c = getContractById(id);
        return c == null ? 0.0 : c.getValue();
    }

    protected void linkParents() {
        Set ids = nodesById.keySet();
        for (Iterator it = ids.iterator(); it.hasNext();) {
            Integer childId = (Integer)it.next();
            Instrument2 c = getContractById(childId);
            // Only options, future options and warrants are linked; each goes under the node whose
            // id is its underlying's conid.
            if (isSupportedType(c.getType())) {
                Integer parentId = new Integer(c.getUnderlying().getConid());
                PositionNode child = (PositionNode)nodesById.get(childId);
                PositionNode parent = (PositionNode)nodesById.get(parentId);
                child.setParent(parent);
                parent.addChild(child);
            }
        }
    }

    private boolean isSupportedType(InstrumentType type) {
        return (type.equals(InstrumentType.OPTION) || type.equals(InstrumentType.FUTURE_OPTION) || type.equals(InstrumentType.WARRANT));
    }

    private void collectIds(Integer targetId, Set accumulator) {
        // Negative ids, the root's included, stand for the whole tree.
        if(targetId.intValue() < 0)
            accumulator.addAll(getKeyIds());
        else {
            PositionNode node = getNode(targetId);
            if(node == null)
                return;
            accumulator.add(node.getId());
            Set children = node.getChildren();
            if(children.size() == 0)
                return;
            for(Iterator<PositionNode> it = children.iterator(); it.hasNext();) {
                PositionNode child = (PositionNode)it.next();
                collectIds(child.getId(), accumulator);
            }

        }
    }

    private void collectTree(PositionNode node, Set accumulator) {
        accumulator.add(node);
        for(Iterator it = node.getChildren().iterator(); it.hasNext();)
          collectTree((PositionNode)it.next(), accumulator);

    }

    /**
     * Ordering comes from SortKey's comparison; two keys that compare equal collapse into one
     * entry in the TreeSet.
     */
    public List getSortedIds() {
        Set ids = getChildIds();
        TreeSet sorted = new TreeSet();
        for(Iterator it = ids.iterator(); it.hasNext();){
            Integer id = (Integer)it.next();
            sorted.add(new SortKey(this, id));
        }
        List list = new ArrayList();
        for(Iterator it = sorted.iterator(); it.hasNext();) {
            SortKey key = (SortKey)it.next();
            list.add(new Integer(key.getId()));
        }
        return list;
    }

    private String getNameOrUnknown(int id) {
        Instrument2 c = getContract(id);
        return c == null ? "Unknown" : c.getName();
    }

    /** Gives SortKey access to the private name lookup. */
    static String nameOf(PositionTree tree, int id) {
        return tree.getNameOrUnknown(id);
    }
}
