/*
 * Takes the instruments a security definition request returns and queues a switch of the
 * click-trader window to the first one on the event thread; an error message goes to
 * AdjustmentSettings.showError.
 */
package norveza;

import javax.swing.SwingUtilities;

import elrelin.SecDefListener;

import jclient.Instrument2;

import jutils.AdjustmentSettings;

class SecDefReceiver
  implements SecDefListener
{
  final ClickTraderFrame window;

  SecDefReceiver(ClickTraderFrame window)
  {
    this.window = window;
  }

  /**
   * The first instrument picked is shown in the window, on the event thread.
   */
  public void receive(Instrument2[] instruments) {
    // A null or empty array, or a null first entry, switches nothing; entries after the first are
    // ignored.
    if (instruments != null && instruments.length > 0 && instruments[0] != null) {
      SwingUtilities.invokeLater(new InstrumentSwitchTask(this.window, instruments[0]));
    }
  }

  public void handleError(String message) {
    AdjustmentSettings.showError(message);
  }
}
