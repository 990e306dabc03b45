package talrenex;

import java.util.ArrayList;
import java.util.List;

import mivalia.DontObfuscate;

/**
 * Shares one column layout among the execution tables that show it. A new layout is passed on
 * to every registered table.
 */
public class ExecTableColumnMgr implements DontObfuscate
{
    private ExecTableColumnCollection columns;

    private int printMode;

    private final transient List tables = new ArrayList();

    public ExecTableColumnMgr() {
        this(new ExecTableColumnCollection());
    }

    public ExecTableColumnMgr(final ExecTableColumnCollection columns) {
        this.columns = columns;
    }

    public ExecTableColumnCollection getColumns() {
        return this.columns;
    }

    public ExecTableColumnCollection getColumnCollection() {
        return this.columns;
    }

    /**
     * Takes the new layout and redraws every table with it.
     */
    public void setColumnCollection(final ExecTableColumnCollection columns) {
        this.columns = columns;
        this.columns.updateVisibleColumns();
        final ExecTable[] shown;
        synchronized (this.tables) {
            shown = (ExecTable[]) this.tables.toArray(new ExecTable[this.tables.size()]);
        }
        for (int i = 0; i < shown.length; i++) {
            shown[i].createDefaultColumnsFromModel();
            shown[i].repaint();
        }
    }

    public int getPrintMode() {
        return this.printMode;
    }

    /**
     * The print layout lays its columns out as the table type of the mode.
     */
    public void setPrintMode(final int printMode) {
        this.printMode = printMode;
        this.columns.initColumns(printMode, ExecTableColumnCollection.ALL_COLUMNS, false);
    }

    public void addTable(final ExecTable table) {
        synchronized (this.tables) {
            if (!this.tables.contains(table)) {
                this.tables.add(table);
            }
        }
    }

    public void removeTable(final ExecTable table) {
        synchronized (this.tables) {
            this.tables.remove(table);
        }
    }
}
