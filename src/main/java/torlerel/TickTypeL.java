package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import jclient.Instrument2;
import jclient.PriceMath;

import jutils.AdjustmentSettings;

/**
 * Generic tick 233: the last trade and the day's totals, as big-endian fields in this order: the
 * last price (8-byte double), the last size (4-byte int), the day's volume (4-byte int) and the
 * day's volume-weighted average price (8-byte double). A shorter payload carries the leading
 * fields only.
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
         if (ds.available() >= 4)
         {
            pm.setLastSize(ds.readInt());
         }
         if (ds.available() >= 4)
         {
            pm.setVolume(ds.readInt());
         }
         if (ds.available() >= 8)
         {
            pm.setVwap(ds.readDouble());
         }
         pm.notifyChanged();
      }
      catch (IOException e)
      {
         AdjustmentSettings.logError("last tick parse error");
      }
   }
}
