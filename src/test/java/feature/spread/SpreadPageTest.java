/*
 * Checks when an open SpreadPage matches a request and how it titles itself. A futures page on
 * ES/NQ must match ES for its own flavor, but not NQ and not another flavor; a page on
 * Instrument2.NONE matches only NONE.
 */
package feature.spread;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import belvalio.SpreadFlavor;

import jclient.Instrument2;

public class SpreadPageTest {

    /**
     * A bare instrument with nothing but its symbol set.
     */
    private static Instrument2 contract(String symbol) {
        Instrument2 instrument = new Instrument2(null, 0, null);
        instrument.setSymbol(symbol);
        return instrument;
    }

    @Test
    public void anOpenSpreadTraderIsReusedForItsFlavorAndBaseSymbolOnly() {
        SpreadPage page = new SpreadPage(null, SpreadFlavor.FUTURES_SPREADS, contract("ES/NQ"));
        assertTrue(page.matches(SpreadFlavor.FUTURES_SPREADS, contract("ES")));
        assertFalse(page.matches(SpreadFlavor.OPTIONS_SPREADS, contract("ES")));
        assertFalse(page.matches(SpreadFlavor.FUTURES_SPREADS, contract("NQ")));
        // The title ends with ES alone, not the full ES/NQ symbol.
        assertTrue(page.getTitle().endsWith(" - ES"));
        // The NONE page must not match a real symbol under the same flavor.
        SpreadPage none = new SpreadPage(null, SpreadFlavor.DEFAULT, Instrument2.NONE);
        assertTrue(none.matches(SpreadFlavor.DEFAULT, Instrument2.NONE));
        assertFalse(none.matches(SpreadFlavor.DEFAULT, contract("ES")));
    }
}
