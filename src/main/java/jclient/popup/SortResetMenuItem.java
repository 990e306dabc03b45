package jclient.popup;

import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.RowSorter;

import jcolumn.Column;

import ji18n.Language;

/**
 * Item that takes the sort off a table, showing its rows in model order again. It is shown only
 * on a column of a table that is sorted.
 */
public class SortResetMenuItem extends JMenuItem {
    private JTable table;

    public SortResetMenuItem() {
        super(Language.get("Reset_Sort"));
        addActionListener(new SortResetListener(this));
    }

    public void setColumn(trader.common.data.table.DataTable table, Column column) {
        Object t = table;
        this.table = t instanceof JTable ? (JTable) t : null;
        setVisible(this.table != null && column != null && isSorted(this.table));
    }

    private static boolean isSorted(JTable table) {
        RowSorter sorter = table.getRowSorter();
        return sorter != null && !sorter.getSortKeys().isEmpty();
    }

    static void triggerReset(SortResetMenuItem owner) {
        if (owner.table == null || owner.table.getRowSorter() == null)
            return;
        owner.table.getRowSorter().setSortKeys(null);
    }
}
