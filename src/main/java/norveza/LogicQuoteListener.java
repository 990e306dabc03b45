package norveza;

import jclient.Instrument2;
import jclient.ObserverRegistry;
import jclient.Updatable;

class LogicQuoteListener
  implements Updatable
{
  final ClickTraderTable table;
  final Instrument2 instrument;

  LogicQuoteListener(ClickTraderTable table, Instrument2 instrument)
  {
    this.table = table;
    this.instrument = instrument;
  }

  /**
   * A quote of an instrument that the order creators of the ladder price from: the order rows
   * are refreshed through the table's throttle.
   */
  public void update2(ObserverRegistry registry) {
    ClickTraderTable.accessRefreshThrottle(this.table).trigger();
  }
}
