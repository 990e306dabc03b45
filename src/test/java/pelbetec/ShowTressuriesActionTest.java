/*
 * Checks that invoking the Treasuries action while a stock row is selected adds a bill row rather
 * than replacing that row's contract. The context subclass intercepts the outgoing request so the
 * test can reply to the captured handler itself, through the security-definition requester. The
 * finally block clears the capture flag and the active locator before the assertions run.
 */
package pelbetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import elrelin.DefList;

import jclient.AppContext;
import jclient.Locator;
import jclient.OrderActionHandler;
import jclient.OrderData;
import jclient.SelectionHandler;
import jclient.TickerRow;

import jconnection.MarketDataTest;

import jfix.FundUpdateRequest;
import jfix.InstrumentType;

public class ShowTressuriesActionTest {

    /** A bill chosen from Treasuries while the MSFT row is selected is added; MSFT's row keeps MSFT. */
    @Test
    public void aBillChosenWithARowSelectedIsAddedAndTheRowKeepsItsContract() throws Exception {
        // One-slot array through which the anonymous context hands the captured handler back to
        // the test body.
        final OrderActionHandler[] sent = new OrderActionHandler[1];
        // While this flag is true, requests are kept instead of passed to the real context.
        final boolean[] capture = { true };
        AppContext context = new AppContext() {
            // stays the session's context for the tests that follow: it captures this test's request only
            public String sendRequest(FundUpdateRequest request, SelectionHandler handler) {
                if (!capture[0]) {
                    return super.sendRequest(request, handler);
                }
                sent[0] = (OrderActionHandler) handler;
                return "1";
            }
        };
        OrderData page = OrderData.create("Tech", null, null, null, null, null, null, null, null, null);
        context.getPageManager().addPage(page, null, null, null);
        TickerRow msft = new TickerRow(page);
        msft.attachEc(context.getInstruments().lookup(MarketDataTest.contract(1002, "MSFT", InstrumentType.STOCK, "SMART")));
        page.addRow(msft);
        // Activates row 0 of the page, the MSFT row, as the selection the action works against.
        Locator.activate(new Locator(context.getOrderDataList().indexOf(page), 0));
        try {
            ShowTressuriesAction.INSTANCE.invoke(context, null);
            DefList bills = new DefList();
            bills.add(MarketDataTest.contract(5001, "912797", InstrumentType.BILL, "SMART"));
            // Replays the server's answer: the captured handler receives one bill definition for
            // the instrument it asked about.
            context.getSecDefRequester().requestDefs(sent[0].getInstrument(), bills, sent[0]);
        } finally {
            capture[0] = false;
            Locator.activate(null);
        }
        // The MSFT row plus one added bill row gives 2, and row 0 is still the same object with
        // conid 1002.
        assertEquals(2, page.getRowCount());
        assertEquals(1002, msft.getOrder().getConid());
        assertSame(msft, page.getRowAt(0));
    }
}
