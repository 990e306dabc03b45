package norveza;

import java.util.Set;

import jclient.Instrument2;
import jclient.ResultCallback;

import trader.common.InstrumentBinding;

class InstrumentBinder
  implements InstrumentBinding
{
  final ClickTraderFrame window;

  InstrumentBinder(ClickTraderFrame window)
  {
    this.window = window;
  }

  public void bind(Instrument2 instrument, Set priceFeeds, Set updateTypes, ResultCallback callback)
  {
    // Passes the call unchanged to the window's ladder, which binds itself to the instrument.
    this.window.getTableModel().bindInstrument(instrument, priceFeeds, updateTypes, callback);
  }
}
