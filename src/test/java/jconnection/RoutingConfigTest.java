/*
 * Tests Config's routing table, which maps an exchange to a connection key, and its per-service
 * active flags. A counting listener checks how many changes are announced.
 */
package jconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jconnection.service.ConnectionKey;
import jconnection.service.DataKind;
import jconnection.service.RouteRequest;
import jconnection.service.ServiceType;

public class RoutingConfigTest {

    /**
     * Only the exchange differs between requests; the other arguments stay fixed.
     */
    private static RouteRequest request(String exchange) {
        return new RouteRequest(8314, exchange, null, null, 0, DataKind.PRIMARY);
    }

    @Test
    public void requestsGoToTheirExchangeFarmElseToTheDefaultOne() {
        Config config = new Config();
        // A one-element array lets the anonymous listener update a count the test can read.
        final int[] changes = {0};
        config.addListener(new Config.ChangeListener() {
            public void onConfigChanged(Config c) {
                changes[0]++;
            }
        });

        // With no route set, not even the default, getRoute returns null.
        assertNull(config.getRoute(request("NYSE")));

        config.setRoute("NYSE", new ConnectionKey("usfarm"));
        config.setRoute(Config.ANY_EXCHANGE, new ConnectionKey("hfarm"));
        assertEquals(new ConnectionKey("usfarm"), config.getRoute(request("NYSE")));
        assertEquals(new ConnectionKey("hfarm"), config.getRoute(request("EUREX")));

        // Clearing NYSE sends its requests to the ANY_EXCHANGE route. Three setRoute calls, the
        // clearing one included, give three notifications.
        config.setRoute("NYSE", null);
        assertEquals(new ConnectionKey("hfarm"), config.getRoute(request("NYSE")));
        assertEquals(3, changes[0]);
    }

    @Test
    public void servicesAreActiveOnlyOnceAnnounced() {
        Config config = new Config();
        // Each service type starts inactive, and its flag changes independently of the others.
        assertFalse(config.isActive(ServiceType.MARKET_DATA));
        config.setActive(ServiceType.MARKET_DATA, true);
        assertTrue(config.isActive(ServiceType.MARKET_DATA));
        assertFalse(config.isActive(ServiceType.SCANNER));
        config.setActive(ServiceType.MARKET_DATA, false);
        assertFalse(config.isActive(ServiceType.MARKET_DATA));
    }
}
