/*
 * Handles clicks on table column headers. A click sorts the column when the user preference allows
 * header sorting and the column can sort; otherwise a ClickableColumn runs its own header action.
 * The event is consumed if either of these ran. isSortable drives both the click and sortTooltip,
 * and Column.mode 0 adds the popup, header-hit, sort-type and table-enablement checks.
 */
package jcolumn;

import java.awt.event.MouseEvent;

import javax.swing.JTable;

import jclient.AppContext;
import jcolumn.sort.SortUtils;
import jcolumn.sort.SortableColumn;
import jcolumn.sort.SortableTableModel;
import jcolumn.sort.SortingTable;
import jtable.basic.ExtendedTable;

import trader.common.tag.Tags;

public class ColumnMouseHandler
{
    public static void handleMouse( ExtendedTable table, Column computer, MouseEvent mouseevent)
    {
        // In mode 0, popup triggers and clicks outside the header are ignored; other modes skip
        // both checks.
        if( Column.mode == 0)
        {
            if(mouseevent.isPopupTrigger())
                return;
            if(!SortUtils.isHeaderHit(mouseevent, table))
                return;
        }
        boolean consumed = false;
        boolean sortOnClick = AppContext.instance().getPreferences().getUISettings().getSortTablesOnHeaderClick();
        // Sorting takes precedence, so a ClickableColumn that can also sort is only sorted.
        if(sortOnClick && isSortable((JTable)table, computer))
        {
            setSorted(table, computer, true);
            consumed = true;
        }
        else if(isSpecialColumn(computer))
        {
            invokeSpecial(computer);
            consumed = true;
        }
        if(consumed)
            mouseevent.consume();
    }

    public static boolean isSpecialColumn( Column computer)
    {
        boolean flag = computer instanceof ClickableColumn;
        return flag;
    }

    public static void invokeSpecial( Column computer)
    {
        ((ClickableColumn)computer).onHeaderClick();
    }

    public static boolean isSortable( JTable jtable, Column computer)
    {
        boolean flag = false;
        // Outside mode 0 the table is not checked, and any SortableColumn counts as sortable.
        if( Column.mode != 0 || SortUtils.isSortableTable(jtable))
            flag = computer instanceof SortableColumn;
        if( Column.mode == 0)
        {
            // Mode 0 also needs a sort type other than NOT_SORTABLE and, on a SortingTable,
            // sorting enabled for this column.
            if(flag)
                flag = ((SortableColumn)computer).getSortType() != SortableColumn.NOT_SORTABLE;
            if(flag && jtable instanceof SortingTable)
                flag = ((SortingTable)jtable).sortingEnabled((SortableColumn)computer);
        }
        return flag;
    }

    public static void setSorted( ExtendedTable table, Column computer, boolean isSorted)
    {
        SortUtils.applySort((SortableColumn)computer, table, isSorted);
    }

    public static String sortTooltip( ExtendedTable table, Column computer)
    {
        if( Column.mode == 0)
        {
            if(!isSortable((JTable)table, computer))
                return null;
        }
        SortableTableModel model = (SortableTableModel)table.getModel();
        boolean flag = model.getSortState().isPrimary((SortableColumn)computer);
        // In mode 0 the text names the order the next click gives: the primary column shows the
        // opposite of its current direction, and a column not in the sort state shows ascending.
        if( Column.mode == 0)
        {
            if(flag)
                return model.getSortState().isDescending() ? Tags.SORT_ASCENDING.text() : Tags.SORT_DESCENDING.text();
            flag = model.getSortState().contains((SortableColumn)computer);
            if(!flag)
                return Tags.SORT_ASCENDING.text();
            flag = model.getSortState().isDescending();
        }
        // Outside mode 0 the flag still holds isPrimary, so the primary column reads descending
        // and every other column reads ascending.
        String s;
        if(flag)
            s = Tags.SORT_DESCENDING.text();
        else
            s = Tags.SORT_ASCENDING.text();
        return s;
    }

    private ColumnMouseHandler()
    {
    }
}
