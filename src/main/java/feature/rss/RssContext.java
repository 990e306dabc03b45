package feature.rss;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import com.sun.syndication.feed.synd.SyndEntryImpl;
import com.sun.syndication.feed.synd.SyndFeed;

import jclient.AppContext;
import jclient.ContractKey;

import feature.rss.reuters.ReutersSource;

/**
 * The session's news: its tag manager, feed fetcher, Reuters source and the feed manager that
 * reads them, the news read for each tag and the listeners told how reading goes.
 */
public class RssContext extends TagHost implements TagHost.Model, TagHost.Loader, TagHost.Toolbar, SideChangeCallback {

    private final TagManager tagManager = new TagManager(this);
    private final FeedFetcherService feedService = new FeedFetcherService(this);
    private final ReutersSource reutersSource = new ReutersSource();
    private final NewsIndex index = new NewsIndex();
    private final TagCounter counters = new TagCounter();
    private final ListenerRegistry contractTags = new ListenerRegistry();
    private final List listeners = new ArrayList();
    private final Set models = new HashSet();
    private final RssFeedManager feedManager;
    private TagService tagService;
    private String filter = "";

    /** The context takes over the news settings, and the news suppliers page joins the settings. */
    public RssContext() {
        feedManager = new RssFeedManager(this);
        feedManager.applySettings(AppContext.getInstance().getSettings().getNewsSettings(), true);
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    public FeedFetcherService getFeedService() {
        return feedService;
    }

    public ReutersSource getReutersSource() {
        return reutersSource;
    }

    public NewsIndex getIndex() {
        return index;
    }

    /** True when news was read for any tag. */
    public boolean hasNews() {
        return index.totalCount() > 0;
    }

    /** The service that answers the news tags of a contract; until one is set no tags are asked for. */
    public synchronized void setTagService(TagService service) {
        this.tagService = service;
    }

    /** The text the news browsers show only the matching news items of; empty shows all. */
    public synchronized String getFilter() {
        return filter;
    }

    public synchronized void setFilter(String filter) {
        this.filter = filter == null ? "" : filter.trim();
    }

    public synchronized void addListener(StatusListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(StatusListener listener) {
        listeners.remove(listener);
    }

    private synchronized StatusListener[] listeners() {
        return (StatusListener[]) listeners.toArray(new StatusListener[listeners.size()]);
    }

    /** Tells the listeners that downloaded of total feeds are read, the last one titled lastTitle. */
    void fireLoading(int downloaded, int total, String lastTitle) {
        StatusListener[] l = listeners();
        for (int i = 0; i < l.length; i++) {
            l[i].setLoading(downloaded, total, lastTitle);
        }
    }

    void fireIdle(String lastMsg) {
        StatusListener[] l = listeners();
        for (int i = 0; i < l.length; i++) {
            l[i].setIdle(lastMsg);
        }
    }

    // TagHost

    Model getModel() {
        return this;
    }

    Loader getLoader() {
        return this;
    }

    TagCounter getCounters() {
        return counters;
    }

    Toolbar getToolbar() {
        return this;
    }

    RssFeedManager getFeedManager() {
        return feedManager;
    }

    // Model: the tags of each contract

    public void tagAdded(ContractKey contract, Tag tag) {
        contractTags.register(contract, tag);
    }

    /** The removed tags leave every given contract; its other tags stay. */
    public void tagsRemoved(Set contracts, Set tags) {
        for (Iterator it = contracts.iterator(); it.hasNext(); ) {
            ContractKey contract = (ContractKey) it.next();
            Tag[] old = contractTags.removeListeners(contract);
            for (int i = 0; i < old.length; i++) {
                if (!tags.contains(old[i])) {
                    contractTags.register(contract, old[i]);
                }
            }
        }
    }

    /** The tags registered for a contract. */
    public Tag[] tagsOf(ContractKey contract) {
        return contractTags.getListeners(contract);
    }

    // Loader

    public synchronized boolean isReady() {
        return tagService != null;
    }

    public void removeTag(Tag tag) {
        index.removeTags(Collections.singleton(tag));
    }

    public synchronized TagService getService() {
        return tagService;
    }

    // Toolbar: a contract with new tags starts the fetcher, one without stops it when no tags are left

    public void onContractAdded() {
        feedManager.onContractAdded();
    }

    public void refresh() {
        feedManager.checkFetcher();
    }

    /** Reads the news feeds of the tags again now: the fetcher starts afresh where news may be fetched. */
    public void reload() {
        feedManager.restart();
    }

    /** Hands the model the news read so far for the tags of its contracts; its listeners are told. */
    public void load(LinkTableModel model) {
        Tag[] tags = tagManager.tagsForItem(model);
        for (int i = 0; i < tags.length; i++) {
            LinkList links = index.get(tags[i]);
            if (links != null) {
                model.addAll(links);
            }
        }
    }

    /** The model takes the news of its contracts' tags as each feed is read, until it is unregistered. */
    public synchronized void register(LinkTableModel model) {
        models.add(model);
    }

    public synchronized void unregister(LinkTableModel model) {
        models.remove(model);
    }

    private synchronized LinkTableModel[] models() {
        return (LinkTableModel[]) models.toArray(new LinkTableModel[models.size()]);
    }

    /** The panel shows the news of the contract too. */
    public void loadFor(feature.rss.browser.BrowserPanel host, jclient.Instrument2 instrument) {
        host.addInstruments(new jclient.Instrument2[] { instrument });
    }

    /** Reads the news feeds of the model's tags again. */
    public void refresh(LinkTableModel model) {
        feedManager.refreshFor(model);
    }

    /** Stops the reading of the feeds: the reads under way are cancelled and the listeners told it is idle. */
    public void stop() {
        feedManager.resetExecutors();
        fireIdle("");
    }

    // SideChangeCallback

    /**
     * The entries of a tag's feed join the tag's news, counted for the tag, and the models of the
     * tag's contracts take them.
     */
    public void feedRead(FeedSource source, SyndFeed feed) {
        if (!(source instanceof TagFeed) || feed == null) {
            return;
        }
        Tag tag = ((TagFeed) source).getTag();
        SeriesColors supplier = new SeriesColors(feed.getTitle(), source.getUrl(), feed.getTitle());
        int added = 0;
        LinkList read = new LinkList();
        for (Iterator it = feed.getEntries().iterator(); it.hasNext(); ) {
            TagLinkListener link = TagLinkListener.fromEntry(supplier, (SyndEntryImpl) it.next());
            index.add(tag, link);
            read.add(link);
            added++;
        }
        counters.add(tag, added);
        LinkTableModel[] current = models();
        for (int i = 0; i < current.length; i++) {
            if (java.util.Arrays.asList(tagManager.tagsForItem(current[i])).contains(tag)) {
                current[i].addAll(read);
            }
        }
    }
}
