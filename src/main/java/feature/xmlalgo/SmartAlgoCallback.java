/*
 * Turns the map from the subscription made in requestSmartAlgos into destination names for the
 * instrument type via AlgoMapper, then asks queryAlgoNames for algos on each.
 */
package feature.xmlalgo;

import java.util.List;
import java.util.Map;

import jclient.Instrument2;

class SmartAlgoCallback implements MapListener {

   final Instrument2 instrument;
   final AlgoListener callback;
   final AlgoComboManager outer;
   
   SmartAlgoCallback(final AlgoComboManager aOuter, final Instrument2 aInst, final AlgoListener aCallback) {
      outer = aOuter;
      instrument = aInst;
      callback = aCallback;
   }
   
   @Override
   public void onMap(final Map aParams) {
      // A null or empty result caches emptyList for the type.
      final List dests = AlgoMapper.mapAlgos(instrument.getType(), aParams);
      AlgoComboManager.queryAlgoNamesStatic(outer, dests, callback, instrument.getType());
   }   
}
