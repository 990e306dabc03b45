/*
 * Checks that deleting two selected rows of the account settings table and then confirming leaves
 * the map with only the ARCA entry. tableOf finds the panel's table depth-first, returning the
 * first JTable under the container or null.
 */
package jalrotor;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTable;

import org.junit.Test;

import jutils.MapOfStrings;

public class AccountSettingsPanelTest {

    private static JTable tableOf(Container container) {
        for (Component c : container.getComponents()) {
            if (c instanceof JTable) {
                return (JTable) c;
            }
            if (c instanceof Container) {
                JTable t = tableOf((Container) c);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    @Test
    public void deletingTheSelectedRowsRemovesJustThoseEntries() {
        MapOfStrings map = new MapOfStrings();
        map.put("ARCA", "U1");
        map.put("ISLAND", "U2");
        map.put("NYSE", "U3");
        AccountSettingsPanel panel = new AccountSettingsPanel(map);
        // Rows 1 and 2 are selected; the result shows they held the ISLAND and NYSE entries.
        tableOf(panel).setRowSelectionInterval(1, 2);

        panel.onDelete();
        // The map is checked only after onOk, so the deletion is asserted as it stands once the
        // dialog is confirmed.
        panel.onOk();

        assertEquals(1, map.size());
        assertEquals("U1", map.get("ARCA"));
    }
}
