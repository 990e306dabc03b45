/*
 * Registers a popup menu on a panel that holds a table and looks for the menu among the table's
 * mouse listeners. Registering must attach it. Releasing it, or disposing it through its RowFilter
 * type, must detach it again.
 */
package jclient.popup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.swing.JPanel;
import javax.swing.JTable;

import org.junit.Test;

import trader.common.RowFilter;
import trader.common.traverse.TraverseMode;

public class BasePopupMenuTest {

    /**
     * True when the menu itself is among the table's mouse listeners.
     */
    private static boolean listens(JTable table, BasePopupMenu menu) {
        return Arrays.asList(table.getMouseListeners()).contains(menu);
    }

    @Test
    public void registeredMenuListensOnTheTablesOfTheTreeUntilReleased() {
        JPanel root = new JPanel();
        JTable table = new JTable(2, 2);
        root.add(table);
        BasePopupMenu menu = new BasePopupMenu();
        menu.register(root, TraverseMode.DEFAULT);
        assertTrue(listens(table, menu));

        menu.release();
        assertFalse(listens(table, menu));
        // Released twice: nothing left to end, no failure.
        menu.release();
    }

    @Test
    public void anyEndingNameOfTheRowFilterTakesTheMenuDown() {
        JPanel root = new JPanel();
        JTable table = new JTable(1, 1);
        root.add(table);
        BasePopupMenu menu = new BasePopupMenu();
        menu.register(root, TraverseMode.DEFAULT);

        ((RowFilter) menu).dispose();
        // Disposal through the RowFilter type must detach the menu just as release does.
        assertFalse(listens(table, menu));
    }
}
