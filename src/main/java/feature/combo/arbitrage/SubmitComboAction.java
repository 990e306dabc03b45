/*
 * Handles the submit action. It hides the order creator when the combo is marked transmit, writes
 * the combo to its session's page row, and routes the order with that session as target. With flag
 * 0, a missing session ends it before the buttons are re-enabled.
 */
package feature.combo.arbitrage;

import jclient.OrderCreator;
import jclient.OrderData;

class SubmitComboAction extends ComboAction {
    @Override
    protected void execute(OrderCreator orderCreator, ComboArbitrageOrder order) {
        orderCreator.setHidden(order.isTransmit());
        OrderData addOrderToPage = ComboAction.addOrderToPage(order);
        if (ComboAction.flag == 0) {
            if (addOrderToPage == null) {
                return;
            }
            getClient().getOrderRouter().transmitOrderTo(order.getOrder(), orderCreator, addOrderToPage);
        }
        order.getCallback().enableButtons();
    }
}
