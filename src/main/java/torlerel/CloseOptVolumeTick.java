/*
 * Reads one big-endian int as the closing option volume and fires a change. Availability comes
 * from ReTypedTick, so only instruments whose type has options get this tick.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import jclient.PriceMath;

import jutils.AdjustmentSettings;

public class CloseOptVolumeTick extends ReTypedTick {
  public CloseOptVolumeTick() {
    super(CLOSE_OPT_VOLUME_TYPE,"Close Opt Volume");
  }

  @Override
  public void onData(byte[] data, PriceMath ec, int ttype) {
    DataInputStream in =
        new DataInputStream(new ByteArrayInputStream(data));
      try {
        ec.setCloseOptionVolume(in.readInt());
        ec.fireChanged();
      }
      catch (IOException ex) {
        // With fewer than four bytes nothing is set and no change event fires.
        AdjustmentSettings.warn("close option volume parse error");
      }
  }
}
