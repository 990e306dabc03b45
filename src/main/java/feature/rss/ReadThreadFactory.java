package feature.rss;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

// Makes the daemon threads of the news read pool, numbered from 1.
class ReadThreadFactory implements ThreadFactory {

   private final RssFeedManager manager;
   private final AtomicInteger count = new AtomicInteger();

   ReadThreadFactory(RssFeedManager manager) {
      this.manager = manager;
   }

   public Thread newThread(Runnable task) {
      Thread thread = new Thread(task, "JTS-NewsRead-" + count.incrementAndGet());
      thread.setDaemon(true);
      return thread;
   }
}
