/*
 * Menu action tied to the ExecFrame given at construction; performing it disposes that frame,
 * whatever the event.
 */
package talrenex;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.tag.MenuTag;

class CloseAction extends
TradeAction {
    final ExecFrame window;

    CloseAction(ExecFrame window,
        MenuTag menutag
    ) {
        super(menutag);
        this.window = window;
    }

    @Override
    public void performAction(ActionEvent e) {
        window.dispose();
    }
}
