/*
 * Decodes generic tick 107. The payload's leading eight bytes are read as a big-endian double,
 * stored as the close volatility on the PriceMath and announced through notifyChanged.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import jclient.PriceMath;

import jutils.AdjustmentSettings;

public class CloseVolatilityTick extends ReTypedTick
{
   public CloseVolatilityTick()
   {
      super(107, "Close Volatility");
   }

   @Override
   public void onData(byte[] data, PriceMath pm, int age)
   {
      DataInputStream ds = new DataInputStream(new ByteArrayInputStream(data));
      try
      {
         pm.setCloseVolatility(ds.readDouble());
         pm.notifyChanged();
      }
      catch (IOException e)
      {
         // A payload shorter than eight bytes throws EOFException before the setter runs, so the
         // PriceMath keeps its previous value.
         AdjustmentSettings.logError("close volatility parse error");
      }
   }

}
