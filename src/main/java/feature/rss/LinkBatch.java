package feature.rss;

import java.util.ArrayList;
import java.util.List;

import jutils.AdjustmentSettings;

// The feeds that one refresh run reads, each once.
public class LinkBatch {

   private final List feeds = new ArrayList();

   public int size() {
      return feeds.size();
   }

   public void add(RssFeed feed) {
      if (feed != null && !feeds.contains(feed)) {
         feeds.add(feed);
      }
   }

   public List getFeeds() {
      return new ArrayList(feeds);
   }

   // Dispatches one read per feed on the manager's fetch pool. Each read fetches the feed, tells
   // the refresher's listener and counts itself done; the last one posts the change notice.
   void read(LinkDispatcher dispatcher, final FeedRefresher refresher) {
      final RssFeedManager manager = refresher.owner;
      for (int i = 0; i < feeds.size(); i++) {
         final RssFeed feed = (RssFeed) feeds.get(i);
         dispatcher.dispatch(RssFeedManager.fetchExecutorOf(manager), new Runnable() {
            public void run() {
               try {
                  RssFeedManager.feedServiceOf(manager).fetch(feed);
               } catch (FeedReadException e) {
                  AdjustmentSettings.logWarning("news feed not read [" + feed.getUrl() + "]");
               }
               FeedRefresher.notifyListenerFor(refresher, feed);
               refresher.increment();
               refresher.notifyIfChanged();
            }
         });
      }
   }
}
