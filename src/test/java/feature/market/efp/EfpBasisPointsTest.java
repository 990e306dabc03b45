package feature.market.efp;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import belvalio.DisplayType;


import jalrorio.OrderOptions;

import jtable.layout.ConfigMode;
import jclient.Instrument2;
import jclient.OrderData;
import jclient.RowType;
import jclient.TickerRow;

import jcolumn.AskPriceColumn;
import jcolumn.BidPriceColumn;
import jcolumn.Column;
import jcolumn.Layout;

import jclient.AppContext;

import jconnection.MarketDataTest;
import jconnection.MarketScannerTest;
import jconnection.OrderSession;

import standin.TradingServer;

import jfix.InstrumentType;

public class EfpBasisPointsTest {

    private static String cell(OrderData page, int column) {
        Object value = ((Column) page.getCell(column, 0)).getCellValue((RowType) page.getValueAt(0, column));
        return value == null ? "" : value.toString();
    }

    /**
     * An exchange for physical (IBM sold, its future bought) on a page, its prices shown in basis
     * points (the price columns' BP prices): its bid and ask are the rates its prices stand for,
     * with the dividends the stock pays until the future expires, against the stand-in's stock
     * quote over the days to the expiry. The stand-in's future carries at 3% a year (300 bp) and
     * the quarterly IBM dividend of its reference data (at least one in the four months held) adds
     * well over 150 bp; the bid is below the ask.
     */
    @Test
    public void anEfpRowShowsTheRatesItsPricesStandFor() throws Exception {
        TradingServer server = MarketScannerTest.startServer();
        AppContext context = MarketDataTest.signIn(server);
        OrderOptions legs = new OrderOptions();
        legs.addLeg(1, '2', OrderSession.ibm(1001, InstrumentType.STOCK, null));
        legs.addLeg(1, '1', OrderSession.ibm(3101, InstrumentType.FUTURE, "20270416"));
        Instrument2 efp = context.getInstruments().create(OrderSession.ibm(0, InstrumentType.COMBO, null), legs);
        Layout layout = new Layout();
        layout.getTickerColumns().add(new BidPriceColumn());
        layout.getTickerColumns().add(new AskPriceColumn());
        final OrderData page = new OrderData(layout, ConfigMode.NONE, false);
        TickerRow row = new TickerRow(page);
        javax.swing.SwingUtilities.invokeAndWait(() -> row.attachEc(efp));
        page.addRow(row);
        context.getSettings().applyDefaults();
        context.getSettings().getUISettings().loadLayout(context);
        context.getSettings().setDisplayType(DisplayType.COMPOUND_RATE);
        try {
            MarketScannerTest.await(() -> cell(page, 0).length() > 0 && cell(page, 1).length() > 0);
            double bid = Double.parseDouble(cell(page, 0).replace(",", ""));
            double ask = Double.parseDouble(cell(page, 1).replace(",", ""));
            assertTrue(bid + " " + ask, 450 < bid && bid < ask && ask < 1500);
        } finally {
            context.getSettings().setDisplayType(DisplayType.NORMAL);
            MarketDataTest.close(context, server);
        }
    }
}
