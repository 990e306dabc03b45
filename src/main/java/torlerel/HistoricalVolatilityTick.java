/*
 * Decodes generic tick 104. It reads one big-endian double from the payload, stores it as the
 * historical volatility on the PriceMath, then calls notifyChanged so listeners see the new value.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import jclient.PriceMath;

import jutils.AdjustmentSettings;

public class HistoricalVolatilityTick extends ReTypedTick
{
   public HistoricalVolatilityTick()
   {
      super(104, "Historical Volatility");
   }

   @Override
   public void onData(byte[] data, PriceMath pm, int age)
   {
      DataInputStream ds = new DataInputStream(new ByteArrayInputStream(data));
      try
      {
         pm.setHistoricalVolatility(ds.readDouble());
         pm.notifyChanged();
      }
      catch (IOException e)
      {
         // Reached on a payload shorter than eight bytes; nothing is stored or notified.
         AdjustmentSettings.logError("history volatility parse error");
      }
   }

}
