/*
 * Shared singleton formatter that shortens volumes with a K, M or B suffix and three decimals.
 */
package jclient;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class VolumeFormatter {
   public static final VolumeFormatter INSTANCE = new VolumeFormatter();
   private final NumberFormat format = new DecimalFormat( "########0.000");

   private VolumeFormatter() {
   }

   public String formatVolume( long value) {
      long abs = Math.abs( value);
      // Thresholds use the absolute value, so negative volumes get suffixes too. For example, 999
      // stays "999", 1234 gives "1.234K" and -2500000 gives "-2.500M". With AppContext.flag set,
      // every value uses B.
      if (!AppContext.flag && abs < 1000) {
         return value + "";
      } else if (!AppContext.flag && abs < 1000000) {
         return format.format( value / 1000.) + "K";
      } else if (!AppContext.flag && abs < 1000000000) {
         return format.format( value / 1000000.) + "M";
      } else {
         return format.format( value / 1000000000.) + "B";
      }
   }
}
