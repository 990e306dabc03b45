/*
 * Runs FeedFetcherService against a JDK HTTP server on this machine that serves one fixed RSS
 * document at a single path. Other paths get the server's not-found reply. A fetched feed is
 * parsed and handed, with the source it came from, to the SideChangeCallback. An unreadable one
 * raises FeedReadException with a cause and reaches no callback. A new server starts before each
 * test and stops after it.
 */
package feature.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.syndication.feed.synd.SyndEntry;
import com.sun.syndication.feed.synd.SyndFeed;

public class FeedFetcherServiceTest {

    /**
     * One channel holding one item; the item's pubDate lets the test see that dates are parsed.
     */
    private static final String FEED = "<?xml version=\"1.0\"?>"
            + "<rss version=\"2.0\"><channel><title>Markets</title><link>http://example.invalid/</link>"
            + "<description>d</description>"
            + "<item><title>Rates unchanged</title><link>http://example.invalid/1</link>"
            + "<description>The bank kept its rate.</description>"
            + "<pubDate>Wed, 16 Dec 2026 10:00:00 GMT</pubDate></item>"
            + "</channel></rss>";

    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into base after start.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/feed.xml", new HttpHandler() {
            public void handle(HttpExchange exchange) throws java.io.IOException {
                byte[] body = FEED.getBytes("UTF-8");
                exchange.getResponseHeaders().add("Content-Type", "application/rss+xml");
                // Giving the byte count sends a fixed-length body; closing the stream then ends
                // the exchange.
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        base = "http://localhost:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops at once, freeing the port before the next test makes its own server.
        server.stop(0);
    }

    @Test
    public void fetchedFeedReachesTheHandlerWithItsSource() throws Exception {
        final List read = new ArrayList();
        final List sources = new ArrayList();
        FeedFetcherService service = new FeedFetcherService(new SideChangeCallback() {
            public void feedRead(FeedSource source, SyndFeed feed) {
                sources.add(source);
                read.add(feed);
            }
        });
        FeedSource source = new FeedSource(base + "/feed.xml");

        // The checks follow with no wait, so the callback has run by the time fetch returns.
        service.fetch(source);

        assertEquals(1, read.size());
        assertSame(source, sources.get(0));
        SyndFeed feed = (SyndFeed) read.get(0);
        assertEquals("Markets", feed.getTitle());
        SyndEntry entry = (SyndEntry) feed.getEntries().get(0);
        assertEquals("Rates unchanged", entry.getTitle());
        assertNotNull(entry.getPublishedDate());
    }

    @Test
    public void unreadableFeedIsDiscardedAndReported() {
        final List read = new ArrayList();
        FeedFetcherService service = new FeedFetcherService(new SideChangeCallback() {
            public void feedRead(FeedSource source, SyndFeed feed) {
                read.add(feed);
            }
        });
        try {
            // No context is created for this path, so the server answers not found and fetch must
            // throw.
            service.fetch(new FeedSource(base + "/missing.xml"));
            fail();
        } catch (FeedReadException expected) {
            // The exception carries the underlying read failure as its cause.
            assertNotNull(expected.getCause());
        }
        // A failed fetch never reaches the callback.
        assertFalse(read.size() > 0);
    }
}
