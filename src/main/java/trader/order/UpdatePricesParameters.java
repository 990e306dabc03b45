package trader.order;

/**
 * What an update of order prices works on.
 */
public class UpdatePricesParameters {
  /** The orders whose prices are updated. */
  public enum WhichOrders {
    ALL_ORDERS_ON_PAGE,
    SELECTED_ORDERS_ONLY,
    OPEN_ORDERS_ONLY,
    INACTIVE_ORDERS_ONLY
  }
}
