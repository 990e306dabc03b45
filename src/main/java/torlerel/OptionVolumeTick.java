/*
 * Decodes generic tick 100, the option volume. Two big-endian ints, call volume then put volume,
 * are read from the payload, and both are stored on the PriceMath before a single notifyChanged.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import jclient.PriceMath;

import jutils.AdjustmentSettings;

public class OptionVolumeTick extends ReTypedTick
{
   public OptionVolumeTick()
   {
      super(100, "Option Volume");
   }

   @Override
   public void onData(byte[] data, PriceMath pm, int age)
   {
      DataInputStream ds = new DataInputStream(new ByteArrayInputStream(data));
      try
      {
         // Both reads finish before either setter runs, so a payload shorter than eight bytes
         // fails without updating one volume and leaving the other stale.
         int callVol = ds.readInt();
         int putVol = ds.readInt();
         pm.setCallVolume(callVol);
         pm.setPutVolume(putVol);
         pm.notifyChanged();            
      }
      catch (IOException e)
      {
         AdjustmentSettings.logError("option volume parse error");
      }
   }
}
