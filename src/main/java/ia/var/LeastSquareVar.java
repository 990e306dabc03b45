/*
 * Scales each position by its correlation with a looked-up index. getValue sets the grid width
 * from weight, price and correlation, and computeVaR maps the worst grid move back through both
 * weights.
 */
package ia.var;

import brabeto.IaServices;

import jalvatra.api.VarSummaryType;

public class LeastSquareVar extends VarMethod {

  public LeastSquareVar(PositionTree tree, PriceSource model) {
    super(tree, model);
  }
  
  @Override
  public VarSummaryType getSummaryType() {
    return VarSummaryType.LEASTSQUARE;
  }
  
  @Override
  protected double getValue(int refId) {
    CovarianceCache cache = IaServices.getInstance().getVarContext();
    PriceSource model = getModel();
    double v = cache.getCorrelation(refId, lookupIndex(refId));
    double p = model.getPrice(refId);
    return cache.getWeight(refId) * p * v;
  }
  
  @Override
  protected double computeVaR(double[] grid, int assetId, int maxIndex) {
    CovarianceCache cache = IaServices.getInstance().getVarContext();
    getModel();
    int index = lookupIndex(assetId);
    double sr = cache.getWeight(index);
    double sk = cache.getWeight(assetId);
    // The middle grid cell serves as the reference price.
    double p = grid[grid.length / 2];
    double v = cache.getCorrelation(assetId, index);
    double basicValue = grid[maxIndex] / p - 1;
    // Example: worst cell 110, middle 100, sr 2, sk 1, v 0.5 gives 0.1 * 2 / 0.5 = 0.4.
    return basicValue * (sr / (sk * v));
  }
  
}
