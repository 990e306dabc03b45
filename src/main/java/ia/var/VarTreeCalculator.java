/*
 * Builds profit-and-loss curves over a grid of scenario prices for a tree of positions. Each node
 * is mapped in nodeData to an Interpolator that holds its sample prices as xs and its summed
 * values as ys. rebuild clears every node and lays a price grid over each root child from its scan
 * bounds. It then pushes prices down to descendants through scaling rules or the price source, and
 * adds weight times the price move into each node and its ancestors. updateFrom repeats this for a
 * single subtree, and subclasses turn the finished curves into a VarResult in getResult.
 */
package ia.var;

import jalrotor.CurrencyPosition;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import jclient.AppContext;

import jutils.AdjustmentSettings;

import brabeto.IaServices;

import jalvatra.api.VarSummaryType;

import trader.account.AccountSummary;
import trader.account.ControlFlags;

import var.ScanResult;

public abstract class VarTreeCalculator {
  private PriceSource model = null;
  protected PositionTree tree;
  protected static final double MAX_BOUND = Double.MAX_VALUE;
  /**
   * Holds one Interpolator per node, created by initNodes or initNodeFor; no method here removes
   * entries, and the setters only warn when a node has none.
   */
  private HashMap nodeData = new HashMap();

  /**
   * initNodes only touches nodeData, so it does not matter that it runs before model is assigned.
   */
  protected VarTreeCalculator(PositionTree treeArg, PriceSource modelArg) {
    tree = treeArg;
    initNodes(tree.getRoot());
    model = modelArg;
  }

  /**
   * getResult reads the curves that rebuild has just refilled, so the two calls must stay in this
   * order.
   */
  public VarResult computeResult() {
    rebuild();
    return getResult();
  }

  public PriceSource getModel() {
    return model;
  }

  public void setModel(PriceSource modelArg) {
    model = modelArg;
  }

  protected double getValue(int id) {
    return computeValue(id);
  }

  /**
   * A NaN weight is returned as it is, without asking for a price; otherwise, for example, weight
   * 2 and price 50 give 100.
   */
  protected double computeValue(int id) {
    double tmp = IaServices.getInstance().getVarContext().getWeight(id);
    double retValue = tmp;
    if (!Double.isNaN(tmp))
      retValue = tmp * getModel().getPrice(id);
    return retValue;
  }

  /**
   * dx is the half-width of the grid. For length 5, center 100 and dx 10, the step is 2*10/4=5,
   * which gives 90, 95, 100, 105, 110.
   */
  protected void fillGrid(double center, double dx, double[] ret) {
    int range = ret.length / 2;
    dx = 2 * dx / (ret.length - 1);
    ret[range] = center;
    for (int i = 1; i <= range; i++) {
      ret[range - i] = ret[range] - i * dx;
    }
    for (int i = 1; i <= range; i++) {
      ret[range + i] = ret[range] + i * dx;
    }
  }

  // n evenly spaced values running from b to a
  protected double[] linSpace(double a, double b, int n) {
    double[] vec = new double[n];
    // The step is negative when a < b, so the values run down. For example a=0, b=10, n=3 gives
    // 10, 5, 0.
    double step = (a - b) / (n - 1);
    for (int i = 0; i < n; i++) {
      vec[i] = b + i * step;
    }
    return vec;
  }

  protected int getUnderlyingId(int conid) {
    ScanResult sr = IaServices.getInstance().getVarDirectory().getScanResult(conid);

    // Callers get no fallback, so a contract without a scan result stops the whole computation.
    if (sr == null)
      throw new RuntimeException("No TPS for " + conid + ". Can't figure out the undconid");
    return sr.getUnderlyingConid();
  }

  protected PriceSource createModel() {
    return new MarketCurveSource();
  }

  protected int lookupIndex(int conid) {
    return IaServices.getInstance().getVarContext().getLink(conid);
  }

  protected int getGridSize() {
    return 51;
  }

  protected double getDefaultRate() {
    return 0.04;
  }

  /**
   * The order matters: grids must exist before propagatePrices reads parent samples, and prices
   * must be set before accumulateWeights reads each node's center price.
   */
  protected void rebuild() {
    resetTree(tree.getRoot());
    initBounds();
    propagatePrices(tree.getRoot());
    updateRoot();
  }

  public void updateFrom(PositionNode node) {
    PositionNode tmp = node;
    PositionNode parent = node.getParent();

    // Climbs to the highest ancestor whose parent is negative or missing, so the whole group that
    // shares curves is recomputed together.
    while(parent != null ) {
      if(parent.isNegative())
        break;

      tmp = parent;
      parent = parent.getParent();
    }

    // initNodes runs first so that nodes added to the tree since construction have an Interpolator
    // before they are reset and filled.
    initNodes(tmp);
    resetTree(tmp);
    initNodeGrid(tmp);
    propagatePrices(tmp);
    accumulateWeights(tmp);
  }

