package jclient.page;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jclient.Order;
import norrivio.attribs.history.CompletedEventType;
import norrivio.attribs.history.CompletedOrderType;

public class AllOrdersPageTest {

    @Test
    public void resetShowsTheCompletedOrdersOfTheDefaultEventTypes() {
        AllOrdersPage page = new AllOrdersPage(null);
        Order filled = new Order();
        filled.getAttributes().set(CompletedOrderType.class, CompletedEventType.FILLED);
        Order working = new Order();

        assertTrue(page.acceptsOrder(working));
        assertFalse(page.acceptsOrder(filled));

        page.reset();
        assertTrue(page.acceptsOrder(filled));
        assertTrue(page.acceptsOrder(working));
    }
}
