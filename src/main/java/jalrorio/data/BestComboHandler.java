/*
 * Turns a best-combo answer into an instrument for a position callback. onBestCombo builds the
 * instrument with the application's instrument factory and passes it to onInstrument; it calls
 * onFailure instead when the factory returns null or ComboCache.bypass is nonzero. Errors go to
 * onFailure.
 */
package jalrorio.data;

import jclient.AppContext;
import jclient.Instrument2;

import jalrorio.BestComboListener;
import jalrorio.OrderOptions;

import elrelin.Contract;

import trader.common.data.PositionCallback;

public class BestComboHandler
  implements BestComboListener
{
  private final PositionCallback callback;

  public BestComboHandler(PositionCallback callback)
  {
    this.callback = callback;
  }

  public void onBestCombo(Contract contract, OrderOptions options)
  {
    Instrument2 ec =
      AppContext.getInstance().getInstrumentFactory().create(contract, options);

    if(ComboCache.bypass == 0 && ec != null)
    {
      callback.onInstrument(ec);
    }
    else
    {
      callback.onFailure("can't construct best combo ec");
    }
  }

  public void onError(String error)
  {
    if(ComboCache.bypass != 0 || callback!=null)
      callback.onFailure(error);
  }

}
