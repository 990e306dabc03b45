package feature.rss;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

// Makes the daemon threads of the news fetch pool, numbered from 1.
class FetchThreadFactory implements ThreadFactory {

   private final RssFeedManager manager;
   private final AtomicInteger count = new AtomicInteger();

   FetchThreadFactory(RssFeedManager manager) {
      this.manager = manager;
   }

   public Thread newThread(Runnable task) {
      Thread thread = new Thread(task, "JTS-NewsFetch-" + count.incrementAndGet());
      thread.setDaemon(true);
      return thread;
   }
}
