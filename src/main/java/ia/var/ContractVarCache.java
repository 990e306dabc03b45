package ia.var;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import var.PointList;
import var.ScanResult;

/** Value curves of the nodes of a position tree, read through one price
 *  source and kept until the node or one below it is marked dirty.
 */
public class ContractVarCache {

    /** Points of a curve, spread evenly over the bounds of the node's scan. */
    private static final int GRID_POINTS = 21;

    private final PositionTree tree;
    private final MarketCurveSource source;
    private final Map curves = new HashMap();

    public ContractVarCache(PositionTree tree, MarketCurveSource source) {
        this.tree = tree;
        this.source = source;
    }

    /**
     * Drops the curve of the contract and of every node above it, so they are built anew on the
     * next read.
     */
    public synchronized void markDirty(Integer conId) {
        curves.remove(conId);
        PositionNode node = tree.getNode(conId);
        if (node == null)
            node = tree.getPendingNode(conId);
        while (node != null) {
            curves.remove(node.getId());
            node = node.getParent();
        }
    }

    /**
     * The value of the node's positions, its own and those below it, against the node's price.
     * Empty when the node has no scan to take the prices from; a point reads Double.MAX_VALUE
     * when a position with a value has no price there.
     */
    public synchronized PointList getVarResult(PositionNode node) {
        PointList curve = (PointList) curves.get(node.getId());
        if (curve == null) {
            curve = buildCurve(node);
            curves.put(node.getId(), curve);
        }
        return curve;
    }

    private PointList buildCurve(PositionNode node) {
        PointList curve = new PointList();
        ScanResult scan = source.getCurve(node.getId().intValue());
        if (scan == null || scan.getCurve().size() == 0)
            return curve;
        double low = scan.getLowerBound();
        double high = scan.getUpperBound();
        double[] grid = new double[GRID_POINTS];
        for (int i = 0; i < grid.length; i++)
            grid[i] = low + i * (high - low) / (grid.length - 1);

        double[] values = new double[grid.length];
        addValues(node, grid, values);
        for (int i = 0; i < grid.length; i++)
            curve.add(grid[i], values[i]);
        return curve;
    }

    /**
     * Adds the value of the node's position at each of its prices, then goes on to its children
     * with their prices at those. A node with a negative id holds no position; its children take
     * its parent's prices.
     */
    private void addValues(PositionNode node, double[] prices, double[] values) {
        Integer id = node.getId();
        if (id.intValue() >= 0 && !node.isFlagged()) {
            double value = tree.getPrice(id) * getWeight(id);
            if (value != 0.0D) {
                for (int i = 0; i < values.length; i++) {
                    if (prices[i] == Double.MAX_VALUE || values[i] == Double.MAX_VALUE)
                        values[i] = Double.MAX_VALUE;
                    else
                        values[i] += value * prices[i];
                }
            }
        }
        for (Iterator it = node.getChildren().iterator(); it.hasNext(); ) {
            PositionNode child = (PositionNode) it.next();
            double[] childPrices = prices;
            if (child.getId().intValue() >= 0) {
                childPrices = new double[prices.length];
                for (int i = 0; i < prices.length; i++)
                    childPrices[i] = source.priceAt(child.getId().intValue(), prices[i]);
            }
            addValues(child, childPrices, values);
        }
    }

    /** The contract's value from the tree, or the source's weight when the tree gives none. */
    private double getWeight(Integer id) {
        double value = tree.getValueAt(id);
        return value == 0.0D ? source.getFallbackWeight(id.intValue()) : value;
    }
}
