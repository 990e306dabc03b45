/*
 * Tests that main-window pages survive the settings file: a page setting is written with
 * XmlGenerator and read back with XmlParser, and MainContent keeps a page's rows and restores them
 * into a new page. The checks cover the page's name, lock, grouping and column count, and which
 * rows are kept: tickers and header rows, not order rows. They also cover the drop of rows whose
 * contract gets no definition, and a combination row rebuilt from its legs once the definition
 * request is answered. Contracts are built by hand, and requests are caught by overriding the
 * context's definition processor.
 */
package belvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.LocationList;
import jclient.OrderData;
import jclient.TickerRow;
import jfix.ConidExchangePair;
import jcolumn.ColumnCodec;
import mivalia.XmlGenerator;
import mivalia.XmlParser;

/**
 * A main-window page, as MainContent keeps it (TickerPageSetting), goes through the settings
 * file and makes the page again with its name, lock and column layout.
 */
public class PageSettingTest {

    @Test
    public void aLockedPageComesBackFromTheSettingsFileWithItsNameAndColumns() throws Exception {
        OrderData page = OrderData.create("Tech", null, null, null, null, null, null, null, null, null);
        page.setLocked(true);
        // Counted before saving, so the comparison below doesn't depend on how many columns a new
        // page gets.
        int columns = page.getLayout().getColumns().size();
        TickerPageSetting kept = new TickerPageSetting(page.getName(), page.getType(), page.getFilter(), page.getSorting(),
            page.getColumnSet().encode(), page.getLayoutSettings().getLayout(), false, null, null, page.getRowHeight(),
            page.getOptions(), null);

        // An empty setting that XmlParser fills from the XML of the kept one.
        TickerPageSetting read = new TickerPageSetting(null, null, null, null, null, null, false, null, null, 0, null, null);
        XmlParser.parse(read, XmlGenerator.getXml(kept));
        // The columns were saved encoded, so ColumnCodec.decode turns them back before the page is
        // made.
        OrderData again = OrderData.create(read.getName(), read.getType(), read.getFilter(), read.getSorting(),
            ColumnCodec.decode(read.getColumns()), read.getLayout(), read.getGrouping(), null, read.getOptions(), null);

        assertEquals("Tech", again.getName());
        assertTrue(again.isLocked());
        assertFalse(again.getOptions().isGrouped());
        assertEquals(columns, again.getLayout().getColumns().size());
    }

    @Test
    public void aTickerPageComesBackFromTheSettingsFileWithItsTickersAndHeaderRowsButNotItsOrderRows() throws Exception {
        AppContext context = AppContext.getInstance();
        OrderData page = OrderData.create("Tech", null, null, null, null, null, null, null, null, null);
        Instrument2 ibm = new Instrument2(null, 0, null);
        ibm.setConid(8314);
        ibm.setSymbol("IBM");
        ibm.setExchange("SMART");
        TickerRow row = new TickerRow(page);
        row.attachEc(ibm);
        page.addRow(row);
        // The rows are now the ticker, the order row, and then the Energy header inserted at index
        // 2.
        page.addRow(new trader.common.data.table.OrderRow(page, new jclient.Order(), ibm));
        page.insertHeader(2, "Energy", false);
        // as MainContent.store keeps the rows of the page, and restore makes them again
        MainContent kept = new MainContent();
        kept.attachEntries(page);
        // Two entries: the ticker and the header, without the order row.
        assertEquals(2, kept.getEntries().size());
        MainContent read = new MainContent();
        XmlParser.parse(read, XmlGenerator.getXml(kept));
        OrderData again = OrderData.create("Tech", null, null, null, null, null, null, null, null, null);
        read.restoreEntries(context, again, context.getPageManager().addPage(again, null, read, null));

        assertEquals(2, again.getRowCount());
        // With the order row gone, the header moves from index 2 to 1.
        assertEquals("Energy", again.getRowAt(1).getLabel());
        // the ticker row waits for its contract's definition, which fills the row it names
        LocationList rows = (LocationList) context.getDataCenter().getSubscriptions().createKeyTable().get(new ConidExchangePair(8314, "SMART"));
        assertEquals(0, again.indexOf(rows.getItem(0).getPageKey()));
    }

    private static void ticker(OrderData page, int conid, String symbol, String exchange) {
        Instrument2 contract = new Instrument2(null, 0, null);
        contract.setConid(conid);
        contract.setSymbol(symbol);
        contract.setExchange(exchange);
        TickerRow row = new TickerRow(page);
        row.attachEc(contract);
        page.addRow(row);
    }

