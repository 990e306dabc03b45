/*
 * Turns the OK button press into a call on the owning dialog, which does the confirming work.
 */
package elrelin;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.tag.MenuTag;

/**
 * Adds the selected contracts and closes the dialog.
 */
class OkButtonAction extends TradeAction {

    final SecurityDefinitionDialog owner;

    OkButtonAction(SecurityDefinitionDialog owner, MenuTag tag) {
        super(tag);
        this.owner = owner;
    }

    @Override
    public void performAction(ActionEvent e) {
        // The event itself is not read, so every trigger of the action confirms the same way.
        owner.onOk();
    }
}
