/*
 * Extends the order settings with the options of a price update over many orders: which orders to
 * touch, order type, time in force, market-to-limit conversion, per-side trailing and offset
 * amounts and a mirror flag. It exposes the base class's shared attributes and validation
 * instruction under other names. It keeps its own static label map for the which-orders choice,
 * built like the validation labels of the base class.
 */
package trader.order;

import java.util.EnumMap;
import java.util.Iterator;

import norrivio.Attributes;
import syvivio.OrderTypes;

public class UpdatePricesSettings extends OrderSettings2
{
  public static final int DEFAULT_INDEX = 0;
  /**
   * Filled in the static block; iteration follows the enum's declaration order.
   */
  private static EnumMap whichOrdersLabels = new EnumMap(UpdatePricesParameters.WhichOrders.class);
  /**
   * Defaults to all orders on the page, written as "All".
   */
  private UpdatePricesParameters.WhichOrders whichOrders = UpdatePricesParameters.WhichOrders.ALL_ORDERS_ON_PAGE;
  private boolean convertMktToLmt;
  /**
   * Null keeps the order type of each order.
   */
  private OrderTypes orderType;
  private String timeInForce;
  /**
   * Double.MAX_VALUE marks an amount as not set, as the prices of OrderSettings2 do.
   */
  private double buyTrailingAmt = Double.MAX_VALUE;
  private double buyOffsetAmount = Double.MAX_VALUE;
  private double sellTrailingAmt = Double.MAX_VALUE;
  private double sellOffsetAmount = Double.MAX_VALUE;
  private boolean mirrorImage = true;

  public UpdatePricesParameters.WhichOrders getWhichOrders()
  {
    return whichOrders;
  }

  public void setWhichOrders(UpdatePricesParameters.WhichOrders wo)
  {
    this.whichOrders = wo;
  }

  /**
   * Settings read back with an unknown label for the orders or the validation fault action are
   * not valid.
   */
  public boolean isValid()
  {
    return whichOrders != null && getValidationInstruction() != null;
  }

  /** The attributes that apply to both sides, such as the trading hours. */
  public Attributes getAttributes()
  {
    return getBaseAttributes();
  }

  /**
   * Reads and writes the same field as the base class's validation instruction.
   */
  public MultipleOrdersPresets.ValidationInstruction getValidationFaultAction()
  {
    return getValidationInstruction();
  }

  public void setValidationFaultAction(MultipleOrdersPresets.ValidationInstruction inst)
  {
    setValidationInstruction(inst);
  }

  /**
   * False unless set.
   */
  public boolean isConvertMktToLmt()
  {
    return convertMktToLmt;
  }

  public void setConvertMktToLmt(boolean flag)
  {
    this.convertMktToLmt = flag;
  }

  public OrderTypes getOrderType()
  {
    return orderType;
  }

  public void setOrderType(OrderTypes type)
  {
    this.orderType = type;
  }

  public String getTimeInForce()
  {
    return timeInForce;
  }

  public void setTimeInForce(String tif)
  {
    this.timeInForce = tif;
  }

  public double getBuyTrailingAmt()
  {
    return buyTrailingAmt;
  }

  public void setBuyTrailingAmt(double amount)
  {
    this.buyTrailingAmt = amount;
  }

  public double getBuyOffsetAmount()
  {
    return buyOffsetAmount;
  }

  public void setBuyOffsetAmount(double amount)
  {
    this.buyOffsetAmount = amount;
  }

  public double getSellTrailingAmt()
  {
    return sellTrailingAmt;
  }

  public void setSellTrailingAmt(double amount)
  {
    this.sellTrailingAmt = amount;
  }

  public double getSellOffsetAmount()
  {
    return sellOffsetAmount;
  }

  public void setSellOffsetAmount(double amount)
  {
    this.sellOffsetAmount = amount;
  }

  public boolean isMirrorImage()
  {
    return mirrorImage;
  }

  public void setMirrorImage(boolean flag)
  {
    this.mirrorImage = flag;
  }

  public static String toWhichOrdersLabel(UpdatePricesParameters.WhichOrders wo)
  {
    // Null for a choice that has no entry.
    return (String) whichOrdersLabels.get(wo);
  }

  public static UpdatePricesParameters.WhichOrders fromWhichOrdersLabel(String label)
  {
    // Linear search, which returns null for an unknown or null label. While controlFlag is nonzero
    // only the first key in enum order is tried, so other labels then give null, which makes
    // isValid false once the result is set.
    for (Iterator i = whichOrdersLabels.keySet().iterator(); i.hasNext(); )
    {
      UpdatePricesParameters.WhichOrders wo = (UpdatePricesParameters.WhichOrders) i.next();
      if (((String) whichOrdersLabels.get(wo)).equals(label)) return wo;
      if (OrderManager.controlFlag != 0) break;
    }
    return null;
  }

  static {
    // Each of the four choices has one label, and the labels must stay distinct for the reverse
    // lookup.
    whichOrdersLabels.put(UpdatePricesParameters.WhichOrders.ALL_ORDERS_ON_PAGE, "All");
    whichOrdersLabels.put(UpdatePricesParameters.WhichOrders.SELECTED_ORDERS_ONLY, "Selected");
    whichOrdersLabels.put(UpdatePricesParameters.WhichOrders.OPEN_ORDERS_ONLY, "Open");
    whichOrdersLabels.put(UpdatePricesParameters.WhichOrders.INACTIVE_ORDERS_ONLY, "Inactive");
  }
}
