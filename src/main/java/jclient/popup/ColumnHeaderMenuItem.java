/*
 * Menu item that sorts a table by one column. It keeps the table and column it was last set to,
 * labels itself with the column header and any sort hint, and shows itself only when the column
 * can be sorted. The action listener added in the constructor receives the item, and the static
 * accessors give classes in the package the stored table and column.
 */
package jclient.popup;

import javax.swing.JMenuItem;
import javax.swing.JTable;

import jcolumn.Column;
import jcolumn.ColumnMouseHandler;

import jtable.basic.ExtendedTable;

import jutils.AdjustmentSettings;

import trader.common.tag.Tags;

/**
 * "Sort by" item for a column header. It is hidden whenever there is no ExtendedTable or no column.
 */
public class ColumnHeaderMenuItem extends JMenuItem {
    private ExtendedTable table;
    private Column column;

    public ColumnHeaderMenuItem() {
        addActionListener(new CompressedViewListener(this));
    }

    public void setColumn(trader.common.data.table.DataTable table, Column column) {
        ExtendedTable ownTable = null;
        // A table that is not an ExtendedTable is passed on as null, which hides the item.
        if(!(table instanceof ExtendedTable)){
            updateColumn(ownTable, column);
            return;
        }
        ownTable = (ExtendedTable)table;
        updateColumn(ownTable, column);
    }

    public void updateColumn(ExtendedTable ownTable, Column column) {
        // Both fields are stored even when the item is then hidden, so the accessors can return
        // null.
        table = ownTable;
        this.column = column;
        if(table ==null){
            setVisible(false);
            return;
        }
        if(column==null){
            setVisible(false);
            return;
        }
        String orderText = ColumnMouseHandler.sortTooltip(this.table, column);

        // okOrder means the hint is empty. For example, header Price with hint ascending gives the
        // sort label, then Price, then (ascending), while an empty hint adds no suffix.
        boolean okOrder = !AdjustmentSettings.hasText(orderText);
        if(okOrder){
            orderText = "";
        }else{
            orderText = " (" + orderText + ")";
        }
        setText(Tags.SORT_BY.getText() +" "+ this.column.getHeaderText() + orderText);
        setVisible(ColumnMouseHandler.isSortable((JTable) this.table, this.column));
    }
    
    static ExtendedTable getTable(ColumnHeaderMenuItem newColumnWidth) {
        return newColumnWidth.table;
    }
    
    static Column getColumn(ColumnHeaderMenuItem newColumnWidth) {
        return newColumnWidth.column;
    }
}
