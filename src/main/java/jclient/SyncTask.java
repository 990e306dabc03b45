/*
 * Runnable that syncs application state with the stored flag while holding the shared
 * AdjustmentSettings lock, so it cannot interleave with other code holding that lock.
 */
package jclient;

import jutils.AdjustmentSettings;

class SyncTask implements Runnable {

      final boolean flag;
      final AppContext app;

      SyncTask( AppContext app, boolean flag) {
         this.app = app;
         this.flag = flag;
      }

      public void run() {
         synchronized (AdjustmentSettings.getLock()) {
            AppContext.syncState( app, flag);
         }
      }
   }
