package feature.rss;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jclient.AppContext;

import ji18n.Language;

import belvalio.LinkPattern;
import belvalio.NewsSettings;
import belvalio.RefreshInterval;

import jutils.AdjustmentSettings;
import jutils.OrderWizardHotkey;
import jutils.ShowNewsExternallyHotkey;

// Runs the news fetcher task, builds the batches of links to read and hands them to the dispatcher.
class RssFeedManager {
   /**
    * Not read by any code in this class.
    */
   private static final int TIMEOUT_MS = 60000;
   private static final int THREAD_COUNT = 3;// pool width of the two executors
   private final OrderWizardHotkey fetcher;// the polling task that refreshes the links on its refresh interval
   private final jutils.thread.Throttle throttle;// coalesces contract additions so they trigger one refresh
   private ExecutorService fetchExecutor;
   private ExecutorService readExecutor;
   private final RssContext context;
   private LinkBatch pendingLinks;// batch the next refresh reads instead of building a new one
   private LinkPattern[] patterns;
   private long refreshInterval;// milliseconds between the fetcher task's runs
   private final LinkDispatcher dispatcher;
   private final java.util.Timer priorityTimer = new java.util.Timer("JTS-NewsPriority", true);// reads the priority feeds
   private final java.util.Timer standardTimer = new java.util.Timer("JTS-NewsStandard", true);// reads all other scheduled feeds
   private final RefreshOptions options = new RefreshOptions();

   // True when filter patterns are set or the Reuters source is enabled.
   boolean hasPatterns() {
      return patterns.length > 0 || settings().isReutersEnabled();
   }

   private feature.rss.reuters.ReutersSource reutersSource() {
      return context.getReutersSource();
   }

   private FeedFetcherService feedService() {
      return context.getFeedService();
   }

   private TagManager tagManager() {
      return context.getTagManager();
   }

   private AppContext appContext() {
      return AppContext.instance();
   }

   private feature.selector.SelectorManager selector() {
      return appContext().selectorManager();
   }

   private NewsSettings settings() {
      return appContext().getSettings().getNewsSettings();
   }

   // Creates the fetcher task, the one-second throttle, both fixed-size thread pools and the dispatcher, starts with the default refresh interval and listens to the news selector.
   RssFeedManager(RssContext context) {
      // The fetcher, throttle and thread factories receive this before context is assigned below.
      this.fetcher = new OrderWizardHotkey("JTS-NewsFetcher", new FetchTask(this));
      this.throttle = jutils.thread.Throttle.create(1000, new ThrottleTask(this));
      this.fetchExecutor = Executors.newFixedThreadPool(THREAD_COUNT, new FetchThreadFactory(this));
      this.readExecutor = Executors.newFixedThreadPool(THREAD_COUNT, new ReadThreadFactory(this));
      this.pendingLinks = null;
      this.patterns = new LinkPattern[0];
      this.refreshInterval = RefreshInterval.RSS_DEFAULT_INTERVAL.millis();
      this.dispatcher = new LinkDispatcher();
      this.context = context;
      // The listener is registered last, once every field it may reach is set.
      selector().addListener(feature.selector.SelectorFeature.NEWS, new SelectorListener(this));
   }

   // Takes over the filter patterns and refresh interval from the settings; nothing more happens when both are unchanged. When showSuppliers is set the suppliers configuration page is registered and the start is deferred by five seconds, otherwise the fetcher restarts at once.
   void applySettings(NewsSettings settings, boolean showSuppliers) {
      // The suppliers page is added even when the settings turn out unchanged and the method
      // returns early.
      if (showSuppliers) {
         appContext().addConfigPage("News_Configuration", Language.get("News_Suppliers"), new SuppliersCallback(this));
      }
      LinkPattern[] newPatterns = settings.getArLinkPattern().getPatterns();
      long newInterval = settings.getRssRefreshInterval().millis();
      // An unchanged pattern set and interval leaves a running fetcher untouched.
      if (LinkPattern.arraysEqual(patterns, newPatterns) && refreshInterval == newInterval) {
         return;
      }
      patterns = newPatterns;
      refreshInterval = newInterval;
      if (showSuppliers) {
         // The suppliers path waits 5000 ms before DelayedStart runs instead of restarting now.
         jutils.thread.Delay.runLater(5000, new DelayedStart(this));
      } else {
         restart();
      }
   }

   /**
    * With the 1000 ms throttle, several contract additions within one second lead to one
    * ThrottleTask run.
    */
   synchronized void onContractAdded() {
      throttle.trigger();
   }

   /**
    * Returns true when fetching is allowed and the fetcher was not scheduled, even if startFetcher
    * skips the start because a run is executing.
    */
   private synchronized boolean ensureFetching() {
      boolean isFetching = false;
      if (canFetch() && !fetcher.isScheduled()) {
         startFetcher();
         isFetching = true;
      }
      return isFetching;
   }

