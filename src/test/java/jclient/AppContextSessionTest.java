/*
 * Tests of a session context covering the lifetime of market-data requests, the row book and
 * locators, page restore, current-page tracking, key restore, end-of-session callbacks, update
 * routing by key, licensing defaults and the account filter. Every test builds its own AppContext,
 * and instrumentOf resolves instruments through that context's data manager.
 */
package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AppContextSessionTest {

    /**
     * Builds a contract with only a conid and symbol and asks this context's data manager for the
     * matching instrument, so the instrument belongs to that session.
     */
    private static Instrument2 instrumentOf(AppContext context, int conid, String symbol) {
        elrelin.Contract contract = new elrelin.Contract();
        contract.setConid(conid);
        contract.setSymbol(symbol);
        return context.getDataManager().getInstrument(contract);
    }

    @Test
    public void marketDataIsRequestedWhileUsedAndReleasedOnceNoUserHoldsIt() throws Exception {
        AppContext context = new AppContext();
        Instrument2 ibm = instrumentOf(context, 8314, "IBM");
        InsertListener user = new InsertListener() {
        };
        ibm.addInsertListener(user);
        // Subscriptions are flushed explicitly and the event queue is drained with an empty
        // invokeAndWait, so the request made for the listener is in place before the assertions.
        context.flushSubscriptions();
        javax.swing.SwingUtilities.invokeAndWait(() -> { });
        assertTrue(context.getSubscriptions().isRequested(ibm));
        assertTrue(context.getSymbolCache().contains("IBM"));

        // on the event thread, before the check that the last user's leaving asks for
        javax.swing.SwingUtilities.invokeAndWait(() -> {
            ibm.removeInsertListener(user);
            // Right after the last listener leaves, a check must still find the instrument
            // requested.
            context.getMarketDataManager().check(false);
            assertTrue(context.getDataManager().isRequested(ibm));
        });
        // Only releaseRecords drops the request and removes the instrument from the data manager's
        // values.
        context.releaseRecords();
        assertFalse(context.getDataManager().isRequested(ibm));
        assertFalse(context.getDataManager().values().contains(ibm));
    }

    @Test
    public void theBookFindsRowsByLocatorAndRemovesThem() {
        AppContext context = new AppContext();
        OrderData page = new OrderData(null, null, true);
        context.getOrderDataList().add(page);
        page.addRow(new TickerRow(page));

        // Locator(0, 0) names page 0, index 0; a key is found there with column 0, and a plain
        // ticker row is not yet referenced.
        TableRowKey key = context.getBook().find(new Locator(0, 0));
        assertNotNull(key);
        assertEquals(0, key.column);
        assertFalse(context.rowKeys.isReferenced(key));
        assertNull(context.getTickerModel().findKey(new Locator(0, 1)));
        assertNull(context.getTickerModel().findKey(new Locator(1, 0)));

        // Removing through the book deletes the row from the page and hides its key in the ticker
        // model.
        context.getBook().remove(key);
        assertEquals(0, page.getRowCount());
        assertFalse(context.getTickerModel().isRowVisible(key));
        // a row that shows a contract stays when the contract choice opened over it closes
        TickerRow shown = new TickerRow(page);
        page.addRow(shown);
        shown.attachEc(instrumentOf(context, 8314, "IBM"));
        // Once attachEc gives the row an instrument, the key found at the same locator counts as
        // referenced.
        assertTrue(context.rowKeys.isReferenced(context.getBook().find(new Locator(0, 0))));
    }

    @Test
    public void aRestoredPageJoinsOnceAndItsRowsKeepTheirSavedPlaceAfterBlankEntries() {
        AppContext context = new AppContext();
        OrderData page = new OrderData(null, null, true);
        // addPage returns the page id: the first page gets 0, and adding the same page again
        // returns that id without a second list entry.
        int id = context.getPageManager().addPage(page, null, null, null);
        assertEquals(0, id);
        assertEquals(id, context.getPageManager().addPage(page, null, null, null));
        assertEquals(1, context.getOrderDataList().size());

        // Adding a row at index 2 of an empty page also fills indexes 0 and 1, giving three rows
        // with a TickerRow at index 2.
        context.getPageManager().addRow(new TableRowKey(id, 2));
        assertEquals(3, page.getRowCount());
        assertTrue(page.getRow(2) instanceof TickerRow);
        Locator at = context.getPageManager().getRow(new TableRowKey(id, 2));
        assertEquals(id, at.getPageId());
        assertEquals(2, at.getIndex());
    }

    @Test
    public void theCurrentPageIsTheOneWorkedInLastElseTheMainPage() {
        AppContext context = new AppContext();
        OrderData main = new OrderData(null, null, true);
        OrderData other = new OrderData(null, null, true);
        main.setPageName("Main");
        other.setPageName("Other");
        context.getOrderDataList().add(main);
        context.getOrderDataList().add(other);
        assertSame(main, context.getCurrentPage());
        context.pageTracker().setActivePage("Other");
        assertSame(other, context.getCurrentPage());
        // An active name that matches no page falls back to the first page in the list.
        context.pageTracker().setActivePage("Gone");
        assertSame(main, context.getCurrentPage());
    }

    @Test
    public void aRestoreWithoutSavedKeysAnswersAtOnceWithAnEmptyBatch() {
        AppContext context = new AppContext();
        final List batches = new ArrayList();
        // An empty pair list still calls the listener once, before restore returns, with an empty
        // array.
        context.getKeyState().restore(new jfix.ExchangePairList(), new elrelin.batch.BatchListener() {
            public void processBatch(Instrument2[] instruments) {
                batches.add(instruments);
            }
        });
        assertEquals(1, batches.size());
        assertEquals(0, ((Instrument2[]) batches.get(0)).length);
    }

    @Test
    public void whatWaitsForTheEndOfTheSessionRunsWhenItEnds() {
        AppContext context = new AppContext();
        final List ended = new ArrayList();
        context.getSessionListeners().add(new Runnable() {
            public void run() {
                ended.add("scanners");
            }
        });
        // start alone must not run the session-end listeners; reset runs the registered one once.
        context.start();
        assertTrue(ended.isEmpty());
        context.reset();
        assertEquals(1, ended.size());
    }

    @Test
    public void anUpdateReachesTheListenersOfItsKeyUntilTheyLeave() {
        AppContext context = new AppContext();
        Instrument2 ibm = instrumentOf(context, 8314, "IBM");
        final List heard = new ArrayList();
        brabeto.UpdateListener listener = new brabeto.UpdateListener() {
            public void update(brabeto.Update update) {
                heard.add(update);
            }
        };
        // A listener hears only publishes under its own key, and nothing after removeListener.
        context.getUpdateRegistry().addListener(listener, "8314@SMART");
        context.getUpdateRegistry().publish("8314@SMART", ibm);
        context.getUpdateRegistry().publish("9999@SMART", ibm);
        assertEquals(1, heard.size());
        context.getUpdateRegistry().removeListener(listener);
        context.getUpdateRegistry().publish("8314@SMART", ibm);
        assertEquals(1, heard.size());
    }

    @Test
    public void aSessionWithoutTheLicenceServiceIsNotLicensedAndGrantsNoClearingBeforeItsLogin() {
        AppContext context = new AppContext();
        // A new context has no licence, so clearing reads as disabled and IB orders as
        // unsupported.
        assertFalse(context.getLicenseManager().isLicensed());
        assertFalse(context.isClearingEnabled());
        assertTrue(context.isClearingDisabled());
        assertFalse(context.supportsIBOrders());
    }

    @Test
    public void accountsOutsideTheTradeAccountsAreExcludedOnceThoseAreKnown() {
        AppContext context = new AppContext();
        // With no trade accounts known, nothing is excluded; once U1 is added, other accounts are
        // excluded and "u1" still passes, so the match ignores case.
        assertFalse(context.getAccountFilter().isExcluded("U9"));
        context.getTradeAccounts().add("U1");
        assertFalse(context.getAccountFilter().isExcluded("u1"));
        assertTrue(context.getAccountFilter().isExcluded("U9"));
    }
}
