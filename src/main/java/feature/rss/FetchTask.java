package feature.rss;

// One run of the news fetcher: reads the links of all tags.
class FetchTask implements Runnable {

   private final RssFeedManager manager;

   FetchTask(RssFeedManager manager) {
      this.manager = manager;
   }

   public void run() {
      RssFeedManager.refreshOf(manager);
   }
}
