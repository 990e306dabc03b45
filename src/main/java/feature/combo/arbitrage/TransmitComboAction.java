/*
 * Handles the transmit action. It re-enables the combo buttons, hides the order creator,
 * configures it for the current account, transmits the combo, and then calls the tab manager's
 * updateAccount for that same account.
 */
package feature.combo.arbitrage;

import feature.blotter.OrderEntryPanel;

import jclient.OrderCreator;

class TransmitComboAction extends ComboAction {
    @Override
    protected void execute(OrderCreator orderCreator, ComboArbitrageOrder order) {
        order.getCallback().enableButtons();
        orderCreator.setHidden(true);
        OrderEntryPanel.configureOrder(orderCreator, getClient().getAccountName());
        getClient().getOrderRouter().transmitOrder(order.getOrder(), orderCreator);
        getClient().getTabManager().updateAccount(false, getClient().getAccountName());
    }
}
