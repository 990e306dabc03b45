package jalrorio.data;

import elrelin.Contract;
import elrelin.SecurityDefinition;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.SelectionHandler;
import jclient.UpdateContext;

import trader.common.data.PositionCallback;

/**
 * Handles the reply to a combination request: the first definition becomes the combination
 * instrument and goes to the callback. A reply without definitions, or one no instrument can be
 * built from, is reported as a failure; a smart re-request says so in its message.
 */
class ComboLoadHandler
  implements SelectionHandler
{
  final ComboCache owner;
  private final PositionCallback callback;
  private final boolean smartRetry;

  ComboLoadHandler(ComboCache owner, PositionCallback callback, boolean smartRetry)
  {
    this.owner = owner;
    this.callback = callback;
    this.smartRetry = smartRetry;
  }

  public void handle(SecurityDefinition secDef, AppContext context, UpdateContext updateContext)
  {
    if (secDef == null || secDef.getDefinitions().size() == 0)
    {
      callback.onFailure(smartRetry ? "no combo definition on SMART" : "no combo definition");
      return;
    }
    Contract def = secDef.getDefinitions().get(0);
    Instrument2 ec = AppContext.getInstance().getInstrumentFactory().create(def, null);
    if (ec != null)
      callback.onInstrument(ec);
    else
      callback.onFailure("can't construct combo ec");
  }
}