    @Test
    public void aRestoredPageLosesOnlyTheRowsOfTheContractThatDidNotResolve() throws Exception {
        // A new context rather than AppContext.getInstance(), which the other tests here use.
        AppContext context = new AppContext() { };
        OrderData page = OrderData.create("Tech", null, null, null, null, null, null, null, null, null);
        ticker(page, 8314, "IBM", "SMART");
        // Contract 99 fills rows 1, 2 and 4, so one missing definition costs three rows.
        ticker(page, 99, "GONE", "SMART");
        ticker(page, 99, "GONE", "SMART");
        ticker(page, 272093, "MSFT", "SMART");
        ticker(page, 99, "GONE", "SMART");
        ticker(page, 12087792, "EUR", "IDEALPRO");
        MainContent kept = new MainContent();
        kept.attachEntries(page);
        OrderData again = OrderData.create("Tech", null, null, null, null, null, null, null, null, null);
        kept.restoreEntries(context, again, context.getPageManager().addPage(again, null, kept, null));

        // Kept to check that the rows left are these same objects, only moved up.
        Object ibm = again.getRowAt(0), msft = again.getRowAt(3), eur = again.getRowAt(5);
        // IBM, MSFT and EUR resolve and leave the keys waiting, the contract 99 comes back from no
        // definition; as processBatch then drops its rows (its end needs the main window, which a
        // headless run has not)
        jclient.KeyTable pending = context.getDataCenter().getSubscriptions().createKeyTable();
        // With the three resolved pairs removed, only contract 99 stays pending.
        pending.remove(new ConidExchangePair(8314, "SMART"));
        pending.remove(new ConidExchangePair(272093, "SMART"));
        pending.remove(new ConidExchangePair(12087792, "IDEALPRO"));
        // reportMissingSecDefs is reached by reflection because it is not accessible to this test.
        java.lang.reflect.Method report = jclient.MainWindowBatchProcessor.class.getDeclaredMethod("reportMissingSecDefs");
        report.setAccessible(true);
        report.invoke(new jclient.MainWindowBatchProcessor(context, pending));

        // Six rows minus the three of contract 99 leaves three, in their old order.
        assertEquals(3, again.getRowCount());
        assertSame(ibm, again.getRowAt(0));
        assertSame(msft, again.getRowAt(1));
        assertSame(eur, again.getRowAt(2));
    }

    @Test
    public void aCombinationRowComesBackFromTheSettingsFileWithItsLegsThroughTheComboManager() throws Exception {
        // Slot 0 gets the pairs asked for and slot 1 the callback, so the test can answer the
        // request itself.
        final Object[] asked = new Object[2];
        AppContext context = new AppContext() {
            // Records the request instead of sending it, and returns the request id unchanged.
            private final jclient.SecDefProcessor secDefs = new jclient.SecDefProcessor(this) {
                public String sendSecDefBatch(jfix.ExchangePairList pairs, String reqId, jclient.SelectionHandler callback) {
                    asked[0] = pairs;
                    asked[1] = callback;
                    return reqId;
                }
            };

            public synchronized jclient.SecDefProcessor getSecDefProcessor() {
                return secDefs;
            }
        };
        elrelin.Contract call = leg(4013, jfix.InstrumentType.OPTION), stock = leg(1001, jfix.InstrumentType.STOCK);
        // a covered call as the Combo window's Place puts it on the page: sell 1 call, buy 100 shares
        jalrorio.OrderOptions legs = new jalrorio.OrderOptions();
        legs.addLeg(1, '2', call);
        legs.addLeg(100, '1', stock);
        Instrument2 combo = new Instrument2(null, 0, null);
        combo.setSymbol("IBM");
        combo.setExchange("SMART");
        combo.setComboInfo(legs);
        OrderData page = OrderData.create("Tech", null, null, null, null, null, null, null, null, null);
        // A plain IBM ticker comes first, so the combination row ends up at index 1.
        ticker(page, 1001, "IBM", "SMART");
        TickerRow row = new TickerRow(page);
        row.attachEc(combo);
        page.addRow(row);
        MainContent kept = new MainContent();
        kept.attachEntries(page);
        MainContent read = new MainContent();
        XmlParser.parse(read, XmlGenerator.getXml(kept));
        OrderData again = OrderData.create("Tech", null, null, null, null, null, null, null, null, null);
        read.restoreEntries(context, again, context.getPageManager().addPage(again, null, read, null));

        // the combo manager asks for the legs' definitions, and the answer makes the row's combination
        jfix.ExchangePairList pairs = (jfix.ExchangePairList) asked[0];
        // The pairs follow the legs' order: the call, then the stock.
        assertEquals(new ConidExchangePair(4013, "SMART"), pairs.getPair(0));
        assertEquals(new ConidExchangePair(1001, "SMART"), pairs.getPair(1));
        elrelin.SecurityDefinition answer = elrelin.SecurityDefinition.parse("320=Combo2" + jfix.ParserBase.SEPARATOR);
        // The answer lists the legs in the other order, stock first.
        answer.getDefinitions().add(leg(1001, jfix.InstrumentType.STOCK));
        answer.getDefinitions().add(leg(4013, jfix.InstrumentType.OPTION));
        ((jclient.SelectionHandler) asked[1]).handle(answer, context, null);
        Instrument2 restored = again.getRowAt(1).getOrder();
        assertEquals("IBM", restored.getSymbol());
        jalrorio.OrderOptions restoredLegs = restored.getComboInfo();
        // The restored legs keep the order, side and ratio they were saved with, not the answer's
        // order.
        assertEquals(4013, restoredLegs.getLeg(0).getConid());
        assertEquals('2', restoredLegs.getLeg(0).getSide());
        assertEquals(1001, restoredLegs.getLeg(1).getConid());
        assertEquals(100, restoredLegs.getLeg(1).getRatio());
    }

    /**
     * Legs differ only in conid and type; symbol, exchange and currency are the same for each.
     */
    private static elrelin.Contract leg(int conid, jfix.InstrumentType type) {
        elrelin.Contract contract = new elrelin.Contract();
        contract.setConid(conid);
        contract.setSymbol("IBM");
        contract.setSecType(type);
        contract.setExchange("SMART");
        contract.setCurrency("USD");
        return contract;
    }
}
