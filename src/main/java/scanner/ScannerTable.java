package scanner;

import java.awt.Color;

import javax.swing.UIManager;

import jclient.OrderData;

import jtable.basic.BasicTable;
import jtable.row.JtsTableLayout;

import trader.common.ui.ColumnSelectTable;

public class ScannerTable extends ColumnSelectTable {
    private final JtsTableLayout layout;

    public ScannerTable(BasicTable table, JtsTableLayout jtsTableLayout) {
        super(table, jtsTableLayout.getColumns().createColumnModel());
        this.layout = jtsTableLayout;
        // Rows are three pixels taller than the look-and-feel default.
        setRowHeight(getRowHeight() + 3);
        setForeground(Color.white);
        setBackground(Color.black);
        setSelectionForeground(Color.white);
        setSelectionBackground(Color.black);
        // The layout keeps a reference to this table until destroy removes it, so every table must
        // be destroyed.
        this.layout.addListener(this);
        // UIManager.getColor returns null if the look and feel lacks this key.
        getTableHeader().setBackground(UIManager.getColor("TableHeader.customTableHeaderBackground"));
    }

    /**
     * The page whose rows the table shows: the page model the table was built on.
     */
    public OrderData page() {
        return (OrderData) getBasicTable();
    }

    /**
     * Shows the columns of the scanner layout as it is now, after the layout changed.
     */
    public void updateScannerLayout() {
        columnsChanged(layout.getColumns());
    }

    /**
     * Switches the sorting of the rows on or off. The scan fills the page unsorted while it is off;
     * switching it on sorts the rows in the order of the scan.
     */
    public void sortingEnabled(boolean enabled) {
        if (enabled) {
            ((ScannerPageModel) page()).resort();
        }
    }

    /**
     * Sorts the rows again, unless the page disables sorting.
     */
    public void resortAndEnableValidation() {
        if (!((ScannerPageModel) page()).isSortDisabled()) {
            sortingEnabled(true);
        }
    }

    @Override
    public void destroy() {
        this.layout.removeListener(this);
        super.destroy();
    }
}
