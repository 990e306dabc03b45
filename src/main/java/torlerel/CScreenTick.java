/*
 * CScreen tick, offered only to instruments that carry CScreen info. It is requested under one
 * fixed symbol, and each payload is handed to CScreenParser, which applies it straight to the
 * price model.
 */
package torlerel;

import feature.cscreen.CScreenParser;

import jclient.Instrument2;
import jclient.PriceMath;

/**
 * CScreen data
 */

public class CScreenTick extends TorleRel {
  
  public CScreenTick() {
    super(CSCREEN_TYPE,"CScreen");
  }

  @Override
  public boolean isAvailable(Instrument2 c) {
    return c.getCScreenInfo()!=null;
  }

  @Override
  public void onData(byte[] data, PriceMath ec, int ttype) {
    CScreenParser cp = new CScreenParser(data);
    cp.applyTo(ec);
  }
  
  @Override
  public String getSymbol(Instrument2 c) {
    return "MIBSX";
  }

}
