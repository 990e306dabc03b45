/*
 * Checks that join puts a slash between a path base and its key, appends the key directly to a
 * base ending in a query parameter, and gives null for a blank base.
 */
package trader.common.url;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class UrlDispatcherTest {

    @Test
    public void addressesJoinBaseAndKey() {
        assertEquals("http://host/help/TA_PTA", UrlDispatcher.join("http://host/help", "TA_PTA"));
        assertEquals("http://host/p?page=X", UrlDispatcher.join("http://host/p?page=", "X"));
        assertNull(UrlDispatcher.join(" ", "X"));
    }
}
