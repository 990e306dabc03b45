/*
 * Runnable that opens a new click-trader window for one instrument. It casts the listener's
 * configuration to StoredWindowSettings, so that configuration must be of that type.
 */
package norveza;

import jclient.Instrument2;

import trader.common.StoredWindowSettings;

class ShowWindowTask implements Runnable
{
  final DataEventListener listener;
  
  public void run()
  {
    new ClickTraderWindow(selectedItem, (StoredWindowSettings) listener.configuration, true);
  }

  final Instrument2 selectedItem;

  ShowWindowTask(DataEventListener dataeventlistener, Instrument2 selectedItem)
  {
    listener = dataeventlistener;
    this.selectedItem = selectedItem;
  }
}
