package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import jclient.popup.DeleteColumnMenuItem;
import jcolumn.Column;
import jcolumn.ColumnScope;
import jcolumn.Layout;
import mivalia.XmlGenerator;
import mivalia.XmlParser;

/**
 * A column deleted from a page's header menu leaves the page's table at once and stays out of
 * the layout the settings file keeps.
 */
public class ColumnPopupTest {

    @Test
    public void aDeletedColumnLeavesTheTableAndTheSavedLayout() throws Exception {
        OrderData page = OrderData.create("Tech", null, null, null, null, null, null, null, null, null);
        CustomTable table = new CustomTable(page);
        int shown = table.getColumnCount();
        Column bid = page.getLayout().getColumns().getColumnAt(1);

        DeleteColumnMenuItem delete = new DeleteColumnMenuItem(ColumnScope.PRIMARY);
        delete.bind(table, bid);
        delete.doClick();

        assertEquals(shown - 1, table.getColumnCount());
        Layout read = new Layout();
        XmlParser.parse(read, XmlGenerator.getXml(page.getLayout()));
        assertEquals(page.getLayout().getColumns().size(), read.getColumns().size());
        assertNull(read.getColumns().resolveColumn(bid));
    }
}
