package norveza;

import java.util.Observable;
import java.util.Observer;

class PositionObserver
  implements Observer
{
  final ClickTraderTable table;

  PositionObserver(ClickTraderTable table)
  {
    this.table = table;
  }

  /**
   * Told when an order of the table, or the position the order monitor keeps for the window,
   * changes: the order rows are refreshed through the table's throttle.
   */
  public void update(Observable source, Object arg) {
    ClickTraderTable.accessRefreshThrottle(this.table).trigger();
  }
}
