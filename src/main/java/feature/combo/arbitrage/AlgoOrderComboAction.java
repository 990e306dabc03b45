/*
 * Handles the scale action. It re-enables the combo buttons, then routes the priced combo through
 * the order router, with a ComboOrderListener that follows what becomes of the order.
 */
package feature.combo.arbitrage;

import jclient.OrderCreator;

class AlgoOrderComboAction extends ComboAction {
    @Override
    protected void execute(OrderCreator orderCreator, ComboArbitrageOrder order) {
        order.getCallback().enableButtons();
        getClient().getOrderRouter().transmitOrderTo(order.getOrder(), orderCreator, new ComboOrderListener(this, order));
    }
}
