/*
 * Feeds IndexExchange the two kinds of reply it handles, an XML info string and a
 * SecurityDefinition. It checks the resulting description and final status, and that each reply
 * notifies the exchange's listeners exactly once.
 */
package index;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import elrelin.Contract;
import elrelin.SecurityDefinition;

import jfix.InstrumentType;

public class IndexExchangeTest {

    /**
     * Registers a listener that records every status it hears and returns that live list.
     */
    private static List listen(IndexExchange exchange) {
        final List heard = new ArrayList();
        exchange.addListener(new ProcessorStatusListener() {
            public void onStatusChanged(IndexDataProcessor.STATUS status, Object source) {
                heard.add(status);
            }
        });
        return heard;
    }

    @Test
    public void theInfoReplyGivesTheDescriptionAndABadReplyFails() {
        IndexExchange exchange = new IndexExchange(416904);
        List heard = listen(exchange);
        // The descr attribute is XML-decoded, so the entity becomes a plain ampersand.
        exchange.handle("<IndexInfo descr=\"S&amp;P 500 Stock Index\"/>", null);
        assertEquals("S&P 500 Stock Index", exchange.getDescription());
        assertEquals(IndexDataProcessor.STATUS.SUCCESS, exchange.getStatus());

        IndexExchange broken = new IndexExchange(1);
        List brokenHeard = listen(broken);
        // Text that is not XML ends in the ERROR status.
        broken.handle("no xml", null);
        assertEquals(IndexDataProcessor.STATUS.ERROR, broken.getStatus());
        // Each exchange notified only its own listener, and only once.
        assertEquals(1, heard.size());
        assertEquals(1, brokenHeard.size());
    }

    @Test
    public void aBasketIndexIsDropped() {
        IndexExchange exchange = new IndexExchange(7);
        List heard = listen(exchange);
        // An anonymous subclass with no overrides, given one index contract on the BASKET
        // exchange.
        SecurityDefinition def = new SecurityDefinition() { };
        Contract basket = new Contract();
        basket.setSecType(InstrumentType.INDEX);
        basket.setExchange("BASKET");
        def.getContracts().add(basket);
        // A definition whose only contract is a basket index leads to ERROR, with a single
        // notification.
        exchange.handle(def, null, null);
        assertEquals(IndexDataProcessor.STATUS.ERROR, exchange.getStatus());
        assertEquals(1, heard.size());
    }
}
