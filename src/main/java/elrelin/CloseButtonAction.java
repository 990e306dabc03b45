/*
 * Turns each action event into a call to the owning security definition dialog's onClose; the menu
 * tag goes unchanged to the base action.
 */
package elrelin;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.tag.MenuTag;

/**
 * Closes the dialog.
 */
class CloseButtonAction extends TradeAction {

    final SecurityDefinitionDialog owner;

    CloseButtonAction(SecurityDefinitionDialog owner, MenuTag tag) {
        super(tag);
        this.owner = owner;
    }

    @Override
    public void performAction(ActionEvent e) {
        owner.onClose();
    }
}
