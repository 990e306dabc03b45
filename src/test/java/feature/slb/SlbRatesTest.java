package feature.slb;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import belvalio.DisplayType;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.OrderData;
import jclient.RowType;
import jclient.TickerRow;

import jcolumn.BorrowColumn;
import jcolumn.Column;
import jcolumn.Layout;

import jconnection.MarketDataTest;
import jconnection.MarketScannerTest;

import jfix.InstrumentType;

import jtable.layout.ConfigMode;

import standin.TradingServer;

public class SlbRatesTest {

    private static String cell(OrderData page) {
        Object value = ((Column) page.getCell(0, 0)).getCellValue((RowType) page.getValueAt(0, 0));
        return value == null ? "" : value.toString();
    }

    /**
     * A stock's borrow column on a page shows the fee rate the server quotes for borrowing its
     * shares (IBM's stock loan at about 0.45%), and, once the column popup's SLB rebate rate is
     * chosen, the rebate rate: the fed funds rate of the server's FEDOPEN quote (about 5.33%) less
     * the fee rate.
     */
    @Test
    public void theBorrowColumnShowsTheFeeRateAndTheRebateRate() throws Exception {
        TradingServer server = MarketScannerTest.startServer();
        AppContext context = MarketDataTest.signIn(server);
        Instrument2 ibm = context.getInstruments().lookup(MarketDataTest.contract(1001, "IBM", InstrumentType.STOCK, "SMART"));
        Layout layout = new Layout();
        layout.getTickerColumns().add(new BorrowColumn());
        final OrderData page = new OrderData(layout, ConfigMode.NONE, false);
        TickerRow row = new TickerRow(page);
        javax.swing.SwingUtilities.invokeAndWait(() -> row.attachEc(ibm));
        page.addRow(row);
        context.getSettings().applyDefaults();
        context.getSettings().getUISettings().loadLayout(context);
        try {
            MarketScannerTest.await(() -> cell(page).length() > 0);
            double fee = Double.parseDouble(cell(page));
            assertTrue(cell(page), 0.1 < fee && fee < 1.5);
            context.getSettings().setDisplayType(DisplayType.SLB_REBATE_RATE);
            MarketScannerTest.await(() -> cell(page).length() > 0 && Double.parseDouble(cell(page)) > 3);
            double rebate = Double.parseDouble(cell(page));
            assertTrue(rebate + " " + fee, 4 < rebate + fee && rebate + fee < 7);
        } finally {
            context.getSettings().setDisplayType(DisplayType.SLB_FEE_RATE);
            MarketDataTest.close(context, server);
        }
    }
}
