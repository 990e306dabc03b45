/*
 * Tests that a table's column order and widths survive a save into a content provider's settings
 * store and a load into a fresh table, and that the string form of a layout skips entries it
 * cannot use. Both tests build the same three-column table with auto-resize off, so Swing does not
 * redistribute the widths they set.
 */
package belvalio;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

import org.junit.Test;

public class ProfilableTableSupportTest {

    /** A content provider of the test: a plain store, no panels or tags. */
    static class Provider implements IContentProvider {
        /**
         * The map is shared by the saving and loading support objects, so a second object over the
         * same provider and key reads what the first one wrote.
         */
        final Map store = new HashMap();

        public Map getSettingsStore() {
            return store;
        }

        public PanelRegistry getPanelRegistry() {
            return new PanelRegistry();
        }

        public TagRegistry getTagRegistry() {
            return new TagRegistry();
        }
    }

    private static JTable table() {
        JTable table = new JTable(new DefaultTableModel(new Object[] { "A", "B", "C" }, 1));
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        return table;
    }

    @Test
    public void columnOrderAndWidthsComeBackFromTheStore() {
        Provider provider = new Provider();
        JTable table = table();
        TableColumnModel columns = table.getColumnModel();
        // Moving view column 2 to position 0 gives the view order C, A, B, which is model indexes
        // 2, 0, 1; the assertions expect that order back after loading.
        columns.moveColumn(2, 0);
        columns.getColumn(0).setWidth(140);
        // The key "quotes" ties the save to the later load; the restored table must be given the
        // same key to find the entry.
        ProfilableTableSupport support = new ProfilableTableSupport(table, provider, "quotes", new int[0]);
        support.saveProfile();

        JTable restored = table();
        new ProfilableTableSupport(restored, provider, "quotes", new int[0]).loadProfile();

        TableColumnModel model = restored.getColumnModel();
        assertEquals(2, model.getColumn(0).getModelIndex());
        assertEquals(0, model.getColumn(1).getModelIndex());
        assertEquals(1, model.getColumn(2).getModelIndex());
        assertEquals(140, model.getColumn(0).getWidth());
    }

    @Test
    public void damagedOrUnknownEntriesAreSkipped() {
        JTable table = table();
        // In "x:1,7:50,1:90" the first entry has a non-numeric index and the second names model
        // column 7 of a three-column table. Only 1:90 is expected to take effect, moving model
        // column B to the front at width 90, with A after it.
        ProfilableTableSupport.apply(table.getColumnModel(), "x:1,7:50,1:90");

        TableColumnModel model = table.getColumnModel();
        assertEquals(1, model.getColumn(0).getModelIndex());
        assertEquals(90, model.getColumn(0).getWidth());
        assertEquals(0, model.getColumn(1).getModelIndex());
    }
}
