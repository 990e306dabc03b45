/*
 * Reads call and put open interest as two big-endian ints, stores both and fires a change. It is
 * offered to options and to instrument types that have options.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import jclient.Instrument2;
import jclient.PriceMath;

import jfix.InstrumentType;

import jutils.AdjustmentSettings;

public class OptionOpenInterestTick extends TorleRel {
  public OptionOpenInterestTick() {
    super(OPTION_OPEN_INTEREST_TYPE,"Option Open Interest");
  }
  @Override
  public boolean isAvailable(Instrument2 c) {
    InstrumentType t = c.getInstrumentType();
    return t==InstrumentType.OPTION||t.hasOptions();
  }
  @Override
  public void onData(byte[] data, PriceMath ec, int ttype) {
    
    DataInputStream in =
        new DataInputStream(new ByteArrayInputStream(data));
    try {
      // Both values are set only after both reads succeed, so a short payload leaves the two
      // counts unchanged and fires nothing.
      int callOpenInterest=in.readInt();
      int putOpenInterest=in.readInt();
      ec.setCallOpenInterest(callOpenInterest);
      ec.setPutOpenInterest(putOpenInterest);
      ec.fireChanged();
    }
    catch (IOException ex) {
      AdjustmentSettings.warn("option open interest parse error");
    }
  }
}