  protected double[] getNodeValues(PositionNode node) {
    Interpolator inter = (Interpolator) nodeData.get(node);
    if (inter == null)
      return null;
    return inter.getYs();
  }

  protected double[] centerValues(PositionNode node, double[] x) {
    Interpolator inter = (Interpolator) nodeData.get(node);
    if (inter == null)
      return null;
    double[] result = inter.interpolateAll(x);
    // The middle sample is the unshocked point, so the result is zero there; for example 3, 5, 8
    // becomes -2, 0, 3.
    double zero = result[result.length / 2];

    for (int i = 0; i < result.length; i++) {
      result[i] = result[i] - zero;
    }

    return result;
  }

  protected double[] getNodeSamples(PositionNode node) {
    Interpolator inter = (Interpolator) nodeData.get(node);
    if (inter == null)
      return null;
    return inter.getXs();
  }

  protected double[] getScaledSamples(PositionNode node, double d) {
    Interpolator inter = (Interpolator) nodeData.get(node);
    if (inter == null)
      return null;
    return inter.shift(d);
  }

  public void onNode(PositionNode node) {
  }

  // Returns the index of the smallest value, or -1 as soon as a non-finite value is met
  public int findMaxIndex(double[] arr) {
    // The scan starts from the middle value and only a strictly smaller value replaces it. For 4,
    // 2, 2 the middle index 1 is kept, and a NaN anywhere gives -1.
    int index = arr.length / 2;
    double maxVal = arr[index];
    if ( !isFinite(maxVal))
      return -1;
    for( int i = 0; i < arr.length; i++ ) {
      double localVal = arr[i];
      if (maxVal > localVal) {
        maxVal = localVal;
        index = i;
      }

      if (!isFinite(localVal)) {
        index = -1;
        break;
      }
    }
    return index;
  }

  /**
   * Loops in this class stop after their current pass whenever this is nonzero.
   */
  public static int guard;

  public void initNodeFor(Integer key) {
    PositionNode node = tree.getNode(key);
    if(node == null) {
      node = tree.getPendingNode(key);

      if (node == null)
        return;
    }
    // Creates Interpolators upward until it reaches a negative node or a node that is already
    // mapped, since that node's ancestors were mapped when it was.
    while (!node.isNegative()) {
      Interpolator inter = (Interpolator) nodeData.get(node);
      if (inter != null)
        return;

      nodeData.put(node, new Interpolator());
      PositionNode parent = node.getParent();

      if (parent == null)
        AdjustmentSettings.warn("null node");
      node = node.getParent();
    }
  }

  protected void setNodeValues(PositionNode node, double[] values) {
    Interpolator inter = (Interpolator) nodeData.get(node);
    if (inter == null) {
      AdjustmentSettings.warn("Node is not found in map. Unexpected!");
      return;
    }
    inter.setYs(values);
  }

  private void resetNode(PositionNode node) {
    Interpolator inter = (Interpolator) nodeData.get(node);
    if (inter == null) {
      AdjustmentSettings.warn("Node is not found in map. Unexpected!");
      return;
    }
    inter.clear();
  }

  protected void setNodeSamples(PositionNode node, double[] xs) {
    Interpolator inter = (Interpolator) nodeData.get(node);
    if (inter == null) {
      AdjustmentSettings.warn("Node is not found in map. Unexpected!");
      return;
    }

    inter.setXs(xs);
  }

