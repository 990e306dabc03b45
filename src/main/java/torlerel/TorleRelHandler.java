package torlerel;

import app.marketdata.MarketDataType;

import jclient.ContractOrder;
import jclient.Instrument2;
import jclient.MarketDataRequest;
import jclient.UniqueId;

import rallero.IMktDataRecipient;
import rallero.MarketDataHandler;

import jutils.AdjustmentSettings;

/**
 * Handles the market data subscription for one generic tick type of an instrument.
 */
public class TorleRelHandler extends MarketDataHandler
{
  private final TorleRel tickType2;
  private final TorleRelManager manager;

  protected TorleRelManager getManager()
  {
    return manager;
  }

  public TorleRel getTickType()
  {
    return tickType2;
  }

  /**
   * The id of this generic tick type.
   */
  @Override
  public int getTickId()
  {
    return tickType2.resolveTickType();
  }

  public boolean isAvailable(Instrument2 client2)
  {
    return tickType2.isExcluded(client2);
  }

  public TorleRelHandler(TorleRelManager manager, TorleRel tickType2)
  {
    this.tickType2 = tickType2;
    this.manager = manager;
  }

  /**
   * Called when data is available
   */
  @Override
  public void onData(byte[] data)
  {
    // Decoding is delegated to the tick type, which writes into the client's price math.
    tickType2.onData(data, manager.getClient().getPriceMath(), manager.getClient().getConid());
    this.isAvailable(manager.getClient());
  }

  /**
   * Accepts live top-of-book requests ('1'); deep and snapshot ('3') requests are rejected.
   */
  @Override
  public void onRequest(char mode, int period, UniqueId server, IMktDataRecipient.DataSource source)
  {
    if (TorleRel.counter == 0)
    {
      if (mode == '1')
      {
        // A live request whose period maps to anything but TOP is rejected before any server or
        // subscribed state is recorded.
        if (MarketDataRequest.toMarketDataType(period) != MarketDataType.TOP)
        {
          AdjustmentSettings.logError("Error: don't subscribe to deep market data for gen tick");
          if (TorleRel.counter == 0) return;
        }
        setServer(server);
        setSubscribed(true);
      }
    }
    if (mode == '3')
    {
      AdjustmentSettings.logError("Error: don't subscribe to snapshot market data for gen tick");
    }
  }

  /**
   * Symbol, size, security type and market data come from the tick type for this client. Routing
   * comes from the client itself; the id is the one this tick was requested under.
   */
  public ContractOrder isExcluded(Instrument2 client2)
  {
    return new ContractOrder( this,
                               client2,
                               tickType2.getSymbol(client2),
                               tickType2.getSize(client2),
                               tickType2.getSecurityType(client2),
                               tickType2.resolveTickType(),
                               tickType2.getMarketData(client2),
                               client2.getPrimaryExchange(),
                               client2.getCurrency(),
                               client2.getAggGroup(),
                               null);
  }

  @Override
  public String toString()
  {
    // Used for diagnostics, listing the label, subscription state, source count and client
    // description.
    final String desc = isSubscribed() ? "subscribed" : "not subscribed";
    return tickType2.getLabel() + " " + desc + " " + getSourceCount() + " " + manager.getClient().getDescription();
  }
}
