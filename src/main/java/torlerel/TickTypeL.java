package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import jclient.Instrument2;
import jclient.PriceMath;

import jutils.AdjustmentSettings;

/**
 * Generic tick 233: the last trade, sent as one big-endian 8-byte double.
 */
public class TickTypeL extends TorleRel
{
   public TickTypeL()
   {
      super(TICK_TYPE_233, "Last");
   }

   /**
    * Every instrument trades, so the tick is always available.
    */
   @Override
   public boolean isAvailable(Instrument2 c)
   {
      return true;
   }

   @Override
   public void onData(byte[] data, PriceMath pm, int age)
   {
      DataInputStream ds = new DataInputStream(new ByteArrayInputStream(data));
      try
      {
         pm.setLastPrice(ds.readDouble());
         pm.notifyChanged();
      }
      catch (IOException e)
      {
         AdjustmentSettings.logError("last tick parse error");
      }
   }
}