  /**
   * Children read their parent's samples, so this is a pre-order walk. Nodes with a negative id
   * get no samples themselves, but their children are still visited.
   */
  private void propagatePrices(PositionNode node) {
    if(node == null)
      return;

    int bd = node.getId();
    PriceSource model = getModel();

    if (bd >= 0) {
      PositionNode parentNode = node.getParent();

      double[] parentGrid = getNodeSamples(parentNode);
      if(parentGrid != null){
        double[] newP = new double[parentGrid.length];
        ScalingRule r = null;

        // A flagged parent with a scaling rule maps the parent grid through shockedUp. Without a
        // rule, a child with a different id gets a warning and its samples stay all zeros.
        if (parentNode.isFlagged()) {
          r = IaServices.getInstance().getVarR().getScalingRule(node.getId());
          if (r != null) {
            ScanResult result = IaServices.getInstance().getVarDirectory().getScanResult(bd);
            if (result != null)
              r.setUpper(result.getUpperBound());
            else
              r.setUpper(Double.MAX_VALUE);
            double median = parentGrid[(parentGrid.length / 2)];
            // Double.MIN_VALUE and Double.MAX_VALUE in the first slot are the sentinels from
            // getNodeBounds for a parent with no scan result.
            if (parentGrid[0] != Double.MIN_VALUE && parentGrid[0] != Double.MAX_VALUE) {
              r.setLower(median);
            } else if (result == null) {
              r.setLower(Double.MAX_VALUE);
            } else {
              r.setLower(result.getLowerBound());
              // without usable parent bounds, derive the parent grid from this node's own grid
              initNodeGrid(node);

              newP = getNodeSamples(node);
              for (int i = 0; i < parentGrid.length; i++) {
                parentGrid[i] = r.shockedDown(newP[i]);
                if (guard != 0)
                  break;
              }
              // An ascending rebuilt grid is reversed to match the descending grids from
              // initNodeGrid; for example 1, 2, 3 becomes 3, 2, 1.
              if (parentGrid[0] < parentGrid[(parentGrid.length - 1)]) {
                for (int i = 0; i < parentGrid.length / 2; i++) {
                  double tmp = parentGrid[i];
                  parentGrid[i] = parentGrid[(parentGrid.length - 1 - i)];
                  parentGrid[(parentGrid.length - 1 - i)] = tmp;
                  if (guard != 0)
                    break;
                }
              }
            }
          }
        }
        boolean instanceSpecific = parentNode.isFlagged() && r == null;
        if (parentNode.isFlagged() && r != null) {
          for (int i = 0; i < parentGrid.length; i++) {
            newP[i] = r.shockedUp(parentGrid[i]);
            if (guard != 0)
              break;
          }
        } else if (instanceSpecific && parentNode.getId() != bd) {
          AdjustmentSettings.warn("No price correlation between " + bd + " and " + parentNode.getId());
        } else {
          // Without a flagged parent, each child price comes from the price source at the parent's
          // scenario price.
          for (int i = 0; i < parentGrid.length; i++) {
            newP[i] = model.priceAt(bd, parentGrid[i]);
            if (guard != 0)
              break;
          }
        }
        setNodeSamples(node, newP);
      }
    }
    for (Iterator it = node.getChildren().iterator(); it.hasNext(); ) {
      propagatePrices((PositionNode) it.next());
      if (guard != 0)
        break;
    }
  }

  /**
   * A missing scan result yields the sentinel pair of Double.MIN_VALUE and Double.MAX_VALUE
   * instead of an exception.
   */
  protected double[] getNodeBounds(PositionNode node) {
    int bd = node.getId();
    ScanResult sr = IaServices.getInstance().getVarDirectory().getScanResult(bd);
    double ret[] = new double[2];
    if (sr == null) {
      ret[0] = Double.MIN_VALUE;
      ret[1] = Double.MAX_VALUE;
    } else {
      ret[0] = sr.getLowerBound();
      ret[1] = sr.getUpperBound();
    }
    return ret;
  }

  private void initBounds() {
    Set children = tree.getRootChildren();
    for (Iterator it = children.iterator(); it.hasNext(); ) {
      PositionNode node = (PositionNode) it.next();
      initNodeGrid(node);
      if (guard != 0)
        break;
    }
  }

  protected void initNodeGrid(PositionNode node) {
    double[] ret = getNodeBounds(node);
    double[] grid;
    if (ret[0] != Double.MAX_VALUE) {
      if (ret[1] == Double.MIN_VALUE) {
        linSpace(Double.MAX_VALUE, Double.MAX_VALUE, getGridSize());
      }
      // linSpace starts at its second argument, so the grid runs from the upper bound down to the
      // lower. For 90 and 110 with 51 points it gives 110, 109.6, ..., 90, with 100 in the middle.
      grid = linSpace(ret[0], ret[1], getGridSize());
    }
    else {
       linSpace(Double.MAX_VALUE, Double.MAX_VALUE, getGridSize());
       grid = linSpace(ret[0], ret[1], getGridSize());
    }

    setNodeSamples(node, grid);
  }

  private void updateRoot() {
    PositionNode root = tree.getRoot();
    accumulateWeights(root);
  }

