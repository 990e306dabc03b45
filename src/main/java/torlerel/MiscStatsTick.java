/*
 * Decodes two count-prefixed lists into a NumericSettings: int id/int value pairs, then int
 * id/float value pairs. It then copies selected ids onto the price model, namely average volume
 * and the 13-, 26- and 52-week lows and highs. Ids not listed are read but not copied, and a
 * change event is fired after every payload.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import jclient.Instrument2;
import jclient.NumericSettings;
import jclient.PriceMath;

import jutils.AdjustmentSettings;

/**
 * Misc. Stats: a list of integer values followed by a list of float values,
 * each keyed by id.
 */

public class MiscStatsTick extends TorleRel {
  public MiscStatsTick() {
    super(MISC_STATS_TYPE,"Misc. Stats");
  }

  @Override
  public boolean isAvailable(Instrument2 c) {
    return true;
  }

  @Override
  public void onData(byte[] data, PriceMath ec, int ttype) {
    ByteArrayInputStream in = new ByteArrayInputStream(data);
    DataInputStream dis = new DataInputStream(in);

    NumericSettings nf = new NumericSettings();
    
    try {
      // Example: count 1, pair (TICK_ID_201, 5000), count 1, pair (TICK_ID_202, 10.5f) sets
      // average volume 5000 and the 13-week low from getDouble(TICK_ID_202).
      int n = dis.readInt();
      for (int i = 0; i < n; ++i) {
        // Java evaluates arguments left to right, so the id is read before its value.
        nf.setInt(dis.readInt(), dis.readInt());
      }
      // The same variable is reused for the float list's count; a count of zero or less skips its
      // loop.
      n = dis.readInt();
      for (int i = 0; i < n; ++i) {
        nf.setFloat(dis.readInt(), dis.readFloat());
      }

      // Each field is copied only when its id was present, so missing ids leave earlier values in
      // place.
      if (nf.hasKey(TorleRelIds.TICK_ID_201)) {
        ec.
            setAverageVolume(nf.getInt(TorleRelIds.TICK_ID_201));
      }
      if (nf.hasKey(TorleRelIds.TICK_ID_202)) {
        ec.setWeek13Low(nf.getDouble(TorleRelIds.TICK_ID_202));
      }

      if (nf.hasKey(TorleRelIds.TICK_ID_203)) {
        ec.setWeek26Low(nf.getDouble(TorleRelIds.TICK_ID_203));
      }

      if (nf.hasKey(TorleRelIds.TICK_ID_204)) {
        ec.setWeek52Low(nf.getDouble(TorleRelIds.TICK_ID_204));
      }
      
      if (nf.hasKey(TorleRelIds.TICK_ID_205)) {
        ec.setWeek13High(nf.getDouble(TorleRelIds.TICK_ID_205));
      }
      
      if (nf.hasKey(TorleRelIds.TICK_ID_206)) {
        ec.setWeek26High(nf.getDouble(TorleRelIds.TICK_ID_206));
      }

      if (nf.hasKey(TorleRelIds.TICK_ID_207)) {
        ec.setWeek52High(nf.getDouble(TorleRelIds.TICK_ID_207));
      }

    }
    catch (IOException e2) {
      // Copying happens only after both lists are read, so a truncated payload changes nothing,
      // though fireChanged below still runs.
      AdjustmentSettings.warn("Misc Stats parse error");
    }
    ec.fireChanged();
  }
}
