package norveza;

import java.util.Observable;
import java.util.Observer;

class ConfigObserver
  implements Observer
{
  final ClickTraderWindow3 window;

  ConfigObserver(ClickTraderWindow3 window)
  {
    this.window = window;
  }

  /**
   * Told by the click-trader config's change notifier: the window shows the changed config.
   */
  public void update(Observable source, Object arg) {
    this.window.refresh();
  }
}
