package norveza;

import jclient.Instrument2;
import jclient.OrderCreator;

import jfix.OrderCodes;

import syvivio.OrderTypes;

import trader.common.TradeListener;
import trader.order.OrderSource2;
import trader.order.TransmitKey;

/**
 * Trades from the info bar of a click-trader window: a market order of the side asked for, of the
 * size the window's size box holds, goes out through the window's hotkey handler.
 */
class ClickTraderTradeListener implements TradeListener
{
  final ClickTraderFrame window;

  ClickTraderTradeListener(ClickTraderFrame window)
  {
    this.window = window;
  }

  public void tradeRequested(Instrument2 instrument, boolean buy)
  {
    if (Instrument2.isEmpty(instrument))
    {
      return;
    }
    OrderCreator creator = new OrderCreator(OrderSource2.BOOK_TRADER);
    creator.setSide(buy ? OrderCodes.BUY_CODE : OrderCodes.SELL_CODE);
    creator.setOrderType(OrderTypes.MARKET);
    creator.setSize(window.getSizeValue());
    window.getHotkeyHandler().transmit(creator, instrument, TransmitKey.DEFAULT);
  }
}
