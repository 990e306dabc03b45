package jalrorio.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Locator;
import jclient.OrderData;
import jclient.TickerRow;

/**
 * The combination the combo window places goes to the page the user works in: into its selected
 * row, else onto a new row after the page's rows.
 */
public class ContractProxyTest {

    @Test
    public void aCombinationPlacedWithNoRowSelectedIsAddedLastOnThePage() {
        AppContext context = new AppContext() {
        };
        OrderData page = new OrderData(null, null, true);
        context.getPageManager().addPage(page, null, null, null);
        page.addRow(new TickerRow(page));
        Instrument2 combination = new Instrument2(null, 0, null);

        new ComboProxy(null, Locator.DEFAULT).applyContract(combination);

        assertEquals(2, page.getRowCount());
        assertSame(combination, page.getRow(1).getInstrument());
    }

    /** The selected row holds a stock: it stays, and the combination comes on a new row after it. */
    @Test
    public void aCombinationPlacedOnARowOfAContractIsAddedAfterIt() {
        AppContext context = new AppContext() {
        };
        OrderData page = new OrderData(null, null, true);
        context.getPageManager().addPage(page, null, null, null);
        TickerRow stock = new TickerRow(page);
        Instrument2 ibm = new Instrument2(null, 1001, null);
        stock.attachEc(ibm);
        page.addRow(stock);
        page.addRow(new TickerRow(page));
        Instrument2 combination = new Instrument2(null, 0, null);

        new ComboProxy(null, new Locator(0, 0)).applyContract(combination);

        assertEquals(3, page.getRowCount());
        assertSame(ibm, page.getRow(0).getInstrument());
        assertSame(combination, page.getRow(1).getInstrument());
    }
}
