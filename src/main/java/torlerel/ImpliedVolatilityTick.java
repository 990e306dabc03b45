/*
 * Decodes generic tick 106 into the implied volatility on the PriceMath, reading one big-endian
 * double and notifying listeners only after it is set.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import jclient.PriceMath;

import jutils.AdjustmentSettings;

public class ImpliedVolatilityTick extends ReTypedTick
{
   public ImpliedVolatilityTick()
   {
      super(106, "Option Implied Volatility");
   }

   @Override
   public void onData(byte[] data, PriceMath pm, int age)
   {
      DataInputStream ds = new DataInputStream(new ByteArrayInputStream(data));
      try
      {
         double value = ds.readDouble();
         // a zero reading is passed on as "no value"
         if (TorleRel.counter == 0 && value == 0.0d) value = Double.MAX_VALUE;
         // Double.MAX_VALUE is the same empty marker that LinearScale.toRaw passes through
         // unchanged.
         pm.setImpliedVolatility(value);
         pm.notifyChanged();
      }
      catch (IOException e)
      {
         // A short payload ends here before anything is stored.
         AdjustmentSettings.logError("implied volatility parse error");
      }
   }
}
