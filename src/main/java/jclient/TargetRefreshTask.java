/*
 * Runnable that refreshes one RefreshTarget through the static RefreshTarget.refresh.
 */
package jclient;

class TargetRefreshTask implements Runnable {

      final RefreshTarget target;

      TargetRefreshTask( RefreshTarget target) {
         this.target = target;
      }

      public void run() {
         RefreshTarget.refresh( target);
      }
   }
