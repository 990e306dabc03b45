package feature.blotter;

import jclient.AppContext;
import jclient.RowType;

/**
 * The blotter's shared state: the control flags that the blotter classes read (every branch
 * assumes the default value 0), the client the blotter works for, and the row rules that its
 * order filters defer to.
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

  /**
   * A row can be cancelled from the blotter when it carries an order that the blotter controller
   * lets cancel (see BlotterController.isCancelable). Null rows and rows without an order cannot.
   */
  static boolean isCancelable(RowType row) {
    if (row == null || row.getSecurity() == null) {
      return false;
    }
    return BlotterController.isCancelable(row.getSecurity());
  }
}
