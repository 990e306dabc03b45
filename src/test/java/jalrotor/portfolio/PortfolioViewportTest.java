/*
 * Tests the preferred viewport height of a standard portfolio table. After a data change, it
 * equals the table's visible height minus the header height, but is never under one row height.
 * Building a PortfolioHost alone sets the visible height minus the header, with no rows changed.
 * createTable builds the table on the event thread with a provider whose settings store is a fresh
 * map.
 */
package jalrotor.portfolio;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import org.junit.Test;

import belvalio.IContentProvider;
import belvalio.PanelRegistry;
import belvalio.TagRegistry;

import jalrotor.AccountType2;
import jalrotor.RowFilter;

public class PortfolioViewportTest {

    /** When the rows change, the table's viewport is fitted to the height the table may show. */
    @Test
    public void rowChangesFitTheViewportToTheVisibleHeight() throws Exception {
        final PortfolioTable table = createTable();
        // The data-changed event is fired on the event thread, where the table's handlers run.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ((AbstractTableModel) table.getModel()).fireTableDataChanged();
            }
        });
        // An empty invokeAndWait lets any follow-up that the change queued run before the size is
        // read.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        // Expected height is visible height minus header height, floored at one row. For example,
        // visible 200, header 20, row 16 gives 180; visible 30, header 20, row 16 gives max(10,
        // 16) = 16.
        int header = table.getTableHeader().getPreferredSize().height;
        assertEquals(Math.max(table.getVisibleHeight() - header, table.getRowHeight()),
                table.getPreferredScrollableViewportSize().height);
    }

    /** The account window's host asks for that height before any rows come, so the window opens showing them. */
    @Test
    public void hostAsksForTheVisibleHeightBeforeRowsCome() throws Exception {
        PortfolioTable table = createTable();
        // Only the host's constructor runs here; no data-changed event is fired before the
        // assertion.
        new PortfolioHost(table);
        assertEquals(table.getVisibleHeight() - table.getTableHeader().getPreferredSize().height,
                table.getPreferredScrollableViewportSize().height);
    }

    private static PortfolioTable createTable() throws Exception {
        final Map store = new HashMap();
        final IContentProvider provider = new IContentProvider() {
            public Map getSettingsStore() {
                return store;
            }

            public PanelRegistry getPanelRegistry() {
                return new PanelRegistry();
            }

            public TagRegistry getTagRegistry() {
                return new TagRegistry();
            }
        };
        final PortfolioLayout layout = PortfolioFactory.createLayout(PortfolioType.STANDARD);
        final PortfolioTableModel model = new PortfolioTableModel(layout.getColumns(), AccountType2.DEFAULT,
                PortfolioType.STANDARD, RowFilter.ACCEPT_ALL);
        // The one-element array carries the table out of the Runnable, since a captured local must
        // be final.
        final PortfolioTable[] made = new PortfolioTable[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // The table gets the model's own sorter along with the layout, the default account
                // type's handler and the STANDARD type.
                made[0] = new PortfolioTable(provider, layout, model, AccountType2.DEFAULT.getHandler(),
                        PortfolioType.STANDARD, model.getSorter());
            }
        });
        return made[0];
    }
}
