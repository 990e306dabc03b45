package feature.xmlalgo;

import java.util.List;

import jutils.AdjustmentSettings;

/**
 * Used when algos are requested only to fill the cache of the manager: the list is already
 * cached when it arrives, so it is only logged.
 */
class AlgoListCallback implements AlgoListener {

   final AlgoComboManager outer;

   AlgoListCallback(final AlgoComboManager aOuter) {
      outer = aOuter;
   }

   public void onResult(final List algos) {
      AdjustmentSettings.log("algos loaded: " + (algos == null ? 0 : algos.size()));
   }
}
