package jalrotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;

import org.junit.Test;

import jconnection.MarketScannerTest;
import jconnection.OrderFlowTest;

import jclient.AppContext;

import jfix.FieldDecoder;
import jfix.MarginStatus;
import jfix.ValueTagRecord;

import standin.Fills;
import standin.TradingServer;

public class WhatIfDialogTest {

    /**
     * The account window's what-if asks the server for the account's margin with portfolio
     * margining; the dialog's table shows the answer: the margin and excess liquidity now and with
     * it, in the account's currency.
     */
    @Test
    public void theWhatIfTableShowsTheMarginNowAndWithPortfolioMarginingTheServerAnswered() throws Exception {
        TradingServer server = MarketScannerTest.startServer();
        final AppContext context = OrderFlowTest.session(server);
        try {
            server.getFills().add(new Fills.Fill("U9", "whatif.1", "c1", "o1", server.getInstruments().get(1001), '1', 100, 100.0, 1,
                    System.currentTimeMillis()));
            context.process(new ValueTagRecord(true, true, "U9"));
            MarketScannerTest.await(() -> answer(context) != null);
            MarginStatus status = new MarginStatus(answer(context));
            AccountTableModel table = new AccountTableModel(status);

            assertEquals("U9", status.getAccount());
            assertEquals(jutils.AdjustmentSettings.formatAmount(status.getCurrentMargin()) + " USD", table.getValueAt(0, 1));
            assertEquals(jutils.AdjustmentSettings.formatAmount(status.getPmExcess()) + " USD", table.getValueAt(1, 2));
            // a single stock held needs less with portfolio margining, so more is left in excess
            assertTrue(status.toString(), status.getPmMargin() > 0 && status.getPmMargin() < status.getCurrentMargin());
            assertTrue(status.toString(), status.getPmExcess() > status.getCurrentExcess());
        } finally {
            OrderFlowTest.close(context, server);
        }
    }

    private static FieldDecoder answer(AppContext context) {
        for (Iterator it = context.getReceivedMessages().iterator(); it.hasNext();) {
            FieldDecoder fields = FieldDecoder.parse((String) it.next());
            if ("U".equals(fields.get(35)) && fields.getInt(6040) == 74) {
                return fields;
            }
        }
        return null;
    }
}