  protected void accumulateWeights(PositionNode node) {
    Set descendants = tree.getDescendants(node);
    // once set, every following descendant contributes MAX_VALUE curves
    boolean invalid = false;
    for (Iterator it = descendants.iterator(); it.hasNext(); ) {
      PositionNode descendant = (PositionNode) it.next();
      Integer id = descendant.getId();
      double value = 0.0D;
      // Flagged descendants add nothing of their own because their value stays 0; their prices
      // only feed their children.
      if (!descendant.isFlagged()) {
        double px = tree.getPrice(id);
        double w = getWeight(id);
        value = px * w;
      }
      double[] grid = getNodeSamples(descendant);
      double atm = grid[(grid.length / 2)];

      double[] accPnl = new double[grid.length];

      if ((atm == Double.MAX_VALUE) && (value != 0.0D))
        invalid = true;
      if (invalid) {
        for (int i = 0; i < accPnl.length; i++) {
          accPnl[i] = Double.MAX_VALUE;
          if (guard != 0)
            break;
        }
      } else {
        for (int i = 0; i < accPnl.length; i++) {
          // Measured against the center price, so each curve is zero at the middle. For value 2
          // and grid 110, 100, 90 the curve is 20, 0, -20.
          accPnl[i] = (value * (grid[i] - atm));
          if (guard != 0)
            break;
        }
      }
      PositionNode tmpGroup = descendant;
      // Adds the curve into the descendant and each ancestor with a non-negative id, and stops at
      // the first ancestor with a negative id.
      while (tmpGroup.getId().intValue() >= 0) {
        double[] allPnl = getNodeValues(tmpGroup);
        if (allPnl == null)
          setNodeValues(tmpGroup, new double[accPnl.length]);
        allPnl = getNodeValues(tmpGroup);
        if (invalid) {
          for (int i = 0; i < accPnl.length; i++) {
            allPnl[i] = Double.MAX_VALUE;
            if (guard != 0)
              break;
          }
        } else {
          for (int i = 0; i < accPnl.length; i++) {
            allPnl[i] += accPnl[i];
            if (guard != 0)
              break;
          }
        }
        tmpGroup = tmpGroup.getParent();
      }
      // The first negative-id ancestor also gets the sum, but it is always added to, even when
      // invalid is set.
      double[] allPnl = getNodeValues(tmpGroup);
      if (allPnl == null)
        setNodeValues(tmpGroup, new double[accPnl.length]);
      allPnl = getNodeValues(tmpGroup);
      for (int i = 0; i < accPnl.length; i++) {
        allPnl[i] += accPnl[i];
        if (guard != 0)
          break;
      }
    }
  }

  private void resetTree(PositionNode node) {
    if(node == null)
      return;
    resetNode(node);
    for (Iterator it = node.getChildren().iterator(); it.hasNext(); ) {
      resetTree((PositionNode) it.next());
      if (guard != 0)
        break;
    }
  }

  /**
   * Existing Interpolators are kept, so calling this again only maps new nodes.
   */
  private void initNodes(PositionNode node) {
    if(node == null)
      return;
    Object tmp = nodeData.get(node);
    if (tmp == null)
      nodeData.put(node, new Interpolator());
    for (Iterator it = node.getChildren().iterator(); it.hasNext(); ) {
      initNodes((PositionNode) it.next());
      if (guard != 0)
        break;
    }
  }

  private double getWeight(Integer bd) {
    double rate = tree.getValueAt(bd);
    // A rate of exactly zero in the tree is treated as missing and replaced by the price source's
    // fallback weight.
    double w = rate == 0.0D ? model.getFallbackWeight(bd) : rate;

    return w;
  }

  public abstract VarResult getResult();

  public abstract VarSummaryType getSummaryType();

  protected static boolean isFinite(double val)
  {
    // Double.MAX_VALUE counts as not finite because this class uses it to mark unavailable values.
    return (!Double.isInfinite(val)) && (!Double.isNaN(val)) && (Double.MAX_VALUE != val);
  }

  protected static double convertCurrency(double value, String currencyCode) {
    // Zero returns before the currency check, so it needs no currency code or exchange rates.
    if (value == 0.0D)
      return 0.0D;
    if ((!isFinite(value)) || (currencyCode == null))
      return Double.MAX_VALUE;
    AppContext ctx = AppContext.getCurrent();
    ControlFlags flags = ctx.getControlFlags();
    // The target currency is "USD" unless a base currency is set in the control flags.
    String currentCode = "USD";

    if (flags.isBaseCurrencySet()) {
      currentCode = flags.getBaseSettings().getCurrency();
    }
    if (currentCode.equals(currencyCode)) {
      return value;
    }
    AccountSummary summary = flags.getSummary();
    if (summary == null) {
      return Double.MAX_VALUE;
    }
    CurrencyPosition pos = summary.getPosition(currencyCode);
    CurrencyPosition curPos = summary.getPosition(currentCode);
    if ((pos == null) || (curPos == null)) {
      return Double.MAX_VALUE;
    }
    // Converts through both currencies' exchange rates; for example 100 with rates 1.1 and 1.0
    // gives 110.
    return (value * pos.getExchangeRate() / curPos.getExchangeRate());
  }
}
