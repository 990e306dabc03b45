package ia.var;

import jalvatra.api.VarSummaryType;

/**
 * The VaR of a portfolio as one method computed it: the standalone VaR of a single position and
 * the VaR of the whole portfolio. Double.MAX_VALUE in both marks a summary that could not be
 * computed.
 */
public class VarSummary {
  private final VarSummaryType requestedType;
  private final double standalone;
  private final double total;
  private final VarSummaryType summaryType;

  /**
   * @param requestedType the VaR type the subscriptions ask for
   * @param summaryType the type of the method that computed this summary
   */
  public VarSummary(VarSummaryType requestedType, double standalone, double total, VarSummaryType summaryType) {
    this.requestedType = requestedType;
    this.standalone = standalone;
    this.total = total;
    this.summaryType = summaryType;
  }

  public VarSummaryType getRequestedType() {
    return requestedType;
  }

  public double getStandalone() {
    return standalone;
  }

  public double getTotal() {
    return total;
  }

  public VarSummaryType getSummaryType() {
    return summaryType;
  }
}
