/*
 * Receives the outcome of a combo creation for the given legs. On success, the ready combo is
 * bound to the ScanSource passed in at construction. On failure, an error naming the legs is
 * logged.
 */
package scanner;

import jalrorio.ComboLegs;

import jclient.Instrument2;

import jutils.AdjustmentSettings;

import trader.common.data.PositionCallback;

/** Adapter class connecting the PositionCallback with a ScanSource */
class ComboCallback implements PositionCallback
{
  final ScanSource orderListener;
  final ComboLegs legs;
  final ScanController scanner;

  ComboCallback( ScanController controller, ScanSource rowListener, ComboLegs comboLegs)
  {
    scanner = controller;
    orderListener = rowListener;
    legs = comboLegs;
  }

  public void onComboReady( Instrument2 combo)
  {
    orderListener.bindSource( combo);
  }

  public void onComboError( String errMessage)
  {
    // On failure the source is left unbound, and the legs appear in the log only through their
    // string form.
    AdjustmentSettings.logError(
      "can't create combo [" + errMessage + "] for legs [" + legs + "]");
  }
}
