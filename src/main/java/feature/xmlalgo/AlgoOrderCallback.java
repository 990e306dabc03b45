/*
 * Receives the security definition that requestAlgos asks for in non-live sessions and hands it to
 * filterAlgos.
 */
package feature.xmlalgo;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.SelectionHandler;
import jclient.UpdateContext;

import elrelin.SecurityDefinition;

class AlgoOrderCallback implements SelectionHandler {

   final Instrument2 instrument;
   final AlgoListener callback;
   final AlgoComboManager outer;
   
   AlgoOrderCallback(final AlgoComboManager aOuter, final Instrument2 aInst, final AlgoListener aCallback) {
      outer = aOuter;
      instrument = aInst;
      callback = aCallback;
   }

   @Override
   public void handle(SecurityDefinition secdef, AppContext client, UpdateContext context) {
      // The conid comes from the stored instrument, so results are cached under the instrument the
      // request was made for.
      final int conid = instrument.getConid();
      AlgoComboManager.filterAlgosStatic(outer, conid, secdef, callback);
   }
}
