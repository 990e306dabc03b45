/*
 * News tick requested under the fixed symbol NEWS, with the underlying's id and type and no order
 * options. Each payload is handed with its instrument to ReutersLinks.parse. It is offered only
 * when news is enabled in the app and ReutersLinks reports itself enabled.
 */
package torlerel;

import feature.rss.reuters.ReutersLinks;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.PriceMath;

import jalrorio.OrderOptions;

import jfix.InstrumentType;

import jutils.AdjustmentSettings;

/**
 * Top news tick.
 */

public class TopNewsTick extends TorleRel {
  public TopNewsTick() {
    super(TOP_NEWS_TYPE,"Top_News");
  }

  @Override
  public boolean supports(InstrumentType securityType) {
    return false;
  }

  @Override
  public String getSymbol(Instrument2 c) {
    return "NEWS";
  }

  

  @Override
  public int getSize(Instrument2 c) {
    // An option with underlying conid 456 is requested as 456; an instrument with underlying 0
    // uses its own conid.
    return c.getUnderlyingConid()==0?c.getConid():c.getUnderlyingConid();
  }

  @Override
  public InstrumentType getSecurityType(Instrument2 c) {
    return c.getUnderlyingType();
  }

  @Override
  public OrderOptions getMarketData(Instrument2 c) {
    return null;
  }

  @Override
  public void onData(byte[] data, PriceMath ec, int ttype) {
    try {
      ReutersLinks.parse(data,ec.getInstrument());
    }
    catch (Exception ex) {
      // Any exception from parsing is logged here, and this class changes no state itself.
      AdjustmentSettings.error("Top News parse error",ex);
    }
  }
  
  @Override
  public boolean isAvailable(Instrument2 c) {
    return AppContext.getInstance().isNewsEnabled()&&
        ReutersLinks.isEnabled();
  }


}
