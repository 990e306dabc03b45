package norveza;

import veldaren.OrderFields;

class LadderSizeSupplier
  implements OrderFields
{
  final OrderHotkeyHandler handler;
  final ClickTraderTable table;

  LadderSizeSupplier(OrderHotkeyHandler handler, ClickTraderTable table)
  {
    this.handler = handler;
    this.table = table;
  }

  /**
   * The short sale dialog of an order clicked on the ladder allocates the size the window's size
   * box holds when the dialog asks.
   */
  public int getQuantity() {
    return this.table.getSession().getSizeValue();
  }
}
