package jalrorio;

/**
 * Read-only view of a strategy's leg setup; CoveredCallPanel compares instances by identity.
 */
public interface LegParameters {

  int getLegCount();

  String getSymbol();
  String getUnderlying();
  String getExchange();

  boolean isCall();
  boolean isStockLeg();
  boolean isEditable();

  boolean isSelected();

}
