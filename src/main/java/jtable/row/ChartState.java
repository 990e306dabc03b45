package jtable.row;

import jalrotor.AccountSelection;

import jclient.RowAction;
import jclient.RowType;

/**
 * Row model whose rows show position and value figures for its account
 * selection (see {@link RowFormat}), and whose rows are told when the columns
 * they feed are loaded, shown, hidden or closed.
 */
public class ChartState extends TableRow {

    private RowFormat rowFormat;

    public ChartState() {
        super();
    }

    public ChartState(boolean headerFixed) {
        super(headerFixed);
    }

    /**
     * @return the source of the position and value figures of the rows, made on first use
     */
    public RowFormat getRowFormat() {
        if (rowFormat == null) {
            rowFormat = new RowFormat(this);
        }
        return rowFormat;
    }

    /**
     * Shows figures for another account; the figure source reloads its summary.
     */
    public void setAccountSelection(AccountSelection selection) {
        super.setAccountSelection(selection);
        if (rowFormat != null) {
            rowFormat.refreshSource();
        }
    }

    /**
     * Applies the action to every row of the model.
     */
    public void applyAction(RowAction action) {
        for (int i = 0, count = getRowCount(); i < count; i++) {
            RowType row = getRowAt(i);
            if (row != null) {
                action.apply(row);
            }
        }
    }

    /**
     * Releases the listeners and the figure source of this model.
     */
    public void dispose() {
        if (rowFormat != null) {
            rowFormat.release();
            rowFormat = null;
        }
        super.dispose();
    }
}
