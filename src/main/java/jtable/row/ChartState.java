package jtable.row;

import jclient.RowAction;
import jclient.RowType;

/**
 * Row model whose rows show figures for an account selection, and whose rows are
 * told when the columns they feed are loaded, shown, hidden or closed.
 */
public class ChartState extends RowModel {

    /**
     * Selected account; null follows the client's current account.
     */
    private AccountSelection accountSelection;

    public ChartState() {
        super();
    }

    public ChartState(boolean headerFixed) {
        super(headerFixed);
    }

    public AccountSelection getAccountSelection() {
        return accountSelection;
    }

    /**
     * Shows figures for another account; the figure source reloads its summary.
     */
    public void setAccountSelection(AccountSelection selection) {
        accountSelection = selection;
        RowFormat format = getRowFormat();
        if (format != null) {
            format.refreshSource();
        }
        fireTableDataChanged();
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
}
