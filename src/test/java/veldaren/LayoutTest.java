/*
 * Tests three layouts. FormLayout takes components in label and field pairs, gives every row one
 * label column as wide as the widest label, separates rows and columns by its gap, and drops a row
 * whose field is hidden. ColumnLayout stacks its components with a gap and stretches them to the
 * full width. RowLayout places a row according to a FlowLayout alignment constant.
 */
package veldaren;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

public class LayoutTest {

    /**
     * Panel with a fixed preferred size, so the expected sizes follow from the numbers given.
     */
    private static JPanel box(int width, int height) {
        JPanel p = new JPanel();
        p.setPreferredSize(new Dimension(width, height));
        return p;
    }

    @Test
    public void formRowsShareTheLabelColumn() {
        FormLayout layout = new FormLayout(5);
        JPanel form = new JPanel(layout);
        JPanel shortLabel = box(20, 10);
        JPanel longLabel = box(40, 10);
        JPanel field1 = box(50, 20);
        JPanel field2 = box(30, 10);
        form.add(shortLabel);
        form.add(field1);
        form.add(longLabel);
        form.add(field2);
        // Width is the widest label 40, plus gap 5, plus widest field 50, which is 95; height is
        // the taller first row 20, plus gap 5, plus the second row 10, which is 35.
        assertEquals(new Dimension(40 + 5 + 50, 20 + 5 + 10), layout.preferredLayoutSize(form));
        form.setSize(200, 100);
        layout.layoutContainer(form);
        // The field starts after label column and gap, 40 + 5 = 45, and fills the rest of the 200
        // width, 155; the second row starts at 20 + 5 = 25.
        assertEquals(45, field1.getX());
        assertEquals(155, field1.getWidth());
        assertEquals(25, longLabel.getY());
    }

    @Test
    public void hiddenRowsTakeNoRoom() {
        FormLayout layout = new FormLayout(5);
        JPanel form = new JPanel(layout);
        JPanel label = box(20, 10);
        JPanel field = box(20, 10);
        form.add(label);
        form.add(field);
        form.add(box(20, 10));
        form.add(box(20, 10));
        // a hidden field takes its label with it
        field.setVisible(false);
        // Only the second row remains, 10 high, with no gap added.
        assertEquals(10, layout.preferredLayoutSize(form).height);
    }

    @Test
    public void columnStacksAndFills() {
        JPanel column = new JPanel(new ColumnLayout(3, true));
        JPanel a = box(10, 10);
        JPanel b = box(20, 15);
        column.add(a);
        column.add(b);
        // Width is the wider child 20; height is 10 + 3 + 15 = 28, and b starts at 10 + 3 = 13.
        assertEquals(new Dimension(20, 28), column.getPreferredSize());
        column.setSize(100, 100);
        column.doLayout();
        assertEquals(13, b.getY());
        // a is stretched from its preferred 10 to the full 100.
        assertEquals(100, a.getWidth());
    }

    @Test
    public void rowsFollowTheAlignment() {
        RowLayout layout = new RowLayout(0);
        JPanel rows = new JPanel(layout);
        JLabel row = new JLabel();
        row.setPreferredSize(new Dimension(20, 10));
        rows.add(row);
        rows.setSize(100, 50);
        rows.doLayout();
        // Trace: centred gives (100 - 20) / 2 = 40, LEFT gives 0 and RIGHT gives 100 - 20 = 80;
        // each change takes effect on the next doLayout.
        assertEquals(40, row.getX());
        layout.setAlignment(FlowLayout.LEFT);
        rows.doLayout();
        assertEquals(0, row.getX());
        layout.setAlignment(FlowLayout.RIGHT);
        rows.doLayout();
        assertEquals(80, row.getX());
    }
}
