/*
 * Runnable that adds one FIX entry to the context's item store while holding the
 * AdjustmentSettings lock, so the add never overlaps other code holding that lock.
 */
package jclient;

import jfix.FixEntry;
import jutils.AdjustmentSettings;

class ItemAddTask implements Runnable {

        // refs
        final FixEntry item;

        final AppContext context;

        // methods
        ItemAddTask( AppContext aController, FixEntry aItem)  {
          context = aController;
          item = aItem;
        }

        public void run()  {
          synchronized ( AdjustmentSettings.getLock() )  {
            AppContext.getItemStore( context).add( item);
          }

        }

}
