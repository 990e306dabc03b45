/*
 * Combo box of account names for an AccountSelector window. It replaces its items from a string
 * list without the window's combo listener being called, keeps a minimum width, and copies its
 * items into the account settings whenever it saves them.
 */
package jalrotor;

import java.awt.Dimension;

import jclient.AppContext;

import jutils.ArString;

class AccountListComboBox extends feature.oats.dialog.AllocationCombo {

    private static final int MIN_WIDTH = 116;
    final AccountSelector window;

    public AccountListComboBox(AccountSelector window)
    {
        super(new ClearingActionHandler(window), AccountSelector.getComboListener(window));
        this.window = window;
        setEditorDocument(trader.common.document.Documents.create(20));
    }

    public void setAccounts(ArString accounts) {
        // A null list leaves the current items and listeners as they are.
        if (accounts == null) {
            return;
        }

        // The window's combo listener is detached while the items are cleared and refilled, so the
        // rebuild does not reach it, and it is added again once refreshItems has run.
        removeActionListener(AccountSelector.getComboListener(window));
        getItemModel().getItems().clear();
        getItemModel().getItems().addAll(accounts);
        refreshItems();
        addActionListener(AccountSelector.getComboListener(window));
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension preferred_size = super.getPreferredSize();
        // The width never drops below 116, e.g. a preferred width of 80 becomes 116 while 150
        // stays 150; the height is kept.
        preferred_size.width = Math.max(MIN_WIDTH, preferred_size.width);
        return preferred_size;
    }

    // also stores the listed accounts in the account settings
    @Override
    protected void saveItems() {
        super.saveItems();
        // The stored names are cleared first, so afterwards they match the model's items one for
        // one and in order.
        AppContext.instance().getSettings().getAccountSettings().getAccountNames().clear();
        for (int i = 0; i < getModel().getSize(); ++i) {
            AppContext.instance().getSettings().getAccountSettings().getAccountNames().add((String) getModel().getElementAt(i));
        }
    }
}
