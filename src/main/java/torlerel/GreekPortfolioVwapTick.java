/*
 * Hands each greek portfolio VWAP payload to the first subscriber as a TickDataRecipient, which
 * reads the stream itself. It is offered only to VWAP portfolios in USD, and supports returns
 * false for every security type.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Set;

import jclient.Instrument2;
import jclient.PriceMath;

import jfix.InstrumentType;

import jutils.AdjustmentSettings;

/**
 * Greek portfolio VWAP data, passed on to the first subscriber.
 */

public class GreekPortfolioVwapTick extends TorleRel {

  public GreekPortfolioVwapTick() {
    super(GREEK_PORTFOLIO_VWAP_TYPE,"GreekPortfolioVWAP");
  }

  @Override
  public void onData(byte[] data, PriceMath ec, int ttype) {
    Set subscr=ec.getInstrument().getSubscriptions().getGreekPortfolioVwapSubscribers();
    if (subscr==null||subscr.size()==0) {
       AdjustmentSettings.
         info("ignore greek portfolio VWAP data: no subcriber anymore");
       return;
     }
     // With several subscribers, the set's iteration order decides which one gets the data.
     TickDataRecipient tdr=(TickDataRecipient)subscr.iterator().next();
     ByteArrayInputStream bin = new ByteArrayInputStream(data);
     DataInputStream di = new DataInputStream(bin);
     tdr.receive(di);
  }

  @Override
  public boolean supports(InstrumentType securityType) {
    return false;
  }

  @Override
  public boolean isAvailable(Instrument2 c) {
    // A null instrument stays false, unlike GreekPortfolioTick; a non-VWAP instrument returns
    // false at once.
    boolean avail=false;
    if (c!=null) {
      if (!c.isVwapPortfolio())
        return false;
      else
        avail="USD".equals(c.getCurrency());
    }
    return avail;
  }
}
