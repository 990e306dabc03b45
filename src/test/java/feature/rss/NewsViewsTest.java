/*
 * Exercises the news views over the shared AppContext's RSS context. Feeds are either built in
 * memory and passed to RssContext.feedRead under a symbol tag, or read from a file through a
 * supplier link pattern. The tests then check the rows and suppliers that RssBrowser and NewsPanel
 * show. setUp makes sure a workspace exists and switches the Reuters news off, and tearDown
 * restores that setting. Most tests flush the Swing event queue before checking a view.
 */
package feature.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.syndication.feed.synd.SyndContentImpl;
import com.sun.syndication.feed.synd.SyndEntryImpl;
import com.sun.syndication.feed.synd.SyndFeedImpl;

import belvalio.LinkPattern;

import feature.rss.browser.BrowserOptions;
import feature.rss.browser.RssBrowser;
import feature.rss.styled.NewsPanel;
import feature.rss.styled.SupplierLinkPanel;

import jclient.AppContext;
import jclient.ContractDescriptor;
import jclient.Instrument2;

import jfix.InstrumentType;

import trader.workspace.Workspace;
import trader.workspace.WorkspaceCollection;

public class NewsViewsTest {

    private AppContext client;
    private RssContext context;
    /**
     * The Reuters setting found by setUp, put back by tearDown because the settings are shared.
     */
    private boolean reutersOn;

    @Before
    public void setUp() {
        client = AppContext.getInstance();
        // The RSS context is taken from the active workspace, so one is created when the shared
        // client has none yet.
        if (client.getWorkspace() == null) {
            WorkspaceCollection workspaces = new WorkspaceCollection();
            workspaces.setActiveWorkspace(new Workspace("News"));
            client.getSettings().setWorkspaceCollection(workspaces);
        }
        // with no supplier set no feed is fetched: the news here are the feeds read by the tests
        reutersOn = client.getSettings().getNewsSettings().isReutersEnabled();
        client.getSettings().getNewsSettings().setReutersEnabled(false);
        context = client.getWorkspace().getRssContext();
    }

    @After
    public void tearDown() {
        client.getSettings().getNewsSettings().setReutersEnabled(reutersOn);
    }

    private static Instrument2 contract(int id, String symbol) {
        // Only the id and symbol are set; the descriptor's other fields are null and the other
        // numbers zero.
        Instrument2 instrument = new Instrument2(new ContractDescriptor(null, id, InstrumentType.STOCK), 0, null);
        instrument.setSymbol(symbol);
        return instrument;
    }

    /** The feed's entries are read as the news of the symbol. */
    private void read(String symbol, String supplier, String[] titles) {
        SyndFeedImpl feed = new SyndFeedImpl();
        feed.setTitle(supplier);
        List entries = new ArrayList();
        for (int i = 0; i < titles.length; i++) {
            SyndEntryImpl entry = new SyndEntryImpl();
            entry.setTitle(titles[i]);
            // Entry i is dated (i + 1) million milliseconds after the epoch, so the first gets
            // 1000000 and the second 2000000, and later titles are newer.
            entry.setPublishedDate(new Date(1000000L * (i + 1)));
            // The link ends in the supplier name and the index, so links differ between entries
            // and suppliers.
            entry.setLink("http://localhost/" + supplier + i);
            SyndContentImpl text = new SyndContentImpl();
            text.setValue(titles[i] + " in detail");
            entry.setDescription(text);
            entries.add(entry);
        }
        feed.setEntries(entries);
        // The feed arrives as if it had been fetched for the symbol's tag, under a feed address
        // built from the supplier name.
        Tag tag = context.getTagManager().getFactory().symbolTag(symbol);
        context.feedRead(new TagFeed("http://localhost/" + supplier, tag), feed);
    }

    /** Waits until the panel was shown again on the event thread. */
    private static void flush() throws Exception {
        // invokeAndWait with an empty task returns only once every task queued before it on the
        // event thread has run.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
    }

    @Test
    public void browserShowsTheNewsOfDroppedContractsAndTheFilterNarrowsThem() throws Exception {
        RssBrowser browser = new RssBrowser(client, new BrowserOptions(true, false), null, null);
        browser.addInstruments(new Instrument2[] { contract(8314, "IBM") });
        // The news arrive after the contract is added, so the browser must pick up feeds for
        // symbols it already holds.
        read("IBM", "Wire", new String[] { "IBM buys a rival", "IBM reports earnings" });
        flush();

        assertEquals(2, browser.getTable().getRowCount());
        // Only the entry that mentions earnings is left; an empty filter then brings back both
        // rows.
        browser.setFilter("earnings");
        assertEquals(1, browser.getTable().getRowCount());
        assertEquals("IBM reports earnings", ((Link) browser.getTable().getRowModel().getRowObject(0, -1)).getTitle());
        browser.setFilter("");
        assertEquals(2, browser.getTable().getRowCount());
        browser.release();
    }

