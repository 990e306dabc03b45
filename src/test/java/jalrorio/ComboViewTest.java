/*
 * Builds a page with one stock row, then applies two sets of legs through a ComboView. Each apply
 * inserts a new combination instrument directly after the stock row, so the later one ends up
 * above the earlier one.
 */
package jalrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import elrelin.Contract;
import elrelin.SecurityDefinition;

import jalrorio.proxy.ComboProxy;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Locator;
import jclient.OrderData;
import jclient.TickerRow;

/**
 * The combination a strategy tab of the combo view places goes onto the page after the row it was
 * asked from, each set of legs as a contract of its own.
 */
public class ComboViewTest {

    @Test
    public void eachCombinationPlacedFromTheViewComesOnARowOfItsOwn() {
        // An anonymous subclass gives this test its own context instead of the shared instance.
        AppContext context = new AppContext() {
        };
        OrderData page = new OrderData(null, null, true);
        context.getPageManager().addPage(page, null, null, null);
        TickerRow stock = new TickerRow(page);
        stock.attachEc(new Instrument2(null, 1001, null));
        page.addRow(stock);
        Context ibm = new Context("IBM", "SMART", "USD");
        ibm.setDefinition(new SecurityDefinition() {
        });
        ComboView view = new ComboView(ibm, new ComboProxy(null, new Locator(0, 0)));

        OrderOptions coveredCall = new OrderOptions();
        coveredCall.addLeg(1, '2', new Contract());
        view.setOptions(coveredCall);
        // Each apply inserts a row at index 1, right after the stock row.
        view.apply();
        OrderOptions strangle = new OrderOptions();
        strangle.addLeg(1, '1', new Contract());
        view.setOptions(strangle);
        view.apply();

        // One stock row plus two combination rows.
        assertEquals(3, page.getRowCount());
        Instrument2 second = page.getRow(1).getInstrument();
        // The first combination applied has been pushed down to row 2 by the second.
        Instrument2 first = page.getRow(2).getInstrument();
        assertNotSame(first, second);
        assertSame(strangle, second.getComboInfo());
        assertSame(coveredCall, first.getComboInfo());
        // The leg contract has no symbol, so IBM comes from the view's context.
        assertEquals("IBM", first.getSymbol());
    }
}
