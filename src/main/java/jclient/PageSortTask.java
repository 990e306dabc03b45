package jclient;

class PageSortTask implements Runnable {

   final CustomTable CustomTable;

   PageSortTask(CustomTable CustomTable) {
      this.CustomTable = CustomTable;
   }

   public void run() {
      boolean paused = CustomTable.pageOf(this.CustomTable).isPaused();
      // Skips sorting while paused or when sorting is disabled; these are checked at run time.
      if (paused || !this.CustomTable.sortingEnabled()) {
         return;
      }
      this.CustomTable.pageSorter().sort(true);
   }
}
