/*
 * Supplies the order size as the int value of the window's size field, read anew on each call.
 */
package trader.order.entry;

import veldaren.OrderFields;

// --------------------------------------------------------------------------
class SizeSupplier implements OrderFields
{
  final OrderEntryWindow window;

  SizeSupplier(OrderEntryWindow window) { this.window = window; }

// ---------------------------------------------------------------
  public int getQuantity() { return window.getQuoteModel().getSizeField().getValue().intValue(); }
}
