/*
 * Re-sorts the table's page unless the page is paused or sorting is disabled for the table.
 */
package jclient;

class PageSortTask implements Runnable {

   final CustomTable table;

   PageSortTask(CustomTable table) {
      this.table = table;
   }

   public void run() {
      boolean paused = CustomTable.pageOf(this.table).isPaused();
      if (paused || !this.table.sortingEnabled()) {
         return;
      }
      this.table.pageSorter().sort(true);
   }
}
