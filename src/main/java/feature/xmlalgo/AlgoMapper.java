package feature.xmlalgo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jclient.Order;

import jfix.InstrumentType;

import jutils.AdjustmentSettings;

/**
 * Maps the algo parameters sent for all contracts to the destinations that offer algos for one
 * instrument type.
 */
public class AlgoMapper {

   private AlgoMapper() {
   }

   /**
    * The destinations listed for the type, by its FIX code or its name, as a comma separated
    * value. Null when the parameters name none.
    */
   public static List mapAlgos(final InstrumentType type, final Map params) {
      if (params == null || type == null) return null;
      Object value = params.get(type.fixCode());
      if (value == null) value = params.get(type.getName());
      if (value == null || !AdjustmentSettings.hasText(value.toString())) return null;
      final String[] dests = AdjustmentSettings.split(value.toString(), ",");
      final List result = new ArrayList();
      for (int i = 0; i < dests.length; i++) {
         final String dest = dests[i].trim();
         if (dest.length() > 0 && !result.contains(dest)) result.add(dest);
      }
      return result;
   }

   /**
    * True when the order has no XML algo: its algo parameters were typed by the user.
    */
   public static boolean isManual(final Order order) {
      return !AdjustmentSettings.hasText(order.getAlgo());
   }
}
