package feature.blotter;

import jclient.AppContext;
import jclient.Order;
import jclient.RowType;

/**
 * The blotter's shared state: the control flags that the blotter classes read (every branch
 * assumes the default value 0) and the client the blotter works for.
 */
public class FieldSource {

  /** Control flag of the blotter's order, ticket and entry classes; 0 is the default. */
  public static int flag;

  /** Control flag of the controller and the destinations dialog; 0 is the default. */
  public static int isMasterSlotted;

  /** The client the blotter works for. */
  static AppContext client() {
    return AppContext.getInstance();
  }

  /** Whether the order is one of the blotter's: an order marked as a blotter order. */
  static boolean acceptsOrder(Order order) {
    return order != null && order.getAttributes() != null && order.getAttributes().isBlotterOrder();
  }

  /** Whether the row belongs in the blotter: the row of an algo, or of a blotter order. */
  static boolean acceptsRow(RowType row) {
    if (row == null) {
      return false;
    }
    return row.getAlgoRow() != null || acceptsOrder(row.getSecurity());
  }

  /** Whether the row's ticket may still be edited: it is neither done nor locked. */
  static boolean isEligible(RowType row) {
    return row != null && row.getSecurity() != null && !row.getSecurity().isDone()
        && !row.getSecurity().isLocked();
  }
}
