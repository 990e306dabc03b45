package scanner;

import feature.cscreen.ScreenData;

import jclient.Instrument2;

import trader.common.data.ComboListener;

/** Binds a newly created combo to its ScanSource.
 */
class ComboCreatedListener implements ComboListener
{
  final ScanSource orderListener;
  final ScanController scanner;

  ComboCreatedListener( ScanController controller, ScanSource rowListener)
  {
    scanner = controller;
    orderListener = rowListener;
  }

  public void onComboCreated( Instrument2 combo)
  {
    // The row is bound first, whatever the screen data state.
    orderListener.bindSource( combo);

    // Attach screen data only if the combo has none yet and the settings enable it
    if (combo.getScreenData() != null)
    {
      return;
    }
    // Existing screen data is never replaced; new data is added only when the option enables it.
    if (scanner.getSettings().getOptions().isScreenDataEnabled())
    {
      combo.setScreenData( new ScreenData());
    }
  }
}
