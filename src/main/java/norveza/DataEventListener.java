/*
 * Position callback that, for each instrument it receives, schedules a task with
 * AdjustmentSettings.runLater to open a click-trader window with the stored settings. It shows any
 * error message it receives.
 */
package norveza;

import jclient.Instrument2;

import jutils.AdjustmentSettings;

import trader.common.WindowSettings;
import trader.common.data.PositionCallback;

class DataEventListener implements PositionCallback
{
  public void onInstrument(Instrument2 instrument)
  {
    AdjustmentSettings.runLater(new ShowWindowTask(this, instrument));
  }

  public void onError(String s)
  {
    AdjustmentSettings.showError(s);
  }

  final WindowSettings configuration;
  final WindowFactoryListener factory;

  DataEventListener(WindowFactoryListener windowfactorylistener, WindowSettings info)
  {
    factory = windowfactorylistener;
    configuration = info;
  }
}
