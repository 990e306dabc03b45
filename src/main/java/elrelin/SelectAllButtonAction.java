/*
 * Turns the Select All button press into a call on the owning dialog, which selects its rows.
 */
package elrelin;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.tag.MenuTag;

/**
 * Selects every contract of the table.
 */
class SelectAllButtonAction extends TradeAction {

    final SecurityDefinitionDialog owner;

    SelectAllButtonAction(SecurityDefinitionDialog owner, MenuTag tag) {
        super(tag);
        this.owner = owner;
    }

    @Override
    public void performAction(ActionEvent e) {
        // The event is not read, so every trigger of the action selects the same way.
        owner.selectAllRows();
    }
}
