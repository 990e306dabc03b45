/*
 * Package-private tick offered only for futures. It reads one big-endian double as the index
 * premium and then fires a change.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import jclient.Instrument2;
import jclient.PriceMath;

import jfix.InstrumentType;

import jutils.AdjustmentSettings;

class IndexFuturePremiumTick extends TorleRel {
  IndexFuturePremiumTick() {
    super(INDEX_FUTURE_PREMIUM_TYPE,"Index Future Premium");
  }

  @Override
  public boolean isAvailable(Instrument2 c) {
    return true;
  }

  @Override
  public boolean supports(InstrumentType securityType) {
    return securityType==InstrumentType.FUTURE;
  }

  @Override
  public void onData(byte[] data, PriceMath ec, int ttype) {
    DataInputStream in =
        new DataInputStream(new ByteArrayInputStream(data));
      try {
        ec.setIndexPremium(in.readDouble());
      }
      catch (IOException ex) {
        AdjustmentSettings.warn("Index premium parse error");
      }
    // This runs even when the read fails, so listeners are notified while the previous premium is
    // unchanged.
    ec.fireChanged();
  }
}
