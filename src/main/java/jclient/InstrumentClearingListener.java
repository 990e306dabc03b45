/*
 * Callback that applies received clearing rules to its instrument and then refreshes the
 * instrument's clearing panel.
 */
package jclient;

import feature.clearing.ClearingCallback;
import feature.clearing.ClearingRules;

class InstrumentClearingListener implements ClearingCallback {
      final Instrument2 instrument;

      InstrumentClearingListener( Instrument2 instrument) {
         this.instrument = instrument;
      }

      public void onClearingRules( ClearingRules rules) {
         // The panel refresh is skipped when the rules have neither a default nor a primary rule.
         // When AppContext.flag is set, the rules are not applied and the panel is always
         // refreshed.
         if (!AppContext.flag) {
            Instrument2.applyClearingRules( instrument, rules);
            if (!rules.hasDefaultRule() && !rules.hasPrimaryRule()) return;
         }
         instrument.getClearingPanel().refreshRules();
      }
   }
