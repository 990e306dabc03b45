package jclient;

/**
 * When run, it refreshes the given target through RefreshTarget's static refresh.
 */
class RefreshTask4 implements Runnable {

      final RefreshTarget target;

      RefreshTask4( RefreshTarget target) {
         this.target = target;
      }

      public void run() {
         RefreshTarget.refresh( target);
      }
   }
