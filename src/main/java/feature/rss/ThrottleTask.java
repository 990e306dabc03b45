package feature.rss;

// Runs once per throttle period after contracts were added: the fetcher starts again, so the new
// contracts' news is read at once.
class ThrottleTask implements Runnable {

   private final RssFeedManager manager;

   ThrottleTask(RssFeedManager manager) {
      this.manager = manager;
   }

   public void run() {
      manager.restart();
   }
}
