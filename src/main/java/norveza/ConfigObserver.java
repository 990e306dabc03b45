package norveza;

import java.util.Observable;
import java.util.Observer;

class ConfigObserver
  implements Observer
{
  final ClickTraderFrame window;

  ConfigObserver(ClickTraderFrame window)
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
