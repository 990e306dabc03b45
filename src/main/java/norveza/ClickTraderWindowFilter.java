/*
 * Window filter that accepts an update only from a click-trader book window whose book controller
 * shows the very same Instrument2 object as the target. The comparison is by reference, so an
 * equal but distinct instrument object is rejected.
 */
package norveza;

import lannovio.BookWindow;
import lannovio.IRestrictedWindow;

import jclient.Instrument2;
import jclient.UpdateContext;

import trader.common.WindowFilter;

class ClickTraderWindowFilter implements WindowFilter
{
  final Instrument2 targetInstrument;
  final ClickTraderWindowController owner;
  
  public boolean accept(UpdateContext data)
  {
    BookWindow bookWindow = (BookWindow) data;
    return (bookWindow.getWindowType() == IRestrictedWindow.Type.CLICK_TRADER_WINDOW) ? (targetInstrument == bookWindow.getBookController().getInstrument()) : false;
  }

  ClickTraderWindowFilter(ClickTraderWindowController controller, Instrument2 targetInstrument)
  {
    owner = controller;
    this.targetInstrument = targetInstrument;
  }
}
