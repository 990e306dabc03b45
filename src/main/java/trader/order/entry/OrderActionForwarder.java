/*
 * Forwards every action event, ignoring its contents, to OrderActionHandler.handleAction for the
 * owning handler.
 */
package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OrderActionForwarder implements ActionListener {

    final OrderActionHandler owner;

    OrderActionForwarder(OrderActionHandler owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        OrderActionHandler.handleAction(owner);
    }
}
