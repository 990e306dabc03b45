package elrelin;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.tag.MenuTag;

/**
 * Adds the selected contracts and keeps the dialog open.
 */
class AddButtonAction extends TradeAction {

    final SecurityDefinitionDialog owner;

    AddButtonAction(SecurityDefinitionDialog owner, MenuTag tag) {
        super(tag);
        this.owner = owner;
    }

    @Override
    public void performAction(ActionEvent e) {
        owner.onAdd();
    }
}
