/*
 * Turns a best-combo answer into an instrument and writes it into the order row found for its
 * locator, then refreshes the client. It logs when the instrument cannot be built or no row is
 * found, and does nothing when ComboCache.bypass is nonzero.
 */
package jalrorio.data;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Locator;
import jclient.OrderData;
import jclient.TableRowKey;

import jalrorio.BestComboListener;
import jalrorio.OrderOptions;

import elrelin.Contract;

import jutils.AdjustmentSettings;

public class LocationComboHandler
  implements BestComboListener
{
  private final AppContext client;
  private final Locator account;

  public LocationComboHandler(Locator account, AppContext client)
  {
    this.account = account;
    this.client = client;
  }

  public void onBestCombo(Contract def, OrderOptions opts)
  {
    Instrument2 ec =
      client.getInstrumentFactory().create(def, opts);

    if(ComboCache.bypass == 0)
    {
      if(ec != null)
      {
        // A null locator is handled like a row that cannot be found and ends in the
        // missing-location log.
        TableRowKey key = (account == null) ? null : client.getOrderRepository().findRow(account);

        if(key != null)
        {
          OrderData data =
            client.getOrderRepository().findOrder(key.row);

          if(data != null)
          {
            // When the order data already holds the instrument, nothing is written and no refresh
            // happens.
            if(data.contains(ec)) return;
            data.set(key.getColumn(), ec);
            client.refresh();
          }
        }
        else
        {
          AdjustmentSettings.log("can't construct best combo ec due to missing loc");
        }
      }
      else
      {
        AdjustmentSettings.log("can't construct best combo ec");
      }
    }
  }

}
