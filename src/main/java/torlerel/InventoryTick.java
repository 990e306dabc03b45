/*
 * Reads one big-endian int and stores it as the instrument's shortable inventory code in its
 * trading info. It is offered to stocks only, and no change event is fired.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import jclient.Instrument2;
import jclient.PriceMath;

import jfix.InstrumentType;

import jutils.AdjustmentSettings;

public class InventoryTick extends TorleRel {
  public InventoryTick() {
    super(INVENTORY_TYPE,"inventory");
  }

  @Override
  public void onData(byte[] data, PriceMath ec, int ttype) {
    try {
      DataInputStream in =
          new DataInputStream(new ByteArrayInputStream(data));
      // If the payload is under four bytes, the error is logged and the previous code stays.
      int code = in.readInt();
      ec.getInstrument().getTradingInfo().setShortableInventory(
          code);
    }
    catch (Exception e) {
      AdjustmentSettings.error("Shortable parse error", e);
    }
  }
  
  @Override
  public boolean isAvailable(Instrument2 c) {
    return c.getInstrumentType() == InstrumentType.STOCK;
  }
}
