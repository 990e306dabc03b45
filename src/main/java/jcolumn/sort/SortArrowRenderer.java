/*
 * Supplies header sort arrows. iconFor maps the view column to the model's SortableColumn and
 * passes it with the sort state to sortIcon, which picks a primary or secondary arrow by
 * direction. A model that is not a SortableTableModel gets no icon.
 */
package jcolumn.sort;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import trader.common.IconCatalog;

public class SortArrowRenderer extends HeaderRenderer
{
    /**
     * Shared instance that TableSortHandler installs as the header's default renderer.
     */
    public static final SortArrowRenderer DEFAULT = new SortArrowRenderer();
    
    /**
     * @return the sort arrow icon to apply to the given table header.
     */
    @Override
    public Icon iconFor(JTable table, int rowIndex, int colIndex, int textSize) {
        TableModel model = table.getModel();
        if (! (model instanceof SortableTableModel)) {
            return null;
        }

        SortableTableModel mod = (SortableTableModel) table.getModel();
        SortableColumn column = mod.getSortColumnAt(
                table.convertColumnIndexToModel(colIndex));
        return sortIcon(column, mod.getSortState(), textSize);
    }

    /**
     * @return the sort arrow icon to use for the given column.
     */
    public static Icon sortIcon(SortableColumn column, SortState sortState, int textSize) {
        if (column == null || sortState == null
                || column == SortableColumn.NONE)
            return null;

        // Primary is checked first, so a primary column never gets a secondary arrow. Both arrow
        // kinds follow the one ascending flag of the sort state.
        if (sortState.isPrimarySortColumn(column)) {
            return sortState.isAscending()
                ? IconCatalog.sortPrimaryAscending.getIcon()
                : IconCatalog.sortPrimaryDescending.getIcon();
        }

        if (!sortState.isSortColumn(column))
            return null;

        return sortState.isAscending()
            ? IconCatalog.sortSecondaryAscending.getIcon()
            : IconCatalog.sortSecondaryDescending.getIcon();
    }
}
