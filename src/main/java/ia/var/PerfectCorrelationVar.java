/*
 * Treats each position as fully correlated with its looked-up index. Its value is the index's
 * weight times the position's price.
 */
package ia.var;

import brabeto.IaServices;

import jalvatra.api.VarSummaryType;

public class PerfectCorrelationVar extends VarMethod {

  public PerfectCorrelationVar(PositionTree tree, PriceSource model) {
    super(tree, model);
  }

  @Override
  public VarSummaryType getSummaryType() {
    return VarSummaryType.PERFECTCORRELATION;
  }
  
  @Override
  protected double getValue(int refId) {
    CovarianceCache cache = IaServices.getInstance().getVarContext();
    PriceSource model = getModel();
    double w = cache.getWeight(lookupIndex(refId));
    double p = model.getPrice(refId);
    return w * p;
  }

  @Override
  protected double computeVaR(double[] grid, int assetId, int maxIndex) {
    double p = grid[grid.length / 2];
    // Relative move of the worst cell from the middle cell; example: 95 against 100 gives -0.05.
    double value = (grid[maxIndex] - p) / p;
    return value;
  }

}
