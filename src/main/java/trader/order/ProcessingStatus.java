package trader.order;

/**
 * How the preparation of an order ended before it is placed.
 */
public enum ProcessingStatus {
  COMPLETED
}
