package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import elrelin.SecurityDefinition;

import jfix.ParserBase;

public class AppContextChartRequestsTest {

    /** A handler registered for a request id (as a chart template's contract request is) gets the answer of that id. */
    @Test
    public void aHandlerRegisteredForARequestIdGetsItsAnswer() {
        AppContext context = AppContext.getInstance();
        final SecurityDefinition[] answered = new SecurityDefinition[1];
        context.registerHandler("TemplateLoader7", new SelectionHandler() {
            public void handle(SecurityDefinition definition, AppContext app, UpdateContext update) {
                answered[0] = definition;
            }
        });

        SecurityDefinition answer = SecurityDefinition.parse("320=TemplateLoader7" + ParserBase.SEPARATOR);
        assertTrue(context.getSecDefProcessor().handleSecDefResponse(answer));
        assertSame(answer, answered[0]);
    }

    /** A history batch that cannot go out pauses its sender, which is told again once the session connects. */
    @Test
    public void theHistoryListenerFollowsTheConnection() {
        AppContext context = AppContext.getInstance();
        final StringBuilder told = new StringBuilder();
        rallero.ConnectionListener listener = new rallero.ConnectionListener() {
            public void onConnected() {
                told.append("up ");
            }

            public void onDisconnected(int reason) {
                told.append("down ");
            }

            public void onIdle() {
            }
        };
        context.connection = null;

        assertFalse(context.send(java.util.Collections.EMPTY_LIST, 'W', listener));
        context.setConnected(true);
        context.setConnected(false);
        assertEquals("down up down ", told.toString());
    }

    /** A batch of no contracts (a new portfolio page without positions) is loaded at once, and nothing is asked of the server. */
    @Test
    public void aBatchOfNoContractsIsLoadedAtOnceWithoutARequest() {
        AppContext context = AppContext.getInstance();
        int pending = context.getSecDefProcessor().getPendingCount();
        final Instrument2[][] loaded = new Instrument2[1][];
        context.getSecDefProcessor().requestContracts(new jfix.ExchangePairList(), new elrelin.batch.BatchCallback() {
            public void contractsLoaded(Instrument2[] instruments) {
                loaded[0] = instruments;
            }
        });

        assertEquals(0, loaded[0].length);
        assertEquals(pending, context.getSecDefProcessor().getPendingCount());
    }
}
