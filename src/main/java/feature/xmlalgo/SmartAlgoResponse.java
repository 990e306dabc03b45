/*
 * Receives the SMART security definition asked for by requestSmartAlgos and records the primary
 * exchange of its first contract under the instrument's conid.
 */
package feature.xmlalgo;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.SelectionHandler;
import jclient.UpdateContext;

import elrelin.Contract;
import elrelin.SecurityDefinition;

class SmartAlgoResponse implements SelectionHandler {

   final Instrument2 instrument;
   final AlgoListener callback;
   final AlgoComboManager outer;
   
   SmartAlgoResponse(final AlgoComboManager aOuter, final Instrument2 aInst, final AlgoListener aCallback) {
      outer = aOuter;
      instrument = aInst;
      callback = aCallback;
   }
   
   @Override
   public void handle(SecurityDefinition secdef, AppContext client, UpdateContext context) {
      final Contract contract = (Contract) secdef.getContracts().get(0);
      final String primaryExch = contract.getPrimaryExchange();
      // This entry gets resolveAlgos past its primary-exchange check for this conid, on this call
      // and on later ones.
      AlgoComboManager.getAlgoMap(outer).put(instrument.getConid(), primaryExch);
      // The listener can still receive null here if the type-wide list has not been stored yet.
      callback.onResult(AlgoComboManager.resolveAlgosStatic(outer, instrument));
   }
}
