package feature.rss;

// Starts the fetcher again once the suppliers page had time to be set up.
class DelayedStart implements Runnable {

   private final RssFeedManager manager;

   DelayedStart(RssFeedManager manager) {
      this.manager = manager;
   }

   public void run() {
      manager.restart();
   }
}
