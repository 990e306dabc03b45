/*
 * Paints a table header in one pass over the columns from left to right. For each column it asks
 * getColumnGroups for the chain of groups holding it and stacks one cell per group from the top,
 * then draws the column's own header in the height that is left. Group cells are remembered in a
 * map so that a group spanning several columns is drawn only once. The preferred size adds up the
 * columns' preferred widths and takes the tallest stack of column header plus groups.
 */
package veldaren;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.plaf.basic.BasicTableHeaderUI;

/**
 * A table header that shows column groups above the columns they hold. Each group cell spans
 * its columns; a column in no group takes the whole header height. Columns of a group cannot
 * be moved out of it, so column reordering is off.
 */
public class GroupHeader extends JTableHeader {
    /**
     * Top-level groups in the order added; getColumnGroups searches them in this order and the
     * first group holding a column wins.
     */
    private final List groups = new ArrayList();

    public GroupHeader(final TableColumnModel model) {
        super(model);
        setUI(new GroupHeaderUI());
        setReorderingAllowed(false);
    }

    /**
     * Installs the group UI again, so a look-and-feel change does not swap in the standard header
     * UI.
     */
    public void updateUI() {
        setUI(new GroupHeaderUI());
    }

    public void addColumnGroup(final ColumnGroup group) {
        groups.add(group);
        // The preferred height depends on the groups, so the header must be laid out again.
        revalidate();
        repaint();
    }

    /** The groups holding the column, outermost first; empty for a column in no group. */
    public List getColumnGroups(final TableColumn column) {
        for (int i = 0; i < groups.size(); i++) {
            // findPath fills the empty Vector it is given; null means the column is not under this
            // group.
            final Vector path = ((ColumnGroup) groups.get(i)).findPath(column, new Vector());
            if (path != null) {
                return path;
            }
        }
        return new ArrayList();
    }

    /** Paints group cells over the columns and the column headers below them. */
    private final class GroupHeaderUI extends BasicTableHeaderUI {
        public void paint(final Graphics g, final JComponent c) {
            // A null clip means the whole header is painted.
            final Rectangle clip = g.getClipBounds();
            final TableColumnModel model = header.getColumnModel();
            if (model.getColumnCount() == 0) {
                return;
            }
            final int height = header.getHeight();
            // Maps each group to the cell it got at its first (leftmost) column. For example, with
            // group A 20 pixels tall over columns at x=0 and x=80, A is drawn once at (0,0), and
            // both columns start their own header at y=20.
            final java.util.Map painted = new java.util.HashMap();
            int x = 0;
            for (int index = 0; index < model.getColumnCount(); index++) {
                final TableColumn column = model.getColumn(index);
                final Rectangle cell = new Rectangle(x, 0, column.getWidth(), height);
                int y = 0;
                final List path = getColumnGroups(column);
                for (int i = 0; i < path.size(); i++) {
                    final ColumnGroup group = (ColumnGroup) path.get(i);
                    final Dimension size = group.computeSize(header.getTable());
                    Rectangle groupRect = (Rectangle) painted.get(group);
                    if (groupRect == null) {
                        groupRect = new Rectangle(x, y, size.width, size.height);
                        painted.put(group, groupRect);
                        if (clip == null || groupRect.intersects(clip)) {
                            paintCell(g, groupRect, group.getRenderer(), group.getName(), -1);
                        }
                    }
                    // y sums the heights of the enclosing groups, from the outermost inward.
                    y += size.height;
                }
                cell.y = y;
                // The column header takes the rest; a column in no group keeps y=0 and the full
                // height.
                cell.height = height - y;
                if (clip == null || cell.intersects(clip)) {
                    final TableCellRenderer renderer = column.getHeaderRenderer() != null
                            ? column.getHeaderRenderer() : header.getDefaultRenderer();
                    // Group cells pass -1 as the column and column headers pass their real index;
                    // neither is selected or focused.
                    paintCell(g, cell, renderer, column.getHeaderValue(), index);
                }
                x += column.getWidth();
            }
        }

        private void paintCell(final Graphics g, final Rectangle r, final TableCellRenderer renderer,
                final Object value, final int column) {
            final Component component = renderer.getTableCellRendererComponent(header.getTable(), value, false,
                    false, -1, column);
            // Passing true validates the renderer component before it is painted into the cell.
            rendererPane.paintComponent(g, component, header, r.x, r.y, r.width, r.height, true);
        }

        public Dimension getPreferredSize(final JComponent c) {
            final TableColumnModel model = header.getColumnModel();
            int width = 0;
            int height = 0;
            for (int index = 0; index < model.getColumnCount(); index++) {
                final TableColumn column = model.getColumn(index);
                // Uses preferred widths, not the current ones, so the result does not follow user
                // resizing.
                width += column.getPreferredWidth();
                final TableCellRenderer renderer = column.getHeaderRenderer() != null
                        ? column.getHeaderRenderer() : header.getDefaultRenderer();
                int columnHeight = renderer.getTableCellRendererComponent(header.getTable(),
                        column.getHeaderValue(), false, false, -1, index).getPreferredSize().height;
                final List path = getColumnGroups(column);
                for (int i = 0; i < path.size(); i++) {
                    columnHeight += ((ColumnGroup) path.get(i)).computeSize(header.getTable()).height;
                }
                // The tallest stack sets the height; a column with fewer groups gets a taller
                // header cell when painted.
                height = Math.max(height, columnHeight);
            }
            return new Dimension(width, height);
        }
    }
}
