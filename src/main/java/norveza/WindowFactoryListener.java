/*
 * Window creator that restores a click-trader window from a saved configuration through its
 * controller. It passes a new DataEventListener tied to the same settings.
 */
package norveza;

import belvalio.WindowConfiguration;

import trader.common.WindowSettings;
import trader.common.factory.WindowCreator;

class WindowFactoryListener implements WindowCreator
{

  public void create(WindowConfiguration windowconfiguration, WindowSettings info)
  {
    ClickTraderWindowController.restoreWindow(owner, windowconfiguration, info, new DataEventListener(this, info), true);
  }

  WindowFactoryListener(ClickTraderWindowController controller)
  {
    owner = controller;
  }
  
  final ClickTraderWindowController owner;
}
