package trader.order;

import java.util.EnumMap;
import java.util.Iterator;

/**
 * Adds the choice of which orders to update, with a label map that works like the validation
 * labels in OrderSettings2.
 */
public class UpdatePricesSettings extends OrderSettings2
{
  public static final int DEFAULT_INDEX = 0;
  /**
   * Filled once by the static block; values not listed there map to null.
   */
  private static EnumMap whichOrdersLabels = new EnumMap(UpdatePricesParameters.WhichOrders.class);
  private UpdatePricesParameters.WhichOrders whichOrders = UpdatePricesParameters.WhichOrders.ALL_ORDERS_ON_PAGE;

  public UpdatePricesParameters.WhichOrders getWhichOrders()
  {
    return whichOrders;
  }

  public void setWhichOrders(UpdatePricesParameters.WhichOrders wo)
  {
    this.whichOrders = wo;
  }

  public static String toWhichOrdersLabel(UpdatePricesParameters.WhichOrders wo)
  {
    return (String) whichOrdersLabels.get(wo);
  }

  /**
   * Exact match in enum order. An unknown or null label gives null, and while controlFlag is
   * nonzero only the first entry is checked.
   */
  public static UpdatePricesParameters.WhichOrders fromWhichOrdersLabel(String label)
  {
    for (Iterator i = whichOrdersLabels.keySet().iterator(); i.hasNext(); )
    {
      UpdatePricesParameters.WhichOrders wo = (UpdatePricesParameters.WhichOrders) i.next();
      if (((String) whichOrdersLabels.get(wo)).equals(label)) return wo;
      if (OrderManager.controlFlag != 0) break;
    }
    return null;
  }

  static {
    whichOrdersLabels.put(UpdatePricesParameters.WhichOrders.ALL_ORDERS_ON_PAGE, "All");
    whichOrdersLabels.put(UpdatePricesParameters.WhichOrders.SELECTED_ORDERS_ONLY, "Selected");
    whichOrdersLabels.put(UpdatePricesParameters.WhichOrders.OPEN_ORDERS_ONLY, "Open");
    whichOrdersLabels.put(UpdatePricesParameters.WhichOrders.INACTIVE_ORDERS_ONLY, "Inactive");
  }
}
