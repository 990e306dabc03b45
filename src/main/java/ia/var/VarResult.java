package ia.var;

/**
 * The value at risk that one calculator found for its position tree: the loss over the whole
 * tree at the worst grid point, and the loss of the position that point came from on its own.
 * Double.MAX_VALUE in either marks a result that could not be computed.
 */
public class VarResult {

  private final VarTreeCalculator calculator;
  private final double total;
  private final double standalone;

  public VarResult(VarTreeCalculator calculator, double total, double standalone) {
    this.calculator = calculator;
    this.total = total;
    this.standalone = standalone;
  }

  public double getTotal() {
    return total;
  }

  public double getStandalone() {
    return standalone;
  }
}
