/*
 * Checks the ids given to trading tool windows: later draws are larger, tool ids are excluded from
 * the blotter while the default id is not, only the immediate-or-cancel id is highlighted, and the
 * basket id is recognised as a basket tool.
 */
package norrivio.attribs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TradingToolIdTest {

    @Test
    public void toolWindowsDrawFreshIdsThatTheBlotterLeavesAlone() {
        long first = TradingToolId.newId();
        long ioc = TradingToolId.newIocId();
        // The IOC id, drawn second, is larger than the first.
        assertTrue(ioc > first);
        assertTrue(TradingToolId.isExcluded(first));
        // Manual entries are the blotter's own.
        assertFalse(TradingToolId.isExcluded(TradingToolId.DEFAULT));
        // Only the immediate-or-cancel orders of a tool are highlighted.
        assertTrue(TradingToolId.isHighlighted(ioc));
        assertFalse(TradingToolId.isHighlighted(first));
        assertTrue(TradingToolId.isBasketTool(TradingToolId.BASKET));
        assertFalse(TradingToolId.isBasketTool(first));
    }
}
