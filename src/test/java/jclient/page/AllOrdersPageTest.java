/*
 * Covers the all-orders page. It checks which orders the page accepts when new and after reset,
 * and its read-only and lock state beside a portfolio page's. It also round-trips the page's
 * setting through generated XML and the parser, after which OrderData.create must rebuild an
 * AllOrdersPage with the kept name.
 */
package jclient.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import belvalio.TickerPageSetting;
import jclient.Order;
import jclient.OrderData;
import jcolumn.ColumnCodec;
import mivalia.XmlGenerator;
import mivalia.XmlParser;
import norrivio.attribs.history.CompletedEventType;
import norrivio.attribs.history.CompletedOrderType;

public class AllOrdersPageTest {

    @Test
    public void aNewPageAndAResetOneShowTheCompletedOrdersOfTheDefaultEventTypes() {
        // A null argument is enough to build a page for filtering checks.
        AllOrdersPage page = new AllOrdersPage(null);
        Order filled = new Order();
        // One order is tagged as a completed fill and the other carries no completed type; both
        // must be accepted before and after reset.
        filled.getAttributes().set(CompletedOrderType.class, CompletedEventType.FILLED);
        Order working = new Order();

        assertTrue(page.acceptsOrder(working));
        assertTrue(page.acceptsOrder(filled));

        page.reset();
        assertTrue(page.acceptsOrder(filled));
        assertTrue(page.acceptsOrder(working));
    }

    @Test
    public void aPageOfAllOrdersIsReadOnlyByItsOptionAPortfolioPageOutsideTheTradingViewIsNot() {
        AllOrdersPage page = new AllOrdersPage(null);
        assertTrue(page.isReadOnly() && !page.isLocked());
        // The portfolio page is neither read-only nor order-taking, yet it can still submit.
        PortfolioPage portfolioPage = new PortfolioPage(portfolio.PortfolioKind.a, null);
        assertFalse(portfolioPage.isReadOnly() || portfolioPage.allowsOrders());
        assertTrue(portfolioPage.canSubmit());
    }

    @Test
    public void aKeptPageOfAllOrdersIsMadeAgainAsOne() throws Exception {
        AllOrdersPage page = new AllOrdersPage(null);
        TickerPageSetting kept = new TickerPageSetting("Orders", page.getType(), null, null, "Default", null, false,
                null, null, 0, null, null);
        // An all-null setting is filled in place by the parser from the XML of the kept one.
        TickerPageSetting read = new TickerPageSetting(null, null, null, null, null, null, false, null, null, 0, null, null);
        XmlParser.parse(read, XmlGenerator.getXml(kept));

        // assertSame requires the very same type object back, not merely an equal one.
        assertSame(page.getType(), read.getType());
        // Only the name, type and decoded columns are given; the result must still be an
        // AllOrdersPage carrying the kept name.
        OrderData again = OrderData.create(read.getName(), read.getType(), null, null, ColumnCodec.decode(read.getColumns()),
                null, null, null, null, null);
        assertTrue(again instanceof AllOrdersPage);
        assertEquals("Orders", again.getName());
    }
}
