/*
 * Wraps another header renderer: it lets the delegate build the component, then, when
 * PortfolioTable.FLAG is zero and that component is a JLabel, adds a sort arrow to the header of
 * the sorted column and clears it on every other column. The sort state comes from the object
 * returned by PortfolioTable.getDragHandler(owner). HeaderStyler.apply runs last on each label.
 */
package jalrotor.portfolio;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

class PortfolioCellRenderer
extends DefaultTableCellRenderer
{
    final PortfolioTable owner;
    final TableCellRenderer delegate;

    PortfolioCellRenderer(final PortfolioTable owner,
        final TableCellRenderer delegate)
    {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public Component getTableCellRendererComponent(final JTable table,
        final Object value, final boolean isSelected, final boolean hasFocus,
        final int row, final int column)
    {
        // The delegate builds the component first, so its text and styling stay in place; this
        // class only adds the icon and header style on top of that result.
        final Component cmp =
            delegate.getTableCellRendererComponent(table,
                value, isSelected, hasFocus, row, column);

        if (PortfolioTable.FLAG == 0) {
            if (cmp instanceof JLabel) {
                final JLabel label = (JLabel) cmp;
                // The view index is mapped through the handler's column list to a
                // PortfolioTableColumn, so the check below compares column ids rather than screen
                // positions, and a moved column keeps its arrow.
                final PortfolioTableColumn col =
                    (PortfolioTableColumn) PortfolioTable.getDragHandler(owner)
                        .getColumns().getColumn(column);

                if (PortfolioTable.getDragHandler(owner).isSortAllowed()
                        && (col.getColumnId() ==
                            PortfolioTable.getDragHandler(owner).getSortColumn())) {
                    // Putting the text left of the icon makes the arrow appear after the header
                    // title.
                    label.setHorizontalTextPosition(SwingConstants.LEFT);
                    label.setIcon(PortfolioTable.getDragHandler(owner).isSortDescending()
                            ? PortfolioTable.sortDescIcon()
                            : PortfolioTable.sortAscIcon());
                } else {
                    // If the delegate hands back one shared label for several columns, clearing
                    // the icon here keeps an arrow from an earlier sorted column from showing on
                    // this one.
                    label.setIcon(null);
                }

                jtable.basic.HeaderStyler.apply(label, table, column);
            }
        }

        return cmp;
    }
}
