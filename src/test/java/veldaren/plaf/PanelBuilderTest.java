/*
 * Checks the GridBagConstraints that PanelBuilder and GridBagBuilder give their cells. A row
 * builder puts cells in successive gridx columns with the given anchor, fill and insets, and
 * finish appends a filler with weightx 1 that takes the spare width. A column builder advances
 * gridy at gridx 0. GridBagBuilder copies its first template for a row's first cell and the second
 * for the others; skip leaves a cell empty and endRow starts the next row.
 */
package veldaren.plaf;

import static org.junit.Assert.assertEquals;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

public class PanelBuilderTest {

    @Test
    public void rowCellsRunLeftToRightAndTheFillerTakesTheRoom() {
        PanelBuilder row = PanelBuilder.createRow(GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 2, 3, 4));
        JLabel a = new JLabel("a");
        row.add(a);
        row.addText("b");
        // finish adds a third component after a and the text label for b, at gridx 2 with weightx
        // 1.0.
        row.finish();
        GridBagLayout layout = (GridBagLayout) row.getPanel().getLayout();
        assertEquals(3, row.getPanel().getComponentCount());
        assertEquals(0, layout.getConstraints(a).gridx);
        assertEquals(new Insets(1, 2, 3, 4), layout.getConstraints(a).insets);
        GridBagConstraints filler = layout.getConstraints(row.getPanel().getComponent(2));
        assertEquals(2, filler.gridx);
        assertEquals(1.0, filler.weightx, 0);
    }

    @Test
    public void columnCellsRunTopToBottom() {
        JPanel panel = new JPanel();
        PanelBuilder column = PanelBuilder.createColumn(panel, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0));
        JLabel a = new JLabel("a");
        JLabel b = new JLabel("b");
        column.add(a);
        column.add(b);
        GridBagLayout layout = (GridBagLayout) panel.getLayout();
        // The second cell is one row down, at gridy 1, in column 0.
        assertEquals(1, layout.getConstraints(b).gridy);
        assertEquals(0, layout.getConstraints(b).gridx);
    }

    @Test
    public void gridCellsCopyTheirTemplateAndSkippedCellsStayEmpty() {
        JPanel panel = new JPanel();
        GridBagConstraints first = new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0);
        GridBagConstraints rest = new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(0, 10, 5, 0), 0, 0);
        // Trace: a in column 0 takes the first template's WEST; skip leaves column 1 empty, so c
        // lands in column 2 with the second template's CENTER; after endRow, whose weights are
        // passed as they stand, d starts row 1 at column 0.
        GridBagBuilder grid = new GridBagBuilder(panel, new GridBagConstraints[] { first, rest });
        JLabel a = new JLabel("a");
        JLabel c = new JLabel("c");
        JLabel d = new JLabel("d");
        grid.add(a);
        grid.skip();
        grid.add(c);
        grid.endRow(1.0f, 0.0f);
        grid.add(d);
        GridBagLayout layout = (GridBagLayout) panel.getLayout();
        assertEquals(GridBagConstraints.WEST, layout.getConstraints(a).anchor);
        assertEquals(2, layout.getConstraints(c).gridx);
        assertEquals(GridBagConstraints.CENTER, layout.getConstraints(c).anchor);
        assertEquals(1, layout.getConstraints(d).gridy);
        assertEquals(0, layout.getConstraints(d).gridx);
    }
}
