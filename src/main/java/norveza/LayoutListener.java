package norveza;

import jclient.DeepRecord;
import jclient.Instrument2;
import jclient.ObservableRecord;
import jclient.ResultCallback;

class LayoutListener
  implements ResultCallback
{
  final ClickTraderTable table;
  final Instrument2 instrument;

  LayoutListener(ClickTraderTable table, Instrument2 instrument)
  {
    this.table = table;
    this.instrument = instrument;
  }

  /**
   * Each depth record of the instrument fills the size columns of the rows; the unsubscribe code
   * clears them.
   */
  public void onResult(ObservableRecord result, Integer statusCode) {
    ClickTraderTable.accessUpdateColumnSizesFor(this.table, this.instrument, (DeepRecord) result, statusCode);
  }
}
