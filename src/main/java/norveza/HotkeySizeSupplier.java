package norveza;

import veldaren.OrderFields;

class HotkeySizeSupplier
  implements OrderFields
{
  final OrderHotkeyHandler handler;
  final int size;

  HotkeySizeSupplier(OrderHotkeyHandler handler, int size)
  {
    this.handler = handler;
    this.size = size;
  }

  /**
   * The short sale dialog of a hotkey order allocates the size the order was created with.
   */
  public int getQuantity() {
    return this.size;
  }
}
