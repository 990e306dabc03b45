package norveza;

import jclient.Instrument2;
import jclient.ObserverRegistry;
import jclient.Updatable;

class SpotQuoteListener
  implements Updatable
{
  final ClickTraderTable table;
  final Instrument2 instrument;

  SpotQuoteListener(ClickTraderTable table, Instrument2 instrument)
  {
    this.table = table;
    this.instrument = instrument;
  }

  /**
   * An instrument with no depth book shows its quote: the bid and ask size columns are filled
   * from the instrument's quote.
   */
  public void update2(ObserverRegistry registry) {
    ClickTraderTable.accessUpdateColumnSizes(this.table, this.instrument, this.instrument.getQuote());
  }
}
