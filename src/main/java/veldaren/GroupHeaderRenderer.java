/*
 * Renders a column group's header cell. It shows the group's title when it has one and falls back
 * to the passed value otherwise. It copies the colours and font of the table's header when there
 * is one and sets the look-and-feel header cell border. It returns itself, so one instance serves
 * every cell it paints.
 */
package veldaren;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws a column group's header cell like a column header: the group's title (its name when it
 * has none) and icon, centred.
 */
class GroupHeaderRenderer extends DefaultTableCellRenderer {
    final ColumnGroup group;

    GroupHeaderRenderer(final ColumnGroup group) {
        this.group = group;
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
            final boolean hasFocus, final int row, final int column) {
        final String title = group.getTitle();
        // Selection and focus are forced off, so a group cell never looks selected.
        super.getTableCellRendererComponent(table, title != null ? title : value, false, false, row, column);
        setIcon(group.getIcon());
        if (table != null && table.getTableHeader() != null) {
            setForeground(table.getTableHeader().getForeground());
            setBackground(table.getTableHeader().getBackground());
            setFont(table.getTableHeader().getFont());
        }
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        return this;
    }
}
