/*
 * Grid-based VaR for the root children of a position tree. A subclass value sets each position's
 * grid spread, and each grid is filled, centred and summed into a total grid. The total at
 * findMaxIndex gives the portfolio figure, and computeVaR turns the last added position's grid at
 * that index into a standalone figure. getResult converts grids by currency, while
 * calculateSummary multiplies them by subscribed quantities and reports failure with
 * Double.MAX_VALUE.
 */
package ia.var;

import jalvatra.SubscriptionManager;

import java.util.Iterator;
import java.util.Set;

import jclient.AppContext;
import jclient.Instrument2;

import jalvatra.api.FormattedDouble;

/** Base of the grid based VaR approaches. 
 * 
 */
public abstract class VarMethod extends VarTreeCalculator {

  /** Constructor. */
  protected VarMethod(PositionTree tree, PriceSource model) {
    super(tree, model);
  }
  
  /**
   * Gets the last accumulated position's grid, its ID and the index chosen in the total.
   */
  protected abstract double computeVaR(double[] grid, int assetId, int maxIndex);

  @Override
  public VarResult getResult() {
    double[] total = new double[getGridSize()];
    Set ids = tree.getRootChildren();
    PriceSource model = getModel();
    int maxId = 0;
    double[] maxGrid = new double[getGridSize()];
    // An empty tree yields zero for both figures.
    if (ids.size() == 0)
      return new VarResult(this, 0.0, 0.0);
    for (Iterator i = ids.iterator(); i.hasNext(); ) {
      PositionNode ref = (PositionNode)i.next();
      int refId = ref.getId();
      double price = model.getPrice(refId);
      double fuzzyCount = getValue(refId);
      // One non-finite value makes both figures Double.MAX_VALUE.
      if (!isFinite(fuzzyCount))
        return new VarResult(this, Double.MAX_VALUE, Double.MAX_VALUE);
      double[] grid = new double[getGridSize()];
      // Overwritten each pass, so only the last position's grid reaches computeVaR.
      maxGrid = grid;
      maxId = refId;
      // Half-width of the grid; example: value 2, 11 cells, rate 0.01 gives 2 * 10 / 2 * 0.01 =
      // 0.1.
      double d = fuzzyCount * (getGridSize() - 1) / 2.0 * getDefaultRate();
      fillGrid(price, d, grid);
      double[] correctedGrid = centerValues(ref, grid);
      int assetTreeId = ref.getId().intValue();
      Instrument2 instr = AppContext.getInstance().getInstruments().get(assetTreeId);
      String type = "unknown";
      // Positions without a known instrument convert with type "unknown".
      if (instr != null)
        type = instr.getCurrency();
      for (int gridIndex = 0; gridIndex < total.length; gridIndex++) {
        double value = convertCurrency(correctedGrid[gridIndex], type);
        total[gridIndex] += value;
      }
    }
    int maxIndex = findMaxIndex(total);
    double max = total[maxIndex];
    double standalone = computeVaR(maxGrid, maxId, maxIndex);
    return new VarResult(this, max, standalone);
  }
  
  /**
   * Weights grids by subscribed quantities and skips allowed positions with zero price. VarSummary
   * gets standalone before max.
   */
  public VarSummary calculateSummary() {
    double[] total = new double[getGridSize()];
    Set ids = tree.getRootChildren();
    PriceSource model = getModel();
    int maxId = 0;
    
    double[] maxGrid = new double[getGridSize()];
    double max = 0.0;
    if (ids.size() == 0)
      return new VarSummary(SubscriptionManager.varType, 0.0, 0.0, getSummaryType());
    for (Iterator i = ids.iterator(); i.hasNext(); ) {
      PositionNode ref = (PositionNode)i.next();
      int refId = ref.getId();
      double price = model.getPrice(refId);
      double fuzzyCount = getValue(refId);
      if (!isFinite(fuzzyCount)) {
        // A position without a finite value is skipped only if it is allowed and has no exposure.
        if (tree.isAllowed(ref) && tree.getPrice(Integer.valueOf(refId)) == 0.0)
          continue;
        // Here max works as an error flag; MAX_VALUE makes the check below reject the summary.
        max = Double.MAX_VALUE;
        break;
      }
      double[] grid = new double[getGridSize()];
      FormattedDouble quantity = SubscriptionManager.getInstance().getQuantities().get(Integer.valueOf(refId));
      // Without a subscribed quantity the grid cannot be weighted, so the summary becomes invalid.
      if (quantity == null) {
        max = Double.MAX_VALUE;
        break;
      }
      double d = fuzzyCount * (getGridSize() - 1) / 2.0 * getDefaultRate();
      fillGrid(price, d, grid);
      double[] correctedGrid = centerValues(ref, grid);
      if (correctedGrid == null) {
        max = Double.MAX_VALUE;
        break;
      }
      for (int gridIndex = 0; gridIndex < total.length; gridIndex++) {
        double value = correctedGrid[gridIndex] * quantity.getValue();
        total[gridIndex] += value;
      }
      // Set only after a position is fully added, so maxId stays 0 if all were skipped.
      maxId = refId;
      maxGrid = grid;
    }
    int maxIndex = findMaxIndex(total);
    boolean valid;
    // maxId 0 means nothing was accumulated; a negative maxIndex means no index was found.
    if (maxId == 0)
      valid = false;
    else if (maxIndex < 0)
      valid = false;
    else if (max == Double.MAX_VALUE)
      valid = false;
    else if (Double.isInfinite(max))
      valid = false;
    else if (Double.isNaN(max))
      valid = false;
    else
      valid = true;
    if (!valid)
      return new VarSummary(SubscriptionManager.varType, Double.MAX_VALUE, Double.MAX_VALUE, getSummaryType());
    // The real total replaces max only after validation.
    max = total[maxIndex];
    double standalone = computeVaR(maxGrid, maxId, maxIndex);
    return new VarSummary(SubscriptionManager.varType, standalone, max, getSummaryType());
  }
  
}
