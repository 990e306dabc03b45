package jtable.row;

import jalrotor.AccountSelection;

import jclient.AbstractRowType;

/**
 * Row model that shows figures for an account selection, and that its rows tell
 * when they change.
 */
public class TableRow extends RowStore {

    /**
     * Selected account; null follows the client's current account.
     */
    private AccountSelection accountSelection;

    public TableRow() {
        super();
    }

    public TableRow(boolean headerFixed) {
        super(headerFixed);
    }

    /**
     * @return the account the figures are shown for; null follows the current account
     */
    public AccountSelection getAccountSelection() {
        return accountSelection;
    }

    /**
     * Shows figures for another account.
     */
    public void setAccountSelection(AccountSelection selection) {
        accountSelection = selection;
        fireTableDataChanged();
    }

    /**
     * Redraws the table row of the row type, if the model holds it.
     */
    public void update(AbstractRowType row) {
        int index = indexOf(row);
        if (index >= 0) {
            fireTableRowsUpdated(index, index);
        }
    }
}
