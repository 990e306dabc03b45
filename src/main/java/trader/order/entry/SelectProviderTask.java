/*
 * Selects, in a volatility panel's hedge contract combo, the first option contract whose lot size
 * equals the given instrument's. Items are scanned in order and the scan stops at the first match.
 * If nothing matches, the selection stays as it was.
 */
package trader.order.entry;

import jclient.Instrument2;

class SelectProviderTask implements Runnable
{
  final Instrument2              order;
  final LiquidityProviderListener listener;

// ---------------------------------------------------------------
  SelectProviderTask(LiquidityProviderListener listener, Instrument2 orderInstrument)
  {
    this.listener = listener;
    this.order    = orderInstrument;
  }

// ---------------------------------------------------------------
  public void run()
  {
    boolean bypass = EntryFlags.bypass;
    int ind = 0;
    // The item count is read again on each pass. With bypass, the loop leaves after the first item
    // without selecting anything.
    while (ind < VolatilityPanel.accessHedgeContractCombo(listener.combo).getItemCount())
    {
      Object obj = VolatilityPanel.accessHedgeContractCombo(listener.combo).getItemAt(ind);
      if (!bypass)
      {
        if (obj instanceof optionmodel.order.OptionContract
            && ((optionmodel.order.OptionContract)obj).getLotSize() == order.getLotSize())
        {
          VolatilityPanel.accessHedgeContractCombo(listener.combo).setSelectedIndex(ind);
          return;
        }
        ind++;
      }
      if (bypass)
        break;
    }
  }
}
