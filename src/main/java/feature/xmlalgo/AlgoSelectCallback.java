/*
 * Waits for the order's algo exchanges after select applies a pair, then fills the order's
 * attributes for that pair.
 */
package feature.xmlalgo;

import norrivio.algo.AlgoExchanges;

import jclient.DeleteOptionsPanel;
import jclient.Order;

class AlgoSelectCallback implements DeleteOptionsPanel {

   final Order request;
   final AlgoPair algo;
   final AlgoComboManager outer;
   
   AlgoSelectCallback(final AlgoComboManager aOuter, final Order aRequest, final AlgoPair aAlgo) {
      outer = aOuter;
      request = aRequest;
      algo = aAlgo;
   }
   
   @Override
   public void onExchanges(AlgoExchanges aResponse) {
      // The response is ignored; fillAttributes reads the exchanges from the order again.
      AlgoComboManager.applyAlgoStatic(outer, request, algo);
   }      
}
