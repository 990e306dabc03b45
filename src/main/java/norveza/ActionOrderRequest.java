package norveza;

import jclient.Instrument2;
import jclient.Order;

import pelbetec.CreateOrderAction;

import trader.order.MenuActionHandler;
import trader.order.TransmitKey;

/**
 * The key of the orders a click or hotkey on a click-trader ladder places: an order of the ladder's
 * instrument that came out without a size takes the size of the window's size box, and each such
 * order is logged in the window as a new order.
 */
class ActionOrderRequest extends TransmitKey
{
  /** The hotkey action the orders are made for. */
  private final CreateOrderAction action;
  private final ClickTraderFrame window;
  private final Instrument2 instrument;
  private final int size;

  ActionOrderRequest(CreateOrderAction action, ClickTraderFrame window, Instrument2 instrument, int size)
  {
    this.action = action;
    this.window = window;
    this.instrument = instrument;
    this.size = size;
  }

  @Override
  public void onOrderResult(Order order, MenuActionHandler handler)
  {
    if (order.getInstrument() != instrument)
    {
      return;
    }
    if (order.getSize() == 0 && size > 0)
    {
      order.setQuantity(size);
    }
    window.addLogEntry(order, 1);
  }
}
