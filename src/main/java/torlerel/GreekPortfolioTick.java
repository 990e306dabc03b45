/*
 * Hands each greek portfolio payload to one subscriber, which reads the stream itself using its
 * model's parameters. Availability is limited to model portfolios and USD stocks, and supports
 * returns false for every security type.
 */
package torlerel;

import feature.greekportfolio.StatusFlags;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Set;

import jclient.Instrument2;
import jclient.PriceMath;

import jfix.InstrumentType;

import jutils.AdjustmentSettings;

/**
 * Greek portfolio data, passed on to the first subscriber.
 */

public class GreekPortfolioTick extends TorleRel {
  
  public GreekPortfolioTick() {
    super(GREEK_PORTFOLIO_TYPE,"GreekPortfolio");
  }
  
  
  
  @Override
  public void onData(byte[] data, PriceMath ec, int ttype) {
    Set subscr=ec.getInstrument().getSubscriptions().getGreekPortfolioSubscribers();
    // A null or empty subscriber set means the payload is logged and dropped.
    if (subscr==null||subscr.size()==0) {
      AdjustmentSettings.info(
                        "ignore greek portfolio data: no subcriber anymore");
      return;
    }
    // Only the first subscriber in the set's iteration order receives the data, and it must be a
    // StatusFlags or the cast throws.
    StatusFlags tdr=(StatusFlags)subscr.iterator().next();
    ByteArrayInputStream bin = new ByteArrayInputStream(data);
    DataInputStream di = new DataInputStream(bin);
    tdr.read(di,tdr.getModel().getParameters());
  }

  @Override
  public boolean supports(InstrumentType securityType) {
    return false;
  }

  @Override
  public boolean isAvailable(Instrument2 c) {
    // A null instrument counts as available here, unlike in GreekPortfolioVwapTick.
    if (c==null) {
      return true;
    }
    boolean avail=false;
    if (c.isModelPortfolio()) {
      avail=true;
    } else {
      
      // otherwise only USD stocks
      if (c.isStock()) {
        // A stock in any other currency gets false, as does any non-stock that is not a model
        // portfolio.
        avail="USD".equals(c.getCurrency());
      }
    }
    return avail;
  }
}
