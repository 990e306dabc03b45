/*
 * Runnable that re-sorts a CustomTable through its page sorter, passing false. The sort is
 * skipped, and the skip logged, while a cell is being edited and AppContext.flag is clear.
 */
package jclient;

import jutils.AdjustmentSettings;

class SortTask implements Runnable {

      final CustomTable table;

      SortTask( CustomTable table) {
         this.table = table;
      }

      public void run() {
         // skip sorting while the table is being edited
         if (!AppContext.flag && table.isEditing()) {
            AdjustmentSettings.log( "Do not sort table being edited");
            return;
         }
         table.pageSorter().sort( false);
      }
   }
