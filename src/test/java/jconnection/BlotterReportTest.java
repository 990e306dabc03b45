package jconnection;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

import feature.blotter.TaggedFieldPair;

import jclient.AppContext;

import jfix.ContractInfo;

import standin.Handler;
import standin.Message;
import standin.TradingServer;

public class BlotterReportTest {

    /** A ticket's execution report queued by the blotter leaves over the session's connection. */
    @Test
    public void aQueuedReportReachesTheServer() throws Exception {
        TradingServer server = MarketScannerTest.startServer();
        // The handler adds to this list while the await loop reads it, so it is a copy-on-write
        // list.
        final List<Message> received = new CopyOnWriteArrayList<Message>();
        // Inserted at index 0 so it sees each message before the handlers already registered.
        server.getHandlers().add(0, (Handler) (session, message) -> {
            if ("9".equals(message.getType())) {
                received.add(message);
            }
            return false;
        });
        AppContext context = OrderFlowTest.session(server);
        try {
            context.reportQueue.add(new TaggedFieldPair("U1001", new ContractInfo("42"), null));
            MarketScannerTest.await(() -> !received.isEmpty());
            assertEquals("42", received.get(0).get(11));
            // An empty queue shows the report was taken off it once sent.
            assertEquals(0, context.reportQueue.size());
        } finally {
            OrderFlowTest.close(context, server);
            new AppContext(null, null, null);
        }
    }
}
