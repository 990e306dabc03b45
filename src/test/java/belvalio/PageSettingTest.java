package belvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.ItemList2;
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
        int columns = page.getLayout().getColumns().size();
        TickerPageSetting kept = new TickerPageSetting(page.getName(), page.getType(), page.getFilter(), page.getSorting(),
            page.getColumnSet().encode(), page.getLayoutSettings().getLayout(), false, null, null, page.getRowHeight(),
            page.getOptions(), null);

        TickerPageSetting read = new TickerPageSetting(null, null, null, null, null, null, false, null, null, 0, null, null);
        XmlParser.parse(read, XmlGenerator.getXml(kept));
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
        page.addRow(new trader.common.data.table.OrderRow(page, new jclient.Order(), ibm));
        page.insertHeader(2, "Energy", false);
        // as MainContent.store keeps the rows of the page, and restore makes them again
        MainContent kept = new MainContent();
        kept.attachEntries(page);
        assertEquals(2, kept.getEntries().size());
        MainContent read = new MainContent();
        XmlParser.parse(read, XmlGenerator.getXml(kept));
        OrderData again = OrderData.create("Tech", null, null, null, null, null, null, null, null, null);
        read.restoreEntries(context, again, context.getPageManager().addPage(again, null, read, null));

        assertEquals(2, again.getRowCount());
        assertEquals("Energy", again.getRowAt(1).getLabel());
        // the ticker row waits for its contract's definition, which fills the row it names
        ItemList2 rows = (ItemList2) context.getDataCenter().getSubscriptions().createKeyTable().get(new ConidExchangePair(8314, "SMART"));
        assertEquals(0, again.indexOf(rows.getItem(0).getPageKey()));
    }
}
