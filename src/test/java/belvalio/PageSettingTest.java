package belvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jclient.OrderData;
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
}
