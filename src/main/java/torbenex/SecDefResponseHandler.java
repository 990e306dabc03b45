/*
 * Receives the security-definition response for one saved pair. It expects exactly one definition,
 * looks it up as an instrument and adds that instrument to the manager's current frame.
 */
package torbenex;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.SelectionHandler;
import jclient.UpdateContext;

import elrelin.Contract;
import elrelin.DefList;
import elrelin.SecurityDefinition;

import jutils.AdjustmentSettings;

class SecDefResponseHandler implements SelectionHandler {
   final IndexMeterManager manager;

   private SecDefResponseHandler(IndexMeterManager manager) {
      this.manager = manager;
   }

   public void handle(SecurityDefinition definition, AppContext client, UpdateContext context) {
      boolean bypass = IndexMeterManager.bypass;
      DefList definitions = definition.getDefinitions();
      Object entry = definitions;
      if (!bypass) {
         // Zero or several definitions are logged as a warning and dropped.
         if (((DefList)entry).size() != 1) {
            AdjustmentSettings.logWarning("Error: Received " + definitions.size() + " security definition");
            return;
         }

         entry = definitions.get(0);
      }

      Contract contract = (Contract)entry;
      Instrument2 instrument = client.getInstruments().lookup(contract);
      IndexMeterFrame frame = this.manager.getFrame();
      if (!bypass) {
         // If there is no frame, for example because the window was closed before the response
         // arrived, the instrument is logged as an error and not added.
         if (frame == null) {
            AdjustmentSettings.logError("index meter frame should be created at this point");
            return;
         }

         frame = this.manager.getFrame();
      }

      frame.addIndex(instrument);
      if (!bypass) {
         return;
      }

      AdjustmentSettings.logError("index meter frame should be created at this point");
   }

   /**
    * IndexMeterManager calls this constructor with null as the second argument; only the manager
    * is kept.
    */
   SecDefResponseHandler(IndexMeterManager manager, IndexMeterWindowFactory marker) {
      this(manager);
   }
}
