package norveza;

import java.util.Observable;
import java.util.Observer;

class SessionObserver
  implements Observer
{
  final ClickTraderTable table;

  SessionObserver(ClickTraderTable table)
  {
    this.table = table;
  }

  /**
   * Told when the session series of the table's instrument gets new data: a refresh of the whole
   * ladder is scheduled through the table's schedule throttle.
   */
  public void update(Observable source, Object arg) {
    ClickTraderTable.accessScheduleThrottle(this.table).trigger();
  }
}
