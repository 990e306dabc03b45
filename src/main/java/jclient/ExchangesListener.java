/*
 * Callback that applies the chosen algo exchange preferences to the stored order, for the stored
 * contract, through Order.applyExchanges.
 */
package jclient;

import norrivio.algo.AlgoExchanges;
import talrenex.Contract;

class ExchangesListener implements DeleteOptionsPanel {
      final Contract contract;
      final Order order;

      ExchangesListener( Order order, Contract contract) {
         this.order = order;
         this.contract = contract;
      }

      public void onExchanges( AlgoExchanges prefs) {
         Order.applyExchanges( order, prefs, contract);
      }
   }
