/*
 * Checks that a table's column widths are remembered under its title. Activating a table applies
 * the defaults from getColumnWidths, and a width changed before deactivate comes back for the next
 * table with the same title. A table with another title still starts from the defaults. Each test
 * uses its own title, so widths kept by one test cannot reach another.
 */
package veldaren;

import static org.junit.Assert.assertEquals;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class BaseTableTest {

    /**
     * Builds a two-column table over an empty model whose default widths are 40 and 90; the null
     * arguments are passed as they stand.
     */
    private static BaseTable table(String title) {
        return new BaseTable(null, title, new DefaultTableModel(new Object[] {"A", "B"}, 0), null) {
            public int[] getColumnWidths() {
                return new int[] {40, 90};
            }
        };
    }

    @Test
    public void widthsLeftByTheUserComeBackWhenShownAgain() {
        BaseTable first = table("TableTestA");
        first.activate();
        assertEquals(40, first.getColumnModel().getColumn(0).getPreferredWidth());
        assertEquals(90, first.getColumnModel().getColumn(1).getPreferredWidth());
        // Mimics a user's drag with setWidth; the next TableTestA table must report 150 as its
        // preferred width.
        first.getColumnModel().getColumn(1).setWidth(150);
        first.deactivate();

        BaseTable second = table("TableTestA");
        second.activate();
        assertEquals(150, second.getColumnModel().getColumn(1).getPreferredWidth());

        BaseTable other = table("TableTestB");
        other.activate();
        assertEquals(90, other.getColumnModel().getColumn(1).getPreferredWidth());
    }

    @Test
    public void aColumnHiddenWhenSavedKeepsItsWidth() {
        BaseTable first = table("TableTestC");
        first.getColumnModel().getColumn(0).setWidth(70);
        // Column 1 is removed before saving, yet the next table still has two columns: column 0
        // gets its saved 70 back and the hidden column keeps its default 90.
        first.removeColumn(first.getColumnModel().getColumn(1));
        first.deactivate();

        BaseTable second = table("TableTestC");
        second.applyColumnWidths();
        second.activate();
        assertEquals(70, second.getColumnModel().getColumn(0).getPreferredWidth());
        assertEquals(90, second.getColumnModel().getColumn(1).getPreferredWidth());
    }
}
