/*
 * Menu action that hands every invocation to ExecController.handleAction for its owning
 * controller; the event itself is not passed on.
 */
package talrenex;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.tag.MenuTag;

class OwnerActionHandler extends
TradeAction {
    final ExecController owner;

    OwnerActionHandler(ExecController owner,
        MenuTag menutag
    ) {
        super(menutag);
        this.owner = owner;
    }

    @Override
    public void performAction(ActionEvent e) {
        ExecController.handleAction(owner);
    }
}
