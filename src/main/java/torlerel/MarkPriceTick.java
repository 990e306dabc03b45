/*
 * Mark price tick, created with TICK_TYPE_221 as its secondary type. It writes one big-endian
 * double into the instrument's trading info. It is offered only when mark price is enabled
 * app-wide and the instrument's permissions allow it.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.PriceMath;

import jutils.AdjustmentSettings;

/**
 * Mark Price tick.
 */

public class MarkPriceTick extends TorleRel {
  public MarkPriceTick() {
    super(MARK_PRICE_TYPE,TICK_TYPE_221,"Mark Price");
  }
  
  @Override
  public void onData(byte[] data, PriceMath ec, int ttype) {
    try {
      DataInputStream in =
          new DataInputStream(new ByteArrayInputStream(data));
      // The value goes to trading info, not to the price model, and no fireChanged follows.
      double marketPrice = in.readDouble();
      ec.getInstrument().getTradingInfo().setMarkPrice(marketPrice);
    }
    catch (Exception e) {
      AdjustmentSettings.error("market price parse error",e);
    }
  }

  @Override
  public boolean isAvailable(Instrument2 c) {
    // The app flag is checked first, so permissions are never consulted while mark price is
    // disabled.
    boolean avail=AppContext.getInstance().isMarkPriceEnabled();
    if (!avail) {
      return false;
    }
    avail=c.getTradingInfo().getPermissions().allowsMarkPrice();
    if (avail) return true;
    return false;
  }
}
