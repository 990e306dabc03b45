/*
 * An action built from a menu tag; each time it is performed it calls
 * SecurityDefinitionDialog.accessOnSort with the dialog it was made for.
 */
package elrelin;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.tag.MenuTag;

/**
 * Opens the sort order dialog.
 */
class SortButtonAction extends TradeAction {

    final SecurityDefinitionDialog owner;

    SortButtonAction(SecurityDefinitionDialog owner, MenuTag tag) {
        super(tag);
        this.owner = owner;
    }

    @Override
    public void performAction(ActionEvent e) {
        SecurityDefinitionDialog.accessOnSort(owner);
    }
}