   /**
    * This only stops the fetcher; starting again goes through restart or ensureFetching.
    */
   synchronized void checkFetcher() {
      if (!canFetch() && fetcher.isScheduled()) {
         stopFetcher();
      }
   }

   /**
    * Stopping first clears the schedule, so ensureFetching starts again with the current
    * refreshInterval; returns false when canFetch fails.
    */
   synchronized boolean restart() {
      stopFetcher();
      return ensureFetching();
   }

   private synchronized void stopFetcher() {
      if (fetcher.isScheduled()) {
         fetcher.stop();
         AdjustmentSettings.info("stopping fetcher");
      }
   }

   private synchronized void startFetcher() {
      // A run in progress is not interrupted by a second start.
      if (!fetcher.isExecuting()) {
         AdjustmentSettings.info("starting fetcher");
         fetcher.start(refreshInterval);
      }
   }

   // True only when the news selector is on, patterns or the Reuters source are configured and at least one tag exists.
   private boolean canFetch() {
      return selector().isEnabled(feature.selector.SelectorFeature.NEWS) && hasPatterns() && tagManager().tagCount() > 0;
   }

   private void refreshAll() {
      // Cleared before every run so links from the previous run are not dispatched again.
      dispatcher.clear();
      // A pending batch is used once and then dropped, even when empty, and pattern matching is
      // skipped for this run.
      LinkBatch pending;
      synchronized (this) {
         pending = pendingLinks;
         pendingLinks = null;
      }
      if (pending != null) {
         if (pending.size() > 0) {
            refreshWithLinks(pending);
         }
         return;
      }
      LinkBatch batch = tagManager().matchAllPatterns(patterns);
      if (!feature.rss.reuters.ReutersLinks.isDisabled()) {
         feature.rss.reuters.ReutersLinks.addLinks(batch, reutersSource(), tagManager().getTags());
      }
      // An empty batch reads nothing, so refreshWithLinks is only reached here with links.
      if (batch.size() > 0) {
         refreshWithLinks(batch);
      }
   }

   /**
    * Builds a batch for the links of one table model only and hands it to startRefresh.
    */
   void refreshFor( LinkTableModel lt) {
      LinkBatch batch = tagManager().matchPatterns(patterns, lt);
      feature.rss.reuters.ReutersLinks.addLinksFor(batch, reutersSource(), tagManager().tagsForItem(lt));
      startRefresh(batch);
   }

   synchronized void startRefresh(LinkBatch links) {
      // Ignored while a run executes. The batch is stored first so the run started by restart
      // reads it, and it is cleared when nothing started.
      if (!fetcher.isExecuting()) {
         pendingLinks = links;
         if (!restart()) {
            pendingLinks = null;
         }
      }
   }

   void resetExecutors() {
      // Dispatched work is cancelled before shutdownNow interrupts the pool threads. The
      // replacement pools keep THREAD_COUNT threads.
      dispatcher.cancelAll();
      fetchExecutor.shutdownNow();
      fetchExecutor = Executors.newFixedThreadPool(THREAD_COUNT, new FetchThreadFactory(this));
      readExecutor.shutdownNow();
      readExecutor = Executors.newFixedThreadPool(THREAD_COUNT, new ReadThreadFactory(this));
   }

   private void refreshWithLinks(LinkBatch links) {
      ShowNewsExternallyHotkey task = AdjustmentSettings.startTimer("rss: reading [" + links.size() + "] links");
      try {
         if (links.size() > 0) {
            links.read(dispatcher, new FeedRefresher(this, links.size(), null));
         } else {
            AdjustmentSettings.warn("refresh started without links, this should not happen");
         }
      } finally {
         // The timer is stopped even when reading throws.
         AdjustmentSettings.stopTimer(task);
      }
   }

   /**
    * Static accessors give the helper task and listener classes access to private state.
    */
   static void refreshOf(RssFeedManager m) {
      m.refreshAll();
   }

   static NewsSettings settingsOf(RssFeedManager m) {
      return m.settings();
   }

   static ExecutorService readExecutorOf(RssFeedManager m) {
      return m.readExecutor;
   }

   static ExecutorService fetchExecutorOf(RssFeedManager m) {
      return m.fetchExecutor;
   }

   static FeedFetcherService feedServiceOf(RssFeedManager m) {
      return m.feedService();
   }

   static LinkDispatcher dispatcherOf(RssFeedManager m) {
      return m.dispatcher;
   }

   static java.util.Timer priorityTimerOf(RssFeedManager m) {
      return m.priorityTimer;
   }

   static java.util.Timer standardTimerOf(RssFeedManager m) {
      return m.standardTimer;
   }

   static RefreshOptions optionsOf(RssFeedManager m) {
      return m.options;
   }

   static RssContext contextOf(RssFeedManager m) {
      return m.context;
   }
}
