/*
 * Checks that adding a page to the book calls its onPageAddedToBook hook once, and that locators
 * find pages by index.
 */
package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class OrderDataListTest {

    @Test
    public void aPageJoiningTheBookIsToldAndFoundByItsLocator() {
        OrderDataList book = new OrderDataList();
        final int[] told = new int[1];
        // The subclass counts hook calls in an array so the anonymous class can change it.
        OrderData page = new OrderData(null, null, false) {
            public void onPageAddedToBook() {
                told[0]++;
            }
        };
        book.add(page);
        assertEquals(1, told[0]);
        // Locator(0, -1) names the first page, and index 1 names none while there is only one
        // page.
        assertSame(page, book.find(new Locator(0, -1)));
        assertNull(book.find(new Locator(1, -1)));
        // a locator of no page names the main page, the first
        assertSame(page, book.find(Locator.DEFAULT));
    }
}