    /** An entry that has no description is read like the others. */
    @Test
    public void browserShowsTheNewsThatHaveNoDescription() {
        RssBrowser browser = new RssBrowser(client, new BrowserOptions(true, false), null, null);
        browser.addInstruments(new Instrument2[] { contract(13435352, "ORCL") });
        // The feed is built by hand instead of with read, because read always sets a description.
        SyndFeedImpl feed = new SyndFeedImpl();
        feed.setTitle("Wire");
        SyndEntryImpl entry = new SyndEntryImpl();
        entry.setTitle("ORCL beats estimates");
        entry.setPublishedDate(new Date(1000000L));
        entry.setLink("http://localhost/Wire0");
        List entries = new ArrayList();
        entries.add(entry);
        feed.setEntries(entries);
        Tag tag = context.getTagManager().getFactory().symbolTag("ORCL");
        context.feedRead(new TagFeed("http://localhost/Wire", tag), feed);

        // No flush comes first, so the row is already in the table when feedRead returns.
        assertEquals(1, browser.getTable().getRowCount());
        assertEquals("ORCL beats estimates", ((Link) browser.getTable().getRowModel().getRowObject(0, -1)).getTitle());
        browser.release();
    }

    /** A supplier's feed on this machine, its address taking the contract's symbol, is read into the browser. */
    @Test
    public void browserReadsTheSuppliersFeedFromAFile() throws Exception {
        File dir = Files.createTempDirectory("news").toFile();
        // The file is named after the symbol, so the pattern below, with {0} taken as MSFT, names
        // this file.
        Writer out = new OutputStreamWriter(new FileOutputStream(new File(dir, "MSFT.xml")), "UTF-8");
        out.write("<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>Desk</title>"
                + "<link>http://localhost/</link><description>d</description>"
                + "<item><title>MSFT splits</title><link>http://localhost/1</link><description>x</description></item>"
                + "<item><title>MSFT buys back</title><link>http://localhost/2</link><description>y</description></item>"
                + "</channel></rss>");
        out.close();
        belvalio.NewsSettings settings = client.getSettings().getNewsSettings();
        settings.getArLinkPattern().add(new LinkPattern(dir.toURI() + "{0}.xml"));
        // Applying the changed settings makes the feed manager use the new pattern for the
        // contracts added later.
        context.getFeedManager().applySettings(settings, false);
        RssBrowser browser = new RssBrowser(client, new BrowserOptions(true, false), null, null);
        try {
            browser.addInstruments(new Instrument2[] { contract(272093, "MSFT") });
            browser.reload();
            // The file is read without blocking this thread, so the loop polls up to 100 times,
            // 100 ms apart, about ten seconds in all. It flushes the event queue each time until
            // both items show.
            for (int i = 0; i < 100 && browser.getTable().getRowCount() < 2; i++) {
                Thread.sleep(100);
                flush();
            }
            assertEquals(2, browser.getTable().getRowCount());
            // The source's name comes from the channel title written in the file.
            assertEquals("Desk", ((Link) browser.getTable().getRowModel().getRowObject(0, -1)).getSource().getName());
        } finally {
            browser.release();
            // The pattern is cleared and the settings applied again, so later tests share a feed
            // manager without this folder.
            settings.getArLinkPattern().clear();
            context.getFeedManager().applySettings(settings, false);
        }
    }

    @Test
    public void browserKeepsTheSelectedItemWhenNewsArrives() throws Exception {
        RssBrowser browser = new RssBrowser(client, new BrowserOptions(false, false), null, null);
        browser.addInstruments(new Instrument2[] { contract(265598, "AAPL") });
        read("AAPL", "Wire", new String[] { "AAPL opens a store", "AAPL cuts prices" });
        flush();
        // Row 1 is selected before a second supplier's news adds a third row; the same Link must
        // stay selected afterwards.
        browser.getTable().getSelectionModel().setSelectionInterval(1, 1);
        Link selected = browser.getTable().getSelectedItem();
        read("AAPL", "Daily", new String[] { "AAPL ships a phone" });
        flush();

        assertEquals(3, browser.getTable().getRowCount());
        assertEquals(selected, browser.getTable().getSelectedItem());
        browser.release();
    }

    @Test
    public void newsContextTakesTheSuppliersOfTheSettingsAndOffersTheirPage() {
        // The pattern is stored before the RssContext is made, so the fresh context takes it up
        // and reports patterns.
        client.getSettings().getNewsSettings().getArLinkPattern().add(new LinkPattern("Wire"));
        try {
            RssContext fresh = new RssContext();
            assertTrue(fresh.getFeedManager().hasPatterns());
            assertTrue(client.getConfigPages().containsKey("News_Configuration"));
        } finally {
            // Removed in finally because the news settings are shared by all the tests.
            client.getSettings().getNewsSettings().getArLinkPattern().clear();
        }
    }

    @Test
    public void styledPanelCountsTheNewsOfEachSupplierAndShowsThePickedOne() throws Exception {
        client.getSettings().getNewsSettings().getArLinkPattern().add(new LinkPattern("Wire"));
        NewsPanel panel = new NewsPanel(client);
        panel.addInstruments(new Instrument2[] { contract(76792991, "TSLA") });
        read("TSLA", "Wire", new String[] { "TSLA delivers", "TSLA recalls" });
        read("TSLA", "Daily", new String[] { "TSLA opens a plant" });
        flush();

        SupplierLinkPanel[] suppliers = panel.getSuppliers();
        // suppliers[0] counts all three entries, Wire's two and Daily's one, and suppliers[1]
        // counts Wire's two; the first starts selected.
        assertEquals(3, suppliers[0].getCount());
        assertEquals(2, suppliers[1].getCount());
        assertTrue(suppliers[0].isSelected());
        // Picking the second supplier moves the selection to it once the event queue has run.
        panel.pick(suppliers[1].getSupplier());
        flush();
        assertTrue(suppliers[1].isSelected() && !suppliers[0].isSelected());
        panel.release();
        client.getSettings().getNewsSettings().getArLinkPattern().clear();
    }
}
