/*
 * Builds a page with one ticker row and one blank row. It then checks where
 * RowSelector.selectGroup places a group for another instrument and which row the group replaces.
 */
package trader.common.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import elrelin.Contract;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.OrderData;
import jclient.TickerRow;

import jfix.InstrumentType;

import org.junit.Test;

public class RowSelectorTest {

    /**
     * Looks up a stock instrument by its contract in the instrument registry of the global
     * context.
     */
    private static Instrument2 instrument(int conid, String symbol) {
        Contract contract = new Contract();
        contract.setConid(conid);
        contract.setSymbol(symbol);
        contract.setSecType(InstrumentType.STOCK);
        return AppContext.getInstance().getInstruments().lookup(contract);
    }

    /** A group added at a ticker row goes in above it and takes the place of the blank row below. */
    @Test
    public void aGroupAddedAtATickerRowGoesAboveItInPlaceOfABlankRow() {
        OrderData page = new OrderData(null, null, false);
        TickerRow ibm = page.insertTicker(0, instrument(93001, "IBM"));
        page.addEmptyRows(1);
        Instrument2 msft = instrument(93002, "MSFT");

        new RowSelector(page).selectGroup(0, msft);

        // Before the call the rows are IBM and a blank row. Afterwards they are the MSFT group and
        // IBM. The count stays 2 because the blank row was used up.
        assertEquals(2, page.getRowCount());
        assertSame(msft, page.getRowAt(0).getOrder());
        assertSame(ibm, page.getRowAt(1));
    }
}
