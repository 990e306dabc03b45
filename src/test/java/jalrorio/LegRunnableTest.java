/*
 * Runs two LegRunnables for the same contract against one page's layout spec. The page then holds
 * a single row whose order has the leg's symbol, so the second run adds no row for a leg already
 * on the page.
 */
package jalrorio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import elrelin.Contract;
import jclient.OrderData;

public class LegRunnableTest {

    @Test
    public void aLegGoesOnThePageOnce() {
        Contract leg = new Contract();
        leg.setConid(424242);
        leg.setSymbol("LEGX");
        OrderData page = new OrderData(null, null, true);
        TabLayoutSpec spec = new TabLayoutSpec(page);

        new LegRunnable(spec, leg).run();
        new LegRunnable(spec, leg).run();

        assertEquals(1, page.getRowCount());
        assertEquals("LEGX", page.getRowAt(0).getOrder().getSymbol());
    }
}
