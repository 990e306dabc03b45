package talrenex;

import java.awt.event.ActionListener;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import feature.configure.data_holders.avgprice.AveragePriceFormater;
import jclient.AppContext;
import talrenex.calc.PnlCalculator;

/**
 * The rows of an execution table, kept sorted by up to three keys. Executions of one order share
 * a row; the first of them leads it. Only executions of the selected account are shown unless the
 * table is consolidated.
 */
public class ExecSortModel extends AbstractTableModel
{
    private final AppContext context;

    private final Object source;

    private final boolean consolidated;

    private final boolean summary;

    private final ActionListener actionListener;

    private final ExecReportTableModel$ReportSourceEnum reportSource;

    private final AveragePriceFormater.TYPE priceFormat;

    private final ExecRowList rows = new ExecRowList();

    private final List executions = new ArrayList();

    private final ExecTableColumnCollection columns = new ExecTableColumnCollection();

    private final ExecValueFetcher fetcher = new ExecValueFetcher();

    private final PnlCalculator valuator = new PnlCalculator();

    private Object account;

    private int mode;

    private ExecActivity filter;

    /** Executions of one contract and side share a row (View > Average), of one price too (Group By Price). */
    private boolean average;

    private boolean byPrice;

    public ExecSortModel(final AppContext context, final Object source, final boolean consolidated, final boolean summary,
        final ActionListener actionListener, final ExecReportTableModel$ReportSourceEnum reportSource,
        final AveragePriceFormater.TYPE priceFormat) {
        this.context = context;
        this.source = source;
        this.consolidated = consolidated;
        this.summary = summary;
        this.actionListener = actionListener;
        this.reportSource = reportSource;
        this.priceFormat = priceFormat;
        // The default trade columns, as the print layout and the trade export lay them out.
        this.columns.initColumns(ExecTableColumnCollection.OPTION_TYPE_1, ExecTableColumnCollection.ALL_COLUMNS, true);
    }

    public AppContext getContext() {
        return this.context;
    }

    public Object getSource() {
        return this.source;
    }

    public ExecReportTableModel$ReportSourceEnum getReportSource() {
        return this.reportSource;
    }

    public AveragePriceFormater.TYPE getPriceFormat() {
        return this.priceFormat;
    }

    public ActionListener getActionListener() {
        return this.actionListener;
    }

    public boolean isSummary() {
        return this.summary;
    }

    public ExecTableColumnCollection getColumns() {
        return this.columns;
    }

    public ExecRowList getRows() {
        return this.rows;
    }

    public Position2 getRow(final int i) {
        return this.rows.getRow(i);
    }

    public Object getRowData(final int i) {
        return getRow(i);
    }

    public int getRowCount() {
        return this.rows.rowCount();
    }

    public int getColumnCount() {
        return this.columns.getVisibleColumnCount();
    }

    @Override
    public String getColumnName(final int column) {
        return this.columns.getVisibleColumn(column).getName();
    }

    public Object getValueAt(final int row, final int column) {
        return this.fetcher.getValue(this.columns.getVisibleColumn(column).getColId(), getRow(row));
    }

    public PnlCalculator getValuator() {
        return this.valuator;
    }

    public NumberFormat getNumberFormat() {
        return NumberFormat.getNumberInstance();
    }

    public int getMode() {
        return this.mode;
    }

    public void setMode(final int mode) {
        this.mode = mode;
    }

    /**
     * Shows the executions of this account only; null shows all.
     */
    public void setAccount(final Object account) {
        this.account = account;
    }

    public void setSortKeys(final ExecSortKey k1, final ExecSortKey k2, final ExecSortKey k3) {
        this.rows.setSortKeys(k1, k2, k3);
    }

    public ExecSortKey getSortKey(final int i) {
        return this.rows.getSortKey(i);
    }

    /**
     * Sorts the rows, marks the groups of equal primary keys and redraws the table.
     */
    public void sort() {
        this.rows.sortRows();
        this.rows.markGroups();
        fireTableDataChanged();
    }

    /**
     * Shows only the executions that the filter matches; null shows all. Takes effect on the next
     * reload.
     */
    public void setFilter(final ExecActivity filter) {
        this.filter = filter;
    }

    private boolean accepts(final Execution e) {
        if (this.filter != null && !this.filter.matches(e)) {
            return false;
        }
        return this.consolidated || this.account == null || String.valueOf(this.account).equals(e.getAccount());
    }

    /**
     * Adds the execution to the row of its order, or leads a new row with it.
     */
    public synchronized void addExecution(final Execution e) {
        this.executions.add(e);
        if (this.mode == ExecController.MODE_EXPANDED) {
            reload();
        } else if (accepts(e)) {
            addToRow(e);
            sort();
        }
    }

    /**
     * In the expanded mode each row of several executions gets a row for each of them, one level
     * below it; sorting keeps them under it.
     */
    private void addChildRows() {
        if (this.mode != ExecController.MODE_EXPANDED) {
            return;
        }
        for (int i = this.rows.rowCount() - 1; i >= 0; i--) {
            final Position2 row = this.rows.getRow(i);
            if (row.getParent() == null && row.isGroup()) {
                for (int j = 0; j < row.getChildren().size(); j++) {
                    this.rows.addRow(new Position2(this, row.getChildren().getExecution(j), row));
                }
            }
        }
    }

    /** Takes the grouping of the window's View menu; it shows on the next reload. */
    public void setGrouping(final boolean average, final boolean byPrice) {
        this.average = average;
        this.byPrice = byPrice;
    }

    private boolean sameGroup(final Execution a, final Execution e) {
        return (this.average || this.byPrice) && a.getConId() == e.getConId() && a.getSide() == e.getSide()
            && String.valueOf(a.getAccount()).equals(String.valueOf(e.getAccount()))
            && (!this.byPrice || a.getLastPrice() == e.getLastPrice());
    }

    private void addToRow(final Execution e) {
        for (int i = 0; i < this.rows.rowCount(); i++) {
            final Position2 row = this.rows.getRow(i);
            // executions whose order id is no number (0) are not taken for those of one order
            if ((row.getOrder().getOrderIdValue() == e.getOrderIdValue() && e.getOrderIdValue() != 0 || sameGroup(row.getOrder(), e))
                && row.getOrder() != e) {
                row.addChild(e);
                return;
            }
        }
        this.rows.addRow(new Position2(this, e));
    }

    public void positionChanged(final Position2 position) {
        final int i = this.rows.indexOfRow(position);
        if (i >= 0) {
            fireTableRowsUpdated(i, i);
        }
    }

    /**
     * Builds the rows again from the executions, for the account now selected.
     */
    public synchronized void reload() {
        detachRows();
        for (int i = 0; i < this.executions.size(); i++) {
            final Execution e = (Execution) this.executions.get(i);
            if (accepts(e)) {
                addToRow(e);
            }
        }
        addChildRows();
        sort();
    }

    /**
     * Takes these executions in place of the ones held, and builds the rows again.
     */
    public synchronized void load(final List executions) {
        this.executions.clear();
        this.executions.addAll(executions);
        reload();
    }

    public void refresh() {
        reload();
    }

    /**
     * Forgets every execution.
     */
    public synchronized void reset() {
        detachRows();
        this.executions.clear();
        fireTableDataChanged();
    }

    public void dispose() {
        reset();
    }

    private void detachRows() {
        for (int i = 0; i < this.rows.rowCount(); i++) {
            this.rows.getRow(i).refresh();
        }
        this.rows.clearRows();
    }
}
