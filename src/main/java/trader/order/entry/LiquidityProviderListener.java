/*
 * Answers a new contract for a volatility panel by scheduling SelectProviderTask, which picks the
 * matching hedge contract; messages and resets do nothing.
 */
package trader.order.entry;

import jclient.Instrument2;

import jutils.AdjustmentSettings;

import optionmodel.order.ContractListener;

class LiquidityProviderListener implements ContractListener
{
  final VolatilityPanel combo;

// ---------------------------------------------------------------
  LiquidityProviderListener(VolatilityPanel combo) { this.combo = combo; }

// ---------------------------------------------------------------
  public void onContract(Instrument2 liquidityContract)
  {
    // The selection runs as a later task rather than inside this callback.
    AdjustmentSettings.invokeLater(new SelectProviderTask(this, liquidityContract));
  }
// ---------------------------------------------------------------
  public void onMessage(String provider) { }

// ---------------------------------------------------------------
  public void onReset() { }
}
