/*
 * Callback for applyDefault that only calls notifyChanged on the order once exchanges arrive,
 * leaving its attributes as they are.
 */
package feature.xmlalgo;

import norrivio.algo.AlgoExchanges;

import jclient.DeleteOptionsPanel;
import jclient.Order;

class ApplyDefaultCallback implements DeleteOptionsPanel {

   final Order request;
   final AlgoComboManager outer;
   
   ApplyDefaultCallback(final AlgoComboManager aOuter, final Order aRequest) {
      outer = aOuter;
      request = aRequest;
   }

   @Override
   public void onExchanges(AlgoExchanges aResponse) {
      request.notifyChanged();
   }
}
